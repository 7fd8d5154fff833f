/*
 * Holds named int constants that callers use by name instead of writing the raw numbers. Every
 * field is public static final int with a literal initializer, so each one is a compile-time
 * constant that Java copies into the code of any class using it. A changed value here therefore
 * reaches those classes only after they are recompiled. Declaration order does not follow value
 * order, and the values are not contiguous across the whole list. Only derive one constant from
 * another by arithmetic inside the consecutive runs noted below.
 */
package app.resources;

/**
 * Declared final so it cannot be subclassed; it has no methods, only the implicit constructor, and
 * is meant to be read through its static fields.
 */
public final class StringIds {
	/**
	 * Listed first, but its value 2131820571 is higher than every member of the abc_ run that
	 * follows (2131820544 to 2131820570), so a field's position in this list says nothing about
	 * its numeric order.
	 */
	public static final int about_openconnect = 2131820571;
	/**
	 * The abc_ fields form one consecutive run: this one is 2131820544, each following abc_ field
	 * adds one, and abc_toolbar_collapse_description ends the run at 2131820570, which makes 27
	 * values in all.
	 */
	public static final int abc_action_bar_home_description = 2131820544;
	public static final int abc_action_bar_up_description = 2131820545;
	public static final int abc_action_menu_overflow_description = 2131820546;
	public static final int abc_action_mode_done = 2131820547;
	public static final int abc_activity_chooser_view_see_all = 2131820548;
	public static final int abc_activitychooserview_choose_application = 2131820549;
	public static final int abc_capital_off = 2131820550;
	public static final int abc_capital_on = 2131820551;
	public static final int abc_menu_alt_shortcut_label = 2131820552;
	public static final int abc_menu_ctrl_shortcut_label = 2131820553;
	public static final int abc_menu_delete_shortcut_label = 2131820554;
	public static final int abc_menu_enter_shortcut_label = 2131820555;
	public static final int abc_menu_function_shortcut_label = 2131820556;
	public static final int abc_menu_meta_shortcut_label = 2131820557;
	public static final int abc_menu_shift_shortcut_label = 2131820558;
	public static final int abc_menu_space_shortcut_label = 2131820559;
	public static final int abc_menu_sym_shortcut_label = 2131820560;
	public static final int abc_prepend_shortcut_label = 2131820561;
	public static final int abc_search_hint = 2131820562;
	public static final int abc_searchview_description_clear = 2131820563;
	public static final int abc_searchview_description_query = 2131820564;
	public static final int abc_searchview_description_search = 2131820565;
	public static final int abc_searchview_description_submit = 2131820566;
	public static final int abc_searchview_description_voice = 2131820567;
	public static final int abc_shareactionprovider_share_with = 2131820568;
	public static final int abc_shareactionprovider_share_with_application = 2131820569;
	public static final int abc_toolbar_collapse_description = 2131820570;
	/**
	 * From here the values climb with gaps, for example add is 2131820573 while the closest value
	 * below it is 2131820571, so a number lying between two named fields is not guaranteed to
	 * match any constant in this class.
	 */
	public static final int add = 2131820573;
	public static final int add_new_vpn_hint = 2131820574;
	public static final int add_profile_hostname_prompt = 2131820575;
	public static final int advanced = 2131820580;
	public static final int allow_vpn_changes = 2131820581;
	public static final int allowed_apps = 2131820582;
	public static final int answer_abbrev = 2131820583;
	public static final int app = 2131820584;
	public static final int app_name = 2131820585;
	public static final int authentication = 2131820587;
	public static final int bad_rom_comment_prompt = 2131820589;
	public static final int bad_rom_text = 2131820590;
	public static final int batch_mode = 2131820592;
	/**
	 * The four rate units are far apart: bits_per_second is 2131820593, gbits_per_second
	 * 2131820700, kbits_per_second 2131820732 and mbits_per_second 2131820744, so a unit cannot be
	 * picked by adding an index to a base value.
	 */
	public static final int bits_per_second = 2131820593;
	public static final int button_next = 2131820595;
	public static final int ca_certificate = 2131820596;
	public static final int cancel = 2131820597;
	public static final int cannotparsecert = 2131820598;
	public static final int cant_read_folder = 2131820599;
	/**
	 * cert_warning_always_connect, cert_warning_just_once, cert_warning_message and
	 * cert_warning_title are consecutive, 2131820600 to 2131820603.
	 */
	public static final int cert_warning_always_connect = 2131820600;
	public static final int cert_warning_just_once = 2131820601;
	public static final int cert_warning_message = 2131820602;
	public static final int cert_warning_title = 2131820603;
	public static final int choose_existing_vpn = 2131820608;
	public static final int choose_server = 2131820609;
	public static final int clear = 2131820610;
	public static final int clear_log = 2131820611;
	/**
	 * clear_saved_passwords and clear_saved_passwords_confirm are adjacent values, 2131820613 and
	 * 2131820614, but they are separate constants and using one for the other selects a different
	 * identifier.
	 */
	public static final int clear_saved_passwords = 2131820613;
	public static final int clear_saved_passwords_confirm = 2131820614;
	public static final int clear_token = 2131820616;
	public static final int clearappsdialog = 2131820617;
	public static final int client_certificate_title = 2131820618;
	public static final int configure_the_vpn = 2131820638;
	public static final int connect = 2131820639;
	public static final int connected = 2131820640;
	public static final int connecting_to_server = 2131820642;
	public static final int copied_entry = 2131820644;
	public static final int copy = 2131820645;
	public static final int crash_dialog_comment_prompt = 2131820646;
	public static final int crash_dialog_text = 2131820647;
	public static final int custom_csd_wrapper = 2131820648;
	public static final int dev_id = 2131820651;
	public static final int device_specific = 2131820652;
	public static final int disable_username_caching = 2131820653;
	public static final int disable_username_caching_summary = 2131820654;
	public static final int disable_xml_post = 2131820655;
	public static final int disable_xml_post_summary = 2131820656;
	public static final int disabled = 2131820657;
	public static final int disconnect = 2131820658;
	public static final int disconnecting_vpn = 2131820659;
	public static final int down_speed = 2131820660;
	/**
	 * The four dpd_ fields run consecutively from 2131820662 to 2131820665, override and its
	 * summary first, then value and its message.
	 */
	public static final int dpd_override = 2131820662;
	public static final int dpd_override_summary = 2131820663;
	public static final int dpd_value = 2131820664;
	public static final int dpd_value_message = 2131820665;
	public static final int edit_profile_title = 2131820666;
	public static final int enter_ip_address = 2131820667;
	public static final int enter_password = 2131820668;
	public static final int enter_pin = 2131820669;
	public static final int enter_problem = 2131820670;
	public static final int enter_token_string = 2131820671;
	public static final int enter_username = 2131820672;
	public static final int error_cant_connect = 2131820673;
	/**
	 * The _s and _ss variants are separate constants, each one above the one before (2131820673,
	 * 2131820674, 2131820675), so passing the base constant where a variant is meant selects a
	 * different identifier.
	 */
	public static final int error_cant_connect_s = 2131820674;
	public static final int error_cant_connect_ss = 2131820675;
	public static final int error_connection_failed = 2131820676;
	public static final int error_importing_file = 2131820678;
	public static final int error_invalid_hostname = 2131820679;
	/**
	 * exp_date and exp_date_s are adjacent, 2131820681 and 2131820682, following the same
	 * base-plus-suffix pattern as error_cant_connect.
	 */
	public static final int exp_date = 2131820681;
	public static final int exp_date_s = 2131820682;
	public static final int failed_to_connect_message = 2131820687;
	public static final int failed_to_connect_to_message = 2131820688;
	public static final int faq = 2131820689;
	public static final int faq_hint = 2131820690;
	public static final int feedback_plea = 2131820691;
	public static final int file_explorer_tab = 2131820692;
	public static final int file_icon = 2131820693;
	public static final int file_nothing_selected = 2131820694;
	public static final int file_select = 2131820695;
	public static final int file_too_large = 2131820696;
	public static final int finish = 2131820697;
	public static final int gbits_per_second = 2131820700;
	public static final int generalsettings = 2131820702;
	public static final int getproxy_error = 2131820704;
	public static final int gmt = 2131820705;
	public static final int help_with_translations = 2131820710;
	public static final int hint_password = 2131820712;
	public static final int hint_username = 2131820713;
	public static final int hostname_examples = 2131820714;
	public static final int i_love_it = 2131820715;
	public static final int import_error_message = 2131820717;
	public static final int import_from_file = 2131820718;
	public static final int inline_file_data = 2131820719;
	public static final int inline_file_tab = 2131820720;
	/**
	 * The six intro_ text fields run consecutively and alternate main and sub text per step, so
	 * step n's main text is 2131820722 + 2(n - 1); for n = 3 that gives 2131820726, the value of
	 * intro_3_main_text. intro_screen_scroll_right and intro_screen_skip continue the run at
	 * 2131820728 and 2131820729.
	 */
	public static final int intro_1_main_text = 2131820722;
	public static final int intro_1_sub_text = 2131820723;
	public static final int intro_2_main_text = 2131820724;
	public static final int intro_2_sub_text = 2131820725;
	public static final int intro_3_main_text = 2131820726;
	public static final int intro_3_sub_text = 2131820727;
	public static final int intro_screen_scroll_right = 2131820728;
	public static final int intro_screen_skip = 2131820729;
	public static final int ip_address = 2131820730;
	public static final int ip_address_empty_msg = 2131820731;
	public static final int kbits_per_second = 2131820732;
	public static final int let_s_go = 2131820733;
	public static final int loading = 2131820734;
	public static final int loading_cancel = 2131820735;
	/**
	 * local_ip4 and local_ip6 here are 2131820736 and 2131820737; the fields with the same names
	 * in ViewIds hold different values.
	 */
	public static final int local_ip4 = 2131820736;
	public static final int local_ip6 = 2131820737;
	public static final int location = 2131820738;
	public static final int log = 2131820739;
	public static final int login_title = 2131820740;
	public static final int make_selection_inline = 2131820742;
	public static final int maybe_later = 2131820743;
	public static final int mbits_per_second = 2131820744;
	public static final int menu_add_profile = 2131820745;
	public static final int needs_work = 2131820778;
	public static final int netchange = 2131820779;
	public static final int netchange_summary = 2131820780;
	public static final int netstatus = 2131820781;
	public static final int network_error_msg = 2131820782;
	public static final int new_pin = 2131820783;
	public static final int new_vpn_option = 2131820784;
	public static final int next = 2131820785;
	public static final int next_tokencode = 2131820786;
	public static final int no = 2131820787;
	public static final int no_data = 2131820788;
	public static final int no_external_app_allowed = 2131820789;
	public static final int no_servers = 2131820791;
	public static final int no_servers_message = 2131820792;
	public static final int no_vpn_profiles_defined = 2131820793;
	public static final int not_required = 2131820794;
	public static final int notification_input_needed = 2131820795;
	public static final int notification_msg = 2131820796;
	public static final int notification_touch_here = 2131820797;
	public static final int ok = 2131820798;
	public static final int oneway_bytecount = 2131820800;
	public static final int owner_fix = 2131820801;
	public static final int owner_fix_summary = 2131820802;
	public static final int password = 2131820803;
	public static final int permission_description = 2131820812;
	public static final int privacy_policy = 2131820813;
	public static final int privacy_policy_url = 2131820814;
	public static final int private_key = 2131820815;
	public static final int problem_dialog_comment_prompt = 2131820816;
	public static final int problem_dialog_text = 2131820817;
	/**
	 * profile_label and profile_name are adjacent, 2131820818 and 2131820819.
	 */
	public static final int profile_label = 2131820818;
	public static final int profile_name = 2131820819;
	public static final int prompt = 2131820821;
	public static final int question_abbrev = 2131820822;
	public static final int reconnect = 2131820823;
	public static final int reconnect_to = 2131820824;
	public static final int remote_trust = 2131820825;
	public static final int remote_warning = 2131820826;
	public static final int remove_vpn = 2131820827;
	public static final int remove_vpn_query = 2131820828;
	public static final int replace = 2131820829;
	public static final int replace_cert_message = 2131820830;
	public static final int replace_cert_message_generic = 2131820831;
	public static final int replace_cert_title = 2131820832;
	public static final int report_problem = 2131820833;
	public static final int reported_os = 2131820834;
	public static final int require_pfs = 2131820835;
	public static final int require_pfs_summary = 2131820836;
	/**
	 * StringIds.rx is 2131820837 while ViewIds.rx is 2131362096, so same-named fields in the two
	 * classes are different identifiers and cannot be swapped for each other.
	 */
	public static final int rx = 2131820837;
	public static final int save_password = 2131820845;
	public static final int screenoff_summary = 2131820846;
	public static final int screenoff_title = 2131820847;
	public static final int search_menu_title = 2131820848;
	public static final int securid_encrypted = 2131820849;
	public static final int securid_info = 2131820850;
	public static final int securid_internal_error = 2131820851;
	public static final int securid_none_defined = 2131820852;
	public static final int securid_parse_error = 2131820853;
	public static final int select_file = 2131820854;
	public static final int select_server = 2131820855;
	public static final int send = 2131820857;
	public static final int send_minidump = 2131820858;
	public static final int send_minidump_summary = 2131820859;
	public static final int server = 2131820860;
	public static final int server_address = 2131820861;
	public static final int server_loading_message = 2131820862;
	public static final int server_name = 2131820863;
	public static final int server_state_disconnected = 2131820864;
	public static final int setting_loadtun = 2131820865;
	public static final int setting_loadtun_summary = 2131820866;
	public static final int skip = 2131820867;
	public static final int software_token = 2131820868;
	public static final int speed_waiting = 2131820869;
	public static final int split_tunnel_mode = 2131820870;
	public static final int split_tunnel_networks = 2131820871;
	public static final int split_tunnel_networks_message = 2131820872;
	public static final int state_connected = 2131820874;
	public static final int state_connected_to = 2131820875;
	public static final int state_disconnected = 2131820876;
	/**
	 * status, status_bar_notification_info_overflow and statusline_bytecount are consecutive,
	 * 2131820877 to 2131820879.
	 */
	public static final int status = 2131820877;
	public static final int status_bar_notification_info_overflow = 2131820878;
	public static final int statusline_bytecount = 2131820879;
	public static final int stored = 2131820880;
	public static final int subnet_mask = 2131820881;
	/**
	 * The four timestamp_ fields are consecutive in name order, format 2131820889, long
	 * 2131820890, none 2131820891 and short 2131820892, so the value order does not follow any
	 * length ordering the names suggest.
	 */
	public static final int timestamp_format = 2131820889;
	public static final int timestamp_long = 2131820890;
	public static final int timestamp_none = 2131820891;
	public static final int timestamp_short = 2131820892;
	/**
	 * The token_bad_ fields come in summary and title pairs from 2131820893 to 2131820898, and the
	 * token_ run continues without gaps through token_need_devid, token_need_password, token_sn
	 * and token_string up to 2131820902.
	 */
	public static final int token_bad_devid_summary = 2131820893;
	public static final int token_bad_devid_title = 2131820894;
	public static final int token_bad_password_summary = 2131820895;
	public static final int token_bad_password_title = 2131820896;
	public static final int token_bad_string_summary = 2131820897;
	public static final int token_bad_string_title = 2131820898;
	public static final int token_need_devid = 2131820899;
	public static final int token_need_password = 2131820900;
	public static final int token_sn = 2131820901;
	public static final int token_string = 2131820902;
	/**
	 * token_string_examples_0 to _3 are consecutive, 2131820903 to 2131820906. With single-digit
	 * suffixes the suffix equals the offset from _0, so _0 + 3 = 2131820906, which is _3.
	 */
	public static final int token_string_examples_0 = 2131820903;
	public static final int token_string_examples_1 = 2131820904;
	public static final int token_string_examples_2 = 2131820905;
	public static final int token_string_examples_3 = 2131820906;
	public static final int trace_log = 2131820907;
	public static final int trace_log_summary = 2131820908;
	public static final int trying_connect_to = 2131820909;
	/**
	 * tx is 2131820910 here but 2131362198 in ViewIds, the same split as rx.
	 */
	public static final int tx = 2131820910;
	public static final int unknown = 2131820911;
	public static final int up_speed = 2131820913;
	public static final int uptime = 2131820915;
	public static final int user_certificate = 2131820916;
	public static final int username = 2131820917;
	public static final int using_pin = 2131820921;
	public static final int version = 2131820923;
	public static final int view_log = 2131820924;
	/**
	 * The volume_ fields follow name order, not size order: byte 2131820925, gbyte 2131820926,
	 * kbyte 2131820927, mbyte 2131820928. Adding one to volume_byte lands on volume_gbyte, not
	 * volume_kbyte.
	 */
	public static final int volume_byte = 2131820925;
	public static final int volume_gbyte = 2131820926;
	public static final int volume_kbyte = 2131820927;
	public static final int volume_mbyte = 2131820928;
	public static final int vpn_list_title = 2131820929;
	public static final int vpnbehaviour = 2131820930;
	/**
	 * yes, at 2131820931, is the highest value in this class, while no sits at 2131820787, so the
	 * pair is not adjacent.
	 */
	public static final int yes = 2131820931;
}
