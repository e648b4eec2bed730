/*
 * Serves as the context adapter of StaticServiceProvider, so code logging through that provider
 * can call the MDC API without any context being stored or any thread-local state being created.
 */
package logging.impl;

import java.util.Deque;
import java.util.Map;

import org.slf4j.spi.MDCAdapter;

/**
 * Keeps no context. Every setter is ignored and every getter returns null.
 */
public class NopMDCAdapter implements MDCAdapter {

    @Override
    public void put(String key, String val) {

    }

    @Override
    public String get(String key) {
        return null;
    }

    @Override
    public void remove(String key) {

    }

    @Override
    public void clear() {

    }

    @Override
    public Map getCopyOfContextMap() {
        return null;
    }

    @Override
    public void setContextMap(Map contextMap) {

    }

    @Override
    public void pushByKey(String key, String value) {

    }

    @Override
    public String popByKey(String key) {
        // Returns null even right after pushByKey, since pushed values are not kept.
        return null;
    }

    @Override
    public Deque getCopyOfDequeByKey(String key) {
        return null;
    }

    @Override
    public void clearDequeByKey(String key) {

    }

}
