/*
 * Base for loggers that, when deserialised, are replaced through readResolve by the logger
 * LoggerFactory returns for the same name.
 */
package logging.impl;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SerializableLogger implements Logger, Serializable {

    @Override
    public abstract String getName();

    public Object readResolve() {
        return LoggerFactory.getLogger(getName());
    }

}
