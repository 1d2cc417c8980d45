/*
 * Holds named int constants for layouts in a final class that cannot be instantiated, so every use
 * is a static read such as R$layout.sobot_chat_main. Each field is a public static final int with
 * a literal initializer, so Java treats it as a constant variable: classes that reference it copy
 * the literal into their own bytecode, and a changed value here reaches them only after they are
 * recompiled. All 126 values share the upper half 0x7f0c and rise in declaration order, which
 * keeps them distinct and lets any of them serve together as case labels in one switch.
 */
package com.galmeto.customerservicemodule;

public final class R$layout {
  /**
   * In decimal 0x7f0c013f is 2131493183 (0x7f0c0000 is 2130706432, plus 0x13f which is 319), which
   * is how the value appears when printed with Integer.toString. Logs showing a number near 2.13
   * billion can be matched against these hex literals that way. Every value here is positive,
   * because the top byte 0x7f is below 0x80.
   */
  public static final int item_grid = 0x7f0c013f;

  /**
   * The value jumps from 0x13f to 0x152, leaving 18 numbers in between that belong to no constant
   * here. The values do not form a dense range, so one cannot be reached from another by adding 1.
   */
  public static final int layout_attachment_view = 0x7f0c0152;

  /**
   * The six notification constants run 0x18a, 0x18b, 0x192, 0x193, 0x197 and 0x198, with gaps of 7
   * and 4 between pairs. A lookup that treats these six as one contiguous block would hit numbers
   * that match no field.
   */
  public static final int notification_action = 0x7f0c018a;

  public static final int notification_action_tombstone = 0x7f0c018b;

  public static final int notification_template_custom_big = 0x7f0c0192;

  public static final int notification_template_icon_group = 0x7f0c0193;

  public static final int notification_template_part_chronometer = 0x7f0c0197;

  public static final int notification_template_part_time = 0x7f0c0198;

  /**
   * From here through sobot_viewpager, the 118 values are contiguous, 0x7f0c01bd to 0x7f0c0232,
   * and each is one above the field before it. For example, sobot_chat_msg_item_txt_l is 57 fields
   * on, and 0x1bd + 0x39 = 0x1f6 matches its literal. Reusing a value already in this run would
   * make two names indistinguishable at runtime, and any switch listing both would fail to compile
   * with a duplicate case label.
   */
  public static final int sobot_activity_camera = 0x7f0c01bd;

  public static final int sobot_activity_choose_file = 0x7f0c01be;

  public static final int sobot_activity_consultation_list = 0x7f0c01bf;

  public static final int sobot_activity_cusfield = 0x7f0c01c0;

  public static final int sobot_activity_cusfield_listview_items = 0x7f0c01c1;

  public static final int sobot_activity_file_detail = 0x7f0c01c2;

  public static final int sobot_activity_help_center = 0x7f0c01c3;

  public static final int sobot_activity_photo_list = 0x7f0c01c4;

  public static final int sobot_activity_post_category = 0x7f0c01c5;

  public static final int sobot_activity_post_category_items = 0x7f0c01c6;

  public static final int sobot_activity_post_leave_msg = 0x7f0c01c7;

  public static final int sobot_activity_post_msg = 0x7f0c01c8;

  public static final int sobot_activity_problem_category = 0x7f0c01c9;

  public static final int sobot_activity_problem_detail = 0x7f0c01ca;

  public static final int sobot_activity_query_from = 0x7f0c01cb;

  public static final int sobot_activity_skill_group = 0x7f0c01cc;

  public static final int sobot_activity_ticket_detail = 0x7f0c01cd;

  public static final int sobot_activity_video = 0x7f0c01ce;

  public static final int sobot_activity_webview = 0x7f0c01cf;

  public static final int sobot_back_popup = 0x7f0c01d0;

  public static final int sobot_camera_view = 0x7f0c01d1;

  public static final int sobot_chat_act = 0x7f0c01d2;

  public static final int sobot_chat_fragment = 0x7f0c01d3;

