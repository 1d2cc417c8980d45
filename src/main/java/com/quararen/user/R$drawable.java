/*
 * Holds a fixed table of named int IDs that other code reads by field name instead of spelling the
 * numbers out. Fields are listed in ascending character order of their names, and their values
 * rise with them, from 2131230727 for the first field to 2131232614 for the last. Because every
 * value is larger than the one above it, no two fields share an ID. The class has no behaviour and
 * no mutable state. Callers only read these constants, in any order, and never create an instance.
 */
package com.quararen.user;

/**
 * Final, with only static constants and a private constructor, so it acts purely as a namespace
 * that cannot be subclassed or instantiated. Each field is a static final int with a literal
 * initializer, so Java treats it as a compile-time constant and copies the number into every class
 * that reads it. Changing a value here therefore does not reach callers that are already compiled
 * until they are rebuilt. For the same reason, these fields are valid switch case labels, and
 * since all values differ, such a switch cannot hit a duplicate-label error.
 */
public final class R$drawable {
  /**
   * Ordering rule for the whole table: names are compared character by character and values follow
   * that order, so digits inside names sort as text, not as numbers. Callers that want a related
   * entry should name the field they need and should not derive it by adding an offset to another
   * field's value.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
  
  /**
   * From abc_ab_share_pack_mtrl_alpha at 2131230727 to abc_vector_test at 2131230812, each field
   * is exactly 1 above the previous one, which gives 86 fields (2131230812 - 2131230727 + 1).
   */
  public static final int abc_action_bar_item_background_material = 2131230728;
  
  public static final int abc_btn_borderless_material = 2131230729;
  
  public static final int abc_btn_check_material = 2131230730;
  
  /**
   * A name that extends another name sorts directly after it. abc_btn_check_material is
   * 2131230730, and abc_btn_check_material_anim is 2131230731, because the shorter name is a
   * prefix of the longer one.
   */
  public static final int abc_btn_check_material_anim = 2131230731;
  
  /**
   * Zero-padded suffixes keep text order and numeric order in step: _000 gets 2131230732 and _015
   * gets 2131230733. The _00001 and _00012 pair below behaves the same way.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
  
  public static final int abc_btn_colored_material = 2131230734;
  
  public static final int abc_btn_default_mtrl_shape = 2131230735;
  
  public static final int abc_btn_radio_material = 2131230736;
  
  public static final int abc_btn_radio_material_anim = 2131230737;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
  
  public static final int abc_cab_background_internal_bg = 2131230742;
  
  public static final int abc_cab_background_top_material = 2131230743;
  
  public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
  
  public static final int abc_control_background_material = 2131230745;
  
  public static final int abc_dialog_material_background = 2131230746;
  
  public static final int abc_edit_text_material = 2131230747;
  
  public static final int abc_ic_ab_back_material = 2131230748;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
  
  public static final int abc_ic_clear_material = 2131230750;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
  
  public static final int abc_ic_go_search_api_material = 2131230752;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
  
  public static final int abc_ic_menu_overflow_material = 2131230755;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
  
  public static final int abc_ic_search_api_material = 2131230759;
  
  public static final int abc_ic_star_black_16dp = 2131230760;
  
  public static final int abc_ic_star_black_36dp = 2131230761;
  
  public static final int abc_ic_star_black_48dp = 2131230762;
  
  public static final int abc_ic_star_half_black_16dp = 2131230763;
  
  public static final int abc_ic_star_half_black_36dp = 2131230764;
  
  public static final int abc_ic_star_half_black_48dp = 2131230765;
  
  public static final int abc_ic_voice_search_api_material = 2131230766;
  
  public static final int abc_item_background_holo_dark = 2131230767;
  
  public static final int abc_item_background_holo_light = 2131230768;
  
  public static final int abc_list_divider_material = 2131230769;
  
  public static final int abc_list_divider_mtrl_alpha = 2131230770;
  
  public static final int abc_list_focused_holo = 2131230771;
  
  public static final int abc_list_longpressed_holo = 2131230772;
  
  public static final int abc_list_pressed_holo_dark = 2131230773;
  
  public static final int abc_list_pressed_holo_light = 2131230774;
  
  /**
   * abc_list_selector_background_transition_holo_dark (2131230775) sorts before
   * abc_list_selector_disabled_holo_dark (2131230777) because 'b' precedes 'd'. Related names are
   * therefore not grouped by theme, only by spelling.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
  
  public static final int abc_list_selector_background_transition_holo_light = 2131230776;
  
  public static final int abc_list_selector_disabled_holo_dark = 2131230777;
  
  public static final int abc_list_selector_disabled_holo_light = 2131230778;
  
  public static final int abc_list_selector_holo_dark = 2131230779;
  
  public static final int abc_list_selector_holo_light = 2131230780;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
  
  public static final int abc_popup_background_mtrl_mult = 2131230782;
  
  public static final int abc_ratingbar_indicator_material = 2131230783;
  
  public static final int abc_ratingbar_material = 2131230784;
  
  public static final int abc_ratingbar_small_material = 2131230785;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
  
  public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
  
  public static final int abc_seekbar_thumb_material = 2131230791;
  
  public static final int abc_seekbar_tick_mark_material = 2131230792;
  
  public static final int abc_seekbar_track_material = 2131230793;
  
  public static final int abc_spinner_mtrl_am_alpha = 2131230794;
  
  public static final int abc_spinner_textfield_background_material = 2131230795;
  
  public static final int abc_switch_thumb_material = 2131230796;
  
  public static final int abc_switch_track_mtrl_alpha = 2131230797;
  
  public static final int abc_tab_indicator_material = 2131230798;
  
  public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
  
  public static final int abc_text_cursor_material = 2131230800;
  
  public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;
  
  public static final int abc_text_select_handle_left_mtrl_light = 2131230802;
  
  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;
  
  public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;
  
  public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;
  
  public static final int abc_text_select_handle_right_mtrl_light = 2131230806;
  
  public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
  
  public static final int abc_textfield_default_mtrl_alpha = 2131230808;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
  
  public static final int abc_textfield_search_material = 2131230811;
  
  public static final int abc_vector_test = 2131230812;
  
  public static final int avd_hide_password = 2131230813;
  
  public static final int avd_show_password = 2131230814;
  
  /**
   * The base_ run starts at 2131230815, right after avd_show_password at 2131230814, and ends at
   * base_women_unselected at 2131230989, with one skipped value further down.
   */
  public static final int base_activity_bg = 2131230815;
  
  public static final int base_app_open_bg = 2131230816;
  
  public static final int base_attestation_tip_bg = 2131230817;
  
  public static final int base_avter_placeholder = 2131230818;
  
  public static final int base_back_arrow_black = 2131230819;
  
  public static final int base_back_arrow_white = 2131230820;
  
  public static final int base_banner_plachodler = 2131230821;
  
  /**
   * base_banner_radius_selected (2131230822) comes before base_banner_radius_unseleted
   * (2131230823) only because 's' sorts before 'u'. The order of such a pair says nothing about
   * which state is the default.
   */
  public static final int base_banner_radius_selected = 2131230822;
  
  public static final int base_banner_radius_unseleted = 2131230823;
  
  public static final int base_bg_anniversary = 2131230824;
  
  public static final int base_bg_check = 2131230825;
  
  public static final int base_bg_dialog_bt_left = 2131230826;
  
  public static final int base_bg_dialog_bt_right = 2131230827;
  
  public static final int base_bg_dialog_common = 2131230828;
  
  public static final int base_bg_guard_week_rank_first_no_data = 2131230829;
  
  public static final int base_bg_level_charm = 2131230830;
  
  public static final int base_bg_level_guard = 2131230831;
  
  public static final int base_bg_level_guard_gift = 2131230832;
  
  /**
   * base_bg_level_guard_gift_0 through _6 have single-digit suffixes, so they run contiguously and
   * in numeric order, from 2131230833 to 2131230839. The _icon_0 to _6 run, at 2131230841 to
   * 2131230847, follows the same pattern.
   */
  public static final int base_bg_level_guard_gift_0 = 2131230833;
  
  public static final int base_bg_level_guard_gift_1 = 2131230834;
  
  public static final int base_bg_level_guard_gift_2 = 2131230835;
  
  public static final int base_bg_level_guard_gift_3 = 2131230836;
  
  public static final int base_bg_level_guard_gift_4 = 2131230837;
  
  public static final int base_bg_level_guard_gift_5 = 2131230838;
  
  public static final int base_bg_level_guard_gift_6 = 2131230839;
  
  /**
   * The bare base_bg_level_guard_icon sits at 2131230840. That places it between guard_gift_6
   * (2131230839) and guard_icon_0 (2131230841), because a name always sorts before its own
   * suffixed forms.
   */
  public static final int base_bg_level_guard_icon = 2131230840;
  
  public static final int base_bg_level_guard_icon_0 = 2131230841;
  
  public static final int base_bg_level_guard_icon_1 = 2131230842;
  
  public static final int base_bg_level_guard_icon_2 = 2131230843;
  
  public static final int base_bg_level_guard_icon_3 = 2131230844;
  
  public static final int base_bg_level_guard_icon_4 = 2131230845;
  
  public static final int base_bg_level_guard_icon_5 = 2131230846;
  
  public static final int base_bg_level_guard_icon_6 = 2131230847;
  
  public static final int base_bg_level_guard_rank = 2131230848;
  
  /**
   * base_bg_level_guard_top (2131230849) precedes _top_1, _top_2 and _top_3 (2131230850 to
   * 2131230852) for the same prefix reason. A caller that turns a rank of 1 to 3 into an ID must
   * skip the bare name.
   */
  public static final int base_bg_level_guard_top = 2131230849;
  
  public static final int base_bg_level_guard_top_1 = 2131230850;
  
  public static final int base_bg_level_guard_top_2 = 2131230851;
  
