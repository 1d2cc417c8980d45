/*
 * Holds named int constants for strings in a final class with only a private constructor, so
 * callers read them statically as R$string members. Each is a public static final int set from a
 * literal, so its value is copied into any class compiled against it; editing a number here
 * reaches callers only after they are rebuilt. All 274 values share the upper half 0x7f0f, while
 * R$layout in the same package uses 0x7f0c. A string constant therefore never equals a layout
 * constant, even when the two kinds are mixed up by mistake.
 */
package com.galmeto.customerservicemodule;

public final class R$string {
  /**
   * 0x7f0f001e is 2131689502 in decimal (0x7f0f0000 is 2131689472, plus 30). Because the top byte
   * 0x7f is below 0x80, every value here is positive, so none can coincide with a sentinel such as
   * -1 or 0.
   */
  public static final int app_name = 0x7f0f001e;

  /**
   * leaveMsgGuide and leaveMsgTemplate sit next to each other at 0x66 and 0x67, but far from
   * app_name at 0x1e. The 71 numbers between app_name and this field are held by no constant here.
   */
  public static final int leaveMsgGuide = 0x7f0f0066;

  public static final int leaveMsgTemplate = 0x7f0f0067;

  /**
   * Between leaveMsgTemplate at 0x67 and this field at 0xbe, 86 numbers are held by no constant.
   * From here through sobot_you_can, the 270 values form one unbroken run from 0x7f0f00be to
   * 0x7f0f01cb, each one greater than the one before.
   */
  public static final int sobot__is_null = 0x7f0f00be;

  public static final int sobot_after_consultation_to_evaluate_custome_service = 0x7f0f00bf;

  public static final int sobot_already_save_to_picture = 0x7f0f00c0;

  public static final int sobot_already_transfer_to_customer_service = 0x7f0f00c1;

  public static final int sobot_appkey_custom_code_eques = 0x7f0f00c2;

  public static final int sobot_appkey_is_null = 0x7f0f00c3;

  public static final int sobot_attach_take_pic = 0x7f0f00c4;

  public static final int sobot_back = 0x7f0f00c5;

  public static final int sobot_btn_cancle = 0x7f0f00c6;

  /**
   * sobot_btn_submit (0xc7), sobot_btn_submit_text (0xc8) and sobot_submit (0x1a3) are three
   * separate values. Swapping one name for another still compiles but gives callers a different
   * number, so each use must name the exact field it means.
   */
  public static final int sobot_btn_submit = 0x7f0f00c7;

  public static final int sobot_btn_submit_text = 0x7f0f00c8;

  public static final int sobot_button_end_now = 0x7f0f00c9;

  public static final int sobot_button_send = 0x7f0f00ca;

  public static final int sobot_camera_tip = 0x7f0f00cb;

  public static final int sobot_can = 0x7f0f00cc;

  /**
   * sobot_cancel at 0xcd and sobot_btn_cancle at 0xc6 are unrelated values that differ by 7.
   * Nothing in this class links the two, so replacing one with the other changes the entry callers
   * receive.
   */
  public static final int sobot_cancel = 0x7f0f00cd;

  public static final int sobot_cancle_conversation = 0x7f0f00ce;

  public static final int sobot_cannot_open_file = 0x7f0f00cf;

  public static final int sobot_char_length = 0x7f0f00d0;

  public static final int sobot_chat_free_account_tip = 0x7f0f00d1;

  public static final int sobot_chat_type_card = 0x7f0f00d2;

  public static final int sobot_chat_type_file = 0x7f0f00d3;

  public static final int sobot_chat_type_goods = 0x7f0f00d4;

  public static final int sobot_chat_type_other_msg = 0x7f0f00d5;

  public static final int sobot_chat_type_pic = 0x7f0f00d6;

  public static final int sobot_chat_type_rich_text = 0x7f0f00d7;

  public static final int sobot_chat_type_video = 0x7f0f00d8;

  public static final int sobot_chat_type_voice = 0x7f0f00d9;

  public static final int sobot_choice_business = 0x7f0f00da;

  public static final int sobot_choice_classification = 0x7f0f00db;

  public static final int sobot_choice_form_picture = 0x7f0f00dc;

  public static final int sobot_choice_form_vedio = 0x7f0f00dd;

  public static final int sobot_choice_test = 0x7f0f00de;

  public static final int sobot_choose_file = 0x7f0f00df;

  public static final int sobot_clear_his_msg_describe = 0x7f0f00e0;

