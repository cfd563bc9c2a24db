/*
 * Holds one int constant per named color resource, so code can refer to a color by a compile-time
 * name instead of a raw number. Every value has the same upper half, 0x7f06, and only the lower
 * half changes from one name to the next. The constants are declared in character-code order of
 * their names, and their values rise strictly in that same order, so no two names share a value.
 * Nothing here is computed at run time, and no method reads or writes the fields after class
 * loading.
 */
package com.garnenix.keeplive;

/**
 * The class only holds static final int fields with literal initializers, so each one is a
 * compile-time constant under Java rules. Any class that reads one gets the number copied into its
 * own compiled code, so a changed value here takes effect there only after that class is compiled
 * again. The same rule lets these names serve as case labels in a switch, and the strict rise in
 * values means no two such labels can clash.
 */
public final class R$color {
  /**
   * Comparing and storing these fields works on the int alone, so code that needs the name must
   * keep it separately; for example AD_OPEN is just 0x7f060000 once read.
   */
  public static final int AD_OPEN = 0x7f060000;

  public static final int C9CCD1 = 0x7f060001;

  public static final int C9CCD1_70 = 0x7f060002;

  /**
   * Java identifiers are case-sensitive, so CL_2 here (0x7f060003) and cl_2 further down
   * (0x7f06009a) are two separate fields with different values; picking the wrong case still
   * compiles and yields the other number.
   */
  public static final int CL_2 = 0x7f060003;

  public static final int CM = 0x7f060004;

  public static final int CO_B = 0x7f060005;

  public static final int CO_B1 = 0x7f060006;

  public static final int CO_B2 = 0x7f060007;

  public static final int CO_B3 = 0x7f060008;

  public static final int CO_B4 = 0x7f060009;

  public static final int CO_B5 = 0x7f06000a;

  public static final int CO_BT1_no = 0x7f06000b;

  public static final int CO_BT1_normal = 0x7f06000c;

  public static final int CO_BT1_select = 0x7f06000d;

  public static final int CO_H1 = 0x7f06000e;

  public static final int CO_H2 = 0x7f06000f;

  public static final int CO_H3 = 0x7f060010;

  public static final int CO_IMAGE_COVER = 0x7f060011;

  public static final int CO_L1 = 0x7f060012;

  public static final int CO_L2 = 0x7f060013;

  public static final int CO_L3 = 0x7f060014;

  public static final int CO_LINK = 0x7f060015;

  public static final int CO_M = 0x7f060016;

  public static final int CO_M1 = 0x7f060017;

  public static final int CO_M_5 = 0x7f060018;

  public static final int CO_T0 = 0x7f060019;

  public static final int CO_T1 = 0x7f06001a;

  public static final int CO_T2 = 0x7f06001b;

  public static final int CO_T3 = 0x7f06001c;

  public static final int CO_T4 = 0x7f06001d;

  public static final int CO_T5 = 0x7f06001e;

  public static final int CO_T6 = 0x7f06001f;

  public static final int CO_T7 = 0x7f060020;

