package app.ui.adapters;

import app.typeface.TypefaceHelper;
import app.ui.binding.SurahIndexItemBinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ui.adapters.IndexListener;

/**
 * Fixed list of ten numbered buttons. A tap reports a 1-based index to the listener and keeps that
 * button selected.
 */
public class MonthIndexAdapter extends  RecyclerView.Adapter<MonthIndexAdapter.ViewHolder>
{
    private Activity activity;
    /**
     * NO_POSITION means nothing is selected yet, so no row matches in onBindViewHolder.
     */
    private int selectedPosition=RecyclerView.NO_POSITION;

    private IndexListener listener;

    public MonthIndexAdapter(Activity activity, IndexListener listener)
    {
        this.activity=activity;
        this.listener=listener;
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
        // Update the listener
        listener.onIndexChanged(position+1);

        // Update the selected position
        notifyItemChanged(selectedPosition);
        // The previous index, NO_POSITION before any tap, was passed to notifyItemChanged just above. The new one is passed
        // after it is stored.
        selectedPosition = position;
        notifyItemChanged(selectedPosition);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        // Labels are 1-based, so position 0 shows 1, matching the index sent to the listener.
        holder.binding.numberText.setText(TypefaceHelper.localizeNumber(activity,position+1));
        boolean isSelected = selectedPosition == position;

        // Set the clicked item's background
        holder.binding.numberButton.setSelected(isSelected);
        holder.binding.numberButton.setOnClickListener(v -> onItemClick(position,v));
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        SurahIndexItemBinding binding=SurahIndexItemBinding.inflate(LayoutInflater.from(activity),parent,false);
        return new ViewHolder(binding);
    }

    @Override
    public int getItemCount()
    {
        // Always ten rows, whatever the data.
        return 10;
    }
}
