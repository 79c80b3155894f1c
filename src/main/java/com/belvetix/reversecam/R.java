package com.belvetix.reversecam;

public final class R {
    public static final class anim {
        public static final int left = 0x7f040000;
        public static final int right = 0x7f040001;
        public static final int zoomin = 0x7f040002;
        public static final int zoomout = 0x7f040003;
    }
    public static final class attr {
        public static final int orientation = 0x7f010000;
        public static final int limitThumbRange = 0x7f010001;
        public static final int scaleMin = 0x7f010002;
        public static final int scaleMax = 0x7f010003;
        public static final int scaleStep = 0x7f010004;
        public static final int thumb = 0x7f010005;
        public static final int thumbs = 0x7f010006;
        public static final int thumbWidth = 0x7f010007;
        public static final int thumbHeight = 0x7f010008;
        public static final int track = 0x7f010009;
        public static final int range = 0x7f01000a;
        public static final int adSize = 0x7f01000b;
        public static final int adSizes = 0x7f01000c;
        public static final int adUnitId = 0x7f01000d;
        public static final int mapType = 0x7f01000e;
        public static final int cameraBearing = 0x7f01000f;
        public static final int cameraTargetLat = 0x7f010010;
        public static final int cameraTargetLng = 0x7f010011;
        public static final int cameraTilt = 0x7f010012;
        public static final int cameraZoom = 0x7f010013;
        public static final int uiCompass = 0x7f010014;
        public static final int uiRotateGestures = 0x7f010015;
        public static final int uiScrollGestures = 0x7f010016;
        public static final int uiTiltGestures = 0x7f010017;
        public static final int uiZoomControls = 0x7f010018;
        public static final int uiZoomGestures = 0x7f010019;
        public static final int useViewLifecycle = 0x7f01001a;
        public static final int zOrderOnTop = 0x7f01001b;
        public static final int dividerWidth = 0x7f01001c;
    }
    public static final class color {
        public static final int white = 0x7f050000;
        public static final int white_50_opacity = 0x7f050001;
        public static final int black = 0x7f050002;
        public static final int black_50_opacity = 0x7f050003;
        public static final int red = 0x7f050004;
        public static final int common_signin_btn_dark_text_default = 0x7f050005;
        public static final int common_signin_btn_dark_text_pressed = 0x7f050006;
        public static final int common_signin_btn_dark_text_disabled = 0x7f050007;
        public static final int common_signin_btn_dark_text_focused = 0x7f050008;
        public static final int common_signin_btn_light_text_default = 0x7f050009;
        public static final int common_signin_btn_light_text_pressed = 0x7f05000a;
        public static final int common_signin_btn_light_text_disabled = 0x7f05000b;
        public static final int common_signin_btn_light_text_focused = 0x7f05000c;
        public static final int common_signin_btn_default_background = 0x7f05000d;
        public static final int common_action_bar_splitter = 0x7f05000e;
        public static final int common_signin_btn_text_dark = 0x7f05000f;
        public static final int common_signin_btn_text_light = 0x7f050010;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f080000;
        public static final int activity_vertical_margin = 0x7f080001;
    }
    public static final class drawable {
        public static final int app_b2 = 0x7f020000;
        public static final int app_bg = 0x7f020001;
        public static final int circular_progress_bar = 0x7f020002;
        public static final int common_signin_btn_icon_dark = 0x7f020003;
        public static final int common_signin_btn_icon_disabled_dark = 0x7f020004;
        public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f020005;
        public static final int common_signin_btn_icon_disabled_focus_light = 0x7f020006;
        public static final int common_signin_btn_icon_disabled_light = 0x7f020007;
        public static final int common_signin_btn_icon_focus_dark = 0x7f020008;
        public static final int common_signin_btn_icon_focus_light = 0x7f020009;
        public static final int common_signin_btn_icon_light = 0x7f02000a;
        public static final int common_signin_btn_icon_normal_dark = 0x7f02000b;
        public static final int common_signin_btn_icon_normal_light = 0x7f02000c;
        public static final int common_signin_btn_icon_pressed_dark = 0x7f02000d;
        public static final int common_signin_btn_icon_pressed_light = 0x7f02000e;
        public static final int common_signin_btn_text_dark = 0x7f02000f;
        public static final int common_signin_btn_text_disabled_dark = 0x7f020010;
        public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020011;
        public static final int common_signin_btn_text_disabled_focus_light = 0x7f020012;
        public static final int common_signin_btn_text_disabled_light = 0x7f020013;
        public static final int common_signin_btn_text_focus_dark = 0x7f020014;
        public static final int common_signin_btn_text_focus_light = 0x7f020015;
        public static final int common_signin_btn_text_light = 0x7f020016;
        public static final int common_signin_btn_text_normal_dark = 0x7f020017;
        public static final int common_signin_btn_text_normal_light = 0x7f020018;
        public static final int common_signin_btn_text_pressed_dark = 0x7f020019;
        public static final int common_signin_btn_text_pressed_light = 0x7f02001a;
        public static final int faster_off = 0x7f02001b;
        public static final int faster_on = 0x7f02001c;
        public static final int ic_launcher  = 0x7f02001d;
        public static final int ic_launcherthumb = 0x7f02001e;
        public static final int ic_plusone_medium_off_client = 0x7f02001f;
        public static final int ic_plusone_small_off_client = 0x7f020020;
        public static final int ic_plusone_standard_off_client = 0x7f020021;
        public static final int ic_plusone_tall_off_client = 0x7f020022;
        public static final int icon = 0x7f020023;
        public static final int moreapps = 0x7f020024;
        public static final int my_videos = 0x7f020025;
        public static final int new_video = 0x7f020026;
        public static final int new_video_small = 0x7f020027;
        public static final int normal_off = 0x7f020028;
        public static final int normal_on = 0x7f020029;
        public static final int play_music_btn = 0x7f02002a;
        public static final int playbtn = 0x7f02002b;
        public static final int rangegradient = 0x7f02002c;
        public static final int rangeseekbar = 0x7f02002d;
        public static final int rateapp = 0x7f02002e;
        public static final int reverse_cam_video_editor = 0x7f02002f;
        public static final int settings = 0x7f020030;
        public static final int share_video = 0x7f020031;
        public static final int shareapp = 0x7f020032;
        public static final int slider_off = 0x7f020033;
        public static final int slower_on = 0x7f020034;
        public static final int supportapp = 0x7f020035;
        public static final int thumb = 0x7f020036;
        public static final int trackgradient = 0x7f020037;
        public static final int video_finish = 0x7f020038;
        public static final int video_gallery = 0x7f020039;
        public static final int video_remove = 0x7f02003a;
    }
    public static final class id {
        public static final int MediaPreview = 0x7f0b0014;
        public static final int PhoneVideoList = 0x7f0b0011;
        public static final int abc = 0x7f0b0030;
        public static final int action_settings = 0x7f0b0039;
        public static final int adView = 0x7f0b000b;
        public static final int adv_layout = 0x7f0b002e;
        public static final int appName = 0x7f0b0023;
        public static final int delete = 0x7f0b0016;
        public static final int dia_close = 0x7f0b0010;
        public static final int endTime = 0x7f0b001b;
        public static final int faster = 0x7f0b0032;
        public static final int hlvCustomList = 0x7f0b0012;
        public static final int hybrid = 0x7f0b0000;
        public static final int imageView1 = 0x7f0b0027;
        public static final int imgCam = 0x7f0b0008;
        public static final int imgClose = 0x7f0b0033;
        public static final int imgFrame = 0x7f0b0018;
        public static final int imgGal = 0x7f0b0009;
        public static final int imgLapse = 0x7f0b000a;
        public static final int imgNew = 0x7f0b0006;
        public static final int imgSet = 0x7f0b0007;
        public static final int imgShare = 0x7f0b0038;
        public static final int imgTrim = 0x7f0b001a;
        public static final int imgTrue = 0x7f0b0034;
        public static final int ivMylapse = 0x7f0b0015;
        public static final int lin_playlay = 0x7f0b0028;
        public static final int listview1 = 0x7f0b002d;
        public static final int moreApp = 0x7f0b0020;
        public static final int none = 0x7f0b0001;
        public static final int normal = 0x7f0b0002;
        public static final int satellite = 0x7f0b0003;
        public static final int terrain = 0x7f0b0004;
        public static final int parent_lay = 0x7f0b0005;
        public static final int per = 0x7f0b000e;
        public static final int play = 0x7f0b0025;
        public static final int playmusic_btn = 0x7f0b0026;
        public static final int preview = 0x7f0b0037;
        public static final int progressBar = 0x7f0b000d;
        public static final int rangeSeekBar1 = 0x7f0b001d;
        public static final int rateApp = 0x7f0b001f;
        public static final int relativeLayout1 = 0x7f0b0017;
        public static final int relativeLayout2 = 0x7f0b0019;
        public static final int right_lay = 0x7f0b0029;
        public static final int rl1 = 0x7f0b000c;
        public static final int shareApp = 0x7f0b001e;
        public static final int slower = 0x7f0b0031;
        public static final int song_artist = 0x7f0b002b;
        public static final int song_duration = 0x7f0b002c;
        public static final int song_title = 0x7f0b002a;
        public static final int startTime = 0x7f0b001c;
        public static final int support = 0x7f0b0021;
	    public static final int surface_view = 0x7f0b0024;
        public static final int textView1 = 0x7f0b0035;
        public static final int tvProduce = 0x7f0b000f;
        public static final int video = 0x7f0b0036;
        public static final int video1 = 0x7f0b0013;
        public static final int videoframe = 0x7f0b002f;
        public static final int videolay = 0x7f0b0022;
	    }
    public static final class integer {
        public static final int google_play_services_version = 0x7f070000;
    }
    public static final class layout {
        public static final int activity_main = 0x7f030000;
        public static final int dial = 0x7f030001;
        public static final int main = 0x7f030002;
        public static final int myvideo = 0x7f030003;
        public static final int playerview = 0x7f030004;
        public static final int raw = 0x7f030005;
        public static final int selector = 0x7f030006;
        public static final int setting = 0x7f030007;
        public static final int share = 0x7f030008;
        public static final int song = 0x7f030009;
        public static final int songlistscreen = 0x7f03000a;
        public static final int speed = 0x7f03000b;
        public static final int splash = 0x7f03000c;
        public static final int videoprocess = 0x7f03000d;
    }
    public static final class menu {
        public static final int main = 0x7f0a0000;
    }
    public static final class string {
        public static final int TrimFolder = 0x7f060020;
        public static final int action_settings = 0x7f06001c;
        public static final int admob_id = 0x7f060027;
        public static final int analytic_id = 0x7f060029;
        public static final int app_name = 0x7f060000;
        public static final int auth_client_needs_enabling_title = 0x7f060016;
        public static final int auth_client_needs_installation_title = 0x7f060017;
        public static final int auth_client_needs_update_title = 0x7f060018;
        public static final int auth_client_play_services_err_notification_msg = 0x7f060019;
        public static final int auth_client_requested_by_msg = 0x7f06001a;
        public static final int auth_client_using_bad_version_title = 0x7f060015;
        public static final int common_google_play_services_enable_button = 0x7f060007;
        public static final int common_google_play_services_enable_text = 0x7f060006;
        public static final int common_google_play_services_enable_title = 0x7f060005;
        public static final int common_google_play_services_install_button = 0x7f060004;
        public static final int common_google_play_services_install_text_phone = 0x7f060002;
        public static final int common_google_play_services_install_text_tablet = 0x7f060003;
        public static final int common_google_play_services_install_title = 0x7f060001;
        public static final int common_google_play_services_invalid_account_text = 0x7f06000d;
        public static final int common_google_play_services_invalid_account_title = 0x7f06000c;
        public static final int common_google_play_services_network_error_text = 0x7f06000b;
        public static final int common_google_play_services_network_error_title = 0x7f06000a;
        public static final int common_google_play_services_unknown_issue = 0x7f06000e;
        public static final int common_google_play_services_unsupported_date_text = 0x7f060011;
        public static final int common_google_play_services_unsupported_text = 0x7f060010;
        public static final int common_google_play_services_unsupported_title = 0x7f06000f;
        public static final int common_google_play_services_update_button = 0x7f060012;
        public static final int common_google_play_services_update_text = 0x7f060009;
        public static final int common_google_play_services_update_title = 0x7f060008;
        public static final int common_signin_button_text = 0x7f060013;
        public static final int common_signin_button_text_long = 0x7f060014;
        public static final int error = 0x7f060023;
        public static final int error1 = 0x7f060024;
        public static final int error2 = 0x7f060025;
        public static final int frameFolder = 0x7f06001e;
        public static final int frameFolder1 = 0x7f060021;
        public static final int full_id = 0x7f060028;
        public static final int hello_world = 0x7f06001d;
        public static final int location_client_powered_by_google = 0x7f06001b;
        public static final int msg = 0x7f060026;
        public static final int sucess = 0x7f060022;
        public static final int videoFolder = 0x7f06001f;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f090000;
        public static final int AppTheme = 0x7f090001;
    }
    public static final class styleable {
        public static final int[] AdsAttrs = {
        	0x7f01000b, 0x7f01000c, 0x7f01000d
        };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] HorizontalListView = {
        	0x010100e0, 0x01010129, 0x010103a5, 0x7f01001c
        };
        public static final int HorizontalListView_android_fadingEdgeLength = 0;
        public static final int HorizontalListView_android_divider = 1;
        public static final int HorizontalListView_android_requiresFadingEdge = 2;
        public static final int HorizontalListView_dividerWidth = 3;
        public static final int[] MapAttrs = {
        	0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012,
	        0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
	        0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b
        };
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;
        public static final int[] RangeSeekBar = {
        	0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
	        0x7f010004, 0x7f010005,
	        0x7f010006, 0x7f010007, 0x7f010008,
	        0x7f010009, 0x7f01000a
        };
        public static final int RangeSeekBar_orientation = 0;
        public static final int RangeSeekBar_limitThumbRange = 1;
        public static final int RangeSeekBar_scaleMin = 2;
        public static final int RangeSeekBar_scaleMax = 3;
        public static final int RangeSeekBar_scaleStep = 4;
        public static final int RangeSeekBar_thumb = 5;
        public static final int RangeSeekBar_thumbs = 6;
        public static final int RangeSeekBar_thumbWidth = 7;
        public static final int RangeSeekBar_thumbHeight = 8;
        public static final int RangeSeekBar_track = 9;
        public static final int RangeSeekBar_range = 10;
	    }
}
