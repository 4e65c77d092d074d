/*
 * Declares named int identifiers as public static final fields of one final class that has no
 * methods and no instance state. Two kinds of field are mixed. Those given a literal where
 * declared are constant variables, and Java inlines their values into the code that names them.
 * Those declared blank receive their values only in the static initializer at the end, so code
 * reading them loads the field at run time, after the class has been initialized. Both kinds share
 * one numeric sequence: for example, action_inbox is set to 2131361857 in the static block and
 * lies between the literals action_image (2131361856) and action_menu_divider (2131361859).
 */
package unnamed;

/**
 * Declared final, so no subclass can declare fields that hide these identifiers; every member is
 * static, so an instance would carry no data.
 */
public final class ResourceIds {

    /**
     * A constant variable: 2131361792 is inlined wherever ALT is named. Code already compiled
     * against it keeps the old number if this literal changes, until that code is recompiled, and
     * using ALT never triggers initialization of this class.
     */
    public static final int ALT = 2131361792;

    /**
     * BOTTOM_END (2131361793) and BOTTOM_START (2131361794) follow ALT by one and two. Across this
     * uppercase run from ALT to TOP_START the values rise in the character order of the names, so
     * ALT, BOTTOM_END, BOTTOM_START and CTRL take 2131361792 to 2131361795.
     */
    public static final int BOTTOM_END = 2131361793;

    public static final int BOTTOM_START = 2131361794;

    public static final int CTRL = 2131361795;

    public static final int FUNCTION = 2131361796;

    public static final int META = 2131361797;

    public static final int NO_DEBUG = 2131361798;

    public static final int SHIFT = 2131361799;

    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS take 2131361800 to 2131361802 and come after SHIFT
     * (2131361799) because, past the shared SH, 'O' (79) is above 'I' (73).
     */
    public static final int SHOW_ALL = 2131361800;

    public static final int SHOW_PATH = 2131361801;

    public static final int SHOW_PROGRESS = 2131361802;

    public static final int SYM = 2131361803;

    public static final int TOP_END = 2131361804;

    public static final int TOP_START = 2131361805;

    /**
     * accelerate (2131361806) is the first lowercase name and comes right after TOP_START
     * (2131361805), since every uppercase letter is below every lowercase letter in character
     * order.
     */
    public static final int accelerate = 2131361806;

    /**
     * accessibility_action_clickable_span (2131361807) sorts ahead of the
     * accessibility_custom_action fields because 'a' precedes 'c' after the shared accessibility_
     * prefix.
     */
    public static final int accessibility_action_clickable_span = 2131361807;

    /**
     * The accessibility_custom_action fields hold 32 values, from 2131361808 for suffix 0 through
     * 2131361839. They are assigned in the string order of their suffixes (0, 1, 10 to 19, 2, 20
     * to 29, 3, 30, 31, 4 to 9), not in numeric order.
     */
    public static final int accessibility_custom_action_0 = 2131361808;

    public static final int accessibility_custom_action_1 = 2131361809;

    public static final int accessibility_custom_action_10 = 2131361810;

    public static final int accessibility_custom_action_11 = 2131361811;

    public static final int accessibility_custom_action_12 = 2131361812;

    public static final int accessibility_custom_action_13 = 2131361813;

    public static final int accessibility_custom_action_14 = 2131361814;

    public static final int accessibility_custom_action_15 = 2131361815;

    public static final int accessibility_custom_action_16 = 2131361816;

    public static final int accessibility_custom_action_17 = 2131361817;

    public static final int accessibility_custom_action_18 = 2131361818;

    public static final int accessibility_custom_action_19 = 2131361819;

    /**
     * Suffix 2 comes after 19 (2131361819), not after 1. For index n the value is not 2131361808 +
     * n once n reaches 2, because 2131361808 + 2 is 2131361810, which is
     * accessibility_custom_action_10. Mapping an index to one of these ids needs an explicit
     * table.
     */
    public static final int accessibility_custom_action_2 = 2131361820;

    public static final int accessibility_custom_action_20 = 2131361821;

    public static final int accessibility_custom_action_21 = 2131361822;

    public static final int accessibility_custom_action_22 = 2131361823;

    public static final int accessibility_custom_action_23 = 2131361824;

    public static final int accessibility_custom_action_24 = 2131361825;

    public static final int accessibility_custom_action_25 = 2131361826;

    public static final int accessibility_custom_action_26 = 2131361827;

    public static final int accessibility_custom_action_27 = 2131361828;

    public static final int accessibility_custom_action_28 = 2131361829;

    public static final int accessibility_custom_action_29 = 2131361830;

    public static final int accessibility_custom_action_3 = 2131361831;

    public static final int accessibility_custom_action_30 = 2131361832;

    public static final int accessibility_custom_action_31 = 2131361833;

    public static final int accessibility_custom_action_4 = 2131361834;

    public static final int accessibility_custom_action_5 = 2131361835;

    public static final int accessibility_custom_action_6 = 2131361836;

    public static final int accessibility_custom_action_7 = 2131361837;

    public static final int accessibility_custom_action_8 = 2131361838;

    /**
     * Last of the accessibility_custom_action run at 2131361839, although its suffix 9 is below 31
     * (2131361833). Arithmetic between neighbouring declarations is not meaningful, since the next
     * field declared jumps to 2131361853.
     */
    public static final int accessibility_custom_action_9 = 2131361839;

    /**
     * action_container (2131361853) and action_divider (2131361855) are declared before actionDown
     * (2131361843) even though their values are larger. The value between them, 2131361854,
     * belongs to action_context_bar declared further down, so position in this class says nothing
     * about numeric order.
     */
    public static final int action_container = 2131361853;

    public static final int action_divider = 2131361855;

    /**
     * A blank final: it has no initializer here, so the static block at the end must assign it
     * exactly once (it sets 2131361857) or the class does not compile. Because it is not a
     * constant variable, it cannot appear as a switch case label, an annotation element value or
     * in any other constant expression. Reading it from another class first runs this class's
     * static initializer.
     */
    public static final int action_inbox;

    public static final int action_locations;

    public static final int action_share;

    public static final int action_units;

    /**
     * active_loc_image gets 2131361868 in the static block, between the literals actions
     * (2131361867) and activity_chooser_view_content (2131361869). It sorts there because 'o' is
     * below 'v' after the shared actio, and 'e' is below 'i' after activ.
     */
    public static final int active_loc_image;

    /**
     * actionDown, actionDownUp and actionUp hold 2131361843 to 2131361845, below every action_
     * field from action_bar (2131361846) on, because 'D' (68) and 'U' (85) are below '_' (95).
     */
    public static final int actionDown = 2131361843;

    public static final int actionDownUp = 2131361844;

    public static final int actionUp = 2131361845;

    public static final int action_bar = 2131361846;

    public static final int action_bar_activity_content = 2131361847;

    public static final int action_bar_container = 2131361848;

    public static final int action_bar_root = 2131361849;

    public static final int action_bar_spinner = 2131361850;

    public static final int action_bar_subtitle = 2131361851;

    public static final int action_bar_title = 2131361852;

    public static final int action_context_bar = 2131361854;

    public static final int action_image = 2131361856;

    public static final int action_menu_divider = 2131361859;

    public static final int action_menu_presenter = 2131361860;

    public static final int action_mode_bar = 2131361861;

    public static final int action_mode_bar_stub = 2131361862;

    public static final int action_mode_close_button = 2131361863;

    /**
     * action_share (2131361864) and action_units (2131361866), both set in the static block, sit
     * on either side of this literal 2131361865, so blank and literal fields interleave in one
     * numeric run.
     */
    public static final int action_text = 2131361865;

    public static final int actions = 2131361867;

    public static final int activity_chooser_view_content = 2131361869;

    public static final int activity_main = 2131361870;

    /**
     * adContainer through adContainer4 are set in the static block to five consecutive values,
     * 2131361871 to 2131361875, one above activity_main (2131361870) and one below add
     * (2131361876). The bare name takes the lowest value, one below adContainer1.
     */
    public static final int adContainer;

    public static final int adContainer1;

    public static final int adContainer2;

    public static final int adContainer3;

    public static final int adContainer4;

    public static final int add = 2131361876;

    public static final int add_location_button;

    public static final int add_location_header_layout;

    /**
     * A literal (2131361879) between the blank finals add_location_header_layout (2131361878) and
     * add_location_text (2131361880). Code naming this field gets an inlined copy, while code
     * naming either neighbour reads the field when it runs.
     */
    public static final int add_location_layout = 2131361879;

    public static final int add_location_text;

    public static final int address_field;

    public static final int address_suggestion_listview;

    public static final int adjust_height = 2131361883;

    public static final int adjust_width = 2131361884;

    /**
     * alertContainer (2131361885) and alertTitle (2131361886) come before every alert_ field
     * because 'C' (67) and 'T' (84) are below '_' (95). alertsList then follows alert_type_toggle,
     * since '_' is below 's' (115).
     */
    public static final int alertContainer;

    public static final int alertTitle = 2131361886;

    /**
     * The nine fields from alert_desc_text_view to alert_type_toggle are all blank finals, set to
     * 2131361887 through 2131361895 in the static block. Removing any of their assignments there
     * while keeping the declaration stops the class from compiling.
     */
    public static final int alert_desc_text_view;

