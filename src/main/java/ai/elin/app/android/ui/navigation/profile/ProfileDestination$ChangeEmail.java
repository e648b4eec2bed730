/*
 * Provides a data-free singleton, INSTANCE, plus a serializer built once on first request and
 * reused; serializer() and getLazySerializer() return the same cached object, and any two
 * instances compare equal with one fixed hash.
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
public final class ProfileDestination$ChangeEmail {
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());
    public static final ProfileDestination$ChangeEmail INSTANCE = new ProfileDestination$ChangeEmail();

    public static final KSerializer createSerializer() {
        // The serial name spells nesting with dots where the class name uses '$'; editing this
        // string changes the serialized form.
        return new ObjectSerializer("ai.elin.app.android.ui.navigation.profile.ProfileDestination.ChangeEmail", INSTANCE, new Annotation[0]);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ProfileDestination$ChangeEmail) && true;
    }

    @Override
    public int hashCode() {
        // Constant, so every instance hashes alike, matching equals.
        return 543872080;
    }

    public final KSerializer getLazySerializer() {
        return (KSerializer) serializerLazy.getValue();
    }

    public final KSerializer serializer() {
        return getLazySerializer();
    }

    @Override
    public String toString() {
        return "ChangeEmail";
    }
}
