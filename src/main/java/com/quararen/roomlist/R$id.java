/*
 * Holds integer identifiers as public static final int fields of one final class whose only
 * constructor is private, so the class is never instantiated and its fields are read only through
 * the class name. Each field is a constant variable: a primitive that is static, final and set
 * from a literal. Java therefore copies its value into any class that reads it when that class is
 * compiled, and the field can also serve as a switch case label. The fields share no state, need
 * no call order and have no methods. Code that compares or stores these numbers depends only on
 * the values written here.
 */
package com.quararen.roomlist;

/**
 * Being final, the class cannot be subclassed. Combined with the private constructor, the only way
 * to use it is to read static fields such as R$id.title.
 */
public final class R$id {
  /**
   * The first field holds 2131296257 and the last holds 2131298584. Both are below
   * Integer.MAX_VALUE (2147483647), so each literal is a valid int with no overflow or sign
   * change. Because callers get the value copied in when they are compiled, changing a number here
   * has no effect on an already compiled caller until that caller is rebuilt.
   */
  public static final int BOTTOM_END = 2131296257;
  
  /**
   * BOTTOM_START follows BOTTOM_END by exactly one (2131296257 then 2131296258). TOP_END and
   * TOP_START further down are also one apart (2131296277, 2131296278). Code that treats the pair
   * as a range must not assume the same spacing elsewhere in the file.
   */
  public static final int BOTTOM_START = 2131296258;
  
  public static final int Backward = 2131296259;
  
  public static final int BaseQuickAdapter_databinding_support = 2131296260;
  
  public static final int BaseQuickAdapter_dragging_support = 2131296261;
  
  public static final int BaseQuickAdapter_swiping_support = 2131296262;
  
  public static final int BaseQuickAdapter_viewholder_support = 2131296263;
  
  /**
   * Numbers are not consecutive across the whole file. BaseQuickAdapter_viewholder_support is
   * 2131296263 and FixedBehind is 2131296266, which skips two values. Code should never compute
   * one field's value from another by adding an offset.
   */
  public static final int FixedBehind = 2131296266;
  
  public static final int FixedFront = 2131296267;
  
  public static final int Forward = 2131296268;
  
  public static final int MatchLayout = 2131296270;
  
  /**
   * Oval1 (2131296271) and Oval2 (2131296272) are distinct from the lower-case oval field
   * (2131297399). Java names are case-sensitive, so these are separate fields with unrelated
   * values.
   */
  public static final int Oval1 = 2131296271;
  
  public static final int Oval2 = 2131296272;
  
  /**
   * Rectangle is 2131296273, and the lower-case rectangle further down is 2131297468. A lookup
   * made with one will not match a view or entry registered under the other.
   */
  public static final int Rectangle = 2131296273;
  
  /**
   * Scale (2131296276) and the lower-case scale (2131297590) are different ints, even though their
   * names differ only in case.
   */
  public static final int Scale = 2131296276;
  
  public static final int TOP_END = 2131296277;
  
  public static final int TOP_START = 2131296278;
  
  public static final int Translate = 2131296279;
  
  public static final int Triangle = 2131296280;
  
  /**
   * accessibility_action_clickable_span (2131296282) sits one value below
   * accessibility_custom_action_0 (2131296283). It is a separate field, not the first member of
   * the numbered run that follows.
   */
  public static final int accessibility_action_clickable_span = 2131296282;
  
  /**
   * The numbered custom-action fields run from suffix 0 to 31, which makes 32 fields. They are
   * sorted as text, not as numbers: _0 is 2131296283, _1 is 2131296284 and _10 is 2131296285. As a
   * result, the suffix cannot be turned into a value by adding it to a base.
   */
  public static final int accessibility_custom_action_0 = 2131296283;
  
  public static final int accessibility_custom_action_1 = 2131296284;
  
  /**
   * Worked example of the text ordering: _10 through _19 take 2131296285 to 2131296294, so _2 only
   * comes after them.
   */
  public static final int accessibility_custom_action_10 = 2131296285;
  
  public static final int accessibility_custom_action_11 = 2131296286;
  
  public static final int accessibility_custom_action_12 = 2131296287;
  
  public static final int accessibility_custom_action_13 = 2131296288;
  
  public static final int accessibility_custom_action_14 = 2131296289;
  
  public static final int accessibility_custom_action_15 = 2131296290;
  
  public static final int accessibility_custom_action_16 = 2131296291;
  
  public static final int accessibility_custom_action_17 = 2131296292;
  
  public static final int accessibility_custom_action_18 = 2131296293;
  
  public static final int accessibility_custom_action_19 = 2131296294;
  
  /**
   * Here _2 is 2131296295, not 2131296285 as base-plus-suffix arithmetic from _0 would give. Any
   * loop that builds these ids must read each field or keep an explicit table.
   */
  public static final int accessibility_custom_action_2 = 2131296295;
  
  public static final int accessibility_custom_action_20 = 2131296296;
  
  public static final int accessibility_custom_action_21 = 2131296297;
  
  public static final int accessibility_custom_action_22 = 2131296298;
  
  public static final int accessibility_custom_action_23 = 2131296299;
  
  public static final int accessibility_custom_action_24 = 2131296300;
  
  public static final int accessibility_custom_action_25 = 2131296301;
  
  public static final int accessibility_custom_action_26 = 2131296302;
  
  public static final int accessibility_custom_action_27 = 2131296303;
  
  public static final int accessibility_custom_action_28 = 2131296304;
  
  public static final int accessibility_custom_action_29 = 2131296305;
  
  /**
   * _3 comes after _20 through _29, and _30 and _31 follow it directly (2131296306, 2131296307,
   * 2131296308). This shows that the order of values tracks the string order of the names.
   */
  public static final int accessibility_custom_action_3 = 2131296306;
  
  public static final int accessibility_custom_action_30 = 2131296307;
  
  public static final int accessibility_custom_action_31 = 2131296308;
  
  /**
   * The single-digit suffixes _4 through _9 come last in this run and end at 2131296314. That is
   * the largest value among the 32 numbered custom-action fields.
   */
  public static final int accessibility_custom_action_4 = 2131296309;
  
  public static final int accessibility_custom_action_5 = 2131296310;
  
  public static final int accessibility_custom_action_6 = 2131296311;
  
  public static final int accessibility_custom_action_7 = 2131296312;
  
  public static final int accessibility_custom_action_8 = 2131296313;
  
  public static final int accessibility_custom_action_9 = 2131296314;
  
  /**
   * There is a gap here: accessibility_custom_action_9 ends at 2131296314 and action0 starts at
   * 2131296319. Code must not assume that consecutive declarations hold consecutive values.
   */
  public static final int action0 = 2131296319;
  
  public static final int action_bar = 2131296320;
  
  public static final int action_bar_activity_content = 2131296321;
  
  public static final int action_bar_container = 2131296322;
  
  public static final int action_bar_root = 2131296323;
  
  public static final int action_bar_spinner = 2131296324;
  
  public static final int action_bar_subtitle = 2131296325;
  
  public static final int action_bar_title = 2131296326;
  
  public static final int action_container = 2131296327;
  
  public static final int action_context_bar = 2131296328;
  
  public static final int action_divider = 2131296329;
  
  public static final int action_image = 2131296330;
  
  public static final int action_menu_divider = 2131296331;
  
  public static final int action_menu_presenter = 2131296332;
  
  public static final int action_mode_bar = 2131296333;
  
  public static final int action_mode_bar_stub = 2131296334;
  
  public static final int action_mode_close_button = 2131296335;
  
  public static final int action_text = 2131296336;
  
  public static final int actions = 2131296337;
  
  public static final int activity_chooser_view_content = 2131296338;
  
  public static final int ad_full_id = 2131296339;
  
  public static final int ad_small_id = 2131296340;
  
  public static final int ad_time = 2131296341;
  
  public static final int add = 2131296342;
  
  public static final int album_img = 2131296355;
  
  public static final int alertTitle = 2131296356;
  
  public static final int always = 2131296360;
  
  public static final int app_video_brightness = 2131296366;
  
  public static final int app_video_brightness_box = 2131296367;
  
  public static final int app_video_brightness_icon = 2131296368;
  
  public static final int async = 2131296374;
  
  public static final int auto = 2131296383;
  
  public static final int automatic = 2131296384;
  
  public static final int back = 2131296385;
  
  public static final int back_btn = 2131296386;
  
  public static final int back_image_view = 2131296387;
  
  public static final int back_tiny = 2131296389;
  
  public static final int balloon_number_tv = 2131296392;
  
  public static final int balloon_sv = 2131296393;
  
  public static final int banner = 2131296398;
  
  public static final int bannerContainer = 2131296399;
  
  public static final int bannerDefaultImage = 2131296400;
  
  public static final int bannerTitle = 2131296401;
  
  public static final int bannerViewPager = 2131296402;
  
  public static final int baseline = 2131296405;
  