    public static final int alert_issued_text_view;

    public static final int alert_location_text_view;

    public static final int alert_subscription_content;

    public static final int alert_type_category_text_view;

    public static final int alert_type_description_text_view;

    public static final int alert_type_text_view;

    public static final int alert_type_title_text_view;

    public static final int alert_type_toggle;

    /**
     * alertsList (2131361896) is one above alert_type_toggle (2131361895) and one below the
     * literal alerts_button_image (2131361897). It sorts before the alerts_ fields because 'L'
     * (76) is below '_'.
     */
    public static final int alertsList;

    public static final int alerts_button_image = 2131361897;

    public static final int alerts_button_text_view = 2131361898;

    /**
     * alerts_checkbox_layout is set to 2131361899 in the static block, filling the slot between
     * the literals alerts_button_text_view (2131361898) and alerts_text_view (2131361900).
     */
    public static final int alerts_checkbox_layout;

    public static final int alerts_text_view = 2131361900;

    public static final int alerts_welcome_text_view = 2131361901;

    public static final int aligned = 2131361902;

    public static final int allStates = 2131361904;

    public static final int always = 2131361905;

    public static final int am_text_bu = 2131361906;

    public static final int animateToEnd = 2131361907;

    public static final int animateToStart = 2131361908;

    public static final int antiClockwise = 2131361909;

    public static final int anticipate = 2131361910;

    public static final int arc = 2131361911;

    /**
     * arrowIcon (2131361912) precedes arrow_image_view (2131361913) because 'I' is below '_'; both
     * are blank finals whose values come from the static block.
     */
    public static final int arrowIcon;

    public static final int arrow_image_view;

    public static final int asConfigured = 2131361914;

    public static final int async = 2131361915;

    public static final int auto = 2131361918;

    public static final int autoComplete = 2131361919;

    public static final int autoCompleteToEnd = 2131361920;

    public static final int autoCompleteToStart = 2131361921;

    public static final int back = 2131361922;

    public static final int balloon_inner_layout = 2131361923;

    public static final int barrier = 2131361924;

    public static final int baseline = 2131361925;

    public static final int beginning = 2131361927;

    public static final int bestChoice = 2131361928;

    public static final int blank = 2131361929;

    public static final int blank1 = 2131361930;

    /**
     * blankView takes 2131361931 between the literals blank1 (2131361930) and blocking
     * (2131361932), but unlike them it is read at run time.
     */
    public static final int blankView;

    public static final int blocking = 2131361932;

    public static final int blueBlank = 2131361933;

    /**
     * bodyText (2131361934) and bottom_border (2131361936) are blank finals wedged between
     * literals: blueBlank at 2131361933, bottom at 2131361935 and bounce at 2131361937.
     */
    public static final int bodyText;

    public static final int bottom = 2131361935;

    public static final int bottom_border;

    public static final int bounce = 2131361937;

    public static final int browser_actions_header_text = 2131361941;

    public static final int browser_actions_menu_item_icon = 2131361942;

    public static final int browser_actions_menu_item_text = 2131361943;

    public static final int browser_actions_menu_items = 2131361944;

    public static final int browser_actions_menu_view = 2131361945;

    /**
     * From bs_ad_view_frame (2131361946) to buttonLayout (2131361955), every field except
     * btn_radar_map is a blank final. Within this run, only btn_radar_map (2131361952) can serve
     * as a case label.
     */
    public static final int bs_ad_view_frame;

    public static final int bti_layout;

    public static final int bti_text_view;

    /**
     * btnExpand (2131361949) sorts before btn_close (2131361950) because 'E' (69) is below '_'
     * (95).
     */
    public static final int btnExpand;

    public static final int btn_close;

    public static final int btn_radar_frame_layout;

    public static final int btn_radar_map = 2131361952;

    /**
     * btn_radar_map_tab (2131361953) follows btn_radar_map (2131361952) because a name extended by
     * more characters sorts after the shorter name.
     */
    public static final int btn_radar_map_tab;

    public static final int buttonLayout;

    public static final int buttonPanel = 2131361956;

    public static final int cancel_button = 2131361978;

    /**
     * caption gets 2131361979 in the static block, one below caption1 (2131361980). caption1 to
     * caption4 step by one to 2131361983, and caption7 takes the next value, 2131361984, so a
     * suffix is not an offset from caption.
     */
    public static final int caption;

    public static final int caption1 = 2131361980;

    public static final int caption2 = 2131361981;

    public static final int caption3 = 2131361982;

    public static final int caption4 = 2131361983;

    public static final int caption7 = 2131361984;

    public static final int cardView;

    public static final int cardViewBasicView = 2131361986;

    public static final int carryVelocity = 2131361987;

    public static final int category_text_view;

    public static final int center = 2131361989;

    /**
     * centerView takes 2131361990 from the static block, after center (2131361989) and before
     * center_vertical (2131361992).
     */
    public static final int centerView;

    public static final int center_vertical = 2131361992;

    public static final int chain = 2131361993;

    public static final int checkbox = 2131361995;

    public static final int checked = 2131361996;

    public static final int chip = 2131361997;

    public static final int chip1 = 2131361998;

    public static final int chip2 = 2131361999;

    public static final int chip3 = 2131362000;

    public static final int chip_group = 2131362001;

    public static final int chronometer = 2131362002;

    public static final int circle_center = 2131362003;

    public static final int clear_text = 2131362004;

    public static final int clockwise = 2131362007;

    public static final int closest = 2131362008;

    public static final int collapseActionView = 2131362009;

    public static final int confirm_button = 2131362010;

    public static final int constraint = 2131362011;

    public static final int container = 2131362012;

    public static final int content = 2131362013;

    public static final int contentPanel = 2131362014;

    public static final int contiguous = 2131362016;

    public static final int continuousVelocity = 2131362017;

    public static final int coordinator = 2131362018;

    public static final int cos = 2131362019;

    public static final int counterclockwise = 2131362020;

    public static final int currentConditionsLeftIcon1 = 2131362021;

    public static final int currentConditionsLeftIcon2 = 2131362022;

    public static final int currentConditionsLeftIcon3 = 2131362023;

    public static final int currentConditionsLeftIcon4 = 2131362024;

    public static final int currentConditionsLeftIcon5 = 2131362025;

    /**
     * currentDataView (2131362026, static block) sits one below currentDataViewCommon (2131362027,
     * literal), because a name sorts before any longer name that begins with it.
     */
    public static final int currentDataView;

    public static final int currentDataViewCommon = 2131362027;

    public static final int currentDayPart1 = 2131362028;

    public static final int currentDayPart2 = 2131362029;

    /**
     * currentHour (2131362030) and currentIconDay (2131362031) come from the static block, one
     * above currentDayPart2 (2131362029) and one below currentLeftTile1 (2131362032).
     */
    public static final int currentHour;

    public static final int currentIconDay;

    public static final int currentLeftTile1 = 2131362032;

    public static final int currentLeftTile2 = 2131362033;

    public static final int currentLeftTile3 = 2131362034;

    public static final int currentLeftTile4 = 2131362035;

    public static final int currentLeftTile5 = 2131362036;

    /**
     * currentLocFrontButtons (2131362037) precedes currentLocationViewPagerView (2131362038)
     * because 'F' (70) is below 'a' (97). From here to current_location_text (2131362045), only
     * currentState (2131362041) is a literal; the others come from the static block.
     */
    public static final int currentLocFrontButtons;

    public static final int currentLocationViewPagerView;

    public static final int currentMph;

    public static final int currentPrecipDay;

    public static final int currentState = 2131362041;

    public static final int currentTemp;

    public static final int currentWindDirect;

    public static final int current_loc_checkbox;

    public static final int current_location_text;

    public static final int custom = 2131362046;

    public static final int customPanel = 2131362047;

    public static final int custom_locations_instructions_text;

    public static final int custom_locations_text;

    public static final int custom_toast_container;

    public static final int cut = 2131362051;

    public static final int dailyView;

    public static final int dark = 2131362053;

    public static final int date_picker_actions = 2131362054;

    public static final int decelerate = 2131362055;

    public static final int decelerateAndComplete = 2131362056;

    public static final int decor_content_parent = 2131362057;

    /**
     * defaultButtonLayout (2131362058) precedes default_activity_button (2131362059) because 'B'
     * is below '_'. deleteButtonLayout (2131362061) and delete_alerts_checkbox (2131362062)
     * likewise come from the static block, before the literal delete_alerts_layout (2131362063).
     */
    public static final int defaultButtonLayout;

    public static final int default_activity_button = 2131362059;

    public static final int default_button_image = 2131362060;

    public static final int deleteButtonLayout;

    public static final int delete_alerts_checkbox;

    public static final int delete_alerts_layout = 2131362063;

    public static final int delete_button_image = 2131362064;

    public static final int delete_button_text_view = 2131362065;

    /**
     * delete_button_textview (2131362066, static block) and delete_button_text_view (2131362065,
     * literal) differ only by an underscore, yet they are separate fields with separate values.
     * After the shared delete_button_text, '_' (95) is below 'v' (118), so the underscored one is
     * lower.
     */
    public static final int delete_button_textview;

