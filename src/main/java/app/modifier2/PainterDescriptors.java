/*
 * Builds two typed selectors, Painter and paint, over the same PainterModifier serializer;
 * painter() returns the first and allDescriptors() returns both.
 */
package app.modifier2;

import app.modifier.PainterModifier;
import selectors.DiscriminatedSerializer;
import selectors.SelectorBuildersKt;

public abstract class PainterDescriptors {
   private static final DiscriminatedSerializer PAINTER;
   private static final DiscriminatedSerializer[] DESCRIPTORS;

   public static final DiscriminatedSerializer[] allDescriptors() {
      return DESCRIPTORS;
   }

   public static final DiscriminatedSerializer painter() {
      return PAINTER;
   }

   static {
      PainterModifier.Companion companion = PainterModifier.Companion;
      PAINTER = SelectorBuildersKt.createTypedSelector("Painter", companion.serializer());
      // PAINTER is assigned first because the array reuses it; with the two lines swapped, slot
      // zero would hold null.
      DESCRIPTORS = new DiscriminatedSerializer[]{PAINTER, SelectorBuildersKt.createTypedSelector("paint", companion.serializer())};
   }
}
