/*
 * Shows a book's description entries as a mix of heading and ordinary rows, picking the row type
 * from each entry's data type. Both row kinds style the entry's text the same way, quoted spans in
 * the first font slot then Arabic decoration, and differ only in layout; a null entry becomes a
 * blank row.
 */
package app.ui.adapters;

import app.typeface.TextStyler;
import app.typeface.TypefaceHelper;
import app.ui.binding.SyllabusHeadingItemBinding;
import app.ui.binding.SyllabusItemBinding;

import entity.BookDescription;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SyllabusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May contain null entries, which are bound as empty rows.
     */
    private List<BookDescription> items;
    Activity activity;

    /**
     * These values are returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder, so the three must agree.
     */
    private static final int TYPE_HEADING = 0;
    private static final int TYPE_ITEM = 1;

    public SyllabusAdapter(Activity activity, List<BookDescription> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private BookDescription getItem(int position) {
        return items.get(position);
    }

    public class HeadingViewHolder extends RecyclerView.ViewHolder
    {
        private SyllabusHeadingItemBinding binding;

        public HeadingViewHolder(@NonNull SyllabusHeadingItemBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }

        /**
         * Formats quoted text in the entry's data with a styler on font slot 1, then passes the
         * result through decorateArabicSpannable before setting the heading.
         */
        public void bind(BookDescription item, int position) {
            binding.headingText.setText(
                    TypefaceHelper.decorateArabicSpannable(
                            TypefaceHelper.formatQuotedText(item.getData(),
                                    new TextStyler(TypefaceHelper.getFontSlot1()))));
        }

        /**
         * Used for a null entry so a recycled heading view shows no stale text.
         */
        public void bindEmpty() {
            binding.headingText.setText("");
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private SyllabusItemBinding binding;
        public ItemViewHolder(@NonNull SyllabusItemBinding binding)
        {
            super(binding.getRoot());
            this.binding=binding;
        }

        /**
         * Same styling as the heading, set into the title view.
         */
        public void bind(BookDescription item, int position) {
            binding.titleText.setText(TypefaceHelper.decorateArabicSpannable(
                    TypefaceHelper.formatQuotedText(item.getData(),
                            new TextStyler(TypefaceHelper.getFontSlot1()))));
        }

        /**
         * Clears stale text from a recycled item view when its entry is null.
         */
        public void bindEmpty() {
            binding.titleText.setText("");
        }
    }

    @Override
    public int getItemViewType(int position) {
        BookDescription title=getItem(position);
        // Only the exact string HEADING makes a heading, and anything else, a null entry too, is an
        // item. A null type throws NullPointerException.
        return title != null && title.getDataType().equals("HEADING")? TYPE_HEADING : TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        BookDescription item = getItem(position);

        // Switches on the holder's type rather than the entry, so the cast matches the holder
        // onCreateViewHolder built for that type.
        switch (holder.getItemViewType()) {
            case TYPE_HEADING:
                HeadingViewHolder headingViewHolder = (HeadingViewHolder) holder;
                if (item != null)
                    headingViewHolder.bind(item,position);
                else
                    headingViewHolder.bindEmpty();
                break;
            case TYPE_ITEM:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                if (item != null)
                    itemViewHolder.bind(item,position);
                else
                    itemViewHolder.bindEmpty();
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType)
        {
            case TYPE_HEADING:
                SyllabusHeadingItemBinding headingBinding=SyllabusHeadingItemBinding.inflate(LayoutInflater.from(activity));
                holder=new HeadingViewHolder(headingBinding);
                break;
            case TYPE_ITEM:
            // Any unknown type falls through to an ordinary item row.
            default:
                SyllabusItemBinding itemBinding=SyllabusItemBinding.inflate(LayoutInflater.from(activity));
                holder=new ItemViewHolder(itemBinding);
        }

        return holder;
    }
}
