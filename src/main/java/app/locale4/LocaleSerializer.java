/*
 * Serializes a LocaleTag as one string: the language, then the country if present, then the script
 * prefixed with '#', all joined by '-'. Decoding splits on '-' and uses the leading '#' to tell a
 * script in second position from a country. Because of this, a missing country needs no
 * placeholder.
 */
package app.locale4;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.KSerializer;

import locale.LocaleTag;

import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

public final class LocaleSerializer implements KSerializer {
    /**
     * Declares a primitive string kind named Locale, matching the single encodeString and
     * decodeString calls.
     */
    private final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("Locale", PrimitiveKind.STRING.INSTANCE);

    private final String parseRegion(List list) {
        // The second part is the country unless it starts with '#'. For "sr-#Latn" it is "#Latn",
        // so the result is "", meaning no country.
        String localeRegion = (String) CollectionsKt.getOrNull(list, 1);
        if (localeRegion != null) {
            if (isPrivateUse(localeRegion)) {
                localeRegion = null;
            }
            if (localeRegion != null) {
                return localeRegion;
            }
        }
        return "";
    }

    private final String stripHash(String part) {
        return (isPrivateUse(part) ? part.substring(1) : part);
    }

    private final String parsePrivateUse(List list) {
        // Finds the script. A '#'-marked second part wins; otherwise the third part is used,
        // stripped of '#' if it has one, or "" when there are fewer than three parts. So
        // "zh-TW-#Hant" gives "Hant", "en" gives "", and "en-US-x" gives "x".
        String l = (String) CollectionsKt.getOrNull(list, 1);
        if (l != null) {
            if (!isPrivateUse(l)) {
                l = null;
            }
            if (l != null) {
                return stripHash(l);
            }
        }

        String key = (String) CollectionsKt.getOrNull(list, 2);
        String str = (key != null ? key : "");
        return stripHash(str);
    }

    // A leading '#' marks the script part of the tag.
    private final boolean isPrivateUse(String s) {
        return StringsKt.startsWith(s, "#", false);
    }

    /**
     * An empty country or script is left out. Language "zh", country "TW" and script "Hant" encode
     * as "zh-TW-#Hant"; "sr" with only script "Latn" encodes as "sr-#Latn".
     */
    private final String encodeTag(LocaleTag tag) {
        ArrayList values = new ArrayList();
        values.add(tag.getLanguage());

        boolean hasCountry = tag.getCountry().length() > 0 ? true : false;
        if (hasCountry) {
            values.add(tag.getCountry());
        }

        boolean hasScript = tag.getScript().length() > 0 ? true : false;
        if (hasScript) {
            values.add("#" + tag.getScript());
        }

        // A limit of -1 means no truncation, so the "..." marker never appears.
        return CollectionsKt.joinToString(values, "-", "", "", -1, "...", null);
    }

    private final LocaleTag parseTag(String value) {
        // split always returns at least one part, so first cannot fail. An empty string gives
        // language "" with empty country and script.
        List parts = StringsKt.split(value, new String[]{"-"}, false, 0);
        String language = (String) CollectionsKt.first(parts);
        String locale = parseRegion(parts);
        String privateUse = parsePrivateUse(parts);

        return new LocaleTag(language, locale, privateUse);
    }

    @Override
    public LocaleTag deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        return parseTag(decoder.decodeString());
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public void encode(kotlinx.serialization.encoding.Encoder encoder, LocaleTag tag) {
        encoder.encodeString(encodeTag(tag));
    }

    @Override
    public void serialize(kotlinx.serialization.encoding.Encoder encoder, Object obj) {
        // Any value that is not a LocaleTag fails the cast with ClassCastException.
        encode(encoder, (LocaleTag) obj);
    }
}
