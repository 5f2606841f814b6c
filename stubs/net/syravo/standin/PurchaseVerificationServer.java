// Stand-in for the purchase verification server that PurchaseQueryManager asks about purchase
// tokens; the real one cannot be reached here. It runs on this machine (127.0.0.1, a free port)
// and refuses every request with HTTP 403, so no purchase is ever verified through it. The system
// property "purchase.verification.url" may point the app at another server instead.
package net.syravo.standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class PurchaseVerificationServer {

    public static final String BASE_URL_PROPERTY = "purchase.verification.url";

    private static ServerSocket serverSocket;

    private PurchaseVerificationServer() {
    }

    /**
     * The setting the verification client's base URL comes from: the system property when set,
     * else this refusing server, started once.
     */
    public static synchronized String baseUrl() {
        String configured = System.getProperty(BASE_URL_PROPERTY);
        if (configured != null && !configured.isEmpty()) {
            return configured;
        }
        if (serverSocket == null) {
            try {
                serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            } catch (IOException e) {
                throw new IllegalStateException("Purchase verification stand-in could not start", e);
            }
            Thread acceptor = new Thread(PurchaseVerificationServer::acceptAll, "purchase-verification-stand-in");
            acceptor.setDaemon(true);
            acceptor.start();
        }
        return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/v1/";
    }

    private static void acceptAll() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept()) {
                refuse(socket);
            } catch (IOException e) {
                // A broken connection only ends that request.
            }
        }
    }

    private static void refuse(Socket socket) throws IOException {
        InputStream in = socket.getInputStream();
        // Read the request head up to the blank line; the request itself is not looked at.
        int matched = 0;
        int b;
        while (matched < 4 && (b = in.read()) != -1) {
            matched = (b == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (b == '\r' ? 1 : 0);
        }
        byte[] body = "Purchase verification refused.".getBytes(StandardCharsets.UTF_8);
        String head = "HTTP/1.1 403 Forbidden\r\nContent-Type: text/plain\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n";
        OutputStream out = socket.getOutputStream();
        out.write(head.getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
    }
}
