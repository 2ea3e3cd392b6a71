package http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Plain asynchronous GET over OkHttp. The callback runs on the main thread: onSuccess with the body
 * for a 2xx answer, else onFailure with the body (or the error text) and the HTTP code (-1 when no
 * answer came).
 */
public final class HttpHelper {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface Callback {
        void onSuccess(String response);

        void onFailure(String response, int code);
    }

    private HttpHelper() {
    }

    public static void get(String url, Callback callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            MAIN.post(() -> callback.onFailure(String.valueOf(e.getMessage()), -1));
            return;
        }
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onFailure(String.valueOf(e.getMessage()), -1));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                boolean ok = response.isSuccessful();
                ResponseBody body = response.body();
                String text = body != null ? body.string() : "";
                response.close();
                MAIN.post(() -> {
                    if (ok) {
                        callback.onSuccess(text);
                    } else {
                        callback.onFailure(text, code);
                    }
                });
            }
        });
    }
}
