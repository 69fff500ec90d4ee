/*
 * Keeps one lazily built OkHttpClient and one Retrofit shared across the app, and turns an
 * okdownload task into a progress dialog with callbacks. getHttpClient builds the client on first
 * use from resource values: an optional disk cache, persistent cookies, timeouts, an optional
 * toast interceptor and a network interceptor. getRetrofit wraps that client with the base_url
 * resource and the converters. Adding an interceptor replaces both objects, and services created
 * earlier keep the old client. The download listener takes the total length from infoReady and
 * updates the dialog on each progress event.
 */
package app.support;

import com.hl.deeniyatsyllabus.R;
import app.core.AppApplication;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4;
import com.liulishuo.okdownload.core.listener.assist.Listener4Assist;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Network utilities to access service using retrofit
 */
public class NetworkUtils {

    private static Retrofit retrofit;
    private static OkHttpClient client;

    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");

    /**
     * Uses English symbols and the pattern 00.00, so 1.5 prints as 01.50 whatever the device
     * locale.
     */
    private static DecimalFormat decimalFormat;
    static {
        decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.ENGLISH);
        decimalFormat.applyLocalizedPattern("00.00");

    }

    static DecimalFormat getDecimalFormat() {
        return decimalFormat;
    }

    /**
     * OkHttp clients are immutable, so this builds a copy with the extra application interceptor,
     * then rebuilds Retrofit around it.
     */
    public static void addInterceptor(Interceptor interceptor){
        client = getHttpClient().newBuilder().addInterceptor(interceptor).build();
        retrofit = buildRetrofit();
    }

    /**
     * Same as addInterceptor, but the interceptor runs at network level. It only sees requests
     * that actually reach the network, after redirects and cache lookups.
     */
    public static void addNetworkInterceptor(Interceptor interceptor){
        client = getHttpClient().newBuilder().addNetworkInterceptor(interceptor).build();
        retrofit = buildRetrofit();
    }

    /**
     * Relies on getHttpClient having installed a ClearableCookieJar; the cast fails for any client
     * whose cookie jar isn't one.
     */
    public static void clearCookies(){
        ((ClearableCookieJar)getHttpClient().cookieJar()).clear();
    }

    /**
     * The scalars converter is registered before Gson. String and primitive bodies are therefore
     * handled as plain text, and every other type goes to Gson. The client is read at call time.
     */
    public static Retrofit buildRetrofit(){

        return new Retrofit.Builder().baseUrl(getBaseUrl()).addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(AppApplication.getGson())).addCallAdapterFactory(adapters.CallAdapters.create())
                .client(getHttpClient()).build();
    }

    public static <S> S createService(Class<S> serviceClass) {
       return createServiceForUrl(serviceClass,null);
    }

    /**
     * A non-empty apiUrl adds a PlaceholderInterceptor built from it, unless the client already
     * holds an equal one. That test relies on the interceptor class's equals. A null or empty
     * apiUrl goes straight to the shared Retrofit.
     */
    public static <S> S createServiceForUrl(Class<S> serviceClass,String apiUrl) {

        if(!TextUtils.isEmpty(apiUrl)){
            interceptors.PlaceholderInterceptor placeHolderInterceptor = new interceptors.PlaceholderInterceptor(apiUrl);

            if(!getHttpClient().interceptors().contains(placeHolderInterceptor))
                addInterceptor(placeHolderInterceptor);
        }

        return getRetrofit().create(serviceClass);
    }

    /**
     * Inflates dialog_download once and returns a listener that reuses its views. The dialog
     * itself is created lazily on taskStart or on a progress event. When the task ends, the
     * listener dismisses the dialog and reports through callback for COMPLETED, CANCELED and error
     * causes.
     */
    public static DownloadListener createDownloadListener(Context context, String title, boolean showDialog,
                                                          DownloadCallback callback){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_download,null);
        TextView downloadingTxt = view.findViewById(R.id.download_title);
        if(!TextUtils.isEmpty(title))
            downloadingTxt.setText(title);

        ArcProgress progressBar = view.findViewById(R.id.arc_progress);
        TextView progressText = view.findViewById(R.id.progress_text);

        return new DownloadListener4() {

            androidx.appcompat.app.AlertDialog progressDialog;
            // Set from BreakpointInfo in infoReady. It is the denominator for the percentage and
            // the total in the MB text.
            long totalLength;

            @Override
            public void taskStart(@NonNull DownloadTask task) {
                Log.d("ok downlader","taskStart");
                showBackgroundDialog(task);
            }

            @Override
            public void connectStart(@NonNull DownloadTask task, int blockIndex,
                                     @NonNull Map<String, List<String>> requestHeaderFields) {

            }

            @Override
            public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode,
                                   @NonNull Map<String, List<String>> responseHeaderFields) {

            }

            @Override
            public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info,
                                  boolean fromBreakpoint, @NonNull Listener4Assist.Listener4Model model) {
               totalLength = info.getTotalLength();
            }

            @Override
            public void progressBlock(@NonNull DownloadTask task, int blockIndex, long currentBlockOffset) {

            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset) {
                Log.d("ok downlader","progress");
                if(showDialog) {
                    // Bytes are divided by 1024*1024 to get megabytes: 5242880 of 10485760 bytes
                    // reads as "Downloaded 05.00 of 10.00 MB".
                    progressText.setText("Downloaded\n" + NetworkUtils.getDecimalFormat().format(currentOffset / (double) (1024 * 1024)) + " of " + NetworkUtils.getDecimalFormat().format(totalLength / (double) (1024 * 1024)) + " MB");

                    // Double arithmetic avoids integer division: 5242880 of 10485760 gives 50. If
                    // totalLength is still 0, the quotient is NaN or infinity, which the int cast
                    // turns into 0 or Integer.MAX_VALUE.
                    int percentage = (int) (new Double(currentOffset) * 100.0 / new Double(totalLength));
                    progressBar.setProgress(percentage);
                    // Does nothing once the dialog exists; it only builds the dialog if none was
                    // created yet.
                    showBackgroundDialog(task);
                }

                // The callback gets every progress event, whether or not the dialog is shown.
                callback.progress(task,currentOffset,totalLength);
            }

            @Override
            public void blockEnd(@NonNull DownloadTask task, int blockIndex,
                                 BlockInfo info) {

            }


            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause,
                                @Nullable Exception realCause,
                                @NonNull Listener4Assist.Listener4Model model) {
                Log.d("ok downlader","taskEnd");
                if(showDialog && progressDialog!=null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // ERROR and PRE_ALLOCATE_FAILED both reach onError. FILE_BUSY and SAME_TASK_BUSY
                // only toast, and any other cause is only logged, so callback hears nothing for
                // those.
                switch (cause) {

                    case COMPLETED:
                        callback.onComplete(task.getId());
                        break;
                    case CANCELED:
                        callback.onCancel(task.getId());
                        break;
                    case ERROR:
                    case PRE_ALLOCATE_FAILED:
                        Toast.makeText(context,"Error occured while downloading, please try again later",Toast.LENGTH_SHORT).show();
                        callback.onError(task.getId());
                        break;
                    case FILE_BUSY:
                    case SAME_TASK_BUSY:
                        Toast.makeText(context,"The file download is already in progress",Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Log.d("DownloadListener3","Don't support "+cause);
                }

                if(realCause!=null)
                    realCause.printStackTrace();
            }

            // Builds the dialog at most once per listener. "Download in Background" just closes
            // the dialog and leaves the task running, while "Cancel" calls task.cancel.
            private void showBackgroundDialog(DownloadTask task){
                if(showDialog && progressDialog==null){
                    progressDialog = new com.google.android.material.dialog.MaterialAlertDialogBuilder(context)
                            .setView(view).setNeutralButton("Download in Background",((dialog, which) -> {
                                Toast.makeText(context,"Downloading in background",Toast.LENGTH_LONG).show();
                            })).setNegativeButton("Cancel",((dialog, which) -> {
                                task.cancel();
                            }))
                            .setCancelable(false)
                            .show();
                }
            }
        };
    }

    /**
     * Built once and reused. addInterceptor and addNetworkInterceptor derive copies from it that
     * keep its cache, cookie jar and timeouts.
     */
    public static OkHttpClient getHttpClient(){

        if(client==null){

            //data caching
            Cache cache=null;
            // A cache_size of 0 or less leaves cache null, which turns HTTP caching off. Otherwise
            // the value is OkHttp's cache size in bytes.
            int cacheSize = AppApplication.getContext().getResources().getInteger(R.integer.cache_size);
            if(cacheSize > 0) {
                File cacheDirectory = new File(AppApplication.getContext().getFilesDir(), "cache");
                if (!cacheDirectory.exists())
                    cacheDirectory.mkdirs();

                cache = new Cache(cacheDirectory, cacheSize);
            }

            ClearableCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(),
                    new SharedPrefsCookiePersistor(AppApplication.getContext()));

            OkHttpClient.Builder okClientBuilder = new OkHttpClient.Builder().cache(cache).cookieJar(cookieJar)
                    .connectTimeout(AppApplication.getContext().getResources().getInteger(R.integer.connect_timeout), TimeUnit.SECONDS)
                    .readTimeout(AppApplication.getContext().getResources().getInteger(R.integer.read_timeout), TimeUnit.SECONDS)
                    .writeTimeout(AppApplication.getContext().getResources().getInteger(R.integer.write_timeout), TimeUnit.SECONDS);

            // When show_error_toasts is set, an application interceptor posts a main-thread toast
            // for 400 and 500 codes. It returns every response unchanged, and other codes pass
            // silently.
            boolean showLogs = AppApplication.getContext().getResources().getBoolean(R.bool.show_error_toasts);
            if(showLogs)
                okClientBuilder.addInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    switch (response.code()){
                        case 400:
                            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(AppApplication.getContext(),R.string.error_bad_request,Toast.LENGTH_SHORT).show());
                            break;
                        case 500:
                            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(AppApplication.getContext(),R.string.error_server,Toast.LENGTH_SHORT).show());
                            break;
                    }
                    return response;
                });

            okClientBuilder.addNetworkInterceptor(new interceptors.DefaultNetworkInterceptor());
            client = okClientBuilder.build();
        }

        return client;
    }

    public static Retrofit getRetrofit() {
        if(retrofit==null)
            retrofit = buildRetrofit();

        return retrofit;
    }

    /**
     * Get the base url for your API implementation
     */
    public static String getBaseUrl(){
        return AppApplication.getContext().getString(R.string.base_url);
    }

    /**
     * Helper method to check the devices current network state
     * @return true if the active network is connected, false otherwise.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) AppApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }

    /**
     * Walks the cache's URL iterator and removes entries whose string equals url as OkHttp
     * normalizes it. An invalid url, or a null cache when cache_size disabled it, throws; the
     * exception is caught and only logged.
     */
    public static void removeCacheEntry(String url){
        try {
            Request request = new Request.Builder().url(url).build();
            for (java.util.Iterator<String> urls = getHttpClient().cache().urls(); urls.hasNext(); ) if (urls.next().equals(request.url().toString())) urls.remove();
            Log.d("NetworkUtils","removeOkHttpCacheEntry: Executed");
        }catch (Exception e){
            Log.d("NetworkUtils","removeOkHttpCacheEntry: ",e);
        }
    }
}
