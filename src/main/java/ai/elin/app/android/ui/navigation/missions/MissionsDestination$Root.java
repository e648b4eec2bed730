/*
 * Holds one stateless Root object and hands out a serializer for it that the lazy delegate builds
 * through createSerializer and then returns unchanged on later calls.
 */
package ai.elin.app.android.ui.navigation.missions;

import lazy.Lazy;
import lazy.LazyKt;

import serialization.Serializable2;

import serializers.ObjectSerializer;

import java.lang.annotation.Annotation;

import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

@Serializable2
public final class MissionsDestination$Root {
   public static final MissionsDestination$Root INSTANCE = new MissionsDestination$Root();
   // Serializer is created on first use
   public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

   /**
    * Under PUBLICATION mode several threads racing on the first call may each build a serializer,
    * but every build uses the same name and INSTANCE.
    */
   public final KSerializer get$cachedSerializer() {
      return (KSerializer)$cachedSerializer$delegate.getValue();
   }

   public final KSerializer serializer() {
      return get$cachedSerializer();
   }

   @Override
   public boolean equals(final Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MissionsDestination$Root)) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * Fixed, since no state feeds the hash and all instances are equal.
    */
   @Override
   public int hashCode() {
      return 1336282312;
   }

   @Override
   public String toString() {
      return "Root";
   }

   public static final KSerializer createSerializer() {
      return new ObjectSerializer("ai.elin.app.android.ui.navigation.missions.MissionsDestination.Root", INSTANCE, new Annotation[0]);
   }
}
