package util

import Mf.g_2

/**
 * Returns true when [obj] is not a failure value.
 */
fun isNotFailure(obj: Any): Boolean = obj !is g_2
