/*
 * Declares 423 named int constants in one final class that holds nothing else: no methods, no
 * instance fields, no mutable state. The names are sorted in ascending ASCII order, where an
 * underscore (95) ranks below every lowercase letter (97 to 122). The values climb by exactly one
 * from 2131165196 at the first name to 2131165618 at the last. A value therefore equals 2131165196
 * plus the zero-based position of its name, and no two names share a value, so each value maps
 * back to exactly one name.
 */
package app.resources;

/**
 * The class is final, so nothing can extend it, but it declares no constructor, so Java supplies a
 * public no-argument one; an instance would carry no state, since every member is static. Each
 * field is static, final and set from an int literal, so Java treats it as a constant variable:
 * classes that read it receive the number itself when they are built, and after a value here
 * changes, every class using that field must be rebuilt too.
 */
public final class DrawableIds {
    /**
     * Position 0 of the run, so its value is the base itself. As constant variables these fields
     * may serve as case labels in a switch over an int, where Java rejects two labels with the
     * same value; since no two fields share a value, any mix of them can appear in one switch.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165196;

    public static final int abc_action_bar_item_background_material = 2131165197;

    public static final int abc_btn_borderless_material = 2131165198;

    public static final int abc_btn_check_material = 2131165199;

    public static final int abc_btn_check_material_anim = 2131165200;

    /**
     * Numeric suffixes compare as text, not as numbers: 000 precedes 015 because their second
     * characters compare '0' before '1', which puts these two at 2131165201 and 2131165202.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165201;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131165202;

    public static final int abc_btn_colored_material = 2131165203;

    public static final int abc_btn_default_mtrl_shape = 2131165204;

    public static final int abc_btn_radio_material = 2131165205;

    public static final int abc_btn_radio_material_anim = 2131165206;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165207;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165208;

    /**
     * The five-digit suffixes also compare character by character, so 00001 at position 13
     * (2131165209) comes first. A suffix such as 00002 would sort between this name and the 00012
     * one, because the fourth characters compare '0' before '1'.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165209;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165210;

    /**
     * Order follows the text alone: internal_bg precedes both top_ names because 'i' sorts before
     * 't', and top_material precedes top_mtrl_alpha because after top_m the next characters
     * compare 'a' before 't'.
     */
    public static final int abc_cab_background_internal_bg = 2131165211;

    public static final int abc_cab_background_top_material = 2131165212;

    public static final int abc_cab_background_top_mtrl_alpha = 2131165213;

    public static final int abc_control_background_material = 2131165214;

    public static final int abc_dialog_material_background = 2131165215;

    public static final int abc_edit_text_material = 2131165216;

    public static final int abc_ic_ab_back_material = 2131165217;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165218;

    public static final int abc_ic_clear_material = 2131165219;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165220;

    public static final int abc_ic_go_search_api_material = 2131165221;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165222;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165223;

    public static final int abc_ic_menu_overflow_material = 2131165224;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165225;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165226;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131165227;

    public static final int abc_ic_search_api_material = 2131165228;

    public static final int abc_ic_voice_search_api_material = 2131165229;

    /**
     * In each pair that differs only by a final _dark or _light, dark comes first because 'd'
     * sorts before 'l'; this pair takes 2131165230 and 2131165231.
     */
    public static final int abc_item_background_holo_dark = 2131165230;

    public static final int abc_item_background_holo_light = 2131165231;

    public static final int abc_list_divider_material = 2131165232;

    public static final int abc_list_divider_mtrl_alpha = 2131165233;

    public static final int abc_list_focused_holo = 2131165234;

    public static final int abc_list_longpressed_holo = 2131165235;

    public static final int abc_list_pressed_holo_dark = 2131165236;

    public static final int abc_list_pressed_holo_light = 2131165237;

    public static final int abc_list_selector_background_transition_holo_dark = 2131165238;

    public static final int abc_list_selector_background_transition_holo_light = 2131165239;

    public static final int abc_list_selector_disabled_holo_dark = 2131165240;

    public static final int abc_list_selector_disabled_holo_light = 2131165241;

    /**
     * The list_selector_disabled_ pair sorts ahead of this pair because 'd' precedes 'h', which
     * places the disabled pair at 2131165240 and 2131165241 and this pair at 2131165242 and
     * 2131165243.
     */
    public static final int abc_list_selector_holo_dark = 2131165242;

    public static final int abc_list_selector_holo_light = 2131165243;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165244;

