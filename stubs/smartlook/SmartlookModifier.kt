// Stand-in for Smartlook's Compose modifier (com.smartlook.android:smartlook-analytics), which marks
// an element for the session recording (isSensitive masks it). Nothing is recorded here, so the
// modifier is returned unchanged.
package com.smartlook.android.core.api.extension

import androidx.compose.ui.Modifier

@Suppress("UNUSED_PARAMETER")
fun Modifier.smartlook(id: String? = null, isSensitive: Boolean = false): Modifier = this
