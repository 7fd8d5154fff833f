/*
 * Holds named int constants, each public static final with a literal initializer. They are
 * compile-time constants copied into every class that reads them, so a changed value only reaches
 * callers after those callers are recompiled. The values come in consecutive runs with gaps
 * between them. Several names also appear in StringIds with different values, so the class a
 * constant comes from matters as much as its name.
 */
package app.resources;

/**
 * Declared final so it cannot be subclassed; it has no methods and is read only through its static
 * fields.
 */
public final class ViewIds {
	/**
	 * At 2131361817 it sits one below accessibility_custom_action_0, directly before that run.
	 */
	public static final int accessibility_action_clickable_span = 2131361817;
	/**
	 * The accessibility_custom_action_ fields are declared in the text order of their suffixes (0,
	 * 1, 10 to 19, 2, 20 to 29, 3, 30, 31, 4 to 9). Their values rise by one in that same order,
	 * from 2131361818 to 2131361849. The suffix is therefore not the offset:
	 * accessibility_custom_action_2 is 2131361830, twelve above _0, not two. Look these fields up
	 * by name rather than computing a base plus an index.
	 */
	public static final int accessibility_custom_action_0 = 2131361818;
	public static final int accessibility_custom_action_1 = 2131361819;
	public static final int accessibility_custom_action_10 = 2131361820;
	public static final int accessibility_custom_action_11 = 2131361821;
	public static final int accessibility_custom_action_12 = 2131361822;
	public static final int accessibility_custom_action_13 = 2131361823;
	public static final int accessibility_custom_action_14 = 2131361824;
	public static final int accessibility_custom_action_15 = 2131361825;
	public static final int accessibility_custom_action_16 = 2131361826;
	public static final int accessibility_custom_action_17 = 2131361827;
	public static final int accessibility_custom_action_18 = 2131361828;
	public static final int accessibility_custom_action_19 = 2131361829;
	public static final int accessibility_custom_action_2 = 2131361830;
	public static final int accessibility_custom_action_20 = 2131361831;
	public static final int accessibility_custom_action_21 = 2131361832;
	public static final int accessibility_custom_action_22 = 2131361833;
	public static final int accessibility_custom_action_23 = 2131361834;
	public static final int accessibility_custom_action_24 = 2131361835;
	public static final int accessibility_custom_action_25 = 2131361836;
	public static final int accessibility_custom_action_26 = 2131361837;
	public static final int accessibility_custom_action_27 = 2131361838;
	public static final int accessibility_custom_action_28 = 2131361839;
	public static final int accessibility_custom_action_29 = 2131361840;
	public static final int accessibility_custom_action_3 = 2131361841;
	public static final int accessibility_custom_action_30 = 2131361842;
	public static final int accessibility_custom_action_31 = 2131361843;
	public static final int accessibility_custom_action_4 = 2131361844;
	public static final int accessibility_custom_action_5 = 2131361845;
	public static final int accessibility_custom_action_6 = 2131361846;
	public static final int accessibility_custom_action_7 = 2131361847;
	public static final int accessibility_custom_action_8 = 2131361848;
	public static final int accessibility_custom_action_9 = 2131361849;
	/**
	 * action_bar through action_bar_title are consecutive, 2131361850 to 2131361856;
	 * action_container comes next at 2131361858, so the run breaks after action_bar_title.
	 */
	public static final int action_bar = 2131361850;
	public static final int action_bar_activity_content = 2131361851;
	public static final int action_bar_container = 2131361852;
	public static final int action_bar_root = 2131361853;
	public static final int action_bar_spinner = 2131361854;
	public static final int action_bar_subtitle = 2131361855;
	public static final int action_bar_title = 2131361856;
	public static final int action_container = 2131361858;
	public static final int action_context_bar = 2131361859;
	public static final int action_divider = 2131361860;
	public static final int action_image = 2131361861;
	public static final int action_menu_divider = 2131361863;
	public static final int action_menu_presenter = 2131361864;
	public static final int action_mode_bar = 2131361865;
	public static final int action_mode_bar_stub = 2131361866;
	public static final int action_mode_close_button = 2131361867;
	public static final int action_text = 2131361869;
	public static final int actions = 2131361870;
	public static final int activity_chooser_view_content = 2131361871;
	/**
	 * ViewIds.add is 2131361873 while StringIds.add is 2131820573; the two share a name but not a
	 * value. cancel shows the same split, 2131361900 here and 2131820597 there.
	 */
	public static final int add = 2131361873;
	public static final int alertTitle = 2131361876;
	public static final int async = 2131361879;
	public static final int blocking = 2131361884;
	public static final int buttonPanel = 2131361899;
	public static final int cancel = 2131361900;
	public static final int check = 2131361908;
	public static final int checkbox = 2131361909;
	public static final int checked = 2131361910;
	public static final int chronometer = 2131361915;
	public static final int clearlog = 2131361917;
	/**
	 * connection_rows, connection_state and connection_time are consecutive, 2131361922 to
	 * 2131361924.
	 */
	public static final int connection_rows = 2131361922;
	public static final int connection_state = 2131361923;
	public static final int connection_time = 2131361924;
	public static final int content = 2131361926;
	public static final int contentPanel = 2131361927;
	public static final int custom = 2131361929;
	public static final int customPanel = 2131361930;
	public static final int decor_content_parent = 2131361935;
	public static final int default_activity_button = 2131361936;
	public static final int dialog_button = 2131361942;
	public static final int disconnect_button = 2131361946;
	public static final int edit_query = 2131361951;
	public static final int expand_activities_button = 2131361958;
	public static final int expanded_menu = 2131361959;
	public static final int forever = 2131361968;
	public static final int group_divider = 2131361972;
	public static final int home = 2131361987;
	public static final int icon = 2131361989;
	public static final int icon_group = 2131361990;
	public static final int image = 2131361993;
	public static final int info = 2131362008;
	public static final int italic = 2131362010;
	public static final int line1 = 2131362018;
	public static final int line3 = 2131362019;
	public static final int listMode = 2131362021;
	public static final int list_item = 2131362022;
	/**
	 * Here local_ip4_netmask sits between local_ip4 and local_ip6 (2131362023, 2131362024,
	 * 2131362025). StringIds has no local_ip4_netmask field and gives local_ip4 and local_ip6 the
	 * values 2131820736 and 2131820737.
	 */
	public static final int local_ip4 = 2131362023;
	public static final int local_ip4_netmask = 2131362024;
	public static final int local_ip6 = 2131362025;
	public static final int message = 2131362027;
	public static final int multiply = 2131362058;
	public static final int none = 2131362064;
	public static final int normal = 2131362065;
	public static final int notification_background = 2131362066;
	public static final int notification_main_column = 2131362067;
	public static final int notification_main_column_container = 2131362068;
	/**
	 * off and on are adjacent, 2131362069 and 2131362070.
	 */
	public static final int off = 2131362069;
	public static final int on = 2131362070;
	public static final int parentPanel = 2131362077;
	public static final int progress_circular = 2131362086;
	public static final int progress_horizontal = 2131362087;
	/**
	 * prompt is 2131362090 here and 2131820821 in StringIds.
	 */
	public static final int prompt = 2131362090;
	public static final int radio = 2131362091;
	public static final int right_icon = 2131362093;
	public static final int right_side = 2131362094;
	public static final int rx = 2131362096;
	public static final int screen = 2131362101;
	public static final int scrollIndicatorDown = 2131362103;
	public static final int scrollIndicatorUp = 2131362104;
	public static final int scrollView = 2131362105;
	/**
	 * The ten search_ fields run consecutively from search_badge at 2131362107 to search_voice_btn
	 * at 2131362116, and select_dialog_listview follows at 2131362117.
	 */
	public static final int search_badge = 2131362107;
	public static final int search_bar = 2131362108;
	public static final int search_button = 2131362109;
	public static final int search_close_btn = 2131362110;
	public static final int search_edit_frame = 2131362111;
	public static final int search_go_btn = 2131362112;
	public static final int search_mag_icon = 2131362113;
	public static final int search_plate = 2131362114;
	public static final int search_src_text = 2131362115;
	public static final int search_voice_btn = 2131362116;
	public static final int select_dialog_listview = 2131362117;
	/**
	 * server_name is 2131362119 here and 2131820863 in StringIds.
	 */
	public static final int server_name = 2131362119;
	public static final int shortcut = 2131362123;
	public static final int spacer = 2131362134;
	public static final int speed = 2131362135;
	public static final int split_action_bar = 2131362138;
	/**
	 * src_atop, src_in and src_over are consecutive, 2131362141 to 2131362143, while multiply and
	 * screen sit apart at 2131362058 and 2131362101.
	 */
	public static final int src_atop = 2131362141;
	public static final int src_in = 2131362142;
	public static final int src_over = 2131362143;
	public static final int submenuarrow = 2131362148;
	public static final int submit_area = 2131362149;
	public static final int tabMode = 2131362154;
	/**
	 * The eight tag_ fields are consecutive, 2131362155 to 2131362162.
	 */
	public static final int tag_accessibility_actions = 2131362155;
	public static final int tag_accessibility_clickable_spans = 2131362156;
	public static final int tag_accessibility_heading = 2131362157;
	public static final int tag_accessibility_pane_title = 2131362158;
	public static final int tag_screen_reader_focusable = 2131362159;
	public static final int tag_transition_group = 2131362160;
	public static final int tag_unhandled_key_event_manager = 2131362161;
	public static final int tag_unhandled_key_listeners = 2131362162;
	/**
	 * text and text2 are adjacent, 2131362165 and 2131362166.
	 */
	public static final int text = 2131362165;
	public static final int text2 = 2131362166;
	public static final int textSpacerNoButtons = 2131362168;
	public static final int textSpacerNoTitle = 2131362169;
	public static final int time = 2131362177;
	public static final int title = 2131362178;
	public static final int titleDividerNoCustom = 2131362179;
	public static final int title_template = 2131362180;
	public static final int topPanel = 2131362182;
	/**
	 * tx is 2131362198 here and 2131820910 in StringIds.
	 */
	public static final int tx = 2131362198;
	public static final int unchecked = 2131362199;
	public static final int uniform = 2131362200;
	public static final int up = 2131362202;
	public static final int warning = 2131362211;
	/**
	 * wrap_content, at 2131362215, is the highest value in this class.
	 */
	public static final int wrap_content = 2131362215;
}