    public static final int abc_popup_background_mtrl_mult = 2131165245;

    public static final int abc_ratingbar_indicator_material = 2131165246;

    public static final int abc_ratingbar_material = 2131165247;

    public static final int abc_ratingbar_small_material = 2131165248;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165249;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131165252;

    public static final int abc_scrubber_track_mtrl_alpha = 2131165253;

    public static final int abc_seekbar_thumb_material = 2131165254;

    public static final int abc_seekbar_tick_mark_material = 2131165255;

    public static final int abc_seekbar_track_material = 2131165256;

    public static final int abc_spinner_mtrl_am_alpha = 2131165257;

    public static final int abc_spinner_textfield_background_material = 2131165258;

    public static final int abc_star_black_48dp = 2131165259;

    public static final int abc_star_half_black_48dp = 2131165260;

    public static final int abc_switch_thumb_material = 2131165261;

    public static final int abc_switch_track_mtrl_alpha = 2131165262;

    public static final int abc_tab_indicator_material = 2131165263;

    public static final int abc_tab_indicator_mtrl_alpha = 2131165264;

    /**
     * text_cursor and the three text_select_handle_ names precede every textfield_ name: after
     * text the first group has an underscore and the second has 'f', and '_' (95) ranks below 'f'
     * (102).
     */
    public static final int abc_text_cursor_material = 2131165265;

    public static final int abc_text_select_handle_left_mtrl = 2131165266;

    public static final int abc_text_select_handle_middle_mtrl = 2131165267;

    public static final int abc_text_select_handle_right_mtrl = 2131165268;

    public static final int abc_textfield_activated_mtrl_alpha = 2131165269;

    public static final int abc_textfield_default_mtrl_alpha = 2131165270;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165271;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131165272;

    public static final int abc_textfield_search_material = 2131165273;

    /**
     * Last name in the abc_ run, at position 78 with 2131165274, so that run covers 79 consecutive
     * values from 2131165196. Inserting a name inside the run while keeping the one-step rule
     * pushes this value and every later one up by one, and each class reading a shifted field must
     * then be rebuilt.
     */
    public static final int abc_vector_test = 2131165274;

    /**
     * Position 79, value 2131165275: the first name outside the abc_ prefix follows the whole run
     * because the second characters compare 'b' before 'c'.
     */
    public static final int acupuncture = 2131165275;

    public static final int animal_care_grooming = 2131165276;

    public static final int art_drama = 2131165277;

    public static final int automotive = 2131165278;

    public static final int avd_hide_password = 2131165279;

    public static final int avd_show_password = 2131165280;

    public static final int back_icon = 2131165281;

    /**
     * backgound_rounded_warning sorts before every background_ name because at the sixth character
     * 'o' precedes 'r'. It therefore sits at position 86 with 2131165282, one below the next line,
     * and changing its spelling would move its sorted slot and, under the one-step rule, its
     * value.
     */
    public static final int backgound_rounded_warning = 2131165282;

    public static final int background_borders_edit = 2131165283;

    public static final int background_borders_edit_dark = 2131165284;

    public static final int background_cancelled = 2131165285;

    public static final int background_chiptag = 2131165286;

    public static final int background_current_day_decorator = 2131165287;

    public static final int background_full = 2131165288;

    public static final int background_gray_rounded_borders = 2131165289;

    public static final int background_gray_solid_rounded_borders = 2131165290;

    public static final int background_join_waitlist = 2131165291;

    public static final int background_rounded_white = 2131165292;

    public static final int background_service_preview = 2131165293;

    public static final int background_smart_search_filter_button = 2131165294;

    public static final int background_smart_search_rounded_button = 2131165295;

    public static final int background_special_offers_green = 2131165296;

    /**
     * barbers follows every back and background name because at the third character 'c' sorts
     * before 'r'; it holds position 101, value 2131165297.
     */
    public static final int barbers = 2131165297;

    public static final int beauty_consultant = 2131165298;

    public static final int black_location_arrow = 2131165299;

    public static final int body_art = 2131165300;

    /**
     * Start of the bouncer_ run: 21 names at positions 105 to 125, values 2131165301 through
     * 2131165321. Each _dark name precedes its _light partner, and the card_background_ names
     * precede the card_border_ names because 'a' sorts before 'o'.
     */
    public static final int bouncer_camera_swap_dark = 2131165301;

