/*
 * Carries what one resolution needs: the logger, scope and requested class, plus an optional
 * qualifier and parameters.
 */
package di.instance

import di.logger.Logger
import di.parameter.Parameters
import di.qualifier.Qualifier
import di.scope.Scope
import identifiers.getFullName
import kotlin.reflect.KClass

class InstanceContext(
    val logger: Logger,
    val scope: Scope,
    val clazz: KClass<*>,
    val qualifier: Qualifier? = null,
    val parameters: Parameters? = null,
) {
    /**
     * With no qualifier, this reads t:'<full class name>' - q:'null', because a null qualifier is
     * interpolated as null.
     */
    val description = "t:'${clazz.getFullName()}' - q:'$qualifier'"
}
