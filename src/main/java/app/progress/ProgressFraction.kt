package app.progress

/** A percentage, 0 to 100, as the 0 to 1 fraction that progress bars take. */
fun progressFraction(percent: Int): Float = percent / 100f
