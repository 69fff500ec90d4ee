/*
 * Lists the books of one course as tappable cards, each showing a styled title and a cover image
 * loaded through Glide. A tap either shows a short toast or starts
 * SyllabusBooksDescriptionActivity with the course id and the chosen Book as extras, using a fade.
 * The course id given at construction decides which of the two happens, the same way for every
 * row.
 */
package app.ui.adapters;

import app.core.AppApplication;
import app.typeface.TypefaceHelper;
import app.ui.binding.BookItemBinding;

import entity.Book;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.hl.deeniyatsyllabus.R;
import com.hl.deeniyatsyllabus.ui.activities.SyllabusBooksDescriptionActivity;
import com.hl.deeniyatsyllabus.util.CourseResourceMap;
import com.hl.deeniyatsyllabus.util.SyllabusBook;
import com.hl.deeniyatsyllabus.util.SyllabusCourse;

import android.app.Activity;
import android.content.Intent;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CourseBooksAdapter extends RecyclerView.Adapter<CourseBooksAdapter.ViewHolder> {

    private Activity activity;
    private List<Book> books;
    private int courseId;

    public CourseBooksAdapter(Activity activity, List<Book> books,int courseId) {
        this.activity=activity;
        this.books=books;
        this.courseId=courseId;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        BookItemBinding binding;

        public ViewHolder(BookItemBinding binding)
        {
            super(binding.getRoot());
            this.binding=binding;
        }

    }

    private void onItemClick(int position, ViewHolder holder, View v)
    {
        // Muallim and Advance course ids only show the toast, so no row of those courses opens a
        // description screen.
        if (courseId==SyllabusCourse.MUALLIM_COURSE.getCourseId() || courseId==SyllabusCourse.ADVANCE_COURSE.getCourseId())
            ToastUtils.showShort("Coming Soon");
        else
        {
            Intent intent = new Intent(activity, SyllabusBooksDescriptionActivity.class);

            //Put course to be used in book description activity
            intent.putExtra("COURSE", courseId);

            // Pass the selected book
            intent.putExtra("BOOK", books.get(position));

            //Open an activity to show book content
            openBook(intent, holder);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        // Matches an ordinal suffix right after one to ten digits, as in 2nd, so the suffix is
        // drawn as superscript at 0.7 of the text size; a suffix not preceded by digits is left
        // alone.
        String pattern = "(?<=\\b\\d{1,10})(st|nd|rd|th)(?=\\b)";
        holder.binding.titleText.setText(TypefaceHelper.applySpansToPatternText(activity.getResources().getString(SyllabusBook.fromBookCode(books.get(position).getBookCode()).getResBookTitle()), pattern, new SuperscriptSpan(), new RelativeSizeSpan(0.7f)));


        // Show the book cover page
        Glide.with(activity)
                    .load(CourseResourceMap.getCoverResId(books.get(position).getBookCode()))
                    .placeholder(R.drawable.progress_drawable)
                    .into( holder.binding.coverImage);

            //Set listener for button
            holder.binding.getRoot().setOnClickListener(v ->
            {
                // The position is the one captured at bind time, so the row must be rebound if the
                // list changes order.
                onItemClick(position,holder,v);
            });
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BookItemBinding binding=BookItemBinding.inflate(LayoutInflater.from(activity),parent,false);
        return new ViewHolder(binding);
    }

    /**
     * Opens the book description screen.
     */
    public void openBook(Intent intent, ViewHolder holder)
    {
        // Starts the screen through AppApplication's fade helper.
        AppApplication.startActivityWithFade(activity,intent,false);
    }


    @Override
    public int getItemCount()
    {
            // One card per entry of the list passed to the constructor.
            return books.size();
    }

}
