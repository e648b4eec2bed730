// Stand-in for the session-recording crash reporter SDK that App names as crashreport.CrashReporter.
// Nothing is recorded or sent; what it is given and whether it was installed is kept in memory.
package crashreport

import android.content.Context
import dumpmonitor.DumpMonitor
import recording.RecordingSettings

class CrashReporter(context: Context, val appKey: String) {
    @Volatile
    var recordingMode: RecordingSettings.Mode? = null
        private set

    @Volatile
    var dumpMonitor: DumpMonitor? = null
        private set

    @Volatile
    var isInstalled: Boolean = false
        private set

    fun enableRecording(mode: RecordingSettings.Mode) {
        recordingMode = mode
    }

    fun dumpMonitorProvider(monitor: DumpMonitor) {
        dumpMonitor = monitor
    }

    fun install() {
        isInstalled = true
        installed = this
    }

    companion object {
        /** The reporter installed last, or null before any install (for tests). */
        @Volatile
        var installed: CrashReporter? = null
            private set
    }
}
