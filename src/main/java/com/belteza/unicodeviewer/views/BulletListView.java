/*
 * Builds one inflated row per token of a text into this LinearLayout, each row holding a bullet
 * and a secondary text view. The bullet is either an image or a text marker chosen by the list
 * style. Colours, sizes, style and an initial text come from XML attributes read at construction,
 * and rows are built once then. setBulletListContent clears them and builds them again from a
 * ViewConfig, whose text replaces the attribute text and whose zoom flag scales both text views by
 * a factor saved in shared preferences.
 */
package com.belteza.unicodeviewer.views;

import app.typeface.TypefaceHelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import java.util.StringTokenizer;

import res.Dimens;
import res.StringArrays;
import res.Styleable;
import res.ViewTags;
import res.ViewTypes;

import model.ViewConfig;

import styling.TextStyler;

public class BulletListView extends LinearLayout {

    private Drawable bulletDrawable;
    /**
     * Styles 3 to 7 overwrite this field for each row, so after a build it holds the last row's
     * marker; style 1 and any style the switch does not handle show the attribute value on every
     * row.
     */
    private String itemText;
    private int bulletColor;
    private float bulletTextSize;
    /**
     * Read with default 1. Style 2 selects the image bullet, 1 shows itemText unchanged, and 3 to
     * 7 derive a marker for each row.
     */
    private int listStyle;
    private String contentText;
    private String separator;
    private int secondaryColor;
    private float secondaryTextSize;

