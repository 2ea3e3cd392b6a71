package indication

import indicationtype.IndicationType
import indicationtype.NoneIndicationType
import indicationtype.RippleIndicationType
import selectors.ConstantValueSerializer
import selectors.DiscriminatedSerializer

/**
 * Serializer for indication types that picks the matching serializer by the type of the value.
 */
val NoIndication = ConstantValueSerializer.constant("NoIndication", NoneIndicationType)
/**
 * NoneIndicationType is matched by equality as a single value; any RippleIndicationType goes to
 * the Ripple serializer.
 */
val Indication = DiscriminatedSerializer("Indication", listOf(NoIndication, Ripple), { it: IndicationType ->
    when (it) {
        NoneIndicationType -> NoIndication
        is RippleIndicationType -> Ripple
    }
})
