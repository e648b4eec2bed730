/*
 * Gives resource ids the lowercase nested names strings and images, so call sites read
 * MR.strings.x. Each val is the Int id from R, to be resolved with stringResource or
 * painterResource, not the text or image itself.
 */
package resources

import ai.elin.app.android.R

/**
 * Resource ids that callers read by name; each points at the app's R.
 */
object MR {
    /**
     * Each name matches its R.string name exactly, so a resource renamed in the app needs the same
     * rename here or this file stops compiling.
     */
    object strings {
        val profile_change_password = R.string.profile_change_password
        val profile_close = R.string.profile_close
        val profile_community = R.string.profile_community
        val profile_delete_account = R.string.profile_delete_account
        val profile_feedback = R.string.profile_feedback
        val profile_language = R.string.profile_language
        val profile_log_out = R.string.profile_log_out
        val profile_name = R.string.profile_name
        val profile_notifications = R.string.profile_notifications
        val profile_privacy = R.string.profile_privacy
        val profile_section_about = R.string.profile_section_about
        val profile_section_account = R.string.profile_section_account
        val profile_section_app = R.string.profile_section_app
        val profile_subscription = R.string.profile_subscription
        val profile_support = R.string.profile_support
        val profile_terms = R.string.profile_terms
        val profile_theme = R.string.profile_theme
    }
    /**
     * Despite the object's name these point at R.drawable, and the names again mirror the resource
     * names.
     */
    object images {
        val ic_avatar_placeholder = R.drawable.ic_avatar_placeholder
        val ic_chevron_right = R.drawable.ic_chevron_right
        val ic_community = R.drawable.ic_community
        val ic_delete = R.drawable.ic_delete
        val ic_document = R.drawable.ic_document
        val ic_edit = R.drawable.ic_edit
        val ic_external_link = R.drawable.ic_external_link
        val ic_feedback = R.drawable.ic_feedback
        val ic_language = R.drawable.ic_language
        val ic_lock = R.drawable.ic_lock
        val ic_logout = R.drawable.ic_logout
        val ic_notifications = R.drawable.ic_notifications
        val ic_person = R.drawable.ic_person
        val ic_subscription = R.drawable.ic_subscription
        val ic_support = R.drawable.ic_support
        val ic_theme = R.drawable.ic_theme
    }
}
