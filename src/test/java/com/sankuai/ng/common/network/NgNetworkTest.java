/*
 * Runs the NG network code against a JDK HttpServer on a local port: startServer starts it once
 * and registers the rms factory pointing at it, each test puts path replies into REPLIES, and the
 * server's handler records the last request's token header and query for the assertions. Tests
 * cover push-switch calls through the rms service, provider headers and query parameters, the
 * health probe, and ApiException mapping through the Rx transformer and ApiExceptionHandler.
 * Server, replies and base URL are static and shared by the tests, so each test sets the reply for
 * every path it uses.
 */
package com.sankuai.ng.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.sankuai.ng.common.network.event.LoginRequiredEvent;
import com.sankuai.ng.common.network.exception.ApiException;
import com.sankuai.ng.common.network.exception.ApiExceptionHandler;
import com.sankuai.ng.common.network.exception.ErrorType;
import com.sankuai.ng.common.network.provider.BaseNetworkProvider;
import com.sankuai.ng.common.network.rx.ObservableApiTransformer;
import com.sankuai.ng.common.push.net.PushSwitchApi;
import com.sankuai.ng.common.push.net.RmsApiProvider;
import com.sankuai.ng.common.push.setting.PushSettingService;
import com.sankuai.ng.common.push.setting.bean.PushSwitchNode;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

