/*
 * Binds one comment, top-level or reply, into a row: avatar and frame images, name and tag,
 * best-comment label, date, text, vote counts, reply links and a delete menu. The constructor
 * caches the child views, pixel sizes and label strings once. bind sets every view's visibility,
 * text and click listener on each call, because a recycled holder keeps whatever the previous
 * comment left. Taps on votes, replies and the delete item go to the OnChapterActionListener with
 * the comment. Votes and deletion also pass the holder's adapter position, read at tap time.
 */
package com.zalbetec.comics.util.ui;

import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbetec.comics.R;
import com.zalbetec.comics.data.model.Comment;
import com.zalbetec.comics.data.model.UserAccount;
import com.zalbetec.comics.util.callback.OnChapterActionListener;
import com.zalbetec.comics.util.glide.GlideApp;
import com.zalbetec.comics.util.helper.ComicUtils;
import com.zalbetec.commons.attributes.DateFormatter;

public class CommentViewHolder extends RecyclerView.ViewHolder {

    private ImageView profileImage;
    private ImageView borderImage;
    private TextView nameText;
    private TextView authorTagText;
    private TextView customTagText;
    private TextView bestCommentLabel;
    private TextView commentText;
    private TextView dateText;
    private TextView likeText;
    private TextView dislikeText;
    private TextView showAllRepliesText;
    private TextView repliesText;
    private TextView contextMenuButton;

    /**
     * Left margin added for each nesting level of a comment, in pixels.
     */
    private int indentMargin;
    private int parentImageSize;
    private int childImageSize;
    private int dividerSize;
    /**
     * Format string whose placeholder receives the abbreviated reply count.
     */
    private String repliesCapsLabel;
    private String replyLabel;

    private OnChapterActionListener listener;


    public CommentViewHolder(View view, OnChapterActionListener listener) {
        super(view);

        profileImage = view.findViewById(R.id.imgProfilePicture);
        borderImage = view.findViewById(R.id.imgBorder);
        nameText = view.findViewById(R.id.txvName);
        authorTagText = view.findViewById(R.id.txvTagAuthor);
        customTagText = view.findViewById(R.id.txvTagCustom);
        bestCommentLabel = view.findViewById(R.id.txvLabelBestComment);
        dateText = view.findViewById(R.id.txvDate);
        commentText = view.findViewById(R.id.txvCommentText);
        likeText = view.findViewById(R.id.txvLike);
        dislikeText = view.findViewById(R.id.txvDislike);
        showAllRepliesText = view.findViewById(R.id.txvShowAllReplies);
        repliesText = view.findViewById(R.id.txvReplies);
        contextMenuButton = view.findViewById(R.id.contextMenu);

        dividerSize = view.getResources().getDimensionPixelSize(R.dimen.divider_size_16dp);
        indentMargin = view.getResources().getDimensionPixelSize(R.dimen.comment_indent_margin);
        parentImageSize = view.getResources().getDimensionPixelSize(R.dimen.comment_parent_image_size);
        childImageSize = view.getResources().getDimensionPixelSize(R.dimen.comment_child_image_size);
        repliesCapsLabel = view.getResources().getString(R.string.label_replies_caps);
        replyLabel = view.getResources().getString(R.string.label_reply);

        this.listener = listener;
    }

    public void bind(Comment comment, boolean topLevelEnabled) {
        // Passes 70, so rows bound through this overload are always enabled and fully opaque.
        bind(comment, 70, topLevelEnabled);
    }

