package interaction.tracking

import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe
import element.ElementNode
import wireframe.collectViewsByIdentity
import wireframe.collectViewsInFrame
import kotlin.math.max

/**
 * Helper for computing element nodes from pressed elements.
 */
internal object ElementNodeUtils {
    /**
     * Scratch list reused across calls; every return path leaves it empty again.
     */
    private val pathBuffer: MutableList<Wireframe.Frame.Scene.Window.View> = ArrayList(50)

    /**
     * Resolves elementNode for the given element in the current frame or any of its parent
     */
    fun resolvePath(list: List<ElementNodeInfo>, frame: Wireframe.Frame) = resolveElementPath(list, frame, false)

    /**
     * Each entry is searched under the view resolved for the previous one. If a later entry has no
     * match, strict keeps the nodes found so far; otherwise the result is empty.
     */
    fun resolveElementPath(
        list: List<ElementNodeInfo>,
        frame: Wireframe.Frame,
        strict: Boolean
    ): List<ElementNode> {
        val first = list.firstOrNull() ?: return emptyList()
        val identity = first.identity
        val pathBuffer = pathBuffer
        frame.collectViewsInFrame(identity, pathBuffer)
        if (pathBuffer.isEmpty()) {
            return emptyList()
        }
        val elementNodes = ArrayList<ElementNode>(max(list.size, 10))
        for (i in 0 until  pathBuffer.size - 1) {
            val view = pathBuffer[i]
            // Views between matches get no list position or fragment tag; only each matched view
            // carries them.
            elementNodes += ElementNode(view, null, null)
        }

        elementNodes += ElementNode(pathBuffer.last(), first.positionInList, first.fragmentTag)
        pathBuffer.clear()

        //build element node
        for (i in 1 until list.size) {
            val last = elementNodes.last()
            val current = list[i]
            last.view.collectViewsByIdentity(current.identity, pathBuffer)
            if (pathBuffer.isNotEmpty()) {
                for (j in 0 until pathBuffer.size - 1) {
                    val view = pathBuffer[j]
                    elementNodes += ElementNode(view, null, null)
                }
                elementNodes += ElementNode(pathBuffer.last(), current.positionInList, current.fragmentTag)
                pathBuffer.clear()
            } else if (strict) {
                //instead of return empty list we simply take what we get
                break
            } else {
                return emptyList()
            }
        }
        return elementNodes
    }

    /**
     * Removes entries from the end of the list until its last entry has the identity of the last
     * view in elementNode
     */
    fun popUntilElement(list: ArrayList<ElementNodeInfo>, elementNode: List<ElementNode>) {
        // An empty elementNode leaves the list unchanged; if no entry has the identity, the list
        // is emptied.
        val elementIdentity = (elementNode.lastOrNull() ?: return).view.identity
        while (list.size > 0 && list.last().identity != elementIdentity) {
            list.removeAt(list.size - 1)
        }
    }
}
