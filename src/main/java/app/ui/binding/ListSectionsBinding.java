/*
 * Binds a NestedScrollView layout whose eleven named descendants are held in final fields: four
 * LinearLayouts, three MaterialTextView titles and four RecyclerViews. inflate loads the layout
 * unattached, optionally adds it to the parent and then calls bind. bind looks up each descendant
 * by ID in a fixed nested order and throws on the first one it cannot find, so a binding is either
 * complete or not created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListSectionsBinding implements ViewBinding {
    /**
     * Holds the same object that bind received, cast to NestedScrollView; getRoot returns it so
     * callers attach or remove the whole scroll view through this reference.
     */
    @NonNull private final NestedScrollView root;
    @NonNull public final LinearLayout linearLayout4;
    @NonNull public final MaterialTextView titlesTitle1;
    @NonNull public final MaterialTextView titlesTitle2;
    @NonNull public final MaterialTextView titlesTitle3;
    @NonNull public final RecyclerView sixthList;
    @NonNull public final RecyclerView firstList;
    @NonNull public final RecyclerView secondList;
    @NonNull public final RecyclerView seventhList;
    @NonNull public final LinearLayout linearLayout6;
    @NonNull public final LinearLayout linearLayout12;
    @NonNull public final LinearLayout linearLayout15;

    /**
     * Parameters follow bind's lookup order rather than field declaration order, so sixthList
     * comes before firstList. Several parameters share a type, so swapping two of them would still
     * compile.
     */
    private ListSectionsBinding(
        @NonNull NestedScrollView root,
        @NonNull LinearLayout linearLayout4,
        @NonNull MaterialTextView titlesTitle1,
        @NonNull RecyclerView sixthList,
        @NonNull RecyclerView firstList,
        @NonNull LinearLayout linearLayout6,
        @NonNull LinearLayout linearLayout12,
        @NonNull MaterialTextView titlesTitle2,
        @NonNull LinearLayout linearLayout15,
        @NonNull MaterialTextView titlesTitle3,
        @NonNull RecyclerView secondList,
        @NonNull RecyclerView seventhList) {
        this.root = root;
        this.linearLayout4 = linearLayout4;
        this.titlesTitle1 = titlesTitle1;
        this.sixthList = sixthList;
        this.firstList = firstList;
        this.linearLayout6 = linearLayout6;
        this.linearLayout12 = linearLayout12;
        this.titlesTitle2 = titlesTitle2;
        this.linearLayout15 = linearLayout15;
        this.titlesTitle3 = titlesTitle3;
        this.secondList = secondList;
        this.seventhList = seventhList;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static ListSectionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the view gets no parent layout params and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListSectionsBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflating against parent with attachToRoot false still yields parent-derived layout
        // params; if attachToParent is true, parent must be non-null because addView is called on
        // it.
        View root = inflater.inflate(2131558519, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListSectionsBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so the throw at the end names the
        // first view that returned null. For example, if linearLayout4 and titlesTitle1 are found
        // but sixthList is not, id holds sixthList's ID when the exception is built.
        int id = 2131362542;
        LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
        if (linearLayout4 != null) {
            // findChildViewById returns null when no descendant has the ID. A descendant of a
            // different class makes this assignment throw ClassCastException instead.
            id = 2131362543;
            MaterialTextView titlesTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (titlesTitle1 != null) {
                id = 2131362544;
                // The IDs used for linearLayout4, titlesTitle1 and sixthList are the same three
                // that SectionsScrollBinding binds as linearLayout18, titlesTitle2 and sixthList.
                RecyclerView sixthList = ViewBindings.findChildViewById(rootView, id);
                if (sixthList != null) {
                    // The remaining IDs are searched in ascending numeric order, so firstList is
                    // looked up after sixthList.
                    id = 2131362613;
                    RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
                    if (firstList != null) {
                        id = 2131362614;
                        LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
                        if (linearLayout6 != null) {
                            id = 2131362615;
                            LinearLayout linearLayout12 = ViewBindings.findChildViewById(rootView, id);
                            if (linearLayout12 != null) {
                                id = 2131362616;
                                MaterialTextView titlesTitle2 = ViewBindings.findChildViewById(rootView, id);
                                if (titlesTitle2 != null) {
                                    id = 2131362617;
                                    LinearLayout linearLayout15 = ViewBindings.findChildViewById(rootView, id);
                                    if (linearLayout15 != null) {
                                        id = 2131362618;
                                        MaterialTextView titlesTitle3 = ViewBindings.findChildViewById(rootView, id);
                                        if (titlesTitle3 != null) {
                                            id = 2131362620;
                                            RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
                                            if (secondList != null) {
                                                // seventhList uses the same ID as the seventhList in
                                                // SectionsScrollBinding.
                                                id = 2131362621;
                                                RecyclerView seventhList = ViewBindings.findChildViewById(rootView, id);
                                                if (seventhList != null) {
                                                    // Reached only when all eleven lookups succeed.
                                                    // Casting rootView to NestedScrollView throws
                                                    // ClassCastException if the root of another layout
                                                    // is passed in.
                                                    return new ListSectionsBinding((NestedScrollView) rootView, linearLayout4,
                                                        titlesTitle1, sixthList, firstList, linearLayout6, linearLayout12,
                                                        titlesTitle2, linearLayout15, titlesTitle3, secondList, seventhList);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup. A NullPointerException carrying the resource name is
        // thrown, so callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
