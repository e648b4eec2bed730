/*
 * Keeps a per-thread diagnostic context map in an InheritableThreadLocal. The map is copied when
 * it is set, when it is read and when a child thread inherits it, so callers and threads never
 * share one mutable map. A null map stays null on every path.
 */
package logging.impl;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.spi.MDCAdapter;

public class BasicMDCAdapter implements MDCAdapter {
    public final ThreadLocalHolder holder = new ThreadLocalHolder();

    /**
     * childValue runs when a new thread is created and gives the child its own HashMap copy of the
     * parent's map at that moment, so later edits on either side are not seen by the other.
     */
    public final InheritableThreadLocal copyOnInheritThreadLocal = new InheritableThreadLocal() {
        public Map copyMap(Map originalMap) {
            Map newMap;
            if (originalMap != null) {
                newMap = new HashMap(originalMap);
            } else {
                newMap = null;
            }
            return newMap;
        }

        @Override
        public Object childValue(Object parentValue) {
            return copyMap((Map) parentValue);
        }
    };

    @Override
    public void setContextMap(Map contextMap) {
        Map newMap;
        if (contextMap != null) {
            newMap = new HashMap(contextMap);
        } else {
            newMap = null;
        }
        // Stores a copy, so later changes to the caller's map do not reach the context.
        copyOnInheritThreadLocal.set(newMap);
    }

    @Override
    public Map getCopyOfContextMap() {
        Map oldMap = (Map) copyOnInheritThreadLocal.get();

        if (oldMap != null) {
            return new HashMap(oldMap);
        }
        return null;
    }

    @Override
    public void clear() {
        Map hashMap = (Map) copyOnInheritThreadLocal.get();
        // The map is emptied before the thread-local entry is removed; if no map is set, nothing
        // happens.
        if (hashMap != null) {
            hashMap.clear();
            copyOnInheritThreadLocal.remove();
        }
    }
}
