package com.weltaren.whiteboard.sdk;

public final class R {

    public static final class attr {
    }

    public static final class color {
    }

    public static final class dimen {
        public static int dimenRes1 = 2131166255;
    }

    public static final class font {
        public static int fontRes1 = 2131296282;
        public static int fontRes10 = 2131296291;
        public static int fontRes11 = 2131296256;
        public static int fontRes12 = 2131296257;
        public static int fontRes13 = 2131296258;
        public static int fontRes14 = 2131296259;
        public static int fontRes15 = 2131296260;
        public static int fontRes16 = 2131296261;
        public static int fontRes17 = 2131296262;
        public static int fontRes18 = 2131296263;
        public static int fontRes19 = 2131296264;
        public static int fontRes2 = 2131296283;
        public static int fontRes20 = 2131296265;
        public static int fontRes21 = 2131296266;
        public static int fontRes22 = 2131296267;
        public static int fontRes23 = 2131296268;
        public static int fontRes24 = 2131296269;
        public static int fontRes25 = 2131296270;
        public static int fontRes26 = 2131296271;
        public static int fontRes27 = 2131296272;
        public static int fontRes28 = 2131296273;
        public static int fontRes29 = 2131296274;
        public static int fontRes3 = 2131296284;
        public static int fontRes30 = 2131296275;
        public static int fontRes31 = 2131296276;
        public static int fontRes32 = 2131296277;
        public static int fontRes33 = 2131296278;
        public static int fontRes34 = 2131296279;
        public static int fontRes35 = 2131296280;
        public static int fontRes36 = 2131296281;
        public static int fontRes4 = 2131296285;
        public static int fontRes5 = 2131296286;
        public static int fontRes6 = 2131296287;
        public static int fontRes7 = 2131296288;
        public static int fontRes8 = 2131296289;
        public static int fontRes9 = 2131296290;
    }

    public static final class id {
        public static int idRes1 = 2131362671;
        public static int idRes10 = 2131363683;
        public static int idRes100 = 2131362632;
        public static int idRes101 = 2131363271;
        public static int idRes102 = 2131362638;
        public static int idRes103 = 2131363286;
        public static int idRes11 = 2131362940;
        public static int idRes12 = 2131363686;
        public static int idRes13 = 2131362941;
        public static int idRes14 = 2131363687;
        public static int idRes15 = 2131362942;
        public static int idRes16 = 2131363753;
        public static int idRes17 = 2131362943;
        public static int idRes18 = 2131363821;
        public static int idRes19 = 2131362944;
        public static int idRes2 = 2131363305;
        public static int idRes20 = 2131363878;
        public static int idRes21 = 2131362945;
        public static int idRes22 = 2131363879;
        public static int idRes23 = 2131362946;
        public static int idRes24 = 2131363884;
        public static int idRes25 = 2131362947;
        public static int idRes26 = 2131363950;
        public static int idRes27 = 2131362948;
        public static int idRes28 = 2131363957;
        public static int idRes29 = 2131362949;
        public static int idRes3 = 2131362673;
        public static int idRes30 = 2131364005;
        public static int idRes31 = 2131362950;
        public static int idRes32 = 2131364010;
        public static int idRes33 = 2131362951;
        public static int idRes34 = 2131364034;
        public static int idRes35 = 2131362952;
        public static int idRes36 = 2131364063;
        public static int idRes37 = 2131362953;
        public static int idRes38 = 2131364102;
        public static int idRes39 = 2131362954;
        public static int idRes4 = 2131363325;
        public static int idRes40 = 2131364103;
        public static int idRes41 = 2131362955;
        public static int idRes42 = 2131364104;
        public static int idRes43 = 2131362956;
        public static int idRes44 = 2131364221;
        public static int idRes45 = 2131362957;
        public static int idRes46 = 2131364340;
        public static int idRes47 = 2131362958;
        public static int idRes48 = 2131364343;
        public static int idRes49 = 2131362959;
        public static int idRes5 = 2131362674;
        public static int idRes50 = 2131364350;
        public static int idRes51 = 2131362960;
        public static int idRes52 = 2131361822;
        public static int idRes53 = 2131362961;
        public static int idRes54 = 2131361908;
        public static int idRes55 = 2131362962;
        public static int idRes56 = 2131361943;
        public static int idRes57 = 2131362963;
        public static int idRes58 = 2131362017;
        public static int idRes59 = 2131362964;
        public static int idRes6 = 2131363340;
        public static int idRes60 = 2131362064;
        public static int idRes61 = 2131362965;
        public static int idRes62 = 2131362065;
        public static int idRes63 = 2131362966;
        public static int idRes64 = 2131362211;
        public static int idRes65 = 2131362967;
        public static int idRes66 = 2131362239;
        public static int idRes67 = 2131362968;
        public static int idRes68 = 2131362243;
        public static int idRes69 = 2131362969;
        public static int idRes7 = 2131362767;
        public static int idRes70 = 2131362244;
        public static int idRes71 = 2131362970;
        public static int idRes72 = 2131362319;
        public static int idRes73 = 2131362971;
        public static int idRes74 = 2131362370;
        public static int idRes75 = 2131363000;
        public static int idRes76 = 2131362377;
        public static int idRes77 = 2131363002;
        public static int idRes78 = 2131362391;
        public static int idRes79 = 2131363010;
        public static int idRes8 = 2131363667;
        public static int idRes80 = 2131362394;
        public static int idRes81 = 2131363017;
        public static int idRes82 = 2131362427;
        public static int idRes83 = 2131363044;
        public static int idRes84 = 2131362442;
        public static int idRes85 = 2131363045;
        public static int idRes86 = 2131362446;
        public static int idRes87 = 2131363065;
        public static int idRes88 = 2131362516;
        public static int idRes89 = 2131363109;
        public static int idRes9 = 2131362904;
        public static int idRes90 = 2131362552;
        public static int idRes91 = 2131363117;
        public static int idRes92 = 2131362555;
        public static int idRes93 = 2131363148;
        public static int idRes94 = 2131362556;
        public static int idRes95 = 2131363150;
        public static int idRes96 = 2131362557;
        public static int idRes97 = 2131363151;
        public static int idRes98 = 2131362578;
        public static int idRes99 = 2131363189;
    }

