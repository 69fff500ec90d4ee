/*
 * Parses the host activity's contents JSON into Rows and lists them in a vertical RecyclerView.
 * readRows and rowAdapter are static package-level helpers that AlternateContentsFragment also
 * uses, so both views parse and bind the same way. The click handler casts requireActivity() to
 * PDFContentsActivity, so only that activity can host these lists.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belteza.pdfviewer.ui.activities.PDFContentsActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The contents list of PDFContentsActivity: one row per entry of "contents"."items" in the
 * activity's "CONTENTS_JSON" ({"title": ..., "page": n}); a row opens its page.
 */
public class ContentsFragment extends Fragment {

    /** A row of the contents: its title and 1-based page. */
    public static class Row {
        public final String title;
        public final int page;

        Row(String title, int page) {
            this.title = title;
            this.page = page;
        }
    }

    /** position: the row to scroll to, or -1 for the top. */
    public static ContentsFragment newInstance(int position) {
        // Passing the position through the arguments Bundle keeps it when the system recreates the
        // fragment.
        ContentsFragment fragment = new ContentsFragment();
        Bundle args = new Bundle();
        args.putInt("POSITION", position);
        fragment.setArguments(args);
        return fragment;
    }

    /** The rows of the activity's contents JSON; none when it has no items. */
    static List<Row> readRows(Fragment fragment) {
        List<Row> rows = new ArrayList<>();
        String json = fragment.requireActivity().getIntent().getStringExtra("CONTENTS_JSON");
        // Any parse failure is caught and printed, and the rows built so far are returned. For
        // example, if the fourth item is not an object, the first three rows are still shown.
        try {
            JSONArray items = new JSONObject(json).getJSONObject("contents").getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                // optString gives "" for a missing title, and optInt falls back to 1 when page is
                // missing or not numeric; for example, {"title":"Intro"} becomes Row("Intro", 1).
                rows.add(new Row(item.optString("title"), item.optInt("page", 1)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rows;
    }

    /** A list of rows; a tap opens the row's page through PDFContentsActivity.openPage. */
    static RecyclerView.Adapter<RecyclerView.ViewHolder> rowAdapter(Fragment fragment, List<Row> rows) {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_2, parent, false);
                // An anonymous ViewHolder is enough because each bind looks up the two platform
                // text views by id.
                return new RecyclerView.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Row row = rows.get(position);
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(row.title);
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText("pg " + row.page);
                // The listener captures this position's row, so a recycled view gets the new row's
                // page each time it is rebound.
                holder.itemView.setOnClickListener(v ->
                        ((PDFContentsActivity) fragment.requireActivity()).openPage(row.page));
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        };
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(rowAdapter(this, readRows(this)));
        // -1 is the fallback when "POSITION" is absent; only a position of 0 or more causes a
        // scroll.
        int position = requireArguments().getInt("POSITION", -1);
        if (position >= 0)
            list.scrollToPosition(position);
        return list;
    }
}
