package voice

/** Why voice input stopped without text, from the speech recognizer's error code. */
enum class InputError {
    NO_MATCH,
    NO_PERMISSION,
    OTHER;

    companion object {
        fun fromCode(code: Int): InputError = when (code) {
            android.speech.SpeechRecognizer.ERROR_NO_MATCH, android.speech.SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> NO_MATCH
            android.speech.SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> NO_PERMISSION
            else -> OTHER
        }
    }
}
