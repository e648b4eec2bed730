/*
 * Provides a stateless singleton, INSTANCE, whose serializer is built on demand from a fixed
 * dotted serial name and then reused. Both serializer and get$cachedSerializer read the shared
 * lazy delegate, which runs createSerializer when first asked for a value.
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
public final class MaintenanceDestination$Maintenance {
   public static final MaintenanceDestination$Maintenance INSTANCE = new MaintenanceDestination$Maintenance();
   // Serializer is created on first use
   public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

   public final KSerializer get$cachedSerializer() {
      return (KSerializer)$cachedSerializer$delegate.getValue();
   }

   public final KSerializer serializer() {
      return get$cachedSerializer();
   }

   /**
    * Returns true for any object of this class, so even a separately constructed instance matches
    * INSTANCE.
    */
   @Override
   public boolean equals(final Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MaintenanceDestination$Maintenance)) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * A constant hash stays consistent with equals, because every instance compares equal.
    */
   @Override
   public int hashCode() {
      return 1181985987;
   }

   @Override
   public String toString() {
      return "Maintenance";
   }

   public static final KSerializer createSerializer() {
      return new ObjectSerializer(
         "ai.elin.app.android.ui.navigation.maintenance.MaintenanceDestination.Maintenance", INSTANCE, new Annotation[0]
      );
   }
}
