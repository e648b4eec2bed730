/*
 * Mirrors R's layout under Res, with nested string, drawable and color objects, so call sites read
 * Res.string.x and get the Int id to resolve with stringResource, painterResource or
 * colorResource. Each entry is a plain val read from R when the object is first used, and most
 * keep R's exact names.
 */
package resources

import ai.elin.app.android.R

/**
 * Resource ids that callers read by name; each points at the app's R.
 */
object Res {
    /**
     * Most names equal their R.string names; newsfeedEmpty and newsfeedTitle are camel-cased over
     * R's newsfeed_empty and newsfeed_title, so a search by the R name finds them only on the
     * right side.
     */
    object string {
        val empty_tasks_description = R.string.empty_tasks_description
        val empty_tasks_title = R.string.empty_tasks_title
        val error_message = R.string.error_message
        val google = R.string.google
        val help = R.string.help
        val hub_btn_done = R.string.hub_btn_done
        val legacy = R.string.legacy
        val mission_action = R.string.mission_action
        val mission_completed = R.string.mission_completed
        val mood_add_button = R.string.mood_add_button
        val mood_edit_button = R.string.mood_edit_button
        val mood_subtitle = R.string.mood_subtitle
        val mood_title = R.string.mood_title
        val newsfeedEmpty = R.string.newsfeed_empty
        val newsfeedTitle = R.string.newsfeed_title
        val onboarding_notifications_allow_button = R.string.onboarding_notifications_allow_button
        val onboarding_notifications_skip_button = R.string.onboarding_notifications_skip_button
        val progress_bar_end_label = R.string.progress_bar_end_label
        val progress_bar_start_label = R.string.progress_bar_start_label
        val progress_status_active = R.string.progress_status_active
        val progress_status_coming_soon = R.string.progress_status_coming_soon
        val progress_status_completed = R.string.progress_status_completed
        val progress_title = R.string.progress_title
        val progress_welcome_description = R.string.progress_welcome_description
        val progress_welcome_title = R.string.progress_welcome_title
        val result_details_button = R.string.result_details_button
        val score_percentage = R.string.score_percentage
        val searching_online = R.string.searching_online
        val social_media_button = R.string.social_media_button
        val status_delivered = R.string.status_delivered
        val status_delivering = R.string.status_delivering
        val status_error = R.string.status_error
        val status_read = R.string.status_read
        val tip_for_you_title = R.string.tip_for_you_title
        val title = R.string.title
        val try_again = R.string.try_again
        /**
         * The five faster_recovery_emotions labels run in order from very_negative to
         * very_positive, the same five steps as the mood_01 to mood_05 drawables below.
         */
        val faster_recovery_emotions_very_negative = R.string.faster_recovery_emotions_very_negative
        val faster_recovery_emotions_negative = R.string.faster_recovery_emotions_negative
        val faster_recovery_emotions_neutral = R.string.faster_recovery_emotions_neutral
        val faster_recovery_emotions_positive = R.string.faster_recovery_emotions_positive
        val faster_recovery_emotions_very_positive = R.string.faster_recovery_emotions_very_positive
    }
    /**
     * Names match R.drawable exactly, so a renamed drawable must be renamed here too or this file
     * stops compiling.
     */
    object drawable {
        val badge_bronze = R.drawable.badge_bronze
        val badge_diamond = R.drawable.badge_diamond
        val badge_gold = R.drawable.badge_gold
        val badge_purple = R.drawable.badge_purple
        val badge_silver = R.drawable.badge_silver
        val ic_arrow_back = R.drawable.ic_arrow_back
        val ic_empty_tasks = R.drawable.ic_empty_tasks
        val ic_mission_completed = R.drawable.ic_mission_completed
        val ic_online_search = R.drawable.ic_online_search
        val mood_placeholder = R.drawable.mood_placeholder
        val onboarding_icon_close = R.drawable.onboarding_icon_close
        val reaction_default = R.drawable.reaction_default
        val returning_user_logo = R.drawable.returning_user_logo
        val welcome_card_icon = R.drawable.welcome_card_icon
        /**
         * Drawables.ic_close points at the same R.drawable.ic_close, so both names give one
         * resource.
         */
        val ic_close = R.drawable.ic_close
        val completed_circle = R.drawable.completed_circle
        /**
         * Numbered mood_01 to mood_05 from very_sad to very_happy, so sorting by name keeps the
         * mood order.
         */
        val mood_01_very_sad = R.drawable.mood_01_very_sad
        val mood_02_sad = R.drawable.mood_02_sad
        val mood_03_neutral = R.drawable.mood_03_neutral
        val mood_04_happy = R.drawable.mood_04_happy
        val mood_05_very_happy = R.drawable.mood_05_very_happy
    }
    /**
     * Color ids, to resolve with colorResource; the color values live in the app's resources, not
     * here.
     */
    object color {
        val love_language_primary = R.color.love_language_primary
        val primary_action = R.color.primary_action
    }
}
