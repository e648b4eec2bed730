/*
 * Defines a field-free singleton, INSTANCE, serialized as an object under a dotted serial name;
 * getLazySerializer() reads the serializer cached in serializerLazy, serializer() forwards to it,
 * and toString returns the short name.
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
public final class ProfileDestination$ChangePassword {
    /**
     * Lazy rather than eager because createSerializer reads INSTANCE, which is assigned only after
     * this field's initializer runs.
     */
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());
    public static final ProfileDestination$ChangePassword INSTANCE = new ProfileDestination$ChangePassword();

    public static final KSerializer createSerializer() {
        return new ObjectSerializer("ai.elin.app.android.ui.navigation.profile.ProfileDestination.ChangePassword", INSTANCE, new Annotation[0]);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ProfileDestination$ChangePassword) && true;
    }

    @Override
    public int hashCode() {
        // Fixed value; since all instances are equal, they must share it.
        return -1962539673;
    }

    public final KSerializer getLazySerializer() {
        return (KSerializer) serializerLazy.getValue();
    }

    public final KSerializer serializer() {
        return getLazySerializer();
    }

    @Override
    public String toString() {
        return "ChangePassword";
    }
}