  public static final int battery_time = 2131296406;
  
  public static final int beginning = 2131296407;
  
  public static final int beta_btn = 2131296408;
  
  public static final int blocking = 2131296425;
  
  public static final int bottom = 2131296428;
  
  public static final int bottom_bar = 2131296429;
  
  public static final int bottom_progressbar = 2131296431;
  
  /**
   * Several near-synonyms exist with separate values: btnCancel (2131296447), btn_cancel
   * (2131296451), cancel_btn (2131296467) and cancel_button (2131296468). Each is its own int, so
   * a lookup must use the exact field that the target view or entry was declared with. If the
   * wrong one is passed to View.findViewById, the result is null when nothing carries that id.
   */
  public static final int btnCancel = 2131296447;
  
  /**
   * btnConfirm (2131296449) and confirm_button (2131296564) are unrelated numbers, despite their
   * similar names.
   */
  public static final int btnConfirm = 2131296449;
  
  public static final int btnSubmit = 2131296450;
  
  public static final int btn_cancel = 2131296451;
  
  public static final int btn_check = 2131296452;
  
  public static final int btn_dir = 2131296454;
  
  public static final int btn_pick_photo = 2131296458;
  
  public static final int btn_pick_vedio = 2131296459;
  
  public static final int btn_take_photo = 2131296460;
  
  public static final int button = 2131296461;
  
  public static final int buttonPanel = 2131296462;
  
  public static final int camera_image_view = 2131296465;
  
  public static final int cancel_action = 2131296466;
  
  public static final int cancel_btn = 2131296467;
  
  public static final int cancel_button = 2131296468;
  
  public static final int capture_layout = 2131296472;
  
  public static final int center = 2131296474;
  
  /**
   * centerCrop (2131296475) and center_crop (2131296477) are distinct values. The same holds for
   * centerInside (2131296476) and center_inside (2131296479). Swapping the camel-case and
   * underscore spellings changes the int passed on.
   */
  public static final int centerCrop = 2131296475;
  
  public static final int centerInside = 2131296476;
  
  /**
   * center_crop is two above centerCrop, not one, because centerInside sits between them in text
   * order.
   */
  public static final int center_crop = 2131296477;
  
  public static final int center_inside = 2131296479;
  
  public static final int center_start = 2131296480;
  
  public static final int change_brightness = 2131296483;
  
  public static final int change_brightness_progress = 2131296484;
  
  public static final int change_position = 2131296485;
  
  public static final int change_position_current = 2131296486;
  
  public static final int change_position_progress = 2131296487;
  
  public static final int change_volume = 2131296488;
  
  public static final int change_volume_progress = 2131296489;
  
  public static final int chat_host_nick = 2131296495;
  
  public static final int chat_icon = 2131296496;
  
  public static final int chat_name = 2131296504;
  
  public static final int checkbox = 2131296529;
  
  public static final int checked = 2131296530;
  
  public static final int chip = 2131296535;
  
  public static final int chip_group = 2131296536;
  
  public static final int chronometer = 2131296537;
  
  public static final int circleIndicator = 2131296538;
  
  public static final int clarity = 2131296547;
  
  public static final int clear_text = 2131296551;
  
  public static final int collapseActionView = 2131296557;
  
  public static final int column = 2131296558;
  
  public static final int column_reverse = 2131296559;
  
  public static final int completed = 2131296562;
  
  /**
   * Compare this with btnConfirm above: the two fields never compare equal with ==.
   */
  public static final int confirm_button = 2131296564;
  
  public static final int container = 2131296566;
  
  public static final int content = 2131296567;
  
  public static final int contentPanel = 2131296568;
  
  public static final int content_container = 2131296569;
  
  public static final int content_tv = 2131296575;
  
  public static final int coordinator = 2131296578;
  
  public static final int cover = 2131296581;
  
  public static final int coverImg = 2131296582;
  
  public static final int create_chat_btn = 2131296585;
  
  public static final int cropView = 2131296586;
  
  public static final int current = 2131296587;
  
  public static final int current_scene = 2131296588;
  
  public static final int custom = 2131296589;
  
  public static final int customPanel = 2131296590;
  
  public static final int cut = 2131296592;
  
  public static final int date_picker_actions = 2131296593;
  
  public static final int day = 2131296594;
  
  public static final int decelerate = 2131296597;
  
  public static final int decor_content_parent = 2131296598;
  
  public static final int default_activity_button = 2131296599;
  
  public static final int design_bottom_sheet = 2131296607;
  
  public static final int design_menu_item_action_area = 2131296608;
  
  public static final int design_menu_item_action_area_stub = 2131296609;
  
  public static final int design_menu_item_text = 2131296610;
  
  public static final int design_navigation_view = 2131296611;
  
  public static final int detail_player = 2131296612;
  
  public static final int dev_btn = 2131296613;
  
  public static final int dialog_button = 2131296614;
  
  public static final int disable = 2131296621;
  
  public static final int disableHome = 2131296622;
  
  /**
   * Lookups for the empty state must choose between empty_view (2131296653) and ll_empty_view
   * (2131297087). They are different values.
   */
  public static final int drop_down_head = 2131296625;
  
  public static final int dropdown_menu = 2131296626;
  
  public static final int duration = 2131296627;
  
  public static final int duration_image_tip = 2131296628;
  
  public static final int duration_progressbar = 2131296629;
  
  public static final int edit_query = 2131296632;
  
  public static final int empty_text = 2131296652;
  
  public static final int empty_view = 2131296653;
  
  public static final int end = 2131296654;
  
  public static final int end_padder = 2131296655;
  
  public static final int error = 2131296658;
  
  public static final int error_view = 2131296659;
  
  public static final int et_content = 2131296663;
  
  public static final int et_search = 2131296676;
  
  public static final int exo_artwork = 2131296681;
  
  public static final int exo_buffering = 2131296682;
  
  public static final int exo_content_frame = 2131296683;
  
  public static final int exo_controller = 2131296684;
  
  public static final int exo_controller_placeholder = 2131296685;
  
  public static final int exo_duration = 2131296686;
  
  public static final int exo_error_message = 2131296687;
  
  public static final int exo_ffwd = 2131296688;
  
  public static final int exo_next = 2131296689;
  
  public static final int exo_overlay = 2131296690;
  
  public static final int exo_pause = 2131296691;
  
  public static final int exo_play = 2131296692;
  
  public static final int exo_position = 2131296693;
  
  public static final int exo_prev = 2131296694;
  
  public static final int exo_progress = 2131296695;
  
  public static final int exo_repeat_toggle = 2131296696;
  
  public static final int exo_rew = 2131296697;
  
  public static final int exo_shuffle = 2131296698;
  
  public static final int exo_shutter = 2131296699;
  
  public static final int exo_subtitles = 2131296700;
  
  public static final int exo_track_selection_view = 2131296701;
  
  public static final int expand_activities_button = 2131296702;
  
  public static final int expand_collapse = 2131296703;
  
  public static final int expand_image = 2131296704;
  
  public static final int expand_other_groupView = 2131296705;
  
  public static final int expand_text_btn = 2131296706;
  
  public static final int expand_text_view = 2131296707;
  
  public static final int expandable_text = 2131296708;
  
  public static final int expanded_menu = 2131296709;
  
  public static final int face_rv = 2131296710;
  
  public static final int fade = 2131296711;
  
  public static final int fade_in = 2131296712;
  
  public static final int fade_in_out = 2131296713;
  
  public static final int fade_out = 2131296714;
  
  public static final int fill = 2131296716;
  
  public static final int filled = 2131296719;
  
  public static final int filter_chip = 2131296720;
  
  public static final int fit = 2131296725;
  
  public static final int fitBottomStart = 2131296726;
  
  /**
   * The camel-case fit fields (fitCenter 2131296727, fitEnd 2131296728, fitStart 2131296729, fitXY
   * 2131296731) each have an underscore twin further down with a different value.
   */
  public static final int fitCenter = 2131296727;
  
  public static final int fitEnd = 2131296728;
  
  public static final int fitStart = 2131296729;
  
  public static final int fitXY = 2131296731;
  
  /**
   * The underscore fit fields are fit_center 2131296732, fit_end 2131296733, fit_start 2131296734
   * and fit_xy 2131296735. For example, fitCenter == fit_center is false (2131296727 versus
   * 2131296732).
   */
  public static final int fit_center = 2131296732;
  
  public static final int fit_end = 2131296733;
  
  public static final int fit_start = 2131296734;
  
  public static final int fit_xy = 2131296735;
  
  public static final int fixed = 2131296736;
  
  public static final int fixed_height = 2131296737;
  
  public static final int fixed_width = 2131296738;
  
  public static final int flCoverContent = 2131296739;
  
  public static final int flItemContent = 2131296740;
  
  public static final int flRecyContent = 2131296741;
  
  public static final int flex_end = 2131296758;
  
  public static final int flex_start = 2131296759;
  
