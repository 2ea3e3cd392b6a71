// Stand-in for the native JaltaZo engine (JNI library): no native proxy; start keeps the config file path and listener it is given, stop drops them.
package com.quarato.feature.vpn.jaltazo;

import com.quarato.feature.vpn.jaltazo.data.callback.JNIListener;

import java.io.File;
import java.io.FileNotFoundException;

public final class JNIHelper {

    private static volatile String config;
    private static volatile JNIListener listener;

    private JNIHelper() {
    }

    /** The config file path of the running start; null when stopped. */
    public static String getConfig() {
        return config;
    }

    public static void start(String configPath, JNIListener jniListener) throws FileNotFoundException {
        if (!new File(configPath).isFile()) {
            throw new FileNotFoundException(configPath);
        }
        config = configPath;
        listener = jniListener;
    }

    public static void stop() {
        config = null;
        listener = null;
    }
}
