/*
 * Makes sure a Firebase user is signed in before it opens either the book description or the
 * downloads screen. onCreate reads the routing extras and calls proceedToNextScreen. That call
 * moves on at once if a user is already signed in; otherwise it launches the sign-in picker under
 * the "RC_SIGN_IN" request code. A successful picker result calls the backend login and saves the
 * returned User under "SYLLABUS_USER". It shows the server message and then calls
 * proceedToNextScreen again. Every failure goes through showMessage. Its error dialog offers
 * Retry, Cancel or Logout, where Logout clears the stored session and restarts this activity.
 */
package com.hl.deeniyatsyllabus.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.preference.PreferenceManager;

import base.BaseAppActivity;

import app.ui.binding.ActivityLoginBinding;
import app.ui.binding.DialogErrorBinding;
import app.ui.binding.DialogExpiredBinding;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.ErrorCodes;
import com.firebase.ui.auth.IdpResponse;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belteza.networks.models.Response;
import com.hl.deeniyatsyllabus.R;
import com.hl.deeniyatsyllabus.models.User;
import com.hl.deeniyatsyllabus.util.Common;

import app.core.AppApplication;
import app.core.LoadingDialog;
import app.core.PlaybackController;
import app.core.StringIdRegistry;

import entity.Book;
import entity.Course;

import app.support.NetworkUtils;

import network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;

public class LoginActivity extends BaseAppActivity {

    // region Member Variables
    private ActivityLoginBinding binding;
    private boolean disableBilling;
    private Course course;
    private Book book;
    private String nextActivity;
    private FirebaseAuth firebaseAuth;
    // endregion

