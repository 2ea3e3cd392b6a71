// Stand-in for AndroidUtilCode 1.x ZipUtils (old package, not served), over utilcode 1.30.
package com.blankj.utilcode.utils;

import java.io.File;
import java.io.IOException;
import java.util.Collection;

public final class ZipUtils {

    private ZipUtils() {
    }

    /** Zips the files into zipFile; false if nothing could be written. */
    public static boolean zipFiles(Collection<File> files, File zipFile) throws IOException {
        return com.blankj.utilcode.util.ZipUtils.zipFiles(files, zipFile);
    }
}
