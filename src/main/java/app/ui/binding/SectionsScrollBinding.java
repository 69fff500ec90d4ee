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

import D0.a_2;
import D0.b_2;

/** View binding for a scroll view holding nine titled list sections. */
public final class SectionsScrollBinding implements a_2 {
    /**
     * Only the root is private and reached through getRoot(). Every other field is public, final
     * and never null once bind() returns.
     */
    @NonNull private final NestedScrollView root;
    /**
     * Title and list names are offset by one. titlesTitle is found with titlesList1, titlesTitle1
     * with titlesList2, and so on up to titlesTitle5 with titlesList6.
     */
    @NonNull public final MaterialTextView artistsTitle;
    @NonNull public final MaterialTextView albumsTitle;
    @NonNull public final MaterialTextView songsTitle;
    @NonNull public final MaterialTextView titlesTitle;
    @NonNull public final MaterialTextView titlesTitle1;
    @NonNull public final MaterialTextView titlesTitle2;
    @NonNull public final MaterialTextView titlesTitle3;
    @NonNull public final MaterialTextView titlesTitle4;
    @NonNull public final MaterialTextView titlesTitle5;

    /**
     * artistsSongsList is looked up together with artistsTitle and linearLayout9, not with
     * songsTitle.
     */
    @NonNull public final RecyclerView artistsSongsList;
    @NonNull public final RecyclerView albumsList;
    @NonNull public final RecyclerView songsList;

    /**
     * The container suffixes rise in steps of three (3, 6 … 27), one container per section. Nine
     * containers match the nine titles.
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

    @NonNull public final RecyclerView titlesList1;
    @NonNull public final RecyclerView titlesList2;
    @NonNull public final RecyclerView titlesList3;
    @NonNull public final RecyclerView titlesList4;
    @NonNull public final RecyclerView titlesList5;
    @NonNull public final RecyclerView titlesList6;

    /**
     * Parameters come as container, title, list per section, in the order bind() finds them, not
     * in field order. Many share a type, so a swapped argument still compiles and silently binds
     * the wrong view.
     */
    private SectionsScrollBinding(
        @NonNull NestedScrollView root,
        @NonNull LinearLayout linearLayout3,
        @NonNull MaterialTextView songsTitle,
        @NonNull RecyclerView songsList,
        @NonNull LinearLayout linearLayout6,
        @NonNull MaterialTextView albumsTitle,
        @NonNull RecyclerView albumsList,
        @NonNull LinearLayout linearLayout9,
        @NonNull MaterialTextView artistsTitle,
        @NonNull RecyclerView artistsSongsList,
        @NonNull LinearLayout linearLayout12,
        @NonNull MaterialTextView titlesTitle,
        @NonNull RecyclerView titlesList1,
        @NonNull LinearLayout linearLayout15,
        @NonNull MaterialTextView titlesTitle1,
        @NonNull RecyclerView titlesList2,
        @NonNull LinearLayout linearLayout18,
        @NonNull MaterialTextView titlesTitle2,
        @NonNull RecyclerView titlesList3,
        @NonNull LinearLayout linearLayout21,
        @NonNull MaterialTextView titlesTitle3,
        @NonNull RecyclerView titlesList4,
        @NonNull LinearLayout linearLayout24,
        @NonNull MaterialTextView titlesTitle4,
        @NonNull RecyclerView titlesList5,
        @NonNull LinearLayout linearLayout27,
        @NonNull MaterialTextView titlesTitle5,
        @NonNull RecyclerView titlesList6) {
        this.root = root;
        this.linearLayout3 = linearLayout3;
        this.songsTitle = songsTitle;
        this.songsList = songsList;
        this.linearLayout6 = linearLayout6;
        this.albumsTitle = albumsTitle;
        this.albumsList = albumsList;
        this.linearLayout9 = linearLayout9;
        this.artistsTitle = artistsTitle;
        this.artistsSongsList = artistsSongsList;
        this.linearLayout12 = linearLayout12;
        this.titlesTitle = titlesTitle;
        this.titlesList1 = titlesList1;
        this.linearLayout15 = linearLayout15;
        this.titlesTitle1 = titlesTitle1;
        this.titlesList2 = titlesList2;
        this.linearLayout18 = linearLayout18;
        this.titlesTitle2 = titlesTitle2;
        this.titlesList3 = titlesList3;
        this.linearLayout21 = linearLayout21;
        this.titlesTitle3 = titlesTitle3;
        this.titlesList4 = titlesList4;
        this.linearLayout24 = linearLayout24;
        this.titlesTitle4 = titlesTitle4;
        this.titlesList5 = titlesList5;
        this.linearLayout27 = linearLayout27;
        this.titlesTitle5 = titlesTitle5;
        this.titlesList6 = titlesList6;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    /**
     * No parent is given, so the root gets no layout params from a parent and is left unattached.
     */
    @NonNull
    public static SectionsScrollBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SectionsScrollBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Passing false keeps the inflater from attaching the root. A non-null parent is still
        // used to build its layout params. Attaching is done explicitly below.
        View root = inflater.inflate(2131558516, parent, false);
        // A null parent with attachToParent true fails with NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookup runs after the root has been added. A missing child therefore throws while the
        // root is already inside parent.
        return bind(root);
    }

