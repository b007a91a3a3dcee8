package com.calmeno.kama3d;

public final class R {
    public static final class array {
        public static final int content_data=0x7f040000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int fav1=0x7f020001;
        public static final int fav2=0x7f020002;
        public static final int ic_action_search=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int lbg=0x7f020005;
        public static final int mbtn_all=0x7f020006;
        public static final int mbtn_fav=0x7f020007;
        public static final int mbtn_rnd=0x7f020008;
        public static final int mbtn_sett=0x7f020009;
        public static final int mbtn_tdo=0x7f02000a;
        public static final int mbtn_trd=0x7f02000b;
        public static final int mbtn_utr=0x7f02000c;
        public static final int star1=0x7f02000d;
        public static final int star2=0x7f02000e;
        public static final int tn1=0x7f02000f;
        public static final int tn10=0x7f020010;
        public static final int tn11=0x7f020011;
        public static final int tn12=0x7f020012;
        public static final int tn13=0x7f020013;
        public static final int tn14=0x7f020014;
        public static final int tn15=0x7f020015;
        public static final int tn16=0x7f020016;
        public static final int tn17=0x7f020017;
        public static final int tn18=0x7f020018;
        public static final int tn19=0x7f020019;
        public static final int tn2=0x7f02001a;
        public static final int tn20=0x7f02001b;
        public static final int tn21=0x7f02001c;
        public static final int tn22=0x7f02001d;
        public static final int tn23=0x7f02001e;
        public static final int tn24=0x7f02001f;
        public static final int tn25=0x7f020020;
        public static final int tn26=0x7f020021;
        public static final int tn27=0x7f020022;
        public static final int tn28=0x7f020023;
        public static final int tn29=0x7f020024;
        public static final int tn3=0x7f020025;
        public static final int tn30=0x7f020026;
        public static final int tn31=0x7f020027;
        public static final int tn32=0x7f020028;
        public static final int tn33=0x7f020029;
        public static final int tn34=0x7f02002a;
        public static final int tn35=0x7f02002b;
        public static final int tn36=0x7f02002c;
        public static final int tn37=0x7f02002d;
        public static final int tn38=0x7f02002e;
        public static final int tn39=0x7f02002f;
        public static final int tn4=0x7f020030;
        public static final int tn40=0x7f020031;
        public static final int tn41=0x7f020032;
        public static final int tn42=0x7f020033;
        public static final int tn43=0x7f020034;
        public static final int tn44=0x7f020035;
        public static final int tn45=0x7f020036;
        public static final int tn46=0x7f020037;
        public static final int tn47=0x7f020038;
        public static final int tn48=0x7f020039;
        public static final int tn49=0x7f02003a;
        public static final int tn5=0x7f02003b;
        public static final int tn50=0x7f02003c;
        public static final int tn6=0x7f02003d;
        public static final int tn7=0x7f02003e;
        public static final int tn8=0x7f02003f;
        public static final int tn9=0x7f020040;
        public static final int todo1=0x7f020041;
        public static final int todo2=0x7f020042;
        public static final int tried1=0x7f020043;
        public static final int tried2=0x7f020044;
    }
    public static final class id {
        public static final int et_filter=0x7f070001;
        public static final int gridview=0x7f070002;
        public static final int iv_fav=0x7f07000a;
        public static final int iv_star1=0x7f070005;
        public static final int iv_star2=0x7f070006;
        public static final int iv_star3=0x7f070007;
        public static final int iv_star4=0x7f070008;
        public static final int iv_star5=0x7f070009;
        public static final int iv_thumb=0x7f070003;
        public static final int tv_name=0x7f070004;
        public static final int iv_todo=0x7f07000b;
        public static final int iv_tried=0x7f07000c;
        public static final int tv_title=0x7f070000;
    }
    public static final class layout {
        public static final int activity_list=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int view_details=0x7f030002;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int filter_hint=0x7f05000a;
        public static final int men_all=0x7f050002;
        public static final int men_fav=0x7f050003;
        public static final int men_rnd=0x7f050004;
        public static final int men_tdo=0x7f050005;
        public static final int men_trd=0x7f050006;
        public static final int men_utr=0x7f050007;
        public static final int no_results=0x7f050009;
        public static final int title_activity_list=0x7f050008;
        public static final int title_activity_main=0x7f050001;
        public static final int title_activity_object=0x7f05000b;
    }
    public static final class style {
        public static final int AppTheme=0x7f060000;
    }
}
