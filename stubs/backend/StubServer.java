/*
 * STUB SERVER: a small working replacement for the app's backend web service, which can't be had
 * here. It is not the real service. It answers the endpoints that the app calls under
 * /sportsservice/fcms.asmx/, the reachability check on / and the blank form, on 127.0.0.1 port 80
 * and, over TLS, port 443 (stubs/hosts points the app's host names here; the TLS key pair is the
 * one that the build writes to target/stub-tls.p12 and that the test JVM trusts). Every reply is
 * worked out from the request and the data file (stubs/data.json); passwords, details and feedback
 * that change are kept in memory for the rest of the run. Mails and text messages are "sent" by
 * logging them into outbox.
 * Run on its own: java ... backend.StubServer [data file].
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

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
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    private static final String SERVICE = "/sportsservice/fcms.asmx/";
    private static final String FORM = "/sportsservice/BlankForm.pdf";

    /** The data file's content, changed as the app changes it. */
    public final JsonObject data;
    /** Feedback entries that SaveDiversionParameter accepted. */
    public final List<JsonObject> feedback = new ArrayList<>();
    /** Mails and text messages sent, one line each. */
    public final List<String> outbox = new ArrayList<>();
    /** The requests received, as "scheme method path?query". */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private final Path dataFile;
    private final HttpServer server;
    private final HttpsServer secureServer;
    private final SecureRandom random = new SecureRandom();

    private StubServer(Path dataFile) throws IOException {
        this.dataFile = dataFile;
        try (Reader reader = Files.newBufferedReader(dataFile)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        secureServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        secureServer.setHttpsConfigurator(new HttpsConfigurator(tls()));
        secureServer.setExecutor(Executors.newCachedThreadPool());
        secureServer.createContext("/", this::handle);
    }

    /** TLS with the key pair in the key store that the test JVM trusts (javax.net.ssl.trustStore). */
    private static SSLContext tls() throws IOException {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "stubpass").toCharArray();
        try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("javax.net.ssl.trustStore", "target/stub-tls.p12")))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public static StubServer start(String dataFile) throws IOException {
        StubServer stub = new StubServer(Paths.get(dataFile));
        stub.server.start();
        stub.secureServer.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
        secureServer.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? args[0] : "stubs/data.json");
        System.out.println("Stub server on http://127.0.0.1:80/ and https://127.0.0.1:443/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add((exchange instanceof HttpsExchange ? "https " : "http ") + exchange.getRequestMethod() + " " + exchange.getRequestURI());
        try {
            if (path.equals("/")) {
                send(exchange, 200, "text/plain", new byte[0]);
            } else if (path.equals(FORM)) {
                send(exchange, 200, "application/pdf", Files.readAllBytes(dataFile.resolveSibling("BlankForm.pdf")));
            } else if (path.startsWith(SERVICE)) {
                Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
                params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                JsonObject reply;
                synchronized (this) {
                    reply = answer(path.substring(SERVICE.length()), params);
                }
                if (reply == null)
                    send(exchange, 404, "text/plain", new byte[0]);
                else
                    send(exchange, 200, "application/json", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head)
                out.write(body);
        }
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty())
            return params;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    /** The reply to one call, or null for an unknown one. */
    private JsonObject answer(String operation, Map<String, String> p) {
        switch (operation) {
            case "App_Version_Check":
                return versionCheck(p.get("appVersion"));
            case "GetScheme":
                return cargo(data.getAsJsonArray("schemes"));
            case "GetLocality":
                return cargo(data.getAsJsonArray("localities"));
            case "GetUserDetails":
                return cargo(where(data.getAsJsonArray("users"), "USERID", p.get("UserID")));
            case "GetCategory":
                return cargo(categories(p.get("SchemeID")));
            case "GetSubParameter":
                return cargo(subParameters(p.get("SchemeID"), p.get("categoryid")));
            case "memberlogin":
                return login(p.get("membershipno"), p.get("password"), p.get("categoryid"));
            case "getmemberdetails":
                JsonObject member = member(p.get("membershipno"), p.get("categoryid"));
                return cargo(member == null ? new JsonArray() : list(member));
            case "sendpasswordonmail":
                return sendPassword(p);
            case "changepassword":
                return changePassword(p);
            case "savememberdetails":
                return saveDetails(p);
            case "SaveDiversionParameter":
                return saveFeedback(p.get("jsonResult"));
            default:
                return null;
        }
    }

    private JsonObject versionCheck(String version) {
        JsonArray versions = data.getAsJsonArray("appVersions");
        JsonObject reply = new JsonObject();
        if (versions.size() > 0 && versions.get(versions.size() - 1).getAsString().equals(version)) {
            reply.addProperty("Status", 200);
            reply.addProperty("ExceptionMessage", "App version is up to date");
        } else if (versions.contains(new Gson().toJsonTree(version))) {
            reply.addProperty("Status", 201);
            reply.addProperty("ExceptionMessage", "A newer app version is available");
        } else {
            reply.addProperty("Status", 204);
            reply.addProperty("ExceptionMessage", "App version not found");
        }
        return reply;
    }

    private JsonArray categories(String schemeId) {
        JsonArray complexes = new JsonArray();
        for (JsonElement category : where(data.getAsJsonArray("categories"), "SCHEMEID", schemeId)) {
            JsonObject row = new JsonObject();
            row.add("CATEGORYID", category.getAsJsonObject().get("CATEGORYID"));
            row.add("CATEGORYNAME", category.getAsJsonObject().get("CATEGORYNAME"));
            complexes.add(row);
        }
        return complexes;
    }

    /** One row a sub-parameter, grouped by parameter; a parameter with none is one row of its own. */
    private JsonArray subParameters(String schemeId, String categoryId) {
        JsonArray rows = new JsonArray();
        if (where(where(data.getAsJsonArray("categories"), "SCHEMEID", schemeId), "CATEGORYID", categoryId).size() == 0)
            return rows;
        for (JsonElement element : where(data.getAsJsonArray("parameters"), "CATEGORYID", categoryId)) {
            JsonObject parameter = element.getAsJsonObject();
            JsonArray subs = parameter.getAsJsonArray("subParameters");
            if (subs.size() == 0) {
                rows.add(row(parameter, parameter.get("PARAMETERID"), JsonNull.INSTANCE));
            }
            for (JsonElement sub : subs) {
                rows.add(row(parameter, sub.getAsJsonObject().get("SUBPARAMETERID"), sub.getAsJsonObject().get("SUBPARAMETERNAME")));
            }
        }
        return rows;
    }

    private static JsonObject row(JsonObject parameter, JsonElement subId, JsonElement subName) {
        JsonObject row = new JsonObject();
        row.add("PARAMETERID", parameter.get("PARAMETERID"));
        row.add("PARAMETERNAME", parameter.get("PARAMETERNAME"));
        row.add("SUBPARAMETERID", subId);
        row.add("SUBPARAMETERNAME", subName);
        return row;
    }

    private JsonObject login(String membershipNo, String password, String categoryId) {
        JsonObject member = member(membershipNo, categoryId);
        boolean match = member != null && password != null && password.equals(text(member, "MEMBERPASSWORD"));
        JsonObject body = new JsonObject();
        body.add("data", match ? list(member) : new JsonArray());
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", 200);
        reply.addProperty("ExceptionMessage", match ? "1" : "0");
        reply.add("Body", body);
        return reply;
    }

    /** A new password, sent by mail and by text message where they match the record. */
    private JsonObject sendPassword(Map<String, String> p) {
        JsonObject member = member(p.get("membershipno"), p.get("categoryid"));
        String value = p.get("value");
        boolean mail = member != null && (value.equals("1") || value.equals("3"))
                && p.get("email") != null && p.get("email").equals(text(member, "MEMBEREMAILID"));
        boolean message = member != null && (value.equals("2") || value.equals("3"))
                && p.get("mobile") != null && p.get("mobile").equals(text(member, "MEMBERMOBILENO"));
        if (mail || message) {
            String password = String.format("%08d", random.nextInt(100000000));
            member.addProperty("MEMBERPASSWORD", password);
            if (mail)
                log("mail to " + text(member, "MEMBEREMAILID") + ": your password is " + password);
            if (message)
                log("message to " + text(member, "MEMBERMOBILENO") + ": your password is " + password);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("cargo", (mail ? "1" : "0") + (message ? "1" : "0"));
        return reply;
    }

    private JsonObject changePassword(Map<String, String> p) {
        JsonObject member = member(p.get("membershipno"), p.get("categoryid"));
        boolean match = member != null && p.get("oldpassword") != null
                && p.get("oldpassword").equals(text(member, "MEMBERPASSWORD")) && p.get("newpassword") != null;
        if (match)
            member.addProperty("MEMBERPASSWORD", p.get("newpassword"));
        return number(match ? 1 : 0);
    }

    /** Updates the member's contact details; the reply is its record number, or 0. */
    private JsonObject saveDetails(Map<String, String> p) {
        JsonObject member = member(p.get("membershipno"), p.get("categoryid"));
        if (member == null)
            return number(0);
        member.addProperty("MEMBEREMAILID", p.get("email"));
        member.addProperty("MEMBERMOBILENO", p.get("mobile"));
        member.addProperty("MEMBERADDRESS", p.get("address"));
        JsonArray members = data.getAsJsonArray("members");
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i) == member)
                return number(i + 1);
        }
        return number(0);
    }

    /** Keeps the entries when every one is valid: cargo 1, else 0 and none kept. */
    private JsonObject saveFeedback(String json) {
        List<JsonObject> entries = new ArrayList<>();
        try {
            for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
                JsonObject entry = element.getAsJsonObject();
                if (!validFeedback(entry))
                    return number(0);
                entries.add(entry);
            }
        } catch (RuntimeException e) {
            return number(0);
        }
        feedback.addAll(entries);
        return number(entries.isEmpty() ? 0 : 1);
    }

    private boolean validFeedback(JsonObject entry) {
        String categoryId = text(entry, "CATEGORYID");
        if (member(text(entry, "membershipno"), categoryId) == null)
            return false;
        String subId = text(entry, "SUBPARAMETERID");
        boolean known = false;
        for (JsonElement row : subParameters(text(entry, "SCHEMEID"), categoryId)) {
            known |= text(row.getAsJsonObject(), "PARAMETERID").equals(text(entry, "PARAMETERID"))
                    && text(row.getAsJsonObject(), "SUBPARAMETERID").equals(subId);
        }
        String status = text(entry, "FEEDBACKSTATUS");
        String remark = text(entry, "FEEDBACKREMARKS");
        return known && (status.equals("5") || status.equals("6")
                || (status.equals("7") && remark != null && !remark.trim().isEmpty()));
    }

    private JsonObject member(String membershipNo, String categoryId) {
        JsonArray found = where(where(data.getAsJsonArray("members"), "MEMBERSHIPNO", membershipNo), "CATEGORYID", categoryId);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    private void log(String line) {
        outbox.add(line);
        System.out.println("[stub server] " + line);
    }

    /** The rows whose field, as text, equals value. */
    private static JsonArray where(JsonArray rows, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement row : rows) {
            if (value != null && value.equals(text(row.getAsJsonObject(), field)))
                found.add(row);
        }
        return found;
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonArray list(JsonObject row) {
        JsonArray rows = new JsonArray();
        rows.add(row);
        return rows;
    }

    private static JsonObject cargo(JsonArray rows) {
        JsonObject reply = new JsonObject();
        reply.add("cargo", rows);
        return reply;
    }

    private static JsonObject number(int cargo) {
        JsonObject reply = new JsonObject();
        reply.addProperty("cargo", cargo);
        return reply;
    }
}
