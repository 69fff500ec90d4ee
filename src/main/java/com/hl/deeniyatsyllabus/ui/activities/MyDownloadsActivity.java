/*
 * Lists the books from BookViewModel and opens a downloaded one when its row is tapped.
 * deleteDownload, getDownloadSize and bindDownloadItem all find the same file in the same way, so
 * they have to change together. The pref_file_type resource chooses the open path: PDFs open from
 * that single file when the book's downloaded flag is 1, while other types open from a per-book
 * folder when the flag is 2. The reading language comes from a one-shot rollback preference read
 * in onCreate, which onResume saves as the current language and then removes.
 */
package com.hl.deeniyatsyllabus.ui.activities;

import app.ui.adapters.DownloadsAdapter;

import app.core.AppApplication;

import app.typeface.TypefaceHelper;

import app.ui.binding.ActivityMyDownloadsBinding;
import app.ui.binding.ItemDownloadBinding;

import entity.Book;
import app.viewmodel.BookViewModel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hl.deeniyatsyllabus.R;
import com.hl.deeniyatsyllabus.util.Common;

import java.io.File;

/**
 * Lists downloaded books. Deleting and sizing find the file as download_books_file_service_base_url + the book's
 * file name, sanitized, under the app files directory.
 */
public class MyDownloadsActivity extends AppCompatActivity {

  private ActivityMyDownloadsBinding binding;
  private BookViewModel viewModel;
  /**
   * fileType is replaced in onCreate by the pref_file_type resource, and language is also set
   * there, before any row can be tapped.
   */
  private String fileType = "PDF", language;

  // PDFs open from the downloaded file, other formats from the book's own folder
  private void openDownload(int state, File file, String bookLanguage, String bookCode, boolean hasContents, View view) {
    String filePath;
    // Any other combination does nothing on tap. For example, a PDF whose flag is 0, or whose file
    // is gone, gives no response.
    if (fileType.equals("PDF") && state == 1 && file.exists()) {
      filePath = file.getPath();
      Common.openBook(this, bookLanguage, bookCode, hasContents, filePath, language);
    } else if (!fileType.equals("PDF") && state == 2) {
      filePath = getBookDirectory(bookCode).getPath();
      Common.openBook(this, bookLanguage, bookCode, hasContents, filePath, language);
    }
  }

  private void setupRecyclerView() {
    DownloadsAdapter adapter = new DownloadsAdapter(this);
    // The observer is tied to this activity's lifecycle, and each new list from the view model is
    // diffed into the adapter with submitList.
    viewModel.getBooks().observe(this, books -> adapter.submitList(books));

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setSmoothScrollbarEnabled(true);
    binding.content.recyclerView.setLayoutManager(layoutManager);

    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
    dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_list));
    binding.content.recyclerView.addItemDecoration(dividerItemDecoration);
    binding.content.recyclerView.setAdapter(adapter);
  }

  /**
   * The file is removed and the downloaded flag reset to 0 only if the file exists, so calling
   * this for a book that was never downloaded changes nothing.
   */
  public void deleteDownload(Book book) {

    String downloadBaseUrl = getResources().getString(R.string.download_books_file_service_base_url);
    String fileName = AppApplication.sanitizeFileName(downloadBaseUrl + book.getLink());
    File file = new File(AppApplication.getFilesDirectory(), fileName);

    if (file.exists()) {
      file.delete();
      viewModel.setDownloadedFlag(book.getBookCode(), 0);
    }
  }

  /**
   * Returns the file length in bytes, or 0 when the file is missing, so a missing file and an
   * empty file both give 0.
   */
  public long getDownloadSize(Book book) {
    String downloadBaseUrl = getResources().getString(R.string.download_books_file_service_base_url);
    String fileName = AppApplication.sanitizeFileName(downloadBaseUrl + book.getLink());
    File file = new File(AppApplication.getFilesDirectory(), fileName);

    if (file.exists()) {
      return file.length();
    }
    return 0;
  }

  /**
   * Returns the book's folder under the files directory, creating it and any missing parents on
   * first use. Because of this, simply opening a non-PDF book leaves an empty folder behind.
   */
  public File getBookDirectory(String bookCode) {

    File file = new File(AppApplication.getFilesDirectory(), bookCode);
    if (!file.exists()) {
      file.mkdirs();
    }
    return file;
  }

  /**
   * Everything the click needs is computed here, at bind time, including the downloaded flag. If
   * the flag changes later, a tap still uses the old value until the row is bound again.
   */
  public void bindDownloadItem(Book book, ItemDownloadBinding binding) {
    String bookLanguage = book.getLanguage();
    String bookCode = book.getBookCode();
    // parseBoolean is true only for "true" in any letter case; any other value, or null, counts as
    // false.
    boolean hasContents = Boolean.parseBoolean(book.getHasContents());
    String downloadBaseUrl = getResources().getString(R.string.download_books_file_service_base_url);
    String fileName = AppApplication.sanitizeFileName(downloadBaseUrl + book.getLink());
    File file = new File(AppApplication.getFilesDirectory(), fileName);
    int state = viewModel.getDownloadedFlag(bookCode);
    binding.getRoot().setOnClickListener(view -> openDownload(state, file, bookLanguage, bookCode, hasContents, view));
  }

  @Override
  public void onBackPressed() {
    // When this activity is the only one in its task, back opens MainActivity1 with a fade instead
    // of leaving the app; otherwise back behaves normally.
    if (isTaskRoot()) {
      Intent intent = new Intent(this, MainActivity1.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
      AppApplication.startActivityWithFade(this, intent, true);
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityMyDownloadsBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    setSupportActionBar(binding.toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(false);

    binding.toolbar.setTitle(R.string.title_my_downloads);

    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
    // The rollback preference wins when it is present; otherwise the language comes from
    // TypefaceHelper's stored preference.
    language = preferences.getString("PREF_LANGUAGE_ROLLBACK", TypefaceHelper.getLanguagePreferenceFrom(this));

    viewModel = new ViewModelProvider(this).get(BookViewModel.class);
    fileType = getResources().getString(R.string.pref_file_type);
    setupRecyclerView();

    if (getResources().getBoolean(R.bool.app_is_secure)) {
      AppApplication.setSecure(this);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's up arrow goes through onBackPressed, so it follows the same task-root rule.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onResume() {
    // The language is saved and the language context rebuilt before the rollback key is removed,
    // so the rollback value applies once. A later onCreate falls back to the stored preference.
    TypefaceHelper.saveLanguagePreference(language);
    TypefaceHelper.createSavedLanguageContext(this);
    PreferenceManager.getDefaultSharedPreferences(this).edit().remove("PREF_LANGUAGE_ROLLBACK").apply();
    super.onResume();
  }
}
