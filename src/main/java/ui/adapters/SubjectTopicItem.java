/*
 * Topic card for a subject's contents screen that either opens the book at the topic's page or
 * lists the topic's chapters beneath it. bind fills the card and, unless the subject code contains
 * KAHANIYAN, loads the child topics from the repository and adds one chapter card per child;
 * tapping a chapter starts TopicIndexActivity. Both click paths cast the host activity to
 * SyllabusBookContentsActivity, so the item only works inside that screen.
 */
package ui.adapters;

import app.core.AppApplication;
import app.ui.binding.ChapterItemBinding;
import app.ui.binding.TopicItemBinding;

import entity.Content;

import app.viewmodel.TopicRepository;

import viewer.PdfViewerData;

import com.xwray.groupie.ExpandableGroup;
import com.xwray.groupie.ExpandableItem;

import com.xwray.groupie.viewbinding.BindableItem;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.hl.deeniyatsyllabus.R;
import com.hl.deeniyatsyllabus.ui.activities.SyllabusBookContentsActivity;
import com.hl.deeniyatsyllabus.ui.activities.TopicIndexActivity;

import java.util.List;

public class SubjectTopicItem extends BindableItem<TopicItemBinding> implements ExpandableItem {

    private Content topic;
    String subjectCode;
    private Activity activity;
    private TopicRepository repository;
    public SubjectTopicItem(Activity activity, TopicRepository topicRepository, String subjectCode, Content topic) {
        this.activity = activity;
        this.repository = topicRepository;
        this.subjectCode = subjectCode;
        this.topic = topic;
    }

    /**
     * This item keeps no group reference; its chapters are added straight to its container instead
     * of through expansion.
     */
    @Override
    public void setExpandableGroup(ExpandableGroup listener) {

    }

    @Override
    public int getLayout() {
        return R.layout.topic_item;
    }

    /**
     * Builds one chapter card per child, in list order, and adds it to the holder's container; an
     * empty list adds nothing. Callers must clear the container first, as bind does, or cards from
     * earlier calls stay in place.
     */
    public void addChildTopics(TopicItemBinding holder, List<Content> children) {
        for (int i=0; i<children.size(); i++) {
            // Inflated without a parent; the view gets its place when it is added to the container
            // below.
            ChapterItemBinding childView = ChapterItemBinding.inflate(LayoutInflater.from(activity), null, false);
            String title;
            if (!TextUtils.isEmpty(children.get(i).getTopicUr())) {
                title = children.get(i).getTopicUr();
                String subtitle = children.get(i).getTopic();
                childView.subtitleView.setVisibility(View.VISIBLE);
                childView.subtitleView.setText(subtitle);
            } else {
                title = children.get(i).getTopic();
                childView.subtitleView.setVisibility(View.GONE);
            }
            childView.titleView.setText(title);
            holder.container.addView(childView.getRoot());

            // The card's layout params must be FlexboxLayout.LayoutParams for this cast to
            // succeed.
            FlexboxLayout.LayoutParams clp = (FlexboxLayout.LayoutParams) childView.card.getLayoutParams();
            // Every second child card starts a new flex line.
            clp.setWrapBefore(i % 2 == 0);
            // A flex basis of 0.99 asks for 99% of the line's width for each card.
            clp.setFlexBasisPercent(0.99f);
            childView.card.setLayoutParams(clp);

            // finalI fixes the index for the lambda, since i changes on each pass.
            int finalI = i;
            childView.card.setOnClickListener(v -> openTopic(children, finalI, v));
        }
    }

    private void openContents(View v) {
        ((SyllabusBookContentsActivity) activity).openPdfAtPage(topic.getPageNo());
    }

    /**
     * Starts TopicIndexActivity with the tapped child under CONTENT, the parent topic's name under
     * TOPIC_NAME and the activity's current book under PDFViewer.
     */
    private void openTopic(List<Content> children, int position, View v) {
        PdfViewerData pdfData = ((SyllabusBookContentsActivity) activity).getBook();

        Intent intent = new Intent(activity, TopicIndexActivity.class);
        intent.putExtra("CONTENT", children.get(position));
        // The parent's name uses the same fallback as the titles: getTopicUr when non-empty, else
        // getTopic.
        intent.putExtra("TOPIC_NAME", !TextUtils.isEmpty(topic.getTopicUr()) ? topic.getTopicUr() : topic.getTopic());
        intent.putExtra("PDFViewer", pdfData);
        AppApplication.startActivityWithFade(activity, intent, false);
    }

    @Override
    protected TopicItemBinding initializeViewBinding(View view) {
        return TopicItemBinding.bind(view);
    }


    @Override
    public void bind(TopicItemBinding holder, int position) {

        String title;
        if (!TextUtils.isEmpty(topic.getTopicUr())) {
            title = topic.getTopicUr();
            String subtitle = topic.getTopic();
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText(subtitle);
        } else {
            title = topic.getTopic();
            holder.subtitleView.setVisibility(View.GONE);
        }
        holder.titleView.setText(title);
        // Categories 0 and 6 share the primary light drawable and 1 to 5 each have their own; any
        // other category leaves the card's background as it was.
        if (topic.getCategory() == 0) {
            holder.card.setBackground(ContextCompat.getDrawable(holder.card.getContext(), R.drawable.rounded_primary_light_selectable));
        } else if (topic.getCategory() == 1) {
            holder.card.setBackground(ContextCompat.getDrawable(holder.card.getContext(), R.drawable.rounded_dark_blue_selectable));

        } else if (topic.getCategory() == 2) {
            holder.card.setBackground(ContextCompat.getDrawable(holder.card.getContext(), R.drawable.rounded_primary_green_selectable));

        } else if (topic.getCategory() == 3) {
            holder.card.setBackground(ContextCompat.getDrawable(holder.card.getContext(), R.drawable.rounded_orange_selectable));

        } else if (topic.getCategory() == 4) {
            holder.card.setBackground(ContextCompat.getDrawable(holder.card.getContext(), R.drawable.rounded_teal_selectable));

        } else if (topic.getCategory() == 5) {
            holder.card.setBackground(ContextCompat.getDrawable(holder.card.getContext(), R.drawable.rounded_light_purple_selectable));

        } else if (topic.getCategory() == 6) {
            holder.card.setBackground(ContextCompat.getDrawable(holder.card.getContext(), R.drawable.rounded_primary_light_selectable));

        }

        // Stories open the book page directly; other subjects list their child topics
        if (subjectCode.contains("KAHANIYAN")) {
            // The subject test is a substring match, so KAHANIYAN anywhere in the code selects
            // this path; the container is not filled on this path.
            holder.card.setOnClickListener(v -> openContents(v));

        } else {
            // Child topics are queried on every bind, keyed by the subject code and this topic's
            // id.
            List<Content> children = repository.getChildTopics(subjectCode, topic.getId());
            // A recycled view still holds the chapters of the topic it showed before; they are
            // removed so that only this topic's children are shown.
            holder.container.removeAllViews();
            addChildTopics(holder, children);
        }
    }
}
