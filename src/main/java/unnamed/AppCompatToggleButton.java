/*
 * Toggle button that checks the theme on construction, then loads extra styling through a
 * StyleHelper from the same attributes and default style attribute. The two-argument constructor
 * uses the platform toggle style attribute.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

public class AppCompatToggleButton extends ToggleButton {
	public final StyleHelper a;

	public AppCompatToggleButton(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.buttonStyleToggle);
	}

	public AppCompatToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		ThemeColors.checkTheme(this, this.getContext());
		this.a = new StyleHelper(this);
		this.a.loadFromAttributes(attrs, defStyleAttr);
	}
}
