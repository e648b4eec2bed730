/*
 * Base for loggers that route the level methods it implements, error with a throwable plus info,
 * warn and trace, through one funnel. Each method checks its is*Enabled guard, then logWithLevel
 * forwards to the subclass's handleNormalizedLoggingCall with no marker and no arguments array.
 * Subclasses supply the name, the enabled checks and that handler.
 */
package logging.impl;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.Marker;
import org.slf4j.event.Level;

public abstract class AbstractLogger implements Logger, Serializable {
    
    @Override
    public void error(String msg, Throwable t) {
      if (isErrorEnabled()) {
        logWithLevel(Level.ERROR, null, msg, t);
      }
    }
    
    @Override
    public abstract String getName();
    
    @Override
    public void info(String msg) {
      if (isInfoEnabled()) {
        logWithLevel(Level.INFO, null, msg, null);
      }
    }
    
    public abstract void handleNormalizedLoggingCall(Level level, Marker marker, String msg, Object[] arguments, Throwable throwable);
    
    @Override
    public void warn(String msg) {
      if (isWarnEnabled()) {
        logWithLevel(Level.WARN, null, msg, null);
      }
    }
    
    @Override
    public void trace(String msg) {
      if (isTraceEnabled()) {
        logWithLevel(Level.TRACE, null, msg, null);
      }
    }
    
    /**
     * Always passes null for the arguments array, so the handler receives only the raw message and
     * the throwable.
     */
    public final void logWithLevel(Level level, Marker marker, String msg, Throwable t) {
      handleNormalizedLoggingCall(level, marker, msg, null, t);
    }
    
    /**
     * Java serialization calls this after reading, so the restored object is replaced by whatever
     * LoggerFactory returns for the saved name.
     */
    public Object readResolve() {
      return LoggerFactory.getLogger(getName());
    }
  }
