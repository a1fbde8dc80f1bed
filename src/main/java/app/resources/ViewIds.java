/*
 * Holds a flat table of named int ids as public static final fields, with no methods and no other
 * state. Most fields take their value from a literal on the declaration, which makes them constant
 * expressions; the others are declared blank and get their value in the single static block at the
 * end. Values climb by one per field in declaration order, from ALT at 2131296256 to
 * zero_corner_chip at 2131297691. Each blank field takes the slot its position leaves open:
 * alt_icon_right gets 2131296361, between alrd_card_on_file (2131296360) and always (2131296362).
 * A class that uses a literal field keeps that number from its own compile, while a read of a
 * blank field loads the value from this class at run time and first runs the static block.
 */
package app.resources;

/**
 * Final, so no subclass can add or hide ids. Every field is static, so callers read the ids
 * through the class name and need no instance.
 */
public final class ViewIds {
    /**
     * Lowest value in the table. The names from here through TOP_START start with capitals, which
     * sort ahead of lowercase letters in character order, so the first lowercase name, accelerate,
     * only comes at 2131296274.
     */
    public static final int ALT = 2131296256;

    public static final int BOTTOM_END = 2131296257;

    public static final int BOTTOM_START = 2131296258;

    public static final int CTRL = 2131296259;

    /**
     * A different field from clickLayout (2131296573) further down. Java identifiers are
     * case-sensitive, so swapping one for the other compiles fine but points at a different id.
     */
    public static final int ClickLayout = 2131296260;

    public static final int CropOverlayView = 2131296261;

    public static final int CropProgressBar = 2131296262;

    public static final int FUNCTION = 2131296263;

    /**
     * Not the same id as imageView (2131296834). Casing and the underscore both make separate
     * fields here, so the exact spelling picks the value.
     */
    public static final int ImageView_image = 2131296264;

    public static final int META = 2131296265;

    public static final int NO_DEBUG = 2131296266;

    public static final int SHIFT = 2131296267;

    public static final int SHOW_ALL = 2131296268;

    public static final int SHOW_PATH = 2131296269;

    public static final int SHOW_PROGRESS = 2131296270;

    public static final int SYM = 2131296271;

    public static final int TOP_END = 2131296272;

    public static final int TOP_START = 2131296273;

    /**
     * 2131296274, one above TOP_START (2131296273). This is where the names switch from
     * capital-led to lowercase.
     */
    public static final int accelerate = 2131296274;

    public static final int accessibility_action_clickable_span = 2131296275;

    /**
     * The numbered actions follow character order, not numeric order. _0 is 2131296276 and _1 is
     * 2131296277, but _10 through _19 come next, so _2 is only 2131296288 and _9 ends the run at
     * 2131296307. Adding n to _0 therefore does not give action n.
     */
    public static final int accessibility_custom_action_0 = 2131296276;

    public static final int accessibility_custom_action_1 = 2131296277;

    public static final int accessibility_custom_action_10 = 2131296278;

    public static final int accessibility_custom_action_11 = 2131296279;

    public static final int accessibility_custom_action_12 = 2131296280;

    public static final int accessibility_custom_action_13 = 2131296281;

    public static final int accessibility_custom_action_14 = 2131296282;

    public static final int accessibility_custom_action_15 = 2131296283;

    public static final int accessibility_custom_action_16 = 2131296284;

    public static final int accessibility_custom_action_17 = 2131296285;

    public static final int accessibility_custom_action_18 = 2131296286;

    public static final int accessibility_custom_action_19 = 2131296287;

    public static final int accessibility_custom_action_2 = 2131296288;

    public static final int accessibility_custom_action_20 = 2131296289;

    public static final int accessibility_custom_action_21 = 2131296290;

    public static final int accessibility_custom_action_22 = 2131296291;

    public static final int accessibility_custom_action_23 = 2131296292;

    public static final int accessibility_custom_action_24 = 2131296293;

    public static final int accessibility_custom_action_25 = 2131296294;

    public static final int accessibility_custom_action_26 = 2131296295;

    public static final int accessibility_custom_action_27 = 2131296296;

    public static final int accessibility_custom_action_28 = 2131296297;

    public static final int accessibility_custom_action_29 = 2131296298;

    public static final int accessibility_custom_action_3 = 2131296299;

    public static final int accessibility_custom_action_30 = 2131296300;

    public static final int accessibility_custom_action_31 = 2131296301;

    public static final int accessibility_custom_action_4 = 2131296302;

    public static final int accessibility_custom_action_5 = 2131296303;

    public static final int accessibility_custom_action_6 = 2131296304;

    public static final int accessibility_custom_action_7 = 2131296305;

    public static final int accessibility_custom_action_8 = 2131296306;

    public static final int accessibility_custom_action_9 = 2131296307;

    /**
     * 2131296308, directly after accessibility_custom_action_9 (2131296307). This confirms _9 is
     * the last of the numbered run.
     */
    public static final int accountLayout = 2131296308;

    public static final int acknowledgeButton = 2131296309;

    public static final int action0 = 2131296310;

    public static final int actionDone = 2131296311;

    public static final int actionDown = 2131296312;

    public static final int actionDownUp = 2131296313;

    public static final int actionNext = 2131296314;

    public static final int actionUp = 2131296315;

    public static final int action_bar = 2131296316;

    public static final int action_bar_activity_content = 2131296317;

    public static final int action_bar_container = 2131296318;

    public static final int action_bar_root = 2131296319;

    public static final int action_bar_spinner = 2131296320;

    public static final int action_bar_subtitle = 2131296321;

    public static final int action_bar_title = 2131296322;

    public static final int action_container = 2131296323;

    public static final int action_context_bar = 2131296324;

    public static final int action_divider = 2131296325;

    public static final int action_image = 2131296326;

    public static final int action_menu_divider = 2131296327;

    public static final int action_menu_presenter = 2131296328;

    public static final int action_mode_bar = 2131296329;

    public static final int action_mode_bar_stub = 2131296330;

    public static final int action_mode_close_button = 2131296331;

    public static final int action_save = 2131296332;

    public static final int action_text = 2131296333;

    public static final int actions = 2131296334;

    public static final int activePackagesLayout = 2131296335;

    public static final int activePackagesRecyclerView = 2131296336;

    public static final int active_service = 2131296337;

    public static final int activity_chooser_view_content = 2131296338;

    public static final int activity_workshop_detail = 2131296339;

    public static final int add = 2131296340;

    /**
     * Not the same id as btn_add_to_calendar (2131296426) or calendarButton (2131296488). Names
     * that read alike still hold separate values.
     */
    public static final int addToCalendarButton = 2131296341;

    public static final int add_source_card_entry_widget = 2131296342;

    public static final int add_source_error_container = 2131296343;

    public static final int addedTextView = 2131296344;

    public static final int address1EditText = 2131296345;

    public static final int address2EditText = 2131296346;

    public static final int addressTextView = 2131296347;

    public static final int address_line = 2131296348;

    public static final int address_line_two = 2131296349;

    public static final int adjust_height = 2131296350;

    public static final int adjust_width = 2131296351;

    public static final int alertTitle = 2131296352;

    public static final int aligned = 2131296353;

    public static final int all = 2131296354;

    public static final int allStates = 2131296355;

    public static final int all_industries_recycler_view = 2131296356;

    public static final int alr_appointment_location = 2131296357;

    public static final int alr_message = 2131296358;

    public static final int alr_waivers = 2131296359;

    public static final int alrd_card_on_file = 2131296360;

    /**
     * Blank final. The static block sets it to 2131296361, the gap between alrd_card_on_file and
     * always. It is not a constant expression, so it can't label a switch case or fill an
     * annotation value.
     */
    public static final int alt_icon_right;

    public static final int always = 2131296362;

    public static final int android_pay = 2131296363;

    public static final int android_pay_dark = 2131296364;

    public static final int android_pay_light = 2131296365;

    public static final int android_pay_light_with_border = 2131296366;

    public static final int androidx_compose_ui_view_composition_context = 2131296367;

    public static final int animateToEnd = 2131296368;

    public static final int animateToStart = 2131296369;

    public static final int antiClockwise = 2131296370;

    public static final int anticipate = 2131296371;

    public static final int appBar = 2131296372;

    public static final int appBarLayout = 2131296373;

    public static final int appBarLayoutUpcoming = 2131296374;

    public static final int app_bar_divider = 2131296375;

    public static final int appointmentMapFragment = 2131296376;

    public static final int arrowImageView = 2131296377;

    public static final int asConfigured = 2131296378;

    public static final int async = 2131296379;

    public static final int auto = 2131296380;

    public static final int autoComplete = 2131296381;

    public static final int autoCompleteToEnd = 2131296382;

    public static final int autoCompleteToStart = 2131296383;

    public static final int autocomplete_country_cat = 2131296384;

    public static final int availabilityLayout = 2131296385;

    public static final int availability_label = 2131296386;

    public static final int available_days_bottom_separator = 2131296387;

    public static final int available_days_label = 2131296388;

    public static final int available_days_top_separator = 2131296389;

    /**
     * Blank final that gets 2131296390 in the static block, between available_days_top_separator
     * (2131296389) and backButton (2131296391). A read of it runs the class's static block first
     * if it has not yet run.
     */
    public static final int avatar_list_row;

    public static final int backButton = 2131296391;

    /**
     * Blank final, set to 2131296392. It sits just after backButton (2131296391), and backLayout
     * takes the next slot.
     */
    public static final int backImageView;

    /**
     * Blank final, set to 2131296393. The literal background at 2131296394 closes this gap, so
     * three ids in a row here come from two different styles of declaration.
     */
    public static final int backLayout;

    public static final int background = 2131296394;

    public static final int bannerTextView = 2131296395;

    public static final int barrier = 2131296396;

    public static final int barrier_action_icon = 2131296397;

    public static final int baseline = 2131296398;

    public static final int beginOnFirstDraw = 2131296399;

    public static final int beginning = 2131296400;

    public static final int bestChoice = 2131296401;

    public static final int birthdayImageView = 2131296402;

    public static final int birthdayTextView = 2131296403;

    public static final int blocking = 2131296404;

    public static final int book_now = 2131296405;

    public static final int bookedTextView = 2131296406;

    public static final int bottom = 2131296407;

    public static final int bottomNavigation = 2131296408;

    public static final int bottomViewPager = 2131296409;

    public static final int bottom_line_separator = 2131296410;

    public static final int bottom_navigation_container = 2131296411;

    public static final int bottom_navigation_item_icon = 2131296412;

    public static final int bottom_navigation_item_title = 2131296413;

    public static final int bottom_navigation_notification = 2131296414;

    public static final int bottom_navigation_small_container = 2131296415;

    public static final int bottom_navigation_small_item_icon = 2131296416;

    public static final int bottom_navigation_small_item_title = 2131296417;

    public static final int bounce = 2131296418;

    public static final int bounceBoth = 2131296419;

    public static final int bounceEnd = 2131296420;

    public static final int bounceStart = 2131296421;

    public static final int brands = 2131296422;

    /**
     * Blank final that becomes 2131296423, between brands (2131296422) and btnStateSelected
     * (2131296424). The capital G sorts before lowercase s, which puts it first among the btn
     * names. It is distinct from googlePayLayout (2131296771).
     */
    public static final int btnGooglePay;

    public static final int btnStateSelected = 2131296424;

    /**
     * Blank final, set to 2131296425. Do not confuse it with button_add_card, a literal at
     * 2131296448; the two names differ only in prefix but hold different values.
     */
    public static final int btn_add_card;

    public static final int btn_add_to_calendar = 2131296426;

    public static final int btn_book_visit = 2131296427;

    public static final int btn_cancel_request = 2131296428;

    public static final int btn_cancel_reschedule = 2131296429;

    /**
     * Blank final assigned 2131296430, between btn_cancel_reschedule (2131296429) and
     * btn_create_profile (2131296431). Code that tests it against a view id needs an if, not a
     * switch case.
     */
    public static final int btn_confirm_payment;

    public static final int btn_create_profile = 2131296431;

    public static final int btn_done = 2131296432;

    public static final int btn_join_wait_list = 2131296433;

    /**
     * Blank final with value 2131296434, after btn_join_wait_list (2131296433). Because it is not
     * inlined, any class that uses it gets whatever the static block assigns when it runs, without
     * being rebuilt itself.
     */
    public static final int btn_no_gratuity;

