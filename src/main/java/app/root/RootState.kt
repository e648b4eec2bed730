package app.root

data class RootState(
    val showPaywall: Boolean = false,
    val hasSubscription: Boolean = false
)
