/*
 * Splits text into consecutive chunks and wraps each one in a prefix and suffix chosen by chunk
 * index, so that each wrapped chunk fits within maxChunkLength. Empty text returns an empty list
 * without calling either provider.
 */
package text.chunk;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public abstract class TextChunksKt {
    public static final List chunkWithAffixes(CharSequence text, int maxChunkLength, Function1 prefixProvider, Function1 suffixProvider) {
        List result = new ArrayList();
        int start = 0;
        int index = 0;
        while (start < text.length()) {
            CharSequence affixPrefix = (CharSequence) prefixProvider.invoke(index);
            CharSequence affixSuffix = (CharSequence) suffixProvider.invoke(index);
            // The room for text is maxChunkLength minus both affix lengths. For example, max 10
            // with affixes "[" and "]" leaves 8 characters per chunk. The room must be positive:
            // zero never advances start, and a negative value makes subSequence throw.
            int end = Math.min(maxChunkLength - affixPrefix.length() - affixSuffix.length(), text.length() - start);
            CharSequence chunk = text.subSequence(start, start + end);
            result.add("" + affixPrefix + chunk + affixSuffix);
            start += end;
            index++;
        }
        return result;
    }
}
