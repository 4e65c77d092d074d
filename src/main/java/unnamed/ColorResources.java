/*
 * Declares named int constants, one per colour name, with no behaviour or state beyond them. Every
 * field is public static final with a literal initializer, so each is a compile-time constant that
 * javac copies into any class that reads it. When a value changes here, those classes keep the old
 * number until they are recompiled. Values rise down the listing from 2131099648 to 2131100223 in
 * the same order as the names sorted by character code. No two fields share a value, so any of
 * them can serve as a distinct case label in a switch.
 */
package unnamed;

/**
 * Marked final so it cannot be subclassed. It declares no constructor, so Java supplies a public
 * no-argument one, though every member is static and an instance carries nothing.
 */
public final class ColorResources {

    /**
     * The abc_ entries run from 2131099648 to 2131099672 but are not all consecutive:
     * abc_color_highlight_material holds 2131099652 and the next field holds 2131099655, so a
     * neighbour plus one is not a safe guess for a new value.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
    public static final int abc_background_cache_hint_selector_material_light = 2131099649;
    public static final int abc_btn_colored_borderless_text_material = 2131099650;
    public static final int abc_btn_colored_text_material = 2131099651;
    public static final int abc_color_highlight_material = 2131099652;
    /**
     * In each _dark/_light pair the dark variant holds the lower value because 'd' sorts before
     * 'l': abc_hint_foreground_material_dark is 2131099655 and its light twin 2131099656.
     */
    public static final int abc_hint_foreground_material_dark = 2131099655;
    public static final int abc_hint_foreground_material_light = 2131099656;
    public static final int abc_primary_text_disable_only_material_dark = 2131099657;
    public static final int abc_primary_text_disable_only_material_light = 2131099658;
    public static final int abc_primary_text_material_dark = 2131099659;
    public static final int abc_primary_text_material_light = 2131099660;
    /**
     * abc_search_url_text sorts before abc_search_url_text_normal because a name that is a prefix
     * of a longer one comes first, which is why 2131099661 precedes 2131099662.
     */
    public static final int abc_search_url_text = 2131099661;
    public static final int abc_search_url_text_normal = 2131099662;
    public static final int abc_search_url_text_pressed = 2131099663;
    public static final int abc_search_url_text_selected = 2131099664;
    public static final int abc_secondary_text_material_dark = 2131099665;
    public static final int abc_secondary_text_material_light = 2131099666;
    /**
     * The six abc_tint_ entries are consecutive, 2131099667 through 2131099672, ordered btn,
     * default, edittext, seek, spinner, switch by spelling.
     */
    public static final int abc_tint_btn_checkable = 2131099667;
    public static final int abc_tint_default = 2131099668;
    public static final int abc_tint_edittext = 2131099669;
    public static final int abc_tint_seek_thumb = 2131099670;
    public static final int abc_tint_spinner = 2131099671;
    public static final int abc_tint_switch_track = 2131099672;
    /**
     * accent (2131099673) precedes accent_material_dark (2131099674) by the same prefix rule;
     * after accent_material_light the next value, background_floating_material_dark, jumps three
     * to 2131099678.
     */
    public static final int accent = 2131099673;
    public static final int accent_material_dark = 2131099674;
    public static final int accent_material_light = 2131099675;
    public static final int background_floating_material_dark = 2131099678;
    public static final int background_floating_material_light = 2131099679;
    public static final int background_material_dark = 2131099680;
    public static final int background_material_light = 2131099681;
    /**
     * The three bright_foreground pairs sit at 2131099686–2131099691, ordered disabled, inverse,
     * plain material because 'd' < 'i' < 'm' at the first differing character.
     */
    public static final int bright_foreground_disabled_material_dark = 2131099686;
    public static final int bright_foreground_disabled_material_light = 2131099687;
    public static final int bright_foreground_inverse_material_dark = 2131099688;
    public static final int bright_foreground_inverse_material_light = 2131099689;
    public static final int bright_foreground_material_dark = 2131099690;
    public static final int bright_foreground_material_light = 2131099691;
    public static final int button_material_dark = 2131099696;
    public static final int button_material_light = 2131099697;
    /**
     * Mixed-case names still follow character-code order: colorPrimary (2131099704) precedes
     * colorPrimaryDark (2131099705) as its prefix, and Dark precedes Light (2131099706).
     */
    public static final int colorAccent = 2131099703;
    public static final int colorPrimary = 2131099704;
    public static final int colorPrimaryDark = 2131099705;
    public static final int colorPrimaryLight = 2131099706;
    /**
     * design_bottom_navigation_shadow_color (2131099721) and design_error (2131099749) are 28
     * apart, the widest step within the design_ group.
     */
    public static final int design_bottom_navigation_shadow_color = 2131099721;
    public static final int design_error = 2131099749;
    /**
     * The shadow and stroke entries are consecutive from 2131099750 to 2131099756; 'end' sorts
     * before 'mid' and 'start', and before 'top'.
     */
    public static final int design_fab_shadow_end_color = 2131099750;
    public static final int design_fab_shadow_mid_color = 2131099751;
    public static final int design_fab_shadow_start_color = 2131099752;
    public static final int design_fab_stroke_end_inner_color = 2131099753;
    public static final int design_fab_stroke_end_outer_color = 2131099754;
    public static final int design_fab_stroke_top_inner_color = 2131099755;
    public static final int design_fab_stroke_top_outer_color = 2131099756;
    public static final int design_snackbar_background_color = 2131099758;
    /**
     * The dim_foreground entries place disabled before material, 2131099759–2131099762, with dark
     * ahead of light inside each pair.
     */
    public static final int dim_foreground_disabled_material_dark = 2131099759;
    public static final int dim_foreground_disabled_material_light = 2131099760;
    public static final int dim_foreground_material_dark = 2131099761;
    public static final int dim_foreground_material_light = 2131099762;
    public static final int foreground_material_dark = 2131099766;
    public static final int foreground_material_light = 2131099767;
    public static final int highlighted_text_material_dark = 2131099782;
    public static final int highlighted_text_material_light = 2131099783;

