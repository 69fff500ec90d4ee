// View binding of layout activity_syllabus_video_content (written in the generated style).
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.hl.deeniyatsyllabus.R;

/**
 * Holds the activity_syllabus_video_content views: a nested content binding, a tab strip, a title
 * text and a toolbar. All four are required, so bind either fills every field or throws.
 */
public final class ActivitySyllabusVideoContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ContentSyllabusVideoBinding content;

    /**
     * Found under the id tab_layout. The field name is the camel-case form of that id.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolbar;

    private ActivitySyllabusVideoContentBinding(@NonNull LinearLayout rootView, @NonNull ContentSyllabusVideoBinding content, @NonNull TabLayout tabLayout, @NonNull TextView title, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.content = content;
        this.tabLayout = tabLayout;
        this.title = title;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySyllabusVideoContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, no parent is available to generate the root's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySyllabusVideoContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false in the inflater call, and addView is done separately. This way
        // bind gets the layout's own root, and a null parent with attachToParent true fails at
        // addView.
        View root = inflater.inflate(R.layout.activity_syllabus_video_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySyllabusVideoContentBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being sought. The first failed lookup breaks out and leaves its
        // id for the message. The checks run in the order content, tab_layout, title, toolbar,
        // which decides which view is reported if several are absent.
        missingId: {
            id = R.id.content;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            // The nested bind runs before the other three lookups, so a view missing inside
            // content is reported ahead of a missing tab strip, title or toolbar.
            ContentSyllabusVideoBinding content = ContentSyllabusVideoBinding.bind(contentView);
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The root is cast only after every view is found. A non-LinearLayout root therefore
            // raises ClassCastException, never the missing-view error.
            return new ActivitySyllabusVideoContentBinding((LinearLayout) rootView, content, tabLayout, title, toolbar);
        }
        // getResourceName turns the numeric id into its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