    public static final int bouncer_camera_swap_light = 2131165302;

    public static final int bouncer_card_background_correct = 2131165303;

    public static final int bouncer_card_background_found = 2131165304;

    public static final int bouncer_card_background_not_found = 2131165305;

    public static final int bouncer_card_background_wrong = 2131165306;

    public static final int bouncer_card_border_correct = 2131165307;

    public static final int bouncer_card_border_found = 2131165308;

    /**
     * found_long sits between found and not_found: a name sorts directly after a shorter name that
     * is its prefix, and 'f' sorts before 'n'.
     */
    public static final int bouncer_card_border_found_long = 2131165309;

    public static final int bouncer_card_border_not_found = 2131165310;

    public static final int bouncer_card_border_wrong = 2131165311;

    public static final int bouncer_close_button_dark = 2131165312;

    public static final int bouncer_close_button_light = 2131165313;

    public static final int bouncer_flash_off_dark = 2131165314;

    public static final int bouncer_flash_off_light = 2131165315;

    public static final int bouncer_flash_on_dark = 2131165316;

    public static final int bouncer_flash_on_light = 2131165317;

    public static final int bouncer_lock_dark = 2131165318;

    public static final int bouncer_lock_light = 2131165319;

    public static final int bouncer_logo_dark_background = 2131165320;

    public static final int bouncer_logo_light_background = 2131165321;

    /**
     * The four btn_checkbox_ names (2131165322 to 2131165325) precede the four btn_radio_ names
     * (2131165326 to 2131165329) since 'c' sorts before 'r'. Inside each group a name ending in
     * _mtrl precedes its longer _to_ animation partner because 'm' sorts before 't'.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165322;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165323;

    public static final int btn_checkbox_unchecked_mtrl = 2131165324;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165325;

    public static final int btn_radio_off_mtrl = 2131165326;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131165327;

    public static final int btn_radio_on_mtrl = 2131165328;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131165329;

    public static final int business_action_back = 2131165330;

    public static final int business_services = 2131165331;

    public static final int button_background = 2131165332;

    public static final int button_background_special = 2131165333;

    public static final int button_background_transparent = 2131165334;

    public static final int button_create_profile = 2131165335;

    public static final int button_create_profile_enabled = 2131165336;

    public static final int button_service_filter_no_results = 2131165337;

    public static final int button_text_color = 2131165338;

    public static final int camera_image = 2131165339;

    /**
     * cancel, the shortest of the four cancel names, comes first at position 144, value
     * 2131165340, because a prefix sorts ahead of its extensions; cancel_button_drawable then
     * precedes cancel_cross since 'b' comes before 'c'.
     */
    public static final int cancel = 2131165340;

    public static final int cancel_button_drawable = 2131165341;

    public static final int cancel_cross = 2131165342;

    public static final int cancel_cross_icon = 2131165343;

    public static final int checkbox_state_focused_background = 2131165344;

    public static final int checkmark_large = 2131165345;

    public static final int chevron = 2131165346;

    public static final int child_care = 2131165347;

    public static final int chiropractors = 2131165348;

    /**
     * The cio_ run holds 8 names at positions 153 to 160, values 2131165349 through 2131165356.
     * The seven cio_ic_ names come before the last one in the run because 'i' sorts before 'p'.
     */
    public static final int cio_card_io_logo = 2131165349;

    public static final int cio_ic_amex = 2131165350;

    public static final int cio_ic_discover = 2131165351;

    public static final int cio_ic_jcb = 2131165352;

    public static final int cio_ic_mastercard = 2131165353;

    public static final int cio_ic_paypal_monogram = 2131165354;

    public static final int cio_ic_visa = 2131165355;

    public static final int cio_paypal_logo = 2131165356;

    public static final int cleaning_services = 2131165357;

    /**
     * The common_ run spans 19 names at positions 162 to 180, values 2131165358 through
     * 2131165376. In both its icon and text halves, a base name precedes its _focused and _normal
     * forms, _normal precedes _normal_background as its prefix, and _disabled falls between the
     * dark and light groups because 'a' precedes 'i' and 'd' precedes 'l'.
     */
    public static final int common_full_open_on_phone = 2131165358;

    public static final int common_google_signin_btn_icon_dark = 2131165359;

    public static final int common_google_signin_btn_icon_dark_focused = 2131165360;

    public static final int common_google_signin_btn_icon_dark_normal = 2131165361;

