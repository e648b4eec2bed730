package app.descriptors;

import app.resources.DrawableResIds;
import entries.DrawableEntry;
import entries.EntryHelper;

/**
 * Holds one DrawableEntry for each value taken from DrawableResIds. All of them are created once,
 * when the class is first initialized, and every caller shares them from then on.
 */
public final class DescriptorKeys {
    /**
     * Static initializers run in textual order, so this instance is built while helper and every
     * entry below are still null. That is harmless only while the constructor reads no static
     * field. Moving this line below the entries, or giving the class a constructor that reads
     * them, changes what it sees.
     */
    public static final DescriptorKeys instance = new DescriptorKeys();

    /**
     * Created after instance and before any entry, so EntryHelper's constructor cannot rely on the
     * entries being set either.
     */
    public static final EntryHelper helper = new EntryHelper();

    /**
     * Each entry wraps one DrawableResIds value and is built exactly once. All 120 constructors
     * here run during class initialization, in file order. If any one of them throws, the first
     * access fails with ExceptionInInitializerError and every later access fails with
     * NoClassDefFoundError.
     */
    public static final DrawableEntry entryc = new DrawableEntry(DrawableResIds.E0);
    public static final DrawableEntry entryd = new DrawableEntry(DrawableResIds.a0);
    public static final DrawableEntry entrye = new DrawableEntry(DrawableResIds.Q0);
    public static final DrawableEntry entryf = new DrawableEntry(DrawableResIds.A);
    public static final DrawableEntry entryg = new DrawableEntry(DrawableResIds.y0);
    public static final DrawableEntry entryh = new DrawableEntry(DrawableResIds.k1);
    public static final DrawableEntry entryi = new DrawableEntry(DrawableResIds.j0);
    public static final DrawableEntry entryj = new DrawableEntry(DrawableResIds.G);
    public static final DrawableEntry entryk = new DrawableEntry(DrawableResIds.O);
    public static final DrawableEntry entryl = new DrawableEntry(DrawableResIds.J0);
    public static final DrawableEntry entrym = new DrawableEntry(DrawableResIds.i);
    public static final DrawableEntry entryn = new DrawableEntry(DrawableResIds.H);
    public static final DrawableEntry entryo = new DrawableEntry(DrawableResIds.P);
    public static final DrawableEntry entryp = new DrawableEntry(DrawableResIds.a1);
    public static final DrawableEntry entryq = new DrawableEntry(DrawableResIds.v0);
    public static final DrawableEntry entryr = new DrawableEntry(DrawableResIds.n1);
    public static final DrawableEntry entrys = new DrawableEntry(DrawableResIds.n);
    public static final DrawableEntry entryt = new DrawableEntry(DrawableResIds.q);
    public static final DrawableEntry entryu = new DrawableEntry(DrawableResIds.F);
    public static final DrawableEntry entryv = new DrawableEntry(DrawableResIds.S);
    public static final DrawableEntry entryw = new DrawableEntry(DrawableResIds.A0);
    public static final DrawableEntry entryx = new DrawableEntry(DrawableResIds.m0);
    public static final DrawableEntry entryy = new DrawableEntry(DrawableResIds.o0);
    public static final DrawableEntry entryz = new DrawableEntry(DrawableResIds.d1);
    public static final DrawableEntry entryA = new DrawableEntry(DrawableResIds.e1);
    public static final DrawableEntry entryB = new DrawableEntry(DrawableResIds.o1);
    public static final DrawableEntry entryC = new DrawableEntry(DrawableResIds.m);
    public static final DrawableEntry entryD = new DrawableEntry(DrawableResIds.J);
    public static final DrawableEntry entryE = new DrawableEntry(DrawableResIds.c1);
    public static final DrawableEntry entryF = new DrawableEntry(DrawableResIds.I);
    public static final DrawableEntry entryG = new DrawableEntry(DrawableResIds.h0);
    public static final DrawableEntry entryH = new DrawableEntry(DrawableResIds.p);
    public static final DrawableEntry entryI = new DrawableEntry(DrawableResIds.x);
    public static final DrawableEntry entryJ = new DrawableEntry(DrawableResIds.b);
    public static final DrawableEntry entryK = new DrawableEntry(DrawableResIds.K);
    public static final DrawableEntry entryL = new DrawableEntry(DrawableResIds.f);
    public static final DrawableEntry entryM = new DrawableEntry(DrawableResIds.h);
    public static final DrawableEntry entryN = new DrawableEntry(DrawableResIds.F0);
    public static final DrawableEntry entryO = new DrawableEntry(DrawableResIds.x0);
    public static final DrawableEntry entryP = new DrawableEntry(DrawableResIds.N);
    public static final DrawableEntry entryQ = new DrawableEntry(DrawableResIds.Q);
    public static final DrawableEntry entryR = new DrawableEntry(DrawableResIds.m1);
    public static final DrawableEntry entryS = new DrawableEntry(DrawableResIds.s);
    public static final DrawableEntry entryT = new DrawableEntry(DrawableResIds.c0);
    public static final DrawableEntry entryU = new DrawableEntry(DrawableResIds.D);
    public static final DrawableEntry entryV = new DrawableEntry(DrawableResIds.o);
    public static final DrawableEntry entryW = new DrawableEntry(DrawableResIds.w0);
    public static final DrawableEntry entryX = new DrawableEntry(DrawableResIds.p0);
    public static final DrawableEntry entryY = new DrawableEntry(DrawableResIds.u0);
    public static final DrawableEntry entryZ = new DrawableEntry(DrawableResIds.L);
    public static final DrawableEntry entrya0 = new DrawableEntry(DrawableResIds.T);
    public static final DrawableEntry entryb0 = new DrawableEntry(DrawableResIds.g1);
    public static final DrawableEntry entryc0 = new DrawableEntry(DrawableResIds.X0);
    public static final DrawableEntry entryd0 = new DrawableEntry(DrawableResIds.h1);
    public static final DrawableEntry entrye0 = new DrawableEntry(DrawableResIds.G0);
    public static final DrawableEntry entryf0 = new DrawableEntry(DrawableResIds.j1);
    public static final DrawableEntry entryg0 = new DrawableEntry(DrawableResIds.b1);
    public static final DrawableEntry entryh0 = new DrawableEntry(DrawableResIds.C0);
    public static final DrawableEntry entryi0 = new DrawableEntry(DrawableResIds.f1);
    public static final DrawableEntry entryj0 = new DrawableEntry(DrawableResIds.j);
    public static final DrawableEntry entryk0 = new DrawableEntry(DrawableResIds.u);
    public static final DrawableEntry entryl0 = new DrawableEntry(DrawableResIds.N0);
    public static final DrawableEntry entrym0 = new DrawableEntry(DrawableResIds.W0);
    public static final DrawableEntry entryn0 = new DrawableEntry(DrawableResIds.s0);
    public static final DrawableEntry entryo0 = new DrawableEntry(DrawableResIds.z0);
    public static final DrawableEntry entryp0 = new DrawableEntry(DrawableResIds.a);
    public static final DrawableEntry entryq0 = new DrawableEntry(DrawableResIds.R0);
    public static final DrawableEntry entryr0 = new DrawableEntry(DrawableResIds.W);
    public static final DrawableEntry entrys0 = new DrawableEntry(DrawableResIds.R);
    public static final DrawableEntry entryt0 = new DrawableEntry(DrawableResIds.l);
    public static final DrawableEntry entryu0 = new DrawableEntry(DrawableResIds.L0);
    public static final DrawableEntry entryv0 = new DrawableEntry(DrawableResIds.z);
    public static final DrawableEntry entryw0 = new DrawableEntry(DrawableResIds.i0);
    public static final DrawableEntry entryx0 = new DrawableEntry(DrawableResIds.l1);
    public static final DrawableEntry entryy0 = new DrawableEntry(DrawableResIds.Z0);
    public static final DrawableEntry entryz0 = new DrawableEntry(DrawableResIds.d0);
    public static final DrawableEntry entryA0 = new DrawableEntry(DrawableResIds.v);
    public static final DrawableEntry entryB0 = new DrawableEntry(DrawableResIds.t0);
    public static final DrawableEntry entryC0 = new DrawableEntry(DrawableResIds.T0);
    public static final DrawableEntry entryD0 = new DrawableEntry(DrawableResIds.P0);
    public static final DrawableEntry entryE0 = new DrawableEntry(DrawableResIds.b0);
    public static final DrawableEntry entryF0 = new DrawableEntry(DrawableResIds.Y);
    public static final DrawableEntry entryG0 = new DrawableEntry(DrawableResIds.k0);
    public static final DrawableEntry entryH0 = new DrawableEntry(DrawableResIds.i1);
    public static final DrawableEntry entryI0 = new DrawableEntry(DrawableResIds.e);
    public static final DrawableEntry entryJ0 = new DrawableEntry(DrawableResIds.V0);
    public static final DrawableEntry entryK0 = new DrawableEntry(DrawableResIds.f0);
    public static final DrawableEntry entryL0 = new DrawableEntry(DrawableResIds.B0);
    public static final DrawableEntry entryM0 = new DrawableEntry(DrawableResIds.Y0);
    public static final DrawableEntry entryN0 = new DrawableEntry(DrawableResIds.q0);
    public static final DrawableEntry entryO0 = new DrawableEntry(DrawableResIds.r0);
    public static final DrawableEntry entryP0 = new DrawableEntry(DrawableResIds.c);
    public static final DrawableEntry entryQ0 = new DrawableEntry(DrawableResIds.X);
    public static final DrawableEntry entryR0 = new DrawableEntry(DrawableResIds.O0);
    public static final DrawableEntry entryS0 = new DrawableEntry(DrawableResIds.p1);
    public static final DrawableEntry entryT0 = new DrawableEntry(DrawableResIds.e0);
    public static final DrawableEntry entryU0 = new DrawableEntry(DrawableResIds.r);
    public static final DrawableEntry entryV0 = new DrawableEntry(DrawableResIds.Z);
    public static final DrawableEntry entryW0 = new DrawableEntry(DrawableResIds.w);
    public static final DrawableEntry entryX0 = new DrawableEntry(DrawableResIds.y);
    public static final DrawableEntry entryY0 = new DrawableEntry(DrawableResIds.M0);
    public static final DrawableEntry entryZ0 = new DrawableEntry(DrawableResIds.E);
    public static final DrawableEntry entrya1 = new DrawableEntry(DrawableResIds.U);
    public static final DrawableEntry entryb1 = new DrawableEntry(DrawableResIds.t);
    public static final DrawableEntry entryc1 = new DrawableEntry(DrawableResIds.g);
    public static final DrawableEntry entryd1 = new DrawableEntry(DrawableResIds.V);
    public static final DrawableEntry entrye1 = new DrawableEntry(DrawableResIds.H0);
    public static final DrawableEntry entryf1 = new DrawableEntry(DrawableResIds.I0);
    public static final DrawableEntry entryg1 = new DrawableEntry(DrawableResIds.C);
    public static final DrawableEntry entryh1 = new DrawableEntry(DrawableResIds.U0);
    public static final DrawableEntry entryi1 = new DrawableEntry(DrawableResIds.D0);
    public static final DrawableEntry entryj1 = new DrawableEntry(DrawableResIds.k);
    public static final DrawableEntry entryk1 = new DrawableEntry(DrawableResIds.d);
    public static final DrawableEntry entryl1 = new DrawableEntry(DrawableResIds.S0);
    public static final DrawableEntry entrym1 = new DrawableEntry(DrawableResIds.K0);
    public static final DrawableEntry entryn1 = new DrawableEntry(DrawableResIds.M);
    public static final DrawableEntry entryo1 = new DrawableEntry(DrawableResIds.l0);
    public static final DrawableEntry entryp1 = new DrawableEntry(DrawableResIds.g0);
    public static final DrawableEntry entryq1 = new DrawableEntry(DrawableResIds.B);
    public static final DrawableEntry entryr1 = new DrawableEntry(DrawableResIds.n0);

