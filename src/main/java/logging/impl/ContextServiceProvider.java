/*
 * Service provider that pairs a ConcurrentLoggerFactory with a MarkerRegistry and a
 * BasicMDCAdapter, each created once per provider and returned on every request. getLoggerContext
 * returns the same factory as getLoggerFactory, typed as the concrete class, and initialize does
 * no work.
 */
package logging.impl;

import org.slf4j.ILoggerFactory;
import org.slf4j.IMarkerFactory;
import org.slf4j.spi.MDCAdapter;
import org.slf4j.spi.SLF4JServiceProvider;

public class ContextServiceProvider implements SLF4JServiceProvider {
    /**
     * Kept as the concrete type so getLoggerContext can expose queue and post-initialization
     * controls that ILoggerFactory does not have.
     */
    public final ConcurrentLoggerFactory loggerFactory = new ConcurrentLoggerFactory();
    public final IMarkerFactory markerFactory = new MarkerRegistry();
    public final MDCAdapter mdcAdapter = new BasicMDCAdapter();

    @Override
    public ILoggerFactory getLoggerFactory() {
        return loggerFactory;
    }

    @Override
    public MDCAdapter getMDCAdapter() {
        return mdcAdapter;
    }

    @Override
    public String getRequestedApiVersion() {
        throw new UnsupportedOperationException();
    }

    public ConcurrentLoggerFactory getLoggerContext() {
        return loggerFactory;
    }

    @Override
    public void initialize() {
    }
}
