/*
 * Reads a whole packaged asset as a UTF-8 string, closes both the reader and the underlying stream
 * whatever happens, and rethrows any failure, such as a missing asset, unchanged and undeclared.
 */
package app.assets;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;

public abstract class AssetReaderKt {

    public static final String readAssetText(Context context, String name) {
        try {
            InputStream stream = context.getAssets().open(name);
            Throwable throwable = null;
            try {
                InputStreamReader inputStreamReader = new InputStreamReader(stream, Charsets.UTF_8);
                BufferedReader bufferedReader;
                // An InputStreamReader is never a BufferedReader, so this always wraps it in a new
                // buffered reader with an 8192-character buffer.
                if (((Reader) inputStreamReader) instanceof BufferedReader) {
                    bufferedReader = (BufferedReader) (Reader) inputStreamReader;
                } else {
                    bufferedReader = new BufferedReader(inputStreamReader, 8192);
                }

                Throwable readerError = null;
                String question;
                try {
                    // readText consumes the reader to its end, so the whole asset is held in
                    // memory as one string.
                    question = TextStreamsKt.readText(bufferedReader);
                } catch (Throwable t) {
                    readerError = t;
                    throw t;
                } finally {
                    // Closes the reader first; if reading failed, an error from closing is added
                    // as suppressed to the reading error instead of replacing it.
                    CloseableKt.closeFinally(bufferedReader, readerError);
                }
                return question;
            } catch (Throwable t) {
                throwable = t;
                throw t;
            } finally {
                // Closing the reader already closes the stream, so this second close matters when
                // a failure happens before the reader exists.
                CloseableKt.closeFinally(stream, throwable);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
