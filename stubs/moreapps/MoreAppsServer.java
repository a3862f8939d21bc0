// Stand-in for the more-apps server at moreapps.example: HTTPS on 127.0.0.1:443 with a self-signed
// certificate for that name (server.p12; the JVM trusts trust.p12 and -Djdk.net.hosts.file points
// the name here). GET /hsmoreapp?os=OS&id=ID lists the catalogue's apps of that os but the asking
// one, and /logos/NAME serves the logos that the list names.
package moreapps;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class MoreAppsServer {
    private static final Path DIR = Paths.get("stubs", "moreapps");
    private static final String ORIGIN = "https://moreapps.example";
    private final HttpsServer server;
    /** A fixed body for the list instead of the catalogue's, when set. */
    private volatile String answer;
    /** The list's status, 200 unless a test sets another. */
    private volatile int status = 200;

    private MoreAppsServer() throws Exception {
        char[] password = "moreapps".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(DIR.resolve("server.p12").toFile())) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance("SunX509");
        factory.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/hsmoreapp", this::list);
        server.createContext("/logos/", this::logo);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    public static MoreAppsServer start() throws Exception {
        MoreAppsServer moreApps = new MoreAppsServer();
        moreApps.server.start();
        return moreApps;
    }

    public void stop() {
        server.stop(0);
    }

    public void answerWith(String body) {
        answer = body;
    }

    public void failWith(int status) {
        this.status = status;
    }

    private void list(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        JsonValue apps = new JsonValue(JsonValue.ValueType.array);
        JsonValue catalogue = new JsonReader().parse(Files.readString(DIR.resolve("catalogue.json")));
        for (JsonValue app : catalogue.get("apps")) {
            if (!app.getString("os").equals(query.get("os")) || app.getString("id").equals(query.get("id"))) continue;
            JsonValue entry = new JsonValue(JsonValue.ValueType.object);
            entry.addChild("name", new JsonValue(app.getString("name")));
            entry.addChild("description", new JsonValue(app.getString("description")));
            entry.addChild("linkdown", new JsonValue(app.getString("id")));
            entry.addChild("logolink", new JsonValue(ORIGIN + "/logos/" + app.getString("logo")));
            apps.addChild(entry);
        }
        JsonValue body = new JsonValue(JsonValue.ValueType.object);
        body.addChild("apps", apps);
        String text = answer != null ? answer : body.toJson(JsonWriter.OutputType.json);
        send(exchange, status, "application/json", text.getBytes(StandardCharsets.UTF_8));
    }

    private void logo(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/logos/".length());
        Path file = DIR.resolve("logos").resolve(name).normalize();
        if (!file.startsWith(DIR.resolve("logos")) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "image/png", Files.readAllBytes(file));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // no kept-alive connections, so a stopped server refuses the next request at once
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
