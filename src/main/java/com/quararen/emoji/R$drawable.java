/*
 * Holds one int constant per named drawable, in the Android resource id layout 0xPPTTEEEE: every
 * value has 0x7f in the top byte and 0x08 in the type byte, and the low 16 bits give the entry
 * index. For example, abc_ab_share_pack_mtrl_alpha is 0x7f080007, which is entry 0x0007. The
 * fields appear in text order of their names, and their entry indexes rise with that order, so
 * prefixes such as abc_, base_, expression_, sobot_, umeng_ and video_ form runs of ids. Callers
 * read a field and pass it to a framework call that takes a drawable resource id, which resolves
 * it against the resource table packed with the app. The class has no state and no methods.
 */
package com.quararen.emoji;

/**
 * The class is final and its only constructor is private, so it is used purely through its static
 * fields. Each field is a static final int with a constant initializer, so Java copies the literal
 * into every class that reads it at compile time. A value changed here therefore reaches a caller
 * only after that caller is compiled again. The id must also match an entry in the packed resource
 * table, or a drawable lookup with it throws Resources.NotFoundException.
 */
public final class R$drawable {
  /**
   * Entry 0x0007 opens the abc_ run, which fills 86 consecutive entries from 0x7f080007 through
   * 0x7f08005c (abc_vector_test). No other prefix appears between them, because of the name order.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

  public static final int abc_action_bar_item_background_material = 0x7f080008;

  public static final int abc_btn_borderless_material = 0x7f080009;

  /**
   * The _anim name extends the plain name, so it sorts right after it and gets the next id:
   * 0x7f08000a, then 0x7f08000b. The radio pair at 0x7f080010 and 0x7f080011 follows the same
   * rule.
   */
  public static final int abc_btn_check_material = 0x7f08000a;

  public static final int abc_btn_check_material_anim = 0x7f08000b;

  /**
   * These suffixes are zero-padded (000, 015), so text order and numeric order agree and the lower
   * frame number has the lower id: 0x7f08000c before 0x7f08000d. The base_ level families further
   * down are not padded and do not keep this property.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

  public static final int abc_btn_colored_material = 0x7f08000e;

  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;

  public static final int abc_btn_radio_material = 0x7f080010;

  public static final int abc_btn_radio_material_anim = 0x7f080011;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

  /**
   * The five-digit suffixes 00001 and 00012 are padded too, so 00001 sorts first and takes
   * 0x7f080014 and 00012 takes 0x7f080015.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;

  public static final int abc_cab_background_internal_bg = 0x7f080016;

  public static final int abc_cab_background_top_material = 0x7f080017;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;

  public static final int abc_control_background_material = 0x7f080019;

  public static final int abc_dialog_material_background = 0x7f08001a;

  public static final int abc_edit_text_material = 0x7f08001b;

  public static final int abc_ic_ab_back_material = 0x7f08001c;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;

  public static final int abc_ic_clear_material = 0x7f08001e;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;

  public static final int abc_ic_go_search_api_material = 0x7f080020;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;

  public static final int abc_ic_menu_overflow_material = 0x7f080023;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;

  public static final int abc_ic_search_api_material = 0x7f080027;

  /**
   * The three full-star sizes take 0x7f080028, 0x7f080029 and 0x7f08002a in the order 16dp, 36dp,
   * 48dp. The half-star names differ at "half", which sorts after "black", so their run starts at
   * 0x7f08002b. Each half-star id is its full-star id plus 3 here: 16dp gives 0x28 + 3 = 0x2b.
   */
  public static final int abc_ic_star_black_16dp = 0x7f080028;

  public static final int abc_ic_star_black_36dp = 0x7f080029;

  public static final int abc_ic_star_black_48dp = 0x7f08002a;

  public static final int abc_ic_star_half_black_16dp = 0x7f08002b;

  public static final int abc_ic_star_half_black_36dp = 0x7f08002c;

  public static final int abc_ic_star_half_black_48dp = 0x7f08002d;

  public static final int abc_ic_voice_search_api_material = 0x7f08002e;

  /**
   * Paired _dark/_light names differ only in their last word, and "dark" sorts before "light". So
   * the dark id is one below the light id in each pair shown: 0x7f08002f and 0x7f080030 here,
   * 0x7f080037 and 0x7f080038 for the transition pair.
   */
  public static final int abc_item_background_holo_dark = 0x7f08002f;

  public static final int abc_item_background_holo_light = 0x7f080030;

  public static final int abc_list_divider_material = 0x7f080031;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080032;

  public static final int abc_list_focused_holo = 0x7f080033;

  public static final int abc_list_longpressed_holo = 0x7f080034;

  public static final int abc_list_pressed_holo_dark = 0x7f080035;

  public static final int abc_list_pressed_holo_light = 0x7f080036;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080037;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080038;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080039;

  public static final int abc_list_selector_disabled_holo_light = 0x7f08003a;

  public static final int abc_list_selector_holo_dark = 0x7f08003b;

  public static final int abc_list_selector_holo_light = 0x7f08003c;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;

  public static final int abc_popup_background_mtrl_mult = 0x7f08003e;

  public static final int abc_ratingbar_indicator_material = 0x7f08003f;

  public static final int abc_ratingbar_material = 0x7f080040;

  public static final int abc_ratingbar_small_material = 0x7f080041;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080045;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080046;

  public static final int abc_seekbar_thumb_material = 0x7f080047;

  public static final int abc_seekbar_tick_mark_material = 0x7f080048;

  public static final int abc_seekbar_track_material = 0x7f080049;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f08004a;

  public static final int abc_spinner_textfield_background_material = 0x7f08004b;

  public static final int abc_switch_thumb_material = 0x7f08004c;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08004d;

  public static final int abc_tab_indicator_material = 0x7f08004e;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004f;

  public static final int abc_text_cursor_material = 0x7f080050;

  /**
   * Each handle position (left, middle, right) has a dark and a light id that sit next to each
   * other. The positions come in text order, which here matches screen order: left at 0x51/0x52,
   * middle at 0x53/0x54, right at 0x55/0x56.
   */
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080051;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f080052;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080053;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080054;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080055;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080056;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080057;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080058;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080059;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005a;

  public static final int abc_textfield_search_material = 0x7f08005b;

  public static final int abc_vector_test = 0x7f08005c;

  /**
   * The hide and show ids are adjacent (0x7f08005d and 0x7f08005e) only because the two names
   * share the avd_ prefix. Nothing in this class links them beyond that.
   */
  public static final int avd_hide_password = 0x7f08005d;

  public static final int avd_show_password = 0x7f08005e;

  /**
   * The base_ run starts at entry 0x005f and ends at base_women_unselected, 0x7f08010d. Its ids
   * are in rising order but not all consecutive, so a base_ id cannot be worked out by counting
   * fields.
   */
  public static final int base_activity_bg = 0x7f08005f;

  public static final int base_app_open_bg = 0x7f080060;

  public static final int base_attestation_tip_bg = 0x7f080061;

  public static final int base_avter_placeholder = 0x7f080062;

  public static final int base_back_arrow_black = 0x7f080063;

  public static final int base_back_arrow_white = 0x7f080064;

  public static final int base_banner_plachodler = 0x7f080065;

  public static final int base_banner_radius_selected = 0x7f080066;

  public static final int base_banner_radius_unseleted = 0x7f080067;

  public static final int base_bg_anniversary = 0x7f080068;

  public static final int base_bg_check = 0x7f080069;

  public static final int base_bg_dialog_bt_left = 0x7f08006a;

  public static final int base_bg_dialog_bt_right = 0x7f08006b;

  public static final int base_bg_dialog_common = 0x7f08006c;

  /**
   * The plain base_bg_level_guard name sorts before every longer name that starts with it, so it
   * takes 0x7f08006f. The numbered gift and icon families that follow come after their own
   * unnumbered entries.
   */
  public static final int base_bg_guard_week_rank_first_no_data = 0x7f08006d;

  public static final int base_bg_level_charm = 0x7f08006e;

  public static final int base_bg_level_guard = 0x7f08006f;

