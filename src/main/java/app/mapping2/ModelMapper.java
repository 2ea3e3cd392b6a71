/*
 * Converts an IpData into an IpInfo that carries only its IP and country code.
 */
package app.mapping2;

import app.singleton2.IpInfo;
import ipdata.IpData;

public abstract class ModelMapper {
    public static final IpInfo map(IpData ipData) {
        return new IpInfo(ipData.getIp(), ipData.getCountryCode());
    }
}
