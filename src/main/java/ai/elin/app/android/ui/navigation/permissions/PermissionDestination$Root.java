/*
 * Holds a single fieldless Root object for the permissions package and a serializer for it, built
 * on the first read of the lazy delegate and reused afterwards.
 */
package ai.elin.app.android.ui.navigation.permissions;

import lazy.Lazy;
import lazy.LazyKt;

import serialization.Serializable2;

import serializers.ObjectSerializer;

import java.lang.annotation.Annotation;

import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

@Serializable2
public final class PermissionDestination$Root {
   public static final PermissionDestination$Root INSTANCE = new PermissionDestination$Root();
   // Serializer is created on first use
   public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

   public final KSerializer get$cachedSerializer() {
      return (KSerializer)$cachedSerializer$delegate.getValue();
   }

   public final KSerializer serializer() {
      return get$cachedSerializer();
   }

   /**
    * Only the class is compared.
    */
   @Override
   public boolean equals(final Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PermissionDestination$Root)) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * A fixed value suffices, because no fields exist and all instances are equal.
    */
   @Override
   public int hashCode() {
      return -753271293;
   }

   /**
    * Shares the text "Root" with the other Root singletons; only the serial name ending
    * "permissions.PermissionDestination.Root" in createSerializer separates them.
    */
   @Override
   public String toString() {
      return "Root";
   }

   public static final KSerializer createSerializer() {
      return new ObjectSerializer("ai.elin.app.android.ui.navigation.permissions.PermissionDestination.Root", INSTANCE, new Annotation[0]);
   }
}
