/*
 * Supplies a stateless singleton, INSTANCE, and a once-built serializer that represents it as an
 * object with a fixed dotted name; serializer() forwards to getLazySerializer(), and all instances
 * share equality and one hash.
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
public final class ProfileDestination$UserProfile {
    /**
     * PUBLICATION mode may run createSerializer more than once under contention, but only the
     * first stored result is ever returned.
     */
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());
    public static final ProfileDestination$UserProfile INSTANCE = new ProfileDestination$UserProfile();

    public static final KSerializer createSerializer() {
        return new ObjectSerializer("ai.elin.app.android.ui.navigation.profile.ProfileDestination.UserProfile", INSTANCE, new Annotation[0]);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ProfileDestination$UserProfile) && true;
    }

    @Override
    public int hashCode() {
        return 1611278818;
    }

    public final KSerializer getLazySerializer() {
        return (KSerializer) serializerLazy.getValue();
    }

    public final KSerializer serializer() {
        return getLazySerializer();
    }

    @Override
    public String toString() {
        // Short name without package or outer prefix.
        return "UserProfile";
    }
}
