/*
 * Builds a KoinApplication and loads modules into it. Loading can be timed and logged when the
 * logger level permits. Eager instances are never created during loading, so callers must call
 * createEagerInstances themselves afterwards.
 */
package koinapp

import kotlin.time.measureTime
import org.koin.core.logger.Level
import timing.TimeFormat

class StartKoinBuilder private constructor() {

	private val koinApplication = KoinApplication()
	private var createdAtStart: Boolean = true

	companion object {
		fun create() = StartKoinBuilder()
	}

	fun createEagerInstances() {
		koinApplication.createEagerInstances()
	}

	fun getKoinApplication(): KoinApplication = koinApplication

	fun loadModules(modules: List<*>) {
		// createdAtStart is passed as the allowOverride argument, and eager creation is disabled.
		koinApplication.loadModules(modules, createdAtStart, false)
	}

	fun withModules(modules: List<*>) = apply {
		val logger = koinApplication.logger
		val level = Level.INFO

		// Loading is timed only when the logger level is INFO or lower.
		if(logger.level <= level) {
			val duration = measureTime {
				this.loadModules(modules)
			}
			val definitionCount = koinApplication.instanceRegistry.count()
			koinApplication.logger.log(level, "Started $definitionCount definitions in ${TimeFormat.toMillis(duration)} ms")
		}
		else {
			this.loadModules(modules)
		}
	}
}
