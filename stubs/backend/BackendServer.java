// Stand-in for the previewer's own back end (api_url and external_sign_url), which can't be had
// here: a small HTTP server on this machine that keeps its accounts, apps and new orders in a JSON
// data file (read once) and its sign-ins in memory. Start: see README.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BackendServer {
    public static final int DEFAULT_PORT = 18080;
    public static final String DEFAULT_DATA = "stubs/backend/data.json";

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final JsonObject data;
    /** Signed-in users: token to account. */
    private final Map<String, JsonObject> sessions = new HashMap<>();

    public BackendServer(int port, String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new BackendServer(port, args.length > 1 ? args[1] : DEFAULT_DATA).start();
        System.out.println("Back-end stand-in listening on http://localhost:" + port);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized JsonObject account(String email) {
        for (JsonElement account : data.getAsJsonArray("accounts")) {
            if (email.equals(text(account.getAsJsonObject(), "email"))) {
                return account.getAsJsonObject();
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject request = gson.fromJson(
                new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        JsonObject answer = answer(exchange.getRequestURI().getPath(), request == null ? new JsonObject() : request);
        byte[] body = answer == null ? new byte[0] : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized JsonObject answer(String path, JsonObject request) {
        JsonObject user = sessions.get(text(request, "userToken"));
        switch (path) {
            case "/api/account/login": {
                JsonObject account = account(String.valueOf(text(request, "email")));
                boolean match = account != null && account.has("password")
                        && text(account, "password").equals(text(request, "password"));
                return match ? result(gson.toJsonTree(signIn(account))) : error();
            }
            case "/account/externallogin": {
                JsonObject oauth = new JsonObject();
                boolean known = text(data, "appKey").equals(text(request, "key"));
                oauth.addProperty("success", known);
                if (known) {
                    JsonObject account = account(String.valueOf(text(request, "email")));
                    if (account == null) {
                        account = new JsonObject();
                        account.addProperty("email", text(request, "email"));
                        account.addProperty("name", text(request, "name"));
                        account.addProperty("accountType", text(request, "accountType"));
                        account.add("apps", new JsonArray());
                        account.add("orders", new JsonArray());
                        data.getAsJsonArray("accounts").add(account);
                    }
                    oauth.addProperty("data", signIn(account));
                }
                return oauth;
            }
            case "/api/Account/Check":
                return result(gson.toJsonTree(user != null));
            case "/api/account/logout":
                sessions.remove(text(request, "userToken"));
                return result(null);
            case "/api/application": {
                if (user == null) {
                    return error();
                }
                JsonArray apps = user.getAsJsonArray("apps");
                int from = Math.min(request.get("skip").getAsInt(), apps.size());
                int to = Math.min(from + request.get("take").getAsInt(), apps.size());
                JsonArray page = new JsonArray();
                for (int i = from; i < to; i++) {
                    page.add(apps.get(i));
                }
                return result(page);
            }
            case "/":
                return user == null ? error() : result(nextOrderPush(user));
            default:
                return null;
        }
    }

    /** The oldest new order not yet reported, which then counts as reported. */
    private JsonObject nextOrderPush(JsonObject account) {
        JsonObject push = new JsonObject();
        push.addProperty("Notification", false);
        for (JsonElement element : account.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (!order.has("reported")) {
                order.addProperty("reported", true);
                JsonObject message = new JsonObject();
                message.addProperty("Ticker", "New order: " + text(order, "productName"));
                message.addProperty("Title", "New order");
                message.addProperty("Text", text(order, "productName") + ", " + text(order, "cost"));
                push.addProperty("Notification", true);
                push.add("Message", message);
                break;
            }
        }
        return push;
    }

    private String signIn(JsonObject account) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, account);
        return token;
    }

    private JsonObject result(JsonElement payload) {
        JsonObject result = new JsonObject();
        result.addProperty("isErr", false);
        result.add("data", payload);
        return result;
    }

    private JsonObject error() {
        JsonObject result = new JsonObject();
        result.addProperty("isErr", true);
        return result;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
