package com.hl.deeniyatsyllabus;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host for each test. Before it: what Android does at process start and Robolectric leaves
 * out, creating the content providers that the manifest declares (Firebase's and utilcode's start-up run
 * there), and the launcher's first opening of the database. After it: Robolectric keeps static state
 * from one test's process to the next, so the process-wide singletons (Common.onCreate's OkDownload,
 * Firebase, the subscription state) are let go.
 */
public abstract class AppHost {

    @After
    public void endProcess() {
        ReflectionHelpers.setStaticField(com.liulishuo.okdownload.OkDownload.class, "singleton", null);
        com.google.firebase.FirebaseApp.clearInstancesForTest();
        ReflectionHelpers.setStaticField(subscription.SubscriptionManager.class, "instance", null);
        billing.BillingStandIn.setPurchaseState(billing.BillingStandIn.PurchaseState.UNPAID);
    }

    @Before
    @SuppressWarnings("unchecked")
    public void installProviders() {
        Context context = RuntimeEnvironment.getApplication();
        try {
            ProviderInfo[] providers = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
            for (ProviderInfo info : providers) {
                Robolectric.buildContentProvider((Class) Class.forName(info.name)).create(info);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // The launcher's course grid opens the shipped database on the main thread before any screen
        // reads it in the background; tests that start a deeper screen directly do the same first.
        com.hl.deeniyatsyllabus.dao.AppDatabase.getDatabase().getOpenHelper().getWritableDatabase();
    }

    /** Waits for the "downloaded" notification, which the download's Glide callback posts. */
    public static Notification awaitDownloadedNotification() throws InterruptedException {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            ShadowLooper.idleMainLooper();
            for (Notification notification : shadowOf(manager).getAllNotifications())
                if ("Book Downloaded Successfully".equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE))))
                    return notification;
        }
        throw new AssertionError("no \"downloaded\" notification");
    }

    /** What a book download stopped with the app's process leaves: half the file and OkDownload's stored breakpoint. */
    public static void leaveStoppedDownload(String url, File file, File whole) throws IOException {
        byte[] bytes = Files.readAllBytes(whole.toPath());
        Files.write(file.toPath(), Arrays.copyOf(bytes, bytes.length / 2));
        DownloadTask task = new DownloadTask.Builder(url, file.getParent(), file.getName()).build();
        BreakpointInfo info = OkDownload.with().breakpointStore().createAndInsert(task);
        info.addBlock(new BlockInfo(0, bytes.length, bytes.length / 2));
        OkDownload.with().breakpointStore().update(info);
        if (StatusUtil.getStatus(task) != StatusUtil.Status.IDLE)
            throw new AssertionError("the stopped download is IDLE");
    }

    /** Lays the list out 1080 wide with all its rows. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** Lays the view out on a 1080 x 1920 screen. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The texts a person sees on the activity's window, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
