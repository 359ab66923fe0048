/*
 * Stands in for the app's update server (not reachable here): a local HTTPS server that serves the
 * version list UpdateChecker reads ("version;date;url" a line) and each release's page, which
 * ReleaseInfo fetches as the release notes. Its key and self-signed certificate are made at start
 * with the JDK's keytool; clientSocketFactory() trusts that certificate.
 */
package updateserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public final class UpdateServer implements Closeable {
    private static final String HOST = "localhost";

    private final Map<String, String[]> releases = new LinkedHashMap<>();
    private final HttpsServer server;
    private final SSLContext clientContext;

    public UpdateServer() throws Exception {
        char[] password = UUID.randomUUID().toString().toCharArray();
        KeyStore keyStore = generateKeyStore(password);

        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(keys.getKeyManagers(), null, new SecureRandom());

        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keyStore);
        clientContext = SSLContext.getInstance("TLS");
        clientContext.init(null, trust.getTrustManagers(), new SecureRandom());

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(serverContext));
        server.createContext("/versions", this::serveList);
        server.createContext("/releases/", this::serveRelease);
        server.start();
    }

    // a key pair with a certificate for "localhost", made by the running JDK's keytool
    private static KeyStore generateKeyStore(char[] password) throws Exception {
        File dir = Files.createTempDirectory("update-server").toFile();
        File file = new File(dir, "server.p12");
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "server",
                "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=" + HOST,
                "-ext", "SAN=dns:" + HOST, "-storetype", "PKCS12", "-keystore", file.getPath(),
                "-storepass", new String(password), "-keypass", new String(password))
                .redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed: " + output);
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            keyStore.load(in, password);
        }
        file.delete();
        dir.delete();
        return keyStore;
    }

    /** Lists a release; its page at releaseUrl(version) holds the notes. */
    public synchronized void addRelease(String version, String date, String notes) {
        releases.put(version, new String[]{date, notes});
    }

    public String listUrl() {
        return baseUrl() + "/versions";
    }

    public String releaseUrl(String version) {
        return baseUrl() + "/releases/" + version;
    }

    private String baseUrl() {
        return "https://" + HOST + ":" + server.getAddress().getPort();
    }

    /** A socket factory for clients that trusts this server's certificate. */
    public SSLSocketFactory clientSocketFactory() {
        return clientContext.getSocketFactory();
    }

    private synchronized void serveList(HttpExchange exchange) throws IOException {
        StringBuilder list = new StringBuilder();
        for (Map.Entry<String, String[]> release : releases.entrySet()) {
            list.append(release.getKey()).append(';').append(release.getValue()[0]).append(';')
                    .append(releaseUrl(release.getKey())).append('\n');
        }
        respond(exchange, 200, list.toString());
    }

    private synchronized void serveRelease(HttpExchange exchange) throws IOException {
        String version = exchange.getRequestURI().getPath().substring("/releases/".length());
        String[] release = releases.get(version);
        if (release == null) {
            respond(exchange, 404, "no release " + version);
        } else {
            respond(exchange, 200, release[1]);
        }
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