    /**
     * A blank final assigned in the static block rather than at the declaration, so it is not a
     * compile-time constant and is not inlined into callers. Reading DescriptorKeys.stable from
     * another class therefore starts class initialization and builds all 120 entries before the
     * value 8 is returned.
     */
    public static final int stable;

    static {
        // Runs last, after every entry field above has been assigned.
        stable = 8;
    }

    /**
     * The getters are instance methods over static fields. Each returns the same shared object on
     * every call and through any instance, including ones made with the implicit public
     * constructor. The fields are public, so reading them directly gives that same object.
     */
    public final DrawableEntry getEntryg1() {
        return entryg1;
    }

    public final DrawableEntry getEntryi1() {
        return entryi1;
    }

    public final DrawableEntry getEntryU() {
        return entryU;
    }

    public final DrawableEntry getEntryc() {
        return entryc;
    }

    public final DrawableEntry getEntryZ0() {
        return entryZ0;
    }

    public final DrawableEntry getEntryN() {
        return entryN;
    }

    public final DrawableEntry getEntryu() {
        return entryu;
    }

    public final DrawableEntry getEntrye0() {
        return entrye0;
    }

    public final DrawableEntry getEntryj() {
        return entryj;
    }

    public final DrawableEntry getEntrye1() {
        return entrye1;
    }

