// Stand-in for the CDN the player SDK's core updater fetches its manifest and core files from
// (the code's https://cdn.example): an HTTP server on 127.0.0.1 serving the files of a folder
// (stubs/server/corecdn/files by default). A manifest's relative lines go out as this server's own
// URLs. Point the SDK at it with the system property voa.player.cdn=http://127.0.0.1:PORT.
package corecdn;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class CoreCdn {
    private final HttpServer http;
    private final File root;
    /** Manifests served so far. */
    public final AtomicInteger manifestRequests = new AtomicInteger();

    public CoreCdn(File root, int port) throws IOException {
        this.root = root;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static CoreCdn start(int port) throws IOException {
        return new CoreCdn(new File("stubs/server/corecdn/files"), port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(root, path).getCanonicalFile();
        if (!file.toPath().startsWith(root.getCanonicalFile().toPath()) || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        if (file.getName().equals("manifest")) {
            manifestRequests.incrementAndGet();
            String base = url() + path.substring(0, path.lastIndexOf('/') + 1);
            List<String> lines = new ArrayList<>();
            for (String line : new String(body, StandardCharsets.UTF_8).split("\n")) {
                boolean relative = !line.isEmpty() && !line.startsWith("#") && !line.contains("://");
                lines.add(relative ? base + line : line);
            }
            body = String.join("\n", lines).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        CoreCdn cdn = start(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        System.out.println("Core CDN stand-in on " + cdn.url());
    }
}
