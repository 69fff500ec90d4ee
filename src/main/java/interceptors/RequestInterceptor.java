package interceptors;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Tells the backend who is asking: while a user is signed in, each request carries the user's id,
 * e-mail address and name in the X-User-Id, X-User-Email and X-User-Name headers.
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            request = request.newBuilder()
                    .header("X-User-Id", user.getUid())
                    .header("X-User-Email", user.getEmail())
                    .header("X-User-Name", user.getDisplayName())
                    .build();
        }
        return chain.proceed(request);
    }
}
