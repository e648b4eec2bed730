// Stand-in for the crash reporter SDK's dump monitor, as App names it (dumpmonitor.DumpMonitor).
// It watches nothing here.
package dumpmonitor

class DumpMonitor
