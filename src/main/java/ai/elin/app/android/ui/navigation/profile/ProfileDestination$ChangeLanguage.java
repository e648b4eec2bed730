/*
 * Models a stateless singleton whose only data is its type: INSTANCE is the shared value,
 * serializerLazy holds a serializer made on first use by createSerializer, and serializer()
 * reaches it through getLazySerializer().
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
public final class ProfileDestination$ChangeLanguage {
    /**
     * PUBLICATION mode lets racing threads each run createSerializer, but only one result is
     * stored and returned afterward.
     */
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());
    public static final ProfileDestination$ChangeLanguage INSTANCE = new ProfileDestination$ChangeLanguage();

    public static final KSerializer createSerializer() {
        return new ObjectSerializer("ai.elin.app.android.ui.navigation.profile.ProfileDestination.ChangeLanguage", INSTANCE, new Annotation[0]);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Holds for any object of this final class, not only INSTANCE.
        return (obj instanceof ProfileDestination$ChangeLanguage) && true;
    }

    @Override
    public int hashCode() {
        return -498147804;
    }

    public final KSerializer getLazySerializer() {
        return (KSerializer) serializerLazy.getValue();
    }

    public final KSerializer serializer() {
        return getLazySerializer();
    }

    @Override
    public String toString() {
        return "ChangeLanguage";
    }
}
