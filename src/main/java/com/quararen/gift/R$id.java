/*
 * Holds a table of named int view ids, each a public static final field annotated @IdRes so that
 * lint can flag an id passed where another kind of int is expected. Most fields are compile-time
 * constants with the value written at the declaration. A set of others is declared blank and gets
 * its value in the static initializer at the end, which runs once when the class is first
 * initialized. No method reads or changes a value, and the private constructor stops instances
 * from being made, so the class only maps names to numbers.
 */
package com.quararen.gift;

import androidx.annotation.IdRes;

/**
 * The class is final and holds only static members, so callers read ids as R$id.name and never
 * through an instance. Values rise with the field order, but with gaps, so two ids can only be
 * compared for equality; their difference says nothing about how many fields lie between them.
 */
public final class R$id {
  /**
   * Upper-case names are ordinary id fields like the rest. BOTTOM_END and BOTTOM_START are
   * 2131296257 and 2131296258, while the TOP_ pair is 2131296277 and 2131296278, so related names
   * are not next to each other in value.
   */
  @IdRes
  public static final int BOTTOM_END = 2131296257;

  @IdRes
  public static final int BOTTOM_START = 2131296258;

  /**
   * Backward (2131296259) and Forward (2131296268) are separate ids with nothing here linking
   * them, so code that reverses a direction has to test each one by name rather than by arithmetic
   * on the values.
   */
  @IdRes
  public static final int Backward = 2131296259;

  /**
   * The four BaseQuickAdapter_ ids are consecutive, 2131296260 through 2131296263, and the next
   * field jumps to 2131296266. Values in this table ascend but are not contiguous, so stepping
   * from one id to the next by adding one would give an id that no field holds.
   */
  @IdRes
  public static final int BaseQuickAdapter_databinding_support = 2131296260;

  @IdRes
  public static final int BaseQuickAdapter_dragging_support = 2131296261;

  @IdRes
  public static final int BaseQuickAdapter_swiping_support = 2131296262;

  @IdRes
  public static final int BaseQuickAdapter_viewholder_support = 2131296263;

  @IdRes
  public static final int FixedBehind = 2131296266;

  @IdRes
  public static final int FixedFront = 2131296267;

  @IdRes
  public static final int Forward = 2131296268;

  @IdRes
  public static final int MatchLayout = 2131296270;

  /**
   * Oval1, Oval2, Rectangle and Scale differ only in case from oval, rectangle and scale further
   * down, and they carry different values, for example Rectangle 2131296273 against rectangle
   * 2131297468. Java names are case-sensitive, so swapping one spelling for the other still
   * compiles but refers to a different id.
   */
  @IdRes
  public static final int Oval1 = 2131296271;

  @IdRes
  public static final int Oval2 = 2131296272;

  @IdRes
  public static final int Rectangle = 2131296273;

  @IdRes
  public static final int Scale = 2131296276;

  @IdRes
  public static final int TOP_END = 2131296277;

  @IdRes
  public static final int TOP_START = 2131296278;

  @IdRes
  public static final int Translate = 2131296279;

  @IdRes
  public static final int Triangle = 2131296280;

  @IdRes
  public static final int accessibility_action_clickable_span = 2131296282;

  /**
   * The custom-action ids are numbered in the text order of their names, not numeric order: _0 is
   * 2131296283, _1 is 2131296284, _10 is 2131296285, and _2 is only reached at 2131296295. The id
   * for action n therefore cannot be computed as _0 plus n; a caller working from an index has to
   * map it through an explicit table of these fields.
   */
  @IdRes
  public static final int accessibility_custom_action_0 = 2131296283;

  @IdRes
  public static final int accessibility_custom_action_1 = 2131296284;

  @IdRes
  public static final int accessibility_custom_action_10 = 2131296285;

  @IdRes
  public static final int accessibility_custom_action_11 = 2131296286;

  @IdRes
  public static final int accessibility_custom_action_12 = 2131296287;

  @IdRes
  public static final int accessibility_custom_action_13 = 2131296288;

  @IdRes
  public static final int accessibility_custom_action_14 = 2131296289;

  @IdRes
  public static final int accessibility_custom_action_15 = 2131296290;

  @IdRes
  public static final int accessibility_custom_action_16 = 2131296291;

  @IdRes
  public static final int accessibility_custom_action_17 = 2131296292;

  @IdRes
  public static final int accessibility_custom_action_18 = 2131296293;

  @IdRes
  public static final int accessibility_custom_action_19 = 2131296294;

  /**
   * Here _2 (2131296295) is larger than _19 (2131296294), the first place where base-plus-index
   * arithmetic would pick the wrong field.
   */
  @IdRes
  public static final int accessibility_custom_action_2 = 2131296295;

  @IdRes
  public static final int accessibility_custom_action_20 = 2131296296;

  @IdRes
  public static final int accessibility_custom_action_21 = 2131296297;

  @IdRes
  public static final int accessibility_custom_action_22 = 2131296298;

  @IdRes
  public static final int accessibility_custom_action_23 = 2131296299;

  @IdRes
  public static final int accessibility_custom_action_24 = 2131296300;

  @IdRes
  public static final int accessibility_custom_action_25 = 2131296301;

  @IdRes
  public static final int accessibility_custom_action_26 = 2131296302;

  @IdRes
  public static final int accessibility_custom_action_27 = 2131296303;

  @IdRes
  public static final int accessibility_custom_action_28 = 2131296304;

  @IdRes
  public static final int accessibility_custom_action_29 = 2131296305;

  @IdRes
  public static final int accessibility_custom_action_3 = 2131296306;

  @IdRes
  public static final int accessibility_custom_action_30 = 2131296307;

  @IdRes
  public static final int accessibility_custom_action_31 = 2131296308;

  @IdRes
  public static final int accessibility_custom_action_4 = 2131296309;

  @IdRes
  public static final int accessibility_custom_action_5 = 2131296310;

  @IdRes
  public static final int accessibility_custom_action_6 = 2131296311;

  @IdRes
  public static final int accessibility_custom_action_7 = 2131296312;

  @IdRes
  public static final int accessibility_custom_action_8 = 2131296313;

  /**
   * _9 closes the run at 2131296314. The 32 custom actions, _0 to _31, fill 32 consecutive values
   * from 2131296283, and the next field, action0, resumes at 2131296319.
   */
  @IdRes
  public static final int accessibility_custom_action_9 = 2131296314;

  /**
   * action0 and action_bar are separate fields with different values, 2131296319 and 2131296320,
   * even though the names differ only by an underscore.
   */
  @IdRes
  public static final int action0 = 2131296319;

  @IdRes
  public static final int action_bar = 2131296320;

  @IdRes
  public static final int action_bar_activity_content = 2131296321;

  @IdRes
  public static final int action_bar_container = 2131296322;

  @IdRes
  public static final int action_bar_root = 2131296323;

  @IdRes
  public static final int action_bar_spinner = 2131296324;

  @IdRes
  public static final int action_bar_subtitle = 2131296325;

  @IdRes
  public static final int action_bar_title = 2131296326;

  @IdRes
  public static final int action_container = 2131296327;

  @IdRes
  public static final int action_context_bar = 2131296328;

  @IdRes
  public static final int action_divider = 2131296329;

  @IdRes
  public static final int action_image = 2131296330;

  @IdRes
  public static final int action_menu_divider = 2131296331;

  @IdRes
  public static final int action_menu_presenter = 2131296332;

  @IdRes
  public static final int action_mode_bar = 2131296333;

  @IdRes
  public static final int action_mode_bar_stub = 2131296334;

  @IdRes
  public static final int action_mode_close_button = 2131296335;

  @IdRes
  public static final int action_text = 2131296336;

  @IdRes
  public static final int actions = 2131296337;

  @IdRes
  public static final int activity_chooser_view_content = 2131296338;

  /**
   * ad_full_id, ad_small_id and ad_time are consecutive values, 2131296339 to 2131296341.
   */
  @IdRes
  public static final int ad_full_id = 2131296339;

  @IdRes
  public static final int ad_small_id = 2131296340;

  @IdRes
  public static final int ad_time = 2131296341;

  @IdRes
  public static final int add = 2131296342;

  @IdRes
  public static final int album_img = 2131296355;

  @IdRes
  public static final int alertTitle = 2131296356;

  @IdRes
  public static final int always = 2131296360;

  /**
   * anim_view_luck1 is a blank final: it has no initializer here and receives 2131296362 in the
   * static block below. Because it is not a compile-time constant, it cannot be used as a case
   * label in a switch, unlike constant neighbours such as always. A caller's first read of it
   * triggers class initialization, which runs the static block and sets it.
   */
  @IdRes
  public static final int anim_view_luck1;

  /**
   * Assigned 2131296363 in the static block, one above anim_view_luck1.
   */
  @IdRes
  public static final int anim_view_luck2;

  /**
   * Assigned 2131296364 in the static block, so the three anim_view_luck ids form a consecutive
   * run that still sits between always (2131296360) and app_video_brightness (2131296366) in
   * value.
   */
  @IdRes
  public static final int anim_view_luck3;

  /**
   * The three app_video_brightness ids are consecutive, 2131296366 to 2131296368.
   */
  @IdRes
  public static final int app_video_brightness = 2131296366;

  @IdRes
  public static final int app_video_brightness_box = 2131296367;

  @IdRes
  public static final int app_video_brightness_icon = 2131296368;

  /**
   * async, auto and automatic share names with common attribute values, but here they are only id
   * numbers such as 2131296374 and cannot stand in for those attribute values in code.
   */
  @IdRes
  public static final int async = 2131296374;

  @IdRes
  public static final int auto = 2131296383;

  @IdRes
  public static final int automatic = 2131296384;

  @IdRes
  public static final int back = 2131296385;

  @IdRes
  public static final int back_btn = 2131296386;

  @IdRes
  public static final int back_image_view = 2131296387;

  /**
   * back_tiny is 2131296389, two above back_image_view (2131296387), so back, back_btn and
   * back_image_view are consecutive but back_tiny is not part of that run.
   */
  @IdRes
  public static final int back_tiny = 2131296389;

  @IdRes
  public static final int balloon_number_tv = 2131296392;

  @IdRes
  public static final int balloon_sv = 2131296393;

  @IdRes
  public static final int bannerContainer = 2131296399;

  @IdRes
  public static final int bannerDefaultImage = 2131296400;

  @IdRes
  public static final int bannerTitle = 2131296401;

  @IdRes
  public static final int bannerViewPager = 2131296402;

  @IdRes
  public static final int baseline = 2131296405;

  @IdRes
  public static final int battery_time = 2131296406;

  @IdRes
  public static final int beginning = 2131296407;

  @IdRes
  public static final int beta_btn = 2131296408;

  /**
   * bg_sv is assigned 2131296410 in the static block, which still lies between beta_btn
   * (2131296408) and blocking (2131296425). The ascending value order holds whichever way a field
   * is assigned.
   */
  @IdRes
  public static final int bg_sv;

  /**
   * Assigned 2131296422 in the static block, above bg_sv and below blocking.
   */
  @IdRes
  public static final int big_luck_lv;

  @IdRes
  public static final int blocking = 2131296425;

  @IdRes
  public static final int bottom = 2131296428;

  @IdRes
  public static final int bottom_bar = 2131296429;

  @IdRes
  public static final int bottom_progressbar = 2131296431;

  /**
   * bt_chest_send (2131296437) and bt_luck_send (2131296438) are assigned in the static block in
   * the opposite order to their declarations here. That order has no effect, because no assignment
   * there reads another field.
   */
  @IdRes
  public static final int bt_chest_send;

  @IdRes
  public static final int bt_luck_send;

