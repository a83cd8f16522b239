package com.zennotro.rxhztscb;

public final class R {
    public static final class xml {
        public static final int file_paths = 2131165184;
    }


    public static final class string {
        public static final int app_name = 2130968576;
    }


    public static final class id {
        public static final int conflict_login_btn = 2131099652;
        public static final int conflict_login_layout = 2131099650;
        public static final int conflict_login_username = 2131099651;
        public static final int textView = 2131099649;
        public static final int webView = 2131099648;
        public static final int zc_dialog_exit_btnl = 2131099655;
        public static final int zc_dialog_exit_btnr = 2131099656;
        public static final int zc_dialog_exit_desc = 2131099653;
        public static final int zc_dialog_exit_img = 2131099654;
        public static final int zc_dialog_notice_btn = 2131099659;
        public static final int zc_dialog_notice_btn_layout = 2131099660;
        public static final int zc_dialog_notice_btnl = 2131099661;
        public static final int zc_dialog_notice_btnr = 2131099662;
        public static final int zc_dialog_notice_desc = 2131099658;
        public static final int zc_dialog_notice_title = 2131099657;
        public static final int zc_dialog_perimission_btnl = 2131099664;
        public static final int zc_dialog_perimission_btnr = 2131099665;
        public static final int zc_dialog_perimission_desc = 2131099663;
    }
    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int dialog_loading = 2130903041;
        public static final int zc_dialog_conflict = 2130903042;
        public static final int zc_dialog_exit = 2130903043;
        public static final int zc_dialog_loading = 2130903044;
        public static final int zc_dialog_notice = 2130903045;
        public static final int zc_dialog_permission = 2130903046;
    }
    public static final class drawable {
        public static final int animator_progress_bar = 2130837505;
        public static final int ic_launcher = 2130837504;
        public static final int selector_button = 2130837506;
        public static final int shape_dialog_loading_background = 2130837507;
        public static final int shape_stroke_4ac553_3r = 2130837508;
        public static final int zc_drawable_login_bg = 2130837509;
        public static final int zc_shape_solid_00af66_3r = 2130837510;
        public static final int zc_shape_solid_ffffff_5r = 2130837511;
        public static final int zc_shape_solid_ffffff_tlr_5r = 2130837512;
    }
    public static final class style {
        public static final int AppBaseTheme = 2131034112;
        public static final int AppTheme = 2131034113;
    }
    public static final class attr {
    }
}
