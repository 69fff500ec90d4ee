package interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Asks for JSON answers unless the request names what it accepts. */
public class DefaultNetworkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header("Accept") == null)
            request = request.newBuilder().header("Accept", "application/json").build();
        return chain.proceed(request);
    }
}
