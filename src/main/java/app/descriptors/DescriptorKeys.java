/*
 * Holds one shared set of Android resource handles for the app. Class initialization builds a
 * block of DrawableEntry objects, one for each DrawableResIds value, and the class also exposes
 * plain int ids taken from the app's R class for drawables and strings. Callers reach an entry
 * either through its public static field or through an instance getter. Both paths return the same
 * object, and no getter creates anything. The int ids come in three forms: static fields, static
 * methods and instance methods. Several different names resolve to the same R id.
 */
package app.descriptors;

import ai.elin.app.android.R;
import app.resources.DrawableResIds;
import entries.DrawableEntry;
import entries.EntryHelper;

/**
 * Final, but the class has only the implicit constructor, which is public because the class is
 * public. Other code can therefore still create more instances. Every such instance returns
 * exactly the same static entries from its getters, so the extra objects change nothing.
 */
public final class DescriptorKeys {
    /**
     * This is the first static initializer to run, so the singleton exists before helper and the
     * entries do. That order causes no problem because the implicit constructor touches no fields.
     * The getters read the static fields when they are called, not when the instance is built.
     */
    public static final DescriptorKeys instance = new DescriptorKeys();

    /**
     * This class's own EntryHelper, created once during class initialization. It is a different
     * object from the helper in SecondaryDescriptorKeys.
     */
    public static final EntryHelper helper = new EntryHelper();

