package app.serialization.codec

import Fg.j_2
import Fg.n_2
import Fg.r_2
import Fg.s_2

public object TimeConverters {
    public val instantConverter: A8.b_2<j_2, Long> =
        object : A8.b_2<j_2, Long> {
            override fun a(value: j_2): Long = value.i()

            override fun b(millis: Long): j_2 = j_2.Companion.a(millis)
        }

    public val dateTimeConverter: A8.b_2<n_2, Long> =
        object : A8.b_2<n_2, Long> {
            // Both a and b go through j_2 millis and r_2.Companion.b(); changing only one side
            // makes stored values stop matching.
            override fun a(value: n_2): Long = s_2.a(value, r_2.Companion.b()).i()

            override fun b(millis: Long): n_2 = s_2.b(j_2.Companion.a(millis), r_2.Companion.b())
        }
}
