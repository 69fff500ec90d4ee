/*
 * Wraps an inflated NestedScrollView and exposes twenty-seven of its descendants as final fields:
 * nine LinearLayout containers, nine MaterialTextView titles and nine RecyclerViews. inflate loads
 * the layout without attaching it, adds it to a parent only when asked, and hands it to bind. bind
 * resolves each child by resource ID in a fixed nested order, three views per section, and throws
 * on the first one absent. Once built, the object only holds references; every field is final, and
 * it creates no adapters and keeps no other state.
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

/** View binding for a scroll view holding nine titled list sections. */
public final class SectionsScrollBinding implements ViewBinding {
    /**
     * Holds the same object passed to bind, cast to NestedScrollView; getRoot returns it, so the
     * whole section stack is attached or detached through this one reference.
     */
    @NonNull private final NestedScrollView root;
    /**
     * Title and list names are offset by one. titlesTitle is found with fourthList, titlesTitle1
     * with fifthList, and so on up to titlesTitle5 with ninthList.
     */
    @NonNull public final MaterialTextView artistsTitle;
    /**
     * albumsTitle is looked up with linearLayout6 and secondList, and songsTitle with
     * linearLayout3 and firstList, so these two fields are declared in the reverse of their
     * section order.
     */
    @NonNull public final MaterialTextView albumsTitle;
    @NonNull public final MaterialTextView songsTitle;
    /**
     * In bind the later pairings are titlesTitle3 with eighthList, titlesTitle4 with seventhList
     * and titlesTitle5 with ninthList, so the offset does not hold as an ordinal match past
     * sixthList.
     */
    @NonNull public final MaterialTextView titlesTitle;
    @NonNull public final MaterialTextView titlesTitle1;
    @NonNull public final MaterialTextView titlesTitle2;
    @NonNull public final MaterialTextView titlesTitle3;
    @NonNull public final MaterialTextView titlesTitle4;
    @NonNull public final MaterialTextView titlesTitle5;

    /**
     * thirdList is looked up together with artistsTitle and linearLayout9, not with
     * songsTitle.
     */
    @NonNull public final RecyclerView thirdList;
    /**
     * secondList belongs to the albumsTitle section and firstList to the songsTitle section.
     */
    @NonNull public final RecyclerView secondList;
    @NonNull public final RecyclerView firstList;

    /**
     * Container numbers step by three, from 3 to 27, one per section, and each container is looked
     * up just before its section's title.
     */
    @NonNull public final LinearLayout linearLayout3;
    @NonNull public final LinearLayout linearLayout6;
    @NonNull public final LinearLayout linearLayout9;
    @NonNull public final LinearLayout linearLayout12;
    @NonNull public final LinearLayout linearLayout15;
    @NonNull public final LinearLayout linearLayout18;
    @NonNull public final LinearLayout linearLayout21;
    @NonNull public final LinearLayout linearLayout24;
    @NonNull public final LinearLayout linearLayout27;

    /**
     * The lists are declared in bind's lookup order, so eighthList precedes seventhList.
     */
    @NonNull public final RecyclerView fourthList;
    @NonNull public final RecyclerView fifthList;
    @NonNull public final RecyclerView sixthList;
    /**
     * eighthList is found in the section led by linearLayout21 and titlesTitle3, which bind
     * reaches before the section holding seventhList.
     */
    @NonNull public final RecyclerView eighthList;
    @NonNull public final RecyclerView seventhList;
    @NonNull public final RecyclerView ninthList;