  public static final int base_bg_level_guard_top_3 = 2131230852;
  
  /**
   * Two-digit suffixes break numeric order. base_bg_level_head_1 is 2131230853, _10 is 2131230854,
   * _11 is 2131230855, and only then does _2 appear at 2131230856. A caller that maps level n to
   * these fields by computing 2131230853 + (n - 1) would get _10's value for n = 2, so the mapping
   * has to go through the names.
   */
  public static final int base_bg_level_head_1 = 2131230853;
  
  public static final int base_bg_level_head_10 = 2131230854;
  
  public static final int base_bg_level_head_11 = 2131230855;
  
  public static final int base_bg_level_head_2 = 2131230856;
  
  public static final int base_bg_level_head_3 = 2131230857;
  
  public static final int base_bg_level_head_4 = 2131230858;
  
  public static final int base_bg_level_head_5 = 2131230859;
  
  public static final int base_bg_level_head_6 = 2131230860;
  
  public static final int base_bg_level_head_7 = 2131230861;
  
  public static final int base_bg_level_head_8 = 2131230862;
  
  public static final int base_bg_level_head_9 = 2131230863;
  
  /**
   * The jctx run follows the same text order. The bare base_bg_level_jctx (2131230864) comes
   * first, then _1, _10 and _11. base_bg_level_jctx_head (2131230876) comes last, after _9
   * (2131230875), because 'h' sorts after every digit.
   */
  public static final int base_bg_level_jctx = 2131230864;
  
  public static final int base_bg_level_jctx_1 = 2131230865;
  
  public static final int base_bg_level_jctx_10 = 2131230866;
  
  public static final int base_bg_level_jctx_11 = 2131230867;
  
  public static final int base_bg_level_jctx_2 = 2131230868;
  
  public static final int base_bg_level_jctx_3 = 2131230869;
  
  public static final int base_bg_level_jctx_4 = 2131230870;
  
  public static final int base_bg_level_jctx_5 = 2131230871;
  
  public static final int base_bg_level_jctx_6 = 2131230872;
  
  public static final int base_bg_level_jctx_7 = 2131230873;
  
  public static final int base_bg_level_jctx_8 = 2131230874;
  
  public static final int base_bg_level_jctx_9 = 2131230875;
  
  public static final int base_bg_level_jctx_head = 2131230876;
  
  public static final int base_bg_level_wealth = 2131230877;
  
  public static final int base_bg_load_view = 2131230878;
  
  public static final int base_bg_main = 2131230879;
  
  public static final int base_bg_main_top = 2131230880;
  
  public static final int base_bg_msg_redpoint = 2131230881;
  
  public static final int base_bg_person_room_mic_status = 2131230882;
  
  public static final int base_bg_preview_img_oprate = 2131230883;
  
  public static final int base_bg_pwd = 2131230884;
  
  public static final int base_bg_pwd_white = 2131230885;
  
  public static final int base_bg_rectangle_pwd = 2131230886;
  
  public static final int base_bg_refresh = 2131230887;
  
  public static final int base_bg_sex = 2131230888;
  
  /**
   * Values are not always consecutive. base_bg_sex is 2131230888 and the next field,
   * base_bg_toast, is 2131230890, so no field in this class holds 2131230889. Counting the fields
   * between two names therefore does not always give the difference between their values.
   */
  public static final int base_bg_toast = 2131230890;
  
  public static final int base_bg_top_notify_noble = 2131230891;
  
  public static final int base_bg_word_select_item = 2131230892;
  
  public static final int base_button_default = 2131230893;
  
  public static final int base_button_enabled = 2131230894;
  
  public static final int base_button_enabled_style = 2131230895;
  
  public static final int base_button_unenabled = 2131230896;
  
  /**
   * Eleven charm-level fields span 2131230897 to 2131230907, but in text order: _0 is 2131230897,
   * _1 is 2131230898, _10 is 2131230899 and _2 is 2131230900. For level 10, select
   * base_charm_level_10 by name rather than reading the eleventh entry of an index-ordered list.
   */
  public static final int base_charm_level_0 = 2131230897;
  
  public static final int base_charm_level_1 = 2131230898;
  
  public static final int base_charm_level_10 = 2131230899;
  
  public static final int base_charm_level_2 = 2131230900;
  
  public static final int base_charm_level_3 = 2131230901;
  
  public static final int base_charm_level_4 = 2131230902;
  
  public static final int base_charm_level_5 = 2131230903;
  
  public static final int base_charm_level_6 = 2131230904;
  
  public static final int base_charm_level_7 = 2131230905;
  
  public static final int base_charm_level_8 = 2131230906;
  
  public static final int base_charm_level_9 = 2131230907;
  
  public static final int base_common_bg = 2131230908;
  
  public static final int base_common_bg_2 = 2131230909;
  
  public static final int base_default = 2131230910;
  
  public static final int base_default_round = 2131230911;
  
  public static final int base_download_progressbar = 2131230912;
  
  public static final int base_download_progressbar_hint = 2131230913;
  
  public static final int base_edittext = 2131230914;
  
  public static final int base_empty_bg = 2131230915;
  
  public static final int base_error_bg = 2131230916;
  
  public static final int base_female_bg = 2131230917;
  
  public static final int base_fragment_bg = 2131230918;
  
  public static final int base_gray_track = 2131230919;
  
  public static final int base_green_track = 2131230920;
  
  public static final int base_guard_top_rank_no_data = 2131230921;
  
  /**
   * Fields from base_icon_bg_sound_view to base_icon_text_clear form a contiguous run from
   * 2131230922 to 2131230937. Within it, base_icon_checkbox_checked (2131230924) and
   * base_icon_chekbox_uncheck (2131230925) are adjacent only because of how their spellings
   * compare.
   */
  public static final int base_icon_bg_sound_view = 2131230922;
  
  public static final int base_icon_camera = 2131230923;
  
  public static final int base_icon_checkbox_checked = 2131230924;
  
  public static final int base_icon_chekbox_uncheck = 2131230925;
  
  public static final int base_icon_diamonds_small = 2131230926;
  
  public static final int base_icon_edit_userinfo = 2131230927;
  
  public static final int base_icon_guard_top_rank_no_data = 2131230928;
  
  public static final int base_icon_home_rank = 2131230929;
  
  public static final int base_icon_home_search = 2131230930;
  
  public static final int base_icon_liang = 2131230931;
  
  public static final int base_icon_record_delate = 2131230932;
  
  public static final int base_icon_right_more = 2131230933;
  
  public static final int base_icon_room_online = 2131230934;
  
  public static final int base_icon_search2 = 2131230935;
  
  public static final int base_icon_sound_status = 2131230936;
  
  public static final int base_icon_text_clear = 2131230937;
  
  public static final int base_input_bg_1 = 2131230938;
  
  public static final int base_input_close_bt = 2131230939;
  
  /**
   * base_level_guard_1 to _6 (2131230940 to 2131230945) and base_level_guard_rank_1 to _6
   * (2131230946 to 2131230951) use single digits. Within each run, index order and value order
   * therefore agree; for example, rank_4 is 2131230946 + 3 = 2131230949.
   */
  public static final int base_level_guard_1 = 2131230940;
  
  public static final int base_level_guard_2 = 2131230941;
  
  public static final int base_level_guard_3 = 2131230942;
  
  public static final int base_level_guard_4 = 2131230943;
  
  public static final int base_level_guard_5 = 2131230944;
  
  public static final int base_level_guard_6 = 2131230945;
  
  public static final int base_level_guard_rank_1 = 2131230946;
  
  public static final int base_level_guard_rank_2 = 2131230947;
  
  public static final int base_level_guard_rank_3 = 2131230948;
  
  public static final int base_level_guard_rank_4 = 2131230949;
  
  public static final int base_level_guard_rank_5 = 2131230950;
  
  public static final int base_level_guard_rank_6 = 2131230951;
  
  /**
   * base_loading (2131230952) has a different value from common_loading (2131231618) and the bare
   * loading (2131232025). Fields whose names look alike are separate IDs, and swapping one for
   * another changes what the caller refers to.
   */
  public static final int base_loading = 2131230952;
  
  public static final int base_male_bg = 2131230953;
  
  public static final int base_man_selected = 2131230954;
  
  public static final int base_man_unselected = 2131230955;
  
  public static final int base_my_tab_line = 2131230956;
  
  public static final int base_pic_empty = 2131230957;
  
  public static final int base_pic_empty_network = 2131230958;
  
  public static final int base_red_circle = 2131230959;
  
  /**
   * base_room_default_bg is 2131230960, while room_default_bg further down is 2131232161. These
   * two IDs are distinct despite their shared suffix.
   */
  public static final int base_room_default_bg = 2131230960;
  
  public static final int base_seek_bar_bg = 2131230961;
  
  public static final int base_selector_big_sex_man = 2131230962;
  
  public static final int base_selector_big_sex_women = 2131230963;
  
  public static final int base_sex_man = 2131230964;
  
  public static final int base_sex_man_bg = 2131230965;
  
  public static final int base_sex_women = 2131230966;
  
  public static final int base_sex_women_bg = 2131230967;
  
  public static final int base_svga_bg = 2131230968;
  
  public static final int base_thumb = 2131230969;
  
  public static final int base_track = 2131230970;
  
  public static final int base_user_hopage_back = 2131230971;
  
  public static final int base_user_symbol_female = 2131230972;
  
  public static final int base_user_symbol_male = 2131230973;
  
  public static final int base_vpi_radius_selected = 2131230974;
  
  public static final int base_vpi_radius_unselect = 2131230975;
  
  /**
   * base_walth_level follows the same text order as the charm levels: _0 is 2131230976, _1 is
   * 2131230977, _10 is 2131230978 and _2 is 2131230979. That gives eleven fields, ending with _9
   * at 2131230986.
   */
  public static final int base_walth_level_0 = 2131230976;
  
