package viewmodel

import chatsettings.ChatSettingsViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

val viewModelModule: Module = module {
    // viewModelOf resolves constructor parameters from Koin; each must have a binding.
    viewModelOf(::ChatSettingsViewModel)
}
