// Replacement for the app's REST API server, which can't be had here. It serves the seven calls of
// IiNetRestAPI on this machine, keeps its accounts and payments in memory, and seeds them, with
// the packages, servers and address ranges, from a data file (stubs/server/api-data.json).
// Errors answer an HTTP error status with the body {"id": ..., "message": ...}.
// Run: ApiServer [port [data file]]; the app reaches it when the system property inet.api.main
// (and inet.api.alternative) is its url().
package stubs.api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

public class ApiServer {

    public static final String PATH = "/applications/vpnme/webservices/android/15/api/";
    public static final Path DATA = Paths.get("stubs", "server", "api-data.json");

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final JsonObject data;
    private final JsonArray accounts;
    private final JsonArray payments = new JsonArray();

    private ApiServer(int port, Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, JsonObject.class);
        }
        accounts = data.getAsJsonArray("accounts");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    public static ApiServer start(int port, Path dataFile) throws IOException {
        return new ApiServer(port, dataFile);
    }

    public static void main(String[] args) throws IOException {
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? Paths.get(args[1]) : DATA);
        System.out.println("API replacement at " + api.url());
    }

    /**
     * The domain that the app takes as its base, e.g. http://127.0.0.1:8080/.
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The accounts as they stand: those of the data file and those signed up since.
     */
    public synchronized JsonArray accounts() {
        return accounts.deepCopy();
    }

    /**
     * The payments recorded so far: username, invoice_id, package_id, date and type of each.
     */
    public synchronized JsonArray payments() {
        return payments.deepCopy();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String call = exchange.getRequestURI().getPath().substring(PATH.length());
        boolean post = exchange.getRequestMethod().equals("POST");
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        try {
            if (post && call.equals("signup.php")) {
                reply(exchange, 200, signUp(form(exchange)));
            } else if (post && call.equals("login.php")) {
                reply(exchange, 200, userInfo(account(form(exchange), true)));
            } else if (post && call.equals("statistic.php")) {
                JsonObject account = account(form(exchange), false);
                JsonObject statistic = new JsonObject();
                statistic.add("upload", account.get("upload"));
                statistic.add("download", account.get("download"));
                reply(exchange, 200, statistic);
            } else if (!post && call.equals("ipinfo.php")) {
                reply(exchange, 200, ipInfo(exchange.getRemoteAddress().getAddress().getHostAddress()));
            } else if (!post && call.equals("packages.php")) {
                reply(exchange, 200, select("packages", query, "status", "store"));
            } else if (!post && call.equals("servers.php")) {
                reply(exchange, 200, select("servers", query, "status", "type"));
            } else if (post && call.equals("payment.php")) {
                reply(exchange, 200, payment(form(exchange)));
            } else {
                throw new ApiError(404, 404, "No such call: " + exchange.getRequestMethod() + " " + call);
            }
        } catch (ApiError error) {
            JsonObject body = new JsonObject();
            body.addProperty("id", error.id);
            body.addProperty("message", error.getMessage());
            reply(exchange, error.status, body);
        }
    }

    /**
     * A new account, with the device and the Firebase instance id that it was made from.
     */
    private JsonObject signUp(Map<String, String> form) {
        int id = 0;
        for (JsonElement account : accounts)
            id = Math.max(id, account.getAsJsonObject().get("id").getAsInt());
        JsonObject account = new JsonObject();
        account.addProperty("id", ++id);
        account.addProperty("name", "user" + id);
        account.addProperty("password", Long.toString(Math.abs(random.nextLong()), 36).substring(0, 8));
        account.addProperty("exp_date", LocalDate.now().plusDays(data.get("signup_days").getAsInt()).toString());
        account.addProperty("upload", 0);
        account.addProperty("download", 0);
        account.addProperty("device_id", form.get("deviceId"));
        account.addProperty("firebase_instance_id", form.get("firebaseInstanceID"));
        accounts.add(account);
        return userInfo(account);
    }

    /**
     * The account of the form's username; with checkPassword, only when the password matches.
     */
    private JsonObject account(Map<String, String> form, boolean checkPassword) throws ApiError {
        for (JsonElement element : accounts) {
            JsonObject account = element.getAsJsonObject();
            if (account.get("name").getAsString().equals(form.get("username"))
                    && (!checkPassword || account.get("password").getAsString().equals(form.get("password"))))
                return account;
        }
        throw checkPassword ? new ApiError(401, 100, "Invalid user name or password")
                : new ApiError(404, 101, "Unknown user");
    }

    private static JsonObject userInfo(JsonObject account) {
        JsonObject info = new JsonObject();
        for (String field : new String[]{"id", "name", "password", "exp_date"})
            info.add(field, account.get(field));
        return info;
    }

    private JsonObject ipInfo(String address) {
        JsonObject info = new JsonObject();
        info.addProperty("ip", address);
        info.addProperty("country_name", "");
        info.addProperty("latitude", 0);
        info.addProperty("longitude", 0);
        long number = ipv4(address);
        for (JsonElement element : data.getAsJsonArray("addresses")) {
            JsonObject range = element.getAsJsonObject();
            if (number >= ipv4(range.get("from").getAsString()) && number <= ipv4(range.get("to").getAsString())) {
                for (String field : new String[]{"country_name", "latitude", "longitude"})
                    info.add(field, range.get(field));
            }
        }
        return info;
    }

    /**
     * An IPv4 address as a number; -1 for any other address.
     */
    private static long ipv4(String address) {
        String[] parts = address.split("\\.");
        if (parts.length != 4)
            return -1;
        long number = 0;
        for (String part : parts)
            number = number * 256 + Integer.parseInt(part);
        return number;
    }

    /**
     * The items of the data file's list whose fields match the values that the query gives.
     */
    private JsonArray select(String list, Map<String, String> query, String... fields) {
        JsonArray selected = new JsonArray();
        for (JsonElement item : data.getAsJsonArray(list)) {
            boolean matches = true;
            for (String field : fields)
                matches &= !query.containsKey(field) || item.getAsJsonObject().get(field).getAsString().equals(query.get(field));
            if (matches)
                selected.add(item);
        }
        return selected;
    }

    /**
     * Records the payment and extends the account by the package's validity_mouths, counted from
     * its expiry or from today, whichever is later.
     */
    private JsonObject payment(Map<String, String> form) throws ApiError {
        JsonObject account;
        try {
            account = account(form, false);
        } catch (ApiError unknown) {
            throw new ApiError(400, 102, "Unknown user");
        }
        JsonObject pack = null;
        for (JsonElement element : data.getAsJsonArray("packages")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(form.get("package_id")))
                pack = element.getAsJsonObject();
        }
        if (pack == null)
            throw new ApiError(400, 102, "Unknown package");

        LocalDate expiry = LocalDate.parse(account.get("exp_date").getAsString());
        if (expiry.isBefore(LocalDate.now()))
            expiry = LocalDate.now();
        account.addProperty("exp_date", expiry.plusMonths(pack.get("validity_mouths").getAsInt()).toString());

        JsonObject payment = new JsonObject();
        for (String field : new String[]{"username", "invoice_id", "package_id", "date", "type"})
            payment.addProperty(field, form.get(field));
        payments.add(payment);

        JsonObject success = new JsonObject();
        success.addProperty("id", payments.size());
        success.addProperty("message", "Payment recorded");
        return success;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        try (InputStream body = exchange.getRequestBody()) {
            return parse(new String(body.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded == null || encoded.isEmpty())
            return values;
        for (String pair : encoded.split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    private void reply(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream output = exchange.getResponseBody()) {
            output.write(bytes);
        }
    }

    private static class ApiError extends Exception {
        final int status;
        final int id;

        ApiError(int status, int id, String message) {
            super(message);
            this.status = status;
            this.id = id;
        }
    }
}