  public static final int base_walth_level_1 = 2131230977;
  
  public static final int base_walth_level_10 = 2131230978;
  
  public static final int base_walth_level_2 = 2131230979;
  
  public static final int base_walth_level_3 = 2131230980;
  
  public static final int base_walth_level_4 = 2131230981;
  
  public static final int base_walth_level_5 = 2131230982;
  
  public static final int base_walth_level_6 = 2131230983;
  
  public static final int base_walth_level_7 = 2131230984;
  
  public static final int base_walth_level_8 = 2131230985;
  
  public static final int base_walth_level_9 = 2131230986;
  
  public static final int base_white_8_top_round_bg = 2131230987;
  
  public static final int base_women_selected = 2131230988;
  
  public static final int base_women_unselected = 2131230989;
  
  /**
   * battery_100 is 2131230990 and bg_16radius is 2131230992. The value between them belongs to no
   * field in this class, which is the second skipped value after the one at base_bg_sex.
   */
  public static final int battery_100 = 2131230990;
  
  public static final int bg_16radius = 2131230992;
  
  public static final int bg_197d72f1_solid_16 = 2131230993;
  
  public static final int bg_197d72f1_solid_6 = 2131230994;
  
  public static final int bg_bottom = 2131230995;
  
  public static final int bg_change_clarity_checked = 2131230996;
  
  public static final int bg_change_clarity_normal = 2131230997;
  
  public static final int bg_dress_car = 2131230998;
  
  public static final int bg_dress_svga = 2131230999;
  
  /**
   * bg_f5f4fc_solid_24 is 2131231000 and the next field, bg_ffffff_top_12_solid, is 2131231002.
   * The step of 2 repeats the skipped-value pattern.
   */
  public static final int bg_f5f4fc_solid_24 = 2131231000;
  
  public static final int bg_ffffff_top_12_solid = 2131231002;
  
  public static final int bg_giftwall_status = 2131231003;
  
  public static final int bg_grade_charm_rule = 2131231004;
  
  public static final int bg_grade_rule = 2131231005;
  
  public static final int bg_grade_wealth_rule = 2131231006;
  
  /**
   * bg_grade_wealth_rule is 2131231006 and the next field, bg_home_page_enter_room, is 2131231015.
   * At 9, this is the widest step so far between adjacent fields, so neighbouring names can sit
   * far apart in value.
   */
  public static final int bg_home_page_enter_room = 2131231015;
  
  public static final int bg_home_tab = 2131231016;
  
  /**
   * bg_home_tab is 2131231016 and bg_item_new_user_gift_pack is 2131231030, a step of 14 between
   * adjacent fields.
   */
  public static final int bg_item_new_user_gift_pack = 2131231030;
  
  public static final int bg_iv_dv_label = 2131231032;
  
  public static final int bg_iv_dv_label_unselected = 2131231033;
  
  public static final int bg_loading_dialog = 2131231034;
  
  public static final int bg_luck_reward_gx = 2131231035;
  
  public static final int bg_new_user_gift_back = 2131231038;
  
  public static final int bg_new_user_gift_pack_success = 2131231039;
  
  public static final int bg_orange_shade = 2131231040;
  
  public static final int bg_radius_4 = 2131231042;
  
  public static final int bg_retry = 2131231046;
  
  /**
   * bg_retry is 2131231046 and bg_user_home_page_room_status is 2131231059.
   * bg_user_home_page_room_status then steps by 1 to bg_user_homepage_gift, because "home_page"
   * sorts before "homepage": '_' (95) is lower than 'p'.
   */
  public static final int bg_user_home_page_room_status = 2131231059;
  
  public static final int bg_user_homepage_gift = 2131231060;
  
  public static final int brvah_sample_footer_loading = 2131231068;
  
  public static final int brvah_sample_footer_loading_progress = 2131231069;
  
  /**
   * The eight btn_checkbox and btn_radio fields are contiguous, from 2131231070 to 2131231077.
   * Within each state, the short _mtrl name precedes its _to_ partner because 'm' sorts before
   * 't'.
   */
  public static final int btn_checkbox_checked_mtrl = 2131231070;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231071;
  
  public static final int btn_checkbox_unchecked_mtrl = 2131231072;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231073;
  
  public static final int btn_radio_off_mtrl = 2131231074;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 2131231075;
  
  public static final int btn_radio_on_mtrl = 2131231076;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 2131231077;
  
  /**
   * The chatting_ fields are widely spread: 2131231160, 2131231315, 2131231405 and 2131231406.
   * Only the last pair is adjacent.
   */
  public static final int chatting_common_bg_search = 2131231160;
  
  public static final int chatting_icon_music_playing = 2131231315;
  
  public static final int chatting_music_pause = 2131231405;
  
  public static final int chatting_music_play = 2131231406;
  
  /**
   * common_back_arrow_black (2131231614) and base_back_arrow_black (2131230819) are distinct IDs.
   * The common_ fields themselves step unevenly: 2131231614, 2131231617, 2131231618, 2131231620
   * and 2131231622.
   */
  public static final int common_back_arrow_black = 2131231614;
  
  public static final int common_edit_face_placeholder = 2131231617;
  
  public static final int common_loading = 2131231618;
  
  public static final int common_party_plachodler = 2131231620;
  
  public static final int common_radio_plachodler = 2131231622;
  
  public static final int custom_scroll_style = 2131231626;
  
  /**
   * The six design_ fields are contiguous, from 2131231627 to 2131231632. custom_scroll_style,
   * just above, sits at 2131231626, so these seven values run without a gap.
   */
  public static final int design_bottom_navigation_item_background = 2131231627;
  
  public static final int design_fab_background = 2131231628;
  
  public static final int design_ic_visibility = 2131231629;
  
  public static final int design_ic_visibility_off = 2131231630;
  
  public static final int design_password_eye = 2131231631;
  
  public static final int design_snackbar_background = 2131231632;
  
  /**
   * The empty_ fields step by 2 each time: empty_drawable is 2131231634, empty_img_attention is
   * 2131231636 and empty_img_result is 2131231638.
   */
  public static final int empty_drawable = 2131231634;
  
  public static final int empty_img_attention = 2131231636;
  
  public static final int empty_img_result = 2131231638;
  
  /**
   * The 28 exo_ fields, from exo_controls_fastforward to exo_notification_stop, are contiguous,
   * from 2131231639 to 2131231666. The _controls_, _icon_ and _notification_ groups follow text
   * order, so each group is a separate block.
   */
  public static final int exo_controls_fastforward = 2131231639;
  
  public static final int exo_controls_fullscreen_enter = 2131231640;
  
  public static final int exo_controls_fullscreen_exit = 2131231641;
  
  public static final int exo_controls_next = 2131231642;
  
  public static final int exo_controls_pause = 2131231643;
  
  public static final int exo_controls_play = 2131231644;
  
  public static final int exo_controls_previous = 2131231645;
  
  public static final int exo_controls_repeat_all = 2131231646;
  
  public static final int exo_controls_repeat_off = 2131231647;
  
  public static final int exo_controls_repeat_one = 2131231648;
  
  public static final int exo_controls_rewind = 2131231649;
  
  public static final int exo_controls_shuffle = 2131231650;
  
  public static final int exo_edit_mode_logo = 2131231651;
  
  public static final int exo_icon_fastforward = 2131231652;
  
  public static final int exo_icon_next = 2131231653;
  
  public static final int exo_icon_pause = 2131231654;
  
  public static final int exo_icon_play = 2131231655;
  
  public static final int exo_icon_previous = 2131231656;
  
  public static final int exo_icon_rewind = 2131231657;
  
  public static final int exo_icon_stop = 2131231658;
  
  public static final int exo_notification_fastforward = 2131231659;
  
  public static final int exo_notification_next = 2131231660;
  
  public static final int exo_notification_pause = 2131231661;
  
  public static final int exo_notification_play = 2131231662;
  
  public static final int exo_notification_previous = 2131231663;
  
  public static final int exo_notification_rewind = 2131231664;
  
  public static final int exo_notification_small_icon = 2131231665;
  
  public static final int exo_notification_stop = 2131231666;
  
  /**
   * expression_1 to expression_105 occupy 105 contiguous values, from 2131231667 to 2131231771,
   * but in text order: expression_1, then _10, then _100 to _105, then _11. As a result,
   * expression_n equals 2131231666 + n only for n = 1. An index-based lookup must list the fields
   * by name, in the order it wants.
   */
  public static final int expression_1 = 2131231667;
  
  public static final int expression_10 = 2131231668;
  
  public static final int expression_100 = 2131231669;
  
  public static final int expression_101 = 2131231670;
  
  public static final int expression_102 = 2131231671;
  
  public static final int expression_103 = 2131231672;
  
  public static final int expression_104 = 2131231673;
  
  public static final int expression_105 = 2131231674;
  
  public static final int expression_11 = 2131231675;
  
  public static final int expression_12 = 2131231676;
  
  public static final int expression_13 = 2131231677;
  
  public static final int expression_14 = 2131231678;
  
  public static final int expression_15 = 2131231679;
  
  public static final int expression_16 = 2131231680;
  
  public static final int expression_17 = 2131231681;
  
  public static final int expression_18 = 2131231682;
  
  public static final int expression_19 = 2131231683;
  
  /**
   * expression_2 is 2131231684, immediately after expression_19 at 2131231683. This is 17 above
   * expression_1, not 1.
   */
  public static final int expression_2 = 2131231684;
  
  public static final int expression_20 = 2131231685;
  
  public static final int expression_21 = 2131231686;
  
  public static final int expression_22 = 2131231687;
  
  public static final int expression_23 = 2131231688;
  
  public static final int expression_24 = 2131231689;
  
  public static final int expression_25 = 2131231690;
  
  public static final int expression_26 = 2131231691;
  
