/*
 * A kotlinx serializer that stores a kotlin Duration as one long, declared as the primitive LONG
 * kind "DurationFromSeconds". serialize unboxes the Duration and writes it via encodeDuration, and
 * deserialize reads via decodeDuration and boxes the result.
 */
package serialization.duration;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Serializes a duration as a whole number of seconds.
 */
public final class DurationSerializer implements KSerializer {
    public static final DurationSerializer INSTANCE = new DurationSerializer();
    private static final SerialDescriptor DESCRIPTOR = SerialDescriptorsKt.PrimitiveSerialDescriptor("DurationFromSeconds", PrimitiveKind.LONG.INSTANCE);

    private DurationSerializer() {
    }

    public long decodeDuration(Decoder decoder) {
        Duration.Companion companion = Duration.Companion;
        // The decoded long counts whole seconds; for example, 90 becomes a duration of 90 seconds.
        return DurationKt.toDuration(decoder.decodeLong(), DurationUnit.SECONDS);
    }

    public void encodeDuration(Encoder encoder, long duration) {
        // Writes a single long, so readers must expect the LONG kind declared in the descriptor.
        encoder.encodeLong(Duration.x(duration));
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return Duration.l(decodeDuration(decoder));
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // A value that is not a Duration fails the cast with ClassCastException before anything is
        // encoded.
        encodeDuration(encoder, ((Duration) value).Q());
    }
}
