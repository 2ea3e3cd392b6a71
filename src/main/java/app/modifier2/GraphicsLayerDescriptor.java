/*
 * Holds one typed selector pairing the name GraphicsLayer with its modifier serializer, built at
 * class load; descriptor() returns that same instance.
 */
package app.modifier2;

import app.modifier.GraphicsLayerModifier;
import selectors.DiscriminatedSerializer;
import selectors.SelectorBuildersKt;

public abstract class GraphicsLayerDescriptor {
   private static final DiscriminatedSerializer DESCRIPTOR = SelectorBuildersKt.createTypedSelector("GraphicsLayer", GraphicsLayerModifier.Companion.serializer());

   public static final DiscriminatedSerializer descriptor() {
      return DESCRIPTOR;
   }
}
