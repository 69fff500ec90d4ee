/*
 * Retrofit factory that claims only parameterized Call<T> return types and wraps each Call it
 * produces in MainThreadCall. That wrapper forwards every method to the inner call. On enqueue it
 * reposts the response or failure to the main looper through the shared MAIN handler, and it hands
 * the callback the wrapper rather than the inner call. A synchronous execute stays on the calling
 * thread.
 */
package adapters;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/** Adapts Call return types so that enqueued callbacks run on the main thread. */
public final class CallAdapters extends CallAdapter.Factory {

    /**
     * One Handler on the main looper, shared by every wrapped call and created when the class
     * loads.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private CallAdapters() {
    }

    public static CallAdapters create() {
        return new CallAdapters();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit that this factory does not handle the type, so Retrofit
        // asks the next factory; a raw Call with no type argument is declined as well.
        if (getRawType(returnType) != Call.class || !(returnType instanceof ParameterizedType))
            return null;
        // For a return type of Call<List<Foo>> this yields List<Foo>, the type the converter must
        // produce.
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, Call<?>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Call<?> adapt(Call<Object> call) {
                return new MainThreadCall<>(call);
            }
        };
    }

    private static final class MainThreadCall<T> implements Call<T> {
        private final Call<T> delegate;

        MainThreadCall(Call<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public Response<T> execute() throws IOException {
            return delegate.execute();
        }

        @Override
        public void enqueue(Callback<T> callback) {
            delegate.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    // The callback receives MainThreadCall.this, so a cancel or clone on the call
                    // it is given still goes through the wrapper.
                    MAIN.post(() -> callback.onResponse(MainThreadCall.this, response));
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    MAIN.post(() -> callback.onFailure(MainThreadCall.this, t));
                }
            });
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public Call<T> clone() {
            // The clone wraps the delegate's clone, so the copy keeps main-thread delivery.
            return new MainThreadCall<>(delegate.clone());
        }

        @Override
        public Request request() {
            return delegate.request();
        }

        @Override
        public Timeout timeout() {
            return delegate.timeout();
        }
    }
}
