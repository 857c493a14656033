package org.talvalio.solit;

/* AUTO-GENERATED FILE.  DO NOT MODIFY.
 *
 * This file is auto-generated from the resources located in the /res
 * directory of your application. It will be regenerated each time
 * you save your resources or build your project.
 */
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int choose_item=0x7f040000;
    }
    public static final class drawable {
        public static final int button=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int ic_menu_close=0x7f020002;
        public static final int ic_menu_info_details=0x7f020003;
        public static final int logo=0x7f020004;
        public static final int logo_conference=0x7f020005;
        public static final int select_tab=0x7f020006;
        public static final int strelka_back=0x7f020007;
        public static final int strelka_forward=0x7f020008;
    }
    public static final class id {
        public static final int aboutWebViewLayout=0x7f080000;
        public static final int bottom_linear=0x7f080003;
        public static final int button_about=0x7f080008;
        public static final int button_about_program=0x7f08000a;
        public static final int button_building_plan=0x7f080006;
        public static final int button_info_shedule=0x7f08001f;
        public static final int button_interest=0x7f080015;
        public static final int button_map=0x7f080007;
        public static final int button_my_shedule=0x7f080005;
        public static final int button_now=0x7f080014;
        public static final int button_sectionA=0x7f08001b;
        public static final int button_sectionB=0x7f08001c;
        public static final int button_sectionC=0x7f08001d;
        public static final int button_shedule=0x7f080004;
        public static final int button_site=0x7f080009;
        public static final int day=0x7f080019;
        public static final int day_of_week=0x7f080018;
        public static final int exit=0x7f08001e;
        public static final int logo=0x7f08000c;
        public static final int menu_top=0x7f080002;
        public static final int otherDay=0x7f08001a;
        public static final int text=0x7f08000b;
        public static final int text_reporter=0x7f080017;
        public static final int text_view_day=0x7f080010;
        public static final int text_view_event=0x7f080012;
        public static final int text_view_reporter=0x7f080013;
        public static final int text_view_section=0x7f080011;
        public static final int text_view_start_time=0x7f080016;
        public static final int text_view_time=0x7f08000f;
        public static final int time=0x7f08000e;
        public static final int webview_building_plan=0x7f080001;
        public static final int webview_map=0x7f08000d;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int buildingplan=0x7f030001;
        public static final int main=0x7f030002;
        public static final int map=0x7f030003;
        public static final int my_shedule_raw=0x7f030004;
        public static final int myshedule=0x7f030005;
        public static final int raw=0x7f030006;
        public static final int shedule=0x7f030007;
    }
    public static final class menu {
        public static final int main_menu=0x7f070000;
        public static final int shedule_menu=0x7f070001;
    }
    public static final class string {
        public static final int about=0x7f050000;
        public static final int about_application=0x7f050001;
        public static final int app_name=0x7f050002;
        public static final int building_plan=0x7f050003;
        public static final int button_exit=0x7f050004;
        public static final int button_info=0x7f050005;
        public static final int culture_program=0x7f050006;
        public static final int future=0x7f050007;
        public static final int interest=0x7f050008;
        public static final int logo_talvalio_description=0x7f050009;
        public static final int map=0x7f05000a;
        public static final int menu_bottom=0x7f05000b;
        public static final int menu_top=0x7f05000c;
        public static final int my_shedule=0x7f05000d;
        public static final int now=0x7f05000e;
        public static final int saturday=0x7f05000f;
        public static final int saturday_day=0x7f050010;
        public static final int sectionA=0x7f050011;
        public static final int sectionB=0x7f050012;
        public static final int sectionC=0x7f050013;
        public static final int shedule=0x7f050014;
        public static final int site=0x7f050015;
        public static final int sunday=0x7f050016;
        public static final int sunday_day=0x7f050017;
        public static final int use_multituch=0x7f050018;
    }
    public static final class style {
        public static final int ButtonText=0x7f060000;
        public static final int WithOutMargine=0x7f060001;
    }
}
