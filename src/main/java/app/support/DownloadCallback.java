/*
 * Lets a caller learn how a download ended, keyed by task id, and how many bytes have arrived out
 * of the total.
 */
package app.support;

import com.liulishuo.okdownload.DownloadTask;

public interface DownloadCallback {
    void onComplete(int taskId);
    void onCancel(int taskId);
    void onError(int taskId);
    void progress(DownloadTask task, long currentOffset, long totalLength);
}