  /**
   * The names that start with a lowercase letter come after every name that starts with an
   * uppercase letter because uppercase letters have lower character codes; the value carries on
   * from CO_T7 at 0x7f060020 to 0x7f060021 here.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f060021;

  public static final int abc_background_cache_hint_selector_material_light = 0x7f060022;

  public static final int abc_btn_colored_borderless_text_material = 0x7f060023;

  public static final int abc_btn_colored_text_material = 0x7f060024;

  public static final int abc_color_highlight_material = 0x7f060025;

  public static final int abc_hint_foreground_material_dark = 0x7f060028;

  public static final int abc_hint_foreground_material_light = 0x7f060029;

  public static final int abc_primary_text_disable_only_material_dark = 0x7f06002a;

  public static final int abc_primary_text_disable_only_material_light = 0x7f06002b;

  public static final int abc_primary_text_material_dark = 0x7f06002c;

  public static final int abc_primary_text_material_light = 0x7f06002d;

  public static final int abc_search_url_text = 0x7f06002e;

  public static final int abc_search_url_text_normal = 0x7f06002f;

  public static final int abc_search_url_text_pressed = 0x7f060030;

  public static final int abc_search_url_text_selected = 0x7f060031;

  public static final int abc_secondary_text_material_dark = 0x7f060032;

  public static final int abc_secondary_text_material_light = 0x7f060033;

  public static final int abc_tint_btn_checkable = 0x7f060034;

  public static final int abc_tint_default = 0x7f060035;

  public static final int abc_tint_edittext = 0x7f060036;

  public static final int abc_tint_seek_thumb = 0x7f060037;

  public static final int abc_tint_spinner = 0x7f060038;

  public static final int abc_tint_switch_track = 0x7f060039;

  public static final int accent_material_dark = 0x7f06003a;

  public static final int accent_material_light = 0x7f06003b;

  public static final int alert_bg_cover = 0x7f06003c;

  public static final int androidx_core_ripple_material_light = 0x7f06003d;

  public static final int androidx_core_secondary_text_default_material_light = 0x7f06003e;

  public static final int back_20 = 0x7f06003f;

  public static final int background_floating_material_dark = 0x7f060040;

  public static final int background_floating_material_light = 0x7f060041;

  public static final int background_material_dark = 0x7f060042;

  public static final int background_material_light = 0x7f060043;

  public static final int bag_coin_desc = 0x7f060044;

  public static final int banner_mask_shape_end = 0x7f060045;

  public static final int banner_mask_shape_start = 0x7f060046;

  public static final int bg_audio_edit_color = 0x7f060047;

  public static final int bg_banner = 0x7f060048;

  public static final int bg_btn_follow_no = 0x7f060049;

  public static final int bg_btn_follow_yes = 0x7f06004a;

  public static final int bg_btn_next_no = 0x7f06004b;

  public static final int bg_btn_next_yes = 0x7f06004c;

  public static final int bg_collect_tab_btn_background = 0x7f06004d;

  public static final int bg_collect_tab_btn_click = 0x7f06004e;

  public static final int bg_comment = 0x7f06004f;

  public static final int bg_comment_dialog = 0x7f060050;

  public static final int bg_edit_sign_input_bg = 0x7f060051;

  public static final int bg_percent_progress_solid = 0x7f060052;

  public static final int bg_publisger_topic_name_solid = 0x7f060053;

  public static final int bg_push_permission_dialog_solid = 0x7f060054;

  public static final int bg_red_circle_solid = 0x7f060055;

  public static final int bg_red_circle_t_solid = 0x7f060056;

  public static final int bg_region_search = 0x7f060057;

  public static final int bg_review_point_b_color = 0x7f060058;

  public static final int bg_review_point_bg_color = 0x7f060059;

  public static final int bg_review_point_g_color = 0x7f06005a;

  public static final int bg_review_point_o_color = 0x7f06005b;

  public static final int bg_review_point_p_color = 0x7f06005c;

  public static final int bg_round_grey_90_color = 0x7f06005d;

  public static final int bg_round_grey_border_color = 0x7f06005e;

  public static final int bg_share_screen_shadow_end = 0x7f06005f;

  public static final int bg_share_screen_shadow_start = 0x7f060060;

  public static final int bg_upload_redpoint_color = 0x7f060061;

  public static final int bg_voice_record = 0x7f060062;

  public static final int bg_volume_seek_bar_center = 0x7f060063;

  public static final int bg_volume_seek_bar_end = 0x7f060064;

  public static final int bg_volume_seek_bar_start = 0x7f060065;

  /**
   * The black_ names with a numeric suffix follow the plain black entry, and their values rise by
   * one each, from 0x7f060067 for black_01 to 0x7f060077 for black_90.
   */
  public static final int black = 0x7f060066;

  public static final int black_01 = 0x7f060067;

  public static final int black_03 = 0x7f060068;

  public static final int black_04 = 0x7f060069;

  public static final int black_05 = 0x7f06006a;

  public static final int black_08 = 0x7f06006b;

  public static final int black_10 = 0x7f06006c;

  public static final int black_11 = 0x7f06006d;

  public static final int black_15 = 0x7f06006e;

  public static final int black_20 = 0x7f06006f;

  public static final int black_30 = 0x7f060070;

  public static final int black_40 = 0x7f060071;

  public static final int black_50 = 0x7f060072;

  public static final int black_60 = 0x7f060073;

  public static final int black_70 = 0x7f060074;

  public static final int black_80 = 0x7f060075;

  public static final int black_85 = 0x7f060076;

  public static final int black_90 = 0x7f060077;

  public static final int bn_blue_select_solid = 0x7f060078;

  public static final int bn_blue_selector_press_solid = 0x7f060079;

  public static final int bright_foreground_disabled_material_dark = 0x7f06007a;

  public static final int bright_foreground_disabled_material_light = 0x7f06007b;

  public static final int bright_foreground_inverse_material_dark = 0x7f06007c;

  public static final int bright_foreground_inverse_material_light = 0x7f06007d;

