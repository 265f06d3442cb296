package com.lorbefen.sportsmanfriend;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int AppName = 2131755008;
        public static final int CompanyName = 2131755009;
        public static final int LoginInWith = 2131755010;
        public static final int RegisterWith = 2131755011;
        public static final int SignIn = 2131755012;
        public static final int app_name = 2131755043;
        public static final int btnRegister = 2131755054;
        public static final int cdLogo = 2131755072;
        public static final int devGoogle = 2131755099;
        public static final int devTelegram = 2131755100;
        public static final int devVK = 2131755101;
        public static final int dev_logoholder = 2131755102;
        public static final int etLogin = 2131755105;
        public static final int etPassword = 2131755106;
        public static final int etRepeatPassword = 2131755107;
        public static final int hello_blank_fragment = 2131755125;
        public static final int spinner_prompt = 2131755285;
        public static final int textForgotYourDetails = 2131755289;
        public static final int textFrom = 2131755290;
        public static final int textFromLorbeFen = 2131755291;
        public static final int textGetHelpSingingIn = 2131755292;
        public static final int textHaventAccount = 2131755293;
        public static final int textNext = 2131755294;
        public static final int textOr = 2131755295;
        public static final int textRegister = 2131755296;
        public static final int textSingIn = 2131755297;
        public static final int textSingUp = 2131755298;
        public static final int textSkipForNow = 2131755299;

        private string() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_round = 2131623937;
        public static final int logo = 2131623938;
        public static final int logo_foreground = 2131623939;
        public static final int logo_round = 2131623940;

        private mipmap() {
        }
    }

    public static final class menu {
        public static final int bottom_nav_menu = 2131558400;

        private menu() {
        }
    }

    public static final class layout {
        public static final int activity_launcher = 2131427356;
        public static final int activity_login = 2131427357;
        public static final int activity_main = 2131427358;
        public static final int activity_register = 2131427359;
        public static final int activity_singinsingup = 2131427360;
        public static final int dialog_age_limit = 2131427378;
        public static final int dialog_choice_of_gender = 2131427379;
        public static final int dialog_choice_of_sport = 2131427380;
        public static final int dialog_date_of_event = 2131427381;
        public static final int dialog_duration = 2131427382;
        public static final int dialog_end_date_of_event = 2131427383;
        public static final int dialog_member_limit = 2131427384;
        public static final int dialog_recommended_level = 2131427385;
        public static final int dialog_select_location = 2131427386;
        public static final int dialog_time_of_event = 2131427387;
        public static final int fragment_about_event = 2131427389;
        public static final int fragment_calendar = 2131427390;
        public static final int fragment_chat2 = 2131427391;
        public static final int fragment_create_event = 2131427392;
        public static final int fragment_edit_profile = 2131427393;
        public static final int fragment_event_filters = 2131427394;
        public static final int fragment_event_list = 2131427395;
        public static final int fragment_just_map = 2131427396;
        public static final int fragment_list_of_items = 2131427397;
        public static final int fragment_map = 2131427398;
        public static final int fragment_more = 2131427399;
        public static final int fragment_profile = 2131427400;
        public static final int fragment_settings = 2131427401;
        public static final int fragment_support = 2131427402;

        private layout() {
        }
    }

    public static final class id {
        public static final int ageBlock = 2131230793;
        public static final int ageBlockText = 2131230794;
        public static final int ageLimitBlock = 2131230795;
        public static final int ageLimitBlockText = 2131230796;
        public static final int bottomNavigationView = 2131230821;
        public static final int btnBack = 2131230826;
        public static final int btnClear = 2131230827;
        public static final int btnEditProfile = 2131230828;
        public static final int btnFilters = 2131230829;
        public static final int btnGoToMap = 2131230830;
        public static final int btnMyLocation = 2131230831;
        public static final int btnNext = 2131230832;
        public static final int btnOpenEventList = 2131230833;
        public static final int btnOpenEventMap = 2131230834;
        public static final int btnSave = 2131230835;
        public static final int btnSingIn = 2131230836;
        public static final int btnTest = 2131230837;
        public static final int btn_apply = 2131230838;
        public static final int btn_cancel = 2131230839;
        public static final int btn_get_image_from_camera = 2131230840;
        public static final int btn_get_image_from_galary = 2131230841;
        public static final int btn_zoomIn = 2131230842;
        public static final int btn_zoomOut = 2131230843;
        public static final int calendar = 2131230851;
        public static final int chatScroll = 2131230863;
        public static final int chats = 2131230864;
        public static final int constraintLayout = 2131230879;
        public static final int constraintLayout2 = 2131230880;
        public static final int constraintLayout3 = 2131230881;
        public static final int create = 2131230891;
        public static final int dayBlock = 2131230898;
        public static final int dayBlockText = 2131230899;
        public static final int dialog_map = 2131230912;
        public static final int durationBlock = 2131230929;
        public static final int durationBlockText = 2131230930;
        public static final int ed1 = 2131230935;
        public static final int ed2 = 2131230936;
        public static final int ed3 = 2131230937;
        public static final int ed4 = 2131230938;
        public static final int editText = 2131230940;
        public static final int endRegistrationBlock = 2131230945;
        public static final int endRegistrationBlockText = 2131230946;
        public static final int event = 2131230950;
        public static final int eventLocationBlock = 2131230951;
        public static final int eventLocationBlockText = 2131230952;
        public static final int frameWindow = 2131230971;
        public static final int genderBlock = 2131230974;
        public static final int genderBlockText = 2131230975;
        public static final int home = 2131230986;
        public static final int imageView = 2131230998;
        public static final int imageView10 = 2131230999;
        public static final int imageView11 = 2131231000;
        public static final int imageView2 = 2131231001;
        public static final int imageView3 = 2131231002;
        public static final int imageView5 = 2131231003;
        public static final int imageView6 = 2131231004;
        public static final int imageView7 = 2131231005;
        public static final int imageView8 = 2131231006;
        public static final int imageView9 = 2131231007;
        public static final int levelBlock = 2131231023;
        public static final int levelBlockText = 2131231024;
        public static final int linearLayout = 2131231029;
        public static final int linearLayout2 = 2131231030;
        public static final int linearLayout3 = 2131231031;
        public static final int linearLayout4 = 2131231032;
        public static final int linearLayout5 = 2131231033;
        public static final int linearLayout6 = 2131231034;
        public static final int linearLayout7 = 2131231035;
        public static final int linearLayout8 = 2131231036;
        public static final int linearLayout9 = 2131231037;
        public static final int logOutBlock = 2131231041;
        public static final int map = 2131231044;
        public static final int memberLimitsBlock = 2131231070;
        public static final int memberLimitsBlockText = 2131231071;
        public static final int messageContainer = 2131231073;
        public static final int messageEditText = 2131231074;
        public static final int more = 2131231083;
        public static final int notes = 2131231126;
        public static final int passwordED = 2131231142;
        public static final int phoneED = 2131231148;
        public static final int photo_container = 2131231149;
        public static final int profileBlock = 2131231157;
        public static final int providerChat = 2131231160;
        public static final int providerLastMsg = 2131231161;
        public static final int publicBlock = 2131231162;
        public static final int publicBlockSwitcher = 2131231163;
        public static final int radioGroup = 2131231165;
        public static final int rangeSlider = 2131231166;
        public static final int relativeLayout = 2131231170;
        public static final int relativeLayout2 = 2131231171;
        public static final int rlLogo = 2131231177;
        public static final int sendBtn = 2131231220;
        public static final int serviceBot = 2131231221;
        public static final int serviceBotLastMsg = 2131231222;
        public static final int settingsBlock = 2131231223;
        public static final int shapeableImageView = 2131231224;
        public static final int sportBlock = 2131231248;
        public static final int sportBlockText = 2131231249;
        public static final int supportChat = 2131231268;
        public static final int supportLastMsg = 2131231269;
        public static final int switchAppTheme = 2131231271;
        public static final int test1 = 2131231287;
        public static final int textView = 2131231295;
        public static final int textView10 = 2131231296;
        public static final int textView11 = 2131231297;
        public static final int textView12 = 2131231298;
        public static final int textView13 = 2131231299;
        public static final int textView14 = 2131231300;
        public static final int textView15 = 2131231301;
        public static final int textView16 = 2131231302;
        public static final int textView17 = 2131231303;
        public static final int textView18 = 2131231304;
        public static final int textView19 = 2131231305;
        public static final int textView199 = 2131231306;
        public static final int textView2 = 2131231307;
        public static final int textView20 = 2131231308;
        public static final int textView200 = 2131231309;
        public static final int textView21 = 2131231310;
        public static final int textView3 = 2131231311;
        public static final int textView4 = 2131231312;
        public static final int textView5 = 2131231313;
        public static final int textView6 = 2131231314;
        public static final int textView7 = 2131231315;
        public static final int textView8 = 2131231316;
        public static final int textView9 = 2131231317;
        public static final int timeBlock = 2131231328;
        public static final int timeBlockText = 2131231329;
        public static final int timePickerEnd = 2131231330;
        public static final int timePickerStart = 2131231331;
        public static final int today = 2131231335;
        public static final int tv_change_email = 2131231348;
        public static final int tv_number_from = 2131231349;
        public static final int tv_number_to = 2131231350;

        private id() {
        }
    }

    public static final class drawable {
        public static final int black_border = 2131165306;
        public static final int black_border_2 = 2131165307;
        public static final int btn_style = 2131165318;
        public static final int btn_with_big_corner = 2131165319;
        public static final int calendar_selected_date = 2131165320;
        public static final int calendar_selected_date_dark = 2131165321;
        public static final int ic_account = 2131165351;
        public static final int ic_attending = 2131165354;
        public static final int ic_back = 2131165355;
        public static final int ic_blocked = 2131165356;
        public static final int ic_calendar = 2131165357;
        public static final int ic_camera = 2131165364;
        public static final int ic_chat_24 = 2131165365;
        public static final int ic_chats = 2131165366;
        public static final int ic_create = 2131165369;
        public static final int ic_create_by_me = 2131165370;
        public static final int ic_delete = 2131165371;
        public static final int ic_duration = 2131165372;
        public static final int ic_evemt_location = 2131165373;
        public static final int ic_event_list = 2131165374;
        public static final int ic_filter = 2131165375;
        public static final int ic_forward = 2131165376;
        public static final int ic_galary = 2131165377;
        public static final int ic_history = 2131165378;
        public static final int ic_home = 2131165379;
        public static final int ic_launcher_background = 2131165381;
        public static final int ic_launcher_foreground = 2131165382;
        public static final int ic_location = 2131165383;
        public static final int ic_lock = 2131165384;
        public static final int ic_logout = 2131165385;
        public static final int ic_map = 2131165389;
        public static final int ic_map_filters = 2131165390;
        public static final int ic_more = 2131165395;
        public static final int ic_my_location = 2131165400;
        public static final int ic_options = 2131165401;
        public static final int ic_people = 2131165402;
        public static final int ic_person = 2131165403;
        public static final int ic_right_arrow = 2131165404;
        public static final int ic_saved = 2131165405;
        public static final int ic_search = 2131165406;
        public static final int ic_select_event_location = 2131165408;
        public static final int ic_settings = 2131165409;
        public static final int ic_show_on_map = 2131165410;
        public static final int ic_sort = 2131165411;
        public static final int ic_spinner_down = 2131165412;
        public static final int ic_sport_icon = 2131165413;
        public static final int ic_today = 2131165414;
        public static final int ic_zoom_in = 2131165415;
        public static final int ic_zoom_out = 2131165416;
        public static final int logo_background = 2131165418;
        public static final int menu_item_style = 2131165443;
        public static final int menu_item_style_dark = 2131165444;
        public static final int place_photo = 2131165504;
        public static final int rounded_image = 2131165508;
        public static final int spinner_style = 2131165511;
        public static final int white_border = 2131165516;

        private drawable() {
        }
    }

    public static final class color {
        public static final int AppBackground = 2131034112;
        public static final int AppBackgroundDark = 2131034113;
        public static final int ElementsColor = 2131034114;
        public static final int ElementsColorDark = 2131034115;
        public static final int MainColor = 2131034116;
        public static final int MainColorDark = 2131034117;
        public static final int StrokeColor = 2131034118;
        public static final int StrokeColorDark = 2131034119;
        public static final int SubTextColor = 2131034120;
        public static final int SubTextColorDark = 2131034121;
        public static final int TextColor = 2131034122;
        public static final int TextColorDark = 2131034123;
        public static final int black = 2131034157;
        public static final int purple_200 = 2131034866;
        public static final int purple_500 = 2131034867;
        public static final int purple_700 = 2131034868;
        public static final int red = 2131034869;
        public static final int switch_color = 2131034876;
        public static final int switch_color_dark = 2131034877;
        public static final int teal_200 = 2131034884;
        public static final int teal_700 = 2131034885;
        public static final int white = 2131034888;

        private color() {
        }
    }

    public static final class style {
        public static final int AppBack = 2131820553;
        public static final int Block = 2131820834;
        public static final int BlueTextMainWithImg = 2131820835;
        public static final int BottomNavigationView = 2131820836;
        public static final int Calendar = 2131820837;
        public static final int CalenderViewCustom = 2131820838;
        public static final int CalenderViewDateCustomText = 2131820839;
        public static final int CalenderViewWeekCustomText = 2131820840;
        public static final int CalenderViewWeekCustomTextBlack = 2131820841;
        public static final int DialogBack = 2131820845;
        public static final int Img = 2131820846;
        public static final int ImgButton = 2131820847;
        public static final int Input = 2131820848;
        public static final int InputCode = 2131820849;
        public static final int RadioButton = 2131820915;
        public static final int Slider = 2131820992;
        public static final int SliderStyle = 2131820993;
        public static final int SubImg = 2131820994;
        public static final int SubTextMain = 2131820995;
        public static final int SubTextMainWithImg = 2131820996;
        public static final int Switch = 2131820997;
        public static final int SwitchCompatStyle = 2131820998;
        public static final int TextMain = 2131821119;
        public static final int TextMainWithImg = 2131821120;
        public static final int Theme_SportsmanFriend = 2131821226;
        public static final int ThemeOverlay_Slider = 2131821338;
        public static final int TimePicker = 2131821339;
        public static final int TooltipStyle = 2131821340;
        public static final int roundedImageViewRounded = 2131821717;
        public static final int roundedImageViewRounded30 = 2131821718;
        public static final int roundedImageViewRounded50 = 2131821719;
        public static final int timePickerStyle = 2131821720;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2131951616;
        public static final int data_extraction_rules = 2131951617;

        private xml() {
        }
    }
}