  /**
   * btnCancel (2131296447) and btn_cancel (2131296451) are distinct ids. A view declared with one
   * spelling will not be found by looking it up with the other; the same holds for btnConfirm and
   * confirm_button.
   */
  @IdRes
  public static final int btnCancel = 2131296447;

  @IdRes
  public static final int btnConfirm = 2131296449;

  @IdRes
  public static final int btnSubmit = 2131296450;

  @IdRes
  public static final int btn_cancel = 2131296451;

  @IdRes
  public static final int btn_check = 2131296452;

  @IdRes
  public static final int btn_dir = 2131296454;

  @IdRes
  public static final int btn_pick_photo = 2131296458;

  @IdRes
  public static final int btn_pick_vedio = 2131296459;

  @IdRes
  public static final int btn_take_photo = 2131296460;

  @IdRes
  public static final int button = 2131296461;

  @IdRes
  public static final int buttonPanel = 2131296462;

  @IdRes
  public static final int camera_image_view = 2131296465;

  @IdRes
  public static final int cancel_action = 2131296466;

  @IdRes
  public static final int cancel_btn = 2131296467;

  @IdRes
  public static final int cancel_button = 2131296468;

  @IdRes
  public static final int capture_layout = 2131296472;

  @IdRes
  public static final int center = 2131296474;

  /**
   * centerCrop (2131296475) and center_crop (2131296477) are separate ids, as are centerInside
   * (2131296476) and center_inside (2131296479); the camel-case and underscore forms cannot be
   * used interchangeably.
   */
  @IdRes
  public static final int centerCrop = 2131296475;

  @IdRes
  public static final int centerInside = 2131296476;

  @IdRes
  public static final int center_crop = 2131296477;

  @IdRes
  public static final int center_inside = 2131296479;

  @IdRes
  public static final int center_start = 2131296480;

  /**
   * The change_brightness, change_position and change_volume ids form a consecutive run from
   * 2131296483 to 2131296489.
   */
  @IdRes
  public static final int change_brightness = 2131296483;

  @IdRes
  public static final int change_brightness_progress = 2131296484;

  @IdRes
  public static final int change_position = 2131296485;

  @IdRes
  public static final int change_position_current = 2131296486;

  @IdRes
  public static final int change_position_progress = 2131296487;

  @IdRes
  public static final int change_volume = 2131296488;

  @IdRes
  public static final int change_volume_progress = 2131296489;

  @IdRes
  public static final int checkbox = 2131296529;

  @IdRes
  public static final int checked = 2131296530;

  @IdRes
  public static final int chip = 2131296535;

  @IdRes
  public static final int chip_group = 2131296536;

  @IdRes
  public static final int chronometer = 2131296537;

  @IdRes
  public static final int circleIndicator = 2131296538;

  @IdRes
  public static final int clarity = 2131296547;

  @IdRes
  public static final int clear_text = 2131296551;

  @IdRes
  public static final int collapseActionView = 2131296557;

  @IdRes
  public static final int column = 2131296558;

  @IdRes
  public static final int column_reverse = 2131296559;

  @IdRes
  public static final int completed = 2131296562;

  @IdRes
  public static final int confirm_button = 2131296564;

  /**
   * Declared blank and assigned 2131296565 in the static block, the value between confirm_button
   * (2131296564) and container (2131296566).
   */
  @IdRes
  public static final int constraintLayout;

  @IdRes
  public static final int container = 2131296566;

  @IdRes
  public static final int content = 2131296567;

  @IdRes
  public static final int contentPanel = 2131296568;

  @IdRes
  public static final int content_container = 2131296569;

  @IdRes
  public static final int content_tv = 2131296575;

  @IdRes
  public static final int coordinator = 2131296578;

  @IdRes
  public static final int cover = 2131296581;

  @IdRes
  public static final int coverImg = 2131296582;

  @IdRes
  public static final int cropView = 2131296586;

  @IdRes
  public static final int current = 2131296587;

  @IdRes
  public static final int current_scene = 2131296588;

  @IdRes
  public static final int custom = 2131296589;

  @IdRes
  public static final int customPanel = 2131296590;

  @IdRes
  public static final int cut = 2131296592;

  @IdRes
  public static final int date_picker_actions = 2131296593;

  /**
   * day, like year, month, hour and second elsewhere in the table, is a view id such as
   * 2131296594. It is unrelated to java.util.Calendar field numbers like Calendar.DAY_OF_MONTH and
   * must not be passed to Calendar methods.
   */
  @IdRes
  public static final int day = 2131296594;

  @IdRes
  public static final int decelerate = 2131296597;

  @IdRes
  public static final int decor_content_parent = 2131296598;

  @IdRes
  public static final int default_activity_button = 2131296599;

  @IdRes
  public static final int design_bottom_sheet = 2131296607;

  @IdRes
  public static final int design_menu_item_action_area = 2131296608;

  @IdRes
  public static final int design_menu_item_action_area_stub = 2131296609;

  @IdRes
  public static final int design_menu_item_text = 2131296610;

  @IdRes
  public static final int design_navigation_view = 2131296611;

  @IdRes
  public static final int detail_player = 2131296612;

  @IdRes
  public static final int dev_btn = 2131296613;

  @IdRes
  public static final int dialog_button = 2131296614;

  @IdRes
  public static final int disable = 2131296621;

  @IdRes
  public static final int disableHome = 2131296622;

  @IdRes
  public static final int drop_down_head = 2131296625;

  @IdRes
  public static final int dropdown_menu = 2131296626;

  @IdRes
  public static final int duration = 2131296627;

  @IdRes
  public static final int duration_image_tip = 2131296628;

  @IdRes
  public static final int duration_progressbar = 2131296629;

  @IdRes
  public static final int edit_query = 2131296632;

  @IdRes
  public static final int empty_text = 2131296652;

  @IdRes
  public static final int empty_view = 2131296653;

  @IdRes
  public static final int end = 2131296654;

  @IdRes
  public static final int end_padder = 2131296655;

  @IdRes
  public static final int error = 2131296658;

  @IdRes
  public static final int error_view = 2131296659;

  @IdRes
  public static final int et_content = 2131296663;

  @IdRes
  public static final int et_search = 2131296676;

  /**
   * The exo_ ids run consecutively from exo_artwork (2131296681) to exo_track_selection_view
   * (2131296701): 21 names filling 21 values.
   */
  @IdRes
  public static final int exo_artwork = 2131296681;

  @IdRes
  public static final int exo_buffering = 2131296682;

  @IdRes
  public static final int exo_content_frame = 2131296683;

  @IdRes
  public static final int exo_controller = 2131296684;

  @IdRes
  public static final int exo_controller_placeholder = 2131296685;

  @IdRes
  public static final int exo_duration = 2131296686;

  @IdRes
  public static final int exo_error_message = 2131296687;

  @IdRes
  public static final int exo_ffwd = 2131296688;

  @IdRes
  public static final int exo_next = 2131296689;

  @IdRes
  public static final int exo_overlay = 2131296690;

  @IdRes
  public static final int exo_pause = 2131296691;

  @IdRes
  public static final int exo_play = 2131296692;

  @IdRes
  public static final int exo_position = 2131296693;

  @IdRes
  public static final int exo_prev = 2131296694;

  @IdRes
  public static final int exo_progress = 2131296695;

  @IdRes
  public static final int exo_repeat_toggle = 2131296696;

  @IdRes
  public static final int exo_rew = 2131296697;

  @IdRes
  public static final int exo_shuffle = 2131296698;

  @IdRes
  public static final int exo_shutter = 2131296699;

  @IdRes
  public static final int exo_subtitles = 2131296700;

  @IdRes
  public static final int exo_track_selection_view = 2131296701;

  @IdRes
  public static final int expand_activities_button = 2131296702;

  @IdRes
  public static final int expand_collapse = 2131296703;

  @IdRes
  public static final int expand_image = 2131296704;

  @IdRes
  public static final int expand_other_groupView = 2131296705;

  @IdRes
  public static final int expand_text_btn = 2131296706;

  @IdRes
  public static final int expand_text_view = 2131296707;

  @IdRes
  public static final int expandable_text = 2131296708;

  @IdRes
  public static final int expanded_menu = 2131296709;

  /**
   * fade, fade_in, fade_in_out and fade_out are four consecutive ids, 2131296711 to 2131296714.
   */
  @IdRes
  public static final int fade = 2131296711;

  @IdRes
  public static final int fade_in = 2131296712;

  @IdRes
  public static final int fade_in_out = 2131296713;

  @IdRes
  public static final int fade_out = 2131296714;

  @IdRes
  public static final int fill = 2131296716;

  @IdRes
  public static final int filled = 2131296719;

  @IdRes
  public static final int filter_chip = 2131296720;

  /**
   * The fit ids come in two spellings with different values, for example fitCenter 2131296727
   * against fit_center 2131296732, and fitXY 2131296731 against fit_xy 2131296735.
   */
  @IdRes
  public static final int fit = 2131296725;

  @IdRes
  public static final int fitBottomStart = 2131296726;

  @IdRes
  public static final int fitCenter = 2131296727;

  @IdRes
  public static final int fitEnd = 2131296728;

  @IdRes
  public static final int fitStart = 2131296729;

  @IdRes
  public static final int fitXY = 2131296731;

  @IdRes
  public static final int fit_center = 2131296732;

  @IdRes
  public static final int fit_end = 2131296733;

  @IdRes
  public static final int fit_start = 2131296734;

  @IdRes
  public static final int fit_xy = 2131296735;

  @IdRes
  public static final int fixed = 2131296736;

  @IdRes
  public static final int fixed_height = 2131296737;

  @IdRes
  public static final int fixed_width = 2131296738;

  /**
   * flCoverContent, flItemContent and flRecyContent are consecutive, 2131296739 to 2131296741.
   */
  @IdRes
  public static final int flCoverContent = 2131296739;

  @IdRes
  public static final int flItemContent = 2131296740;

  @IdRes
  public static final int flRecyContent = 2131296741;

  /**
   * Assigned 2131296742 in the static block, one above flRecyContent.
   */
  @IdRes
  public static final int fl_content;

  /**
   * fl_gift (2131296746), fl_lock (2131296749) and fl_reward (2131296753) are all assigned in the
   * static block, and their values are not consecutive with each other.
   */
  @IdRes
  public static final int fl_gift;

  @IdRes
  public static final int fl_lock;

  @IdRes
  public static final int fl_reward;

  /**
   * flex_end, flex_start, nowrap, wrap_reverse, space_around and similar names are plain ids such
   * as 2131296758. They do not carry layout settings, and comparing one to a layout enum value
   * compares unrelated numbers.
   */
  @IdRes
  public static final int flex_end = 2131296758;

  @IdRes
  public static final int flex_start = 2131296759;

  @IdRes
  public static final int focusCrop = 2131296761;

  @IdRes
  public static final int footer_panel = 2131296764;

  @IdRes
  public static final int forever = 2131296765;

  @IdRes
  public static final int fouce_view = 2131296766;

  @IdRes
  public static final int fragment_container = 2131296768;

  @IdRes
  public static final int fragment_container_view_tag = 2131296769;

  @IdRes
  public static final int frame_base_container = 2131296770;

  @IdRes
  public static final int frame_base_container_toolbar = 2131296771;

  @IdRes
  public static final int frame_base_root = 2131296772;

  @IdRes
  public static final int frame_base_toolbar = 2131296773;

  @IdRes
  public static final int fuel_title_tv = 2131296777;

  @IdRes
  public static final int fuel_tv = 2131296778;

  @IdRes
  public static final int full_id = 2131296779;

  @IdRes
  public static final int full_screen = 2131296780;

  @IdRes
  public static final int fullscreen = 2131296782;

  @IdRes
  public static final int ghost_view = 2131296785;

  @IdRes
  public static final int ghost_view_holder = 2131296786;

