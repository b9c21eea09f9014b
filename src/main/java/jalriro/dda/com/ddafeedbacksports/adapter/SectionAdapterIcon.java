/*
 * Merges header rows into another adapter's list. setSections turns each header's wrapped position
 * into a position in the merged list and stores it in a SparseArray keyed by that position.
 * getItemViewType, onCreateViewHolder and onBindViewHolder then either handle a header themselves
 * or map the position back and hand the row to the wrapped adapter. Headers use view type 0, and
 * every wrapped type is moved up by one. Changes, insertions and removals that the wrapped adapter
 * reports redraw the whole merged list.
 */
package jalriro.dda.com.ddafeedbacksports.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Wraps another adapter and shows a header row before given positions of the wrapped list. The
 * wrapped adapter creates and binds its own rows, with their position in the wrapped list.
 */
public class SectionAdapterIcon extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // the wrapped adapter's view types are shifted by one, so they never meet this one
    private static final int SECTION_TYPE = 0;

    /**
     * The layout inflated for each header row; mTextResourceId is the id of the TextView inside it
     * that shows the title.
     */
    private final int mSectionResourceId;
    private final int mTextResourceId;
    private final LayoutInflater mLayoutInflater;
    private final RecyclerView.Adapter mBaseAdapter;
    // header rows, by their position in this adapter
    private final SparseArray<Section> mSections = new SparseArray<Section>();

    public SectionAdapterIcon(Context context, int sectionResourceId, int textResourceId,
                              RecyclerView recyclerView, RecyclerView.Adapter baseAdapter) {
        mLayoutInflater = LayoutInflater.from(context);
        mSectionResourceId = sectionResourceId;
        mTextResourceId = textResourceId;
        mBaseAdapter = baseAdapter;

        // Merged positions depend on where the headers sit, so a wrapped range would point at the
        // wrong rows if it were forwarded as it is; the whole list is redrawn instead.
        mBaseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public SectionViewHolder(View view, int textResourceId) {
            super(view);
            title = view.findViewById(textResourceId);
        }
    }

    public static class Section {
        /**
         * firstPosition is the row's position in the wrapped list. sectionedPosition is filled in
         * by setSections with the header's position in the merged list.
         */
        int firstPosition;
        int sectionedPosition;
        CharSequence title;

        public Section(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }
    }

    /**
     * Each header goes before the row of the wrapped list at its firstPosition.
     */
    public void setSections(Section[] sections) {
        mSections.clear();

        // Sorts the caller's array in place. The keys then reach the SparseArray in ascending
        // order, and sectionedPositionToPosition relies on that order.
        Arrays.sort(sections, new Comparator<Section>() {
            @Override
            public int compare(Section o, Section o1) {
                return Integer.compare(o.firstPosition, o1.firstPosition);
            }
        });

        int offset = 0;
        for (Section section : sections) {
            // Each earlier header pushes this one down by a row. With firstPositions 0, 2 and 3
            // the headers land at 0, 3 and 5, and 4 wrapped rows make a merged list of 7.
            section.sectionedPosition = section.firstPosition + offset;
            mSections.append(section.sectionedPosition, section);
            ++offset;
        }

        notifyDataSetChanged();
    }

    private boolean isSectionHeaderPosition(int position) {
        return mSections.get(position) != null;
    }

    /**
     * Subtracts the number of headers at or before the position, stopping at the first key past
     * it. With headers at 0, 3 and 5, position 4 passes 0 and 3 and maps to wrapped row 2.
     */
    private int sectionedPositionToPosition(int sectionedPosition) {
        int offset = 0;
        for (int i = 0; i < mSections.size(); i++) {
            if (mSections.keyAt(i) > sectionedPosition) {
                break;
            }
            --offset;
        }
        return sectionedPosition + offset;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == SECTION_TYPE) {
            View view = mLayoutInflater.inflate(mSectionResourceId, parent, false);
            return new SectionViewHolder(view, mTextResourceId);
        }
        // Undoes the +1 from getItemViewType, so the wrapped adapter receives its own view type.
        return mBaseAdapter.onCreateViewHolder(parent, viewType - 1);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isSectionHeaderPosition(position)) {
            ((SectionViewHolder) holder).title.setText(mSections.get(position).title);
        } else {
            // The holder here was created by the wrapped adapter, which binds it with its own
            // position.
            mBaseAdapter.onBindViewHolder(holder, sectionedPositionToPosition(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeaderPosition(position)
                ? SECTION_TYPE
                : mBaseAdapter.getItemViewType(sectionedPositionToPosition(position)) + 1;
    }

    @Override
    public int getItemCount() {
        return mBaseAdapter.getItemCount() + mSections.size();
    }
}
