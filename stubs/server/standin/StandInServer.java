// Stand-in for the app's servers (the tenant and interests API, yr.no, the trail API): one local
// server that plays every host the app names. It listens as an HTTP proxy on 127.0.0.1, answers
// CONNECT by piping the bytes to a local HTTPS server (keystore standin.p12 beside this file, which
// covers every host), routes by path, answers from the JSON under data/ filtered by the request,
// serves files/, and keeps every request so a test can read what the app sent.
// Run alone: java -cp <gson jar> stubs/server/standin/StandInServer.java
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {

    /** One request the app sent: method, host, path, decoded query and body. */
    public static class Kept {
        public final String method, host, path, body;
        public final Map<String, String> query;

        Kept(String method, String host, String path, Map<String, String> query, String body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        public JsonObject json() {
            return JsonParser.parseString(body).getAsJsonObject();
        }
    }

    private static StandInServer running;

    private final Path home;
    private final Map<String, JsonElement> data = new HashMap<>();
    private final List<Kept> kept = Collections.synchronizedList(new ArrayList<>());
    private final int proxyPort;
    private final int httpsPort;
    private final int httpPort;

    /** Starts the server once per JVM and points the JVM's proxy settings at it. */
    public static synchronized StandInServer start() throws Exception {
        if (running == null) {
            running = new StandInServer(Paths.get(System.getProperty("standin.home", "stubs/server")));
        }
        running.reset();
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(running.proxyPort));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(running.proxyPort));
        System.setProperty("http.nonProxyHosts", "");
        return running;
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = start();
        System.out.println("stand-in proxy on 127.0.0.1:" + server.proxyPort);
        Thread.currentThread().join();
    }

    private StandInServer(Path home) throws Exception {
        this.home = home;
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(home.resolve("standin.p12").toFile())) {
            keyStore.load(in, "standin".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "standin".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", this::handle);
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();
        httpsPort = https.getAddress().getPort();
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        httpPort = http.getAddress().getPort();
        ServerSocket proxy = new ServerSocket(0, 50, loopback);
        proxyPort = proxy.getLocalPort();
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket client = proxy.accept();
                    new Thread(() -> tunnel(client)).start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "stand-in proxy");
        accept.setDaemon(true);
        accept.start();
    }

    /** Forgets changed data (the files load again on first use) and the kept requests. */
    public synchronized void reset() {
        data.clear();
        kept.clear();
    }

    /** The data file data/NAME.json as loaded for this run; a test may change it. */
    public synchronized JsonElement data(String name) {
        return data.computeIfAbsent(name, n -> {
            try {
                return JsonParser.parseString(new String(Files.readAllBytes(home.resolve("data").resolve(n + ".json")),
                        StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public JsonArray array(String name) {
        return data(name).getAsJsonArray();
    }

    /** The kept requests whose path contains pathPart, oldest first. */
    public List<Kept> requests(String pathPart) {
        List<Kept> found = new ArrayList<>();
        synchronized (kept) {
            for (Kept k : kept) {
                if (k.path.contains(pathPart)) {
                    found.add(k);
                }
            }
        }
        return found;
    }

    private void tunnel(Socket client) {
        try {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b;
            // Reads one byte at a time and stops at the blank line that ends the header, so no
            // byte after it, such as the start of a TLS handshake, is taken from the stream before
            // piping.
            while ((b = in.read()) != -1) {
                head.write(b);
                byte[] h = head.toByteArray();
                int n = h.length;
                if (n >= 4 && h[n - 4] == '\r' && h[n - 3] == '\n' && h[n - 2] == '\r' && h[n - 1] == '\n') {
                    break;
                }
            }
            String header = head.toString("ISO-8859-1");
            Socket server;
            if (header.startsWith("CONNECT ")) {
                // CONNECT goes to the local HTTPS server whatever host it names, so each HTTPS
                // host is answered by the same routes with the keystore's certificate.
                server = new Socket(InetAddress.getLoopbackAddress(), httpsPort);
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            } else {
                server = new Socket(InetAddress.getLoopbackAddress(), httpPort);
                // A plain request goes to the local HTTP server whatever its Host; the header
                // already read is replayed first, and any body follows through the pipe.
                server.getOutputStream().write(head.toByteArray());
            }
            // Each direction is its own pipe; when a source ends, that pipe closes the socket it
            // writes to.
            Thread up = new Thread(() -> pipe(in, server));
            up.start();
            pipe(server.getInputStream(), client);
        } catch (IOException e) {
            closeQuietly(client);
        }
    }

    private static void pipe(InputStream from, Socket to) {
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = from.read(buffer)) != -1) {
                to.getOutputStream().write(buffer, 0, n);
                to.getOutputStream().flush();
            }
        } catch (IOException ignored) {
            // the other side closed
        }
        closeQuietly(to);
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String host = exchange.getRequestHeaders().getFirst("Host");
        // Kept before routing, so file requests and ones that end in 404 or 500 are kept too.
        kept.add(new Kept(exchange.getRequestMethod(), host, path, query, body));
        try {
            if (path.startsWith("/files/")) {
                Path file = home.resolve("files").resolve(path.substring("/files/".length())).normalize();
                // A path whose '..' segments leave files/ after normalizing, or that names no
                // regular file, gives 404.
                if (file.startsWith(home.resolve("files")) && Files.isRegularFile(file)) {
                    send(exchange, 200, Files.probeContentType(file), Files.readAllBytes(file));
                } else {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            // The Host header is not used for routing: a path answers the same on every host.
            JsonElement reply = route(path, query, body.isEmpty() ? null : JsonParser.parseString(body));
            if (reply == null) {
                send(exchange, 404, "application/json", "{\"status\":false,\"message_code\":\"not_found\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            // A body or record without the fields a route reads throws here and gives 500 with the
            // exception's text.
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                    query.put(key, value);
                }
            }
        }
        return query;
    }

    // ----- routes -----

    private JsonElement route(String path, Map<String, String> query, JsonElement body) {
        String tenant = query.get("tenant_id");
        if (path.equals("/api/tenants/get_tenant")) {
            String pkg = body.getAsJsonObject().getAsJsonObject("tenant").get("tenant_package_android").getAsString();
            JsonObject found = first(array("tenants"), "tenant_package_android", pkg);
            return found == null ? status(false, "tenant_not_found") : wrap("response", found);
        }
        if (path.equals("/api/interests/get_labels")) {
            return wrap("response", array("labels"));
        }
        if (path.equals("/api/interests/get_languages")) {
            JsonObject reply = wrap("response", wrap("languages", array("languages")));
            reply.addProperty("code", 200);
            return reply;
        }
        if (path.equals("/api/interests/home_page_images")) {
            return wrap("response", filter(array("home_page_images"), "tenant_id", tenant));
        }
        if (path.equals("/api/interests/get_info_ads")) {
            // A query parameter that is absent gives null, so that filter keeps every record.
            JsonArray ads = filter(filter(array("ads"), "tenant_id", tenant), "device_id", query.get("device_id"));
            if (ads.size() == 0) {
                return status(false, "ads_not_found");
            }
            JsonObject reply = wrap("response", ads);
            reply.addProperty("status", "true");
            return reply;
        }
        if (path.endsWith("/getApiLog") || path.endsWith("/send_app_alert") || path.endsWith("/get_commercial_log")) {
            JsonObject reply = new JsonObject();
            reply.addProperty("status", "true");
            return reply;
        }
        if (path.equals("/api/v0/locations/1-32611/forecast")) {
            return forecast();
        }
        if (path.startsWith("/api/interests/get_large_screen_location/")) {
            JsonObject screen = first(array("screens"), "device_id", path.substring(path.lastIndexOf('/') + 1));
            JsonObject location = new JsonObject();
            location.addProperty("lattitude", screen == null ? "" : screen.get("lattitude").getAsString());
            location.addProperty("longitude", screen == null ? "" : screen.get("longitude").getAsString());
            return wrap("response", location);
        }
        if (path.equals("/api/smart_city/get_minibank_list")) {
            return list("atms", tenant);
        }
        if (path.equals("/api/smart_city_search/search_keyword_for_minibank")) {
            return search("atms", body, "minibank", "Bank", "Adresse");
        }
        if (path.startsWith("/api/smart_city/get_minibank_details/")) {
            return detail("atms", "_id", path);
        }
        if (path.equals("/api/smart_city/get_category_details")) {
            return list("categories", tenant);
        }
        if (path.equals("/api/smart_city/get_toilet_list")) {
            return list("toilets", tenant);
        }
        if (path.equals("/api/smart_city_search/search_keyword_for_toilet")) {
            return search("toilets", body, "toilet", "Plassering", "Adresse");
        }
        if (path.startsWith("/api/smart_city/get_toilet_details/")) {
            return detail("toilets", "_id", path);
        }
        if (path.equals("/api/smart_city/get_water_list")) {
            return list("waters", tenant);
        }
        if (path.startsWith("/api/smart_city/get_water_details/")) {
            return detail("waters", "_id", path);
        }
        if (path.equals("/api/offers/get_offer_list")) {
            JsonObject reply = wrap("response", filter(array("offers"), "tenant_id", tenant));
            reply.addProperty("code", 200);
            return reply;
        }
        if (path.startsWith("/api/offers/get_offer_details/")) {
            JsonObject offer = first(array("offers"), "offer_id", path.substring(path.lastIndexOf('/') + 1));
            JsonObject reply = offer == null ? new JsonObject() : wrap("response", offer);
            reply.addProperty("code", offer == null ? 404 : 200);
            reply.addProperty("message_code", offer == null ? "offer_not_found" : "offer_found");
            return reply;
        }
        if (path.equals("/api/shops/get_shop_list")) {
            return list("shops", tenant);
        }
        if (path.equals("/api/shops/get_category_list")) {
            return list("master_categories", tenant);
        }
        if (path.equals("/api/shops/get_places_by_category")) {
            JsonArray places = new JsonArray();
            for (JsonElement place : filter(array("shops"), "tenant_id", tenant)) {
                if (place.getAsJsonObject().getAsJsonArray("master_categories").contains(new JsonPrimitive(query.get("category_id")))) {
                    places.add(place);
                }
            }
            JsonObject reply = wrap("response", places);
            reply.addProperty("status", true);
            return reply;
        }
        if (path.startsWith("/api/shops/get_place_by_shop_id/")) {
            JsonObject reply = detail("shops", "shop_id", path);
            if (reply.has("response")) {
                JsonObject place = reply.getAsJsonObject("response").deepCopy();
                // today's row of the week's hours, as "<b>Day</b>hours"
                String today = place.getAsJsonArray("shop_timings").get(ZonedDateTime.now().getDayOfWeek().getValue() - 1).getAsString();
                String[] cells = today.replace("<tr>", "").replace("</tr>", "").replace("</td>", "").split("<td>");
                place.addProperty("shop_current_timings", "<b>" + cells[1] + "</b>" + cells[2]);
                reply.add("response", place);
            }
            return reply;
        }
        if (path.equals("/api/events/get_event_list")) {
            return list("events", tenant);
        }
        if (path.startsWith("/api/events/get_event_details/")) {
            return detail("events", "event_id", path);
        }
        if (path.equals("/api/v1/categories")) {
            JsonObject reply = wrap("master_regions", filter(array("regions"), "tenant_id", tenant));
            reply.addProperty("status", "true");
            return reply;
        }
        if (path.equals("/api/v1/trails/get_trails_by_category")) {
            JsonArray trails = filter(filter(array("trails"), "tenant_id", tenant), "region_id",
                    body.getAsJsonObject().get("region_id").getAsString());
            if (trails.size() == 0) {
                return status(false, "trail_not_found");
            }
            JsonObject reply = wrap("response", trails);
            reply.addProperty("status", true);
            reply.addProperty("message_code", "trail_found");
            return reply;
        }
        if (path.startsWith("/api/v1/trails/")) {
            return detail("trails", "trail_id", path);
        }
        if (path.equals("/api/interests/send_to_mobile")) {
            return status(true, "send_to_mobile_success");
        }
        return null;
    }

    /**
     * The forecast from the current 6-hour block (aligned at 00/06/12/18 in this machine's time
     * zone) for five days; block k takes the values of entry k of data/forecast.json, round robin.
     */
    private JsonObject forecast() {
        ZonedDateTime now = ZonedDateTime.now();
        // At 14:37 the hour 14 gives 14 / 6 * 6 = 12, so the first block starts at 12:00 today.
        ZonedDateTime start = now.truncatedTo(ChronoUnit.DAYS).withHour(now.getHour() / 6 * 6);
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");
        JsonArray values = array("forecast");
        JsonArray intervals = new JsonArray();
        // Twenty blocks of 6 hours cover five days; with three entries, blocks 0, 3, 6 and so on
        // share entry 0.
        for (int k = 0; k < 20; k++) {
            JsonObject interval = values.get(k % values.size()).getAsJsonObject().deepCopy();
            interval.addProperty("start", start.plusHours(6L * k).format(format));
            interval.addProperty("end", start.plusHours(6L * (k + 1)).format(format));
            intervals.add(interval);
        }
        JsonObject reply = wrap("longIntervals", intervals);
        reply.addProperty("update", now.format(format));
        return reply;
    }

    // ----- helpers over the data -----

    /** {"status":true,"response":[the tenant's records]} */
    private JsonObject list(String name, String tenant) {
        JsonObject reply = wrap("response", filter(array(name), "tenant_id", tenant));
        reply.addProperty("status", true);
        return reply;
    }

    /**
     * The posted tenant's records whose fields hold the posted keyword (body: {"tenant_id",
     * group: {"keyword"}}), ignoring case; none gives status false.
     */
    private JsonObject search(String name, JsonElement body, String group, String... fields) {
        String keyword = body.getAsJsonObject().getAsJsonObject(group).get("keyword").getAsString().trim().toLowerCase();
        JsonArray found = new JsonArray();
        for (JsonElement record : filter(array(name), "tenant_id", body.getAsJsonObject().get("tenant_id").getAsString())) {
            for (String field : fields) {
                if (record.getAsJsonObject().get(field).getAsString().toLowerCase().contains(keyword)) {
                    found.add(record);
                    // The break adds a record once even when several of its fields hold the
                    // keyword.
                    break;
                }
            }
        }
        if (found.size() == 0) {
            return status(false, "record_not_found");
        }
        JsonObject reply = wrap("response", found);
        reply.addProperty("status", true);
        return reply;
    }

    /** {"status":true,"response":record} for the id that ends the path; another id gives status false. */
    private JsonObject detail(String name, String idKey, String path) {
        JsonObject found = first(array(name), idKey, path.substring(path.lastIndexOf('/') + 1));
        if (found == null) {
            return status(false, "record_not_found");
        }
        JsonObject reply = wrap("response", found);
        reply.addProperty("status", true);
        return reply;
    }

    static JsonObject wrap(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    static JsonObject status(boolean status, String messageCode) {
        JsonObject object = new JsonObject();
        object.addProperty("status", status);
        object.addProperty("message_code", messageCode);
        return object;
    }

    /** The records whose key equals value, compared as text; all of them when value is null. */
    static JsonArray filter(JsonArray records, String key, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement record : records) {
            JsonElement field = record.getAsJsonObject().get(key);
            // Values compare as text, so a numeric 5 matches "5"; a record without the key is left
            // out unless value is null.
            if (value == null || (field != null && field.getAsString().equals(value))) {
                found.add(record);
            }
        }
        return found;
    }

    static JsonObject first(JsonArray records, String key, String value) {
        JsonArray found = filter(records, key, value);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }
}
