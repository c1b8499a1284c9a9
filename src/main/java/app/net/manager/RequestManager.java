/*
 * Holds the providers the network layer needs (network status, auth marker, key-value storage,
 * loading and error callbacks) together with a Context, and is created only through its Builder.
 * The Builder collects the providers with chained setters. build copies them into a new instance
 * after checking that the context and the network provider are set, and the other providers may
 * stay null. Getters exist only for the error, loading, network and storage providers.
 */
package app.net.manager;

import android.content.Context;

import app.net.contract.ErrorReporter;
import app.net.contract.KeyValueProvider;
import app.net.contract.LifecycleCallback;
import app.net.contract.Marker;
import app.net.contract.StatusProvider;

import java.util.Objects;

public class RequestManager {

    private Context context;
    private StatusProvider networkProvider;
    private Marker authProvider;
    private KeyValueProvider storage;
    private LifecycleCallback loadingHandler;
    private ErrorReporter errorHandler;

    public ErrorReporter getErrorHandler() {
        return errorHandler;
    }

    public LifecycleCallback getLoadingHandler() {
        return loadingHandler;
    }

    public StatusProvider getNetworkProvider() {
        return networkProvider;
    }

    public KeyValueProvider getStorage() {
        return storage;
    }

    /**
     * Private so that instances come only from Builder.build.
     */
    private RequestManager() {
    }

    public static class Builder {

        private StatusProvider networkProvider;
        private Marker authProvider;
        private KeyValueProvider storage;
        private LifecycleCallback loadingHandler;
        private ErrorReporter errorHandler;


        /**
         * Each setter overwrites any earlier value and returns the same builder, so calls can be
         * chained in any order before build.
         */
        public Builder setAuthProvider(Marker marker) {
            this.authProvider = marker;
            return this;
        }

        public Builder setErrorHandler(ErrorReporter errorHandler) {
            this.errorHandler = errorHandler;
            return this;
        }

        public Builder setLoadingHandler(LifecycleCallback loadingHandler) {
            this.loadingHandler = loadingHandler;
            return this;
        }


        public Builder setNetworkProvider(StatusProvider networkProvider) {
            this.networkProvider = networkProvider;
            return this;
        }

        public Builder setStorage(KeyValueProvider storage) {
            this.storage = storage;
            return this;
        }

        /**
         * Throws NullPointerException with the given message when context or networkProvider is
         * null; each call returns a new instance, so a Builder can be reused.
         */
        public RequestManager build(Context context) {
            Objects.requireNonNull(context, "BFSRequestManager init, context must not null！");
            Objects.requireNonNull(networkProvider, "BFSRequestManager init, NetWorkProvider must not null！");
            RequestManager instance = new RequestManager();
            instance.context = context;
            instance.networkProvider = networkProvider;
            instance.authProvider = authProvider;
            instance.storage = storage;
            instance.loadingHandler = loadingHandler;
            instance.errorHandler = errorHandler;
            return instance;
        }

    }

}
