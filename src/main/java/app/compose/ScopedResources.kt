package app.compose

import androidx.compose.ui.graphics.GraphicsContext
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalGraphicsContext

/**
 * Obtains a resource from the pool provided through the composition local,
 * runs [block] with it and then returns it to the pool.
 */
public inline fun CompositionLocalConsumerModifierNode.withResource(block: (GraphicsLayer) -> Unit) {
  val pool: GraphicsContext = currentValueOf(LocalGraphicsContext)
  val recyclable = pool.createGraphicsLayer()
  try {
    block(recyclable)
  } finally {
    // Runs in finally so the resource returns to the pool even when block throws.
    pool.releaseGraphicsLayer(recyclable)
  }
}
