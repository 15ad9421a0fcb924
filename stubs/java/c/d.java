// Stand-in for Retrofit's Callback (shrunk name c.d): the outcome of an enqueued c.b_2 call.
package c;

public interface d<T> {
    /** onResponse: an HTTP response arrived (any status code). */
    void a(b_2<T> call, l<T> response);

    /** onFailure: no response (network error, unreadable body). */
    void a(b_2<T> call, Throwable t);
}
