/*
 * Supplies a singleton value, INSTANCE, with no fields, and a serializer that treats it as an
 * object with a fixed serial name; the serializer is created lazily and cached, and equality
 * depends only on the type.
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
public final class ProfileDestination$ChangeName {
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());
    public static final ProfileDestination$ChangeName INSTANCE = new ProfileDestination$ChangeName();

    public static final KSerializer createSerializer() {
        // The serializer is given an empty class annotation list.
        return new ObjectSerializer("ai.elin.app.android.ui.navigation.profile.ProfileDestination.ChangeName", INSTANCE, new Annotation[0]);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ProfileDestination$ChangeName) && true;
    }

    @Override
    public int hashCode() {
        return -1229124777;
    }

    public final KSerializer getLazySerializer() {
        // The cast is needed because serializerLazy is declared as a raw Lazy.
        return (KSerializer) serializerLazy.getValue();
    }

    public final KSerializer serializer() {
        return getLazySerializer();
    }

    @Override
    public String toString() {
        return "ChangeName";
    }
}