  /**
   * The unnumbered gift entry is 0x7f080070, and gift_0 through gift_6 follow at 0x71 through
   * 0x77. For these single-digit suffixes, gift_n equals 0x7f080071 + n: for example, gift_4 is
   * 0x71 + 4 = 0x75.
   */
  public static final int base_bg_level_guard_gift = 0x7f080070;

  public static final int base_bg_level_guard_gift_0 = 0x7f080071;

  public static final int base_bg_level_guard_gift_1 = 0x7f080072;

  public static final int base_bg_level_guard_gift_2 = 0x7f080073;

  public static final int base_bg_level_guard_gift_3 = 0x7f080074;

  public static final int base_bg_level_guard_gift_4 = 0x7f080075;

  public static final int base_bg_level_guard_gift_5 = 0x7f080076;

  public static final int base_bg_level_guard_gift_6 = 0x7f080077;

  /**
   * The icon family repeats the gift layout: the unnumbered icon is 0x7f080078, and icon_0 through
   * icon_6 are 0x79 through 0x7f, so icon_n = 0x7f080079 + n. icon_6 ends on entry 0x007f, and the
   * next name continues at 0x0080, because the entry index is 16 bits wide and does not stop at
   * one byte.
   */
  public static final int base_bg_level_guard_icon = 0x7f080078;

  public static final int base_bg_level_guard_icon_0 = 0x7f080079;

  public static final int base_bg_level_guard_icon_1 = 0x7f08007a;

  public static final int base_bg_level_guard_icon_2 = 0x7f08007b;

  public static final int base_bg_level_guard_icon_3 = 0x7f08007c;

  public static final int base_bg_level_guard_icon_4 = 0x7f08007d;

  public static final int base_bg_level_guard_icon_5 = 0x7f08007e;

  public static final int base_bg_level_guard_icon_6 = 0x7f08007f;

  public static final int base_bg_level_guard_rank = 0x7f080080;

  /**
   * The top variants are numbered from 1, not 0. The unnumbered top is 0x7f080081 and top_1
   * through top_3 are 0x82 through 0x84, so top_n = 0x7f080081 + n for n from 1 to 3.
   */
  public static final int base_bg_level_guard_top = 0x7f080081;

  public static final int base_bg_level_guard_top_1 = 0x7f080082;

  public static final int base_bg_level_guard_top_2 = 0x7f080083;

  public static final int base_bg_level_guard_top_3 = 0x7f080084;

  /**
   * These suffixes are not padded, so text order places 10 and 11 between 1 and 2. head_1 is
   * 0x7f080085, head_10 is 0x86, head_11 is 0x87 and head_2 is 0x88. Adding (level − 1) to head_1
   * works only for level 1. For level 2 it gives 0x86, which is head_10. For levels 2 to 9 the id
   * is 0x7f080086 + level, so level 9 gives 0x8f.
   */
  public static final int base_bg_level_head_1 = 0x7f080085;

  public static final int base_bg_level_head_10 = 0x7f080086;

  public static final int base_bg_level_head_11 = 0x7f080087;

  public static final int base_bg_level_head_2 = 0x7f080088;

  public static final int base_bg_level_head_3 = 0x7f080089;

  public static final int base_bg_level_head_4 = 0x7f08008a;

  public static final int base_bg_level_head_5 = 0x7f08008b;

  public static final int base_bg_level_head_6 = 0x7f08008c;

  public static final int base_bg_level_head_7 = 0x7f08008d;

  public static final int base_bg_level_head_8 = 0x7f08008e;

  public static final int base_bg_level_head_9 = 0x7f08008f;

  /**
   * The jctx family has the same text-order layout with an unnumbered entry in front. jctx is
   * 0x7f080090, _1 is 0x91, _10 is 0x92, _11 is 0x93, and _2 through _9 run from 0x94 to 0x9b.
   * jctx_head comes last at 0x9c, because the digit '9' sorts before the letter 'h'.
   */
  public static final int base_bg_level_jctx = 0x7f080090;

  public static final int base_bg_level_jctx_1 = 0x7f080091;

  public static final int base_bg_level_jctx_10 = 0x7f080092;

  public static final int base_bg_level_jctx_11 = 0x7f080093;

  public static final int base_bg_level_jctx_2 = 0x7f080094;

  public static final int base_bg_level_jctx_3 = 0x7f080095;

  public static final int base_bg_level_jctx_4 = 0x7f080096;

  public static final int base_bg_level_jctx_5 = 0x7f080097;

  public static final int base_bg_level_jctx_6 = 0x7f080098;

  public static final int base_bg_level_jctx_7 = 0x7f080099;

  public static final int base_bg_level_jctx_8 = 0x7f08009a;

  public static final int base_bg_level_jctx_9 = 0x7f08009b;

  public static final int base_bg_level_jctx_head = 0x7f08009c;

  public static final int base_bg_level_wealth = 0x7f08009d;

  public static final int base_bg_load_view = 0x7f08009e;

  public static final int base_bg_main = 0x7f08009f;

  public static final int base_bg_main_top = 0x7f0800a0;

  public static final int base_bg_msg_redpoint = 0x7f0800a1;

  public static final int base_bg_person_room_mic_status = 0x7f0800a2;

  public static final int base_bg_preview_img_oprate = 0x7f0800a3;

  /**
   * base_bg_pwd_white extends base_bg_pwd, so it takes the next id (0xa5 after 0xa4).
   * base_bg_rectangle_pwd differs at the word after "bg_", so it lands after both at 0xa6, not
   * with them.
   */
  public static final int base_bg_pwd = 0x7f0800a4;

  public static final int base_bg_pwd_white = 0x7f0800a5;

  public static final int base_bg_rectangle_pwd = 0x7f0800a6;

  public static final int base_bg_refresh = 0x7f0800a7;

  public static final int base_bg_sex = 0x7f0800a8;

  public static final int base_bg_toast = 0x7f0800aa;

  public static final int base_bg_top_notify_noble = 0x7f0800ab;

  public static final int base_bg_word_select_item = 0x7f0800ac;

  /**
   * The enabled_style name extends enabled and so sits between enabled (0xae) and unenabled
   * (0xb0). The default, enabled and unenabled ids are therefore not evenly spaced.
   */
  public static final int base_button_default = 0x7f0800ad;

  public static final int base_button_enabled = 0x7f0800ae;

  public static final int base_button_enabled_style = 0x7f0800af;

  public static final int base_button_unenabled = 0x7f0800b0;

  /**
   * Charm levels run from 0 to 10 without padding, so the order of ids is 0, 1, 10, 2, …, 9.
   * level_0 is 0x7f0800b1, level_1 is 0xb2, level_10 is 0xb3 and level_2 is 0xb4. Mapping a level
   * number to its id takes an explicit table or a name lookup: 0x7f0800b1 + 10 gives 0xbb, which
   * is level_9, not level_10.
   */
  public static final int base_charm_level_0 = 0x7f0800b1;

  public static final int base_charm_level_1 = 0x7f0800b2;

  public static final int base_charm_level_10 = 0x7f0800b3;

  public static final int base_charm_level_2 = 0x7f0800b4;

  public static final int base_charm_level_3 = 0x7f0800b5;

  public static final int base_charm_level_4 = 0x7f0800b6;

  public static final int base_charm_level_5 = 0x7f0800b7;

  public static final int base_charm_level_6 = 0x7f0800b8;

  public static final int base_charm_level_7 = 0x7f0800b9;

  public static final int base_charm_level_8 = 0x7f0800ba;

  public static final int base_charm_level_9 = 0x7f0800bb;

  public static final int base_common_bg = 0x7f0800bc;

  public static final int base_common_bg_2 = 0x7f0800bd;

  public static final int base_default = 0x7f0800be;

  public static final int base_default_round = 0x7f0800bf;

  public static final int base_download_progressbar = 0x7f0800c0;

  public static final int base_download_progressbar_hint = 0x7f0800c1;

  public static final int base_edittext = 0x7f0800c2;

  public static final int base_empty_bg = 0x7f0800c3;

  public static final int base_error_bg = 0x7f0800c4;

  public static final int base_female_bg = 0x7f0800c5;

  public static final int base_fragment_bg = 0x7f0800c6;

  public static final int base_gray_track = 0x7f0800c7;

  public static final int base_green_track = 0x7f0800c8;

