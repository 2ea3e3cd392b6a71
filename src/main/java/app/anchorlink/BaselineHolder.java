/*
 * Creates one constant "baseline" serializer at class load from the BaselineDefaults value, and
 * hands out that same instance either as a DiscriminatedSerializer or as a KSerializer of
 * BaselineSide.
 */
package app.anchorlink;

import app.view.constraintlayout.BaselineDefaults;

import selectors.ConstantValueSerializer;
import selectors.DiscriminatedSerializer;

public abstract class BaselineHolder {
   private static final DiscriminatedSerializer baselineLogger;

   static {
      // Built once in the static initializer, so every caller shares one instance.
      DiscriminatedSerializer serializer = ConstantValueSerializer.constant("baseline", BaselineDefaults.INSTANCE.getValue());
      baselineLogger = serializer;
   }

   public static final DiscriminatedSerializer getBaselineLogger() {
      return baselineLogger;
   }

   // The baseline serializer, typed for SingleAnchorLink.serializer
   @SuppressWarnings("unchecked")
   public static final kotlinx.serialization.KSerializer<app.view.constraintlayout.BaselineSide> serializer() {
      // The cast is unchecked, so a type mismatch only shows up when the serializer is used.
      return (kotlinx.serialization.KSerializer) baselineLogger;
   }
}
