/*
 * Passes the boolean to HomeStore.setHomeFlag; once that call returns, the result is always
 * success.
 */
package app.home

import result.Result
import store.HomeStore

class HomeFlagSetter(
    private val homeStore: HomeStore,
) : suspend (Boolean) -> Result<Unit> {

    override suspend fun invoke(flag: Boolean): Result<Unit> {
        homeStore.setHomeFlag(flag)
        return Result.success(Unit)
    }
}