  public static final int base_guard_top_rank_no_data = 0x7f0800c9;

  public static final int base_icon_bg_sound_view = 0x7f0800ca;

  public static final int base_icon_camera = 0x7f0800cb;

  /**
   * The checked and unchecked checkbox ids are adjacent only by name order (0xcc, 0xcd). The names
   * differ at "checkbox" against "chekbox", and 'c' sorts before 'k'.
   */
  public static final int base_icon_checkbox_checked = 0x7f0800cc;

  public static final int base_icon_chekbox_uncheck = 0x7f0800cd;

  public static final int base_icon_edit_userinfo = 0x7f0800cf;

  public static final int base_icon_guard_top_rank_no_data = 0x7f0800d0;

  public static final int base_icon_home_rank = 0x7f0800d1;

  public static final int base_icon_home_search = 0x7f0800d2;

  public static final int base_icon_liang = 0x7f0800d3;

  public static final int base_icon_record_delate = 0x7f0800d4;

  public static final int base_icon_right_more = 0x7f0800d5;

  public static final int base_icon_room_online = 0x7f0800d6;

  public static final int base_icon_search2 = 0x7f0800d7;

  public static final int base_icon_sound_status = 0x7f0800d8;

  public static final int base_icon_text_clear = 0x7f0800d9;

  public static final int base_input_bg_1 = 0x7f0800da;

  public static final int base_input_close_bt = 0x7f0800db;

  /**
   * These guard levels run only from 1 to 6, all single digits, so text and numeric order agree.
   * The id is 0x7f0800db + level, so level 1 gives 0xdc and level 6 gives 0xe1.
   */
  public static final int base_level_guard_1 = 0x7f0800dc;

  public static final int base_level_guard_2 = 0x7f0800dd;

  public static final int base_level_guard_3 = 0x7f0800de;

  public static final int base_level_guard_4 = 0x7f0800df;

  public static final int base_level_guard_5 = 0x7f0800e0;

  public static final int base_level_guard_6 = 0x7f0800e1;

  /**
   * The rank family follows straight after, with the same single-digit rule. rank_n = 0x7f0800e1 +
   * n, so rank_1 is 0xe2 and rank_6 is 0xe7. Guard level n and rank n are always 6 entries apart
   * here: for example, 0xdc and 0xe2.
   */
  public static final int base_level_guard_rank_1 = 0x7f0800e2;

  public static final int base_level_guard_rank_2 = 0x7f0800e3;

  public static final int base_level_guard_rank_3 = 0x7f0800e4;

  public static final int base_level_guard_rank_4 = 0x7f0800e5;

  public static final int base_level_guard_rank_5 = 0x7f0800e6;

  public static final int base_level_guard_rank_6 = 0x7f0800e7;

  public static final int base_loading = 0x7f0800e8;

  public static final int base_male_bg = 0x7f0800e9;

  /**
   * selected sorts before unselected, so each sex has its pair in that order. man is 0xea/0xeb,
   * and women much later is 0x10c/0x10d, since "women" sorts after most other base_ names.
   */
  public static final int base_man_selected = 0x7f0800ea;

  public static final int base_man_unselected = 0x7f0800eb;

  public static final int base_my_tab_line = 0x7f0800ec;

  public static final int base_pic_empty = 0x7f0800ed;

  public static final int base_pic_empty_network = 0x7f0800ee;

  public static final int base_red_circle = 0x7f0800ef;

  public static final int base_room_default_bg = 0x7f0800f0;

  public static final int base_seek_bar_bg = 0x7f0800f1;

  /**
   * The man/women pairs here and the male/female pairs elsewhere in base_ are separate constants
   * with separate ids. Switching between them in code means picking the field by name, not
   * offsetting an id.
   */
  public static final int base_selector_big_sex_man = 0x7f0800f2;

  public static final int base_selector_big_sex_women = 0x7f0800f3;

  public static final int base_sex_man = 0x7f0800f4;

  public static final int base_sex_man_bg = 0x7f0800f5;

  public static final int base_sex_women = 0x7f0800f6;

  public static final int base_sex_women_bg = 0x7f0800f7;

  public static final int base_svga_bg = 0x7f0800f8;

  public static final int base_thumb = 0x7f0800f9;

  public static final int base_track = 0x7f0800fa;

  public static final int base_user_hopage_back = 0x7f0800fb;

  /**
   * "female" sorts before "male", so the female symbol has the lower id, 0xfc, and the male symbol
   * has 0xfd. This order is the reverse of the man-before-women order above.
   */
  public static final int base_user_symbol_female = 0x7f0800fc;

  public static final int base_user_symbol_male = 0x7f0800fd;

  public static final int base_vpi_radius_selected = 0x7f0800fe;

  /**
   * This entry ends on 0x00ff, and the next field continues at 0x0100. The type byte 0x08 stays
   * the same, because the entry index holds 16 bits.
   */
  public static final int base_vpi_radius_unselect = 0x7f0800ff;

  /**
   * The wealth levels (spelled walth) use the same unpadded layout as the charm levels. level_0 is
   * 0x7f080100, level_1 is 0x101, level_10 is 0x102, and level_2 through level_9 are 0x103 through
   * 0x10a. So for levels 2 to 9 the id is 0x7f080101 + level, for example 0x101 + 5 = 0x106.
   */
  public static final int base_walth_level_0 = 0x7f080100;

  public static final int base_walth_level_1 = 0x7f080101;

  public static final int base_walth_level_10 = 0x7f080102;

  public static final int base_walth_level_2 = 0x7f080103;

  public static final int base_walth_level_3 = 0x7f080104;

  public static final int base_walth_level_4 = 0x7f080105;

  public static final int base_walth_level_5 = 0x7f080106;

  public static final int base_walth_level_6 = 0x7f080107;

  public static final int base_walth_level_7 = 0x7f080108;

  public static final int base_walth_level_8 = 0x7f080109;

  public static final int base_walth_level_9 = 0x7f08010a;

  public static final int base_white_8_top_round_bg = 0x7f08010b;

  public static final int base_women_selected = 0x7f08010c;

  public static final int base_women_unselected = 0x7f08010d;

  /**
   * battery_100 is the only battery_ name in this class, at entry 0x010e.
   */
  public static final int battery_100 = 0x7f08010e;

  public static final int bg_16radius = 0x7f080110;

  /**
   * The digit '9' in "197d…" sorts before the letter 'b' in "bottom", so this name falls between
   * bg_16radius and bg_bottom and takes 0x112.
   */
  public static final int bg_197d72f1_solid_6 = 0x7f080112;

  public static final int bg_bottom = 0x7f080113;

  public static final int bg_change_clarity_checked = 0x7f080114;

  public static final int bg_change_clarity_normal = 0x7f080115;

  public static final int bg_home_tab = 0x7f080128;

  public static final int bg_loading_dialog = 0x7f08013a;

  public static final int bg_radius_4 = 0x7f080142;

  public static final int bg_retry = 0x7f080146;

  public static final int brvah_sample_footer_loading = 0x7f08015c;

  public static final int brvah_sample_footer_loading_progress = 0x7f08015d;

  /**
   * Each checkbox and radio state has a still image and a transition animation, in text order. For
   * example, checked is 0x15e, checked_to_unchecked is 0x15f, unchecked is 0x160 and
   * unchecked_to_checked is 0x161.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f08015e;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08015f;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f080160;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080161;

  public static final int btn_radio_off_mtrl = 0x7f080162;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080163;

  public static final int btn_radio_on_mtrl = 0x7f080164;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080165;

  /**
   * The chatting_ ids are widely spaced (0x1b8, 0x253, 0x2ad, 0x2ae). Only play and pause, whose
   * names differ in the last word, are adjacent.
   */
  public static final int chatting_common_bg_search = 0x7f0801b8;

  public static final int chatting_icon_music_playing = 0x7f080253;

  public static final int chatting_music_pause = 0x7f0802ad;

  public static final int chatting_music_play = 0x7f0802ae;

  /**
   * common_ ids are also spaced out (0x37e, 0x381, 0x384, 0x386). They are distinct from the base_
   * ids with similar names, such as base_back_arrow_black at 0x7f080063.
   */
  public static final int common_back_arrow_black = 0x7f08037e;

