/*
 * Lists the topics shown by a TopicIndexActivity. Each row has a title, a page number, and either
 * video and topic buttons or a clickable row, chosen by the has_video_lec boolean resource.
 * Tapping the topic button or the row asks the host activity to open the topic's page, so the host
 * must be a TopicIndexActivity. A video tap plays a one-entry list built from the topic's video
 * code, unless that code is in restrictedIds, in which case it shows a "Coming Soon" toast.
 */
package app.ui.adapters;

import entity.Content;

import app.typeface.TextStyler;
import app.typeface.TypefaceHelper;
import app.media2.VideoLauncher;
import app.core.AppApplication;
import app.ui.binding.ItemTopicBinding;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.belteza.mediaplayer.model.Video;
import com.hl.deeniyatsyllabus.R;
import com.hl.deeniyatsyllabus.ui.activities.TopicIndexActivity;

import java.util.ArrayList;
import java.util.List;

public class TopicsAdapter extends RecyclerView.Adapter<TopicsAdapter.TopicViewHolder> {

    private Activity activity;
    private List<Content> items;
    /**
     * Video codes whose playback is blocked with a toast instead of launching the player.
     */
    private List<String> restrictedIds;

    public TopicsAdapter(Activity activity, List<Content> items, List<String> restrictedIds) {
        this.activity = activity;
        this.items = items;
        this.restrictedIds = restrictedIds;
    }

    private void playVideo(int position, ArrayList videos, View view) {
        if (!restrictedIds.contains(items.get(position).getVideoCode())) {
            // Index 0 is the only entry, since onBindViewHolder builds each list with one video.
            // The player title is set to the download folder path.
            VideoLauncher.from(activity)
                    .setVideos(videos)
                    .setIndex(0)
                    .setTitle(AppApplication.getDownloadFolder().getPath())
                    .launch();
        } else {
            ToastUtils.showShort("Coming Soon");
        }
    }

    private void onTopicClick(int position, View view) {
        ((TopicIndexActivity) activity).openPage(items.get(position).getPageNo());
    }

    /**
     * Behaves the same as onTopicClick; it is used when the whole row is the click target.
     */
    private void onRootClick(final int position, View view) {
        ((TopicIndexActivity) activity).openPage(items.get(position).getPageNo());
    }

    @Override
    public void onBindViewHolder(final TopicViewHolder holder, final int position) {
        String titleStr = null;
        // When an Urdu topic is present it becomes the main title, and the English topic moves to
        // the secondary line. Otherwise the English topic is the only title and the secondary line
        // is removed from layout.
        if (!TextUtils.isEmpty(items.get(position).getTopicUr())) {
            titleStr = items.get(position).getTopicUr();
            String enTitleStr = items.get(position).getTopic();
            holder.binding.secondaryTitleText.setVisibility(View.VISIBLE);
            holder.binding.secondaryTitleText.setText(TypefaceHelper.decorateArabicSpannable(TypefaceHelper.formatQuotedText(enTitleStr, new TextStyler(TypefaceHelper.getFontSlot1()))));
        } else {
            titleStr = items.get(position).getTopic();
            holder.binding.secondaryTitleText.setVisibility(View.GONE);
        }
        holder.binding.titleText.setText(TypefaceHelper.decorateArabicSpannable(TypefaceHelper.formatQuotedText(titleStr, new TextStyler(TypefaceHelper.getFontSlot1()))));
        // The newline stacks "pg" above the page number.
        holder.binding.pageText.setText("pg\n" + items.get(position).getPageNo());
        
        // Handle video button visibility based on has_video_lec flag
        if (activity.getResources().getBoolean(R.bool.has_video_lec)) {
            if (TextUtils.isEmpty(items.get(position).getVideoCode())) {
                holder.binding.videoButton.setVisibility(View.GONE);
            } else {
                holder.binding.videoButton.setVisibility(View.VISIBLE);
                final ArrayList videos = new ArrayList();
                Video video = new Video();
                // The stream URL is the string resource base plus the video code plus
                // "/master.m3u8", the HLS master playlist path.
                video.setVideoLink(AppApplication.getContext().getResources().getString(R.string.panopto_video_link_base) + items.get(position).getVideoCode() + "/master.m3u8");
                video.setVideoTitle(items.get(position).getTopic());
                videos.add(video);
                // The lambda captures the bind-time position and the video list just built for
                // this row.
                holder.binding.videoButton.setOnClickListener(view -> playVideo(position, videos, view));
            }
            holder.binding.topicButton.setOnClickListener(view -> onTopicClick(position, view));
        } else {
            // Hide video play and topic buttons; make the whole row clickable
            holder.binding.videoButton.setVisibility(View.GONE);
            holder.binding.topicButton.setVisibility(View.GONE);
            // In this mode the whole row opens the page in place of the hidden topic button.
            holder.binding.getRoot().setOnClickListener(view -> onRootClick(position, view));
        }
    }

    @Override
    public TopicsAdapter.TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemTopicBinding binding = ItemTopicBinding.inflate(LayoutInflater.from(activity), parent, false);
        return new TopicsAdapter.TopicViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {
        ItemTopicBinding binding;

        public TopicViewHolder(ItemTopicBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }
    }
}
