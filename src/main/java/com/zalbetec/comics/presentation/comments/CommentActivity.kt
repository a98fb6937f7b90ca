/*
 * Shows either a top-level comment list or the replies under one parent comment, and the mode is
 * fixed by whether the "comic_parent_id" extra is present. Nearly every helper branches on
 * hasNoParent() and sends work to either the comment adapter or the reply adapter, while the other
 * adapter stays null. The presenter reports back through show*, removeComment and
 * showError/showLoading, which carry an integer type code saying which operation it was. Text
 * typed in the input view goes to the presenter as a new comment. Choosing replies starts another
 * instance of this activity with the parent id added.
 */
package com.zalbetec.comics.presentation.comments

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalbetec.comics.R
import com.zalbetec.comics.data.model.Comment
import com.zalbetec.comics.presentation.base.BaseKeyboardMvpActivity
import com.zalbetec.comics.util.analytics.AnalyticsLogger
import com.zalbetec.comics.util.helper.Navigator
import com.zalbetec.comics.util.helper.SnackbarHelper
import com.zalbetec.comics.util.ui.CommentViewHolder
import com.zalbetec.commons.recyclerview.EndlessScrollListener
import com.zalbetec.commons.recyclerview.GridSpacingDecoration
import com.zalbetec.commons.recyclerview.LoadMoreAdapter
import com.zalbetec.commons.stateview.StateView
import dagger.android.AndroidInjection
import kotlinx.android.synthetic.main.activity_comment.*
import java.util.ArrayList

/**
 * Acts as the presenter's view and also as the listener for reply rows, comment submission,
 * load-more requests and state-view action buttons.
 */
