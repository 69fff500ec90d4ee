package app.ui.adapters;

import app.syllabus.fragments.MonthSyllabusFragment;
import app.typeface.TypefaceHelper;
import app.ui.binding.SurahIndexItemBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Ten numbered buttons. A tap loads the 1-based month in the fragment and keeps the button
 * selected.
 */
public class MonthIndexFragmentAdapter extends  RecyclerView.Adapter<MonthIndexFragmentAdapter.ViewHolder>
{
    private MonthSyllabusFragment fragment;
    /**
     * NO_POSITION means no month is selected yet, so no row matches in onBindViewHolder.
     */
    private int selectedPosition=RecyclerView.NO_POSITION;

    public MonthIndexFragmentAdapter(MonthSyllabusFragment fragment)
    {
        this.fragment=fragment;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        SurahIndexItemBinding binding;

        public ViewHolder(SurahIndexItemBinding binding)
        {
            super(binding.getRoot());
            this.binding=binding;
        }
    }

    private void onItemClick(int position, View v)
    {
        // Load the chosen month
       fragment.loadMonth(position+1);

        // Update the selected position
        notifyItemChanged(selectedPosition);
        // The previous index, NO_POSITION before any tap, was passed to notifyItemChanged above. The new one is passed
        // after it is stored.
        selectedPosition = position;
        notifyItemChanged(selectedPosition);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        // Labels are 1-based, so position 0 shows 1, matching loadMonth.
        holder.binding.numberText.setText(TypefaceHelper.localizeNumber(fragment.getContext(),position+1));
        boolean isSelected = selectedPosition == position;

        // Set the clicked item's background
        holder.binding.numberButton.setSelected(isSelected);
        holder.binding.numberButton.setOnClickListener(v -> onItemClick(position,v));
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        SurahIndexItemBinding binding=SurahIndexItemBinding.inflate(LayoutInflater.from(fragment.getContext()),parent,false);
        return new ViewHolder(binding);
    }

    @Override
    public int getItemCount()
    {
        // Always ten rows, whatever the data.
        return 10;
    }
}