  public static final int common_edit_face_placeholder = 0x7f080381;

  public static final int common_party_plachodler = 0x7f080384;

  public static final int common_radio_plachodler = 0x7f080386;

  public static final int custom_scroll_style = 0x7f08038a;

  /**
   * The design_ run is consecutive from 0x38b to 0x390. The visibility and visibility_off ids are
   * neighbours because one name extends the other.
   */
  public static final int design_bottom_navigation_item_background = 0x7f08038b;

  public static final int design_fab_background = 0x7f08038c;

  public static final int design_ic_visibility = 0x7f08038d;

  public static final int design_ic_visibility_off = 0x7f08038e;

  public static final int design_password_eye = 0x7f08038f;

  public static final int design_snackbar_background = 0x7f080390;

  public static final int empty_drawable = 0x7f080392;

  public static final int empty_img_result = 0x7f080396;

  /**
   * exo_controls_ fills 12 consecutive ids, 0x397 through 0x3a2. The same action has a different
   * id in each exo_ set. For play, controls is 0x39c, icon is 0x3a7 and notification is 0x3ae, so
   * the three fields cannot be swapped for each other.
   */
  public static final int exo_controls_fastforward = 0x7f080397;

  public static final int exo_controls_fullscreen_enter = 0x7f080398;

  public static final int exo_controls_fullscreen_exit = 0x7f080399;

  public static final int exo_controls_next = 0x7f08039a;

  public static final int exo_controls_pause = 0x7f08039b;

  public static final int exo_controls_play = 0x7f08039c;

  public static final int exo_controls_previous = 0x7f08039d;

  public static final int exo_controls_repeat_all = 0x7f08039e;

  public static final int exo_controls_repeat_off = 0x7f08039f;

  public static final int exo_controls_repeat_one = 0x7f0803a0;

  public static final int exo_controls_rewind = 0x7f0803a1;

  public static final int exo_controls_shuffle = 0x7f0803a2;

  /**
   * exo_edit_mode_logo sorts between the controls and icon sets ("e" falls between "c" and "i"),
   * so it takes 0x3a3 and splits the exo_ ids into three runs.
   */
  public static final int exo_edit_mode_logo = 0x7f0803a3;

  /**
   * exo_icon_ holds 7 ids from 0x3a4 to 0x3aa. Its names sort alphabetically, not in player order,
   * so next (0x3a5) comes before pause (0x3a6) and play (0x3a7).
   */
  public static final int exo_icon_fastforward = 0x7f0803a4;

  public static final int exo_icon_next = 0x7f0803a5;

  public static final int exo_icon_pause = 0x7f0803a6;

  public static final int exo_icon_play = 0x7f0803a7;

  public static final int exo_icon_previous = 0x7f0803a8;

  public static final int exo_icon_rewind = 0x7f0803a9;

  public static final int exo_icon_stop = 0x7f0803aa;

  /**
   * exo_notification_ holds 8 ids from 0x3ab to 0x3b2. It is the only exo_ set with a small_icon
   * entry, at 0x3b1.
   */
  public static final int exo_notification_fastforward = 0x7f0803ab;

  public static final int exo_notification_next = 0x7f0803ac;

  public static final int exo_notification_pause = 0x7f0803ad;

  public static final int exo_notification_play = 0x7f0803ae;

  public static final int exo_notification_previous = 0x7f0803af;

  public static final int exo_notification_rewind = 0x7f0803b0;

  public static final int exo_notification_small_icon = 0x7f0803b1;

  public static final int exo_notification_stop = 0x7f0803b2;

  /**
   * expression_1 to expression_105 each appear once, filling 105 consecutive ids from 0x3b3 to
   * 0x41b. Their order is text order: 1, 10, 100 to 105, 11 to 19, 2, 20 to 29, and so on, ending
   * 9, 90 to 99. Counting from expression_1 does not reach the wanted number. For example, 0x3b3 +
   * 1 = 0x3b4 is expression_10, not expression_2.
   */
  public static final int expression_1 = 0x7f0803b3;

  public static final int expression_10 = 0x7f0803b4;

  /**
   * The three-digit names 100 to 105 sort right after "10", so they occupy 0x3b5 to 0x3ba, ahead
   * of expression_11 at 0x3bb.
   */
  public static final int expression_100 = 0x7f0803b5;

  public static final int expression_101 = 0x7f0803b6;

  public static final int expression_102 = 0x7f0803b7;

  public static final int expression_103 = 0x7f0803b8;

  public static final int expression_104 = 0x7f0803b9;

  public static final int expression_105 = 0x7f0803ba;

  public static final int expression_11 = 0x7f0803bb;

  public static final int expression_12 = 0x7f0803bc;

  public static final int expression_13 = 0x7f0803bd;

  public static final int expression_14 = 0x7f0803be;

  public static final int expression_15 = 0x7f0803bf;

  public static final int expression_16 = 0x7f0803c0;

  public static final int expression_17 = 0x7f0803c1;

  public static final int expression_18 = 0x7f0803c2;

  public static final int expression_19 = 0x7f0803c3;

  /**
   * expression_2 is 0x3c4, 17 entries after expression_1 (0x3c4 − 0x3b3 = 0x11). Those 17 entries
   * are 10, 100 to 105 and 11 to 19.
   */
  public static final int expression_2 = 0x7f0803c4;

  public static final int expression_20 = 0x7f0803c5;

  public static final int expression_21 = 0x7f0803c6;

  public static final int expression_22 = 0x7f0803c7;

  public static final int expression_23 = 0x7f0803c8;

  public static final int expression_24 = 0x7f0803c9;

  public static final int expression_25 = 0x7f0803ca;

  public static final int expression_26 = 0x7f0803cb;

  public static final int expression_27 = 0x7f0803cc;

  public static final int expression_28 = 0x7f0803cd;

  public static final int expression_29 = 0x7f0803ce;

  /**
   * From 3 up, every first digit d has its single-digit name followed by ten two-digit names: for
   * example, 3 at 0x3cf and then 30 to 39 at 0x3d0 to 0x3d9. So each block from 3 to 9 spans 11
   * ids.
   */
  public static final int expression_3 = 0x7f0803cf;

  public static final int expression_30 = 0x7f0803d0;

  public static final int expression_31 = 0x7f0803d1;

  public static final int expression_32 = 0x7f0803d2;

  public static final int expression_33 = 0x7f0803d3;

  public static final int expression_34 = 0x7f0803d4;

  public static final int expression_35 = 0x7f0803d5;

  public static final int expression_36 = 0x7f0803d6;

  public static final int expression_37 = 0x7f0803d7;

  public static final int expression_38 = 0x7f0803d8;

  public static final int expression_39 = 0x7f0803d9;

  public static final int expression_4 = 0x7f0803da;

  public static final int expression_40 = 0x7f0803db;

  public static final int expression_41 = 0x7f0803dc;

  public static final int expression_42 = 0x7f0803dd;

  public static final int expression_43 = 0x7f0803de;

  public static final int expression_44 = 0x7f0803df;

  public static final int expression_45 = 0x7f0803e0;

  public static final int expression_46 = 0x7f0803e1;

  public static final int expression_47 = 0x7f0803e2;

  public static final int expression_48 = 0x7f0803e3;

  public static final int expression_49 = 0x7f0803e4;

  public static final int expression_5 = 0x7f0803e5;

  public static final int expression_50 = 0x7f0803e6;

  public static final int expression_51 = 0x7f0803e7;

  public static final int expression_52 = 0x7f0803e8;

  public static final int expression_53 = 0x7f0803e9;

  public static final int expression_54 = 0x7f0803ea;

  public static final int expression_55 = 0x7f0803eb;

  public static final int expression_56 = 0x7f0803ec;

  public static final int expression_57 = 0x7f0803ed;

  public static final int expression_58 = 0x7f0803ee;

  public static final int expression_59 = 0x7f0803ef;

  public static final int expression_6 = 0x7f0803f0;

  public static final int expression_60 = 0x7f0803f1;

  public static final int expression_61 = 0x7f0803f2;

  public static final int expression_62 = 0x7f0803f3;

