/*
 * Static entry points returning the empty map, list and set from MapImpl, ListImpl and SetImpl,
 * typed as PersistentMap, PersistentListEditor and PersistentSetEditor.
 */
package app.persistent;

import listimpl.ListImpl;
import mapimpl.MapImpl;
import setimpl.SetImpl;

public abstract class PersistentCollections {

    public static PersistentMap emptyPersistentMap() {
        return MapImpl.Companion.emptyMap();
    }

    public static PersistentListEditor emptyPersistentList() {
        return ListImpl.empty();
    }

    public static PersistentSetEditor emptyPersistentSet() {
        return SetImpl.Companion.emptySet();
    }
}
