/*
 * Shows a long success toast on the adapter's activity when a transcript download completes;
 * CompactVideoListAdapter hands this callback to the listener it builds for PDF links. Progress,
 * error and cancel events do nothing.
 */
package app.media;

import android.widget.Toast;

import com.liulishuo.okdownload.DownloadTask;

import app.support.DownloadCallback;

class CompactTranscriptDownloadCallback implements DownloadCallback {
    final CompactVideoListAdapter adapter;

    CompactTranscriptDownloadCallback(CompactVideoListAdapter adapter) {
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
        Toast.makeText(CompactVideoListAdapter.getActivity(adapter),
                "Transcript downloaded successfully", Toast.LENGTH_LONG).show();
    }

}
