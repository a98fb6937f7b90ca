/*
 * Wraps another RecyclerView adapter and shows its rows with titled header rows slotted in among
 * them and one footer row at the end. setItems sorts MoreItem entries by sortKey and fixes each
 * one's position in this adapter, keyed in a SparseArray. The position helpers use that map to
 * tell headers from wrapped rows and to translate positions between the two adapters. An observer
 * on the wrapped adapter keeps showFooter in step with whether the wrapped adapter has rows, and
 * that flag gates the whole item count.
 */
package com.zalbetec.comics.presentation.more;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbetec.comics.R;

import java.util.Arrays;

class MoreAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_SETTINGS = 0;
    private static final int VIEW_TYPE_TIDBITS = 5;
    private int itemLayoutRes;
    private int textViewId;
    private RecyclerView.Adapter wrappedAdapter;
    /**
     * Starts true, so until the wrapped adapter first reports a change the list shows headers and
     * footer even if it is empty; after each reported change it reflects whether the wrapped
     * adapter has any rows.
     */
    private boolean showFooter = true;
    private SparseArray<MoreItem> headers = new SparseArray<>();

    MoreAdapter2(int layoutRes, int textViewId, RecyclerView.Adapter wrappedAdapter) {
        itemLayoutRes = layoutRes;
        this.textViewId = textViewId;
        this.wrappedAdapter = wrappedAdapter;

        // Each overridden callback triggers a full refresh rather than a ranged one, because
        // inserted headers shift positions and a wrapped range does not map one to one onto this
        // adapter's positions.
        wrappedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                showFooter = MoreAdapter2.this.wrappedAdapter.getItemCount() > 0;
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int position, int itemCount) {
                showFooter = MoreAdapter2.this.wrappedAdapter.getItemCount() > 0;
                MoreAdapter2.this.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int position, int itemCount) {
                showFooter = MoreAdapter2.this.wrappedAdapter.getItemCount() > 0;
                MoreAdapter2.this.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int fromPosition, int toPosition) {
                showFooter = MoreAdapter2.this.wrappedAdapter.getItemCount() > 0;
                MoreAdapter2.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_SETTINGS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutRes, parent, false);
            return new MoreViewHolder(view, textViewId);
        } else if (viewType == VIEW_TYPE_TIDBITS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_footer, parent, false);
            return new MoreViewHolder(view);
        }
        // Rows that are neither header nor footer are created by the wrapped adapter, which
        // receives view type 9 here whatever its own types are.
        return wrappedAdapter.onCreateViewHolder(parent, 9);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer's position equals wrapped count plus header count, so it fails this test and
        // is never bound; its holder fills its own text when created.
        if (position < wrappedAdapter.getItemCount() + headers.size()) {
            if (isHeaderPosition(position)) {
                ((MoreViewHolder) holder).titleView.setText(headers.get(position).title);
            } else {
                wrappedAdapter.onBindViewHolder(holder, toWrappedPosition(position));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position < (showFooter ? wrappedAdapter.getItemCount() + headers.size() : 0)) {
            return isHeaderPosition(position) ? VIEW_TYPE_SETTINGS : 9;
        }
        return VIEW_TYPE_TIDBITS;
    }

    /**
     * Replaces all headers. A header's sortKey is the wrapped-row index it goes before: keys 0 and
     * 3 give positions 0 and 4, so the list reads header, wrapped 0 to 2, header, then wrapped 3
     * onward.
     */
    void setItems(MoreItem[] more) {
        headers.clear();
        // Sorts the caller's array in place; Arrays.sort on objects is stable, so equal keys keep
        // input order and become consecutive headers, e.g. two keys of 2 land at positions 2 and
        // 3.
        Arrays.sort(more, (o1, o2) -> compareItems(o1, o2));
        // each header shifts the positions of the headers after it by one
        int offset = 0;
        for (MoreItem item : more) {
            item.position = item.sortKey + offset;
            headers.append(item.position, item);
            offset++;
        }
        notifyDataSetChanged();
    }

    private static int compareItems(MoreItem o1, MoreItem o2) {
        return o1.sortKey == o2.sortKey ? 0 : o1.sortKey < o2.sortKey ? -1 : 1;
    }

    // maps a position in this adapter to the wrapped adapter by skipping preceding headers
    private int toWrappedPosition(int position) {
        if (isHeaderPosition(position)) {
            return RecyclerView.NO_POSITION;
        }
        int offset = 0;
        // Counts headers at or before position, relying on SparseArray keeping keys ascending so
        // the loop can stop at the first later one: with headers at 0 and 4, position 2 maps to 1
        // and position 5 maps to 3.
        for (int i = 0; i < headers.size(); i++) {
            if (headers.valueAt(i).position > position) {
                break;
            }
            --offset;
        }
        return position + offset;
    }

    private boolean isHeaderPosition(int position) {
        return headers.get(position) != null;
    }

    @Override
    public long getItemId(int position) {
        if (isHeaderPosition(position)) {
            // Header ids count down from Integer.MAX_VALUE by header index: the first header gets
            // MAX_VALUE, the second MAX_VALUE - 1.
            return Integer.MAX_VALUE - headers.indexOfKey(position);
        } else {
            return wrappedAdapter.getItemId(toWrappedPosition(position));
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer row; once the wrapped adapter is reported empty the whole
        // list, headers included, collapses to zero rows.
        return showFooter ? wrappedAdapter.getItemCount() + headers.size() + 1 : 0;
    }

    static class MoreItem {
        int sortKey;
        CharSequence title;
        int position;

        MoreItem(int sortKey, CharSequence title) {
            this.sortKey = sortKey;
            this.title = title;
        }
    }

    private static class MoreViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView copyrightView;

        MoreViewHolder(View itemView, int textViewId) {
            super(itemView);
            titleView = itemView.findViewById(textViewId);
        }

        MoreViewHolder(View itemView) {
            super(itemView);
            copyrightView = itemView.findViewById(R.id.tvCopyright);
            String copyright = copyrightView.getText().toString();
            String version = "\nVer 3.4.6.1";
            copyrightView.setText(copyright+version);
        }
    }
}
