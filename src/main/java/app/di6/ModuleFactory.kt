/*
 * Creates a DI Module with the debug-override flag, then runs the declaration block on it.
 */
package app.di6

import di.module.Module

internal fun createModule(
    enableDebugOverrides: Boolean = false,
    moduleDeclaration: Module.() -> Unit
): Module =
    Module(
        enableDebugOverrides
    ).apply(
        block = moduleDeclaration
    )
