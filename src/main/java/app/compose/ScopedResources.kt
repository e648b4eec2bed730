package app.compose

import A5.d0_2
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf
import i5.Z_2
import l5.c_2

/**
 * Obtains a resource from the pool provided through the composition local,
 * runs [block] with it and then returns it to the pool.
 */
public inline fun CompositionLocalConsumerModifierNode.withResource(block: (c_2) -> Unit) {
  val pool: Z_2 = currentValueOf(d0_2.i())
  val recyclable = pool.b()
  try {
    block(recyclable)
  } finally {
    // Runs in finally so the resource returns to the pool even when block throws.
    pool.a(recyclable)
  }
}