  public static final int expression_27 = 2131231692;
  
  public static final int expression_28 = 2131231693;
  
  public static final int expression_29 = 2131231694;
  
  public static final int expression_3 = 2131231695;
  
  public static final int expression_30 = 2131231696;
  
  public static final int expression_31 = 2131231697;
  
  public static final int expression_32 = 2131231698;
  
  public static final int expression_33 = 2131231699;
  
  public static final int expression_34 = 2131231700;
  
  public static final int expression_35 = 2131231701;
  
  public static final int expression_36 = 2131231702;
  
  public static final int expression_37 = 2131231703;
  
  public static final int expression_38 = 2131231704;
  
  public static final int expression_39 = 2131231705;
  
  public static final int expression_4 = 2131231706;
  
  public static final int expression_40 = 2131231707;
  
  public static final int expression_41 = 2131231708;
  
  public static final int expression_42 = 2131231709;
  
  public static final int expression_43 = 2131231710;
  
  public static final int expression_44 = 2131231711;
  
  public static final int expression_45 = 2131231712;
  
  public static final int expression_46 = 2131231713;
  
  public static final int expression_47 = 2131231714;
  
  public static final int expression_48 = 2131231715;
  
  public static final int expression_49 = 2131231716;
  
  public static final int expression_5 = 2131231717;
  
  public static final int expression_50 = 2131231718;
  
  public static final int expression_51 = 2131231719;
  
  public static final int expression_52 = 2131231720;
  
  public static final int expression_53 = 2131231721;
  
  public static final int expression_54 = 2131231722;
  
  public static final int expression_55 = 2131231723;
  
  public static final int expression_56 = 2131231724;
  
  public static final int expression_57 = 2131231725;
  
  public static final int expression_58 = 2131231726;
  
  public static final int expression_59 = 2131231727;
  
  public static final int expression_6 = 2131231728;
  
  public static final int expression_60 = 2131231729;
  
  public static final int expression_61 = 2131231730;
  
  public static final int expression_62 = 2131231731;
  
  public static final int expression_63 = 2131231732;
  
  public static final int expression_64 = 2131231733;
  
  public static final int expression_65 = 2131231734;
  
  public static final int expression_66 = 2131231735;
  
  public static final int expression_67 = 2131231736;
  
  public static final int expression_68 = 2131231737;
  
  public static final int expression_69 = 2131231738;
  
  public static final int expression_7 = 2131231739;
  
  public static final int expression_70 = 2131231740;
  
  public static final int expression_71 = 2131231741;
  
  public static final int expression_72 = 2131231742;
  
  public static final int expression_73 = 2131231743;
  
  public static final int expression_74 = 2131231744;
  
  public static final int expression_75 = 2131231745;
  
  public static final int expression_76 = 2131231746;
  
  public static final int expression_77 = 2131231747;
  
  public static final int expression_78 = 2131231748;
  
  public static final int expression_79 = 2131231749;
  
  public static final int expression_8 = 2131231750;
  
  public static final int expression_80 = 2131231751;
  
  public static final int expression_81 = 2131231752;
  
  public static final int expression_82 = 2131231753;
  
  public static final int expression_83 = 2131231754;
  
  public static final int expression_84 = 2131231755;
  
  public static final int expression_85 = 2131231756;
  
  public static final int expression_86 = 2131231757;
  
  public static final int expression_87 = 2131231758;
  
  public static final int expression_88 = 2131231759;
  
  public static final int expression_89 = 2131231760;
  
  /**
   * expression_9 (2131231761) sorts after expression_89 and before expression_90 to _99. The
   * highest value in this run therefore belongs to expression_99 (2131231771), not to
   * expression_105 (2131231674).
   */
  public static final int expression_9 = 2131231761;
  
  public static final int expression_90 = 2131231762;
  
  public static final int expression_91 = 2131231763;
  
  public static final int expression_92 = 2131231764;
  
  public static final int expression_93 = 2131231765;
  
  public static final int expression_94 = 2131231766;
  
  public static final int expression_95 = 2131231767;
  
  public static final int expression_96 = 2131231768;
  
  public static final int expression_97 = 2131231769;
  
  public static final int expression_98 = 2131231770;
  
  public static final int expression_99 = 2131231771;
  
  /**
   * getcardbg is 2131231775, four above expression_99 at 2131231771. getcardempty follows at
   * 2131231776.
   */
  public static final int getcardbg = 2131231775;
  
  public static final int getcardempty = 2131231776;
  
  /**
   * The 26 ggc_ fields are contiguous, from 2131231777 to 2131231802. ggc_icon_record_delate
   * (2131231798) is a separate ID from base_icon_record_delate (2131230932).
   */
  public static final int ggc_bg_god_certification_status = 2131231777;
  
  public static final int ggc_bg_great_god_agree = 2131231778;
  
  public static final int ggc_bg_great_god_agree_bt = 2131231779;
  
  public static final int ggc_bg_great_god_agree_bt_n = 2131231780;
  
  public static final int ggc_bg_great_god_agree_bt_p = 2131231781;
  
  public static final int ggc_bg_great_god_audition = 2131231782;
  
  public static final int ggc_bg_great_god_reocrd = 2131231783;
  
  public static final int ggc_bg_greate_god_record_dialog = 2131231784;
  
  public static final int ggc_bg_selection_skill_child = 2131231785;
  
  public static final int ggc_bg_seleted_jineng = 2131231786;
  
  public static final int ggc_bg_voice_palying = 2131231787;
  
  public static final int ggc_bg_voice_pause = 2131231788;
  
  public static final int ggc_bg_yuyinluzhi = 2131231789;
  
  public static final int ggc_icon_great_god_audition = 2131231790;
  
  public static final int ggc_icon_great_god_in_review = 2131231791;
  
  public static final int ggc_icon_great_god_recording = 2131231792;
  
  public static final int ggc_icon_great_god_rereord = 2131231793;
  
  public static final int ggc_icon_great_god_rereord_pause = 2131231794;
  
  public static final int ggc_icon_great_god_rereord_playing = 2131231795;
  
  public static final int ggc_icon_great_god_save = 2131231796;
  
  public static final int ggc_icon_great_god_shili = 2131231797;
  
  public static final int ggc_icon_record_delate = 2131231798;
  
  public static final int ggc_icon_selection_skill_child_status_in_review = 2131231799;
  
  public static final int ggc_icon_selection_skill_child_status_pass = 2131231800;
  
  public static final int ggc_icon_selection_skill_child_status_unpass = 2131231801;
  
  public static final int ggc_icon_selection_skill_item_left = 2131231802;
  
  /**
   * The gift_ fields run from 2131231803 to 2131231878 with one skipped value:
   * gift_luck_gift_winning_bg_anim is 2131231852 and gift_pack_empty is 2131231854.
   */
  public static final int gift_bg_dj_money = 2131231803;
  
  public static final int gift_bg_explation = 2131231804;
  
  public static final int gift_bg_gift_dialog = 2131231805;
  
  public static final int gift_bg_gift_item = 2131231806;
  
  public static final int gift_bg_gift_item_bottom = 2131231807;
  
  public static final int gift_bg_gift_item_top = 2131231808;
  
  public static final int gift_bg_gift_mic = 2131231809;
  
  public static final int gift_bg_gift_single = 2131231810;
  
  public static final int gift_bg_home_bottom = 2131231811;
  
  public static final int gift_bg_home_bottom_1 = 2131231812;
  
  public static final int gift_bg_iv_dv_label = 2131231813;
  
  public static final int gift_bg_luck_anim = 2131231814;
  
  public static final int gift_bg_luck_send_bt = 2131231815;
  
  public static final int gift_bg_reward = 2131231816;
  
  public static final int gift_bg_reward_small = 2131231817;
  
  public static final int gift_bg_tab = 2131231818;
  
  public static final int gift_bg_top_notify = 2131231819;
  
  public static final int gift_bg_userinfo = 2131231820;
  
  public static final int gift_bg_username = 2131231821;
  
  public static final int gift_btn_double_handle_inside_n = 2131231822;
  
  public static final int gift_btn_double_handle_inside_p = 2131231823;
  
  public static final int gift_exchange_icon_gold = 2131231824;
  
  public static final int gift_exchange_icon_record = 2131231825;
  
  /**
   * gift_icon_anim_luck_0 to _9 (2131231826 to 2131231835) and gift_icon_anim_reward_luck_0 to _9
   * (2131231836 to 2131231845) use single digits. Digit order and value order therefore agree; for
   * example, luck_6 is 2131231826 + 6 = 2131231832.
   */
  public static final int gift_icon_anim_luck_0 = 2131231826;
  
  public static final int gift_icon_anim_luck_1 = 2131231827;
  
  public static final int gift_icon_anim_luck_2 = 2131231828;
  
  public static final int gift_icon_anim_luck_3 = 2131231829;
  
  public static final int gift_icon_anim_luck_4 = 2131231830;
  
  public static final int gift_icon_anim_luck_5 = 2131231831;
  
  public static final int gift_icon_anim_luck_6 = 2131231832;
  
  public static final int gift_icon_anim_luck_7 = 2131231833;
  
  public static final int gift_icon_anim_luck_8 = 2131231834;
  
  public static final int gift_icon_anim_luck_9 = 2131231835;
  
  public static final int gift_icon_anim_reward_luck_0 = 2131231836;
  
  public static final int gift_icon_anim_reward_luck_1 = 2131231837;
  
  public static final int gift_icon_anim_reward_luck_2 = 2131231838;
  
  public static final int gift_icon_anim_reward_luck_3 = 2131231839;
  
  public static final int gift_icon_anim_reward_luck_4 = 2131231840;
  
  public static final int gift_icon_anim_reward_luck_5 = 2131231841;
  
  public static final int gift_icon_anim_reward_luck_6 = 2131231842;
  
