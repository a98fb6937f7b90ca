/*
 * Drives a chapter's comment list and the actions on it. Paged lists come through a Store, and
 * single requests go through the Retrofit interface. setAliases stores the comic, the chapter and
 * an optional parent comment, and every later request reads them, so it must run before any page
 * is fetched or any comment is posted, deleted or reacted to. Pages come from fetchPage through
 * the base class's pagination, and each finished request reports to the view through a callback.
 */
package com.zalbetec.comics.presentation.comments

import com.zalbetec.comics.data.model.Comment
import com.zalbetec.comics.presentation.base.BasePaginationPresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.BarCode
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.commons.attributes.QueryBuilder
import com.zalbetec.commons.attributes.QueryBuilder.Attributes.ReplyAttributes
import com.zalbetec.commons.data.CollectionCursor
import com.zalbetec.commons.data.PagedResponse
import com.nytimes.android.external.store3.base.impl.Store
import timber.log.Timber
import io.reactivex.Flowable

class CommentPresenter(
        private val mCommentsStore: Store<PagedResponse<Comment>, BarCode>,
        private val mApi: CommentRestInterface,
        session: Session,
        schedulerTransformers: SchedulerTransformers,
        zalbetecServerRestInterface: ServicesApi
) : BasePaginationPresenter<CommentContract.CommentView, Comment>(session, schedulerTransformers, zalbetecServerRestInterface),
        CommentContract.CommentPresenterContract{

    /**
     * Both aliases are lateinit, so reading either before setAliases throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mComicAlias: String
    private lateinit var mChapterAlias: String
    /**
     * When set, it is sent as parent on page requests and new posts. Null sends no parent
     * parameter.
     */
    private var parentCommentId: String? = null

    /**
     * Pagination is reset on construction, through refresh.
     */
    init {
        refresh()
    }

    override fun setAliases(comicAlias: String, chapterAlias: String, parentCommentId: String?) {
        mComicAlias = comicAlias
        mChapterAlias = chapterAlias
        this.parentCommentId = parentCommentId
    }

    override fun refresh() {
        resetPagination()
    }

    /**
     * Each page's items run on the schedulers from flowableTransformer and pass through
     * CommentFilter, which gives user-less comments and replies a placeholder user and keeps every
     * item. They then reach the view as one list with the page's isMore flag. items must be
     * non-null here, because !! throws otherwise.
     */
    override fun createPagination() =
            paginate(0) { result ->
                subscribe(Flowable.fromIterable(result.items!!)
                        .compose(schedulerTransformers.flowableTransformer())
                        .filter(CommentFilter)
                        .toList(),
                        RESULT) { modifiedResult ->
                    Timber.d("result on %s, ", Thread.currentThread().name)
                    view?.showComments(modifiedResult, result.isMore)
                }
            }

    /**
     * Builds the Store key. The query asks for replies, carries the cursor, and adds parent when
     * one is set. The path entries carry the aliases that the fetchers read back with getPath.
     */
    override fun fetchPage(nextCursor: CollectionCursor): Flowable<PagedResponse<Comment>> {
        val requestBuilder = RequestBuilder(session)
                .add("with",
                        QueryBuilder.Attributes.AttributeList()
                                .add(ReplyAttributes.replies)
                                .join()
                )
                .addCursor(nextCursor)
        parentCommentId?.let { requestBuilder.add("parent", it) }
        val params = QueryBuilder.Paths.PathBuilder()
                .add("comicAlias", mComicAlias)
                .add("chapterAlias", mChapterAlias)
                .entries
        val barCode = BarCode(requestBuilder, "comments", params)
        // Store's fetch goes to the fetcher instead of returning a cached page. The Single becomes
        // a Flowable for the pagination.
        return mCommentsStore.fetch(barCode).toFlowable()
    }

    override fun loadNextPage() {
        loadNextPage2()
    }

    /**
     * While parentCommentId is set, the new comment is sent with it as parent. The comment in the
     * response's data goes to showComment.
     */
    override fun postComment(commentText: String) {
        val requestBuilder = RequestBuilder(session)
                .add("comment", commentText)
        parentCommentId?.let { requestBuilder.add("parent", it) }
        subscribe(
                mApi.postComment(mComicAlias, mChapterAlias, requestBuilder.build()),
                POST) { view?.showComment(it.data) }
    }

    /**
     * position is not sent to the server; it goes back to removeComment when the request's
     * callback runs.
     */
    override fun deleteComment(commentId: String, position: Int) {
        subscribe(
                mApi.deleteComment(mComicAlias, mChapterAlias, commentId, RequestBuilder(session).build()),
                DELETE) { view?.removeComment(position) }
    }

    /**
     * type is sent as a form field. The comment the server returns, with the same position, goes
     * to showReaction so the view can replace that row.
     */
    override fun reactToComment(commentId: String, type: Int, position: Int) {

        val requestBuilder = RequestBuilder(session)
                .add("type", type)
        subscribe(
                mApi.postReaction(mComicAlias, mChapterAlias, commentId, requestBuilder.build()),
                REACTION) { view?.showReaction(it.data, position) }
    }

    /**
     * Uses the aliases passed in, not the stored ones, and leaves parentCommentId unchanged. The
     * fetched comment is shown as the parent through showParentComment.
     */
    override fun fetchComment(comicAllias: String, chapterAlias: String, parentCommentId: String) {
        subscribe(
                mApi.getComment(comicAllias, chapterAlias, parentCommentId, RequestBuilder(session).build()),
                COMMENT) { view?.showParentComment(it.data) }
    }

    /**
     * Tags handed to the base class's subscribe along with each request, one per kind of request.
     */
    companion object {
        //Definition of request types
        const val REACTION = 1
        const val POST = 2
        const val DELETE = 3
        const val COMMENT = 4
        const val RESULT = 82
    }
}
