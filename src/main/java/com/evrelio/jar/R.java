package com.evrelio.jar;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int yt_cycle_7=0x7f040006;
        public static final int yt_fade=0x7f040007;
        public static final int yt_layout_dialog_zoom_enter=0x7f040008;
        public static final int yt_layout_random_fade=0x7f040009;
        public static final int yt_left_in=0x7f04000a;
        public static final int yt_left_out=0x7f04000b;
        public static final int yt_right_in=0x7f04000c;
        public static final int yt_right_out=0x7f04000d;
        public static final int yt_shake=0x7f04000e;
        public static final int yt_zoom_enter=0x7f04000f;
    }
    public static final class color {
        public static final int yt_app_accent_color=0x7f070024;
        public static final int yt_dialog_bg=0x7f070017;
        public static final int yt_list_bg=0x7f070018;
        public static final int yt_list_divider=0x7f07001b;
        public static final int yt_list_highlighter_end=0x7f07001d;
        public static final int yt_list_highlighter_middle=0x7f07001e;
        public static final int yt_list_highlighter_start=0x7f07001c;
        public static final int yt_list_text_color=0x7f070019;
        public static final int yt_list_title_bg=0x7f07001a;
        public static final int yt_progress_bar_text_color=0x7f070022;
        public static final int yt_text_color=0x7f070020;
        public static final int yt_text_gray=0x7f070023;
        public static final int yt_title_text_color=0x7f07001f;
        public static final int yt_watch_preview_text_color=0x7f070021;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f090000;
        public static final int activity_vertical_margin=0x7f090001;
    }
    public static final class drawable {
        public static final int font_subtitle=0x7f020025;
        public static final int font_title=0x7f020026;
        public static final int yt_actionbar_buttonpressedeffect=0x7f020046;
        public static final int yt_ad_close=0x7f020047;
        public static final int yt_bg_card=0x7f020048;
        public static final int yt_bg_image=0x7f020049;
        public static final int yt_bg_white_textured=0x7f02004a;
        public static final int yt_bg_white_tile=0x7f02004b;
        public static final int yt_blank_colorless=0x7f02004c;
        public static final int yt_buttonpressedeffect=0x7f02004d;
        public static final int yt_divider=0x7f02004e;
        public static final int yt_divider2=0x7f02004f;
        public static final int yt_gradient_on_normal=0x7f020050;
        public static final int yt_gradient_on_select=0x7f020051;
        public static final int yt_ic_action_back=0x7f020052;
        public static final int yt_list_focused_holo=0x7f020053;
        public static final int yt_list_longpressed_holo=0x7f020054;
        public static final int yt_list_pressed_holo_light=0x7f020055;
        public static final int yt_list_selector=0x7f020056;
        public static final int yt_list_selector_background_transition_holo_light=0x7f020057;
        public static final int yt_list_selector_disabled_holo_light=0x7f020058;
        public static final int yt_no_image=0x7f020059;
        public static final int yt_play_trailer=0x7f02005a;
        public static final int yt_video_icon=0x7f02005b;
    }
    public static final class id {
        public static final int appName=0x7f0e003c;
        public static final int appicon=0x7f0e003b;
        public static final int progressBar=0x7f0e0044;
        public static final int upgradeDesc=0x7f0e003f;
        public static final int view1=0x7f0e003d;
        public static final int view2=0x7f0e0040;
        public static final int yt_Change_default_download_path_layout=0x7f0e0054;
        public static final int yt_back_Ib=0x7f0e0057;
        public static final int yt_cancel=0x7f0e0051;
        public static final int yt_cancel_Btn=0x7f0e005a;
        public static final int yt_cancel_Buttons=0x7f0e0050;
        public static final int yt_cancel_dialog=0x7f0e0045;
        public static final int yt_change_default_absolutepath_Tv=0x7f0e0056;
        public static final int yt_confirm_Btn=0x7f0e005b;
        public static final int yt_default_header_path_Tv=0x7f0e0055;
        public static final int yt_downloadAbs_path_Tv=0x7f0e0059;
        public static final int yt_download_layout=0x7f0e004b;
        public static final int yt_download_pathsetting_layout=0x7f0e0052;
        public static final int yt_download_resolution_layout=0x7f0e004c;
        public static final int yt_download_title_Tv=0x7f0e004d;
        public static final int yt_download_whole_layout=0x7f0e0047;
        public static final int yt_list=0x7f0e004f;
        public static final int yt_list_layout=0x7f0e004e;
        public static final int yt_otherfolder_list=0x7f0e005c;
        public static final int yt_otherfolder_list_layout=0x7f0e003e;
        public static final int yt_previewLayout=0x7f0e0048;
        public static final int yt_preview_Iv=0x7f0e0049;
        public static final int yt_scroll_download_whole_layout=0x7f0e0046;
        public static final int yt_selectfolder_Buttons_layout=0x7f0e0041;
        public static final int yt_selectfolder_layout=0x7f0e003a;
        public static final int yt_selectfolder_tv=0x7f0e0058;
        public static final int yt_setting_TV=0x7f0e0053;
        public static final int yt_skip_Btn=0x7f0e0042;
        public static final int yt_trailer_Iv=0x7f0e004a;
        public static final int yt_upgrade_Btn=0x7f0e0043;
    }
    public static final class integer {
        public static final int yt_listview_text_size=0x7f080001;
    }
    public static final class layout {
        public static final int yt_dailog_download=0x7f03000c;
        public static final int yt_dailog_download_progress=0x7f03000d;
        public static final int yt_dialog_custom=0x7f03000e;
        public static final int yt_dialog_list_textview=0x7f03000f;
        public static final int yt_setting_dialog_custom=0x7f030010;
    }
    public static final class string {
        public static final int yt_activity_null=0x7f060020;
        public static final int yt_button_cancel=0x7f060035;
        public static final int yt_button_install=0x7f060036;
        public static final int yt_button_skip=0x7f06007e;
        public static final int yt_button_upgrade=0x7f06007f;
        public static final int yt_cancel=0x7f060078;
        public static final int yt_conn_failed_msg=0x7f06002b;
        public static final int yt_connection_error_msg=0x7f060027;
        public static final int yt_connection_error_title=0x7f060026;
        public static final int yt_default_absolute_path=0x7f06007b;
        public static final int yt_default_download_location=0x7f06007a;
        public static final int yt_download_completed=0x7f060031;
        public static final int yt_download_dialog_title=0x7f06002e;
        public static final int yt_download_error_msg=0x7f06002d;
        public static final int yt_download_error_title=0x7f06002c;
        public static final int yt_download_failed_msg=0x7f060029;
        public static final int yt_download_failed_title=0x7f060028;
        public static final int yt_download_paused=0x7f060032;
        public static final int yt_download_pending=0x7f060033;
        public static final int yt_download_running=0x7f060034;
        public static final int yt_format_100=0x7f06005e;
        public static final int yt_format_101=0x7f06005f;
        public static final int yt_format_102=0x7f060060;
        public static final int yt_format_133=0x7f060061;
        public static final int yt_format_134=0x7f060062;
        public static final int yt_format_135=0x7f060063;
        public static final int yt_format_136=0x7f060064;
        public static final int yt_format_137=0x7f060065;
        public static final int yt_format_138=0x7f060066;
        public static final int yt_format_139=0x7f060067;
        public static final int yt_format_140=0x7f060068;
        public static final int yt_format_141=0x7f060069;
        public static final int yt_format_160=0x7f06006a;
        public static final int yt_format_17=0x7f06004c;
        public static final int yt_format_171=0x7f06006b;
        public static final int yt_format_172=0x7f06006c;
        public static final int yt_format_18=0x7f06004d;
        public static final int yt_format_22=0x7f06004e;
        public static final int yt_format_242=0x7f06006d;
        public static final int yt_format_243=0x7f06006e;
        public static final int yt_format_244=0x7f06006f;
        public static final int yt_format_245=0x7f060070;
        public static final int yt_format_246=0x7f060071;
        public static final int yt_format_247=0x7f060072;
        public static final int yt_format_248=0x7f060073;
        public static final int yt_format_264=0x7f060074;
        public static final int yt_format_34=0x7f06004f;
        public static final int yt_format_35=0x7f060050;
        public static final int yt_format_36=0x7f060051;
        public static final int yt_format_37=0x7f060052;
        public static final int yt_format_38=0x7f060053;
        public static final int yt_format_43=0x7f060054;
        public static final int yt_format_44=0x7f060055;
        public static final int yt_format_45=0x7f060056;
        public static final int yt_format_46=0x7f060057;
        public static final int yt_format_5=0x7f06004a;
        public static final int yt_format_500=0x7f060075;
        public static final int yt_format_59=0x7f060058;
        public static final int yt_format_6=0x7f06004b;
        public static final int yt_format_78=0x7f060059;
        public static final int yt_format_82=0x7f06005a;
        public static final int yt_format_83=0x7f06005b;
        public static final int yt_format_84=0x7f06005c;
        public static final int yt_format_85=0x7f06005d;
        public static final int yt_format_unknown=0x7f060076;
        public static final int yt_initialize_failed_msg=0x7f060022;
        public static final int yt_initialize_failed_title=0x7f060021;
        public static final int yt_initilization_activity_err=0x7f060043;
        public static final int yt_low_memory_msg=0x7f06002a;
        public static final int yt_mobilecore_activity_err=0x7f060042;
        public static final int yt_mobilecore_conflict_err=0x7f060049;
        public static final int yt_mobilecore_jar_err=0x7f060046;
        public static final int yt_msg_conn_err=0x7f06003c;
        public static final int yt_msg_error=0x7f06003e;
        public static final int yt_msg_hd_band=0x7f06003b;
        public static final int yt_msg_hd_wait=0x7f060039;
        public static final int yt_msg_link_err=0x7f06003f;
        public static final int yt_msg_low_band=0x7f06003a;
        public static final int yt_msg_reconnecting=0x7f06003d;
        public static final int yt_no_sub_directory=0x7f06007d;
        public static final int yt_progress_msg=0x7f06002f;
        public static final int yt_progress_msgmp3=0x7f060030;
        public static final int yt_resolutions=0x7f060077;
        public static final int yt_revmob_activity_err=0x7f060041;
        public static final int yt_revmob_conflict_err=0x7f060048;
        public static final int yt_revmob_jar_err=0x7f060044;
        public static final int yt_selectfolder=0x7f06007c;
        public static final int yt_server_auth_failed_msg=0x7f060024;
        public static final int yt_server_auth_failed_title=0x7f060023;
        public static final int yt_settings=0x7f060079;
        public static final int yt_startapp_activity_err=0x7f060040;
        public static final int yt_startapp_conflict_err=0x7f060047;
        public static final int yt_startapp_jar_err=0x7f060045;
        public static final int yt_upgrade_info=0x7f060080;
        public static final int yt_videoID_null_msg=0x7f060025;
        public static final int yt_video_conn_msg=0x7f060038;
        public static final int yt_watch_preview=0x7f060037;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050005;
        public static final int AppTheme=0x7f050009;
        public static final int MyListTextAppearanceDefault=0x7f050007;
        public static final int MyListTextAppearanceMedium=0x7f050008;
        public static final int MyListTextAppearanceSmall=0x7f050006;
        public static final int yt_BaseAppDialog=0x7f05000c;
        public static final int yt_Dialog_full_screen=0x7f05000a;
        public static final int yt_DownloadSecDialog=0x7f05000b;
    }

    public static final class yt_list {
        public static final int yt_list=0x7f0a0000;
    }
    public static final class yt_title {
        public static final int yt_title=0x7f0b0000;
    }

}
