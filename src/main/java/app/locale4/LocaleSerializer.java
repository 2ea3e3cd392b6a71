package app.locale4;

import av.h_2;

import iu.o_2;

import java.util.ArrayList;
import java.util.List;

import kv.c_2;

import locale.LocaleTag;

import mv.e_2;
import mv.f_2;
import mv.i_2;

/**
 * Writes a LocaleTag as one string, language-country-#script, and parses that same form back.
 */
public final class LocaleSerializer implements c_2 {
    private final f_2 descriptor = i_2.a("Locale", e_2.i_2.a);

    /**
     * The part at index 1 is the region only when it lacks the '#' mark. An absent or marked part
     * gives "", so "sr-#Latn" has no region.
     */
    private final String parseRegion(List list) {
        String localeRegion = (String) o_2.S(list, 1);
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

    /**
     * The script is index 1 if marked, otherwise index 2, with any mark removed. "sr-RS-#Latn"
     * gives "Latn"; "en-US" gives "".
     */
    private final String parsePrivateUse(List list) {
        String l = (String) o_2.S(list, 1);
        if (l != null) {
            if (!isPrivateUse(l)) {
                l = null;
            }
            if (l != null) {
                return stripHash(l);
            }
        }

        String key = (String) o_2.S(list, 2);
        String str = (key != null ? key : "");
        return stripHash(str);
    }

    // A leading '#' marks the script part of the tag.
    private final boolean isPrivateUse(String s) {
        return h_2.E(s, "#", false, 2, null);
    }

    /**
     * Empty country and script are left out. The mark keeps a lone script from reading as a
     * region: "sr-RS-#Latn", or "sr-#Latn" without a country.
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

        return o_2.Y(values, "-", null, null, 0, null, null, 62, null);
    }

    /**
     * Parts past index 2 are ignored, and the language is always the first part.
     */
    private final LocaleTag parseTag(String value) {
        List parts = h_2.u0(value, new String[]{"-"}, false, 0, 6, null);
        String language = (String) o_2.P(parts);
        String locale = parseRegion(parts);
        String privateUse = parsePrivateUse(parts);

        return new LocaleTag(language, locale, privateUse);
    }

    @Override
    public LocaleTag deserialize(nv.e_2 decoder) {
        return parseTag(decoder.p());
    }

    @Override
    public f_2 getDescriptor() {
        return descriptor;
    }

    public void encode(nv.f_2 encoder, LocaleTag tag) {
        encoder.F(encodeTag(tag));
    }

    @Override
    public void serialize(nv.f_2 encoder, Object obj) {
        encode(encoder, (LocaleTag) obj);
    }
}