    public static final int common_google_signin_btn_icon_dark_normal_background = 2131165362;

    public static final int common_google_signin_btn_icon_disabled = 2131165363;

    public static final int common_google_signin_btn_icon_light = 2131165364;

    public static final int common_google_signin_btn_icon_light_focused = 2131165365;

    public static final int common_google_signin_btn_icon_light_normal = 2131165366;

    public static final int common_google_signin_btn_icon_light_normal_background = 2131165367;

    public static final int common_google_signin_btn_text_dark = 2131165368;

    public static final int common_google_signin_btn_text_dark_focused = 2131165369;

    public static final int common_google_signin_btn_text_dark_normal = 2131165370;

    public static final int common_google_signin_btn_text_dark_normal_background = 2131165371;

    public static final int common_google_signin_btn_text_disabled = 2131165372;

    public static final int common_google_signin_btn_text_light = 2131165373;

    public static final int common_google_signin_btn_text_light_focused = 2131165374;

    public static final int common_google_signin_btn_text_light_normal = 2131165375;

    public static final int common_google_signin_btn_text_light_normal_background = 2131165376;

    public static final int consultation_interviews = 2131165377;

    public static final int counselors = 2131165378;

    public static final int crossfit = 2131165379;

    public static final int culinary = 2131165380;

    public static final int current_schedule_switch_thumb = 2131165381;

    public static final int current_schedule_switch_track = 2131165382;

    /**
     * First of six custom_check_box names, values 2131165383 to 2131165388. Longer names follow
     * their prefixes, so _white_bg at 2131165387 sits just before _white_bg_states at 2131165388.
     */
    public static final int custom_check_box = 2131165383;

    public static final int custom_check_box_checked = 2131165384;

    public static final int custom_check_box_disabled_bg = 2131165385;

    public static final int custom_check_box_states = 2131165386;

    public static final int custom_check_box_white_bg = 2131165387;

    public static final int custom_check_box_white_bg_states = 2131165388;

    public static final int custom_gratuity_input_layout_background = 2131165389;

    public static final int days_selector_color = 2131165390;

    public static final int deal_icon = 2131165391;

    public static final int dental = 2131165392;

    public static final int design_bottom_navigation_item_background = 2131165393;

    public static final int design_fab_background = 2131165394;

    public static final int design_ic_visibility = 2131165395;

    public static final int design_ic_visibility_off = 2131165396;

    public static final int design_password_eye = 2131165397;

    public static final int design_snackbar_background = 2131165398;

    /**
     * designers follows design_snackbar_background instead of preceding the other design_ names
     * because at the seventh character '_' (95) ranks below 'e' (101); it holds position 203,
     * value 2131165399.
     */
    public static final int designers = 2131165399;

    public static final int disable_button_drawable = 2131165400;

    public static final int disable_sticky_button_drawable = 2131165401;

    /**
     * For the same reason this disabled_ name follows both disable_ names: after disable, '_'
     * ranks below 'd'. It takes 2131165402.
     */
    public static final int disabled_gratuity_button_background = 2131165402;

    public static final int discount_percentage_button_background = 2131165403;

    public static final int discount_percentage_button_selector = 2131165404;

    public static final int discount_percentage_default_background = 2131165405;

    public static final int dollar_sign = 2131165406;

    public static final int drop_shadow = 2131165407;

    public static final int edittext_cursor = 2131165408;

    public static final int education_training = 2131165409;

    public static final int electrolysis = 2131165410;

    public static final int ellipsis = 2131165411;

    public static final int empty_road = 2131165412;

    public static final int engineering_architecture = 2131165413;

    public static final int entertainment = 2131165414;

    public static final int estheticians = 2131165415;

    public static final int event_catering_facilities = 2131165416;

    public static final int exclaimation_triangle = 2131165417;

    public static final int explore_peldevik_background = 2131165418;

    public static final int film_media = 2131165419;

    public static final int finance_tax_insurance = 2131165420;

    public static final int fmb_circle = 2131165421;

    public static final int fmb_circle_sold_out = 2131165422;

    public static final int general_inline_banner_background = 2131165423;

    public static final int googleg_disabled_color_18 = 2131165424;

    public static final int googleg_standard_color_18 = 2131165425;

    public static final int googlepay_button_content = 2131165426;

    public static final int googlepay_button_no_shadow_background = 2131165427;

    public static final int googlepay_button_no_shadow_background_image = 2131165428;