  /**
   * Assigned 2131296787 in the static block, one below gift_av (2131296788).
   */
  @IdRes
  public static final int gif_500;

  @IdRes
  public static final int gift_av = 2131296788;

  /**
   * Assigned 2131296796 in the static block.
   */
  @IdRes
  public static final int gift_sv;

  @IdRes
  public static final int glide_custom_view_target_tag = 2131296804;

  /**
   * Assigned 2131296805 in the static block, one above glide_custom_view_target_tag (2131296804).
   */
  @IdRes
  public static final int gllGiftNumRoot;

  /**
   * gone is the id 2131296809, not a visibility value; View.GONE is 8, so passing this field to
   * setVisibility would not hide a view.
   */
  @IdRes
  public static final int gone = 2131296809;

  @IdRes
  public static final int group_divider = 2131296812;

  @IdRes
  public static final int group_layouttransition_backup = 2131296813;

  @IdRes
  public static final int hardware = 2131296827;

  @IdRes
  public static final int header_one_iv = 2131296831;

  @IdRes
  public static final int header_refresh_time_container = 2131296832;

  @IdRes
  public static final int header_three_iv = 2131296833;

  @IdRes
  public static final int header_two_iv = 2131296834;

  @IdRes
  public static final int heartbeat_title_tv = 2131296836;

  @IdRes
  public static final int heartbeat_tv = 2131296837;

  @IdRes
  public static final int home = 2131296839;

  @IdRes
  public static final int homeAsUp = 2131296840;

  @IdRes
  public static final int hour = 2131296853;

  @IdRes
  public static final int ib_playBtn = 2131296858;

  @IdRes
  public static final int icon = 2131296859;

  @IdRes
  public static final int icon_group = 2131296860;

  @IdRes
  public static final int ifRoom = 2131296864;

  @IdRes
  public static final int ijkPlayer = 2131296865;

  @IdRes
  public static final int image = 2131296867;

  @IdRes
  public static final int image_photo = 2131296868;

  @IdRes
  public static final int image_switch = 2131296869;

  @IdRes
  public static final int image_view = 2131296870;

  @IdRes
  public static final int img = 2131296871;

  @IdRes
  public static final int indicator = 2131296886;

  @IdRes
  public static final int indicatorInside = 2131296887;

  @IdRes
  public static final int indicator_container = 2131296888;

  @IdRes
  public static final int info = 2131296890;

  /**
   * invisible (2131296893) is likewise an id and not View.INVISIBLE, which is 4.
   */
  @IdRes
  public static final int invisible = 2131296893;

  @IdRes
  public static final int italic = 2131296895;

  @IdRes
  public static final int item_touch_helper_previous_elevation = 2131296899;

  /**
   * ivClickSend, ivGiftImage, ivGiftMulti and ivGiftSenderAvatar are all blank finals. The static
   * block assigns them the consecutive values 2131296901 to 2131296904, just below ivRoomCover
   * (2131296907).
   */
  @IdRes
  public static final int ivClickSend;

  @IdRes
  public static final int ivGiftImage;

  @IdRes
  public static final int ivGiftMulti;

  @IdRes
  public static final int ivGiftSenderAvatar;

  @IdRes
  public static final int ivRoomCover = 2131296907;

  /**
   * iv_1, iv_2 and iv_3 are consecutive, 2131296908 to 2131296910, and so are the ll_1 to ll_3 and
   * tv_1 to tv_3 triples further down.
   */
  @IdRes
  public static final int iv_1 = 2131296908;

  @IdRes
  public static final int iv_2 = 2131296909;

  @IdRes
  public static final int iv_3 = 2131296910;

  @IdRes
  public static final int iv_add_music = 2131296911;

  /**
   * Assigned 2131296912 in the static block; iv_avter after it gets 2131296915.
   */
  @IdRes
  public static final int iv_all_selected;

  @IdRes
  public static final int iv_avter;

  @IdRes
  public static final int iv_back = 2131296923;

  @IdRes
  public static final int iv_camera = 2131296927;

  @IdRes
  public static final int iv_clear = 2131296931;

  @IdRes
  public static final int iv_close = 2131296932;

  @IdRes
  public static final int iv_delate = 2131296935;

  /**
   * iv_double_click (2131296939) and iv_dv_label (2131296940) are assigned in the static block, in
   * reverse of this declaration order.
   */
  @IdRes
  public static final int iv_double_click;

  @IdRes
  public static final int iv_dv_label;

  @IdRes
  public static final int iv_empty = 2131296943;

  @IdRes
  public static final int iv_enter = 2131296944;

  @IdRes
  public static final int iv_face;

  @IdRes
  public static final int iv_gift = 2131296949;

  @IdRes
  public static final int iv_head = 2131296955;

  @IdRes
  public static final int iv_head_bg = 2131296956;

  /**
   * Assigned 2131296958 in the static block, between iv_head_bg (2131296956) and iv_image
   * (2131296961).
   */
  @IdRes
  public static final int iv_icon;

  @IdRes
  public static final int iv_image = 2131296961;

  @IdRes
  public static final int iv_img = 2131296962;

  @IdRes
  public static final int iv_isplaying = 2131296964;

  @IdRes
  public static final int iv_jctx = 2131296965;

  @IdRes
  public static final int iv_label;

  @IdRes
  public static final int iv_load = 2131296973;

  /**
   * iv_open_noble (2131296989) and iv_pack_empty (2131296992) are assigned in the static block.
   */
  @IdRes
  public static final int iv_open_noble;

  @IdRes
  public static final int iv_pack_empty;

  @IdRes
  public static final int iv_play_status = 2131296997;

  /**
   * iv_rank (2131296999) and iv_svg (2131297020) are assigned in the static block. iv_svg is the
   * last assignment made there.
   */
  @IdRes
  public static final int iv_rank;

  @IdRes
  public static final int iv_svg;

  @IdRes
  public static final int iv_svga_head = 2131297022;

  @IdRes
  public static final int iv_thumb = 2131297024;

  @IdRes
  public static final int iv_thumb_check = 2131297025;

  @IdRes
  public static final int iv_video_paly = 2131297028;

  @IdRes
  public static final int jump_ad = 2131297034;

  @IdRes
  public static final int label = 2131297036;

  @IdRes
  public static final int labeled = 2131297039;

  @IdRes
  public static final int largeLabel = 2131297040;

  @IdRes
  public static final int last_refresh_time = 2131297041;

  @IdRes
  public static final int layout_bottom = 2131297044;

  @IdRes
  public static final int layout_top = 2131297046;

  @IdRes
  public static final int left = 2131297047;

  @IdRes
  public static final int line = 2131297056;

  @IdRes
  public static final int line1 = 2131297057;

  @IdRes
  public static final int line3 = 2131297058;

  @IdRes
  public static final int linear = 2131297060;

  @IdRes
  public static final int listMode = 2131297061;

  @IdRes
  public static final int list_item = 2131297062;

  @IdRes
  public static final int listview_header_arrow = 2131297063;

  @IdRes
  public static final int listview_header_content = 2131297064;

  @IdRes
  public static final int listview_header_progressbar = 2131297065;

  @IdRes
  public static final int listview_header_text = 2131297066;

  @IdRes
  public static final int ll1 = 2131297068;

  /**
   * Assigned 2131297069 in the static block, filling the value between ll1 (2131297068) and
   * llGiftCountRoot (2131297070).
   */
  @IdRes
  public static final int llGiftBigRewardMultiple;

  @IdRes
  public static final int llGiftCountRoot = 2131297070;

  @IdRes
  public static final int ll_1 = 2131297071;

  @IdRes
  public static final int ll_2 = 2131297072;

  @IdRes
  public static final int ll_3 = 2131297073;

  @IdRes
  public static final int ll_bottom = 2131297078;

  /**
   * Assigned 2131297081 in the static block.
   */
  @IdRes
  public static final int ll_content;

  @IdRes
  public static final int ll_download = 2131297085;

  @IdRes
  public static final int ll_empty_view = 2131297087;

  /**
   * ll_luck_gift_oprate (2131297093), ll_mic (2131297095) and ll_num (2131297098) are assigned in
   * the static block, and their values are not consecutive.
   */
  @IdRes
  public static final int ll_luck_gift_oprate;

  @IdRes
  public static final int ll_mic;

  @IdRes
  public static final int ll_num;

  @IdRes
  public static final int ll_pay = 2131297103;

  /**
   * ll_send (2131297111) and ll_user_info (2131297117) are assigned in the static block, around
   * the constants ll_updata and ll_upload.
   */
  @IdRes
  public static final int ll_send;

  @IdRes
  public static final int ll_updata = 2131297115;

  @IdRes
  public static final int ll_upload = 2131297116;

  @IdRes
  public static final int ll_user_info;

  @IdRes
  public static final int load_more_load_end_view = 2131297120;

  @IdRes
  public static final int load_more_load_fail_view = 2131297121;

  @IdRes
  public static final int load_more_loading_view = 2131297122;

  @IdRes
  public static final int load_text = 2131297123;

  @IdRes
  public static final int loading = 2131297125;

  @IdRes
  public static final int loading_progress = 2131297126;

  @IdRes
  public static final int loading_text = 2131297127;

  @IdRes
  public static final int lock_screen = 2131297130;

  @IdRes
  public static final int lottie_icon = 2131297140;

  @IdRes
  public static final int lottie_layer_name = 2131297141;

  @IdRes
  public static final int lv_svga_icon = 2131297144;

  /**
   * The m-prefixed ids, from mArrowImg (2131297145) to mVideoTime (2131297167), fill 23
   * consecutive values for 23 names.
   */
  @IdRes
  public static final int mArrowImg = 2131297145;

  @IdRes
  public static final int mBackImg = 2131297146;

  @IdRes
  public static final int mCropLayout = 2131297147;

  @IdRes
  public static final int mCroupContainer = 2131297148;

  @IdRes
  public static final int mImageSetRecyclerView = 2131297149;

  @IdRes
  public static final int mInvisibleContainer = 2131297150;

  @IdRes
  public static final int mPreviewRecyclerView = 2131297151;

  @IdRes
  public static final int mRecyclerView = 2131297152;

  @IdRes
  public static final int mRoot = 2131297153;

  @IdRes
  public static final int mSetArrowImg = 2131297154;

  @IdRes
  public static final int mSetRecyclerView = 2131297155;

  @IdRes
  public static final int mStatusBar = 2131297156;

  @IdRes
  public static final int mTextureView = 2131297157;

  @IdRes
  public static final int mTitleRoot = 2131297158;

  @IdRes
  public static final int mTvCount = 2131297159;

  @IdRes
  public static final int mTvDuration = 2131297160;

  @IdRes
  public static final int mTvFullOrGap = 2131297161;

  @IdRes
  public static final int mTvIndex = 2131297162;

  @IdRes
  public static final int mTvNext = 2131297163;

  @IdRes
  public static final int mTvSelectNum = 2131297164;

  @IdRes
  public static final int mTvSetName = 2131297165;

  @IdRes
  public static final int mVideoLayout = 2131297166;

  @IdRes
  public static final int mVideoTime = 2131297167;

  @IdRes
  public static final int masked = 2131297173;

  /**
   * match_parent (2131297174) and wrap_content below are ids. They are unrelated to
   * ViewGroup.LayoutParams.MATCH_PARENT (-1) and WRAP_CONTENT (-2), so they must not be used as
   * layout sizes.
   */
  @IdRes
  public static final int match_parent = 2131297174;

  @IdRes
  public static final int matrix = 2131297177;

  @IdRes
  public static final int mediaPlayer = 2131297180;

  @IdRes
  public static final int media_actions = 2131297181;

  @IdRes
  public static final int message = 2131297183;

