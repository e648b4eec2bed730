/*
 * Exposes a single stateless object and a serializer for it that is created lazily and kept. Calls
 * run from serializer to get$cachedSerializer to the delegate, which calls createSerializer on its
 * first read.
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
public final class MissionsDestination$MissionsDetails {
   /**
    * Declared before the delegate, and read by createSerializer only when the delegate first runs,
    * after class initialization has set it.
    */
   public static final MissionsDestination$MissionsDetails INSTANCE = new MissionsDestination$MissionsDetails();
   // Serializer is created on first use
   public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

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
      } else if (!(other instanceof MissionsDestination$MissionsDetails)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      return -1505226699;
   }

   @Override
   public String toString() {
      return "MissionsDetails";
   }

   /**
    * The serial name is the dotted form of the class name, with "." where the class name has "$".
    */
   public static final KSerializer createSerializer() {
      return new ObjectSerializer("ai.elin.app.android.ui.navigation.missions.MissionsDestination.MissionsDetails", INSTANCE, new Annotation[0]);
   }
}