    // region Override Methods
    private void loginUser() {

        // The dialog can't be cancelled, so the user can't act while the login call is in flight.
        // Both callbacks dismiss it first.
        LoadingDialog dialog = LoadingDialog.create(this)
                .setTitle(getResources().getString(R.string.txt_advanced_settings_init_app_trial))
                .setSubtitle(getResources().getString(R.string.message_advanced_settings_init_app_trial))
                .setCancelable(false)
                .show();

        Call<Response> call = ApiClient.getService().login();

        call.enqueue(new Callback<Response>() {
            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                Common.dismissDialogIfShowing(dialog);
                showMessage(LoginActivity.this, "Please check your internet connection and try again!", false);
            }

            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                Common.dismissDialogIfShowing(dialog);
                if (response.isSuccessful()) {
                    Response data = response.body();
                    // The response body's result must hold a "user" entry. It is saved before
                    // navigating so later screens can read the stored user.
                    JsonObject result = data.getResult();
                    JsonElement userJson = result.get("user");
                    User user = AppApplication.getGson().fromJson(userJson, User.class);
                    AppApplication.saveToPreferences("SYLLABUS_USER", user);
                    showMessage(LoginActivity.this, data.getMessage(), true);
                    // After a successful sign-in a Firebase user is present, so this takes the
                    // navigation branch instead of reopening the picker.
                    proceedToNextScreen();
                } else {
                    String message = "Application Initialization failed";
                    // Only a 401 reply has its error body parsed as a Response to show the
                    // server's message; other codes keep the generic text. A 401 whose message is
                    // "EXPIRED_API" leads to the expired dialog in showMessage.
                    if (response.code() == 401) {
                        Response errorResponse = AppApplication.getGson().fromJson(response.errorBody().charStream(), Response.class);
                        message = errorResponse.getMessage();
                    }
                    Common.dismissDialogIfShowing(dialog);
                    showMessage(LoginActivity.this, message, false);
                }
            }
        });

    }

    private void startSignIn(Void unused) {
        // onActivityResult finds this result by looking up the same "RC_SIGN_IN" name, so both
        // places must use it.
        Common.launchSessionPicker(this, StringIdRegistry.getOrAssignId("RC_SIGN_IN"));
    }

    private void retrySignIn(DialogInterface dialog, int which) {
        // Retry signs out of FirebaseUI first so the picker starts from scratch. The picker is
        // relaunched only from the success listener.
        AuthUI.getInstance()
                .signOut(this)
                .addOnSuccessListener(this, this::startSignIn);
    }

    private void exitOnCancel(DialogInterface dialog, int which) {
        finish();
    }

    private void clearSessionAndRestart(Void unused) {
        // Removes the stored user, the trial record and the trial-updated flag, so the restarted
        // LoginActivity begins with no saved session and goes back to sign-in.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        sharedPreferences.edit().remove("SYLLABUS_USER").apply();
        sharedPreferences.edit().remove("SYLLABUS_USER_APP_TRIAL").apply();
        sharedPreferences.edit().remove("PREF_TRIAL_UPDATED").apply();
        AppApplication.startActivity(LoginActivity.this, LoginActivity.class, true);
    }

    private void signOutAndRetry(DialogInterface dialog, int which) {
        // Cookies are cleared before the FirebaseUI sign-out. The session reset runs only once
        // sign-out succeeds.
        NetworkUtils.clearCookies();
        AuthUI.getInstance()
                .signOut(this)
                .addOnSuccessListener(this, this::clearSessionAndRestart);
    }

    public void showMessage(LoginActivity loginActivity, String message, boolean isSuccess ) {
        // A null or empty message falls back to a generic one, which also keeps the equals check
        // below safe from null.
        if (TextUtils.isEmpty(message)) {
            message = "Oops!! something went wrong, please try again";
        }
        // "EXPIRED_API" is matched as a marker rather than shown as text. It gets a non-cancelable
        // dialog whose only button calls PlaybackController.reset.
        if (message.equals("EXPIRED_API")) {
            DialogExpiredBinding dialogExpiredBinding = DataBindingUtil.inflate(loginActivity.getLayoutInflater(), R.layout.dialog_expired, null, false);
            dialogExpiredBinding.actionButton.setOnClickListener(view -> {
                PlaybackController.reset();
            });
            new MaterialAlertDialogBuilder(loginActivity, R.style.AppTheme_Dialog)
                    .setView(dialogExpiredBinding.getRoot())
                    .setCancelable(false)
                    .show();
        } else {
            // A success shows a toast. A failure shows a non-cancelable dialog with three exits:
            // Retry signs in again, Cancel finishes the activity and Logout resets the whole
            // session.
            if (isSuccess) {
                Toast.makeText(loginActivity, message, Toast.LENGTH_LONG).show();
            } else {
                DialogErrorBinding dialogErrorBinding = DataBindingUtil.inflate(loginActivity.getLayoutInflater(), R.layout.dialog_error, null, false);
                dialogErrorBinding.message.setText(message);
                new MaterialAlertDialogBuilder(loginActivity, R.style.AppTheme_Dialog)
                        .setView(dialogErrorBinding.getRoot())
                        .setPositiveButton("Retry", this::retrySignIn)
                        .setNegativeButton("Cancel", this::exitOnCancel)
                        .setNeutralButton("Logout", this::signOutAndRetry)
                        .setCancelable(false)
                        .show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == StringIdRegistry.getOrAssignId("RC_SIGN_IN")) {
            IdpResponse response = IdpResponse.fromResultIntent(data);

            if (resultCode == RESULT_OK) {
                loginUser();
            } else {
                // Sign in failed. If response is null the user canceled the
                // sign-in flow using the back button. Otherwise check
                // response.getError().getErrorCode() and handle the error.
                if (response == null) {
                    showMessage(this, "Sign in cancelled", false);
                    return;
                }
                // A network error and every other error code show the same text and the same
                // Retry, Cancel and Logout dialog.
                if (response.getError().getErrorCode() == ErrorCodes.NO_NETWORK) {
                    showMessage(this, "Please check your internet connection and try again", false);
                    return;
                }
                showMessage(this, "Please check your internet connection and try again", false);
            }
        } else {
            // Results for any other request code are passed to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        firebaseAuth = FirebaseAuth.getInstance();
        nextActivity = getIntent().getStringExtra("NEXT_ACTIVITY");
        course = getIntent().getParcelableExtra("COURSE");
        book = getIntent().getParcelableExtra("BOOK");
        // DISABLE_BILLING defaults to true when the extra is absent. The next screen is always
        // sent false, whatever was read here.
        disableBilling = getIntent().getBooleanExtra("DISABLE_BILLING", true);
        // This runs straight away, so a user who is already signed in moves on without seeing this
        // screen.
        proceedToNextScreen();
    }

    public void proceedToNextScreen() {
        FirebaseUser currentUser = firebaseAuth.getCurrentUser();
        if (currentUser != null) {
            Common.setCurrentUser(currentUser);
            Intent intent;
            // Only "DESCRIPTION_ACTIVITY" opens the book description. Any other value, including a
            // missing extra, opens the downloads screen.
            if ("DESCRIPTION_ACTIVITY".equals(nextActivity)) {
                intent = new Intent(this, SyllabusBooksDescriptionActivity.class);
                // The description screen receives the numeric course id under "COURSE", not the
                // Course object. On this path course must be non-null.
                intent.putExtra("COURSE", course.getCourseId());
                intent.putExtra("BOOK", book);
            } else {
                intent = new Intent(this, MyDownloadsActivity.class);
            }
            intent.putExtra("DISABLE_BILLING", false);
            AppApplication.startActivityWithFade(this, intent, true);
        } else {
            Common.launchSessionPicker(this, StringIdRegistry.getOrAssignId("RC_SIGN_IN"));
        }
    }

    // endregion
}