  public static final int bright_foreground_material_dark = 0x7f06007e;

  public static final int bright_foreground_material_light = 0x7f06007f;

  public static final int button_material_dark = 0x7f060084;

  public static final int button_material_light = 0x7f060085;

  public static final int c_h1 = 0x7f060086;

  public static final int c_h2 = 0x7f060087;

  public static final int c_h3 = 0x7f060088;

  public static final int c_link = 0x7f060089;

  public static final int c_main = 0x7f06008a;

  public static final int call_notification_answer_color = 0x7f06008b;

  public static final int call_notification_decline_color = 0x7f06008c;

  public static final int cb_0 = 0x7f060091;

  public static final int cb_1 = 0x7f060092;

  public static final int cb_2 = 0x7f060093;

  public static final int cb_3 = 0x7f060094;

  public static final int chat_bubble = 0x7f060095;

  public static final int chat_image_holder_color = 0x7f060096;

  public static final int chat_page = 0x7f060097;

  public static final int cl_1 = 0x7f060099;

  public static final int cl_2 = 0x7f06009a;

  public static final int cl_3 = 0x7f06009b;

  /**
   * The same character-code order applies inside the color_ group: digits come before uppercase
   * letters, which come before lowercase ones, so color_FFFFFF_11 at 0x7f0600a7 sits before
   * color_a9a9a9 at 0x7f0600a9.
   */
  public static final int color_1D1C1F = 0x7f06009c;

  public static final int color_1a00da7e = 0x7f06009d;

  public static final int color_1f1f1f = 0x7f06009e;

  public static final int color_333333 = 0x7f06009f;

  public static final int color_404040 = 0x7f0600a0;

  public static final int color_427eb3 = 0x7f0600a1;

  public static final int color_4a8ed1 = 0x7f0600a2;

  public static final int color_4d88ff = 0x7f0600a3;

  public static final int color_666666 = 0x7f0600a4;

  public static final int color_979797 = 0x7f0600a5;

  public static final int color_999999 = 0x7f0600a6;

  public static final int color_FFFFFF_11 = 0x7f0600a7;

  public static final int color_FFFFFF_95 = 0x7f0600a8;

  public static final int color_a9a9a9 = 0x7f0600a9;

  public static final int color_back = 0x7f0600aa;

  public static final int color_bar = 0x7f0600ac;

  public static final int color_bg_yellow = 0x7f0600ad;

  public static final int color_c2c2c2 = 0x7f0600af;

  public static final int color_c4c4c4 = 0x7f0600b0;

  public static final int color_e2e2e2 = 0x7f0600b1;

  public static final int color_e4e4e4 = 0x7f0600b2;

  public static final int color_f0f2f5 = 0x7f0600b3;

  public static final int color_f2f7ff = 0x7f0600b4;

  public static final int color_f8f8fb = 0x7f0600b5;

  public static final int color_ff8000 = 0x7f0600b6;

  public static final int color_ffbbcb = 0x7f0600b7;

  public static final int color_fff5f5 = 0x7f0600b8;

  public static final int color_news_count = 0x7f0600b9;

  public static final int color_text = 0x7f0600ba;

  public static final int color_vote_selected = 0x7f0600bb;

  public static final int color_voted_normal = 0x7f0600bc;

  public static final int color_voted_selected = 0x7f0600bd;

  public static final int color_white = 0x7f0600be;

  public static final int comment_name = 0x7f0600d0;

  public static final int comment_sort_radio_text = 0x7f0600d1;

  public static final int common_tool_clickable_color = 0x7f0600dd;

  public static final int common_tool_default_fun_color = 0x7f0600de;

  public static final int common_tool_default_title_color = 0x7f0600df;

  public static final int ct_1 = 0x7f0600e0;

  public static final int ct_2 = 0x7f0600e1;

  public static final int ct_3 = 0x7f0600e2;

  public static final int ct_5 = 0x7f0600e3;

  public static final int ct_login_hint = 0x7f0600e4;

  public static final int ct_region = 0x7f0600e5;

  public static final int ct_region_search = 0x7f0600e6;

  public static final int dialog_cancel = 0x7f06010e;

  public static final int dialog_left_btn_bg_solid = 0x7f06010f;

  public static final int dim_foreground_disabled_material_dark = 0x7f060110;

  public static final int dim_foreground_disabled_material_light = 0x7f060111;

  public static final int dim_foreground_material_dark = 0x7f060112;

  public static final int dim_foreground_material_light = 0x7f060113;

  public static final int divide_line = 0x7f060114;