  public static final int gift_icon_anim_reward_luck_7 = 2131231843;
  
  public static final int gift_icon_anim_reward_luck_8 = 2131231844;
  
  public static final int gift_icon_anim_reward_luck_9 = 2131231845;
  
  /**
   * gift_icon_anim_x (2131231846) follows the reward_luck run because 'x' sorts after 'r'. That
   * keeps it outside both digit runs, so an offset from either run never reaches it.
   */
  public static final int gift_icon_anim_x = 2131231846;
  
  public static final int gift_icon_open_noble = 2131231847;
  
  public static final int gift_icon_pay_diamonds = 2131231848;
  
  public static final int gift_icon_pay_selected = 2131231849;
  
  public static final int gift_icon_top_notify = 2131231850;
  
  public static final int gift_luck_gift_owner_winning_bg_anim = 2131231851;
  
  public static final int gift_luck_gift_winning_bg_anim = 2131231852;
  
  public static final int gift_pack_empty = 2131231854;
  
  public static final int gift_send_all_bg = 2131231855;
  
  public static final int gift_send_bg = 2131231856;
  
  public static final int gift_send_success_bg = 2131231857;
  
  public static final int gift_shape_spiner = 2131231858;
  
  public static final int gift_shape_spiner_private = 2131231859;
  
  /**
   * gift_shuzi0 to gift_shuzi9 are contiguous, from 2131231860 to 2131231869, so digit d is
   * 2131231860 + d; for example, 7 gives 2131231867. This holds only because the names have no
   * separator and single digits, so no other field sorts inside the run.
   */
  public static final int gift_shuzi0 = 2131231860;
  
  public static final int gift_shuzi1 = 2131231861;
  
  public static final int gift_shuzi2 = 2131231862;
  
  public static final int gift_shuzi3 = 2131231863;
  
  public static final int gift_shuzi4 = 2131231864;
  
  public static final int gift_shuzi5 = 2131231865;
  
  public static final int gift_shuzi6 = 2131231866;
  
  public static final int gift_shuzi7 = 2131231867;
  
  public static final int gift_shuzi8 = 2131231868;
  
  public static final int gift_shuzi9 = 2131231869;
  
  public static final int gift_spiner_item_bg = 2131231870;
  
  public static final int gift_spiner_left = 2131231871;
  
  public static final int gift_text_iv_all_selected = 2131231872;
  
  public static final int gift_text_tab = 2131231873;
  
  public static final int gift_user_selected_bg = 2131231874;
  
  /**
   * The four gift_yuandian_ fields are contiguous, from 2131231875 to 2131231878, ordered by the
   * letters after the prefix. homepage_bg_more, the next field, jumps to 2131231933, a step of 55.
   */
  public static final int gift_yuandian_bai = 2131231875;
  
  public static final int gift_yuandian_hei = 2131231876;
  
  public static final int gift_yuandian_hong = 2131231877;
  
  public static final int gift_yuandian_hui = 2131231878;
  
  public static final int homepage_bg_more = 2131231933;
  
  /**
   * The ic_ fields precede the icon_ fields because '_' (95) sorts before 'o' (111).
   * ic_player_start is 2131231960 and icon_close_preview is 2131231961.
   */
  public static final int ic_app_logo = 2131231939;
  
  public static final int ic_calendar_black_24dp = 2131231940;
  
  public static final int ic_clear_black_24dp = 2131231941;
  
  public static final int ic_edit_black_24dp = 2131231942;
  
  public static final int ic_keyboard_arrow_left_black_24dp = 2131231943;
  
  public static final int ic_keyboard_arrow_right_black_24dp = 2131231944;
  
  /**
   * ic_keyboard_arrow_right_black_24dp is 2131231944 and ic_menu_arrow_down_black_24dp is
   * 2131231947, a step of 3.
   */
  public static final int ic_menu_arrow_down_black_24dp = 2131231947;
  
  public static final int ic_menu_arrow_up_black_24dp = 2131231948;
  
  public static final int ic_mtrl_checked_circle = 2131231949;
  
  public static final int ic_mtrl_chip_checked_black = 2131231950;
  
  public static final int ic_mtrl_chip_checked_circle = 2131231951;
  
  public static final int ic_mtrl_chip_close_circle = 2131231952;
  
  /**
   * ic_palyer_brightness and ic_palyer_volume (2131231953 and 2131231954) sort before the
   * ic_player_ fields (2131231955 onward) because 'a' precedes 'l' in the third letter. The two
   * spellings therefore form separate blocks.
   */
  public static final int ic_palyer_brightness = 2131231953;
  
  public static final int ic_palyer_volume = 2131231954;
  
  public static final int ic_player_back = 2131231955;
  
  public static final int ic_player_enlarge = 2131231956;
  
  public static final int ic_player_pause = 2131231957;
  
  public static final int ic_player_replay = 2131231958;
  
  public static final int ic_player_shrink = 2131231959;
  
  public static final int ic_player_start = 2131231960;
  
  public static final int icon_close_preview = 2131231961;
  
  public static final int icon_dj_zuanshi = 2131231962;
  
  public static final int icon_explation = 2131231963;
  
  public static final int icon_gift_close = 2131231964;
  
  public static final int icon_gift_lock = 2131231965;
  
  public static final int icon_gift_luck_rank = 2131231966;
  
  public static final int icon_gift_open = 2131231967;
  
  /**
   * icon_gift_open is 2131231967 and icon_luck_gift_reward_left is 2131231973, a step of 6. The
   * rest of the icon_ block steps unevenly: 2131231976, 2131231978, 2131231984, 2131231989,
   * 2131231991, 2131231992, 2131231996 and 2131231997.
   */
  public static final int icon_luck_gift_reward_left = 2131231973;
  
  public static final int icon_luck_gift_reward_right = 2131231974;
  
  public static final int icon_luck_gift_reward_right_diamonds = 2131231975;
  
  public static final int icon_music_add = 2131231976;
  
  public static final int icon_new_user_gift_back_bt = 2131231978;
  
  public static final int icon_new_user_gift_back_guang = 2131231979;
  
  public static final int icon_new_user_gift_back_top = 2131231980;
  
  public static final int icon_new_user_gift_pack_close = 2131231981;
  
  public static final int icon_noble_diamonds = 2131231982;
  
  public static final int icon_person_room_sex_female = 2131231983;
  
  public static final int icon_person_room_sex_man = 2131231984;
  
  public static final int icon_return_bai = 2131231989;
  
  public static final int icon_room_batter = 2131231991;
  
  public static final int icon_room_online_play = 2131231992;
  
  public static final int icon_to_play = 2131231996;
  
  /**
   * icon_user_info_updata_mp4 (2131231997) and user_icon_user_info_updata_mp4 (2131232566) are
   * separate IDs with similar names.
   */
  public static final int icon_user_info_updata_mp4 = 2131231997;
  
  /**
   * This stretch is sparse: imuxuan is 2131232003, ksw_md_thumb 2131232023, loading 2131232025,
   * lock 2131232026, main_msg_checked 2131232038, main_splash 2131232046 and
   * material_item_background 2131232062.
   */
  public static final int imuxuan = 2131232003;
  
  public static final int ksw_md_thumb = 2131232023;
  
  public static final int loading = 2131232025;
  
  public static final int lock = 2131232026;
  
  public static final int main_msg_checked = 2131232038;
  
  public static final int main_splash = 2131232046;
  
  public static final int material_item_background = 2131232062;
  
  /**
   * The nine mtrl_ fields are contiguous, from 2131232104 to 2131232112. mtrl_popupmenu_background
   * precedes its _dark variant by the prefix rule.
   */
  public static final int mtrl_dialog_background = 2131232104;
  
  public static final int mtrl_dropdown_arrow = 2131232105;
  
  public static final int mtrl_ic_arrow_drop_down = 2131232106;
  
  public static final int mtrl_ic_arrow_drop_up = 2131232107;
  
  public static final int mtrl_ic_cancel = 2131232108;
  
  public static final int mtrl_ic_error = 2131232109;
  
  public static final int mtrl_popupmenu_background = 2131232110;
  
  public static final int mtrl_popupmenu_background_dark = 2131232111;
  
  public static final int mtrl_tabs_default_indicator = 2131232112;
  
  public static final int navigation_empty_icon = 2131232114;
  
  /**
   * The twelve fields from notification_action_background to notify_panel_notification_icon_bg are
   * contiguous, from 2131232115 to 2131232126.
   */
  public static final int notification_action_background = 2131232115;
  
  public static final int notification_bg = 2131232116;
  
  public static final int notification_bg_low = 2131232117;
  
  public static final int notification_bg_low_normal = 2131232118;
  
  public static final int notification_bg_low_pressed = 2131232119;
  
  public static final int notification_bg_normal = 2131232120;
  
  public static final int notification_bg_normal_pressed = 2131232121;
  
  public static final int notification_icon_background = 2131232122;
  
  public static final int notification_template_icon_bg = 2131232123;
  
  public static final int notification_template_icon_low_bg = 2131232124;
  
  public static final int notification_tile_bg = 2131232125;
  
  public static final int notify_panel_notification_icon_bg = 2131232126;
  
  /**
   * pb_change is 2131232128 and picker_selector_list_item_bg is 2131232129. The next field,
   * player_mask_bottom, jumps to 2131232140.
   */
  public static final int pb_change = 2131232128;
  
  public static final int picker_selector_list_item_bg = 2131232129;
  
  /**
   * player_mask_bottom (2131232140) precedes player_mask_top (2131232141) by spelling. Their order
   * says nothing about on-screen position.
   */
  public static final int player_mask_bottom = 2131232140;
  
  public static final int player_mask_top = 2131232141;
  
  /**
   * room_default_bg is 2131232161. room_gift_label_again_z is 2131232162, round is 2131232168 and
   * search_bg_search is 2131232169.
   */
  public static final int room_default_bg = 2131232161;
  
