/*
 * Holds drawable int ids in public static fields that callers read by name, with no instance
 * state. Fields are declared by name, upper-case first, but the values ascend in another order:
 * resa, resb, resc through resz, resA through resZ, resa0 through resz0, resA0 through resZ0, then
 * resa1 through resp1. Within each run, neighbours mostly differ by one, and the skipped values
 * are noted at their fields.
 */
package app.resources;

/**
 * Drawable resource ids.
 */
public abstract class DrawableResIds {

    /**
     * Starts the upper-case run at 2131230986, one above resz, and the run continues to resZ at
     * 2131231013.
     */
    public static int resA = 2131230986;
    /**
     * resA0 is 2131231043, one above resz0, so the upper-case 0 run follows the lower-case 0 run.
     */
    public static int resA0 = 2131231043;
    public static int resB = 2131230987;
    public static int resB0 = 2131231044;
    public static int resC = 2131230988;
    public static int resC0 = 2131231045;
    public static int resD = 2131230989;
    public static int resD0 = 2131231046;
    /**
     * resE is 2131230991, two above resD, so no field here uses 2131230990.
     */
    public static int resE = 2131230991;
    public static int resE0 = 2131231047;
    public static int resF = 2131230992;
    public static int resF0 = 2131231048;
    public static int resG = 2131230993;
    public static int resG0 = 2131231049;
    public static int resH = 2131230994;
    public static int resH0 = 2131231050;
    /**
     * resI skips 2131230995 and lands two above resH.
     */
    public static int resI = 2131230996;
    public static int resI0 = 2131231051;
    public static int resJ = 2131230997;
    public static int resJ0 = 2131231052;
    public static int resK = 2131230998;
    /**
     * resK0 is 2131231054, two above resJ0.
     */
    public static int resK0 = 2131231054;
    public static int resL = 2131230999;
    public static int resL0 = 2131231055;
    public static int resM = 2131231000;
    public static int resM0 = 2131231056;
    public static int resN = 2131231001;
    public static int resN0 = 2131231057;
    public static int resO = 2131231002;
    public static int resO0 = 2131231058;
    public static int resP = 2131231003;
    public static int resP0 = 2131231059;
    public static int resQ = 2131231004;
    public static int resQ0 = 2131231060;
    public static int resR = 2131231005;
    public static int resR0 = 2131231061;
    public static int resS = 2131231006;
    public static int resS0 = 2131231062;
    public static int resT = 2131231007;
    public static int resT0 = 2131231063;
    public static int resU = 2131231008;
    public static int resU0 = 2131231064;
    public static int resV = 2131231009;
    public static int resV0 = 2131231065;
    public static int resW = 2131231010;
    public static int resW0 = 2131231066;
    public static int resX = 2131231011;
    public static int resX0 = 2131231067;
    public static int resY = 2131231012;
    public static int resY0 = 2131231068;
    public static int resZ = 2131231013;
    public static int resZ0 = 2131231069;
    /**
     * resa, at 2131230861, holds the lowest value of the class, and resb follows it by one.
     */
    public static int resa = 2131230861;
    /**
     * resa0, at 2131231014, sits one above resZ and opens the lower-case 0 run.
     */
    public static int resa0 = 2131231014;
    /**
     * resa1, at 2131231070, sits one above resZ0 and opens the last run, which ends at resp1 with
     * 2131231085, the highest value here.
     */
    public static int resa1 = 2131231070;
    public static int resb = 2131230862;
    public static int resb0 = 2131231015;
    public static int resb1 = 2131231071;
    /**
     * resc jumps to 2131230956, 94 above resb, and from here the values rise by one through reso.
     */
    public static int resc = 2131230956;
    public static int resc0 = 2131231016;
    public static int resc1 = 2131231072;
    public static int resd = 2131230957;
    public static int resd0 = 2131231017;
    public static int resd1 = 2131231073;
    public static int rese = 2131230958;
    public static int rese0 = 2131231018;
    public static int rese1 = 2131231074;
    public static int resf = 2131230959;
    public static int resf0 = 2131231019;
    public static int resf1 = 2131231075;
    public static int resg = 2131230960;
    public static int resg0 = 2131231020;
    public static int resg1 = 2131231076;
    public static int resh = 2131230961;
    public static int resh0 = 2131231021;
    public static int resh1 = 2131231077;
    public static int resi = 2131230962;
    public static int resi0 = 2131231022;
    public static int resi1 = 2131231078;
    public static int resj = 2131230963;
    public static int resj0 = 2131231023;
    public static int resj1 = 2131231079;
    public static int resk = 2131230964;
    /**
     * resk0 is 2131231025, two above resj0.
     */
    public static int resk0 = 2131231025;
    public static int resk1 = 2131231080;
    public static int resl = 2131230965;
    /**
     * resl0 is 2131231028, three above resk0, so no field uses the two values between them.
     */
    public static int resl0 = 2131231028;
    public static int resl1 = 2131231081;
    public static int resm = 2131230966;
    public static int resm0 = 2131231029;
    public static int resm1 = 2131231082;
    public static int resn = 2131230967;
    public static int resn0 = 2131231030;
    public static int resn1 = 2131231083;
    public static int reso = 2131230968;
    public static int reso0 = 2131231031;
    public static int reso1 = 2131231084;
    /**
     * resp jumps to 2131230975, seven above reso, and resp through resz then rise by one up to
     * 2131230985.
     */
    public static int resp = 2131230975;
    public static int resp0 = 2131231032;
    public static int resp1 = 2131231085;
    /**
     * From resq on, the lower-case letters have only the plain and 0 fields, with no 1 field.
     */
    public static int resq = 2131230976;
    public static int resq0 = 2131231033;
    public static int resr = 2131230977;
    public static int resr0 = 2131231034;
    public static int ress = 2131230978;
    public static int ress0 = 2131231035;
    public static int rest = 2131230979;
    public static int rest0 = 2131231036;
    public static int resu = 2131230980;
    public static int resu0 = 2131231037;
    public static int resv = 2131230981;
    public static int resv0 = 2131231038;
    public static int resw = 2131230982;
    public static int resw0 = 2131231039;
    public static int resx = 2131230983;
    public static int resx0 = 2131231040;
    public static int resy = 2131230984;
    public static int resy0 = 2131231041;
    public static int resz = 2131230985;
    public static int resz0 = 2131231042;
}