  public static final int expression_63 = 0x7f0803f4;

  public static final int expression_64 = 0x7f0803f5;

  public static final int expression_65 = 0x7f0803f6;

  public static final int expression_66 = 0x7f0803f7;

  public static final int expression_67 = 0x7f0803f8;

  public static final int expression_68 = 0x7f0803f9;

  public static final int expression_69 = 0x7f0803fa;

  public static final int expression_7 = 0x7f0803fb;

  public static final int expression_70 = 0x7f0803fc;

  public static final int expression_71 = 0x7f0803fd;

  public static final int expression_72 = 0x7f0803fe;

  public static final int expression_73 = 0x7f0803ff;

  public static final int expression_74 = 0x7f080400;

  public static final int expression_75 = 0x7f080401;

  public static final int expression_76 = 0x7f080402;

  public static final int expression_77 = 0x7f080403;

  public static final int expression_78 = 0x7f080404;

  public static final int expression_79 = 0x7f080405;

  /**
   * expression_8 is 0x406 and expression_80 is 0x407. Inside a block, the two-digit name d0+k is
   * at the single-digit id + 1 + k, so expression_85 is 0x406 + 6 = 0x40c.
   */
  public static final int expression_8 = 0x7f080406;

  public static final int expression_80 = 0x7f080407;

  public static final int expression_81 = 0x7f080408;

  public static final int expression_82 = 0x7f080409;

  public static final int expression_83 = 0x7f08040a;

  public static final int expression_84 = 0x7f08040b;

  public static final int expression_85 = 0x7f08040c;

  public static final int expression_86 = 0x7f08040d;

  public static final int expression_87 = 0x7f08040e;

  public static final int expression_88 = 0x7f08040f;

  public static final int expression_89 = 0x7f080410;

  /**
   * The last block starts with expression_9 at 0x411, and expression_99 ends the family at 0x41b.
   * The first digit 1 has the largest block, with 17 names, because it holds the three-digit
   * names.
   */
  public static final int expression_9 = 0x7f080411;

  public static final int expression_90 = 0x7f080412;

  public static final int expression_91 = 0x7f080413;

  public static final int expression_92 = 0x7f080414;

  public static final int expression_93 = 0x7f080415;

  public static final int expression_94 = 0x7f080416;

  public static final int expression_95 = 0x7f080417;

  public static final int expression_96 = 0x7f080418;

  public static final int expression_97 = 0x7f080419;

  public static final int expression_98 = 0x7f08041a;

  public static final int expression_99 = 0x7f08041b;

  /**
   * getcardbg sorts before getcardempty ('b' before 'e'), so they take 0x41f and 0x420.
   */
  public static final int getcardbg = 0x7f08041f;

  public static final int getcardempty = 0x7f080420;

  public static final int ic_app_logo = 0x7f0804c3;

  public static final int ic_calendar_black_24dp = 0x7f0804c4;

  public static final int ic_clear_black_24dp = 0x7f0804c5;

  public static final int ic_edit_black_24dp = 0x7f0804c6;

  public static final int ic_keyboard_arrow_left_black_24dp = 0x7f0804c7;

  public static final int ic_keyboard_arrow_right_black_24dp = 0x7f0804c8;

  /**
   * The menu arrow ids (0x4cb, 0x4cc) come after the keyboard arrow ids (0x4c7, 0x4c8). "keyboard"
   * sorts before "menu", so in id terms down and up sit apart from left and right.
   */
  public static final int ic_menu_arrow_down_black_24dp = 0x7f0804cb;

  public static final int ic_menu_arrow_up_black_24dp = 0x7f0804cc;

  public static final int ic_mtrl_checked_circle = 0x7f0804cd;

  public static final int ic_mtrl_chip_checked_black = 0x7f0804ce;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0804cf;

  public static final int ic_mtrl_chip_close_circle = 0x7f0804d0;

  /**
   * The ic_palyer_ names sort before ic_player_ ('a' before 'l'), so brightness and volume come
   * first (0x4d1, 0x4d2), then the six ic_player_ ids from 0x4d3 to 0x4d8.
   */
  public static final int ic_palyer_brightness = 0x7f0804d1;

  public static final int ic_palyer_volume = 0x7f0804d2;

  public static final int ic_player_back = 0x7f0804d3;

  public static final int ic_player_enlarge = 0x7f0804d4;

  public static final int ic_player_pause = 0x7f0804d5;

  public static final int ic_player_replay = 0x7f0804d6;

  public static final int ic_player_shrink = 0x7f0804d7;

  public static final int ic_player_start = 0x7f0804d8;

  public static final int icon_close_preview = 0x7f0804d9;

  /**
   * The icon_ ids are spread out (0x4d9 to 0x4fc), and each name must be referenced exactly as
   * written.
   */
  public static final int icon_music_add = 0x7f0804e8;

  public static final int icon_person_room_sex_female = 0x7f0804ef;

  public static final int icon_person_room_sex_man = 0x7f0804f0;

  public static final int icon_return_bai = 0x7f0804f5;

  public static final int icon_to_play = 0x7f0804fc;

  public static final int imuxuan = 0x7f080503;

  public static final int ksw_md_thumb = 0x7f080517;

  public static final int loading = 0x7f080519;

  /**
   * lock (0x51a) and unlock (0x6e9) are far apart in id because unlock sorts after the sobot_ and
   * umeng_ runs. The distance between two ids says nothing about how their drawables are related.
   */
  public static final int lock = 0x7f08051a;

  public static final int main_msg_checked = 0x7f080526;

  public static final int main_splash = 0x7f08052e;

  public static final int material_item_background = 0x7f08053e;

  /**
   * The mtrl_ run fills 0x568 to 0x570 without a break. Its popupmenu_background is 0x56e and the
   * _dark variant is 0x56f, because the _dark name extends the plain one.
   */
  public static final int mtrl_dialog_background = 0x7f080568;

  public static final int mtrl_dropdown_arrow = 0x7f080569;

  public static final int mtrl_ic_arrow_drop_down = 0x7f08056a;

  public static final int mtrl_ic_arrow_drop_up = 0x7f08056b;

  public static final int mtrl_ic_cancel = 0x7f08056c;

  public static final int mtrl_ic_error = 0x7f08056d;

  public static final int mtrl_popupmenu_background = 0x7f08056e;

  public static final int mtrl_popupmenu_background_dark = 0x7f08056f;

  public static final int mtrl_tabs_default_indicator = 0x7f080570;

  public static final int navigation_empty_icon = 0x7f080572;

  /**
   * The notification_ names run consecutively from 0x573 to 0x57d. notify_panel_ follows at 0x57e,
   * since "notification" sorts before "notify".
   */
  public static final int notification_action_background = 0x7f080573;

  public static final int notification_bg = 0x7f080574;

  public static final int notification_bg_low = 0x7f080575;

  public static final int notification_bg_low_normal = 0x7f080576;

  public static final int notification_bg_low_pressed = 0x7f080577;

  public static final int notification_bg_normal = 0x7f080578;

  public static final int notification_bg_normal_pressed = 0x7f080579;

  public static final int notification_icon_background = 0x7f08057a;

  public static final int notification_template_icon_bg = 0x7f08057b;

  public static final int notification_template_icon_low_bg = 0x7f08057c;

  public static final int notification_tile_bg = 0x7f08057d;

  public static final int notify_panel_notification_icon_bg = 0x7f08057e;

  public static final int pb_change = 0x7f080580;

  public static final int picker_selector_list_item_bg = 0x7f080581;

  public static final int player_mask_bottom = 0x7f08058c;

  public static final int player_mask_top = 0x7f08058d;

  public static final int room_default_bg = 0x7f0805a1;

  public static final int round = 0x7f0805a8;

  public static final int search_bg_search = 0x7f0805a9;

  /**
   * These seek_ ids (0x5ae to 0x5b1) are separate from the video_seek_ ids near the end (0x759 to
   * 0x75c), even where the rest of the name matches.
   */
  public static final int seek_progress = 0x7f0805ae;

  public static final int seek_thumb = 0x7f0805af;

  public static final int seek_thumb_normal = 0x7f0805b0;

  public static final int seek_thumb_pressed = 0x7f0805b1;

