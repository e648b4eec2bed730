package logging.impl;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.IMarkerFactory;

public class MarkerRegistry implements IMarkerFactory {

    /**
     * A concurrent map, so several threads can share one registry.
     */
    public final ConcurrentMap markerMap = new ConcurrentHashMap();

}
