/*
 * Base class for local-server API tests. Its @BeforeClass runs once per concrete test class: it
 * picks a fresh H2 in-memory database URL, starts LocalServer, and binds it to tenant 1 / poi 2
 * through account sync and login. Later tests must not rely on call order between classes, because
 * each class gets its own server and database but they share these static fields. Request helpers
 * add the app's common query and cookies, send JSON, and turn the answer into a JsonObject. ok and
 * errorCode then unpack the JSON answer. sql writes straight into the same database the server
 * reads.
 */
package com.sankuai.sjst;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sankuai.erp.platform.util.EncryptUtils;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Starts the local server in-process on a free localhost port with its own in-memory store, and
 * sends requests the way the POS app does (master POS cookies, v/s/tenantId/poiId parameters).
 */
public abstract class LocalServerTestSupport {

    protected static final int TENANT_ID = 1;
    protected static final int POI_ID = 2;
    protected static final String MASTER_COOKIES = "role=MasterPos; device_id=10; os_type=1; biz_acct_id=100; os=android";

    protected static Server server;
    protected static String base;
    protected static String dbUrl;
    private static final HttpClient CLIENT = HttpClient.newHttpClient();

    @BeforeClass
    public static void startServer() throws Exception {
        // nanoTime gives each test class its own empty database. DB_CLOSE_DELAY=-1 keeps the
        // in-memory database alive between the short-lived JDBC connections that sql() and the
        // subclasses open and close.
        dbUrl = "jdbc:h2:mem:ls" + System.nanoTime() + ";DB_CLOSE_DELAY=-1";
        System.setProperty("localserver.db.url", dbUrl);
        server = LocalServer.start(0);
        // Because the server was started on port 0, the real port is taken from the first
        // connector after start.
        base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        // the cashier account synced from the cloud, then logged in as the bind does (digest of login and password): binds the server to tenant 1 / poi 2
        post("/account/updateInfo", "{\"id\":100,\"tenantId\":1,\"poiId\":2,\"login\":\"cashier\",\"name\":\"Li\",\"password\":\"pw\"}", null);
        post("/account/login", "{\"login\":\"cashier\",\"password\":\"" + EncryptUtils.encrypt("cashierpw") + "\"}", null);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Query string the app adds to every local-server call.
     */
    protected static String common(String path) {
        // For example, common("/pos/info") gives
        // "/pos/info?v=2.7.0:2070000&s=androidpos&tenantId=1&poiId=2", while "/logs?type=7" gets
        // "&v=..." appended instead. A path that already has a query keeps it.
        return path + (path.contains("?") ? "&" : "?") + "v=2.7.0:2070000&s=androidpos&tenantId=" + TENANT_ID + "&poiId=" + POI_ID;
    }

    protected static JsonObject get(String path) throws Exception {
        // Every call made through get, post(path, json) and put carries the master POS cookies
        // plus config_ts=0.
        return send(HttpRequest.newBuilder(URI.create(base + common(path))).GET(), MASTER_COOKIES + "; config_ts=0");
    }

    protected static JsonObject post(String path, String json) throws Exception {
        return post(common(path), json, MASTER_COOKIES + "; config_ts=0");
    }

    protected static JsonObject put(String path, String json) throws Exception {
        return send(HttpRequest.newBuilder(URI.create(base + common(path)))
                .PUT(HttpRequest.BodyPublishers.ofString(json)), MASTER_COOKIES + "; config_ts=0");
    }

    /**
     * Unlike the two-argument post, this one adds neither the common query nor cookies. The caller
     * passes the full path and query, and null cookies sends no Cookie header.
     */
    protected static JsonObject post(String pathAndQuery, String json, String cookies) throws Exception {
        return send(HttpRequest.newBuilder(URI.create(base + pathAndQuery))
                .POST(HttpRequest.BodyPublishers.ofString(json)), cookies);
    }

    protected static JsonObject send(HttpRequest.Builder builder, String cookies) throws Exception {
        // The JSON content type is set on every request, GETs included.
        builder.header("Content-Type", "application/json");
        if (cookies != null) {
            builder.header("Cookie", cookies);
        }
        HttpResponse<String> response = CLIENT.send(builder.build(), HttpResponse.BodyHandlers.ofString());
        // Only transport failures stop here. Application errors arrive with HTTP 200 and are read
        // through ok or errorCode.
        if (response.statusCode() != 200) {
            throw new AssertionError("HTTP " + response.statusCode() + ": " + response.body());
        }
        // a servlet that writes nothing answers with an empty body
        if (response.body().isEmpty()) {
            return null;
        }
        JsonElement body = new JsonParser().parse(response.body());
        // Every non-empty answer must be a JSON object; an array or plain value at the top level
        // fails here.
        return body.getAsJsonObject();
    }

    /**
     * Data of a successful RestResponse; fails the test with the error otherwise.
     */
    protected static JsonElement ok(JsonObject response) {
        // Success is code 200 inside the JSON body, independent of the HTTP status. Any other code
        // fails the test with the whole answer in the message.
        if (response.get("code").getAsInt() != 200) {
            throw new AssertionError("not ok: " + response);
        }
        return response.get("data");
    }

    protected static int errorCode(JsonObject response) {
        return response.getAsJsonObject("error").get("code").getAsInt();
    }

    /**
     * Parameters bind in order from index 1. Each call opens its own connection, which
     * auto-commits by default, so the change is visible to the server as soon as this returns.
     */
    protected static void sql(String sql, Object... params) throws Exception {
        try (Connection connection = DriverManager.getConnection(dbUrl, "sa", "");
             PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                statement.setObject(i + 1, params[i]);
            }
            statement.execute();
        }
    }

    /**
     * Builds a one-dish snack checkout: one dish priced at amount with count 1, paid by a single
     * cash pay of payed. For example, ("f1", 500, 500) is an order of 500 fully paid.
     */
    protected static String snackCheckout(String orderId, int amount, int payed) {
        return "{\"orderId\":\"" + orderId + "\",\"amount\":" + amount + ",\"orderDishes\":[{\"dishId\":1,\"name\":\"noodles\","
                + "\"price\":" + amount + ",\"count\":1}],\"orderPays\":[{\"payTypeId\":1,\"payTypeName\":\"cash\",\"payed\":" + payed + "}]}";
    }
}
