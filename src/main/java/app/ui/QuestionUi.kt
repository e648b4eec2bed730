/*
 * Question data whose fields all have empty defaults, so QuestionUi() is valid.
 */
package app.ui

data class QuestionUi(
    val title: String = "",
    val text: String = "",
    val options: Map<String, Int> = mapOf(),
)
