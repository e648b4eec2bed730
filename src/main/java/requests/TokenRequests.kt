package requests

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.forms.FormDataContent
import io.ktor.http.Parameters

/**
 * The password grant is sent as an OAuth2 form with username and password.
 */
object TokenRequests {

    fun addCredentials(builder: HttpRequestBuilder, username: String, password: String) {
        builder.setBody(
            FormDataContent(
                Parameters.build {
                    append("username", username)
                    append("password", password)
                }
            )
        )
    }
}