    public static final int delete_expired_alerts_text;

    public static final int deltaRelative = 2131362068;

    public static final int design_bottom_sheet = 2131362070;

    public static final int design_menu_item_action_area = 2131362071;

    public static final int design_menu_item_action_area_stub = 2131362072;

    public static final int design_menu_item_text = 2131362073;

    public static final int design_navigation_view = 2131362074;

    /**
     * device_view takes 2131362075 in the static block, one below the literal dialog_button
     * (2131362076).
     */
    public static final int device_view;

    public static final int dialog_button = 2131362076;

    public static final int disableHome = 2131362079;

    public static final int disjoint = 2131362083;

    /**
     * done (2131362084) lies between the literals disjoint (2131362083) and downArrow (2131362085)
     * but, being blank, is read at run time.
     */
    public static final int done;

    public static final int downArrow = 2131362085;

    public static final int dragAnticlockwise = 2131362086;

    public static final int dragClockwise = 2131362087;

    public static final int dragDown = 2131362088;

    public static final int dragEnd = 2131362089;

    public static final int dragLeft = 2131362090;

    public static final int dragRight = 2131362091;

    public static final int dragStart = 2131362092;

    public static final int dragUp = 2131362093;

    public static final int dropdown_menu = 2131362094;

    public static final int easeIn = 2131362095;

    public static final int easeInOut = 2131362096;

    public static final int easeOut = 2131362097;

    public static final int east = 2131362098;

    /**
     * editButtonLayout (2131362099) comes from the static block, between east (2131362098) and
     * edit_button_image (2131362100).
     */
    public static final int editButtonLayout;

    public static final int edit_button_image = 2131362100;

    public static final int edit_button_text_view = 2131362101;

    public static final int edit_query = 2131362102;

    public static final int elastic = 2131362103;

    /**
     * enable_alerts_check_box (2131362104), enable_alerts_text_view (2131362106) and
     * enable_pref_switch (2131362107) are blank finals around the literal enable_alerts_layout
     * (2131362105).
     */
    public static final int enable_alerts_check_box;

    public static final int enable_alerts_layout = 2131362105;

    public static final int enable_alerts_text_view;

    public static final int enable_pref_switch;

    public static final int end = 2131362108;

    public static final int endToStart = 2131362109;

    public static final int et_alertDetails;

    public static final int expand_activities_button = 2131362114;

    /**
     * expandableView (2131362115) follows expand_activities_button (2131362114) because, after
     * expand, '_' (95) is below 'a' (97).
     */
    public static final int expandableView;

    public static final int expanded_menu = 2131362116;

    public static final int fade = 2131362117;

    /**
     * fav_loc_checkbox takes 2131362120 from the static block, one below the literal feelsLike
     * (2131362121).
     */
    public static final int fav_loc_checkbox;

    public static final int feelsLike = 2131362121;

    public static final int fill = 2131362122;

    public static final int filled = 2131362125;

    public static final int fixed = 2131362127;

    public static final int flip = 2131362128;

    public static final int floating = 2131362129;

    public static final int forecastLocationView = 2131362130;

    /**
     * forecastRecyclerView (2131362131) and forecastView (2131362132) come from the static block,
     * right after the literal forecastLocationView (2131362130).
     */
    public static final int forecastRecyclerView;

    public static final int forecastView;

    public static final int forever = 2131362135;

    public static final int from_map_label = 2131362144;

    /**
     * from_map_layout (2131362145) follows the literal from_map_label (2131362144) because 'b' is
     * below 'y' after from_map_la. front and frontButtons then take 2131362146 and 2131362147.
     */
    public static final int from_map_layout;

    public static final int front;

    public static final int frontButtons;

    public static final int frost = 2131362148;

    public static final int ghost_view = 2131362149;

    public static final int ghost_view_holder = 2131362150;

    public static final int gone = 2131362151;

    /**
     * gpsButtonLayout, gps_button_image and gps_button_text_view take three consecutive
     * static-block values, 2131362152 to 2131362154.
     */
    public static final int gpsButtonLayout;

    public static final int gps_button_image;

    public static final int gps_button_text_view;

    public static final int group1 = 2131362157;

    public static final int group2 = 2131362158;

    public static final int group3 = 2131362159;

    public static final int group4 = 2131362160;

    public static final int group7 = 2131362161;

    public static final int group_divider = 2131362162;

    public static final int guideline = 2131362165;

    public static final int guideline2 = 2131362166;

    public static final int guideline3 = 2131362167;

    public static final int header_title;

    public static final int home = 2131362170;

    public static final int homeAsUp = 2131362171;

    public static final int honorRequest = 2131362172;

    public static final int horizontalScrollViewDailyForecast = 2131362173;

    public static final int horizontal_only = 2131362174;

    /**
     * hourlyView, hourly_forecast_view and hourly_forecast_view_common take 2131362175 to
     * 2131362177 in the static block. The literal hybrid (2131362178) then precedes hybridMap
     * (2131362179), which is blank again.
     */
    public static final int hourlyView;

    public static final int hourly_forecast_view;

    public static final int hourly_forecast_view_common;

    public static final int hybrid = 2131362178;

    public static final int hybridMap;

    public static final int icon = 2131362180;

    public static final int icon_group = 2131362181;

    public static final int icon_only = 2131362182;

    public static final int ifRoom = 2131362184;

    public static final int ignore = 2131362185;

    public static final int ignoreRequest = 2131362186;

    public static final int image = 2131362187;

    public static final int imageView2 = 2131362188;

    public static final int imageView7 = 2131362189;

    public static final int immediateStop = 2131362191;

    /**
     * inbox_fragment, inbox_header and inbox_list_layout take 2131362192 to 2131362194, one below
     * the literal included (2131362195).
     */
    public static final int inbox_fragment;

    public static final int inbox_header;

    public static final int inbox_list_layout;

    public static final int included = 2131362195;

    public static final int info = 2131362196;

    public static final int initial_fragment;

    public static final int innerFront = 2131362198;

    public static final int invisible = 2131362199;

    public static final int inward = 2131362200;

    public static final int issue_date_text_view;

    public static final int italic = 2131362202;

    public static final int item_touch_helper_previous_elevation = 2131362203;

    /**
     * iv_currentbasicIcon, iv_forecastIconDay and iv_forecastIconNight take 2131362204 to
     * 2131362206 from the static block, ahead of the literal jumpToEnd (2131362207).
     */
    public static final int iv_currentbasicIcon;

    public static final int iv_forecastIconDay;

    public static final int iv_forecastIconNight;

    public static final int jumpToEnd = 2131362207;

    public static final int jumpToStart = 2131362208;

    public static final int labeled = 2131362209;

    /**
     * latitude_textview (2131362210) and layerSelectionContainer (2131362212) are blank.
     * layoutButtonList (2131362214) follows the literal layout (2131362213) because a longer name
     * sorts after its own prefix.
     */
    public static final int latitude_textview;

    public static final int layerSelectionContainer;

    public static final int layout = 2131362213;

    public static final int layoutButtonList;

    public static final int left = 2131362217;

    public static final int leftToRight = 2131362218;

    public static final int light = 2131362220;

    public static final int line1 = 2131362221;

    /**
     * line2 is the only blank final among line1 to line3. Its value 2131362222 still lies between
     * line1 (2131362221) and line3 (2131362223), but unlike them it is read at run time and cannot
     * be a case label.
     */
    public static final int line2;

    public static final int line3 = 2131362223;

    public static final int linear = 2131362224;

    public static final int linearLayout = 2131362225;

    public static final int listMode = 2131362226;

    public static final int list_item = 2131362227;

    public static final int listview;

    public static final int ll = 2131362229;

    public static final int ll_alertLayout;

    public static final int ll_location = 2131362231;

    public static final int locationManagerButton = 2131362232;

    public static final int locationQueryGroup;

    /**
     * location_actualname_text_view (2131362236), location_header_location_services (2131362241),
     * location_name_field (2131362242) and location_nickname_text_view (2131362243) all come from
     * the static block. The literal locationManagerButton (2131362232) sorts before them because
     * 'M' is below '_'.
     */
    public static final int location_actualname_text_view;

    public static final int location_header_location_services;

    public static final int location_name_field;

    public static final int location_nickname_text_view;

    /**
     * longPress (2131362250) precedes longitude_textview (2131362251) because 'P' (80) is below
     * 'i' (105) after long.
     */
    public static final int longPress;

    public static final int longitude_textview;

    /**
     * lv_alertList, lv_forecast2 and lv_hourlyForecast take 2131362252 to 2131362254 from the
     * static block.
     */
    public static final int lv_alertList;

    public static final int lv_forecast2;

    public static final int lv_hourlyForecast;

    public static final int main_layout_dots;

    /**
     * map and the seven map-prefixed fields after it are blank finals with consecutive values
     * 2131362346 to 2131362353, followed directly by the literal mapView at 2131362354.
     */
    public static final int map;

    public static final int mapAnimationBar;

    public static final int mapButtonLayout;

    public static final int mapFragmentContainer;

    public static final int mapLegendBar;

    public static final int mapLocations;

    public static final int mapOptionsButton;

    public static final int mapOverlay;

    public static final int mapView = 2131362354;

