package selectors;

import av.h_2;
import pv.i_2;
import tu.l_2;

public final class SourceMatcher implements l_2, StringDecoder {
    private final AffixTransform transform;
    private final boolean ignoreCase;
    private final l_2 source;

    public SourceMatcher(AffixTransform transform, boolean ignoreCase, l_2 source) {
        this.transform = transform;
        this.ignoreCase = ignoreCase;
        this.source = source;
    }

    /**
     * Convenience form that builds the AffixTransform from its four parts.
     */
    public SourceMatcher(String prefix, String suffix, boolean ignoreCase, boolean stripPrefix, boolean stripSuffix, l_2 source) {
        this(new AffixTransform(prefix, suffix, stripPrefix, stripSuffix), ignoreCase, source);
    }

    public Boolean matches(i_2 element) {
        String it = (String) this.source.invoke(element);
        // A null from source never matches. Otherwise both h_2 checks must pass, each one using
        // ignoreCase.
        return it != null && h_2.C(it, this.transform.getPrefix(), this.ignoreCase) && h_2.r(it, this.transform.getSuffix(), this.ignoreCase);
    }

    @Override
    public String transform(String text) {
        // The cut is delegated to the held AffixTransform, so ignoreCase has no effect on it.
        return this.transform.transform(text);
    }

    @Override
    public Object invoke(Object codecElement) {
        return this.matches((i_2) codecElement);
    }
}
