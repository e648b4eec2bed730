/*
 * Models a single navigation destination with one shared INSTANCE, type-based equality, a fixed
 * hash code and name, and a serializer built lazily the first time it is requested.
 */
package ai.elin.app.feature.navigation._template;

import A4.SerializerInitializer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class TEMPLATEDestination$SomeDestination extends NavDestination {
    public static final TEMPLATEDestination$SomeDestination INSTANCE = new TEMPLATEDestination$SomeDestination();
    /**
     * PUBLICATION mode lets concurrent first callers each run the initializer, but only one result
     * is stored and returned from then on.
     */
    public static final /* synthetic */ Object _$cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer(5));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Every instance of this class counts as equal, which keeps equals consistent with the
        // constant hashCode below.
        if (!(obj instanceof TEMPLATEDestination$SomeDestination)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1069507634;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) _$cachedSerializer$delegate).getValue();
    }

    @Override
    public final String toString() {
        return "SomeDestination";
    }
}
