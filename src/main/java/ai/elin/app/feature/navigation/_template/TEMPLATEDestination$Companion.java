/*
 * Returns the navigation destination serializer by reading a shared Kotlin Lazy held in
 * NavDestination, so it is built on first request.
 */
package ai.elin.app.feature.navigation._template;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;

public final class TEMPLATEDestination$Companion {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) NavDestination.cachedSerializer).getValue();
    }
}
