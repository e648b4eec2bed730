/*
 * Exception subclass holding just a message, with no cause attached.
 */
package errors

class ConfigException(msg: String) : Exception(msg)
