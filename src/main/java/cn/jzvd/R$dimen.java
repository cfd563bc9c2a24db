/*
 * Maps dimension resource names to int IDs held as public static final constants, so code can name
 * a dimension with a compile-checked Java identifier and pass the ID to the Android resource API
 * to get the actual size. Every value shares the high bytes 0x7f07 and differs only in the low 16
 * bits. The constants are listed in ascending name order, and their values rise in that same
 * order. The class holds no state and runs nothing beyond constant initialization, so no call
 * order applies.
 */
package cn.jzvd;

/**
 * Being final with only static members, the class cannot be subclassed and acts only as a
 * namespace. Each field is a compile-time constant, so javac copies its value into every class
 * that reads it, and a changed value here reaches those classes only after they are recompiled
 * too.
 */
public final class R$dimen {
  /**
   * Each value follows the standard Android resource ID layout of a package byte, a type byte,
   * then a 16-bit entry index. For example, 0x7f070000 splits into package 0x7f, type 0x07 and
   * entry 0x0000, and every constant in this class carries type 0x07.
   */
  public static final int F10_text = 0x7f070000;
  public static final int F11_text = 0x7f070001;
  public static final int F13_text = 0x7f070002;
  /**
   * F10, F11 and F13 sort before F1_text because names are ordered by character code, and a digit
   * sorts below an underscore. F24_text follows F1_text for the same reason, so a new name is
   * placed by that rule and not by its numeric size.
   */
  public static final int F1_text = 0x7f070003;
  public static final int F24_text = 0x7f070004;
  public static final int F2_text = 0x7f070005;
  public static final int F3_line = 0x7f070006;
  public static final int F3_text = 0x7f070007;
  public static final int F4_line = 0x7f070008;
  public static final int F4_text = 0x7f070009;
  public static final int F5_line = 0x7f07000a;
  public static final int F5_text = 0x7f07000b;
  public static final int F6_line = 0x7f07000c;
  public static final int F6_text = 0x7f07000d;
  public static final int F7_text = 0x7f07000e;
  public static final int F8_line = 0x7f07000f;
  public static final int F9_text = 0x7f070010;
  public static final int FO4_line = 0x7f070011;
  /**
   * FO4_line sorts before F_9_sp because the letter O has a lower code than the underscore, and
   * the value still rises by exactly one here, from 0x11 to 0x12.
   */
  public static final int F_9_sp = 0x7f070012;
  /**
   * Names that start with a lowercase letter come after all the uppercase F names, since uppercase
   * letters have lower character codes. The entry index continues without a break, from 0x12 to
   * 0x13.
   */
  public static final int abc_action_bar_content_inset_material = 0x7f070013;
  public static final int abc_action_bar_content_inset_with_nav = 0x7f070014;
  public static final int abc_action_bar_default_height_material = 0x7f070015;
  public static final int abc_action_bar_default_padding_end_material = 0x7f070016;
  public static final int abc_action_bar_default_padding_start_material = 0x7f070017;
  public static final int abc_action_bar_elevation_material = 0x7f070018;
  public static final int abc_action_bar_icon_vertical_padding_material = 0x7f070019;
  public static final int abc_action_bar_overflow_padding_end_material = 0x7f07001a;
  public static final int abc_action_bar_overflow_padding_start_material = 0x7f07001b;
  public static final int abc_action_bar_stacked_max_height = 0x7f07001c;
  public static final int abc_action_bar_stacked_tab_max_width = 0x7f07001d;
  public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f07001e;
  public static final int abc_action_bar_subtitle_top_margin_material = 0x7f07001f;
  public static final int abc_action_button_min_height_material = 0x7f070020;
  public static final int abc_action_button_min_width_material = 0x7f070021;
  public static final int abc_action_button_min_width_overflow_material = 0x7f070022;
  public static final int abc_alert_dialog_button_bar_height = 0x7f070023;
  public static final int abc_alert_dialog_button_dimen = 0x7f070024;
  public static final int abc_button_inset_horizontal_material = 0x7f070025;
  public static final int abc_button_inset_vertical_material = 0x7f070026;
  public static final int abc_button_padding_horizontal_material = 0x7f070027;
  public static final int abc_button_padding_vertical_material = 0x7f070028;
  public static final int abc_cascading_menus_min_smallest_width = 0x7f070029;
  public static final int abc_config_prefDialogWidth = 0x7f07002a;
  public static final int abc_control_corner_material = 0x7f07002b;
  public static final int abc_control_inset_material = 0x7f07002c;
  public static final int abc_control_padding_material = 0x7f07002d;
  public static final int abc_dialog_corner_radius_material = 0x7f07002e;
  public static final int abc_dialog_fixed_height_major = 0x7f07002f;
  public static final int abc_dialog_fixed_height_minor = 0x7f070030;
  public static final int abc_dialog_fixed_width_major = 0x7f070031;
  public static final int abc_dialog_fixed_width_minor = 0x7f070032;
  public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070033;
  public static final int abc_dialog_list_padding_top_no_title = 0x7f070034;
  public static final int abc_dialog_min_width_major = 0x7f070035;
  public static final int abc_dialog_min_width_minor = 0x7f070036;
  public static final int abc_dialog_padding_material = 0x7f070037;
  public static final int abc_dialog_padding_top_material = 0x7f070038;
  public static final int abc_dialog_title_divider_material = 0x7f070039;
  /**
   * Like every field here, this value is an identifier and not the alpha itself. Using the int
   * directly where the stored number is expected would use the ID as the value.
   */
  public static final int abc_disabled_alpha_material_dark = 0x7f07003a;
  public static final int abc_disabled_alpha_material_light = 0x7f07003b;
  public static final int abc_dropdownitem_icon_width = 0x7f07003c;
  public static final int abc_dropdownitem_text_padding_left = 0x7f07003d;
  public static final int abc_dropdownitem_text_padding_right = 0x7f07003e;
  public static final int abc_edit_text_inset_bottom_material = 0x7f07003f;
  public static final int abc_edit_text_inset_horizontal_material = 0x7f070040;
  public static final int abc_edit_text_inset_top_material = 0x7f070041;
  public static final int abc_floating_window_z = 0x7f070042;
  public static final int abc_list_item_height_large_material = 0x7f070043;
  public static final int abc_list_item_height_material = 0x7f070044;
  public static final int abc_list_item_height_small_material = 0x7f070045;
  public static final int abc_list_item_padding_horizontal_material = 0x7f070046;
  public static final int abc_panel_menu_list_width = 0x7f070047;
  public static final int abc_progress_bar_height_material = 0x7f070048;
  public static final int abc_search_view_preferred_height = 0x7f070049;
  public static final int abc_search_view_preferred_width = 0x7f07004a;
  public static final int abc_seekbar_track_background_height_material = 0x7f07004b;
  public static final int abc_seekbar_track_progress_height_material = 0x7f07004c;
  public static final int abc_select_dialog_padding_start_material = 0x7f07004d;
  public static final int abc_star_big = 0x7f07004e;
  public static final int abc_star_medium = 0x7f07004f;
  public static final int abc_star_small = 0x7f070050;
  public static final int abc_switch_padding = 0x7f070051;
  public static final int abc_text_size_body_1_material = 0x7f070052;
  public static final int abc_text_size_body_2_material = 0x7f070053;
  public static final int abc_text_size_button_material = 0x7f070054;
  public static final int abc_text_size_caption_material = 0x7f070055;
  public static final int abc_text_size_display_1_material = 0x7f070056;
  public static final int abc_text_size_display_2_material = 0x7f070057;
  public static final int abc_text_size_display_3_material = 0x7f070058;
  public static final int abc_text_size_display_4_material = 0x7f070059;
  public static final int abc_text_size_headline_material = 0x7f07005a;
  public static final int abc_text_size_large_material = 0x7f07005b;
  public static final int abc_text_size_medium_material = 0x7f07005c;
  public static final int abc_text_size_menu_header_material = 0x7f07005d;
  public static final int abc_text_size_menu_material = 0x7f07005e;
  public static final int abc_text_size_small_material = 0x7f07005f;
  public static final int abc_text_size_subhead_material = 0x7f070060;
  public static final int abc_text_size_subtitle_material_toolbar = 0x7f070061;
  public static final int abc_text_size_title_material = 0x7f070062;
  public static final int abc_text_size_title_material_toolbar = 0x7f070063;
  /**
   * The entry index jumps from 0x63 to 0x7d between the previous constant and this one. Values are
   * therefore not contiguous, and no code should derive one ID by adding an offset to another.
   */
  public static final int compat_button_inset_horizontal_material = 0x7f07007d;
  public static final int compat_button_inset_vertical_material = 0x7f07007e;
  public static final int compat_button_padding_horizontal_material = 0x7f07007f;
  public static final int compat_button_padding_vertical_material = 0x7f070080;
  public static final int compat_control_corner_material = 0x7f070081;
  public static final int compat_notification_large_icon_max_height = 0x7f070082;
  public static final int compat_notification_large_icon_max_width = 0x7f070083;
  /**
   * Another jump, from 0x83 to 0xb8, shows that the entry index is not a running count of the
   * fields in this class. Each ID has to be taken from its own named field.
   */
  public static final int disabled_alpha_material_dark = 0x7f0700b8;
  public static final int disabled_alpha_material_light = 0x7f0700b9;
  public static final int divide_space_10 = 0x7f0700ba;
  public static final int divide_space_15 = 0x7f0700bb;
  /**
   * divide_space_1px sorts between divide_space_15 and divide_space_20 because names are compared
   * character by character. After the shared 1, the character 5 (0x35) is lower than p (0x70), and
   * 1 is lower than 2, which gives values 0xbb, 0xbc and 0xbd.
   */
  public static final int divide_space_1px = 0x7f0700bc;
  public static final int divide_space_20 = 0x7f0700bd;
  public static final int divide_space_5 = 0x7f0700be;
  public static final int divide_space_7 = 0x7f0700bf;
  /**
   * Entries 0xc0 and 0xc1 are skipped between the previous value 0xbf and this one. Neighbours in
   * the list therefore need not have neighbouring IDs.
   */
  public static final int fastscroll_default_thickness = 0x7f0700c2;
  public static final int fastscroll_margin = 0x7f0700c3;
  public static final int fastscroll_minimum_range = 0x7f0700c4;
  public static final int grid_expected_size = 0x7f0700c5;
  public static final int highlight_alpha_material_colored = 0x7f0700c6;
  public static final int highlight_alpha_material_dark = 0x7f0700c7;
  public static final int highlight_alpha_material_light = 0x7f0700c8;
  public static final int hint_alpha_material_dark = 0x7f0700c9;
  public static final int hint_alpha_material_light = 0x7f0700ca;
  public static final int hint_pressed_alpha_material_dark = 0x7f0700cb;
  public static final int hint_pressed_alpha_material_light = 0x7f0700cc;
  public static final int item_height = 0x7f0700cd;
  public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0700ce;
  public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0700cf;
  public static final int item_touch_helper_swipe_escape_velocity = 0x7f0700d0;
  public static final int jz_start_button_padding_normal = 0x7f0700d1;
  public static final int jz_start_button_padding_normal_t = 0x7f0700d2;
  public static final int jz_start_button_w_h_fullscreen = 0x7f0700d3;
  public static final int jz_start_button_w_h_normal = 0x7f0700d4;
  public static final int jz_start_button_w_h_normal_t = 0x7f0700d5;
  public static final int left_right_common_distance = 0x7f0700d6;
  public static final int line_10 = 0x7f0700d7;
  public static final int line_11 = 0x7f0700d8;
  public static final int line_12 = 0x7f0700d9;
  public static final int line_13 = 0x7f0700da;
  public static final int line_14 = 0x7f0700db;
  public static final int line_15 = 0x7f0700dc;
  public static final int line_16 = 0x7f0700dd;
  public static final int line_20 = 0x7f0700de;
  public static final int line_30 = 0x7f0700df;
  /**
   * line_6 comes after line_30 because the character 6 has a higher code than 3, even though six
   * is the smaller number. The values still follow the list order, 0xdf then 0xe0.
   */
  public static final int line_6 = 0x7f0700e0;
  public static final int line_divide = 0x7f0700e1;
  /**
   * The index leaps from 0xe1 to 0xff here, and the next two constants skip 0x100 and 0x101 as
   * well, landing on 0x102 and 0x103.
   */
  public static final int max_panel_height = 0x7f0700ff;
  public static final int min_keyboard_height = 0x7f070102;
  public static final int min_panel_height = 0x7f070103;
  /**
   * This is the largest step in the class: from 0x103 at min_panel_height to 0x1bb, a difference
   * of 184 entries.
   */
  public static final int navbar_height = 0x7f0701bb;
  public static final int notification_action_icon_size = 0x7f0701bc;
  public static final int notification_action_text_size = 0x7f0701bd;
  public static final int notification_big_circle_margin = 0x7f0701be;
  public static final int notification_content_margin_start = 0x7f0701bf;
  public static final int notification_large_icon_height = 0x7f0701c0;
  public static final int notification_large_icon_width = 0x7f0701c1;
  public static final int notification_main_column_padding_top = 0x7f0701c2;
  public static final int notification_media_narrow_margin = 0x7f0701c3;
  public static final int notification_right_icon_size = 0x7f0701c4;
  public static final int notification_right_side_padding_top = 0x7f0701c5;
  public static final int notification_small_icon_background_padding = 0x7f0701c6;
  public static final int notification_small_icon_size_as_large = 0x7f0701c7;
  public static final int notification_subtext_size = 0x7f0701c8;
  public static final int notification_top_pad = 0x7f0701c9;
  public static final int notification_top_pad_large_text = 0x7f0701ca;
  public static final int refresh_header_height = 0x7f0701cb;
  public static final int refresh_header_height_low = 0x7f0701cc;
  public static final int rippleRadius = 0x7f0701cd;
  public static final int rippleStrokeWidth = 0x7f0701ce;
  public static final int status_bar_height = 0x7f0701cf;
  /**
   * Entry 0x1d0 is skipped between status_bar_height at 0x1cf and this value at 0x1d1.
   */
  public static final int text_size_15 = 0x7f0701d1;
  public static final int tooltip_corner_radius = 0x7f0701d2;
  public static final int tooltip_horizontal_padding = 0x7f0701d3;
  public static final int tooltip_margin = 0x7f0701d4;
  public static final int tooltip_precise_anchor_extra_offset = 0x7f0701d5;
  public static final int tooltip_precise_anchor_threshold = 0x7f0701d6;
  public static final int tooltip_vertical_padding = 0x7f0701d7;
  public static final int tooltip_y_offset_non_touch = 0x7f0701d8;
  public static final int tooltip_y_offset_touch = 0x7f0701d9;
  public static final int topic_item_image_radius = 0x7f0701da;
  /**
   * Another large jump, from 0x1da to 0x23e, a difference of 100 entries. From here to the end of
   * the class the values run without gaps.
   */
  public static final int txt_10 = 0x7f07023e;
  public static final int txt_12 = 0x7f07023f;
  public static final int txt_13 = 0x7f070240;
  public static final int txt_14 = 0x7f070241;
  public static final int txt_16 = 0x7f070242;
  public static final int txt_18 = 0x7f070243;
  public static final int txt_22 = 0x7f070244;
  /**
   * The ucrop_ names sort after the txt_ names because u follows t. Their entries continue
   * straight on from txt_22 at 0x244 and run contiguously from 0x245 to 0x252.
   */
  public static final int ucrop_default_crop_frame_stoke_width = 0x7f070245;
  public static final int ucrop_default_crop_grid_stoke_width = 0x7f070246;
  public static final int ucrop_default_crop_rect_corner_touch_area_line_length = 0x7f070247;
  public static final int ucrop_default_crop_rect_corner_touch_threshold = 0x7f070248;
  public static final int ucrop_default_crop_rect_min_size = 0x7f070249;
  public static final int ucrop_height_crop_aspect_ratio_text = 0x7f07024a;
  public static final int ucrop_height_horizontal_wheel_progress_line = 0x7f07024b;
  public static final int ucrop_height_wrapper_controls = 0x7f07024c;
  public static final int ucrop_margin_horizontal_wheel_progress_line = 0x7f07024d;
  public static final int ucrop_padding_crop_frame = 0x7f07024e;
  public static final int ucrop_size_dot_scale_text_view = 0x7f07024f;
  public static final int ucrop_size_wrapper_rotate_button = 0x7f070250;
  public static final int ucrop_text_size_widget_text = 0x7f070251;
  public static final int ucrop_width_horizontal_wheel_progress_line = 0x7f070252;
  public static final int video_record_padding_top = 0x7f070253;
  /**
   * This constant ends the strictly rising sequence at entry 0x254. Because each value exceeds the
   * one before it, no two names share an ID, so an ID maps back to exactly one name in this class.
   */
  public static final int yms_dimens_50_0_px = 0x7f070254;
}
