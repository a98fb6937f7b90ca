/*
 * Binds one Comic to a list row. The constructor resolves the row's views, label format, colors
 * and badge drawables once. Each bind call then sets the badge from the comic's status, loads the
 * cover or premium image with Glide, fills the text fields and installs a click listener. Since
 * RecyclerView reuses holders, badge, genre and subscriber views get their visibility set on every
 * bind. Badge, author and subscriber count are null-checked, so the holder also works with row
 * layouts that lack them.
 */
package com.zalbetec.comics.util.ui;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbetec.comics.R;
import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.comics.util.callback.OnComicClickListener;
import com.zalbetec.comics.util.glide.GlideApp;
import com.zalbetec.comics.util.helper.ComicUtils;

/**
 * View holder for a single comic item, showing its cover, badge, genres, title, author and
 * subscriber count.
 */
public class ComicViewHolder extends RecyclerView.ViewHolder {

    private ImageView coverView;
    private TextView genreView;
    private TextView titleView;
    private TextView authorView;
    private TextView subscribeCountView;

    private FrameLayout badgeContainer;
    private TextView badgeText;
    private ImageView badgeImage;
    private ImageView pauseImage;

    private String subscribedCountFormat;
    private int whiteColor;
    private int orangeColor;

    private Drawable upBadge;
    private Drawable outlineBadge;
    private Drawable greyBadge;
    /**
     * Receives each row click with the comic and its adapter position.
     */
    private OnComicClickListener listener;

    public ComicViewHolder(final View itemView, final OnComicClickListener listener) {
        super(itemView);

        coverView = itemView.findViewById(R.id.imgCover);
        genreView = itemView.findViewById(R.id.txtGenre);
        titleView = itemView.findViewById(R.id.txtTitle);
        authorView = itemView.findViewById(R.id.txtAuthor);
        subscribeCountView = itemView.findViewById(R.id.txtSubscribeCount);
        badgeContainer = itemView.findViewById(R.id.frmContainerBadge);
        badgeText = itemView.findViewById(R.id.txvBadge);
        badgeImage = itemView.findViewById(R.id.imgBadge);
        pauseImage = itemView.findViewById(R.id.imgPause);

        // Resources are read once per holder rather than on every bind.
        subscribedCountFormat = itemView.getResources().getString(R.string.label_subscribed_count);
        // Fetch the badge properties
        whiteColor = ContextCompat.getColor(itemView.getContext(), R.color.white);
        orangeColor = ContextCompat.getColor(itemView.getContext(), R.color.orange);
        upBadge = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_comicbadge_lg);
        greyBadge = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_comicbadge_lg_grey);
        outlineBadge = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_comicbadge_lg_outine);

        this.listener = listener;
    }

    public void bind(final Comic data) {
        bindWithFlag(data, false);
    }

    /*
     * Binds the comic; when isAlternate is set, the alternate cover image is loaded.
     */
    public void bindWithFlag(final Comic data, final boolean isAlternate) {
        // Comic badge detection
        if(badgeImage != null) {
            // Status must not be null, since a switch on a null String throws
            // NullPointerException; unknown values hide the whole badge container.
            final String status = data.getStatus();
            switch (status) {
                case "up":
                    setBadge(upBadge, R.string.label_up, 8, whiteColor);
                    break;
                case "new":
                    setBadge(outlineBadge, R.string.label_new, 5, orangeColor);
                    break;
                case "pause":
                    // Pause reuses the up badge but passes a negative label, which makes setBadge
                    // show the pause icon instead of text.
                    setBadge(upBadge, -1, 12, whiteColor);
                    break;
                case "end":
                    setBadge(greyBadge, R.string.label_end, 6, whiteColor);
                    break;
                default:
                    badgeContainer.setVisibility(View.GONE);
                    break;
            }
        }

        String coverUrl = data.getImage().getCover();
        // Alternate binding loads the premium image URL in place of the regular cover.
        if(isAlternate)
            coverUrl = data.getImage().getPremium();

        GlideApp.with(itemView.getContext())
                .load(coverUrl)
                .centerCrop()
                .dontAnimate()
                .into(coverView);
        // An empty genre collection hides the genre line instead of showing a blank one.
        if(data.getGenres().size() > 0) {
            genreView.setVisibility(View.VISIBLE);
            genreView.setText(ComicUtils.formatTags(data.getGenres()));
        } else {
            genreView.setVisibility(View.GONE);
        }
        titleView.setText(data.getTitle());
        if(authorView != null)
            authorView.setText(data.getAuthor());
        if(subscribeCountView != null) {
            // Short comics hide the count with INVISIBLE rather than GONE, so it keeps its space
            // in the row layout.
            if(data.getIsShort()) {
                subscribeCountView.setVisibility(View.INVISIBLE);
            } else {
                subscribeCountView.setVisibility(View.VISIBLE);
                subscribeCountView.setText(String.format(subscribedCountFormat,
                        ComicUtils.abbreviateCount(data.getSubscribers())));
            }
        }
        // The listener is replaced on each bind, so a click reports the comic currently shown in
        // this recycled row.
        itemView.setOnClickListener(view -> onItemClicked(data, view));
    }

    private void onItemClicked(final Comic data, final View view) {
        // The position is read at click time, so it reflects moves since binding; RecyclerView
        // returns NO_POSITION (-1) while the holder has no current position.
        listener.onComicClick(data, getAdapterPosition());
    }

    private void setBadge(final Drawable badge, final int label, final int textSize,
                          final int textColor) {
        badgeImage.setImageDrawable(badge);
        // Text size is in dp, e.g. the up badge uses 8dp white text and new uses 5dp orange text.
        badgeContainer.setVisibility(View.VISIBLE);

        badgeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        badgeText.setTextColor(textColor);
        badgeText.setGravity(Gravity.CENTER);

        // A negative label shows the pause icon instead of text
        final boolean hideText = label < 0;
        // Both branches set text and pause icon visibility, so switching a recycled row between
        // pause and a labelled status leaves no stale icon or text.
        if(hideText) {
            badgeText.setText("");
            badgeText.setVisibility(View.GONE);
            pauseImage.setVisibility(View.VISIBLE);
        } else {
            badgeText.setVisibility(View.VISIBLE);
            pauseImage.setVisibility(View.GONE);
            // label is a string resource id here, so the int overload of setText resolves it.
            badgeText.setText(label);
        }
    }
}
