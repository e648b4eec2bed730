package appearance

import ai.elin.app.feature.domain.Appearance
import app.onboarding3.ApplicationPersistence

class LoadAppearance(
    private val applicationPersistence: ApplicationPersistence,
) : suspend () -> Appearance {
    // Falls back to the default appearance when nothing is stored or the stored value is unknown.
    override suspend fun invoke(): Appearance {
        val stored = applicationPersistence.loadAppearance()
        return if (stored != null) {
            // fromValue can return null, so a stored value with no matching Appearance gives the
            // default.
            Appearance.fromValue(stored) ?: Appearance.defaultValue()
        } else {
            Appearance.defaultValue()
        }
    }
}
