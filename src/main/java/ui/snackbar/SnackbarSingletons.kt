package ui.snackbar

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.dp
import ai.elin.app.feature.data.model.domain.chat.ChatOpenerType
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import model.SnackbarEvent

// Snackbar singletons
object SnackbarSingletons {

    // Icon image without content description
    val lambda1 = composableLambdaInstance(1637700306, false) iconContent@{ composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return@iconContent
        }
        // traceEventStart and traceEventEnd run only when isTraceInProgress() is true and must stay
        // paired; the early return above comes before traceEventStart, so it needs no matching end.
        if (isTraceInProgress()) {
            traceEventStart(
                1637700306, changed, -1,
                "ai.elin.app.android.ui.widget.snackbar.ComposableSingletons\$ElinSnackbarKt.lambda-1.<anonymous> (ElinSnackbar.kt:84)"
            )
        }
        Image(G3.a_2.a(G3.e_2.a.S0(), composer, 0), null, null, null, null, 0.0f, null, composer, 48, 124)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    // Sample snackbar in box
    val lambda2 = composableLambdaInstance(-6891107, false) sampleContent@{ composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return@sampleContent
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -6891107, changed, -1,
                "ai.elin.app.android.ui.widget.snackbar.ComposableSingletons\$ElinSnackbarKt.lambda-2.<anonymous> (ElinSnackbar.kt:161)"
            )
        }
        val modifier = Modifier.fillMaxWidth().height(300.dp)
        val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val compositeKeyHash = currentCompositeKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materializedModifier = composer.materializeModifier(modifier)

        // Emit the box layout node and set its properties
        val node = ComposeUiNode.Companion
        val factory = node.Constructor
        if (composer.applier == null) {
            invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        val updater = Updater(composer)
        updater.set(measurePolicy, node.SetMeasurePolicy)
        updater.set(localMap, node.SetResolvedCompositionLocals)
        val setCompositeKeyHash = node.SetCompositeKeyHash
        // The key hash is written only when inserting is true or the stored value differs.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            composer.updateRememberedValue(compositeKeyHash)
            composer.apply(compositeKeyHash, setCompositeKeyHash)
        }
        updater.set(materializedModifier, node.SetModifier)

        val boxScope = BoxScopeInstance
        val chatEvent = SnackbarEvent.ChatOpener("New suggestion", ChatOpenerType.MOOD)
        val topOffset = 100.dp

        // Remembered no-op callbacks
        composer.startReplaceGroup(1888744034)
        var rememberedAction = composer.rememberedValue()
        val composerCompanion = Composer.Companion
        // The lambda is built and stored only when the slot still holds the companion's Empty value,
        // so later passes reuse the same instance.
        if (rememberedAction === composerCompanion.Empty) {
            rememberedAction = { onActionClick() }
            composer.updateRememberedValue(rememberedAction)
        }
        @Suppress("UNCHECKED_CAST")
        val actionCallback = rememberedAction as () -> Unit
        composer.endReplaceGroup()
        // Each replace group is closed by endReplaceGroup before the next opens; the distinct keys keep the two stored
        // callbacks apart.
        composer.startReplaceGroup(1888743010)
        var rememberedDismiss = composer.rememberedValue()
        if (rememberedDismiss === composerCompanion.Empty) {
            rememberedDismiss = { onDismiss() }
            composer.updateRememberedValue(rememberedDismiss)
        }
        @Suppress("UNCHECKED_CAST")
        val dismissCallback = rememberedDismiss as () -> Unit
        composer.endReplaceGroup()

        ElinSnackbarKt.SnackbarInBox(
            boxScope, chatEvent, actionCallback, dismissCallback, null, false, topOffset, composer, 1576326, 24
        )
        composer.endNode()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    /**
     * Empty on purpose, so the sample's action and dismiss do nothing.
     */
    private fun onActionClick() {
    }

    private fun onDismiss() {
    }
}
