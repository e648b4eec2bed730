package gi

internal class a_2(_koin: bi.a_2) {

    val a: bi.a_2 = _koin

    /**
     * Starts empty; key and value types are non-null Any, so null keys or values are rejected at
     * compile time.
     */
    val b = HashMap<Any, Any>()

}
