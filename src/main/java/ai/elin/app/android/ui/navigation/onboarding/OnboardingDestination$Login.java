/*
 * Keeps a single stateless Login object and a serializer for it that is created lazily from its
 * dotted serial name and INSTANCE, then cached.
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
public final class OnboardingDestination$Login {
   public static final OnboardingDestination$Login INSTANCE = new OnboardingDestination$Login();
   // Serializer is created on first use
   public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

   public final KSerializer get$cachedSerializer() {
      return (KSerializer)$cachedSerializer$delegate.getValue();
   }

   /**
    * Delegates to get$cachedSerializer, so both calls return the same cached serializer.
    */
   public final KSerializer serializer() {
      return get$cachedSerializer();
   }

   /**
    * Class membership alone decides equality, so equals and hashCode depend on no per-object
    * state.
    */
   @Override
   public boolean equals(final Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnboardingDestination$Login)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      return 1042862723;
   }

   @Override
   public String toString() {
      return "Login";
   }

   /**
    * Reached through the lazy delegate on first use; it can also be called directly, which
    * constructs a new, uncached serializer.
    */
   public static final KSerializer createSerializer() {
      return new ObjectSerializer("ai.elin.app.android.ui.navigation.onboarding.OnboardingDestination.Login", INSTANCE, new Annotation[0]);
   }
}
