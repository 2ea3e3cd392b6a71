/*
 * Trims text by position only, cutting the prefix length from the front and the suffix length from
 * the back; it does not check that the text actually contains either affix.
 */
package selectors;

public final class AffixTransform implements StringDecoder {
    private final String prefix;
    private final String suffix;
    private final boolean stripPrefix;
    private final boolean stripSuffix;

    public AffixTransform(String prefix, String suffix, boolean stripPrefix, boolean stripSuffix) {
        this.prefix = prefix;
        this.suffix = suffix;
        this.stripPrefix = stripPrefix;
        this.stripSuffix = stripSuffix;
    }

    @Override
    public String transform(String text) {
        // A true stripPrefix keeps the text from index 0, while false skips prefix.length()
        // characters. For example, with prefix "ab", suffix "z" and both flags false, "abcz" gives
        // substring(2, 3), which is "c".
        int startIndex = this.stripPrefix ? 0 : this.prefix.length();
        // If the text is shorter than the affixes being cut, substring throws
        // StringIndexOutOfBoundsException.
        int endIndex = this.stripSuffix ? text.length() : text.length() - this.suffix.length();
        return text.substring(startIndex, endIndex);
    }

    public final String getPrefix() {
        return this.prefix;
    }

    public final String getSuffix() {
        return this.suffix;
    }
}
