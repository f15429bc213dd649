// Stand-in for the maker's backend (config and upgrade), on the JDK's com.sun.net.httpserver. It holds
// the answers in a small JSON file (default stubs/server/maker-config.json) and serves:
//   GET  /api/v7/config/<package>?channel=..&campaign=..&versioncode=..  -> {"code":1,"data":{...}}:
//        the file's "config", with the "channels"[channel] values laid over it;
//   POST /api/v7/upgrade/<package> (form versioncode=..) -> {"code":1} plus the file's "upgrade"[package]
//        entry (packageName, action, dataUri, extraData, flags) when its versioncode is newer, a dataUri
//        of this server made absolute;
//   GET  /files/...  -> the offered package (a small zip).
// The app finds it through the system property cm.server.url (cm.lib.utils.UtilsNetwork).
package server.maker;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class MakerServer {
    public static final String KEY_SERVER_URL = "cm.server.url";
    private final File mConfigFile;
    private JsonObject mData;
    private HttpServer mServer;

    public MakerServer() {
        this(new File("stubs/server/maker-config.json"));
    }

    public MakerServer(File configFile) {
        mConfigFile = configFile;
    }

    /** Starts on a free port of 127.0.0.1, points the app at it (cm.server.url) and returns the port. */
    public int start() throws IOException {
        mData = JsonParser.parseString(new String(Files.readAllBytes(mConfigFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/api/v7/config/", this::handleConfig);
        mServer.createContext("/api/v7/upgrade/", this::handleUpgrade);
        mServer.createContext("/files/", this::handleFile);
        mServer.start();
        int port = mServer.getAddress().getPort();
        System.setProperty(KEY_SERVER_URL, "http://127.0.0.1:" + port);
        return port;
    }

    public void stop() {
        if (mServer != null) {
            mServer.stop(0);
            mServer = null;
        }
    }

    private void handleConfig(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        JsonObject config = mData.getAsJsonObject("config").deepCopy();
        JsonObject channels = mData.getAsJsonObject("channels");
        String channel = params.get("channel");
        if (channels != null && channel != null && channels.has(channel)) {
            channels.getAsJsonObject(channel).entrySet().forEach(e -> config.add(e.getKey(), e.getValue()));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.add("data", config);
        reply(exchange, answer);
    }

    private void handleUpgrade(HttpExchange exchange) throws IOException {
        String pkg = exchange.getRequestURI().getPath().substring("/api/v7/upgrade/".length());
        Map<String, String> params = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        params.putAll(parse(exchange.getRequestURI().getRawQuery()));
        JsonObject answer = new JsonObject();
        JsonObject upgrade = mData.has("upgrade") ? mData.getAsJsonObject("upgrade").getAsJsonObject(pkg) : null;
        long versionCode;
        try {
            versionCode = Long.parseLong(params.getOrDefault("versioncode", "0"));
        } catch (NumberFormatException e) {
            versionCode = 0;
        }
        if (upgrade != null && upgrade.get("versioncode").getAsLong() > versionCode) {
            upgrade.entrySet().forEach(e -> answer.add(e.getKey(), e.getValue()));
            String uri = upgrade.get("dataUri").getAsString();
            if (uri.startsWith("/")) {
                answer.addProperty("dataUri", "http://127.0.0.1:" + mServer.getAddress().getPort() + uri);
            }
        }
        answer.addProperty("code", 1);
        reply(exchange, answer);
    }

    /** The offered package: a small zip holding the upgrade entry of the config as its one file. */
    private void handleFile(HttpExchange exchange) throws IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("upgrade.json"));
            zip.write(mData.get("upgrade").toString().getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, bytes.size());
        try (java.io.OutputStream out = exchange.getResponseBody()) {
            bytes.writeTo(out);
        }
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> map = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static void reply(HttpExchange exchange, JsonObject answer) throws IOException {
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
