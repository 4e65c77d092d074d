/*
 * Process-wide singleton that wraps a ResourceManager and registers an inflate delegate with it.
 * The delegate decides, by drawable resource id, which tint list, tint mode, layer tints or color
 * filter each built-in widget drawable gets. Callers go through getInstance; its first call
 * creates the instance, fetches ResourceManager.get() and adds the delegate. After that, the
 * synchronized instance methods simply forward to that manager. The delegate resolves colors from
 * theme attributes through ThemeColors and applies them as PorterDuff color filters obtained from
 * getPorterDuffColorFilter.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public final class DrawableTintManager
{
	/**
	 * Set lazily by createInstance. Because it is public and mutable, it reads as null until
	 * getInstance or createInstance has run.
	 */
	public static DrawableTintManager instance;
	public ResourceManager resourceManager;
	
	/**
	 * Default tint mode. SRC_IN keeps the drawable's alpha but replaces its color with the tint
	 * color; it is used wherever no other mode is chosen.
	 */
	public static final PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
	
	/**
	 * Both this method and createInstance synchronize on the class, so concurrent first calls
	 * create at most one instance.
	 */
	public static synchronized DrawableTintManager getInstance()
	{
		if (instance == null)
		{
			createInstance();
		}
		
		return instance;
	}
	
	/**
	 * Does nothing once instance is set. The delegate is added only when a new instance is made,
	 * right after the manager is fetched.
	 */
	public static synchronized void createInstance()
	{
		if (instance == null)
		{
			instance = new DrawableTintManager();
			instance.resourceManager = ResourceManager.get();
			instance.resourceManager.addDelegate(new ResourceManager.InflateDelegate() {
				// Ids that tintDrawableByResource tints with a colorControlNormal color filter.
				public final int[] textFieldDrawables = {Drawables.abc_textfield_search_default_mtrl_alpha, Drawables.abc_textfield_default_mtrl_alpha, Drawables.abc_ab_share_pack_mtrl_alpha};

				// Ids that getTintListForResource maps to the theme's colorControlNormal state
				// list.
				public final int[] colorControlNormalDrawables = {Drawables.abc_ic_commit_search_api_mtrl_alpha, Drawables.abc_seekbar_tick_mark_material, Drawables.abc_ic_menu_share_mtrl_alpha, Drawables.abc_ic_menu_copy_mtrl_am_alpha, Drawables.abc_ic_menu_cut_mtrl_alpha, Drawables.abc_ic_menu_selectall_mtrl_alpha, Drawables.abc_ic_menu_paste_mtrl_am_alpha};

				// Ids that tintDrawableByResource tints with a colorControlActivated color filter.
				public final int[] activatedDrawables = {Drawables.abc_textfield_activated_mtrl_alpha, Drawables.abc_textfield_search_activated_mtrl_alpha, Drawables.abc_cab_background_top_mtrl_alpha, Drawables.abc_text_cursor_material, Drawables.abc_text_select_handle_left_mtrl_dark, Drawables.abc_text_select_handle_middle_mtrl_dark, Drawables.abc_text_select_handle_right_mtrl_dark, Drawables.abc_text_select_handle_left_mtrl_light, Drawables.abc_text_select_handle_middle_mtrl_light, Drawables.abc_text_select_handle_right_mtrl_light};

				// Ids that tintDrawableByResource multiplies with the theme's colorBackground.
				public final int[] popupDrawables = {Drawables.abc_popup_background_mtrl_mult, Drawables.abc_cab_background_internal_bg, Drawables.abc_menu_hardkey_panel_mtrl_mult};

				// Ids that getTintListForResource maps to the abc_tint_default list.
				public final int[] tabDrawables = {Drawables.abc_tab_indicator_material, Drawables.abc_textfield_search_material};

				// Checkbox and radio ids that getTintListForResource maps to the
				// abc_tint_btn_checkable list.
				public final int[] buttonCheckDrawables = {Drawables.abc_btn_check_material, Drawables.abc_btn_radio_material, Drawables.abc_btn_check_material_anim, Drawables.abc_btn_radio_material_anim};

				// Linear scan of the array. The longest array here has ten entries.
				public final boolean containsResId(int[] array, int resId)
				{
					for (int i : array)
					{
						if (i == resId)
						{
							return true;
						}
					}
					return false;
				}

				@Override
				public Drawable createDrawableForResource(ResourceManager manager, Context context, int resource)
				{
					// Only abc_cab_background_top_material is built here, as two layers fetched
					// through the manager, with the internal background beneath the top layer. Any
					// other id returns null.
					return resource == Drawables.abc_cab_background_top_material ? new LayerDrawable(new Drawable[] { manager.getDrawable(context, Drawables.abc_cab_background_internal_bg), manager.getDrawable(context, Drawables.abc_cab_background_top_mtrl_alpha) }) : null;
				}

				// Mutates the drawable first when DrawableSupport allows it, so the filter does
				// not land on state shared with other drawables. A null mode falls back to SRC_IN.
				public final void tintDrawableWithMode(Drawable drawable, final int color, PorterDuff.Mode mode)
				{
					Drawable resultDrawable = drawable;
					if (DrawableSupport.canSafelyMutate(drawable))
					{
						resultDrawable = drawable.mutate();
					}
					resultDrawable.setColorFilter(DrawableTintManager.getPorterDuffColorFilter(color, mode == null ? DrawableTintManager.getTintMode() : mode));
				}

				@Override
				public boolean tintLayerDrawable(Context context, int rid, Drawable drawable)
				{
					// The background and secondary progress layers take colorControlNormal and the
					// progress layer takes colorControlActivated. The cast assumes this id
					// inflates to a LayerDrawable.
					if (rid == Drawables.abc_seekbar_track_material)
					{
						final LayerDrawable ld = (LayerDrawable) drawable;
						tintDrawableWithMode(ld.findDrawableByLayerId(android.R.id.background), ThemeColors.getThemeColor(context, Attrs.colorControlNormal), tintMode);
						tintDrawableWithMode(ld.findDrawableByLayerId(android.R.id.secondaryProgress), ThemeColors.getThemeColor(context, Attrs.colorControlNormal), tintMode);
						tintDrawableWithMode(ld.findDrawableByLayerId(android.R.id.progress), ThemeColors.getThemeColor(context, Attrs.colorControlActivated), tintMode);
						return true;
					}

					// Unlike the seekbar, the rating-bar background uses getNormalThemeColor,
					// while both the secondary progress and progress layers take
					// colorControlActivated.
					if (rid == Drawables.abc_ratingbar_material || rid == Drawables.abc_ratingbar_indicator_material || rid == Drawables.abc_ratingbar_small_material)
					{
						final LayerDrawable ld = (LayerDrawable) drawable;
						tintDrawableWithMode(ld.findDrawableByLayerId(android.R.id.background), ThemeColors.getNormalThemeColor(context, Attrs.colorControlNormal), tintMode);
						tintDrawableWithMode(ld.findDrawableByLayerId(android.R.id.secondaryProgress), ThemeColors.getThemeColor(context, Attrs.colorControlActivated), tintMode);
						tintDrawableWithMode(ld.findDrawableByLayerId(android.R.id.progress), ThemeColors.getThemeColor(context, Attrs.colorControlActivated), tintMode);
						return true;
					}

					// Any other id is left untouched and reported with false.
					return false;
				}

				@Override
				public ColorStateList getTintListForResource(Context context, int rid)
				{
					// Branches are checked in order and the first match wins. Null means this id
					// has no tint list.
					if (rid == Drawables.abc_edit_text_material)
					{
						return ColorStateLists.loadTintList(context, Colors.abc_tint_edittext);
					}

					if (rid == Drawables.abc_switch_track_mtrl_alpha)
					{
						return ColorStateLists.loadTintList(context, Colors.abc_tint_switch_track);
					}

					if (rid == Drawables.abc_switch_thumb_material)
					{
						return getSwitchTintList(context);
					}

					if (rid == Drawables.abc_btn_default_mtrl_shape)
					{
						return getDefaultButtonTintList(context);
					}
					else if (rid == Drawables.abc_btn_borderless_material)
					{
						return getBorderlessTintList(context);
					}
					else if (rid == Drawables.abc_btn_colored_material)
					{
						return getButtonTintList(context);
					}
					else if (rid == Drawables.abc_spinner_mtrl_am_alpha || rid == Drawables.abc_spinner_textfield_background_material)
					{
						return ColorStateLists.loadTintList(context, Colors.abc_tint_spinner);
					}
					else if (containsResId(colorControlNormalDrawables, rid))
					{
						return ThemeColors.getThemeColorStateList(context, Attrs.colorControlNormal);
					}
					else if (containsResId(tabDrawables, rid))
					{
						return ColorStateLists.loadTintList(context, Colors.abc_tint_default);
					}
					else if (containsResId(buttonCheckDrawables, rid))
					{
						return ColorStateLists.loadTintList(context, Colors.abc_tint_btn_checkable);
					}
					else if (rid == Drawables.abc_seekbar_thumb_material)
					{
						return ColorStateLists.loadTintList(context, Colors.abc_tint_seek_thumb);
					}

					return null;
				}

				// Builds three entries: disabled, checked, then default. The empty state set must
				// come last because ColorStateList takes the first entry whose states match, and
				// the empty set matches every state.
				public final ColorStateList getSwitchTintList(Context context)
				{
					int states[][] = new int[3][];
					int colors[] = new int[3];
					ColorStateList switchTrackCS = ThemeColors.getThemeColorStateList(context, Attrs.colorSwitchThumbNormal);
					// When the theme's colorSwitchThumbNormal is itself a stateful list, its
					// disabled and default colors are reused. Otherwise the disabled color comes
					// from getNormalThemeColor and the default color from the plain theme color.
					if (switchTrackCS != null && switchTrackCS.isStateful())
					{
						states[0] = ThemeColors.DISABLED_STATES;
						colors[0] = switchTrackCS.getColorForState(states[0], 0);
						states[1] = ThemeColors.CHECKED_STATES;
						colors[1] = ThemeColors.getThemeColor(context, Attrs.colorControlActivated);
						states[2] = ThemeColors.EMPTY_STATE_SET;
						colors[2] = switchTrackCS.getDefaultColor();
					}
					else
					{
						states[0] = ThemeColors.DISABLED_STATES;
						colors[0] = ThemeColors.getNormalThemeColor(context, Attrs.colorSwitchThumbNormal);
						states[1] = ThemeColors.CHECKED_STATES;
						colors[1] = ThemeColors.getThemeColor(context, Attrs.colorControlActivated);
						states[2] = ThemeColors.EMPTY_STATE_SET;
						colors[2] = ThemeColors.getThemeColor(context, Attrs.colorSwitchThumbNormal);
					}

					return new ColorStateList(states, colors);
				}

				public final ColorStateList getBorderlessTintList(Context context)
				{
					// With a transparent base, pressed and focused show only the highlight, and
					// the resting state stays transparent.
					return createButtonTintList(context, Color.TRANSPARENT);
				}

				public final ColorStateList getDefaultButtonTintList(Context context)
				{
					return createButtonTintList(context, ThemeColors.getThemeColor(context, Attrs.colorButtonNormal));
				}

				public final ColorStateList getButtonTintList(Context context)
				{
					return createButtonTintList(context, ThemeColors.getThemeColor(context, Attrs.colorAccent));
				}

				/**
				 * Creates a ColorStateList that uses {@code colorButtonNormal} when disabled,
				 * {@code colorControlHighlight} composited over the base color when pressed or
				 * focused, and the base color otherwise.
				 *
				 * @param baseColor The base color used to generate pressed/focused colors.
				 */
				public final ColorStateList createButtonTintList(Context context, int baseColor)
				{
					final int[][] states = new int[4][];
					final int[] colors = new int[4];
					// Both theme colors are read on every call, so the list follows the context's
					// current theme.
					final int colorControlHighlight = ThemeColors.getThemeColor(context, Attrs.colorControlHighlight);
					final int colorButtonNormal = ThemeColors.getNormalThemeColor(context, Attrs.colorButtonNormal);

					states[0] = ThemeColors.DISABLED_STATES;
					colors[0] = colorButtonNormal;
					states[1] = ThemeColors.PRESSED_STATES;
					// Pressed and focused share the same value: the highlight composited over the
					// base color.
					colors[1] = ColorUtils.compositeColors(colorControlHighlight, baseColor);
					states[2] = ThemeColors.FOCUSED_STATES;
					colors[2] = ColorUtils.compositeColors(colorControlHighlight, baseColor);
					states[3] = ThemeColors.EMPTY_STATE_SET;
					colors[3] = baseColor;

					return new ColorStateList(states, colors);
				}

				@Override
				public PorterDuff.Mode getTintModeForResource(int rid)
				{
					// Only the switch thumb uses MULTIPLY. For any other id, null is returned and
					// no mode is chosen here.
					if (rid == Drawables.abc_switch_thumb_material)
					{
						return PorterDuff.Mode.MULTIPLY;
					}

					return null;
				}

				@Override
				public boolean tintDrawableByResource(Context context, int rid, Drawable drawable)
				{
					// Starts from SRC_IN; only the popup branch switches the mode to MULTIPLY.
					PorterDuff.Mode tintMode = DrawableTintManager.getTintMode();
					boolean colorAttrSet = true;

					int colorId = 0;
					// A value of -1 means the drawable's alpha is left as it is.
					int alpha = -1;
					if (containsResId(textFieldDrawables, rid))
					{
						colorId = Attrs.colorControlNormal;
						alpha = -1;
					}
					else if (containsResId(activatedDrawables, rid))
					{
						colorId = Attrs.colorControlActivated;
						alpha = -1;
					}
					else if (containsResId(popupDrawables, rid))
					{
						// Multiply with the background colour.
						colorId = android.R.attr.colorBackground;
						tintMode = PorterDuff.Mode.MULTIPLY;
						alpha = -1;
					}
					else if (rid == Drawables.abc_list_divider_mtrl_alpha)
					{
						colorId = android.R.attr.colorForeground;
						// Math.round(40.8F) is 41, so dividers are drawn at an alpha of 41 out of
						// 255, about 16 percent opacity.
						alpha = Math.round(40.8F);
					}
					else if (rid == Drawables.abc_dialog_material_background)
					{
						// Dialog backgrounds get colorBackground with the default SRC_IN mode and
						// unchanged alpha.
						colorId = android.R.attr.colorBackground;
					}
					else
					{
						// No match: the method returns false without mutating or filtering the
						// drawable.
						colorAttrSet = false;
					}

					if (colorAttrSet)
					{
						Drawable colorDrawable = drawable;
						if (DrawableSupport.canSafelyMutate(drawable))
						{
							colorDrawable = drawable.mutate();
						}

						// The filter color is the theme's value for the chosen attribute, read
						// from the given context.
						colorDrawable.setColorFilter(DrawableTintManager.getPorterDuffColorFilter(ThemeColors.getThemeColor(context, colorId), tintMode));

						if (alpha != -1)
						{
							colorDrawable.setAlpha(alpha);
						}

						return true;
					}
					return false;
				}
			});
		}
	}

	/**
	 * This and the three methods below lock the instance and only forward to the wrapped manager.
	 */
	public synchronized Drawable getDrawable(Context context, int resourceId)
	{
		return this.resourceManager.getDrawable(context, resourceId);
	}

	public synchronized Drawable loadDrawable(Context context, int resourceId, boolean failIfNotKnown)
	{
		return this.resourceManager.loadDrawable(context, resourceId, failIfNotKnown);
	}

	public synchronized void onConfigChanged(Context context)
	{
		this.resourceManager.onConfigChanged(context);
	}

	public synchronized ColorStateList getTintList(Context context, int resourceId)
	{
		return this.resourceManager.getTintList(context, resourceId);
	}

	public static PorterDuff.Mode getTintMode()
	{
		return tintMode;
	}

	/**
	 * Static and not synchronized; it goes straight to ResourceManager.applyTint.
	 */
	public static void applyTint(Drawable drawable, TintInfo tintInfo, int[] state)
	{
		ResourceManager.applyTint(drawable, tintInfo, state);
	}

	/**
	 * Synchronized on the class and delegates the filter creation to ResourceManager.
	 */
	public static synchronized PorterDuffColorFilter getPorterDuffColorFilter(int color, PorterDuff.Mode mode)
	{
		return ResourceManager.getPorterDuffColorFilter(color, mode);
	}
}
