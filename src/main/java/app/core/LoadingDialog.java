/*
 * Wraps a Material alert dialog that shows a loading layout, configured through chained setters
 * before show. The setter values are read only inside show, so changes made afterwards do not
 * reach a dialog that is already visible. When animationPath is empty, show uses the layout with
 * the title, subtitle and progress view. Both show and dismiss act only while the activity is
 * neither finishing nor destroyed; otherwise they return without touching the dialog. A Handler
 * message that arrives later also ends in dismiss.
 */
package app.core;

import app.ui.binding.LoadingDialogBinding;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class LoadingDialog {

    /**
     * Any message at all dismisses the dialog; returning true marks the message as handled.
     */
    private boolean onMessage(Message m) {
        dismiss();
        return true;
    }

    /**
     * Default texts used when setSubtitle or setTitle are not called.
     */
    private String loadingSubtitle = "Preparing...";
    private String loadingTitle = "Loading Progress...";

    private int delayMillis;

    private boolean cancelable = true;

    /**
     * Holds the dialog from the latest show; isShowing and dismiss act on that one only.
     */
    private AlertDialog dialog;


    private Activity activity;

    public static LoadingDialog create(Activity activity) {
        var result = new LoadingDialog();
        result.activity = activity;
        return result;
    }

    public LoadingDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public LoadingDialog setSubtitle(String loadingSubtitle) {
        this.loadingSubtitle = loadingSubtitle;
        return this;
    }

    public LoadingDialog setTitle(String title) {
        this.loadingTitle = title;
        return this;
    }

    // Only dismiss while the activity window is still alive
    public LoadingDialog dismiss() {
        if (isShowing() && this.activity != null && !this.activity.isFinishing() && !this.activity.isDestroyed())
            dialog.dismiss();
        return this;
    }

    /**
     * False before the first show, because dialog is still null.
     */
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private String animationPath;

    public LoadingDialog show() {
        if (this.activity != null && !this.activity.isFinishing() && !this.activity.isDestroyed()) {

            var binding = LoadingDialogBinding.inflate(this.activity.getLayoutInflater(),
                    null,
                    false);

            // contains("json") matches anywhere in the path, so any path containing that text
            // selects the animation layout with its subtitle and hides the title and progress
            // views.
            if (!TextUtils.isEmpty(animationPath) && animationPath.contains("json")) {
                binding.animationView.setAnimation(animationPath);
                binding.animationView.playAnimation();
                binding.animationView.setRepeatCount(ValueAnimator.INFINITE);
                binding.animationSubtitle.setText(loadingSubtitle);
                binding.progressView.setVisibility(View.GONE);
                binding.titleText.setVisibility(View.GONE);
                binding.animationContainer.setVisibility(View.VISIBLE);
            } else {
                binding.titleText.setText(loadingTitle);
                binding.subtitleText.setText(this.loadingSubtitle);

                binding.progressView.setVisibility(View.VISIBLE);
                binding.titleText.setVisibility(View.VISIBLE);
                binding.animationContainer.setVisibility(View.GONE);
            }

            // setCancelable(true), the default, lets back or an outside tap close the dialog.
            dialog = new MaterialAlertDialogBuilder(this.activity).setView(binding.getRoot()).setCancelable(cancelable).show();
            if (this.delayMillis > 0)
                handler.sendEmptyMessageDelayed(0, delayMillis);
        }
        return this;
    }

    /**
     * Handler(Callback) binds to the Looper of the thread that creates this object, so a
     * LoadingDialog must be created on a thread that has one.
     */
    private Handler handler = new Handler(m -> onMessage(m));

}