  /**
   * After messages (2131297184), the next field, middle, is 2131297298, a gap of 114 values. This
   * is the clearest case where distance between ids tells nothing about neighbouring fields.
   */
  @IdRes
  public static final int messages = 2131297184;

  @IdRes
  public static final int middle = 2131297298;

  @IdRes
  public static final int min = 2131297299;

  @IdRes
  public static final int mini = 2131297300;

  @IdRes
  public static final int mode_forever = 2131297301;

  @IdRes
  public static final int mode_in = 2131297302;

  @IdRes
  public static final int mode_once = 2131297303;

  @IdRes
  public static final int mode_out = 2131297304;

  @IdRes
  public static final int month = 2131297305;

  @IdRes
  public static final int month_grid = 2131297307;

  @IdRes
  public static final int month_navigation_bar = 2131297308;

  @IdRes
  public static final int month_navigation_fragment_toggle = 2131297309;

  @IdRes
  public static final int month_navigation_next = 2131297310;

  @IdRes
  public static final int month_navigation_previous = 2131297311;

  @IdRes
  public static final int month_title = 2131297312;

  @IdRes
  public static final int msg = 2131297315;

  /**
   * The mtrl_ ids run consecutively from 2131297320 to 2131297339: 20 names filling 20 values.
   */
  @IdRes
  public static final int mtrl_calendar_day_selector_frame = 2131297320;

  @IdRes
  public static final int mtrl_calendar_days_of_week = 2131297321;

  @IdRes
  public static final int mtrl_calendar_frame = 2131297322;

  @IdRes
  public static final int mtrl_calendar_main_pane = 2131297323;

  @IdRes
  public static final int mtrl_calendar_months = 2131297324;

  @IdRes
  public static final int mtrl_calendar_selection_frame = 2131297325;

  @IdRes
  public static final int mtrl_calendar_text_input_frame = 2131297326;

  @IdRes
  public static final int mtrl_calendar_year_selector_frame = 2131297327;

  @IdRes
  public static final int mtrl_card_checked_layer_id = 2131297328;

  @IdRes
  public static final int mtrl_child_content_container = 2131297329;

  @IdRes
  public static final int mtrl_internal_children_alpha_tag = 2131297330;

  @IdRes
  public static final int mtrl_picker_fullscreen = 2131297331;

  @IdRes
  public static final int mtrl_picker_header = 2131297332;

  @IdRes
  public static final int mtrl_picker_header_selection_text = 2131297333;

  @IdRes
  public static final int mtrl_picker_header_title_and_selection = 2131297334;

  @IdRes
  public static final int mtrl_picker_header_toggle = 2131297335;

  @IdRes
  public static final int mtrl_picker_text_input_date = 2131297336;

  @IdRes
  public static final int mtrl_picker_text_input_range_end = 2131297337;

  @IdRes
  public static final int mtrl_picker_text_input_range_start = 2131297338;

  @IdRes
  public static final int mtrl_picker_title_text = 2131297339;

  /**
   * Assigned 2131297340 in the static block, one above mtrl_picker_title_text (2131297339).
   */
  @IdRes
  public static final int mtvGiftName;

  @IdRes
  public static final int multiply = 2131297341;

  @IdRes
  public static final int music_album = 2131297342;

  @IdRes
  public static final int music_artist = 2131297343;

  @IdRes
  public static final int music_list = 2131297345;

  @IdRes
  public static final int music_title = 2131297346;

  @IdRes
  public static final int name = 2131297349;

  @IdRes
  public static final int navigation_header_container = 2131297352;

  @IdRes
  public static final int never = 2131297353;

  @IdRes
  public static final int none = 2131297365;

  @IdRes
  public static final int normal = 2131297366;

  @IdRes
  public static final int notReadInfo = 2131297367;

  @IdRes
  public static final int notification_background = 2131297369;

  @IdRes
  public static final int notification_main_column = 2131297370;

  @IdRes
  public static final int notification_main_column_container = 2131297371;

  @IdRes
  public static final int nowrap = 2131297372;

  @IdRes
  public static final int numIndicator = 2131297373;

  @IdRes
  public static final int numIndicatorInside = 2131297374;

  /**
   * off (2131297380) and on (2131297381) are ids, not booleans or flags, and code should compare
   * them only with view ids.
   */
  @IdRes
  public static final int off = 2131297380;

  @IdRes
  public static final int on = 2131297381;

  /**
   * options1 to options3 are consecutive, 2131297391 to 2131297393, with optionspicker next at
   * 2131297394.
   */
  @IdRes
  public static final int options1 = 2131297391;

  @IdRes
  public static final int options2 = 2131297392;

  @IdRes
  public static final int options3 = 2131297393;

  @IdRes
  public static final int optionspicker = 2131297394;

  @IdRes
  public static final int outline = 2131297397;

  @IdRes
  public static final int outmost_container = 2131297398;

  @IdRes
  public static final int oval = 2131297399;

  @IdRes
  public static final int overlay_layout_params_backup = 2131297400;

  @IdRes
  public static final int overlay_view = 2131297401;

  @IdRes
  public static final int packed = 2131297402;

  @IdRes
  public static final int pageView = 2131297403;

  @IdRes
  public static final int parallax = 2131297404;

  @IdRes
  public static final int parent = 2131297405;

  @IdRes
  public static final int parentMatrix = 2131297406;

  @IdRes
  public static final int parentPanel = 2131297407;

  @IdRes
  public static final int parent_matrix = 2131297409;

  @IdRes
  public static final int password_toggle = 2131297415;

  @IdRes
  public static final int percent = 2131297418;

  @IdRes
  public static final int pin = 2131297424;

  @IdRes
  public static final int play_btn = 2131297425;

  @IdRes
  public static final int play_layout = 2131297426;

  @IdRes
  public static final int pop_layout = 2131297427;

  @IdRes
  public static final int position = 2131297428;

  @IdRes
  public static final int preview_layout = 2131297430;

  @IdRes
  public static final int progress = 2131297433;

  @IdRes
  public static final int progress_bar = 2131297434;

  @IdRes
  public static final int progress_bar_parent = 2131297435;

  @IdRes
  public static final int progress_circular = 2131297436;

  @IdRes
  public static final int progress_horizontal = 2131297437;

  @IdRes
  public static final int progress_ll = 2131297438;

  @IdRes
  public static final int radial = 2131297447;

  @IdRes
  public static final int radio = 2131297448;

  @IdRes
  public static final int rectangle = 2131297468;

  /**
   * recyclerView (2131297470) and recycler_view (2131297471) are adjacent but separate ids.
   */
  @IdRes
  public static final int recyclerView = 2131297470;

  @IdRes
  public static final int recycler_view = 2131297471;

  @IdRes
  public static final int refreshLayout = 2131297477;

  @IdRes
  public static final int refresh_status_textview = 2131297479;

  @IdRes
  public static final int release_btn = 2131297480;

  @IdRes
  public static final int replay = 2131297484;

  /**
   * report_1 to report_4 are consecutive, 2131297485 to 2131297488. report_radio_group skips to
   * 2131297490.
   */
  @IdRes
  public static final int report_1 = 2131297485;

  @IdRes
  public static final int report_2 = 2131297486;

  @IdRes
  public static final int report_3 = 2131297487;

  @IdRes
  public static final int report_4 = 2131297488;

  @IdRes
  public static final int report_radio_group = 2131297490;

  @IdRes
  public static final int report_title = 2131297491;

  @IdRes
  public static final int restart = 2131297493;

  @IdRes
  public static final int restart_or_pause = 2131297494;

  @IdRes
  public static final int retry = 2131297495;

  @IdRes
  public static final int reverse = 2131297496;

  @IdRes
  public static final int right = 2131297500;

  @IdRes
  public static final int right_icon = 2131297501;

  @IdRes
  public static final int right_side = 2131297504;

  @IdRes
  public static final int ring = 2131297507;

  /**
   * Assigned 2131297508 in the static block, below rl_bottom (2131297512).
   */
  @IdRes
  public static final int rlGiftInfoRoot;

  @IdRes
  public static final int rl_bottom = 2131297512;

  /**
   * Assigned 2131297515 in the static block.
   */
  @IdRes
  public static final int rl_congratulation_root;

  @IdRes
  public static final int rl_not_read = 2131297524;

  @IdRes
  public static final int rl_parent = 2131297525;

  /**
   * root (2131297546), rootView (2131297547) and root_view (2131297551) are three separate ids. A
   * lookup has to use the same spelling the view was declared with.
   */
  @IdRes
  public static final int root = 2131297546;

  @IdRes
  public static final int rootView = 2131297547;

  @IdRes
  public static final int root_view = 2131297551;

  @IdRes
  public static final int rounded = 2131297552;

  @IdRes
  public static final int row = 2131297553;

  @IdRes
  public static final int row_reverse = 2131297554;

  @IdRes
  public static final int runningTransitions = 2131297557;

  /**
   * Assigned 2131297568 in the static block; rv_user is assigned 2131297585, one above rv_topbar
   * (2131297584).
   */
  @IdRes
  public static final int rv_label;

  @IdRes
  public static final int rv_topbar = 2131297584;

  @IdRes
  public static final int rv_user;

  @IdRes
  public static final int save_non_transition_alpha = 2131297586;

  @IdRes
  public static final int save_overlay_view = 2131297587;

  @IdRes
  public static final int scale = 2131297590;

  @IdRes
  public static final int scene_layoutid_cache = 2131297591;

  @IdRes
  public static final int screen = 2131297592;

  @IdRes
  public static final int scrollIndicatorDown = 2131297594;

  @IdRes
  public static final int scrollIndicatorUp = 2131297595;

  @IdRes
  public static final int scrollView = 2131297596;

  @IdRes
  public static final int scroll_view = 2131297597;

  @IdRes
  public static final int scrollable = 2131297598;

  @IdRes
  public static final int search_badge = 2131297599;

  @IdRes
  public static final int search_bar = 2131297600;

  @IdRes
  public static final int search_button = 2131297602;

  @IdRes
  public static final int search_close_btn = 2131297603;

  @IdRes
  public static final int search_edit_frame = 2131297604;

  @IdRes
  public static final int search_go_btn = 2131297605;

  @IdRes
  public static final int search_mag_icon = 2131297607;

  @IdRes
  public static final int search_plate = 2131297608;

  @IdRes
  public static final int search_src_text = 2131297609;

  @IdRes
  public static final int search_voice_btn = 2131297610;

  @IdRes
  public static final int second = 2131297611;

  @IdRes
  public static final int secret_pwd = 2131297612;

  @IdRes
  public static final int seek = 2131297613;

  @IdRes
  public static final int select_dialog_listview = 2131297615;

  @IdRes
  public static final int selected = 2131297617;

  @IdRes
  public static final int send_voice_robot_hint = 2131297631;

  @IdRes
  public static final int sequential = 2131297632;

  @IdRes
  public static final int setl_submit_content = 2131297634;

  @IdRes
  public static final int shortcut = 2131297639;

  @IdRes
  public static final int showCustom = 2131297640;

  @IdRes
  public static final int showHome = 2131297641;

  @IdRes
  public static final int showTitle = 2131297642;

  @IdRes
  public static final int size = 2131297648;

  @IdRes
  public static final int slide = 2131297650;

  @IdRes
  public static final int smallLabel = 2131297651;

  @IdRes
  public static final int small_close = 2131297654;

  @IdRes
  public static final int small_id = 2131297655;

  @IdRes
  public static final int smartRecycler = 2131297656;

  @IdRes
  public static final int snackbar_action = 2131297662;

  @IdRes
  public static final int snackbar_text = 2131297663;