    public static final class layout {
        public static int layoutRes1 = 2131558563;
        public static int layoutRes2 = 2131558564;
        public static int layoutRes3 = 2131558565;
        public static int layoutRes4 = 2131558566;
        public static int layoutRes5 = 2131558717;
        public static int layoutRes6 = 2131558821;
    }

    public static final class drawable {
        public static int drawableRes1 = 2131231546;
        public static int drawableRes10 = 2131231184;
        public static int drawableRes11 = 2131231185;
        public static int drawableRes12 = 2131231186;
        public static int drawableRes13 = 2131231187;
        public static int drawableRes14 = 2131231188;
        public static int drawableRes15 = 2131231189;
        public static int drawableRes16 = 2131231194;
        public static int drawableRes17 = 2131231195;
        public static int drawableRes18 = 2131231196;
        public static int drawableRes19 = 2131231197;
        public static int drawableRes2 = 2131231547;
        public static int drawableRes20 = 2131231198;
        public static int drawableRes21 = 2131231199;
        public static int drawableRes22 = 2131231200;
        public static int drawableRes23 = 2131231201;
        public static int drawableRes24 = 2131231202;
        public static int drawableRes25 = 2131231203;
        public static int drawableRes26 = 2131231204;
        public static int drawableRes27 = 2131231205;
        public static int drawableRes28 = 2131231206;
        public static int drawableRes29 = 2131231207;
        public static int drawableRes3 = 2131231548;
        public static int drawableRes30 = 2131231208;
        public static int drawableRes31 = 2131231209;
        public static int drawableRes32 = 2131231252;
        public static int drawableRes33 = 2131232106;
        public static int drawableRes4 = 2131231732;
        public static int drawableRes5 = 2131231733;
        public static int drawableRes6 = 2131231778;
        public static int drawableRes7 = 2131230864;
        public static int drawableRes8 = 2131230865;
        public static int drawableRes9 = 2131231138;
    }

    public static final class styleable {
        public static int AttrSet_item0;
        public static int AttrSet_item1 = 1;
        public static int AttrSet_item2 = 2;
        public static int AttrSet_item3 = 3;
        public static int AttrSet_item4 = 4;
        public static int AttrSet_item5 = 5;
        public static int SingleAttrSet_item0;
        public static int[] AttrSet = {2130968767, 2130968910, 2130969234, 2130969574, 2130969834, 2130969940};
        public static int[] SingleAttrSet = {2130969338};
    }
}
