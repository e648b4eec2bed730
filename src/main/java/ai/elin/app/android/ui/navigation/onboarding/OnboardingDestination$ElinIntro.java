/*
 * Defines a stateless singleton with one serializer, created the first time serializer or
 * get$cachedSerializer is called and cached in the shared static delegate for later calls.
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
public final class OnboardingDestination$ElinIntro {
   public static final OnboardingDestination$ElinIntro INSTANCE = new OnboardingDestination$ElinIntro();
   // Serializer is created on first use
   public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

   public final KSerializer get$cachedSerializer() {
      return (KSerializer)$cachedSerializer$delegate.getValue();
   }

   public final KSerializer serializer() {
      return get$cachedSerializer();
   }

   /**
    * The instanceof check is the real test: identity returns early, and any other instance of this
    * class is also equal.
    */
   @Override
   public boolean equals(final Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnboardingDestination$ElinIntro)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      return -1415424038;
   }

   /**
    * Returns only the short name; the serializer is identified by the longer dotted serial name in
    * createSerializer.
    */
   @Override
   public String toString() {
      return "ElinIntro";
   }

   public static final KSerializer createSerializer() {
      return new ObjectSerializer("ai.elin.app.android.ui.navigation.onboarding.OnboardingDestination.ElinIntro", INSTANCE, new Annotation[0]);
   }
}