    /**
     * Parameters come in section order as container, title, list, repeated nine times, and bind
     * passes its locals in the same sequence. Many neighbouring parameters share a type, so a
     * swapped pair would still compile.
     */
    private SectionsScrollBinding(
        @NonNull NestedScrollView root,
        @NonNull LinearLayout linearLayout3,
        @NonNull MaterialTextView songsTitle,
        @NonNull RecyclerView firstList,
        @NonNull LinearLayout linearLayout6,
        @NonNull MaterialTextView albumsTitle,
        @NonNull RecyclerView secondList,
        @NonNull LinearLayout linearLayout9,
        @NonNull MaterialTextView artistsTitle,
        @NonNull RecyclerView thirdList,
        @NonNull LinearLayout linearLayout12,
        @NonNull MaterialTextView titlesTitle,
        @NonNull RecyclerView fourthList,
        @NonNull LinearLayout linearLayout15,
        @NonNull MaterialTextView titlesTitle1,
        @NonNull RecyclerView fifthList,
        @NonNull LinearLayout linearLayout18,
        @NonNull MaterialTextView titlesTitle2,
        @NonNull RecyclerView sixthList,
        @NonNull LinearLayout linearLayout21,
        @NonNull MaterialTextView titlesTitle3,
        @NonNull RecyclerView eighthList,
        @NonNull LinearLayout linearLayout24,
        @NonNull MaterialTextView titlesTitle4,
        @NonNull RecyclerView seventhList,
        @NonNull LinearLayout linearLayout27,
        @NonNull MaterialTextView titlesTitle5,
        @NonNull RecyclerView ninthList) {
        // Plain assignments with no null checks: the constructor is private and its only caller,
        // bind, has already turned any missing view into an exception.
        this.root = root;
        this.linearLayout3 = linearLayout3;
        this.songsTitle = songsTitle;
        this.firstList = firstList;
        this.linearLayout6 = linearLayout6;
        this.albumsTitle = albumsTitle;
        this.secondList = secondList;
        this.linearLayout9 = linearLayout9;
        this.artistsTitle = artistsTitle;
        this.thirdList = thirdList;
        this.linearLayout12 = linearLayout12;
        this.titlesTitle = titlesTitle;
        this.fourthList = fourthList;
        this.linearLayout15 = linearLayout15;
        this.titlesTitle1 = titlesTitle1;
        this.fifthList = fifthList;
        this.linearLayout18 = linearLayout18;
        this.titlesTitle2 = titlesTitle2;
        this.sixthList = sixthList;
        this.linearLayout21 = linearLayout21;
        this.titlesTitle3 = titlesTitle3;
        // The seventh list slot is stored in eighthList and the eighth in seventhList, mirroring
        // the order in which bind finds them.
        this.eighthList = eighthList;
        this.linearLayout24 = linearLayout24;
        this.titlesTitle4 = titlesTitle4;
        this.seventhList = seventhList;
        this.linearLayout27 = linearLayout27;
        this.titlesTitle5 = titlesTitle5;
        this.ninthList = ninthList;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // Returns the stored root and does no lookup, so it is valid as soon as the constructor
        // returns.
        return root;
    }

    @NonNull
    public static SectionsScrollBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the view gets no parent-derived layout params and
        // stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SectionsScrollBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build layout params from
        // parent without adding the view; if attachToParent is true, parent must be non-null,
        // since addView is then called on it.
        View root = inflater.inflate(2131558516, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Whether the root was attached or not, the same bind is used, so inflated and
        // pre-existing views are validated identically.
        return bind(root);
    }

