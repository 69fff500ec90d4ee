package network;

import com.liulishuo.okdownload.core.connection.DownloadOkHttp3Connection;

/** Download connections for OkDownload. */
public class OkHttpFactory {

    /** OkDownload's connection factory over OkHttp. */
    public static class Factory extends DownloadOkHttp3Connection.Factory {
    }
}
