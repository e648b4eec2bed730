/*
 * Holds the registries for one container and loads modules into them. Module lists are first
 * flattened, then handed to the instance registry and the scope registry in turn. Eager instances
 * are created only on request. Timing is logged through a logger that defaults to a no-op.
 */
package koinapp

import kotlin.time.measureTime
import logging.EmptyLogger
import logging.Logger
import di.module.ModuleUtils
import properties.PropertyRegistry
import app.koin3.InstanceRegistry
import registry.RootScope
import registry.ScopeRegistry
import timing.TimeFormat

class KoinApplication {
	/**
	 * Each registry is given this application while it is still being constructed.
	 */
	val scopeRegistry = ScopeRegistry(this)
	val instanceRegistry = InstanceRegistry(this)
	val rootScope = RootScope(this)
	val propertyRegistry = PropertyRegistry(this)

	var logger: Logger = EmptyLogger()


	fun createEagerInstances() {
		logger.info("Create eager instances ...")
		val time = measureTime {
			instanceRegistry.createEagerInstances()
		}
		logger.info("Created eager instances in ${TimeFormat.toMillis(time)} ms")
	}

	fun loadModules(modules: List<*>, allowOverride: Boolean = true, createEagerInstances: Boolean = false) {
		val flattenedModules = ModuleUtils.flattenModules(modules)
		// The same flattened list feeds both registries, and the instance registry is loaded
		// first.
		instanceRegistry.loadModules(flattenedModules,allowOverride)
		scopeRegistry.loadModules(flattenedModules)

		if(createEagerInstances) createEagerInstances()
	}
}
