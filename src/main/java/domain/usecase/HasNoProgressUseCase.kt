/*
 * Returns true exactly when the coordinator's loadProgress returns false.
 */
package domain.usecase

import p1.ProgressCoordinator

class HasNoProgressUseCase(
    private val progressStore: ProgressCoordinator
) : suspend () -> Boolean {

    override suspend fun invoke(): Boolean {
        return !progressStore.loadProgress()
    }
}