    /**
     * Each entry below wraps one DrawableResIds value. The entries are built once, in the order
     * they are declared, the first time any static member of this class is used. If a
     * DrawableEntry constructor throws here, class initialization fails with
     * ExceptionInInitializerError. Every later use of the class then throws NoClassDefFoundError,
     * including unrelated ids such as closeIcon.
     */
    public static final DrawableEntry entryc = new DrawableEntry(DrawableResIds.resE0);
    /**
     * A field's suffix does not follow the id it wraps: entryd holds resa0 and entryf holds resA.
     * To match an entry to its id, read the initializer and ignore the field name.
     */
    public static final DrawableEntry entryd = new DrawableEntry(DrawableResIds.resa0);
    public static final DrawableEntry entrye = new DrawableEntry(DrawableResIds.resQ0);
    public static final DrawableEntry entryf = new DrawableEntry(DrawableResIds.resA);
    public static final DrawableEntry entryg = new DrawableEntry(DrawableResIds.resy0);
    public static final DrawableEntry entryh = new DrawableEntry(DrawableResIds.resk1);
    public static final DrawableEntry entryi = new DrawableEntry(DrawableResIds.resj0);
    public static final DrawableEntry entryj = new DrawableEntry(DrawableResIds.resG);
    public static final DrawableEntry entryk = new DrawableEntry(DrawableResIds.resO);
    public static final DrawableEntry entryl = new DrawableEntry(DrawableResIds.resJ0);
    public static final DrawableEntry entrym = new DrawableEntry(DrawableResIds.resi);
    public static final DrawableEntry entryn = new DrawableEntry(DrawableResIds.resH);
    public static final DrawableEntry entryo = new DrawableEntry(DrawableResIds.resP);
    public static final DrawableEntry entryp = new DrawableEntry(DrawableResIds.resa1);
    public static final DrawableEntry entryq = new DrawableEntry(DrawableResIds.resv0);
    public static final DrawableEntry entryr = new DrawableEntry(DrawableResIds.resn1);
    public static final DrawableEntry entrys = new DrawableEntry(DrawableResIds.resn);
    public static final DrawableEntry entryt = new DrawableEntry(DrawableResIds.resq);
    public static final DrawableEntry entryu = new DrawableEntry(DrawableResIds.resF);
    /**
     * entryv wraps resS while entryS wraps ress. Letter case in the field name and in the id name
     * do not correspond.
     */
    public static final DrawableEntry entryv = new DrawableEntry(DrawableResIds.resS);
    public static final DrawableEntry entryw = new DrawableEntry(DrawableResIds.resA0);
    public static final DrawableEntry entryx = new DrawableEntry(DrawableResIds.resm0);
    public static final DrawableEntry entryy = new DrawableEntry(DrawableResIds.reso0);
    public static final DrawableEntry entryz = new DrawableEntry(DrawableResIds.resd1);
    public static final DrawableEntry entryA = new DrawableEntry(DrawableResIds.rese1);
    public static final DrawableEntry entryB = new DrawableEntry(DrawableResIds.reso1);
    public static final DrawableEntry entryC = new DrawableEntry(DrawableResIds.resm);
    public static final DrawableEntry entryD = new DrawableEntry(DrawableResIds.resJ);
    public static final DrawableEntry entryE = new DrawableEntry(DrawableResIds.resc1);
    public static final DrawableEntry entryF = new DrawableEntry(DrawableResIds.resI);
    public static final DrawableEntry entryG = new DrawableEntry(DrawableResIds.resh0);
    public static final DrawableEntry entryH = new DrawableEntry(DrawableResIds.resp);
    public static final DrawableEntry entryI = new DrawableEntry(DrawableResIds.resx);
    public static final DrawableEntry entryJ = new DrawableEntry(DrawableResIds.resb);
    public static final DrawableEntry entryK = new DrawableEntry(DrawableResIds.resK);
    public static final DrawableEntry entryL = new DrawableEntry(DrawableResIds.resf);
    public static final DrawableEntry entryM = new DrawableEntry(DrawableResIds.resh);
    public static final DrawableEntry entryN = new DrawableEntry(DrawableResIds.resF0);
    public static final DrawableEntry entryO = new DrawableEntry(DrawableResIds.resx0);
    public static final DrawableEntry entryP = new DrawableEntry(DrawableResIds.resN);
    public static final DrawableEntry entryQ = new DrawableEntry(DrawableResIds.resQ);
    public static final DrawableEntry entryR = new DrawableEntry(DrawableResIds.resm1);
    public static final DrawableEntry entryS = new DrawableEntry(DrawableResIds.ress);
    public static final DrawableEntry entryT = new DrawableEntry(DrawableResIds.resc0);
    public static final DrawableEntry entryU = new DrawableEntry(DrawableResIds.resD);
    public static final DrawableEntry entryV = new DrawableEntry(DrawableResIds.reso);
    /**
     * entryW holds resw0, while entryW0 holds resw. The trailing digits are swapped between the
     * two pairs, so renaming by pattern would mix them up.
     */
    public static final DrawableEntry entryW = new DrawableEntry(DrawableResIds.resw0);
    public static final DrawableEntry entryX = new DrawableEntry(DrawableResIds.resp0);
    public static final DrawableEntry entryY = new DrawableEntry(DrawableResIds.resu0);
    public static final DrawableEntry entryZ = new DrawableEntry(DrawableResIds.resL);
    public static final DrawableEntry entrya0 = new DrawableEntry(DrawableResIds.resT);
    public static final DrawableEntry entryb0 = new DrawableEntry(DrawableResIds.resg1);
    public static final DrawableEntry entryc0 = new DrawableEntry(DrawableResIds.resX0);
    public static final DrawableEntry entryd0 = new DrawableEntry(DrawableResIds.resh1);
    public static final DrawableEntry entrye0 = new DrawableEntry(DrawableResIds.resG0);
    public static final DrawableEntry entryf0 = new DrawableEntry(DrawableResIds.resj1);
    public static final DrawableEntry entryg0 = new DrawableEntry(DrawableResIds.resb1);
    public static final DrawableEntry entryh0 = new DrawableEntry(DrawableResIds.resC0);
    public static final DrawableEntry entryi0 = new DrawableEntry(DrawableResIds.resf1);
    public static final DrawableEntry entryj0 = new DrawableEntry(DrawableResIds.resj);
    public static final DrawableEntry entryk0 = new DrawableEntry(DrawableResIds.resu);
    public static final DrawableEntry entryl0 = new DrawableEntry(DrawableResIds.resN0);
    public static final DrawableEntry entrym0 = new DrawableEntry(DrawableResIds.resW0);
    public static final DrawableEntry entryn0 = new DrawableEntry(DrawableResIds.ress0);
    public static final DrawableEntry entryo0 = new DrawableEntry(DrawableResIds.resz0);
    public static final DrawableEntry entryp0 = new DrawableEntry(DrawableResIds.resa);
    public static final DrawableEntry entryq0 = new DrawableEntry(DrawableResIds.resR0);
    public static final DrawableEntry entryr0 = new DrawableEntry(DrawableResIds.resW);
    public static final DrawableEntry entrys0 = new DrawableEntry(DrawableResIds.resR);
    public static final DrawableEntry entryt0 = new DrawableEntry(DrawableResIds.resl);
    public static final DrawableEntry entryu0 = new DrawableEntry(DrawableResIds.resL0);
    public static final DrawableEntry entryv0 = new DrawableEntry(DrawableResIds.resz);
    public static final DrawableEntry entryw0 = new DrawableEntry(DrawableResIds.resi0);
    public static final DrawableEntry entryx0 = new DrawableEntry(DrawableResIds.resl1);
    public static final DrawableEntry entryy0 = new DrawableEntry(DrawableResIds.resZ0);
    public static final DrawableEntry entryz0 = new DrawableEntry(DrawableResIds.resd0);
    public static final DrawableEntry entryA0 = new DrawableEntry(DrawableResIds.resv);
    /**
     * entryB0 wraps rest0 and entryb1 wraps rest. Two neighbouring id names go to fields whose
     * names are unrelated.
     */
    public static final DrawableEntry entryB0 = new DrawableEntry(DrawableResIds.rest0);
    public static final DrawableEntry entryC0 = new DrawableEntry(DrawableResIds.resT0);
    public static final DrawableEntry entryD0 = new DrawableEntry(DrawableResIds.resP0);
    public static final DrawableEntry entryE0 = new DrawableEntry(DrawableResIds.resb0);
    public static final DrawableEntry entryF0 = new DrawableEntry(DrawableResIds.resY);
    public static final DrawableEntry entryG0 = new DrawableEntry(DrawableResIds.resk0);
    public static final DrawableEntry entryH0 = new DrawableEntry(DrawableResIds.resi1);
    public static final DrawableEntry entryI0 = new DrawableEntry(DrawableResIds.rese);
    public static final DrawableEntry entryJ0 = new DrawableEntry(DrawableResIds.resV0);
    public static final DrawableEntry entryK0 = new DrawableEntry(DrawableResIds.resf0);
    public static final DrawableEntry entryL0 = new DrawableEntry(DrawableResIds.resB0);
    public static final DrawableEntry entryM0 = new DrawableEntry(DrawableResIds.resY0);
    public static final DrawableEntry entryN0 = new DrawableEntry(DrawableResIds.resq0);
    public static final DrawableEntry entryO0 = new DrawableEntry(DrawableResIds.resr0);
    public static final DrawableEntry entryP0 = new DrawableEntry(DrawableResIds.resc);
    public static final DrawableEntry entryQ0 = new DrawableEntry(DrawableResIds.resX);
    public static final DrawableEntry entryR0 = new DrawableEntry(DrawableResIds.resO0);
    public static final DrawableEntry entryS0 = new DrawableEntry(DrawableResIds.resp1);
    public static final DrawableEntry entryT0 = new DrawableEntry(DrawableResIds.rese0);
    public static final DrawableEntry entryU0 = new DrawableEntry(DrawableResIds.resr);
    public static final DrawableEntry entryV0 = new DrawableEntry(DrawableResIds.resZ);
    public static final DrawableEntry entryW0 = new DrawableEntry(DrawableResIds.resw);
    public static final DrawableEntry entryX0 = new DrawableEntry(DrawableResIds.resy);
    public static final DrawableEntry entryY0 = new DrawableEntry(DrawableResIds.resM0);
    public static final DrawableEntry entryZ0 = new DrawableEntry(DrawableResIds.resE);
    public static final DrawableEntry entrya1 = new DrawableEntry(DrawableResIds.resU);
    public static final DrawableEntry entryb1 = new DrawableEntry(DrawableResIds.rest);
    public static final DrawableEntry entryc1 = new DrawableEntry(DrawableResIds.resg);
    public static final DrawableEntry entryd1 = new DrawableEntry(DrawableResIds.resV);
    public static final DrawableEntry entrye1 = new DrawableEntry(DrawableResIds.resH0);
    public static final DrawableEntry entryf1 = new DrawableEntry(DrawableResIds.resI0);
    public static final DrawableEntry entryg1 = new DrawableEntry(DrawableResIds.resC);
    public static final DrawableEntry entryh1 = new DrawableEntry(DrawableResIds.resU0);
    public static final DrawableEntry entryi1 = new DrawableEntry(DrawableResIds.resD0);
    public static final DrawableEntry entryj1 = new DrawableEntry(DrawableResIds.resk);
    public static final DrawableEntry entryk1 = new DrawableEntry(DrawableResIds.resd);
    public static final DrawableEntry entryl1 = new DrawableEntry(DrawableResIds.resS0);
    public static final DrawableEntry entrym1 = new DrawableEntry(DrawableResIds.resK0);
    public static final DrawableEntry entryn1 = new DrawableEntry(DrawableResIds.resM);
    public static final DrawableEntry entryo1 = new DrawableEntry(DrawableResIds.resl0);
    public static final DrawableEntry entryp1 = new DrawableEntry(DrawableResIds.resg0);
    public static final DrawableEntry entryq1 = new DrawableEntry(DrawableResIds.resB);
    /**
     * This is the last entry initialized. The static block that sets stable runs only after it,
     * because Java runs static field initializers and static blocks in the order they appear in
     * the source.
     */
    public static final DrawableEntry entryr1 = new DrawableEntry(DrawableResIds.resn0);