    /**
     * Null until setBulletListContent runs; while it is null, rows come from the contentText
     * attribute and no zoom scaling is applied.
     */
    private ViewConfig content;
    /**
     * Indexed by row position: styles 6 and 7 read firstItems, and 3 and 4 read secondItems. The
     * array in use needs at least as many entries as there are rows, or indexing throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] firstItems, secondItems;
    private Context context;

    public BulletListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        applyAttributes(context, attrs);
    }

    public BulletListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        applyAttributes(context, attrs);
    }

    /**
     * Both constructors call this, so if contentText is set, rows exist as soon as the view is
     * inflated.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        // Load attributes
        final TypedArray attrArray = context.getTheme().obtainStyledAttributes(
                attrs, Styleable.BulletListView, 0, 0);

        try {
            //Get Styles
            listStyle = attrArray.getInt(Styleable.listStyle, 1);
            itemText = attrArray.getString(Styleable.itemText);
            bulletDrawable = attrArray.getDrawable(Styleable.bulletDrawable);
            bulletColor = attrArray.getColor(Styleable.bulletColor,
                    ContextCompat.getColor(getContext(), android.R.color.black));
            bulletTextSize = attrArray.getDimension(Styleable.bulletTextSize,
                    getResources().getDimension(Dimens.defaultTextSize));
            contentText = attrArray.getString(Styleable.contentText);
            separator = attrArray.getString(Styleable.separator);
            secondaryColor = attrArray.getColor(Styleable.secondaryColor,
                    ContextCompat.getColor(getContext(), android.R.color.black));
            secondaryTextSize = attrArray.getDimension(Styleable.secondaryTextSize,
                    getResources().getDimension(Dimens.defaultTextSize));

            // Loaded before populateBullets because styles 3, 4, 6 and 7 index into these arrays.
            firstItems = context.getResources().getStringArray(StringArrays.firstItems);
            secondItems = context.getResources().getStringArray(StringArrays.secondItems);
            // content is still null at this point, so this first build uses only the attribute
            // text.
            populateBullets();
        } finally {
            // Runs even if reading attributes or building rows throws; after recycle the
            // TypedArray must not be read.
            this.invalidate();
            this.requestLayout();
            attrArray.recycle();
        }
    }

    private void populateBullets() {
        //Content
        if(content != null){
            // The field keeps this text, so a later setBulletListContent(null) rebuilds from the
            // last content's text, not from the attribute.
            contentText = content.getText();
        }
        // Null or empty text builds no rows.
        if(!TextUtils.isEmpty(contentText)){
            // Without a separator attribute the whole text is one row.
            StringTokenizer stringTokenizer = new StringTokenizer(contentText, separator != null ? separator : "");
            int i = 0;
            // Each token produces one row; only the count of tokens is used, and i is the
            // zero-based row position. For example, "a,b,c" with separator "," gives three rows
            // with i = 0, 1, 2.
            while (stringTokenizer.hasMoreTokens()){
                stringTokenizer.nextToken();
                View view = LayoutInflater.from(context)
                        .inflate(ViewTypes.bulletItem, this, false);

                //Bullet
                if(listStyle == 2){
                    ImageView bullet = (ImageView) view.findViewById(ViewTags.bulletIcon);
                    bullet.setVisibility(View.VISIBLE);
                    bullet.setImageDrawable(bulletDrawable);
                }else{
                    TextView primaryText = (TextView) view.findViewById(ViewTags.primaryText);
                    primaryText.setTextColor(bulletColor);
                    primaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, bulletTextSize);
                    primaryText.setVisibility(View.VISIBLE);

                    switch (listStyle){
                        case 1:
                            break;

                        case 5:
                            // Numbering starts at 1, so the row with i = 0 shows the localized
                            // form of 1.
                            itemText = TypefaceHelper.localizeNumber(context, i + 1);
                            TypefaceHelper.applyTypeface(primaryText);
                            break;

                        case 6:
                        case 7:
                            // Style 7 is the lowercased form of style 6 taken from the same array
                            // entry, just as style 4 is to style 3.
                            if(listStyle == 7){
                                itemText = firstItems[i].toLowerCase();
                            }else{
                                itemText = firstItems[i];
                            }
                            break;

                        case 4:
                        case 3:
                            if(listStyle == 4){
                                itemText = secondItems[i].toLowerCase();
                            }else{
                                itemText = secondItems[i];
                            }
                            break;
                    }
                    // Zoom Support
                    if (content != null && content.isZoomable()) {
                        // Read again for every row; the default 1.0 leaves the size unchanged.
                        float scaleFactor = PreferenceManager.getDefaultSharedPreferences(context).getFloat("PREF_FONT_SCALE_FACTOR", 1.0f);
                        // getTextSize returns pixels, which matches COMPLEX_UNIT_PX. For example,
                        // 40 px with factor 1.5 becomes 60 px, and the keyed tag keeps 40 so the
                        // size can later be recomputed from the unscaled value.
                        float originalSize = primaryText.getTextSize();
                        primaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleFactor * originalSize);
                        primaryText.setTag(ViewTags.originalTextSizeTag, originalSize);
                        // This plain tag replaces any plain tag the inflated view had; the keyed
                        // tag set just above is stored separately.
                        primaryText.setTag("ZOOMABLE");
                    }
                    // Set after the switch so the row shows the marker chosen for this row.
                    primaryText.setText(itemText);
                }

                //Secondary Text
                TextView secondaryText = (TextView) view.findViewById(ViewTags.secondaryText);
                secondaryText.setTextColor(secondaryColor);
                secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, secondaryTextSize);

                // Runs before the zoom block, so the size saved as original is the size after
                // styling; content may be null here.
                TextStyler.applyStyle(secondaryText, content);

                // Zoom Support
                if (content != null && content.isZoomable()) {
                    float scaleFactor = PreferenceManager.getDefaultSharedPreferences(context).getFloat("PREF_FONT_SCALE_FACTOR", 1.0f);
                    float originalSize = secondaryText.getTextSize();
                    secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleFactor * originalSize);
                    secondaryText.setTag(ViewTags.originalTextSizeTag, originalSize);
                    secondaryText.setTag("ZOOMABLE");
                }

                // Rows are added in token order, so child positions match i.
                this.addView(view);
                i++;
            }
        }
    }

    @Override
    public Drawable getDividerDrawable() {
        return super.getDividerDrawable();
    }

    public void setBulletListContent(ViewConfig content) {
        this.content = content;
        // Rows built earlier, from the attribute or an earlier content, are replaced.
        removeAllViews();
        // Rebuilds from scratch with the new content driving both the text and the zoom.
        populateBullets();
        this.invalidate();
        this.requestLayout();
    }
}