  public static final int select_change_clarity = 0x7f0805b2;

  public static final int selector_pickerview_btn = 0x7f0805c0;

  /**
   * The sobot_ run fills 251 consecutive ids, from 0x5cf here to sobot_work_order_selected_mark at
   * 0x6c9. Within it, a plain name is followed by its extensions: for example, sobot_icon_file is
   * 0x627, and the file-type variants _doc through _xls come next at 0x628 to 0x630.
   */
  public static final int sobot_announcement_img_icon = 0x7f0805cf;

  public static final int sobot_attachment_right_arrow = 0x7f0805d0;

  public static final int sobot_avatar_robot = 0x7f0805d1;

  public static final int sobot_background_tab = 0x7f0805d2;

  public static final int sobot_bg_auto_complete_item = 0x7f0805d3;

  public static final int sobot_bg_default_long_pic = 0x7f0805d4;

  public static final int sobot_bg_default_map = 0x7f0805d5;

  public static final int sobot_bg_default_pic = 0x7f0805d6;

  public static final int sobot_bg_default_pic_img = 0x7f0805d7;

  public static final int sobot_bg_emoticon = 0x7f0805d8;

  public static final int sobot_bg_emoticon_pressed = 0x7f0805d9;

  public static final int sobot_bg_more_normal = 0x7f0805da;

  public static final int sobot_bottombar_conversation = 0x7f0805db;

  public static final int sobot_btn_back_grey_selector = 0x7f0805dc;

  public static final int sobot_btn_back_selector = 0x7f0805dd;

  public static final int sobot_btn_bg_help_center = 0x7f0805de;

  public static final int sobot_btn_bg_send_normal = 0x7f0805df;

  public static final int sobot_btn_bg_send_pressed = 0x7f0805e0;

  public static final int sobot_btn_chat_room_long_left = 0x7f0805e1;

  public static final int sobot_btn_evaluate_text_color_selector = 0x7f0805e2;

  public static final int sobot_btn_leavemsg_text_color_selector = 0x7f0805e3;

  public static final int sobot_btn_normal_selector = 0x7f0805e4;

  public static final int sobot_btn_sendmsg_selector = 0x7f0805e5;

  public static final int sobot_btn_text_color_selector = 0x7f0805e6;

  public static final int sobot_btn_text_selector = 0x7f0805e7;

  public static final int sobot_button_style = 0x7f0805e8;

  public static final int sobot_button_style_pressed = 0x7f0805e9;

  public static final int sobot_camera_picture_button_selector = 0x7f0805ea;

  public static final int sobot_camera_picture_normal = 0x7f0805eb;

  public static final int sobot_chat_bottom_bg_pressed = 0x7f0805ec;

  public static final int sobot_chat_bottom_selector = 0x7f0805ed;

  public static final int sobot_chat_circular_hollow_gray_bg = 0x7f0805ee;

  public static final int sobot_chat_hollow_gray_bg = 0x7f0805ef;

  /**
   * Left and right message backgrounds are not next to each other. sobot_chat_msg_bg_left_temp_1
   * extends the left name and so falls between them: left is 0x5f0, temp_1 is 0x5f1 and right is
   * 0x5f2.
   */
  public static final int sobot_chat_msg_bg_left = 0x7f0805f0;

  public static final int sobot_chat_msg_bg_left_temp_1 = 0x7f0805f1;

  public static final int sobot_chat_msg_bg_right = 0x7f0805f2;

  public static final int sobot_chat_msg_hollow_bg_left = 0x7f0805f3;

  public static final int sobot_chat_msg_hollow_bg_right = 0x7f0805f4;

  public static final int sobot_chat_msg_template_bg_left = 0x7f0805f5;

  public static final int sobot_chat_msg_transfer_hollow_bg = 0x7f0805f6;

  public static final int sobot_chatting_bottom_bg_blur = 0x7f0805f7;

  public static final int sobot_chatting_bottom_bg_focus = 0x7f0805f8;

  public static final int sobot_chatting_default_head = 0x7f0805f9;

  public static final int sobot_chatting_writemsg_selector = 0x7f0805fa;

  public static final int sobot_choose_file_btn_selector = 0x7f0805fb;

  public static final int sobot_choose_file_normal = 0x7f0805fc;

  public static final int sobot_consult_bg_normal = 0x7f0805fd;

  public static final int sobot_default_pic = 0x7f0805fe;

  public static final int sobot_default_pic_err = 0x7f0805ff;

  public static final int sobot_delete_hismsg_normal = 0x7f080600;

  public static final int sobot_delete_hismsg_selector = 0x7f080601;

  public static final int sobot_dialog_back = 0x7f080602;

  public static final int sobot_dialog_button_selector = 0x7f080603;

  public static final int sobot_doalig_bg_style = 0x7f080604;

  public static final int sobot_edittext_noborder_shape = 0x7f080605;

  public static final int sobot_emoticon_button_selector = 0x7f080606;

  public static final int sobot_emoticon_del_normal = 0x7f080607;

  public static final int sobot_emoticon_del_press = 0x7f080608;

  public static final int sobot_emoticon_del_selector = 0x7f080609;

  public static final int sobot_emoticon_normal = 0x7f08060a;

  public static final int sobot_evaluate_btn_no_selector = 0x7f08060b;

  public static final int sobot_evaluate_btn_yes_selector = 0x7f08060c;

  public static final int sobot_evaluate_commit_def_selector = 0x7f08060d;

  public static final int sobot_evaluate_commit_press_selector = 0x7f08060e;

  public static final int sobot_evaluate_commit_selector = 0x7f08060f;

  public static final int sobot_evaluate_def_bg = 0x7f080610;

  public static final int sobot_evaluate_yes_no_bg_2 = 0x7f080611;

  /**
   * Each _normal / _pressed pair sorts normal first, so pressed is normal + 1: 0x612 and 0x613
   * here. The pic_delete pair at 0x66d/0x66e and its _selector at 0x66f follow the same order.
   */
  public static final int sobot_failed_normal = 0x7f080612;

  public static final int sobot_failed_pressed = 0x7f080613;

  public static final int sobot_hollow_bg = 0x7f080614;

  public static final int sobot_ic_back = 0x7f080615;

  public static final int sobot_ic_back2 = 0x7f080616;

  public static final int sobot_ic_camera = 0x7f080617;

  public static final int sobot_ic_cancel = 0x7f080618;

  public static final int sobot_ic_pause = 0x7f080619;

  public static final int sobot_ic_play = 0x7f08061a;

  public static final int sobot_icon_arrow_down = 0x7f08061b;

  public static final int sobot_icon_arrow_selector = 0x7f08061c;

  public static final int sobot_icon_arrow_up = 0x7f08061d;

  public static final int sobot_icon_back_grey = 0x7f08061e;

  public static final int sobot_icon_call = 0x7f08061f;

  public static final int sobot_icon_common_manualwork = 0x7f080620;

  public static final int sobot_icon_completed = 0x7f080621;

  public static final int sobot_icon_completed_point_selector = 0x7f080622;

  public static final int sobot_icon_consulting_default_pic = 0x7f080623;

  public static final int sobot_icon_dir = 0x7f080624;

  public static final int sobot_icon_evaluate = 0x7f080625;

  public static final int sobot_icon_evaluation_cancel = 0x7f080626;

  public static final int sobot_icon_file = 0x7f080627;

  public static final int sobot_icon_file_doc = 0x7f080628;

  public static final int sobot_icon_file_mp3 = 0x7f080629;

  public static final int sobot_icon_file_mp4 = 0x7f08062a;

  public static final int sobot_icon_file_pdf = 0x7f08062b;

  public static final int sobot_icon_file_ppt = 0x7f08062c;

  public static final int sobot_icon_file_rar = 0x7f08062d;

  public static final int sobot_icon_file_txt = 0x7f08062e;

  public static final int sobot_icon_file_unknow = 0x7f08062f;

  public static final int sobot_icon_file_xls = 0x7f080630;

  public static final int sobot_icon_manualwork_normal = 0x7f080631;

  public static final int sobot_icon_no_grey = 0x7f080632;

  public static final int sobot_icon_no_white = 0x7f080633;

  public static final int sobot_icon_nonet = 0x7f080634;

