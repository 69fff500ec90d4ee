/*
 * Variant home screen that shows two tabs, college and school, in a ViewPager2 linked to a
 * TabLayout, beside the same drawer menu as the other home screen. Views are reached through
 * ActivityMainBinding, except for the drawer that is closed after a selection. onCreate reads the
 * "SCHOOL" extra into schoolMode before calling setupTabs, because setupTabs uses it to choose the
 * starting tab. Drawer items are handled by the same chain of id checks as in the other home
 * screen, and the drawer is closed after each one.
 */
package com.hl.deeniyatsyllabus.ui.activities;

import app.ui.adapters.TwoTabPagerAdapter;

import app.core.AppApplication;
import app.core.PlaybackController;
import app.core.ShareBuilder;
import app.core.UrlLauncher;
import app.core.WebsiteLauncher;

import app.typeface.ConfirmDialog;
import app.typeface.DialogCallback;
import app.typeface.TypefaceHelper;

import app.ui.binding.ActivityMainBinding;

import base.BaseActivity;
import app.viewmodel.BookViewModel;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.messaging.FirebaseMessaging;
import com.hl.deeniyatsyllabus.R;
import com.hl.deeniyatsyllabus.settings.SettingsActivity;

public class MainActivity1 extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

  private BookViewModel viewModel;
  private ActivityMainBinding binding;
  /**
   * Defaults to false when the launching intent has no "SCHOOL" extra. It is only read in
   * setupTabs, so changing it later has no effect on the tabs.
   */
  public boolean schoolMode;

  /**
   * Opens a mail app addressed to the feedback address through a chooser. If no activity can
   * handle the mailto intent, it opens the Play Store page for Gmail instead.
   */
  private void sendFeedbackEmail(View view) {
    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", getString(R.string.feedback_email), null));
    if (intent.resolveActivity(getPackageManager()) != null) {
      startActivity(Intent.createChooser(intent, "Send Email..."));
    } else {
      Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gm");
      startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
  }

  /**
   * The subject is the feedback string, a space, "v" and the versionName, e.g. "<feedback> v2.3".
   * If no email app is found, a toast is shown; if the package lookup fails, only a stack trace is
   * printed and no email is started.
   */
  private void sendEmailWithAppVersion(View view) {
    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", getString(R.string.feedback_email), null));
    try {
      PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
      String version = pInfo.versionName;
      intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback) + " v" + version);
      startActivity(Intent.createChooser(intent, "Send Email..."));
    } catch (android.content.ActivityNotFoundException e) {
      Toast.makeText(this, "There are no Email clients installed.", Toast.LENGTH_SHORT).show();
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
  }

  private void openWebsite(View view) {
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_VIEW);
    Uri uri = Uri.parse(getString(R.string.website_url));
    intent.setData(uri);
    startActivity(intent);
  }

  /**
   * Connects the toolbar's drawer toggle, sends drawer selections to this activity and applies
   * TypefaceHelper.decorateMenuItem to each top-level item and to its direct submenu items.
   */
  private void setupDrawer() {
    ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, binding.drawerLayout, binding.contentMain.toolbar,
        R.string.navigation_drawer_open, R.string.navigation_drawer_close);
    binding.drawerLayout.addDrawerListener(actionBarDrawerToggle);
    // Makes the toggle icon match the drawer's current open or closed state.
    actionBarDrawerToggle.syncState();
    binding.navigationView.setNavigationItemSelectedListener(this);

    Menu menu = binding.navigationView.getMenu();

    for (int i = 0; i < menu.size(); i++) {
      MenuItem menuItem = menu.getItem(i);
      Menu subMenu = menuItem.getSubMenu();

      if (subMenu != null && subMenu.size() > 0) {
        for (int j = 0; j < subMenu.size(); j++) {
          TypefaceHelper.decorateMenuItem(subMenu.getItem(j));
        }
      }

      TypefaceHelper.decorateMenuItem(menuItem);
    }
  }

  /**
   * Attaches the two-page adapter, optionally jumps to the school page, then attaches the tab
   * mediator. The mediator builds the tabs from the adapter when attached and selects the tab for
   * the pager's current page, so the school tab is highlighted when schoolMode is set.
   */
  public void setupTabs() {
    TwoTabPagerAdapter tabPagerAdapter = new TwoTabPagerAdapter(getSupportFragmentManager(), getLifecycle());
    binding.contentMain.pager.viewPager.setAdapter(tabPagerAdapter);

    // Each override only calls the base implementation, so page changes trigger no extra behaviour
    // here.
    binding.contentMain.pager.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override public void onPageSelected(int position) {
        super.onPageSelected(position);
      }

      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
      }

      @Override public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
      }
    });

    if (schoolMode) {
      // The adapter has two pages (0 college, 1 school), so index 1 is the school tab.
      binding.contentMain.pager.viewPager.setCurrentItem(1);
    }
    new TabLayoutMediator(binding.contentMain.tabLayout, binding.contentMain.pager.viewPager, (tab, position) -> {
      // Positions other than 0 and 1 get a tab with no text.
      if (position == 0) {
        tab.setText(R.string.tab_college);
      } else if (position == 1) {
        tab.setText(R.string.tab_school);
      }
    }).attach();
  }

  @Override
  public void onBackPressed() {
    // Back finishes the activity and runs the reverse activity transition, if one was set up.
    supportFinishAfterTransition();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityMainBinding.inflate(LayoutInflater.from(this));
    setContentView(binding.getRoot());

    setSupportActionBar(binding.contentMain.toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(false);

    AppApplication.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimaryDark));

    FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.push_notification_tag));
    // Forces the light theme for this activity whatever the system setting is.
    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    // The extra must be read before setupTabs, which picks the starting page from it.
    schoolMode = getIntent().getBooleanExtra("SCHOOL", false);
    setupDrawer();
    setupTabs();
    viewModel = new ViewModelProvider(this).get(BookViewModel.class);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    int itemId = item.getItemId();

    if (itemId == R.id.menuPodcasts) PlaybackController.toggle();
    else if (itemId == R.id.menuDeeniyat)
      UrlLauncher.with(this).url("https://play.google.com/store/apps/developer?id=Example+Developer").open();
    else if (itemId == R.id.menuDownloads) {
      Intent intent = new Intent(this, MyDownloadsActivity.class);
      startActivity(intent);
    } else if (itemId == R.id.menuWebsite) WebsiteLauncher.with(this).url(getString(R.string.website_url)).open();
    else if (itemId == R.id.menuLanguage) {
      Intent intent = new Intent(this, SettingsActivity.class);
      // Opens settings with request code 1.
      startActivityForResult(intent, 1);
    } else if (itemId == R.id.menuReload) {
      // Only the positive choice acts: it recreates the activity, which rebuilds the drawer and
      // tabs and reads the "SCHOOL" extra again.
      ConfirmDialog.from(this).title(R.string.reload_app_title).message(R.string.reload_app_message).onConfirm(new DialogCallback() {
        @Override public void onPositive(DialogInterface dialog, int which) {
          MainActivity1.this.recreate();
        }

        @Override public void onNegative(DialogInterface dialog, int which) {
        }
      }).show();
    } else if (itemId == R.id.menuFeedback) {
      View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_feedback, null);
      dialogView.findViewById(R.id.textViewBySendingEmail).setOnClickListener(this::sendFeedbackEmail);

      View textViewMobileNumber = dialogView.findViewById(R.id.textViewMobileNumber);
      textViewMobileNumber.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // ACTION_DIAL only opens the dialer with the number filled in and does not place the
          // call.
          Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+91 22 5550 0123"));
          startActivity(callIntent);
        }
      });

      new MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme).setView(dialogView).setNegativeButton("Back", null).show();

    } else if (itemId == R.id.menuShare) {
      String bodyText = getString(R.string.share_message);
      ShareBuilder.from(this).title("Share Example Syllabus App").subject("Official Example Android App").text(bodyText).share();

    } else if (itemId == R.id.menuAbout) {
      // The about dialog wires its email row to sendEmailWithAppVersion and its website row to
      // openWebsite, then shows the installed version. If the version lookup fails, the layout's
      // default text stays.
      View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_about, null);
      dialogView.findViewById(R.id.emailLayout).setOnClickListener(this::sendEmailWithAppVersion);
      dialogView.findViewById(R.id.websiteLayout).setOnClickListener(this::openWebsite);

      try {
        PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        String version = packageInfo.versionName;
        TextView appVersion = dialogView.findViewById(R.id.textViewAppVersion);
        appVersion.setText("Version " + version);
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }
      MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme);
      builder.setView(dialogView).setPositiveButton("Back", (dialog, which) -> {
      }).show();
    }

    DrawerLayout drawerLayout = findViewById(R.id.drawerLayout);
    drawerLayout.closeDrawer(GravityCompat.START);
    return true;
  }
}
