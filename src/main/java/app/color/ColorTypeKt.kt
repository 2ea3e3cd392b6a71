package app.color

import selectors.DiscriminatedSerializer

/** Public Color type serializer: Conditional or Concrete. */
val colorType = DiscriminatedSerializer(
    typeName = "Color",
    options = listOf(ConditionalColorSpec.conditionalColorType, ColorValueType.colorType),
    selector = ColorTypeSelector::typeOf
)
