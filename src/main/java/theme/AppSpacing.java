/*
 * Defines a spacing scale as public static floats, each being the Dp that DpKt.getDp returns for a
 * literal. The scale runs 0, 1, 1.5, 2 and on through uneven small steps, then every 4 from 48 to
 * 400, plus 800. The fields are static but the getters are instance methods, so callers either go
 * through INSTANCE or read the fields directly, and both give the same value. Only a subset of the
 * fields has a getter.
 */
package theme;

import androidx.compose.ui.unit.DpKt;

/**
 * Singleton holding fixed spacing values, each passed once through DpKt.getDp at class load. Other
 * theme holders read it during their own static setup. Java finishes initializing AppSpacing
 * before that read returns, so they never see 0.
 */
public final class AppSpacing {
    /**
     * Declared before the Space fields but assigned last, in the static block, after every field
     * initializer above has run in textual order.
     */
    public static final AppSpacing INSTANCE;
    /**
     * Dp is held here as a raw float. The int overload of getDp turns the literal 0 into 0 dp, and
     * the same overload serves every whole-number step below.
     */
    public static final float Space0 = DpKt.getDp(0);
    public static final float Space1 = DpKt.getDp(1);
    /**
     * The cast picks the float overload of getDp for the double literal 1.5, giving 1.5 dp, the
     * only fractional step on the scale.
     */
    public static final float Space1Point5 = DpKt.getDp((float) 1.5);
    public static final float Space2 = DpKt.getDp(2);
    public static final float Space3 = DpKt.getDp(3);
    public static final float Space4 = DpKt.getDp(4);
    /**
     * Below 48 the scale is uneven: 5, 9, 14, 30 and 46 break the pattern, and of these only
     * Space14 has a getter.
     */
    public static final float Space5 = DpKt.getDp(5);
    public static final float Space6 = DpKt.getDp(6);
    public static final float Space8 = DpKt.getDp(8);
    public static final float Space9 = DpKt.getDp(9);
    public static final float Space10 = DpKt.getDp(10);
    public static final float Space12 = DpKt.getDp(12);
    public static final float Space14 = DpKt.getDp(14);
    public static final float Space16 = DpKt.getDp(16);
    public static final float Space20 = DpKt.getDp(20);
    public static final float Space24 = DpKt.getDp(24);
    public static final float Space28 = DpKt.getDp(28);
    public static final float Space30 = DpKt.getDp(30);
    public static final float Space32 = DpKt.getDp(32);
    public static final float Space36 = DpKt.getDp(36);
    public static final float Space40 = DpKt.getDp(40);
    public static final float Space44 = DpKt.getDp(44);
    public static final float Space46 = DpKt.getDp(46);
    /**
     * From here to Space400 each field is 4 dp above the one before (48, 52, 56 and so on), which
     * gives 89 fields from 48 through 400.
     */
    public static final float Space48 = DpKt.getDp(48);
    public static final float Space52 = DpKt.getDp(52);
    public static final float Space56 = DpKt.getDp(56);
    public static final float Space60 = DpKt.getDp(60);
    public static final float Space64 = DpKt.getDp(64);
    public static final float Space68 = DpKt.getDp(68);
    public static final float Space72 = DpKt.getDp(72);
    public static final float Space76 = DpKt.getDp(76);
    public static final float Space80 = DpKt.getDp(80);
    public static final float Space84 = DpKt.getDp(84);
    public static final float Space88 = DpKt.getDp(88);
    public static final float Space92 = DpKt.getDp(92);
    public static final float Space96 = DpKt.getDp(96);
    public static final float Space100 = DpKt.getDp(100);
    public static final float Space104 = DpKt.getDp(104);
    public static final float Space108 = DpKt.getDp(108);
    public static final float Space112 = DpKt.getDp(112);
    public static final float Space116 = DpKt.getDp(116);
    public static final float Space120 = DpKt.getDp(120);
    public static final float Space124 = DpKt.getDp(124);
    public static final float Space128 = DpKt.getDp(128);
    public static final float Space132 = DpKt.getDp(132);
    public static final float Space136 = DpKt.getDp(136);
    public static final float Space140 = DpKt.getDp(140);
    public static final float Space144 = DpKt.getDp(144);
    public static final float Space148 = DpKt.getDp(148);
    public static final float Space152 = DpKt.getDp(152);
    public static final float Space156 = DpKt.getDp(156);
    public static final float Space160 = DpKt.getDp(160);
    public static final float Space164 = DpKt.getDp(164);
    public static final float Space168 = DpKt.getDp(168);
    public static final float Space172 = DpKt.getDp(172);
    public static final float Space176 = DpKt.getDp(176);
    public static final float Space180 = DpKt.getDp(180);
    public static final float Space184 = DpKt.getDp(184);
    public static final float Space188 = DpKt.getDp(188);
    public static final float Space192 = DpKt.getDp(192);
    public static final float Space196 = DpKt.getDp(196);
    public static final float Space200 = DpKt.getDp(200);
    public static final float Space204 = DpKt.getDp(204);
    public static final float Space208 = DpKt.getDp(208);
    public static final float Space212 = DpKt.getDp(212);
    public static final float Space216 = DpKt.getDp(216);
    public static final float Space220 = DpKt.getDp(220);
    public static final float Space224 = DpKt.getDp(224);
    public static final float Space228 = DpKt.getDp(228);
    public static final float Space232 = DpKt.getDp(232);
    public static final float Space236 = DpKt.getDp(236);
    public static final float Space240 = DpKt.getDp(240);
    public static final float Space244 = DpKt.getDp(244);
    public static final float Space248 = DpKt.getDp(248);
    public static final float Space252 = DpKt.getDp(252);
    public static final float Space256 = DpKt.getDp(256);
    public static final float Space260 = DpKt.getDp(260);
    public static final float Space264 = DpKt.getDp(264);
    public static final float Space268 = DpKt.getDp(268);
    public static final float Space272 = DpKt.getDp(272);
    public static final float Space276 = DpKt.getDp(276);
    public static final float Space280 = DpKt.getDp(280);
    public static final float Space284 = DpKt.getDp(284);
    public static final float Space288 = DpKt.getDp(288);
    public static final float Space292 = DpKt.getDp(292);
    public static final float Space296 = DpKt.getDp(296);
    public static final float Space300 = DpKt.getDp(300);
    public static final float Space304 = DpKt.getDp(304);
    public static final float Space308 = DpKt.getDp(308);
    public static final float Space312 = DpKt.getDp(312);
    public static final float Space316 = DpKt.getDp(316);
    public static final float Space320 = DpKt.getDp(320);
    public static final float Space324 = DpKt.getDp(324);
    public static final float Space328 = DpKt.getDp(328);
    public static final float Space332 = DpKt.getDp(332);
    public static final float Space336 = DpKt.getDp(336);
    public static final float Space340 = DpKt.getDp(340);
    public static final float Space344 = DpKt.getDp(344);
    public static final float Space348 = DpKt.getDp(348);
    public static final float Space352 = DpKt.getDp(352);
    public static final float Space356 = DpKt.getDp(356);
    public static final float Space360 = DpKt.getDp(360);
    public static final float Space364 = DpKt.getDp(364);
    public static final float Space368 = DpKt.getDp(368);
    public static final float Space372 = DpKt.getDp(372);
    public static final float Space376 = DpKt.getDp(376);
    public static final float Space380 = DpKt.getDp(380);
    public static final float Space384 = DpKt.getDp(384);
    public static final float Space388 = DpKt.getDp(388);
    public static final float Space392 = DpKt.getDp(392);
    public static final float Space396 = DpKt.getDp(396);
    public static final float Space400 = DpKt.getDp(400);
    /**
     * Nothing lies between Space400 and this value, so 800 is the only step above 400.
     */
    public static final float Space800 = DpKt.getDp(800);

