package com.weibo.game.eversdk;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int ic_launcher_background = 2131099762;
        public static final int ic_launcher_foreground = 2131099763;
        public static final int sina_game_ever_exit_cancel_button = 2131099873;
        public static final int sina_game_ever_exit_cancel_button_click = 2131099874;
        public static final int sina_game_ever_exit_cancel_button_selector = 2131099875;
        public static final int sina_game_ever_exit_confirm_button = 2131099876;
        public static final int sina_game_ever_exit_confirm_button_click = 2131099877;
        public static final int sina_game_ever_exit_confirm_button_selector = 2131099878;
        public static final int sina_game_ever_exit_dialog_bg = 2131099879;
        public static final int sina_game_ever_loading_bg = 2131099880;
        public static final int sina_game_ever_pb = 2131099881;
        private drawable() {
        }
    }

    public static final class layout {
        public static final int sina_game_ever_exit_dialog = 2131361861;
        public static final int sina_game_ever_loadingdialog = 2131361862;
        private layout() {
        }
    }

    public static final class id {
        public static final int sina_game_exit_cancel_button = 2131165456;
        public static final int sina_game_exit_confirm_button = 2131165457;
        public static final int sina_game_exit_confirmtext_view = 2131165458;
        public static final int sina_game_exit_dialog = 2131165459;
        public static final int sina_game_exit_dialog_linerlayout = 2131165460;
        public static final int sina_game_loadingmsg_tv= 2131165461;
        public static final int sina_game_progress_dlg_layout = 2131165462;
        public static final int sina_game_progressdialog_iv = 2131165463;
        private id() {
        }
    }

    public static final class color {
        public static final int purple_200 = 2130968675;
        public static final int purple_500 = 2130968676;
        public static final int purple_700 = 2130968677;
        public static final int teal_200 = 2130968690;
        public static final int teal_700 = 2130968691;
        public static final int black = 2130968609;
        public static final int white = 2130968723;
        public static final int color_80=2130968623;
        private color() {
        }
    }

    public static final class string {
        public static final int sina_game_exit_button_cancel = 2131427410;
        public static final int sina_game_exit_button_exit = 2131427411;
        public static final int sina_game_exit_confirm = 2131427412;
        public static final int sina_game_loadding = 2131427413;
        public static final int sina_game_exit = 2131427409;
        private string() {
        }
    }

}
