/*
 * Invoking this calls saveProgress on the coordinator and returns nothing.
 */
package domain.usecase

import p1.ProgressCoordinator

class ClearProgressUseCase(
    private val progressStore: ProgressCoordinator
) : suspend () -> Unit {

    override suspend fun invoke() {
        progressStore.saveProgress()
    }
}
