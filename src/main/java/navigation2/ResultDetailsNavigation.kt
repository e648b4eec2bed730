/*
 * Lets a PersonalityResultDetailsDisplayable travel as a navigation argument by turning it into
 * JSON text. When stored in a Bundle, the JSON is kept raw. When placed in a route string, it is
 * URI-encoded, and it is decoded again when parsed. The NavType is created with nullable set to
 * false.
 */
package navigation2

import ai.elin.app.feature.data.model.domain.questions.PersonalityResultDetailsDisplayable
import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * Centralised configuration for serialising [PersonalityResultDetailsDisplayable] when navigation arguments are
 * used to carry compound data around the compose navigation graph.
 */
internal object ResultDetailsNavigation {

    /**
     * One Json instance is shared by all four overrides, so every path writes and reads the same
     * format.
     */
    private val json: Json = Json { configureJson() }

    val navType: NavType<PersonalityResultDetailsDisplayable> =
        object : NavType<PersonalityResultDetailsDisplayable>(false) {
            override fun get(bundle: Bundle, key: String): PersonalityResultDetailsDisplayable? {
                // A missing key yields null instead of throwing.
                val string = bundle.getString(key) ?: return null
                return json.decodeFromString<PersonalityResultDetailsDisplayable?>(string)
            }

            // This is the counterpart of serializeAsValue: it undoes Uri.encode and then decodes
            // the JSON.
            override fun parseValue(value: String): PersonalityResultDetailsDisplayable =
                json.decodeFromString<PersonalityResultDetailsDisplayable>(Uri.decode(value))

            override fun put(bundle: Bundle, key: String, value: PersonalityResultDetailsDisplayable) {
                bundle.putString(key, json.encodeToString(value))
            }

            override fun serializeAsValue(value: PersonalityResultDetailsDisplayable): String =
                Uri.encode(json.encodeToString(value))
        }

    private fun JsonBuilder.configureJson() {
        // Polymorphic values are encoded as arrays holding the type and the object. Text written
        // with one setting will not decode with the other, so encoding and decoding must share it.
        useArrayPolymorphism = true
    }
}