/**
 * The NG network stack as the push part uses it: RmsApiProvider registers the "rmsAPI" factory,
 * NetworkManager hands out the Retrofit services, and the replies come from an HTTP server on
 * this machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NgNetworkTest {

    /** path -> [http status, body]; the server answers 404 for any other path. */
    private static final Map<String, Object[]> REPLIES = new ConcurrentHashMap<>();
    /**
     * Null until the server starts; startServer uses it as its started flag.
     */
    private static String baseUrl;
    /** The last request's "token" header and query string. */
    private static volatile String lastToken;
    /**
     * Volatile because the server's pool threads write them and the test thread reads them.
     */
    private static volatile String lastQuery;

    /**
     * Synchronized and returning early once baseUrl is set, so every test may call it while the
     * server start and the rms registration happen only once.
     */
    private static synchronized void startServer() throws Exception {
        if (baseUrl != null) {
            return;
        }
        // Port 0 lets the system pick a free port; the real one is read back into baseUrl after
        // start.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Object[] reply = REPLIES.get(exchange.getRequestURI().getPath());
            lastToken = exchange.getRequestHeaders().getFirst("token");
            lastQuery = exchange.getRequestURI().getQuery();
            byte[] body = reply == null ? new byte[0] : ((String) reply[1]).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // A missing reply gives 404; an empty body is sent with length -1, which tells
            // HttpServer there is no body, as for the 500 with an empty string.
            exchange.sendResponseHeaders(reply == null ? 404 : (Integer) reply[0], body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        // The first factory registered under a name stays for the process.
        RmsApiProvider.initRmsApi(new BaseNetworkProvider() {
            @Override
            public String getBaseUrl() {
                return baseUrl;
            }
        });
    }

    /** Push switches: the service, the Gson converter and the unwrapping of ApiResponse2. */
    @Test
    public void pushSwitchesComeThroughTheRmsService() throws Exception {
        startServer();
        // The body nests the node under data.items, so the assertions show the service unwrapping
        // both levels.
        REPLIES.put("/api/v2/messages/pushswitches/get", new Object[]{200,
                "{\"code\":0,\"data\":{\"items\":{\"switchStatus\":1,\"subPushSwitchNodes\":[{\"switchStatus\":0}]}}}"});
        PushSwitchNode node = PushSettingService.getInstance().getPushSetting();
        assertEquals(Integer.valueOf(1), node.getSwitchStatus());
        assertEquals(Integer.valueOf(0), node.getSubPushSwitchNodes().get(0).getSwitchStatus());

        // A failed body throws; a failed HTTP status only answers false.
        REPLIES.put("/api/v2/messages/pushswitches/changestatus", new Object[]{200, "{\"code\":601,\"message\":\"busy\"}"});
        try {
            PushSettingService.getInstance().updatePushSwitch(3, 1);
            fail("a failed body must throw");
        } catch (ApiException expected) {
        }
        REPLIES.put("/api/v2/messages/pushswitches/changestatus", new Object[]{500, ""});
        assertFalse(PushSettingService.getInstance().updatePushSwitch(3, 1));
        REPLIES.put("/api/v2/messages/pushswitches/changestatus", new Object[]{200, "{\"code\":0}"});
        assertTrue(PushSettingService.getInstance().updatePushSwitch(3, 1));
    }

    /** The provider's headers and query parameters go on every request, replacing ones of the same name. */
    @Test
    public void providerHeadersAndQueryParamsReachTheServer() throws Exception {
        startServer();
        REPLIES.put("/api/v2/messages/pushswitches/changestatus", new Object[]{200, "{\"code\":0}"});
        // A factory separate from the rms one fixed in startServer, so this provider's extra
        // headers and params can be tried.
        PushSwitchApi api = new ProviderServiceFactory(new BaseNetworkProvider() {
            @Override
            public String getBaseUrl() {
                return baseUrl;
            }

            @Override
            public HashMap<String, String> getHeaders() {
                // Starts from the provider's default map, so the override adds to the defaults
                // rather than dropping them.
                HashMap<String, String> headers = super.getHeaders();
                headers.put("token", "t-1");
                return headers;
            }

            @Override
            public HashMap<String, String> getQueryParams() {
                HashMap<String, String> params = super.getQueryParams();
                params.put("poiId", "7");
                // The query must end with exactly three entries, so only one status, the
                // provider's 0, reaches the server beside the call's businessType=3.
                params.put("status", "0");
                return params;
            }
        }).create(PushSwitchApi.class);
        assertTrue(api.changePushStatus(3, 1).execute().isSuccessful());
        assertEquals("t-1", lastToken);
        // Compared as sets so the order of the parameters in the query does not matter.
        assertEquals(new TreeSet<>(Arrays.asList("businessType=3", "poiId=7", "status=0")),
                new TreeSet<>(Arrays.asList(lastQuery.split("&"))));
    }

    /** probeNetwork refuses the main thread, and is true only for a successful health body. */
    @Test
    public void probeNetworkAsksTheHealthCheck() throws Exception {
        startServer();
        try {
            // Called on the test thread, which Robolectric runs as the main thread.
            NetworkManager.probeNetwork();
            fail("the main thread must be refused");
        } catch (IllegalThreadStateException expected) {
        }
        String path = "/api/v1/cashier/health-check";
        REPLIES.put(path, new Object[]{200, "{\"code\":0}"});
        assertTrue(probeOffMainThread());
        // An HTTP 200 is not enough: a body code of 500 still gives false, as does a 502 with no
        // body.
        REPLIES.put(path, new Object[]{200, "{\"code\":500}"});
        assertFalse(probeOffMainThread());
        REPLIES.put(path, new Object[]{502, ""});
        assertFalse(probeOffMainThread());
    }

    private static boolean probeOffMainThread() throws Exception {
        // A new single-thread executor for each probe runs it off the main thread; get() waits for
        // the answer and wraps any exception it throws in an ExecutionException.
        Future<Boolean> result = Executors.newSingleThreadExecutor().submit(NetworkManager::probeNetwork);
        return result.get();
    }

    /** A failed response becomes an ApiException, and its code reaches the app as a bus event. */
    @Test
    public void failedResponseBecomesApiExceptionAndEvent() {
        // Subscribed before the failure is produced, so the event posted while mapping the error
        // is caught.
        TestObserver<LoginRequiredEvent> events = com.sankuai.ng.rxbus.RxBus.getInstance()
                .ofType(LoginRequiredEvent.class).test();
        ApiResponse2<String> response = new ApiResponse2<>();
        response.setCode(7004);
        response.setMessage("please log in");
        // The unscheduled transformer lets the assertions right after test() see the result on
        // this thread.
        TestObserver<String> observer = Observable.just(response)
                .compose(ObservableApiTransformer.<String>observableTransformerUnscheduled())
                .test();
        observer.assertError(ApiException.class);
        ApiException e = (ApiException) observer.errors().get(0);
        assertEquals(7004, e.getErrorCode());
        // Code 7004 is expected to map to LOGIN_INVALID, be marked handled, keep the server's
        // message and post exactly one LoginRequiredEvent.
        assertEquals(ErrorType.LOGIN_INVALID, e.getErrorType());
        assertTrue(e.isHandle());
        assertEquals("please log in", e.getErrorMsg());
        events.assertValueCount(1);

        // A successful response hands on its data.
        response.setCode(0);
        response.setData("ok");
        // With code 0 the same transformer emits the data instead of an error.
        Observable.just(response).compose(ObservableApiTransformer.<String>observableTransformerUnscheduled())
                .test().assertValue("ok");
    }

    /** The handler's other kinds of rule: type only, type with the type's own text, no change. */
    @Test
    public void handlerRulesByCode() {
        ApiException business = new ApiException().errorCode(400).errorMsg("bad").errorType(ErrorType.NETWORK);
        ApiExceptionHandler.handle(business);
        // 400 changes a type given as NETWORK to BUSINESS, keeps the text and leaves the exception
        // unhandled.
        assertEquals(ErrorType.BUSINESS, business.getErrorType());
        assertFalse(business.isHandle());
        assertEquals("bad", business.getErrorMsg());

        ApiException gateway = new ApiException().errorCode(50200).errorMsg("upstream said no");
        ApiExceptionHandler.handle(gateway);
        assertEquals(ErrorType.NETWORK, gateway.getErrorType());
        // 50200 sets NETWORK and replaces the server's text with that type's own message.
        assertEquals(ErrorType.NETWORK.getErrorMsg(), gateway.getErrorMsg());

        ApiException methodNotAllowed = new ApiException().errorCode(405);
        methodNotAllowed.setHandle(true);
        ApiExceptionHandler.handle(methodNotAllowed);
        // 405 clears a handle flag that was set beforehand.
        assertFalse(methodNotAllowed.isHandle());

        ApiException unknown = new ApiException().errorCode(123456).errorType(ErrorType.NETWORK);
        ApiExceptionHandler.handle(unknown);
        // A code with no rule keeps the type it came with and stays unhandled.
        assertEquals(ErrorType.NETWORK, unknown.getErrorType());
        assertFalse(unknown.isHandle());
    }
}
