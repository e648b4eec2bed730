package theme;

import Z5.h_2;

/**
 * Singleton holding fixed spacing values, each passed once through h_2.j at class load. Other
 * theme holders read it during their own static setup. Java finishes initializing AppSpacing
 * before that read returns, so they never see 0.
 */
public final class AppSpacing {
    public static final AppSpacing INSTANCE;
    /**
     * Up to 16 the steps are small and uneven. From 16 to 400 most steps are 4 apart, with 30 and
     * 46 off that grid, and 800 stands alone.
     */
    public static final float Space0 = h_2.j(0);
    public static final float Space1 = h_2.j(1);
    /**
     * 1.5 is a double literal, so the cast keeps the argument a float. It is the only non-integral
     * value.
     */
    public static final float Space1Point5 = h_2.j((float) 1.5);
    public static final float Space2 = h_2.j(2);
    public static final float Space3 = h_2.j(3);
    public static final float Space4 = h_2.j(4);
    /**
     * Space5 and Space9 have no getter. Code outside this class reaches them only through the
     * public static fields.
     */
    public static final float Space5 = h_2.j(5);
    public static final float Space6 = h_2.j(6);
    public static final float Space8 = h_2.j(8);
    public static final float Space9 = h_2.j(9);
    public static final float Space10 = h_2.j(10);
    public static final float Space12 = h_2.j(12);
    public static final float Space14 = h_2.j(14);
    public static final float Space16 = h_2.j(16);
    public static final float Space20 = h_2.j(20);
    public static final float Space24 = h_2.j(24);
    public static final float Space28 = h_2.j(28);
    public static final float Space30 = h_2.j(30);
    public static final float Space32 = h_2.j(32);
    public static final float Space36 = h_2.j(36);
    public static final float Space40 = h_2.j(40);
    /**
     * Space30 and Space46 sit off the 4-step grid and have no getter.
     */
    public static final float Space44 = h_2.j(44);
    public static final float Space46 = h_2.j(46);
    public static final float Space48 = h_2.j(48);
    public static final float Space52 = h_2.j(52);
    public static final float Space56 = h_2.j(56);
    public static final float Space60 = h_2.j(60);
    public static final float Space64 = h_2.j(64);
    public static final float Space68 = h_2.j(68);
    public static final float Space72 = h_2.j(72);
    public static final float Space76 = h_2.j(76);
    public static final float Space80 = h_2.j(80);
    public static final float Space84 = h_2.j(84);
    public static final float Space88 = h_2.j(88);
    public static final float Space92 = h_2.j(92);
    public static final float Space96 = h_2.j(96);
    public static final float Space100 = h_2.j(100);
    public static final float Space104 = h_2.j(104);
    public static final float Space108 = h_2.j(108);
    public static final float Space112 = h_2.j(112);
    public static final float Space116 = h_2.j(116);
    public static final float Space120 = h_2.j(120);
    public static final float Space124 = h_2.j(124);
    public static final float Space128 = h_2.j(128);
    public static final float Space132 = h_2.j(132);
    public static final float Space136 = h_2.j(136);
    public static final float Space140 = h_2.j(140);
    public static final float Space144 = h_2.j(144);
    public static final float Space148 = h_2.j(148);
    public static final float Space152 = h_2.j(152);
    public static final float Space156 = h_2.j(156);
    public static final float Space160 = h_2.j(160);
    public static final float Space164 = h_2.j(164);
    public static final float Space168 = h_2.j(168);
    public static final float Space172 = h_2.j(172);
    public static final float Space176 = h_2.j(176);
    public static final float Space180 = h_2.j(180);
    public static final float Space184 = h_2.j(184);
    public static final float Space188 = h_2.j(188);
    public static final float Space192 = h_2.j(192);
    public static final float Space196 = h_2.j(196);
    public static final float Space200 = h_2.j(200);
    public static final float Space204 = h_2.j(204);
    public static final float Space208 = h_2.j(208);
    public static final float Space212 = h_2.j(212);
    public static final float Space216 = h_2.j(216);
    public static final float Space220 = h_2.j(220);
    public static final float Space224 = h_2.j(224);
    public static final float Space228 = h_2.j(228);
    public static final float Space232 = h_2.j(232);
    public static final float Space236 = h_2.j(236);
    public static final float Space240 = h_2.j(240);
    public static final float Space244 = h_2.j(244);
    public static final float Space248 = h_2.j(248);
    public static final float Space252 = h_2.j(252);
    public static final float Space256 = h_2.j(256);
    public static final float Space260 = h_2.j(260);
    public static final float Space264 = h_2.j(264);
    public static final float Space268 = h_2.j(268);
    public static final float Space272 = h_2.j(272);
    public static final float Space276 = h_2.j(276);
    public static final float Space280 = h_2.j(280);
    public static final float Space284 = h_2.j(284);
    public static final float Space288 = h_2.j(288);
    public static final float Space292 = h_2.j(292);
    public static final float Space296 = h_2.j(296);
    public static final float Space300 = h_2.j(300);
    public static final float Space304 = h_2.j(304);
    public static final float Space308 = h_2.j(308);
    public static final float Space312 = h_2.j(312);
    public static final float Space316 = h_2.j(316);
    public static final float Space320 = h_2.j(320);
    public static final float Space324 = h_2.j(324);
    public static final float Space328 = h_2.j(328);
    public static final float Space332 = h_2.j(332);
    public static final float Space336 = h_2.j(336);
    public static final float Space340 = h_2.j(340);
    public static final float Space344 = h_2.j(344);
    public static final float Space348 = h_2.j(348);
    public static final float Space352 = h_2.j(352);
    public static final float Space356 = h_2.j(356);
    public static final float Space360 = h_2.j(360);
    public static final float Space364 = h_2.j(364);
    public static final float Space368 = h_2.j(368);
    public static final float Space372 = h_2.j(372);
    public static final float Space376 = h_2.j(376);
    public static final float Space380 = h_2.j(380);
    public static final float Space384 = h_2.j(384);
    public static final float Space388 = h_2.j(388);
    public static final float Space392 = h_2.j(392);
    public static final float Space396 = h_2.j(396);
    public static final float Space400 = h_2.j(400);
    /**
     * The largest value, twice Space400. It has no getter.
     */
    public static final float Space800 = h_2.j(800);

