/*
 * Returns the shared NOPLogger for every name, so every logger it gives out is the same object and
 * output is discarded.
 */
package logging.impl;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;
import org.slf4j.helpers.NOPLogger;

public class SilentLoggerFactory implements ILoggerFactory {
  @Override
  public Logger getLogger(String name) {
    return NOPLogger.NOP_LOGGER;
  }
}
