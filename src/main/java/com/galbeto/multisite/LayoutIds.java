/*
 * Holds a table of named int values, one public static final field per name, declared in
 * alphabetical order of the names and numbered in steps of one along that order, from 2130903040
 * up to 2130903403. Most fields are given their value where they are declared. The rest are blank
 * finals that get their value in the static block at the end of the class, which runs once when
 * the class is initialized. The class has no methods and no other state, so callers only read the
 * fields. The two kinds of field give the same numbers but differ in when a caller binds the
 * value: when the caller is compiled for the first kind, at run time for the second.
 */
package com.galbeto.multisite;

/**
 * Final, so it cannot be subclassed. Every member is static, so code reads the values through the
 * class name and never needs an instance.
 */
public final class LayoutIds {
	/**
	 * Start of the numbering. Each later field in declaration order takes the next integer, so
	 * abc_action_bar_up_container is 2130903041 and the last field,
	 * widget_search_params_filter_checktext, is 2130903403. That gives 364 values for 364 fields,
	 * with no gaps and no repeats, whether a field is set here or in the static block.
	 */
	public static final int abc_action_bar_title_item = 2130903040;
	public static final int abc_action_bar_up_container = 2130903041;
	public static final int abc_action_bar_view_list_nav_layout = 2130903042;
	public static final int abc_action_menu_item_layout = 2130903043;
	public static final int abc_action_menu_layout = 2130903044;
	public static final int abc_action_mode_bar = 2130903045;
	public static final int abc_action_mode_close_item_material = 2130903046;
	public static final int abc_activity_chooser_view = 2130903047;
	public static final int abc_activity_chooser_view_list_item = 2130903048;
	public static final int abc_alert_dialog_button_bar_material = 2130903049;
	public static final int abc_alert_dialog_material = 2130903050;
	public static final int abc_dialog_title_material = 2130903051;
	public static final int abc_expanded_menu_layout = 2130903052;
	public static final int abc_list_menu_item_checkbox = 2130903053;
	public static final int abc_list_menu_item_icon = 2130903054;
	public static final int abc_list_menu_item_layout = 2130903055;
	public static final int abc_list_menu_item_radio = 2130903056;
	public static final int abc_popup_menu_header_item_layout = 2130903057;
	public static final int abc_popup_menu_item_layout = 2130903058;
	public static final int abc_screen_content_include = 2130903059;
	public static final int abc_screen_simple = 2130903060;
	public static final int abc_screen_simple_overlay_action_mode = 2130903061;
	public static final int abc_screen_toolbar = 2130903062;
	public static final int abc_search_dropdown_item_icons_2line = 2130903063;
	public static final int abc_search_view = 2130903064;
	public static final int abc_select_dialog_material = 2130903065;
	/**
	 * Fields with an initializer like this one are constant variables. A class that reads
	 * action_bar_menu has 2130903066 inlined when that class is compiled. If the value here
	 * changes, the reader keeps the old number until it is recompiled too. Reading such a field
	 * also does not trigger this class's static block.
	 */
	public static final int action_bar_menu = 2130903066;
	public static final int action_button_select_all = 2130903067;
	/**
	 * Blank final with no initializer here. The static block must assign it exactly once or the
	 * class does not compile. The static block gives it 2130903068, which fills the slot between
	 * action_button_select_all at 2130903067 and activity_fragment_container at 2130903069.
	 */
	public static final int activity_auth;
	public static final int activity_fragment_container = 2130903069;
	public static final int activity_image_crop = 2130903070;
	public static final int activity_inapp_payment;
	public static final int activity_main = 2130903072;
	/**
	 * Two blank finals in a row. The static block gives them 2130903073 and 2130903074, between
	 * activity_main at 2130903072 and banner_buy_features at 2130903075, so the run of values
	 * stays unbroken.
	 */
	public static final int activity_payment;
	public static final int activity_payment_new;
	public static final int banner_buy_features = 2130903075;
	public static final int banner_buy_features_bn = 2130903076;
	public static final int banner_like_or_not;
	public static final int banner_membership = 2130903078;
	public static final int banner_membership_bn = 2130903079;
	public static final int banner_membership_profile;
	public static final int banner_user_profile_looking_for = 2130903081;
	public static final int button_navigation = 2130903082;
	public static final int button_navigation_like_or_not = 2130903083;
	public static final int chat_mp4_msg_layout;
	public static final int com_facebook_activity_layout = 2130903085;
	public static final int com_facebook_device_auth_dialog_fragment = 2130903086;
	public static final int com_facebook_login_fragment = 2130903087;
	public static final int com_facebook_smart_device_dialog_fragment = 2130903088;
	public static final int com_facebook_tooltip_bubble = 2130903089;
	public static final int communication_payment_layer = 2130903090;
	public static final int communication_payment_layer_ms;
	public static final int communication_payment_layer_photo_send = 2130903092;
	public static final int connector_who_liked_me_empty_layouts_view = 2130903093;
	public static final int design_bottom_navigation_item = 2130903094;
	public static final int design_bottom_sheet_dialog = 2130903095;
	public static final int design_layout_snackbar = 2130903096;
	public static final int design_layout_snackbar_include = 2130903097;
	public static final int design_layout_tab_icon = 2130903098;
	public static final int design_layout_tab_text = 2130903099;
	public static final int design_menu_item_action_area = 2130903100;
	public static final int design_navigation_item = 2130903101;
	public static final int design_navigation_item_header = 2130903102;
	public static final int design_navigation_item_separator = 2130903103;
	public static final int design_navigation_item_subheader = 2130903104;
	public static final int design_navigation_menu = 2130903105;
	public static final int design_navigation_menu_item = 2130903106;
	public static final int design_text_input_password_icon = 2130903107;
	/**
	 * Eight blank finals, dialog_age_picker through dialog_edit_description, take 2130903108 to
	 * 2130903115 in the static block. That closes the gap after design_text_input_password_icon at
	 * 2130903107 and before dialog_funnel_screenname at 2130903116.
	 */
	public static final int dialog_age_picker;
	public static final int dialog_age_range;
	public static final int dialog_audience_ad;
	public static final int dialog_choose_payment_method;
	public static final int dialog_date_picker;
	public static final int dialog_default;
	public static final int dialog_discount;
	public static final int dialog_edit_description;
	public static final int dialog_funnel_screenname = 2130903116;
	public static final int dialog_gender_selection = 2130903117;
	public static final int dialog_go_to_features = 2130903118;
	public static final int dialog_group_chat_banner;
	public static final int dialog_incognito;
	public static final int dialog_instagram_auth = 2130903121;
	public static final int dialog_mutual_like = 2130903122;
	public static final int dialog_profile_properties = 2130903123;
	public static final int dialog_promo_code;
	public static final int dialog_remarketing = 2130903125;
	public static final int dialog_reported_profile;
	public static final int dialog_send_flirtbomb = 2130903127;
	public static final int dialog_send_flirtcast;
	public static final int dialog_tutorial = 2130903129;
	public static final int dialog_womens_free_membership = 2130903130;
	public static final int empty_view_billing_history = 2130903131;
	public static final int empty_view_search_result_no_matches = 2130903132;
	public static final int exo_playback_control_view = 2130903133;
	public static final int exo_simple_player_view = 2130903134;
	public static final int favorites_empty_view = 2130903135;
	public static final int fb_upload_photo_album_name = 2130903136;
	public static final int fb_upload_photo_grid_item = 2130903137;
	public static final int footer_payment_banner;
	public static final int footer_remarketing_banner_view = 2130903139;
	public static final int footer_report_user;
	public static final int fragment_activities = 2130903141;
	public static final int fragment_activities_list = 2130903142;
	/**
	 * Nine consecutive blank finals, fragment_app_offer through fragment_change_screenname, are
	 * assigned 2130903143 to 2130903151. fragment_chat, right after them, is initialized here with
	 * 2130903152.
	 */
	public static final int fragment_app_offer;
	public static final int fragment_auth;
	public static final int fragment_auth_bn;
	public static final int fragment_black_list;
	public static final int fragment_card_like_or_not;
	public static final int fragment_change_email;
	public static final int fragment_change_location;
	public static final int fragment_change_password;
	public static final int fragment_change_screenname;
	/**
	 * As a constant variable, fragment_chat can be a case label in a switch. The blank finals
	 * cannot, because a case label must be a constant expression. A switch that must also match,
	 * say, fragment_communications (2130903155) needs an if/else comparison for that value
	 * instead.
	 */
	public static final int fragment_chat = 2130903152;
	public static final int fragment_choose_payment_method = 2130903153;
	public static final int fragment_communication_lists = 2130903154;
	/**
	 * Seven blank finals in a row take 2130903155 to 2130903161. They sit between
	 * fragment_communication_lists at 2130903154 and fragment_favorites at 2130903162.
	 */
	public static final int fragment_communications;
	public static final int fragment_communications_active_chat;
	public static final int fragment_communications_active_chat_photos;
	public static final int fragment_communications_chat_rooms;
	public static final int fragment_communications_private_list;
	public static final int fragment_communications_users_list;
	public static final int fragment_contact_us;
	public static final int fragment_favorites = 2130903162;
	public static final int fragment_favorites_container = 2130903163;
	public static final int fragment_host;
	/**
	 * The two kinds of field alternate through this stretch.
	 * fragment_inapp_payment_process_free_to_communicate_fragment (2130903168) and
	 * fragment_inapp_payment_process_vip_fragment (2130903171) are set here. Their neighbours at
	 * 2130903165 to 2130903167, 2130903169 to 2130903170 and 2130903172 to 2130903174 are assigned
	 * in the static block.
	 */
	public static final int fragment_inapp_payment_fail_fragment;
	public static final int fragment_inapp_payment_process_exclusive_fragment;
	public static final int fragment_inapp_payment_process_features_fragment;
	public static final int fragment_inapp_payment_process_free_to_communicate_fragment = 2130903168;
	public static final int fragment_inapp_payment_process_funnel_offer;
	public static final int fragment_inapp_payment_process_standard_fragment;
	public static final int fragment_inapp_payment_process_vip_fragment = 2130903171;
	public static final int fragment_inapp_payment_success_fragment;
	public static final int fragment_incognito;
	public static final int fragment_like_or_not;
	public static final int fragment_like_users = 2130903175;
	public static final int fragment_list = 2130903176;
	/**
	 * fragment_login and fragment_login_bn receive 2130903177 and 2130903178 in the static block.
	 * fragment_markers, set here, continues with 2130903179.
	 */
	public static final int fragment_login;
	public static final int fragment_login_bn;
	public static final int fragment_markers = 2130903179;
	public static final int fragment_matches;
	public static final int fragment_matches_content;
	public static final int fragment_membership;
	public static final int fragment_membership_la = 2130903183;
	public static final int fragment_membeship_new;
	public static final int fragment_notification_settings_list = 2130903185;
	public static final int fragment_one_step_registration = 2130903186;
	public static final int fragment_own_photos_pager;
	public static final int fragment_own_profile_cpd;
	public static final int fragment_own_profile_fd = 2130903189;
	public static final int fragment_own_properties = 2130903190;
	public static final int fragment_own_properties_ufd;
	public static final int fragment_payment_web = 2130903192;
	public static final int fragment_photos_grid = 2130903193;
	public static final int fragment_photos_grid_fd = 2130903194;
	public static final int fragment_push_notification_settings;
	public static final int fragment_quiz_answers;
	public static final int fragment_quiz_invites = 2130903197;
	/**
	 * Fifteen blank finals, fragment_quizes through fragment_start, take 2130903198 to 2130903212.
	 * This is the longest run set in the static block, bounded by fragment_quiz_invites at
	 * 2130903197 and fragment_start_la at 2130903213.
	 */
	public static final int fragment_quizes;
	public static final int fragment_registration_bn;
	public static final int fragment_report_user;
	public static final int fragment_retrieve_password;
	public static final int fragment_retrieve_password_bn;
	public static final int fragment_safe_mode;
	public static final int fragment_search_criterias;
	public static final int fragment_search_main;
	public static final int fragment_search_params_advanced;
	public static final int fragment_search_params_location;
	public static final int fragment_search_result_grid;
	public static final int fragment_search_results_list;
	public static final int fragment_settings;
	public static final int fragment_settings_list;
	public static final int fragment_start;
	public static final int fragment_start_la = 2130903213;
	public static final int fragment_terms_and_conditions;
	public static final int fragment_tutorial_pane = 2130903215;
	public static final int fragment_upload_photo_from_fb;
	public static final int fragment_upload_photo_from_instagram;
	public static final int fragment_user_basic_fd = 2130903218;
	public static final int fragment_user_basics_fd = 2130903219;
	public static final int fragment_user_info;
	public static final int fragment_user_info_ms;
	public static final int fragment_user_photos_pager = 2130903222;
	public static final int fragment_user_profile_cpd;
	public static final int fragment_user_profile_fd = 2130903224;
	public static final int fragment_who_liked_me;
	public static final int gallery_item_chat_photo;
	public static final int gallery_item_user_photo = 2130903227;
	public static final int grid_item_favorites_fb_ad_rep = 2130903228;
	public static final int grid_item_search_fb_ad;
	public static final int grid_item_search_fb_ad_big = 2130903230;
	public static final int grid_item_search_fb_ad_small;
	public static final int grid_item_search_result = 2130903232;
	public static final int grid_item_search_result_split = 2130903233;
	public static final int grid_item_square_photo = 2130903234;
	public static final int grid_item_user_photo = 2130903235;
	public static final int grid_item_who_liked_me;
	public static final int header_photos_grid = 2130903237;
	public static final int horizontal_advanced_section = 2130903238;
	public static final int instagram_upload_photo_grid_item = 2130903239;
	public static final int item_activity_feature_banner;
	public static final int item_list_profile_property = 2130903241;
	public static final int item_list_search_user_photo = 2130903242;
	public static final int item_recent_photo = 2130903243;
	public static final int item_search_feature_banner;
	/**
	 * Four blank finals, 2130903245 to 2130903248, follow item_recent_photo at 2130903243 and
	 * item_search_feature_banner at 2130903244.
	 */
	public static final int item_spinner_drop_down;
	public static final int item_spinner_flirtcast;
	public static final int item_user_profile_photo_with_blurred_payment_layer;
	public static final int item_user_profile_photo_with_payment_layer;
	public static final int layout_add_photo = 2130903249;
	public static final int layout_card_adapter_item;
	public static final int layout_like_or_not_adapter_item;
	public static final int layout_own_basics_empty_view_fd = 2130903252;
	public static final int layout_payment_banner_like_or_not;
	public static final int layout_tutorial;
	public static final int layout_user_basics_empty_view_fd = 2130903255;
	/**
	 * Another run of four blank finals, 2130903256 to 2130903259, ends just before
	 * list_item_activities_fb_ad_rep, which is initialized here with 2130903260.
	 */
	public static final int left_menu_header;
	public static final int like_or_not_viewpager_photo;
	public static final int list_item_activities;
	public static final int list_item_activities_fb_ad;
	public static final int list_item_activities_fb_ad_rep = 2130903260;
	public static final int list_item_advanced_search_item;
	public static final int list_item_advanced_search_title;
	public static final int list_item_communications_chat_room;
	public static final int list_item_communications_image_message = 2130903264;
	public static final int list_item_communications_image_message_self = 2130903265;
	public static final int list_item_communications_message = 2130903266;
	public static final int list_item_communications_message_self = 2130903267;
	public static final int list_item_communications_message_self_with_mp4;
	public static final int list_item_communications_message_sticker = 2130903269;
	public static final int list_item_communications_message_sticker_self = 2130903270;
	public static final int list_item_communications_message_with_mp4;
	public static final int list_item_communications_private_chats;
	public static final int list_item_favorites = 2130903273;
	public static final int list_item_matches;
	public static final int list_item_multiple_choice = 2130903275;
	public static final int list_item_own_profile_header = 2130903276;
	public static final int list_item_push_notification_setting;
	public static final int list_item_report_reason = 2130903278;
	public static final int list_item_search_body_fd = 2130903279;
	public static final int list_item_search_fb_ad;
	public static final int list_item_search_fb_ad_header = 2130903281;
	public static final int list_item_setting_notification = 2130903282;
	public static final int list_item_settings;
	public static final int list_item_text;
	public static final int login_variant_dropdown_row = 2130903285;
	public static final int login_variant_row = 2130903286;
	public static final int looking_for_remarketing_banner_container = 2130903287;
	public static final int matches_empty_view = 2130903288;
	public static final int message_date = 2130903289;
	public static final int message_status_promotion = 2130903290;
	public static final int messenger_button_send_blue_large = 2130903291;
	public static final int messenger_button_send_blue_round = 2130903292;
	public static final int messenger_button_send_blue_small = 2130903293;
	public static final int messenger_button_send_white_large = 2130903294;
	public static final int messenger_button_send_white_round = 2130903295;
	public static final int messenger_button_send_white_small = 2130903296;
	public static final int notification_action = 2130903297;
	public static final int notification_action_tombstone = 2130903298;
	public static final int notification_base = 2130903299;
	public static final int notification_container = 2130903300;
	public static final int notification_media_action = 2130903301;
	public static final int notification_media_cancel_action = 2130903302;
	/**
	 * A single blank final inside a long run of initialized fields. The static block gives it
	 * 2130903303, between notification_media_cancel_action at 2130903302 and
	 * notification_template_big_media at 2130903304.
	 */
	public static final int notification_statusbar;
	public static final int notification_template_big_media = 2130903304;
	public static final int notification_template_big_media_custom = 2130903305;
	public static final int notification_template_big_media_narrow = 2130903306;
	public static final int notification_template_big_media_narrow_custom = 2130903307;
	public static final int notification_template_custom_big = 2130903308;
	public static final int notification_template_icon_group = 2130903309;
	public static final int notification_template_lines_media = 2130903310;
	public static final int notification_template_media = 2130903311;
	public static final int notification_template_media_custom = 2130903312;
	public static final int notification_template_part_chronometer = 2130903313;
	public static final int notification_template_part_time = 2130903314;
	public static final int payment_benefits_page;
	public static final int photo_upload_motivation_layer;
	public static final int properties_list_header_bn = 2130903317;
	public static final int quiz_answer_both;
	public static final int quiz_answer_my;
	public static final int quiz_answer_stats = 2130903320;
	/**
	 * Five blank finals, quiz_card_congrats_layout through quiz_widget, take 2130903321 to
	 * 2130903325. quiz_answer_both and quiz_answer_my above them take 2130903318 and 2130903319,
	 * around quiz_answer_stats at 2130903320.
	 */
	public static final int quiz_card_congrats_layout;
	public static final int quiz_card_layout;
	public static final int quiz_fullscreen_banner;
	public static final int quiz_list;
	public static final int quiz_widget;
	public static final int reported_user_info = 2130903326;
	public static final int reported_user_layer = 2130903327;
	public static final int row_payment_history = 2130903328;
	public static final int row_payment_subscription = 2130903329;
	public static final int safemode_in_search_layout;
	public static final int search_list_item_header = 2130903331;
	public static final int search_params_city_variant_row = 2130903332;
	public static final int section_advanced_search_buttons = 2130903333;
	public static final int section_dialog_buttons = 2130903334;
	public static final int section_fab_upload_photo;
	public static final int section_gender_selector = 2130903336;
	public static final int section_gender_selector_material = 2130903337;
	public static final int section_inapp_feature;
	public static final int section_inapp_membership;
	public static final int section_inapp_trial_counter = 2130903340;
	public static final int section_left_menu;
	public static final int section_like_or_not_payment_motivation;
	public static final int section_loading_view = 2130903343;
	public static final int section_login = 2130903344;
	public static final int section_login_input = 2130903345;
	public static final int section_login_input_material = 2130903346;
	public static final int section_matches_user_photo = 2130903347;
	public static final int section_membership;
	public static final int section_membership_new;
	public static final int section_message_round_user_avatar = 2130903350;
	public static final int section_message_user_avatar = 2130903351;
	public static final int section_private_chat_list_back_view = 2130903352;
	public static final int section_private_chat_list_front_view;
	public static final int section_reg_social = 2130903354;
	public static final int section_reg_social_bn = 2130903355;
	public static final int section_safe_mode;
	public static final int section_search_gender_selector;
	public static final int section_search_params_location;
	public static final int section_search_params_location_material = 2130903359;
	public static final int section_search_user_actions = 2130903360;
	public static final int section_search_user_actions_split = 2130903361;
	public static final int section_send_photo_menu = 2130903362;
	public static final int section_sender_simple;
	public static final int section_sent_photo_blocked = 2130903364;
	public static final int section_sent_photo_image = 2130903365;
	public static final int section_sent_photo_reported = 2130903366;
	public static final int section_sent_photo_tap_to_open = 2130903367;
	public static final int section_sent_photo_up_to_view = 2130903368;
	public static final int section_smiles_stickers_pager = 2130903369;
	public static final int section_stickers_grid = 2130903370;
	public static final int section_tutorial_step = 2130903371;
	public static final int section_up_to_send_photo_banner = 2130903372;
	public static final int section_upload_photo_buttons_bn;
	public static final int section_user_photos_list = 2130903374;
	public static final int section_viewpager_photo = 2130903375;
	public static final int section_who_liked_me_banner;
	public static final int select_dialog_item_material = 2130903377;
	public static final int select_dialog_multichoice_material = 2130903378;
	public static final int select_dialog_singlechoice_material = 2130903379;
	public static final int send_flirtcast = 2130903380;
	public static final int side_menu_item;
	public static final int side_menu_item_grid = 2130903382;
	public static final int spinner_item_search;
	public static final int start_animate_container = 2130903384;
	public static final int start_animate_container_bn = 2130903385;
	public static final int support_simple_spinner_dropdown_item = 2130903386;
	public static final int tab_view_layout = 2130903387;
	public static final int toolbar_default_view = 2130903388;
	public static final int tutorial_tab_view_layout = 2130903389;
	public static final int user_base_photo_layout = 2130903390;
	public static final int user_profile_badges = 2130903391;
	public static final int user_rounded_photo_layout = 2130903392;
	public static final int user_zoomable_photo_layout = 2130903393;
	public static final int view_facebook_register_button = 2130903394;
	public static final int view_forgot_link = 2130903395;
	public static final int view_stickers_grid = 2130903396;
	public static final int who_liked_me_empty_not_paid_view = 2130903397;
	public static final int who_liked_me_empty_view = 2130903398;
	public static final int widget_horizontal_photos_list_single_focus = 2130903399;
	/**
	 * The last three blank finals, 2130903400 to 2130903402, sit just before the final field.
	 */
	public static final int widget_like_or_not_actions;
	public static final int widget_like_or_not_card_actions;
	public static final int widget_search_list_single_photo;
	/**
	 * Highest value in the table, 2130903403. Every value lies between 2130903040 and this number.
	 * All are positive and well below Integer.MAX_VALUE (2147483647), so the int type holds every
	 * one of them.
	 */
	public static final int widget_search_params_filter_checktext = 2130903403;

