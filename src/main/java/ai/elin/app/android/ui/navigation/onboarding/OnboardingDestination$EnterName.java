/*
 * Represents a value with no fields: INSTANCE is the one shared object, and its serializer is
 * produced by createSerializer on first request, then held by the lazy delegate.
 */
package ai.elin.app.android.ui.navigation.onboarding;

import lazy.Lazy;
import lazy.LazyKt;

import serialization.Serializable2;

import serializers.ObjectSerializer;

import java.lang.annotation.Annotation;

import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

@Serializable2
public final class OnboardingDestination$EnterName {
   public static final OnboardingDestination$EnterName INSTANCE = new OnboardingDestination$EnterName();
   // Serializer is created on first use
   public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

   /**
    * The cast to KSerializer holds because the delegate's only value source is createSerializer.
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
      } else if (!(other instanceof OnboardingDestination$EnterName)) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * Constant, matching equals, where any two instances of this class compare equal.
    */
   @Override
   public int hashCode() {
      return -1272934499;
   }

   @Override
   public String toString() {
      return "EnterName";
   }

   /**
    * Passes the dotted serial name, INSTANCE itself, and an empty annotation array.
    */
   public static final KSerializer createSerializer() {
      return new ObjectSerializer("ai.elin.app.android.ui.navigation.onboarding.OnboardingDestination.EnterName", INSTANCE, new Annotation[0]);
   }
}
