/*
 * Shows downloaded books in a RecyclerView list, diffing each submitted list so rows rebind when a
 * book's status changes. Each row shows the download size in MB, a cover, a title, a topic-or-book
 * label, and a delete button that asks for confirmation first. The hosting activity must be a
 * MyDownloadsActivity, because binding casts to it for the size, the remaining row fields and the
 * deletion. Books of course 9 use a fixed description and cover, and open a surah index when
 * tapped.
 */
package app.ui.adapters;

import entity.Book;
import app.typeface.Language;
import app.typeface.TypefaceHelper;
import app.ui.binding.ItemDownloadBinding;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.hl.deeniyatsyllabus.R;
import com.hl.deeniyatsyllabus.ui.activities.AmmaParaSurahIndexActivity;
import com.hl.deeniyatsyllabus.ui.activities.MyDownloadsActivity;
import com.hl.deeniyatsyllabus.util.CourseResourceMap;
import com.hl.deeniyatsyllabus.util.SyllabusBook;
import com.hl.deeniyatsyllabus.util.SyllabusCourse;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class DownloadsAdapter extends ListAdapter<Book, DownloadsAdapter.DownloadViewHolder> {
    /**
     * Rows match when the books are equal by equals. A matched row is redrawn only when getStatus
     * differs, so changes to any other field do not rebind it.
     */
    private static DiffUtil.ItemCallback<Book> diffCallback = new DiffUtil.ItemCallback<Book>() {
        @Override
        public boolean areItemsTheSame(Book oldItem, Book newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(Book oldItem, Book newItem) {
            return oldItem.getStatus() == newItem.getStatus();
        }
    };

    private Activity activity;

    public DownloadsAdapter(Activity activity) {
        super(diffCallback);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(DownloadViewHolder holder, int position) {
        // ListAdapter can report no item at a position. In that case the holder is cleared instead
        // of bound.
        Book item = getItem(position);
        if (item != null) {
            holder.bind(item, activity, position);
        } else {
            holder.clear();
        }
    }

    @Override
    public DownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDownloadBinding binding = ItemDownloadBinding.inflate(LayoutInflater.from(activity), parent, false);
        return new DownloadViewHolder(binding);
    }

    public class DownloadViewHolder extends RecyclerView.ViewHolder {
        ItemDownloadBinding binding;

        public DownloadViewHolder(ItemDownloadBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(final Book item, final Activity activity, int position) {
            // The en-US locale keeps the decimal separator a period on any device. The pattern
            // pads to two integer digits and two decimals, so 5,767,168 bytes / 1,048,576 = 5.5
            // shows as "05.50MB".
            DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(new Locale("en", "US"));
            df.applyPattern("00.00");
            // The double divisor keeps fractional megabytes; an integer divisor would truncate
            // them.
            String downloadSizeStr = df.format(((MyDownloadsActivity) activity).getDownloadSize(item) / (1024 * 1024d));
            binding.sizeText.setText(downloadSizeStr + "MB");
            String desc;
            // Course 9 opens its own surah index
            if (item.getCourseId().intValue() == 9) {
                desc = activity.getResources().getString(R.string.amma_para_desc);
                binding.titleText.setText(desc);
                Glide.with(activity).load(R.drawable.page_2n).placeholder(R.drawable.page_2n).into(binding.coverImage);
                binding.getRoot().setOnClickListener(view -> {
                    Intent intent = new Intent(activity, AmmaParaSurahIndexActivity.class);
                    intent.putExtra("BOOK", item);
                    activity.startActivity(intent);
                });

            } else {
                // The cover resource is looked up from the book code, with a fixed placeholder
                // shown while Glide loads it.
                Glide.with(activity).load(CourseResourceMap.getCoverResId(item.getBookCode())).placeholder(R.drawable.page_5c).into(binding.coverImage);
                binding.titleText.setText(SyllabusCourse.fromCourseId(item.getCourseId()).getSyllabusCourseTitle());

                // Superscripts an ordinal suffix at half size when it follows up to ten digits, so
                // "1st" renders "st" raised and smaller. The lookbehind is bounded because Java
                // rejects unbounded lookbehind.
                SpannableStringBuilder bookOrdinal = TypefaceHelper.applySpansToPatternText(activity.getResources().getString(SyllabusBook.fromBookCode(item.getBookCode()).getResBookTitle()), "(?<=\\b\\d{1,10})(st|nd|rd|th)(?=\\b)", new SuperscriptSpan(), new RelativeSizeSpan(.50f));

                // desc becomes the delete dialog's message. The language code "UTR" is shown as
                // "Urdu Transliteration" instead of being looked up in Language.
                desc = activity.getResources().getString(SyllabusCourse.fromCourseId(item.getCourseId()).getSyllabusCourseTitle()) + ", " + bookOrdinal + ", " + (item.getLanguage().equals("UTR") ? "Urdu Transliteration" : Language.fromCode(item.getLanguage()).getDisplayName());
                binding.bookText.setText(bookOrdinal);
                binding.languageText.setText(item.getLanguage().equals("UTR") ? "Urdu Transliteration" : Language.fromCode(item.getLanguage()).getDisplayName());
                ((MyDownloadsActivity) activity).bindDownloadItem(item, binding);
            }

            // Deletion happens only through the "Yes" button; "No" just dismisses the dialog. The
            // message is the desc captured for this item: the amma para description for course 9,
            // otherwise course, book and language.
            binding.deleteButton.setOnClickListener(view -> new MaterialAlertDialogBuilder(activity, R.style.RoundedCornersMaterialAlertDialog)
                    .setTitle("Delete book?")
                    .setMessage(desc)
                    .setPositiveButton("Yes", (dialogInterface, i) -> ((MyDownloadsActivity) activity).deleteDownload(item))
                    .setNegativeButton("No", null)
                    .show());

            // Book codes starting with "SC_" are labelled as topics; all others are labelled as
            // books.
            if (item.getBookCode().startsWith("SC_")) {
                binding.typeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_topic));
                binding.typeText.setText(R.string.topic);
            } else {
                binding.typeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_book));
                binding.typeText.setText(R.string.book);
            }
        }

        /**
         * Invoked from onBindViewHolder when the list has no item at a position. Its body is
         * empty, so the row's views keep whatever they last showed.
         */
        public void clear() {

        }
    }
}
