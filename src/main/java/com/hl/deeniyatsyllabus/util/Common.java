/*
 * Application subclass whose onCreate sets up shared services at start-up. It caches typefaces,
 * adds a request interceptor to NetworkUtils, configures OkDownload, sets the sign-in providers,
 * records the current Firebase user and creates a notification channel. Its static helpers map
 * language codes to names and compute a month limit from Remote Config and a resource. They also
 * open a book in the PDF viewer once a subscription is confirmed and track a single selected list
 * view. Two more format ordinal suffixes and start the sign-in screen. launchSessionPicker depends
 * on signInProviders having been set in onCreate.
 */
package com.hl.deeniyatsyllabus.util;

import com.firebase.ui.auth.AuthUI;

import app.core.AppApplication;
import app.core.LoadingDialog;

import app.typeface.Language;
import app.typeface.TypefaceHelper;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import subscription.SubscriptionManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.belteza.common.viewpagertransformers.TransformerType;
import com.hl.deeniyatsyllabus.R;
import com.hl.deeniyatsyllabus.ui.activities.SyllabusBookContentsActivity;
import com.liulishuo.okdownload.OkDownload;

import interceptors.RequestInterceptor;
import app.support.NetworkUtils;
import com.liulishuo.okdownload.core.connection.DownloadOkHttp3Connection;

import java.util.Arrays;
import java.util.List;

import viewer.PdfViewerData;

public class Common extends AppApplication
{
    /**
     * Null until onCreate runs, then a list holding only the email provider.
     */
    private static List<AuthUI.IdpConfig> signInProviders;
    private static FirebaseUser currentUser;
    /**
     * selectedView and selectedPositions are updated together by selectView, so the array holds at
     * most the one position that was last selected.
     */
    public static View selectedView;
    public static SparseBooleanArray selectedPositions = new SparseBooleanArray();

    /**
     * A null dialog is ignored, and a dialog is dismissed only while it is showing.
     */
    public static void dismissDialogIfShowing(LoadingDialog dialog)
    {
        if(dialog == null)
            return;

        if(dialog.isShowing()) dialog.dismiss();
    }

    /**
     * Checks each Language code in turn and falls back to a fixed label for "UTR". Any code that
     * matches none of them gives "". languageCode must be non-null because equals is called on it.
     */
    public static String getLanguageDisplayName(String languageCode)
    {
        if (languageCode.equals(Language.LANGUAGE_URDU.getCode()))
            return Language.LANGUAGE_URDU.getDisplayName();

        if (languageCode.equals(Language.LANGUAGE_TRANSLITERATION.getCode()))
            return Language.LANGUAGE_TRANSLITERATION.getDisplayName();

        if (languageCode.equals(Language.LANGUAGE_ENGLISH.getCode()))
            return Language.LANGUAGE_ENGLISH.getDisplayName();

        if (languageCode.equals(Language.LANGUAGE_ARABIC.getCode()))
            return Language.LANGUAGE_ARABIC.getDisplayName();

        if (languageCode.equals(Language.LANGUAGE_HINDI.getCode()))
            return Language.LANGUAGE_HINDI.getDisplayName();

        if (languageCode.equals(Language.LANGUAGE_ASSAMESE.getCode()))
            return Language.LANGUAGE_ASSAMESE.getDisplayName();

        if (languageCode.equals(Language.LANGUAGE_MALAYALAM.getCode()))
            return Language.LANGUAGE_MALAYALAM.getDisplayName();

        if (languageCode.equals(Language.LANGUAGE_MANIPURI.getCode()))
            return Language.LANGUAGE_MANIPURI.getDisplayName();

        if (languageCode.equals(Language.LANGUAGE_BENGALI.getCode()))
            return Language.LANGUAGE_BENGALI.getDisplayName();

        if (languageCode.equals(Language.LANGUAGE_TAMIL.getCode()))
            return Language.LANGUAGE_TAMIL.getDisplayName();

        if (languageCode.equals(Language.LANGUAGE_GUJARATI.getCode()))
            return Language.LANGUAGE_GUJARATI.getDisplayName();

        if (languageCode.equals("UTR"))
            return "Urdu Transliteration";

        return "";
    }

    public static int getMonthLimit()
    {
        String limitStr = FirebaseRemoteConfig
                .getInstance()
                .getString("month_limit");
        // Takes the larger of the remote value (1 when empty) and the resource. Remote "3" with
        // resource 6 gives 6, and remote "" with resource 0 gives 1.
        return Math.max((TextUtils.isEmpty(limitStr) ? 1 : Integer.valueOf(limitStr)),
                getContext().getResources().getInteger(R.integer.month_limit));
    }

    public static List<AuthUI.IdpConfig> getSignInProviders()
    {
        return signInProviders;
    }

    /**
     * Does nothing below API 26, where notification channels do not exist.
     */
    public static void createNotificationChannel()
    {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationManager notificationManager = (NotificationManager) getContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            String channelId = "NOTIFICATION_CHANNEL_BOOKS";
            String channelName = "Syllabus Books";

            NotificationChannel channel = new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_DEFAULT);

