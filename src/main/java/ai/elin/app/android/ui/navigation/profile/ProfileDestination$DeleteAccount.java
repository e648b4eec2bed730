/*
 * Represents a singleton with no state, INSTANCE, and the serializer that encodes it as an object
 * under a fixed name; that serializer is created once, cached in serializerLazy, and reached
 * through serializer().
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
public final class ProfileDestination$DeleteAccount {
    /**
     * Under PUBLICATION mode concurrent first calls may each build a serializer, yet every caller
     * then receives the single stored one.
     */
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());
    public static final ProfileDestination$DeleteAccount INSTANCE = new ProfileDestination$DeleteAccount();

    public static final KSerializer createSerializer() {
        return new ObjectSerializer("ai.elin.app.android.ui.navigation.profile.ProfileDestination.DeleteAccount", INSTANCE, new Annotation[0]);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ProfileDestination$DeleteAccount) && true;
    }

    @Override
    public int hashCode() {
        return -89971834;
    }

    public final KSerializer getLazySerializer() {
        return (KSerializer) serializerLazy.getValue();
    }

    public final KSerializer serializer() {
        return getLazySerializer();
    }

    @Override
    public String toString() {
        // Short name only, no package or outer prefix.
        return "DeleteAccount";
    }
}
