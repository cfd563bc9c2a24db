package app.cdn2;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Opens the plain TCP connection whose time the CDN probe measures.
 */
final class SocketConnector {
    private static final int TIMEOUT_MS = 5000;

    private SocketConnector() {
    }

    static Socket connect(String ip, int port) throws IOException {
        Socket socket = new Socket();
        socket.connect(new InetSocketAddress(ip, port), TIMEOUT_MS);
        return socket;
    }
}
