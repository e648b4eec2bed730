package app.bootstrap2

import ai.elin.app.feature.domain.Appearance
import app.onboarding3.ApplicationPersistence
import appearance.ObserveAppearanceUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

class AppearanceFlowProvider(
    private val applicationPersistence: ApplicationPersistence,
) : ObserveAppearanceUseCase {
    /**
     * No stored label (null) falls back to Appearance.defaultValue(); mapLatest drops an unfinished
     * mapping once a newer label arrives.
     */
    override fun invoke(): Flow<Appearance> = applicationPersistence.observeAppearanceLabel().mapLatest { label ->
        label?.let { Appearance.fromValue(it) } ?: Appearance.defaultValue()
    }
}