  /**
   * The sobot_ ids begin here with sobot__template1_msg at 2131297666; the double underscore is
   * part of the name as written. Adjacent sobot_ entries differ by one, for example sobot_btn_back
   * 2131297687 and sobot_btn_cancel 2131297688.
   */
  @IdRes
  public static final int sobot__template1_msg = 2131297666;

  @IdRes
  public static final int sobot_activity_cusfield_listview = 2131297667;

  @IdRes
  public static final int sobot_activity_cusfield_listview_items_checkbox = 2131297668;

  @IdRes
  public static final int sobot_activity_cusfield_listview_items_ishave = 2131297669;

  @IdRes
  public static final int sobot_activity_cusfield_listview_items_line = 2131297670;

  @IdRes
  public static final int sobot_activity_cusfield_listview_items_rl = 2131297671;

  @IdRes
  public static final int sobot_activity_cusfield_listview_items_title = 2131297672;

  @IdRes
  public static final int sobot_activity_post_category_listview = 2131297673;

  @IdRes
  public static final int sobot_add_content = 2131297674;

  @IdRes
  public static final int sobot_announcement = 2131297675;

  @IdRes
  public static final int sobot_announcement_icon = 2131297676;

  @IdRes
  public static final int sobot_announcement_right_icon = 2131297677;

  @IdRes
  public static final int sobot_announcement_title = 2131297678;

  @IdRes
  public static final int sobot_answer = 2131297679;

  @IdRes
  public static final int sobot_answersList = 2131297680;

  @IdRes
  public static final int sobot_attachment_file_layout = 2131297681;

  @IdRes
  public static final int sobot_attachment_root_view = 2131297682;

  @IdRes
  public static final int sobot_avatar_iv = 2131297683;

  @IdRes
  public static final int sobot_bar_bottom = 2131297684;

  @IdRes
  public static final int sobot_bigPicImage = 2131297685;

  @IdRes
  public static final int sobot_big_photo = 2131297686;

  @IdRes
  public static final int sobot_btn_back = 2131297687;

  @IdRes
  public static final int sobot_btn_cancel = 2131297688;

  /**
   * sobot_btn_cancel (2131297688) and sobot_btn_cancle (2131297689) are different fields; picking
   * the wrong spelling compiles but refers to another view.
   */
  @IdRes
  public static final int sobot_btn_cancle = 2131297689;

  @IdRes
  public static final int sobot_btn_cancle_conversation = 2131297690;

  @IdRes
  public static final int sobot_btn_emoticon_view = 2131297691;

  @IdRes
  public static final int sobot_btn_left = 2131297692;

  @IdRes
  public static final int sobot_btn_ll_emoticon_view = 2131297693;

  @IdRes
  public static final int sobot_btn_model_edit = 2131297694;

  @IdRes
  public static final int sobot_btn_model_voice = 2131297695;

  @IdRes
  public static final int sobot_btn_no_robot = 2131297696;

  @IdRes
  public static final int sobot_btn_ok = 2131297697;

  @IdRes
  public static final int sobot_btn_ok_robot = 2131297698;

  @IdRes
  public static final int sobot_btn_press_to_speak = 2131297699;

  @IdRes
  public static final int sobot_btn_reconnect = 2131297700;

  @IdRes
  public static final int sobot_btn_right = 2131297701;

  @IdRes
  public static final int sobot_btn_scan_qr_code = 2131297702;

  @IdRes
  public static final int sobot_btn_send = 2131297703;

  @IdRes
  public static final int sobot_btn_set_mode_rengong = 2131297704;

  @IdRes
  public static final int sobot_btn_start = 2131297705;

  @IdRes
  public static final int sobot_btn_submit = 2131297706;

  @IdRes
  public static final int sobot_btn_take_photo = 2131297707;

  @IdRes
  public static final int sobot_btn_temporary_leave = 2131297708;

  @IdRes
  public static final int sobot_btn_upload_view = 2131297709;

  @IdRes
  public static final int sobot_cameraview = 2131297710;

  @IdRes
  public static final int sobot_center_Remind_note = 2131297711;

  @IdRes
  public static final int sobot_center_Remind_note1 = 2131297712;

  @IdRes
  public static final int sobot_center_Remind_note2 = 2131297713;

  @IdRes
  public static final int sobot_center_Remind_note5 = 2131297714;

  @IdRes
  public static final int sobot_center_title = 2131297715;

  @IdRes
  public static final int sobot_chat_main = 2131297716;

  @IdRes
  public static final int sobot_chat_more_action = 2131297717;

  @IdRes
  public static final int sobot_child_menu = 2131297718;

  @IdRes
  public static final int sobot_close_now = 2131297719;

  @IdRes
  public static final int sobot_conn_loading = 2131297720;

  @IdRes
  public static final int sobot_container = 2131297721;

  @IdRes
  public static final int sobot_container_conn_status = 2131297722;

  @IdRes
  public static final int sobot_contentFrame = 2131297723;

  @IdRes
  public static final int sobot_content_fl = 2131297724;

  @IdRes
  public static final int sobot_custom_center_title = 2131297725;

  @IdRes
  public static final int sobot_custom_menu = 2131297726;

  @IdRes
  public static final int sobot_custom_menu_linearlayout = 2131297727;

  @IdRes
  public static final int sobot_custom_relative = 2131297728;

  @IdRes
  public static final int sobot_dialog_title = 2131297729;

  @IdRes
  public static final int sobot_divider_top = 2131297730;

  @IdRes
  public static final int sobot_edittext_layout = 2131297731;

  @IdRes
  public static final int sobot_empty = 2131297732;

  @IdRes
  public static final int sobot_enclosure_container = 2131297733;

  @IdRes
  public static final int sobot_et_search = 2131297734;

  @IdRes
  public static final int sobot_et_sendmessage = 2131297735;

  @IdRes
  public static final int sobot_evaluate_cancel = 2131297736;

  @IdRes
  public static final int sobot_evaluate_cb_lable1 = 2131297737;

  @IdRes
  public static final int sobot_evaluate_cb_lable2 = 2131297738;

  @IdRes
  public static final int sobot_evaluate_cb_lable3 = 2131297739;

  @IdRes
  public static final int sobot_evaluate_cb_lable4 = 2131297740;

  @IdRes
  public static final int sobot_evaluate_cb_lable5 = 2131297741;

  @IdRes
  public static final int sobot_evaluate_cb_lable6 = 2131297742;

  @IdRes
  public static final int sobot_evaluate_container = 2131297743;

  @IdRes
  public static final int sobot_evaluate_ll = 2131297744;

  @IdRes
  public static final int sobot_evaluate_ll_lable1 = 2131297745;

  @IdRes
  public static final int sobot_evaluate_ll_lable2 = 2131297746;

  @IdRes
  public static final int sobot_evaluate_ll_lable3 = 2131297747;

  @IdRes
  public static final int sobot_evaluate_tv = 2131297748;

  @IdRes
  public static final int sobot_file_download = 2131297749;

  @IdRes
  public static final int sobot_file_icon = 2131297750;

  @IdRes
  public static final int sobot_file_image_view = 2131297751;

  @IdRes
  public static final int sobot_file_name = 2131297752;

  @IdRes
  public static final int sobot_file_size = 2131297753;

  @IdRes
  public static final int sobot_file_type_icon = 2131297754;

  @IdRes
  public static final int sobot_frame_layout = 2131297755;

  @IdRes
  public static final int sobot_frist_line = 2131297756;

  @IdRes
  public static final int sobot_goods_count = 2131297757;

  @IdRes
  public static final int sobot_goods_des = 2131297758;

  @IdRes
  public static final int sobot_goods_label = 2131297759;

  @IdRes
  public static final int sobot_goods_order_split = 2131297760;

  @IdRes
  public static final int sobot_goods_pic = 2131297761;

  @IdRes
  public static final int sobot_goods_rl = 2131297762;

  @IdRes
  public static final int sobot_goods_sendBtn = 2131297763;

  @IdRes
  public static final int sobot_goods_title = 2131297764;

  @IdRes
  public static final int sobot_goods_total_money = 2131297765;

  @IdRes
  public static final int sobot_gv = 2131297766;

  @IdRes
  public static final int sobot_gv_emotion = 2131297767;

  @IdRes
  public static final int sobot_gv_skill = 2131297768;

  @IdRes
  public static final int sobot_hide_layout = 2131297769;

  @IdRes
  public static final int sobot_icon_nonet = 2131297770;

  @IdRes
  public static final int sobot_image_endVoice = 2131297771;

  @IdRes
  public static final int sobot_image_reloading = 2131297772;

  @IdRes
  public static final int sobot_image_view = 2131297773;

  @IdRes
  public static final int sobot_imgHead = 2131297774;

  @IdRes
  public static final int sobot_item_thumbnail = 2131297775;

  @IdRes
  public static final int sobot_item_title = 2131297776;

  @IdRes
  public static final int sobot_iv_content = 2131297777;

  @IdRes
  public static final int sobot_iv_emoticon = 2131297778;

  @IdRes
  public static final int sobot_iv_face = 2131297779;

  @IdRes
  public static final int sobot_iv_icon = 2131297780;

  @IdRes
  public static final int sobot_iv_pic = 2131297781;

  @IdRes
  public static final int sobot_iv_pic_add = 2131297782;

  @IdRes
  public static final int sobot_iv_pic_add_ll = 2131297783;

  @IdRes
  public static final int sobot_iv_pic_delete = 2131297784;

  @IdRes
  public static final int sobot_iv_picture = 2131297785;

  @IdRes
  public static final int sobot_iv_voice = 2131297786;

  @IdRes
  public static final int sobot_keyword_grouplist = 2131297787;

  @IdRes
  public static final int sobot_keyword_tips_msg = 2131297788;

  @IdRes
  public static final int sobot_layout_attachment_frame = 2131297789;

  @IdRes
  public static final int sobot_layout_titlebar = 2131297790;

  @IdRes
  public static final int sobot_line = 2131297791;

  @IdRes
  public static final int sobot_line_split = 2131297792;

  @IdRes
  public static final int sobot_line_view = 2131297793;

  @IdRes
  public static final int sobot_linear_layout = 2131297794;

  @IdRes
  public static final int sobot_listview = 2131297795;

  @IdRes
  public static final int sobot_ll = 2131297796;

  @IdRes
  public static final int sobot_ll_bottom = 2131297797;

  @IdRes
  public static final int sobot_ll_completed = 2131297798;

  @IdRes
  public static final int sobot_ll_container = 2131297799;

  @IdRes
  public static final int sobot_ll_content = 2131297800;

  @IdRes
  public static final int sobot_ll_content_img = 2131297801;

  @IdRes
  public static final int sobot_ll_dislikeBtn = 2131297802;

  @IdRes
  public static final int sobot_ll_evaluate_title = 2131297803;

  @IdRes
  public static final int sobot_ll_file_container = 2131297804;

  @IdRes
  public static final int sobot_ll_file_size = 2131297805;

  @IdRes
  public static final int sobot_ll_hollow_container = 2131297806;

  @IdRes
  public static final int sobot_ll_icon = 2131297807;

  @IdRes
  public static final int sobot_ll_likeBtn = 2131297808;

  @IdRes
  public static final int sobot_ll_msg_center = 2131297809;

  @IdRes
  public static final int sobot_ll_progress = 2131297810;

  @IdRes
  public static final int sobot_ll_remark = 2131297811;

  @IdRes
  public static final int sobot_ll_restart_talk = 2131297812;

  @IdRes
  public static final int sobot_ll_root = 2131297813;

  @IdRes
  public static final int sobot_ll_score = 2131297814;

  @IdRes
  public static final int sobot_ll_search = 2131297815;

  @IdRes
  public static final int sobot_ll_submit = 2131297816;

  @IdRes
  public static final int sobot_ll_switch = 2131297817;

  @IdRes
  public static final int sobot_ll_switch_robot = 2131297818;

