/*
 * List row for a Content entry with styled title text and, depending on the debug_build resource
 * flag, either play and download buttons or a plain card tap. The play path builds a one-item
 * video list from the topic's video code and launches the player. The other paths ask the host
 * activity, which must be a SyllabusBookContentsActivity, to open the PDF at the topic's page.
 */
package ui.adapters;

import app.core.AppApplication;
import app.media2.VideoLauncher;
import app.typeface.TextStyler;
import app.typeface.TypefaceHelper;
import app.ui.binding.VideoItemBinding;

import entity.Content;

import com.xwray.groupie.ExpandableGroup;
import com.xwray.groupie.ExpandableItem;

import com.xwray.groupie.viewbinding.BindableItem;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.belteza.mediaplayer.model.Video;
import com.hl.deeniyatsyllabus.R;
import com.hl.deeniyatsyllabus.ui.activities.SyllabusBookContentsActivity;
import com.hl.deeniyatsyllabus.util.Common;

import java.util.ArrayList;

public class VideoListItem extends BindableItem<VideoItemBinding> implements ExpandableItem {

    private Content topic;
    private Activity activity;
    private ExpandableGroup listener;
    /**
     * When false, the play button only shows a "Coming Soon" toast.
     */
    private boolean canPlay;

    public VideoListItem(Activity activity, Content topic, boolean canPlay) {
        this.activity = activity;
        this.topic = topic;
        this.canPlay = canPlay;
    }

    @Override
    public void setExpandableGroup(ExpandableGroup listener) {
        this.listener = listener;
    }

    @Override
    public int getLayout() {
        return R.layout.video_item;
    }

    @Override
    protected VideoItemBinding initializeViewBinding(View view) {
        return VideoItemBinding.bind(view);
    }

    @Override
    public void bind(VideoItemBinding holder, int position) {

        String title;
        if (!TextUtils.isEmpty(topic.getTopicUr())) {
            title = topic.getTopicUr();
            String subtitle = topic.getTopic();
            holder.subtitleView.setVisibility(View.VISIBLE);
            // Subtitle and title get the same styling: formatQuotedText with a TextStyler on font
            // slot 1, then decorateArabicSpannable.
            holder.subtitleView.setText(TypefaceHelper.decorateArabicSpannable(TypefaceHelper.formatQuotedText(subtitle, new TextStyler(TypefaceHelper.getFontSlot1()))));
        } else {
            title = topic.getTopic();
            holder.subtitleView.setVisibility(View.GONE);
        }
        holder.titleView.setText(TypefaceHelper.decorateArabicSpannable(TypefaceHelper.formatQuotedText(title, new TextStyler(TypefaceHelper.getFontSlot1()))));
        // With debug_build true, the play button appears only when the topic has a video code;
        // with it false, both buttons are hidden and only the card opens the PDF.
        if (activity.getResources().getBoolean(R.bool.debug_build)) {
            if (TextUtils.isEmpty(topic.getVideoCode())) {
                holder.playButton.setVisibility(View.GONE);
            } else {
                holder.playButton.setVisibility(View.VISIBLE);
                ArrayList<Video> videos = new ArrayList<>();
                Video video = new Video();
                // The stream URL is base_url followed by the code and /master.m3u8; a code "abc"
                // gives base_url + "abc/master.m3u8".
                video.setVideoLink(AppApplication.getContext().getResources().getString(R.string.base_url) + topic.getVideoCode() + "/master.m3u8");
                video.setVideoTitle(topic.getTopic());
                videos.add(video);

                holder.playButton.setOnClickListener(v -> playVideos(videos, v));
            }
            holder.downloadButton.setOnClickListener(v -> onDownloadClick(position, v));
        } else {
            holder.playButton.setVisibility(View.GONE);
            holder.downloadButton.setVisibility(View.GONE);
            holder.card.setOnClickListener(v -> openContents(v));
        }

        Common.selectedPositions.get(position, false);
    }

    /**
     * Records this position as selected through Common.selectView, then opens the book at the
     * topic's page.
     */
    private void onDownloadClick(int position, View v) {
        Common.selectView(v, position);
        ((SyllabusBookContentsActivity) activity).openPdfAtPage(topic.getPageNo());
    }

    /**
     * Starts the player at the first and only video, passing the download folder path as the
     * title.
     */
    private void playVideos(ArrayList<Video> videos, View v) {
        if (canPlay) {
            VideoLauncher.from(activity)
                    .setVideos(videos)
                    .setIndex(0)
                    .setTitle(AppApplication.getDownloadFolder().getPath())
                    .launch();
        } else {
            ToastUtils.showShort("Coming Soon");
        }
    }


    private void openContents(View v) {
                ((SyllabusBookContentsActivity)activity).openPdfAtPage(topic.getPageNo());
    }
}