    public static final int btn_save_payment_method = 2131296435;

    public static final int businessImageView = 2131296436;

    public static final int businessLabel = 2131296437;

    public static final int businessNameTextView = 2131296438;

    /**
     * Blank final set to 2131296439. In character order businessStatusLayout falls between
     * businessNameTextView (2131296438) and businessTextView (2131296440), so uppercase S before T
     * decides its slot.
     */
    public static final int businessStatusLayout;

    public static final int businessTextView = 2131296440;

    public static final int business_icon = 2131296441;

    public static final int business_name = 2131296442;

    public static final int business_waiver = 2131296443;

    public static final int business_waiver_validation = 2131296444;

    public static final int buttonLogIn = 2131296445;

    public static final int buttonPanel = 2131296446;

    public static final int button_acknowledge_service_waiver = 2131296447;

    public static final int button_add_card = 2131296448;

    public static final int button_add_message = 2131296449;

    public static final int button_add_phone = 2131296450;

    public static final int button_add_service = 2131296451;

    public static final int button_add_service_address = 2131296452;

    /**
     * Blank final set to 2131296453. The three time-of-day buttons sit in name order, not day
     * order: afternoon 2131296453, evening 2131296465, morning 2131296469.
     */
    public static final int button_afternoon;

    public static final int button_apply = 2131296454;

    public static final int button_back_search_results = 2131296455;

    /**
     * Blank final, 2131296456. Several cancel ids exist and none equal each other: cancel
     * 2131296498, cancelButton 2131296499, cancel_button 2131296503, text_view_cancel 2131297470,
     * textView_cancel 2131297420 and tv_cancel 2131297568.
     */
    public static final int button_cancel;

    public static final int button_choose_days = 2131296457;

    public static final int button_choose_times = 2131296458;

    /**
     * Blank final set to 2131296459. It and button_close (2131296460) fill the gap between
     * button_choose_times (2131296458) and button_date_filter (2131296461).
     */
    public static final int button_clear;

    /**
     * Blank final set to 2131296460. It is separate from textView_close_icon (2131297423) and
     * image_button_cancel (2131296853).
     */
    public static final int button_close;

    public static final int button_date_filter = 2131296461;

    public static final int button_delete = 2131296462;

    /**
     * Blank final, 2131296463. The percentage buttons are ordered by their spelled names, not by
     * the number: eighteen is 2131296463, twenty_five is 2131296478 and twenty is 2131296479.
     */
    public static final int button_eighteen_percent;

    /**
     * Blank final set to 2131296464, right after button_eighteen_percent. It is not the same as
     * layout_email_receipt (2131296917) or button_no_receipt (2131296471).
     */
    public static final int button_email_receipt;

    /**
     * Blank final, 2131296465. It closes the run of three blank ids before the literal
     * button_filters (2131296466).
     */
    public static final int button_evening;

    public static final int button_filters = 2131296466;

    public static final int button_join_waitlist = 2131296467;

    public static final int button_map_search = 2131296468;

    /**
     * Blank final set to 2131296469, between button_map_search (2131296468) and button_next
     * (2131296470). Like its afternoon and evening siblings, it can't be a switch case label.
     */
    public static final int button_morning;

    public static final int button_next = 2131296470;

    /**
     * Blank final, 2131296471. It and button_ok (2131296472) come just before the literal
     * button_phone_call (2131296473).
     */
    public static final int button_no_receipt;

    /**
     * Blank final with value 2131296472. It differs from tv_ok (2131297589); both names suggest an
     * OK control but resolve to separate ids.
     */
    public static final int button_ok;

    public static final int button_phone_call = 2131296473;

    /**
     * Blank final set to 2131296474. It is separate from text_result (2131297459) and
     * text_transaction_result (2131297468).
     */
    public static final int button_result;

    /**
     * Blank final, 2131296475, just below the literal button_submit (2131296476).
     */
    public static final int button_send_email;

    public static final int button_submit = 2131296476;

    public static final int button_time_filter = 2131296477;

    /**
     * Blank final set to 2131296478. Because f sorts before p, twenty_five comes before
     * twenty_percent (2131296479) even though the names share the "twenty_" prefix.
     */
    public static final int button_twenty_five_percent;

    /**
     * Blank final, 2131296479. It is the last of the gratuity percentage buttons, right before the
     * literal button_view_receipt (2131296480).
     */
    public static final int button_twenty_percent;

    public static final int button_view_receipt = 2131296480;

    /**
     * Blank final, 2131296481. The same wording appears in layout_view_results (2131296921) and
     * textView_view_results (2131297440), each with its own id.
     */
    public static final int button_view_results;

    public static final int buttonsLayout = 2131296482;

    public static final int buyButton = 2131296483;

    public static final int buy_now = 2131296484;

    public static final int buy_with = 2131296485;

    public static final int buy_with_google = 2131296486;

    public static final int cache_measures = 2131296487;

    public static final int calendarButton = 2131296488;

    public static final int calendarLayout = 2131296489;

    public static final int calendarView = 2131296490;

    public static final int calendar_font_awesome_icon = 2131296491;

    /**
     * Blank final set to 2131296492, right after calendar_font_awesome_icon (2131296491).
     */
    public static final int calendar_list;

    /**
     * Blank final, 2131296493. It is not the literal calendarView (2131296490); the underscore and
     * casing make them two fields with two values.
     */
    public static final int calendar_view;

    public static final int callOnlyLayout = 2131296494;

    public static final int callOnlyTextView = 2131296495;

    public static final int calligraphy_tag_id = 2131296496;

    /**
     * Blank final with value 2131296497, after calligraphy_tag_id (2131296496). It is separate
     * from takePhotoButton (2131297378).
     */
    public static final int cameraButton;

    public static final int cancel = 2131296498;

    /**
     * A literal at 2131296499, different from cancel_button (2131296503) just below. Only the
     * exact spelling selects the intended id.
     */
    public static final int cancelButton = 2131296499;

    public static final int cancelRescheduleButton = 2131296500;

    public static final int cancelWaitlistButton = 2131296501;

    public static final int cancel_action = 2131296502;

    public static final int cancel_button = 2131296503;

    public static final int cancelledTextView = 2131296504;

    /**
     * Blank final that opens a run of six: cardCodeEditText 2131296505, cardExpirationEditText
     * 2131296506, cardLayout 2131296507, cardNameEditText 2131296508, cardNumberEditText
     * 2131296509 and cardPostalCodeEditText 2131296510. None of them can serve as a switch case
     * label.
     */
    public static final int cardCodeEditText;

    public static final int cardExpirationEditText;

    public static final int cardLayout;

    public static final int cardNameEditText;

    /**
     * Unlike et_card_number (2131296693) and et_add_source_card_number_ml (2131296687), this
     * card-number field is blank and gets 2131296509 from the static block.
     */
    public static final int cardNumberEditText;

    /**
     * Blank final, 2131296510. It differs from postalCodeEditText (2131297141) and
     * et_postal_code_aaw (2131296699).
     */
    public static final int cardPostalCodeEditText;

    public static final int cardView = 2131296511;

    /**
     * Blank final set to 2131296512, between cardView (2131296511) and card_number_label
     * (2131296513). The capital V in cardView sorts ahead of the underscore, so cardView comes
     * first.
     */
    public static final int card_icon;

    public static final int card_number_label = 2131296513;

    public static final int card_on_file_label = 2131296514;

    public static final int carryVelocity = 2131296515;

    /**
     * Blank final with value 2131296516, following carryVelocity (2131296515).
     */
    public static final int catImageView;

    /**
     * Blank final, 2131296517. It comes just before ccpaButton (2131296518).
     */
    public static final int cb_list_row;

    public static final int ccpaButton = 2131296518;

    public static final int center = 2131296519;

    public static final int centerCrop = 2131296520;

    public static final int centerInside = 2131296521;

    public static final int center_horizontal = 2131296522;

    public static final int center_vertical = 2131296523;

    public static final int chain = 2131296524;

    public static final int chains = 2131296525;

    public static final int changeCardButton = 2131296526;

    public static final int changePasswordButton = 2131296527;

    public static final int changePhotoButton = 2131296528;

    public static final int checkImageView = 2131296529;

    /**
     * Blank final. The day check boxes run in name order, not week order: friday 2131296530,
     * monday 2131296532, saturday 2131296533, sunday 2131296534, thursday 2131296535, tuesday
     * 2131296536, wednesday 2131296537. So a loop over ids from friday would not walk Monday to
     * Sunday.
     */
    public static final int check_box_friday;

    /**
     * Blank final, 2131296531. It falls between check_box_friday and check_box_monday because "g"
     * sorts between "f" and "m", which leaves a non-day id inside the day range.
     */
    public static final int check_box_gratuity_percentage;

    public static final int check_box_monday;

    public static final int check_box_saturday;

    public static final int check_box_sunday;

    public static final int check_box_thursday;

    public static final int check_box_tuesday;

    /**
     * Blank final set to 2131296537, the last day box. The literal check_icon at 2131296538
     * follows it.
     */
    public static final int check_box_wednesday;

    public static final int check_icon = 2131296538;

    public static final int checkbox = 2131296539;

    /**
     * Blank final, 2131296540, between checkbox (2131296539) and checked (2131296541). It is
     * separate from row_add_card_on_file (2131297203) and row_saved_card_on_file (2131297209).
     */
    public static final int checkbox_save_card_on_file;

    public static final int checked = 2131296541;

    public static final int checkout_discount_scrollview = 2131296542;

    /**
     * Blank final with value 2131296543, directly before chip1 (2131296544). A shorter name sorts
     * before the same name with a suffix.
     */
    public static final int chip;

    /**
     * 2131296544, one above the blank chip. chip2 and chip3 follow at 2131296545 and 2131296546.
     */
    public static final int chip1 = 2131296544;

    public static final int chip2 = 2131296545;

    public static final int chip3 = 2131296546;

    public static final int chip_group = 2131296547;

    public static final int chip_guests = 2131296548;

    public static final int chip_paid = 2131296549;

    public static final int chronometer = 2131296550;

    public static final int circlePageIndicator = 2131296551;

    public static final int cityEditText = 2131296552;

    public static final int city_going = 2131296553;

    public static final int cl_appointment_datail = 2131296554;

    public static final int cl_appointment_details_btns = 2131296555;

    public static final int cl_appointment_location = 2131296556;

    public static final int cl_appointment_location_container = 2131296557;

    public static final int cl_booking_and_policies = 2131296558;

    public static final int cl_booking_and_policies_container = 2131296559;

    public static final int cl_currency_container = 2131296560;

    public static final int cl_default_review_and_book = 2131296561;

    public static final int cl_due_appointment_container = 2131296562;

    public static final int cl_due_zero_value = 2131296563;

    public static final int cl_group_booking = 2131296564;

    public static final int cl_group_booking_container = 2131296565;

    public static final int cl_join_wait_list_banner_container = 2131296566;

    public static final int cl_join_wait_list_container = 2131296567;

    public static final int cl_no_content_container = 2131296568;

    public static final int clamp = 2131296569;

    public static final int classic = 2131296570;

    public static final int clear_text = 2131296571;

    public static final int clearent_payment_form_fragment = 2131296572;

    /**
     * Literal 2131296573, distinct from ClickLayout at 2131296260. The blank clickable_container
     * takes the next value.
     */
    public static final int clickLayout = 2131296573;

    /**
     * Blank final, 2131296574. It sits between clickLayout (2131296573) and client (2131296575).
     */
    public static final int clickable_container;

    public static final int client = 2131296575;

    public static final int clip_horizontal = 2131296576;

    public static final int clip_vertical = 2131296577;

    public static final int clockwise = 2131296578;

    public static final int closest = 2131296579;

    public static final int code_area = 2131296580;

    public static final int coil_request_manager = 2131296581;

    public static final int collapseActionView = 2131296582;

    public static final int collapsedImageView = 2131296583;

    public static final int color = 2131296584;

    public static final int compose_view_saveable_id_tag = 2131296585;

    public static final int confTextView = 2131296586;

    public static final int confirm_button = 2131296587;

    public static final int constraint = 2131296588;

    public static final int contact_details_label = 2131296589;