    /**
     * Getters cover only a subset of the fields. Adding a field does not add a getter, and other
     * holders here call getters, not fields.
     */
    public final float getSpace0() {
        return Space0;
    }

    public final float getSpace1() {
        return Space1;
    }

    public final float getSpace2() {
        return Space2;
    }

    public final float getSpace3() {
        return Space3;
    }

    public final float getSpace4() {
        return Space4;
    }

    public final float getSpace6() {
        return Space6;
    }

    public final float getSpace8() {
        return Space8;
    }

    public final float getSpace10() {
        return Space10;
    }

    public final float getSpace12() {
        return Space12;
    }

    public final float getSpace14() {
        return Space14;
    }

    public final float getSpace16() {
        return Space16;
    }

    public final float getSpace20() {
        return Space20;
    }

    public final float getSpace24() {
        return Space24;
    }

    public final float getSpace28() {
        return Space28;
    }

    public final float getSpace32() {
        return Space32;
    }

    public final float getSpace36() {
        return Space36;
    }

    public final float getSpace40() {
        return Space40;
    }

    public final float getSpace44() {
        return Space44;
    }

    public final float getSpace48() {
        return Space48;
    }

    public final float getSpace52() {
        return Space52;
    }

    public final float getSpace56() {
        return Space56;
    }

    public final float getSpace60() {
        return Space60;
    }

    public final float getSpace64() {
        return Space64;
    }

    /**
     * No getter exists for Space68. The sequence jumps from 64 to 72.
     */
    public final float getSpace72() {
        return Space72;
    }

    public final float getSpace76() {
        return Space76;
    }

    public final float getSpace80() {
        return Space80;
    }

    public final float getSpace84() {
        return Space84;
    }

    /**
     * Getters skip 88 through 100. Those values exist only as public static fields.
     */
    public final float getSpace104() {
        return Space104;
    }

    public final float getSpace112() {
        return Space112;
    }

    public final float getSpace120() {
        return Space120;
    }

    public final float getSpace144() {
        return Space144;
    }

    public final float getSpace160() {
        return Space160;
    }

    /**
     * Above 160 only 208, 216, 248 and 280 have getters.
     */
    public final float getSpace208() {
        return Space208;
    }

    public final float getSpace216() {
        return Space216;
    }

    public final float getSpace248() {
        return Space248;
    }

    public final float getSpace280() {
        return Space280;
    }

    static {
        // Runs after every field initializer above, because static initialization follows text
        // order. The getters read static fields, so they do not depend on INSTANCE being set
        // first.
        AppSpacing instance = new AppSpacing();
        INSTANCE = instance;
    }
}
