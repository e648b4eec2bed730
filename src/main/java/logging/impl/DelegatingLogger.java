/*
 * Stands in for a named logger until a real one is set. Every logging and level-check call goes
 * through getDelegate. Once setDelegate has supplied a logger, calls pass straight to it; before
 * then they go either to NOPLogger or to an EventRecordingLogger that appends events to the shared
 * queue. Recorded events can later be handed over one at a time through logEvent, which finds a
 * suitable log method on the delegate by reflection and caches it. Equality and hashing use only
 * the name.
 */
package logging.impl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Queue;

import org.slf4j.Logger;
import org.slf4j.event.EventRecordingLogger;
import org.slf4j.event.Level;
import org.slf4j.event.LoggingEvent;
import org.slf4j.event.SubstituteLoggingEvent;
import org.slf4j.helpers.NOPLogger;

public class DelegatingLogger implements Logger {

    public final String name;
    
    /**
     * Volatile so a delegate set on one thread is seen by logging calls on other threads without
     * locking.
     */
    public volatile Logger delegate;
    public final Queue eventQueue;
    /**
     * When true and no delegate is set, every call is dropped; when false, calls are recorded into
     * eventQueue.
     */
    public final boolean useNopFallback;
    
    // initialize lazily
    public Boolean logMethodCached;
    public EventRecordingLogger eventLogger;
    public Method logMethod;


    public DelegatingLogger(String name, Queue eventQueue, boolean useNopFallback) {
        this.name = name;
        this.eventQueue = eventQueue;
        this.useNopFallback = useNopFallback;
    }

    @Override
    public void info(String msg) {
        getDelegate().info(msg);
    }

    @Override
    public void warn(String msg) {
        getDelegate().warn(msg);
    }

    @Override
    public void error(String format, Throwable arg) {
        getDelegate().error(format, arg);
    }
    
    /**
     * @return the name of this {@code Logger} instance
     */
    @Override
    public String getName() {
        return name;
    }

    @Override
    public void trace(String msg) {
        getDelegate().trace(msg);
    }

    @Override
    public boolean isDebugEnabled() {
        return getDelegate().isDebugEnabled();
    }

    @Override
    public boolean isInfoEnabled() {
        return getDelegate().isInfoEnabled();
    }

    @Override
    public boolean isWarnEnabled() {
        return getDelegate().isWarnEnabled();
    }

    @Override
    public boolean isErrorEnabled() {
        return getDelegate().isErrorEnabled();
    }

    @Override
    public boolean isTraceEnabled() {
        return getDelegate().isTraceEnabled();
    }

    @Override
    public boolean isEnabledForLevel(Level level) {
        return getDelegate().isEnabledForLevel(level);
    }


    
    /**
     * Example: with no delegate and useNopFallback false, info("x") records an event in the queue,
     * while the same call after setDelegate(real) goes straight to real.
     */
    public Logger getDelegate() {
        if (delegate != null) {
            return delegate;
        }
        // without a delegate, either drop everything or record events for later replay
        if (useNopFallback) {
            return NOPLogger.NOP_LOGGER;
        }
        return getEventLogger();
    }

    /**
     * Created on first need and then reused, so every event this logger records goes through one
     * recorder bound to this logger and the shared queue.
     */
    public final Logger getEventLogger() {
        if (eventLogger == null) {
            eventLogger = new EventRecordingLogger(this, eventQueue);
        }
        return eventLogger;
    }

    /**
     * Looks on the delegate's runtime class first for a public log(SubstituteLoggingEvent) and
     * then for log(LoggingEvent), and stores the outcome in logMethodCached so the reflection runs
     * only once; the result is kept for the life of this object. The first call needs a non-null
     * delegate.
     */
    public boolean hasLogMethod() {
        if (logMethodCached != null) {
            return logMethodCached.booleanValue();
        }
        try {
            logMethod = delegate.getClass().getMethod("log", new Class[] { SubstituteLoggingEvent.class });
            logMethodCached = Boolean.TRUE;
        } catch (NoSuchMethodException e) {
            try {
                logMethod = delegate.getClass().getMethod("log", new Class[] { LoggingEvent.class });
                logMethodCached = Boolean.TRUE;
            } catch (NoSuchMethodException e2) {
                logMethodCached = Boolean.FALSE;
            }
        }
        return logMethodCached.booleanValue();
    }

    /**
     * True only for a NOPLogger delegate; with no delegate this returns false and isDelegateNull
     * returns true.
     */
    public boolean isDelegateNOP() {
        return delegate instanceof NOPLogger;
    }

    public boolean isDelegateNull() {
        return delegate == null;
    }
    
    /**
     * Hands a recorded event to the delegate only if its class has a public
     * log(SubstituteLoggingEvent) or log(LoggingEvent) method. Otherwise the event is dropped.
     */
    public void logEvent(SubstituteLoggingEvent loggingEvent) {
        // Invokes the Method cached by hasLogMethod on the current delegate, with the event as its
        // single argument.
        if (hasLogMethod()) {
            try {
                logMethod.invoke(delegate, new Object[] { loggingEvent });
            } catch (IllegalAccessException e) {
            } catch (IllegalArgumentException e) {
            } catch (InvocationTargetException e) {
            }
        } 
    }

    /**
     * From this point, getDelegate returns this logger and the NOP and recording fallbacks are no
     * longer used.
     */
    public void setDelegate(Logger delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        DelegatingLogger other = (DelegatingLogger) obj;
        // Two instances with the same name are equal even if their delegates or queues differ,
        // which matches hashCode using only the name.
        if (!name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