    public static final int map_button_image = 2131362355;

    /**
     * map_button_textview takes 2131362356 from the static block, between the literals
     * map_button_image (2131362355) and map_image (2131362357).
     */
    public static final int map_button_textview;

    public static final int map_image = 2131362357;

    public static final int map_transparent_image_view;

    /**
     * map_view (2131362359) and mapView (2131362354) are distinct fields with different values.
     * mapView sorts lower because 'V' (86) is below '_' (95), and only mapView is inlined into
     * code that names it.
     */
    public static final int map_view;

    public static final int mapview_weathermapview = 2131362361;

    public static final int markerCallout_LinearLayout_main = 2131362362;

    public static final int masked = 2131362363;

    public static final int match_constraint = 2131362364;

    public static final int match_parent = 2131362365;

    public static final int material_clock_display = 2131362366;

    public static final int material_clock_face = 2131362367;

    public static final int material_clock_hand = 2131362368;

    public static final int material_clock_period_am_button = 2131362369;

    public static final int material_clock_period_pm_button = 2131362370;

    public static final int material_clock_period_toggle = 2131362371;

    public static final int material_hour_text_input = 2131362418;

    public static final int material_hour_tv = 2131362419;

    public static final int material_label = 2131362420;

    public static final int material_minute_text_input = 2131362421;

    public static final int material_minute_tv = 2131362422;

    public static final int material_textinput_timepicker = 2131362423;

    public static final int material_timepicker_cancel_button = 2131362424;

    public static final int material_timepicker_container = 2131362425;

    public static final int material_timepicker_edit_text = 2131362426;

    public static final int material_timepicker_mode_button = 2131362427;

    public static final int material_timepicker_ok_button = 2131362428;

    public static final int material_timepicker_view = 2131362429;

    public static final int material_value_index = 2131362430;

    public static final int menu_frame = 2131362432;

    /**
     * message (2131362433) sits between the literals menu_frame (2131362432) and middle
     * (2131362434), but its value comes from the static block.
     */
    public static final int message;

    public static final int middle = 2131362434;

    public static final int mini = 2131362435;

    public static final int mixedLegend = 2131362436;

    public static final int mixedTextView = 2131362437;

    public static final int month_grid = 2131362438;

    public static final int month_navigation_bar = 2131362439;

    public static final int month_navigation_fragment_toggle = 2131362440;

    public static final int month_navigation_next = 2131362441;

    public static final int month_navigation_previous = 2131362442;

    public static final int month_title = 2131362443;

    public static final int motion_base = 2131362444;

    public static final int mtrl_anchor_parent = 2131362445;

    public static final int mtrl_calendar_day_selector_frame = 2131362446;

    public static final int mtrl_calendar_days_of_week = 2131362447;

    public static final int mtrl_calendar_frame = 2131362448;

    public static final int mtrl_calendar_main_pane = 2131362449;

    public static final int mtrl_calendar_months = 2131362450;

    public static final int mtrl_calendar_selection_frame = 2131362451;

    public static final int mtrl_calendar_text_input_frame = 2131362452;

    public static final int mtrl_calendar_year_selector_frame = 2131362453;

    public static final int mtrl_card_checked_layer_id = 2131362454;

    public static final int mtrl_child_content_container = 2131362455;

    public static final int mtrl_internal_children_alpha_tag = 2131362456;

    public static final int mtrl_motion_snapshot_view = 2131362457;

    public static final int mtrl_picker_fullscreen = 2131362458;

    public static final int mtrl_picker_header = 2131362459;

    public static final int mtrl_picker_header_selection_text = 2131362460;

    public static final int mtrl_picker_header_title_and_selection = 2131362461;

    public static final int mtrl_picker_header_toggle = 2131362462;

    public static final int mtrl_picker_text_input_date = 2131362463;

    public static final int mtrl_picker_text_input_range_end = 2131362464;

    public static final int mtrl_picker_text_input_range_start = 2131362465;

    public static final int mtrl_picker_title_text = 2131362466;

    public static final int mtrl_view_tag_bottom_padding = 2131362467;

    public static final int multiply = 2131362468;

    /**
     * my_current_location_text gets 2131362469 from the static block, between multiply
     * (2131362468) and nameFront (2131362470).
     */
    public static final int my_current_location_text;

    public static final int nameFront = 2131362470;

    public static final int navigation_bar_item_icon_view = 2131362471;

    public static final int navigation_bar_item_labels_group = 2131362472;

    public static final int navigation_bar_item_large_label_view = 2131362473;

    public static final int navigation_bar_item_small_label_view = 2131362474;

    public static final int navigation_header_container = 2131362475;

    public static final int never = 2131362476;

    public static final int neverCompleteToEnd = 2131362477;

    public static final int neverCompleteToStart = 2131362478;

    public static final int next = 2131362479;

    /**
     * nextDay (2131362480) follows the literal next (2131362479). normalMap (2131362487) further
     * down follows normal (2131362486) the same way, because a longer name sorts right after the
     * shorter one it extends.
     */
    public static final int nextDay;

    public static final int noSevereWeather = 2131362482;

    public static final int noState = 2131362483;

    public static final int no_alerts_text_view;

    public static final int none = 2131362485;

    public static final int normal = 2131362486;

    public static final int normalMap;

    public static final int north = 2131362488;

    public static final int notification_background = 2131362489;

    public static final int notification_main_column = 2131362490;

    public static final int notification_main_column_container = 2131362491;

    public static final int off = 2131362492;

    public static final int ok = 2131362493;

    public static final int on = 2131362494;

    public static final int optionsCaption = 2131362495;

    public static final int optionsGroup = 2131362496;

    public static final int outline = 2131362497;

    public static final int outward = 2131362498;

    public static final int overshoot = 2131362499;

    public static final int packed = 2131362500;

    public static final int pagecontrol_legendpage = 2131362501;

    public static final int parallax = 2131362502;

    public static final int parent = 2131362503;

    public static final int parentPanel = 2131362504;

    public static final int parentRelative = 2131362505;

    public static final int parent_matrix = 2131362506;

    public static final int password_toggle = 2131362507;

    public static final int path = 2131362508;

    public static final int pathRelative = 2131362509;

    public static final int percent = 2131362511;

    public static final int pin = 2131362512;

    /**
     * place_autocomplete_fragment (2131362514) comes from the static block and sorts before the
     * literal place_autocomplete_layout (2131362515) because 'f' is below 'l'.
     */
    public static final int place_autocomplete_fragment;

    public static final int place_autocomplete_layout = 2131362515;

    /**
     * plus_symbol takes 2131362523 from the static block; the next field declared, position, is
     * 2131362525.
     */
    public static final int plus_symbol;

    public static final int position = 2131362525;

    public static final int postLayout = 2131362526;

    public static final int preferences_header = 2131362527;

    public static final int preferences_header_text_view = 2131362528;

    public static final int preferences_information_text_view = 2131362529;

    /**
     * primaryItem (2131362530) and primaryLayerButton (2131362531) are blank finals just below the
     * literal productName (2131362532).
     */
    public static final int primaryItem;

    public static final int primaryLayerButton;

    public static final int productName = 2131362532;

    public static final int progress_circular = 2131362533;

    public static final int progress_horizontal = 2131362534;

    /**
     * radarView (2131362536) and radioButtonList (2131362538) are blank finals around the literal
     * radio (2131362537).
     */
    public static final int radarView;

    public static final int radio = 2131362537;

    public static final int radioButtonList;

    public static final int rainLegend = 2131362539;

    public static final int rainTextView = 2131362540;

    public static final int rectangles = 2131362542;

    public static final int relativeLayout = 2131362543;

    public static final int reverseSawtooth = 2131362544;

    public static final int right = 2131362545;

    public static final int rightToLeft = 2131362546;

    public static final int right_icon = 2131362547;

    public static final int right_side = 2131362548;

    public static final int rounded = 2131362549;

    /**
     * rowViewHourly (2131362550) comes from the static block and sorts before the literal
     * rowViewMainForecast (2131362551) because 'H' is below 'M'.
     */
    public static final int rowViewHourly;

    public static final int rowViewMainForecast = 2131362551;

    public static final int row_index_key = 2131362552;

    public static final int rr = 2131362553;

    public static final int safety_net_preferences_exp = 2131362554;

    public static final int safety_net_preferences_title = 2131362555;

    public static final int satellite = 2131362556;

    /**
     * satelliteMap takes 2131362557, one above the literal satellite (2131362556).
     */
    public static final int satelliteMap;

    public static final int save_non_transition_alpha = 2131362558;

    public static final int save_overlay_view = 2131362559;

    public static final int sawtooth = 2131362560;

    public static final int scale = 2131362561;

    public static final int screen = 2131362562;

    public static final int scrollIndicatorDown = 2131362564;

    public static final int scrollIndicatorUp = 2131362565;

    public static final int scrollView = 2131362566;

    public static final int scroll_view = 2131362567;

    public static final int scrollable = 2131362568;

    public static final int search_badge = 2131362569;

    public static final int search_bar = 2131362570;

    public static final int search_button = 2131362571;

    public static final int search_close_btn = 2131362572;

    public static final int search_edit_frame = 2131362573;

    public static final int search_go_btn = 2131362574;

