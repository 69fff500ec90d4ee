package interceptors;

import app.support.NetworkUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends requests made against the app's base URL to another API URL: the base part of the URL is
 * replaced by apiUrl, the rest (path and query) is kept. Two interceptors for the same apiUrl are
 * equal.
 */
public class PlaceholderInterceptor implements Interceptor {

    private final String apiUrl;

    public PlaceholderInterceptor(String apiUrl) {
        this.apiUrl = apiUrl.endsWith("/") ? apiUrl : apiUrl + "/";
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String baseUrl = NetworkUtils.getBaseUrl();
        String url = request.url().toString();
        if (!baseUrl.endsWith("/"))
            baseUrl = baseUrl + "/";
        if (url.startsWith(baseUrl)) {
            HttpUrl target = HttpUrl.get(apiUrl + url.substring(baseUrl.length()));
            request = request.newBuilder().url(target).build();
        }
        return chain.proceed(request);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PlaceholderInterceptor && ((PlaceholderInterceptor) o).apiUrl.equals(apiUrl);
    }

    @Override
    public int hashCode() {
        return apiUrl.hashCode();
    }
}
