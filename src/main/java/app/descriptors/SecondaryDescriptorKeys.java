/*
 * Does for layouts what DescriptorKeys does for drawables. It holds a singleton, its own
 * EntryHelper, three LayoutEntry objects built from LayoutResIds when the class initializes, and
 * one plurals id.
 */
package app.descriptors;

import ai.elin.app.android.R;
import app.resources.LayoutResIds;
import entries.EntryHelper;
import entries.LayoutEntry;

public final class SecondaryDescriptorKeys {
    public static final SecondaryDescriptorKeys instance = new SecondaryDescriptorKeys();

    public static final EntryHelper helper = new EntryHelper();

    public static final LayoutEntry entryc = new LayoutEntry(LayoutResIds.resc);

    public static final LayoutEntry entryd = new LayoutEntry(LayoutResIds.resb);

    public static final LayoutEntry entrye = new LayoutEntry(LayoutResIds.resa);

    public static final int stable;

    static {
        stable = 8;
    }

    /**
     * Only entryd and entrye have getters, so entryc is reached through its static field alone.
     */
    public final LayoutEntry getEntryd() {
        return entryd;
    }

    public final LayoutEntry getEntrye() {
        return entrye;
    }

    // Named resources that callers read, pointing at the app's R.
    public static final int progressCount = R.plurals.progress_count;
}