    /**
     * Each getter only returns its static field. The instance holds no state, so any AppSpacing
     * object returns the same numbers.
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

    /**
     * AppShapesHolder reads this for the first entry of both its AppShape and its y0_2.
     */
    public final float getSpace3() {
        return Space3;
    }

    public final float getSpace4() {
        return Space4;
    }

    public final float getSpace6() {
        return Space6;
    }

    /**
     * AppShapesHolder also reads this, as the second entry of both its shape objects.
     */
    public final float getSpace8() {
        return Space8;
    }

    public final float getSpace10() {
        return Space10;
    }

    /**
     * This is the third entry of both shape objects in AppShapesHolder.
     */
    public final float getSpace12() {
        return Space12;
    }

    public final float getSpace14() {
        return Space14;
    }

    /**
     * This is the fourth AppShape entry in AppShapesHolder; the y0_2 there does not use it.
     */
    public final float getSpace16() {
        return Space16;
    }

    public final float getSpace20() {
        return Space20;
    }

    /**
     * Shared by two holders: it is the first AppDimensions argument in AppDimensionsHolder and the
     * last AppShape entry in AppShapesHolder.
     */
    public final float getSpace24() {
        return Space24;
    }

    public final float getSpace28() {
        return Space28;
    }

    /**
     * This is the second AppDimensions argument in AppDimensionsHolder.
     */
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
     * There is no getter for Space68, so the getters skip from 64 to 72 here.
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
     * Above 84 only nine fields have getters: 104, 112, 120, 144, 160, 208, 216, 248 and 280.
     * Fields such as Space88 through Space100 can be reached only as static fields.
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

    public final float getSpace208() {
        return Space208;
    }

    public final float getSpace216() {
        return Space216;
    }

    public final float getSpace248() {
        return Space248;
    }

    /**
     * This is the highest getter; Space284 through Space800 have none.
     */
    public final float getSpace280() {
        return Space280;
    }

    static {
        // Runs after every Space initializer. The instance created here carries no fields of its
        // own and serves only as the target of getter calls.
        AppSpacing instance = new AppSpacing();
        INSTANCE = instance;
    }
}