    @NonNull
    public static SectionsScrollBinding bind(@NonNull View rootView) {
        // Each lookup nests inside the previous success, and id is reassigned just before each
        // call. After a miss, id still holds the ID that failed. For example, if linearLayout3 is
        // found but songsTitle is not, id holds songsTitle's ID at the throw.
        int id = 2131361906;
        LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
        if (linearLayout3 != null) {
            id = 2131361907;
            MaterialTextView songsTitle = ViewBindings.findChildViewById(rootView, id);
            if (songsTitle != null) {
                id = 2131361908;
                // findChildViewById returns null when no descendant has the ID. A descendant of
                // the wrong class makes this generic assignment throw ClassCastException instead.
                RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
                if (firstList != null) {
                    id = 2131361916;
                    LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
                    if (linearLayout6 != null) {
                        id = 2131361917;
                        MaterialTextView albumsTitle = ViewBindings.findChildViewById(rootView, id);
                        if (albumsTitle != null) {
                            id = 2131361918;
                            RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
                            if (secondList != null) {
                                // The third section starts here. thirdList is found with
                                // artistsTitle and linearLayout9, after the albums section has
                                // fully resolved.
                                id = 2131362147;
                                LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
                                if (linearLayout9 != null) {
                                    id = 2131362148;
                                    MaterialTextView artistsTitle = ViewBindings.findChildViewById(rootView, id);
                                    if (artistsTitle != null) {
                                        id = 2131362149;
                                        RecyclerView thirdList = ViewBindings.findChildViewById(rootView, id);
                                        if (thirdList != null) {
                                            // From this section on, titles keep generic names,
                                            // starting with titlesTitle and fourthList.
                                            id = 2131362429;
                                            LinearLayout linearLayout12 = ViewBindings.findChildViewById(rootView, id);
                                            if (linearLayout12 != null) {
                                                id = 2131362430;
                                                MaterialTextView titlesTitle = ViewBindings.findChildViewById(rootView, id);
                                                if (titlesTitle != null) {
                                                    id = 2131362431;
                                                    RecyclerView fourthList = ViewBindings.findChildViewById(rootView, id);
                                                    if (fourthList != null) {
                                                        id = 2131362459;
                                                        LinearLayout linearLayout15 = ViewBindings.findChildViewById(rootView, id);
                                                        if (linearLayout15 != null) {
                                                            id = 2131362460;
                                                            MaterialTextView titlesTitle1 = ViewBindings.findChildViewById(rootView, id);
                                                            if (titlesTitle1 != null) {
                                                                id = 2131362461;
                                                                RecyclerView fifthList = ViewBindings.findChildViewById(rootView, id);
                                                                if (fifthList != null) {
                                                                    // These three IDs are the same ones
                                                                    // ListSectionsBinding binds as linearLayout4,
                                                                    // titlesTitle1 and sixthList.
                                                                    id = 2131362542;
                                                                    LinearLayout linearLayout18 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (linearLayout18 != null) {
                                                                        id = 2131362543;
                                                                        MaterialTextView titlesTitle2 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (titlesTitle2 != null) {
                                                                            id = 2131362544;
                                                                            RecyclerView sixthList = ViewBindings.findChildViewById(rootView, id);
                                                                            if (sixthList != null) {
                                                                                id = 2131362583;
                                                                                LinearLayout linearLayout21 = ViewBindings.findChildViewById(rootView, id);
                                                                                if (linearLayout21 != null) {
                                                                                    id = 2131362584;
                                                                                    MaterialTextView titlesTitle3 = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (titlesTitle3 != null) {
                                                                                        id = 2131362585;
                                                                                        // The list in this section is stored as eighthList,
                                                                                        // although it is the seventh list found.
                                                                                        RecyclerView eighthList = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (eighthList != null) {
                                                                                            // linearLayout24 uses the ID that
                                                                                            // ListSectionsBinding binds as linearLayout6.
                                                                                            id = 2131362614;
                                                                                            LinearLayout linearLayout24 = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (linearLayout24 != null) {
                                                                                                id = 2131362619;
                                                                                                MaterialTextView titlesTitle4 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (titlesTitle4 != null) {
                                                                                                    id = 2131362621;
                                                                                                    // This ID is also seventhList's ID in
                                                                                                    // ListSectionsBinding, although here it is the
                                                                                                    // eighth list found.
                                                                                                    RecyclerView seventhList = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (seventhList != null) {
                                                                                                        // The last section is linearLayout27, titlesTitle5
                                                                                                        // and ninthList; a miss in any of them still
                                                                                                        // discards every view found so far.
                                                                                                        id = 2131362788;
                                                                                                        LinearLayout linearLayout27 = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (linearLayout27 != null) {
                                                                                                            id = 2131362789;
                                                                                                            MaterialTextView titlesTitle5 = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (titlesTitle5 != null) {
                                                                                                                id = 2131362790;
                                                                                                                RecyclerView ninthList = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (ninthList != null) {
                                                                                                                    // Reached only when all twenty-seven lookups are
                                                                                                                    // non-null. Casting rootView to NestedScrollView
                                                                                                                    // throws ClassCastException if a view with a
                                                                                                                    // different root type is passed.
                                                                                                                    return new SectionsScrollBinding((NestedScrollView) rootView, linearLayout3,
                                                                                                                        songsTitle, firstList, linearLayout6, albumsTitle,
                                                                                                                        secondList, linearLayout9, artistsTitle, thirdList,
                                                                                                                        linearLayout12, titlesTitle, fourthList, linearLayout15,
                                                                                                                        titlesTitle1, fifthList, linearLayout18, titlesTitle2,
                                                                                                                        sixthList, linearLayout21, titlesTitle3, eighthList,
                                                                                                                        linearLayout24, titlesTitle4, seventhList, linearLayout27,
                                                                                                                        titlesTitle5, ninthList);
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
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup. getResourceName converts the ID held in id into a
        // resource name for the message, and no partial binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
