/*
 * Maps user and settings responses into persisted User models, and update params into the request
 * body. Timestamps arrive as strings in two forms and become Instants.
 */
package data.mapper

import ai.elin.app.network.rest.dto.request.UpdateUserDto
import ai.elin.app.network.rest.dto.response.UserResponse
import ai.elin.app.network.rest.dto.response.UserSettingsResponse
import ai.elin.app.persistence.data.model.user.User
import ai.elin.app.persistence.data.model.user.UserSettings
import ai.elin.app.persistence.data.model.user.UserTierType
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import model.UpdateUserParams

fun UserSettingsResponse.toUserSettings(): UserSettings = UserSettings(
    culture = culture,
    pronouns = pronouns,
    search = search,
    tier = tier.toUserTierType()
)

/**
 * Looks up the constant by the network enum's uppercased name, so both enums need matching
 * constant names; a mismatch throws IllegalArgumentException.
 */
fun ai.elin.app.network.rest.dto.response.UserTierType.toUserTierType(): UserTierType =
    UserTierType.valueOf(name.uppercase())

/**
 * A missing hasPassword counts as false, and a null created or lastActivity stays null.
 */
fun UserResponse.toUser(): User = User(
    id = id,
    email = email,
    username = username,
    isActive = isActive,
    hasPassword = hasPassword ?: false,
    avatar = avatar,
    created = created?.let {
        // A trailing Z marks a UTC instant that is parsed as is; any other string is read as a
        // local date-time in the device's current zone, so 10:00 read on a UTC+2 device becomes
        // 08:00 UTC.
        if (it.endsWith("Z"))
            Instant.parse(it)
        else LocalDateTime.parse(it)
            .toInstant(TimeZone.currentSystemDefault())
    },
    lastActivity = lastActivity?.let {
        // Same two-form rule as created, so the same string gives a different Instant on devices
        // in different zones.
        if (it.endsWith("Z"))
            Instant.parse(it)
        else LocalDateTime.parse(it)
            .toInstant(TimeZone.currentSystemDefault())
    },
    setting = setting.toUserSettings()
)

fun UpdateUserParams.toUpdateUserDto(): UpdateUserDto = UpdateUserDto(
    username = username,
    password = password,
    email = email
)
