/*
 * Holds two process-wide local clients built from the same callback, one with factory timeouts and
 * one with 120-second read and write timeouts. Getters return null until init runs, and calling
 * init again replaces both clients.
 */
package com.sankuai.erp.sdk.http2;

@Deprecated
public final class LocalClients {

    /**
     * Above the five-second threshold in LocalApiClient, so this value actually overrides the
     * timeouts.
     */
    private static int timeoutSeconds=120;
    private static LocalApiClient defaultClient;
    private static LocalApiClient longTimeoutClient;

    private LocalClients() {
    }

    /**
     * A null callback makes the first build throw, leaving both clients unchanged.
     */
    public synchronized static void init(InitCallback initCallback) {
        defaultClient = LocalApiClient.Builder.builder().setContext(initCallback)
                .build();

        longTimeoutClient=LocalApiClient.Builder.builder().setContext(initCallback).setTimeout(timeoutSeconds).build();
    }


    public synchronized static LocalApiClient getDefaultClient() {
        return defaultClient;
    }

    public synchronized static LocalApiClient getLongTimeoutClient() {
        return longTimeoutClient;
    }


}
