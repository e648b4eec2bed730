/*
 * Supplies one shared, fieldless object and caches the serializer that createSerializer builds for
 * it, so serializer calls after the first reuse the object held by the lazy delegate.
 */
package ai.elin.app.android.ui.navigation.maintenance;

import lazy.Lazy;
import lazy.LazyKt;

import serialization.Serializable2;

import serializers.ObjectSerializer;

import java.lang.annotation.Annotation;

import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

@Serializable2
public final class MaintenanceDestination$Root {
   public static final MaintenanceDestination$Root INSTANCE = new MaintenanceDestination$Root();
   // Serializer is created on first use
   public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

   public final KSerializer get$cachedSerializer() {
      return (KSerializer)$cachedSerializer$delegate.getValue();
   }

   public final KSerializer serializer() {
      return get$cachedSerializer();
   }

   /**
    * Equality is by class alone.
    */
   @Override
   public boolean equals(final Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MaintenanceDestination$Root)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      return -898544334;
   }

   /**
    * Yields just "Root", the same text the missions, onboarding and permissions Root singletons
    * return; only the serial name given to the serializer, ending in
    * "maintenance.MaintenanceDestination.Root", tells them apart.
    */
   @Override
   public String toString() {
      return "Root";
   }

   public static final KSerializer createSerializer() {
      return new ObjectSerializer("ai.elin.app.android.ui.navigation.maintenance.MaintenanceDestination.Root", INSTANCE, new Annotation[0]);
   }
}
