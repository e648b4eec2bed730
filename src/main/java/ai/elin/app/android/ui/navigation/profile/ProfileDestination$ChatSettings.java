/*
 * Holds a single stateless instance, INSTANCE, plus a serializer built on first request; both
 * serializer() and getLazySerializer() return that one cached serializer, and equals and hashCode
 * make every instance interchangeable.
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
public final class ProfileDestination$ChatSettings {
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());
    public static final ProfileDestination$ChatSettings INSTANCE = new ProfileDestination$ChatSettings();

    public static final KSerializer createSerializer() {
        // Dots stand in for the '$' of the class name here; the serialized form depends on this
        // exact string.
        return new ObjectSerializer("ai.elin.app.android.ui.navigation.profile.ProfileDestination.ChatSettings", INSTANCE, new Annotation[0]);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // True for any instance of this final class, as it carries no state.
        return (obj instanceof ProfileDestination$ChatSettings) && true;
    }

    @Override
    public int hashCode() {
        return -1718817385;
    }

    public final KSerializer getLazySerializer() {
        return (KSerializer) serializerLazy.getValue();
    }

    public final KSerializer serializer() {
        return getLazySerializer();
    }

    @Override
    public String toString() {
        return "ChatSettings";
    }
}