    public static final int search_mag_icon = 2131362575;

    public static final int search_plate = 2131362576;

    public static final int search_src_text = 2131362577;

    public static final int search_voice_btn = 2131362578;

    /**
     * secondaryItem (2131362579) and secondaryLayerButton (2131362580) come from the static block,
     * ahead of the literal select_dialog_listview (2131362582).
     */
    public static final int secondaryItem;

    public static final int secondaryLayerButton;

    public static final int select_dialog_listview = 2131362582;

    public static final int selected = 2131362583;

    public static final int selection_type = 2131362584;

    /**
     * shareButtonLayout (2131362597) and share_button_textview (2131362599) are blank finals on
     * either side of the literal share_button_image (2131362598).
     */
    public static final int shareButtonLayout;

    public static final int share_button_image = 2131362598;

    public static final int share_button_textview;

    public static final int sharedValueSet = 2131362600;

    public static final int sharedValueUnset = 2131362601;

    public static final int shortPress;

    public static final int shortcut = 2131362603;

    public static final int showCustom = 2131362604;

    public static final int showHome = 2131362605;

    /**
     * showLegendCheckBox and showLocationPinsCheckBox take 2131362606 and 2131362607, between the
     * literals showHome (2131362605) and showTitle (2131362608). They fall in that order because
     * 'e' is below 'o' after showL.
     */
    public static final int showLegendCheckBox;

    public static final int showLocationPinsCheckBox;

    public static final int showTitle = 2131362608;

    /**
     * simple_mapbox_view takes 2131362609 from the static block, one below the literal sin
     * (2131362610).
     */
    public static final int simple_mapbox_view;

    public static final int sin = 2131362610;

    public static final int skipped = 2131362612;

    public static final int slide = 2131362613;

    public static final int snackbar_action = 2131362614;

    public static final int snackbar_text = 2131362615;

    public static final int snowLegend = 2131362618;

    public static final int snowTextView = 2131362619;

    public static final int south = 2131362620;

    public static final int spacer = 2131362621;

    public static final int spline = 2131362622;

    public static final int split_action_bar = 2131362623;

    public static final int spread = 2131362624;

    public static final int spread_inside = 2131362625;

    public static final int spring = 2131362626;

    public static final int square = 2131362627;

    public static final int src_atop = 2131362628;

    public static final int src_in = 2131362629;

    public static final int src_over = 2131362630;

    public static final int standard = 2131362631;

    public static final int start = 2131362632;

    public static final int startHorizontal = 2131362633;

    public static final int startToEnd = 2131362634;

    public static final int startVertical = 2131362635;

    public static final int staticLayout = 2131362636;

    public static final int staticPostLayout = 2131362637;

    public static final int stop = 2131362638;

    public static final int stretch = 2131362639;

    public static final int submenuarrow = 2131362640;

    public static final int submit_area = 2131362641;

    /**
     * subscription_listview (2131362642) comes after submit_area (2131362641) because 'm' is below
     * 's' after sub.
     */
    public static final int subscription_listview;

    public static final int sw_enableLocation = 2131362652;

    /**
     * tabLayout (2131362653) is blank and sits between the literals sw_enableLocation (2131362652)
     * and tabMode (2131362654).
     */
    public static final int tabLayout;

    public static final int tabMode = 2131362654;

    public static final int tag_accessibility_actions = 2131362655;

    public static final int tag_accessibility_clickable_spans = 2131362656;

    public static final int tag_accessibility_heading = 2131362657;

    public static final int tag_accessibility_pane_title = 2131362658;

    public static final int tag_on_apply_window_listener = 2131362659;

    public static final int tag_on_receive_content_listener = 2131362660;

    public static final int tag_on_receive_content_mime_types = 2131362661;

    public static final int tag_screen_reader_focusable = 2131362662;

    public static final int tag_state_description = 2131362663;

    public static final int tag_transition_group = 2131362664;

    public static final int tag_unhandled_key_event_manager = 2131362665;

    public static final int tag_unhandled_key_listeners = 2131362666;

    public static final int tag_window_insets_animation_callback = 2131362667;

    public static final int terrain = 2131362669;

    public static final int test_checkbox_android_button_tint = 2131362670;

    public static final int test_checkbox_app_button_tint = 2131362671;

    public static final int test_radiobutton_android_button_tint = 2131362672;

    public static final int test_radiobutton_app_button_tint = 2131362673;

    /**
     * text (2131362674) is set in the static block and is one below the literal text2
     * (2131362675). textSeparator (2131362678), further down, is blank as well.
     */
    public static final int text;

    public static final int text2 = 2131362675;

    public static final int textDetails = 2131362676;

    public static final int textSeparator;

    public static final int textSpacerNoButtons = 2131362679;

    public static final int textSpacerNoTitle = 2131362680;

    /**
     * textView1 and textView2 (2131362683 and 2131362684) come from the static block, while
     * textView3 (2131362685) is a literal. The three are consecutive, yet only textView3 can be a
     * switch case label, so code choosing among all three needs if-else comparisons.
     */
    public static final int textView1;

    public static final int textView2;

    public static final int textView3 = 2131362685;

    public static final int text_input_end_icon = 2131362686;

    public static final int text_input_error_icon = 2131362687;

    public static final int text_input_start_icon = 2131362688;

    public static final int textinput_counter = 2131362689;

    public static final int textinput_error = 2131362690;

    public static final int textinput_helper_text = 2131362691;

    public static final int textinput_placeholder = 2131362692;

    public static final int textinput_prefix_text = 2131362693;

    public static final int textinput_suffix_text = 2131362694;

    public static final int textview_empty = 2131362696;

    public static final int textview_legendentry = 2131362697;

    public static final int time = 2131362708;

    public static final int title = 2131362709;

    public static final int titleDividerNoCustom = 2131362710;

    public static final int title_template = 2131362711;

    /**
     * top takes 2131362731 from the static block, one below the literal topBar (2131362732).
     */
    public static final int top;

    public static final int topBar = 2131362732;

    public static final int topLevel = 2131362733;

    public static final int topLine = 2131362734;

    public static final int topPanel = 2131362735;

    public static final int touch_outside = 2131362736;

    public static final int transition_current_scene = 2131362739;

    public static final int transition_layout_save = 2131362740;

    public static final int transition_position = 2131362741;

    public static final int transition_scene_layoutid_cache = 2131362742;

    public static final int transition_transform = 2131362743;

    /**
     * transparencySeekBar (2131362744) lies between transition_transform (2131362743) and
     * transparent_image_view (2131362745) because, after transparen, 'c' is below 't'.
     */
    public static final int transparencySeekBar;

    public static final int transparent_image_view = 2131362745;

    public static final int triangle = 2131362746;

    /**
     * triangleIconForAlerts gets 2131362747, right after the literal triangle (2131362746).
     */
    public static final int triangleIconForAlerts;

    /**
     * The tv_ fields with an uppercase letter after the prefix, tv_ForecastDate to tv_TitleNight
     * (2131362748 to 2131362752), come before tv_addLocationName (2131362753) because uppercase
     * letters are below lowercase ones. Of these, only tv_ForecastDayView (2131362749) is a
     * literal.
     */
    public static final int tv_ForecastDate;

    public static final int tv_ForecastDayView = 2131362749;

    public static final int tv_ForecastTitle;

    public static final int tv_TitleDay;

    public static final int tv_TitleNight;

    public static final int tv_addLocationName = 2131362753;

    /**
     * The ten fields from tv_alertName to tv_currentbasicTemp take 2131362754 to 2131362763 from
     * the static block. tv_currentVis sorts before tv_currentbasicCondition because 'V' (86) is
     * below 'b' (98).
     */
    public static final int tv_alertName;

    public static final int tv_cloudCover;

    public static final int tv_currentDew;

    public static final int tv_currentPressure;

    public static final int tv_currentSunrise;

    public static final int tv_currentSunset;

    public static final int tv_currentVis;

    public static final int tv_currentbasicCondition;

    public static final int tv_currentbasicFeelsLike;

    public static final int tv_currentbasicTemp;

    public static final int tv_ellipsis = 2131362764;

    /**
     * The ten fields from tv_forecastConditionDay to tv_locNickName take 2131362765 to 2131362774,
     * just above the literal tv_ellipsis (2131362764).
     */
    public static final int tv_forecastConditionDay;

    public static final int tv_forecastConditionNight;

    public static final int tv_forecastDetails;

    public static final int tv_forecastDetailsNight;

    public static final int tv_forecastHigh;

    public static final int tv_forecastLow;

    public static final int tv_forecastPrecipDay;

    public static final int tv_forecastPrecipNight;

    public static final int tv_locActualName;

    /**
     * tv_locNickName (2131362774) sorts before the literal tv_locationName (2131362775) because
     * 'N' (78) is below 'a' (97) after tv_loc.
     */
    public static final int tv_locNickName;

    public static final int tv_locationName = 2131362775;

    /**
     * tv_noLocationsMsg and the three tv_pie fields take 2131362777 to 2131362780, and txtName
     * follows at 2131362781; all come from the static block.
     */
    public static final int tv_noLocationsMsg;

    public static final int tv_pieDirWind;

    public static final int tv_pieHumid;

