/*
 * Named int identifiers collected in one class, so that other code can refer to them by name
 * instead of by raw number. All of them are public static final ints. Their values are distinct
 * and rise strictly in the order listed, from action_bar through wrap_content.
 */
package unnamed;

public final class MaterializeIds {
    /**
     * Each field set in its declaration is a constant variable. Code in other classes that uses
     * such a field gets the value copied in when that code is compiled, so changing a value here
     * means recompiling every class that uses it. These fields can also serve as switch case
     * labels.
     */
    public static final int action_bar = 2131361846;
    public static final int action_bar_activity_content = 2131361847;
    public static final int action_bar_container = 2131361848;
    public static final int action_bar_root = 2131361849;
    public static final int action_bar_spinner = 2131361850;
    public static final int action_bar_subtitle = 2131361851;
    public static final int action_bar_title = 2131361852;
    public static final int action_container = 2131361853;
    public static final int action_context_bar = 2131361854;
    public static final int action_divider = 2131361855;
    public static final int action_image = 2131361856;
    public static final int action_menu_divider = 2131361859;
    public static final int action_menu_presenter = 2131361860;
    public static final int action_mode_bar = 2131361861;
    public static final int action_mode_bar_stub = 2131361862;
    public static final int action_mode_close_button = 2131361863;
    public static final int action_text = 2131361865;
    public static final int actions = 2131361867;
    public static final int activity_chooser_view_content = 2131361869;
    public static final int add = 2131361876;
    public static final int alertTitle = 2131361886;
    public static final int async = 2131361915;
    public static final int blocking = 2131361932;
    public static final int buttonPanel = 2131361956;
    public static final int checkbox = 2131361995;
    public static final int chronometer = 2131362002;
    public static final int contentPanel = 2131362014;
    public static final int content_layout = 2131362015;
    public static final int custom = 2131362046;
    public static final int customPanel = 2131362047;
    public static final int decor_content_parent = 2131362057;
    public static final int default_activity_button = 2131362059;
    public static final int edit_query = 2131362102;
    public static final int expand_activities_button = 2131362114;
    public static final int expanded_menu = 2131362116;
    public static final int forever = 2131362135;
    public static final int home = 2131362170;
    public static final int icon = 2131362180;
    public static final int icon_group = 2131362181;
    public static final int image = 2131362187;
    public static final int info = 2131362196;
    public static final int italic = 2131362202;
    public static final int line1 = 2131362221;
    public static final int line3 = 2131362223;
    public static final int listMode = 2131362226;
    public static final int list_item = 2131362227;
    /**
     * Declared without a value and assigned in the static initializer below, so this field is not
     * a constant expression. Other classes read it at run time when the class is initialised,
     * rather than copying it. It cannot be used as a switch case label, unlike the other fields.
     */
    public static final int materialize_root;
    public static final int message = 2131362433;
    public static final int multiply = 2131362468;
    public static final int none = 2131362485;
    public static final int normal = 2131362486;
    public static final int notification_background = 2131362489;
    public static final int notification_main_column = 2131362490;
    public static final int notification_main_column_container = 2131362491;
    public static final int parentPanel = 2131362504;
    public static final int progress_circular = 2131362533;
    public static final int progress_horizontal = 2131362534;
    public static final int radio = 2131362537;
    public static final int right_icon = 2131362547;
    public static final int right_side = 2131362548;
    public static final int screen = 2131362562;
    public static final int scrollIndicatorDown = 2131362564;
    public static final int scrollIndicatorUp = 2131362565;
    public static final int scrollView = 2131362566;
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
    public static final int select_dialog_listview = 2131362582;
    public static final int shortcut = 2131362603;
    public static final int spacer = 2131362621;
    public static final int split_action_bar = 2131362623;
    public static final int src_atop = 2131362628;
    public static final int src_in = 2131362629;
    public static final int src_over = 2131362630;
    public static final int submenuarrow = 2131362640;
    public static final int submit_area = 2131362641;
    public static final int tabMode = 2131362654;
    public static final int tag_transition_group = 2131362664;
    public static final int text = 2131362674;
    public static final int text2 = 2131362675;
    public static final int textSpacerNoButtons = 2131362679;
    public static final int textSpacerNoTitle = 2131362680;
    public static final int time = 2131362708;
    public static final int title = 2131362709;
    public static final int titleDividerNoCustom = 2131362710;
    public static final int title_template = 2131362711;
    public static final int topPanel = 2131362735;
    public static final int uniform = 2131362785;
    public static final int up = 2131362787;
    public static final int wrap_content = 2131363023;

    static {
        // The only assignment of materialize_root. Its value still fits the rising order of its
        // neighbours list_item and message.
        materialize_root = 2131362431;
    }
}