  public static final int focusCrop = 2131296761;
  
  public static final int footer_panel = 2131296764;
  
  public static final int forever = 2131296765;
  
  public static final int fouce_view = 2131296766;
  
  public static final int fragment_container = 2131296768;
  
  public static final int fragment_container_view_tag = 2131296769;
  
  public static final int frame_base_container = 2131296770;
  
  public static final int frame_base_container_toolbar = 2131296771;
  
  public static final int frame_base_root = 2131296772;
  
  public static final int frame_base_toolbar = 2131296773;
  
  public static final int fuel_title_tv = 2131296777;
  
  public static final int fuel_tv = 2131296778;
  
  public static final int full_id = 2131296779;
  
  /**
   * full_screen (2131296780) and fullscreen (2131296782) are two fields two values apart. Only the
   * exact one used by the other side of a lookup will match.
   */
  public static final int full_screen = 2131296780;
  
  public static final int fullscreen = 2131296782;
  
  public static final int ghost_view = 2131296785;
  
  public static final int ghost_view_holder = 2131296786;
  
  public static final int gift_av = 2131296788;
  
  public static final int glide_custom_view_target_tag = 2131296804;
  
  public static final int gone = 2131296809;
  
  public static final int group_divider = 2131296812;
  
  public static final int group_layouttransition_backup = 2131296813;
  
  public static final int hardware = 2131296827;
  
  public static final int header_one_iv = 2131296831;
  
  public static final int header_refresh_time_container = 2131296832;
  
  public static final int header_three_iv = 2131296833;
  
  public static final int header_two_iv = 2131296834;
  
  public static final int heartbeat_title_tv = 2131296836;
  
  public static final int heartbeat_tv = 2131296837;
  
  public static final int home = 2131296839;
  
  public static final int homeAsUp = 2131296840;
  
  public static final int hour = 2131296853;
  
  public static final int ib_playBtn = 2131296858;
  
  public static final int icon = 2131296859;
  
  public static final int icon_group = 2131296860;
  
  public static final int ifRoom = 2131296864;
  
  public static final int ijkPlayer = 2131296865;
  
  public static final int image = 2131296867;
  
  public static final int image_photo = 2131296868;
  
  public static final int image_switch = 2131296869;
  
  public static final int image_view = 2131296870;
  
  public static final int img = 2131296871;
  
  public static final int indicator = 2131296886;
  
  public static final int indicatorInside = 2131296887;
  
  public static final int indicator_container = 2131296888;
  
  public static final int info = 2131296890;
  
  public static final int invisible = 2131296893;
  
  public static final int italic = 2131296895;
  
  public static final int item_touch_helper_previous_elevation = 2131296899;
  
  public static final int ivRoomCover = 2131296907;
  
  /**
   * iv_1, iv_2 and iv_3 hold consecutive values 2131296908, 2131296909 and 2131296910. This run
   * happens to line up with its suffixes, unlike the custom-action fields.
   */
  public static final int iv_1 = 2131296908;
  
  public static final int iv_2 = 2131296909;
  
  public static final int iv_3 = 2131296910;
  
  public static final int iv_add_music = 2131296911;
  
  public static final int iv_avter = 2131296915;
  
  public static final int iv_back = 2131296923;
  
  public static final int iv_bg = 2131296924;
  
  public static final int iv_camera = 2131296927;
  
  public static final int iv_clear = 2131296931;
  
  public static final int iv_close = 2131296932;
  
  public static final int iv_delate = 2131296935;
  
  public static final int iv_empty = 2131296943;
  
  public static final int iv_enter = 2131296944;
  
  public static final int iv_head = 2131296955;
  
  public static final int iv_head_bg = 2131296956;
  
  public static final int iv_icon = 2131296958;
  
  public static final int iv_image = 2131296961;
  
  public static final int iv_img = 2131296962;
  
  public static final int iv_isplaying = 2131296964;
  
  public static final int iv_jctx = 2131296965;
  
  public static final int iv_load = 2131296973;
  
  public static final int iv_online = 2131296987;
  
  public static final int iv_play_status = 2131296997;
  
  public static final int iv_sex = 2131297010;
  
  public static final int iv_svg = 2131297020;
  
  public static final int iv_svga_head = 2131297022;
  
  public static final int iv_thumb = 2131297024;
  
  public static final int iv_thumb_check = 2131297025;
  
  public static final int iv_video_paly = 2131297028;
  
  public static final int jump_ad = 2131297034;
  
  public static final int label = 2131297036;
  
  public static final int labeled = 2131297039;
  
  public static final int largeLabel = 2131297040;
  
  public static final int last_refresh_time = 2131297041;
  
  public static final int layout_bottom = 2131297044;
  
  public static final int layout_top = 2131297046;
  
  public static final int left = 2131297047;
  
  public static final int line = 2131297056;
  
  /**
   * line1 (2131297057) and line3 (2131297058) are adjacent values even though their suffixes skip
   * a number. Suffix digits in this file do not predict spacing.
   */
  public static final int line1 = 2131297057;
  
  public static final int line3 = 2131297058;
  
  public static final int linear = 2131297060;
  
  public static final int listMode = 2131297061;
  
  public static final int list_item = 2131297062;
  
  public static final int listview_header_arrow = 2131297063;
  
  public static final int listview_header_content = 2131297064;
  
  public static final int listview_header_progressbar = 2131297065;
  
  public static final int listview_header_text = 2131297066;
  
  public static final int ll1 = 2131297068;
  
  /**
   * ll_1, ll_2 and ll_3 are 2131297071 to 2131297073, with ll1 (no underscore) just before them at
   * 2131297068. ll1 and ll_1 are different fields with different values.
   */
  public static final int ll_1 = 2131297071;
  
  public static final int ll_2 = 2131297072;
  
  public static final int ll_3 = 2131297073;
  
  public static final int ll_bottom = 2131297078;
  
  public static final int ll_download = 2131297085;
  
  public static final int ll_empty_view = 2131297087;
  
  public static final int ll_updata = 2131297115;
  
  public static final int ll_upload = 2131297116;
  
  public static final int load_more_load_end_view = 2131297120;
  
  public static final int load_more_load_fail_view = 2131297121;
  
  public static final int load_more_loading_view = 2131297122;
  
  public static final int load_text = 2131297123;
  
  public static final int loading = 2131297125;
  
  public static final int loading_progress = 2131297126;
  
  public static final int loading_text = 2131297127;
  
  public static final int lock_screen = 2131297130;
  
  public static final int lottie_icon = 2131297140;
  
  public static final int lottie_layer_name = 2131297141;
  
  public static final int lv_svga_icon = 2131297144;
  
  public static final int mArrowImg = 2131297145;
  
  public static final int mBackImg = 2131297146;
  
  public static final int mCropLayout = 2131297147;
  
  public static final int mCroupContainer = 2131297148;
  
  public static final int mImageSetRecyclerView = 2131297149;
  
  public static final int mInvisibleContainer = 2131297150;
  
  public static final int mPreviewRecyclerView = 2131297151;
  
  /**
   * mRecyclerView (2131297152), recyclerView (2131297470) and recycler_view (2131297471) are three
   * separate ids. Code targeting one of them will not find a view declared with another.
   */
  public static final int mRecyclerView = 2131297152;
  
  /**
   * mRoot (2131297153) is unrelated to the root, rootView and root_view fields further down.
   */
  public static final int mRoot = 2131297153;
  
  public static final int mSetArrowImg = 2131297154;
  
  public static final int mSetRecyclerView = 2131297155;
  
  public static final int mStatusBar = 2131297156;
  
  public static final int mTextureView = 2131297157;
  
  public static final int mTitleRoot = 2131297158;
  
  public static final int mTvCount = 2131297159;
  
  public static final int mTvDuration = 2131297160;
  
  public static final int mTvFullOrGap = 2131297161;
  
  public static final int mTvIndex = 2131297162;
  
  public static final int mTvNext = 2131297163;
  
  public static final int mTvSelectNum = 2131297164;
  
  public static final int mTvSetName = 2131297165;
  
  public static final int mVideoLayout = 2131297166;
  
  public static final int mVideoTime = 2131297167;
  
  public static final int masked = 2131297173;
  
  public static final int match_parent = 2131297174;
  
  public static final int matrix = 2131297177;
  
  public static final int mediaPlayer = 2131297180;
  
  public static final int media_actions = 2131297181;
  
  public static final int message = 2131297183;
  
  /**
   * There is a large gap after messages (2131297184): the next field, middle, is 2131297298, which
   * is 114 higher.
   */
  public static final int messages = 2131297184;
  
  public static final int middle = 2131297298;
  
  public static final int min = 2131297299;
  
  public static final int mini = 2131297300;
  
  public static final int mode_forever = 2131297301;
  
  public static final int mode_in = 2131297302;
  
  public static final int mode_once = 2131297303;
  
  public static final int mode_out = 2131297304;
  
  public static final int month = 2131297305;
  