            channel.setDescription("Notifications about Syllabus books");
            channel.enableLights(true);
            channel.enableVibration(true);
            // Alternating off and on times in milliseconds: wait 250, vibrate 1000, wait 400,
            // vibrate 1000.
            channel.setVibrationPattern(new long[] {250, 1000, 400, 1000});
            // Notifications on this channel are hidden on the lock screen.
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);

            notificationManager.createNotificationChannel(channel);
        }
    }

    public static void openBook(Activity activity, String language, String bookCode, boolean openContents,
                                String filePath, String rollbackLanguage)
    {
        // Opens the book only when the subscription is already known. Otherwise it fetches the
        // status and re-enters openBook, which checks isSubscribed again.
        if(SubscriptionManager.getInstance(activity).isSubscribed())
        {
            // "UTR" is saved as the "UR" language preference, and every other code is saved as
            // given.
            if (language.equals("UTR"))
                TypefaceHelper.saveLanguagePreference("UR");
            else
                TypefaceHelper.saveLanguagePreference(language);

            TypefaceHelper.createSavedLanguageContext(activity);

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
            // The rollback language is stored under "PREF_LANGUAGE_ROLLBACK" before the viewer
            // opens.
            preferences.edit().putString("PREF_LANGUAGE_ROLLBACK", rollbackLanguage).apply();

            // The reading mode preference falls back to the default resource and is converted by
            // TransformerType.fromValue.
            String readingStyle = preferences.getString("pref_document_reading_mode",
                    activity.getString(R.string.pref_default_document_reading_mode));

            PdfViewerData pdfViewerData = PdfViewerData.from(activity)
                    .setTitle(activity.getString(SyllabusBook.fromBookCode(bookCode).getResBookTitle()))
                    .setFilePath(filePath)
                    .setType(PdfViewerData.Type.PDF_VIEWER)
                    .setReadingMode(TransformerType.fromValue(readingStyle))
                    .setPosition(PdfViewerData.Position.POSITION_TOOLBAR);

            // With openContents set, a SyllabusBookContentsActivity entry carrying the book code
            // is added to the viewer's stack.
            if(openContents)
            {
                Bundle bundle = new Bundle();
                bundle.putString("BOOK_CODE", bookCode);
                pdfViewerData.addStackEntry(SyllabusBookContentsActivity.class, bundle, true);
            }

            pdfViewerData.open();
        }
        else
        {
            // A failed fetch offers "Retry", which runs the whole openBook again, and "Cancel",
            // whose null listener only dismisses the dialog.
            SubscriptionManager.getInstance(activity)
                    .fetchSubscriptionStatus()
                    .addOnSuccessListener(googleSignInAccount -> {
                        openBook(activity, language, bookCode, openContents, filePath, rollbackLanguage);
                    })
                    .addOnFailureListener(e -> networkErrorDialog(activity)
                            .setPositiveButton("Retry", (dialog, which) ->
                                    openBook(activity, language, bookCode, openContents, filePath, rollbackLanguage))
                            .setNegativeButton("Cancel", null)
                            .show());
        }
    }

    public static void setCurrentUser(FirebaseUser user)
    {
        currentUser = user;
    }

    /**
     * Clears the previous view's selected state and keeps only the new position. Selecting
     * position 2 and then 5 leaves only 5 in selectedPositions.
     */
    public static void selectView(View v, int position)
    {
        if(selectedView != null)
            selectedView.setSelected(false);
        selectedPositions.clear();
        selectedPositions.put(position, true);

        v.setSelected(true);
        selectedView = v;
    }

    /**
     * The lookbehind needs 1 to 10 digits after a word boundary, and Java requires a bounded
     * length there. "21st" therefore gets a half-size superscript "st", while "first" is not
     * matched.
     */
    public static void setOrdinalText(TextView textView, String text)
    {
        // Shows ordinal suffixes (1st, 2nd, ...) as small superscript
        textView.setText(TypefaceHelper.applySpansToPatternText(text,
                "(?<=\\b\\d{1,10})(st|nd|rd|th)(?=\\b)",
                new SuperscriptSpan(), new RelativeSizeSpan(0.5f)));
    }

    public static void launchSessionPicker(Activity activity, int requestCode)
    {
        // Uses the providers set in onCreate, which hold only email sign-in.
        Intent intent = AuthUI.getInstance().createSignInIntentBuilder()
                .setAvailableProviders(getSignInProviders()).build();
        startActivityForResultWithFade(activity, intent, requestCode);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        // Typefaces are cached once at start-up. Transliteration and English share the English font.
        TypefaceHelper.cacheTypeface(Language.LANGUAGE_TRANSLITERATION, TypefaceHelper.getEnglishFont());
        TypefaceHelper.cacheTypeface(Language.LANGUAGE_ENGLISH, TypefaceHelper.getEnglishFont());

        TypefaceHelper.cacheTypeface(Language.LANGUAGE_GUJARATI, TypefaceHelper.getGujaratiFont());

        // Arabic gets the font from getFontSlot18, not a language-specific getter.
        TypefaceHelper.cacheTypeface(Language.LANGUAGE_ARABIC, TypefaceHelper.getFontSlot18());

        // The interceptor is added at start-up, before any request is made through NetworkUtils.
        NetworkUtils.addNetworkInterceptor(new RequestInterceptor());

        // Installs an OkDownload singleton whose connections use OkHttp3.
        OkDownload.setSingletonInstance(new OkDownload.Builder(getContext())
                .connectionFactory(new DownloadOkHttp3Connection.Factory()).build());

        signInProviders = Arrays.asList(
                new AuthUI.IdpConfig.EmailBuilder().build()
        );

        // Captures the signed-in user at start-up, and setCurrentUser replaces it later.
        currentUser = FirebaseAuth.getInstance().getCurrentUser();

        // Runs on every start; re-creating the same channel id does not reset a user's settings
        // for it.
        createNotificationChannel();
    }
}
