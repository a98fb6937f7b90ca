/*
 * Scroll listener base that reports when the first or last visible position of a
 * LinearLayoutManager changes, calling each abstract callback only on a change; partly visible
 * rows count as visible.
 */
package com.zalbetec.commons.recyclerview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class VisibleItemScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Both start at 0, so position 0 is not reported until it has changed once; an empty list
     * reports NO_POSITION (-1).
     */
    private int lastPosition;
    private int firstPosition;

    public abstract void onLastItemChanged(int index);

    public abstract void onFirstItemChanged(int index);

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);

        int lastCompletelyVisibleItemPosition =
            ((LinearLayoutManager)rv.getLayoutManager())
                .findLastVisibleItemPosition();

        if (lastCompletelyVisibleItemPosition != lastPosition) {
            lastPosition = lastCompletelyVisibleItemPosition;
            onLastItemChanged(lastPosition);
        }

        int firstCompletelyVisibleItemPosition =
            ((LinearLayoutManager)rv.getLayoutManager())
                .findFirstVisibleItemPosition();

        if (firstCompletelyVisibleItemPosition != firstPosition) {
            firstPosition = firstCompletelyVisibleItemPosition;
            onFirstItemChanged(firstPosition);
        }
    }

}