  public static final int month_grid = 2131297307;
  
  public static final int month_navigation_bar = 2131297308;
  
  public static final int month_navigation_fragment_toggle = 2131297309;
  
  public static final int month_navigation_next = 2131297310;
  
  public static final int month_navigation_previous = 2131297311;
  
  public static final int month_title = 2131297312;
  
  public static final int msg = 2131297315;
  
  public static final int mtrl_calendar_day_selector_frame = 2131297320;
  
  public static final int mtrl_calendar_days_of_week = 2131297321;
  
  public static final int mtrl_calendar_frame = 2131297322;
  
  public static final int mtrl_calendar_main_pane = 2131297323;
  
  public static final int mtrl_calendar_months = 2131297324;
  
  public static final int mtrl_calendar_selection_frame = 2131297325;
  
  public static final int mtrl_calendar_text_input_frame = 2131297326;
  
  public static final int mtrl_calendar_year_selector_frame = 2131297327;
  
  public static final int mtrl_card_checked_layer_id = 2131297328;
  
  public static final int mtrl_child_content_container = 2131297329;
  
  public static final int mtrl_internal_children_alpha_tag = 2131297330;
  
  public static final int mtrl_picker_fullscreen = 2131297331;
  
  public static final int mtrl_picker_header = 2131297332;
  
  public static final int mtrl_picker_header_selection_text = 2131297333;
  
  public static final int mtrl_picker_header_title_and_selection = 2131297334;
  
  public static final int mtrl_picker_header_toggle = 2131297335;
  
  public static final int mtrl_picker_text_input_date = 2131297336;
  
  public static final int mtrl_picker_text_input_range_end = 2131297337;
  
  public static final int mtrl_picker_text_input_range_start = 2131297338;
  
  public static final int mtrl_picker_title_text = 2131297339;
  
  public static final int multiply = 2131297341;
  
  public static final int music_album = 2131297342;
  
  public static final int music_artist = 2131297343;
  
  public static final int music_list = 2131297345;
  
  public static final int music_title = 2131297346;
  
  public static final int name = 2131297349;
  
  public static final int navigation_header_container = 2131297352;
  
  public static final int never = 2131297353;
  
  public static final int none = 2131297365;
  
  public static final int normal = 2131297366;
  
  public static final int notReadInfo = 2131297367;
  
  public static final int notification_background = 2131297369;
  
  public static final int notification_main_column = 2131297370;
  
  public static final int notification_main_column_container = 2131297371;
  
  public static final int nowrap = 2131297372;
  
  public static final int numIndicator = 2131297373;
  
  public static final int numIndicatorInside = 2131297374;
  
  public static final int off = 2131297380;
  
  public static final int on = 2131297381;
  
  public static final int online_num = 2131297383;
  
  /**
   * options1, options2 and options3 are consecutive (2131297391 to 2131297393), and optionspicker
   * follows directly at 2131297394.
   */
  public static final int options1 = 2131297391;
  
  public static final int options2 = 2131297392;
  
  public static final int options3 = 2131297393;
  
  public static final int optionspicker = 2131297394;
  
  public static final int outline = 2131297397;
  
  public static final int outmost_container = 2131297398;
  
  public static final int oval = 2131297399;
  
  public static final int overlay_layout_params_backup = 2131297400;
  
  public static final int overlay_view = 2131297401;
  
  public static final int packed = 2131297402;
  
  public static final int pageView = 2131297403;
  
  public static final int parallax = 2131297404;
  
  public static final int parent = 2131297405;
  
  /**
   * parentMatrix (2131297406) and parent_matrix (2131297409) differ by three, because parentPanel
   * and one skipped value sit between them.
   */
  public static final int parentMatrix = 2131297406;
  
  public static final int parentPanel = 2131297407;
  
  public static final int parent_matrix = 2131297409;
  
  public static final int password_toggle = 2131297415;
  
  public static final int percent = 2131297418;
  
  public static final int pin = 2131297424;
  
  public static final int play_btn = 2131297425;
  
  public static final int play_layout = 2131297426;
  
  public static final int pop_layout = 2131297427;
  
  public static final int position = 2131297428;
  
  public static final int preview_layout = 2131297430;
  
  public static final int progress = 2131297433;
  
  public static final int progress_bar = 2131297434;
  
  public static final int progress_bar_parent = 2131297435;
  
  public static final int progress_circular = 2131297436;
  
  public static final int progress_horizontal = 2131297437;
  
  public static final int progress_ll = 2131297438;
  
  public static final int radial = 2131297447;
  
  public static final int radio = 2131297448;
  
  public static final int rectangle = 2131297468;
  
  /**
   * recycler_view is exactly one above recyclerView. Even so, the two names are not
   * interchangeable: the int, not the name, is what gets matched.
   */
  public static final int recyclerView = 2131297470;
  
  public static final int recycler_view = 2131297471;
  
  public static final int refreshLayout = 2131297477;
  
  public static final int refresh_status_textview = 2131297479;
  
  public static final int release_btn = 2131297480;
  
  public static final int replay = 2131297484;
  
  /**
   * report_1 to report_4 run from 2131297485 to 2131297488. report_radio_group is 2131297490,
   * which skips 2131297489, so a loop over report_n stops cleanly at 4 only if it ends there
   * explicitly.
   */
  public static final int report_1 = 2131297485;
  
  public static final int report_2 = 2131297486;
  
  public static final int report_3 = 2131297487;
  
  public static final int report_4 = 2131297488;
  
  public static final int report_radio_group = 2131297490;
  
  public static final int report_title = 2131297491;
  
  public static final int restart = 2131297493;
  
  public static final int restart_or_pause = 2131297494;
  
  public static final int retry = 2131297495;
  
  public static final int reverse = 2131297496;
  
  public static final int right = 2131297500;
  
  public static final int right_icon = 2131297501;
  
  public static final int right_side = 2131297504;
  
  public static final int ring = 2131297507;
  
  public static final int rl_bottom = 2131297512;
  
  public static final int rl_not_read = 2131297524;
  
  public static final int rl_parent = 2131297525;
  
  public static final int room_locked = 2131297539;
  
  public static final int room_name = 2131297540;
  
  /**
   * root (2131297546), rootView (2131297547) and root_view (2131297551) are three separate values
   * that sit close together. A typo between them still compiles and yields a different int.
   */
  public static final int root = 2131297546;
  
  public static final int rootView = 2131297547;
  
  public static final int root_view = 2131297551;
  
  public static final int rounded = 2131297552;
  
  public static final int row = 2131297553;
  
  public static final int row_reverse = 2131297554;
  
  public static final int runningTransitions = 2131297557;
  
  public static final int rv_topbar = 2131297584;
  
  public static final int save_non_transition_alpha = 2131297586;
  
  public static final int save_overlay_view = 2131297587;
  
  public static final int scale = 2131297590;
  
  /**
   * scene_layoutid_cache (2131297591) differs from transition_scene_layoutid_cache (2131298202).
   * The shorter name is not an alias.
   */
  public static final int scene_layoutid_cache = 2131297591;
  
  public static final int screen = 2131297592;
  
  public static final int scrollIndicatorDown = 2131297594;
  
  public static final int scrollIndicatorUp = 2131297595;
  
  /**
   * scrollView (2131297596) and scroll_view (2131297597) are adjacent but distinct.
   */
  public static final int scrollView = 2131297596;
  
  public static final int scroll_view = 2131297597;
  
  public static final int scrollable = 2131297598;
  
  public static final int search_badge = 2131297599;
  
  public static final int search_bar = 2131297600;
  
  /**
   * search_btn (2131297601) and search_button (2131297602) are separate fields one apart.
   */
  public static final int search_btn = 2131297601;
  
  public static final int search_button = 2131297602;
  
  public static final int search_close_btn = 2131297603;
  
  public static final int search_edit_frame = 2131297604;
  
  public static final int search_go_btn = 2131297605;
  
  public static final int search_mag_icon = 2131297607;
  
  public static final int search_plate = 2131297608;
  
  public static final int search_src_text = 2131297609;
  
  public static final int search_voice_btn = 2131297610;
  
  public static final int second = 2131297611;
  
  public static final int secret_pwd = 2131297612;
  
  public static final int seek = 2131297613;
  
  public static final int select_dialog_listview = 2131297615;
  
  public static final int selected = 2131297617;
  
  public static final int send_voice_robot_hint = 2131297631;
  
  public static final int sequential = 2131297632;
  
  public static final int setl_submit_content = 2131297634;
  
  public static final int shortcut = 2131297639;
  
  public static final int showCustom = 2131297640;
  
  public static final int showHome = 2131297641;
  
  public static final int showTitle = 2131297642;
  
  public static final int size = 2131297648;
  
  public static final int slide = 2131297650;
  
  public static final int smallLabel = 2131297651;
  
  public static final int small_close = 2131297654;
  
  public static final int small_id = 2131297655;
  
