package app.conditions

import app.json.quote
import app.json.unquote
import app.vpn.status.VpnConnectionStatus
import app.vpn.status.VpnStatus
import condition.ValueTokenizer
import kotlinx.serialization.serializer

/**
 * Reads and writes [VpnStatus] conditions as "VpnStatus(" + status + ")", the status in its
 * serialized form without the JSON quotes (e.g. VpnStatus(Connected)).
 */
fun conditionTokenizer(): ValueTokenizer = ValueTokenizer(
    prefix = "VpnStatus(",
    suffix = ")",
    formatter = { ctx, value ->
        ctx.encodeToString(
            ctx.serializersModule.serializer<VpnConnectionStatus>(),
            (value as VpnStatus).status
        ).unquote()
    },
    parser = { ctx, value ->
        VpnStatus(
            ctx.decodeFromString(
                ctx.serializersModule.serializer<VpnConnectionStatus>(),
                value.quote()
            )
        )
    }
)
