package ai.elin.app.platform

/**
 * Date formats given as ICU skeletons; the order of the fields follows the user's locale.
 */
enum class DateTimeFormatSkeleton(val pattern: String) {
    MONTH_DAY_YEAR("yMMMd"),
}
