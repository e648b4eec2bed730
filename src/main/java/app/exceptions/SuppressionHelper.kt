/*
 * Adds a suppressed exception to a throwable by calling Throwable.addSuppressed, which is looked
 * up once through reflection, and supplies a default strategy object; subclasses may override
 * either method.
 */
package app.exceptions

import app.strategies.ReflectionSuppressionStrategy
import app.strategies.SuppressionStrategy
import java.lang.reflect.Method

/**
 * Добавление подавленных исключений через reflection.
 */
abstract class SuppressionHelper {

    /** addSuppressed через reflection. */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // If no matching method was found, the ?. call does nothing; an exception thrown inside
        // addSuppressed comes back wrapped in InvocationTargetException.
        SuppressionMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    /** Создаёт стратегию по умолчанию. */
    open fun createStrategy(): SuppressionStrategy = ReflectionSuppressionStrategy()

    object SuppressionMethods {
        @JvmField val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
            it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
        }

        @JvmField val getSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
            it.name == "getSuppressed"
        }
    }
}