  public static final int divide_line_nolayer = 0x7f060115;

  public static final int edit_bg = 0x7f06012d;

  public static final int edit_new = 0x7f06012e;

  public static final int empty = 0x7f060137;

  public static final int error_color_material_dark = 0x7f060138;

  public static final int error_color_material_light = 0x7f060139;

  public static final int foreground_material_dark = 0x7f06013a;

  public static final int foreground_material_light = 0x7f06013b;

  public static final int gray = 0x7f06013c;

  /**
   * The hex_ names hold resource numbers like every other field; the text after the prefix is part
   * of the identifier only, and the field value is 0x7f06013d here.
   */
  public static final int hex_ff00ccff = 0x7f06013d;

  public static final int hex_ff818385 = 0x7f06013e;

  public static final int hex_ffc9ccd1 = 0x7f06013f;

  public static final int hex_ffff0066 = 0x7f060140;

  public static final int hex_ffff5533 = 0x7f060141;

  public static final int hex_ffff8000 = 0x7f060142;

  public static final int hex_ffffd600 = 0x7f060143;

  public static final int highlighted_text_material_dark = 0x7f060144;

  public static final int highlighted_text_material_light = 0x7f060145;

  public static final int ic_launcher_background = 0x7f060146;

  public static final int image_placeholder = 0x7f060147;

  public static final int image_reply_cover = 0x7f060148;

  public static final int jz_lite_seek_normal_color = 0x7f060149;

  public static final int jz_lite_seek_press_color = 0x7f06014a;

  public static final int layer_cover_image = 0x7f06014d;

  public static final int layer_cover_skin_model = 0x7f06014e;

  public static final int layer_cover_skin_model_empty = 0x7f06014f;

  public static final int layer_cover_skin_model_icon = 0x7f060150;

  public static final int line_bg = 0x7f060151;

  public static final int live_post_follow_color = 0x7f060152;

  public static final int login_button_ubenable_bg = 0x7f060153;

  public static final int material_blue_grey_800 = 0x7f060154;

  public static final int material_blue_grey_900 = 0x7f060155;

  public static final int material_blue_grey_950 = 0x7f060156;

  public static final int material_deep_teal_200 = 0x7f060158;

  public static final int material_deep_teal_500 = 0x7f060159;

  public static final int material_grey_100 = 0x7f06015a;

  public static final int material_grey_300 = 0x7f06015b;

  public static final int material_grey_50 = 0x7f06015c;

  public static final int material_grey_600 = 0x7f06015d;

  public static final int material_grey_800 = 0x7f06015e;

  public static final int material_grey_850 = 0x7f06015f;

  public static final int material_grey_900 = 0x7f060160;

  public static final int navigation_bar_color = 0x7f0601a9;

  public static final int new_img_nav_ct = 0x7f0601aa;

  public static final int notification_action_color_filter = 0x7f0601ab;

  public static final int notification_icon_bg_color = 0x7f0601ac;

  public static final int preview_indicator_bg_color = 0x7f0601ae;

  public static final int primary_dark_material_dark = 0x7f0601af;

  public static final int primary_dark_material_light = 0x7f0601b0;

  public static final int primary_material_dark = 0x7f0601b1;

  public static final int primary_material_light = 0x7f0601b2;

  public static final int primary_text_default_material_dark = 0x7f0601b3;

  public static final int primary_text_default_material_light = 0x7f0601b4;

  public static final int primary_text_disabled_material_dark = 0x7f0601b5;

  public static final int primary_text_disabled_material_light = 0x7f0601b6;

  public static final int publish_cut_bg = 0x7f0601b7;

  public static final int publish_cut_scale_white_15 = 0x7f0601b8;

  public static final int publish_cut_text_color = 0x7f0601b9;

  public static final int publish_cut_white_50 = 0x7f0601ba;

  public static final int ripple_color = 0x7f0601bc;

  public static final int ripple_material_dark = 0x7f0601bd;

  public static final int ripple_material_light = 0x7f0601be;

  public static final int secondary_text_default_material_dark = 0x7f0601bf;

  public static final int secondary_text_default_material_light = 0x7f0601c0;

  public static final int secondary_text_disabled_material_dark = 0x7f0601c1;

  public static final int secondary_text_disabled_material_light = 0x7f0601c2;

  public static final int selector_block_btn_text = 0x7f0601c3;

  public static final int selector_common_btn_text = 0x7f0601c4;

  public static final int selector_common_btn_text_light = 0x7f0601c5;

  public static final int selector_common_btn_text_reverse = 0x7f0601c6;

