// View binding of layout content_main (written in the generated style).
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.hl.deeniyatsyllabus.R;

/**
 * Binds content_main: a LinearLayout root with a toolbar, a tab layout, a RecyclerView and an
 * included pager layout exposed as its own ContentPagerBinding.
 */
public final class ContentMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This field is a nested binding, not a view. The pager widget is reached through
     * pager.viewPager and the included root through pager.getRoot().
     */
    @NonNull
    public final ContentPagerBinding pager;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    private ContentMainBinding(@NonNull LinearLayout rootView, @NonNull ContentPagerBinding pager, @NonNull RecyclerView recyclerView, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.pager = pager;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up pager, recyclerView, tabLayout and toolbar in that order, stopping at the first
     * miss with id still set to it. The root must be a LinearLayout for the final cast.
     */
    @NonNull
    public static ContentMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.pager;
            // Fetched as a plain View because it is the root of an included layout. It is handed
            // next to ContentPagerBinding.bind rather than used directly.
            View pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups, so the included view must be a
            // FrameLayout with a viewPager child. Otherwise that call throws its own exception
            // naming viewPager, even when recyclerView, tabLayout or toolbar are missing too.
            ContentPagerBinding binding_pager = ContentPagerBinding.bind(pager);

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ContentMainBinding((LinearLayout) rootView, binding_pager, recyclerView, tabLayout, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
