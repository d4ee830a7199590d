package ru.lorvoto.app.client.btc_e_free;

public final class R {
    public static final class attr {
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f050000;
        public static final int ga_reportUncaughtExceptions=0x7f050001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int ic_launcher_f=0x7f020001;
    }
    public static final class id {
        public static final int RelativeLayout1=0x7f09000a;
        public static final int action_quit=0x7f09001b;
        public static final int action_settings=0x7f09001a;
        public static final int amount=0x7f09000c;
        public static final int asks=0x7f090016;
        public static final int balance1=0x7f090006;
        public static final int balance2=0x7f090008;
        public static final int bids=0x7f090018;
        public static final int buy=0x7f09000f;
        public static final int container=0x7f090015;
        public static final int info=0x7f090011;
        public static final int item1=0x7f09001c;
        public static final int mLA=0x7f090000;
        public static final int mainLinear=0x7f090002;
        public static final int myOrders=0x7f090013;
        public static final int orders100=0x7f09001f;
        public static final int orders150=0x7f090020;
        public static final int orders30=0x7f09001d;
        public static final int orders50=0x7f09001e;
        public static final int rate=0x7f09000e;
        public static final int scrollView1=0x7f090001;
        public static final int sell=0x7f090010;
        public static final int sfv=0x7f090003;
        public static final int spinner1=0x7f090005;
        public static final int textView1=0x7f090017;
        public static final int textView2=0x7f090019;
        public static final int textView3=0x7f090004;
        public static final int textView4=0x7f09000b;
        public static final int textView5=0x7f09000d;
        public static final int textView6=0x7f090014;
        public static final int textView7=0x7f090007;
        public static final int textView8=0x7f090009;
        public static final int ticker=0x7f090012;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class string {
        public static final int Cancel=0x7f040024;
        public static final int Cancel_ch=0x7f040013;
        public static final int Ticker=0x7f040034;
        public static final int _buy_=0x7f040020;
        public static final int _sell_=0x7f040021;
        public static final int account_info=0x7f04001e;
        public static final int action_settings=0x7f040002;
        public static final int amount=0x7f04000d;
        public static final int app_name=0x7f040001;
        public static final int asks=0x7f04000a;
        public static final int balance=0x7f040032;
        public static final int bids=0x7f04000b;
        public static final int buy=0x7f040007;
        public static final int cancel_order=0x7f04002b;
        public static final int change=0x7f040014;
        public static final int change_demo_key=0x7f04002e;
        public static final int change_key=0x7f04002f;
        public static final int change_secret=0x7f040011;
        public static final int choose_pair=0x7f040006;
        public static final int confirm=0x7f040023;
        public static final int demo_key=0x7f04002d;
        public static final int do_you_re=0x7f04001f;
        public static final int do_you_want_to_cancel_order=0x7f04002a;
        public static final int funds=0x7f040028;
        public static final int ga_trackingId=0x7f040000;
        public static final int hello_world=0x7f040003;
        public static final int info=0x7f04000f;
        public static final int leave_order=0x7f04002c;
        public static final int menu=0x7f040009;
        public static final int my_orders=0x7f040033;
        public static final int or_cancel=0x7f040012;
        public static final int or_cancel_key=0x7f040015;
        public static final int order_status=0x7f040029;
        public static final int orders100=0x7f040038;
        public static final int orders150=0x7f040039;
        public static final int orders30=0x7f040036;
        public static final int orders50=0x7f040037;
        public static final int ordersToShow=0x7f040035;
        public static final int pID=0x7f040010;
        public static final int quit=0x7f040031;
        public static final int rate=0x7f04000e;
        public static final int received=0x7f040026;
        public static final int remains=0x7f040027;
        public static final int right_info=0x7f040017;
        public static final int right_pre=0x7f04001a;
        public static final int right_trade=0x7f040018;
        public static final int right_withdraw=0x7f040019;
        public static final int sell=0x7f040008;
        public static final int server_time=0x7f04001b;
        public static final int show=0x7f04000c;
        public static final int trans_count=0x7f040016;
        public static final int use_demo_key=0x7f040030;
        public static final int with_rate=0x7f040022;
        public static final int you_have=0x7f040025;
        public static final int yourApiSecret=0x7f040005;
        public static final int your_funds=0x7f04001d;
        public static final int your_key=0x7f040004;
        public static final int your_open_orders=0x7f04001c;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