  public static final int smartRecycler = 2131297656;
  
  public static final int snackbar_action = 2131297662;
  
  public static final int snackbar_text = 2131297663;
  
  public static final int sobot__template1_msg = 2131297666;
  
  public static final int sobot_activity_cusfield_listview = 2131297667;
  
  public static final int sobot_activity_cusfield_listview_items_checkbox = 2131297668;
  
  public static final int sobot_activity_cusfield_listview_items_ishave = 2131297669;
  
  public static final int sobot_activity_cusfield_listview_items_line = 2131297670;
  
  public static final int sobot_activity_cusfield_listview_items_rl = 2131297671;
  
  public static final int sobot_activity_cusfield_listview_items_title = 2131297672;
  
  public static final int sobot_activity_post_category_listview = 2131297673;
  
  public static final int sobot_add_content = 2131297674;
  
  public static final int sobot_announcement = 2131297675;
  
  public static final int sobot_announcement_icon = 2131297676;
  
  public static final int sobot_announcement_right_icon = 2131297677;
  
  public static final int sobot_announcement_title = 2131297678;
  
  public static final int sobot_answer = 2131297679;
  
  public static final int sobot_answersList = 2131297680;
  
  public static final int sobot_attachment_file_layout = 2131297681;
  
  public static final int sobot_attachment_root_view = 2131297682;
  
  public static final int sobot_avatar_iv = 2131297683;
  
  public static final int sobot_bar_bottom = 2131297684;
  
  public static final int sobot_bigPicImage = 2131297685;
  
  public static final int sobot_big_photo = 2131297686;
  
  public static final int sobot_btn_back = 2131297687;
  
  public static final int sobot_btn_cancel = 2131297688;
  
  public static final int sobot_btn_cancle = 2131297689;
  
  public static final int sobot_btn_cancle_conversation = 2131297690;
  
  public static final int sobot_btn_emoticon_view = 2131297691;
  
  public static final int sobot_btn_left = 2131297692;
  
  public static final int sobot_btn_ll_emoticon_view = 2131297693;
  
  public static final int sobot_btn_model_edit = 2131297694;
  
  public static final int sobot_btn_model_voice = 2131297695;
  
  public static final int sobot_btn_no_robot = 2131297696;
  
  public static final int sobot_btn_ok = 2131297697;
  
  public static final int sobot_btn_ok_robot = 2131297698;
  
  public static final int sobot_btn_press_to_speak = 2131297699;
  
  public static final int sobot_btn_reconnect = 2131297700;
  
  public static final int sobot_btn_right = 2131297701;
  
  public static final int sobot_btn_scan_qr_code = 2131297702;
  
  public static final int sobot_btn_send = 2131297703;
  
  public static final int sobot_btn_set_mode_rengong = 2131297704;
  
  public static final int sobot_btn_start = 2131297705;
  
  public static final int sobot_btn_submit = 2131297706;
  
  public static final int sobot_btn_take_photo = 2131297707;
  
  public static final int sobot_btn_temporary_leave = 2131297708;
  
  public static final int sobot_btn_upload_view = 2131297709;
  
  public static final int sobot_cameraview = 2131297710;
  
  public static final int sobot_center_Remind_note = 2131297711;
  
  /**
   * The note fields run note, note1, note2, note5 at 2131297711 to 2131297714. Here note5 directly
   * follows note2, so the digit in the name does not equal an offset from the base.
   */
  public static final int sobot_center_Remind_note1 = 2131297712;
  
  public static final int sobot_center_Remind_note2 = 2131297713;
  
  public static final int sobot_center_Remind_note5 = 2131297714;
  
  public static final int sobot_center_title = 2131297715;
  
  public static final int sobot_chat_main = 2131297716;
  
  public static final int sobot_chat_more_action = 2131297717;
  
  public static final int sobot_child_menu = 2131297718;
  
  public static final int sobot_close_now = 2131297719;
  
  public static final int sobot_conn_loading = 2131297720;
  
  public static final int sobot_container = 2131297721;
  
  public static final int sobot_container_conn_status = 2131297722;
  
  public static final int sobot_contentFrame = 2131297723;
  
  public static final int sobot_content_fl = 2131297724;
  
  public static final int sobot_custom_center_title = 2131297725;
  
  public static final int sobot_custom_menu = 2131297726;
  
  public static final int sobot_custom_menu_linearlayout = 2131297727;
  
  public static final int sobot_custom_relative = 2131297728;
  
  public static final int sobot_dialog_title = 2131297729;
  
  public static final int sobot_divider_top = 2131297730;
  
  public static final int sobot_edittext_layout = 2131297731;
  
  public static final int sobot_empty = 2131297732;
  
  public static final int sobot_enclosure_container = 2131297733;
  
  public static final int sobot_et_search = 2131297734;
  
  public static final int sobot_et_sendmessage = 2131297735;
  
  public static final int sobot_evaluate_cancel = 2131297736;
  
  /**
   * The six label fields here take consecutive values 2131297737 to 2131297742. Given the lable1
   * value, lable6 is 2131297737 + 5 = 2131297742, but that arithmetic holds only inside this run.
   */
  public static final int sobot_evaluate_cb_lable1 = 2131297737;
  
  public static final int sobot_evaluate_cb_lable2 = 2131297738;
  
  public static final int sobot_evaluate_cb_lable3 = 2131297739;
  
  public static final int sobot_evaluate_cb_lable4 = 2131297740;
  
  public static final int sobot_evaluate_cb_lable5 = 2131297741;
  
  public static final int sobot_evaluate_cb_lable6 = 2131297742;
  
  public static final int sobot_evaluate_container = 2131297743;
  
  public static final int sobot_evaluate_ll = 2131297744;
  
  /**
   * The lable1 to lable3 fields here (2131297745 to 2131297747) are a different set from the
   * cb_lable fields above, with their own values.
   */
  public static final int sobot_evaluate_ll_lable1 = 2131297745;
  
  public static final int sobot_evaluate_ll_lable2 = 2131297746;
  
  public static final int sobot_evaluate_ll_lable3 = 2131297747;
  
  public static final int sobot_evaluate_tv = 2131297748;
  
  public static final int sobot_file_download = 2131297749;
  
  public static final int sobot_file_icon = 2131297750;
  
  public static final int sobot_file_image_view = 2131297751;
  
  public static final int sobot_file_name = 2131297752;
  
  public static final int sobot_file_size = 2131297753;
  
  public static final int sobot_file_type_icon = 2131297754;
  
  public static final int sobot_frame_layout = 2131297755;
  
  public static final int sobot_frist_line = 2131297756;
  
  public static final int sobot_goods_count = 2131297757;
  
  public static final int sobot_goods_des = 2131297758;
  
  public static final int sobot_goods_label = 2131297759;
  
  public static final int sobot_goods_order_split = 2131297760;
  
  public static final int sobot_goods_pic = 2131297761;
  
  public static final int sobot_goods_rl = 2131297762;
  
  public static final int sobot_goods_sendBtn = 2131297763;
  
  public static final int sobot_goods_title = 2131297764;
  
  public static final int sobot_goods_total_money = 2131297765;
  
  public static final int sobot_gv = 2131297766;
  
  public static final int sobot_gv_emotion = 2131297767;
  
  public static final int sobot_gv_skill = 2131297768;
  
  public static final int sobot_hide_layout = 2131297769;
  
  public static final int sobot_icon_nonet = 2131297770;
  
  public static final int sobot_image_endVoice = 2131297771;
  
  public static final int sobot_image_reloading = 2131297772;
  
  public static final int sobot_image_view = 2131297773;
  
  public static final int sobot_imgHead = 2131297774;
  
  public static final int sobot_item_thumbnail = 2131297775;
  
  public static final int sobot_item_title = 2131297776;
  
  public static final int sobot_iv_content = 2131297777;
  
  public static final int sobot_iv_emoticon = 2131297778;
  
  public static final int sobot_iv_face = 2131297779;
  
  public static final int sobot_iv_icon = 2131297780;
  
  public static final int sobot_iv_pic = 2131297781;
  
  public static final int sobot_iv_pic_add = 2131297782;
  
  public static final int sobot_iv_pic_add_ll = 2131297783;
  
  public static final int sobot_iv_pic_delete = 2131297784;
  
  public static final int sobot_iv_picture = 2131297785;
  
  public static final int sobot_iv_voice = 2131297786;
  
  public static final int sobot_keyword_grouplist = 2131297787;
  
  public static final int sobot_keyword_tips_msg = 2131297788;
  
  public static final int sobot_layout_attachment_frame = 2131297789;
  
  public static final int sobot_layout_titlebar = 2131297790;
  
  public static final int sobot_line = 2131297791;
  
  public static final int sobot_line_split = 2131297792;
  
  public static final int sobot_line_view = 2131297793;
  
  public static final int sobot_linear_layout = 2131297794;
  
  public static final int sobot_listview = 2131297795;
  
