package app.stream;

import io.ktor.utils.io.d_2;
import io.ktor.utils.io.f_2;

import kotlin.NoWhenBranchMatchedException;

import lu.g_2;

import tu.q_2;

import xs.l_2;
import xs.w_2;

import ys.b_2;

/**
 * Exposes the source content as a channel passed through block. Metadata getters return the
 * source's values unchanged.
 */
public final class ChannelWrapper extends b_2.c_2 {
    private final g_2 context;
    private final q_2 block;
    private final f_2 channel;
    private final b_2 source;

    public ChannelWrapper(b_2 originalContent, g_2 context, q_2 block) {
        f_2 readChannel;
        this.context = context;
        this.block = block;
        // The channel is chosen once, at construction, from whichever of the three source subtypes
        // is given.
        if (originalContent instanceof b_2.a_2) {
            readChannel = d_2.a(((b_2.a_2) originalContent).e());
        } else if (originalContent instanceof b_2.b_3) {
            readChannel = f_2.a_5.a();
        } else {
            if (!(originalContent instanceof b_2.c_2)) {
                // Any other subtype fails immediately instead of yielding no channel.
                throw new NoWhenBranchMatchedException();
            }
            readChannel = ((b_2.c_2) originalContent).e();
        }
        this.channel = readChannel;
        this.source = originalContent;
    }

    @Override // ys.b_2.c_2
    public Long a() {
        return this.source.a();
    }

    @Override // ys.b_2.c_2
    public xs.c_2 b() {
        return this.source.b();
    }

    @Override // ys.b_2.c_2
    public l_2 c() {
        return this.source.c();
    }

    @Override // ys.b_2.c_2
    public w_2 d() {
        return this.source.d();
    }

    @Override // ys.b_2.c_2
    public f_2 e() {
        // Every call builds a new wrapper around the same stored channel and passes the source's
        // a() value.
        return vs.a_2.a(this.channel, this.context, a(), this.block);
    }
}
