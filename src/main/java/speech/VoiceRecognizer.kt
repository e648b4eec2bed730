/*
 * Wraps Android's SpeechRecognizer. It creates the recognizer on the first startListening and
 * reuses it until release. The class is its own RecognitionListener: partial and final results
 * pass through text() to onText. A final result or an error releases the recognizer before
 * onStopped is called; all other listener callbacks do nothing.
 */
package speech

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import voice.InputError

/**
 * Voice input through Android's speech recognizer: the recognized text goes to [onText] (partial
 * results too), [onStopped] is called when listening ends, and [onError] gets why it ended
 * without text.
 */
class VoiceRecognizer(
    private val context: Context,
    private val onText: (String) -> Unit,
    private val onStopped: () -> Unit,
    private val onError: (InputError) -> Unit,
) : RecognitionListener {
    private var recognizer: SpeechRecognizer? = null

    fun startListening() {
        // Creates and registers a recognizer only when none is held, so a second start reuses the
        // same instance.
        val current = recognizer ?: SpeechRecognizer.createSpeechRecognizer(context).also {
            it.setRecognitionListener(this)
            recognizer = it
        }
        current.startListening(
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true),
        )
    }

    fun release() {
        recognizer?.destroy()
        recognizer = null
    }

    /**
     * Takes the first candidate and drops null, empty or blank text, so onText never receives only
     * whitespace.
     */
    private fun text(results: Bundle?) =
        results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()?.takeIf { it.isNotBlank() }

    /**
     * release runs first, so if onText or onStopped call startListening again, they get a fresh
     * recognizer.
     */
    override fun onResults(results: Bundle?) {
        release()
        text(results)?.let(onText)
        onStopped()
    }

    override fun onPartialResults(partialResults: Bundle?) {
        text(partialResults)?.let(onText)
    }

    /**
     * The code is mapped through InputError.fromCode; for example, a speech timeout is reported as
     * NO_MATCH. onStopped still follows, so the caller's listening state is reset after errors
     * too.
     */
    override fun onError(error: Int) {
        release()
        onError(InputError.fromCode(error))
        onStopped()
    }

    override fun onReadyForSpeech(params: Bundle?) = Unit
    override fun onBeginningOfSpeech() = Unit
    override fun onRmsChanged(rmsdB: Float) = Unit
    override fun onBufferReceived(buffer: ByteArray?) = Unit
    override fun onEndOfSpeech() = Unit
    override fun onEvent(eventType: Int, params: Bundle?) = Unit
}
