/*
 * Keeps a Compose-observable list of Area values and an observable enabled flag, so composition
 * reading them reacts to changes.
 */
package app.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class AreaManager(
  enabled: Boolean = PlatformDefaults.enabled,
) {
  private val areas = mutableStateListOf<Area>()

  var enabled by mutableStateOf(enabled)

  fun addArea(area: Area) {
    areas.add(area)
  }

  /**
   * Returns a copy, so callers cannot change the backing state list.
   */
  fun getAreas(): List<Area> = areas.toList()

  fun removeArea(area: Area) {
    areas.remove(area)
  }
}
