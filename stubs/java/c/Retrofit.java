// Stand-in for the Retrofit client (shrunk name c.Retrofit): builds a retrofit2.Retrofit whose
// service methods return c.b_2 calls.
package c;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;

public class Retrofit {
    private final retrofit2.Retrofit retrofit;

    /** Adds the c.b_2 call adapter to the builder and builds the client. */
    public Retrofit(retrofit2.Retrofit.Builder builder) {
        retrofit = builder.addCallAdapterFactory(new CallFactory()).build();
    }

    /** create: the implementation of a service interface. */
    public <T> T a(Class<T> service) {
        return retrofit.create(service);
    }

    /** Adapts retrofit2.Call<T> to c.b_2<T> for service methods declared to return b_2<T>. */
    static class CallFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, final retrofit2.Retrofit retrofit) {
            if (getRawType(returnType) != b_2.class) {
                return null;
            }
            final Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, b_2<Object>>() {
                @Override
                public Type responseType() {
                    return bodyType;
                }

                @Override
                public b_2<Object> adapt(retrofit2.Call<Object> call) {
                    return new b_2<>(call, retrofit.callbackExecutor());
                }
            };
        }
    }
}
