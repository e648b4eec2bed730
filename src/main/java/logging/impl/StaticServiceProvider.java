package logging.impl;

import org.slf4j.ILoggerFactory;
import org.slf4j.IMarkerFactory;
import org.slf4j.spi.MDCAdapter;
import org.slf4j.spi.SLF4JServiceProvider;

public class StaticServiceProvider implements SLF4JServiceProvider {
    /**
     * Returned by getRequestedApiVersion; it is a mutable static shared by every instance of this
     * provider.
     */
    public static String apiVersion = "2.0.99";

    public final ILoggerFactory loggerFactory = new SilentLoggerFactory();
    public final IMarkerFactory markerFactory = new MarkerRegistry();
    public final MDCAdapter mdcAdapter = new NopMDCAdapter();

    @Override
    public ILoggerFactory getLoggerFactory() {
        return loggerFactory;
    }

    @Override
    public IMarkerFactory getMarkerFactory() {
        return markerFactory;
    }

    @Override
    public MDCAdapter getMDCAdapter() {
        return mdcAdapter;
    }

    @Override
    public String getRequestedApiVersion() {
        return apiVersion;
    }

    @Override
    public void initialize() {

    }

}
