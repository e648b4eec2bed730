package app.persistent;

import java.util.Map;

import markers.MutableMapMarker;
import markers.ReadOnlyMarker;

public interface PersistentMap extends Map, ReadOnlyMarker {

    /**
     * A mutable builder; build() returns its contents as a PersistentMap.
     */
    interface MapBuilder extends Map, MutableMapMarker {

        PersistentMap build();
    }

    MapBuilder builder();
}
