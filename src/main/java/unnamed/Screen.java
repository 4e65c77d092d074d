/*
 * Five fixed screen states, declared in this order.
 */
package unnamed;

public enum Screen
{
	NORMAL,
	PLAYING,
	PRODUCT_CHOOSER,
	SEVERES,
	TOUCH_TOOLS;

	Screen()
	{
	}
}
