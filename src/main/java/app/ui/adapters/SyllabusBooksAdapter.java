/*
 * Lists a course's books as cards with a styled title and a Glide-loaded cover. Tapping a card
 * starts SyllabusBooksDescriptionActivity with the course id and the Book as extras, and animates
 * the cover and title into that screen as shared elements.
 */
package app.ui.adapters;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import app.typeface.TypefaceHelper;
import app.ui.binding.SyllabusBookItemBinding;

import entity.Book;
import entity.Course;

import com.bumptech.glide.Glide;
import com.hl.deeniyatsyllabus.R;
import com.hl.deeniyatsyllabus.ui.activities.SyllabusBooksDescriptionActivity;
import com.hl.deeniyatsyllabus.util.CourseResourceMap;
import com.hl.deeniyatsyllabus.util.SyllabusBook;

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

public class SyllabusBooksAdapter extends RecyclerView.Adapter<SyllabusBooksAdapter.ViewHolder> {

    private Activity activity;
    private List<Book> books;
    private Course course;

    /**
     * The course must be non-null by the time a card is tapped, since the tap reads its id.
     */
    public SyllabusBooksAdapter(Activity activity, List<Book> books, Course course) {
        this.activity=activity;
        this.books=books;
        this.course=course;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        SyllabusBookItemBinding binding;

        public ViewHolder(SyllabusBookItemBinding binding)
        {
            super(binding.getRoot());
            this.binding=binding;
        }

    }

    public void startActivityWithTransition(Intent intent, ViewHolder holder)
    {
        // The names book_image and course_year_text must match transition names on the
        // destination's views, or those views are not animated as shared elements.
        Pair[] transitionPairs=new Pair[]{
                Pair.create(holder.binding.coverImage,"book_image"),
                Pair.create(holder.binding.titleText,"course_year_text") };

        ActivityOptionsCompat options=ActivityOptionsCompat.makeSceneTransitionAnimation(activity,transitionPairs);
        activity.startActivity(intent,options.toBundle());
    }

    private void onItemClick(int position,ViewHolder holder, View v)
    {
        // The extras match those CourseBooksAdapter sends; only the opening animation differs.
        Intent intent = new Intent(activity, SyllabusBooksDescriptionActivity.class);

        //Put course to be used in book description activity
        intent.putExtra("COURSE",course.getCourseId());

        // Pass the selected book
        intent.putExtra("BOOK",books.get(position));

        //Open an activity to show book content
        startActivityWithTransition(intent,holder);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        // Superscripts an ordinal suffix after one to ten digits at 0.7 size, e.g. the nd of 2nd;
        // digits alone or suffixes not ending a word are left plain.
        String pattern = "(?<=\\b\\d{1,10})(st|nd|rd|th)(?=\\b)";
        holder.binding.titleText.setText(TypefaceHelper.applySpansToPatternText(activity.getResources().getString(SyllabusBook.fromBookCode(books.get(position).getBookCode()).getResBookTitle()),pattern, new SuperscriptSpan(), new RelativeSizeSpan(0.7f)));

        // Show the book cover page
        Glide.with(activity)
                .load(CourseResourceMap.getCoverResId(books.get(position).getBookCode()))
                .placeholder(R.drawable.progress_drawable)
                .into( holder.binding.coverImage);

        //Set listener for button
        holder.binding.getRoot().setOnClickListener(v ->
        {
            // Uses the position captured at bind, so a changed list needs rebinding before taps
            // pick the right book.
            onItemClick(position,holder,v);
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SyllabusBookItemBinding binding=SyllabusBookItemBinding.inflate(LayoutInflater.from(activity),parent,false);
        return new ViewHolder(binding);
    }

    @Override
    public int getItemCount()
    {
            // One card per entry of the list passed to the constructor, held by reference.
            return books.size();
    }
}
