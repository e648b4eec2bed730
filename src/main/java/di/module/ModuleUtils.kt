/*
 * Helpers for module graphs: one flattens a module list with all its includes, and one raises a
 * NetworkException naming a definition and the mapping it clashes at.
 */
package di.module

import di.instance.InstanceDefinitionBase
import errors.NetworkException

// Depth-first walk over the modules and their included modules; each module is kept once.
fun flattenModules(modules: List<Module>): Set<Module> {
    val flattened = LinkedHashSet<Module>()
    // The list is reversed so that removeLast pops the first given module first, keeping the
    // caller's order in the result.
    val stack = ArrayDeque(modules.asReversed())

    while (stack.isNotEmpty()) {
        val module = stack.removeLast()
        // add returns false for a module already kept, equal by name, which skips repeats and
        // stops include cycles from looping.
        if (!flattened.add(module)) continue

        module.includedModules.forEach { included ->
            if (included !in flattened) {
                stack.add(included)
            }
        }
    }
    return flattened
}

fun throwDuplicateDefinition(factory: InstanceDefinitionBase, mapping: String) {
    throw NetworkException("Already existing definition for ${factory.definition} at $mapping")
}
