/*
 * Holds one typed selector pairing the name ScrollingLayout with its modifier serializer, created
 * once at class initialization; scrollingDescriptor() returns that instance.
 */
package app.modifier2;

import app.modifier.ScrollingLayoutModifier;
import selectors.DiscriminatedSerializer;
import selectors.SelectorBuildersKt;

public abstract class ScrollingLayoutDescriptor {
   private static final DiscriminatedSerializer SCROLLING_DESCRIPTOR = SelectorBuildersKt.createTypedSelector("ScrollingLayout", ScrollingLayoutModifier.Companion.serializer());

   public static final DiscriminatedSerializer scrollingDescriptor() {
      return SCROLLING_DESCRIPTOR;
   }
}
