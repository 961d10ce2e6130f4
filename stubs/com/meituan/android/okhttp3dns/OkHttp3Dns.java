// Stand-in for the maker's HTTP DNS SDK, written from its callers.
// There is no HTTP DNS service here: lookups go to the system resolver and are logged.
package com.meituan.android.okhttp3dns;

import android.content.Context;

import com.meituan.android.httpdns.HttpDnsLogger;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public final class OkHttp3Dns {

    private OkHttp3Dns() {
    }

    public static final class Builder {
        private List<String> ipList = new ArrayList<>();
        private HttpDnsLogger logger;

        /**
         * Addresses of the HTTP DNS servers (unused by the stand-in).
         */
        public Builder ipList(List<String> ipList) {
            this.ipList = ipList;
            return this;
        }

        public Builder logger(HttpDnsLogger logger) {
            this.logger = logger;
            return this;
        }

        public Dns build(Context context) {
            final HttpDnsLogger log = logger;
            return new Dns() {
                @Override
                public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                    List<InetAddress> addresses = Dns.SYSTEM.lookup(hostname);
                    if (log != null) {
                        log.log("lookup " + hostname + " -> " + addresses);
                    }
                    return addresses;
                }
            };
        }
    }
}