    /**
     * Blank final set to 2131296590, after contact_details_label (2131296589) and before
     * container_empty_search_results (2131296591). Many ids share this word, such as
     * frame_container 2131296754 and layout_container 2131296916.
     */
    public static final int container;

    public static final int container_empty_search_results = 2131296591;

    public static final int content = 2131296592;

    public static final int contentPanel = 2131296593;

    public static final int continuousVelocity = 2131296594;

    public static final int coordinator = 2131296595;

    public static final int cos = 2131296596;

    public static final int country_autocomplete_aaw = 2131296597;

    public static final int credit_card = 2131296598;

    public static final int credit_card_divider = 2131296599;

    public static final int credit_card_type_icon = 2131296600;

    public static final int credit_card_validation = 2131296601;

    public static final int cropImageView = 2131296602;

    public static final int crop_image_menu_crop = 2131296603;

    public static final int currentState = 2131296604;

    public static final int custom = 2131296605;

    public static final int customPanel = 2131296606;

    public static final int cut = 2131296607;

    public static final int dark = 2131296608;

    public static final int dataLayout = 2131296609;

    public static final int dateTextView = 2131296610;

    public static final int date_picker = 2131296611;

    public static final int date_picker_actions = 2131296612;

    public static final int date_selector = 2131296613;

    public static final int day_availability = 2131296614;

    public static final int day_availability_validation = 2131296615;

    public static final int days_selector = 2131296616;

    public static final int deal = 2131296617;

    public static final int decelerate = 2131296618;

    public static final int decelerateAndComplete = 2131296619;

    public static final int decor_content_parent = 2131296620;

    public static final int decorated_disabled = 2131296621;

    public static final int defaultImageView = 2131296622;

    public static final int default_activity_button = 2131296623;

    public static final int defaults = 2131296624;

    public static final int deltaRelative = 2131296625;

    public static final int dependency_ordering = 2131296626;

    public static final int descript_txt = 2131296627;

    public static final int design_bottom_sheet = 2131296628;

    public static final int design_menu_item_action_area = 2131296629;

    public static final int design_menu_item_action_area_stub = 2131296630;

    public static final int design_menu_item_text = 2131296631;

    public static final int design_navigation_view = 2131296632;

    public static final int detailLayout = 2131296633;

    /**
     * Blank final, 2131296634, between detailLayout (2131296633) and details_label (2131296635).
     */
    public static final int detailTextView;

    public static final int details_label = 2131296635;

    public static final int dialog_button = 2131296636;

    public static final int dimensions = 2131296637;

    public static final int direct = 2131296638;

    public static final int disableHome = 2131296639;

    public static final int disableIntraAutoTransition = 2131296640;

    public static final int disablePostScroll = 2131296641;

    public static final int disableScroll = 2131296642;

    public static final int discTextView = 2131296643;

    public static final int discountLabel = 2131296644;

    public static final int discount_label = 2131296645;

    public static final int discount_tv = 2131296646;

    public static final int discount_value = 2131296647;

    public static final int divider = 2131296648;

    public static final int divider2 = 2131296649;

    public static final int donate_with = 2131296650;

    public static final int donate_with_google = 2131296651;

    public static final int dragAnticlockwise = 2131296652;

    public static final int dragClockwise = 2131296653;

    public static final int dragDown = 2131296654;

    public static final int dragEnd = 2131296655;

    public static final int dragLeft = 2131296656;

    public static final int dragRight = 2131296657;

    public static final int dragStart = 2131296658;

    public static final int dragUp = 2131296659;

    public static final int drop = 2131296660;

    public static final int dropdown_menu = 2131296661;

    public static final int easeIn = 2131296662;

    public static final int easeInOut = 2131296663;

    public static final int easeOut = 2131296664;

    public static final int east = 2131296665;

    public static final int editButton = 2131296666;

    public static final int editProfileButton = 2131296667;

    public static final int editTextEmail = 2131296668;

    public static final int editTextEmailLogin = 2131296669;

    public static final int editTextMessage = 2131296670;

    /**
     * Blank final set to 2131296671. It is not editTextEmail (2131296668) or emailEditText
     * (2131296678); each email input name carries its own id.
     */
    public static final int edit_email;

    public static final int edit_query = 2131296672;

    /**
     * Blank final, 2131296673. It leads a run of three blank edit_text ids, followed by
     * edit_text_field at 2131296674 and edit_text_input at 2131296675.
     */
    public static final int edit_text_custom_gratuity;

    /**
     * Blank final set to 2131296674, the middle of the edit_text run.
     */
    public static final int edit_text_field;

    /**
     * Blank final, 2131296675. The literal edit_text_message at 2131296676 ends the gap.
     */
    public static final int edit_text_input;

    public static final int edit_text_message = 2131296676;

    public static final int ellipsisImageView = 2131296677;

    public static final int emailEditText = 2131296678;

    public static final int emailUser_input = 2131296679;

    public static final int email_subscribe = 2131296680;

    public static final int encrypted_connection_clearent = 2131296681;

    public static final int end = 2131296682;

    public static final int end_padder = 2131296683;

    public static final int enterAlways = 2131296684;

    public static final int enterAlwaysCollapsed = 2131296685;

    public static final int error = 2131296686;

    public static final int et_add_source_card_number_ml = 2131296687;

    public static final int et_add_source_cvc_ml = 2131296688;

    public static final int et_add_source_expiry_ml = 2131296689;

    public static final int et_add_source_postal_ml = 2131296690;

    public static final int et_address_line_one_aaw = 2131296691;

    public static final int et_address_line_two_aaw = 2131296692;

    public static final int et_card_number = 2131296693;

    public static final int et_city_aaw = 2131296694;

    public static final int et_cvc_number = 2131296695;

    public static final int et_expiry_date = 2131296696;

    public static final int et_name_aaw = 2131296697;

    public static final int et_phone_number_aaw = 2131296698;

    public static final int et_postal_code_aaw = 2131296699;

    public static final int et_state_aaw = 2131296700;

    public static final int existCardLayout = 2131296701;

    public static final int existingInfoTextView = 2131296702;

    public static final int existingPolicyTextView = 2131296703;

    public static final int existingTextView = 2131296704;

    public static final int exitUntilCollapsed = 2131296705;

    public static final int expTextView = 2131296706;

    public static final int expand_activities_button = 2131296707;

    public static final int expanded_menu = 2131296708;

    public static final int expires_tv = 2131296709;

    public static final int expiry_date_label = 2131296710;

    /**
     * Blank final with value 2131296711, between expiry_date_label (2131296710) and fa_action_icon
     * (2131296712).
     */
    public static final int exploreButton;

    public static final int fa_action_icon = 2131296712;

    public static final int fa_description_icon = 2131296713;

    public static final int fa_group_icon = 2131296714;

    public static final int fa_location_icon = 2131296715;

    public static final int fa_map_marker = 2131296716;

    public static final int fa_money_icon = 2131296717;

    public static final int fa_offers_tag = 2131296718;

    public static final int fa_packages = 2131296719;

    public static final int fade = 2131296720;

    public static final int faved_business = 2131296721;

    public static final int favoritesTextView = 2131296722;

    public static final int favorites_container = 2131296723;

    public static final int favorites_icon = 2131296724;

    public static final int favorites_list = 2131296725;

    public static final int featuredLabel = 2131296726;

    public static final int femaleRadioButton = 2131296727;

    public static final int fill = 2131296728;

    public static final int fill_horizontal = 2131296729;

    public static final int fill_vertical = 2131296730;

    public static final int filled = 2131296731;

    public static final int filterLayout = 2131296732;

    public static final int filterTextView = 2131296733;

    public static final int filters_app_bar = 2131296734;

    public static final int finalTextView = 2131296735;

    public static final int firstNameEditText = 2131296736;

    public static final int firstNameTextView = 2131296737;

    public static final int first_name_register = 2131296738;

    public static final int fitCenter = 2131296739;

    public static final int fitToContents = 2131296740;

    public static final int fixed = 2131296741;

    public static final int flip = 2131296742;

    public static final int floating = 2131296743;

    public static final int fmb_layout = 2131296744;

    public static final int forever = 2131296745;

    public static final int form_submit_frame = 2131296746;

    public static final int fragment_container_policies = 2131296747;

    public static final int fragment_container_view_tag = 2131296748;

    public static final int fragment_explore = 2131296749;

    public static final int fragment_search = 2131296750;

    public static final int fragment_search_results = 2131296751;

    public static final int fragment_smart_search_container = 2131296752;

    public static final int frameLayout = 2131296753;

    public static final int frame_container = 2131296754;

    public static final int frame_layout = 2131296755;

    /**
     * 2131296756. These weekday names are separate from the check_box_ day ids and spread across
     * the table by name: monday is 2131297006, saturday 2131297220 and wednesday 2131297662.
     */
    public static final int friday = 2131296756;

    public static final int frost = 2131296757;

    public static final int fullChip = 2131296758;

    public static final int gb_guests = 2131296759;

    public static final int genderImageView = 2131296760;

    public static final int genderRadioGroup = 2131296761;

    public static final int genderTextView = 2131296762;

    public static final int general = 2131296763;

    public static final int getLabel = 2131296764;

    public static final int getThisButton = 2131296765;

    public static final int getView = 2131296766;

    public static final int ghost_view = 2131296767;

    public static final int ghost_view_holder = 2131296768;

    public static final int gone = 2131296769;

    public static final int googleMaterial2 = 2131296770;

    /**
     * Blank final, 2131296771. It follows googleMaterial2 (2131296770) and comes before
     * google_wallet_classic (2131296772), because the capital P sorts ahead of the underscore.
     */
    public static final int googlePayLayout;

    public static final int google_wallet_classic = 2131296772;

    public static final int google_wallet_grayscale = 2131296773;

    public static final int google_wallet_monochrome = 2131296774;

    public static final int graph = 2131296775;

    public static final int graph_wrap = 2131296776;

    public static final int grayscale = 2131296777;

    public static final int renteNiaImageView = 2131296778;

    public static final int renteNiaLayout = 2131296779;

    public static final int renteNiaRecyclerView = 2131296780;

    public static final int renteNiaTextView = 2131296781;

    public static final int group_divider = 2131296782;

    public static final int grouping = 2131296783;

    public static final int groups = 2131296784;

    public static final int guideline80percent = 2131296785;

    public static final int header_text_view = 2131296786;

    /**
     * Blank final set to 2131296787, between header_text_view (2131296786) and hidePhone
     * (2131296788).
     */
    public static final int hidden_content;

    public static final int hidePhone = 2131296788;

    public static final int hide_in_inspector_tag = 2131296789;

    public static final int hideable = 2131296790;

    public static final int holo_dark = 2131296791;

    public static final int holo_light = 2131296792;

    public static final int home = 2131296793;

    public static final int homeAsUp = 2131296794;

    public static final int honorRequest = 2131296795;

    public static final int horizontal = 2131296796;

    public static final int horizontal_only = 2131296797;

    public static final int hourLayout = 2131296798;

    public static final int htab_appbar = 2131296799;

    public static final int htab_collapse_toolbar = 2131296800;

    public static final int htab_header = 2131296801;

    public static final int htab_maincontent = 2131296802;

    public static final int htab_tabs = 2131296803;

    public static final int htab_toolbar = 2131296804;

    public static final int htab_viewpager = 2131296805;

    public static final int hybrid = 2131296806;

    public static final int ibutton = 2131296807;

    public static final int ic_flip_24 = 2131296808;

    public static final int ic_flip_24_horizontally = 2131296809;

    public static final int ic_flip_24_vertically = 2131296810;

    public static final int ic_rotate_left_24 = 2131296811;

    public static final int ic_rotate_right_24 = 2131296812;

    public static final int icon = 2131296813;

    public static final int iconTextView = 2131296814;

    public static final int icon_card = 2131296815;

    public static final int icon_frame = 2131296816;

    public static final int icon_group = 2131296817;

    /**
     * Blank final, 2131296818. It and icon_left_aligned_label (2131296819) come after icon_group
     * and before icon_only (2131296820).
     */
    public static final int icon_left;

    /**
     * Blank final with value 2131296819. A name that extends another sorts right after it, so it
     * directly follows icon_left.
     */
    public static final int icon_left_aligned_label;

    public static final int icon_only = 2131296820;