  public static final int sobot_ll = 2131297796;
  
  public static final int sobot_ll_bottom = 2131297797;
  
  public static final int sobot_ll_completed = 2131297798;
  
  public static final int sobot_ll_container = 2131297799;
  
  public static final int sobot_ll_content = 2131297800;
  
  public static final int sobot_ll_content_img = 2131297801;
  
  public static final int sobot_ll_dislikeBtn = 2131297802;
  
  public static final int sobot_ll_evaluate_title = 2131297803;
  
  public static final int sobot_ll_file_container = 2131297804;
  
  public static final int sobot_ll_file_size = 2131297805;
  
  public static final int sobot_ll_hollow_container = 2131297806;
  
  public static final int sobot_ll_icon = 2131297807;
  
  public static final int sobot_ll_likeBtn = 2131297808;
  
  public static final int sobot_ll_msg_center = 2131297809;
  
  public static final int sobot_ll_progress = 2131297810;
  
  public static final int sobot_ll_remark = 2131297811;
  
  public static final int sobot_ll_restart_talk = 2131297812;
  
  public static final int sobot_ll_root = 2131297813;
  
  public static final int sobot_ll_score = 2131297814;
  
  public static final int sobot_ll_search = 2131297815;
  
  public static final int sobot_ll_submit = 2131297816;
  
  public static final int sobot_ll_switch = 2131297817;
  
  public static final int sobot_ll_switch_robot = 2131297818;
  
  public static final int sobot_ll_transferBtn = 2131297819;
  
  public static final int sobot_ll_voice_layout = 2131297820;
  
  public static final int sobot_loadProgress = 2131297821;
  
  public static final int sobot_loading = 2131297822;
  
  public static final int sobot_lv_files = 2131297823;
  
  public static final int sobot_lv_menu = 2131297824;
  
  public static final int sobot_lv_message = 2131297825;
  
  public static final int sobot_ly_root = 2131297826;
  
  public static final int sobot_mWebView = 2131297827;
  
  public static final int sobot_message = 2131297828;
  
  public static final int sobot_mic_image = 2131297829;
  
  public static final int sobot_mic_image_animate = 2131297830;
  
  public static final int sobot_msg = 2131297831;
  
  public static final int sobot_msgProgressBar = 2131297832;
  
  public static final int sobot_msgStatus = 2131297833;
  
  public static final int sobot_msgStripe = 2131297834;
  
  public static final int sobot_msg_rl = 2131297835;
  
  public static final int sobot_msg_title = 2131297836;
  
  public static final int sobot_my_evaluate_ll = 2131297837;
  
  public static final int sobot_my_evaluate_tv = 2131297838;
  
  public static final int sobot_my_msg = 2131297839;
  
  public static final int sobot_name = 2131297840;
  
  public static final int sobot_negativeButton = 2131297841;
  
  public static final int sobot_net_not_connect = 2131297842;
  
  public static final int sobot_net_status_remide = 2131297843;
  
  public static final int sobot_order_createtime = 2131297844;
  
  public static final int sobot_order_number = 2131297845;
  
  public static final int sobot_order_status = 2131297846;
  
  public static final int sobot_panel_root = 2131297847;
  
  public static final int sobot_pb_progress = 2131297848;
  
  public static final int sobot_phone_line = 2131297849;
  
  public static final int sobot_pic_isgif = 2131297850;
  
  public static final int sobot_pic_progress = 2131297851;
  
  public static final int sobot_pic_progress_rl = 2131297852;
  
  public static final int sobot_pic_progress_round = 2131297853;
  
  public static final int sobot_pic_send_status = 2131297854;
  
  public static final int sobot_plus_menu = 2131297855;
  
  public static final int sobot_pop_layout = 2131297856;
  
  public static final int sobot_positiveButton = 2131297857;
  
  public static final int sobot_post_customer_field = 2131297858;
  
  public static final int sobot_post_customer_line = 2131297859;
  
  public static final int sobot_post_customer_sec_line = 2131297860;
  
  public static final int sobot_post_email = 2131297861;
  
  public static final int sobot_post_email_lable = 2131297862;
  
  public static final int sobot_post_email_lable_hint = 2131297863;
  
  public static final int sobot_post_email_lable_ll = 2131297864;
  
  public static final int sobot_post_email_rl = 2131297865;
  
  public static final int sobot_post_et_content = 2131297866;
  
  public static final int sobot_post_msg_layout = 2131297867;
  
  public static final int sobot_post_msg_pic = 2131297868;
  
  public static final int sobot_post_phone = 2131297869;
  
  public static final int sobot_post_phone_lable = 2131297870;
  
  public static final int sobot_post_phone_lable_hint = 2131297871;
  
  public static final int sobot_post_phone_lable_ll = 2131297872;
  
  public static final int sobot_post_phone_rl = 2131297873;
  
  public static final int sobot_post_question_lable = 2131297874;
  
  public static final int sobot_post_question_line = 2131297875;
  
  public static final int sobot_post_question_ll = 2131297876;
  
  public static final int sobot_post_question_sec_line = 2131297877;
  
  public static final int sobot_post_question_type = 2131297878;
  
  public static final int sobot_post_title = 2131297879;
  
  public static final int sobot_post_title_lable = 2131297880;
  
  public static final int sobot_post_title_lable_hint = 2131297881;
  
  public static final int sobot_post_title_lable_ll = 2131297882;
  
  public static final int sobot_post_title_line = 2131297883;
  
  public static final int sobot_post_title_rl = 2131297884;
  
  public static final int sobot_post_title_sec_line = 2131297885;
  
  public static final int sobot_progress = 2131297886;
  
  public static final int sobot_pst_back_iv = 2131297887;
  
  public static final int sobot_pst_indicator = 2131297888;
  
  public static final int sobot_ratingBar = 2131297889;
  
  public static final int sobot_ratingBar_split_view = 2131297890;
  
  public static final int sobot_ratingBar_title = 2131297891;
  
  public static final int sobot_readiogroup = 2131297892;
  
  public static final int sobot_real_ll_content = 2131297893;
  
  public static final int sobot_recording_container = 2131297894;
  
  public static final int sobot_recording_hint = 2131297895;
  
  public static final int sobot_recording_timeshort = 2131297896;
  
  public static final int sobot_relative = 2131297897;
  
  public static final int sobot_relative_img = 2131297898;
  
  public static final int sobot_reminde_time_Text = 2131297899;
  
  public static final int sobot_rendAllText = 2131297900;
  
  public static final int sobot_reply_edit = 2131297901;
  
  public static final int sobot_reply_enclosure_container = 2131297902;
  
  public static final int sobot_reply_ll = 2131297903;
  
  public static final int sobot_reply_msg_pic = 2131297904;
  
  public static final int sobot_reply_tv = 2131297905;
  
  public static final int sobot_right_empty_rl = 2131297906;
  
  public static final int sobot_rl = 2131297907;
  
  public static final int sobot_rl_content = 2131297908;
  
  public static final int sobot_rl_gif = 2131297909;
  
  public static final int sobot_rl_hollow_container = 2131297910;
  
  public static final int sobot_rl_net_error = 2131297911;
  
  public static final int sobot_rl_real_pic = 2131297912;
  
  public static final int sobot_robot_center_title = 2131297913;
  
  public static final int sobot_robot_relative = 2131297914;
  
  public static final int sobot_sdk_history_msg = 2131297915;
  
  public static final int sobot_stripe = 2131297916;
  
  public static final int sobot_submit = 2131297917;
  
  public static final int sobot_sv_root = 2131297918;
  
  public static final int sobot_template1_horizontal_scrollview = 2131297919;
  
  public static final int sobot_template1_horizontal_scrollview_layout = 2131297920;
  
  public static final int sobot_template1_item = 2131297921;
  
  public static final int sobot_template1_item_ = 2131297922;
  
  public static final int sobot_template1_item_lable = 2131297923;
  
  public static final int sobot_template1_item_other_flag = 2131297924;
  
  public static final int sobot_template1_item_summary = 2131297925;
  
  public static final int sobot_template1_item_thumbnail = 2131297926;
  
  public static final int sobot_template1_item_title = 2131297927;
  
  public static final int sobot_template1_item_title_ll = 2131297928;
  
  public static final int sobot_template2_msg = 2131297929;
  
  public static final int sobot_template3_line = 2131297930;
  
  public static final int sobot_template3_msg = 2131297931;
  
  public static final int sobot_template4_anchor = 2131297932;
  
  public static final int sobot_template4_line = 2131297933;
  
  public static final int sobot_template4_summary = 2131297934;
  
  public static final int sobot_template4_temp_title = 2131297935;
  
  public static final int sobot_template4_thumbnail = 2131297936;
  
  public static final int sobot_template4_title = 2131297937;
  
  public static final int sobot_template5_msg = 2131297938;
  
  public static final int sobot_template5_title = 2131297939;
  
  public static final int sobot_template6_msg = 2131297940;
  
