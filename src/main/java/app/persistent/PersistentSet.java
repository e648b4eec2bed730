package app.persistent;

import java.util.Set;

import markers.ReadOnlyMarker;

public interface PersistentSet extends PersistentCollection, Set, ReadOnlyMarker {

}