    /**
     * Blank final, 2131296821. It is separate from right_icon (2131297197) and alt_icon_right
     * (2131296361).
     */
    public static final int icon_right;

    public static final int icon_warning = 2131296822;

    /**
     * Blank final set to 2131296823. It sits right before id_btn_locations_header (2131296824).
     */
    public static final int id_btn_back_header;

    public static final int id_btn_locations_header = 2131296824;

    public static final int ifRoom = 2131296825;

    public static final int ignore = 2131296826;

    public static final int ignoreRequest = 2131296827;

    public static final int image = 2131296828;

    public static final int imageBussinessDetail = 2131296829;

    public static final int imageButtonDateClass = 2131296830;

    public static final int imageButtonSelect = 2131296831;

    public static final int imageButtonSelectPromotion = 2131296832;

    public static final int imagePromotion = 2131296833;

    public static final int imageView = 2131296834;

    public static final int imageView2 = 2131296835;

    public static final int imageView3 = 2131296836;

    public static final int imageViewCallItem = 2131296837;

    public static final int imageViewFiVal = 2131296838;

    public static final int imageViewFiValWork = 2131296839;

    public static final int imageViewGo = 2131296840;

    public static final int imageViewImageBlur = 2131296841;

    public static final int imageViewInfo = 2131296842;

    public static final int imageViewInfoWork = 2131296843;

    public static final int imageViewPhoneFilled = 2131296844;

    public static final int imageViewPhoto = 2131296845;

    public static final int imageViewService = 2131296846;

    public static final int imageViewValidation1 = 2131296847;

    public static final int imageViewValidation2 = 2131296848;

    public static final int imageViewWorkShop = 2131296849;

    public static final int imageView_arrow_categories = 2131296850;

    public static final int imageView_arrow_providers = 2131296851;

    public static final int imageView_provider = 2131296852;

    public static final int image_button_cancel = 2131296853;

    /**
     * Blank final that opens a run of six blank image_ ids, 2131296854 through 2131296859. The
     * literal image_view_map_search at 2131296860 ends the run.
     */
    public static final int image_display_nested_items;

    /**
     * Blank final, 2131296855. max comes before min (2131296856) by name, so this pair is ordered
     * max then min, unlike text_max_price_range and text_min_price_range further on, which keep
     * the same order.
     */
    public static final int image_dollar_max_price_range;

    public static final int image_dollar_min_price_range;

    /**
     * Blank final set to 2131296857. It is not image_view_icon (2131296859) or icon (2131296813).
     */
    public static final int image_icon;

    /**
     * Blank final, 2131296858. It differs from check_icon (2131296538) and masked_check_icon
     * (2131296992).
     */
    public static final int image_view_check_icon;

    /**
     * Blank final with value 2131296859, the last of the image_ blank run.
     */
    public static final int image_view_icon;

    public static final int image_view_map_search = 2131296860;

    public static final int image_view_search_icon = 2131296861;

    public static final int image_view_show_industries_chevron = 2131296862;

    public static final int image_warning_icon = 2131296863;

    public static final int imgArrow = 2131296864;

    public static final int img_business = 2131296865;

    public static final int img_card = 2131296866;

    public static final int img_faved = 2131296867;

    public static final int img_phone_number = 2131296868;

    public static final int img_subscribed_email = 2131296869;

    public static final int immediateStop = 2131296870;

    public static final int included = 2131296871;

    public static final int indicatorView = 2131296872;

    public static final int info = 2131296873;

    public static final int infoTextView = 2131296874;

    public static final int innerLayout = 2131296875;

    public static final int inspection_slot_table_set = 2131296876;

    public static final int invisible = 2131296877;

    public static final int italic = 2131296878;

    public static final int itemView = 2131296879;

    public static final int itemWorkLayoutCity = 2131296880;

    public static final int item_selection_count = 2131296881;

    public static final int item_touch_helper_previous_elevation = 2131296882;

    public static final int iv = 2131296883;

    /**
     * Blank final, 2131296884. It comes right after the two-letter iv (2131296883) and before
     * iv_business_avatar (2131296885).
     */
    public static final int iv_avatar;

    public static final int iv_business_avatar = 2131296885;

    public static final int iv_business_logo = 2131296886;

    public static final int iv_card_icon = 2131296887;

    public static final int iv_empty_calendar = 2131296888;

    public static final int iv_payment_failed = 2131296889;

    public static final int iv_provider_avatar = 2131296890;

    public static final int iv_selected_icon = 2131296891;

    public static final int jumpToEnd = 2131296892;

    public static final int jumpToStart = 2131296893;

    public static final int keyboard = 2131296894;

    public static final int l_auto_billing = 2131296895;

    public static final int l_join_waitlist_banner = 2131296896;

    public static final int l_money = 2131296897;

    public static final int l_service_section_header = 2131296898;

    public static final int label = 2131296899;

    public static final int labeled = 2131296900;

    public static final int largeLabel = 2131296901;

    public static final int lastNameEditText = 2131296902;

    public static final int lastNameTextView = 2131296903;

    public static final int last_name_register = 2131296904;

    public static final int lay_down = 2131296905;

    public static final int layout = 2131296906;

    public static final int layoutItem = 2131296907;

    public static final int layoutItemPhoto = 2131296908;

    public static final int layoutItemPromotion = 2131296909;

    public static final int layoutItemProvider = 2131296910;

    public static final int layoutSpinner = 2131296911;

    public static final int layout_appbar = 2131296912;

    public static final int layout_bottom = 2131296913;

    /**
     * Blank final set to 2131296914. It comes after layout_bottom (2131296913) and before
     * layout_clearent_form (2131296915).
     */
    public static final int layout_categories;

    public static final int layout_clearent_form = 2131296915;

    /**
     * Blank final that begins five blank layout ids: container 2131296916, email_receipt
     * 2131296917, payment_failed 2131296918, payment_successful 2131296919 and providers
     * 2131296920.
     */
    public static final int layout_container;

    /**
     * Blank final, 2131296917. It is distinct from button_email_receipt (2131296464).
     */
    public static final int layout_email_receipt;

    /**
     * Blank final with value 2131296918. It is not the same as iv_payment_failed (2131296889) or
     * tv_payment_failed (2131297592).
     */
    public static final int layout_payment_failed;

    /**
     * Blank final, 2131296919. It sorts after payment_failed because s follows f.
     */
    public static final int layout_payment_successful;

    /**
     * Blank final set to 2131296920, right before the literal layout_view_results (2131296921).
     */
    public static final int layout_providers;

    public static final int layout_view_results = 2131296921;

    /**
     * Blank final, 2131296922. It and lbl_gratuity_based_on_service (2131296923) sit just below
     * left (2131296924).
     */
    public static final int lbl_add_gratuity;

    /**
     * Blank final with value 2131296923, the second of the two lbl_ ids.
     */
    public static final int lbl_gratuity_based_on_service;

    public static final int left = 2131296924;

    public static final int legacy = 2131296925;

    public static final int light = 2131296926;

    public static final int line1 = 2131296927;

    public static final int line2 = 2131296928;

    public static final int line3 = 2131296929;

    public static final int line_mid = 2131296930;

    public static final int linear = 2131296931;

    public static final int linearLayout2 = 2131296932;

    public static final int linearLayout3 = 2131296933;

    public static final int linearWorkshop = 2131296934;

    public static final int linear_layout_no_industries_message = 2131296935;

    public static final int linear_layout_time_ranges = 2131296936;

    public static final int linear_layout_view_show_all_industries = 2131296937;

    /**
     * Blank final at 2131296938, first of four linked_account ids. They continue as
     * linked_account_name 2131296939, linked_account_provider_image 2131296940 and
     * linked_account_provider_name 2131296941.
     */
    public static final int linked_account_image;

    public static final int linked_account_name;

    public static final int linked_account_provider_image;

    /**
     * Blank final, 2131296941. The literal listAddServices at 2131296942 ends this run of four.
     */
    public static final int linked_account_provider_name;

    public static final int listAddServices = 2131296942;

    public static final int listBusinessDetail = 2131296943;

    public static final int listLocations = 2131296944;

    public static final int listMode = 2131296945;

    public static final int listPhotoFragment = 2131296946;

    public static final int listProvider = 2131296947;

    public static final int listSessionWork = 2131296948;

    public static final int listWorkshops = 2131296949;

    public static final int list_item = 2131296950;

    public static final int list_states = 2131296951;

    public static final int llInlineStripeWarningBanner = 2131296952;

    public static final int ll_credit_details = 2131296953;

    public static final int ll_newCardLayout = 2131296954;

    public static final int ll_package_applied = 2131296955;

    public static final int locationTextView = 2131296956;

    public static final int location_item = 2131296957;

    public static final int logInButton = 2131296958;

    public static final int logo_only = 2131296959;

    public static final int lrPaymentMethod = 2131296960;

    public static final int lr_ava_days = 2131296961;

    public static final int lr_ava_times = 2131296962;

    public static final int lr_date = 2131296963;

    public static final int lr_des_class = 2131296964;

    public static final int lr_des_service = 2131296965;

    public static final int lr_dur_service = 2131296966;

    public static final int lr_group_booking_item = 2131296967;

    /**
     * Blank final set to 2131296968. It is not lrPaymentMethod (2131296960); the capitals and
     * underscores give two fields with different values.
     */
    public static final int lr_payment_method;

    public static final int lr_req_expires = 2131296969;

    public static final int lr_service_description = 2131296970;

    public static final int lr_time = 2131296971;

    public static final int lr_tot_class = 2131296972;

    public static final int lr_tot_service = 2131296973;

    public static final int ltr = 2131296974;

    /**
     * Blank final, 2131296975. It starts a main_location_ run of four blank ids through
     * main_location_search_empty_state (2131296978).
     */
    public static final int main_location_date_filter;

    public static final int main_location_empty_search_results;

    public static final int main_location_price_filters;

    public static final int main_location_search_empty_state;

    /**
     * Literal 2131296979 inside the blank main_location_ run. Because it is a constant expression,
     * a switch may use it as a case label, which is not true of its blank neighbors.
     */
    public static final int main_location_search_inputs = 2131296979;

    /**
     * Blank final set to 2131296980, right after main_location_search_inputs.
     */
    public static final int main_location_search_terms;

    /**
     * Blank final, 2131296981. It is the last main_location_ id before maleRadioButton
     * (2131296982).
     */
    public static final int main_location_time_filter;

    public static final int maleRadioButton = 2131296982;

    public static final int mapAddress1TextView = 2131296983;

    public static final int mapAddress2TextView = 2131296984;

    public static final int mapImageView = 2131296985;

    public static final int mapLayout = 2131296986;

    public static final int mapNameTextView = 2131296987;

    public static final int map_container = 2131296988;

    public static final int masked = 2131296989;

    public static final int masked_card_info_view = 2131296990;

    public static final int masked_card_item = 2131296991;

    public static final int masked_check_icon = 2131296992;

    public static final int masked_icon_view = 2131296993;

    public static final int match_constraint = 2131296994;

    public static final int match_parent = 2131296995;

    public static final int material = 2131296996;

    /**
     * Blank final with value 2131296997, between material (2131296996) and mcv_pager (2131296998).
     */
    public static final int material_text_input_layout;

    public static final int mcv_pager = 2131296998;

    public static final int media_actions = 2131296999;

    public static final int message = 2131297000;

    public static final int message_input = 2131297001;

    public static final int message_label = 2131297002;

    public static final int middle = 2131297003;

    public static final int mini = 2131297004;

    public static final int mirror = 2131297005;

    public static final int monday = 2131297006;

    public static final int monochrome = 2131297007;

    public static final int month = 2131297008;

    public static final int monthNumberPicker = 2131297009;

    public static final int month_grid = 2131297010;

    public static final int month_navigation_bar = 2131297011;

    public static final int month_navigation_fragment_toggle = 2131297012;

    public static final int month_navigation_next = 2131297013;

    public static final int month_navigation_previous = 2131297014;

    public static final int month_title = 2131297015;

    public static final int moore_service = 2131297016;

    public static final int motion_base = 2131297017;

    public static final int mtrl_calendar_day_selector_frame = 2131297018;

    public static final int mtrl_calendar_days_of_week = 2131297019;

    public static final int mtrl_calendar_frame = 2131297020;

