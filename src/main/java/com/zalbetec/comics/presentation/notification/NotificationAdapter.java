/*
 * Shows a paged list of ReadHistory notifications on top of LoadMoreAdapter, which drives paging
 * through the LoadRequestListener passed in and asks this class for item holders, bindings and
 * placeholder views. A row renders as unread (activated) while its readAt is 0. markAsRead and
 * onReload set readAt to 1 and notify the changed rows so they rebind as read. Clicks go to the
 * OnNotificationClickListener with the row's current adapter position and are then logged through
 * AnalyticsLogger using the stored context.
 */
package com.zalbetec.comics.presentation.notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbetec.comics.R;
import com.zalbetec.comics.data.model.ReadHistory;
import com.zalbetec.comics.util.analytics.AnalyticsLogger;
import com.zalbetec.comics.util.glide.GlideApp;
import com.zalbetec.commons.attributes.DateFormatter;
import com.zalbetec.commons.attributes.HighlightRenderer;
import com.zalbetec.commons.recyclerview.LoadMoreAdapter;
import com.norvevel.skeletonplaceholderview.SkeletonPlaceholderView;

import java.util.List;

public class NotificationAdapter extends LoadMoreAdapter implements LoadMoreAdapter.PlaceholderCreator {

    private OnNotificationClickListener listener;
    /**
     * Used only for analytics logging in onItemClick; inflation and image loading take their
     * context from the views instead.
     */
    private Context context;

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // viewType does not select a layout: every item row is inflated from item_notification.
        return createItemHolder(parent, viewType);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only ever returns a NotificationViewHolder.
        bindItemHolder((NotificationViewHolder) holder, position);
    }

    @Override
    protected int getHeaderCount() {
        // No header rows precede the data; markAsRead and onReload pass data indexes unchanged to
        // notifyItemChanged.
        return 0;
    }

    public NotificationAdapter(List<ReadHistory> items, int itemPerPage, OnNotificationClickListener onNotificationClickListener, LoadRequestListener loadRequestListener, Context context) {
        super(items, itemPerPage, loadRequestListener);
        // Registers this adapter as its own placeholder source, so the base adapter obtains
        // placeholder views from createPlaceholder.
        super.setPlaceholderCreator(this);

        this.listener = onNotificationClickListener;
        this.context = context;
    }

    protected NotificationViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
        return new NotificationViewHolder(view);
    }

    protected void bindItemHolder(NotificationViewHolder holder, int position) {
        // The items list must hold only ReadHistory objects, or this cast throws
        // ClassCastException.
        ReadHistory item = (ReadHistory) getItem(position);
        holder.bind(item);
    }

    @Override
    public View createPlaceholder(ViewGroup parent) {
        // The skeleton mirrors item_notification: a plain rect over the image, a rounded rect over
        // the description, and a fixed-width rounded rect over the category.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_skeleton_placeholder, parent, false);
        SkeletonPlaceholderView skeletonPlaceholderView = view.findViewById(R.id.skeletonPlaceholderView);

        Context context = parent.getContext();

        int textWidth = context.getResources().getDimensionPixelSize(R.dimen.skeleton_text_width_default);
        int textCorner = context.getResources().getDimensionPixelSize(R.dimen.radius_button);
        int defaultSpacing = context.getResources().getDimensionPixelSize(R.dimen.skeleton_spacing_default);

        // skeleton shapes for the image, description and category of a notification item
        skeletonPlaceholderView.setupSkeleton(R.layout.item_notification,
                new com.norvevel.skeletonplaceholderview.RectShape[]{
                        new com.norvevel.skeletonplaceholderview.RectShape(R.id.img),
                        new com.norvevel.skeletonplaceholderview.RectShape.Builder(R.id.txvDesc)
                                .withCornerRadius((float) textCorner)
                                .build(),
                        new com.norvevel.skeletonplaceholderview.RectShape.Builder(R.id.txvCategory)
                                .withWidth(textWidth)
                                .withCornerRadius((float) textCorner)
                                .withRadius(defaultSpacing)
                                .build()});

        return view;
    }

    /**
     * Any nonzero readAt counts as read in bind, and 1L is written as that marker. For example, a
     * row with readAt 0 renders activated; after this call, notifyItemChanged rebinds it with
     * readAt 1 and it renders not activated.
     */
    public void markAsRead(int position) {
        ((ReadHistory) getItem(position)).setReadAt(1L);
        notifyItemChanged(position);
    }

    public void onReload() {
        // Walks only the rows already loaded, up to getDataCount, and notifies only positions that
        // were unread, so rows already read are not rebound.
        for (int i = 0; i < getDataCount(); i++) {
            if (((ReadHistory) getItem(i)).getReadAt() == 0L) {
                ((ReadHistory) getItem(i)).setReadAt(1L);
                notifyItemChanged(i);
            }
        }
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView, categoryView;
        private ImageView imageView;

        public NotificationViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.img);
            titleView = itemView.findViewById(R.id.txvDesc);
            categoryView = itemView.findViewById(R.id.txvCategory);
        }

        public void bind(ReadHistory history) {
            // Only readAt of exactly 0L counts as unread. The date text uses the timestamp times
            // 1000L, which keeps the product in long arithmetic.
            itemView.setActivated(history.getReadAt() == 0L);

            // title
            titleView.setText(HighlightRenderer.renderBold(history.getDesc()));

            // category
            categoryView.setText(DateFormatter.format(history.getTimestamp() * 1000L, 5));

            // leftIcon
            int leftIcon = R.drawable.ic_notif_announcement;
            // Unknown categories keep the announcement icon set above. A null category throws
            // NullPointerException, as any switch on a String does.
            switch (history.getCategory()) {

                case "achievement":
                    leftIcon = R.drawable.ic_notif_achievement;
                    break;
                case "chapter":
                    leftIcon = R.drawable.ic_notif_comic_update;
                    break;
                case "comic":
                    leftIcon = R.drawable.ic_notif_new_released;
                    break;
                case "event":
                    leftIcon = R.drawable.ic_notif_event;
                    break;
                case "comment":
                    leftIcon = R.drawable.ic_notif_comment;
                    break;
            }
            // Only the left drawable is set; the zeros leave top, right and bottom empty.
            categoryView.setCompoundDrawablesWithIntrinsicBounds(leftIcon, 0, 0, 0);

            // image
            GlideApp.with(itemView.getContext())
                    .load(history.getImage())
                    .dontAnimate()
                    .centerCrop()
                    .into(imageView);

            // The listener is replaced on every bind, so it captures the history most recently
            // bound to this recycled holder.
            itemView.setOnClickListener(v -> NotificationViewHolder.this.onItemClick(history, v));
        }

        private void onItemClick(ReadHistory history, View view) {
            // The position is read at click time, not bind time, so it reflects later inserts or
            // removals; it can be RecyclerView.NO_POSITION (-1) when RecyclerView does not
            // currently know the row's position.
            listener.onClick(history, getAdapterPosition());

            // Logged after the listener has run, using the adapter's stored context.
            AnalyticsLogger.logNotificationOpenEvent(context, history.getId(), history.getReference(), history.getDesc());
        }
    }

    public interface OnNotificationClickListener {
        void onClick(ReadHistory history, int position);
    }
}
