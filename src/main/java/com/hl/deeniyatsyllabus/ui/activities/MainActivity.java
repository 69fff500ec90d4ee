/*
 * Builds the home screen: a drawer menu, a two-column grid of courses for the saved language, and
 * a banner pager that turns pages by itself. All auto-scrolling runs through autoScrollHandler.
 * setupViewPager, onResume and each page selection post a delayed message 0, and handling it moves
 * the pager one page on, which selects a page and posts the next message, so the banner keeps
 * cycling. onPause removes pending messages, and a long press removes them until the finger lifts.
 * onCreate must assign the toolbar before setupDrawer and the view model before setupRecyclerView,
 * because both read those fields.
 */
package com.hl.deeniyatsyllabus.ui.activities;

import app.ui.adapters.CoursesPagerAdapter;

import ui.adapters.CourseItem;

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
import com.xwray.groupie.GroupAdapter;
import entity.Course;
import app.viewmodel.CourseViewModel;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.hl.deeniyatsyllabus.R;
import com.hl.deeniyatsyllabus.settings.SettingsActivity;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

  private Toolbar toolbar;
  private ViewPager2 viewPager;

  private RecyclerView recyclerView;
  private GroupAdapter adapter;
  private CourseViewModel viewModel;

  private ActivityMainBinding binding;

  /**
   * Set by a long press and cleared on the following ACTION_UP, so only the touch that ends a long
   * press restarts scrolling.
   */
  private boolean userInteracting = false;
  // Advances the pager by one page, wrapping back to the first page after the last one
  private Handler autoScrollHandler = new Handler(new Handler.Callback() {
    // With three pages, item 2 is the last (count 3 minus 1), so the pager goes to 0; from item 1
    // it goes to 2. Both moves animate and end in onPageSelected, which posts the next message.
    @Override public boolean handleMessage(Message msg) {
      int currentItem = viewPager.getCurrentItem();
      if (currentItem == viewPager.getAdapter().getItemCount() - 1) {
        viewPager.setCurrentItem(0, true);
      } else {
        viewPager.setCurrentItem(currentItem + 1, true);
      }
      // Returning false lets the Handler's own handleMessage run after this callback.
      return false;
    }
  });
  /**
   * A long press stops auto-scrolling: all pending messages are dropped and the flag is set so
   * touchListener knows to restart later. Returning true consumes the long click.
   */
  public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
    @Override public boolean onLongClick(View v) {
      userInteracting = true;
      autoScrollHandler.removeCallbacksAndMessages(null);
      return true;
    }
  };
  // Resumes auto scrolling once a long press is released
  public View.OnTouchListener touchListener = new View.OnTouchListener() {
    @Override public boolean onTouch(View view, MotionEvent event) {
      // The event is handed to the view's own handling first, and returning false below leaves it
      // to the normal dispatch as well.
      view.onTouchEvent(event);
      if (event.getAction() == MotionEvent.ACTION_UP && userInteracting) {
        // The delay counts from the release, so the next page turn comes 4 s after the user lets
        // go.
        autoScrollHandler.sendEmptyMessageDelayed(0, 4 * 1000);
        userInteracting = false;
      }
      return false;
    }
  };

  /**
   * Opens a mail app addressed to the feedback address through a chooser. If no activity can
   * handle the mailto intent, it opens the Play Store page for Gmail instead.
   */
  private void openEmailComposer(View view) {
    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", getString(R.string.feedback_email), null));
    if (intent.resolveActivity(getPackageManager()) != null) {
      startActivity(Intent.createChooser(intent, "Send Email..."));
    } else {
      Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gm");
      startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
  }

  /**
   * The subject is the feedback string, a space, "v" and the installed versionName, e.g.
   * "<feedback> v2.3". If no email app handles the chooser, a toast is shown; if the package
   * lookup fails, nothing is sent.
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

  /**
   * Opens the website_url resource with an implicit view intent, so whichever app handles that URL
   * shows it.
   */
  private void openWebsite(View view) {
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_VIEW);
    Uri uri = Uri.parse(getString(R.string.website_url));
    intent.setData(uri);
    startActivity(intent);
  }

  /**
   * Attaches the course pager and starts auto-scrolling. The first page turn comes 5 s after
   * setup; each later one comes 4 s after the previous selection.
   */
  private void setupViewPager() {
    viewPager = findViewById(R.id.viewPager);
    // Keeps one page on each side of the current one alive while it is off screen.
    viewPager.setOffscreenPageLimit(1);
    CoursesPagerAdapter adapter = new CoursesPagerAdapter(getSupportFragmentManager(), getLifecycle());
    viewPager.setAdapter(adapter);
    viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override public void onPageSelected(int position) {
        // Landing on page 0 schedules an advance in 4 s. Any other page cancels every pending
        // message and schedules one advance in 4 s, so the pager goes on and wraps to the first.
        if (position == 0) {
          autoScrollHandler.sendEmptyMessageDelayed(0, 4 * 1000);
        } else {
          autoScrollHandler.removeCallbacksAndMessages(null);
          autoScrollHandler.sendEmptyMessageDelayed(0, 4 * 1000);
        }
      }

      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override public void onPageScrollStateChanged(int state) {
      }
    });
    autoScrollHandler.sendEmptyMessageDelayed(0, 5 * 1000);
  }

  /**
   * Fills a two-column grid with one CourseItem per course that the view model returns for the
   * current language preference. An empty list gives an empty grid.
   */
  private void setupRecyclerView() {
    recyclerView = findViewById(R.id.recyclerView);
    adapter = new GroupAdapter<>();
    // With no item animator, items appear without change animations.
    recyclerView.setItemAnimator(null);
    // Scrolling is handed to the enclosing layout instead of being handled by this list.
    recyclerView.setNestedScrollingEnabled(false);
    recyclerView.setAdapter(adapter);
    adapter.setSpanCount(2);
    GridLayoutManager layoutManager = new GridLayoutManager(this, adapter.getSpanCount());
    // The adapter's span lookup lets each item decide how many of the two columns it spans.
    layoutManager.setSpanSizeLookup(adapter.getSpanSizeLookup());
    layoutManager.setSmoothScrollbarEnabled(true);
    recyclerView.setLayoutManager(layoutManager);
    for (Course course : viewModel.getCourses(TypefaceHelper.getLanguagePreference())) {
      CourseItem courseItem = new CourseItem(this, course);
      adapter.add(courseItem);
    }
  }

  /**
   * Connects the toolbar's drawer toggle and routes menu selections to onNavigationItemSelected.
   * TypefaceHelper.decorateMenuItem is then applied to each top-level item and to each item in its
   * submenu, one level deep only.
   */
  private void setupDrawer() {
    final DrawerLayout drawerLayout = findViewById(R.id.drawerLayout);
    ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
        R.string.navigation_drawer_open,
        R.string.navigation_drawer_close);
    drawerLayout.addDrawerListener(actionBarDrawerToggle);
    // Makes the toggle icon match whether the drawer is currently open or closed.
    actionBarDrawerToggle.syncState();

    final NavigationView navigationView = findViewById(R.id.navigationView);
    navigationView.setNavigationItemSelectedListener(this);

    Menu menu = navigationView.getMenu();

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

  @Override
  public void onBackPressed() {
    // Back finishes the activity and runs the reverse activity transition, if one was set up,
    // instead of the default back handling.
    supportFinishAfterTransition();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityMainBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(false);

    // The toolbar must be assigned before setupDrawer runs, because the drawer toggle is built
    // from this field.
    AppApplication.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimaryDark));

    FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.push_notification_tag));
    // Forces the light theme for this activity whatever the system setting is.
    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    // Must run before setupRecyclerView, which reads the course list from this view model.
    viewModel = new ViewModelProvider(this).get(CourseViewModel.class);
    setupDrawer();
    setupRecyclerView();
    setupViewPager();

    // The secure setting is read from a boolean resource, so builds can turn it on or off without
    // code changes.
    if (getResources().getBoolean(R.bool.app_is_secure)) {
      AppApplication.setSecure(this);
    }
  }

  @Override
  protected void onPause() {
    // Stops auto-scrolling while the activity is hidden; onResume posts a new message with a 5 s
    // delay.
    autoScrollHandler.removeMessages(0);
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    autoScrollHandler.sendEmptyMessageDelayed(0, 5 * 1000);
  }

  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    int itemId = item.getItemId();

    if (itemId == R.id.menuPodcasts) {
      PlaybackController.toggle();
    } else if (itemId == R.id.menuDeeniyat) {
      UrlLauncher.with(this).url("https://play.google.com/store/apps/developer?id=Example+Developer").open();
    } else if (itemId == R.id.menuDownloads) {
      Intent intent = new Intent(this, MyDownloadsActivity.class);
      startActivity(intent);
    } else if (itemId == R.id.menuWebsite) {
      WebsiteLauncher.with(this).url(getString(R.string.website_url)).open();
    } else if (itemId == R.id.menuLanguage) {
      Intent intent = new Intent(this, SettingsActivity.class);
      // Opens settings with request code 1.
      startActivityForResult(intent, 1);
    } else if (itemId == R.id.menuReload) {

      // Only the positive button acts: it recreates the activity, which rebuilds the drawer, grid
      // and pager from scratch. The negative callback is empty, so cancelling leaves everything as
      // it is.
      ConfirmDialog.from(this)
          .title(R.string.reload_app_title)
          .message(R.string.reload_app_message)
          .onConfirm(new DialogCallback() {
            @Override public void onPositive(DialogInterface dialog, int which) {
              MainActivity.this.recreate();
            }

            @Override public void onNegative(DialogInterface dialog, int which) {
            }
          })
          .show();

    } else if (itemId == R.id.menuFeedback) {
      // The feedback dialog offers two actions: the email row calls openEmailComposer, and the
      // phone row opens the dialer.
      View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_feedback, null);

      dialogView.findViewById(R.id.textViewBySendingEmail).setOnClickListener(this::openEmailComposer);

      View textViewMobileNumber = dialogView.findViewById(R.id.textViewMobileNumber);
      textViewMobileNumber.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // ACTION_DIAL only fills the dialer with the number and does not place the call, so no
          // call permission is needed.
          Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+91 22 5550 0123"));
          startActivity(callIntent);
        }
      });
      new MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
          .setView(dialogView)
          .setNegativeButton("Back", null)
          .show();

    } else if (itemId == R.id.menuShare) {
      String bodyText = getString(R.string.share_message);
      ShareBuilder.from(this)
          .title("Share Example Syllabus App")
          .subject("Official Example Android App")
          .text(bodyText)
          .share();

    } else if (itemId == R.id.menuAbout) {
      // The about dialog wires its email row to sendEmailWithAppVersion and its website row to
      // openWebsite, then shows the installed version.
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
