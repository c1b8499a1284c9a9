/*
 * Holds one RequestManager in a lazily created singleton and hands out its storage, network
 * provider, error handler and loading handler. init must run before any getter. A null argument is
 * ignored, so once a manager is set it cannot be cleared. Until one is set, every getter throws
 * NullPointerException with the given message.
 */
package app.api;

import java.util.Objects;

import app.net.contract.ErrorReporter;
import app.net.contract.KeyValueProvider;
import app.net.contract.LifecycleCallback;
import app.net.contract.StatusProvider;
import app.net.manager.RequestManager;

public class ServiceManager {
    static class ServiceManagerHolder {
        static ServiceManager instance = new ServiceManager();
    }

    private RequestManager manager;

    private ServiceManager() {

    }

    public static ServiceManager getInstance() {
        return ServiceManagerHolder.instance;
    }

    public void init(RequestManager manager) {
        // A later call with a non-null manager replaces the earlier one.
        if (manager != null) {
            this.manager = manager;
        }
    }

    private void checkInitialized() {
        Objects.requireNonNull(manager, "Must do BFSRequestManager.init ");
    }

    public RequestManager getRequestManager() {
        checkInitialized();
        return manager;
    }

    public KeyValueProvider getUserRepository() {
        return getRequestManager().getStorage();
    }

    public StatusProvider getDynamicRepository() {
        return getRequestManager().getNetworkProvider();
    }

    public ErrorReporter getConfigRepository() {
        return getRequestManager().getErrorHandler();
    }

    public LifecycleCallback getMiscRepository() {
        return getRequestManager().getLoadingHandler();
    }
}
