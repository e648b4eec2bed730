/*
 * Models a single stateless value, INSTANCE, with a serializer that encodes it as an object; the
 * serializer is made on first demand by createSerializer, cached in serializerLazy, and returned
 * by both serializer() and getLazySerializer().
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
public final class ProfileDestination$SubscriptionSettings {
    /**
     * Must stay lazy: INSTANCE is assigned after this line, so eager creation during class
     * initialization would pass a null instance.
     */
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());
    public static final ProfileDestination$SubscriptionSettings INSTANCE = new ProfileDestination$SubscriptionSettings();

    public static final KSerializer createSerializer() {
        return new ObjectSerializer("ai.elin.app.android.ui.navigation.profile.ProfileDestination.SubscriptionSettings", INSTANCE, new Annotation[0]);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any object of this final class counts as equal, not only INSTANCE.
        return (obj instanceof ProfileDestination$SubscriptionSettings) && true;
    }

    @Override
    public int hashCode() {
        return 965042780;
    }

    public final KSerializer getLazySerializer() {
        return (KSerializer) serializerLazy.getValue();
    }

    public final KSerializer serializer() {
        return getLazySerializer();
    }

    @Override
    public String toString() {
        return "SubscriptionSettings";
    }
}
