/*
 * Wraps one file's bytes as a Ktor multipart form body for an upload request.
 */
package multipart

import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders

/**
 * Builds a multipart body holding one file, in the form field "file".
 */
object MultipartBuilder {

    fun build(fileName: String, mimeType: String, fileBytes: ByteArray): MultiPartFormDataContent =
        MultiPartFormDataContent(
            formData {
                // The field name is "file", and the bytes are sent as they are.
                append(
                    "file",
                    fileBytes,
                    Headers.build {
                        append(HttpHeaders.ContentType, mimeType)
                        // A file name such as photo.jpg gives filename="photo.jpg" in this header.
                        append(HttpHeaders.ContentDisposition, "filename=\"$fileName\"")
                    }
                )
            }
        )
}
