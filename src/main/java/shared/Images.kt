package shared

import ai.elin.app.android.R

/**
 * Resource ids that callers read by name; each points at the app's R.
 */
object Images {
    val chatBackground = R.drawable.chat_background
    val chatIcon = R.drawable.chat_icon
    val chatIllustration = R.drawable.chat_illustration
    val dropdownIcon = R.drawable.dropdown_icon
    val logMoodIllustration = R.drawable.log_mood_illustration
    val moodHeaderBackground = R.drawable.mood_header_background
}
