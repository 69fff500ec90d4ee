/*
 * Bound to a VideoListAdapter, this callback's onComplete shows a long success toast on that
 * adapter's activity, reached through VideoListAdapter.getActivity. The progress, error and cancel
 * events are ignored.
 */
package app.media;

import android.widget.Toast;

import com.liulishuo.okdownload.DownloadTask;

import app.support.DownloadCallback;

class TranscriptDownloadCallback implements DownloadCallback {
    final VideoListAdapter adapter;

    TranscriptDownloadCallback(VideoListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void progress(DownloadTask t, long current, long total) {

    }

    @Override
    public void onError(int taskId) {

    }

    @Override
    public void onCancel(int taskId) {

    }

    @Override
    public void onComplete(int taskId) {
        Toast.makeText(VideoListAdapter.getActivity(adapter),
                "Transcript downloaded successfully", Toast.LENGTH_LONG).show();
    }
}
