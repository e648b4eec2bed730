/*
 * Turns a drag by one of two accepted pointer types into a focus action. The pointer is followed
 * from its down position, and the action fires only if it moves farther than viewConfiguration.d()
 * before the elapsed time reaches viewConfiguration.c(). When that happens, the node calls k_2.a
 * on itself if it is not yet focused, then calls focusAction. It then calls a() on the rest of
 * that pointer's changes. X keeps the focused flag current, and the flag decides which event pass
 * the gesture reads. N0 and z0 forward events to pointerDelegate.
 */
package focus.pointer

import androidx.compose.ui.focus.k_2
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import g5.d_2
import g5.m_2
import l4.G_2
import l4.H_2
import l4.o_2
import t5.J_2
import t5.N_2
import t5.P_2
import t5.n_2
import t5.x_2
import z5.c0_2
import z5.g_2
import z5.i_2

internal open class FocusPointerNode(var focusAction: () -> Unit) :
    i_2(),
    c0_2,
    d_2,
    m_2 {

    private var focused = false

    private val pointerDelegate: P_2 =
        q2(
            N_2.a(
                PointerInputEventHandler {
                    o_2.d(this) gesture@{
                        val down = G_2.e(this, true, PointerEventPass.Initial)
                        val pointerType = down.n()
                        val isAcceptedType = J_2.g(pointerType, J_2.a.c()) ||
                            J_2.g(down.n(), J_2.a.a())
                        if (!isAcceptedType) {
                            return@gesture
                        }

                        // Position and size are packed as two 32-bit halves.
                        val placedInSize = c()
                        // x and y are float bits in the high and low halves of h(), while the size
                        // holds integer halves; with a size of 200 by 100, a down at (250, 40)
                        // fails the x test and counts as out of bounds.
                        val inBounds =
                            Float.fromBits((down.h() shr 32).toInt()) >= 0f &&
                                Float.fromBits((down.h() shr 32).toInt()) < (placedInSize shr 32).toInt() &&
                                Float.fromBits((down.h() and 0xffffffffL).toInt()) >= 0f &&
                                Float.fromBits((down.h() and 0xffffffffL).toInt()) < (placedInSize and 0xffffffffL).toInt()
                        // Events are read in the Initial pass when the node is focused or the down
                        // is inside it, otherwise in the Main pass.
                        val pass = if (!focused && !inBounds) PointerEventPass.Main else PointerEventPass.Initial

                        // Follows the first pointer until it travels past the configured distance in time.
                        var move = x0(pass)
                        while (true) {
                            // Losing the original pointer ends the gesture without any focus
                            // action.
                            val change = move.c().firstOrNull {
                                !it.p() && x_2.b(it.f(), down.f()) && it.i()
                            } ?: return@gesture
                            // A drag that is too slow, or H_2.b being true for the event, also
                            // ends the gesture.
                            if (change.o() - down.o() >= viewConfiguration.c() || H_2.b(move)) {
                                return@gesture
                            }
                            if (h5.f_2.k(h5.f_2.p(change.h(), down.h())) > viewConfiguration.d()) {
                                if (!focused) {
                                    k_2.a(this@FocusPointerNode)
                                }
                                focusAction()
                                change.a()
                                break
                            }
                            move = x0(pass)
                        }

                        // Keeps calling a() on that pointer's changes until an event arrives with
                        // no matching change.
                        do {
                            val up = x0(PointerEventPass.Initial)
                            val change = up.c().firstOrNull {
                                !it.p() && x_2.b(it.f(), down.f()) && it.i()
                            }
                            change?.a()
                        } while (change != null)
                    }
                }
            )
        )

    override fun R(): Long = androidx.compose.foundation.text.handwriting.a_2.a().a(g_2.k(this))

    override fun N0(event: n_2, pass: PointerEventPass, bounds: Long) {
        pointerDelegate.N0(event, pass, bounds)
    }

    /**
     * The gesture reads this flag to choose the pass and to skip k_2.a when the node is already
     * focused.
     */
    override fun X(state: g5.o_2) {
        focused = state.isFocused()
    }

    override fun z0() {
        pointerDelegate.z0()
    }
}