    public static final int googlepay_button_overlay = 2131165429;

    public static final int government = 2131165430;

    /**
     * The two gratuity_percentage_button_ names take 2131165431 and 2131165432, with default
     * before selector because 'd' sorts before 's'.
     */
    public static final int gratuity_percentage_button_default_background = 2131165431;

    public static final int gratuity_percentage_button_selector = 2131165432;

    public static final int group_booking_black = 2131165433;

    public static final int group_booking_border = 2131165434;

    public static final int group_booking_mutable = 2131165435;

    public static final int hair_stylists = 2131165436;

    public static final int happy_cat = 2131165437;

    /**
     * health_clubs precedes healthcare because '_' ranks below 'c'; it holds position 242, value
     * 2131165438.
     */
    public static final int health_clubs = 2131165438;

    public static final int healthcare = 2131165439;

    public static final int heart_gray = 2131165440;

    public static final int heart_outline = 2131165441;

    public static final int heart_solid = 2131165442;

    public static final int home_repair_improvement = 2131165443;

    /**
     * Start of the ic_ run: 48 names at positions 248 to 295, values 2131165444 through
     * 2131165491. Each name ending in _template_32 directly follows its shorter base name, as
     * ic_amex at 2131165445 and ic_amex_template_32 at 2131165446 show.
     */
    public static final int ic_add_black_32dp = 2131165444;

    public static final int ic_amex = 2131165445;

    public static final int ic_amex_template_32 = 2131165446;

    public static final int ic_arrow_down_24dp = 2131165447;

    public static final int ic_cancel_cross_huckleberry = 2131165448;

    public static final int ic_cancel_dark = 2131165449;

    /**
     * ic_check_dark precedes ic_checkmark and the ic_checkout_ names because '_' ranks below both
     * 'm' and 'o'; ic_checkmark in turn precedes ic_checkout_deal as 'm' sorts before 'o'.
     */
    public static final int ic_check_dark = 2131165450;

    public static final int ic_checkmark = 2131165451;

    public static final int ic_checkmark_tinted = 2131165452;

    public static final int ic_checkout_deal = 2131165453;

    public static final int ic_checkout_error = 2131165454;

    public static final int ic_checkout_general = 2131165455;

    public static final int ic_checkout_success = 2131165456;

    public static final int ic_checkout_warning = 2131165457;

    public static final int ic_cvc = 2131165458;

    public static final int ic_cvc_amex = 2131165459;

    public static final int ic_diners = 2131165460;

    public static final int ic_diners_template_32 = 2131165461;

    /**
     * ic_disable_thumb falls between the ic_diners_ names and ic_discover: against diners the
     * third characters compare 'n' before 's', and against discover the fourth compare 'a' before
     * 'c'.
     */
    public static final int ic_disable_thumb = 2131165462;

    public static final int ic_disable_track = 2131165463;

    public static final int ic_discover = 2131165464;

    public static final int ic_discover_template_32 = 2131165465;

    public static final int ic_enable_thumb = 2131165466;

    public static final int ic_enable_track = 2131165467;

    public static final int ic_error = 2131165468;

    public static final int ic_error_amex = 2131165469;

    public static final int ic_flip_24 = 2131165470;

    public static final int ic_jcb = 2131165471;

    public static final int ic_jcb_template_32 = 2131165472;

    public static final int ic_lock = 2131165473;

    public static final int ic_magnifier = 2131165474;

    public static final int ic_mastercard = 2131165475;

    public static final int ic_mastercard_template_32 = 2131165476;

    public static final int ic_mtrl_checked_circle = 2131165477;

    public static final int ic_mtrl_chip_checked_black = 2131165478;

    public static final int ic_mtrl_chip_checked_circle = 2131165479;

    public static final int ic_mtrl_chip_close_circle = 2131165480;

    public static final int ic_norm_payment_failed = 2131165481;

    public static final int ic_notification = 2131165482;

    public static final int ic_rotate_left_24 = 2131165483;

    public static final int ic_rotate_right_24 = 2131165484;

    /**
     * ic_unionpay and its template name precede ic_unknown because the third letters of the word
     * compare 'i' before 'k'.
     */
    public static final int ic_unionpay = 2131165485;

    public static final int ic_unionpay_template_32 = 2131165486;

    public static final int ic_unknown = 2131165487;

    public static final int ic_visa = 2131165488;

    public static final int ic_visa_template_32 = 2131165489;