	// Assigned at class initialization so these are not compile-time constants
	static {
		// Runs once, when the class is first initialized, for example on the first read of a blank
		// final from another class. Until then the blank finals exist only as fields of an
		// uninitialized class. The assignments follow declaration order, and none reads another
		// field, so their order here does not change any result.
		activity_auth = 2130903068;
		activity_inapp_payment = 2130903071;
		activity_payment = 2130903073;
		activity_payment_new = 2130903074;
		banner_like_or_not = 2130903077;
		banner_membership_profile = 2130903080;
		chat_mp4_msg_layout = 2130903084;
		communication_payment_layer_ms = 2130903091;
		// dialog_age_picker through dialog_edit_description get eight consecutive values here,
		// 2130903108 to 2130903115, matching their declaration order.
		dialog_age_picker = 2130903108;
		dialog_age_range = 2130903109;
		dialog_audience_ad = 2130903110;
		dialog_choose_payment_method = 2130903111;
		dialog_date_picker = 2130903112;
		dialog_default = 2130903113;
		dialog_discount = 2130903114;
		dialog_edit_description = 2130903115;
		dialog_group_chat_banner = 2130903119;
		dialog_incognito = 2130903120;
		dialog_promo_code = 2130903124;
		dialog_reported_profile = 2130903126;
		dialog_send_flirtcast = 2130903128;
		footer_payment_banner = 2130903138;
		footer_report_user = 2130903140;
		fragment_app_offer = 2130903143;
		fragment_auth = 2130903144;
		fragment_auth_bn = 2130903145;
		fragment_black_list = 2130903146;
		fragment_card_like_or_not = 2130903147;
		fragment_change_email = 2130903148;
		fragment_change_location = 2130903149;
		fragment_change_password = 2130903150;
		fragment_change_screenname = 2130903151;
		fragment_communications = 2130903155;
		fragment_communications_active_chat = 2130903156;
		fragment_communications_active_chat_photos = 2130903157;
		fragment_communications_chat_rooms = 2130903158;
		fragment_communications_private_list = 2130903159;
		fragment_communications_users_list = 2130903160;
		fragment_contact_us = 2130903161;
		fragment_host = 2130903164;
		fragment_inapp_payment_fail_fragment = 2130903165;
		fragment_inapp_payment_process_exclusive_fragment = 2130903166;
		fragment_inapp_payment_process_features_fragment = 2130903167;
		fragment_inapp_payment_process_funnel_offer = 2130903169;
		fragment_inapp_payment_process_standard_fragment = 2130903170;
		fragment_inapp_payment_success_fragment = 2130903172;
		fragment_incognito = 2130903173;
		fragment_like_or_not = 2130903174;
		fragment_login = 2130903177;
		fragment_login_bn = 2130903178;
		fragment_matches = 2130903180;
		fragment_matches_content = 2130903181;
		fragment_membership = 2130903182;
		fragment_membeship_new = 2130903184;
		fragment_own_photos_pager = 2130903187;
		fragment_own_profile_cpd = 2130903188;
		fragment_own_properties_ufd = 2130903191;
		fragment_push_notification_settings = 2130903195;
		fragment_quiz_answers = 2130903196;
		fragment_quizes = 2130903198;
		fragment_registration_bn = 2130903199;
		fragment_report_user = 2130903200;
		fragment_retrieve_password = 2130903201;
		fragment_retrieve_password_bn = 2130903202;
		fragment_safe_mode = 2130903203;
		fragment_search_criterias = 2130903204;
		fragment_search_main = 2130903205;
		fragment_search_params_advanced = 2130903206;
		fragment_search_params_location = 2130903207;
		fragment_search_result_grid = 2130903208;
		fragment_search_results_list = 2130903209;
		fragment_settings = 2130903210;
		fragment_settings_list = 2130903211;
		// fragment_start gets 2130903212 here. The next field, fragment_start_la, is already
		// 2130903213 at its declaration, so both kinds of field share one unbroken sequence.
		fragment_start = 2130903212;
		fragment_terms_and_conditions = 2130903214;
		fragment_upload_photo_from_fb = 2130903216;
		fragment_upload_photo_from_instagram = 2130903217;
		fragment_user_info = 2130903220;
		fragment_user_info_ms = 2130903221;
		fragment_user_profile_cpd = 2130903223;
		fragment_who_liked_me = 2130903225;
		gallery_item_chat_photo = 2130903226;
		grid_item_search_fb_ad = 2130903229;
		grid_item_search_fb_ad_small = 2130903231;
		grid_item_who_liked_me = 2130903236;
		item_activity_feature_banner = 2130903240;
		item_search_feature_banner = 2130903244;
		item_spinner_drop_down = 2130903245;
		item_spinner_flirtcast = 2130903246;
		item_user_profile_photo_with_blurred_payment_layer = 2130903247;
		item_user_profile_photo_with_payment_layer = 2130903248;
		layout_card_adapter_item = 2130903250;
		layout_like_or_not_adapter_item = 2130903251;
		layout_payment_banner_like_or_not = 2130903253;
		layout_tutorial = 2130903254;
		left_menu_header = 2130903256;
		like_or_not_viewpager_photo = 2130903257;
		list_item_activities = 2130903258;
		list_item_activities_fb_ad = 2130903259;
		list_item_advanced_search_item = 2130903261;
		list_item_advanced_search_title = 2130903262;
		list_item_communications_chat_room = 2130903263;
		list_item_communications_message_self_with_mp4 = 2130903268;
		list_item_communications_message_with_mp4 = 2130903271;
		list_item_communications_private_chats = 2130903272;
		list_item_matches = 2130903274;
		list_item_push_notification_setting = 2130903277;
		list_item_search_fb_ad = 2130903280;
		list_item_settings = 2130903283;
		list_item_text = 2130903284;
		// notification_statusbar is the only blank final among the notification fields. Its
		// 2130903303 sits between two values set at declaration.
		notification_statusbar = 2130903303;
		payment_benefits_page = 2130903315;
		photo_upload_motivation_layer = 2130903316;
		quiz_answer_both = 2130903318;
		quiz_answer_my = 2130903319;
		quiz_card_congrats_layout = 2130903321;
		quiz_card_layout = 2130903322;
		quiz_fullscreen_banner = 2130903323;
		quiz_list = 2130903324;
		quiz_widget = 2130903325;
		safemode_in_search_layout = 2130903330;
		section_fab_upload_photo = 2130903335;
		section_inapp_feature = 2130903338;
		section_inapp_membership = 2130903339;
		section_left_menu = 2130903341;
		section_like_or_not_payment_motivation = 2130903342;
		section_membership = 2130903348;
		section_membership_new = 2130903349;
		section_private_chat_list_front_view = 2130903353;
		section_safe_mode = 2130903356;
		section_search_gender_selector = 2130903357;
		section_search_params_location = 2130903358;
		section_sender_simple = 2130903363;
		section_upload_photo_buttons_bn = 2130903373;
		section_who_liked_me_banner = 2130903376;
		side_menu_item = 2130903381;
		spinner_item_search = 2130903383;
		// The last three assignments, 2130903400 to 2130903402. Once the block ends, every blank
		// final has its value, and reads from other classes see these numbers.
		widget_like_or_not_actions = 2130903400;
		widget_like_or_not_card_actions = 2130903401;
		widget_search_list_single_photo = 2130903402;
	}
}
