package com.zenbenia.ui;
import androidx.annotation.StringRes;

/**
 * Holds only compile-time int constants. Each field is static final with a literal initializer, so
 * javac copies the value into every class that reads it. Code compiled against an older copy of
 * this class keeps the older numbers until it is rebuilt, so changing a value here does not reach
 * its readers by itself.
 */
public final class R2 {

    public static final class string {
        /**
         * The values follow the character-by-character order of the field names, not the order of
         * the source lines or the numeric order of the suffixes. So hs_3 = 15889 sits between
         * hs_29 = 15888 and hs_30 = 15890, while hs_4 further down is 15945. Across the class the
         * values run without gaps or repeats from 15869 to 16257, one per field.
         */
        @StringRes
        public static final int hs_3 = 15889;
        /**
         * hs_4 = 15945 comes straight after hs_390295 = 15944 because "hs_4" sorts after every
         * name starting "hs_3". hs_5 = 15946 follows it, then hs_50006 = 15947 and hs_50412 =
         * 15948.
         */
        @StringRes
        public static final int hs_4 = 15945;
        @StringRes
        public static final int hs_5 = 15946;
        /**
         * hs_6 through hs_9 take 16186 to 16189 for the same reason. They land after the last
         * "hs_514" name at 16185 and before hs_990001 at 16190, although they are declared near
         * the top.
         */
        @StringRes
        public static final int hs_6 = 16186;
        @StringRes
        public static final int hs_7 = 16187;
        @StringRes
        public static final int hs_8 = 16188;
        @StringRes
        public static final int hs_9 = 16189;
        /**
         * hs_26 = 15885 is lower than hs_3 and every single-digit name above it because "hs_2"
         * sorts before "hs_3". Within that group, the names beginning "hs_25" sort before "hs_26"
         * and take the lowest block, 15869 to 15884.
         */
        @StringRes
        public static final int hs_26 = 15885;
        @StringRes
        public static final int hs_27 = 15886;
        @StringRes
        public static final int hs_28 = 15887;
        @StringRes
        public static final int hs_29 = 15888;
        @StringRes
        public static final int hs_30 = 15890;
        @StringRes
        public static final int hs_50006 = 15947;
        @StringRes
        public static final int hs_50412 = 15948;
        /**
         * hs_251218 = 15869 is the smallest value in the class, even though it is declared well
         * below hs_3.
         */
        @StringRes
        public static final int hs_251218 = 15869;
        @StringRes
        public static final int hs_251221 = 15870;
        @StringRes
        public static final int hs_251229 = 15871;
        @StringRes
        public static final int hs_251231 = 15872;
        @StringRes
        public static final int hs_251232 = 15873;
        @StringRes
        public static final int hs_251233 = 15874;
        @StringRes
        public static final int hs_251250 = 15875;
        @StringRes
        public static final int hs_251261 = 15876;
        @StringRes
        public static final int hs_251265 = 15877;
        @StringRes
        public static final int hs_251286 = 15878;
        @StringRes
        public static final int hs_252032 = 15879;
        @StringRes
        public static final int hs_254011 = 15880;
        @StringRes
        public static final int hs_254012 = 15881;
        @StringRes
        public static final int hs_254051 = 15882;
        @StringRes
        public static final int hs_254056 = 15883;
        @StringRes
        public static final int hs_254057 = 15884;
        @StringRes
        public static final int hs_302519 = 15891;
        @StringRes
        public static final int hs_312954 = 15892;
        @StringRes
        public static final int hs_319502802 = 15893;
        @StringRes
        public static final int hs_319503002 = 15894;
        @StringRes
        public static final int hs_330011 = 15895;
        @StringRes
        public static final int hs_331004 = 15896;
        @StringRes
        public static final int hs_331005 = 15897;
        @StringRes
        public static final int hs_331006 = 15898;
        @StringRes
        public static final int hs_331007 = 15899;
        @StringRes
        public static final int hs_331008 = 15900;
        @StringRes
        public static final int hs_331010 = 15901;
        @StringRes
        public static final int hs_331011 = 15902;
        @StringRes
        public static final int hs_331012 = 15903;
        @StringRes
        public static final int hs_331014 = 15904;
        @StringRes
        public static final int hs_331021 = 15905;
        @StringRes
        public static final int hs_331022 = 15906;
        @StringRes
        public static final int hs_331028 = 15907;
        @StringRes
        public static final int hs_331036 = 15908;
        @StringRes
        public static final int hs_331037 = 15909;
        @StringRes
        public static final int hs_331042 = 15910;
        @StringRes
        public static final int hs_331048 = 15911;
        @StringRes
        public static final int hs_331056 = 15912;
        @StringRes
        public static final int hs_331058 = 15913;
        @StringRes
        public static final int hs_331060 = 15914;
        @StringRes
        public static final int hs_331061 = 15915;
        @StringRes
        public static final int hs_331072 = 15916;
        @StringRes
        public static final int hs_331073 = 15917;
        @StringRes
        public static final int hs_331074 = 15918;
        @StringRes
        public static final int hs_331075 = 15919;
        @StringRes
        public static final int hs_331076 = 15920;
        @StringRes
        public static final int hs_331077 = 15921;
        @StringRes
        public static final int hs_331078 = 15922;
        @StringRes
        public static final int hs_331079 = 15923;
        @StringRes
        public static final int hs_331081 = 15924;
        @StringRes
        public static final int hs_331084 = 15925;
        @StringRes
        public static final int hs_331085 = 15926;
        @StringRes
        public static final int hs_341083 = 15927;
        @StringRes
        public static final int hs_341218 = 15928;
        @StringRes
        public static final int hs_341220 = 15929;
        @StringRes
        public static final int hs_341222 = 15930;
        @StringRes
        public static final int hs_341224 = 15931;
        @StringRes
        public static final int hs_348226 = 15932;
        @StringRes
        public static final int hs_348232 = 15933;
        @StringRes
        public static final int hs_349002 = 15934;
        @StringRes
        public static final int hs_349004 = 15935;
        @StringRes
        public static final int hs_349008 = 15936;
        @StringRes
        public static final int hs_349009 = 15937;
        @StringRes
        public static final int hs_349999 = 15938;
        @StringRes
        public static final int hs_390101 = 15939;
        @StringRes
        public static final int hs_390123 = 15940;
        @StringRes
        public static final int hs_390125 = 15941;
        @StringRes
        public static final int hs_390170 = 15942;
        @StringRes
        public static final int hs_390293 = 15943;
        @StringRes
        public static final int hs_390295 = 15944;
        /**
         * The "hs_514" block runs from hs_514000 = 15949 to hs_514772 = 16185. Its suffixes skip
         * numbers such as 514006, 514602, 514646, 514669 and 514687, but the values do not skip. A
         * missing suffix therefore leaves no hole in the numbering, and a neighbour's value cannot
         * be guessed from its suffix.
         */
        @StringRes
        public static final int hs_514000 = 15949;
        @StringRes
        public static final int hs_514001 = 15950;
        @StringRes
        public static final int hs_514002 = 15951;
        @StringRes
        public static final int hs_514003 = 15952;
        @StringRes
        public static final int hs_514004 = 15953;
        @StringRes
        public static final int hs_514005 = 15954;
        @StringRes
        public static final int hs_514007 = 15955;
        @StringRes
        public static final int hs_514008 = 15956;
        @StringRes
        public static final int hs_514009 = 15957;
        @StringRes
        public static final int hs_514010 = 15958;
        @StringRes
        public static final int hs_514011 = 15959;
        @StringRes
        public static final int hs_514012 = 15960;
        @StringRes
        public static final int hs_514013 = 15961;
        @StringRes
        public static final int hs_514014 = 15962;
        @StringRes
        public static final int hs_514015 = 15963;
        /**
         * hs_51406 = 15964 has a shorter suffix than its neighbours, yet it sits between hs_514015
         * = 15963 and hs_514100 = 15965. This is because "hs_51406" sorts after "hs_514015" and
         * before "hs_5141".
         */
        @StringRes
        public static final int hs_51406 = 15964;
        @StringRes
        public static final int hs_514100 = 15965;
        @StringRes
        public static final int hs_514101 = 15966;
        @StringRes
        public static final int hs_514102 = 15967;
        @StringRes
        public static final int hs_514103 = 15968;
        @StringRes
        public static final int hs_514104 = 15969;
        @StringRes
        public static final int hs_514105 = 15970;
        @StringRes
        public static final int hs_514106 = 15971;
        @StringRes
        public static final int hs_514107 = 15972;
        @StringRes
        public static final int hs_514108 = 15973;
        @StringRes
        public static final int hs_514109 = 15974;
        @StringRes
        public static final int hs_514110 = 15975;
        @StringRes
        public static final int hs_514111 = 15976;
        @StringRes
        public static final int hs_514200 = 15977;
        @StringRes
        public static final int hs_514201 = 15978;
        @StringRes
        public static final int hs_514202 = 15979;
        @StringRes
        public static final int hs_514203 = 15980;
        @StringRes
        public static final int hs_514204 = 15981;
        @StringRes
        public static final int hs_514205 = 15982;
        @StringRes
        public static final int hs_514206 = 15983;
        @StringRes
        public static final int hs_514207 = 15984;
        @StringRes
        public static final int hs_514208 = 15985;
        @StringRes
        public static final int hs_514300 = 15986;
        @StringRes
        public static final int hs_514301 = 15987;
        @StringRes
        public static final int hs_514302 = 15988;
        @StringRes
        public static final int hs_514303 = 15989;
        @StringRes
        public static final int hs_514304 = 15990;
        @StringRes
        public static final int hs_514305 = 15991;
        @StringRes
        public static final int hs_514306 = 15992;
        @StringRes
        public static final int hs_514307 = 15993;
        @StringRes
        public static final int hs_514308 = 15994;
        @StringRes
        public static final int hs_514309 = 15995;
        @StringRes
        public static final int hs_514310 = 15996;
        @StringRes
        public static final int hs_514400 = 15997;
        @StringRes
        public static final int hs_514401 = 15998;
        @StringRes
        public static final int hs_514402 = 15999;
        @StringRes
        public static final int hs_514403 = 16000;
        @StringRes
        public static final int hs_514404 = 16001;
        @StringRes
        public static final int hs_514405 = 16002;
        @StringRes
        public static final int hs_514406 = 16003;
        @StringRes
        public static final int hs_514407 = 16004;
        @StringRes
        public static final int hs_514408 = 16005;
        @StringRes
        public static final int hs_514409 = 16006;
        @StringRes
        public static final int hs_514410 = 16007;
        @StringRes
        public static final int hs_514411 = 16008;
        @StringRes
        public static final int hs_514412 = 16009;
        @StringRes
        public static final int hs_514413 = 16010;
        @StringRes
        public static final int hs_514414 = 16011;
        @StringRes
        public static final int hs_514415 = 16012;
        @StringRes
        public static final int hs_514416 = 16013;
        @StringRes
        public static final int hs_514417 = 16014;
        @StringRes
        public static final int hs_514418 = 16015;
        @StringRes
        public static final int hs_514419 = 16016;
        @StringRes
        public static final int hs_514420 = 16017;
        @StringRes
        public static final int hs_514421 = 16018;
        @StringRes
        public static final int hs_514422 = 16019;
        @StringRes
        public static final int hs_514423 = 16020;
        @StringRes
        public static final int hs_514424 = 16021;
        @StringRes
        public static final int hs_514425 = 16022;
        @StringRes
        public static final int hs_514426 = 16023;
        @StringRes
        public static final int hs_514427 = 16024;
        @StringRes
        public static final int hs_514428 = 16025;
        @StringRes
        public static final int hs_514429 = 16026;
        @StringRes
        public static final int hs_514430 = 16027;
        @StringRes
        public static final int hs_514431 = 16028;
        @StringRes
        public static final int hs_514432 = 16029;
        @StringRes
        public static final int hs_514433 = 16030;
        @StringRes
        public static final int hs_514434 = 16031;
        @StringRes
        public static final int hs_514435 = 16032;
        @StringRes
        public static final int hs_514436 = 16033;
        @StringRes
        public static final int hs_514437 = 16034;
        @StringRes
        public static final int hs_514438 = 16035;
        @StringRes
        public static final int hs_514439 = 16036;
        @StringRes
        public static final int hs_514500 = 16037;
        @StringRes
        public static final int hs_514501 = 16038;
        @StringRes
        public static final int hs_514502 = 16039;
        @StringRes
        public static final int hs_514503 = 16040;
        @StringRes
        public static final int hs_514504 = 16041;
        @StringRes
        public static final int hs_514505 = 16042;
        @StringRes
        public static final int hs_514506 = 16043;
        @StringRes
        public static final int hs_514507 = 16044;
        @StringRes
        public static final int hs_514508 = 16045;
        @StringRes
        public static final int hs_514509 = 16046;
        @StringRes
        public static final int hs_514510 = 16047;
        @StringRes
        public static final int hs_514511 = 16048;
        @StringRes
        public static final int hs_514512 = 16049;
        @StringRes
        public static final int hs_514513 = 16050;
        @StringRes
        public static final int hs_514514 = 16051;
        @StringRes
        public static final int hs_514515 = 16052;
        @StringRes
        public static final int hs_514516 = 16053;
        @StringRes
        public static final int hs_514517 = 16054;
        @StringRes
        public static final int hs_514518 = 16055;
        @StringRes
        public static final int hs_514600 = 16056;
        @StringRes
        public static final int hs_514601 = 16057;
        @StringRes
        public static final int hs_514603 = 16058;
        @StringRes
        public static final int hs_514604 = 16059;
        @StringRes
        public static final int hs_514605 = 16060;
        @StringRes
        public static final int hs_514606 = 16061;
        @StringRes
        public static final int hs_514607 = 16062;
        @StringRes
        public static final int hs_514608 = 16063;
        @StringRes
        public static final int hs_514609 = 16064;
        @StringRes
        public static final int hs_514610 = 16065;
        @StringRes
        public static final int hs_514611 = 16066;
        @StringRes
        public static final int hs_514612 = 16067;
        @StringRes
        public static final int hs_514613 = 16068;
        @StringRes
        public static final int hs_514614 = 16069;
        @StringRes
        public static final int hs_514615 = 16070;
        @StringRes
        public static final int hs_514616 = 16071;
        @StringRes
        public static final int hs_514617 = 16072;
        @StringRes
        public static final int hs_514618 = 16073;
        @StringRes
        public static final int hs_514619 = 16074;
        @StringRes
        public static final int hs_514620 = 16075;
        @StringRes
        public static final int hs_514621 = 16076;
        @StringRes
        public static final int hs_514622 = 16077;
        @StringRes
        public static final int hs_514623 = 16078;
        @StringRes
        public static final int hs_514624 = 16079;
        @StringRes
        public static final int hs_514625 = 16080;
        @StringRes
        public static final int hs_514626 = 16081;
        @StringRes
        public static final int hs_514627 = 16082;
        @StringRes
        public static final int hs_514628 = 16083;
        @StringRes
        public static final int hs_514629 = 16084;
        @StringRes
        public static final int hs_514630 = 16085;
        @StringRes
        public static final int hs_514631 = 16086;
        @StringRes
        public static final int hs_514632 = 16087;
        @StringRes
        public static final int hs_514633 = 16088;
        @StringRes
        public static final int hs_514634 = 16089;
        @StringRes
        public static final int hs_514635 = 16090;
        @StringRes
        public static final int hs_514636 = 16091;
        @StringRes
        public static final int hs_514637 = 16092;
        @StringRes
        public static final int hs_514638 = 16093;
        @StringRes
        public static final int hs_514639 = 16094;
        @StringRes
        public static final int hs_514640 = 16095;
        @StringRes
        public static final int hs_514641 = 16096;
        @StringRes
        public static final int hs_514642 = 16097;
        @StringRes
        public static final int hs_514643 = 16098;
        @StringRes
        public static final int hs_514644 = 16099;
        @StringRes
        public static final int hs_514645 = 16100;
        @StringRes
        public static final int hs_514647 = 16101;
        @StringRes
        public static final int hs_514648 = 16102;
        @StringRes
        public static final int hs_514649 = 16103;
        @StringRes
        public static final int hs_514650 = 16104;
        @StringRes
        public static final int hs_514651 = 16105;
        @StringRes
        public static final int hs_514652 = 16106;
        @StringRes
        public static final int hs_514653 = 16107;
        @StringRes
        public static final int hs_514654 = 16108;
        @StringRes
        public static final int hs_514655 = 16109;
        @StringRes
        public static final int hs_514656 = 16110;
        @StringRes
        public static final int hs_514657 = 16111;
        @StringRes
        public static final int hs_514658 = 16112;
        @StringRes
        public static final int hs_514659 = 16113;
        @StringRes
        public static final int hs_514660 = 16114;
        @StringRes
        public static final int hs_514661 = 16115;
        @StringRes
        public static final int hs_514662 = 16116;
        @StringRes
        public static final int hs_514663 = 16117;
        @StringRes
        public static final int hs_514664 = 16118;
        @StringRes
        public static final int hs_514665 = 16119;
        @StringRes
        public static final int hs_514666 = 16120;
        @StringRes
        public static final int hs_514667 = 16121;
        @StringRes
        public static final int hs_514668 = 16122;
        @StringRes
        public static final int hs_514670 = 16123;
        @StringRes
        public static final int hs_514671 = 16124;
        @StringRes
        public static final int hs_514672 = 16125;
        @StringRes
        public static final int hs_514673 = 16126;
        @StringRes
        public static final int hs_514674 = 16127;
        @StringRes
        public static final int hs_514675 = 16128;
        @StringRes
        public static final int hs_514676 = 16129;
        @StringRes
        public static final int hs_514677 = 16130;
        @StringRes
        public static final int hs_514678 = 16131;
        @StringRes
        public static final int hs_514679 = 16132;
        @StringRes
        public static final int hs_514680 = 16133;
        @StringRes
        public static final int hs_514681 = 16134;
        @StringRes
        public static final int hs_514682 = 16135;
        @StringRes
        public static final int hs_514683 = 16136;
        @StringRes
        public static final int hs_514684 = 16137;
        @StringRes
        public static final int hs_514685 = 16138;
        @StringRes
        public static final int hs_514686 = 16139;
        @StringRes
        public static final int hs_514688 = 16140;
        @StringRes
        public static final int hs_514689 = 16141;
        @StringRes
        public static final int hs_514690 = 16142;
        @StringRes
        public static final int hs_514691 = 16143;
        @StringRes
        public static final int hs_514692 = 16144;
        @StringRes
        public static final int hs_514693 = 16145;
        @StringRes
        public static final int hs_514694 = 16146;
        @StringRes
        public static final int hs_514695 = 16147;
        @StringRes
        public static final int hs_514696 = 16148;
        @StringRes
        public static final int hs_514697 = 16149;
        @StringRes
        public static final int hs_514698 = 16150;
        @StringRes
        public static final int hs_514699 = 16151;
        @StringRes
        public static final int hs_514700 = 16152;
        @StringRes
        public static final int hs_514701 = 16153;
        @StringRes
        public static final int hs_514702 = 16154;
        @StringRes
        public static final int hs_514703 = 16155;
        @StringRes
        public static final int hs_514704 = 16156;
        @StringRes
        public static final int hs_514705 = 16157;
        @StringRes
        public static final int hs_514706 = 16158;
        @StringRes
        public static final int hs_514707 = 16159;
        @StringRes
        public static final int hs_514708 = 16160;
        @StringRes
        public static final int hs_514709 = 16161;
        @StringRes
        public static final int hs_514710 = 16162;
        @StringRes
        public static final int hs_514711 = 16163;
        @StringRes
        public static final int hs_514712 = 16164;
        @StringRes
        public static final int hs_514713 = 16165;
        @StringRes
        public static final int hs_514714 = 16166;
        @StringRes
        public static final int hs_514715 = 16167;
        @StringRes
        public static final int hs_514716 = 16168;
        @StringRes
        public static final int hs_514717 = 16169;
        @StringRes
        public static final int hs_514718 = 16170;
        @StringRes
        public static final int hs_514719 = 16171;
        @StringRes
        public static final int hs_514720 = 16172;
        @StringRes
        public static final int hs_514721 = 16173;
        @StringRes
        public static final int hs_514722 = 16174;
        @StringRes
        public static final int hs_514723 = 16175;
        @StringRes
        public static final int hs_514724 = 16176;
        @StringRes
        public static final int hs_514725 = 16177;
        @StringRes
        public static final int hs_514726 = 16178;
        @StringRes
        public static final int hs_514727 = 16179;
        @StringRes
        public static final int hs_514728 = 16180;
        @StringRes
        public static final int hs_514729 = 16181;
        @StringRes
        public static final int hs_514730 = 16182;
        @StringRes
        public static final int hs_514731 = 16183;
        /**
         * hs_514755 and hs_514772 break the suffix run that ended at 514731, but they still take
         * the next two values, 16184 and 16185.
         */
        @StringRes
        public static final int hs_514755 = 16184;
        @StringRes
        public static final int hs_514772 = 16185;
        /**
         * The "hs_99" block takes 16190 to 16236 as four suffix groups. Thirteen names end 0001 to
         * 0013, ten end 0101 to 0110, ten end 0201 to 0210, and fourteen end 0301 to 0314. That
         * gives 13 + 10 + 10 + 14 = 47 fields for the 47 values.
         */
        @StringRes
        public static final int hs_990001 = 16190;
        @StringRes
        public static final int hs_990002 = 16191;
        @StringRes
        public static final int hs_990003 = 16192;
        @StringRes
        public static final int hs_990004 = 16193;
        @StringRes
        public static final int hs_990005 = 16194;
        @StringRes
        public static final int hs_990006 = 16195;
        @StringRes
        public static final int hs_990007 = 16196;
        @StringRes
        public static final int hs_990008 = 16197;
        @StringRes
        public static final int hs_990009 = 16198;
        @StringRes
        public static final int hs_990010 = 16199;
        @StringRes
        public static final int hs_990011 = 16200;
        @StringRes
        public static final int hs_990012 = 16201;
        @StringRes
        public static final int hs_990013 = 16202;
        @StringRes
        public static final int hs_990101 = 16203;
        @StringRes
        public static final int hs_990102 = 16204;
        @StringRes
        public static final int hs_990103 = 16205;
        @StringRes
        public static final int hs_990104 = 16206;
        @StringRes
        public static final int hs_990105 = 16207;
        @StringRes
        public static final int hs_990106 = 16208;
        @StringRes
        public static final int hs_990107 = 16209;
        @StringRes
        public static final int hs_990108 = 16210;
        @StringRes
        public static final int hs_990109 = 16211;
        @StringRes
        public static final int hs_990110 = 16212;
        @StringRes
        public static final int hs_990201 = 16213;
        @StringRes
        public static final int hs_990202 = 16214;
        @StringRes
        public static final int hs_990203 = 16215;
        @StringRes
        public static final int hs_990204 = 16216;
        @StringRes
        public static final int hs_990205 = 16217;
        @StringRes
        public static final int hs_990206 = 16218;
        @StringRes
        public static final int hs_990207 = 16219;
        @StringRes
        public static final int hs_990208 = 16220;
        @StringRes
        public static final int hs_990209 = 16221;
        @StringRes
        public static final int hs_990210 = 16222;
        @StringRes
        public static final int hs_990301 = 16223;
        @StringRes
        public static final int hs_990302 = 16224;
        @StringRes
        public static final int hs_990303 = 16225;
        @StringRes
        public static final int hs_990304 = 16226;
        @StringRes
        public static final int hs_990305 = 16227;
        @StringRes
        public static final int hs_990306 = 16228;
        @StringRes
        public static final int hs_990307 = 16229;
        @StringRes
        public static final int hs_990308 = 16230;
        @StringRes
        public static final int hs_990309 = 16231;
        @StringRes
        public static final int hs_990310 = 16232;
        @StringRes
        public static final int hs_990311 = 16233;
        @StringRes
        public static final int hs_990312 = 16234;
        @StringRes
        public static final int hs_990313 = 16235;
        @StringRes
        public static final int hs_990314 = 16236;
        /**
         * Names starting "hs_n" sort after every name whose suffix starts with a digit, so they
         * hold the top values from 16237 upward. Inside this group the order is again by
         * characters: hs_n1, hs_n10, hs_n101 to hs_n109, then hs_n11, hs_n110. So hs_n10 = 16238
         * precedes hs_n101 = 16239, and hs_n11 = 16248 follows hs_n109 = 16247.
         */
        @StringRes
        public static final int hs_n1 = 16237;
        @StringRes
        public static final int hs_n10 = 16238;
        @StringRes
        public static final int hs_n101 = 16239;
        @StringRes
        public static final int hs_n102 = 16240;
        @StringRes
        public static final int hs_n103 = 16241;
        @StringRes
        public static final int hs_n104 = 16242;
        @StringRes
        public static final int hs_n105 = 16243;
        @StringRes
        public static final int hs_n106 = 16244;
        @StringRes
        public static final int hs_n107 = 16245;
        @StringRes
        public static final int hs_n108 = 16246;
        @StringRes
        public static final int hs_n109 = 16247;
        @StringRes
        public static final int hs_n11 = 16248;
        @StringRes
        public static final int hs_n110 = 16249;
        @StringRes
        public static final int hs_n111 = 16250;
        @StringRes
        public static final int hs_n112 = 16251;
        @StringRes
        public static final int hs_n113 = 16252;
        @StringRes
        public static final int hs_n114 = 16253;
        @StringRes
        public static final int hs_n115 = 16254;
        @StringRes
        public static final int hs_n116 = 16255;
        @StringRes
        public static final int hs_n117 = 16256;
        /**
         * hs_n118 = 16257 is the largest value. The range has 16257 − 15869 + 1 = 389 values,
         * equal to the number of fields, so no value in it is unused or shared.
         */
        @StringRes
        public static final int hs_n118 = 16257;
    }
}
