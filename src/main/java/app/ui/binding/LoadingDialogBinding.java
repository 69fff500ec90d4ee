// View binding of layout loading_dialog (written in the generated style).
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.hl.deeniyatsyllabus.R;

/**
 * Binds all eight required children of loading_dialog: two pairs of title and message text views,
 * a ProgressBar, a LinearLayout and a LottieAnimationView with a subtitle text view. Every field
 * is final and non-null once bind returns.
 */
public final class LoadingDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ProgressBar progressView;

    /**
     * Kept as its own field, apart from animationView and animationSubtitle, so code can act on
     * the container as a single view.
     */
    @NonNull
    public final LinearLayout animationContainer;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView animationSubtitle;

    private LoadingDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull TextView messageView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ProgressBar progressView, @NonNull LinearLayout animationContainer, @NonNull LottieAnimationView animationView, @NonNull TextView animationSubtitle) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.messageView = messageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressView = progressView;
        this.animationContainer = animationContainer;
        this.animationView = animationView;
        this.animationSubtitle = animationSubtitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching; the dialog root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is always the dialog root; addView below
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.loading_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingDialogBinding bind(@NonNull View rootView) {
        int id;
        // Eight lookups in field order; id is assigned before each one, so a break leaves it
        // naming the first view not found.
        missingId: {
            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.message_view;
            TextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.progress_view;
            // findChildViewById is generic and the cast happens at this assignment, so a view of
            // another class under this id throws ClassCastException here instead of being reported
            // as missing.
            ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }
            id = R.id.animation_container;
            LinearLayout animationContainer = ViewBindings.findChildViewById(rootView, id);
            if (animationContainer == null) {
                break missingId;
            }
            id = R.id.animation_view;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }
            id = R.id.animation_subtitle;
            TextView animationSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (animationSubtitle == null) {
                break missingId;
            }
            // Reached only when all eight lookups succeed; the root must be a LinearLayout for
            // this cast.
            return new LoadingDialogBinding((LinearLayout) rootView, titleView, messageView, titleText, subtitleText, progressView, animationContainer, animationView, animationSubtitle);
        }
        // Resolves the missing id to its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
