/**
 * Stand-in for the payment backend of the SDK (the real server can't be had here): an HTTP server on
 * 127.0.0.1 that answers the main API under /api/, the merchant settings API under /mr/, the issuer's
 * 3-D Secure pages under /acs/ and merchant logos under /logos/, from a {@link Ledger} seeded afresh
 * from seed.json on every start.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class StandInBackend {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String ID = "(\\d{1,18})";

    /** One endpoint: method, path pattern, and what it does with the exchange. */
    private record Route(String method, Pattern path, Action action) {}

    @FunctionalInterface
    private interface Action {
        void run(HttpExchange ex, Matcher path, String host) throws IOException;
    }

    /** A JSON endpoint: path groups, query, parsed body (null for GET) and Host header in, a reply out. */
    @FunctionalInterface
    private interface Api {
        Ledger.Reply call(Matcher path, Map<String, String> query, JsonObject body, String host);
    }

    /** An HTML endpoint of the issuer's pages: transaction id and form fields in, a page out. */
    @FunctionalInterface
    private interface Page {
        String call(long id, Map<String, String> form);
    }

    private final Ledger ledger = new Ledger();
    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(8);
    private final List<Route> routes = List.of(
            json("GET", "/api/public-key", (p, q, b, h) -> ledger.publicKey()),
            json("GET", "/api/transactions/" + ID, (p, q, b, h) -> ledger.transaction(id(p, 1), q.get("hash"))),
            json("GET", "/api/transactions/" + ID + "/receipt", (p, q, b, h) -> ledger.receipt(id(p, 1), q.get("hash"))),
            json("GET", "/mr/projects/" + ID + "/merchants/" + ID + "/colors", (p, q, b, h) -> ledger.merchant(id(p, 1), id(p, 2), true)),
            json("GET", "/mr/projects/" + ID + "/merchants/" + ID + "/pay-form", (p, q, b, h) -> ledger.merchant(id(p, 1), id(p, 2), false)),
            json("POST", "/api/transactions/pay-in", (p, q, b, h) -> ledger.payIn(b, h)),
            json("POST", "/api/transactions/payout", (p, q, b, h) -> ledger.payout(b)),
            json("POST", "/api/transactions/card-link", (p, q, b, h) -> ledger.cardLink(b, h)),
            json("POST", "/api/transactions/pay-in/saved-card", (p, q, b, h) -> ledger.payInSavedCard(b, h)),
            json("POST", "/api/transactions/payout/saved-card", (p, q, b, h) -> ledger.payoutSavedCard(b)),
            json("POST", "/api/transactions/google-pay", (p, q, b, h) -> ledger.googlePay(b)),
            json("POST", "/api/transactions/resume", (p, q, b, h) -> ledger.resume(b)),
            json("POST", "/api/cards/delete", (p, q, b, h) -> ledger.deleteCard(b)),
            html("/acs/" + ID, ledger::acs),
            html("/acs/" + ID + "/method", ledger::method),
            html("/api/transactions/" + ID + "/3ds/term", ledger::term),
            new Route("GET", Pattern.compile("/logos/([A-Za-z0-9._-]+)\\.png"), (ex, p, h) -> logo(ex, p.group(1))));

    private StandInBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    /** Starts a server with its own freshly seeded state; port 0 picks a free port. */
    public static StandInBackend start(int port) {
        System.setProperty("java.awt.headless", "true");
        try {
            return new StandInBackend(port);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot start the stand-in backend on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        StandInBackend backend = start(args.length > 0 ? Integer.parseInt(args[0].trim()) : 8080);
        System.out.println("Stand-in payment backend listening on " + backend.baseUrl());
        Thread.currentThread().join(); // serve until killed
    }

    // ---- HTTP plumbing -----------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), host = ex.getRequestHeaders().getFirst("Host");
            if (host == null || host.isBlank()) host = "127.0.0.1:" + port();
            for (Route r : routes) {
                Matcher m = r.path().matcher(path);
                if (r.method().equals(ex.getRequestMethod()) && m.matches()) {
                    r.action().run(ex, m, host);
                    return;
                }
            }
            send(ex, 404, "application/json; charset=utf-8", envelope(false, "Not found: " + path, null, 404));
        } catch (RuntimeException e) {
            send(ex, 500, "application/json; charset=utf-8", envelope(false, "Internal error: " + e, null, 500));
        } finally {
            ex.close();
        }
    }

    /** Business outcomes and rejections alike answer HTTP 200 with the envelope. */
    private static Route json(String method, String path, Api api) {
        return new Route(method, Pattern.compile(path), (ex, p, host) -> {
            String body;
            try {
                JsonObject json = method.equals("POST") ? parseBody(read(ex)) : null;
                Ledger.Reply reply = api.call(p, query(ex.getRequestURI().getRawQuery()), json, host);
                body = envelope(true, reply.message(), reply.result(), 200);
            } catch (Ledger.Rejected e) {
                body = envelope(false, e.getMessage(), null, e.code);
            }
            send(ex, 200, "application/json; charset=utf-8", body);
        });
    }

    private static Route html(String path, Page page) {
        return new Route("POST", Pattern.compile(path), (ex, p, host) -> {
            try {
                send(ex, 200, "text/html; charset=utf-8", page.call(id(p, 1), query(read(ex))));
            } catch (Ledger.Rejected e) {
                send(ex, 400, "text/html; charset=utf-8", Ledger.page("Error", e.getMessage()));
            }
        });
    }

    /** A 64x64 badge in the merchant's form colours. */
    private void logo(HttpExchange ex, String name) throws IOException {
        String[] colors = ledger.logoColors(name);
        if (colors == null) {
            send(ex, 404, "application/json; charset=utf-8", envelope(false, "Logo not found", null, 404));
            return;
        }
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(color(colors[0]));
        g.fillRoundRect(0, 0, 64, 64, 16, 16);
        g.setColor(color(colors[1]));
        g.fillOval(16, 16, 32, 32);
        g.setColor(Color.WHITE);
        g.fillOval(24, 24, 16, 16);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        send(ex, 200, "image/png", png.toByteArray());
    }

    /** "#RRGGBB" or "#RRGGBBAA". */
    private static Color color(String hex) {
        long v = Long.parseLong(hex.substring(1), 16);
        return hex.length() == 9 ? new Color((int) (v >> 24), (int) (v >> 16) & 255, (int) (v >> 8) & 255, (int) v & 255)
                : new Color((int) v);
    }

    private static String envelope(boolean status, String message, JsonElement result, int code) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.add("result", result);
        o.addProperty("status_code", code);
        return GSON.toJson(o);
    }

    private static JsonObject parseBody(String body) {
        try {
            JsonElement e = JsonParser.parseString(body);
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (JsonParseException ignored) {
            // answered below
        }
        throw new Ledger.Rejected(400, "Malformed request body: a JSON object is expected");
    }

    /** Parses a query string or an application/x-www-form-urlencoded body. */
    private static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException ignored) {
                // a malformed %-escape: skip the pair
            }
        }
        return map;
    }

    private static long id(Matcher m, int group) {
        return Long.parseLong(m.group(group));
    }

    private static String read(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
