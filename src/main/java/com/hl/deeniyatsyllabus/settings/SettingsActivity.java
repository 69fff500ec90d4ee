/*
 * Hosts the settings screens. onCreate sets up the toolbar, then shows the main syllabus
 * preference screen in the settings container on a first start only. When a preference names a
 * fragment class, onPreferenceStartFragment builds that class by reflection and swaps it into the
 * same container on the back stack. The toolbar's navigation icon and the system Back button both
 * pop those screens.
 */
package com.hl.deeniyatsyllabus.settings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import base.BaseAppActivity;

import com.hl.deeniyatsyllabus.R;

import app.typeface.TypefaceHelper;

public class SettingsActivity extends BaseAppActivity implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {


    // region Variables
    private static SettingsActivity instance;
    // endregion

    // region Override Methods

    private void onNavigationClick(View view) {
        // With a pushed preference screen on the back stack this pops it; on the root screen it
        // closes the activity.
        onBackPressed();
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref) {

        String className = pref.getFragment();

        try {
            // getFragment() returns the class name set in the preference XML, and the class needs
            // a public no-argument constructor. A null name, an unknown class or a non-Fragment is
            // caught, and nothing is shown.
            Fragment fragment = (Fragment) Class.forName(className).newInstance();
            showFragment(fragment, true, pref.getKey());

        } catch (Exception e) {
            /* Unused */
        }

        // True tells the preference library the click was handled, so it does not run its own
        // navigation, even when the fragment could not be created.
        return true;
    }

    public void showFragment(Fragment fragment, Boolean showInBackStack, String backStackName) {
        // replace removes whatever the container held. The tag is also the back-stack name, so a
        // pushed screen is known by its preference key.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction().replace(R.id.app_settings_container, fragment, backStackName);
        // The root screen is added without a back-stack entry, so Back on it finishes the activity
        // rather than leaving the container empty.
        if (showInBackStack) {
            fragmentTransaction.addToBackStack(backStackName);
        }

        fragmentTransaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_v2);
        instance = this;
        Toolbar toolbar = findViewById(R.id.app_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
        TypefaceHelper.createLanguageContext(instance, "EN");

        // A fragment already found under this tag was restored with the activity, together with any
        // screen shown over it, and is kept; only a first start shows a new one.
        Fragment savedFragment = getSupportFragmentManager().findFragmentByTag("SETTING_MAIN_FRAGMENT_TAG");

        Fragment mainFragment;
        if (savedFragment == null) {
            // Create a new fragment
            mainFragment = new PreferenceMainSyllabusFragment();
            showFragment(mainFragment, false, "SETTING_MAIN_FRAGMENT_TAG");
        } else {
            mainFragment = savedFragment;
        }
    }
    // endregion


    // region Public Classes
    public static class GeneralPreferenceFragment extends PreferenceFragmentCompat {


        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            addPreferencesFromResource(com.hl.deeniyatsyllabus.R.xml.app_preferences_general);
        }


    }

    public static class PreferenceMainSyllabusFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            addPreferencesFromResource(R.xml.app_preference_headers_syllabus);
        }
    }
    // endregion

}
