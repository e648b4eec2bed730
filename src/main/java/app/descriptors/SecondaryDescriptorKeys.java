package app.descriptors;

import app.resources.LayoutResIds;
import entries.EntryHelper;
import entries.LayoutEntry;

/**
 * Same pattern as DescriptorKeys, with three LayoutEntry objects. stable is a blank final, so
 * reading it builds all three entries first.
 */
public final class SecondaryDescriptorKeys {
    public static final SecondaryDescriptorKeys instance = new SecondaryDescriptorKeys();

    public static final EntryHelper helper = new EntryHelper();

    public static final LayoutEntry entryc = new LayoutEntry(LayoutResIds.c);

    public static final LayoutEntry entryd = new LayoutEntry(LayoutResIds.b);

    public static final LayoutEntry entrye = new LayoutEntry(LayoutResIds.a);

    public static final int stable;

    static {
        stable = 8;
    }

    public final LayoutEntry getEntryd() {
        return entryd;
    }

    public final LayoutEntry getEntrye() {
        return entrye;
    }

}
