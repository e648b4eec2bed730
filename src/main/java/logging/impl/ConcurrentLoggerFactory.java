/*
 * Hands out one DelegatingLogger per name, and all of them share a single event queue. Whether a
 * new logger drops or records events while it has no delegate depends on postInitialization at the
 * moment the logger is created, so enablePostInitialization affects only loggers made afterwards.
 */
package logging.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;

public class ConcurrentLoggerFactory implements ILoggerFactory {
    public volatile boolean postInitialization = false;

    public final Map loggerMap;
    public final LinkedBlockingQueue eventQueue;

    public ConcurrentLoggerFactory() {
        loggerMap = new ConcurrentHashMap();
        eventQueue = new LinkedBlockingQueue();
    }

    @Override
    public synchronized Logger getLogger(String name) {
        DelegatingLogger effectiveLoggerInstance = (DelegatingLogger) loggerMap.get(name);
        if (effectiveLoggerInstance != null) {
            return effectiveLoggerInstance;
        }
        // A logger created before enablePostInitialization gets false and records into the queue;
        // one created after gets true and drops calls until it has a delegate.
        effectiveLoggerInstance = new DelegatingLogger(name, eventQueue, postInitialization);
        loggerMap.put(name, effectiveLoggerInstance);
        return effectiveLoggerInstance;
    }

    public void clear() {
        loggerMap.clear();
        // Loggers already handed out keep their reference to this same queue, so events they
        // record after clear still land in it.
        eventQueue.clear();
    }

    public LinkedBlockingQueue getEventQueue() {
        return eventQueue;
    }

    public List getLoggerList() {
        return new ArrayList(loggerMap.values());
    }

    public void enablePostInitialization() {
        this.postInitialization = true;
    }
}
