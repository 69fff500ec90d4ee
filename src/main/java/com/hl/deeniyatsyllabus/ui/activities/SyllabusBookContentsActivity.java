/*
 * Shows a book's contents screen. It takes the book code and PdfViewerData from the starting
 * intent and titles the toolbar with the book's title. It fills a ViewPager2 from a
 * CoursePagerAdapter that receives this activity and the book code. A TabLayoutMediator labels
 * each tab with the adapter's page title. openPdfAtPage sets the page on the book this activity
 * holds and hands that book to PDFViewerActivity.
 */
package com.hl.deeniyatsyllabus.ui.activities;

import app.core.AppApplication;
import app.ui.adapters.CoursePagerAdapter;

import base.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.belteza.pdfviewer.ui.activities.PDFViewerActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.hl.deeniyatsyllabus.R;

import viewer.PdfViewerData;

/**
 * A book's contents: its topics and its monthly syllabus as two tabs. Started with "BOOK_CODE" and
 * the book's "PDFViewer" data; a topic opens the reader at its page.
 */
public class SyllabusBookContentsActivity extends BaseActivity
{
    private String bookCode;
    private PdfViewerData book;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syllabus_book_contents);

        bookCode = getIntent().getStringExtra("BOOK_CODE");
        // Both extras must be present: book is used without a null check for the toolbar title
        // here and again in openPdfAtPage.
        book = getIntent().getParcelableExtra("PDFViewer");

        Toolbar toolbar = findViewById(R.id.contents_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(book.getTitle());

        CoursePagerAdapter pagerAdapter = new CoursePagerAdapter(getSupportFragmentManager(), getLifecycle(), this, bookCode);
        ViewPager2 viewPager = findViewById(R.id.contents_pager);
        TabLayout tabLayout = findViewById(R.id.contents_tabs);
        viewPager.setAdapter(pagerAdapter);
        // attach() keeps the tabs and pages in step; each tab's label is the adapter's title for
        // the same position.
        new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> tab.setText(pagerAdapter.getPageTitle(position))).attach();
    }

    public String getBookCode()
    {
        return bookCode;
    }

    public PdfViewerData getBook()
    {
        return book;
    }

    /** Opens the reader at a 1-based page; a reader already below this screen is brought back. */
    public void openPdfAtPage(int page)
    {
        // Changes the book this activity holds, so getBook() later reports this page too; the
        // intent then carries the book, with the page, to the reader.
        book.setCurrentPage(page);
        Intent intent = new Intent(this, PDFViewerActivity.class);
        intent.putExtra("PDFViewer", book);
        // With CLEAR_TOP and SINGLE_TOP together, an existing PDFViewerActivity in the task has
        // the activities above it closed and receives this intent in onNewIntent instead of a
        // second instance being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        AppApplication.startActivityWithFade(this, intent, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar's up arrow only finishes this activity, returning to whatever screen started
        // it.
        if (item.getItemId() == android.R.id.home)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