  @IdRes
  public static final int sobot_ll_transferBtn = 2131297819;

  @IdRes
  public static final int sobot_ll_voice_layout = 2131297820;

  @IdRes
  public static final int sobot_loadProgress = 2131297821;

  @IdRes
  public static final int sobot_loading = 2131297822;

  @IdRes
  public static final int sobot_lv_files = 2131297823;

  @IdRes
  public static final int sobot_lv_menu = 2131297824;

  @IdRes
  public static final int sobot_lv_message = 2131297825;

  @IdRes
  public static final int sobot_ly_root = 2131297826;

  @IdRes
  public static final int sobot_mWebView = 2131297827;

  @IdRes
  public static final int sobot_message = 2131297828;

  @IdRes
  public static final int sobot_mic_image = 2131297829;

  @IdRes
  public static final int sobot_mic_image_animate = 2131297830;

  @IdRes
  public static final int sobot_msg = 2131297831;

  @IdRes
  public static final int sobot_msgProgressBar = 2131297832;

  @IdRes
  public static final int sobot_msgStatus = 2131297833;

  @IdRes
  public static final int sobot_msgStripe = 2131297834;

  @IdRes
  public static final int sobot_msg_rl = 2131297835;

  @IdRes
  public static final int sobot_msg_title = 2131297836;

  @IdRes
  public static final int sobot_my_evaluate_ll = 2131297837;

  @IdRes
  public static final int sobot_my_evaluate_tv = 2131297838;

  @IdRes
  public static final int sobot_my_msg = 2131297839;

  @IdRes
  public static final int sobot_name = 2131297840;

  @IdRes
  public static final int sobot_negativeButton = 2131297841;

  @IdRes
  public static final int sobot_net_not_connect = 2131297842;

  @IdRes
  public static final int sobot_net_status_remide = 2131297843;

  @IdRes
  public static final int sobot_order_createtime = 2131297844;

  @IdRes
  public static final int sobot_order_number = 2131297845;

  @IdRes
  public static final int sobot_order_status = 2131297846;

  @IdRes
  public static final int sobot_panel_root = 2131297847;

  @IdRes
  public static final int sobot_pb_progress = 2131297848;

  @IdRes
  public static final int sobot_phone_line = 2131297849;

  @IdRes
  public static final int sobot_pic_isgif = 2131297850;

  @IdRes
  public static final int sobot_pic_progress = 2131297851;

  @IdRes
  public static final int sobot_pic_progress_rl = 2131297852;

  @IdRes
  public static final int sobot_pic_progress_round = 2131297853;

  @IdRes
  public static final int sobot_pic_send_status = 2131297854;

  @IdRes
  public static final int sobot_plus_menu = 2131297855;

  @IdRes
  public static final int sobot_pop_layout = 2131297856;

  @IdRes
  public static final int sobot_positiveButton = 2131297857;

  @IdRes
  public static final int sobot_post_customer_field = 2131297858;

  @IdRes
  public static final int sobot_post_customer_line = 2131297859;

  @IdRes
  public static final int sobot_post_customer_sec_line = 2131297860;

  @IdRes
  public static final int sobot_post_email = 2131297861;

  @IdRes
  public static final int sobot_post_email_lable = 2131297862;

  @IdRes
  public static final int sobot_post_email_lable_hint = 2131297863;

  @IdRes
  public static final int sobot_post_email_lable_ll = 2131297864;

  @IdRes
  public static final int sobot_post_email_rl = 2131297865;

  @IdRes
  public static final int sobot_post_et_content = 2131297866;

  @IdRes
  public static final int sobot_post_msg_layout = 2131297867;

  @IdRes
  public static final int sobot_post_msg_pic = 2131297868;

  @IdRes
  public static final int sobot_post_phone = 2131297869;

  @IdRes
  public static final int sobot_post_phone_lable = 2131297870;

  @IdRes
  public static final int sobot_post_phone_lable_hint = 2131297871;

  @IdRes
  public static final int sobot_post_phone_lable_ll = 2131297872;

  @IdRes
  public static final int sobot_post_phone_rl = 2131297873;

  @IdRes
  public static final int sobot_post_question_lable = 2131297874;

  @IdRes
  public static final int sobot_post_question_line = 2131297875;

  @IdRes
  public static final int sobot_post_question_ll = 2131297876;

  @IdRes
  public static final int sobot_post_question_sec_line = 2131297877;

  @IdRes
  public static final int sobot_post_question_type = 2131297878;

  @IdRes
  public static final int sobot_post_title = 2131297879;

  @IdRes
  public static final int sobot_post_title_lable = 2131297880;

  @IdRes
  public static final int sobot_post_title_lable_hint = 2131297881;

  @IdRes
  public static final int sobot_post_title_lable_ll = 2131297882;

  @IdRes
  public static final int sobot_post_title_line = 2131297883;

  @IdRes
  public static final int sobot_post_title_rl = 2131297884;

  @IdRes
  public static final int sobot_post_title_sec_line = 2131297885;

  @IdRes
  public static final int sobot_progress = 2131297886;

  @IdRes
  public static final int sobot_pst_back_iv = 2131297887;

  @IdRes
  public static final int sobot_pst_indicator = 2131297888;

  @IdRes
  public static final int sobot_ratingBar = 2131297889;

  @IdRes
  public static final int sobot_ratingBar_split_view = 2131297890;

  @IdRes
  public static final int sobot_ratingBar_title = 2131297891;

  @IdRes
  public static final int sobot_readiogroup = 2131297892;

  @IdRes
  public static final int sobot_real_ll_content = 2131297893;

  @IdRes
  public static final int sobot_recording_container = 2131297894;

  @IdRes
  public static final int sobot_recording_hint = 2131297895;

  @IdRes
  public static final int sobot_recording_timeshort = 2131297896;

  @IdRes
  public static final int sobot_relative = 2131297897;

  @IdRes
  public static final int sobot_relative_img = 2131297898;

  @IdRes
  public static final int sobot_reminde_time_Text = 2131297899;

  @IdRes
  public static final int sobot_rendAllText = 2131297900;

  @IdRes
  public static final int sobot_reply_edit = 2131297901;

  @IdRes
  public static final int sobot_reply_enclosure_container = 2131297902;

  @IdRes
  public static final int sobot_reply_ll = 2131297903;

  @IdRes
  public static final int sobot_reply_msg_pic = 2131297904;

  @IdRes
  public static final int sobot_reply_tv = 2131297905;

  @IdRes
  public static final int sobot_right_empty_rl = 2131297906;

  @IdRes
  public static final int sobot_rl = 2131297907;

  @IdRes
  public static final int sobot_rl_content = 2131297908;

  @IdRes
  public static final int sobot_rl_gif = 2131297909;

  @IdRes
  public static final int sobot_rl_hollow_container = 2131297910;

  @IdRes
  public static final int sobot_rl_net_error = 2131297911;

  @IdRes
  public static final int sobot_rl_real_pic = 2131297912;

  @IdRes
  public static final int sobot_robot_center_title = 2131297913;

  @IdRes
  public static final int sobot_robot_relative = 2131297914;

  @IdRes
  public static final int sobot_sdk_history_msg = 2131297915;

  @IdRes
  public static final int sobot_stripe = 2131297916;

  @IdRes
  public static final int sobot_submit = 2131297917;

  @IdRes
  public static final int sobot_sv_root = 2131297918;

  @IdRes
  public static final int sobot_template1_horizontal_scrollview = 2131297919;

  @IdRes
  public static final int sobot_template1_horizontal_scrollview_layout = 2131297920;

  @IdRes
  public static final int sobot_template1_item = 2131297921;

  @IdRes
  public static final int sobot_template1_item_ = 2131297922;

  @IdRes
  public static final int sobot_template1_item_lable = 2131297923;

  @IdRes
  public static final int sobot_template1_item_other_flag = 2131297924;

  @IdRes
  public static final int sobot_template1_item_summary = 2131297925;

  @IdRes
  public static final int sobot_template1_item_thumbnail = 2131297926;

  @IdRes
  public static final int sobot_template1_item_title = 2131297927;

  @IdRes
  public static final int sobot_template1_item_title_ll = 2131297928;

  @IdRes
  public static final int sobot_template2_msg = 2131297929;

  @IdRes
  public static final int sobot_template3_line = 2131297930;

  @IdRes
  public static final int sobot_template3_msg = 2131297931;

  @IdRes
  public static final int sobot_template4_anchor = 2131297932;

  @IdRes
  public static final int sobot_template4_line = 2131297933;

  @IdRes
  public static final int sobot_template4_summary = 2131297934;

  @IdRes
  public static final int sobot_template4_temp_title = 2131297935;

  @IdRes
  public static final int sobot_template4_thumbnail = 2131297936;

  @IdRes
  public static final int sobot_template4_title = 2131297937;

  @IdRes
  public static final int sobot_template5_msg = 2131297938;

  @IdRes
  public static final int sobot_template5_title = 2131297939;

  @IdRes
  public static final int sobot_template6_msg = 2131297940;

  @IdRes
  public static final int sobot_template6_title = 2131297941;

  @IdRes
  public static final int sobot_template_item_ll = 2131297942;

  @IdRes
  public static final int sobot_template_item_title = 2131297943;

  @IdRes
  public static final int sobot_textReConnect = 2131297944;

  @IdRes
  public static final int sobot_text_other_problem = 2131297945;

  @IdRes
  public static final int sobot_text_problem_title = 2131297946;

  @IdRes
  public static final int sobot_text_title = 2131297947;

  @IdRes
  public static final int sobot_ticket_bottom_ll = 2131297948;

  @IdRes
  public static final int sobot_title_below_line = 2131297949;

  @IdRes
  public static final int sobot_title_conn_status = 2131297950;

  @IdRes
  public static final int sobot_title_line = 2131297951;

  @IdRes
  public static final int sobot_toast_lineralayout = 2131297952;

  @IdRes
  public static final int sobot_top_line_view = 2131297953;

  @IdRes
  public static final int sobot_top_line_view_slip = 2131297954;

  @IdRes
  public static final int sobot_tv = 2131297955;

  @IdRes
  public static final int sobot_tv_clear_his_msg_describe = 2131297956;

  @IdRes
  public static final int sobot_tv_close = 2131297957;

  @IdRes
  public static final int sobot_tv_code = 2131297958;

  @IdRes
  public static final int sobot_tv_completed = 2131297959;

  @IdRes
  public static final int sobot_tv_content = 2131297960;

  @IdRes
  public static final int sobot_tv_content_detail = 2131297961;

  @IdRes
  public static final int sobot_tv_content_detail_split = 2131297962;

  @IdRes
  public static final int sobot_tv_content_ll = 2131297963;

  @IdRes
  public static final int sobot_tv_copy_txt = 2131297964;

  @IdRes
  public static final int sobot_tv_date = 2131297965;

  @IdRes
  public static final int sobot_tv_decribe = 2131297966;

  @IdRes
  public static final int sobot_tv_desc = 2131297967;

  @IdRes
  public static final int sobot_tv_descripe = 2131297968;

  @IdRes
  public static final int sobot_tv_dislikeBtn = 2131297969;

  @IdRes
  public static final int sobot_tv_doc = 2131297970;

  @IdRes
  public static final int sobot_tv_emoticon = 2131297971;

  @IdRes
  public static final int sobot_tv_empty = 2131297972;

  @IdRes
  public static final int sobot_tv_evaluate_title = 2131297973;

  @IdRes
  public static final int sobot_tv_evaluate_title_hint = 2131297974;

  @IdRes
  public static final int sobot_tv_file_size = 2131297975;

  @IdRes
  public static final int sobot_tv_icon = 2131297976;

  @IdRes
  public static final int sobot_tv_icon2 = 2131297977;