  public static final int sobot_template6_title = 2131297941;
  
  public static final int sobot_template_item_ll = 2131297942;
  
  public static final int sobot_template_item_title = 2131297943;
  
  public static final int sobot_textReConnect = 2131297944;
  
  public static final int sobot_text_other_problem = 2131297945;
  
  public static final int sobot_text_problem_title = 2131297946;
  
  public static final int sobot_text_title = 2131297947;
  
  public static final int sobot_ticket_bottom_ll = 2131297948;
  
  public static final int sobot_title_below_line = 2131297949;
  
  public static final int sobot_title_conn_status = 2131297950;
  
  public static final int sobot_title_line = 2131297951;
  
  public static final int sobot_toast_lineralayout = 2131297952;
  
  public static final int sobot_top_line_view = 2131297953;
  
  public static final int sobot_top_line_view_slip = 2131297954;
  
  public static final int sobot_tv = 2131297955;
  
  public static final int sobot_tv_clear_his_msg_describe = 2131297956;
  
  public static final int sobot_tv_close = 2131297957;
  
  public static final int sobot_tv_code = 2131297958;
  
  public static final int sobot_tv_completed = 2131297959;
  
  public static final int sobot_tv_content = 2131297960;
  
  public static final int sobot_tv_content_detail = 2131297961;
  
  public static final int sobot_tv_content_detail_split = 2131297962;
  
  public static final int sobot_tv_content_ll = 2131297963;
  
  public static final int sobot_tv_copy_txt = 2131297964;
  
  public static final int sobot_tv_date = 2131297965;
  
  public static final int sobot_tv_decribe = 2131297966;
  
  public static final int sobot_tv_desc = 2131297967;
  
  public static final int sobot_tv_descripe = 2131297968;
  
  public static final int sobot_tv_dislikeBtn = 2131297969;
  
  public static final int sobot_tv_doc = 2131297970;
  
  public static final int sobot_tv_emoticon = 2131297971;
  
  public static final int sobot_tv_empty = 2131297972;
  
  public static final int sobot_tv_evaluate_title = 2131297973;
  
  public static final int sobot_tv_evaluate_title_hint = 2131297974;
  
  public static final int sobot_tv_file_size = 2131297975;
  
  public static final int sobot_tv_icon = 2131297976;
  
  public static final int sobot_tv_icon2 = 2131297977;
  
  public static final int sobot_tv_leaveMsg_create_success = 2131297978;
  
  public static final int sobot_tv_leaveMsg_create_success_des = 2131297979;
  
  public static final int sobot_tv_left = 2131297980;
  
  public static final int sobot_tv_likeBtn = 2131297981;
  
  public static final int sobot_tv_message = 2131297982;
  
  public static final int sobot_tv_my_evaluate_remark = 2131297983;
  
  public static final int sobot_tv_my_evaluate_score = 2131297984;
  
  public static final int sobot_tv_name = 2131297985;
  
  public static final int sobot_tv_new = 2131297986;
  
  public static final int sobot_tv_post_msg = 2131297987;
  
  public static final int sobot_tv_problem_description = 2131297988;
  
  public static final int sobot_tv_progress = 2131297989;
  
  public static final int sobot_tv_radioBtn = 2131297990;
  
  public static final int sobot_tv_remark = 2131297991;
  
  public static final int sobot_tv_right = 2131297992;
  
  public static final int sobot_tv_right_second = 2131297993;
  
  public static final int sobot_tv_satisfaction = 2131297994;
  
  public static final int sobot_tv_secod = 2131297995;
  
  public static final int sobot_tv_send = 2131297996;
  
  public static final int sobot_tv_star_title = 2131297997;
  
  public static final int sobot_tv_status = 2131297998;
  
  public static final int sobot_tv_switch = 2131297999;
  
  public static final int sobot_tv_switch_robot = 2131298000;
  
  public static final int sobot_tv_ticket = 2131298001;
  
  public static final int sobot_tv_ticket_status = 2131298002;
  
  public static final int sobot_tv_time = 2131298003;
  
  public static final int sobot_tv_tip = 2131298004;
  
  public static final int sobot_tv_title = 2131298005;
  
  public static final int sobot_tv_total = 2131298006;
  
  public static final int sobot_tv_transferBtn = 2131298007;
  
  public static final int sobot_tv_unread_count = 2131298008;
  
  public static final int sobot_tv_will_end_conversation = 2131298009;
  
  public static final int sobot_txt_loading = 2131298010;
  
  public static final int sobot_txt_restart_talk = 2131298011;
  
  public static final int sobot_txt_speak_content = 2131298012;
  
  public static final int sobot_videoview = 2131298013;
  
  public static final int sobot_viewPager = 2131298014;
  
  public static final int sobot_view_model_split = 2131298015;
  
  public static final int sobot_view_pager = 2131298016;
  
  public static final int sobot_view_split = 2131298017;
  
  public static final int sobot_voiceTimeLong = 2131298018;
  
  public static final int sobot_voice_top_image = 2131298019;
  
  public static final int sobot_webView = 2131298020;
  
  public static final int sobot_webview_copy = 2131298021;
  
  public static final int sobot_webview_forward = 2131298022;
  
  public static final int sobot_webview_goback = 2131298023;
  
  public static final int sobot_webview_reload = 2131298024;
  
  public static final int sobot_webview_toolsbar = 2131298025;
  
  public static final int sobot_welcome = 2131298026;
  
  public static final int socialize_image_view = 2131298027;
  
  public static final int socialize_text_view = 2131298028;
  
  public static final int software = 2131298029;
  
  public static final int space_around = 2131298031;
  
  public static final int space_between = 2131298032;
  
  public static final int space_evenly = 2131298033;
  
  public static final int spacer = 2131298034;
  
  public static final int split_action_bar = 2131298037;
  
  public static final int spread = 2131298038;
  
  public static final int spread_inside = 2131298039;
  
  public static final int src_atop = 2131298040;
  
  public static final int src_in = 2131298041;
  
  public static final int src_over = 2131298042;
  
  public static final int st_currentTime = 2131298043;
  
  public static final int st_iv_pic = 2131298044;
  
  public static final int st_localLabel = 2131298045;
  
  public static final int st_localName = 2131298046;
  
  public static final int st_progress_container = 2131298047;
  
  public static final int st_seekbar = 2131298048;
  
  public static final int st_snapshot = 2131298049;
  
  public static final int st_totalTime = 2131298050;
  
  public static final int st_tv_play = 2131298051;
  
  /**
   * start (2131298054) and stateBtn (2131298055) are adjacent. The next field,
   * status_bar_latest_event_content, jumps to 2131298082.
   */
  public static final int start = 2131298054;
  
  public static final int stateBtn = 2131298055;
  
  public static final int status_bar_latest_event_content = 2131298082;
  
  public static final int stretch = 2131298092;
  
  public static final int submenuarrow = 2131298095;
  
  public static final int submit_area = 2131298096;
  
  public static final int submit_btn = 2131298097;
  
  public static final int surface_container = 2131298103;
  
  public static final int surface_view = 2131298104;
  
  public static final int sv_search = 2131298105;
  
  public static final int svga_player = 2131298107;
  
  public static final int sweep = 2131298108;
  
  public static final int tabMode = 2131298112;
  
  /**
   * The tag_ fields are plain ints like the rest. Where such an int is used as the key in
   * View.setTag(int, Object), the platform requires it to be a resource id, and these values come
   * from the same numbering as the other fields.
   */
  public static final int tag_accessibility_actions = 2131298115;
  
  public static final int tag_accessibility_clickable_spans = 2131298116;
  
  public static final int tag_accessibility_heading = 2131298117;
  
  public static final int tag_accessibility_pane_title = 2131298118;
  
  public static final int tag_screen_reader_focusable = 2131298119;
  
  public static final int tag_transition_group = 2131298120;
  
  public static final int tag_unhandled_key_event_manager = 2131298121;
  
  public static final int tag_unhandled_key_listeners = 2131298122;
  
  public static final int test_checkbox_android_button_tint = 2131298125;
  
  public static final int test_checkbox_app_button_tint = 2131298126;
  
  public static final int text = 2131298127;
  
  public static final int text1 = 2131298128;
  
  public static final int text2 = 2131298129;
  
  public static final int textSpacerNoButtons = 2131298131;
  
  public static final int textSpacerNoTitle = 2131298132;
  
  public static final int textView1 = 2131298134;
  
  public static final int text_input_end_icon = 2131298135;
  
  public static final int text_input_start_icon = 2131298136;
  
  public static final int textinput_counter = 2131298137;
  
  public static final int textinput_error = 2131298138;
  
  public static final int textinput_helper_text = 2131298139;
  
  public static final int texture_view = 2131298140;
  
  public static final int thumb = 2131298141;
  
  public static final int thumb_check_panel = 2131298142;
  
  public static final int time = 2131298143;
  
  public static final int timepicker = 2131298145;
  
