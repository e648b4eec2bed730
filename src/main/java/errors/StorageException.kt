/*
 * Message-only Exception subclass, distinct by type from the sibling errors.
 */
package errors

class StorageException(msg: String) : Exception(msg)
