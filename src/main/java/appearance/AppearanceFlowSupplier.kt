package appearance

import ai.elin.app.feature.domain.Appearance
import kotlinx.coroutines.flow.Flow

/**
 * The appearance setting as it changes (AppearanceFlowProvider).
 */
fun interface AppearanceFlowSupplier {
    operator fun invoke(): Flow<Appearance>
}
