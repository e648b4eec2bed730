package validation

/**
 * A name is well formed when it has a letter and otherwise only letters, spaces, hyphens,
 * apostrophes and dots, as in "Anna-Marie O'Neil" or "J. R.".
 */
fun isWellFormedName(name: String): Boolean =
    name.any { it.isLetter() } && name.all { it.isLetter() || it in " -'." }
