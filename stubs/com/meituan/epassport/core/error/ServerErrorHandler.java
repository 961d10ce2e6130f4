// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.core.error;

import android.app.Activity;

import com.meituan.epassport.network.errorhanding.ServerException;

import rx.functions.Func2;

/**
 * Server errors that ask the user for an extra step (slider or captcha verification) before a
 * retry. The stand-in has no verification pages, so it handles none.
 */
public final class ServerErrorHandler {

    private ServerErrorHandler() {
    }

    public static Config.Builder builder(ServerException exception) {
        return new Config.Builder(exception);
    }

    public static void handle(Activity activity, Config config) {
        // nothing to show: canHandle() is false for every error
    }

    public static final class Config {
        private final ServerException exception;
        private final Func2<String, String, Void> retryCallback;

        private Config(Builder builder) {
            this.exception = builder.exception;
            this.retryCallback = builder.retryCallback;
        }

        public ServerException getException() {
            return exception;
        }

        public static final class Builder {
            private final ServerException exception;
            private Func2<String, String, Void> retryCallback;

            Builder(ServerException exception) {
                this.exception = exception;
            }

            public boolean canHandle() {
                return false;
            }

            /**
             * Called with the request and response codes of the verification, to send again.
             */
            public Builder setRetryCallback(Func2<String, String, Void> retryCallback) {
                this.retryCallback = retryCallback;
                return this;
            }

            public Config build() {
                return new Config(this);
            }
        }
    }
}
