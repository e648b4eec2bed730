/*
 * Groups vector elements into a node that drops empty children, applies modifiers once at
 * construction, then draws, measures and merges its child layers and path shapes. Drawing
 * concatenates the group transform onto the parent matrix and scales opacity by the transform's
 * animated opacity. It may route children through one offscreen layer. An optional state condition
 * hides the group from drawing and path output when it returns true.
 */
package ui.vectors

import androidx.compose.ui.geometry.MutableRect
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import animation.AnimatedValues
import animation.Transform
import app.serialization.AppState
import drawing.addTransformed
import drawing.saveLayer
import geometry.concat
import geometry.copyFrom
import geometry.unionWith

internal class VectorGroup(
    contents: List<VectorElement>,
    val name: String?,
    val condition: ((AppState) -> Boolean)?,
    val transform: Transform?
) : VectorNode {
    private val paint = Paint()
    private val contents: List<VectorElement>
    private val paths: List<VectorPathShape>
    val groups: List<VectorLayer>
    init {
        // Empty child nodes are discarded, so paths, groups and modifiers below only see non-empty
        // children.
        this.contents = contents.filter {
            if (it is VectorNode) it.isEmpty() == false else true
        }
        paths = this.contents.filterIsInstance<VectorPathShape>()
        groups = this.contents.filterIsInstance<VectorLayer>()

        // walking the reversed list backwards applies the modifiers in their original order
        val modifiers = this.contents.filterIsInstance<VectorModifier>().reversed()
        for(index in modifiers.indices.reversed()) {
            modifiers[index].applyTo(this.contents)
        }
    }

    /**
     * A missing condition yields false, so a group without one is never hidden.
     */
    fun meetsCondition(state: AppState): Boolean = condition?.invoke(state) ?: false

    override fun collectContents(contentsBefore: List<VectorElement>, contentsAfter: List<VectorElement>) {
        // everything before the group is needed to evaluate if it is a single item
        val list = ArrayList<VectorElement>(contentsBefore.size + contents.size)
        list.addAll(contentsBefore)
        // Children are visited last to first, each receiving the growing list plus the children
        // preceding it; with before [X] and contents [A,B,C], C gets [X] and [A,B], then B gets
        // [X,C] and [A].
        for(i in contents.indices.reversed()) {
            val it = contents[i]
            it.collectContents(list, contents.subList(0, i))
            list.add(it)
        }
    }

    override fun draw(
        drawScope: DrawScope,
        parentMatrix: Matrix,
        alpha: Float,
        state: AppState
    ) {
        if(meetsCondition(state)) return
        matrix.copyFrom(parentMatrix)

        val transform = getTransform()
        // Example: alpha 0.5 with an animated opacity of 0.8 gives 0.4; results outside 0 to 1 are
        // clamped.
        val opacity = if(transform != null) {
            matrix.concat(transform.matrix(state))
            // for group transforms update the opacity.
            (alpha * AnimatedValues.valueAt(transform.opacity(), state)).coerceIn(0f, 1f)
        } else alpha
        // A layer is used only with layer support, at least two child groups and opacity below
        // 0.99; children then draw at full opacity so the layer applies it once.
        val group = state.supportsLayers() && groups.size > 1 && opacity < 0.99f

        // draw the children into one layer that carries the group's opacity
        val canvas = drawScope.drawContext.canvas
        if(group) {
            tempBounds.set(0F, 0F, 0F, 0F)

            getBounds(drawScope, matrix, true, state, tempBounds)

            paint.alpha = opacity

            canvas.saveLayer(tempBounds, paint)
        }

        // Child groups are drawn from last to first.
        for(index in groups.indices.reversed()) {
            groups[index].draw(drawScope, matrix, if (group) 1f else opacity, state)
        }

        if(group) {
            canvas.restore()
        }
    }

    override fun isEmpty(): Boolean = paths.isEmpty() && groups.isEmpty()

    override fun getBounds(
        drawScope: DrawScope,
        parentMatrix: Matrix,
        check: Boolean,
        state: AppState,
        outBounds: MutableRect
    ) {
        matrix.copyFrom(parentMatrix)
        val transform = getTransform()
        if(transform != null) {
            matrix.concat(transform.matrix(state))
        }

        // Each child's bounds are unioned into outBounds, which the caller must initialise.
        bounds.set(0F, 0F, 0F, 0F)

        for(index in groups.indices.reversed()) {
            val group = groups[index]
            group.getBounds(drawScope, matrix, check, state, bounds)
            outBounds.unionWith(bounds)
        }
    }

    fun getTransform(): Transform? = transform

    /**
     * Scratch objects reused on every call instead of being allocated per frame.
     */
    private val matrix = Matrix()
    private val bounds = MutableRect(0F, 0F, 0F, 0F)
    private val tempBounds = MutableRect(0F, 0F, 0F, 0F)
    private val path = Path()
    /**
     * Returns the same Path instance each time, reset on the next call, so callers must copy it to
     * keep it; only path-shape children contribute, mapped by this group's own transform.
     */
    override fun getPath(state: AppState): Path {
        path.reset()
        if(meetsCondition(state)) {
            return path
        }

        val scopeTransform = getTransform()
        if(scopeTransform != null) {
            matrix.copyFrom(scopeTransform.matrix(state))
        } else {
            matrix.reset()
        }
        for(i in paths.indices.reversed()) {
            val layer = paths[i]
            val ops = layer.getPath(state)
            path.addTransformed(ops, matrix)
        }
        return path
    }
}