    /**
     * Shade suffixes are compared as text; for 800, 900 and 950 that matches numeric order, giving
     * 2131099786–2131099788.
     */
    public static final int material_blue_grey_800 = 2131099786;
    public static final int material_blue_grey_900 = 2131099787;
    public static final int material_blue_grey_950 = 2131099788;
    public static final int material_deep_teal_200 = 2131099792;
    public static final int material_deep_teal_500 = 2131099793;

    /**
     * Although set apart by blank lines, material_drawer_accent (2131099794) is exactly one above
     * material_deep_teal_500 (2131099793); spacing in the listing has no effect on values.
     */
    public static final int material_drawer_accent = 2131099794;

    /**
     * Plain and dark_ drawer names interleave by spelling: material_drawer_background (2131099795)
     * precedes every dark_ entry (2131099796–2131099805), and divider (2131099806) follows them
     * because 'da' < 'di'.
     */
    public static final int material_drawer_background = 2131099795;
    public static final int material_drawer_dark_background = 2131099796;
    public static final int material_drawer_dark_divider = 2131099797;
    public static final int material_drawer_dark_header_selection_text = 2131099798;
    public static final int material_drawer_dark_hint_icon = 2131099799;
    public static final int material_drawer_dark_hint_text = 2131099800;
    public static final int material_drawer_dark_primary_icon = 2131099801;
    public static final int material_drawer_dark_primary_text = 2131099802;
    public static final int material_drawer_dark_secondary_text = 2131099803;
    public static final int material_drawer_dark_selected = 2131099804;
    public static final int material_drawer_dark_selected_text = 2131099805;
    public static final int material_drawer_divider = 2131099806;
    public static final int material_drawer_header_selection_text = 2131099807;
    public static final int material_drawer_hint_icon = 2131099808;
    public static final int material_drawer_hint_text = 2131099809;
    /**
     * material_drawer_primary (2131099810) precedes material_drawer_primary_dark (2131099811), and
     * primary_icon (2131099812) comes before primary_light (2131099813) since 'i' < 'l'.
     */
    public static final int material_drawer_primary = 2131099810;
    public static final int material_drawer_primary_dark = 2131099811;
    public static final int material_drawer_primary_icon = 2131099812;
    public static final int material_drawer_primary_light = 2131099813;
    public static final int material_drawer_primary_text = 2131099814;
    public static final int material_drawer_secondary_text = 2131099815;
    public static final int material_drawer_selected = 2131099816;
    public static final int material_drawer_selected_text = 2131099817;

