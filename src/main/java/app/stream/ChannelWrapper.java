/*
 * Wraps an OutgoingContent as read-channel content whose bytes pass through ktor's observable
 * together with the given block and coroutine context. Construction turns each of the four body
 * kinds into one ByteReadChannel. Content length, type, headers and status are all forwarded to
 * the original content. readFrom hands the stored channel, the context, the forwarded length and
 * the block to observable.
 */
package app.stream;

import io.ktor.utils.io.ByteChannelCtorKt;
import io.ktor.utils.io.ByteReadChannel;
import io.ktor.utils.io.CoroutinesKt;

import kotlinx.coroutines.GlobalScope;

import kotlin.NoWhenBranchMatchedException;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function3;

import io.ktor.http.Headers;
import io.ktor.http.HttpStatusCode;

import io.ktor.http.content.OutgoingContent;

public final class ChannelWrapper extends OutgoingContent.ReadChannelContent {
    private final CoroutineContext context;
    private final Function3 block;
    private final ByteReadChannel channel;
    private final OutgoingContent source;

    public ChannelWrapper(OutgoingContent originalContent, CoroutineContext context, Function3 block) {
        ByteReadChannel readChannel;
        this.context = context;
        this.block = block;
        // The channel is chosen once, at construction, from whichever of the four source subtypes
        // is given.
        if (originalContent instanceof OutgoingContent.ByteArrayContent) {
            // A byte-array body becomes a channel that reads its bytes() array.
            readChannel = ByteChannelCtorKt.ByteReadChannel(((OutgoingContent.ByteArrayContent) originalContent).bytes());
        } else if (originalContent instanceof OutgoingContent.NoContent) {
            // A body with no content gets ktor's shared empty channel.
            readChannel = ByteReadChannel.Companion.getEmpty();
        } else if (originalContent instanceof OutgoingContent.WriteChannelContent) {
            // A write-channel body is written into a new channel by a writer coroutine.
            OutgoingContent.WriteChannelContent writeContent = (OutgoingContent.WriteChannelContent) originalContent;
            // The writer runs in GlobalScope with the given context and autoFlush set to true. It
            // is launched here during construction, not when readFrom is called.
            readChannel = CoroutinesKt.writer(GlobalScope.INSTANCE, context, true, (scope, continuation) -> writeContent.writeTo(scope.getChannel(), continuation)).getChannel();
        } else {
            if (!(originalContent instanceof OutgoingContent.ReadChannelContent)) {
                // Any other OutgoingContent subtype fails construction.
                throw new NoWhenBranchMatchedException();
            }
            // Calls the source's own readFrom once and keeps that channel.
            readChannel = ((OutgoingContent.ReadChannelContent) originalContent).readFrom();
        }
        this.channel = readChannel;
        this.source = originalContent;
    }

    @Override // OutgoingContent
    public Long getContentLength() {
        // The length may be null when the source does not know it, and readFrom passes this value
        // on to observable.
        return this.source.getContentLength();
    }

    @Override // OutgoingContent
    public io.ktor.http.ContentType getContentType() {
        return this.source.getContentType();
    }

    @Override // OutgoingContent
    public Headers getHeaders() {
        return this.source.getHeaders();
    }

    @Override // OutgoingContent
    public HttpStatusCode getStatus() {
        return this.source.getStatus();
    }

    @Override // OutgoingContent
    public ByteReadChannel readFrom() {
        // Every call builds a new wrapper around the same stored channel and passes the source's
        // getContentLength() value.
        return io.ktor.client.utils.ByteChannelUtilsKt.observable(this.channel, this.context, getContentLength(), this.block);
    }
}
