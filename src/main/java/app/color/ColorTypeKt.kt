package app.color

import selectors.DiscriminatedSerializer

/** Public Color type serializer: Conditional or Concrete. */
val colorType = DiscriminatedSerializer(
    tag = "Color",
    selectors = listOf(ConditionalColorSpec.conditionalColorType, ColorValueType.colorType),
    selectSerializer = ColorTypeSelector::typeOf
)
