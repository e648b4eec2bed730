/*
 * Provides a stateless singleton, INSTANCE, serialized as a named object; serializer() returns the
 * serializer held in serializerLazy via getLazySerializer(), building it on first use, and any two
 * instances of the class compare equal.
 */
package ai.elin.app.android.ui.navigation.profile;

import stdlib.Lazy;
import stdlib.LazyKt;

import serialization.Serializable;

import serializers.ObjectSerializer;

import java.lang.annotation.Annotation;

import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

@Serializable
public final class ProfileDestination$NotificationsSettings {
    /**
     * Deferred to the first getValue() so INSTANCE, declared below, is non-null when
     * createSerializer passes it along.
     */
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());
    public static final ProfileDestination$NotificationsSettings INSTANCE = new ProfileDestination$NotificationsSettings();

    public static final KSerializer createSerializer() {
        return new ObjectSerializer("ai.elin.app.android.ui.navigation.profile.ProfileDestination.NotificationsSettings", INSTANCE, new Annotation[0]);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ProfileDestination$NotificationsSettings) && true;
    }

    @Override
    public int hashCode() {
        // Fixed constant, consistent with equals treating all instances as one value.
        return -516639057;
    }

    public final KSerializer getLazySerializer() {
        return (KSerializer) serializerLazy.getValue();
    }

    public final KSerializer serializer() {
        return getLazySerializer();
    }

    @Override
    public String toString() {
        return "NotificationsSettings";
    }
}