  public static final int sobot_icon_play_seek_point = 0x7f080635;

  public static final int sobot_icon_point_create = 0x7f080636;

  public static final int sobot_icon_point_new = 0x7f080637;

  public static final int sobot_icon_point_old = 0x7f080638;

  public static final int sobot_icon_processing_point_selector = 0x7f080639;

  public static final int sobot_icon_processing_point_selector_2 = 0x7f08063a;

  public static final int sobot_icon_radio_btn_normal = 0x7f08063b;

  public static final int sobot_icon_radio_btn_selected = 0x7f08063c;

  public static final int sobot_icon_remove = 0x7f08063d;

  public static final int sobot_icon_right_arrow = 0x7f08063e;

  public static final int sobot_icon_right_normal = 0x7f08063f;

  public static final int sobot_icon_right_pressed = 0x7f080640;

  public static final int sobot_icon_right_selector = 0x7f080641;

  public static final int sobot_icon_switch = 0x7f080642;

  public static final int sobot_icon_switch_circle_img = 0x7f080643;

  public static final int sobot_icon_switch_robot = 0x7f080644;

  public static final int sobot_icon_tag_nonet = 0x7f080645;

  public static final int sobot_icon_triangle_down = 0x7f080646;

  public static final int sobot_icon_triangle_up = 0x7f080647;

  public static final int sobot_icon_vioce_normal = 0x7f080648;

  public static final int sobot_icon_zan_blue = 0x7f080649;

  public static final int sobot_icon_zan_white = 0x7f08064a;

  public static final int sobot_indicator_oval_focus_bg = 0x7f08064b;

  public static final int sobot_indicator_oval_normal_bg = 0x7f08064c;

  public static final int sobot_indicator_point_nomal = 0x7f08064d;

  public static final int sobot_indicator_point_select = 0x7f08064e;

  public static final int sobot_item_setting_selector = 0x7f08064f;

  public static final int sobot_iv_login_right = 0x7f080650;

  public static final int sobot_keyboard_button_selector = 0x7f080651;

  public static final int sobot_keyboard_normal = 0x7f080652;

  public static final int sobot_layout_lable_nomal = 0x7f080653;

  public static final int sobot_layout_lable_pressed = 0x7f080654;

  public static final int sobot_layout_lable_selector = 0x7f080655;

  public static final int sobot_leavemsg_normal = 0x7f080656;

  public static final int sobot_leavemsg_selector = 0x7f080657;

  public static final int sobot_ll_switch_robot_bg = 0x7f080658;

  public static final int sobot_loading_anim = 0x7f080659;

  public static final int sobot_loading_img = 0x7f08065a;

  public static final int sobot_location_btn_selector = 0x7f08065b;

  public static final int sobot_location_normal = 0x7f08065c;

  public static final int sobot_logo_icon = 0x7f08065d;

  public static final int sobot_logo_small_icon = 0x7f08065e;

  public static final int sobot_manualwork_button_selector = 0x7f08065f;

  /**
   * The bubble numbers 1 to 3 are single digits, so sobot_message_bubble_n = 0x7f08065f + n, for
   * example bubble_3 is 0x662.
   */
  public static final int sobot_message_bubble_1 = 0x7f080660;

  public static final int sobot_message_bubble_2 = 0x7f080661;

  public static final int sobot_message_bubble_3 = 0x7f080662;

  public static final int sobot_normal_btn_bg = 0x7f080663;

  public static final int sobot_not_readinfo = 0x7f080664;

  public static final int sobot_not_readinfo_btn = 0x7f080665;

  public static final int sobot_notify_bg = 0x7f080666;

  public static final int sobot_order_normal = 0x7f080667;

  public static final int sobot_ordercard_btn_selector = 0x7f080668;

  public static final int sobot_oval_gray_bg = 0x7f080669;

  public static final int sobot_oval_green_bg = 0x7f08066a;

  public static final int sobot_oval_white_bg = 0x7f08066b;

  public static final int sobot_phone = 0x7f08066c;

  public static final int sobot_pic_delete_normal = 0x7f08066d;

  public static final int sobot_pic_delete_pressed = 0x7f08066e;

  public static final int sobot_pic_delete_selector = 0x7f08066f;

  public static final int sobot_pic_list_add = 0x7f080670;

  public static final int sobot_picture_add_normal = 0x7f080671;

  public static final int sobot_picture_button_selector = 0x7f080672;

  public static final int sobot_picture_satisfaction_normal = 0x7f080673;

  public static final int sobot_picture_satisfaction_selector = 0x7f080674;

  public static final int sobot_po_seekbar = 0x7f080675;

  public static final int sobot_pop_black_right_normal = 0x7f080676;

  public static final int sobot_pop_black_right_pressed = 0x7f080677;

  public static final int sobot_pop_fuzhi_normal = 0x7f080678;

  public static final int sobot_pop_fuzhi_pressed = 0x7f080679;

  public static final int sobot_pop_satisfaction = 0x7f08067a;

  /**
   * The receive animation has five frames, 0x67b to 0x67f, so receive_anime_n = 0x7f08067a + n.
   * The send frames continue straight on at 0x680 to 0x682, so send_anime_n = 0x7f08067f + n.
   * Going past frame 5 on the receive side lands on send frame 1.
   */
  public static final int sobot_pop_voice_receive_anime_1 = 0x7f08067b;

  public static final int sobot_pop_voice_receive_anime_2 = 0x7f08067c;

  public static final int sobot_pop_voice_receive_anime_3 = 0x7f08067d;

  public static final int sobot_pop_voice_receive_anime_4 = 0x7f08067e;

  public static final int sobot_pop_voice_receive_anime_5 = 0x7f08067f;

  public static final int sobot_pop_voice_send_anime_1 = 0x7f080680;

  public static final int sobot_pop_voice_send_anime_2 = 0x7f080681;

  public static final int sobot_pop_voice_send_anime_3 = 0x7f080682;

  public static final int sobot_post_category_checkbox_normal = 0x7f080683;

  public static final int sobot_post_category_checkbox_pressed = 0x7f080684;

  public static final int sobot_post_category_checkbox_selector = 0x7f080685;

  public static final int sobot_progressbar_circle_loading = 0x7f080686;

  public static final int sobot_progressbar_preview = 0x7f080687;

  public static final int sobot_radio_btn_selector = 0x7f080688;

  public static final int sobot_rating_yellow = 0x7f080689;

  public static final int sobot_re_send_selector = 0x7f08068a;

  public static final int sobot_recording_cancel = 0x7f08068b;

  public static final int sobot_recording_hint_bg = 0x7f08068c;

  public static final int sobot_recording_mike = 0x7f08068d;

  public static final int sobot_recording_text_hint_bg = 0x7f08068e;

  public static final int sobot_recording_text_hint_bg1 = 0x7f08068f;

  public static final int sobot_recording_timeshort = 0x7f080690;

  /**
   * The volume steps 1 to 6 are single digits, so sobot_recording_volumn = 0x7f080690 + n. Step 0
   * would fall on 0x690, which is sobot_recording_timeshort, not a volume image.
   */
  public static final int sobot_recording_volum1 = 0x7f080691;

  public static final int sobot_recording_volum2 = 0x7f080692;

  public static final int sobot_recording_volum3 = 0x7f080693;

  public static final int sobot_recording_volum4 = 0x7f080694;

  public static final int sobot_recording_volum5 = 0x7f080695;

  public static final int sobot_recording_volum6 = 0x7f080696;

  public static final int sobot_reloading = 0x7f080697;

  public static final int sobot_reply = 0x7f080698;

  public static final int sobot_resolve_bg = 0x7f080699;

  public static final int sobot_right_arrow_icon = 0x7f08069a;

  public static final int sobot_robot = 0x7f08069b;

  public static final int sobot_round_angle_toast = 0x7f08069c;

  public static final int sobot_round_ticket = 0x7f08069d;

  public static final int sobot_search = 0x7f08069e;

  public static final int sobot_search_bg = 0x7f08069f;

  public static final int sobot_skill_group_scroll_img = 0x7f0806a0;

  public static final int sobot_small_rating_yellow = 0x7f0806a1;

