/*
 * Lists the suras from SuraViewModel in a vertical RecyclerView. The adapter is given the Book
 * passed under "BOOK". onCreate stores the language to return to, taking it from a rollback
 * preference when one is set. Each onResume reapplies that stored language and deletes the
 * rollback key. Back and the toolbar's up arrow share one path, which opens MainActivity1 instead
 * of closing the app when nothing lies below this screen in its task.
 */
package com.hl.deeniyatsyllabus.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.adapters.SurahIndexAdapter;

import app.ui.binding.ActivityAmmaParaSurahIndexBinding;

import com.hl.deeniyatsyllabus.R;

import app.core.AppApplication;

import entity.Book;
import entity.Sura;

import app.typeface.TypefaceHelper;

import viewmodels.SuraViewModel;

import java.util.List;

public class AmmaParaSurahIndexActivity extends AppCompatActivity {

    // region Member Variables
    private String previousLanguage;
    // endregion

    // region Override Methods
    @Override
    public void onBackPressed() {
        // When nothing lies below this screen, Back opens MainActivity1 instead of leaving the
        // app. CLEAR_TOP with NEW_TASK reuses an existing MainActivity1 rather than stacking
        // another.
        if (isTaskRoot()) {
            Intent intent = new Intent(this, MainActivity1.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            AppApplication.startActivityWithFade(this, intent, true);
        } else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAmmaParaSurahIndexBinding binding = ActivityAmmaParaSurahIndexBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.toolbar.setTitle(R.string.txt_lesson_amma_surah_short);

        // The rollback key, when present, names the language to go back to; without it the current
        // language preference is kept. It is read only here because onResume deletes it, so later
        // resumes rely on this field.
        previousLanguage = PreferenceManager.getDefaultSharedPreferences(this).getString("PREF_LANGUAGE_ROLLBACK", TypefaceHelper.getLanguagePreferenceFrom(this));

        Book book = getIntent().getParcelableExtra("BOOK");
        SuraViewModel viewModel = new ViewModelProvider(this).get(SuraViewModel.class);
        List<Sura> suras = viewModel.getSuras();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);

        binding.content.recyclerView.setLayoutManager(layoutManager);
        SurahIndexAdapter adapter = new SurahIndexAdapter(this, book);
        binding.content.recyclerView.setAdapter(adapter);
        adapter.submitList(suras);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow goes through onBackPressed, so it takes the same task-root path as the Back
        // button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // This runs before super.onResume so the language is restored before the screen resumes.
        // Every later resume reapplies the same previousLanguage.
        TypefaceHelper.saveLanguagePreference(previousLanguage);
        TypefaceHelper.createSavedLanguageContext(this);
        PreferenceManager.getDefaultSharedPreferences(this).edit().remove("PREF_LANGUAGE_ROLLBACK").apply();
        super.onResume();
    }
    // endregion
}
