/*
 * Shows a book's table of contents, taking the book and its contents JSON from the launching
 * intent's extras. With no JSON it goes straight on to PDFViewerActivity; otherwise it styles the
 * header from the JSON and shows ContentsFragment in the container, which a menu item swaps with
 * AlternateContentsFragment. openPage acts on a chosen page: in PDF mode it opens the viewer at
 * that page, otherwise it hands the page back to the caller as a result and closes.
 */
package com.belteza.pdfviewer.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import app.core.AppApplication;

import res.Ids;
import res.Layouts;
import res.Menus;

import base.BaseActivity;

import fragments.AlternateContentsFragment;
import fragments.ContentsFragment;

import org.json.JSONObject;

import viewer.PdfViewerData;

public class PDFContentsActivity extends BaseActivity {


    /**
     * 0 while ContentsFragment is shown and 1 while AlternateContentsFragment is shown;
     * onOptionsItemSelected flips it after each swap.
     */
    private int toggleState = 0;

    /** The book to open ("PDFViewer" extra) and its contents JSON ("CONTENTS_JSON" extra). */
    private PdfViewerData pdfViewer;
    private String contentsJson;

    /**
     * Expects an object under "contents" holding heading, background_color and title_color. A
     * missing object, a missing key or an unparsable color throws, and the exception is only
     * logged. A bad background color fails after the title is already set, leaving the header
     * partly styled.
     */
    private void applyHeader(String contentsJson) {
        try {
            JSONObject contents = new JSONObject(contentsJson);
            contents = contents.optJSONObject("contents");

            String title = contents.getString("heading");
            String bgColor = contents.getString("background_color");
            String titleColor = contents.getString("title_color");

            TextView titleView = findViewById(Ids.headingText);
            titleView.setText(title);
            titleView.setTextColor(Color.parseColor(titleColor));
            findViewById(Ids.contentsContainer).setBackgroundColor(Color.parseColor(bgColor));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In PDF mode the page is stored on the shared viewer data before it is passed on, so the
     * viewer opens at that page.
     */
    public void openPage(int page) {
        if(pdfViewer.isPdfMode()) {
            pdfViewer.setCurrentPage(page);

            Intent viewerIntent = new Intent(PDFContentsActivity.this, PDFViewerActivity.class);
            viewerIntent.putExtra("PDFViewer", pdfViewer);

            AppApplication.startActivityWithFade(PDFContentsActivity.this, viewerIntent, false);
        }
        else {

            // The caller gets the page under "PAGE_NUM" with RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("PAGE_NUM", page);
            setResult(Activity.RESULT_OK, intent);
            finish();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activityContents);
        pdfViewer = getIntent().getParcelableExtra("PDFViewer");
        contentsJson = getIntent().getStringExtra("CONTENTS_JSON");

        //Home Icon
        setSupportActionBar(findViewById(Ids.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // A null or empty contents extra leaves nothing to list, so the viewer is launched at once
        // instead.
        if (TextUtils.isEmpty(contentsJson)) {
            Intent viewerIntent = new Intent(PDFContentsActivity.this, PDFViewerActivity.class);
            viewerIntent.putExtra("PDFViewer", pdfViewer);

            AppApplication.startActivityWithFade(PDFContentsActivity.this, viewerIntent, true);

        } else {
            applyHeader(contentsJson);

            getSupportFragmentManager().beginTransaction().replace(Ids.contentsContainer, ContentsFragment.newInstance(-1)).commit();
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(Menus.contentsMenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            //Back Button
            onBackPressed();
            return true;
        }

        if (id == Ids.toggleView) {
            //Toggle Mode Button
            if (toggleState == 0)
                getSupportFragmentManager().beginTransaction().replace(Ids.contentsContainer, AlternateContentsFragment.newInstance()).commit();
            else
                getSupportFragmentManager().beginTransaction().replace(Ids.contentsContainer, ContentsFragment.newInstance(-1)).commit();

            // XOR with 1 switches between 0 and 1, so 0 becomes 1 after the alternate fragment is
            // shown.
            toggleState ^= 1;

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
