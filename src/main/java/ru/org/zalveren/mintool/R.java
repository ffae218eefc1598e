package ru.org.zalveren.mintool;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static int colorAccent=0x7f040002;
        public static int colorControlHighlight=0x7f040003;
        public static int colorControlNormal=0x7f040004;
        public static int colorPrimary=0x7f040000;
        public static int colorPrimaryDark=0x7f040001;
    }
    public static final class drawable {
        public static int app_icon=0x7f020000;
        public static int default_image=0x7f020001;
        public static int ic_clear_black=0x7f020002;
        public static int ic_content_copy_black=0x7f020003;
    }
    public static final class id {
        public static int bottom_field=0x7f070026;
        public static int cb0=0x7f07000d;
        public static int cb1=0x7f070013;
        public static int cb10=0x7f07000b;
        public static int cb11=0x7f070011;
        public static int cb12=0x7f070017;
        public static int cb13=0x7f07001d;
        public static int cb14=0x7f070023;
        public static int cb15=0x7f07000a;
        public static int cb16=0x7f070010;
        public static int cb17=0x7f070016;
        public static int cb18=0x7f07001c;
        public static int cb19=0x7f070022;
        public static int cb2=0x7f070019;
        public static int cb20=0x7f070009;
        public static int cb21=0x7f07000f;
        public static int cb22=0x7f070015;
        public static int cb23=0x7f07001b;
        public static int cb24=0x7f070021;
        public static int cb3=0x7f07001f;
        public static int cb4=0x7f070025;
        public static int cb5=0x7f07000c;
        public static int cb6=0x7f070012;
        public static int cb7=0x7f070018;
        public static int cb8=0x7f07001e;
        public static int cb9=0x7f070024;
        public static int clearic=0x7f070027;
        public static int col1=0x7f070008;
        public static int col2=0x7f07000e;
        public static int col3=0x7f070014;
        public static int col4=0x7f07001a;
        public static int col5=0x7f070020;
        public static int copyic=0x7f070029;
        public static int layout_center=0x7f070005;
        public static int list_layout=0x7f070003;
        public static int main=0x7f070000;
        public static int matrix_bg=0x7f070007;
        public static int paint=0x7f070004;
        public static int result=0x7f070028;
        public static int scrollmenu=0x7f070002;
        public static int text_title=0x7f070001;
        public static int title=0x7f070006;
    }
    public static final class layout {
        public static int main=0x7f030000;
        public static int monitor_layout=0x7f030001;
    }
    public static final class string {
        public static int app_name=0x7f050000;
    }
    public static final class style {
        public static int AppTheme=0x7f060000;
        public static int FullScreen=0x7f060002;
        public static int NoActionBar=0x7f060001;
        public static int NoStatusBar=0x7f060003;
    }
}
