/*
 * Resolves this module's data-binding layouts to their generated binding classes. A layout
 * resource id is first mapped to a local constant from 1 to 6. The root view's tag must then equal
 * the exact "layout/<name>_0" string for that layout before the matching BindingImpl is built.
 * getLayoutId runs the reverse lookup from tag to resource id, and collectDependencies names two
 * further mappers. Layouts not in the table yield null or 0 rather than an exception.
 */
package com.belteza.networks;

import app.ui.binding.ActivityGalleryViewerBindingImpl;
import app.ui.binding.ContentGalleryViewerBindingImpl;
import app.ui.binding.GalleryBindingImpl;
import app.ui.binding.LayoutFullScreenPreviewRowItemBindingImpl;
import app.ui.binding.LayoutGalleryImageBindingImpl;
import app.ui.binding.LayoutGalleryViewerRowItemBindingImpl;
import resources.Layouts;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, which leaves 0
     * meaning "not from this module".
     */
    private static final int LAYOUT_ACTIVITYGALLERYVIEWER = 1;

    private static final int LAYOUT_CONTENTGALLERYVIEWER = 2;

    private static final int LAYOUT_GALLERY = 3;

    private static final int LAYOUT_LAYOUTFULLSCREENPREVIEWROWITEM = 4;

    private static final int LAYOUT_LAYOUTGALLERYIMAGE = 5;

    private static final int LAYOUT_LAYOUTGALLERYVIEWERROWITEM = 6;

    /**
     * Capacity 6 matches the six entries put in the static block below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.activity_gallery_viewer, LAYOUT_ACTIVITYGALLERYVIEWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.content_gallery_viewer, LAYOUT_CONTENTGALLERYVIEWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.gallery, LAYOUT_GALLERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.layout_full_screen_preview_row_item, LAYOUT_LAYOUTFULLSCREENPREVIEWROWITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.layout_gallery_image, LAYOUT_LAYOUTGALLERYIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.layout_gallery_viewer_row_item, LAYOUT_LAYOUTGALLERYVIEWERROWITEM);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 for the two dependency mappers added next: the base adapters one and the
        // com.belteza.common one.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.belteza.common.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layout id not in the table gives 0, so the method falls through to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose view has no tag is treated as an error rather than returning
            // null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // For example, Layouts.gallery maps to 3, and a view tagged "layout/gallery_0" yields
            // GalleryBindingImpl; a tag such as "layout/gallery_1" throws IllegalArgumentException
            // instead.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYGALLERYVIEWER: {
                    if ("layout/activity_gallery_viewer_0".equals(tag)) {
                        return new ActivityGalleryViewerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_gallery_viewer is invalid. Received: " + tag);
                }
                case LAYOUT_CONTENTGALLERYVIEWER: {
                    if ("layout/content_gallery_viewer_0".equals(tag)) {
                        return new ContentGalleryViewerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for content_gallery_viewer is invalid. Received: " + tag);
                }
                case LAYOUT_GALLERY: {
                    if ("layout/gallery_0".equals(tag)) {
                        return new GalleryBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for gallery is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTFULLSCREENPREVIEWROWITEM: {
                    if ("layout/layout_full_screen_preview_row_item_0".equals(tag)) {
                        return new LayoutFullScreenPreviewRowItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_full_screen_preview_row_item is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTGALLERYIMAGE: {
                    if ("layout/layout_gallery_image_0".equals(tag)) {
                        return new LayoutGalleryImageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_gallery_image is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTGALLERYVIEWERROWITEM: {
                    if ("layout/layout_gallery_viewer_row_item_0".equals(tag)) {
                        return new LayoutGalleryViewerRowItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_gallery_viewer_row_item is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null tags and unregistered tags both end as 0.
        if (tag == null) {
            return 0;
        }
        Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
        // A missing key returns null from the map, which is turned into 0 before unboxing.
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only local id 0 is registered, giving "_all"; SparseArray.get returns null for any other
        // id.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // For a known layout it only checks that the first view has a tag and throws if not; in
        // every case it then returns null, so no binding is built from a view array.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * A nested holder class, so its map is built on first use under Java's class-initialization
     * rules.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * The inverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string; its six tags must stay
     * identical to those checked in getDataBinder, or getLayoutId and getDataBinder will disagree.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

        static {
            sKeys.put("layout/activity_gallery_viewer_0", Layouts.activity_gallery_viewer);
            sKeys.put("layout/content_gallery_viewer_0", Layouts.content_gallery_viewer);
            sKeys.put("layout/gallery_0", Layouts.gallery);
            sKeys.put("layout/layout_full_screen_preview_row_item_0", Layouts.layout_full_screen_preview_row_item);
            sKeys.put("layout/layout_gallery_image_0", Layouts.layout_gallery_image);
            sKeys.put("layout/layout_gallery_viewer_row_item_0", Layouts.layout_gallery_viewer_row_item);
        }
    }
}
