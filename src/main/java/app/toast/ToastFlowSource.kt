/*
 * Argument-free flow use case that exposes the ToastStore's observed toast stream to collectors.
 */
package app.toast

import usecase.FlowUseCase
import app.ui.ToastData
import kotlin.Unit
import kotlinx.coroutines.flow.Flow

class ToastFlowSource(private val toastStore: ToastStore) : FlowUseCase<Unit, ToastData>() {
    override fun execute(args: Unit): Flow<ToastData> = toastStore.observe()
}
