// Test hook of the Google sign-in stand-in (no such class in the Google SDKs): the Google account
// that this device offers. There is none until a test or the start command sets one. Its id token
// is an unsigned JWT, base64url({"alg":"none"}).base64url({"email":..,"name":..,"sub":..}). (empty
// signature), which stubs/server accepts on v1/oauth/google/callback.
package com.google.android.libraries.identity.googleid

import java.util.Base64
import java.util.UUID
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

object GoogleAccountStandIn {
    @Volatile
    private var token: String? = null

    /** Offers the account [email] (named [name], subject id [sub]) to every Google sign-in. */
    fun setAccount(
        email: String,
        name: String,
        sub: String = UUID.nameUUIDFromBytes(email.toByteArray()).toString(),
    ) {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val header = buildJsonObject { put("alg", "none") }.toString()
        val payload = buildJsonObject {
            put("email", email)
            put("name", name)
            put("sub", sub)
        }.toString()
        token = encoder.encodeToString(header.toByteArray()) + "." + encoder.encodeToString(payload.toByteArray()) + "."
    }

    /** Removes the account: sign-in finds no credential again. */
    fun clearAccount() {
        token = null
    }

    /** The id token of the account set, or null when there is none. */
    val idToken: String?
        get() = token
}
