/*
 * Deletes every case-insensitive match of these activity words, anywhere in the string.
 */
package me

import kotlin.text.RegexOption

internal fun String.stripActivitySuffix() = replace(
    "Activity|ListActivity|FragmentActivity|DialogActivity".toRegex(RegexOption.IGNORE_CASE),
    "",
)
