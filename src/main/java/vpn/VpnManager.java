package vpn;

import app.server.ServerManager;
import com.free.allconnect.bean.ServerBean;

/**
 * The VPN side of the server lists: premium (VIP) mode, the current regular and premium servers
 * and whether the VPN is connected, as ServerManager keeps them.
 */
public final class VpnManager {

    private static final VpnManager INSTANCE = new VpnManager();

    private VpnManager() {
    }

    public static VpnManager getInstance() {
        return INSTANCE;
    }

    public boolean isPremiumMode() {
        return ServerManager.getInstance().isVipMode();
    }

    public ServerBean getServer() {
        return ServerManager.getInstance().getCurrentServer();
    }

    public ServerBean getPremiumServer() {
        return ServerManager.getInstance().getVipCurrentServer();
    }

    public boolean isConnected() {
        return ServerManager.getInstance().isConnected();
    }
}