  public static final int room_gift_label_again_z = 2131232162;
  
  public static final int round = 2131232168;
  
  public static final int search_bg_search = 2131232169;
  
  /**
   * seek_progress and the three seek_thumb fields are contiguous, from 2131232174 to 2131232177.
   * They are separate IDs from the video_seek_ fields near the end of the class.
   */
  public static final int seek_progress = 2131232174;
  
  public static final int seek_thumb = 2131232175;
  
  public static final int seek_thumb_normal = 2131232176;
  
  public static final int seek_thumb_pressed = 2131232177;
  
  public static final int select_change_clarity = 2131232178;
  
  public static final int selector_pickerview_btn = 2131232192;
  
  /**
   * The 251 sobot_ fields are contiguous, from 2131232207 to 2131232457. That makes this the
   * longest unbroken run in the class.
   */
  public static final int sobot_announcement_img_icon = 2131232207;
  
  public static final int sobot_attachment_right_arrow = 2131232208;
  
  public static final int sobot_avatar_robot = 2131232209;
  
  public static final int sobot_background_tab = 2131232210;
  
  public static final int sobot_bg_auto_complete_item = 2131232211;
  
  public static final int sobot_bg_default_long_pic = 2131232212;
  
  public static final int sobot_bg_default_map = 2131232213;
  
  public static final int sobot_bg_default_pic = 2131232214;
  
  public static final int sobot_bg_default_pic_img = 2131232215;
  
  public static final int sobot_bg_emoticon = 2131232216;
  
  public static final int sobot_bg_emoticon_pressed = 2131232217;
  
  public static final int sobot_bg_more_normal = 2131232218;
  
  public static final int sobot_bottombar_conversation = 2131232219;
  
  public static final int sobot_btn_back_grey_selector = 2131232220;
  
  public static final int sobot_btn_back_selector = 2131232221;
  
  public static final int sobot_btn_bg_help_center = 2131232222;
  
  public static final int sobot_btn_bg_send_normal = 2131232223;
  
  public static final int sobot_btn_bg_send_pressed = 2131232224;
  
  public static final int sobot_btn_chat_room_long_left = 2131232225;
  
  public static final int sobot_btn_evaluate_text_color_selector = 2131232226;
  
  public static final int sobot_btn_leavemsg_text_color_selector = 2131232227;
  
  public static final int sobot_btn_normal_selector = 2131232228;
  
  public static final int sobot_btn_sendmsg_selector = 2131232229;
  
  public static final int sobot_btn_text_color_selector = 2131232230;
  
  public static final int sobot_btn_text_selector = 2131232231;
  
  public static final int sobot_button_style = 2131232232;
  
  public static final int sobot_button_style_pressed = 2131232233;
  
  public static final int sobot_camera_picture_button_selector = 2131232234;
  
  public static final int sobot_camera_picture_normal = 2131232235;
  
  public static final int sobot_chat_bottom_bg_pressed = 2131232236;
  
  public static final int sobot_chat_bottom_selector = 2131232237;
  
  public static final int sobot_chat_circular_hollow_gray_bg = 2131232238;
  
  public static final int sobot_chat_hollow_gray_bg = 2131232239;
  
  public static final int sobot_chat_msg_bg_left = 2131232240;
  
  public static final int sobot_chat_msg_bg_left_temp_1 = 2131232241;
  
  public static final int sobot_chat_msg_bg_right = 2131232242;
  
  public static final int sobot_chat_msg_hollow_bg_left = 2131232243;
  
  public static final int sobot_chat_msg_hollow_bg_right = 2131232244;
  
  public static final int sobot_chat_msg_template_bg_left = 2131232245;
  
  public static final int sobot_chat_msg_transfer_hollow_bg = 2131232246;
  
  public static final int sobot_chatting_bottom_bg_blur = 2131232247;
  
  public static final int sobot_chatting_bottom_bg_focus = 2131232248;
  
  public static final int sobot_chatting_default_head = 2131232249;
  
  public static final int sobot_chatting_writemsg_selector = 2131232250;
  
  public static final int sobot_choose_file_btn_selector = 2131232251;
  
  public static final int sobot_choose_file_normal = 2131232252;
  
  public static final int sobot_consult_bg_normal = 2131232253;
  
  public static final int sobot_default_pic = 2131232254;
  
  public static final int sobot_default_pic_err = 2131232255;
  
  public static final int sobot_delete_hismsg_normal = 2131232256;
  
  public static final int sobot_delete_hismsg_selector = 2131232257;
  
  public static final int sobot_dialog_back = 2131232258;
  
  public static final int sobot_dialog_button_selector = 2131232259;
  
  public static final int sobot_doalig_bg_style = 2131232260;
  
  public static final int sobot_edittext_noborder_shape = 2131232261;
  
  public static final int sobot_emoticon_button_selector = 2131232262;
  
  public static final int sobot_emoticon_del_normal = 2131232263;
  
  public static final int sobot_emoticon_del_press = 2131232264;
  
  public static final int sobot_emoticon_del_selector = 2131232265;
  
  public static final int sobot_emoticon_normal = 2131232266;
  
  public static final int sobot_evaluate_btn_no_selector = 2131232267;
  
  public static final int sobot_evaluate_btn_yes_selector = 2131232268;
  
  public static final int sobot_evaluate_commit_def_selector = 2131232269;
  
  public static final int sobot_evaluate_commit_press_selector = 2131232270;
  
  public static final int sobot_evaluate_commit_selector = 2131232271;
  
  public static final int sobot_evaluate_def_bg = 2131232272;
  
  public static final int sobot_evaluate_yes_no_bg_2 = 2131232273;
  
  public static final int sobot_failed_normal = 2131232274;
  
  public static final int sobot_failed_pressed = 2131232275;
  
  public static final int sobot_hollow_bg = 2131232276;
  
  public static final int sobot_ic_back = 2131232277;
  
  public static final int sobot_ic_back2 = 2131232278;
  
  public static final int sobot_ic_camera = 2131232279;
  
  public static final int sobot_ic_cancel = 2131232280;
  
  public static final int sobot_ic_pause = 2131232281;
  
  public static final int sobot_ic_play = 2131232282;
  
  public static final int sobot_icon_arrow_down = 2131232283;
  
  public static final int sobot_icon_arrow_selector = 2131232284;
  
  public static final int sobot_icon_arrow_up = 2131232285;
  
  public static final int sobot_icon_back_grey = 2131232286;
  
  public static final int sobot_icon_call = 2131232287;
  
  public static final int sobot_icon_common_manualwork = 2131232288;
  
  public static final int sobot_icon_completed = 2131232289;
  
  public static final int sobot_icon_completed_point_selector = 2131232290;
  
  public static final int sobot_icon_consulting_default_pic = 2131232291;
  
  public static final int sobot_icon_dir = 2131232292;
  
  public static final int sobot_icon_evaluate = 2131232293;
  
  public static final int sobot_icon_evaluation_cancel = 2131232294;
  
  public static final int sobot_icon_file = 2131232295;
  
  public static final int sobot_icon_file_doc = 2131232296;
  
  public static final int sobot_icon_file_mp3 = 2131232297;
  
  public static final int sobot_icon_file_mp4 = 2131232298;
  
  public static final int sobot_icon_file_pdf = 2131232299;
  
  public static final int sobot_icon_file_ppt = 2131232300;
  
  public static final int sobot_icon_file_rar = 2131232301;
  
  public static final int sobot_icon_file_txt = 2131232302;
  
  public static final int sobot_icon_file_unknow = 2131232303;
  
  public static final int sobot_icon_file_xls = 2131232304;
  
  public static final int sobot_icon_manualwork_normal = 2131232305;
  
  public static final int sobot_icon_no_grey = 2131232306;
  
  public static final int sobot_icon_no_white = 2131232307;
  
  public static final int sobot_icon_nonet = 2131232308;
  
  public static final int sobot_icon_play_seek_point = 2131232309;
  
  public static final int sobot_icon_point_create = 2131232310;
  
  public static final int sobot_icon_point_new = 2131232311;
  
  public static final int sobot_icon_point_old = 2131232312;
  
  public static final int sobot_icon_processing_point_selector = 2131232313;
  
  public static final int sobot_icon_processing_point_selector_2 = 2131232314;
  
  public static final int sobot_icon_radio_btn_normal = 2131232315;
  
  public static final int sobot_icon_radio_btn_selected = 2131232316;
  
  public static final int sobot_icon_remove = 2131232317;
  
  public static final int sobot_icon_right_arrow = 2131232318;
  
  public static final int sobot_icon_right_normal = 2131232319;
  
  public static final int sobot_icon_right_pressed = 2131232320;
  
  public static final int sobot_icon_right_selector = 2131232321;
  
  public static final int sobot_icon_switch = 2131232322;
  
  public static final int sobot_icon_switch_circle_img = 2131232323;
  
  public static final int sobot_icon_switch_robot = 2131232324;
  
  public static final int sobot_icon_tag_nonet = 2131232325;
  
  public static final int sobot_icon_triangle_down = 2131232326;
  
  public static final int sobot_icon_triangle_up = 2131232327;
  
  public static final int sobot_icon_vioce_normal = 2131232328;
  
  public static final int sobot_icon_zan_blue = 2131232329;
  
  public static final int sobot_icon_zan_white = 2131232330;
  
  public static final int sobot_indicator_oval_focus_bg = 2131232331;
  
  public static final int sobot_indicator_oval_normal_bg = 2131232332;
  
  public static final int sobot_indicator_point_nomal = 2131232333;
  
  public static final int sobot_indicator_point_select = 2131232334;
  
  public static final int sobot_item_setting_selector = 2131232335;
  
  public static final int sobot_iv_login_right = 2131232336;
  
  public static final int sobot_keyboard_button_selector = 2131232337;
  