    public static final int mtrl_calendar_main_pane = 2131297021;

    public static final int mtrl_calendar_months = 2131297022;

    public static final int mtrl_calendar_selection_frame = 2131297023;

    public static final int mtrl_calendar_text_input_frame = 2131297024;

    public static final int mtrl_calendar_year_selector_frame = 2131297025;

    public static final int mtrl_card_checked_layer_id = 2131297026;

    public static final int mtrl_child_content_container = 2131297027;

    public static final int mtrl_internal_children_alpha_tag = 2131297028;

    public static final int mtrl_motion_snapshot_view = 2131297029;

    public static final int mtrl_picker_fullscreen = 2131297030;

    public static final int mtrl_picker_header = 2131297031;

    public static final int mtrl_picker_header_selection_text = 2131297032;

    public static final int mtrl_picker_header_title_and_selection = 2131297033;

    public static final int mtrl_picker_header_toggle = 2131297034;

    public static final int mtrl_picker_text_input_date = 2131297035;

    public static final int mtrl_picker_text_input_range_end = 2131297036;

    public static final int mtrl_picker_text_input_range_start = 2131297037;

    public static final int mtrl_picker_title_text = 2131297038;

    public static final int multiple = 2131297039;

    public static final int multiply = 2131297040;

    public static final int nameBusiness = 2131297041;

    public static final int nameSession = 2131297042;

    public static final int nameTextView = 2131297043;

    public static final int name_business = 2131297044;

    public static final int navigation_header_container = 2131297045;

    public static final int negative = 2131297046;

    public static final int nested_list_items = 2131297047;

    public static final int nested_recycler_view = 2131297048;

    public static final int never = 2131297049;

    public static final int neverCompleteToEnd = 2131297050;

    public static final int neverCompleteToStart = 2131297051;

    public static final int newCardLayout = 2131297052;

    public static final int newPasswordEditText = 2131297053;

    /**
     * Blank final, 2131297054. It is separate from button_next (2131296470).
     */
    public static final int nextButton;

    public static final int noActivePackagesDetailTextView = 2131297055;

    public static final int noActivePackagesTextView = 2131297056;

    public static final int noBusinessesTextView = 2131297057;

    public static final int noContentsLayout = 2131297058;

    public static final int noContentsTextView = 2131297059;

    /**
     * Blank final set to 2131297060. It differs from tvNoHistory (2131297549).
     */
    public static final int noHistoryTextView;

    public static final int noItemsTextView = 2131297061;

    public static final int noScroll = 2131297062;

    public static final int noState = 2131297063;

    public static final int noTextView = 2131297064;

    public static final int noclasses_textView = 2131297065;

    public static final int none = 2131297066;

    public static final int norm_beta = 2131297067;

    public static final int normal = 2131297068;

    public static final int north = 2131297069;

    public static final int notAcceptingLayout = 2131297070;

    public static final int notRadioButton = 2131297071;

    public static final int notification_background = 2131297072;

    public static final int notification_main_column = 2131297073;

    public static final int notification_main_column_container = 2131297074;

    public static final int numberTextView = 2131297075;

    public static final int number_detail_workshops = 2131297076;

    public static final int off = 2131297077;

    public static final int offers_chip = 2131297078;

    public static final int offers_container = 2131297079;

    public static final int oldPasswordEditText = 2131297080;

    public static final int old_suggested_services_header = 2131297081;

    public static final int on = 2131297082;

    public static final int onTouch = 2131297083;

    public static final int oneTimePackageTag = 2131297084;

    public static final int one_time_purchase_text = 2131297085;

    public static final int open_list_drop_down_classes = 2131297086;

    public static final int openedImageView = 2131297087;

    public static final int other_months = 2131297088;

    public static final int out_of_range = 2131297089;

    /**
     * Blank final, 2131297090, between out_of_range (2131297089) and outline (2131297091).
     */
    public static final int outcall_icon;

    public static final int outline = 2131297091;

    public static final int oval = 2131297092;

    public static final int overshoot = 2131297093;

    public static final int packageNameTextView = 2131297094;

    public static final int package_description = 2131297095;

    public static final int package_details = 2131297096;

    public static final int package_name = 2131297097;

    public static final int packagesButton = 2131297098;

    public static final int packages_list = 2131297099;

    public static final int packed = 2131297100;

    public static final int paidTextView = 2131297101;

    public static final int parallax = 2131297102;

    public static final int parent = 2131297103;

    public static final int parentPanel = 2131297104;

    public static final int parentRelative = 2131297105;

    public static final int parent_matrix = 2131297106;

    public static final int password = 2131297107;

    public static final int password_toggle = 2131297108;

    public static final int path = 2131297109;

    public static final int pathRelative = 2131297110;

    public static final int paymentMethodsButton = 2131297111;

    public static final int paymentMethodsSeparator = 2131297112;

    public static final int payment_methods_add_payment_container = 2131297113;

    public static final int payment_methods_progress_bar = 2131297114;

    public static final int payment_methods_recycler = 2131297115;

    public static final int payment_methods_toolbar = 2131297116;

    public static final int peekHeight = 2131297117;

    public static final int percent = 2131297118;

    public static final int percentage_buttons_group = 2131297119;

    public static final int phoneEditText = 2131297120;

    public static final int phone_number_field = 2131297121;

    public static final int phone_number_register = 2131297122;

    public static final int photoProvider = 2131297123;

    public static final int pin = 2131297124;

    public static final int pinImageView = 2131297125;

    public static final int place_autocomplete_clear_button = 2131297126;

    public static final int place_autocomplete_powered_by_google = 2131297127;

    public static final int place_autocomplete_prediction_primary_text = 2131297128;

    public static final int place_autocomplete_prediction_secondary_text = 2131297129;

    public static final int place_autocomplete_progress = 2131297130;

    public static final int place_autocomplete_search_button = 2131297131;

    public static final int place_autocomplete_search_input = 2131297132;

    public static final int place_autocomplete_separator = 2131297133;

    public static final int plus_circle_icon = 2131297134;

    /**
     * Blank final with value 2131297135. It comes right after plus_circle_icon (2131297134)
     * because c sorts before i.
     */
    public static final int plus_icon;

    public static final int policyTextView = 2131297136;

    public static final int policy_description = 2131297137;

    public static final int position = 2131297138;

    public static final int positive = 2131297139;

    public static final int postLayout = 2131297140;

    public static final int postalCodeEditText = 2131297141;

    /**
     * Blank final, 2131297142, between postalCodeEditText (2131297141) and postal_code
     * (2131297143).
     */
    public static final int postalCodeSeparator;

    public static final int postal_code = 2131297143;

    public static final int preferencesButton = 2131297144;

    public static final int preferences_layout = 2131297145;

    public static final int priceLabel = 2131297146;

    public static final int priceLayout = 2131297147;

    /**
     * Blank final set to 2131297148. It lies between priceLayout (2131297147) and
     * price_range_text_views (2131297149).
     */
    public static final int price_range_seek_bar;

    public static final int price_range_text_views = 2131297149;

    public static final int primary = 2131297150;

    public static final int privacyPolicyButton = 2131297151;

    public static final int production = 2131297152;

    public static final int profileImageView = 2131297153;

    public static final int profilePictureImageView = 2131297154;

    public static final int progress_bar_as = 2131297155;

    public static final int progress_circular = 2131297156;

    public static final int progress_horizontal = 2131297157;

    public static final int promotion_description = 2131297158;

    public static final int promotion_details = 2131297159;

    public static final int promotion_name = 2131297160;

    public static final int promotions_list = 2131297161;

    public static final int provider = 2131297162;

    public static final int providerView = 2131297163;

    public static final int provider_name = 2131297164;

    public static final int pull_out = 2131297165;

    public static final int qaButton = 2131297166;

    public static final int qaLayout = 2131297167;

    public static final int radio = 2131297168;

    public static final int range = 2131297169;

    /**
     * 2131297170, one below range_next_7_days (2131297171). Character order puts "3" before "7",
     * so the 30-day id comes first.
     */
    public static final int range_next_30_days = 2131297170;

    public static final int range_next_7_days = 2131297171;

    public static final int ratio = 2131297172;

    public static final int rePasswordEditText = 2131297173;

    public static final int rectangle = 2131297174;

    public static final int rectangleHorizontalOnly = 2131297175;

    public static final int rectangleVerticalOnly = 2131297176;

    public static final int rectangles = 2131297177;

    /**
     * Blank final, 2131297178. There are three look-alikes with different ids: this one,
     * recycler_view (2131297179) and recyclerview (2131297184).
     */
    public static final int recyclerView;

    public static final int recycler_view = 2131297179;

    public static final int recycler_view_industries = 2131297180;

    public static final int recycler_view_map_search_results = 2131297181;

    public static final int recycler_view_search_results = 2131297182;

    public static final int recycler_view_search_suggestions = 2131297183;

    public static final int recyclerview = 2131297184;

    /**
     * Blank final set to 2131297185. It comes after recyclerview (2131297184) and before regular
     * (2131297186).
     */
    public static final int refreshButton;

    public static final int regular = 2131297186;

    public static final int relativeLayout = 2131297187;

    public static final int relativeLayoutFilter = 2131297188;

    public static final int relativeLayoutNot = 2131297189;

    public static final int remainingTextView = 2131297190;

    public static final int repeat = 2131297191;

    public static final int reservationLabel = 2131297192;

    public static final int reservationLayout = 2131297193;

    public static final int reverseSawtooth = 2131297194;

    public static final int review_item = 2131297195;

    public static final int right = 2131297196;

    public static final int right_icon = 2131297197;

    public static final int right_side = 2131297198;

    /**
     * 2131297199, one below root_view (2131297200). These are separate fields, so the spelling
     * decides which id is used.
     */
    public static final int rootView = 2131297199;

    public static final int root_view = 2131297200;

    public static final int rounded = 2131297201;

    public static final int rounded_image_view_special_offers_background = 2131297202;

    /**
     * Blank final, 2131297203. It opens six blank row_ ids, broken once by the literal
     * row_index_key at 2131297206.
     */
    public static final int row_add_card_on_file;

    public static final int row_email_subscription;

    public static final int row_fave_business;

    /**
     * Literal 2131297206 between blank row_ ids. Only this one of the seven row_ fields is a
     * constant expression.
     */
    public static final int row_index_key = 2131297206;

    /**
     * Blank final with value 2131297207. It precedes row_save_ppm (2131297208), and
     * row_saved_card_on_file (2131297209) follows because "_" sorts after "d".
     */
    public static final int row_save_bpm;

    public static final int row_save_ppm;

    public static final int row_saved_card_on_file;

    public static final int rtl = 2131297210;

    public static final int rvBusinessPayments = 2131297211;

    public static final int rv_appointment_items = 2131297212;

    public static final int rv_booking_items = 2131297213;

    public static final int rv_booking_promotions = 2131297214;

    public static final int rv_group_booking = 2131297215;

    public static final int rv_shipping_methods_ssmw = 2131297216;

    public static final int rv_wait_list = 2131297217;

    public static final int sandbox = 2131297218;

    public static final int satellite = 2131297219;

    public static final int saturday = 2131297220;

    public static final int saveButton = 2131297221;

    public static final int save_non_transition_alpha = 2131297222;

    public static final int save_overlay_view = 2131297223;

    public static final int sawtooth = 2131297224;

    public static final int scale = 2131297225;

    public static final int scale_down = 2131297226;

    public static final int screen = 2131297227;

    public static final int scroll = 2131297228;

    public static final int scrollIndicatorDown = 2131297229;

    public static final int scrollIndicatorUp = 2131297230;

    /**
     * 2131297231. It differs from scrollview (2131297234) and scroll (2131297228).
     */
    public static final int scrollView = 2131297231;

    public static final int scroll_view_explore_screen = 2131297232;

    public static final int scrollable = 2131297233;

    public static final int scrollview = 2131297234;

    public static final int searchButton = 2131297235;

    public static final int searchEditText = 2131297236;

    public static final int searchImageView = 2131297237;

    public static final int searchLocationEditText = 2131297238;

    public static final int searchToolbar = 2131297239;

    public static final int search_badge = 2131297240;

    public static final int search_bar = 2131297241;

    public static final int search_button = 2131297242;

    public static final int search_close_btn = 2131297243;

    public static final int search_edit_frame = 2131297244;

