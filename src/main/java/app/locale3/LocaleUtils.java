/*
 * Maps each entry of a LocaleListCompat to a LocaleTag of language, country and script, keeping
 * order and size.
 */
package app.locale3;

import android.os.Build;

import androidx.core.os.LocaleListCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import locale.LocaleTag;

/**
 * Converts an AndroidX locale list to a list of {@link LocaleTag}.
 */
public abstract class LocaleUtils {

    /**
     * Shared placeholder for null entries, so the result holds no nulls and matches the input
     * size.
     */
    private static final LocaleTag emptyLocale = new LocaleTag("", "", "");

    // Locale.getScript() only exists from API 21 on.
    private static String scriptOf(Locale locale) {
        return Build.VERSION.SDK_INT >= 21 ? locale.getScript() : "";
    }

    private static LocaleTag toLocaleInfo(Locale locale) {
        return new LocaleTag(locale.getLanguage(), locale.getCountry(), LocaleUtils.scriptOf(locale));
    }

    public static List toLocaleInfoList(LocaleListCompat localeList) {
        int size;
        Locale locale;
        LocaleTag tag;
        // For input [en-US, null] the result is [tag for en-US, emptyLocale].
        ArrayList list = new ArrayList(size = localeList.size());
        for (int i = 0; i < size; ++i) {
            if ((locale = localeList.get(i)) == null || (tag = LocaleUtils.toLocaleInfo(locale)) == null) {
                tag = emptyLocale;
            }
            list.add(tag);
        }
        return list;
    }
}
