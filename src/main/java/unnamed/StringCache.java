/*
 * Lazily created singleton that reads a set of UI strings from app resources once, through the
 * context from ServerApiManager, and keeps some of them in fields. It also holds a key-to-Entry
 * map whose lookups return a title or description. The first getInstance call must come when
 * ServerApiManager can supply a context, since the constructor reads resources straight away.
 */
package unnamed;

import android.content.Context;

import com.zenletor.threatnet.R;

import java.util.HashMap;

public class StringCache {
	/**
	 * Set on the first getInstance call and returned from then on.
	 */
	public static StringCache instance;
	public final HashMap<String, StringCache.Entry> entries;
	/**
	 * These strings are fixed at construction. They keep the resource values from that moment even
	 * if the configuration, such as the locale, changes later.
	 */
	public String noAlertsTodayMessage;
	public String noAlertsRecentMessage;
	public String alertDetailsText;
	public String mapTopBarText;
	public String wasIssuedForText;
	public String singleLocationText;
	public String multipleLocationText;
	public String atTextAlertDetails;
	public String createLocationTopBarText;
	public String editLocationTopBarText;
	public String alertShareWithBti;

	public static StringCache getInstance() {
		if (instance == null) {
			instance = new StringCache();
		}

		return instance;
	}

	public StringCache() {
		// Resources.getString throws Resources.NotFoundException for a missing id. That aborts
		// construction and leaves instance null, so the next getInstance tries again.
		Context context = ServerApiManager.getInstance().getContext();
		context.getResources().getString(R.string.search_box_hint_text);
		context.getResources().getString(R.string.alert_default_locations_alerts_text);
		context.getResources().getString(R.string.alert_default_locations_location_text);
		context.getResources().getString(R.string.container_tab_preferences_text);
		context.getResources().getString(R.string.container_tab_locations_text);
		context.getResources().getString(R.string.container_tab_inbox_text);
		context.getResources().getString(R.string.add_location_popup_message);
		context.getResources().getString(R.string.mobile_location_name);
		context.getResources().getString(R.string.disable_alerts_toggle_text);
		context.getResources().getString(R.string.enable_alerts_toggle_text);
		context.getResources().getString(R.string.enable_alerts_instruction_text);
		this.noAlertsTodayMessage = context.getResources().getString(R.string.you_have_no_alerts_today_message);
		this.noAlertsRecentMessage = context.getResources().getString(R.string.you_have_no_alerts_recent_message);
		this.alertDetailsText = context.getResources().getString(R.string.alert_details_a_text);
		this.mapTopBarText = context.getResources().getString(R.string.map_location_top_bar_text);
		this.wasIssuedForText = context.getResources().getString(R.string.was_issued_for_text);
		this.singleLocationText = context.getResources().getString(R.string.single_location_text);
		this.multipleLocationText = context.getResources().getString(R.string.multiple_location_text);
		this.atTextAlertDetails = context.getResources().getString(R.string.at_text_alert_details);
		this.createLocationTopBarText = context.getResources().getString(R.string.create_location_top_bar_text);
		this.editLocationTopBarText = context.getResources().getString(R.string.edit_location_top_bar_text);
		context.getResources().getString(R.string.enable_safety_net_alerts_toggle_text);
		this.alertShareWithBti = context.getResources().getString(R.string.alert_share_with_bti);
		context.getResources().getString(R.string.alert_share_subject_text);
		context.getResources().getString(R.string.select_photo_popup_title);
		context.getResources().getString(R.string.select_photo_take_photo_text);
		context.getResources().getString(R.string.select_photo_choose_from_library_text);
		context.getResources().getString(R.string.select_photo_cancel_text);
		context.getResources().getString(R.string.welcome_message);
		context.getResources().getString(R.string.location_permission_denied_message);
		context.getResources().getString(R.string.location_permission_denied_title);
		context.getResources().getString(R.string.location_permission_denied_positive_button);
		context.getResources().getString(R.string.location_permission_denied_negative_button);
		context.getResources().getString(R.string.location_services_denied_message);
		context.getResources().getString(R.string.location_services_denied_title);
		// The map starts empty and nothing in this class adds to it, so lookups return null until
		// other code fills the public map.
		this.entries = new HashMap<>();
	}

	/**
	 * Returns null both for an unknown key and for a key mapped to null. An entry whose
	 * description was never set also gives null.
	 */
	public String getDescription(String key) {
		StringCache.Entry entry = this.entries.get(key);
		return entry == null ? null : entry.description;
	}

	public String getTitle(String key) {
		StringCache.Entry entry = this.entries.get(key);
		return entry == null ? null : entry.title;
	}

	/**
	 * Plain holder for one entry's title and description; either may be null.
	 */
	public static class Entry {
		public String title;
		public String description;
	}
}
