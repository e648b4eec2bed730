/*
 * Exception subclass carrying a message and no underlying cause.
 */
package errors

class ParseException(msg: String) : Exception(msg)