    public final DrawableEntry getEntryn() {
        return entryn;
    }

    public final DrawableEntry getEntryf1() {
        return entryf1;
    }

    public final DrawableEntry getEntryF() {
        return entryF;
    }

    public final DrawableEntry getEntryl() {
        return entryl;
    }

    public final DrawableEntry getEntryD() {
        return entryD;
    }

    public final DrawableEntry getEntryu0() {
        return entryu0;
    }

    public final DrawableEntry getEntryK() {
        return entryK;
    }

    public final DrawableEntry getEntryY0() {
        return entryY0;
    }

    public final DrawableEntry getEntryZ() {
        return entryZ;
    }

    public final DrawableEntry getEntryl0() {
        return entryl0;
    }

    public final DrawableEntry getEntryn1() {
        return entryn1;
    }

    public final DrawableEntry getEntryR0() {
        return entryR0;
    }

    public final DrawableEntry getEntryP() {
        return entryP;
    }

    public final DrawableEntry getEntryD0() {
        return entryD0;
    }

    public final DrawableEntry getEntryk() {
        return entryk;
    }

    public final DrawableEntry getEntryq0() {
        return entryq0;
    }

    public final DrawableEntry getEntryo() {
        return entryo;
    }

    public final DrawableEntry getEntryl1() {
        return entryl1;
    }