    public static final int tv_pieWind;

    public static final int txtName;

    public static final int unchecked = 2131362784;

    public static final int uniform = 2131362785;

    public static final int unlabeled = 2131362786;

    public static final int up = 2131362787;

    public static final int useLogo = 2131362788;

    public static final int v_ScrollView = 2131362789;

    /**
     * vectorInfo_TextView_hailTitle and vectorInfo_TextView_shearRateTitle carry no wm_ prefix, so
     * they sort here at 2131362790 and 2131362791. That places them far from
     * wm_vectorInfo_TextView_hailValue (2131362996) and wm_vectorInfo_TextView_shearRateValue
     * (2131363006).
     */
    public static final int vectorInfo_TextView_hailTitle = 2131362790;

    public static final int vectorInfo_TextView_shearRateTitle = 2131362791;

    public static final int vertical_only = 2131362792;

    public static final int view2 = 2131362793;

    public static final int view3 = 2131362794;

    public static final int view4 = 2131362795;

    public static final int view5 = 2131362796;

    public static final int view6 = 2131362797;

    public static final int view7 = 2131362798;

    public static final int viewCurrentLocationView = 2131362799;

    public static final int viewForecastView = 2131362800;

    public static final int viewMainColor = 2131362801;

    public static final int viewMasterCurrentDataView = 2131362802;

    /**
     * viewRadar, viewRow and view_currentbasicdata take 2131362803 to 2131362805. viewRadar and
     * viewRow precede every view_ field because 'R' (82) is below '_' (95).
     */
    public static final int viewRadar;

    public static final int viewRow;

    public static final int view_currentbasicdata;

    public static final int view_frame = 2131362806;

    public static final int view_legendentry = 2131362807;

    public static final int view_legends_bar_info = 2131362808;

    public static final int view_legends_bar_pager = 2131362809;

    public static final int view_mixed_legend_trio_page = 2131362811;

    public static final int view_offset_helper = 2131362812;

    /**
     * view_pager_location2 (2131362813) comes from the static block, just below the literal
     * view_palette_legendpage (2131362814), because 'g' is below 'l' after view_pa.
     */
    public static final int view_pager_location2;

    public static final int view_palette_legendpage = 2131362814;

    public static final int view_rain_legend_trio_page = 2131362815;

    /**
     * view_shadow takes 2131362816, one below the literal view_snow_legend_trio_page (2131362817).
     */
    public static final int view_shadow;

    public static final int view_snow_legend_trio_page = 2131362817;

    public static final int view_transition = 2131362818;

    /**
     * viewpager (2131362819) sorts after every view_ field because 'p' (112) is above '_' (95).
     */
    public static final int viewpager;

    public static final int visible = 2131362820;

    public static final int vw_animationbar_info = 2131362821;

    public static final int vw_animationbar_now_button = 2131362822;

    public static final int vw_animationbar_progress_seekbar = 2131362823;

    public static final int vw_animationbar_state_button = 2131362824;

    /**
     * weatherIcon and the four weather_ fields take 2131362825 to 2131362829, ending one below the
     * literal west (2131362830). weather_map_fragment precedes weather_mapbox_fragment because '_'
     * (95) is below 'b' (98) after weather_map.
     */
    public static final int weatherIcon;

    public static final int weather_map_fragment;

    public static final int weather_mapbox_fragment;

    public static final int weather_mapbox_view;

    public static final int weather_viewpager;

    public static final int west = 2131362830;

    public static final int wide = 2131362831;

    public static final int withText = 2131362832;

    public static final int withinBounds = 2131362833;

    /**
     * From wm_AnimationToolbar_Button_now (2131362834) to the last declaration, every field is a
     * literal. The wm_AnimationToolbar_ names come first because uppercase 'A' precedes the
     * lowercase 'a' of wm_alertDescription_.
     */
    public static final int wm_AnimationToolbar_Button_now = 2131362834;

    public static final int wm_AnimationToolbar_ImageButton_play = 2131362835;

    public static final int wm_AnimationToolbar_RelativeLayout_animationBackground = 2131362836;

    public static final int wm_AnimationToolbar_RelativeLayout_now = 2131362837;

    public static final int wm_AnimationToolbar_RelativeLayout_play = 2131362838;

    public static final int wm_AnimationToolbar_RelativeLayout_time = 2131362839;

    public static final int wm_AnimationToolbar_SeekBar_progress = 2131362840;

    public static final int wm_AnimationToolbar_TextView_time = 2131362841;

    public static final int wm_AnimationToolbar_View_animationBackground = 2131362842;

    public static final int wm_alertDescription_ScrollView = 2131362843;

    public static final int wm_alertDescription_TextView_text = 2131362844;

    public static final int wm_alertDescription_TextView_title = 2131362845;

    public static final int wm_alertDescription_View_alertsSeparator = 2131362846;

    public static final int wm_conditionInfo_Button = 2131362847;

    public static final int wm_conditionInfo_ImageView_weatherIcon = 2131362848;

    public static final int wm_conditionInfo_LinearLayout_alerts = 2131362849;

    public static final int wm_conditionInfo_LinearLayout_conditionParameters = 2131362850;

    public static final int wm_conditionInfo_LinearLayout_weatherIcon = 2131362851;

    public static final int wm_conditionInfo_ListView_forecast = 2131362852;

    public static final int wm_conditionInfo_RelativeLayout = 2131362853;

    public static final int wm_conditionInfo_RelativeLayout_alerts = 2131362854;

    public static final int wm_conditionInfo_RelativeLayout_condition = 2131362855;

    public static final int wm_conditionInfo_RelativeLayout_forecastMetar = 2131362856;

    public static final int wm_conditionInfo_RelativeLayout_rawMetar = 2131362857;

    public static final int wm_conditionInfo_ScrollView = 2131362858;

    public static final int wm_conditionInfo_TextView_alerts = 2131362859;

    public static final int wm_conditionInfo_TextView_condition = 2131362860;

    public static final int wm_conditionInfo_TextView_devPointTitle = 2131362861;

    public static final int wm_conditionInfo_TextView_devPointValue = 2131362862;

    public static final int wm_conditionInfo_TextView_forecastMetar = 2131362863;

    public static final int wm_conditionInfo_TextView_location = 2131362864;

    public static final int wm_conditionInfo_TextView_rawMetar = 2131362865;

    public static final int wm_conditionInfo_TextView_rawMetarValue = 2131362866;

    public static final int wm_conditionInfo_TextView_skyConditionsValue = 2131362867;

    public static final int wm_conditionInfo_TextView_temperatureTitle = 2131362868;

    public static final int wm_conditionInfo_TextView_temperatureValue = 2131362869;

    public static final int wm_conditionInfo_TextView_visibilityTitle = 2131362870;

    public static final int wm_conditionInfo_TextView_visibilityValue = 2131362871;

    public static final int wm_conditionInfo_TextView_windTitle = 2131362872;

    public static final int wm_conditionInfo_TextView_windValue = 2131362873;

    public static final int wm_conditionInfo_View_alertsSeparator = 2131362874;

    public static final int wm_conditionInfo_View_forecastMetarSeparator = 2131362875;

    public static final int wm_conditionInfo_View_rawMetarSeparator = 2131362876;

    public static final int wm_conditionInfo_View_separator = 2131362877;

    public static final int wm_conditionInfo_alertDescription = 2131362878;

    public static final int wm_favoritePlaces_EditText = 2131362879;

    public static final int wm_favoritePlaces_LinearLayout = 2131362880;

    public static final int wm_favoritePlaces_ListView = 2131362881;

    public static final int wm_forecast_ImageView = 2131362882;

    public static final int wm_forecast_LinearLayout_city = 2131362883;

    public static final int wm_forecast_TextView_day = 2131362884;

    public static final int wm_forecast_TextView_temperatureMax = 2131362885;

    public static final int wm_forecast_TextView_temperatureMin = 2131362886;

    public static final int wm_hurricaneInfo_LinearLayout_category = 2131362887;

    public static final int wm_hurricaneInfo_LinearLayout_condition = 2131362888;

    public static final int wm_hurricaneInfo_LinearLayout_gust = 2131362889;

    public static final int wm_hurricaneInfo_LinearLayout_location = 2131362890;

    public static final int wm_hurricaneInfo_LinearLayout_movement = 2131362891;

    public static final int wm_hurricaneInfo_LinearLayout_pressure = 2131362892;

    public static final int wm_hurricaneInfo_LinearLayout_windSpeed = 2131362893;

    public static final int wm_hurricaneInfo_RelativeLayout = 2131362894;

    public static final int wm_hurricaneInfo_RelativeLayout_condition = 2131362895;

    public static final int wm_hurricaneInfo_ScrollView = 2131362896;

    public static final int wm_hurricaneInfo_TextView_categoryTitle = 2131362897;

    public static final int wm_hurricaneInfo_TextView_categoryValue = 2131362898;

    public static final int wm_hurricaneInfo_TextView_condition = 2131362899;

    public static final int wm_hurricaneInfo_TextView_dateValue = 2131362900;

    public static final int wm_hurricaneInfo_TextView_gustTitle = 2131362901;

    public static final int wm_hurricaneInfo_TextView_gustValue = 2131362902;

