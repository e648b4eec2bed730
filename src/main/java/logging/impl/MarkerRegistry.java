/*
 * Keeps named markers in a concurrent map, so repeated lookups of a name share one Marker. Lookups
 * take no lock: getMarker builds a candidate and keeps whichever instance reached the map first. A
 * null name makes getMarker throw and makes the other lookups return false.
 */
package logging.impl;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.IMarkerFactory;
import org.slf4j.Marker;
import org.slf4j.helpers.BasicMarkerFactory;

public class MarkerRegistry implements IMarkerFactory {

    public final ConcurrentMap markerMap = new ConcurrentHashMap();

    /**
     * The same name always gives the same marker, until it is detached.
     */
    @Override
    public Marker getMarker(String name) {
        if (name == null) {
            throw new IllegalArgumentException("Marker name cannot be null");
        }
        Marker marker = (Marker) markerMap.get(name);
        if (marker == null) {
            marker = getDetachedMarker(name);
            // putIfAbsent settles a race: if another thread stored a marker for this name first,
            // that one is returned and the new candidate is discarded.
            Marker oldMarker = (Marker) markerMap.putIfAbsent(name, marker);
            if (oldMarker != null) {
                marker = oldMarker;
            }
        }
        return marker;
    }

    @Override
    public boolean exists(String name) {
        return name != null && markerMap.containsKey(name);
    }

    @Override
    public boolean detachMarker(String name) {
        // True only when a marker was actually stored; the next getMarker for that name builds and
        // stores a fresh one.
        return name != null && markerMap.remove(name) != null;
    }

    /**
     * A new marker that this registry does not keep.
     */
    @Override
    public Marker getDetachedMarker(String name) {
        return new BasicMarkerFactory().getDetachedMarker(name);
    }
}
