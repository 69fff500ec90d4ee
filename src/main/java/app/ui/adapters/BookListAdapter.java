/*
 * Shows a list of Book rows in a RecyclerView, inflating one BookListItemBinding per holder and
 * handing each row's root view and Book to the owning activity to fill in. The adapter itself sets
 * no text, images or listeners.
 */
package app.ui.adapters;

import app.ui.binding.BookListItemBinding;

import entity.Book;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hl.deeniyatsyllabus.ui.activities.SyllabusBooksDescriptionActivity;

import java.util.List;

public class BookListAdapter extends RecyclerView.Adapter<BookListAdapter.ViewHolder>
{

    private Activity activity;
    private List<Book> books;

    /**
     * The list is held by reference, so later changes to it show only after the caller notifies
     * the adapter.
     */
    public BookListAdapter(Activity activity, List<Book> books) {
        this.activity=activity;
        this.books=books;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        BookListItemBinding binding;

        public ViewHolder(BookListItemBinding binding)
        {
            super(binding.getRoot());
            this.binding=binding;
        }
    }

       @Override
       public void onBindViewHolder(@NonNull ViewHolder holder, int position)
       {
            // The activity passed to the constructor must be a SyllabusBooksDescriptionActivity,
            // or the cast on the next line throws ClassCastException.
            Book book=books.get(position);
            ((SyllabusBooksDescriptionActivity)activity).bindBookView(holder.binding.getRoot(),book);
       }

       @Override
       public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
       {
           BookListItemBinding binding= BookListItemBinding.inflate(LayoutInflater.from(activity),parent,false);
           return new ViewHolder(binding);
       }


       @Override
       public int getItemCount() {
           return books.size();
       }

}
