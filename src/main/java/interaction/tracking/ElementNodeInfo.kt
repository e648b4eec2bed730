package interaction.tracking

/**
 * Entry combination of identity of the element and position that allows to find it in lists and
 * recycler views.
 */
internal data class ElementNodeInfo(val identity: String, val positionInList: Int?, val fragmentTag: String?)
