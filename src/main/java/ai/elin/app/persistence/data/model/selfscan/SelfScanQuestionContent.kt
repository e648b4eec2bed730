/*
 * Serializable question body holding the text, a title, a SelfScanQuestionContentType and an
 * ordered list of SelfScanQuestionOption entries.
 */
package ai.elin.app.persistence.data.model.selfscan

import kotlinx.serialization.Serializable

@Serializable
data class SelfScanQuestionContent(
    val text: String,
    val type: SelfScanQuestionContentType,
    val title: String,
    val options: List<SelfScanQuestionOption>,
)