    /**
     * These shades sort as text, so material_grey_50 holds 2131099820, after material_grey_300
     * (2131099819) and before material_grey_600 (2131099821).
     */
    public static final int material_grey_100 = 2131099818;
    public static final int material_grey_300 = 2131099819;
    public static final int material_grey_50 = 2131099820;
    public static final int material_grey_600 = 2131099821;
    public static final int material_grey_800 = 2131099822;
    public static final int material_grey_850 = 2131099823;
    public static final int material_grey_900 = 2131099824;
    /**
     * materialize_accent (2131099846) follows material_grey_900 (2131099824) because at the ninth
     * character '_' (code 95) sorts before 'i' (code 105).
     */
    public static final int materialize_accent = 2131099846;
    public static final int materialize_primary = 2131099847;
    public static final int materialize_primary_dark = 2131099848;
    public static final int materialize_primary_light = 2131099849;
    /**
     * Each md_ colour family that has A shades holds fourteen consecutive values: ten numbered
     * shades, then A100, A200, A400 and A700. The 50 shade lands between 400 and 500, e.g.
     * md_amber_50 is 2131099854 and md_amber_500 2131099855, since the names compare as text.
     */
    public static final int md_amber_100 = 2131099850;
    public static final int md_amber_200 = 2131099851;
    public static final int md_amber_300 = 2131099852;
    public static final int md_amber_400 = 2131099853;
    public static final int md_amber_50 = 2131099854;
    public static final int md_amber_500 = 2131099855;
    public static final int md_amber_600 = 2131099856;
    public static final int md_amber_700 = 2131099857;
    public static final int md_amber_800 = 2131099858;
    public static final int md_amber_900 = 2131099859;
    public static final int md_amber_A100 = 2131099860;
    public static final int md_amber_A200 = 2131099861;
    public static final int md_amber_A400 = 2131099862;
    public static final int md_amber_A700 = 2131099863;
    /**
     * md_black_1000 (2131099864) sits between amber and blue because 'bla' < 'blu'.
     */
    public static final int md_black_1000 = 2131099864;
    public static final int md_blue_100 = 2131099865;
    public static final int md_blue_200 = 2131099866;
    public static final int md_blue_300 = 2131099867;
    public static final int md_blue_400 = 2131099868;
    public static final int md_blue_50 = 2131099869;
    public static final int md_blue_500 = 2131099870;
    public static final int md_blue_600 = 2131099871;
    public static final int md_blue_700 = 2131099872;
    public static final int md_blue_800 = 2131099873;
    public static final int md_blue_900 = 2131099874;
    /**
     * Uppercase letters have lower codes than lowercase, so md_blue_A700 (2131099878) comes before
     * md_blue_grey_100 (2131099879).
     */
    public static final int md_blue_A100 = 2131099875;
    public static final int md_blue_A200 = 2131099876;
    public static final int md_blue_A400 = 2131099877;
    public static final int md_blue_A700 = 2131099878;
    /**
     * md_blue_grey and md_brown have no A shades, so each spans ten values: 2131099879–2131099888
     * and 2131099889–2131099898.
     */
    public static final int md_blue_grey_100 = 2131099879;
    public static final int md_blue_grey_200 = 2131099880;
    public static final int md_blue_grey_300 = 2131099881;
    public static final int md_blue_grey_400 = 2131099882;
    public static final int md_blue_grey_50 = 2131099883;
    public static final int md_blue_grey_500 = 2131099884;
    public static final int md_blue_grey_600 = 2131099885;
    public static final int md_blue_grey_700 = 2131099886;
    public static final int md_blue_grey_800 = 2131099887;
    public static final int md_blue_grey_900 = 2131099888;
    public static final int md_brown_100 = 2131099889;
    public static final int md_brown_200 = 2131099890;
    public static final int md_brown_300 = 2131099891;
    public static final int md_brown_400 = 2131099892;
    public static final int md_brown_50 = 2131099893;
    public static final int md_brown_500 = 2131099894;
    public static final int md_brown_600 = 2131099895;
    public static final int md_brown_700 = 2131099896;
    public static final int md_brown_800 = 2131099897;
    public static final int md_brown_900 = 2131099898;
    public static final int md_cyan_100 = 2131099899;
    public static final int md_cyan_200 = 2131099900;
    public static final int md_cyan_300 = 2131099901;
    public static final int md_cyan_400 = 2131099902;
    public static final int md_cyan_50 = 2131099903;
    public static final int md_cyan_500 = 2131099904;
    public static final int md_cyan_600 = 2131099905;
    public static final int md_cyan_700 = 2131099906;
    public static final int md_cyan_800 = 2131099907;
    public static final int md_cyan_900 = 2131099908;
    public static final int md_cyan_A100 = 2131099909;
    public static final int md_cyan_A200 = 2131099910;
    public static final int md_cyan_A400 = 2131099911;
    public static final int md_cyan_A700 = 2131099912;
    /**
     * The md_dark_ entries (2131099913–2131099922) fall between cyan and deep_orange because 'da'
     * < 'de'.
     */
    public static final int md_dark_appbar = 2131099913;
    public static final int md_dark_background = 2131099914;
    public static final int md_dark_cards = 2131099915;
    public static final int md_dark_dialogs = 2131099916;
    public static final int md_dark_disabled = 2131099917;
    public static final int md_dark_dividers = 2131099918;
    public static final int md_dark_primary_icon = 2131099919;
    public static final int md_dark_primary_text = 2131099920;
    public static final int md_dark_secondary = 2131099921;
    public static final int md_dark_statusbar = 2131099922;
    /**
     * md_deep_orange precedes md_deep_purple ('o' < 'p'), each taking fourteen values:
     * 2131099923–2131099936 and 2131099937–2131099950.
     */
    public static final int md_deep_orange_100 = 2131099923;
    public static final int md_deep_orange_200 = 2131099924;
    public static final int md_deep_orange_300 = 2131099925;
    public static final int md_deep_orange_400 = 2131099926;
    public static final int md_deep_orange_50 = 2131099927;
    public static final int md_deep_orange_500 = 2131099928;
    public static final int md_deep_orange_600 = 2131099929;
    public static final int md_deep_orange_700 = 2131099930;
    public static final int md_deep_orange_800 = 2131099931;
    public static final int md_deep_orange_900 = 2131099932;
    public static final int md_deep_orange_A100 = 2131099933;
    public static final int md_deep_orange_A200 = 2131099934;
    public static final int md_deep_orange_A400 = 2131099935;
    public static final int md_deep_orange_A700 = 2131099936;
    public static final int md_deep_purple_100 = 2131099937;
    public static final int md_deep_purple_200 = 2131099938;
    public static final int md_deep_purple_300 = 2131099939;
    public static final int md_deep_purple_400 = 2131099940;
    public static final int md_deep_purple_50 = 2131099941;
    public static final int md_deep_purple_500 = 2131099942;
    public static final int md_deep_purple_600 = 2131099943;
    public static final int md_deep_purple_700 = 2131099944;
    public static final int md_deep_purple_800 = 2131099945;
    public static final int md_deep_purple_900 = 2131099946;
    public static final int md_deep_purple_A100 = 2131099947;
    public static final int md_deep_purple_A200 = 2131099948;
    public static final int md_deep_purple_A400 = 2131099949;
    public static final int md_deep_purple_A700 = 2131099950;
    public static final int md_green_100 = 2131099951;
    public static final int md_green_200 = 2131099952;
    public static final int md_green_300 = 2131099953;
    public static final int md_green_400 = 2131099954;
    public static final int md_green_50 = 2131099955;
    public static final int md_green_500 = 2131099956;
    public static final int md_green_600 = 2131099957;
    public static final int md_green_700 = 2131099958;
    public static final int md_green_800 = 2131099959;
    public static final int md_green_900 = 2131099960;
    public static final int md_green_A100 = 2131099961;
    public static final int md_green_A200 = 2131099962;
    public static final int md_green_A400 = 2131099963;
    public static final int md_green_A700 = 2131099964;
    /**
     * md_grey has eleven entries, 2131099965–2131099975, including an 850 shade and no A shades;
     * md_grey_50 (2131099969) again sits between 400 and 500.
     */
    public static final int md_grey_100 = 2131099965;
    public static final int md_grey_200 = 2131099966;
    public static final int md_grey_300 = 2131099967;
    public static final int md_grey_400 = 2131099968;
    public static final int md_grey_50 = 2131099969;
    public static final int md_grey_500 = 2131099970;
    public static final int md_grey_600 = 2131099971;
    public static final int md_grey_700 = 2131099972;
    public static final int md_grey_800 = 2131099973;
    public static final int md_grey_850 = 2131099974;
    public static final int md_grey_900 = 2131099975;
    public static final int md_indigo_100 = 2131099976;
    public static final int md_indigo_200 = 2131099977;
    public static final int md_indigo_300 = 2131099978;
    public static final int md_indigo_400 = 2131099979;
    public static final int md_indigo_50 = 2131099980;
    public static final int md_indigo_500 = 2131099981;
    public static final int md_indigo_600 = 2131099982;
    public static final int md_indigo_700 = 2131099983;
    public static final int md_indigo_800 = 2131099984;
    public static final int md_indigo_900 = 2131099985;
    public static final int md_indigo_A100 = 2131099986;
    public static final int md_indigo_A200 = 2131099987;
    public static final int md_indigo_A400 = 2131099988;
    public static final int md_indigo_A700 = 2131099989;
    /**
     * The md_light_ names without a colour are split up by the light_blue and light_green
     * families: appbar and background come first (2131099990, 2131099991), cards through dividers
     * after light_blue (2131100006–2131100009), the rest after light_green
     * (2131100024–2131100027).
     */
    public static final int md_light_appbar = 2131099990;
    public static final int md_light_background = 2131099991;
    public static final int md_light_blue_100 = 2131099992;
    public static final int md_light_blue_200 = 2131099993;
    public static final int md_light_blue_300 = 2131099994;
    public static final int md_light_blue_400 = 2131099995;
    public static final int md_light_blue_50 = 2131099996;
    public static final int md_light_blue_500 = 2131099997;
    public static final int md_light_blue_600 = 2131099998;
    public static final int md_light_blue_700 = 2131099999;
    public static final int md_light_blue_800 = 2131100000;
    public static final int md_light_blue_900 = 2131100001;
    public static final int md_light_blue_A100 = 2131100002;
    public static final int md_light_blue_A200 = 2131100003;
    public static final int md_light_blue_A400 = 2131100004;
    public static final int md_light_blue_A700 = 2131100005;
    public static final int md_light_cards = 2131100006;
    public static final int md_light_dialogs = 2131100007;
    public static final int md_light_disabled = 2131100008;
    public static final int md_light_dividers = 2131100009;
    public static final int md_light_green_100 = 2131100010;
    public static final int md_light_green_200 = 2131100011;
    public static final int md_light_green_300 = 2131100012;
    public static final int md_light_green_400 = 2131100013;
    public static final int md_light_green_50 = 2131100014;
    public static final int md_light_green_500 = 2131100015;
    public static final int md_light_green_600 = 2131100016;
    public static final int md_light_green_700 = 2131100017;
    public static final int md_light_green_800 = 2131100018;
    public static final int md_light_green_900 = 2131100019;
    public static final int md_light_green_A100 = 2131100020;
    public static final int md_light_green_A200 = 2131100021;
    public static final int md_light_green_A400 = 2131100022;
    public static final int md_light_green_A700 = 2131100023;
    public static final int md_light_primary_icon = 2131100024;
    public static final int md_light_primary_text = 2131100025;
    public static final int md_light_secondary = 2131100026;
    public static final int md_light_statusbar = 2131100027;
    public static final int md_lime_100 = 2131100028;
    public static final int md_lime_200 = 2131100029;
    public static final int md_lime_300 = 2131100030;
    public static final int md_lime_400 = 2131100031;
    public static final int md_lime_50 = 2131100032;
    public static final int md_lime_500 = 2131100033;
    public static final int md_lime_600 = 2131100034;
    public static final int md_lime_700 = 2131100035;
    public static final int md_lime_800 = 2131100036;
    public static final int md_lime_900 = 2131100037;
    public static final int md_lime_A100 = 2131100038;
    public static final int md_lime_A200 = 2131100039;
    public static final int md_lime_A400 = 2131100040;
    public static final int md_lime_A700 = 2131100041;
    public static final int md_orange_100 = 2131100042;
    public static final int md_orange_200 = 2131100043;
    public static final int md_orange_300 = 2131100044;
    public static final int md_orange_400 = 2131100045;
    public static final int md_orange_50 = 2131100046;
    public static final int md_orange_500 = 2131100047;
    public static final int md_orange_600 = 2131100048;
    public static final int md_orange_700 = 2131100049;
    public static final int md_orange_800 = 2131100050;
    public static final int md_orange_900 = 2131100051;
    public static final int md_orange_A100 = 2131100052;
    public static final int md_orange_A200 = 2131100053;
    public static final int md_orange_A400 = 2131100054;
    public static final int md_orange_A700 = 2131100055;
    public static final int md_pink_100 = 2131100056;
    public static final int md_pink_200 = 2131100057;
    public static final int md_pink_300 = 2131100058;
    public static final int md_pink_400 = 2131100059;
    public static final int md_pink_50 = 2131100060;
    public static final int md_pink_500 = 2131100061;
    public static final int md_pink_600 = 2131100062;
    public static final int md_pink_700 = 2131100063;
    public static final int md_pink_800 = 2131100064;
    public static final int md_pink_900 = 2131100065;
    public static final int md_pink_A100 = 2131100066;
    public static final int md_pink_A200 = 2131100067;
    public static final int md_pink_A400 = 2131100068;
    public static final int md_pink_A700 = 2131100069;
    public static final int md_purple_100 = 2131100070;
    public static final int md_purple_200 = 2131100071;
    public static final int md_purple_300 = 2131100072;
    public static final int md_purple_400 = 2131100073;
    public static final int md_purple_50 = 2131100074;
    public static final int md_purple_500 = 2131100075;
    public static final int md_purple_600 = 2131100076;
    public static final int md_purple_700 = 2131100077;
    public static final int md_purple_800 = 2131100078;
    public static final int md_purple_900 = 2131100079;
    public static final int md_purple_A100 = 2131100080;
    public static final int md_purple_A200 = 2131100081;
    public static final int md_purple_A400 = 2131100082;
    public static final int md_purple_A700 = 2131100083;
    public static final int md_red_100 = 2131100084;
    public static final int md_red_200 = 2131100085;
    public static final int md_red_300 = 2131100086;
    public static final int md_red_400 = 2131100087;
    public static final int md_red_50 = 2131100088;
    public static final int md_red_500 = 2131100089;
    public static final int md_red_600 = 2131100090;
    public static final int md_red_700 = 2131100091;
    public static final int md_red_800 = 2131100092;
    public static final int md_red_900 = 2131100093;
    public static final int md_red_A100 = 2131100094;
    public static final int md_red_A200 = 2131100095;
    public static final int md_red_A400 = 2131100096;
    public static final int md_red_A700 = 2131100097;
    public static final int md_teal_100 = 2131100098;
    public static final int md_teal_200 = 2131100099;
    public static final int md_teal_300 = 2131100100;
    public static final int md_teal_400 = 2131100101;
    public static final int md_teal_50 = 2131100102;
    public static final int md_teal_500 = 2131100103;
    public static final int md_teal_600 = 2131100104;
    public static final int md_teal_700 = 2131100105;
    public static final int md_teal_800 = 2131100106;
    public static final int md_teal_900 = 2131100107;
    public static final int md_teal_A100 = 2131100108;
    public static final int md_teal_A200 = 2131100109;
    public static final int md_teal_A400 = 2131100110;
    public static final int md_teal_A700 = 2131100111;
    /**
     * md_white_1000 (2131100112) sits between teal and yellow, as md_black_1000 does between amber
     * and blue.
     */
    public static final int md_white_1000 = 2131100112;
    public static final int md_yellow_100 = 2131100113;
    public static final int md_yellow_200 = 2131100114;
    public static final int md_yellow_300 = 2131100115;
    public static final int md_yellow_400 = 2131100116;
    public static final int md_yellow_50 = 2131100117;
    public static final int md_yellow_500 = 2131100118;
    public static final int md_yellow_600 = 2131100119;
    public static final int md_yellow_700 = 2131100120;
    public static final int md_yellow_800 = 2131100121;
    public static final int md_yellow_900 = 2131100122;
    public static final int md_yellow_A100 = 2131100123;
    public static final int md_yellow_A200 = 2131100124;
    public static final int md_yellow_A400 = 2131100125;
    public static final int md_yellow_A700 = 2131100126;
    /**
     * notification_action_color_filter is 2131100179, 53 above md_yellow_A700 (2131100126).
     */
    public static final int notification_action_color_filter = 2131100179;
    public static final int notification_icon_bg_color = 2131100180;
    /**
     * Bare primary names interleave with _material_ variants by spelling: primary_dark
     * (2131100188) precedes primary_dark_material_dark (2131100189), while primary_light
     * (2131100191) comes before primary_material_dark (2131100192).
     */
    public static final int primary = 2131100187;
    public static final int primary_dark = 2131100188;
    public static final int primary_dark_material_dark = 2131100189;
    public static final int primary_dark_material_light = 2131100190;
    public static final int primary_light = 2131100191;
    public static final int primary_material_dark = 2131100192;
    public static final int primary_material_light = 2131100193;
    /**
     * default sorts before disabled, so the four primary_text entries run 2131100194–2131100197 in
     * that order.
     */
    public static final int primary_text_default_material_dark = 2131100194;
    public static final int primary_text_default_material_light = 2131100195;
    public static final int primary_text_disabled_material_dark = 2131100196;
    public static final int primary_text_disabled_material_light = 2131100197;
    public static final int ripple_material_dark = 2131100203;
    public static final int ripple_material_light = 2131100204;
    public static final int secondary_text_default_material_dark = 2131100205;
    public static final int secondary_text_default_material_light = 2131100206;
    public static final int secondary_text_disabled_material_dark = 2131100207;
    public static final int secondary_text_disabled_material_light = 2131100208;
    /**
     * The switch_thumb entries order disabled, plain material, then normal ('d' < 'm' < 'n'),
     * spanning 2131100212–2131100217.
     */
    public static final int switch_thumb_disabled_material_dark = 2131100212;
    public static final int switch_thumb_disabled_material_light = 2131100213;
    public static final int switch_thumb_material_dark = 2131100214;
    public static final int switch_thumb_material_light = 2131100215;
    public static final int switch_thumb_normal_material_dark = 2131100216;
    public static final int switch_thumb_normal_material_light = 2131100217;
    /**
     * tooltip_background_light (2131100223) is the largest value here, 16383424 below
     * Integer.MAX_VALUE (2147483647), the limit for any int literal added after it.
     */
    public static final int tooltip_background_dark = 2131100222;
    public static final int tooltip_background_light = 2131100223;

}
