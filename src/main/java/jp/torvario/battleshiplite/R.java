package jp.torvario.battleshiplite;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int accelbutton=0x7f020000;
        public static final int armada=0x7f020001;
        public static final int backyard=0x7f020002;
        public static final int button=0x7f020003;
        public static final int button1=0x7f020004;
        public static final int buttonmask=0x7f020005;
        public static final int char1=0x7f020006;
        public static final int char2=0x7f020007;
        public static final int char3=0x7f020008;
        public static final int char4=0x7f020009;
        public static final int douran1950=0x7f02000a;
        public static final int downbutton=0x7f02000b;
        public static final int faze1=0x7f02000c;
        public static final int faze2=0x7f02000d;
        public static final int faze3=0x7f02000e;
        public static final int fleet_number=0x7f02000f;
        public static final int hansen=0x7f020010;
        public static final int hex=0x7f020011;
        public static final int icon=0x7f020012;
        public static final int initiative=0x7f020013;
        public static final int ise=0x7f020014;
        public static final int japan=0x7f020015;
        public static final int kuki=0x7f020016;
        public static final int leftbutton=0x7f020017;
        public static final int logo=0x7f020018;
        public static final int mainwindow=0x7f020019;
        public static final int manchu=0x7f02001a;
        public static final int manchu1951=0x7f02001b;
        public static final int map=0x7f02001c;
        public static final int map2048=0x7f02001d;
        public static final int map512=0x7f02001e;
        public static final int murakami=0x7f02001f;
        public static final int musya=0x7f020020;
        public static final int musya1=0x7f020021;
        public static final int musya2=0x7f020022;
        public static final int name=0x7f020023;
        public static final int name00=0x7f020024;
        public static final int njapan1=0x7f020025;
        public static final int njapan2=0x7f020026;
        public static final int njapan3=0x7f020027;
        public static final int number_texture=0x7f020028;
        public static final int particle=0x7f020029;
        public static final int rightbutton=0x7f02002a;
        public static final int ryukyu=0x7f02002b;
        public static final int shinsin=0x7f02002c;
        public static final int shipname=0x7f02002d;
        public static final int shipname_mask=0x7f02002e;
        public static final int top=0x7f02002f;
        public static final int upbutton=0x7f020030;
        public static final int vector=0x7f020031;
        public static final int vjapan1=0x7f020032;
        public static final int vjapan2=0x7f020033;
        public static final int vjapan3=0x7f020034;
        public static final int wind=0x7f020035;
        public static final int window_messge=0x7f020036;
        public static final int yositaka=0x7f020037;
    }
    public static final class id {
        public static final int AccelBtn=0x7f060002;
        public static final int Button01=0x7f060003;
        public static final int LeftBtn=0x7f060000;
        public static final int RightBtn=0x7f060001;
        public static final int adView=0x7f060005;
        public static final int glsurfaceviewcust1=0x7f060006;
        public static final int linearLayout=0x7f060004;
    }
    public static final class layout {
        public static final int ad=0x7f030000;
        public static final int buttons=0x7f030001;
        public static final int layout=0x7f030002;
        public static final int main=0x7f030003;
    }
    public static final class raw {
        public static final int drum=0x7f040000;
        public static final int nelson_d=0x7f040001;
        public static final int nelson_gun=0x7f040002;
        public static final int rinkai=0x7f040003;
        public static final int yamato_d=0x7f040004;
        public static final int yamato_gun=0x7f040005;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
        public static final int setMessage=0x7f050002;
    }
}