  @IdRes
  public static final int sobot_tv_leaveMsg_create_success = 2131297978;

  @IdRes
  public static final int sobot_tv_leaveMsg_create_success_des = 2131297979;

  @IdRes
  public static final int sobot_tv_left = 2131297980;

  @IdRes
  public static final int sobot_tv_likeBtn = 2131297981;

  @IdRes
  public static final int sobot_tv_message = 2131297982;

  @IdRes
  public static final int sobot_tv_my_evaluate_remark = 2131297983;

  @IdRes
  public static final int sobot_tv_my_evaluate_score = 2131297984;

  @IdRes
  public static final int sobot_tv_name = 2131297985;

  @IdRes
  public static final int sobot_tv_new = 2131297986;

  @IdRes
  public static final int sobot_tv_post_msg = 2131297987;

  @IdRes
  public static final int sobot_tv_problem_description = 2131297988;

  @IdRes
  public static final int sobot_tv_progress = 2131297989;

  @IdRes
  public static final int sobot_tv_radioBtn = 2131297990;

  @IdRes
  public static final int sobot_tv_remark = 2131297991;

  @IdRes
  public static final int sobot_tv_right = 2131297992;

  @IdRes
  public static final int sobot_tv_right_second = 2131297993;

  @IdRes
  public static final int sobot_tv_satisfaction = 2131297994;

  @IdRes
  public static final int sobot_tv_secod = 2131297995;

  @IdRes
  public static final int sobot_tv_send = 2131297996;

  @IdRes
  public static final int sobot_tv_star_title = 2131297997;

  @IdRes
  public static final int sobot_tv_status = 2131297998;

  @IdRes
  public static final int sobot_tv_switch = 2131297999;

  @IdRes
  public static final int sobot_tv_switch_robot = 2131298000;

  @IdRes
  public static final int sobot_tv_ticket = 2131298001;

  @IdRes
  public static final int sobot_tv_ticket_status = 2131298002;

  @IdRes
  public static final int sobot_tv_time = 2131298003;

  @IdRes
  public static final int sobot_tv_tip = 2131298004;

  @IdRes
  public static final int sobot_tv_title = 2131298005;

  @IdRes
  public static final int sobot_tv_total = 2131298006;

  @IdRes
  public static final int sobot_tv_transferBtn = 2131298007;

  @IdRes
  public static final int sobot_tv_unread_count = 2131298008;

  @IdRes
  public static final int sobot_tv_will_end_conversation = 2131298009;

  @IdRes
  public static final int sobot_txt_loading = 2131298010;

  @IdRes
  public static final int sobot_txt_restart_talk = 2131298011;

  @IdRes
  public static final int sobot_txt_speak_content = 2131298012;

  @IdRes
  public static final int sobot_videoview = 2131298013;

  @IdRes
  public static final int sobot_viewPager = 2131298014;

  @IdRes
  public static final int sobot_view_model_split = 2131298015;

  @IdRes
  public static final int sobot_view_pager = 2131298016;

  @IdRes
  public static final int sobot_view_split = 2131298017;

  @IdRes
  public static final int sobot_voiceTimeLong = 2131298018;

  @IdRes
  public static final int sobot_voice_top_image = 2131298019;

  @IdRes
  public static final int sobot_webView = 2131298020;

  @IdRes
  public static final int sobot_webview_copy = 2131298021;

  @IdRes
  public static final int sobot_webview_forward = 2131298022;

  @IdRes
  public static final int sobot_webview_goback = 2131298023;

  @IdRes
  public static final int sobot_webview_reload = 2131298024;

  @IdRes
  public static final int sobot_webview_toolsbar = 2131298025;

  /**
   * sobot_welcome, at 2131298026, closes the sobot_ run that began at 2131297666.
   */
  @IdRes
  public static final int sobot_welcome = 2131298026;

  @IdRes
  public static final int socialize_image_view = 2131298027;

  @IdRes
  public static final int socialize_text_view = 2131298028;

  @IdRes
  public static final int software = 2131298029;

  @IdRes
  public static final int space_around = 2131298031;

  @IdRes
  public static final int space_between = 2131298032;

  @IdRes
  public static final int space_evenly = 2131298033;

  @IdRes
  public static final int spacer = 2131298034;

  /**
   * Assigned 2131298036 in the static block, between spacer (2131298034) and split_action_bar
   * (2131298037).
   */
  @IdRes
  public static final int spiner_rv;

  @IdRes
  public static final int split_action_bar = 2131298037;

  @IdRes
  public static final int spread = 2131298038;

  @IdRes
  public static final int spread_inside = 2131298039;

  @IdRes
  public static final int src_atop = 2131298040;

  @IdRes
  public static final int src_in = 2131298041;

  @IdRes
  public static final int src_over = 2131298042;

  /**
   * The st_ ids run consecutively from st_currentTime (2131298043) to st_tv_play (2131298051).
   */
  @IdRes
  public static final int st_currentTime = 2131298043;

  @IdRes
  public static final int st_iv_pic = 2131298044;

  @IdRes
  public static final int st_localLabel = 2131298045;

  @IdRes
  public static final int st_localName = 2131298046;

  @IdRes
  public static final int st_progress_container = 2131298047;

  @IdRes
  public static final int st_seekbar = 2131298048;

  @IdRes
  public static final int st_snapshot = 2131298049;

  @IdRes
  public static final int st_totalTime = 2131298050;

  @IdRes
  public static final int st_tv_play = 2131298051;

  @IdRes
  public static final int start = 2131298054;

  @IdRes
  public static final int stateBtn = 2131298055;

  @IdRes
  public static final int status_bar_latest_event_content = 2131298082;

  @IdRes
  public static final int stretch = 2131298092;

  @IdRes
  public static final int submenuarrow = 2131298095;

  @IdRes
  public static final int submit_area = 2131298096;

  @IdRes
  public static final int submit_btn = 2131298097;

  @IdRes
  public static final int surface_container = 2131298103;

  @IdRes
  public static final int surface_view = 2131298104;

  @IdRes
  public static final int sv_search = 2131298105;

  @IdRes
  public static final int svga_player = 2131298107;

  @IdRes
  public static final int sweep = 2131298108;

  @IdRes
  public static final int tabMode = 2131298112;

  /**
   * The tag_ ids are consecutive, 2131298115 to 2131298122. View.setTag(int, Object) throws
   * IllegalArgumentException for a key that is not a resource id, so a tag key has to be a value
   * of this kind rather than an arbitrary int such as 1.
   */
  @IdRes
  public static final int tag_accessibility_actions = 2131298115;

  @IdRes
  public static final int tag_accessibility_clickable_spans = 2131298116;

  @IdRes
  public static final int tag_accessibility_heading = 2131298117;

  @IdRes
  public static final int tag_accessibility_pane_title = 2131298118;

  @IdRes
  public static final int tag_screen_reader_focusable = 2131298119;

  @IdRes
  public static final int tag_transition_group = 2131298120;

  @IdRes
  public static final int tag_unhandled_key_event_manager = 2131298121;

  @IdRes
  public static final int tag_unhandled_key_listeners = 2131298122;

  @IdRes
  public static final int test_checkbox_android_button_tint = 2131298125;

  @IdRes
  public static final int test_checkbox_app_button_tint = 2131298126;

  @IdRes
  public static final int text = 2131298127;

  @IdRes
  public static final int text1 = 2131298128;

  @IdRes
  public static final int text2 = 2131298129;

  @IdRes
  public static final int textSpacerNoButtons = 2131298131;

  @IdRes
  public static final int textSpacerNoTitle = 2131298132;

  @IdRes
  public static final int textView1 = 2131298134;

  @IdRes
  public static final int text_input_end_icon = 2131298135;

  @IdRes
  public static final int text_input_start_icon = 2131298136;

  @IdRes
  public static final int textinput_counter = 2131298137;

  @IdRes
  public static final int textinput_error = 2131298138;

  @IdRes
  public static final int textinput_helper_text = 2131298139;

  @IdRes
  public static final int texture_view = 2131298140;

  @IdRes
  public static final int thumb = 2131298141;

  @IdRes
  public static final int thumb_check_panel = 2131298142;

  @IdRes
  public static final int time = 2131298143;

  @IdRes
  public static final int timepicker = 2131298145;

  @IdRes
  public static final int title = 2131298148;

  @IdRes
  public static final int titleBar = 2131298149;

  @IdRes
  public static final int titleDividerNoCustom = 2131298150;

  @IdRes
  public static final int titleView = 2131298151;

  @IdRes
  public static final int title_bar = 2131298152;

  @IdRes
  public static final int title_container = 2131298153;

  /**
   * Assigned 2131298154 in the static block, one above title_container (2131298153) and below
   * title_tab (2131298157).
   */
  @IdRes
  public static final int title_git_type;

  @IdRes
  public static final int title_tab = 2131298157;

  @IdRes
  public static final int title_template = 2131298158;

  @IdRes
  public static final int title_text_view = 2131298159;

  @IdRes
  public static final int title_tv = 2131298160;

  @IdRes
  public static final int together = 2131298168;

  @IdRes
  public static final int token_invalid_view = 2131298169;

  @IdRes
  public static final int toolbar_title_tv = 2131298171;

  @IdRes
  public static final int top = 2131298172;

  @IdRes
  public static final int topLayout = 2131298173;

  @IdRes
  public static final int topPanel = 2131298174;

  @IdRes
  public static final int topView = 2131298175;

  @IdRes
  public static final int top_anim_lv = 2131298176;

  @IdRes
  public static final int top_bar = 2131298177;

  /**
   * top_danmu_one (2131298180) and top_mg (2131298184) are assigned in the static block, on either
   * side of top_fv (2131298181).
   */
  @IdRes
  public static final int top_danmu_one;

  @IdRes
  public static final int top_fv = 2131298181;

  @IdRes
  public static final int top_mg;

  @IdRes
  public static final int total = 2131298190;

  @IdRes
  public static final int touch_outside = 2131298193;

  /**
   * Assigned 2131298194 in the static block, one below transitionAlpha (2131298195).
   */
  @IdRes
  public static final int transVideoView;

  @IdRes
  public static final int transitionAlpha = 2131298195;

  @IdRes
  public static final int transitionName = 2131298196;

  /**
   * transitionPosition (2131298197) and transition_position (2131298201) are separate ids, as are
   * transitionTransform and transition_transform.
   */
  @IdRes
  public static final int transitionPosition = 2131298197;

  @IdRes
  public static final int transitionTransform = 2131298198;

  @IdRes
  public static final int transition_current_scene = 2131298199;

  @IdRes
  public static final int transition_layout_save = 2131298200;

  @IdRes
  public static final int transition_position = 2131298201;

  @IdRes
  public static final int transition_scene_layoutid_cache = 2131298202;

  @IdRes
  public static final int transition_transform = 2131298203;

  /**
   * tvContent (2131298207) and tv_content (2131298254, assigned in the static block) are different
   * ids.
   */
  @IdRes
  public static final int tvContent = 2131298207;

  /**
   * tvGiftMultipleReward (2131298208) and tvGiftSenderName (2131298209) are assigned consecutive
   * values in the static block, directly above tvContent.
   */
  @IdRes
  public static final int tvGiftMultipleReward;

  @IdRes
  public static final int tvGiftSenderName;

  @IdRes
  public static final int tvTinyWindow = 2131298216;

  @IdRes
  public static final int tvTitle = 2131298217;

  @IdRes
  public static final int tv_1 = 2131298218;

  @IdRes
  public static final int tv_2 = 2131298219;

  @IdRes
  public static final int tv_3 = 2131298220;

  @IdRes
  public static final int tv_all = 2131298230;

  @IdRes
  public static final int tv_camera = 2131298240;

