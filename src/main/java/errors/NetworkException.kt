/*
 * Plain Exception subclass built from a single message string.
 */
package errors

class NetworkException(msg: String) : Exception(msg)
