/*
 * An abstract application base that registers the Bouncy Castle security provider once, when the
 * class initializes.
 */
package com.free.vpn.app;

import java.security.Security;

import app.base3.BaseApplication;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

public abstract class VpnApplication extends BaseApplication {

    static {
        Security.addProvider(new BouncyCastleProvider());
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