    public final DrawableEntry getEntryQ() {
        return entryQ;
    }

    public final DrawableEntry getEntryC0() {
        return entryC0;
    }

    public final DrawableEntry getEntrys0() {
        return entrys0;
    }

    public final DrawableEntry getEntryh1() {
        return entryh1;
    }

    public final DrawableEntry getEntryv() {
        return entryv;
    }

    public final DrawableEntry getEntryJ0() {
        return entryJ0;
    }

    public final DrawableEntry getEntrya0() {
        return entrya0;
    }

    public final DrawableEntry getEntrym0() {
        return entrym0;
    }

    public final DrawableEntry getEntrya1() {
        return entrya1;
    }

    public final DrawableEntry getEntryc0() {
        return entryc0;
    }

    public final DrawableEntry getEntryd1() {
        return entryd1;
    }

    public final DrawableEntry getEntryM0() {
        return entryM0;
    }

    public final DrawableEntry getEntryr0() {
        return entryr0;
    }

    public final DrawableEntry getEntryy0() {
        return entryy0;
    }

    public final DrawableEntry getEntryQ0() {
        return entryQ0;
    }

    public final DrawableEntry getEntryp() {
        return entryp;
    }

    public final DrawableEntry getEntryF0() {
        return entryF0;
    }

    public final DrawableEntry getEntryg0() {
        return entryg0;
    }

    public final DrawableEntry getEntryV0() {
        return entryV0;
    }

    public final DrawableEntry getEntryE() {
        return entryE;
    }

    public final DrawableEntry getEntryd() {
        return entryd;
    }

    public final DrawableEntry getEntryz() {
        return entryz;
    }

    public final DrawableEntry getEntryE0() {
        return entryE0;
    }

    public final DrawableEntry getEntryA() {
        return entryA;
    }

    public final DrawableEntry getEntryp0() {
        return entryp0;
    }

    public final DrawableEntry getEntryT() {
        return entryT;
    }

    public final DrawableEntry getEntryi0() {
        return entryi0;
    }

    public final DrawableEntry getEntryJ() {
        return entryJ;
    }

