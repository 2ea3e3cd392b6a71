/*
 * Builds Server values either from a ServerBean, copying its fields, or from a Bundle of
 * connection keys. A null bean maps to Server.Companion.getEmpty().
 */
package app.server3;

import android.os.Bundle;

import app.server2.Server;

import com.free.allconnect.bean.ServerBean;

public abstract class ServerMapper {
    public static final Server fromServerBean(ServerBean bean) {
        if (bean == null) {
            return Server.Companion.getEmpty();
        }
        return new Server(bean.getLoad(), bean.getCountry(), bean.getCountryName(), bean.getAliaName(), bean.getHost(), bean.getPassword(), bean.getSeeds(), bean.getPingTime(), bean.isPremium());
    }

    public static final Server fromBundle(Bundle bundle) {
        // Missing keys default to the empty string. The alias is always empty, load and ping are
        // zero, and premium is false.
        return new Server(0, bundle.getString("bundle_country_code", ""), bundle.getString("bundle_country_name", ""), "", bundle.getString("bundle_host", ""), bundle.getString("bundle_pwd", ""), bundle.getString("bundle_seeds", ""), 0L, false);
    }
}
