/*
 * Fixed set of destinations, each pairing a label and a description Descriptor taken from
 * DescriptorKeys.
 */
package app.ui

import app.descriptors.Descriptor
import app.descriptors.DescriptorKeys

/**
 * Because the class is sealed, a when over Destination can cover all four objects without an else
 * branch.
 */
sealed class Destination(val label: Descriptor, val description: Descriptor) {

    data object Home : Destination(
        label = DescriptorKeys.homeLabel,
        description = DescriptorKeys.homeDescription,
    )

    data object Profile : Destination(
        label = DescriptorKeys.profileLabel,
        description = DescriptorKeys.profileDescription,
    )

    data object PersonalityHub : Destination(
        label = DescriptorKeys.personalityHubLabel,
        description = DescriptorKeys.personalityHubDescription,
    )

    data object Missions : Destination(
        label = DescriptorKeys.missionsLabel,
        description = DescriptorKeys.missionsDescription,
    )
}
