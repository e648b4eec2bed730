package validation

private val nameCharacters = Regex("[\\p{L}\\p{M}][\\p{L}\\p{M} .'-]*")

/** A name is letters of any script, with spaces, dots, apostrophes and hyphens after the first. */
fun isWellFormedName(name: String): Boolean = nameCharacters.matches(name)
