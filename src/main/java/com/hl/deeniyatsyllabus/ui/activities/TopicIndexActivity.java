/*
 * Lists the child topics of one topic. onCreate reads a Content, a topic name and PdfViewerData
 * from the intent. It colours a bar by the content's category and shows the topic text. It then
 * fills a list with child topics from TopicRepository, passing TopicsAdapter the entries of a
 * bundled "coming_soon" JSON array. openPage either opens PDFViewerActivity at the chosen page or
 * returns that page to the caller, depending on pdfViewerData.isPdfMode().
 */
package com.hl.deeniyatsyllabus.ui.activities;

import app.ui.adapters.TopicsAdapter;

import app.ui.binding.ActivityTopicIndexBinding;

import app.core.AppApplication;
import app.core.StringIdRegistry;

import base.BaseActivity;

import app.typeface.TypefaceHelper;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.belteza.pdfviewer.ui.activities.PDFViewerActivity;
import com.hl.deeniyatsyllabus.R;
import com.hl.deeniyatsyllabus.util.SyllabusBook;

import entity.Content;
import app.viewmodel.TopicRepository;
import viewer.PdfViewerData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicIndexActivity extends BaseActivity
{
    private ActivityTopicIndexBinding binding;

    private String language;
    private Content content;
    private String topicName;
    /**
     * Taken from the "PDFViewer" extra, and openPage changes its page and title before passing it
     * on.
     */
    public PdfViewerData pdfViewerData;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = ActivityTopicIndexBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Sets the status bar to the light primary text colour.
        AppApplication.setStatusBarColor(this, ContextCompat.getColor(this,R.color.text_color_light_primary));

        language = TypefaceHelper.getLanguagePreferenceFrom(this);

        // content must be present, because its getters are called below with no null check.
        content = getIntent().getParcelableExtra("CONTENT");
        topicName = getIntent().getStringExtra("TOPIC_NAME");
        pdfViewerData = getIntent().getParcelableExtra("PDFViewer");

        // Categories 0 to 6 each map to a colour, with 0 and 6 both using blue_400. Category 3,
        // for example, gives purple_400. Any other value leaves the bar's colour as the layout
        // sets it.
        if (content.getCategory()==0){
            binding.content.colorBar.setBackgroundColor(ContextCompat.getColor(binding.content.colorBar.getContext(), R.color.blue_400));
        }else if (content.getCategory()==1){
            binding.content.colorBar.setBackgroundColor(ContextCompat.getColor(binding.content.colorBar.getContext(), R.color.blue_grey_400));
        }else if (content.getCategory()==2){
            binding.content.colorBar.setBackgroundColor(ContextCompat.getColor(binding.content.colorBar.getContext(), R.color.amber_400));
        }else if (content.getCategory()==3){
            binding.content.colorBar.setBackgroundColor(ContextCompat.getColor(binding.content.colorBar.getContext(), R.color.purple_400));
        }else if (content.getCategory()==4){
            binding.content.colorBar.setBackgroundColor(ContextCompat.getColor(binding.content.colorBar.getContext(), R.color.green_400));
        }else if (content.getCategory()==5){
            binding.content.colorBar.setBackgroundColor(ContextCompat.getColor(binding.content.colorBar.getContext(), R.color.red_400));
        }else if (content.getCategory()==6){
            binding.content.colorBar.setBackgroundColor(ContextCompat.getColor(binding.content.colorBar.getContext(), R.color.blue_400));
        }

        binding.title.setText(topicName);

        String title;
        // When getTopicUr() is null or "", the main text falls back to getTopic() and the subtitle
        // is hidden. Otherwise getTopicUr() is the main text and getTopic() appears as the
        // subtitle.
        if(!TextUtils.isEmpty(content.getTopicUr()))
        {
            title = content.getTopicUr();
            String subtitle = content.getTopic();
            binding.content.subtitleView.setVisibility(View.VISIBLE);
            binding.content.subtitleView.setText(subtitle);
        }
        else
        {
            title = content.getTopic();
            binding.content.subtitleView.setVisibility(View.GONE);
        }
        binding.content.contentView.setText(title);

        TopicRepository topicRepository = new ViewModelProvider(this)
                .get(TopicRepository.class);

        // Child topics are looked up by the parent's book code and id.
        List<Content> topicList = topicRepository.getChildTopics(content.getBookCode(), content.getId());
        // Keeps up to 20 off-screen item views cached before they are recycled.
        binding.content.topicList.setItemViewCacheSize(20);

        // Starts empty, so if reading the JSON array throws, the adapter still gets an empty list.
        List<String> comingSoonList = new ArrayList<>();
        JSONObject jsonObject = AppApplication.loadJsonAsset("jsons/coming_soon.json");
        // Builds the List<String> type for Gson, because generic types are erased at runtime.
        Type type = TypeToken.getParameterized(List.class, String.class).getType();
        try
        {
            // The "coming_soon" array is turned back into a JSON string and then parsed by Gson
            // into strings.
            comingSoonList = AppApplication.getGson().fromJson(jsonObject.getJSONArray("coming_soon").toString(), type);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        TopicsAdapter topicsAdapter = new TopicsAdapter(this, topicList, comingSoonList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        binding.content.topicList.setLayoutManager(layoutManager);
        binding.content.topicList.setAdapter(topicsAdapter);

        if(getResources().getBoolean(R.bool.secure))
            AppApplication.setSecure(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    /**
     * In PDF mode, opens the viewer at pageNum with the book's title. Otherwise returns pageNum
     * under "PAGE_NUM" with RESULT_OK and closes this screen.
     */
    public void openPage(int pageNum)
    {
        if(pdfViewerData.isPdfMode())
        {
            pdfViewerData.setCurrentPage(pageNum);
            // The title comes from the book code of the content passed in, not from topicName.
            pdfViewerData.setTitle(getString(
                    SyllabusBook.fromBookCode(content.getBookCode()).getResBookTitle()));

            Intent intent = new Intent(this, PDFViewerActivity.class);
            intent.putExtra("PDFViewer", pdfViewerData);
            // The request code is the id registered under "PDF_VIEWER_ACTIVITY".
            AppApplication.startActivityForResultWithFade(this, intent, StringIdRegistry.getOrAssignId("PDF_VIEWER_ACTIVITY"));
        }
        else
        {
            Intent data = new Intent();
            data.putExtra("PAGE_NUM", pageNum);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