  public static final int sobot_clear_his_msg_empty = 0x7f0f00e1;

  public static final int sobot_clear_history_message = 0x7f0f00e2;

  public static final int sobot_close_session = 0x7f0f00e3;

  public static final int sobot_collapse = 0x7f0f00e4;

  public static final int sobot_color_custom_name = 0x7f0f00e5;

  public static final int sobot_colse = 0x7f0f00e6;

  public static final int sobot_completed = 0x7f0f00e7;

  public static final int sobot_completed_the_evaluation = 0x7f0f00e8;

  public static final int sobot_connecting_customer_service = 0x7f0f00e9;

  public static final int sobot_conntype_connect_success = 0x7f0f00ea;

  public static final int sobot_conntype_in_connection = 0x7f0f00eb;

  public static final int sobot_conntype_unconnected = 0x7f0f00ec;

  public static final int sobot_consultation_list = 0x7f0f00ed;

  public static final int sobot_consulting_describe = 0x7f0f00ee;

  public static final int sobot_consulting_fromurl = 0x7f0f00ef;

  public static final int sobot_consulting_lable = 0x7f0f00f0;

  public static final int sobot_consulting_title = 0x7f0f00f1;

  public static final int sobot_count_down = 0x7f0f00f2;

  /**
   * sobot_created and sobot_created_1 are adjacent at 0xf3 and 0xf4. The suffix belongs to the
   * name only; no code here derives one value from the other.
   */
  public static final int sobot_created = 0x7f0f00f3;

  public static final int sobot_created_1 = 0x7f0f00f4;

  public static final int sobot_ctrl_copy = 0x7f0f00f5;

  public static final int sobot_ctrl_v_success = 0x7f0f00f6;

  public static final int sobot_current_network = 0x7f0f00f7;

  public static final int sobot_cus_service = 0x7f0f00f8;

  public static final int sobot_data_wrong_hint = 0x7f0f00f9;

  public static final int sobot_dcrc = 0x7f0f00fa;

  public static final int sobot_delete = 0x7f0f00fb;

  public static final int sobot_delete_dialogue = 0x7f0f00fc;

  public static final int sobot_dialogue_finish = 0x7f0f00fd;

  public static final int sobot_did_not_get_picture_path = 0x7f0f00fe;

  /**
   * The five sobot_ding_cai_ constants take 0xff to 0x103 in name order. dislike and like happen
   * to be adjacent at 0xff and 0x100, but no at 0x101 and yes at 0x103 are not. Code that switches
   * between a pair must name each field rather than add or subtract 1.
   */
  public static final int sobot_ding_cai_dislike = 0x7f0f00ff;

  public static final int sobot_ding_cai_like = 0x7f0f0100;

  public static final int sobot_ding_cai_no = 0x7f0f0101;

  public static final int sobot_ding_cai_sessionoff = 0x7f0f0102;

  public static final int sobot_ding_cai_yes = 0x7f0f0103;

  public static final int sobot_do_you_delete_picture = 0x7f0f0104;

  public static final int sobot_do_you_delete_video = 0x7f0f0105;

  public static final int sobot_douhao = 0x7f0f0106;

  public static final int sobot_edittext_hint = 0x7f0f0107;

  public static final int sobot_email = 0x7f0f0108;

  public static final int sobot_email_dialog_hint = 0x7f0f0109;

  public static final int sobot_email_no_empty = 0x7f0f010a;

  public static final int sobot_empty_data = 0x7f0f010b;

  public static final int sobot_evaluate_no = 0x7f0f010c;

  public static final int sobot_evaluate_yes = 0x7f0f010d;

  public static final int sobot_evaluate_zero_score_des = 0x7f0f010e;

  public static final int sobot_evaluation_completed_exit = 0x7f0f010f;

  public static final int sobot_file_download = 0x7f0f0110;

  public static final int sobot_file_downloading = 0x7f0f0111;

  /**
   * As a check of the run that starts at sobot__is_null, this field is the 85th in it: 0xbe + 84 =
   * 0xbe + 0x54 = 0x112, which matches its literal. A value placed out of order would break that
   * pattern without causing any compile error.
   */
  public static final int sobot_file_lt_8M = 0x7f0f0112;

  public static final int sobot_file_open = 0x7f0f0113;

  public static final int sobot_file_open_decribe = 0x7f0f0114;

  public static final int sobot_file_preview = 0x7f0f0115;

  public static final int sobot_file_size = 0x7f0f0116;

  public static final int sobot_file_upload_failed = 0x7f0f0117;