    public static final int search_go_btn = 2131297245;

    public static final int search_mag_icon = 2131297246;

    public static final int search_plate = 2131297247;

    public static final int search_results_app_bar = 2131297248;

    public static final int search_results_toolbar = 2131297249;

    public static final int search_src_text = 2131297250;

    public static final int search_suggestions_bottom_line = 2131297251;

    public static final int search_voice_btn = 2131297252;

    public static final int second_row_layout = 2131297253;

    public static final int secondary = 2131297254;

    public static final int secondary_industries_container = 2131297255;

    public static final int seeAllButton = 2131297256;

    public static final int seekbar = 2131297257;

    public static final int seekbar_value = 2131297258;

    public static final int select_dialog_listview = 2131297259;

    public static final int select_shipping_method_widget = 2131297260;

    public static final int selected = 2131297261;

    public static final int selectionDetails = 2131297262;

    public static final int selectorImageView = 2131297263;

    public static final int selectorView = 2131297264;

    public static final int separatorBusinessPayments = 2131297265;

    public static final int separatorHeader = 2131297266;

    public static final int separatorItem = 2131297267;

    public static final int separatorView = 2131297268;

    public static final int separator_use_my_location = 2131297269;

    public static final int serviceLayout = 2131297270;

    public static final int serviceName = 2131297271;

    public static final int serviceTextView = 2131297272;

    public static final int service_address = 2131297273;

    public static final int service_address_validation = 2131297274;

    /**
     * Blank final, 2131297275. It falls between service_address_validation (2131297274) and
     * service_item_buttons (2131297276).
     */
    public static final int service_item;

    public static final int service_item_buttons = 2131297276;

    public static final int service_label = 2131297277;

    public static final int service_list = 2131297278;

    public static final int service_name = 2131297279;

    /**
     * Blank final set to 2131297280, right after service_name (2131297279).
     */
    public static final int service_preview_container;

    /**
     * Blank final, 2131297281. The literal service_waiver_divider at 2131297282 follows it.
     */
    public static final int service_provider_preview_container;

    public static final int service_waiver_divider = 2131297282;

    public static final int service_waiver_label = 2131297283;

    public static final int sessionCancelled = 2131297284;

    public static final int sessionFull = 2131297285;

    public static final int sessionFullWork = 2131297286;

    public static final int sessionHour = 2131297287;

    public static final int sessionJoinWaitlist = 2131297288;

    public static final int sessionLayout = 2131297289;

    public static final int sessionValue = 2131297290;

    public static final int session_slots_remaining = 2131297291;

    public static final int setPhotoButton = 2131297292;

    public static final int settingsButton = 2131297293;

    public static final int sharedValueSet = 2131297294;

    public static final int sharedValueUnset = 2131297295;

    public static final int shipping_flow_viewpager = 2131297296;

    public static final int shipping_info_widget = 2131297297;

    public static final int shortcut = 2131297298;

    public static final int showCustom = 2131297299;

    public static final int showHome = 2131297300;

    public static final int showTitle = 2131297301;

    public static final int signOutButton = 2131297302;

    public static final int simplePassword = 2131297303;

    public static final int sin = 2131297304;

    public static final int single = 2131297305;

    public static final int skipCollapsed = 2131297306;

    public static final int skipped = 2131297307;

    /**
     * Blank final with value 2131297308, between skipped (2131297307) and slide (2131297309).
     */
    public static final int sleepingLayout;

    public static final int slide = 2131297309;

    public static final int smallLabel = 2131297310;

    public static final int snackbar_action = 2131297311;

    public static final int snackbar_text = 2131297312;

    public static final int snap = 2131297313;

    public static final int snapMargins = 2131297314;

    public static final int solid = 2131297315;

    public static final int south = 2131297316;

    public static final int spacer = 2131297317;

    public static final int special_effects_controller_view_tag = 2131297318;

    public static final int special_offers_button = 2131297319;

    public static final int specific_day = 2131297320;

    public static final int spinner = 2131297321;

    public static final int spinnerClasses = 2131297322;

    public static final int spline = 2131297323;

    public static final int split_action_bar = 2131297324;

    public static final int spread = 2131297325;

    public static final int spread_inside = 2131297326;

    public static final int spring = 2131297327;

    public static final int square = 2131297328;

    public static final int square_ava_business = 2131297329;

    public static final int src_atop = 2131297330;

    public static final int src_in = 2131297331;

    public static final int src_over = 2131297332;

    public static final int standard = 2131297333;

    public static final int start = 2131297334;

    public static final int startHorizontal = 2131297335;

    public static final int startVertical = 2131297336;

    public static final int stateTextView = 2131297337;

    public static final int state_item = 2131297338;

    public static final int staticLayout = 2131297339;

    public static final int staticPostLayout = 2131297340;

    public static final int status_bar_latest_event_content = 2131297341;

    public static final int sticky = 2131297342;

    public static final int stop = 2131297343;

    public static final int stretch = 2131297344;

    public static final int strict_sandbox = 2131297345;

    public static final int submenuarrow = 2131297346;

    public static final int submit_area = 2131297347;

    public static final int submit_button = 2131297348;

    public static final int submit_frame_separator = 2131297349;

    /**
     * Blank final, 2131297350. It comes after submit_frame_separator (2131297349) and before
     * subtotal_label (2131297351).
     */
    public static final int subtitleTextView;

    public static final int subtotal_label = 2131297351;

    public static final int subtotal_value = 2131297352;

    public static final int success = 2131297353;

    public static final int suggested_services_header = 2131297354;

    public static final int sunday = 2131297355;

    public static final int supportScrollUp = 2131297356;

    public static final int swap = 2131297357;

    public static final int switchWidget = 2131297358;

    public static final int switch_item = 2131297359;

    /**
     * Blank final set to 2131297360. It is not row_save_ppm (2131297208).
     */
    public static final int switch_save_ppm;

    public static final int tabMode = 2131297361;

    public static final int tab_divider = 2131297362;

    public static final int tab_layout = 2131297363;

    public static final int tab_title = 2131297364;

    public static final int tag_accessibility_actions = 2131297365;

    public static final int tag_accessibility_clickable_spans = 2131297366;

    public static final int tag_accessibility_heading = 2131297367;

    public static final int tag_accessibility_pane_title = 2131297368;

    public static final int tag_on_apply_window_listener = 2131297369;

    public static final int tag_on_receive_content_listener = 2131297370;

    public static final int tag_on_receive_content_mime_types = 2131297371;

    public static final int tag_screen_reader_focusable = 2131297372;

    public static final int tag_state_description = 2131297373;

    public static final int tag_transition_group = 2131297374;

    public static final int tag_unhandled_key_event_manager = 2131297375;

    public static final int tag_unhandled_key_listeners = 2131297376;

    public static final int tag_window_insets_animation_callback = 2131297377;

    public static final int takePhotoButton = 2131297378;

    public static final int tax_label = 2131297379;

    public static final int tax_value = 2131297380;

    public static final int termsButton = 2131297381;

    public static final int terrain = 2131297382;

    public static final int tertiary = 2131297383;

    public static final int test = 2131297384;

    public static final int test_checkbox_android_button_tint = 2131297385;

    public static final int test_checkbox_app_button_tint = 2131297386;

    public static final int test_radiobutton_android_button_tint = 2131297387;

    public static final int test_radiobutton_app_button_tint = 2131297388;

    public static final int text = 2131297389;

    public static final int text2 = 2131297390;

    public static final int textEnd = 2131297391;

    public static final int textHeader = 2131297392;

    public static final int textHour = 2131297393;

    public static final int textSpacerNoButtons = 2131297394;

    public static final int textSpacerNoTitle = 2131297395;

    public static final int textStart = 2131297396;

    /**
     * 2131297397. Its numbered siblings follow character order: textView10 is 2131297398,
     * textView11 is 2131297399 and textView2 is only 2131297400. There is no textView1, textView7
     * or textView9.
     */
    public static final int textView = 2131297397;

    public static final int textView10 = 2131297398;

    public static final int textView11 = 2131297399;

    public static final int textView2 = 2131297400;

    public static final int textView3 = 2131297401;

    public static final int textView4 = 2131297402;

    public static final int textView5 = 2131297403;

    public static final int textView6 = 2131297404;

    public static final int textView8 = 2131297405;

    public static final int textViewCallOrTime = 2131297406;

    public static final int textViewError = 2131297407;

    public static final int textViewFullItem = 2131297408;

    public static final int textViewInfo = 2131297409;

    public static final int textViewNameProvider = 2131297410;

    public static final int textViewNoClassesAvailable = 2131297411;

    public static final int textViewNoNewClients = 2131297412;

    public static final int textViewPress = 2131297413;

    public static final int textViewReset = 2131297414;

    public static final int textViewSeparator = 2131297415;

    public static final int textViewTerms = 2131297416;

    public static final int textViewTitleHeader = 2131297417;

    public static final int textViewValue = 2131297418;

    public static final int textViewValueFMB = 2131297419;

    /**
     * Blank final, 2131297420. Because the capital V sorts ahead of the underscore,
     * textViewValueFMB (2131297419) comes first, and textView_ names come before all text_ names.
     */
    public static final int textView_cancel;

    public static final int textView_categories = 2131297421;

    public static final int textView_check = 2131297422;

    /**
     * Blank final set to 2131297423, right after textView_check (2131297422).
     */
    public static final int textView_close_icon;

    /**
     * Blank final, 2131297424. It is separate from edit_email (2131296671).
     */
    public static final int textView_email;

    public static final int textView_gratuity = 2131297425;

    /**
     * Blank final with value 2131297426. It differs from text_gratuity_value (2131297448), which
     * carries the same wording.
     */
    public static final int textView_gratuity_value;

    /**
     * Blank final, 2131297427, just before the literal textView_name (2131297428).
     */
    public static final int textView_message;

    public static final int textView_name = 2131297428;

    /**
     * Blank final set to 2131297429. It starts a run with textView_phone (2131297430) and
     * textView_positive (2131297431).
     */
    public static final int textView_negative;

    /**
     * Blank final, 2131297430. It is not text_view_phone_call (2131297476) or phoneEditText
     * (2131297120).
     */
    public static final int textView_phone;

    /**
     * Blank final with value 2131297431, the last before textView_providers (2131297432).
     */
    public static final int textView_positive;

    public static final int textView_providers = 2131297432;

    /**
     * Blank final, 2131297433. It runs with textView_selected_providers (2131297434) and
     * textView_title (2131297435).
     */
    public static final int textView_selected_categories;

    public static final int textView_selected_providers;

    /**
     * Blank final set to 2131297435. Other title ids are separate values: title 2131297500,
     * titleTextView 2131297506 and tvTitle 2131297552.
     */
    public static final int textView_title;

    public static final int textView_total_payment = 2131297436;

    /**
     * Blank final, 2131297437. It follows textView_total_payment (2131297436), just as
     * textView_total_with_tax_value follows its literal label.
     */
    public static final int textView_total_payment_value;

    public static final int textView_total_with_tax = 2131297438;

    /**
     * Blank final with value 2131297439. It and textView_view_results (2131297440) come before
     * text_available_date (2131297441).
     */
    public static final int textView_total_with_tax_value;

    /**
     * Blank final, 2131297440, the last textView_ id before the text_ names begin.
     */
    public static final int textView_view_results;

    /**
     * 2131297441. This is the first text_ name, after all textView_ names, because "V" sorts
     * before "_".
     */
    public static final int text_available_date = 2131297441;

    public static final int text_business_distance = 2131297442;

    public static final int text_business_distance_container = 2131297443;

    /**
     * Blank final set to 2131297444. It lies between text_business_distance_container (2131297443)
     * and text_empty_map_search_results (2131297445).
     */
    public static final int text_calendar_header;

    public static final int text_empty_map_search_results = 2131297445;

    public static final int text_empty_search_results = 2131297446;

    /**
     * Blank final, 2131297447. It pairs with text_gratuity_value (2131297448), and both sit below
     * text_incorrect_info (2131297449).
     */
    public static final int text_gratuity_percentage;

    /**
     * Blank final with value 2131297448. It differs from textView_gratuity_value (2131297426).
     */
    public static final int text_gratuity_value;

    public static final int text_incorrect_info = 2131297449;

