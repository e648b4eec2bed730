/*
 * Stores the appearance as its value through application persistence, the raw form LoadAppearance
 * reads back and maps.
 */
package appearance

import ai.elin.app.feature.domain.Appearance
import app.onboarding3.ApplicationPersistence

class SaveAppearance(
    private val applicationPersistence: ApplicationPersistence,
) : suspend (Appearance) -> Unit {
    override suspend fun invoke(appearance: Appearance) {
        applicationPersistence.saveAppearance(appearance.value)
    }
}
