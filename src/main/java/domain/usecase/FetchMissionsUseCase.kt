/*
 * Loads missions through the API manager and maps each one to the domain Mission. Failures are
 * passed through unchanged.
 */
package domain.usecase

import ai.elin.app.feature.data.model.domain.mission.Mission
import result.Result
import mapping.MissionMapper
import network.api.ElinApiManager

class FetchMissionsUseCase(
    private val elinApiManager: ElinApiManager
) : suspend () -> Result<List<Mission>> {

    override suspend fun invoke(): Result<List<Mission>> {
        // The paging arguments are fixed, so only what the first page returns with cardsLimit 100
        // is ever mapped.
        return when (
            val result = elinApiManager.getMissions(
                cardsLimit = 100,
                page = 1
            )
        ) {
            is Result.Success -> {
                // The mapped list keeps the response's order and size.
                val missions = result.data.missions.map { missionDto ->
                    MissionMapper.toDomainMission(missionDto)
                }
                Result.Success(missions)
            }
            is Result.Failure -> result
        }
    }
}