  /**
   * "small" sorts before "star", so the small empty and full stars (0x6a2, 0x6a3) come before the
   * regular pair (0x6a4, 0x6a5). In each pair, empty is one below full.
   */
  public static final int sobot_small_star_empty = 0x7f0806a2;

  public static final int sobot_small_star_full = 0x7f0806a3;

  public static final int sobot_star_empty = 0x7f0806a4;

  public static final int sobot_star_full = 0x7f0806a5;

  public static final int sobot_successed_icon = 0x7f0806a6;

  public static final int sobot_switch_text_img = 0x7f0806a7;

  public static final int sobot_tack_picture_button_selector = 0x7f0806a8;

  public static final int sobot_tack_video_button_selector = 0x7f0806a9;

  public static final int sobot_take_picture_normal = 0x7f0806aa;

  public static final int sobot_take_video_normal = 0x7f0806ab;

  public static final int sobot_text_button_color_selector = 0x7f0806ac;

  public static final int sobot_ticket_deal_text_color_selector = 0x7f0806ad;

  public static final int sobot_ticket_new_flag = 0x7f0806ae;

  /**
   * Ticket status backgrounds 1 to 3 are consecutive: sobot_ticket_status_bgn = 0x7f0806ae + n, so
   * bg2 is 0x6b0.
   */
  public static final int sobot_ticket_status_bg1 = 0x7f0806af;

  public static final int sobot_ticket_status_bg2 = 0x7f0806b0;

  public static final int sobot_ticket_status_bg3 = 0x7f0806b1;

  public static final int sobot_toast_selector = 0x7f0806b2;

  public static final int sobot_transfer = 0x7f0806b3;

  public static final int sobot_vioce_button_selector = 0x7f0806b4;

  public static final int sobot_voice_animation = 0x7f0806b5;

  public static final int sobot_voice_from_icon = 0x7f0806b6;

  public static final int sobot_voice_to_icon = 0x7f0806b7;

  public static final int sobot_webview_btn_back_selector = 0x7f0806b8;

  public static final int sobot_webview_btn_copy_selector = 0x7f0806b9;

  public static final int sobot_webview_btn_forward_selector = 0x7f0806ba;

  public static final int sobot_webview_btn_reload_selector = 0x7f0806bb;

  /**
   * Each webview toolbar button has its own run in the order disable, normal, pressed, where
   * present. Back has all three (0x6bc to 0x6be), copy has only normal and pressed (0x6bf, 0x6c0),
   * so the offset of a state is not the same for every button.
   */
  public static final int sobot_webview_toolsbar_back_disable = 0x7f0806bc;

  public static final int sobot_webview_toolsbar_back_normal = 0x7f0806bd;

  public static final int sobot_webview_toolsbar_back_pressed = 0x7f0806be;

  public static final int sobot_webview_toolsbar_copy_normal = 0x7f0806bf;

  public static final int sobot_webview_toolsbar_copy_pressed = 0x7f0806c0;

  public static final int sobot_webview_toolsbar_forward_disable = 0x7f0806c1;

  public static final int sobot_webview_toolsbar_forward_normal = 0x7f0806c2;

  public static final int sobot_webview_toolsbar_forward_pressed = 0x7f0806c3;

  public static final int sobot_webview_toolsbar_reload_normal = 0x7f0806c4;

  public static final int sobot_webview_toolsbar_reload_pressed = 0x7f0806c5;

  public static final int sobot_word_delete_normal = 0x7f0806c6;

  public static final int sobot_word_delete_pressed = 0x7f0806c7;

  public static final int sobot_word_delete_selector = 0x7f0806c8;

  public static final int sobot_work_order_selected_mark = 0x7f0806c9;

  public static final int test_custom_background = 0x7f0806cd;

  public static final int tooltip_frame_dark = 0x7f0806d2;

  public static final int tooltip_frame_light = 0x7f0806d3;

  /**
   * The umeng_socialize_ run fills 21 consecutive ids, from 0x6d4 to 0x6e8. Each share target has
   * one id, in alphabetical order rather than any order used on screen.
   */
  public static final int umeng_socialize_back_icon = 0x7f0806d4;

  public static final int umeng_socialize_btn_bg = 0x7f0806d5;

  public static final int umeng_socialize_copy = 0x7f0806d6;

  public static final int umeng_socialize_copyurl = 0x7f0806d7;

  public static final int umeng_socialize_delete = 0x7f0806d8;

  public static final int umeng_socialize_edit_bg = 0x7f0806d9;

  public static final int umeng_socialize_facebook = 0x7f0806da;

  public static final int umeng_socialize_fav = 0x7f0806db;

  public static final int umeng_socialize_fbmessage = 0x7f0806dc;

  public static final int umeng_socialize_line = 0x7f0806dd;

  public static final int umeng_socialize_menu_default = 0x7f0806de;

  public static final int umeng_socialize_more = 0x7f0806df;

  public static final int umeng_socialize_qq = 0x7f0806e0;

  public static final int umeng_socialize_qzone = 0x7f0806e1;

  public static final int umeng_socialize_share_music = 0x7f0806e2;

  public static final int umeng_socialize_share_video = 0x7f0806e3;

  public static final int umeng_socialize_share_web = 0x7f0806e4;

  public static final int umeng_socialize_sina = 0x7f0806e5;

  public static final int umeng_socialize_twitter = 0x7f0806e6;

  public static final int umeng_socialize_wechat = 0x7f0806e7;

  public static final int umeng_socialize_wxcircle = 0x7f0806e8;

  public static final int unlock = 0x7f0806e9;

  /**
   * user_ (0x728) and utils_ (0x743) sit between the umeng_ run and the video_ run only because of
   * name order.
   */
  public static final int user_icon_gray_right_point = 0x7f080728;

  public static final int utils_toast_bg = 0x7f080743;

  /**
   * The video_ run fills 30 consecutive ids, from 0x744 to 0x761. The play, pause and error
   * families each list their _normal and _pressed ids, and the matching click_*_selector names
   * sort earlier, at 0x747 to 0x749.
   */
  public static final int video_back = 0x7f080744;

  public static final int video_backward_icon = 0x7f080745;

  public static final int video_brightness_6_white_36dp = 0x7f080746;

  public static final int video_click_error_selector = 0x7f080747;

  public static final int video_click_pause_selector = 0x7f080748;

  public static final int video_click_play_selector = 0x7f080749;

  public static final int video_dialog_progress = 0x7f08074a;

  public static final int video_dialog_progress_bg = 0x7f08074b;

  public static final int video_enlarge = 0x7f08074c;

  public static final int video_error_normal = 0x7f08074d;

  public static final int video_error_pressed = 0x7f08074e;

  public static final int video_forward_icon = 0x7f08074f;

  public static final int video_jump_btn_bg = 0x7f080750;

  public static final int video_loading = 0x7f080751;

  public static final int video_loading_bg = 0x7f080752;

  public static final int video_loading_icon = 0x7f080753;

  /**
   * Pause and play each have a normal/pressed pair with pressed = normal + 1: 0x754/0x755 and
   * 0x756/0x757.
   */
  public static final int video_pause_normal = 0x7f080754;

  public static final int video_pause_pressed = 0x7f080755;

  public static final int video_play_normal = 0x7f080756;

  public static final int video_play_pressed = 0x7f080757;

  public static final int video_progress = 0x7f080758;

  public static final int video_seek_progress = 0x7f080759;

  public static final int video_seek_thumb = 0x7f08075a;

  public static final int video_seek_thumb_normal = 0x7f08075b;

  public static final int video_seek_thumb_pressed = 0x7f08075c;

  public static final int video_shrink = 0x7f08075d;

  public static final int video_small_close = 0x7f08075e;

  public static final int video_title_bg = 0x7f08075f;

  public static final int video_volume_icon = 0x7f080760;

  public static final int video_volume_progress_bg = 0x7f080761;

  /**
   * voicebg, at 0x7f080763, has the highest entry index in this class. It is the last name in text
   * order.
   */
  public static final int voicebg = 0x7f080763;

  /**
   * The private empty constructor stops the class from being instantiated from outside. Every
   * field is static, so an instance would carry nothing.
   */
  private R$drawable() {}
}
