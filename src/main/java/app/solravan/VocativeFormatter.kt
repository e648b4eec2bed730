/*
 * Turns a first name into the Czech vocative, the form used when addressing someone, but only when
 * the app language is Czech. `toVocative` runs on a `LanguageHolder`. It checks the language,
 * handles names ending in a, lower-cases the rest and passes them with a leading space to
 * `vocativeSuffixes`. That lookup returns a pair: an ending to cut and a suffix to append.
 * `toVocative` cuts that many characters from the original name and chooses the suffix's case from
 * the case of the cut ending or of the last letter. The object keeps no state between calls.
 */
package app.solravan

import ai.elin.app.util.domain.AcceptedLanguage
import java.util.Locale
import localization.LanguageHolder

/**
 * Vocative (5th Czech case) for person names.
 */
object VocativeFormatter {

    /**
     * Upper-cases only the first character and leaves the rest unchanged, and an empty string
     * comes back empty. `toVocative` uses it on the suffix when the cut ending is a capitalised
     * word, so "die" becomes "Die".
     */
    fun String.capitalizeFirst(): String =
        replaceFirstChar { it.uppercase() }

    /**
     * Only Czech names are transformed; for other languages, and for an empty name, the name is
     * returned unchanged.
     *
     * @return Transformed name to the vocative case
     */
    fun LanguageHolder.toVocative(firstName: String): String {
        // Any language other than `AcceptedLanguage.CZECH` from the receiver's `getAppLanguage`,
        // or an empty name, returns the input as given. Every later step can therefore read at
        // least one character of `firstName`.
        if (getAppLanguage() != AcceptedLanguage.CZECH || firstName.isEmpty()) return firstName

        // Matched without regard to case, so "JITKA" also enters here. The final letter is dropped
        // and a lower-case o is appended, so "Jitka" gives "Jitko".
        if (firstName.endsWith("ka", ignoreCase = true)) {
            return firstName.dropLast(1) + "o"
        }

        // Any other name ending in a or A is treated the same way, so "Jana" gives "Jano".
        if (firstName.endsWith("a", ignoreCase = true)) {
            return firstName.dropLast(1) + "o"
        }

        // Lower-casing with `Locale.ROOT` makes the lookup ignore the device locale, and the rules
        // in `vocativeSuffixes` compare only lower-case letters.
        val lower = firstName.lowercase(Locale.ROOT)
        // The leading space puts one character in front of the name. A rule that reads the
        // character before the last one therefore finds the space on a one-letter name, and since
        // the space matches no rule letter, it takes the else side of that check.
        val pair = vocativeSuffixes(" $lower")

        // Both parts empty means the rules keep this ending as it is, so "Jiří" ends in í and is
        // returned unchanged.
        if (pair[0].isEmpty() && pair[1].isEmpty()) return firstName
        if (pair[1].isEmpty()) {
            // Only an ending to cut, and nothing is appended. "Hermes" looks up " hermes", whose
            // last letters are s, e, m, gets ["s", ""] and returns "Herme".
            return firstName.substring(0, firstName.length - pair[0].length)
        }
        // Only a suffix to append. "Tomáš" ends in a letter with no rule, gets ["", "i"] and
        // becomes "Tomáši". "Erik" gets ["", "u"] and becomes "Eriku".
        if (pair[0].isEmpty()) {
            // Keep the suffix in upper case when the name ends with an upper case letter
            val lastChar = firstName[firstName.length - 1]
            val suffix =
                if (lastChar.toString().lowercase(Locale.ROOT) != firstName[firstName.length - 1].toString()) {
                    pair[1].uppercase(Locale.ROOT)
                } else {
                    pair[1]
                }
            // "TOMÁŠ" ends in an upper-case letter, so the suffix is upper-cased as well and the
            // result is "TOMÁŠI".
            return firstName + suffix
        }

        // The cut ending is read from the original name rather than the lower-case copy, so its
        // case can steer the suffix. The number of characters cut comes from the rule's ending,
        // which was matched against the lower-case form.
        val originalFoundRule = firstName.substring(firstName.length - pair[0].length)
        // An ending whose upper-case form equals itself gets an upper-case suffix. For "PETR", the
        // rule ["r", "ře"] yields the cut ending "R", and the result is "PET" + "ŘE" = "PETŘE".
        if (originalFoundRule.uppercase(Locale.ROOT) == originalFoundRule) {
            return firstName.substring(0, firstName.length - pair[0].length) + pair[1].uppercase(Locale.ROOT)
        } else if (originalFoundRule.matches("^[A-ZÁČĎÉÍŇÓŘŠŤÚÝŽ][a-záčďéěíňóřšťúůýž]*$".toRegex())) {
            // Reached when the cut ending is one Czech capital followed only by lower-case
            // letters, which happens when the cut reaches back to the name's first letter. "Zeus"
            // looks up " zeus", gets ["zeus", "die"], cuts all four characters and returns "Die".
            return firstName.substring(0, firstName.length - pair[0].length) + pair[1].capitalizeFirst()
        } else {
            // Handles mixed-case endings. For "MareK", the rule is ["ek", "ku"] and the cut ending
            // "eK" is neither all upper case nor capitalised. Its last letter K is upper case, so
            // the result is "Mar" + "KU" = "MarKU".
            if (firstName[firstName.length - 1].toString()
                    .uppercase(Locale.ROOT) == firstName[firstName.length - 1].toString()
            ) {
                return firstName.substring(0, firstName.length - pair[0].length) +
                        pair[1].uppercase(Locale.ROOT)
            }
        }
        // Default for lower-case endings, and for mixed endings whose last letter is lower case.
        // "Petr" gets ["r", "ře"] and becomes "Pet" + "ře" = "Petře". "Marek" gets ["ek", "ku"]
        // and becomes "Marku".
        return firstName.substring(0, firstName.length - pair[0].length) + pair[1]
    }

