// Stand-in for Retrofit's Response (shrunk name c.l): wraps a retrofit2.Response.
package c;

import okhttp3.Headers;

public class l<T> {
    private final retrofit2.Response<T> response;

    l(retrofit2.Response<T> response) {
        this.response = response;
    }

    /** body: the converted body, null for a non-2xx response. */
    public T e() {
        return response.body();
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    public int code() {
        return response.code();
    }

    public String message() {
        return response.message();
    }

    public Headers headers() {
        return response.headers();
    }
}
