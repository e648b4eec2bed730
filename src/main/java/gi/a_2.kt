/*
 * Holds a Koin reference alongside an initially empty HashMap keyed by Any.
 */
package gi

internal class a_2(_koin: org.koin.core.Koin) {

    val a: org.koin.core.Koin = _koin

    val b = HashMap<Any, Any>()

}
