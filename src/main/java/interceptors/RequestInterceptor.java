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
            Request.Builder builder = request.newBuilder();
            if (user.getUid() != null)
                builder.header("X-User-Id", user.getUid());
            if (user.getEmail() != null)
                builder.header("X-User-Email", user.getEmail());
            if (user.getDisplayName() != null)
                builder.header("X-User-Name", user.getDisplayName());
            request = builder.build();
        }
        return chain.proceed(request);
    }
}
