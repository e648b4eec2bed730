package logging.impl;

import java.util.Map;

import org.slf4j.spi.MDCAdapter;

/**
 * Keeps no context. setContextMap is ignored and getCopyOfContextMap always returns null.
 */
public class NopMDCAdapter implements MDCAdapter {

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

}