    public final DrawableEntry getEntryz0() {
        return entryz0;
    }

    public final DrawableEntry getEntryd0() {
        return entryd0;
    }

    public final DrawableEntry getEntryP0() {
        return entryP0;
    }

    public final DrawableEntry getEntryK0() {
        return entryK0;
    }

    public final DrawableEntry getEntryH0() {
        return entryH0;
    }

    public final DrawableEntry getEntryk1() {
        return entryk1;
    }

    public final DrawableEntry getEntryp1() {
        return entryp1;
    }

    public final DrawableEntry getEntryf0() {
        return entryf0;
    }

    public final DrawableEntry getEntryI0() {
        return entryI0;
    }

    public final DrawableEntry getEntryG() {
        return entryG;
    }

    public final DrawableEntry getEntryh() {
        return entryh;
    }

    public final DrawableEntry getEntryL() {
        return entryL;
    }

    public final DrawableEntry getEntryw0() {
        return entryw0;
    }

    public final DrawableEntry getEntryx0() {
        return entryx0;
    }

    public final DrawableEntry getEntryc1() {
        return entryc1;
    }

    public final DrawableEntry getEntryi() {
        return entryi;
    }

    public final DrawableEntry getEntryR() {
        return entryR;
    }

    public final DrawableEntry getEntryM() {
        return entryM;
    }

    public final DrawableEntry getEntryG0() {
        return entryG0;
    }

    public final DrawableEntry getEntryr() {
        return entryr;
    }

    public final DrawableEntry getEntrym() {
        return entrym;
    }

    public final DrawableEntry getEntryo1() {
        return entryo1;
    }

    public final DrawableEntry getEntryB() {
        return entryB;
    }

    public final DrawableEntry getEntryj0() {
        return entryj0;
    }

    public final DrawableEntry getEntryx() {
        return entryx;
    }

    public final DrawableEntry getEntryS0() {
        return entryS0;
    }

    public final DrawableEntry getEntryj1() {
        return entryj1;
    }

    public final DrawableEntry getEntryr1() {
        return entryr1;
    }

    public final DrawableEntry getEntryt0() {
        return entryt0;
    }

    public final DrawableEntry getEntryy() {
        return entryy;
    }

    public final DrawableEntry getEntryC() {
        return entryC;
    }

    public final DrawableEntry getEntryX() {
        return entryX;
    }

    public final DrawableEntry getEntryV() {
        return entryV;
    }

    public final DrawableEntry getEntryN0() {
        return entryN0;
    }

    public final DrawableEntry getEntryH() {
        return entryH;
    }

    public final DrawableEntry getEntryO0() {
        return entryO0;
    }

    public final DrawableEntry getEntryt() {
        return entryt;
    }

    public final DrawableEntry getEntryn0() {
        return entryn0;
    }

    public final DrawableEntry getEntryU0() {
        return entryU0;
    }

    public final DrawableEntry getEntryB0() {
        return entryB0;
    }

    public final DrawableEntry getEntryS() {
        return entryS;
    }

    public final DrawableEntry getEntryY() {
        return entryY;
    }

    public final DrawableEntry getEntryb1() {
        return entryb1;
    }

    public final DrawableEntry getEntryq() {
        return entryq;
    }

    public final DrawableEntry getEntryA0() {
        return entryA0;
    }

    public final DrawableEntry getEntryW() {
        return entryW;
    }

    public final DrawableEntry getEntryW0() {
        return entryW0;
    }

    public final DrawableEntry getEntryO() {
        return entryO;
    }

    public final DrawableEntry getEntryI() {
        return entryI;
    }

    public final DrawableEntry getEntryg() {
        return entryg;
    }

    public final DrawableEntry getEntryX0() {
        return entryX0;
    }

    public final DrawableEntry getEntryo0() {
        return entryo0;
    }

    public final DrawableEntry getEntryv0() {
        return entryv0;
    }

    public final DrawableEntry getEntryw() {
        return entryw;
    }

    public final DrawableEntry getEntryf() {
        return entryf;
    }

    public final DrawableEntry getEntryL0() {
        return entryL0;
    }

    public final DrawableEntry getEntryq1() {
        return entryq1;
    }

    public final DrawableEntry getEntryh0() {
        return entryh0;
    }
}