    /**
     * Looks up 27 required children in a fixed order, container, title, list per section. The
     * first null result stops the chain and throws. Nothing is partly built.
     */
    @NonNull
    public static SectionsScrollBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup. At the throw it holds the id of the first view
        // that was not found, so the message names that view.
        int id = 2131361906;
        // A view with this id but of another class fails here with ClassCastException, not the
        // NullPointerException below.
        LinearLayout linearLayout3 = (LinearLayout) b_2.a(rootView, id);
        if (linearLayout3 != null) {
            id = 2131361907;
            MaterialTextView songsTitle = (MaterialTextView) b_2.a(rootView, id);
            if (songsTitle != null) {
                id = 2131361908;
                RecyclerView songsList = (RecyclerView) b_2.a(rootView, id);
                if (songsList != null) {
                    id = 2131361916;
                    LinearLayout linearLayout6 = (LinearLayout) b_2.a(rootView, id);
                    if (linearLayout6 != null) {
                        id = 2131361917;
                        MaterialTextView albumsTitle = (MaterialTextView) b_2.a(rootView, id);
                        if (albumsTitle != null) {
                            id = 2131361918;
                            RecyclerView albumsList = (RecyclerView) b_2.a(rootView, id);
                            if (albumsList != null) {
                                id = 2131362147;
                                LinearLayout linearLayout9 = (LinearLayout) b_2.a(rootView, id);
                                if (linearLayout9 != null) {
                                    id = 2131362148;
                                    MaterialTextView artistsTitle = (MaterialTextView) b_2.a(rootView, id);
                                    if (artistsTitle != null) {
                                        id = 2131362149;
                                        RecyclerView artistsSongsList = (RecyclerView) b_2.a(rootView, id);
                                        if (artistsSongsList != null) {
                                            id = 2131362429;
                                            LinearLayout linearLayout12 = (LinearLayout) b_2.a(rootView, id);
                                            if (linearLayout12 != null) {
                                                id = 2131362430;
                                                MaterialTextView titlesTitle = (MaterialTextView) b_2.a(rootView, id);
                                                if (titlesTitle != null) {
                                                    id = 2131362431;
                                                    RecyclerView titlesList1 = (RecyclerView) b_2.a(rootView, id);
                                                    if (titlesList1 != null) {
                                                        id = 2131362459;
                                                        LinearLayout linearLayout15 = (LinearLayout) b_2.a(rootView, id);
                                                        if (linearLayout15 != null) {
                                                            id = 2131362460;
                                                            MaterialTextView titlesTitle1 = (MaterialTextView) b_2.a(rootView, id);
                                                            if (titlesTitle1 != null) {
                                                                id = 2131362461;
                                                                RecyclerView titlesList2 = (RecyclerView) b_2.a(rootView, id);
                                                                if (titlesList2 != null) {
                                                                    id = 2131362542;
                                                                    LinearLayout linearLayout18 = (LinearLayout) b_2.a(rootView, id);
                                                                    if (linearLayout18 != null) {
                                                                        id = 2131362543;
                                                                        MaterialTextView titlesTitle2 = (MaterialTextView) b_2.a(rootView, id);
                                                                        if (titlesTitle2 != null) {
                                                                            id = 2131362544;
                                                                            RecyclerView titlesList3 = (RecyclerView) b_2.a(rootView, id);
                                                                            if (titlesList3 != null) {
                                                                                id = 2131362583;
                                                                                LinearLayout linearLayout21 = (LinearLayout) b_2.a(rootView, id);
                                                                                if (linearLayout21 != null) {
                                                                                    id = 2131362584;
                                                                                    MaterialTextView titlesTitle3 = (MaterialTextView) b_2.a(rootView, id);
                                                                                    if (titlesTitle3 != null) {
                                                                                        id = 2131362585;
                                                                                        RecyclerView titlesList4 = (RecyclerView) b_2.a(rootView, id);
                                                                                        if (titlesList4 != null) {
                                                                                            id = 2131362614;
                                                                                            LinearLayout linearLayout24 = (LinearLayout) b_2.a(rootView, id);
                                                                                            if (linearLayout24 != null) {
                                                                                                id = 2131362619;
                                                                                                MaterialTextView titlesTitle4 = (MaterialTextView) b_2.a(rootView, id);
                                                                                                if (titlesTitle4 != null) {
                                                                                                    id = 2131362621;
                                                                                                    RecyclerView titlesList5 = (RecyclerView) b_2.a(rootView, id);
                                                                                                    if (titlesList5 != null) {
                                                                                                        id = 2131362788;
                                                                                                        LinearLayout linearLayout27 = (LinearLayout) b_2.a(rootView, id);
                                                                                                        if (linearLayout27 != null) {
                                                                                                            id = 2131362789;
                                                                                                            MaterialTextView titlesTitle5 = (MaterialTextView) b_2.a(rootView, id);
                                                                                                            if (titlesTitle5 != null) {
                                                                                                                id = 2131362790;
                                                                                                                RecyclerView titlesList6 = (RecyclerView) b_2.a(rootView, id);
                                                                                                                if (titlesList6 != null) {
                                                                                                                    // The root is cast only here. A root that is not a
                                                                                                                    // NestedScrollView passes every lookup and then
                                                                                                                    // fails with ClassCastException.
                                                                                                                    return new SectionsScrollBinding((NestedScrollView) rootView, linearLayout3,
                                                                                                                        songsTitle, songsList, linearLayout6, albumsTitle,
                                                                                                                        albumsList, linearLayout9, artistsTitle, artistsSongsList,
                                                                                                                        linearLayout12, titlesTitle, titlesList1, linearLayout15,
                                                                                                                        titlesTitle1, titlesList2, linearLayout18, titlesTitle2,
                                                                                                                        titlesList3, linearLayout21, titlesTitle3, titlesList4,
                                                                                                                        linearLayout24, titlesTitle4, titlesList5, linearLayout27,
                                                                                                                        titlesTitle5, titlesList6);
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
        // Reached only when some lookup returned null. The message carries the resource name of
        // id, not its number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
