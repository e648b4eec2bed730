/*
 * Koin module that registers one SqlDriverFactory singleton, built by CacheFactory when first
 * requested.
 */
package app.di

import app.db.SqlDriverFactory
import org.koin.core.module.Module
import org.koin.dsl.module

val cacheModule =
    module {
        declareCache(this)
    }

internal fun declareCache(
    module: Module,
) {
    module.single<SqlDriverFactory>(definition = CacheFactory())
}
