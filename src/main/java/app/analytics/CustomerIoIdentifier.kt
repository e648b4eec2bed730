/*
 * Forwards a user id and an email, in that order, to Customer.io identification, either directly
 * or as a two-string suspend function.
 */
package app.analytics

import tracking.CustomerIoManager

class CustomerIoIdentifier(
    private val customerIoManager: CustomerIoManager,
) : suspend (String, String) -> Unit {
    suspend fun identify(
        userId: String,
        email: String,
    ) {
        customerIoManager.identify(userId, email)
    }

    override suspend fun invoke(
        userId: String,
        email: String,
    ) = identify(userId, email)
}