  public static final int sobot_file_upload_failed_unknown_format = 0x7f0f0118;

  public static final int sobot_files_selected = 0x7f0f0119;

  public static final int sobot_go_setting = 0x7f0f011a;

  public static final int sobot_great_satisfaction = 0x7f0f011b;

  public static final int sobot_help_center_no_data = 0x7f0f011c;

  public static final int sobot_help_center_no_data_describe = 0x7f0f011d;

  public static final int sobot_help_center_online_service = 0x7f0f011e;

  public static final int sobot_help_center_title = 0x7f0f011f;

  public static final int sobot_how_goods = 0x7f0f0120;

  public static final int sobot_in_line = 0x7f0f0121;

  public static final int sobot_in_line_title = 0x7f0f0122;

  public static final int sobot_init_data_is_null = 0x7f0f0123;

  public static final int sobot_input_type_err = 0x7f0f0124;

  public static final int sobot_internal_memory = 0x7f0f0125;

  public static final int sobot_leaveMsg_create_complete = 0x7f0f0126;

  public static final int sobot_leaveMsg_create_success = 0x7f0f0127;

  public static final int sobot_leaveMsg_create_success_des = 0x7f0f0128;

  public static final int sobot_leaveMsg_to_ticket = 0x7f0f0129;

  /**
   * Two nearly identical names exist: this one at 0x12a and sobot_leavemsg_title at 0x12e. They
   * are separate values, so picking the wrong spelling compiles silently and yields the other
   * entry.
   */
  public static final int sobot_leave_msg_title = 0x7f0f012a;

  public static final int sobot_leavemsg = 0x7f0f012b;

  public static final int sobot_leavemsg_success_hint = 0x7f0f012c;

  public static final int sobot_leavemsg_success_tip = 0x7f0f012d;

  public static final int sobot_leavemsg_title = 0x7f0f012e;

  public static final int sobot_line_transfinite_def_hint = 0x7f0f012f;

  public static final int sobot_loading = 0x7f0f0130;

  public static final int sobot_location = 0x7f0f0131;

  public static final int sobot_message_details = 0x7f0f0132;

  public static final int sobot_message_record = 0x7f0f0133;

  public static final int sobot_money_format = 0x7f0f0134;

  public static final int sobot_money_trading_tip = 0x7f0f0135;

  public static final int sobot_more = 0x7f0f0136;

  public static final int sobot_move_up_to_cancel = 0x7f0f0137;

  public static final int sobot_my_reply = 0x7f0f0138;

  public static final int sobot_my_service_comment = 0x7f0f0139;

  public static final int sobot_net_work_err = 0x7f0f013a;

  public static final int sobot_network_unavailable = 0x7f0f013b;

  public static final int sobot_new_msg = 0x7f0f013c;

  public static final int sobot_new_ticket_info = 0x7f0f013d;

  public static final int sobot_new_ticket_info_update = 0x7f0f013e;

  public static final int sobot_no = 0x7f0f013f;

  public static final int sobot_no_access = 0x7f0f0140;

  public static final int sobot_no_camera_permission = 0x7f0f0141;

  public static final int sobot_no_content = 0x7f0f0142;

  public static final int sobot_no_empty = 0x7f0f0143;

  public static final int sobot_no_more_data = 0x7f0f0144;

  public static final int sobot_no_permission_text = 0x7f0f0145;

  public static final int sobot_no_read = 0x7f0f0146;

  public static final int sobot_no_record_audio_permission = 0x7f0f0147;

  public static final int sobot_no_voice_permission = 0x7f0f0148;

  public static final int sobot_no_write_external_storage_permission = 0x7f0f0149;

  public static final int sobot_not_find_pic = 0x7f0f014a;

  public static final int sobot_not_open_album = 0x7f0f014b;

  public static final int sobot_not_open_map = 0x7f0f014c;

  public static final int sobot_nothing = 0x7f0f014d;

  public static final int sobot_notice_collapse = 0x7f0f014e;

  public static final int sobot_notice_expand = 0x7f0f014f;

  public static final int sobot_notification_name = 0x7f0f0150;

  public static final int sobot_notification_tip = 0x7f0f0151;

  public static final int sobot_notification_tip_title = 0x7f0f0152;

  public static final int sobot_number_english_china = 0x7f0f0153;

  public static final int sobot_only_can_write = 0x7f0f0154;

  public static final int sobot_optional = 0x7f0f0155;

  public static final int sobot_order_code_lable = 0x7f0f0156;

  public static final int sobot_order_not_empty = 0x7f0f0157;

