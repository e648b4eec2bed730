package app.math

fun isDigit(c: Char) = c in '0'..'9'

fun digitValue(c: Char) = c - '0'

fun normalizeSixDigitPrefix(input: String): String {
    return normalizeNumber(input.toString(), 6)
}

fun normalizeTwelveDigitPrefix(input: String): String {
    return normalizeNumber(input.toString(), 12)
}

/*
 * Для строк со знаком (+ или -), у которых первый '-' после знака стоит
 * не раньше индекса 12, убирает лишние ведущие нули после знака,
 * оставляя перед этим '-' десять символов.
 */
fun normalizeNumber(number: String, digitsToKeep: Int): String {
    if (number.length < 12 + digitsToKeep) return number

    if (number[0] !in "+-") {
        return number
    }

    val codeLen = number.indexOf('-', startIndex = 1)
    if (codeLen < 12) return number

    var trimCount = 0
    // The loop always stops at the '-' at codeLen.
    while (number[trimCount + 1] == '0') {
        trimCount++
    }

    if (codeLen - trimCount >= 12) {
        return number
    }

    // Only zeros are removed, because trimCount is at least codeLen - 11. Example:
    // "+000000123456789-7" (codeLen 16) becomes "+0123456789-7".
    return number.removeRange(1, codeLen - 10)
}
