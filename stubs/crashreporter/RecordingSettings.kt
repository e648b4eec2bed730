// Stand-in for the crash reporter SDK's recording settings, as App names them
// (recording.RecordingSettings): only the mode that App passes.
package recording

class RecordingSettings private constructor() {
    enum class Mode {
        ENABLED,
    }
}
