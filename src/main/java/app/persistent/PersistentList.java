/*
 * Read-only list contract; persistentSubList returns a view that reads the root list by offset,
 * and sub-views of a view point straight at the root.
 */
package app.persistent;

import java.util.List;

import checks.ListIndexChecks;
import collections.BaseList;
import markers.ReadOnlyMarker;

public interface PersistentList extends PersistentCollection, List, ReadOnlyMarker {

    default PersistentList persistentSubList(int fromIndex, int toIndex) {
        return new PersistentSubList(this, fromIndex, toIndex);
    }

    final class PersistentSubList extends BaseList implements PersistentList {

        public final PersistentList root;
        public final int offset;
        public int size;
        public final int end;

        public PersistentSubList(PersistentList root, int fromIndex, int toIndex) {
            this.root = root;
            this.offset = fromIndex;
            this.end = toIndex;
            // The range is checked against the root's size before size is computed; for a root of
            // size 10, fromIndex 2 and toIndex 5 give offset 2 and size 3, so get(1) reads
            // root.get(3).
            ListIndexChecks.checkRangeIndexes(fromIndex, toIndex, root.size());
            this.size = toIndex - fromIndex;
        }

        @Override
        public int getSize() {
            return size;
        }

        @Override
        public Object get(int index) {
            ListIndexChecks.checkElementIndex(index, size);
            return root.get(offset + index);
        }

        @Override
        public PersistentList persistentSubList(int fromIndex, int toIndex) {
            ListIndexChecks.checkRangeIndexes(fromIndex, toIndex, size);
            // Bounds are checked against this view, then re-based onto root: persistentSubList(1,
            // 2) on a view at offset 2 yields a view with offset 3 and end 4, avoiding a chain of
            // views.
            return new PersistentSubList(root, offset + fromIndex, offset + toIndex);
        }

        @Override
        public List subList(int fromIndex, int toIndex) {
            return persistentSubList(fromIndex, toIndex);
        }
    }
}
