/*
 * Holds the four objects passed in at construction and hands them to the Dagger factories in this
 * package through package-private getters. The constructor checks nothing, so a null argument
 * surfaces only when the matching factory's get runs. The config resolver, remote config manager
 * and session manager are not stored here; each is fetched from its class's getInstance method on
 * every call.
 */
package app.perf.di;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import core.AppInstance;
import network.NetworkClient;
import storage.StorageProvider;

public class PerfDependencies {

    private final AppInstance dataSource;
    private final NetworkClient networkClient;
    private final StorageProvider storage;
    /**
     * This field has the same type as storage, so the separate StorageFactory and
     * BackupStorageFactory are what tell the two apart.
     */
    private final StorageProvider backupStorage;

    public PerfDependencies(final AppInstance dataSource,
                         final NetworkClient networkClient,
                         final StorageProvider storage,
                         final StorageProvider backupStorage) {
        this.dataSource = dataSource;
        this.networkClient = networkClient;
        this.storage = storage;
        this.backupStorage = backupStorage;
    }

    com.google.firebase.perf.config.ConfigResolver getPerfConfig() {
        return com.google.firebase.perf.config.ConfigResolver.getInstance();
    }

    AppInstance getDataSource() {
        return this.dataSource;
    }

    NetworkClient getNetworkClient() {
        return this.networkClient;
    }

    StorageProvider getStorage() {
        return this.storage;
    }

    RemoteConfigManager getRemoteConfigManager() {
        return RemoteConfigManager.getInstance();
    }

    SessionManager getSessionManager() {
        return SessionManager.getInstance();
    }

    StorageProvider getBackupStorage() {
        return this.backupStorage;
    }

}
