/*
 * Represents a stateless singleton, INSTANCE, that is serialized as a named object; serializer()
 * delegates to getLazySerializer(), which returns the one serializer cached in serializerLazy,
 * while equals and hashCode treat every instance as the same value.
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
public final class ProfileDestination$ChangeAppearance {
    /**
     * Creation waits for the first getValue(), so INSTANCE, declared after this field, is already
     * assigned when createSerializer reads it.
     */
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());
    public static final ProfileDestination$ChangeAppearance INSTANCE = new ProfileDestination$ChangeAppearance();

    public static final KSerializer createSerializer() {
        return new ObjectSerializer("ai.elin.app.android.ui.navigation.profile.ProfileDestination.ChangeAppearance", INSTANCE, new Annotation[0]);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ProfileDestination$ChangeAppearance) && true;
    }

    @Override
    public int hashCode() {
        return -5471184;
    }

    public final KSerializer getLazySerializer() {
        return (KSerializer) serializerLazy.getValue();
    }

    public final KSerializer serializer() {
        return getLazySerializer();
    }

    @Override
    public String toString() {
        // Only the short name, without package or outer prefix.
        return "ChangeAppearance";
    }
}
