package sse

/** True for a server-sent-events line that carries data. */
fun isDataLine(line: String): Boolean = line.startsWith("data:")

/** The data of a data line, without the field name and the one space after it. */
fun payload(line: String): String = line.removePrefix("data:").removePrefix(" ")
