/*
 * TextView that parses every text passed to setText as HTML and displays the resulting styled
 * text. A null text becomes an empty string before parsing.
 */
package com.zenletor.threatnet.UI;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class HTMLStyledTextView extends AppCompatTextView {

    //region Constructor

    public HTMLStyledTextView(Context context) {
        super(context);
    }

    public HTMLStyledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HTMLStyledTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    //endregion

    //region Overridden methods

    @Override
    public void setText(CharSequence text, BufferType type) {
        int currentapiVersion = Build.VERSION.SDK_INT;
        // A null text is treated as empty.
        String adjustedText = text == null ? "" : text.toString();

        // On API 24 and later the flags overload is used. FROM_HTML_MODE_LEGACY is 0, so the OR
        // equals FROM_HTML_MODE_COMPACT, which separates block elements with single line breaks.
        // Older versions use the deprecated one-argument overload.
        if (currentapiVersion >= Build.VERSION_CODES.N) {
            super.setText(Html.fromHtml(adjustedText, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_MODE_LEGACY), type);
        } else {
            //noinspection deprecation
            super.setText(Html.fromHtml(adjustedText), type);
        }
    }

    //endregion
}
