package signin;

import android.content.Intent;

import com.firebase.ui.auth.AuthUI;

import java.util.ArrayList;
import java.util.List;

/**
 * Thin wrapper over FirebaseUI's AuthUI: builds the intent of the sign-in screen for a list of
 * providers.
 */
public class SignInUi {

    private static final SignInUi INSTANCE = new SignInUi();

    public static SignInUi getInstance() {
        return INSTANCE;
    }

    public IntentBuilder createIntentBuilder() {
        return new IntentBuilder(AuthUI.getInstance().createSignInIntentBuilder());
    }

    /** A way of signing in; the default one is e-mail sign-in. */
    public static class Provider {
        private final AuthUI.IdpConfig config;

        Provider(AuthUI.IdpConfig config) {
            this.config = config;
        }

        public static class Builder {
            public Provider build() {
                return new Provider(new AuthUI.IdpConfig.EmailBuilder().build());
            }
        }
    }

    /** Common part of the sign-in intent builders. */
    public abstract static class BaseIntentBuilder {
        protected final AuthUI.SignInIntentBuilder builder;

        BaseIntentBuilder(AuthUI.SignInIntentBuilder builder) {
            this.builder = builder;
        }

        public BaseIntentBuilder setProviders(List<Provider> providers) {
            List<AuthUI.IdpConfig> configs = new ArrayList<>();
            for (Provider provider : providers)
                configs.add(provider.config);
            builder.setAvailableProviders(configs);
            return this;
        }

        public abstract Intent build();
    }

    public static class IntentBuilder extends BaseIntentBuilder {
        IntentBuilder(AuthUI.SignInIntentBuilder builder) {
            super(builder);
        }

        @Override
        public Intent build() {
            return builder.build();
        }
    }
}
