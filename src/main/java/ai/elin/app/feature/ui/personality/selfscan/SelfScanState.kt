package ai.elin.app.feature.ui.personality.selfscan

import ai.elin.app.android.R

/**
 * Where the user stands in today's self-scan, with the header texts and the label above the test
 * progress cards (string ids in R).
 */
enum class SelfScanState(val title: Int, val description: Int, val resultLabel: Int) {
    NOT_STARTED(R.string.self_scan_not_started_title, R.string.self_scan_not_started_description, R.string.progress_title),
    IN_PROGRESS(R.string.self_scan_in_progress_title, R.string.self_scan_in_progress_description, R.string.progress_title),
    COMPLETED_TODAY(R.string.self_scan_completed_title, R.string.self_scan_completed_today_description, R.string.progress_title),
    COMPLETED_ALL_FREE(R.string.self_scan_completed_title, R.string.self_scan_completed_all_free_description, R.string.progress_title),
    COMPLETED_ALL_PAID(R.string.self_scan_completed_title, R.string.self_scan_completed_all_paid_description, R.string.progress_title),
}
