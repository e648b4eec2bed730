package app.persistent;

import java.util.Collection;

import markers.ReadOnlyMarker;

/**
 * Read-only marked; changes go through editor interfaces that return a collection.
 */
public interface PersistentCollection extends Collection, ReadOnlyMarker {
}
