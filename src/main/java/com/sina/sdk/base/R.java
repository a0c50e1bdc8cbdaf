package com.sina.sdk.base;

public final class R {
    private R() {
    }

    public static final class color {

        private color() {
        }

        public static final int wyx_base_color_33 = 2130968724;
        public static final int wyx_base_color_80 = 2130968725;
        public static final int wyx_base_color_black = 2130968726;
        public static final int wyx_base_color_black_50 = 2130968727;
        public static final int wyx_base_color_d1 = 2130968728;
        public static final int wyx_base_color_e8 = 2130968729;
        public static final int wyx_base_color_f1 = 2130968730;
        public static final int wyx_base_color_transparent = 2130968731;
        public static final int wyx_base_color_white = 2130968732;

    }

    public static final class drawable {
        private drawable() {
        }

        public static final int wyx_agreement_title = 2131099840;
        public static final int wyx_back_black = 2131099841;
        public static final int wyx_back_white = 2131099842;
        public static final int wyx_base_loading_bg = 2131099843;
        public static final int wyx_base_pb = 2131099844;
        public static final int wyx_cancel_title = 2131099846;
        public static final int wyx_confrim_btn = 2131099850;
        public static final int wyx_drawable_splash = 2131099851;
        public static final int wyx_selector_yellow_btn = 2131099860;
        public static final int wyx_shape_9c_radius100 = 2131099861;
        public static final int wyx_shape_cc_radius4 = 2131099862;
        public static final int wyx_shape_f3d_radius100 = 2131099864;
        public static final int wyx_shape_fdc_radius100 = 2131099865;
        public static final int wyx_shape_ff_radius4 = 2131099866;
        public static final int wyx_shape_white_radius4 = 2131099868;
        public static final int wyx_splash_bg = 2131099869;
        public static final int wyx_suspended_ball = 2131099870;

    }

    public static final class id {
        private id() {
        }

        public static final int rl_wyx_agreement = 2131165427;
        public static final int tv_wyx_center_view = 2131165559;
        public static final int tv_wyx_agreement_content = 2131165556;
        public static final int empty_view = 2131165299;
        public static final int tv_wyx_agreement_des = 2131165557;
        public static final int task_icon = 2131165483;
        public static final int tv_wyx_agreement_confirm = 2131165555;
        public static final int dialog_layout_btn = 2131165293;
        public static final int dialog_line = 2131165294;
        public static final int wyx_dialog_web_view_loading = 2131165579;

        public static final int webView;
        public static final int loading_view;
        public static final int progress_bar;
        public static final int dialog_btn_left;
        public static final int dialog_btn_right;
        public static final int dialog_desc;
        public static final int dialog_title;
        public static final int wyx_error_text = 2131165580;
        public static final int wyx_retry_btn;
        public static final int title_bar;
        public static final int title_bar_back;
        public static final int title_bar_left;
        public static final int title_bar_right;
        public static final int title_bar_root;
        public static final int title_bar_title;
        public static final int translate_header;
        public static final int tv_wyx_agreement_title = 2131165558;
        public static final int empty_image;
        public static final int error_view;
        public static final int tv_wyx_agreement_cancel = 2131165554;
        public static final int wyx_dialog_web_view = 2131165578;

        static {
            webView = 2131165568;
            progress_bar = 2131165403;
            dialog_desc = 2131165292;
            dialog_btn_left = 2131165289;
            dialog_title = 2131165295;
            empty_image = 2131165298;
            loading_view = 2131165376;
            wyx_retry_btn = 2131165586;
            title_bar = 2131165497;
            title_bar_back = 2131165498;
            title_bar_left = 2131165499;
            title_bar_right = 2131165500;
            title_bar_root = 2131165501;
            title_bar_title = 2131165502;
            translate_header = 2131165507;
            error_view = 2131165301;
            dialog_btn_right = 2131165290;
        }

    }

    public static final class layout {
        private layout() {
        }

        public static final int wyx_activity_splash;
        public static final int wyx_activity_webview;
        public static final int wyx_dialog_agreement_landscape = 2131361877;
        public static final int wyx_dialog_agreement_portrait = 2131361878;
        public static final int wyx_base_title_bar;
        public static final int wyx_dialog_account_release;
        public static final int wyx_dialog_web_view = 2131361880;
        public static final int wyx_error_view;
        public static final int wyx_loading_view;
        public static final int wyx_suspended_ball = 2131361885;

        static {
            wyx_activity_splash = 2131361873;
            wyx_activity_webview = 2131361874;
            wyx_base_title_bar = 2131361875;
            wyx_dialog_account_release = 2131361876;
            wyx_loading_view = 2131361883;
            wyx_error_view = 2131361882;
        }

    }

    public static final class string {
        private string() {
        }

        public static final int wyx_account_release_check_box = 2131492969;
        public static final int wyx_account_release_success = 2131492976;
        public static final int wyx_account_release_title = 2131492977;
        public static final int wyx_account_release_title2 = 2131492978;
        public static final int wyx_account_release_title4 = 2131492980;
        public static final int wyx_account_release_tjzx = 2131492981;
        public static final int wyx_account_release_tyzx = 2131492982;
        public static final int wyx_account_release_wbzxl = 2131492983;
        public static final int wyx_account_release_wyzx = 2131492984;
        public static final int wyx_dialog_release_desc = 2131492988;
        public static final int wyx_dialog_release_title = 2131492989;

        public static final int wyx_account_release_cancel;
        public static final int wyx_account_release_chzx;
        public static final int wyx_account_release_confirm;
        public static final int wyx_account_release_doubt;
        public static final int wyx_account_release_i_know;
        public static final int wyx_account_release_ing;
        public static final int wyx_account_release_title3;
        public static final int wyx_cancel_text;

        static {
            int NumberOfString = 0;
            wyx_account_release_cancel = NumberOfString += 2131492968;
            wyx_account_release_chzx = NumberOfString += 2;
            wyx_account_release_confirm = NumberOfString += 1;
            wyx_account_release_doubt = NumberOfString += 1;
            wyx_account_release_i_know = NumberOfString += 2;
            wyx_account_release_ing = NumberOfString += 1;
            wyx_account_release_title3 = NumberOfString += 4;
            wyx_cancel_text = NumberOfString += 8;
        }

    }

    public static final class style {
        private style() {
        }

        public static final int AppTheme_Splash = 2131492869;
        public static final int wyx_sdk_base_dialog_bg = 2131493220;

    }
}
