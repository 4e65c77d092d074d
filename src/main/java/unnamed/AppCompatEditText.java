/*
 * An EditText that supports background tint, text tints and a text classifier below API 28 by
 * handing the work to three helpers built in the constructor. The constructor wraps the context
 * first, then lets the background helper and the text helper read the XML attributes, and the text
 * helper applies its tints once. The overrides pass background changes, drawable-state changes and
 * text appearance changes to the helpers so the tints are applied again. The text classifier comes
 * from the platform from API 28 on and from the helper before that.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.textclassifier.TextClassifier;
import android.widget.EditText;

public class AppCompatEditText extends EditText implements TintableBackgroundView {
    public final BackgroundTintHelper backgroundHelper;
    public final TextViewHelper textHelper;
    public final TextClassifierHelper textClassifierHelper;

    public AppCompatEditText(Context context) {
        this(context, null);
    }

    public AppCompatEditText(Context context, AttributeSet attrs) {
        this(context, attrs, AttrIds.editTextStyle);
    }

    public AppCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        // The wrapped context goes to super, so getContext() on the next line returns the wrapped
        // one, and that is the context the theme check inspects.
        super(AppCompatThemeUtils.wrap(context), attrs, defStyleAttr);

        ThemeColors.checkTheme(this, getContext());


        backgroundHelper = new BackgroundTintHelper(this);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);


        textHelper = new TextViewHelper(this);
        textHelper.loadFromAttributes(attrs, defStyleAttr);
        // Applies the loaded text tints once at construction; later drawable-state changes apply
        // them again through drawableStateChanged.
        textHelper.applyTints();

        textClassifierHelper = new TextClassifierHelper(this);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        // The View superclass constructor can run this override before the final helper fields are
        // assigned, so every use of a helper in this class checks it for null.
        if (backgroundHelper != null) backgroundHelper.applyBackgroundTint();
        if (textHelper != null) textHelper.applyTints();
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);

        // Called after super so the helper acts on the background that super has already
        // installed.
        if (backgroundHelper != null) backgroundHelper.onSetBackgroundResource(resId);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);

        if (backgroundHelper != null) backgroundHelper.onSetBackgroundDrawable(background);
    }

    @Override
    public void setSupportBackgroundTintList(ColorStateList tint) {
        if (backgroundHelper != null) backgroundHelper.setSupportBackgroundTintList(tint);
    }

    @Override
    public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (backgroundHelper != null) backgroundHelper.setSupportBackgroundTintMode(tintMode);
    }

    @Override
    public ColorStateList getSupportBackgroundTintList() {
        return backgroundHelper != null ? backgroundHelper.getSupportBackgroundTintList() : null;
    }

    @Override
    public PorterDuff.Mode getSupportBackgroundTintMode() {
        return backgroundHelper != null ? backgroundHelper.getSupportBackgroundTintMode() : null;
    }

    @Override
    public void setTextAppearance(Context context, int resid) {
        super.setTextAppearance(context, resid);

        if (textHelper != null) textHelper.onSetTextAppearance(context, resid);
    }

    @Override
    public Editable getText() {
        // From API 28 the platform getText is returned; below that getEditableText supplies the
        // Editable.
        if (Build.VERSION.SDK_INT >= 28) {
            return super.getText();
        }
        return super.getEditableText();
    }

    @Override
    public void setCustomSelectionActionModeCallback(ActionMode.Callback actionModeCallback) {
        // Passes the caller's callback through ActionModeHelper.wrapCallback, together with this
        // view, before it reaches the platform.
        super.setCustomSelectionActionModeCallback(ActionModeHelper.wrapCallback(this, actionModeCallback));
    }

    @Override
    public TextClassifier getTextClassifier() {
        // The platform classifier is used from API 28, and also while the helper is still null
        // during superclass construction.
        if (Build.VERSION.SDK_INT >= 28 || textClassifierHelper == null) {
            return super.getTextClassifier();
        }
        return textClassifierHelper.getTextClassifier();
    }

    @Override
    public void setTextClassifier(TextClassifier textClassifier) {
        if (Build.VERSION.SDK_INT >= 28 || textClassifierHelper == null) {
            super.setTextClassifier(textClassifier);
        } else {
            textClassifierHelper.setTextClassifier(textClassifier);
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The helper receives the connection and outAttrs after super has filled outAttrs; the
        // connection returned is the same object super created.
        final InputConnection ic = super.onCreateInputConnection(outAttrs);
        InputConnectionHelper.onCreateInputConnection(ic, outAttrs, this);
        return ic;
    }
}
