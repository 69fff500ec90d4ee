/*
 * Checks on a background executor whether the active network has WiFi, cellular or ethernet
 * transport and is unrestricted, internet-capable and validated, and exposes the answer as a Play
 * services Task. A caller builds an instance with forActivity, may call withoutDialog, then calls
 * checkConnection. Unless turned off or the activity is finishing, checkConnection first shows a
 * non-cancelable loading dialog. The task resolves to true or fails with a
 * FirebaseNetworkException, and a listener bound to the activity dismisses the dialog once the
 * task settles.
 */
package app.support;

import com.hl.deeniyatsyllabus.R;
import app.core.AppApplication;
import app.ui.binding.LoadingDialogBinding;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseNetworkException;

public class NetworkConnectionChecker {

    private Activity activity;
    private boolean showDialog = true;
    private String title = "Connecting to Network",message = "Please Wait...";
    private androidx.appcompat.app.AlertDialog progressDialog;

    private void cancelCheck() {}

    private void onCancelClicked(DialogInterface dialog, int which){
        cancelCheck();
    }

    /**
     * Runs off the main thread and settles the source once. The result is true when every
     * condition holds; otherwise the source fails with an exception carrying the
     * no_network_connection string. A null active network or null capabilities falls through to
     * that failure.
     */
    private void checkNetwork(TaskCompletionSource source){
        ConnectivityManager connectivityManager = (ConnectivityManager) AppApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        Network currentNetwork = connectivityManager.getActiveNetwork();
        if(currentNetwork!=null){
            NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(currentNetwork);

            // VALIDATED means the system has confirmed internet access on this network, so a
            // connected WiFi without a working route still fails.
            if(caps != null && (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                    && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                    && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)){
                source.setResult(true);
                return;
            }
        }
        source.setException(new FirebaseNetworkException(activity.getString(R.string.no_network_connection)));
    }

    private void dismissDialog(Task task){
        if(showDialog && progressDialog!=null){
            progressDialog.dismiss();
        }
    }

    /**
     * Sets activity, which checkNetwork, checkConnection and the completion listener all
     * dereference, so instances should come from here.
     */
    public static NetworkConnectionChecker forActivity(Activity activity){
        NetworkConnectionChecker networkStateChecker = new NetworkConnectionChecker();
        networkStateChecker.activity = activity;
        return networkStateChecker;
    }

    public NetworkConnectionChecker withoutDialog(){
        this.showDialog = false;
        return this;
    }

    /**
     * Checks the network connection. The returned task succeeds with true if the
     * network is connected and fails with an exception otherwise.
     */
    public Task<Boolean> checkConnection() {

        //if loading dialog is chosen
        if(showDialog && !activity.isFinishing()){

            LoadingDialogBinding dialogBinding = LoadingDialogBinding.inflate(activity.getLayoutInflater(),null,false);
            dialogBinding.titleView.setText(title);
            dialogBinding.messageView.setText(message);
            progressDialog = new com.google.android.material.dialog.MaterialAlertDialogBuilder(activity)
                    .setView(dialogBinding.getRoot())
                    .setCancelable(false)
                    .setNegativeButton("Cancel",((dialog, which) -> onCancelClicked(dialog,which)))
                    .show();
        }

        TaskCompletionSource source = new TaskCompletionSource();
        AppApplication.getExecutor().execute(() -> {
            checkNetwork(source);
        });
        Task task = source.getTask();
        // The activity-scoped listener dismisses the dialog when the task settles. The same task
        // is returned, so callers can attach their own listeners.
        task.addOnCompleteListener(activity,(completedTask) -> dismissDialog(completedTask));
        return task;
    }
}
