/*
 * Message-only Exception subclass that callers can catch apart from other errors.
 */
package errors

class AuthException(msg: String) : Exception(msg)
