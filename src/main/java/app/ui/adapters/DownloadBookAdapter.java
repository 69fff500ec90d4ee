/*
 * Shows a single book card and manages the download of that book's PDF with OkDownload. A tap
 * either opens the surah index for a finished download or starts or reattaches a download task,
 * whose listener drives a progress dialog, an ongoing notification and, on success, a completion
 * notification that opens the book. The book is re-read from BookViewModel on every bind into a
 * field that the tap, listener and notifications all read.
 */
package app.ui.adapters;

import app.core.AppApplication;
import app.support.DownloadCallback;
import app.support.NetworkUtils;
import app.ui.binding.BookItemBinding;
import app.ui.binding.DownloadDialogBinding;

import entity.Book;
import app.viewmodel.BookViewModel;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.hl.deeniyatsyllabus.R;
import com.hl.deeniyatsyllabus.ui.activities.AmmaParaSurahIndexActivity;
import com.hl.deeniyatsyllabus.ui.activities.MainActivity1;
import com.hl.deeniyatsyllabus.ui.activities.SyllabusBooksDescriptionActivity;
import com.hl.deeniyatsyllabus.util.SyllabusBook;
import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.listener.assist.ListenerAssist;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class DownloadBookAdapter extends RecyclerView.Adapter<DownloadBookAdapter.ViewHolder>
{

        private Activity activity;
        /**
         * Set in onBindViewHolder and null until the first bind; the tap, listener and
         * notification code all read it.
         */
        private Book book;
        private BookViewModel viewModel;
        private String fileType="PDF";

        public DownloadBookAdapter(Activity activity)
        {
            this.activity=activity;
            // The activity must implement ViewModelStoreOwner, such as a ComponentActivity, or
            // this cast throws ClassCastException; the view model is then scoped to that activity.
            viewModel=new ViewModelProvider((ViewModelStoreOwner)activity).get(BookViewModel.class);
        }

        public class ViewHolder extends RecyclerView.ViewHolder
        {
            BookItemBinding binding;

            public ViewHolder(BookItemBinding binding)
            {
                super(binding.getRoot());
                this.binding=binding;
            }

        }


        private void openBook(ViewHolder holder, View v)
        {
            // The stored download flag for this book code; onComplete sets it to 1.
            int downloadStatus=viewModel.getBook("AMMA_PARA_UR_1").getStatus();
            // The remote URL is download_books_file_service_base_url plus the file name. The local name is the sanitized
            // form of that whole URL.
            String url=activity.getResources().getString(R.string.download_books_file_service_base_url)+book.getLink();
            // Only the file's name and parent directory are used, as the target of the download
            // task.
            File file=SyllabusBooksDescriptionActivity.getBookFile(book.getLink());
            String cleanfilename=file.getName();
            String parentPath=file.getParent();
            try {
                // With the other parts null the whole string is treated as a path and characters
                // illegal in a URI are quoted, so a space becomes %20 in the ASCII form.
                URI uri = new URI(null, null, url, null);
                url = uri.toASCIIString();
            } catch (URISyntaxException e) {
                // If URI encoding fails, try using replace for spaces as fallback
                url = url.replace(" ", "%20");
            }

            // Progress callbacks come at most every 500 ms over a single connection; the task id
            // OkDownload assigns is later reused as the notification id and PendingIntent request
            // code.
            DownloadTask task = new DownloadTask.Builder(url, parentPath, cleanfilename)
                    .setMinIntervalMillisCallbackProcess(500)
                    .setPriority(10)
                    .setReadBufferSize(8192)
                    .setFlushBufferSize(32768)
                    .setConnectionCount(1)
                    .build();
            // Status comes from OkDownload's stored info for this url and file, not from the view
            // model flag, so both must agree before the book opens.
            StatusUtil.Status status=StatusUtil.getStatus(task);

            // Opens only when the stored status is 1, the file exists and the task is COMPLETED.
            // Otherwise RUNNING, UNKNOWN or IDLE (a download stopped with the process) start the
            // download, and any other status leaves the tap without effect.
            if (fileType.equals("PDF") && downloadStatus==1 && file.exists() && status.equals(StatusUtil.Status.COMPLETED))
            {
                Intent intent = new Intent(activity, AmmaParaSurahIndexActivity.class);

                // Pass the book to the surah index screen
                intent.putExtra("BOOK",book);
                activity.startActivity(intent);
            }
            else if (status.equals(StatusUtil.Status.RUNNING) || status.equals(StatusUtil.Status.UNKNOWN) || status.equals(StatusUtil.Status.IDLE) )
            {
                showDownloadNotification(task,file,holder);
            }

        }


        private void setClickListener(ViewHolder holder)
        {
            holder.binding.getRoot().setOnClickListener(v ->
            {
                openBook(holder,v);
            });
        }

    /**
     * Builds the notification, dialog view and number formatting for one task, then attaches a
     * listener that updates all of them; calling it again for a running task swaps that task's
     * listener for a new one.
     */
    public void showDownloadNotification(DownloadTask task, File file, ViewHolder holder)
    {
        // The expected size comes from the Book, not from OkDownload, and drives both the MB label
        // and the percentage.
        long fileSizeBytes=book.getSize();
        Intent notificationIntent = new Intent(activity, MainActivity1.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pendingIntent;
            // Tapping the progress notification brings MainActivity1 forward; one of
            // FLAG_IMMUTABLE or FLAG_MUTABLE is required when targeting Android 12 and later.
            pendingIntent = PendingIntent.getActivity(activity, task.getId(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT |  PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Ongoing keeps the progress notification from being swiped away until it is cancelled,
        // and only-alert-once keeps each progress update from sounding again.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(activity, "NOTIFICATION_CHANNEL_BOOKS")
                .setContentTitle(activity.getString(SyllabusBook.fromBookCode(book.getBookCode()).getResBookTitle()))
                .setSmallIcon(R.drawable.notification)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent);

        DownloadDialogBinding binding= DownloadDialogBinding.inflate(LayoutInflater.from(activity),null,false);
        View v=binding.getRoot();
        ArcProgress progressBar=binding.progressBar;
        TextView progressText=binding.progressText;

        // Create a DecimalFormat instance to format the string
        DecimalFormat decimalformatter = (DecimalFormat) NumberFormat.getNumberInstance(new Locale("en","US"));
        // The US locale fixes the decimal point and digits; the pattern pads, e.g. 3.5 MB formats
        // as 03.50 and 123.456 as 123.46.
        decimalformatter.applyPattern("00.00");

        // For a 5,242,880-byte book this gives 5.0 and the label 05.00.
        String fileSize = decimalformatter.format(fileSizeBytes / (1024.0 * 1024.0));

        // The anonymous callback keeps the dialog and the reusable text buffer as its own state,
        // so each call of this method starts with a fresh dialog.
        DownloadListener listener = NetworkUtils.createDownloadListener(activity,"Downloading Book",false, new DownloadCallback() {

            AlertDialog alertDialog;
            int percent;

            SpannableStringBuilder downloadText = new SpannableStringBuilder();
            @Override
            public void progress(@NonNull DownloadTask downloadTask, long currentOffset, long totalLength)
            {
                // The buffer holds only the current offset in MB; it is cleared at the end of this
                // callback.
                downloadText.append(decimalformatter.format(currentOffset / (1024.0 * 1024.0)));
                progressText.setText("Downloaded\n"+downloadText+" of "+fileSize+" MB");
                // Computed against the Book's size: 2,621,440 of 5,242,880 bytes gives 50. A size
                // of zero makes the division infinite, which the int cast turns into
                // Integer.MAX_VALUE, or into zero at offset zero.
                percent=(int) (currentOffset*100.0/fileSizeBytes);
                progressBar.setProgress(percent);
                // Shows the dialog on the first progress call only; later calls find it already
                // built.
                showBackgroundDialog(task);
                // Posts the builder as it stood from the previous call, before the new progress
                // and text are set and posted by the second notify.
                notificationManager.notify(task.getId(), notificationBuilder.build());
                notificationBuilder.setProgress((int) fileSizeBytes,(int)currentOffset, false)
                        .setContentText(downloadText+" MB /"+fileSize+" MB");
                downloadText.clear();
                notificationManager.notify(task.getId(), notificationBuilder.build());
            }

            @Override
            public void onComplete(int id)
            {
                // Flag 1 is the value openBook requires before it opens the book.
                viewModel.setDownloadedFlag(book.getBookCode(),1);
                notificationManager.cancel(id);
                showCompletionNotification(activity,id,book.getBookCode());
                // Rebinds the single row, which re-reads the book from the view model.
                DownloadBookAdapter.this.notifyDataSetChanged();
                // Close the progress dialog
                if (alertDialog!=null && alertDialog.isShowing())
                    alertDialog.dismiss();

                setClickListener(holder);

            }
            @Override
            public void onError(int id) {
                // Cancels by the task's id rather than the callback's id argument, then deletes
                // the partial file so a later tap cannot find it on disk.
                notificationManager.cancel(task.getId());
                if (alertDialog!=null && alertDialog.isShowing())
                    alertDialog.dismiss();
                file.delete();
            }

            private void showBackgroundDialog(DownloadTask task)
            {
                    if (alertDialog==null)
                    {
                        alertDialog = new MaterialAlertDialogBuilder(activity,R.style.AlertDialogTheme)
                                .setView(v)
                                .setPositiveButton("Download in Background", (dialog, which) ->
                                {
                                    // The download keeps running; the button only closes the
                                    // dialog and shows a toast.
                                    showBackgroundToast(dialog,which);
                                })
                                .setNegativeButton("Cancel", (dialog, which) ->
                                {
                                    file.delete();
                                    task.cancel();
                                })
                                .setCancelable(false)
                                .show();
                    }
            }

            private void showBackgroundToast(DialogInterface dialog, int which)
            {
               Toast.makeText(activity,"Downloading in background",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel(int id) {
                notificationManager.cancel(id);
                file.delete();
            }

        });

        // A task already running under this id keeps running and gets this listener (its model
        // recovered from the task's info); otherwise enqueue attaches this listener.
        DownloadTask runningTask = OkDownload.with().downloadDispatcher().findSameTask(task);
        // Both checks are needed: the status says a task for this url and file is running, and
        // findSameTask must return the live instance whose listener can be replaced.
        if (StatusUtil.getStatus(task).equals(StatusUtil.Status.RUNNING) && runningTask != null) {
            ((ListenerAssist) listener).setAlwaysRecoverAssistModel(true);
            runningTask.replaceListener(listener);
        } else
            task.enqueue(listener);

    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        // Reloads the fixed book code on every bind and stores it in the shared field the tap and
        // download code read.
        book=viewModel.getBook("AMMA_PARA_UR_1");
        holder.binding.titleText.setText("");

        Glide.with(activity).load(R.drawable.amma_para_nurani).placeholder(R.drawable.progress_drawable).into( holder.binding.coverImage);

        setClickListener(holder);

    }

    @Override
    public DownloadBookAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BookItemBinding binding=BookItemBinding.inflate(LayoutInflater.from(activity),parent,false);
        return new ViewHolder(binding);
    }



    /**
     * The activity parameter shadows the field; bookCode sets only the title, while the intent's
     * extra is the book field.
     */
    public void showCompletionNotification(Activity activity, int id, String bookCode)
    {

        Intent notificationIntent = new Intent(activity, AmmaParaSurahIndexActivity.class);
        notificationIntent.putExtra("BOOK",book);
        // A PendingIntent starts its activity outside an existing activity's context, which needs
        // FLAG_ACTIVITY_NEW_TASK; CLEAR_TOP removes activities above an existing instance.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Create a PendingIntent for the notification
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        RequestOptions requestOptions = new RequestOptions()
                .transform(new RoundedCorners(activity.getResources().getInteger(R.integer.card_corner_radius)));

        //Load default book cover page
        Glide.with(activity.getApplicationContext())
                .asBitmap()
                .load(R.drawable.amma_para_nurani)
                .apply(requestOptions)
                .into(new SimpleTarget<Bitmap>()
                {
                    // Runs once Glide has decoded the cover; the notification is posted only here,
                    // so a failed load posts none.
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition)
                    {
                        Bitmap bitmapCopy = Bitmap.createBitmap(bitmap);

                        // Create a RemoteViews object for the notification
                        RemoteViews expandedView = new RemoteViews(activity.getPackageName(), R.layout.notification_begalaxy_2);
                        // Update the ImageView's source using setImageViewBitmap
                        expandedView.setImageViewBitmap(R.id.notification_icon, bitmapCopy);
                        expandedView.setTextViewText(R.id.notification_title, activity.getString(SyllabusBook.fromBookCode(bookCode).getResBookTitle()));
                        expandedView.setTextViewText(R.id.notification_message, "Download completed, click here to view book");
                        // Build the notification using the RemoteViews object
                        NotificationCompat.Builder notification= new NotificationCompat.Builder(activity, "NOTIFICATION_CHANNEL_BOOKS")
                                .setSmallIcon(R.drawable.notification)
                                .setContentTitle("Book Downloaded Successfully")
                                .setContentIntent(pendingIntent)
                                .setAutoCancel(true)
                                .setContent(expandedView)
                                .setLights(Color.GREEN, 3000, 3000)
                                .setContentText("click here to open book")
                                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

                        // Get the notification manager
                        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                        // Build and display the notification
                        Notification builtNotification = notification.build();
                        builtNotification.bigContentView = expandedView; // Set the large content view
                        notificationManager.notify(id, builtNotification);
                    }
                });
    }

        @Override
        public int getItemCount()
        {
            // One row: the adapter handles only the book the view model returns for that fixed
            // code.
            return 1;
        }
}