    /**
     * A blank final that is assigned in the static block, so it is not a compile-time constant.
     * Other classes read it at run time from this class instead of having the value copied into
     * their own bytecode. Reading it also triggers class initialization, which builds every entry
     * above.
     */
    public static final int stable;

    static {
        // The compiler requires this blank final to be assigned exactly once here. Any code that
        // reads stable during initialization, before this line runs, would see 0.
        stable = 8;
    }

    /**
     * The getters are instance methods, so callers go through instance or another DescriptorKeys
     * object. Each one returns the static field as it stands at call time, which is the same
     * object on every call and for every instance.
     */
    public final DrawableEntry getEntryg1() {
        return entryg1;
    }

    public final DrawableEntry getEntryi1() {
        return entryi1;
    }

    /**
     * getEntryU returns entryU, which is built from resD and not from resU. The getter name
     * follows the field name only.
     */
    public final DrawableEntry getEntryU() {
        return entryU;
    }

    /**
     * The getters are in no order tied to the field list, and not every entry has one; entrye, for
     * example, is reachable only through its static field. When adding an entry, check both lists.
     */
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

    /**
     * entrya1 is built from resU, so getEntrya1 and getEntryU return entries for different ids
     * despite the shared letter.
     */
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

    /**
     * getEntryd0 returns entryd0, built from resh1. entryh1 in turn wraps resU0, so these names
     * cannot be mapped onto ids by any rule.
     */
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

