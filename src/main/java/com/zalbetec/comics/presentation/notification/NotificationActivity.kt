/*
 * Shows the user's notifications as an endlessly scrolling list fed by a
 * NotificationContract.Presenter. initViews looks up the views, and initSavedState, which needs
 * them, wires the adapter, dividers, scroll listener and swipe refresh before it starts the first
 * load. The adapter and EndlessScrollListener call onLoadRequested, and the presenter answers
 * through showNotifications or showError. isDataDirty links one delivery to the next, so a first
 * page marked as synced is later replaced in place instead of extended. Tapping a row marks it
 * read in the adapter and on the server, then opens its deep link.
 */
package com.zalbetec.comics.presentation.notification

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalbetec.comics.R
import com.zalbetec.comics.data.model.ReadHistory
import com.zalbetec.comics.presentation.base.BaseMvpActivity
import com.zalbetec.comics.util.helper.ComicUtils
import com.zalbetec.commons.data.PagedResponse
import com.zalbetec.commons.recyclerview.EndlessScrollListener
import com.zalbetec.commons.recyclerview.ItemDecoration
import com.zalbetec.commons.recyclerview.LoadMoreAdapter
import com.zalbetec.commons.stateview.StateView
import timber.log.Timber

class NotificationActivity : BaseMvpActivity<NotificationContract.Presenter>(),
    NotificationContract.View2,
    NotificationAdapter.OnNotificationClickListener,
    LoadMoreAdapter.LoadRequestListener,
    StateView.ActionClickListener {

    private lateinit var toolbar: Toolbar
    private lateinit var mStateView: StateView
    private lateinit var rv: RecyclerView
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var frmRoot: FrameLayout
    private var dividerSize: Int = 0

    private lateinit var mAdapter: NotificationAdapter

    /**
     * Set only when the first page arrives with isSynced true. While it is set, paging is off and
     * the next delivery overwrites rows from index 0 instead of appending, after which it clears.
     */
    private var isDataDirty = false

    override fun injectDependencies() {
        dagger.android.AndroidInjection.inject(this)
    }

    override fun getLayoutId() = R.layout.activity_notification

    override fun initExtras(extras: Bundle?) {}

    override fun initViews() {
        toolbar = findViewById(R.id.toolbar)
        rv = findViewById(R.id.rv)
        swipeRefresh = findViewById(R.id.swipeRefresh)
        frmRoot = findViewById(R.id.frmRoot)
        dividerSize = resources.getDimensionPixelSize(R.dimen.divider_size_1dp)
    }

    override fun initSavedState(savedInstanceState: Bundle?) {
        //Init view
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        mStateView = StateView.attach(frmRoot)
        mStateView.setActionClickListener(this)

        //Init RecyclerView
        mAdapter = NotificationAdapter(ArrayList(), 2, this, this, this)
        mAdapter.loadMore(false)
        rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.VERTICAL, false)
        rv.addItemDecoration(ItemDecoration(
            dividerSize,
            1479,
            1480
        ))
        rv.addOnScrollListener(EndlessScrollListener(mAdapter, 2))
        rv.adapter = mAdapter

        //Init swipe refresh
        swipeRefresh.setOnRefreshListener { reloadData() }

        // The first load starts only after the adapter, listeners and state view above are in
        // place.
        reloadData()
    }

    /**
     * Clears the list and hides the state view, then resets the presenter's cursor so the next
     * page request starts again from the first page. The refresh spinner is stopped here, not when
     * data arrives.
     */
    private fun reloadData() {
        mAdapter.reset()
        mStateView.visibility = View.GONE
        presenter.start()
        mAdapter.loadMore(false)
        if (swipeRefresh.isRefreshing) swipeRefresh.isRefreshing = false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_notification, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the mark-as-read item has its own action, and every item, that one included, still
        // goes on to the superclass.
        if (item.itemId.equals(R.id.menu_mark_as_read)) {
            mAdapter.onReload()
            presenter.markAsRead("")
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showLoading(loadingItems: Int, showLoading: Boolean) {

    }

    override fun showError(loadingItems: Int, messageRes: Int, message: String) {
        if (mAdapter.dataCount > 0) mAdapter.showError() //Show error row item instead of error view
        else mStateView.showError(messageRes)
    }

    /**
     * Example: the first delivery has 20 items with isSynced true, so the rows are added,
     * isDataDirty turns on and hasMore is forced to false. The next delivery replaces those rows
     * from position 0 and clears the flag, and because beforeDataCount was 20, hasMore now follows
     * isMore.
     */
    override fun showNotifications(notifications: PagedResponse<ReadHistory>) {
        // This is read before any change, so it tells whether this delivery is the first page of
        // the list.
        val beforeDataCount = mAdapter.dataCount

        if (isDataDirty) {
            mAdapter.updateItems(0, notifications.items)
            isDataDirty = false
            Timber.d("PAGINATIONCACHE: update dirty data from %d to %d, datacount now %d",
                0, notifications.items?.size, mAdapter.dataCount)
        } else {
            mAdapter.addItems(notifications.items)
            Timber.d("PAGINATIONCACHE: add %d items", notifications.items?.size)
        }

        if (beforeDataCount == 0) {
            isDataDirty = notifications.isSynced
            Timber.d("PAGINATIONCACHE: set data is dirty = %b; temporarily disable next page if data is dirty", isDataDirty)
            if (isDataDirty) mAdapter.setHasMore(false)
            else mAdapter.setHasMore(notifications.isMore)
        } else {
            mAdapter.setHasMore(notifications.isMore)
            Timber.d("PAGINATIONCACHE: next datas, should always fetch from network")
        }

        // If the list is still empty after the update, the state view is shown instead of a blank
        // list.
        if (mAdapter.dataCount == 0) mStateView.showError(13)
    }

    override fun onNotificationPosted() {
        Timber.d("Post Notification Success")
    }

    /**
     * The row is marked read locally first, so the list changes without waiting for the server
     * call.
     */
    override fun onClick(notification: ReadHistory, position: Int) {
        mAdapter.markAsRead(position)
        presenter.markAsRead(notification.id)
        ComicUtils.handleDeepLink(this, notification, position, tracker.isLoggedIn(), "")
    }

    override fun onLoadRequested() {
        presenter.loadNextPage()
    }

    /**
     * Every state view action, whatever its codes, retries with a full reload.
     */
    override fun onActionClick(actionCode: Int, errorCode: Int) {
        reloadData()
    }

    companion object

}