    /**
     * Rules are chosen by the last letters of the lower case name.
     *
     * @return Array of two strings. First string is the ending to remove. Second string is the suffix to append.
     */
    private fun vocativeSuffixes(string: String): Array<String> {
        // `toVocative` passes the lower-case name with a space in front, so here the string has at
        // least two characters. Throughout, `string[string.length - k]` is the k-th character from
        // the end. Where a rule may reach before the start, `getOrNull` yields null, which equals
        // no letter, so that rule takes its else side.
        val stringLastChar = string.last()

        // The pair is always [ending to remove, suffix to append], and either part may be empty.
        // Names ending in á, é, í, ý, ů or w get two empty parts and stay unchanged. Any last
        // character not listed below gets "i" appended.
        return when (stringLastChar) {
            'á', 'é', 'í', 'ý', 'ů', 'w' -> arrayOf("", "")
            'ň' ->
                if (string[string.length - 2] == 'o') {
                    // A name ending in oň loses only ň and gains ni, so the o stays.
                    arrayOf("ň", "ni")
                } else {
                    // For any other ň ending, two characters are cut, whatever they are, and oni
                    // is appended.
                    arrayOf("ůň", "oni")
                }
            'a' ->
                if (string[string.length - 2] == 'i') {
                    arrayOf("a", "e")
                } else {
                    arrayOf("a", "o")
                }
            'b', 'f', 'p' -> arrayOf("", "e")
            'c' ->
                when (string[string.length - 2]) {
                    'e' ->
                        if (string[string.length - 3] == 'v') {
                            if (string[string.length - 4] == 'š') {
                                // The ending švec drops vec and appends evče, giving ševče. The š
                                // is kept because only three characters are cut.
                                arrayOf("vec", "evče")
                            } else {
                                // Any ec ending not preceded by šv cuts ec and appends če, two
                                // characters for two.
                                arrayOf("ec", "če")
                            }
                        } else {
                            arrayOf("ec", "če")
                        }
                    'i' ->
                        if (string.getOrNull(string.length - 4) == 'o') {
                            arrayOf("", "i")
                        } else {
                            arrayOf("", "u")
                        }
                    'a' -> arrayOf("", "u")
                    else -> arrayOf("", "i")
                }
            'd' ->
                when (string[string.length - 2]) {
                    'i' ->
                        if (string[string.length - 3] == 'r') {
                            // The endings rid and aud are kept, and every other id or ud ending
                            // appends e.
                            arrayOf("", "")
                        } else {
                            arrayOf("", "e")
                        }
                    'u' ->
                        if (string[string.length - 3] == 'a') {
                            arrayOf("", "")
                        } else {
                            arrayOf("", "e")
                        }
                    else -> arrayOf("", "e")
                }
            'e' ->
                when (string[string.length - 2]) {
                    'c' ->
                        if (string[string.length - 3] == 'i') {
                            if (string[string.length - 4] == 'r') {
                                // For a final e, the rules either keep the name or swap e for i or
                                // o. Here rice becomes rici, while every other ice ending is kept.
                                arrayOf("e", "i")
                            } else {
                                arrayOf("", "")
                            }
                        } else if (string[string.length - 3] == 'v') {
                            arrayOf("", "")
                        } else {
                            arrayOf("e", "i")
                        }
                    'd' ->
                        if (string[string.length - 3] == 'l') {
                            arrayOf("e", "o")
                        } else {
                            arrayOf("", "")
                        }
                    'g' ->
                        if (string[string.length - 3] == 'r') {
                            if (string[string.length - 4] == 'a') {
                                arrayOf("", "")
                            } else {
                                arrayOf("e", "i")
                            }
                        } else {
                            arrayOf("e", "i")
                        }
                    'h' ->
                        if (string[string.length - 3] == 't') {
                            arrayOf("", "")
                        } else {
                            arrayOf("e", "i")
                        }
                    'l' ->
                        if (string[string.length - 3] == 'l') {
                            when (string[string.length - 4]) {
                                'e' -> arrayOf("e", "o")
                                'o' -> arrayOf("", "")
                                else -> arrayOf("e", "i")
                            }
                        } else {
                            arrayOf("", "")
                        }
                    'n' ->
                        if (string[string.length - 3] == 'n') {
                            // Looks six characters before the final e, using `getOrNull`, so
                            // shorter names take the else side. "Anne" gives " anne" of length 5;
                            // index -2 is null, so the rule is ["e", "o"] and the result is
                            // "Anno".
                            if (string.getOrNull(string.length - 7) == 'b') {
                                arrayOf("", "")
                            } else {
                                arrayOf("e", "o")
                            }
                        } else if (string[string.length - 3] == 'g') {
                            arrayOf("e", "i")
                        } else {
                            arrayOf("", "")
                        }
                    's' ->
                        if (string[string.length - 3] == 's') {
                            arrayOf("e", "i")
                        } else {
                            arrayOf("e", "o")
                        }
                    'k' -> arrayOf("", "u")
                    else -> arrayOf("", "")
                }
            'g' ->
                if (string[string.length - 2] == 'i') {
                    // Of the g endings, only eig is kept, and the rest append u.
                    if (string[string.length - 3] == 'e') {
                        arrayOf("", "")
                    } else {
                        arrayOf("", "u")
                    }
                } else {
                    arrayOf("", "u")
                }
            'h' ->
                when (string[string.length - 2]) {
                    'a' ->
                        if (string[string.length - 3] == 'o') {
                            arrayOf("", "u")
                        } else {
                            arrayOf("", "")
                        }
                    'c' ->
                        when (string[string.length - 3]) {
                            'r' -> arrayOf("", "i")
                            'ý' -> arrayOf("", "")
                            else -> arrayOf("", "u")
                        }
                    't' ->
                        if (string[string.length - 3] == 'e') {
                            arrayOf("", "e")
                        } else {
                            // An h after t appends e only when e comes before the t; every other
                            // th ending appends i.
                            arrayOf("", "i")
                        }
                    'ů' -> arrayOf("ůh", "ože")
                    else -> arrayOf("", "i")
                }
            'i' ->
                when (string[string.length - 2]) {
                    'm' ->
                        if (string[string.length - 3] == 'a') {
                            arrayOf("", "")
                        } else {
                            arrayOf("", "o")
                        }
                    'n' ->
                        if (string.getOrNull(string.length - 4) == 'e') {
                            arrayOf("", "")
                        } else {
                            arrayOf("", "o")
                        }
                    'r' ->
                        if (string[string.length - 3] == 'i') {
                            arrayOf("", "o")
                        } else {
                            arrayOf("", "")
                        }
                    'a', 'c', 'o', 's', 't' -> arrayOf("", "i")
                    else -> arrayOf("", "")
                }
            'j' ->
                when (string[string.length - 2]) {
                    'i' ->
                        if (string[string.length - 3] == 'd') {
                            arrayOf("", "i")
                        } else {
                            // A final ij is replaced by ý, cutting two characters and adding one.
                            // Only the dij ending keeps ij and appends i.
                            arrayOf("ij", "ý")
                        }
                    'o' ->
                        if (string[string.length - 3] == 't') {
                            // A final oj after t is likewise replaced by ý, and other oj endings
                            // append i.
                            arrayOf("oj", "ý")
                        } else {
                            arrayOf("", "i")
                        }
                    'y' -> arrayOf("yj", "ý")
                    else -> arrayOf("", "i")
                }
            'k' ->
                if (string[string.length - 2] == 'ě') {
                    if (string[string.length - 3] == 'n') {
                        // "Zdeněk" gives " zdeněk", whose last letters are k, ě, n. The rule
                        // ["něk", "ňku"] cuts three characters, so the result is "Zde" + "ňku" =
                        // "Zdeňku".
                        arrayOf("něk", "ňku")
                    } else {
                        arrayOf("k", "če")
                    }
                } else if (string[string.length - 2] == 'e') {
                    // Any other ek ending cuts ek and appends ku, as in "Marek" to "Marku".
                    arrayOf("ek", "ku")
                } else {
                    // A k after any letter other than e or ě only appends u.
                    arrayOf("", "u")
                }
            'l' ->
                when (string[string.length - 2]) {
                    'e' ->
                        when (string[string.length - 3]) {
                            'i' ->
                                if (string[string.length - 4] == 'r') {
                                    if (string[string.length - 5] == 'u') {
                                        arrayOf("", "")
                                    } else {
                                        arrayOf("", "i")
                                    }
                                } else {
                                    arrayOf("", "i")
                                }
                            'k' ->
                                if (string[string.length - 4] == 'a') {
                                    arrayOf("", "")
                                } else {
                                    arrayOf("", "i")
                                }
                            'r' ->
                                if (string[string.length - 4] == 'a') {
                                    // "Karel" gives " karel": l, e, r, then a at `length - 4`. The
                                    // rule ["el", "le"] turns it into "Kar" + "le" = "Karle".
                                    arrayOf("el", "le")
                                } else {
                                    arrayOf("", "i")
                                }
                            'v' ->
                                if (string.getOrNull(string.length - 5) == 'p') {
                                    // For " pavel", of length 6, `length - 5` is index 1, the p,
                                    // so the rule is ["el", "le"] and "Pavel" becomes "Pavle".
                                    // Other vel endings get ["el", "li"], and `getOrNull` sends
                                    // names too short for that index to the li side.
                                    arrayOf("el", "le")
                                } else {
                                    arrayOf("el", "li")
                                }
                            'h' -> arrayOf("", "")
                            else -> arrayOf("", "i")
                        }
                    'i' ->
                        if (string[string.length - 3] == 'a') {
                            arrayOf("", "o")
                        } else {
                            arrayOf("", "e")
                        }
                    's', 'á', 'ě' -> arrayOf("", "i")
                    'ů' -> arrayOf("ůl", "ole")
                    else -> arrayOf("", "e")
                }
            'm' ->
                if (string[string.length - 2] == 'a') {
                    if (string[string.length - 3] == 'i') {
                        if (string[string.length - 4] == 'r') {
                            arrayOf("", "")
                        } else {
                            arrayOf("", "e")
                        }
                    } else {
                        arrayOf("", "e")
                    }
                } else if (string[string.length - 2] == 'ů') {
                    // ům is replaced by ome: two characters are cut and three added.
                    arrayOf("ům", "ome")
                } else {
                    arrayOf("", "e")
                }
            'n' ->
                when (string[string.length - 2]) {
                    'e' ->
                        when (string[string.length - 3]) {
                            'm' ->
                                if (string[string.length - 4] == 'm') {
                                    arrayOf("", "e")
                                } else {
                                    arrayOf("", "")
                                }
                            'r' ->
                                if (string[string.length - 4] == 'o') {
                                    arrayOf("", "e")
                                } else {
                                    arrayOf("", "")
                                }
                            else -> arrayOf("", "e")
                        }
                    'i' ->
                        when (string[string.length - 3]) {
                            'l' ->
                                if (string[string.length - 4] == 'r') {
                                    arrayOf("", "e")
                                } else {
                                    arrayOf("", "")
                                }
                            'r' ->
                                if (string[string.length - 4] == 'a') {
                                    if (string[string.length - 5] == 'm') {
                                        arrayOf("", "e")
                                    } else {
                                        arrayOf("", "")
                                    }
                                } else {
                                    arrayOf("", "")
                                }
                            else -> arrayOf("", "e")
                        }
                    'o' ->
                        if (string[string.length - 3] == 'i') {
                            if (string.getOrNull(string.length - 5) == 'y') {
                                arrayOf("", "e")
                            } else {
                                arrayOf("", "")
                            }
                        } else {
                            arrayOf("", "e")
                        }
                    'y' ->
                        if (string[string.length - 3] == 'r') {
                            arrayOf("", "e")
                        } else {
                            arrayOf("", "")
                        }
                    'á' ->
                        if (string[string.length - 3] == 'p') {
                            // pán is turned into pane by cutting án and appending ane.
                            arrayOf("án", "ane")
                        } else {
                            arrayOf("", "e")
                        }
                    'í' ->
                        if (string[string.length - 3] == 'r') {
                            arrayOf("", "")
                        } else {
                            arrayOf("", "e")
                        }
                    'u' -> arrayOf("", "o")
                    else -> arrayOf("", "e")
                }
            'o' ->
                if (string[string.length - 2] == 'l') {
                    arrayOf("", "i")
                } else {
                    arrayOf("", "")
                }
            'r' ->
                when (string[string.length - 2]) {
                    'a' ->
                        when (string[string.length - 3]) {
                            'l' ->
                                if (string.getOrNull(string.length - 5) == 'p') {
                                    arrayOf("", "")
                                } else {
                                    arrayOf("", "e")
                                }
                            'm' ->
                                if (string[string.length - 4] == 'g') {
                                    arrayOf("", "")
                                } else {
                                    arrayOf("", "e")
                                }
                            else -> arrayOf("", "e")
                        }
                    'e' ->
                        when (string[string.length - 3]) {
                            'd' ->
                                if (string[string.length - 4] == 'i') {
                                    if (string[string.length - 5] == 'e') {
                                        arrayOf("", "e")
                                    } else {
                                        arrayOf("", "i")
                                    }
                                } else {
                                    // "Alexander" ends in r, e, d, with n at `length - 4` rather
                                    // than i. The rule ["er", "re"] therefore gives "Alexand" +
                                    // "re" = "Alexandre".
                                    arrayOf("er", "re")
                                }
                            't' ->
                                when (string[string.length - 4]) {
                                    'e' ->
                                        if (string[string.length - 5] == 'p') {
                                            arrayOf("", "e")
                                        } else {
                                            arrayOf("", "o")
                                        }
                                    's' ->
                                        if (string[string.length - 5] == 'o') {
                                            arrayOf("", "e")
                                        } else {
                                            arrayOf("", "")
                                        }
                                    'n' -> arrayOf("", "i")
                                    else -> arrayOf("", "e")
                                }
                            'g', 'k' -> arrayOf("er", "ře")
                            else -> arrayOf("", "e")
                        }
                    'o' ->
                        if (string[string.length - 3] == 'n') {
                            arrayOf("", "o")
                        } else {
                            arrayOf("", "e")
                        }
                    'b', 'd', 't' -> arrayOf("r", "ře")
                    else -> arrayOf("", "e")
                }
            's' ->
                when (string[string.length - 2]) {
                    'a' ->
                        when (string[string.length - 3]) {
                            'l' ->
                                if (string[string.length - 4] == 'l') {
                                    // The ending llas cuts only the s and appends do.
                                    arrayOf("s", "do")
                                } else {
                                    arrayOf("", "i")
                                }
                            'r' ->
                                if (string[string.length - 4] == 'a') {
                                    arrayOf("", "i")
                                } else {
                                    arrayOf("as", "e")
                                }
                            'y' -> arrayOf("as", "e")
                            else -> arrayOf("", "i")
                        }
                    'e' ->
                        when (string[string.length - 3]) {
                            'd', 't', 'm' -> arrayOf("s", "")
                            'p' -> arrayOf("es", "se")
                            'r' ->
                                if (string[string.length - 4] == 'e') {
                                    // The ending eres cuts s and appends ro.
                                    arrayOf("s", "ro")
                                } else {
                                    arrayOf("", "i")
                                }
                            'x' -> arrayOf("es", "i")
                            'u' -> arrayOf("s", "u")
                            'l' ->
                                if (string[string.length - 4] == 'u') {
                                    if (string[string.length - 5] == 'j') {
                                        arrayOf("", "i")
                                    } else {
                                        arrayOf("s", "")
                                    }
                                } else if (string[string.length - 4] == 'o' || string[string.length - 4] == 'r') {
                                    arrayOf("", "i")
                                } else {
                                    arrayOf("s", "")
                                }
                            'n' ->
                                when (string[string.length - 4]) {
                                    'e' -> arrayOf("s", "")
                                    'á' -> arrayOf("", "i")
                                    else -> arrayOf("", "")
                                }
                            else -> arrayOf("", "i")
                        }
                    'i' ->
                        when (string[string.length - 3]) {
                            'n' ->
                                if (string[string.length - 4] == 'f') {
                                    // Here and in the ris and mis rules below, the final s is cut
                                    // and a two-letter suffix is appended, which depends on the
                                    // letter before.
                                    arrayOf("s", "de")
                                } else {
                                    arrayOf("", "i")
                                }
                            'r' ->
                                if (string[string.length - 4] == 'a') {
                                    if (string[string.length - 5] == 'p') {
                                        arrayOf("s", "de")
                                    } else {
                                        arrayOf("s", "to")
                                    }
                                } else {
                                    arrayOf("", "i")
                                }
                            'm' -> arrayOf("s", "do")
                            else -> arrayOf("", "i")
                        }
                    'o' ->
                        when (string[string.length - 3]) {
                            'k' -> arrayOf("", "e")
                            'm' ->
                                if (string[string.length - 4] == 'i') {
                                    arrayOf("os", "e")
                                } else {
                                    arrayOf("", "i")
                                }
                            'x' -> arrayOf("os", "i")
                            else -> arrayOf("os", "e")
                        }
                    'r' ->
                        if (string[string.length - 3] == 'a') {
                            arrayOf("s", "te")
                        } else {
                            arrayOf("", "i")
                        }
                    'u' ->
                        when (string[string.length - 3]) {
                            'a', 'g' -> arrayOf("", "i")
                            'c', 'k' -> arrayOf("s", "")
                            'e' ->
                                if (string[string.length - 4] == 'z') {
                                    // A zeus ending cuts four characters and appends die. The case
                                    // handling in `toVocative` then capitalises it when the cut
                                    // ending started with a capital.
                                    arrayOf("zeus", "die")
                                } else {
                                    // Any other eus ending cuts us and appends e.
                                    arrayOf("us", "e")
                                }
                            'h' -> arrayOf("", "e")
                            'm' ->
                                if (string[string.length - 4] == 't') {
                                    arrayOf("us", "e")
                                } else {
                                    arrayOf("", "i")
                                }
                            'n' ->
                                if (string[string.length - 4] == 'e') {
                                    if (string[string.length - 5] == 'v') {
                                        // The ending venus cuts us and appends ero. Other enus
                                        // endings, and gnus, append i, and other nus endings cut
                                        // us and append e.
                                        arrayOf("us", "ero")
                                    } else {
                                        arrayOf("", "i")
                                    }
                                } else if (string[string.length - 4] == 'g') {
                                    arrayOf("", "i")
                                } else {
                                    arrayOf("us", "e")
                                }
                            else -> arrayOf("us", "e")
                        }
                    'y' ->
                        if (string.getOrNull(string.length - 4) == 'a') {
                            // `getOrNull` lets short ys names take the else side and be kept. Only
                            // ays endings append i.
                            arrayOf("", "i")
                        } else {
                            arrayOf("", "")
                        }
                    'é' -> arrayOf("s", "e")
                    else -> arrayOf("", "i")
                }
            't' ->
                when (string[string.length - 2]) {
                    'i' ->
                        if (string[string.length - 3] == 'l') {
                            arrayOf("", "e")
                        } else {
                            arrayOf("", "")
                        }
                    'u' ->
                        if (string[string.length - 3] == 'r') {
                            arrayOf("", "")
                        } else {
                            arrayOf("", "e")
                        }
                    else -> arrayOf("", "e")
                }
            'u' ->
                if (string[string.length - 2] == 't') {
                    arrayOf("", "")
                } else {
                    arrayOf("", "i")
                }
            'v' ->
                if (string[string.length - 2] == 'ů') {
                    arrayOf("", "")
                } else {
                    arrayOf("", "e")
                }
            'x' ->
                if (string[string.length - 2] == 'n') {
                    // nx is turned into ngo by cutting x and appending go. Any other x ending
                    // appends i.
                    arrayOf("x", "go")
                } else {
                    // As in most branches, a letter combination with no special rule appends i, or
                    // for some letters e, and cuts nothing.
                    arrayOf("", "i")
                }
            'y' ->
                when (string[string.length - 2]) {
                    'a', 'g', 'o' -> arrayOf("", "i")
                    else -> arrayOf("", "")
                }
            else -> arrayOf("", "i")
        }
    }
}