  /**
   * The seven sobot_order_status_ constants are consecutive, 0x7f0f0158 through 0x7f0f015e, and
   * sobot_order_status_lable follows at 0x15f. The only tie between these values is the literals
   * themselves. An index loop that runs one step past status_7 would land on the lable field's
   * value instead of failing.
   */
  public static final int sobot_order_status_1 = 0x7f0f0158;

  public static final int sobot_order_status_2 = 0x7f0f0159;

  public static final int sobot_order_status_3 = 0x7f0f015a;

  public static final int sobot_order_status_4 = 0x7f0f015b;

  public static final int sobot_order_status_5 = 0x7f0f015c;

  public static final int sobot_order_status_6 = 0x7f0f015d;

  public static final int sobot_order_status_7 = 0x7f0f015e;

  public static final int sobot_order_status_lable = 0x7f0f015f;

  public static final int sobot_order_time_lable = 0x7f0f0160;

  public static final int sobot_order_total_money = 0x7f0f0161;

  public static final int sobot_ordercard = 0x7f0f0162;

  public static final int sobot_outline_leavemsg = 0x7f0f0163;

  public static final int sobot_outline_leverByManager = 0x7f0f0164;

  public static final int sobot_outline_openNewWindows = 0x7f0f0165;

  public static final int sobot_phone = 0x7f0f0166;

  public static final int sobot_phone_dialog_hint = 0x7f0f0167;

  public static final int sobot_phone_no_empty = 0x7f0f0168;

  public static final int sobot_pic_select_again = 0x7f0f0169;

  public static final int sobot_pic_size_should_be_less_than_three = 0x7f0f016a;

  public static final int sobot_pic_type_error = 0x7f0f016b;

  public static final int sobot_please_comment = 0x7f0f016c;

  public static final int sobot_please_evaluate = 0x7f0f016d;

  public static final int sobot_please_evaluate_this_service = 0x7f0f016e;

  public static final int sobot_please_input = 0x7f0f016f;

  public static final int sobot_please_input_reply_hint = 0x7f0f0170;

  public static final int sobot_please_input_reply_no_empty = 0x7f0f0171;

  public static final int sobot_please_leave_a_message = 0x7f0f0172;

  public static final int sobot_please_load = 0x7f0f0173;

  public static final int sobot_please_reply_input = 0x7f0f0174;

  public static final int sobot_post_msg_hint_enclosure = 0x7f0f0175;

  public static final int sobot_press_say = 0x7f0f0176;

  public static final int sobot_preview_see = 0x7f0f0177;

  public static final int sobot_problem = 0x7f0f0178;

  public static final int sobot_problem_description = 0x7f0f0179;

  public static final int sobot_problem_detail_title = 0x7f0f017a;

  public static final int sobot_problem_types = 0x7f0f017b;

  public static final int sobot_processing = 0x7f0f017c;

  public static final int sobot_prompt = 0x7f0f017d;

  public static final int sobot_question = 0x7f0f017e;

  public static final int sobot_rating_dec = 0x7f0f017f;

  public static final int sobot_rating_score = 0x7f0f0180;

  public static final int sobot_read_all = 0x7f0f0181;

  public static final int sobot_receive_new_message = 0x7f0f0182;

  public static final int sobot_release_to_cancel = 0x7f0f0183;

  public static final int sobot_remind_color = 0x7f0f0184;

  public static final int sobot_reply = 0x7f0f0185;

  public static final int sobot_required = 0x7f0f0186;

  public static final int sobot_resendmsg = 0x7f0f0187;

  public static final int sobot_restart_talk = 0x7f0f0188;

  public static final int sobot_retracted_msg_tip = 0x7f0f0189;

  public static final int sobot_reunicon = 0x7f0f018a;

  public static final int sobot_robot_auto_transfer_tip = 0x7f0f018b;

  public static final int sobot_robot_customer_service_evaluation = 0x7f0f018c;

  public static final int sobot_robot_dislike = 0x7f0f018d;

  public static final int sobot_robot_like = 0x7f0f018e;

  public static final int sobot_robot_question_hint = 0x7f0f018f;

  public static final int sobot_robot_service_comment = 0x7f0f0190;

  public static final int sobot_robot_voice_hint = 0x7f0f0191;

  public static final int sobot_robot_voice_max_hint = 0x7f0f0192;

  public static final int sobot_save_err = 0x7f0f0193;

  public static final int sobot_save_err_pic = 0x7f0f0194;