    public static final int ic_visibility_24dp = 2131165490;

    public static final int ic_visibility_off_24dp = 2131165491;

    public static final int industry_vignette = 2131165492;

    /**
     * info_icon precedes information_technology: at the fifth character '_' ranks below 'r'.
     */
    public static final int info_icon = 2131165493;

    public static final int information_technology = 2131165494;

    public static final int integrated_medicine = 2131165495;

    public static final int item_background = 2131165496;

    public static final int kprogresshud_spinner = 2131165497;

    public static final int ksw_md_thumb = 2131165498;

    public static final int language = 2131165499;

    public static final int lashes = 2131165500;

    public static final int lawn_garden = 2131165501;

    public static final int legal = 2131165502;

    public static final int life_coaches = 2131165503;

    public static final int line_divider = 2131165504;

    public static final int loading_back = 2131165505;

    public static final int location_arrow = 2131165506;

    public static final int location_pin_outline = 2131165507;

    public static final int logo = 2131165508;

    public static final int maintenance_cat = 2131165509;

    public static final int massage = 2131165510;

    /**
     * The material_ic_ run has 7 names, values 2131165511 to 2131165517, and ends before
     * material_input_layout_background because after material_i the characters compare 'c' before
     * 'n'.
     */
    public static final int material_ic_calendar_black_24dp = 2131165511;

    public static final int material_ic_clear_black_24dp = 2131165512;

    public static final int material_ic_edit_black_24dp = 2131165513;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165514;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165515;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131165516;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131165517;

    public static final int material_input_layout_background = 2131165518;

    public static final int mcv_action_next = 2131165519;

    public static final int mcv_action_previous = 2131165520;

    public static final int medical_spas = 2131165521;

    public static final int message_edit_text_background = 2131165522;

    /**
     * The mtrl_ run holds 9 names, values 2131165523 through 2131165531, with its four mtrl_ic_
     * names in the order arrow_drop_down, arrow_drop_up, cancel, error.
     */
    public static final int mtrl_dialog_background = 2131165523;

    public static final int mtrl_dropdown_arrow = 2131165524;

    public static final int mtrl_ic_arrow_drop_down = 2131165525;

    public static final int mtrl_ic_arrow_drop_up = 2131165526;

    public static final int mtrl_ic_cancel = 2131165527;

    public static final int mtrl_ic_error = 2131165528;

    public static final int mtrl_popupmenu_background = 2131165529;

    public static final int mtrl_popupmenu_background_dark = 2131165530;

    public static final int mtrl_tabs_default_indicator = 2131165531;

    public static final int music = 2131165532;

    public static final int nail_artistry = 2131165533;

    public static final int navigation_empty_icon = 2131165534;

    public static final int negative_button_drawable = 2131165535;

    /**
     * no_upcoming_appointments sorts before the three norm_ names because '_' ranks below 'r'; it
     * holds position 340, value 2131165536.
     */
    public static final int no_upcoming_appointments = 2131165536;

    public static final int norm_card_declined_background = 2131165537;

    public static final int norm_gratuity_rounded_corners = 2131165538;

    public static final int norm_incorrect_info = 2131165539;

    /**
     * The notification_ run has 12 names, values 2131165540 through 2131165551.
     * notification_background precedes notification_bg since 'a' sorts before 'g', and
     * notify_panel_notification_icon_bg follows the run because 'i' sorts before 'y'.
     */
    public static final int notification_action_background = 2131165540;

    public static final int notification_background = 2131165541;

    public static final int notification_bg = 2131165542;

    public static final int notification_bg_low = 2131165543;

    public static final int notification_bg_low_normal = 2131165544;

    public static final int notification_bg_low_pressed = 2131165545;

    public static final int notification_bg_normal = 2131165546;

    public static final int notification_bg_normal_pressed = 2131165547;

    public static final int notification_icon_background = 2131165548;

    public static final int notification_template_icon_bg = 2131165549;

    public static final int notification_template_icon_low_bg = 2131165550;

    public static final int notification_tile_bg = 2131165551;

    public static final int notify_panel_notification_icon_bg = 2131165552;

    public static final int onboarding_button_background_blue = 2131165553;

    public static final int onboarding_button_background_white = 2131165554;

    public static final int other = 2131165555;

    public static final int personal_training = 2131165556;

    public static final int phone_outline = 2131165557;

    public static final int photographers = 2131165558;