    /**
     * Blank final, 2131297450. It comes right after text_incorrect_info because a longer name
     * sorts after its prefix.
     */
    public static final int text_incorrect_info_details;

    public static final int text_input_end_icon = 2131297451;

    public static final int text_input_start_icon = 2131297452;

    public static final int text_map_search_title = 2131297453;

    /**
     * Blank final set to 2131297454. It starts a run with text_min_price_range (2131297455) and
     * text_payment_amount (2131297456).
     */
    public static final int text_max_price_range;

    public static final int text_min_price_range;

    /**
     * Blank final, 2131297456, just before the literal text_price_section_header (2131297457).
     */
    public static final int text_payment_amount;

    public static final int text_price_section_header = 2131297457;

    /**
     * Blank final with value 2131297458. It and text_result (2131297459) come after
     * text_price_section_header.
     */
    public static final int text_provider_service_preview_body;

    /**
     * Blank final, 2131297459. It is not button_result (2131296474).
     */
    public static final int text_result;

    public static final int text_search_empty_suggestions = 2131297460;

    public static final int text_search_message = 2131297461;

    public static final int text_search_results_title = 2131297462;

    public static final int text_sent = 2131297463;

    /**
     * Blank final set to 2131297464. body sorts ahead of title, so text_service_preview_title is
     * 2131297465.
     */
    public static final int text_service_preview_body;

    /**
     * Blank final, 2131297465, just before text_thanks (2131297466).
     */
    public static final int text_service_preview_title;

    public static final int text_thanks = 2131297466;

    /**
     * Blank final with value 2131297467. It extends text_thanks, so it directly follows it.
     */
    public static final int text_thanks_sent;

    public static final int text_transaction_result = 2131297468;

    /**
     * Blank final, 2131297469. It is one above the literal text_transaction_result (2131297468).
     */
    public static final int text_transaction_result_detail;

    public static final int text_view_cancel = 2131297470;

    /**
     * Blank final set to 2131297471. It differs from textViewError (2131297407) and
     * tv_add_source_error (2131297554).
     */
    public static final int text_view_error_message;

    public static final int text_view_explore_location_name = 2131297472;

    public static final int text_view_find_local_classes_services = 2131297473;

    /**
     * Blank final, 2131297474. It and text_view_name (2131297475) sit between
     * text_view_find_local_classes_services and text_view_phone_call.
     */
    public static final int text_view_lower_info_section;

    /**
     * Blank final with value 2131297475. It is not the literal textView_name (2131297428).
     */
    public static final int text_view_name;

    public static final int text_view_phone_call = 2131297476;

    public static final int text_view_special_offers_header = 2131297477;

    public static final int text_view_special_offers_message = 2131297478;

    /**
     * Blank final, 2131297479. It closes the text_view_ names before textinput_counter
     * (2131297480).
     */
    public static final int text_view_upper_info_section;

    public static final int textinput_counter = 2131297480;

    public static final int textinput_error = 2131297481;

    public static final int textinput_helper_text = 2131297482;

    public static final int textinput_placeholder = 2131297483;

    public static final int textinput_prefix_text = 2131297484;

    public static final int textinput_suffix_text = 2131297485;

    public static final int thinWorm = 2131297486;

    public static final int thursday = 2131297487;

    public static final int time = 2131297488;

    public static final int timeTextView = 2131297489;

    public static final int time_availability = 2131297490;

    public static final int time_availability_description = 2131297491;

    public static final int time_availability_error_message = 2131297492;

    public static final int time_availability_header_text = 2131297493;

    public static final int time_availability_validation = 2131297494;

    /**
     * 2131297495. The ranges follow character order, not clock order: 11_through_14, 14_through_17
     * and 17_through_21 come before 8_through_11 (2131297498), and anytime follows at 2131297499.
     */
    public static final int time_range_11_through_14 = 2131297495;

    public static final int time_range_14_through_17 = 2131297496;

    public static final int time_range_17_through_21 = 2131297497;

    public static final int time_range_8_through_11 = 2131297498;

    public static final int time_range_anytime = 2131297499;

    public static final int title = 2131297500;

    public static final int titleDescription = 2131297501;

    public static final int titleDescriptionPromotion = 2131297502;

    public static final int titleDividerNoCustom = 2131297503;

    public static final int titleName = 2131297504;

    public static final int titleNamePromotion = 2131297505;

    /**
     * Blank final set to 2131297506, between titleNamePromotion (2131297505) and titleValue
     * (2131297507).
     */
    public static final int titleTextView;

    public static final int titleValue = 2131297507;

    public static final int titleValuePromotion = 2131297508;

    public static final int title_header_upcomming = 2131297509;

    public static final int title_template = 2131297510;

    public static final int title_tv = 2131297511;

    public static final int tl_add_source_card_number_ml = 2131297512;

    public static final int tl_add_source_cvc_ml = 2131297513;

    public static final int tl_add_source_expiry_ml = 2131297514;

    public static final int tl_add_source_postal_ml = 2131297515;

    public static final int tl_address_line1_aaw = 2131297516;

    public static final int tl_address_line2_aaw = 2131297517;

    public static final int tl_appointments = 2131297518;

    public static final int tl_city_aaw = 2131297519;

    public static final int tl_country_cat = 2131297520;

    public static final int tl_name_aaw = 2131297521;

    public static final int tl_phone_number_aaw = 2131297522;

    public static final int tl_postal_code_aaw = 2131297523;

    public static final int tl_state_aaw = 2131297524;

    public static final int tlr_promotion_package_item = 2131297525;

    public static final int toast_layout_root = 2131297526;

    public static final int toggle = 2131297527;

    public static final int toolbar_as = 2131297528;

    public static final int toolbar_map_search = 2131297529;

    public static final int top = 2131297530;

    public static final int topBarLayout = 2131297531;

    public static final int topPanel = 2131297532;

    public static final int top_shadow = 2131297533;

    public static final int total_label = 2131297534;

    public static final int total_value = 2131297535;

    public static final int touch_outside = 2131297536;

    public static final int transitionToEnd = 2131297537;

    public static final int transitionToStart = 2131297538;

    public static final int transition_current_scene = 2131297539;

    public static final int transition_layout_save = 2131297540;

    public static final int transition_position = 2131297541;

    public static final int transition_scene_layoutid_cache = 2131297542;

    public static final int transition_transform = 2131297543;

    public static final int triangle = 2131297544;

    public static final int tuesday = 2131297545;

    public static final int tvBusinessPaymentMethodsDesc = 2131297546;

    public static final int tvBusinessPaymentMethodsTitle = 2131297547;

    public static final int tvItem = 2131297548;

    public static final int tvNoHistory = 2131297549;

    public static final int tvPreferredPaymentMethodDesc = 2131297550;

    public static final int tvPreferredPaymentMethodTitle = 2131297551;

    public static final int tvTitle = 2131297552;

    public static final int tv_action_performed = 2131297553;

    public static final int tv_add_source_error = 2131297554;

    public static final int tv_add_text = 2131297555;

    public static final int tv_amount_smv = 2131297556;

    public static final int tv_appointment_location_description = 2131297557;

    public static final int tv_appointment_location_label = 2131297558;

    /**
     * Blank final, 2131297559, right after tv_appointment_location_label (2131297558).
     */
    public static final int tv_authorization;

    public static final int tv_auto_billing_description = 2131297560;

    public static final int tv_auto_billing_title = 2131297561;

    public static final int tv_availability_ppm = 2131297562;

    public static final int tv_booking_has_been_confirmed = 2131297563;

    public static final int tv_booking_item_name = 2131297564;

    public static final int tv_booking_item_price = 2131297565;

    public static final int tv_booking_item_provider_name = 2131297566;

    public static final int tv_business_name = 2131297567;

    /**
     * Blank final with value 2131297568. It is one of several separate cancel ids, alongside
     * tv_yes_cancel_it (2131297603).
     */
    public static final int tv_cancel;

    public static final int tv_card_details_text = 2131297569;

    /**
     * Blank final, 2131297570. It differs from tv_remove_card (2131297595) and tv_yes_remove_it
     * (2131297604).
     */
    public static final int tv_confirmation_remove_card;

    public static final int tv_detail_smv = 2131297571;

    /**
     * Blank final set to 2131297572. It pairs with tv_dialog_title (2131297573), and description
     * sorts ahead of title.
     */
    public static final int tv_dialog_description;

    /**
     * Blank final, 2131297573, just below tv_due_today_label (2131297574).
     */
    public static final int tv_dialog_title;

    public static final int tv_due_today_label = 2131297574;

    public static final int tv_due_today_value = 2131297575;

    public static final int tv_due_zero_label = 2131297576;

    public static final int tv_due_zero_value = 2131297577;

    public static final int tv_edit_group = 2131297578;

    /**
     * Blank final with value 2131297579. Capital C sorts before "_", so it precedes
     * tv_encrypted_connection_save_payment_method (2131297580). It is not
     * encrypted_connection_clearent (2131296681).
     */
    public static final int tv_encryptedConnection;

    /**
     * Blank final, 2131297580. The literal tv_group_booking_label (2131297581) follows it.
     */
    public static final int tv_encrypted_connection_save_payment_method;

    public static final int tv_group_booking_label = 2131297581;

    public static final int tv_guests_count = 2131297582;

    public static final int tv_information = 2131297583;

    /**
     * Blank final set to 2131297584. It lies between tv_information (2131297583) and tv_label_smv
     * (2131297585).
     */
    public static final int tv_label;

    public static final int tv_label_smv = 2131297585;

    public static final int tv_limited_availability = 2131297586;

    public static final int tv_make_paying_a_breeze = 2131297587;

    /**
     * Blank final, 2131297588. It and tv_ok (2131297589) fill the gap after
     * tv_make_paying_a_breeze (2131297587).
     */
    public static final int tv_no_keep_it;

    /**
     * Blank final with value 2131297589. It is not button_ok (2131296472).
     */
    public static final int tv_ok;

    public static final int tv_package_applied = 2131297590;

    public static final int tv_package_name = 2131297591;

    public static final int tv_payment_failed = 2131297592;

    /**
     * Blank final, 2131297593, between tv_payment_failed (2131297592) and tv_policies
     * (2131297594).
     */
    public static final int tv_payment_method_options;

    public static final int tv_policies = 2131297594;

    /**
     * Blank final set to 2131297595. It pairs with tv_replace_card (2131297596), and both come
     * before tv_save_card_benefits.
     */
    public static final int tv_remove_card;

    /**
     * Blank final, 2131297596, one below tv_save_card_benefits (2131297597).
     */
    public static final int tv_replace_card;

    public static final int tv_save_card_benefits = 2131297597;

    /**
     * Blank final with value 2131297598. It and tv_service_charge (2131297599) come before
     * tv_service_header_label (2131297600).
     */
    public static final int tv_secondary_text;

    /**
     * Blank final, 2131297599. Because c sorts before h, it precedes tv_service_header_label.
     */
    public static final int tv_service_charge;

    public static final int tv_service_header_label = 2131297600;

    /**
     * Blank final set to 2131297601. It starts the last run of four tv_ blank ids, which ends at
     * tv_yes_remove_it (2131297604).
     */
    public static final int tv_tertiary_text;

    /**
     * Blank final, 2131297602. It is separate from tv_service_charge (2131297599).
     */
    public static final int tv_total_charge;

    /**
     * Blank final with value 2131297603, next to tv_yes_remove_it (2131297604) because c sorts
     * before r.
     */
    public static final int tv_yes_cancel_it;

    /**
     * Blank final, 2131297604. The literal txt_name_bussines (2131297605) follows it.
     */
    public static final int tv_yes_remove_it;

    public static final int txt_name_bussines = 2131297605;

    public static final int txv_no_time_opening_that_works = 2131297606;

    public static final int txv_payment_label = 2131297607;

    public static final int txv_payment_value = 2131297608;

    /**
     * Blank final, 2131297609. It starts three txv_wait_list ids through txv_wait_list_join
     * (2131297611). It is separate from btn_join_wait_list (2131296433) and button_join_waitlist
     * (2131296467).
     */
    public static final int txv_wait_list_call;

    public static final int txv_wait_list_informative_text;

    public static final int txv_wait_list_join;

    public static final int unchecked = 2131297612;

    public static final int uniform = 2131297613;

    public static final int unlabeled = 2131297614;