  public static final int sobot_save_err_sd_card = 0x7f0f0195;

  public static final int sobot_save_error_file = 0x7f0f0196;

  public static final int sobot_save_pic = 0x7f0f0197;

  public static final int sobot_scan_qr_code = 0x7f0f0198;

  public static final int sobot_sdcard_does_not_exist = 0x7f0f0199;

  public static final int sobot_search = 0x7f0f019a;

  public static final int sobot_see_detail = 0x7f0f019b;

  public static final int sobot_send_cus_service = 0x7f0f019c;

  public static final int sobot_server_request_wrong = 0x7f0f019d;

  public static final int sobot_service_accept = 0x7f0f019e;

  public static final int sobot_service_question_hint = 0x7f0f019f;

  public static final int sobot_str_bottom_message = 0x7f0f01a0;

  public static final int sobot_str_bottom_offline = 0x7f0f01a1;

  public static final int sobot_str_bottom_satisfaction = 0x7f0f01a2;

  public static final int sobot_submit = 0x7f0f01a3;

  public static final int sobot_suggestions_are_required = 0x7f0f01a4;

  public static final int sobot_switch = 0x7f0f01a5;

  public static final int sobot_switch_business = 0x7f0f01a6;

  public static final int sobot_switch_robot_title = 0x7f0f01a7;

  public static final int sobot_switch_robot_title_2 = 0x7f0f01a8;

  /**
   * Each field here is a constant expression, so it can serve as a case label. Because all 274
   * values are distinct, any mix of them compiles in one switch; adding a field that reuses an
   * existing value would turn such a switch into a duplicate-label compile error.
   */
  public static final int sobot_sysnum_is_null = 0x7f0f01a9;

  public static final int sobot_tap_hold_camera = 0x7f0f01aa;

  public static final int sobot_temporarily_not_evaluation = 0x7f0f01ab;

  public static final int sobot_temporary_leave = 0x7f0f01ac;

  public static final int sobot_thank_dialog_hint = 0x7f0f01ad;

  public static final int sobot_the_label_is_required = 0x7f0f01ae;

  public static final int sobot_ticket_code = 0x7f0f01af;

  public static final int sobot_ticket_expand = 0x7f0f01b0;

  public static final int sobot_ticket_question_des = 0x7f0f01b1;

  public static final int sobot_ticket_status_create = 0x7f0f01b2;

  public static final int sobot_title = 0x7f0f01b3;

  public static final int sobot_title_date = 0x7f0f01b4;

  public static final int sobot_title_time = 0x7f0f01b5;

  public static final int sobot_topic_cus_service = 0x7f0f01b6;

  public static final int sobot_transfer_to_customer_service = 0x7f0f01b7;

  public static final int sobot_try_again = 0x7f0f01b8;

  public static final int sobot_unable_to_evaluate = 0x7f0f01b9;

  public static final int sobot_unable_transfer_to_customer_service = 0x7f0f01ba;

  public static final int sobot_up_send = 0x7f0f01bb;

  public static final int sobot_up_send_calcel = 0x7f0f01bc;

  public static final int sobot_upload = 0x7f0f01bd;

  public static final int sobot_upload_video = 0x7f0f01be;

  public static final int sobot_upload_vodie_length = 0x7f0f01bf;

  public static final int sobot_ver_code = 0x7f0f01c0;

  public static final int sobot_voiceTooLong = 0x7f0f01c1;

  public static final int sobot_voice_can_not_be_less_than_one_second = 0x7f0f01c2;

  public static final int sobot_voice_file_error = 0x7f0f01c3;

  public static final int sobot_voice_time_short = 0x7f0f01c4;

  public static final int sobot_wait_full = 0x7f0f01c5;

  public static final int sobot_welcome = 0x7f0f01c6;

  public static final int sobot_what_are_the_problems = 0x7f0f01c7;

  public static final int sobot_why = 0x7f0f01c8;

  public static final int sobot_will_end_conversation = 0x7f0f01c9;

  public static final int sobot_yes = 0x7f0f01ca;

  public static final int sobot_you_can = 0x7f0f01cb;

  /**
   * The value jumps from 0x1cb at sobot_you_can to 0x1dd here, leaving 17 numbers between with no
   * constant. The unbroken run therefore ends at sobot_you_can, and this field stands outside it.
   */
  public static final int status_bar_notification_info_overflow = 0x7f0f01dd;

  /**
   * The private constructor means no instance is ever created outside this class. The class serves
   * only as a namespace for static constants.
   */
  private R$string() {}
}
