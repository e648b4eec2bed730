package appearance

import ai.elin.app.feature.domain.Appearance
import kotlinx.coroutines.flow.Flow

/** The stored appearance, and each new one as it is saved. */
fun interface ObserveAppearanceUseCase {
    operator fun invoke(): Flow<Appearance>
}
