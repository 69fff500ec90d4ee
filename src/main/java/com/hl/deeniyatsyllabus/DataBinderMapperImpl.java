/*
 * Turns a layout resource id, together with the tag on an inflated root view, into the matching
 * ViewDataBinding for this module. A static SparseIntArray maps resource ids to small local codes.
 * getDataBinder switches on the code, checks the root tag against the expected "layout/<name>_0"
 * string and builds the binding. getLayoutId does the reverse, from tag to resource id, through a
 * lazily built HashMap. Layouts not registered here give null or 0, and collectDependencies
 * returns the mappers of eight other modules that handle their own layouts.
 */
package com.hl.deeniyatsyllabus;

import app.ui.binding.ActivityLoginBinding;
import app.ui.binding.CardContentBindingImpl;
import app.ui.binding.DescriptionDialogBindingImpl;
import app.ui.binding.DownloadArcProgressLayoutBindingImpl;
import app.ui.binding.ItemDayCategoryBindingImpl;
import app.ui.binding.ItemExpandableCategoryBindingImpl;
import app.ui.binding.ItemExpandableDayBindingImpl;
import app.ui.binding.ItemExpandableSubCategoryBindingImpl;
import app.ui.binding.ItemMonthExpandableCategoryBindingImpl;
import app.ui.binding.ItemMonthNumberBindingImpl;
import app.ui.binding.ItemMonthSubCategoryBindingImpl;
import app.ui.binding.ItemRackRowBindingImpl;
import app.ui.binding.ItemTopicBindingImpl;
import app.ui.binding.LayoutForceUpdateBindingImpl;
import app.ui.binding.LayoutLoginFailedBindingImpl;
import app.ui.binding.DialogErrorBinding;
import app.ui.binding.DialogExpiredBinding;
import app.ui.binding.ItemHeaderBindingImpl;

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
   * The codes start at 1 and are all distinct, because SparseIntArray.get returns 0 for an unknown
   * key and getDataBinder treats 0 as not registered. Adding a layout needs a new code, an entry
   * in INTERNAL_LAYOUT_ID_LOOKUP, a case in the switch and a tag in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 1;

  private static final int LAYOUT_DESCRIPTIONDIALOG = 2;

  private static final int LAYOUT_DOWNLOADARCPROGRESSLAYOUT = 3;

  private static final int LAYOUT_ITEMCATEGORY = 4;

  private static final int LAYOUT_ITEMDAYCATEGORY = 5;

  private static final int LAYOUT_ITEMEXPANDABLECATEGORY = 6;

  private static final int LAYOUT_ITEMEXPANDABLEDAY = 7;

  private static final int LAYOUT_ITEMEXPANDABLESUBCATEGORY = 8;

  private static final int LAYOUT_ITEMMONTHEXPANDABLECATEGORY = 9;

  private static final int LAYOUT_ITEMMONTHNUMBER = 10;

  private static final int LAYOUT_ITEMMONTHSUBCATEGORY = 11;

  private static final int LAYOUT_ITEMRACKROW = 12;

  private static final int LAYOUT_ITEMTOPIC = 13;

  private static final int LAYOUT_LAYOUTFORCEUPDATE = 14;

  private static final int LAYOUT_LAYOUTLOGINFAILED = 15;

  private static final int LAYOUT_DIALOGERROR = 16;

  private static final int LAYOUT_DIALOGEXPIRED = 17;

  /**
   * Highest code in use; the next layout would take 19.
   */
  private static final int LAYOUT_HEADERITEM = 18;

  /**
   * 15 is only the initial capacity; the array grows to hold all 18 entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Keys are resource ids and values are local codes; each layout is entered once, so each has
    // exactly one code.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hl.deeniyatsyllabus.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hl.deeniyatsyllabus.R.layout.description_dialog, LAYOUT_DESCRIPTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hl.deeniyatsyllabus.R.layout.download_arc_progress_layout, LAYOUT_DOWNLOADARCPROGRESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hl.deeniyatsyllabus.R.layout.item_category, LAYOUT_ITEMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hl.deeniyatsyllabus.R.layout.item_day_category, LAYOUT_ITEMDAYCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hl.deeniyatsyllabus.R.layout.item_expandable_category, LAYOUT_ITEMEXPANDABLECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hl.deeniyatsyllabus.R.layout.item_expandable_day, LAYOUT_ITEMEXPANDABLEDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hl.deeniyatsyllabus.R.layout.item_expandable_sub_category, LAYOUT_ITEMEXPANDABLESUBCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hl.deeniyatsyllabus.R.layout.item_month_expandable_category, LAYOUT_ITEMMONTHEXPANDABLECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hl.deeniyatsyllabus.R.layout.item_month_number, LAYOUT_ITEMMONTHNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hl.deeniyatsyllabus.R.layout.item_month_sub_category, LAYOUT_ITEMMONTHSUBCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hl.deeniyatsyllabus.R.layout.item_rack_row, LAYOUT_ITEMRACKROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hl.deeniyatsyllabus.R.layout.item_topic, LAYOUT_ITEMTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hl.deeniyatsyllabus.R.layout.layout_force_update, LAYOUT_LAYOUTFORCEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hl.deeniyatsyllabus.R.layout.layout_login_failed, LAYOUT_LAYOUTLOGINFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hl.deeniyatsyllabus.R.layout.dialog_error, LAYOUT_DIALOGERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hl.deeniyatsyllabus.R.layout.dialog_expired, LAYOUT_DIALOGEXPIRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hl.deeniyatsyllabus.R.layout.header_item, LAYOUT_HEADERITEM);
  }

  /**
   * Returns a new binding when layoutId is registered here and the root tag matches. It throws
   * RuntimeException when the tag is null and IllegalArgumentException when the tag is any other
   * string.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.item_topic gives 13, and an id not put above gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unregistered layouts skip the tag checks and reach the null return.
    if(localizedLayoutId > 0) {
      // The tag is required only for registered layouts. It is compared with equals, so it must be
      // the exact string, such as "layout/item_topic_0".
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts one tag. Every case either returns or throws, so no case falls through
        // into the next.
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/activity_login_0".equals(tag)) {
            // This case, like dialog_error and dialog_expired, uses the binding class's static
            // bind(view) and does not pass bindingComponent on.
            return ActivityLoginBinding.bind(view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DESCRIPTIONDIALOG: {
          if("layout/description_dialog_0".equals(tag)) {
            return new DescriptionDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for description_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADARCPROGRESSLAYOUT: {
          if("layout/download_arc_progress_layout_0".equals(tag)) {
            return new DownloadArcProgressLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for download_arc_progress_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORY: {
          if("layout/item_category_0".equals(tag)) {
            // The item_category layout is bound by CardContentBindingImpl, a class not named after
            // the layout.
            return new CardContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDAYCATEGORY: {
          if("layout/item_day_category_0".equals(tag)) {
            return new ItemDayCategoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_day_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXPANDABLECATEGORY: {
          if("layout/item_expandable_category_0".equals(tag)) {
            return new ItemExpandableCategoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_expandable_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXPANDABLEDAY: {
          if("layout/item_expandable_day_0".equals(tag)) {
            return new ItemExpandableDayBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_expandable_day is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXPANDABLESUBCATEGORY: {
          if("layout/item_expandable_sub_category_0".equals(tag)) {
            return new ItemExpandableSubCategoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_expandable_sub_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMONTHEXPANDABLECATEGORY: {
          if("layout/item_month_expandable_category_0".equals(tag)) {
            return new ItemMonthExpandableCategoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_month_expandable_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMONTHNUMBER: {
          if("layout/item_month_number_0".equals(tag)) {
            return new ItemMonthNumberBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_month_number is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMONTHSUBCATEGORY: {
          if("layout/item_month_sub_category_0".equals(tag)) {
            return new ItemMonthSubCategoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_month_sub_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRACKROW: {
          if("layout/item_rack_row_0".equals(tag)) {
            return new ItemRackRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_rack_row is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTOPIC: {
          if("layout/item_topic_0".equals(tag)) {
            return new ItemTopicBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFORCEUPDATE: {
          if("layout/layout_force_update_0".equals(tag)) {
            return new LayoutForceUpdateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_force_update is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOGINFAILED: {
          if("layout/layout_login_failed_0".equals(tag)) {
            return new LayoutLoginFailedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_login_failed is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGERROR: {
          if("layout/dialog_error_0".equals(tag)) {
            // Static bind again, so bindingComponent goes unused for this layout.
            return DialogErrorBinding.bind(view);
          }
          throw new IllegalArgumentException("The tag for dialog_error is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXPIRED: {
          if("layout/dialog_expired_0".equals(tag)) {
            return DialogExpiredBinding.bind(view);
          }
          throw new IllegalArgumentException("The tag for dialog_expired is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERITEM: {
          if("layout/header_item_0".equals(tag)) {
            // The header_item layout is bound by ItemHeaderBindingImpl, again under a different
            // name.
            return new ItemHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for header_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts not in INTERNAL_LAYOUT_ID_LOOKUP, because every registered code
    // returns or throws above.
    return null;
  }

  /**
   * Variant for layouts inflated as several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a null tag there throws even though no binding
      // could follow.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so a registered layout with a tagged first view still reaches
      // the null return; none of this module's layouts is bound from several roots.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/dialog_error_0" gives R.layout.dialog_error, while a tag from another
    // module or without the "_0" suffix gives null. The ternary turns that null into 0 instead of
    // unboxing it.
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, mapped to "_all"; any other id gets null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Each returned mapper handles its own module's layouts. This mapper holds none of them, so
   * their ids give null or 0 here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the eight mappers added below, and the list keeps them in the order
    // they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.belteza.common.DataBinderMapperImpl());
    result.add(new com.belteza.localemanager.DataBinderMapperImpl());
    result.add(new com.belteza.mediaplayer.DataBinderMapperImpl());
    result.add(new com.belteza.networks.DataBinderMapperImpl());
    result.add(new com.belteza.pdfviewer.DataBinderMapperImpl());
    result.add(new com.belteza.search.DataBinderMapperImpl());
    result.add(new com.belteza.unicodeviewer.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested class is initialized on first access, so this table is built only when
   * convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Built on first access, the first time getLayoutId looks up a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 15 is only the initial capacity; the HashMap resizes as the 18 entries are added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      // Each key is the same tag string getDataBinder expects for that layout, so the two tables
      // must stay in step.
      sKeys.put("layout/activity_login_0", com.hl.deeniyatsyllabus.R.layout.activity_login);
      sKeys.put("layout/description_dialog_0", com.hl.deeniyatsyllabus.R.layout.description_dialog);
      sKeys.put("layout/download_arc_progress_layout_0", com.hl.deeniyatsyllabus.R.layout.download_arc_progress_layout);
      sKeys.put("layout/item_category_0", com.hl.deeniyatsyllabus.R.layout.item_category);
      sKeys.put("layout/item_day_category_0", com.hl.deeniyatsyllabus.R.layout.item_day_category);
      sKeys.put("layout/item_expandable_category_0", com.hl.deeniyatsyllabus.R.layout.item_expandable_category);
      sKeys.put("layout/item_expandable_day_0", com.hl.deeniyatsyllabus.R.layout.item_expandable_day);
      sKeys.put("layout/item_expandable_sub_category_0", com.hl.deeniyatsyllabus.R.layout.item_expandable_sub_category);
      sKeys.put("layout/item_month_expandable_category_0", com.hl.deeniyatsyllabus.R.layout.item_month_expandable_category);
      sKeys.put("layout/item_month_number_0", com.hl.deeniyatsyllabus.R.layout.item_month_number);
      sKeys.put("layout/item_month_sub_category_0", com.hl.deeniyatsyllabus.R.layout.item_month_sub_category);
      sKeys.put("layout/item_rack_row_0", com.hl.deeniyatsyllabus.R.layout.item_rack_row);
      sKeys.put("layout/item_topic_0", com.hl.deeniyatsyllabus.R.layout.item_topic);
      sKeys.put("layout/layout_force_update_0", com.hl.deeniyatsyllabus.R.layout.layout_force_update);
      sKeys.put("layout/layout_login_failed_0", com.hl.deeniyatsyllabus.R.layout.layout_login_failed);
      sKeys.put("layout/dialog_error_0", com.hl.deeniyatsyllabus.R.layout.dialog_error);
      sKeys.put("layout/dialog_expired_0", com.hl.deeniyatsyllabus.R.layout.dialog_expired);
      sKeys.put("layout/header_item_0", com.hl.deeniyatsyllabus.R.layout.header_item);
    }
  }
}