  public static final int sobot_keyboard_normal = 2131232338;
  
  public static final int sobot_layout_lable_nomal = 2131232339;
  
  public static final int sobot_layout_lable_pressed = 2131232340;
  
  public static final int sobot_layout_lable_selector = 2131232341;
  
  public static final int sobot_leavemsg_normal = 2131232342;
  
  public static final int sobot_leavemsg_selector = 2131232343;
  
  public static final int sobot_ll_switch_robot_bg = 2131232344;
  
  public static final int sobot_loading_anim = 2131232345;
  
  public static final int sobot_loading_img = 2131232346;
  
  public static final int sobot_location_btn_selector = 2131232347;
  
  public static final int sobot_location_normal = 2131232348;
  
  public static final int sobot_logo_icon = 2131232349;
  
  public static final int sobot_logo_small_icon = 2131232350;
  
  public static final int sobot_manualwork_button_selector = 2131232351;
  
  /**
   * sobot_message_bubble_1 to _3 (2131232352 to 2131232354) are single-digit, so each value is
   * 2131232351 plus the digit.
   */
  public static final int sobot_message_bubble_1 = 2131232352;
  
  public static final int sobot_message_bubble_2 = 2131232353;
  
  public static final int sobot_message_bubble_3 = 2131232354;
  
  public static final int sobot_normal_btn_bg = 2131232355;
  
  public static final int sobot_not_readinfo = 2131232356;
  
  public static final int sobot_not_readinfo_btn = 2131232357;
  
  public static final int sobot_notify_bg = 2131232358;
  
  public static final int sobot_order_normal = 2131232359;
  
  public static final int sobot_ordercard_btn_selector = 2131232360;
  
  public static final int sobot_oval_gray_bg = 2131232361;
  
  public static final int sobot_oval_green_bg = 2131232362;
  
  public static final int sobot_oval_white_bg = 2131232363;
  
  public static final int sobot_phone = 2131232364;
  
  public static final int sobot_pic_delete_normal = 2131232365;
  
  public static final int sobot_pic_delete_pressed = 2131232366;
  
  public static final int sobot_pic_delete_selector = 2131232367;
  
  public static final int sobot_pic_list_add = 2131232368;
  
  public static final int sobot_picture_add_normal = 2131232369;
  
  public static final int sobot_picture_button_selector = 2131232370;
  
  public static final int sobot_picture_satisfaction_normal = 2131232371;
  
  public static final int sobot_picture_satisfaction_selector = 2131232372;
  
  public static final int sobot_po_seekbar = 2131232373;
  
  public static final int sobot_pop_black_right_normal = 2131232374;
  
  public static final int sobot_pop_black_right_pressed = 2131232375;
  
  public static final int sobot_pop_fuzhi_normal = 2131232376;
  
  public static final int sobot_pop_fuzhi_pressed = 2131232377;
  
  public static final int sobot_pop_satisfaction = 2131232378;
  
  /**
   * sobot_pop_voice_receive_anime_1 to _5 (2131232379 to 2131232383) are contiguous and in numeric
   * order. sobot_pop_voice_send_anime_1 to _3 follow at 2131232384 to 2131232386, and receive
   * sorts before send because 'r' precedes 's'.
   */
  public static final int sobot_pop_voice_receive_anime_1 = 2131232379;
  
  public static final int sobot_pop_voice_receive_anime_2 = 2131232380;
  
  public static final int sobot_pop_voice_receive_anime_3 = 2131232381;
  
  public static final int sobot_pop_voice_receive_anime_4 = 2131232382;
  
  public static final int sobot_pop_voice_receive_anime_5 = 2131232383;
  
  public static final int sobot_pop_voice_send_anime_1 = 2131232384;
  
  public static final int sobot_pop_voice_send_anime_2 = 2131232385;
  
  public static final int sobot_pop_voice_send_anime_3 = 2131232386;
  
  public static final int sobot_post_category_checkbox_normal = 2131232387;
  
  public static final int sobot_post_category_checkbox_pressed = 2131232388;
  
  public static final int sobot_post_category_checkbox_selector = 2131232389;
  
  public static final int sobot_progressbar_circle_loading = 2131232390;
  
  public static final int sobot_progressbar_preview = 2131232391;
  
  public static final int sobot_radio_btn_selector = 2131232392;
  
  public static final int sobot_rating_yellow = 2131232393;
  
  public static final int sobot_re_send_selector = 2131232394;
  
  public static final int sobot_recording_cancel = 2131232395;
  
  public static final int sobot_recording_hint_bg = 2131232396;
  
  public static final int sobot_recording_mike = 2131232397;
  
  public static final int sobot_recording_text_hint_bg = 2131232398;
  
  public static final int sobot_recording_text_hint_bg1 = 2131232399;
  
  public static final int sobot_recording_timeshort = 2131232400;
  
  /**
   * sobot_recording_volum1 to sobot_recording_volum6 are contiguous, from 2131232401 to
   * 2131232406. Volume step k therefore maps to 2131232400 + k.
   */
  public static final int sobot_recording_volum1 = 2131232401;
  
  public static final int sobot_recording_volum2 = 2131232402;
  
  public static final int sobot_recording_volum3 = 2131232403;
  
  public static final int sobot_recording_volum4 = 2131232404;
  
  public static final int sobot_recording_volum5 = 2131232405;
  
  public static final int sobot_recording_volum6 = 2131232406;
  
  public static final int sobot_reloading = 2131232407;
  
  public static final int sobot_reply = 2131232408;
  
  public static final int sobot_resolve_bg = 2131232409;
  
  public static final int sobot_right_arrow_icon = 2131232410;
  
  public static final int sobot_robot = 2131232411;
  
  public static final int sobot_round_angle_toast = 2131232412;
  
  public static final int sobot_round_ticket = 2131232413;
  
  public static final int sobot_search = 2131232414;
  
  public static final int sobot_search_bg = 2131232415;
  
  public static final int sobot_skill_group_scroll_img = 2131232416;
  
  public static final int sobot_small_rating_yellow = 2131232417;
  
  public static final int sobot_small_star_empty = 2131232418;
  
  public static final int sobot_small_star_full = 2131232419;
  
  public static final int sobot_star_empty = 2131232420;
  
  public static final int sobot_star_full = 2131232421;
  
  public static final int sobot_successed_icon = 2131232422;
  
  public static final int sobot_switch_text_img = 2131232423;
  
  public static final int sobot_tack_picture_button_selector = 2131232424;
  
  public static final int sobot_tack_video_button_selector = 2131232425;
  
  public static final int sobot_take_picture_normal = 2131232426;
  
  public static final int sobot_take_video_normal = 2131232427;
  
  public static final int sobot_text_button_color_selector = 2131232428;
  
  public static final int sobot_ticket_deal_text_color_selector = 2131232429;
  
  public static final int sobot_ticket_new_flag = 2131232430;
  
  public static final int sobot_ticket_status_bg1 = 2131232431;
  
  public static final int sobot_ticket_status_bg2 = 2131232432;
  
  public static final int sobot_ticket_status_bg3 = 2131232433;
  
  public static final int sobot_toast_selector = 2131232434;
  
  public static final int sobot_transfer = 2131232435;
  
  public static final int sobot_vioce_button_selector = 2131232436;
  
  public static final int sobot_voice_animation = 2131232437;
  
  public static final int sobot_voice_from_icon = 2131232438;
  
  public static final int sobot_voice_to_icon = 2131232439;
  
  public static final int sobot_webview_btn_back_selector = 2131232440;
  
  public static final int sobot_webview_btn_copy_selector = 2131232441;
  
  public static final int sobot_webview_btn_forward_selector = 2131232442;
  
  public static final int sobot_webview_btn_reload_selector = 2131232443;
  
  public static final int sobot_webview_toolsbar_back_disable = 2131232444;
  
  public static final int sobot_webview_toolsbar_back_normal = 2131232445;
  
  public static final int sobot_webview_toolsbar_back_pressed = 2131232446;
  
  public static final int sobot_webview_toolsbar_copy_normal = 2131232447;
  
  public static final int sobot_webview_toolsbar_copy_pressed = 2131232448;
  
  public static final int sobot_webview_toolsbar_forward_disable = 2131232449;
  
  public static final int sobot_webview_toolsbar_forward_normal = 2131232450;
  
  public static final int sobot_webview_toolsbar_forward_pressed = 2131232451;
  
  public static final int sobot_webview_toolsbar_reload_normal = 2131232452;
  
  public static final int sobot_webview_toolsbar_reload_pressed = 2131232453;
  
  public static final int sobot_word_delete_normal = 2131232454;
  
  public static final int sobot_word_delete_pressed = 2131232455;
  
  public static final int sobot_word_delete_selector = 2131232456;
  
  public static final int sobot_work_order_selected_mark = 2131232457;
  
  /**
   * After the sobot_ run ends at 2131232457, values resume at test_custom_background (2131232461)
   * and text_user_homepage_online_status (2131232463).
   */
  public static final int test_custom_background = 2131232461;
  
  public static final int text_user_homepage_online_status = 2131232463;
  
  /**
   * times_coins and times_diamonds (2131232464 and 2131232465) are adjacent, and so are
   * tooltip_frame_dark and tooltip_frame_light (2131232466 and 2131232467).
   */
  public static final int times_coins = 2131232464;
  
  public static final int times_diamonds = 2131232465;
  
  public static final int tooltip_frame_dark = 2131232466;
  
  public static final int tooltip_frame_light = 2131232467;
  
  /**
   * The 21 umeng_ fields are contiguous, from 2131232468 to 2131232488. unlock follows directly at
   * 2131232489.
   */
  public static final int umeng_socialize_back_icon = 2131232468;
  
  public static final int umeng_socialize_btn_bg = 2131232469;
  
  public static final int umeng_socialize_copy = 2131232470;
  
