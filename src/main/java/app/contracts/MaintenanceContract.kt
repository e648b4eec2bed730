package app.contracts

/**
 * Told when the server answers 503, so the app can show its maintenance screen.
 */
interface MaintenanceContract {
    fun onMaintenance()
}
