/*
 * Defines the field-free singleton INSTANCE and a lazily built, cached serializer that writes it
 * as an object under a fixed serial name; equality and hashing depend only on the type.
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
public final class ProfileDestination$Root {
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());
    public static final ProfileDestination$Root INSTANCE = new ProfileDestination$Root();

    public static final KSerializer createSerializer() {
        // Dots mark nesting in this serial name where the class name uses '$'; the encoded form
        // follows this string.
        return new ObjectSerializer("ai.elin.app.android.ui.navigation.profile.ProfileDestination.Root", INSTANCE, new Annotation[0]);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ProfileDestination$Root) && true;
    }

    @Override
    public int hashCode() {
        return 397627102;
    }

    public final KSerializer getLazySerializer() {
        // Cast required since serializerLazy is a raw Lazy.
        return (KSerializer) serializerLazy.getValue();
    }

    public final KSerializer serializer() {
        return getLazySerializer();
    }

    @Override
    public String toString() {
        return "Root";
    }
}