  public static final int sobot_chat_fs_fragment = 0x7f0c01d4;

  public static final int sobot_chat_fs_main = 0x7f0c01d5;

  public static final int sobot_chat_main = 0x7f0c01d6;

  public static final int sobot_chat_msg_item_audiot_r = 0x7f0c01d7;

  public static final int sobot_chat_msg_item_card_l = 0x7f0c01d8;

  public static final int sobot_chat_msg_item_card_r = 0x7f0c01d9;

  public static final int sobot_chat_msg_item_consult = 0x7f0c01da;

  public static final int sobot_chat_msg_item_evaluate = 0x7f0c01db;

  public static final int sobot_chat_msg_item_file_l = 0x7f0c01dc;

  public static final int sobot_chat_msg_item_file_r = 0x7f0c01dd;

  public static final int sobot_chat_msg_item_imgt_l = 0x7f0c01de;

  public static final int sobot_chat_msg_item_imgt_r = 0x7f0c01df;

  public static final int sobot_chat_msg_item_location_r = 0x7f0c01e0;

  public static final int sobot_chat_msg_item_notice = 0x7f0c01e1;

  public static final int sobot_chat_msg_item_order_card_l = 0x7f0c01e2;

  public static final int sobot_chat_msg_item_order_card_r = 0x7f0c01e3;

  public static final int sobot_chat_msg_item_qr_item = 0x7f0c01e4;

  public static final int sobot_chat_msg_item_question_recommend = 0x7f0c01e5;

  public static final int sobot_chat_msg_item_retracted_msg = 0x7f0c01e6;

  public static final int sobot_chat_msg_item_rich = 0x7f0c01e7;

  public static final int sobot_chat_msg_item_robot_answer_items_l = 0x7f0c01e8;

  public static final int sobot_chat_msg_item_robot_keyword_items_l = 0x7f0c01e9;

  public static final int sobot_chat_msg_item_sdk_history_r = 0x7f0c01ea;

  public static final int sobot_chat_msg_item_system_tip = 0x7f0c01eb;

  /**
   * The template layouts interleave with their item layouts: template1_l is 0x1ed, template2_l is
   * 0x1ef and template3_l is 0x1f1, then template4_l to template6_l take 0x1f2 to 0x1f4. The steps
   * between successive template numbers are therefore 2, 2, 1, 1, 1, so no fixed stride maps a
   * template number to its value.
   */
  public static final int sobot_chat_msg_item_template1_item_l = 0x7f0c01ec;

  public static final int sobot_chat_msg_item_template1_l = 0x7f0c01ed;

  public static final int sobot_chat_msg_item_template2_item_l = 0x7f0c01ee;

  public static final int sobot_chat_msg_item_template2_l = 0x7f0c01ef;

  public static final int sobot_chat_msg_item_template3_item_l = 0x7f0c01f0;

  public static final int sobot_chat_msg_item_template3_l = 0x7f0c01f1;

  public static final int sobot_chat_msg_item_template4_l = 0x7f0c01f2;

  public static final int sobot_chat_msg_item_template5_l = 0x7f0c01f3;

  public static final int sobot_chat_msg_item_template6_l = 0x7f0c01f4;

  public static final int sobot_chat_msg_item_tip = 0x7f0c01f5;

  public static final int sobot_chat_msg_item_txt_l = 0x7f0c01f6;

  public static final int sobot_chat_msg_item_txt_r = 0x7f0c01f7;

  public static final int sobot_chat_msg_item_video_l = 0x7f0c01f8;

  public static final int sobot_chat_msg_item_video_r = 0x7f0c01f9;

  public static final int sobot_choose_dir_item = 0x7f0c01fa;

  public static final int sobot_choose_file_item = 0x7f0c01fb;

  public static final int sobot_clear_history_dialog = 0x7f0c01fc;

  public static final int sobot_clear_history_msg_popup = 0x7f0c01fd;

  public static final int sobot_custom_toast_layout = 0x7f0c01fe;

