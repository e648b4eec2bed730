/*
 * Persistent list whose edit operations each return a PersistentListEditor, with a builder that
 * exposes mutable List operations.
 */
package app.persistent;

import functions.Function1;

import java.util.Collection;
import java.util.List;

import markers.MutableCollectionMarker;
import markers.MutableListMarker;

public interface PersistentListEditor extends PersistentList, PersistentCollection {

    interface ListBuilder extends List, Collection, MutableCollectionMarker, MutableListMarker {

        PersistentListEditor build();
    }

    /*
     * This method inserts element at specified position
     */
    PersistentListEditor insertAt(int index, Object elem);

    PersistentListEditor append(Object elem);

    PersistentListEditor appendAll(Collection elements);

    /**
     * Returns the ListBuilder above, whose build yields a PersistentListEditor again.
     */
    ListBuilder builder();

    PersistentListEditor removeItem(Object elem);

    PersistentListEditor removeAllItems(Collection elements);

    PersistentListEditor setAt(int index, Object elem);

    PersistentListEditor removeAt(int index);

    PersistentListEditor filter(Function1 predicate);
}
