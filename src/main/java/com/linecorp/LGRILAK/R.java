package com.linecorp.LGRILAK;

public final class R {
	
    public static final class array {
        public static final int apiAuthAdapter=0x7f050003;
        public static final int apiBilling=0x7f050006;
        public static final int apiChannelGW=0x7f050004;
        public static final int apiGroup=0x7f050000;
        public static final int apiLan=0x7f050002;
        public static final int apiLitmus=0x7f050008;
        public static final int apiLogin=0x7f050001;
        public static final int apiNelo=0x7f050007;
        public static final int apiNpush=0x7f050009;
        public static final int apiPresent=0x7f05000a;
        public static final int apiRanking=0x7f050005;
    }
	
    public static final class attr {
    }
	
    public static final class color {
    	public static final int auth_line_game_terms_allow_button_text_shadow=0x7f060003;
    	public static final int auth_line_game_terms_bottom=0x7f060001;
    	public static final int auth_line_game_terms_button_text=0x7f060002;
    	public static final int auth_line_game_terms_cancel_button_text_shadow=0x7f060004;
    	public static final int auth_line_game_terms_topbar_text=0x7f060000;
        public static final int auth_line_game_welcome_background_land=0x7f060009;
        public static final int auth_line_game_welcome_background_port=0x7f060008;
        public static final int auth_line_game_welcome_guest_connect_button_shadow=0x7f06000d;
        public static final int auth_line_game_welcome_guest_connect_button_text=0x7f06000c;
        public static final int auth_line_game_welcome_line_connect_button_shadow=0x7f06000b;
        public static final int auth_line_game_welcome_line_connect_button_text=0x7f06000a;
        public static final int auth_line_lead_message_1=0x7f06000e;
        public static final int auth_line_lead_message_2=0x7f06000f;
        public static final int black=0x7f060007;
        public static final int gray=0x7f060006;
        public static final int white=0x7f060005;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
    }
	
    public static final class drawable {
    	public static final int auth_line_guest_play_terms_bottom_line=0x7f020000;
    	public static final int auth_line_guest_play_terms_button_allow=0x7f020001;
    	public static final int auth_line_guest_play_terms_button_cancel=0x7f020002;
    	public static final int auth_line_guest_play_terms_navbar_bg=0x7f020003;
    	public static final int auth_line_welcome_bg_land=0x7f020004;
    	public static final int auth_line_welcome_bg_port=0x7f020005;
    	public static final int ic_launcher=0x7f020006;
    	public static final int ic_stat=0x7f020007;
    	public static final int icon=0x7f020008;
    	public static final int ips_ui_ot_law_header=0x7f020009;
    	public static final int ips_ui_ot_law_nbtn_back=0x7f02000a;
    	public static final int ips_ui_ot_law_nbtn_close=0x7f02000b;
    	public static final int ips_ui_ot_law_pbtn_back=0x7f02000c;
    	public static final int ips_ui_ot_law_pbtn_close=0x7f02000d;
    	public static final int ips_ui_ti_copyright=0x7f02000e;
    	public static final int lead_line_btn_small_normal=0x7f02000f;
    	public static final int lead_line_btn_small_pressed=0x7f020010;
    	public static final int li_login_img=0x7f020011;
    	public static final int li_login_img_w=0x7f020012;
    	public static final int login_btn_guest=0x7f020013;
    	public static final int login_btn_icon_line=0x7f020014;
    	public static final int login_btn_login_line_01g=0x7f020015;
    }
	
    public static final class id {
    	public static final int auth_line_game_terms_bottom=0x7f0a0006;
    	public static final int auth_line_game_terms_content=0x7f0a0009;
    	public static final int auth_line_game_terms_progressbar=0x7f0a000b;
    	public static final int auth_line_game_terms_topbar=0x7f0a0005;
    	public static final int auth_line_game_terms_webview=0x7f0a000a;
        public static final int auth_line_lead_center=0x7f0a0001;
        public static final int auth_line_lead_topbar=0x7f0a0000;
        public static final int guestAuthCheck=0x7f0a0010;
        public static final int guestAuthCheckView=0x7f0a000e;
        public static final int imageView_li_login_img=0x7f0a0004;
        public static final int imageView_li_login_img_w=0x7f0a0002;
        public static final int imageView_line_game_welcome_bg_port=0x7f0a000f;
        public static final int imageView_line_game_welcome_loop_copyright=0x7f0a0011;
        public static final int imageView_line_welcome_bg_land=0x7f0a000c;
        public static final int lineAuthCheck=0x7f0a0003;
        public static final int lineAuthCheckView=0x7f0a000d;
        public static final int termAgree=0x7f0a0008;
        public static final int termDisagree=0x7f0a0007;
    }
	
    public static final class layout {
    	public static final int line_game_leadlinelogin_view_land=0x7f030000;
    	public static final int line_game_leadlinelogin_view_port=0x7f030001;
    	public static final int line_game_terms=0x7f030002;
    	public static final int line_game_welcome_view_land=0x7f030003;
        public static final int line_game_welcome_view_port=0x7f030004;
    }

    public static final class raw {
        public static final int opening=0x7f040000;
    }

    public static final class string {
        public static final int app_name=0x7f080000;
        public static final int auth_line_guest_connect=0x7f080002;
        public static final int auth_line_guest_message_1=0x7f080003;
        public static final int auth_line_guest_message_2=0x7f080004;
        public static final int auth_line_lead_message_1=0x7f080005;
        public static final int auth_line_lead_message_2=0x7f080006;
        public static final int auth_line_line_connect=0x7f080001;
        public static final int auth_line_game_terms_title=0x7f080007;
		public static final int auth_line_game_terms_reload=0x7f080008;
		public static final int auth_line_game_terms_loading=0x7f080009;
		public static final int auth_line_game_terms_allow=0x7f08000a;
		public static final int auth_line_game_terms_cancel=0x7f08000b;		
        public static final int auth_line_button_ok=0x7f08000c;
        public static final int auth_line_button_cancel=0x7f08000d;
        public static final int auth_line_button_close=0x7f08000e;        
        public static final int litmus_detected_cheating=0x7f08000f;
        public static final int litmus_agree_message=0x7f080010;
        public static final int litmus_agree_permit=0x7f080011;
        public static final int litmus_agree_refuse=0x7f080012;
        public static final int litmus_confirm=0x7f080013;
    }

    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
    }
}
