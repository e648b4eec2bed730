package guidestate

/** What the install guide's screen sends: the top bar's back and next, the bottom button, the URL copy. */
sealed interface PluginInstallGuideIntent {
    data object Back : PluginInstallGuideIntent
    data object Next : PluginInstallGuideIntent
    data object Primary : PluginInstallGuideIntent
    data object CopyUrl : PluginInstallGuideIntent
}
