// Stand-in for Retrofit's Call (shrunk name c.b_2): wraps a retrofit2.Call; its callback runs on the
// client's callback executor.
package c;

import java.util.concurrent.Executor;

import okhttp3.Request;

public class b_2<T> {
    private final retrofit2.Call<T> call;
    private final Executor callbackExecutor;

    b_2(retrofit2.Call<T> call, Executor callbackExecutor) {
        this.call = call;
        this.callbackExecutor = callbackExecutor;
    }

    /** request: the HTTP request this call sends. */
    public Request d() {
        return call.request();
    }

    /** enqueue: sends the request on OkHttp's threads and hands the outcome to the callback. */
    public void a(final d<T> callback) {
        call.enqueue(new retrofit2.Callback<T>() {
            @Override
            public void onResponse(retrofit2.Call<T> c, final retrofit2.Response<T> response) {
                callbackExecutor.execute(() -> callback.a(b_2.this, new l<>(response)));
            }

            @Override
            public void onFailure(retrofit2.Call<T> c, final Throwable t) {
                callbackExecutor.execute(() -> callback.a(b_2.this, t));
            }
        });
    }
}