    /**
     * getEntryr1 returns the last field declared, entryr1, which is built from resn0.
     */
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

    /**
     * getEntryh0 returns entryh0, built from resC0. It is the last getter, and it comes before the
     * plain R ids.
     */
    public final DrawableEntry getEntryh0() {
        return entryh0;
    }

    // Named resources that callers read, pointing at the app's R.
    public static int microphoneIcon() {
        // Static, unlike getDismissIcon and getIndicatorIcon below. It is called on the class with
        // no instance and returns the R.drawable id directly, not a DrawableEntry.
        return R.drawable.microphone_icon;
    }

    /**
     * Also static. Its id is separate from the DrawableEntry block, so changing that block does
     * not affect it.
     */
    public static int notificationIcon() {
        return R.drawable.notification_icon;
    }
    /**
     * close, getDismissIcon and topBarEndIcon all name R.drawable.ic_close as well. Each is set on
     * its own, so pointing one of them at another drawable leaves the other three unchanged.
     */
    public static final int closeIcon = R.drawable.ic_close;

    /**
     * An instance method that returns the same id as closeIcon. Callers need instance or another
     * DescriptorKeys object to call it.
     */
    public final int getDismissIcon() {
        return R.drawable.ic_close;
    }

    /**
     * Returns R.drawable.indicator_icon. This is a different id from both indicatorSelected and
     * indicatorUnselected.
     */
    public final int getIndicatorIcon() {
        return R.drawable.indicator_icon;
    }
    public static final int close = R.drawable.ic_close;
    /**
     * The five reaction ids are independent static ints. Nothing here groups them or gives them an
     * order.
     */
    public static final int reactionHeart = R.drawable.reaction_heart;
    public static final int reactionThumbUp = R.drawable.reaction_thumb_up;
    public static final int reactionThumbDown = R.drawable.reaction_thumb_down;
    public static final int reactionHaHa = R.drawable.reaction_ha_ha;
    public static final int reactionQuestion = R.drawable.reaction_question;
    /**
     * ratingStarFilled and starFilled both hold R.drawable.rating_star_filled. Callers may use
     * either name, so a change must go into both for them to stay in step.
     */
    public static final int ratingStarFilled = R.drawable.rating_star_filled;
    /**
     * Likewise, ratingStarEmpty and starOutline both hold R.drawable.rating_star_empty.
     */
    public static final int ratingStarEmpty = R.drawable.rating_star_empty;
    public static final int starFilled = R.drawable.rating_star_filled;
    public static final int starOutline = R.drawable.rating_star_empty;
    public static final int paidFeatureImage = R.drawable.paid_feature_image;

