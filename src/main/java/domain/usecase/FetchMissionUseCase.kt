/*
 * Loads one mission through the API manager and maps its payload to the domain Mission. Failures
 * are passed through unchanged.
 */
package domain.usecase

import ai.elin.app.feature.data.model.domain.mission.Mission
import result.Result
import mapping.MissionMapper
import network.api.ElinApiManager

class FetchMissionUseCase(
    private val elinApiManager: ElinApiManager
) : suspend () -> Result<Mission> {

    override suspend fun invoke(): Result<Mission> {
        return when (val result = elinApiManager.getMission()) {
            is Result.Success -> {
                // There is no try here, so an exception thrown by the mapper reaches the caller
                // and does not become a Failure.
                val mission = MissionMapper.toDomainMission(result.data)
                Result.Success(mission)
            }
            is Result.Failure -> result
        }
    }
}
