/*
 * Adds nothing to AbstractLogger; subclasses get its level routing and serialization handling.
 */
package logging.impl;

public abstract class LoggerBase extends AbstractLogger {
}
