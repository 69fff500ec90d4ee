// Stand-in for FirebaseUI Auth (not served by the registry): the sign-in screen. It asks for an e-mail
// address, signs that user in through the Firebase Auth stand-in and returns RESULT_OK with the response;
// Back returns RESULT_CANCELED without data. Manifest: <activity android:name="com.firebase.ui.auth.AuthSignInActivity"
// android:exported="false"> with an intent filter for action com.firebase.ui.auth.action.SIGN_IN, category DEFAULT.
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class AuthSignInActivity extends Activity {
    public static final String ACTION_SIGN_IN = "com.firebase.ui.auth.action.SIGN_IN";
    public static final String EXTRA_PROVIDERS = "com.firebase.ui.auth.EXTRA_PROVIDERS";
    /** Tags of the e-mail field and the sign-in button, for finding them with findViewWithTag. */
    public static final String TAG_EMAIL = "email";
    public static final String TAG_SIGN_IN = "sign_in";

    private EditText emailInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText("Sign in with email");
        title.setTextSize(20);
        root.addView(title);

        emailInput = new EditText(this);
        emailInput.setTag(TAG_EMAIL);
        emailInput.setHint("Email");
        emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        root.addView(emailInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Button signIn = new Button(this);
        signIn.setTag(TAG_SIGN_IN);
        signIn.setText("Sign in");
        signIn.setOnClickListener(v -> signIn(emailInput.getText().toString().trim()));
        root.addView(signIn);

        setContentView(root);
    }

    private void signIn(String email) {
        if (TextUtils.isEmpty(email) || !email.contains("@")) {
            emailInput.setError("Enter a valid email");
            return;
        }
        String name = email.substring(0, email.indexOf('@'));
        FirebaseUser user = new FirebaseUser(Integer.toHexString(email.toLowerCase().hashCode()), email, name);
        FirebaseAuth.getInstance().updateCurrentUser(user);
        setResult(RESULT_OK, new Intent().putExtra(IdpResponse.EXTRA_EMAIL, email));
        finish();
    }
}