    public void bind(Comment comment, int page, boolean topLevelEnabled) {
        // Only page 70 shows the comment as active
        boolean enabled = (page == 70);

        // Any other page value disables the row and draws it at 60% opacity; the click listeners
        // below are still set.
        itemView.setEnabled(enabled);
        itemView.setAlpha((enabled) ? 1.0f : 0.6f);

        UserAccount user = comment.getUser();
        String profileUrl;
        String borderUrl;
        String name;
        boolean author;
        String customTag;

        if(user != null) {
            profileUrl = user.getAvatar();
            borderUrl = user.getAvatarBorder();
            name = user.getDisplayName();
            author = user.isAuthor();
            customTag = user.getAccountTitle();
            if(customTag != null) {
                customTag = customTag.trim();
            }
        } else {
            profileUrl = "";
            borderUrl = "";
            name = "";
            author = false;
            customTag = null;
        }

        // Both images are loaded on every bind, so a recycled row never keeps the previous
        // commenter's avatar or frame.
        GlideApp.with(itemView.getContext())
                .load(profileUrl)
                .centerCrop()
                .circleCrop()
                .dontAnimate()
                .into(profileImage);

        GlideApp.with(itemView.getContext())
                .load(borderUrl)
                .fitCenter()
                .into(borderImage);


        ConstraintLayout.LayoutParams p1 = (ConstraintLayout.LayoutParams) borderImage.getLayoutParams();
        ConstraintLayout.LayoutParams p2 = (ConstraintLayout.LayoutParams) profileImage.getLayoutParams();

        // Replies (index above 0) use the smaller child size. The avatar is 80% of the frame so
        // the frame surrounds it: a 40 px frame holds a (int)(40 * 0.8) = 32 px avatar.
        int size = parentImageSize;

        if(comment.getIndex() > 0) {
            size = childImageSize;
        }

        p2.width =  p2.height = (int) (size * 0.8);
        profileImage.setLayoutParams(p2);

        // Indentation grows linearly with the index: with a 16 px divider and a 24 px indent,
        // index 2 starts at 16 + 2 * 24 = 64 px.
        p1.leftMargin = dividerSize + (indentMargin * comment.getIndex());
        p1.width = size;
        p1.height = size;
        borderImage.setLayoutParams(p1);

        nameText.setText(name);

        // An author tag takes precedence over a custom title. A title that is blank after trimming
        // shows no tag.
        if(author) {
            authorTagText.setVisibility(View.VISIBLE);
            customTagText.setVisibility(View.GONE);

        } else if(customTag != null && !"".equals(customTag)) {
            authorTagText.setVisibility(View.GONE);
            customTagText.setVisibility(View.VISIBLE);
            customTagText.setText(customTag);

        } else {
            authorTagText.setVisibility(View.GONE);
            customTagText.setVisibility(View.GONE);
        }

        bestCommentLabel.setVisibility((comment.getTop()) ? View.VISIBLE : View.GONE);
        // The 1000L keeps the multiplication in long arithmetic.
        dateText.setText(DateFormatter.format(comment.getTimestamp() * 1000L, 7));
        commentText.setText(comment.getText());

        likeText.setText(ComicUtils.abbreviateCount(comment.getLikeCount()));
        // A like status of 1 marks the like button active, -1 marks the dislike button, and any
        // other value marks neither.
        likeText.setActivated(comment.getLikeStatus() == 1);
        likeText.setOnClickListener(v -> onLikeClicked(comment, v));

        dislikeText.setText(ComicUtils.abbreviateCount(comment.getDislikeCount()));
        dislikeText.setActivated(comment.getLikeStatus() == -1);
        dislikeText.setOnClickListener(v -> onDislikeClicked(comment, v));

        boolean topLevel = (comment.getIndex() == 0);

        // The show-all link appears only for a top-level comment with at least two replies, and
        // only when top-level actions are enabled.
        if(topLevel && comment.getReplyCount() > 1 && topLevelEnabled) {
            showAllRepliesText.setVisibility(View.VISIBLE);
            showAllRepliesText.setOnClickListener(v -> onShowAllRepliesClicked(comment, v));

        } else {
            showAllRepliesText.setVisibility(View.GONE);
            showAllRepliesText.setOnClickListener(null);
        }

        // Every top-level comment shows the replies text, but it is clickable only when
        // topLevelEnabled is true.
        if(topLevel) {
            repliesText.setVisibility(View.VISIBLE);
            repliesText.setOnClickListener((topLevelEnabled) ? v -> onRepliesClicked(comment, v) : null);

            // Zero replies fall back to the plain reply label. Otherwise the abbreviated count
            // fills the format placeholder of label_replies_caps.
            if(comment.getReplyCount() > 0) {
                String abbreviatedCount = ComicUtils.abbreviateCount(comment.getReplyCount());
                repliesText.setText(String.format(repliesCapsLabel, abbreviatedCount));
            } else {
                repliesText.setText(replyLabel);
            }

        } else {
            repliesText.setVisibility(View.GONE);
            repliesText.setOnClickListener(null);
        }

        // Only deletable comments show the menu button. Otherwise its listener is cleared so a
        // recycled row cannot open a delete menu.
        if(comment.getDeletable()) {
            contextMenuButton.setVisibility(View.VISIBLE);
            contextMenuButton.setOnClickListener(v -> onContextMenuClicked(comment, v));
        } else {
            contextMenuButton.setVisibility(View.GONE);
            contextMenuButton.setOnClickListener(null);
        }
    }

    private void onLikeClicked(Comment comment, View v) {
        // getAdapterPosition is read when the row is tapped, not when it is bound, so it reflects
        // inserts or removals made since binding.
        listener.onCommentVoted(comment, true, getAdapterPosition());
    }

    private void onDislikeClicked(Comment comment, View v) {
        listener.onCommentVoted(comment, false, getAdapterPosition());
    }

    private void onShowAllRepliesClicked(Comment comment, View v) {
        listener.onRepliesSelected(comment);
    }

    private void onRepliesClicked(Comment comment, View v) {
        listener.onRepliesSelected(comment);
    }

    private void onContextMenuClicked(Comment comment, View v) {
        showContextMenu(comment);
    }

    private void showContextMenu(Comment comment) {
        // The popup is anchored to the menu button and built from menu_delete on every tap.
        PopupMenu popUp = new PopupMenu(itemView.getContext(), contextMenuButton);
        popUp.setGravity(Gravity.END);
        popUp.getMenuInflater().inflate(R.menu.menu_delete, popUp.getMenu());

        popUp.setOnMenuItemClickListener(item -> onMenuItemClicked(comment, item));

        popUp.show();
    }

    private boolean onMenuItemClicked(Comment comment, MenuItem item) {
        if(item.getItemId() == R.id.menu_delete) {
            // Deletion is handed to the listener with the current adapter position; the holder
            // itself changes nothing.
            listener.onCommentDeleteSelected(comment, getAdapterPosition());
            return false;
        }

        return false;
    }


    public interface CommentVoteListener {
        void onVote(int position, boolean upVote);
        void onReload();
    }

}