    public static final int wm_hurricaneInfo_TextView_locationTitle = 2131362903;

    public static final int wm_hurricaneInfo_TextView_locationValue = 2131362904;

    public static final int wm_hurricaneInfo_TextView_movementTitle = 2131362905;

    public static final int wm_hurricaneInfo_TextView_movementValue = 2131362906;

    public static final int wm_hurricaneInfo_TextView_pressureTitle = 2131362907;

    public static final int wm_hurricaneInfo_TextView_pressureValue = 2131362908;

    public static final int wm_hurricaneInfo_TextView_title = 2131362909;

    public static final int wm_hurricaneInfo_TextView_windSpeedTitle = 2131362910;

    public static final int wm_hurricaneInfo_TextView_windSpeedValue = 2131362911;

    public static final int wm_hurricaneInfo_View_infoSeparator = 2131362912;

    public static final int wm_infoWindow_ImageView_arrowImage = 2131362913;

    public static final int wm_infoWindow_ImageView_weatherImage = 2131362914;

    public static final int wm_infoWindow_TextView_subtitle = 2131362915;

    public static final int wm_infoWindow_TextView_title = 2131362916;

    public static final int wm_markerCallout_ImageView_info = 2131362917;

    public static final int wm_markerCallout_ImageView_weatherImage = 2131362918;

    public static final int wm_markerCallout_LinearLayout_text = 2131362919;

    public static final int wm_markerCallout_TextView_subtitle = 2131362920;

    public static final int wm_markerCallout_TextView_title = 2131362921;

    public static final int wm_marker_cluster_TextView = 2131362922;

    public static final int wm_observationInfo_LinearLayout_coordinate = 2131362923;

    public static final int wm_observationInfo_LinearLayout_info = 2131362924;

    public static final int wm_observationInfo_LinearLayout_issueTime = 2131362925;

    public static final int wm_observationInfo_LinearLayout_pressure = 2131362926;

    public static final int wm_observationInfo_LinearLayout_temperature = 2131362927;

    public static final int wm_observationInfo_LinearLayout_waterTemperature = 2131362928;

    public static final int wm_observationInfo_LinearLayout_waveDomPeriod = 2131362929;

    public static final int wm_observationInfo_LinearLayout_wavesHeight = 2131362930;

    public static final int wm_observationInfo_LinearLayout_wind = 2131362931;

    public static final int wm_observationInfo_RelativeLayout = 2131362932;

    public static final int wm_observationInfo_RelativeLayout_info = 2131362933;

    public static final int wm_observationInfo_TextView_coordinateTitle = 2131362934;

    public static final int wm_observationInfo_TextView_coordinateValue = 2131362935;

    public static final int wm_observationInfo_TextView_info = 2131362936;

    public static final int wm_observationInfo_TextView_issueTimeTitle = 2131362937;

    public static final int wm_observationInfo_TextView_issueTimeValue = 2131362938;

    public static final int wm_observationInfo_TextView_pressureTitle = 2131362939;

    public static final int wm_observationInfo_TextView_pressureValue = 2131362940;

    public static final int wm_observationInfo_TextView_temperatureTitle = 2131362941;

    public static final int wm_observationInfo_TextView_temperatureValue = 2131362942;

    public static final int wm_observationInfo_TextView_title = 2131362943;

    public static final int wm_observationInfo_TextView_waterTemperatureTitle = 2131362944;

    public static final int wm_observationInfo_TextView_waterTemperatureValue = 2131362945;

    public static final int wm_observationInfo_TextView_waveDomPeriodTitle = 2131362946;

    public static final int wm_observationInfo_TextView_waveDomPeriodValue = 2131362947;

    public static final int wm_observationInfo_TextView_wavesHeightTitle = 2131362948;

    public static final int wm_observationInfo_TextView_wavesHeightValue = 2131362949;

    public static final int wm_observationInfo_TextView_windTitle = 2131362950;

    public static final int wm_observationInfo_TextView_windValue = 2131362951;

    public static final int wm_observationInfo_View_infoSeparator = 2131362952;

    public static final int wm_productPicker_ListView_productTypes = 2131362953;

    public static final int wm_productPicker_MainLayout = 2131362954;

    public static final int wm_productPicker_Product = 2131362955;

    public static final int wm_productPicker_ProductHeader_text = 2131362956;

    public static final int wm_productPicker_Product_checkmark = 2131362957;

    public static final int wm_productPicker_Product_lock = 2131362958;

    public static final int wm_productPicker_Product_text = 2131362959;

    public static final int wm_productPicker_RelativeLayout = 2131362960;

    /**
     * wm_productPicter_Type_text (2131362961) sorts after every wm_productPicker_ field because
     * 'k' is below 't' after wm_productPic.
     */
    public static final int wm_productPicter_Type_text = 2131362961;

    public static final int wm_vectorCity_LinearLayout_city = 2131362962;

    public static final int wm_vectorCity_TextView_cityTitle = 2131362963;

    public static final int wm_vectorCity_TextView_cityValue = 2131362964;

    public static final int wm_vectorCity_View_separator = 2131362965;

    public static final int wm_vectorInfo_LinearLayout_at = 2131362966;

    public static final int wm_vectorInfo_LinearLayout_bti = 2131362967;

    public static final int wm_vectorInfo_LinearLayout_hail = 2131362968;

    public static final int wm_vectorInfo_LinearLayout_info = 2131362969;

    public static final int wm_vectorInfo_LinearLayout_max = 2131362970;

    public static final int wm_vectorInfo_LinearLayout_parameters = 2131362971;

    public static final int wm_vectorInfo_LinearLayout_population = 2131362972;

    public static final int wm_vectorInfo_LinearLayout_severeHail = 2131362973;

    public static final int wm_vectorInfo_LinearLayout_shearRate = 2131362974;

    public static final int wm_vectorInfo_LinearLayout_size = 2131362975;

    public static final int wm_vectorInfo_LinearLayout_top = 2131362976;

    public static final int wm_vectorInfo_LinearLayout_vil = 2131362977;

    public static final int wm_vectorInfo_ListView_cities = 2131362978;

    public static final int wm_vectorInfo_RelativeLayout = 2131362979;

    public static final int wm_vectorInfo_RelativeLayout_cities = 2131362980;

    public static final int wm_vectorInfo_RelativeLayout_info = 2131362981;

    public static final int wm_vectorInfo_RelativeLayout_parameters = 2131362982;

    public static final int wm_vectorInfo_ScrollView = 2131362983;

    public static final int wm_vectorInfo_SeekBar_population = 2131362984;

    public static final int wm_vectorInfo_TextView_atTitle = 2131362985;

    public static final int wm_vectorInfo_TextView_atValue = 2131362986;

    public static final int wm_vectorInfo_TextView_btiTitle = 2131362987;

    public static final int wm_vectorInfo_TextView_btiValue = 2131362988;

    public static final int wm_vectorInfo_TextView_cities = 2131362989;

    public static final int wm_vectorInfo_TextView_directionTitle = 2131362990;

    public static final int wm_vectorInfo_TextView_directionValue = 2131362991;

    public static final int wm_vectorInfo_TextView_durationTitle = 2131362992;

    public static final int wm_vectorInfo_TextView_durationValue = 2131362993;

    public static final int wm_vectorInfo_TextView_fanoutTitle = 2131362994;

    public static final int wm_vectorInfo_TextView_fanoutValue = 2131362995;

    public static final int wm_vectorInfo_TextView_hailValue = 2131362996;

    public static final int wm_vectorInfo_TextView_info = 2131362997;

    public static final int wm_vectorInfo_TextView_lengthTitle = 2131362998;

    public static final int wm_vectorInfo_TextView_lengthValue = 2131362999;

    public static final int wm_vectorInfo_TextView_maxTitle = 2131363000;

    public static final int wm_vectorInfo_TextView_maxValue = 2131363001;

    public static final int wm_vectorInfo_TextView_parameters = 2131363002;

    public static final int wm_vectorInfo_TextView_populationValue = 2131363003;

    public static final int wm_vectorInfo_TextView_severeHailTitle = 2131363004;

    public static final int wm_vectorInfo_TextView_severeHailValue = 2131363005;

    public static final int wm_vectorInfo_TextView_shearRateValue = 2131363006;

    public static final int wm_vectorInfo_TextView_sizeTitle = 2131363007;

    public static final int wm_vectorInfo_TextView_sizeValue = 2131363008;

    public static final int wm_vectorInfo_TextView_speedTitle = 2131363009;

    public static final int wm_vectorInfo_TextView_speedValue = 2131363010;

    public static final int wm_vectorInfo_TextView_title = 2131363011;

    public static final int wm_vectorInfo_TextView_topTitle = 2131363012;

    public static final int wm_vectorInfo_TextView_topValue = 2131363013;

    public static final int wm_vectorInfo_TextView_vilTitle = 2131363014;

    public static final int wm_vectorInfo_TextView_vilValue = 2131363015;

    public static final int wm_vectorInfo_TextView_widthTitle = 2131363016;

    public static final int wm_vectorInfo_TextView_widthValue = 2131363017;

    public static final int wm_vectorInfo_View_infoSeparator = 2131363018;

    public static final int wm_vectorInfo_View_parametersSeparator = 2131363019;