class CommentActivity : BaseKeyboardMvpActivity<CommentContract.CommentPresenterContract>(),
    CommentContract.CommentView, ReplyAdapter.ReplyListener, CommentInputView.CommentSubmitListener,
    LoadMoreAdapter.LoadRequestListener, StateView.ActionClickListener {

    companion object;

    /**
     * Both dialog listeners only dismiss the dialog and change no state; as singleton objects they
     * are shared by every dialog.
     */
    private object KeepDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            dialogInterface.dismiss()
        }
    }

    private object CancelDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            dialogInterface.dismiss()
        }
    }

    /**
     * Read from extras with "undefined" as the default when the key is absent; it is passed on to
     * reply screens and to the write-comment analytics event.
     */
    private var analyticsType: String? = null

    private lateinit var stateView: StateView
    /**
     * Only one of these two adapters is created in initSavedState, chosen by mode; calls made with
     * ?. on the other one do nothing.
     */
    private var commentAdapter: CommentAdapter? = null
    private var replyAdapter: ReplyAdapter? = null

    /**
     * Stays null until the end of initSavedState, which is why onBackPressed checks for null.
     */
    private var commentWriter: CommentInputView? = null

    private var dividerSize: Int = 0
    private var writeCommentLabel: String? = null
    private var writeReplyLabel: String? = null
    private var discardCommentLabel: String? = null
    private var discardReplyLabel: String? = null
    /**
     * Null means top-level mode; any non-null value, even an empty string, means reply mode.
     */
    private var parentId: String? = null
    private var comicAlias: String? = null
    private var chapterAlias: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_comment
    }

    override fun initViews() {
        writeCommentLabel = getString(R.string.label_write_comment)
        writeReplyLabel = getString(R.string.label_write_reply)
        discardCommentLabel = getString(R.string.action_discard_comment)
        discardReplyLabel = getString(R.string.action_discard_reply)

        dividerSize = resources.getDimensionPixelSize(R.dimen.divider_size_1dp)

        linWriteComment!!.setOnClickListener { view -> onViewClicked(view) }
    }

    override fun injectDependencies() {
        AndroidInjection.inject(this)
    }

    override fun initExtras(extras: Bundle?) {
        // With a null bundle every field stays null, so the screen opens in top-level mode.
        parentId = extras?.getString("comic_parent_id")
        comicAlias = extras?.getString("comic_alias")
        analyticsType =
            extras?.getString("comic_analytics_type", "undefined")
        chapterAlias = extras?.getString("chapter_alias")

        // Missing aliases are sent as empty strings, but parentId is passed as-is so the presenter
        // can still see null.
        presenter?.setAliases(
            comicAlias ?: "",
            chapterAlias ?: "",
            parentId
        )
    }

    override fun initSavedState(savedInstanceState: Bundle?) {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        stateView = StateView.attach(contentRoot)
        stateView.setActionClickListener(this)

        rv!!.layoutManager = LinearLayoutManager(this)

        // Depends on initViews having set the labels already; otherwise the text and hint would be
        // null.
        if (hasNoParent()) {
            txvWriteComment!!.text = writeCommentLabel
            edtWriteComment!!.hint = writeCommentLabel

            // Starts with an empty list; pages arrive later through showComments and bindComments.
            commentAdapter = CommentAdapter(ArrayList(), 1, this, this)
            rv!!.adapter = commentAdapter
            rv!!.addOnScrollListener(EndlessScrollListener(commentAdapter, 3))
            rv!!.addItemDecoration(
                GridSpacingDecoration(
                    0,
                    dividerSize, arrayOf(1479, 1480)
                )
            )

            // Clears the list and asks for the first page straight away.
            refreshList()
        } else {
            txvWriteComment!!.text = writeReplyLabel
            edtWriteComment!!.hint = writeReplyLabel

            rv!!.addItemDecoration(
                GridSpacingDecoration(
                    0,
                    dividerSize, arrayOf(0, 1)
                )
            )
            replyAdapter = ReplyAdapter(this)
            rv!!.adapter = replyAdapter

            // Reply mode loads the parent first; showParentComment then adds it and calls
            // refreshList, which loads the replies below it.
            presenter.fetchComment(comicAlias ?: "", chapterAlias ?: "", parentId ?: "")
        }
        // Pull-to-refresh uses the same refreshList in both modes.
        swipeRefresh!!.setOnRefreshListener { this.refreshList() }

        commentWriter = CommentInputView()
        commentWriter?.bindViews(this)
    }

    private fun hasNoParent(): Boolean {
        return parentId == null
    }

    // type: 0 comment list, 1 reaction, 2 new comment, 3 delete comment, 4 state view
    override fun showError(type: Int, errorCode: Int, errorMessage: String) {
        // For type 2 the input view is shown again so the user can retry. For type 3 the current
        // adapter reloads, so the row reflects the delete that failed.
        when (type) {
            0 -> showLoadError(errorCode)
            1 -> timber.log.Timber.d("failed updating reaction")
            2 -> {
                commentWriter?.setVisible(true)
                SnackbarHelper.showSnackbar(this, root, errorMessage)
            }
            3 -> {
                SnackbarHelper.showSnackbar(this, root, R.string.message_delete_comment_failed)
                val listener = currentAdapter()
                listener?.onReload()
            }
            4 -> stateView.showError(errorCode)
            else -> {
            }
        }
    }

    override fun showLoading(type: Int, isLoading: Boolean) {
        when (type) {
            0 -> showLoading(isLoading)
            1 -> timber.log.Timber.d("updating reaction loading %b ", isLoading)
            2 -> {
                commentWriter?.setSending(isLoading)
                // The keyboard is hidden only when sending starts; it is not shown again when
                // sending ends.
                if (isLoading) hideKeyboard(commentWriter?.editText)
            }
            3 -> timber.log.Timber.d("deleting comment %b ", isLoading)
            4 -> stateView.showLoading(isLoading)
            else -> {
            }
        }
    }

    override fun showComments(comments: List<Comment>, hasMore: Boolean) {
        bindComments(comments, hasMore)
    }

    override fun showReaction(updatedComment: Comment, position: Int) {
        timber.log.Timber.d(
            "update reaction success with like status %d",
            updatedComment.likeStatus
        )
    }

    /**
     * Called after a delete succeeds; removeItem reverses the adapter's onVote flag and then drops
     * the row.
     */
    override fun removeComment(position: Int) {
        removeItem(position)
        SnackbarHelper.showSnackbar(this, root, R.string.message_delete_comment_success)
    }

    /**
     * On a successful post the input is cleared first, then the comment is placed in the list and
     * logged for analytics.
     */
    override fun showComment(comment: Comment) {
        commentWriter?.reset()
        insertComment(comment)
        AnalyticsLogger.logWriteCommentEvent(
            this, comicAlias ?: "",
            chapterAlias ?: "",
            analyticsType ?: "",
            comment.text
        )
    }

    override fun showParentComment(comment: Comment) {
        replyAdapter?.addComment(comment)
        refreshList()
    }

    override fun getKeyboardRootView(): ViewGroup {
            // Crashes if the layout has no view with id root.
            return findViewById(R.id.root)!!
        }

    override fun onKeyboardShown(height: Int) {
        timber.log.Timber.d("keyboard shown: %d", height)
    }

    override fun onKeyboardHidden() {
        timber.log.Timber.d("keyboard hidden")
    }

    override fun onLoadRequested() {
        presenter.loadNextPage()
    }

    /**
     * The new instance receives the same aliases plus this comment's id, so it opens in reply mode
     * for that comment.
     */
    override fun onRepliesSelected(comment: Comment) {
        val replyIntent = Intent(this, CommentActivity::class.java)
        replyIntent.putExtra("comic_alias", comicAlias)
        replyIntent.putExtra("comic_analytics_type", analyticsType)
        replyIntent.putExtra("chapter_alias", chapterAlias)

        // only put parent id for replies
        replyIntent.putExtra("comic_parent_id", comment.id)

        startActivity(replyIntent)
    }

    override fun onCommentVoted(comment: Comment, isLike: Boolean, position: Int) {
        // The vote is applied locally only for logged-in users. The presenter request is sent
        // either way, so a logged-out vote leaves the row unchanged.
        if (tracker.isLoggedIn) {
            comment.applyVote(isLike)
            updateItem(position, comment)
        }
        presenter.reactToComment(comment.id ?: "", comment.likeStatus, position)
    }

    /**
     * On confirm, the adapter gets onVote(position, true) before the delete request. Success later
     * calls onVote(position, false) in removeItem, and failure reloads the adapter through
     * showError type 3.
     */
    override fun onCommentDeleteSelected(comment: Comment, position: Int) {
        val actionBar = supportActionBar
        val builder = AlertDialog.Builder(actionBar!!.themedContext, R.style.ZalbetecAlertDialog)
        builder.setTitle(R.string.action_delete_comment)
        builder.setPositiveButton(R.string.action_delete) { di, which ->
            val listener = currentAdapter()
            listener?.onVote(position, true)
            presenter.deleteComment(comment.id ?: "", position)

        }
        builder.setNegativeButton(R.string.action_cancel, CancelDialogListener)

        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Retrying from the state view repeats the first load for the current mode.
     */
    override fun onActionClick(type: Int, buttonIndex: Int) {
        if (hasNoParent()) {
            refreshList()
        } else {
            presenter.fetchComment(
                comicAlias ?: "", chapterAlias ?: "",
                parentId ?: ""
            )
        }
    }

    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.linWriteComment -> startWriting()
        }
    }

    /**
     * Back works in three cases: with no writer or a hidden one it leaves the screen, with text it
     * asks before discarding, and with blank text it just hides the writer and stays.
     */
    override fun onBackPressed() {
        if (commentWriter == null || !commentWriter!!.isVisible()) {
            super.onBackPressed()
        } else if ("" != commentWriter?.getTrimmedText()) {

            val actionBar = supportActionBar
            val builder = AlertDialog.Builder(
                actionBar!!.themedContext,
                R.style.ZalbetecAlertDialog
            )
            builder.setMessage(if (hasNoParent()) discardCommentLabel else discardReplyLabel)

            builder.setPositiveButton(R.string.action_discard) { dialogInterface, i ->
                commentWriter?.reset()
                commentWriter?.setVisible(false)
                hideKeyboard(commentWriter?.editText)
            }

            builder.setNegativeButton(R.string.action_keep, KeepDialogListener)

            val dialog = builder.create()
            dialog.show()

        } else {
            commentWriter?.setVisible(false)
            hideKeyboard(commentWriter?.editText)
        }
    }

    override fun onCommentSubmitted(commentText: String) {
        presenter.postComment(commentText)
    }

    /**
     * Both adapters are returned through the shared vote-listener type so callers need not know
     * the mode.
     */
    private fun currentAdapter(): CommentViewHolder.CommentVoteListener? {
        return if (hasNoParent()) commentAdapter else replyAdapter
    }

    private fun startWriting() {
        if (tracker.isLoggedIn) {
            commentWriter?.setVisible(true)
            showKeyboard(commentWriter?.editText)
        } else Navigator.openLogin(this)
    }

    /**
     * Clears the items, resets the presenter and then requests a page, in that order. The swipe
     * indicator is stopped at once rather than when loading finishes.
     */
    private fun refreshList() {
        clearItems()
        presenter.refresh()
        loadNextPage()

        if (swipeRefresh!!.isRefreshing)
            swipeRefresh!!.isRefreshing = false

        // The state view is hidden only while content is showing; if the state view is covering
        // the content, it stays visible.
        if (!stateView.isContentHidden)
            stateView.visibility = View.GONE
    }

    /**
     * In top-level mode loading is only logged; only the reply adapter is told about it.
     */
    private fun showLoading(isLoading: Boolean) {
        if (hasNoParent()) {
            timber.log.Timber.d("show loading %b and datacount %d", isLoading, commentAdapter?.dataCount)
        } else {
            replyAdapter?.setLoading(isLoading)
        }
    }

    /**
     * If top-level items are already shown, the error appears inline in the adapter and the list
     * stays; with no items the full-screen state view shows it. In reply mode the error is only
     * logged.
     */
    private fun showLoadError(errorCode: Int) {
        if (hasNoParent()) {
            timber.log.Timber.d("error loading comments")
            if ((commentAdapter?.dataCount ?: 0) > 0) {
                commentAdapter?.showError()
            } else stateView.showError(errorCode)
        } else {
            timber.log.Timber.d("nothing")
        }
    }

    /**
     * Flattens each parent into the parent plus at most its first reply, which has its index
     * incremented. For example, A with replies r1 and r2, followed by B with none, becomes [A, r1,
     * B].
     */
    private fun bindComments(comments: List<Comment>, hasMore: Boolean) {
        if (hasNoParent()) {
            val sortedComment = mutableListOf<Comment>()
            for (i in comments.indices) {
                val parentComment = comments[i]
                sortedComment.add(parentComment)
                val item = parentComment.replies
                if (item != null && item.isNotEmpty()) {
                    val replies = parentComment.replies
                    val replyComment = if (replies != null) {
                        replies[0]
                    } else {
                        null
                    }
                    replyComment?.incrementIndex()
                    sortedComment.add(replyComment ?: Comment())
                }

            }
            commentAdapter?.addItems(sortedComment)
            commentAdapter?.setHasMore(hasMore)

        } else {
            // Every reply in the page has its index incremented before it is appended together
            // with the hasMore flag.
            for (comment in comments) {
                comment.incrementIndex()
            }
            replyAdapter?.addReplies(comments, hasMore)
        }
    }

    private fun updateItem(position: Int, comment: Comment) {
        if (hasNoParent()) {
            commentAdapter?.updateItem(position, comment)
        } else {
            replyAdapter?.replaceComment(position, comment)
        }
    }

    private fun clearItems() {
        if (hasNoParent()) {
            commentAdapter?.reset()
        } else {
            replyAdapter?.clearReplies()
        }
    }

    /**
     * A new top-level comment goes to the top and the list scrolls there. A reply is appended and
     * the list scrolls to the last row; with zero items the target is -1, which coerceAtLeast
     * raises to 0.
     */
    private fun insertComment(comment: Comment) {
        if (hasNoParent()) {
            commentAdapter?.addItemAt(0, comment)
            // Stops any running fling so it cannot override the jump that follows.
            rv!!.stopScroll()
            rv!!.layoutManager?.scrollToPosition(0)

        } else {
            replyAdapter?.appendComment(comment)
            rv!!.stopScroll()
            rv!!.layoutManager?.scrollToPosition(((replyAdapter?.itemCount ?: 0) - 1).coerceAtLeast(0))
        }
    }

    private fun removeItem(position: Int) {
        if (hasNoParent()) {
            commentAdapter?.onVote(position, false)
            commentAdapter?.removeItem(position)
        } else {
            replyAdapter?.onVote(position, false)
            replyAdapter?.removeAt(position)
        }
    }

    /**
     * Requesting earlier items goes through the same paging path as loading the next page.
     */
    override fun onShowPrevious() {
        loadNextPage()
    }

    /**
     * In top-level mode the request goes through the adapter's loadMore; in reply mode the
     * presenter is called directly.
     */
    private fun loadNextPage() {
        if (hasNoParent())
            commentAdapter?.loadMore(false)
        else
            presenter.loadNextPage()
    }

    /**
     * Once the parent comment is deleted, the reply screen has nothing left to show, so it closes.
     */
    override fun onParentDeleted() {
        finish()
    }

}
