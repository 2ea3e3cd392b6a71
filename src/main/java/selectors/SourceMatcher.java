/*
 * Predicate over JSON elements. The source function extracts a string, which matches when it
 * starts with the transform's prefix and ends with its suffix under the chosen case rule. Matching
 * text can then be trimmed through the same AffixTransform, and invoke adapts matches to
 * Function1.
 */
package selectors;

import kotlin.text.StringsKt;
import kotlinx.serialization.json.JsonElement;
import kotlin.jvm.functions.Function1;

public final class SourceMatcher implements Function1, StringDecoder {
    private final AffixTransform transform;
    private final boolean ignoreCase;
    private final Function1 source;

    public SourceMatcher(AffixTransform transform, boolean ignoreCase, Function1 source) {
        this.transform = transform;
        this.ignoreCase = ignoreCase;
        this.source = source;
    }

    /**
     * Builds the AffixTransform from the raw affixes and flags.
     */
    public SourceMatcher(String prefix, String suffix, boolean ignoreCase, boolean stripPrefix, boolean stripSuffix, Function1 source) {
        this(new AffixTransform(prefix, suffix, stripPrefix, stripSuffix), ignoreCase, source);
    }

    public Boolean matches(JsonElement element) {
        String it = (String) this.source.invoke(element);
        // A null from source never matches. Otherwise both the startsWith and endsWith checks
        // must pass, each one using ignoreCase.
        return it != null && StringsKt.startsWith(it, this.transform.getPrefix(), this.ignoreCase) && StringsKt.endsWith(it, this.transform.getSuffix(), this.ignoreCase);
    }

    @Override
    public String transform(String text) {
        // Overlapping affixes can match yet fail to trim: "abc" with prefix "ab" and suffix "bc"
        // matches, but with both flags false it gives substring(2, 1), which throws.
        return this.transform.transform(text);
    }

    @Override
    public Object invoke(Object codecElement) {
        return this.matches((JsonElement) codecElement);
    }
}
