/*
 * Provides the one shared, fieldless Root object together with a serializer that the static lazy
 * delegate creates on its first read and returns thereafter.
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
public final class OnboardingDestination$Root {
   /**
    * Class initialization sets this before any code can read the delegate, so createSerializer
    * sees it set.
    */
   public static final OnboardingDestination$Root INSTANCE = new OnboardingDestination$Root();
   // Serializer is created on first use
   public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

   public final KSerializer get$cachedSerializer() {
      return (KSerializer)$cachedSerializer$delegate.getValue();
   }

   public final KSerializer serializer() {
      return get$cachedSerializer();
   }

   /**
    * Equal to every instance of this class.
    */
   @Override
   public boolean equals(final Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnboardingDestination$Root)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      return 1696387720;
   }

   /**
    * Returns "Root", as the other Root singletons do; the serial name in createSerializer, ending
    * in "onboarding.OnboardingDestination.Root", keeps this one distinct.
    */
   @Override
   public String toString() {
      return "Root";
   }

   public static final KSerializer createSerializer() {
      return new ObjectSerializer("ai.elin.app.android.ui.navigation.onboarding.OnboardingDestination.Root", INSTANCE, new Annotation[0]);
   }
}
