/*
 * Read-only Set combining PersistentCollection and Kotlin's KMappedMarker, with no members of its
 * own.
 */
package app.persistent;

import java.util.Set;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface PersistentSet extends PersistentCollection, Set, KMappedMarker {

}
