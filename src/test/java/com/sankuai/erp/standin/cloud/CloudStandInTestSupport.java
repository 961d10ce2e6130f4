/*
 * Base class for tests of the CloudStandIn server over real HTTP. @BeforeClass seeds a new
 * CloudStore, starts the server on a free localhost port and records the base URL; @AfterClass
 * stops it, so every test in a subclass shares one server and one store. Requests go through a
 * single HttpClient with the Sn header, an optional token, and a JSON or form body. The answer
 * body is parsed as a JSON object. ok() and errorCode() unpack answers, and login() returns the
 * access token that later calls pass as token.
 */
package com.sankuai.erp.standin.cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Starts the cloud stand-in in-process on a free localhost port with a freshly seeded store, and
 * sends requests the way the app's client interfaces do.
 */
public abstract class CloudStandInTestSupport {

    /**
     * Sent as the Sn header on every send and sendForm request.
     */
    protected static final String SN = "SN-TEST-1";

    /**
     * Static, so rows added by one test stay visible to later tests in the same class.
     */
    protected static CloudStore store;
    protected static Server server;
    protected static String base;
    private static final HttpClient CLIENT = HttpClient.newHttpClient();

    @BeforeClass
    public static void startServer() throws Exception {
        store = CloudStore.seeded();
        server = CloudStandIn.start(0, store);
        // No trailing slash, so every path passed in must begin with "/".
        base = "http://127.0.0.1:" + CloudStandIn.port(server);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    protected static JsonObject get(String path, String token) throws Exception {
        return send("GET", path, null, token);
    }

    protected static JsonObject post(String path, String json, String token) throws Exception {
        return send("POST", path, json, token);
    }

    protected static JsonObject send(String method, String path, String json, String token) throws Exception {
        HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create(base + path))
                .method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json))
                .header("Content-Type", "application/json")
                .header("Sn", SN);
        // Pass null for calls made before login, such as login itself.
        if (token != null) {
            builder.header("token", token);
        }
        HttpResponse<String> response = CLIENT.send(builder.build(), HttpResponse.BodyHandlers.ofString());
        // The HTTP status is not checked; success or failure is read from the body, and a body
        // that is not a JSON object makes parsing throw.
        return new JsonParser().parse(response.body()).getAsJsonObject();
    }

    /**
     * A form-encoded request, as the app's @FormUrlEncoded calls send it.
     */
    protected static JsonObject sendForm(String method, String path, String form) throws Exception {
        // Sends no token header, and form must already be URL-encoded, for example "a=1&b=2".
        HttpRequest request = HttpRequest.newBuilder(URI.create(base + path))
                .method(method, HttpRequest.BodyPublishers.ofString(form))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .header("Sn", SN).build();
        return new JsonParser().parse(CLIENT.send(request, HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
    }

    /**
     * Body of a page that an answer points at.
     */
    protected static String fetch(String url) throws Exception {
        // A plain GET without the Sn header, returning the raw text rather than JSON.
        return CLIENT.send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    /**
     * Data of a successful answer; fails the test with the error otherwise.
     */
    protected static JsonElement ok(JsonObject response) {
        // Example: {"code":200,"data":[1]} returns the array [1]; any other code fails the test
        // and prints the whole answer.
        if (response.get("code").getAsInt() != 200) {
            throw new AssertionError("not ok: " + response);
        }
        return response.get("data");
    }

    protected static int errorCode(JsonObject response) {
        // Expects the failure shape {"error":{"code":n}} and returns n.
        return response.getAsJsonObject("error").get("code").getAsInt();
    }

    /**
     * Id of the first seeded member level, as the add-member screen picks it.
     */
    protected static int memberLevelId() throws Exception {
        // Sent without a token; the id comes from the first element of the data array.
        return ok(get("/api/v1/crm/memberlevels?levelType=1", null)).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt();
    }

    protected static String login() throws Exception {
        // The JSON is built by concatenation, so the CloudStore credentials are inserted without
        // escaping.
        return ok(post("/api/v1/account/login", "{\"login\":\"" + CloudStore.LOGIN + "\",\"password\":\"" + CloudStore.PASSWORD
                + "\",\"part_type\":\"0\"}", null)).getAsJsonObject().get("accessToken").getAsString();
    }
}
