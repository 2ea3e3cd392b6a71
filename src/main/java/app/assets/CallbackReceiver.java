/*
 * Broadcast receiver that forwards every received intent to the callback given at construction,
 * ignoring the context and doing no filtering of its own.
 */
package app.assets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class CallbackReceiver extends BroadcastReceiver {
    private final Function1<? super Intent, Unit> callback;

    public CallbackReceiver(Function1<? super Intent, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        callback.invoke(intent);
    }
}
