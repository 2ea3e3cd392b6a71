/*
 * Forwards native crash-reporting calls to a NativeComponent that a Deferred provider supplies
 * later. Until the component arrives, queries fall back to defaults: getFiles returns an object
 * whose file getters all return null, and the crash-data checks return false. The constructor
 * registers a callback that stores the component in an AtomicReference once it becomes available.
 * openSession registers its own callback, so the session is opened on the component when it
 * becomes available, even if that happens after the call.
 */
package crashlytics.nativebridge;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;

public final class DeferredNativeBridge implements NativeComponent {
  private final Deferred nativeProvider;
  /**
   * Null until the provider's callback runs; the query methods read it without locking.
   */
  private final AtomicReference<NativeComponent> nativeComponent = new AtomicReference<>(null);
  private static final NativeFiles NO_OP_FILES = new NullNativeFiles();

  public DeferredNativeBridge(Deferred nativeProvider) {
    this.nativeProvider = nativeProvider;

    DeferredNativeBridge bridge = this;
    // Registered in the constructor so the reference is filled as soon as the provider delivers
    // the component.
    nativeProvider.whenAvailable(nativeDeferred -> bridge.onNativeComponentAvailable(nativeDeferred));
  }

  private void onNativeComponentAvailable(Provider deferredNativeComponent) {
    Logger2.getInstance().debug("Crashlytics native component now available.");
    nativeComponent.set((NativeComponent) deferredNativeComponent.get());
  }

  private static void openNativeSession(
      String sessionId,
      String dirPath,
      long startedAtSeconds,
      StaticSessionData sessionInfo,
      Provider deferredNativeComponent) {

    // Takes the component from the provider, because this static method cannot reach the
    // nativeComponent field.
    NativeComponent openedNativeComponent = (NativeComponent) deferredNativeComponent.get();

    openedNativeComponent.openSession(sessionId, dirPath, startedAtSeconds, sessionInfo);
  }

  @Override
  public NativeFiles getFiles(String sessionId) {
    NativeComponent currentNativeComponent = nativeComponent.get();

    if (currentNativeComponent == null) {
      // Before the native component is available, a shared object with all-null files is returned
      // instead of null.
      return NO_OP_FILES;
    }

    return currentNativeComponent.getFiles(sessionId);
  }

  @Override
  public void openSession(
      String sessionId, String dirPath, long startedAtSeconds, StaticSessionData sessionInfo) {
    Logger2.getInstance().i("Deferring native open session: " + sessionId);

    // The lambda captures the session arguments and runs the open once the provider is available.
    nativeProvider.whenAvailable(
        deferredNativeComponent ->
            openNativeSession(
                sessionId, dirPath, startedAtSeconds, sessionInfo, deferredNativeComponent));
  }

  @Override
  public boolean hasCrashDataForCurrentSession() {
    NativeComponent currentNativeComponent = nativeComponent.get();
    // False while no component has been set.
    return currentNativeComponent != null && currentNativeComponent.hasCrashDataForCurrentSession();
  }

  @Override
  public boolean hasCrashDataForSession(String sessionId) {
    NativeComponent currentNativeComponent = nativeComponent.get();
    return currentNativeComponent != null && currentNativeComponent.hasCrashDataForSession(sessionId);
  }

  /**
   * Every getter returns null, giving callers a files object with nothing in it.
   */
  private static final class NullNativeFiles implements NativeFiles {

    @Override
    public File getMetadataFile() {
      return null;
    }

    @Override
    public File getSessionFile() {
      return null;
    }

    @Override
    public File getAppFile() {
      return null;
    }

    @Override
    public File getDeviceFile() {
      return null;
    }

    @Override
    public File getMinidumpFile() {
      return null;
    }

    @Override
    public File getBinaryImagesFile() {
      return null;
    }
  }
}
