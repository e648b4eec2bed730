/*
 * Defines two composable lambdas held as object-level values. The first draws an image built from
 * a G3 resource. The second emits a box node with a 300-unit size and places a sample ChatOpener
 * snackbar inside it, 100 units from the top, with callbacks that do nothing. Both lambdas share
 * one shape: an early-exit check on the changed bits, then a body bracketed by o_2.P and o_2.O
 * when o_2.H() is true.
 */
package ui.snackbar

import W4.d_2
import Z5.h_2
import ai.elin.app.feature.data.model.domain.chat.ChatOpenerType
import androidx.compose.ui.node.b_2
import j4.E_2
import model.SnackbarEvent
import O4.E1_2
import O4.l_2
import O4.o_2
import p4.f_2

// Snackbar singletons
object SnackbarSingletons {

    // Icon image without content description
    val lambda1 = d_2.c(1637700306, false) iconContent@{ composer: l_2, changed: Int ->
        if ((changed and 3) == 2 && composer.u()) {
            composer.z()
            return@iconContent
        }
        // Each o_2.P call here is matched by o_2.O at the end under the same o_2.H() check, so the
        // two calls stay paired.
        if (o_2.H()) {
            o_2.P(
                1637700306, changed, -1,
                "ai.elin.app.android.ui.widget.snackbar.ComposableSingletons\$ElinSnackbarKt.lambda-1.<anonymous> (ElinSnackbar.kt:84)"
            )
        }
        E_2.a(G3.a_2.a(G3.e_2.a.S0(), composer, 0), null, null, null, null, 0.0f, null, composer, 48, 124)
        if (o_2.H()) {
            o_2.O()
        }
    }

    // Sample snackbar in box
    val lambda2 = d_2.c(-6891107, false) sampleContent@{ composer: l_2, changed: Int ->
        if ((changed and 3) == 2 && composer.u()) {
            composer.z()
            return@sampleContent
        }
        if (o_2.H()) {
            o_2.P(
                -6891107, changed, -1,
                "ai.elin.app.android.ui.widget.snackbar.ComposableSingletons\$ElinSnackbarKt.lambda-2.<anonymous> (ElinSnackbar.kt:161)"
            )
        }
        val modifier = androidx.compose.foundation.layout.g_2.i(
            androidx.compose.foundation.layout.g_2.h(androidx.compose.ui.e_2.a_5, 0.0f, 1, null),
            h_2.j(300)
        )
        val measurePolicy = f_2.g(b5.e_2.a.o(), false)
        val compositeKeyHash = O4.h_2.a(composer, 0)
        val localMap = composer.D()
        val materializedModifier = androidx.compose.ui.c_2.f(composer, modifier)

        // Emit the box layout node and set its properties
        val node = b_2.P
        val factory = node.a()
        // When composer.n() is true, the node is created through the factory; otherwise
        // composer.F() is called instead.
        if (composer.v() == null) {
            O4.h_2.c()
        }
        composer.t()
        if (composer.n()) {
            composer.s(factory)
        } else {
            composer.F()
        }
        val updater = E1_2.a(composer)
        E1_2.c(updater, measurePolicy, node.e())
        E1_2.c(updater, localMap, node.g())
        val setCompositeKeyHash = node.b()
        // The key hash is written only when updater.n() is true or the stored value differs, so an
        // unchanged hash is not set again.
        if (updater.n() || updater.f() != compositeKeyHash) {
            updater.I(compositeKeyHash)
            updater.h(compositeKeyHash, setCompositeKeyHash)
        }
        E1_2.c(updater, materializedModifier, node.f())

        val boxScope = androidx.compose.foundation.layout.c_2.a
        val chatEvent = SnackbarEvent.ChatOpener("New suggestion", ChatOpenerType.MOOD)
        val topOffset = h_2.j(100)

        // Remembered no-op callbacks
        composer.S(1888744034)
        var rememberedAction = composer.f()
        val composerCompanion = l_2.a
        if (rememberedAction === composerCompanion.a()) {
            rememberedAction = { onActionClick() }
            composer.I(rememberedAction)
        }
        @Suppress("UNCHECKED_CAST")
        val actionCallback = rememberedAction as () -> Unit
        composer.H()
        composer.S(1888743010)
        var rememberedDismiss = composer.f()
        if (rememberedDismiss === composerCompanion.a()) {
            rememberedDismiss = { onDismiss() }
            composer.I(rememberedDismiss)
        }
        @Suppress("UNCHECKED_CAST")
        val dismissCallback = rememberedDismiss as () -> Unit
        composer.H()

        ElinSnackbarKt.SnackbarInBox(
            boxScope, chatEvent, actionCallback, dismissCallback, null, false, topOffset, composer, 1576326, 24
        )
        composer.O()
        if (o_2.H()) {
            o_2.O()
        }
    }

    /**
     * Both handlers are empty, so the sample's action and dismiss callbacks have no effect.
     */
    private fun onActionClick() {
    }

    private fun onDismiss() {
    }
}
