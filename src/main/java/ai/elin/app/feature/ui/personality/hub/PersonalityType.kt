package ai.elin.app.feature.ui.personality.hub

import ai.elin.app.android.R

/**
 * The personality type that the Big Five results point to; its name is matched, ignoring case,
 * against the archetype name stored with the results. WITHOUT stands for no result yet.
 * [color] is an ARGB value for the hub's background.
 */
enum class PersonalityType(val title: Int, val description: Int, val icon: Int, val color: Long) {
    WITHOUT(R.string.personality_type_without_title, R.string.personality_type_without_description, R.drawable.personality_type_icon, 0xFF9E9E9E),
    EXPLORER(R.string.personality_type_explorer_title, R.string.personality_type_explorer_description, R.drawable.personality_type_icon, 0xFF1E88E5),
    ARCHITECT(R.string.personality_type_architect_title, R.string.personality_type_architect_description, R.drawable.personality_type_icon, 0xFF3949AB),
    CONNECTOR(R.string.personality_type_connector_title, R.string.personality_type_connector_description, R.drawable.personality_type_icon, 0xFFFB8C00),
    HARMONIZER(R.string.personality_type_harmonizer_title, R.string.personality_type_harmonizer_description, R.drawable.personality_type_icon, 0xFF43A047),
    SENSITIVE(R.string.personality_type_sensitive_title, R.string.personality_type_sensitive_description, R.drawable.personality_type_icon, 0xFF8E24AA),
}
