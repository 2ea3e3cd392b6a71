/*
 * A Flow that can merge a context, buffer capacity and overflow policy into itself through fuse.
 */
package app.flowimpl;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public interface FusibleFlow extends Flow {
    Flow fuse(CoroutineContext context, int capacity, BufferOverflow bufferOverflow);

    abstract class DefaultImpls {
        /**
         * Default-argument bridge: bit 1 of mask uses EmptyCoroutineContext, bit 2 uses capacity
         * -3, and bit 4 uses SUSPEND. For example, mask 6 keeps the context but replaces both the
         * capacity and the policy. A non-null superCall throws.
         */
        public static Flow fuse$default(FusibleFlow flow, CoroutineContext context, int capacity, BufferOverflow bufferOverflow, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fuse");
            }
            return flow.fuse((mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, (mask & 2) != 0 ? -3 : capacity, (mask & 4) != 0 ? BufferOverflow.SUSPEND : bufferOverflow);
        }
    }
}