  /**
   * title (2131298148), titleBar (2131298149) and title_bar (2131298152) are close in value but
   * distinct. Reading a view under titleBar will not return one declared as title_bar.
   */
  public static final int title = 2131298148;
  
  public static final int titleBar = 2131298149;
  
  public static final int titleDividerNoCustom = 2131298150;
  
  public static final int titleView = 2131298151;
  
  public static final int title_bar = 2131298152;
  
  public static final int title_container = 2131298153;
  
  public static final int title_tab = 2131298157;
  
  public static final int title_template = 2131298158;
  
  public static final int title_text_view = 2131298159;
  
  public static final int title_tv = 2131298160;
  
  public static final int together = 2131298168;
  
  public static final int token_invalid_view = 2131298169;
  
  public static final int toolbar_title_tv = 2131298171;
  
  public static final int top = 2131298172;
  
  public static final int topLayout = 2131298173;
  
  public static final int topPanel = 2131298174;
  
  public static final int topView = 2131298175;
  
  public static final int top_anim_lv = 2131298176;
  
  public static final int top_bar = 2131298177;
  
  public static final int top_fv = 2131298181;
  
  public static final int topic_name = 2131298187;
  
  public static final int total = 2131298190;
  
  public static final int touch_outside = 2131298193;
  
  /**
   * The camel-case transition fields (transitionAlpha to transitionTransform, 2131298195 to
   * 2131298198) have underscore counterparts with different values, such as transitionPosition
   * 2131298197 versus transition_position 2131298201.
   */
  public static final int transitionAlpha = 2131298195;
  
  public static final int transitionName = 2131298196;
  
  public static final int transitionPosition = 2131298197;
  
  public static final int transitionTransform = 2131298198;
  
  /**
   * transition_current_scene (2131298199) differs from current_scene (2131296588) declared much
   * earlier. Prefixed and unprefixed forms are separate ids.
   */
  public static final int transition_current_scene = 2131298199;
  
  public static final int transition_layout_save = 2131298200;
  
  /**
   * transition_position is four above transitionPosition, so comparing one against the other with
   * == is false.
   */
  public static final int transition_position = 2131298201;
  
  public static final int transition_scene_layoutid_cache = 2131298202;
  
  public static final int transition_transform = 2131298203;
  
  public static final int tvContent = 2131298207;
  
  public static final int tvTinyWindow = 2131298216;
  
  /**
   * tvTitle (2131298217) and tv_title (2131298435) are far apart in value even though they differ
   * only in spelling style.
   */
  public static final int tvTitle = 2131298217;
  
  /**
   * tv_1, tv_2 and tv_3 are consecutive, 2131298218 to 2131298220. tv_all then jumps to
   * 2131298230.
   */
  public static final int tv_1 = 2131298218;
  
  public static final int tv_2 = 2131298219;
  
  public static final int tv_3 = 2131298220;
  
  public static final int tv_all = 2131298230;
  
  public static final int tv_camera = 2131298240;
  
  public static final int tv_care = 2131298242;
  
  public static final int tv_complete = 2131298252;
  
  public static final int tv_content = 2131298254;
  
  public static final int tv_current = 2131298267;
  
  public static final int tv_delete = 2131298269;
  
  public static final int tv_duration = 2131298275;
  
  public static final int tv_empty = 2131298277;
  
  public static final int tv_gift = 2131298293;
  
  public static final int tv_hour_top = 2131298301;
  
  public static final int tv_label = 2131298311;
  
  public static final int tv_left = 2131298312;
  
  public static final int tv_loading = 2131298314;
  
  public static final int tv_msg = 2131298328;
  
  public static final int tv_name = 2131298331;
  
  public static final int tv_photo_hint = 2131298361;
  
  public static final int tv_position = 2131298367;
  
  public static final int tv_preservation = 2131298368;
  
  public static final int tv_preview = 2131298369;
  
  public static final int tv_progress = 2131298375;
  
  public static final int tv_prompt = 2131298376;
  
  public static final int tv_right = 2131298394;
  
  public static final int tv_rightBtn = 2131298395;
  
  public static final int tv_secondary_msg = 2131298405;
  
  public static final int tv_size = 2131298416;
  
  public static final int tv_sobot_help_center_no_data = 2131298417;
  
  public static final int tv_sobot_help_center_no_data_describe = 2131298418;
  
  public static final int tv_sobot_layout_online_service = 2131298419;
  
  public static final int tv_time = 2131298432;
  
  public static final int tv_title = 2131298435;
  
  public static final int tv_unread = 2131298440;
  
  public static final int tv_upload = 2131298442;
  
  public static final int umeng_back = 2131298450;
  
  public static final int umeng_del = 2131298451;
  
  public static final int umeng_image_edge = 2131298452;
  
  public static final int umeng_share_btn = 2131298453;
  
  public static final int umeng_share_icon = 2131298454;
  
  public static final int umeng_socialize_follow = 2131298455;
  
  public static final int umeng_socialize_follow_check = 2131298456;
  
  public static final int umeng_socialize_share_bottom_area = 2131298457;
  
  public static final int umeng_socialize_share_edittext = 2131298458;
  
  public static final int umeng_socialize_share_titlebar = 2131298459;
  
  public static final int umeng_socialize_share_word_num = 2131298460;
  
  public static final int umeng_socialize_titlebar = 2131298461;
  
  public static final int umeng_title = 2131298462;
  
  public static final int umeng_web_title = 2131298463;
  
  public static final int unchecked = 2131298464;
  
  public static final int uniform = 2131298466;
  
  public static final int unlabeled = 2131298468;
  
  public static final int up = 2131298470;
  
  public static final int useLogo = 2131298474;
  
  public static final int utvBottomIconView = 2131298495;
  
  public static final int utvLeftIconView = 2131298496;
  
  public static final int utvRightIconView = 2131298497;
  
  public static final int utvTopIconView = 2131298498;
  
  public static final int v_mask = 2131298499;
  
  public static final int v_masker = 2131298500;
  
  public static final int v_select = 2131298501;
  
  public static final int video_preview = 2131298504;
  
  /**
   * view1 (2131298505) and view4 (2131298506) are adjacent values, another case where name digits
   * say nothing about spacing.
   */
  public static final int view1 = 2131298505;
  
  public static final int view4 = 2131298506;
  
  public static final int view_eiv = 2131298510;
  
  public static final int view_epv = 2131298511;
  
  public static final int view_offset_helper = 2131298512;
  
  public static final int view_tree_lifecycle_owner = 2131298516;
  
  public static final int viewpager = 2131298519;
  
  public static final int visible = 2131298520;
  
  public static final int visible_removing_fragment_view_tag = 2131298521;
  
  public static final int volume_progressbar = 2131298528;
  
  public static final int vp_img = 2131298536;
  
  public static final int vp_music = 2131298538;
  
  /**
   * webView (2131298543) and web_view (2131298544) are separate ints one apart. Only the exact
   * field used when the view was declared will match it.
   */
  public static final int webView = 2131298543;
  
  public static final int web_view = 2131298544;
  
  public static final int widget_container = 2131298550;
  
  public static final int withText = 2131298552;
  
  public static final int work_order_category_ishave = 2131298558;
  
  public static final int work_order_category_line = 2131298559;
  
  public static final int work_order_category_rl = 2131298560;
  
  public static final int work_order_category_title = 2131298561;
  
  public static final int work_order_customer_date_text_click = 2131298562;
  
  public static final int work_order_customer_edit_hint_text_label = 2131298563;
  
  public static final int work_order_customer_edit_hint_text_label_2 = 2131298564;
  
  public static final int work_order_customer_field_ll = 2131298565;
  
  public static final int work_order_customer_field_more_relativelayout = 2131298566;
  
  public static final int work_order_customer_field_more_text_lable = 2131298567;
  
  public static final int work_order_customer_field_text = 2131298568;
  
  public static final int work_order_customer_field_text_bootom_line = 2131298569;
  
  public static final int work_order_customer_field_text_content = 2131298570;
  
  public static final int work_order_customer_field_text_img = 2131298571;
  
  public static final int work_order_customer_field_text_lable = 2131298572;
  
  public static final int work_order_customer_field_text_more_content = 2131298573;
  
  public static final int work_order_customer_field_text_number = 2131298574;
  
  public static final int work_order_customer_field_text_single = 2131298575;
  
  public static final int wrap = 2131298576;
  
  public static final int wrap_content = 2131298577;
  
  public static final int wrap_reverse = 2131298578;
  
  public static final int year = 2131298582;
  
  /**
   * zoom holds 2131298584, the highest value shown here. Any new field must use a value not
   * already taken by another field, or two lookups would share one int, and a switch using both as
   * case labels would not compile.
   */
  public static final int zoom = 2131298584;
  
  /**
   * The private, empty constructor means the class has no instances. Every field is static, so
   * creating an object would serve no purpose.
   */
  private R$id() {}
}
