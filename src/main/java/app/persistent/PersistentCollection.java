/*
 * Joins java.util.Collection with Kotlin's read-only KMappedMarker, adding no members.
 */
package app.persistent;

import java.util.Collection;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface PersistentCollection extends Collection, KMappedMarker {
}
