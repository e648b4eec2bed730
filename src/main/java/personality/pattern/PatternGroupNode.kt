package personality.pattern

import Gh.e_2

class PatternGroupNode(
  type: Fh.a_2,
  children: List<Gh.a_2>,
) : e_2(type, children) {
  /**
   * Computed once, on first read. NONE takes no lock, so reads must stay on one thread.
   */
  val matchResult: Boolean by lazy(LazyThreadSafetyMode.NONE) { matches() }

  fun matches(): Boolean = hasSplitPattern(this) || hasAnySatisfiedClause()

  /**
   * Each direct child of type Fh.c_2.e is checked with the same rule as the node itself.
   */
  fun hasAnySatisfiedClause(): Boolean = children.any {
    it.type == Fh.c_2.e && hasSplitPattern(it)
  }

  companion object {
    private fun hasSplitPattern(item: Gh.a_2): Boolean {
      var qocCount = 0
      var atom_seen = false

      item.children.forEach { node ->
        when (node.type) {
          Fh.e_2.q -> {
            qocCount++
          }

          // Эти типы не сбрасывают и не увеличивают счётчик q.
          Fh.e_2.A ,
          Fh.e_2.D,
          Fh.e_2.N -> {
          }

          else -> {
            // Любой другой узел: true, если такой узел уже встречался
            // и после него было больше одного q.
            if (atom_seen && qocCount > 1) return true

            atom_seen = true
            qocCount = 0
          }
        }
      }

      return false
    }
  }
}
