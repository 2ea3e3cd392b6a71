// Stand-in for freeport (gomobile library): asks the system for a free local TCP port.
package freeport;

import java.net.ServerSocket;

public abstract class Freeport {

    private Freeport() {
    }

    /** A local TCP port that was free when asked (the system picks it). */
    public static long getFreePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            socket.setReuseAddress(true);
            return socket.getLocalPort();
        }
    }
}
