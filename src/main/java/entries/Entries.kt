package entries

/** An image of the resource container: the drawable id in the app's R (moko-resources' ImageResource). */
class DrawableEntry(val key: Int)

/** A plurals text of the resource container: the plurals id in the app's R (moko-resources' PluralsResource). */
class LayoutEntry(val key: Int)

/** The container's helper object; holds nothing. */
class EntryHelper
