/*
 * Module gathers instance definitions in a map keyed by a "type:qualifier:scope" string, single
 * instances in a set, overriding modules in a set and included modules in a list. register keys a
 * definition by its primary type and registerAll by each of its secondary types, both through
 * putFactory. Equality and hashing use only name.
 */
package di.module

import debug.DebugNames
import debug.describe
import di.instance.InstanceDefinitionBase
import di.instance.SingleInstance
import reflect.typeName

class Module(val enabled: Boolean) {

    val name: String = DebugNames.describe()
    var factorySet = LinkedHashSet<SingleInstance>()
    /**
     * putFactory assigns directly, so a second definition under the same key silently replaces the
     * first.
     */
    val factoriesByMapping = LinkedHashMap<String, InstanceDefinitionBase>()
    val overrides = LinkedHashSet<Module>()

    /**
     * Two modules with the same name count as equal whatever they contain, so hashed sets such as
     * overrides keep only one of them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Module) return false
        return name == other.name
    }

    override fun hashCode(): Int = name.hashCode()

    val includedModules = mutableListOf<Module>()

    fun include(vararg module: Module) {
        includedModules.addAll(module)
    }

    fun register(instanceFactory: InstanceDefinitionBase) {
        val type = instanceFactory.definition.primaryType
        val qualifier = instanceFactory.definition.qualifier
        val scope = instanceFactory.definition.scopeQualifier

        // A null qualifier leaves the middle segment empty, giving typeName, then "::", then the
        // scope's string form.
        putFactory("${typeName(type)}:${qualifier?.value ?: ""}:$scope", instanceFactory)
    }

    fun registerAll(instanceFactory: InstanceDefinitionBase) {
        val type = instanceFactory.definition.secondaryTypes
        val qualifier = instanceFactory.definition.qualifier
        val scope = instanceFactory.definition.scopeQualifier

        for (t in type) {
            putFactory("${typeName(t)}:${qualifier?.value ?: ""}:$scope", instanceFactory)
        }
    }

    fun addFactory(instanceFactory: SingleInstance) {
        factorySet.add(instanceFactory)
    }

    fun putFactory(mapping: String, factory: InstanceDefinitionBase) {
        factoriesByMapping[mapping] = factory
    }
}
