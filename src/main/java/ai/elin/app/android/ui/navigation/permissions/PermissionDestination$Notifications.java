/*
 * Defines a stateless singleton and caches its serializer: serializer calls get$cachedSerializer,
 * which reads the static lazy delegate, and the delegate calls createSerializer to build it from
 * the dotted serial name and INSTANCE.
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
public final class PermissionDestination$Notifications {
   public static final PermissionDestination$Notifications INSTANCE = new PermissionDestination$Notifications();
   // Serializer is created on first use
   public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

   /**
    * PUBLICATION mode permits concurrent first callers to each run createSerializer; each run
    * passes the same name and object.
    */
   public final KSerializer get$cachedSerializer() {
      return (KSerializer)$cachedSerializer$delegate.getValue();
   }

   public final KSerializer serializer() {
      return get$cachedSerializer();
   }

   /**
    * True for any instance of this class, consistent with the constant hashCode below.
    */
   @Override
   public boolean equals(final Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PermissionDestination$Notifications)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      return -752464665;
   }

   @Override
   public String toString() {
      return "Notifications";
   }

   public static final KSerializer createSerializer() {
      return new ObjectSerializer("ai.elin.app.android.ui.navigation.permissions.PermissionDestination.Notifications", INSTANCE, new Annotation[0]);
   }
}