  public static final int sobot_custom_toast_layout_2 = 0x7f0c01ff;

  public static final int sobot_delete_picture_popup = 0x7f0c0200;

  public static final int sobot_dialog_title = 0x7f0c0201;

  public static final int sobot_dropdown_lv_head = 0x7f0c0202;

  public static final int sobot_emoticon_layout = 0x7f0c0203;

  public static final int sobot_fragment_post_msg = 0x7f0c0204;

  public static final int sobot_fragment_ticket_info = 0x7f0c0205;

  public static final int sobot_free_account_tip_popup = 0x7f0c0206;

  public static final int sobot_item_auto_complete_menu = 0x7f0c0207;

  public static final int sobot_item_emoticonpage = 0x7f0c0208;

  public static final int sobot_item_pluspage = 0x7f0c0209;

  public static final int sobot_layout_auto_complete = 0x7f0c020a;

  public static final int sobot_layout_basepickerview = 0x7f0c020b;

  public static final int sobot_layout_chat_bottom = 0x7f0c020c;

  public static final int sobot_layout_chat_fs_bottom = 0x7f0c020d;

  public static final int sobot_layout_chat_loading = 0x7f0c020e;

  public static final int sobot_layout_dialog_reply = 0x7f0c020f;

  public static final int sobot_layout_evaluate = 0x7f0c0210;

  public static final int sobot_layout_lable = 0x7f0c0211;

  public static final int sobot_layout_net_error = 0x7f0c0212;

  public static final int sobot_layout_online_service_btn = 0x7f0c0213;

  public static final int sobot_layout_post_msg_tmps = 0x7f0c0214;

  public static final int sobot_layout_switch_robot = 0x7f0c0215;

  public static final int sobot_layout_ticket_evaluate = 0x7f0c0216;

  public static final int sobot_layout_titlebar = 0x7f0c0217;

  public static final int sobot_layout_titlebar1 = 0x7f0c0218;

  public static final int sobot_layout_top_divider = 0x7f0c0219;

  public static final int sobot_list_item_emoticon = 0x7f0c021a;

  public static final int sobot_list_item_help_category = 0x7f0c021b;

  public static final int sobot_list_item_help_center = 0x7f0c021c;

  public static final int sobot_list_item_plus_menu = 0x7f0c021d;

  public static final int sobot_list_item_robot = 0x7f0c021e;

  public static final int sobot_list_item_skill = 0x7f0c021f;

  public static final int sobot_msg_center_item = 0x7f0c0220;

  public static final int sobot_permission_popup = 0x7f0c0221;

  public static final int sobot_photo_activity = 0x7f0c0222;

  public static final int sobot_pickerview_time = 0x7f0c0223;

  public static final int sobot_piclist_item = 0x7f0c0224;

  public static final int sobot_pop_chat_room_long_press = 0x7f0c0225;

  public static final int sobot_post_msg_cusfield_list_item = 0x7f0c0226;

  public static final int sobot_progress_dialog = 0x7f0c0227;

  public static final int sobot_resend_message_dialog = 0x7f0c0228;

  public static final int sobot_take_pic_pop = 0x7f0c0229;

  public static final int sobot_ticket_detail_completed_item = 0x7f0c022a;

  public static final int sobot_ticket_detail_created_item = 0x7f0c022b;

  public static final int sobot_ticket_detail_foot_item = 0x7f0c022c;

  public static final int sobot_ticket_detail_head_item = 0x7f0c022d;

  public static final int sobot_ticket_detail_processing_item = 0x7f0c022e;

  public static final int sobot_ticket_info_item = 0x7f0c022f;

  public static final int sobot_upload_layout = 0x7f0c0230;

  public static final int sobot_video_view = 0x7f0c0231;

  public static final int sobot_viewpager = 0x7f0c0232;

  /**
   * The private constructor stops any instance from being made outside this class, which holds
   * only static constants. Nothing here calls it.
   */
  private R$layout() {}
}
