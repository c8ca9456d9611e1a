package com.lanrania.module_host;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int list_shape_progress_splsh = 2131231550;
        public static int shape_dialog_privacy_bg = 2131231734;
        public static int shape_dialog_privacy_confirm_bg = 2131231735;
        public static int shape_hot_page_finish_btn_bg = 2131231743;
        public static int shape_item_add_card_bg = 2131231744;
        public static int shape_item_add_card_btn_bg = 2131231745;
        public static int shape_item_record_card_title_bg = 2131231746;
        public static int shape_progress_splsh = 2131231755;
        public static int shape_progress_splsh_ed = 2131231756;
        public static int shape_read_card_end_bg = 2131231757;
        public static int shape_read_card_going_bg = 2131231758;
        public static int splash_drawable = 2131231765;

        private drawable() {
        }
    }

    public static final class color {
        public static int black = 2131099681;
        public static int bottom_edit_bg_color = 2131099695;
        public static int colorAccent = 2131099710;
        public static int colorOnPrimary = 2131099711;
        public static int colorOnSecondary = 2131099712;
        public static int colorPrimary = 2131099713;
        public static int colorPrimaryDark = 2131099714;
        public static int colorPrimaryVariant = 2131099715;
        public static int colorSecondary = 2131099716;
        public static int colorSecondaryVariant = 2131099717;
        public static int host_black = 2131099800;
        public static int host_tab_selected_color = 2131099801;
        public static int host_tab_un_select_color = 2131099802;
        public static int host_white = 2131099803;
        public static int module_main_bg_color = 2131100463;
        public static int other_text_color = 2131100522;
        public static int transparent = 2131100599;
        public static int white = 2131100617;

        private color() {
        }
    }

    public static final class string {
        public static int privacy_agreement_content = 2131952194;
        public static int user_pro_with_wrap = 2131952394;
        public static int user_server_with_wrap = 2131952395;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme_NoTitle_FullScreen = 2132017165;
        public static int AppTheme_Splash = 2132017166;
        public static int BaseAppTheme = 2132017445;
        public static int CommonDialogStyle = 2132017453;
        public static int Shape_RoundImageStyle_12 = 2132017635;
        public static int Shape_RoundImageStyle_8 = 2132017637;
        public static int Shape_RoundImageStyle_All_8 = 2132017638;
        public static int StyleBaseDialog = 2132017641;
        public static int StyleBaseTranslucentDialog = 2132017642;
        public static int StyleBaseTranslucentPassClickDialog = 2132017643;
        public static int circleImageStyle = 2132018379;
        public static int dialog = 2132018381;

        private style() {
        }
    }

    public static final class id {
        public static int adContainer = 2131296334;
        public static int adFrameLayout = 2131296335;
        public static int cancel = 2131296428;
        public static int confirm = 2131296460;
        public static int content = 2131296467;
        public static int ivTabIcon = 2131296651;
        public static int line = 2131296691;
        public static int magicIndicator = 2131296711;
        public static int progressLine = 2131296858;
        public static int title = 2131297050;
        public static int tvTabName = 2131297192;
        public static int tvTitle = 2131297197;
        public static int viewPager = 2131297344;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131492898;
        public static int activity_splash_layout = 2131492903;
        public static int dialog_privacy_agreement = 2131492941;
        public static int item_tab_layout = 2131492967;
        public static int module_host_tab_item_layout = 2131493103;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int icon_beat_sel = 2131689511;
        public static int icon_beat_unsel = 2131689512;
        public static int icon_find_sel = 2131689522;
        public static int icon_find_unsel = 2131689523;
        public static int icon_mine_sel = 2131689526;
        public static int icon_mine_unsel = 2131689527;
        public static int icon_rhythm_sel = 2131689535;
        public static int icon_rhythm_unsel = 2131689536;
        public static int icon_set_sel = 2131689543;
        public static int icon_set_unsel = 2131689544;
        public static int return_page = 2131689579;

        private mipmap() {
        }
    }
}
