/*
 * Shows a book's video contents in a tabbed pager. onCreate reads the book code from the launching
 * intent, titles the screen from it, and starts an asynchronous request for a map of video
 * details. The URL for that request is built from two string resources. A successful response
 * stores the map and then builds the pager and tabs. A failed or non-successful response shows a
 * dialog whose buttons either repeat the request or close the screen. Returning from the request
 * code registered as "RC_WIRELESS_SETTINGS" also repeats the request.
 */
package com.hl.deeniyatsyllabus.ui.activities;

import app.ui.adapters.ContentPagerAdapter;

import app.ui.binding.ActivitySyllabusVideoContentBinding;

import app.core.AppApplication;
import app.core.StringIdRegistry;

import base.BaseActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.hl.deeniyatsyllabus.R;
import com.hl.deeniyatsyllabus.models.VideoDetail;
import com.hl.deeniyatsyllabus.util.SyllabusBook;

import app.support.NetworkUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import api.VideoService;

public class SyllabusVideoContentActivity extends BaseActivity
{
    /**
     * Read once in onCreate from the "BOOK_CODE" extra and then exposed through getBookCode.
     */
    private String bookCode;
    /**
     * Stays null until a successful response arrives, and setupViewPager runs right after it is
     * assigned.
     */
    private HashMap<String, VideoDetail> videoDetails;
    private ActivitySyllabusVideoContentBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = ActivitySyllabusVideoContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The launching intent must carry extras with "BOOK_CODE", and the same code picks the
        // title resource through SyllabusBook.fromBookCode.
        bookCode = getIntent().getExtras().getString("BOOK_CODE");
        binding.title.setText(
                SyllabusBook.fromBookCode(bookCode).getResBookTitle());

        fetchVideoDetails();

        // The R.bool.secure resource decides whether AppApplication.setSecure is applied to this
        // activity.
        if(getResources().getBoolean(R.bool.secure))
            AppApplication.setSecure(this);
    }

    /**
     * Returns the code read in onCreate, or null if called before onCreate has run; this activity
     * is handed to ContentPagerAdapter in setupViewPager.
     */
    public String getBookCode()
    {
        return bookCode;
    }

    /**
     * Each call creates a new service and a new call, so a retry from the dialog or from
     * onActivityResult is always a fresh request.
     */
    private void fetchVideoDetails()
    {
        VideoService videoService = NetworkUtils.getRetrofit().create(VideoService.class);
        // The two resources are joined with no separator, so any slash between server and path
        // must already be in one of them.
        String url = getResources().getString(R.string.videos_server_url)
                + getResources().getString(R.string.videos_json_path);

        // Retrofit on Android delivers these callbacks on the main thread, which the view and
        // dialog work inside them relies on.
        videoService.getVideoDetails(url).enqueue(new Callback<HashMap<String, VideoDetail>>()
        {
            @Override
            public void onResponse(@NonNull Call<HashMap<String, VideoDetail>> call,
                                   @NonNull Response<HashMap<String, VideoDetail>> response)
            {
                // A response that reaches the server but is not successful offers the same
                // "Retry" and "Later" as a transport failure.
                if(response.isSuccessful())
                {
                    videoDetails = response.body();
                    setupViewPager();
                }
                else
                    onFailure(call, new HttpException(response));
            }

            @Override
            public void onFailure(@NonNull Call<HashMap<String, VideoDetail>> call, @NonNull Throwable t)
            {
                // "Retry" re-enters fetchVideoDetails and "Later" finishes the activity.
                AppApplication.networkErrorDialog(SyllabusVideoContentActivity.this)
                        .setPositiveButton("Retry", (dialog, which) -> fetchVideoDetails())
                        .setNegativeButton("Later", (dialog, which) -> finish())
                        .show();
            }
        });
    }

    /**
     * Runs only after videoDetails has been set from a successful response.
     */
    private void setupViewPager()
    {
        ContentPagerAdapter contentPagerAdapter =
                new ContentPagerAdapter(getSupportFragmentManager(), getLifecycle(), this);

        binding.content.viewPager.setClipToPadding(false);
        binding.content.viewPager.setAdapter(contentPagerAdapter);
        // Keeps up to two pages on each side of the current page alive.
        binding.content.viewPager.setOffscreenPageLimit(2);
        // The pager opens on the second page (index 1), not the first.
        binding.content.viewPager.setCurrentItem(1);
        // attach() keeps the tabs in step with the pager, and configureTab builds each tab's view
        // from the adapter's page title.
        new TabLayoutMediator(binding.tabLayout, binding.content.viewPager,
                (tab, position) -> configureTab(contentPagerAdapter, tab, position)).attach();
    }

    /**
     * Inflates with a null parent, which is why the lint warning is suppressed; the cast requires
     * that the layout's root be a TextView.
     */
    @SuppressLint("InflateParams")
    private void configureTab(ContentPagerAdapter contentPagerAdapter, TabLayout.Tab tab, int position)
    {
        TextView view = (TextView) LayoutInflater.from(this)
                .inflate(R.layout.tab_book_contents, null, false);
        view.setText(contentPagerAdapter.getPageTitle(position));
        tab.setCustomView(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Results for the code registered under this name start a new fetch and skip super; every
        // other request code goes to super.
        if(requestCode == StringIdRegistry.getOrAssignId("RC_WIRELESS_SETTINGS"))
        {
            fetchVideoDetails();
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
