/*
 * Read-only Map whose builder yields a mutable MapBuilder that converts back with build.
 */
package app.persistent;

import java.util.Map;

import kotlin.jvm.internal.markers.KMutableMap;
import kotlin.jvm.internal.markers.KMappedMarker;

public interface PersistentMap extends Map, KMappedMarker {

    interface MapBuilder extends Map, KMutableMap {

        PersistentMap build();
    }

    MapBuilder builder();
}
