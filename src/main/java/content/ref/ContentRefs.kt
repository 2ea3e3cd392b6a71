package content.ref

import app.dynamic.content.DynamicContentRef
import selectors.DiscriminatedSerializer
import mv.e_2
import mv.i_2
import ov.k2_2
import pv.j_2

/**
 * Serializer that stores a [DynamicContentRef] as a JSON string.
 */
val contentRef = DiscriminatedSerializer(
    "DynamicContentRef",
    i_2.a("DynamicContentRef", e_2.i_2.a),
    { json: pv.a_2, ref: DynamicContentRef ->
        val raw = DynamicContentRef.toRaw(ref)
        // The raw form written here must be one that fromRaw accepts, because the decoder below
        // passes the decoded string straight to it.
        json.a()
        json.e(k2_2.a, raw)
    },
    listOf({ _: pv.a_2, element: pv.i_2 ->
        DynamicContentRef.fromRaw(j_2.m(element).e())
    })
)