    /**
     * wm_zoom_Button_Minus and wm_zoom_Button_Plus take 2131363020 and 2131363021, the last wm_
     * values.
     */
    public static final int wm_zoom_Button_Minus = 2131363020;

    public static final int wm_zoom_Button_Plus = 2131363021;

    /**
     * wrap, wrap_content and wrap_content_constrained take 2131363022 to 2131363024, each longer
     * name one above the name it extends.
     */
    public static final int wrap = 2131363022;

    public static final int wrap_content = 2131363023;

    public static final int wrap_content_constrained = 2131363024;

    public static final int x_left = 2131363025;

    public static final int x_right = 2131363026;

    /**
     * zero_corner_chip holds 2131363027, the largest value in the class; ALT at 2131361792 is the
     * smallest.
     */
    public static final int zero_corner_chip = 2131363027;

    static {
        // Runs once, when the class is initialized, before any blank final above can be read from
        // another class. Java's definite-assignment rules require each blank final to be assigned
        // here exactly once. The statements only store literals and read no other field, so their
        // order has no effect; they follow the declarations, and their values ascend from
        // 2131361857.
        action_inbox = 2131361857;
        action_locations = 2131361858;
        action_share = 2131361864;
        action_units = 2131361866;
        active_loc_image = 2131361868;
        adContainer = 2131361871;
        adContainer1 = 2131361872;
        adContainer2 = 2131361873;
        adContainer3 = 2131361874;
        adContainer4 = 2131361875;
        add_location_button = 2131361877;
        add_location_header_layout = 2131361878;
        add_location_text = 2131361880;
        address_field = 2131361881;
        address_suggestion_listview = 2131361882;
        alertContainer = 2131361885;
        alert_desc_text_view = 2131361887;
        alert_issued_text_view = 2131361888;
        alert_location_text_view = 2131361889;
        alert_subscription_content = 2131361890;
        alert_type_category_text_view = 2131361891;
        alert_type_description_text_view = 2131361892;
        alert_type_text_view = 2131361893;
        alert_type_title_text_view = 2131361894;
        alert_type_toggle = 2131361895;
        // alertsList closes a run of ten consecutive assignments, starting at
        // alert_desc_text_view, that covers 2131361887 to 2131361896.
        alertsList = 2131361896;
        alerts_checkbox_layout = 2131361899;
        arrowIcon = 2131361912;
        arrow_image_view = 2131361913;
        blankView = 2131361931;
        bodyText = 2131361934;
        bottom_border = 2131361936;
        bs_ad_view_frame = 2131361946;
        bti_layout = 2131361947;
        bti_text_view = 2131361948;
        btnExpand = 2131361949;
        btn_close = 2131361950;
        btn_radar_frame_layout = 2131361951;
        btn_radar_map_tab = 2131361953;
        buttonLayout = 2131361955;
        caption = 2131361979;
        cardView = 2131361985;
        category_text_view = 2131361988;
        centerView = 2131361990;
        currentDataView = 2131362026;
        currentHour = 2131362030;
        currentIconDay = 2131362031;
        currentLocFrontButtons = 2131362037;
        currentLocationViewPagerView = 2131362038;
        currentMph = 2131362039;
        currentPrecipDay = 2131362040;
        currentTemp = 2131362042;
        currentWindDirect = 2131362043;
        current_loc_checkbox = 2131362044;
        current_location_text = 2131362045;
        custom_locations_instructions_text = 2131362048;
        custom_locations_text = 2131362049;
        custom_toast_container = 2131362050;
        dailyView = 2131362052;
        defaultButtonLayout = 2131362058;
        deleteButtonLayout = 2131362061;
        delete_alerts_checkbox = 2131362062;
        delete_button_textview = 2131362066;
        delete_expired_alerts_text = 2131362067;
        device_view = 2131362075;
        // done is the only static-block value between device_view (2131362075) and
        // editButtonLayout (2131362099).
        done = 2131362084;
        editButtonLayout = 2131362099;
        enable_alerts_check_box = 2131362104;
        enable_alerts_text_view = 2131362106;
        enable_pref_switch = 2131362107;
        et_alertDetails = 2131362112;
        expandableView = 2131362115;
        fav_loc_checkbox = 2131362120;
        forecastRecyclerView = 2131362131;
        forecastView = 2131362132;
        from_map_layout = 2131362145;
        front = 2131362146;
        frontButtons = 2131362147;
        gpsButtonLayout = 2131362152;
        gps_button_image = 2131362153;
        gps_button_text_view = 2131362154;
        header_title = 2131362168;
        hourlyView = 2131362175;
        hourly_forecast_view = 2131362176;
        hourly_forecast_view_common = 2131362177;
        hybridMap = 2131362179;
        inbox_fragment = 2131362192;
        inbox_header = 2131362193;
        inbox_list_layout = 2131362194;
        initial_fragment = 2131362197;
        issue_date_text_view = 2131362201;
        iv_currentbasicIcon = 2131362204;
        iv_forecastIconDay = 2131362205;
        iv_forecastIconNight = 2131362206;
        latitude_textview = 2131362210;
        layerSelectionContainer = 2131362212;
        layoutButtonList = 2131362214;
        line2 = 2131362222;
        listview = 2131362228;
        ll_alertLayout = 2131362230;
        locationQueryGroup = 2131362233;
        location_actualname_text_view = 2131362236;
        location_header_location_services = 2131362241;
        location_name_field = 2131362242;
        location_nickname_text_view = 2131362243;
        longPress = 2131362250;
        longitude_textview = 2131362251;
        lv_alertList = 2131362252;
        lv_forecast2 = 2131362253;
        lv_hourlyForecast = 2131362254;
        main_layout_dots = 2131362284;
        map = 2131362346;
        mapAnimationBar = 2131362347;
        mapButtonLayout = 2131362348;
        mapFragmentContainer = 2131362349;
        mapLegendBar = 2131362350;
        mapLocations = 2131362351;
        mapOptionsButton = 2131362352;
        mapOverlay = 2131362353;
        map_button_textview = 2131362356;
        map_transparent_image_view = 2131362358;
        map_view = 2131362359;
        message = 2131362433;
        my_current_location_text = 2131362469;
        nextDay = 2131362480;
        no_alerts_text_view = 2131362484;
        normalMap = 2131362487;
        place_autocomplete_fragment = 2131362514;
        plus_symbol = 2131362523;
        primaryItem = 2131362530;
        primaryLayerButton = 2131362531;
        radarView = 2131362536;
        radioButtonList = 2131362538;
        rowViewHourly = 2131362550;
        satelliteMap = 2131362557;
        secondaryItem = 2131362579;
        secondaryLayerButton = 2131362580;
        shareButtonLayout = 2131362597;
        share_button_textview = 2131362599;
        shortPress = 2131362602;
        showLegendCheckBox = 2131362606;
        showLocationPinsCheckBox = 2131362607;
        simple_mapbox_view = 2131362609;
        subscription_listview = 2131362642;
        tabLayout = 2131362653;
        text = 2131362674;
        textSeparator = 2131362678;
        textView1 = 2131362683;
        textView2 = 2131362684;
        top = 2131362731;
        transparencySeekBar = 2131362744;
        triangleIconForAlerts = 2131362747;
        tv_ForecastDate = 2131362748;
        tv_ForecastTitle = 2131362750;
        tv_TitleDay = 2131362751;
        tv_TitleNight = 2131362752;
        // tv_alertName to tv_currentbasicTemp store ten consecutive values, 2131362754 to
        // 2131362763. The next assignment skips 2131362764, which is the literal tv_ellipsis.
        tv_alertName = 2131362754;
        tv_cloudCover = 2131362755;
        tv_currentDew = 2131362756;
        tv_currentPressure = 2131362757;
        tv_currentSunrise = 2131362758;
        tv_currentSunset = 2131362759;
        tv_currentVis = 2131362760;
        tv_currentbasicCondition = 2131362761;
        tv_currentbasicFeelsLike = 2131362762;
        tv_currentbasicTemp = 2131362763;
        tv_forecastConditionDay = 2131362765;
        tv_forecastConditionNight = 2131362766;
        tv_forecastDetails = 2131362767;
        tv_forecastDetailsNight = 2131362768;
        tv_forecastHigh = 2131362769;
        tv_forecastLow = 2131362770;
        tv_forecastPrecipDay = 2131362771;
        tv_forecastPrecipNight = 2131362772;
        tv_locActualName = 2131362773;
        tv_locNickName = 2131362774;
        tv_noLocationsMsg = 2131362777;
        tv_pieDirWind = 2131362778;
        tv_pieHumid = 2131362779;
        tv_pieWind = 2131362780;
        txtName = 2131362781;
        viewRadar = 2131362803;
        viewRow = 2131362804;
        view_currentbasicdata = 2131362805;
        view_pager_location2 = 2131362813;
        view_shadow = 2131362816;
        viewpager = 2131362819;
        weatherIcon = 2131362825;
        weather_map_fragment = 2131362826;
        weather_mapbox_fragment = 2131362827;
        weather_mapbox_view = 2131362828;
        // The last and largest assignment here, 2131362829, one below the literal west
        // (2131362830).
        weather_viewpager = 2131362829;
    }
}