  /**
   * The blank tv_ fields, from tv_check (2131298245) to tv_time (2131298432), each get their value
   * in the static block. Like the other blank finals, none of them can be a switch case label.
   */
  @IdRes
  public static final int tv_check;

  @IdRes
  public static final int tv_complete = 2131298252;

  @IdRes
  public static final int tv_content;

  @IdRes
  public static final int tv_current = 2131298267;

  @IdRes
  public static final int tv_delete = 2131298269;

  @IdRes
  public static final int tv_dj_money;

  @IdRes
  public static final int tv_duration = 2131298275;

  @IdRes
  public static final int tv_empty = 2131298277;

  @IdRes
  public static final int tv_explain;

  @IdRes
  public static final int tv_gift = 2131298293;

  @IdRes
  public static final int tv_gift_name = 2131298294;

  @IdRes
  public static final int tv_left = 2131298312;

  @IdRes
  public static final int tv_loading = 2131298314;

  @IdRes
  public static final int tv_luck_rank;

  @IdRes
  public static final int tv_money;

  @IdRes
  public static final int tv_msg = 2131298328;

  @IdRes
  public static final int tv_name = 2131298331;

  @IdRes
  public static final int tv_nick_name;

  @IdRes
  public static final int tv_num = 2131298342;

  @IdRes
  public static final int tv_number;

  @IdRes
  public static final int tv_pack_total;

  @IdRes
  public static final int tv_pay;

  @IdRes
  public static final int tv_photo_hint = 2131298361;

  @IdRes
  public static final int tv_position = 2131298367;

  @IdRes
  public static final int tv_preservation = 2131298368;

  @IdRes
  public static final int tv_preview = 2131298369;

  @IdRes
  public static final int tv_price;

  @IdRes
  public static final int tv_progress = 2131298375;

  @IdRes
  public static final int tv_prompt = 2131298376;

  @IdRes
  public static final int tv_reward;

  @IdRes
  public static final int tv_reward_history;

  @IdRes
  public static final int tv_right = 2131298394;

  @IdRes
  public static final int tv_rightBtn = 2131298395;

  @IdRes
  public static final int tv_secondary_msg = 2131298405;

  @IdRes
  public static final int tv_selected;

  @IdRes
  public static final int tv_send;

  @IdRes
  public static final int tv_size = 2131298416;

  @IdRes
  public static final int tv_sobot_help_center_no_data = 2131298417;

  @IdRes
  public static final int tv_sobot_help_center_no_data_describe = 2131298418;

  @IdRes
  public static final int tv_sobot_layout_online_service = 2131298419;

  @IdRes
  public static final int tv_sum;

  @IdRes
  public static final int tv_time;

  @IdRes
  public static final int tv_title = 2131298435;

  @IdRes
  public static final int tv_unread = 2131298440;

  @IdRes
  public static final int tv_upload = 2131298442;

  /**
   * The umeng_ ids run consecutively from umeng_back (2131298450) to umeng_web_title (2131298463):
   * 14 names filling 14 values.
   */
  @IdRes
  public static final int umeng_back = 2131298450;

  @IdRes
  public static final int umeng_del = 2131298451;

  @IdRes
  public static final int umeng_image_edge = 2131298452;

  @IdRes
  public static final int umeng_share_btn = 2131298453;

  @IdRes
  public static final int umeng_share_icon = 2131298454;

  @IdRes
  public static final int umeng_socialize_follow = 2131298455;

  @IdRes
  public static final int umeng_socialize_follow_check = 2131298456;

  @IdRes
  public static final int umeng_socialize_share_bottom_area = 2131298457;

  @IdRes
  public static final int umeng_socialize_share_edittext = 2131298458;

  @IdRes
  public static final int umeng_socialize_share_titlebar = 2131298459;

  @IdRes
  public static final int umeng_socialize_share_word_num = 2131298460;

  @IdRes
  public static final int umeng_socialize_titlebar = 2131298461;

  @IdRes
  public static final int umeng_title = 2131298462;

  @IdRes
  public static final int umeng_web_title = 2131298463;

  @IdRes
  public static final int unchecked = 2131298464;

  @IdRes
  public static final int uniform = 2131298466;

  /**
   * Assigned 2131298467 in the static block, filling the value between uniform (2131298466) and
   * unlabeled (2131298468).
   */
  @IdRes
  public static final int unit_iv;

  @IdRes
  public static final int unlabeled = 2131298468;

  @IdRes
  public static final int up = 2131298470;

  @IdRes
  public static final int useLogo = 2131298474;

  /**
   * The four utv icon-view ids are consecutive, 2131298495 to 2131298498.
   */
  @IdRes
  public static final int utvBottomIconView = 2131298495;

  @IdRes
  public static final int utvLeftIconView = 2131298496;

  @IdRes
  public static final int utvRightIconView = 2131298497;

  @IdRes
  public static final int utvTopIconView = 2131298498;

  @IdRes
  public static final int v_mask = 2131298499;

  @IdRes
  public static final int v_masker = 2131298500;

  @IdRes
  public static final int v_select = 2131298501;

  @IdRes
  public static final int video_preview = 2131298504;

  @IdRes
  public static final int view1 = 2131298505;

  @IdRes
  public static final int view4 = 2131298506;

  @IdRes
  public static final int view_eiv = 2131298510;

  @IdRes
  public static final int view_epv = 2131298511;

  @IdRes
  public static final int view_offset_helper = 2131298512;

  @IdRes
  public static final int view_tree_lifecycle_owner = 2131298516;

  @IdRes
  public static final int viewpager = 2131298519;

  /**
   * visible (2131298520) is an id, not View.VISIBLE, which is 0.
   */
  @IdRes
  public static final int visible = 2131298520;

  @IdRes
  public static final int visible_removing_fragment_view_tag = 2131298521;

  @IdRes
  public static final int volume_progressbar = 2131298528;

  /**
   * vp_fragment (2131298533), vp_gift (2131298535) and vpi_gift (2131298541) are assigned in the
   * static block around the constants vp_img and vp_music.
   */
  @IdRes
  public static final int vp_fragment;

  @IdRes
  public static final int vp_gift;

  @IdRes
  public static final int vp_img = 2131298536;

  @IdRes
  public static final int vp_music = 2131298538;

  @IdRes
  public static final int vpi_gift;

  /**
   * webView (2131298543) and web_view (2131298544) are adjacent but separate ids.
   */
  @IdRes
  public static final int webView = 2131298543;

  @IdRes
  public static final int web_view = 2131298544;

  @IdRes
  public static final int widget_container = 2131298550;

  @IdRes
  public static final int withText = 2131298552;

  /**
   * The work_order_ ids fill 18 consecutive values, 2131298558 to 2131298575, in the text order of
   * their names.
   */
  @IdRes
  public static final int work_order_category_ishave = 2131298558;

  @IdRes
  public static final int work_order_category_line = 2131298559;

  @IdRes
  public static final int work_order_category_rl = 2131298560;

  @IdRes
  public static final int work_order_category_title = 2131298561;

  @IdRes
  public static final int work_order_customer_date_text_click = 2131298562;

  @IdRes
  public static final int work_order_customer_edit_hint_text_label = 2131298563;

  @IdRes
  public static final int work_order_customer_edit_hint_text_label_2 = 2131298564;

  @IdRes
  public static final int work_order_customer_field_ll = 2131298565;

  @IdRes
  public static final int work_order_customer_field_more_relativelayout = 2131298566;

  @IdRes
  public static final int work_order_customer_field_more_text_lable = 2131298567;

  @IdRes
  public static final int work_order_customer_field_text = 2131298568;

  @IdRes
  public static final int work_order_customer_field_text_bootom_line = 2131298569;

  @IdRes
  public static final int work_order_customer_field_text_content = 2131298570;

  @IdRes
  public static final int work_order_customer_field_text_img = 2131298571;

  @IdRes
  public static final int work_order_customer_field_text_lable = 2131298572;

  @IdRes
  public static final int work_order_customer_field_text_more_content = 2131298573;

  @IdRes
  public static final int work_order_customer_field_text_number = 2131298574;

  @IdRes
  public static final int work_order_customer_field_text_single = 2131298575;

  @IdRes
  public static final int wrap = 2131298576;

  @IdRes
  public static final int wrap_content = 2131298577;

  @IdRes
  public static final int wrap_reverse = 2131298578;

  @IdRes
  public static final int year = 2131298582;

  /**
   * zoom, at 2131298584, holds the largest value in the table.
   */
  @IdRes
  public static final int zoom = 2131298584;

  static {
    // The static block runs once, when the class is first initialized, and gives each blank final
    // field its only value. Java requires each blank final to be assigned exactly once, so a new
    // blank field declared above needs a matching line here or the class will not compile. The
    // order of assignments differs from the declarations but does not matter, because no line
    // reads another field.
    title_git_type = 2131298154;

    spiner_rv = 2131298036;

    rv_label = 2131297568;

    fl_lock = 2131296749;

    fl_reward = 2131296753;

    fl_gift = 2131296746;

    rlGiftInfoRoot = 2131297508;

    llGiftBigRewardMultiple = 2131297069;

    ll_mic = 2131297095;

    fl_content = 2131296742;

    ll_content = 2131297081;

    // The three anim_view_luck ids are assigned the consecutive values 2131296362 to 2131296364.
    anim_view_luck1 = 2131296362;

    anim_view_luck2 = 2131296363;

    anim_view_luck3 = 2131296364;

    top_mg = 2131298184;

    iv_icon = 2131296958;

    iv_face = 2131296945;

    constraintLayout = 2131296565;

    rv_user = 2131297585;

    tv_check = 2131298245;

    bt_luck_send = 2131296438;

    tv_number = 2131298343;

    ll_num = 2131297098;

    iv_all_selected = 2131296912;

    iv_avter = 2131296915;

    tv_nick_name = 2131298337;

    tv_dj_money = 2131298274;

    mtvGiftName = 2131297340;

    iv_rank = 2131296999;

    tv_luck_rank = 2131298317;

    tv_price = 2131298370;

    iv_label = 2131296967;

    tv_time = 2131298432;

    ll_user_info = 2131297117;

    ll_send = 2131297111;

    ll_luck_gift_oprate = 2131297093;

    tv_money = 2131298326;

    bt_chest_send = 2131296437;

    tv_sum = 2131298428;

    rl_congratulation_root = 2131297515;

    tv_explain = 2131298280;

    ivGiftImage = 2131296902;

    tvGiftSenderName = 2131298209;

    tv_pack_total = 2131298354;

    unit_iv = 2131298467;

    tv_reward = 2131298391;

    gif_500 = 2131296787;

    ivGiftMulti = 2131296903;

    tvGiftMultipleReward = 2131298208;

    top_danmu_one = 2131298180;

    tv_content = 2131298254;

    iv_dv_label = 2131296940;

    tv_reward_history = 2131298392;

    bg_sv = 2131296410;

    iv_double_click = 2131296939;

    iv_open_noble = 2131296989;

    gift_sv = 2131296796;

    tv_pay = 2131298356;

    big_luck_lv = 2131296422;

    vpi_gift = 2131298541;

    tv_selected = 2131298408;

    vp_gift = 2131298535;

    transVideoView = 2131298194;

    ivGiftSenderAvatar = 2131296904;

    ivClickSend = 2131296901;

    tv_send = 2131298409;

    vp_fragment = 2131298533;

    gllGiftNumRoot = 2131296805;

    iv_pack_empty = 2131296992;

    // The last assignment in the block. Once it finishes, every blank field holds its value before
    // any caller's read of this class returns.
    iv_svg = 2131297020;
  }

  /**
   * The private constructor takes no arguments and does nothing; it exists so that no code outside
   * the class can create an instance of this static-only table.
   */
  private R$id() {}
}