  public static final int umeng_socialize_copyurl = 2131232471;
  
  public static final int umeng_socialize_delete = 2131232472;
  
  public static final int umeng_socialize_edit_bg = 2131232473;
  
  public static final int umeng_socialize_facebook = 2131232474;
  
  public static final int umeng_socialize_fav = 2131232475;
  
  public static final int umeng_socialize_fbmessage = 2131232476;
  
  public static final int umeng_socialize_line = 2131232477;
  
  public static final int umeng_socialize_menu_default = 2131232478;
  
  public static final int umeng_socialize_more = 2131232479;
  
  public static final int umeng_socialize_qq = 2131232480;
  
  public static final int umeng_socialize_qzone = 2131232481;
  
  public static final int umeng_socialize_share_music = 2131232482;
  
  public static final int umeng_socialize_share_video = 2131232483;
  
  public static final int umeng_socialize_share_web = 2131232484;
  
  public static final int umeng_socialize_sina = 2131232485;
  
  public static final int umeng_socialize_twitter = 2131232486;
  
  public static final int umeng_socialize_wechat = 2131232487;
  
  public static final int umeng_socialize_wxcircle = 2131232488;
  
  public static final int unlock = 2131232489;
  
  /**
   * The 89 user_ fields are contiguous, from 2131232490 to 2131232578, starting with
   * user_authentication.
   */
  public static final int user_authentication = 2131232490;
  
  public static final int user_bg_51eaea_59afec_gradient = 2131232491;
  
  public static final int user_bg_create_room = 2131232492;
  
  public static final int user_bg_dress = 2131232493;
  
  public static final int user_bg_dress_type = 2131232494;
  
  public static final int user_bg_ffffff_12_solid = 2131232495;
  
  public static final int user_bg_idcard_back = 2131232496;
  
  public static final int user_bg_idcard_facade = 2131232497;
  
  public static final int user_bg_level_tip = 2131232498;
  
  public static final int user_bg_level_toolbar = 2131232499;
  
  public static final int user_bg_level_userinfo = 2131232500;
  
  public static final int user_bg_noble_bottom = 2131232501;
  
  public static final int user_bg_noble_submit_bt = 2131232502;
  
  public static final int user_bg_sign_in_little_orange = 2131232503;
  
  public static final int user_bg_tool_bar = 2131232504;
  
  public static final int user_bg_top_dress = 2131232505;
  
  public static final int user_bg_user_center_content = 2131232506;
  
  public static final int user_bg_zan = 2131232507;
  
  public static final int user_blue_track = 2131232508;
  
  public static final int user_chat_bg = 2131232509;
  
  public static final int user_dress_bg_effect = 2131232510;
  
  public static final int user_edit_info = 2131232511;
  
  public static final int user_exchange_icon_diamond = 2131232512;
  
  public static final int user_exchange_icon_diamond_long = 2131232513;
  
  public static final int user_exchange_icon_income = 2131232514;
  
  public static final int user_feedback_button_enabled_style = 2131232515;
  
  public static final int user_feedback_content_bg = 2131232516;
  
  public static final int user_first_charge_close = 2131232517;
  
  public static final int user_followed = 2131232518;
  
  public static final int user_grade_bg_charm = 2131232519;
  
  public static final int user_grade_bg_contribution = 2131232520;
  
  /**
   * user_grade_icon_arrival_n (2131232521) precedes user_grade_icon_arrival_p (2131232522) because
   * 'n' sorts before 'p'.
   */
  public static final int user_grade_icon_arrival_n = 2131232521;
  
  public static final int user_grade_icon_arrival_p = 2131232522;
  
  public static final int user_grade_icon_await = 2131232523;
  
  public static final int user_grade_icon_level_p = 2131232524;
  
  public static final int user_home_btn_sign_in = 2131232525;
  
  public static final int user_home_img_gift_pending = 2131232526;
  
  public static final int user_home_img_gold_light = 2131232527;
  
  public static final int user_home_img_gold_pending = 2131232528;
  
  public static final int user_home_img_missing_sign = 2131232529;
  
  public static final int user_home_img_received = 2131232530;
  
  public static final int user_home_img_sign_in_horizontal_bg = 2131232531;
  
  public static final int user_home_img_sign_in_top = 2131232532;
  
  public static final int user_home_img_sign_in_vertical_bg = 2131232533;
  
  public static final int user_home_img_success_bg = 2131232534;
  
  public static final int user_home_img_success_gold = 2131232535;
  
  public static final int user_home_img_success_light = 2131232536;
  
  public static final int user_home_page_name_bg = 2131232537;
  
  public static final int user_homepage_icon_more = 2131232538;
  
  /**
   * user_hopage_back (2131232539) and base_user_hopage_back (2131230971) are separate IDs with the
   * same ending.
   */
  public static final int user_hopage_back = 2131232539;
  
  public static final int user_ic_inroom = 2131232540;
  
  public static final int user_icon_bg_noble_top = 2131232541;
  
  public static final int user_icon_bg_noble_top_pre = 2131232542;
  
  public static final int user_icon_bg_walfare_1 = 2131232543;
  
  public static final int user_icon_bg_walfare_2 = 2131232544;
  
  public static final int user_icon_certification = 2131232545;
  
  public static final int user_icon_check = 2131232546;
  
  public static final int user_icon_creat_party = 2131232547;
  
  public static final int user_icon_creat_radio = 2131232548;
  
  public static final int user_icon_create_room_close = 2131232549;
  
  public static final int user_icon_dress = 2131232550;
  
  public static final int user_icon_gift_history = 2131232551;
  
  public static final int user_icon_gray_right_point = 2131232552;
  
  public static final int user_icon_gray_right_point_mine = 2131232553;
  
  public static final int user_icon_homepage = 2131232554;
  
  public static final int user_icon_info_city = 2131232555;
  
  public static final int user_icon_level_list = 2131232556;
  
  public static final int user_icon_my_level = 2131232557;
  
  public static final int user_icon_nanchor_center = 2131232558;
  
  public static final int user_icon_noble_center = 2131232559;
  
  public static final int user_icon_open_radio = 2131232560;
  
  public static final int user_icon_photo_video = 2131232561;
  
  public static final int user_icon_service = 2131232562;
  
  public static final int user_icon_setting = 2131232563;
  
  public static final int user_icon_task = 2131232564;
  
  public static final int user_icon_user_info_edit = 2131232565;
  
  public static final int user_icon_user_info_updata_mp4 = 2131232566;
  
  public static final int user_icon_user_info_updata_photo = 2131232567;
  
  public static final int user_level_explain = 2131232568;
  
  public static final int user_level_suggest_bg = 2131232569;
  
  public static final int user_my_diamond = 2131232570;
  
  public static final int user_my_profit = 2131232571;
  
  public static final int user_personal_look = 2131232572;
  
  public static final int user_text_color_content2 = 2131232573;
  
  public static final int user_text_dress_type = 2131232574;
  
  public static final int user_text_tab_level = 2131232575;
  
  public static final int user_white_thumb = 2131232576;
  
  public static final int user_zan_selected = 2131232577;
  
  public static final int user_zan_unselected = 2131232578;
  
  /**
   * utils_toast_bg (2131232579) and base_bg_toast (2131230890) are separate IDs.
   */
  public static final int utils_toast_bg = 2131232579;
  
  /**
   * The 30 video_ fields are contiguous, from 2131232580 to 2131232609. They are separate IDs from
   * the seek_ and ic_player_ fields with similar names.
   */
  public static final int video_back = 2131232580;
  
  public static final int video_backward_icon = 2131232581;
  
  public static final int video_brightness_6_white_36dp = 2131232582;
  
  public static final int video_click_error_selector = 2131232583;
  
  public static final int video_click_pause_selector = 2131232584;
  
  public static final int video_click_play_selector = 2131232585;
  
  public static final int video_dialog_progress = 2131232586;
  
  public static final int video_dialog_progress_bg = 2131232587;
  
  public static final int video_enlarge = 2131232588;
  
  public static final int video_error_normal = 2131232589;
  
  public static final int video_error_pressed = 2131232590;
  
  public static final int video_forward_icon = 2131232591;
  
  public static final int video_jump_btn_bg = 2131232592;
  
  public static final int video_loading = 2131232593;
  
  public static final int video_loading_bg = 2131232594;
  
  public static final int video_loading_icon = 2131232595;
  
  public static final int video_pause_normal = 2131232596;
  
  public static final int video_pause_pressed = 2131232597;
  
  public static final int video_play_normal = 2131232598;
  
  public static final int video_play_pressed = 2131232599;
  
  public static final int video_progress = 2131232600;
  
  public static final int video_seek_progress = 2131232601;
  
  public static final int video_seek_thumb = 2131232602;
  
  public static final int video_seek_thumb_normal = 2131232603;
  
  public static final int video_seek_thumb_pressed = 2131232604;
  
  public static final int video_shrink = 2131232605;
  
  public static final int video_small_close = 2131232606;
  
  public static final int video_title_bg = 2131232607;
  
  public static final int video_volume_icon = 2131232608;
  
  public static final int video_volume_progress_bg = 2131232609;
  
  /**
   * voicebg is 2131232611, two above video_volume_progress_bg at 2131232609.
   */
  public static final int voicebg = 2131232611;
  
  public static final int win = 2131232612;
  
  /**
   * win_small_500 (2131232613) and win_small_500_bg (2131232614) close the table, and the latter
   * is the largest value. It is still below Integer.MAX_VALUE (2147483647), so every ID here is a
   * positive int.
   */
  public static final int win_small_500 = 2131232613;
  
  public static final int win_small_500_bg = 2131232614;
  
  /**
   * Private and empty, and nothing in the class calls it, so the class is never instantiated.
   * Access the fields statically, for example R$drawable.win.
   */
  private R$drawable() {}
}
