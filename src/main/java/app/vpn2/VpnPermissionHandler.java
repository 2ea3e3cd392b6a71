/*
 * Asks Android for VPN permission on behalf of a VpnPermissionRequest, and maps the ActivityResult
 * codes that come back to a permission state. requestPermission calls VpnService.prepare. If it
 * returns an Intent, that Intent is launched through the host's registry under the request's name.
 * A null result means permission is already granted, so a result with code -1 is emitted directly.
 * Any exception is logged and turned into an emitted result: code 1 for IllegalStateException and
 * 2 otherwise. toPermissionState later reads these codes.
 */
package app.vpn2;

import android.content.Intent;
import android.net.VpnService;

import androidx.activity.result.ActivityResult;

import app.events2.AsyncProcessor;
import app.events2.Event;
import app.events2.ParametersSource;
import logging.AppLog;
import app.util2.ClassNamesKt;
import app.vpn.VpnPermissionRequest;

import fragment.host.FragmentHostConfig;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

public final class VpnPermissionHandler implements AsyncProcessor {
    public static final VpnPermissionHandler INSTANCE = new VpnPermissionHandler();

    private VpnPermissionHandler() {
    }

    public void requestPermission(VpnPermissionRequest request, FragmentHostConfig fragmentHostConfig) {
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            // VpnService.prepare returns null when this app is already prepared, and otherwise
            // returns the Intent that asks the user.
            Intent prepare = VpnService.prepare(fragmentHostConfig.getHost());
            Object outcome = prepare;
            if (outcome != null) {
                // launch and every emitResult call use the same nameOf(request) key, so each
                // outcome is reported under one name.
                fragmentHostConfig.getRegistry().launch(ClassNamesKt.nameOf(request), prepare);
            } else {
                fragmentHostConfig.getRegistry().emitResult(ClassNamesKt.nameOf(request), new ActivityResult(-1, null));
                outcome = Unit.INSTANCE;
            }
            result = outcome;
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            // The exception is caught and wrapped as a Result failure, so it is reported through
            // the registry instead of leaving this method.
            result = ResultKt.createFailure(th);
        }
        Throwable e = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (e != null) {
            AppLog.INSTANCE.error(e);
            // Example: an IllegalStateException emits code 1, which toPermissionState maps to
            // NOT_AVAILABLE_LOCKED. Any other exception emits 2, which maps to
            // NOT_AVAILABLE_OTHER.
            fragmentHostConfig.getRegistry().emitResult(ClassNamesKt.nameOf(request), new ActivityResult(e instanceof IllegalStateException ? 1 : 2, null));
        }
    }

    public final VpnPermissionRequest.State toPermissionState(ActivityResult activityResult) {
        int resultCode = activityResult.getResultCode();
        // -1 is Android's RESULT_OK and 0 is RESULT_CANCELED. Every other nonzero code except 1
        // counts as NOT_AVAILABLE_OTHER.
        if (resultCode == -1) {
            return VpnPermissionRequest.State.PREPARED;
        }
        if (resultCode != 0) {
            return resultCode != 1 ? VpnPermissionRequest.State.NOT_AVAILABLE_OTHER : VpnPermissionRequest.State.NOT_AVAILABLE_LOCKED;
        }
        return VpnPermissionRequest.State.CANCELED;
    }

    @Override // app.events2.AsyncProcessor
    public void process(Event event, ParametersSource parametersSource) {
        requestPermission((VpnPermissionRequest) event, (FragmentHostConfig) parametersSource);
    }

    @Override // app.events2.AsyncProcessor
    public Object invoke(Object obj, Object obj2) {
        requestPermission((VpnPermissionRequest) obj, (FragmentHostConfig) obj2);
        return Unit.INSTANCE;
    }
}
