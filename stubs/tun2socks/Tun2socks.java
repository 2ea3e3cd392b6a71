// Stand-in for tun2socks (gomobile library): no packet forwarding; start checks and keeps its options (-1 when the TUN fd or the host:port SOCKS5 server is unusable), stop drops them.
package tun2socks;

public abstract class Tun2socks {

    private static volatile Tun2socksStartOptions running;
    private static volatile String loglevel = "info";

    /** The options of the running start; null when stopped. */
    public static Tun2socksStartOptions getRunning() {
        return running;
    }

    public static long start(Tun2socksStartOptions options) {
        String server = options.getSocks5Server();
        int colon = server == null ? -1 : server.lastIndexOf(':');
        int port;
        try {
            port = colon > 0 ? Integer.parseInt(server.substring(colon + 1)) : -1;
        } catch (NumberFormatException e) {
            port = -1;
        }
        if (options.getTunFd() < 0 || port < 1 || port > 65535 || options.getMtu() <= 0) {
            return -1;
        }
        running = options;
        return 0;
    }

    public static void stop() {
        running = null;
    }

    public static void setLoglevel(String level) {
        loglevel = level;
    }
}
