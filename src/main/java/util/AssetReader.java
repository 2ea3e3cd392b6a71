package util;

import app.assets.AssetReaderKt;
import app.util.AppContextHolder;

/**
 * Reads an asset of the app as text.
 */
public final class AssetReader {
    private AssetReader() {
    }

    public static String read(String name) {
        return AssetReaderKt.readAssetText(AppContextHolder.getContext(), name);
    }
}