    public static final int up = 2131297615;

    public static final int up_upcoming_appointment_container = 2131297616;

    public static final int useLogo = 2131297617;

    public static final int v_avatar_top_shadow = 2131297618;

    public static final int v_bottom_shadow = 2131297619;

    public static final int v_button_stop_separator = 2131297620;

    public static final int valueWorkShop = 2131297621;

    public static final int vertical = 2131297622;

    /**
     * Blank final set to 2131297623, between vertical (2131297622) and vertical_calendar_toolbar
     * (2131297624).
     */
    public static final int vertical_calendar_title;

    public static final int vertical_calendar_toolbar = 2131297624;

    public static final int vertical_only = 2131297625;

    public static final int view4 = 2131297626;

    public static final int view5 = 2131297627;

    public static final int viewPager = 2131297628;

    /**
     * Blank final, 2131297629. Capital S sorts before T, so it lies between viewPager (2131297628)
     * and viewTime (2131297630).
     */
    public static final int viewStatusButton;

    public static final int viewTime = 2131297630;

    /**
     * Blank final with value 2131297631. It is not blocking (2131296404).
     */
    public static final int view_blocking;

    public static final int view_header_background = 2131297632;

    public static final int view_offset_helper = 2131297633;

    /**
     * 2131297634. It differs from viewPager (2131297628) and view_pager_appointments (2131297635).
     */
    public static final int view_pager = 2131297634;

    public static final int view_pager_appointments = 2131297635;

    /**
     * Blank final, 2131297636. It and view_separator_bottom_cut (2131297637) precede the literal
     * view_separator_bottom_due_at_appt (2131297638).
     */
    public static final int view_separator_bottom;

    /**
     * Blank final set to 2131297637. "c" sorts before "d", which puts it ahead of the due_at_appt
     * literal.
     */
    public static final int view_separator_bottom_cut;

    public static final int view_separator_bottom_due_at_appt = 2131297638;

    /**
     * Blank final, 2131297639, one below view_transition (2131297640).
     */
    public static final int view_separator_top;

    public static final int view_transition = 2131297640;

    public static final int view_tree_lifecycle_owner = 2131297641;

    public static final int view_tree_saved_state_registry_owner = 2131297642;

    public static final int view_tree_view_model_store_owner = 2131297643;

    public static final int view_use_my_location = 2131297644;

    public static final int viewpump_layout_res = 2131297645;

    public static final int viewpump_tag_id = 2131297646;

    public static final int visible = 2131297647;

    public static final int visible_removing_fragment_view_tag = 2131297648;

    public static final int wItemLayout = 2131297649;

    public static final int wait_list_confirmation_button = 2131297650;

    public static final int wait_list_confirmation_message = 2131297651;

    public static final int wait_list_confirmation_title = 2131297652;

    public static final int wait_list_instructions_text = 2131297653;

    public static final int waitlistWarning = 2131297654;

    public static final int waitlistedTextView = 2131297655;

    public static final int warning = 2131297656;

    public static final int warningIcon = 2131297657;

    public static final int warning_icon = 2131297658;

    public static final int webView = 2131297659;

    /**
     * Blank final with value 2131297660. It follows webView (2131297659) and comes before
     * webView_success_gif because "se" sorts before "su".
     */
    public static final int webView_sent_gif;

    /**
     * Blank final, 2131297661, just below wednesday (2131297662).
     */
    public static final int webView_success_gif;

    public static final int wednesday = 2131297662;

    public static final int week = 2131297663;

    public static final int west = 2131297664;

    public static final int wide = 2131297665;

    public static final int widget_viewstub_as = 2131297666;

    public static final int withText = 2131297667;

    public static final int withTextView = 2131297668;

    public static final int withinBounds = 2131297669;

    public static final int workHourText = 2131297670;

    public static final int workLayout = 2131297671;

    public static final int workNameText = 2131297672;

    public static final int workNameTextItem = 2131297673;

    public static final int workShopDate = 2131297674;

    public static final int workShopName = 2131297675;

    public static final int workValueText = 2131297676;

    public static final int workWithText = 2131297677;

    public static final int workshopLayout = 2131297678;

    public static final int workshop_frame_layout = 2131297679;

    public static final int worm = 2131297680;

    public static final int wrap = 2131297681;

    public static final int wrap_content = 2131297682;

    public static final int wrap_content_constrained = 2131297683;

    public static final int wrapped_composition_tag = 2131297684;

    public static final int xButton = 2131297685;

    public static final int xCancelledLayout = 2131297686;

    public static final int xLayout = 2131297687;

    public static final int x_left = 2131297688;

    public static final int x_right = 2131297689;

    public static final int yearNumberPicker = 2131297690;

    /**
     * Highest value, 2131297691, the end of the range that starts with ALT at 2131296256.
     */
    public static final int zero_corner_chip = 2131297691;

    static {
        // Runs once, when the class is first initialized, and gives every blank final above its
        // only value. Java requires each blank static final to be assigned exactly once here:
        // leaving out a line or assigning a field twice fails to compile. The assignments follow
        // declaration order, so each value matches the gap its field leaves in the literal
        // sequence.
        alt_icon_right = 2131296361;
        avatar_list_row = 2131296390;
        backImageView = 2131296392;
        backLayout = 2131296393;
        btnGooglePay = 2131296423;
        btn_add_card = 2131296425;
        btn_confirm_payment = 2131296430;
        btn_no_gratuity = 2131296434;
        businessStatusLayout = 2131296439;
        button_afternoon = 2131296453;
        button_cancel = 2131296456;
        button_clear = 2131296459;
        button_close = 2131296460;
        button_eighteen_percent = 2131296463;
        button_email_receipt = 2131296464;
        button_evening = 2131296465;
        button_morning = 2131296469;
        button_no_receipt = 2131296471;
        button_ok = 2131296472;
        button_result = 2131296474;
        button_send_email = 2131296475;
        button_twenty_five_percent = 2131296478;
        button_twenty_percent = 2131296479;
        button_view_results = 2131296481;
        calendar_list = 2131296492;
        calendar_view = 2131296493;
        cameraButton = 2131296497;
        cardCodeEditText = 2131296505;
        cardExpirationEditText = 2131296506;
        cardLayout = 2131296507;
        cardNameEditText = 2131296508;
        cardNumberEditText = 2131296509;
        cardPostalCodeEditText = 2131296510;
        card_icon = 2131296512;
        catImageView = 2131296516;
        cb_list_row = 2131296517;
        // The eight check_box_ ids get consecutive values from 2131296530 to 2131296537. They
        // follow name order, with gratuity_percentage second.
        check_box_friday = 2131296530;
        check_box_gratuity_percentage = 2131296531;
        check_box_monday = 2131296532;
        check_box_saturday = 2131296533;
        check_box_sunday = 2131296534;
        check_box_thursday = 2131296535;
        check_box_tuesday = 2131296536;
        check_box_wednesday = 2131296537;
        checkbox_save_card_on_file = 2131296540;
        chip = 2131296543;
        clickable_container = 2131296574;
        container = 2131296590;
        detailTextView = 2131296634;
        edit_email = 2131296671;
        edit_text_custom_gratuity = 2131296673;
        edit_text_field = 2131296674;
        edit_text_input = 2131296675;
        exploreButton = 2131296711;
        googlePayLayout = 2131296771;
        hidden_content = 2131296787;
        icon_left = 2131296818;
        icon_left_aligned_label = 2131296819;
        icon_right = 2131296821;
        id_btn_back_header = 2131296823;
        image_display_nested_items = 2131296854;
        image_dollar_max_price_range = 2131296855;
        image_dollar_min_price_range = 2131296856;
        image_icon = 2131296857;
        image_view_check_icon = 2131296858;
        image_view_icon = 2131296859;
        iv_avatar = 2131296884;
        layout_categories = 2131296914;
        layout_container = 2131296916;
        layout_email_receipt = 2131296917;
        layout_payment_failed = 2131296918;
        layout_payment_successful = 2131296919;
        layout_providers = 2131296920;
        lbl_add_gratuity = 2131296922;
        lbl_gratuity_based_on_service = 2131296923;
        linked_account_image = 2131296938;
        linked_account_name = 2131296939;
        linked_account_provider_image = 2131296940;
        linked_account_provider_name = 2131296941;
        lr_payment_method = 2131296968;
        main_location_date_filter = 2131296975;
        main_location_empty_search_results = 2131296976;
        main_location_price_filters = 2131296977;
        main_location_search_empty_state = 2131296978;
        main_location_search_terms = 2131296980;
        main_location_time_filter = 2131296981;
        material_text_input_layout = 2131296997;
        nextButton = 2131297054;
        noHistoryTextView = 2131297060;
        outcall_icon = 2131297090;
        plus_icon = 2131297135;
        postalCodeSeparator = 2131297142;
        price_range_seek_bar = 2131297148;
        recyclerView = 2131297178;
        refreshButton = 2131297185;
        row_add_card_on_file = 2131297203;
        row_email_subscription = 2131297204;
        row_fave_business = 2131297205;
        row_save_bpm = 2131297207;
        row_save_ppm = 2131297208;
        row_saved_card_on_file = 2131297209;
        service_item = 2131297275;
        service_preview_container = 2131297280;
        service_provider_preview_container = 2131297281;
        sleepingLayout = 2131297308;
        subtitleTextView = 2131297350;
        switch_save_ppm = 2131297360;
        // These textView_ values come in small runs (2131297420, 2131297423 to 2131297424,
        // 2131297426 to 2131297427, 2131297429 to 2131297431 and so on). The gaps are the literal
        // textView_ fields declared among them.
        textView_cancel = 2131297420;
        textView_close_icon = 2131297423;
        textView_email = 2131297424;
        textView_gratuity_value = 2131297426;
        textView_message = 2131297427;
        textView_negative = 2131297429;
        textView_phone = 2131297430;
        textView_positive = 2131297431;
        textView_selected_categories = 2131297433;
        textView_selected_providers = 2131297434;
        textView_title = 2131297435;
        textView_total_payment_value = 2131297437;
        textView_total_with_tax_value = 2131297439;
        textView_view_results = 2131297440;
        text_calendar_header = 2131297444;
        text_gratuity_percentage = 2131297447;
        text_gratuity_value = 2131297448;
        text_incorrect_info_details = 2131297450;
        text_max_price_range = 2131297454;
        text_min_price_range = 2131297455;
        text_payment_amount = 2131297456;
        text_provider_service_preview_body = 2131297458;
        text_result = 2131297459;
        text_service_preview_body = 2131297464;
        text_service_preview_title = 2131297465;
        text_thanks_sent = 2131297467;
        text_transaction_result_detail = 2131297469;
        text_view_error_message = 2131297471;
        text_view_lower_info_section = 2131297474;
        text_view_name = 2131297475;
        text_view_upper_info_section = 2131297479;
        titleTextView = 2131297506;
        tv_authorization = 2131297559;
        tv_cancel = 2131297568;
        tv_confirmation_remove_card = 2131297570;
        tv_dialog_description = 2131297572;
        tv_dialog_title = 2131297573;
        tv_encryptedConnection = 2131297579;
        tv_encrypted_connection_save_payment_method = 2131297580;
        tv_label = 2131297584;
        tv_no_keep_it = 2131297588;
        tv_ok = 2131297589;
        tv_payment_method_options = 2131297593;
        tv_remove_card = 2131297595;
        tv_replace_card = 2131297596;
        tv_secondary_text = 2131297598;
        tv_service_charge = 2131297599;
        tv_tertiary_text = 2131297601;
        tv_total_charge = 2131297602;
        tv_yes_cancel_it = 2131297603;
        tv_yes_remove_it = 2131297604;
        txv_wait_list_call = 2131297609;
        txv_wait_list_informative_text = 2131297610;
        txv_wait_list_join = 2131297611;
        vertical_calendar_title = 2131297623;
        viewStatusButton = 2131297629;
        view_blocking = 2131297631;
        view_separator_bottom = 2131297636;
        view_separator_bottom_cut = 2131297637;
        view_separator_top = 2131297639;
        webView_sent_gif = 2131297660;
        // Last assignment and highest blank value, 2131297661. Above it only the literal wednesday
        // onward remain, up to zero_corner_chip.
        webView_success_gif = 2131297661;
    }
}