    /**
     * An instance method like getDismissIcon, so a static call on the class does not compile.
     */
    public final int getDialogIcon() {
        return R.drawable.dialog_icon;
    }
    public static final int passwordResetConfirmIcon = R.drawable.password_reset_confirm_icon;
    /**
     * indicatorUnselected and indicatorSelected are separate ids. Choosing between them by state
     * is left to whoever reads them.
     */
    public static final int indicatorUnselected = R.drawable.indicator_unselected;
    public static final int indicatorSelected = R.drawable.indicator_selected;

    /**
     * This method and copyIcon have no get prefix but are still instance methods, so they need an
     * object of this class.
     */
    public final int stepPlaceholder() {
        return R.drawable.step_placeholder;
    }

    public final int copyIcon() {
        return R.drawable.copy_icon;
    }

    /**
     * The top bar pair returns the back arrow for the start slot and the shared close drawable for
     * the end slot. topBarEndIcon therefore matches closeIcon.
     */
    public final int topBarStartIcon() {
        return R.drawable.ic_arrow_back;
    }

    public final int topBarEndIcon() {
        return R.drawable.ic_close;
    }
    /**
     * The ids from here on point into R.string, except the tab and action fields further down,
     * which point into R.drawable. All of them are plain ints, so the type does not record which R
     * class an id came from.
     */
    public static final int backButtonText = R.string.back_button_text;
    public static final int title = R.string.self_scan_completed_title;
    /**
     * Separate ids for the two cases. Nothing here picks between them.
     */
    public static final int subtitleSubscribed = R.string.subtitle_subscribed;
    public static final int subtitleNotSubscribed = R.string.subtitle_not_subscribed;
    public static final int paidFeatureTitle = R.string.paid_feature_title;
    public static final int paidFeatureSubtitle = R.string.paid_feature_subtitle;
    public static final int secondaryButtonText = R.string.secondary_button_text;
    public static final int viewMoreLabel = R.string.view_more_label;
    public static final int notStartedLabel = R.string.not_started_label;
    public static final int completedLabel = R.string.completed_label;
    public static final int inProgressLabel = R.string.in_progress_label;
    /**
     * A single string id. The count-dependent text is the plurals id in
     * SecondaryDescriptorKeys.progressCount.
     */
    public static final int progressText = R.string.progress_text;
    /**
     * In each Label and Description pair below, both fields hold the same R.drawable id. For
     * example, homeLabel and homeDescription are both R.drawable.tab_home.
     */
    public static final int homeLabel = R.drawable.tab_home;
    public static final int homeDescription = R.drawable.tab_home;
    public static final int profileLabel = R.drawable.tab_profile;
    public static final int profileDescription = R.drawable.tab_profile;
    public static final int personalityHubLabel = R.drawable.tab_hub;
    public static final int personalityHubDescription = R.drawable.tab_hub;
    public static final int missionsLabel = R.drawable.tab_missions;
    public static final int missionsDescription = R.drawable.tab_missions;
    /**
     * The feedback ids are independent ints. feedbackSentTitle, feedbackSentMessage and
     * feedbackSentButton form one group, and the remaining feedback ids form another.
     */
    public static final int feedbackSentTitle = R.string.feedback_sent_title;
    public static final int feedbackSentMessage = R.string.feedback_sent_message;
    public static final int feedbackSentButton = R.string.feedback_sent_button;
    public static final int feedbackContinueButton = R.string.feedback_continue_button;
    public static final int feedbackTitle = R.string.feedback_title;
    public static final int feedbackSubtitle = R.string.feedback_subtitle;
    public static final int feedbackError = R.string.feedback_error;
    public static final int feedbackCategoryLabel = R.string.feedback_category_label;
    /**
     * feedbackCategory and feedbackCategoryLabel are distinct string ids, as are
     * feedbackCommentLabel and feedbackPlaceholder.
     */
    public static final int feedbackCategory = R.string.feedback_category;
    public static final int feedbackCommentLabel = R.string.feedback_comment_label;
    public static final int feedbackPlaceholder = R.string.feedback_placeholder;
    /**
     * These two action ids point into R.drawable even though they sit among the string ids.
     */
    public static final int feedbackAction = R.drawable.ic_feedback;
    public static final int helpLineAction = R.drawable.ic_support;
}
