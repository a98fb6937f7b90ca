/*
 * Snap helper that moves a fling by at most one visible-page edge: a fast horizontal fling snaps
 * to the last or first visible item, a slow one back to the view LinearSnapHelper finds nearest
 * the center.
 */
package com.zalbetec.commons.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

public class PagingSnapHelper extends LinearSnapHelper {

    @Override
    public int findTargetSnapPosition(
            RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // -1 tells SnapHelper no target was found, so the fling is left to normal scrolling.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return -1;
        }
        View centerView = findSnapView(layoutManager);
        if (centerView == null) {
            return -1;
        }
        LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
        int firstItemPos = llm.findFirstVisibleItemPosition();
        int lastItemPos = llm.findLastVisibleItemPosition();
        int currentPos = layoutManager.getPosition(centerView);
        int position;
        // the horizontal fling velocity picks the last visible, the snapped or the first visible item
        if (velocityX > 400) {
            position = lastItemPos;
        } else if (velocityX >= -400) {
            position = currentPos;
        } else {
            position = firstItemPos;
        }
        // Visible positions are NO_POSITION when nothing is laid out.
        if (position == RecyclerView.NO_POSITION) {
            return -1;
        }
        return position;
    }
}