  public static final int selector_edit_info_save_text_color = 0x7f0601c7;

  public static final int selector_feed_tag_txt = 0x7f0601c8;

  public static final int selector_t11_t16 = 0x7f0601c9;

  public static final int selector_t1_t2 = 0x7f0601ca;

  public static final int selector_text_like = 0x7f0601cb;

  public static final int selector_text_like_new = 0x7f0601cc;

  public static final int shimmer_color = 0x7f0601cd;

  public static final int skeleton_change_color = 0x7f0601ce;

  public static final int status_bar_color = 0x7f0601cf;

  public static final int status_bar_color_drak = 0x7f0601d0;

  public static final int stoken_gray = 0x7f0601d1;

  public static final int stroke_chat_image = 0x7f0601d2;

  public static final int stroke_edit_sign_input_bg = 0x7f0601d3;

  public static final int stroke_report_edit = 0x7f0601d4;

  public static final int switch_thumb_disabled_material_dark = 0x7f0601d5;

  public static final int switch_thumb_disabled_material_light = 0x7f0601d6;

  public static final int switch_thumb_material_dark = 0x7f0601d7;

  public static final int switch_thumb_material_light = 0x7f0601d8;

  public static final int switch_thumb_normal_material_dark = 0x7f0601d9;

  public static final int switch_thumb_normal_material_light = 0x7f0601da;

  public static final int tab_text_color_selector = 0x7f0601db;

  public static final int tab_text_color_square_topic_selector = 0x7f0601dc;

  public static final int text_alert_color = 0x7f0601df;

  public static final int text_btn_chat_send = 0x7f0601e0;

  public static final int text_chat_edit = 0x7f0601e1;

  public static final int text_jz_video_share_text = 0x7f0601e2;

  public static final int text_jz_video_text = 0x7f0601e3;

  public static final int text_laud_tread_check = 0x7f0601e4;

  public static final int text_message_name = 0x7f0601e5;

  public static final int text_my_tab_name = 0x7f0601e6;

  public static final int text_placeholder = 0x7f0601e7;

  public static final int text_publish_enable = 0x7f0601e8;

  public static final int text_publish_normal = 0x7f0601e9;

  public static final int text_recoed_voice_time = 0x7f0601ea;

  public static final int text_scroll_number = 0x7f0601eb;

  public static final int text_template = 0x7f0601ec;

  public static final int text_toolbar_title = 0x7f0601ed;

  public static final int text_upload_failed = 0x7f0601ee;

  public static final int theme_style_color_control = 0x7f0601ef;

  public static final int title_text = 0x7f0601f0;

  public static final int tooltip_background_dark = 0x7f0601f1;

  public static final int tooltip_background_light = 0x7f0601f2;

  public static final int topic_color = 0x7f0601f3;

  public static final int transl_50 = 0x7f0601f4;

  public static final int transparent = 0x7f0601f5;

  public static final int ucrop_color_crop_background = 0x7f06020d;

  public static final int ucrop_color_default_crop_frame = 0x7f06020e;

  public static final int ucrop_color_default_crop_grid = 0x7f06020f;

  public static final int ucrop_color_default_dimmed = 0x7f060210;

  public static final int ucrop_color_default_logo = 0x7f060211;

  public static final int ucrop_color_progress_wheel_line = 0x7f060212;

  public static final int ucrop_color_widget = 0x7f060213;

  public static final int ucrop_color_widget_active = 0x7f060214;

  public static final int ucrop_color_widget_text = 0x7f060215;

  public static final int ucrop_scale_text_view_selector = 0x7f060216;

  public static final int video_cover_end = 0x7f060217;

  public static final int video_cover_start = 0x7f060218;

  /**
   * The white_ names with a numeric suffix follow the plain white entry at 0x7f060219 and take
   * each next value in turn, ending with white_90 at 0x7f060223.
   */
  public static final int white = 0x7f060219;

  public static final int white_10 = 0x7f06021a;

  public static final int white_15 = 0x7f06021b;

  public static final int white_20 = 0x7f06021c;

  public static final int white_30 = 0x7f06021d;

  public static final int white_40 = 0x7f06021e;

  public static final int white_50 = 0x7f06021f;

  public static final int white_60 = 0x7f060220;

  public static final int white_70 = 0x7f060221;

  public static final int white_80 = 0x7f060222;

  public static final int white_90 = 0x7f060223;

  /**
   * Being last in name order, this field holds the highest value in the class, 0x7f060239.
   */
  public static final int zy_lite_refresh_header_bg = 0x7f060239;
}
