/*
 * Passes the fixed type Fh.c_2.e and the given children to the e_2 base constructor.
 */
package personality.pattern

import Gh.e_2

class RootPatternNode(
  children: List<Gh.a_2>
) : e_2(Fh.c_2.e, children)