    public static final int pilates = 2131165559;

    public static final int places_ic_clear = 2131165560;

    public static final int places_ic_search = 2131165561;

    public static final int positive_button_drawable = 2131165562;

    public static final int powered_by_google_dark = 2131165563;

    public static final int powered_by_google_light = 2131165564;

    public static final int preference_list_divider_material = 2131165565;

    public static final int price_range_seeker_thumb = 2131165566;

    public static final int price_tags_outline = 2131165567;

    public static final int primary_button_drawable = 2131165568;

    public static final int primary_sticky_button_drawable = 2131165569;

    public static final int provider_avatar = 2131165570;

    public static final int psychic_hypnosis_spirituality = 2131165571;

    /**
     * psychology follows psychic_hypnosis_spirituality because the sixth characters compare 'i'
     * before 'o'.
     */
    public static final int psychology = 2131165572;

    /**
     * After radio_ the names compare 'b', 'c' and 'u' in that order, giving 2131165573 to
     * 2131165575, and rbtn_selector follows at 2131165576 because the second characters compare
     * 'a' before 'b'.
     */
    public static final int radio_button_checked = 2131165573;

    public static final int radio_checked = 2131165574;

    public static final int radio_unchecked = 2131165575;

    public static final int rbtn_selector = 2131165576;

    public static final int real_estate = 2131165577;

    public static final int reflexology = 2131165578;

    public static final int reiki = 2131165579;

    public static final int religious_organizations = 2131165580;

    public static final int retail_sales = 2131165581;

    public static final int reverse_drop_shadow = 2131165582;

    public static final int ripple_effect_huckleberry_000 = 2131165583;

    /**
     * rsb_bracket_max precedes rsb_bracket_min since 'a' sorts before 'i'; the pair takes
     * 2131165584 and 2131165585.
     */
    public static final int rsb_bracket_max = 2131165584;

    public static final int rsb_bracket_min = 2131165585;

    public static final int seamstress_clothing_design = 2131165586;

    public static final int secondary_button_drawable = 2131165587;

    public static final int selector_item = 2131165588;

    public static final int shape_checkout_chip_bg = 2131165589;

    public static final int simple_button_background = 2131165590;

    public static final int sleeping_cat = 2131165591;

    public static final int social_services = 2131165592;

    public static final int spa = 2131165593;

    /**
     * special_offers at 2131165594 sits just before special_offers_tag at 2131165595, since a name
     * precedes any longer name it prefixes, and sports_recreation follows both because 'e' sorts
     * before 'o'.
     */
    public static final int special_offers = 2131165594;

    public static final int special_offers_tag = 2131165595;

    public static final int sports_recreation = 2131165596;

    public static final int tab_shadow = 2131165597;

    public static final int tanning = 2131165598;

    public static final int tertiary_button_drawable = 2131165599;

    public static final int test_custom_background = 2131165600;

    public static final int tin_foil_cat = 2131165601;

    /**
     * The three toggle_ names take positions 406 to 408, values 2131165602 to 2131165604; off
     * precedes on because the second characters compare 'f' before 'n'.
     */
    public static final int toggle_off = 2131165602;

    public static final int toggle_on = 2131165603;

    public static final int toggle_selector = 2131165604;

    public static final int tooltip_frame_dark = 2131165605;

    public static final int tooltip_frame_light = 2131165606;

    /**
     * transportation precedes travel because the fourth characters compare 'n' before 'v'.
     */
    public static final int transportation = 2131165607;

    public static final int travel = 2131165608;

    public static final int unplanned_maintenance_cat = 2131165609;

    public static final int upcoming_divider_decoration = 2131165610;

    public static final int voice_dance = 2131165611;

    /**
     * waitlist_success precedes waiver since 't' sorts before 'v' at the fourth character, and
     * both warning_ names follow because 'i' sorts before 'r' at the third.
     */
    public static final int waitlist_success = 2131165612;

    public static final int waiver = 2131165613;

    public static final int warning_icon_outline = 2131165614;

    public static final int warning_message_rounded_corners_background = 2131165615;

    public static final int wellness_center = 2131165616;

    public static final int white_rectangle_background = 2131165617;

    /**
     * Last field, position 422, value 2131165618, closing a gap-free run of 423 values. The int
     * maximum, 2147483647, lies 16318029 above it, so extending the run by one value per added
     * name stays within int range for that many additions.
     */
    public static final int yoga = 2131165618;
}
