/*
 * Shows the user's points history as an endlessly scrolling list, with the current point balance
 * in a header text view. Setup runs in initSavedState, which builds the state view, toolbar,
 * recycler and adapter, then calls reloadData to reset the adapter and ask the presenter for the
 * first page. The presenter answers through showHistory. It appends each page, unless the first
 * page arrived flagged isSynced. In that case the list is marked dirty and paging is held off, and
 * the next response overwrites the rows from position 0. Load-more requests from the adapter come
 * back through onLoadRequested.
 */
package com.zalbetec.comics.presentation.pointshistory

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalbetec.comics.ViewIds
import com.zalbetec.comics.R
import com.zalbetec.comics.data.model.PointHistory
import com.zalbetec.comics.presentation.base.BaseMvpActivity
import com.zalbetec.comics.util.helper.Navigator.formatNumber
import com.zalbetec.commons.data.PagedResponse
import com.zalbetec.commons.recyclerview.EndlessScrollListener
import com.zalbetec.commons.recyclerview.ItemDecoration
import com.zalbetec.commons.recyclerview.LoadMoreAdapter.LoadRequestListener
import com.zalbetec.commons.stateview.StateView
import com.zalbetec.commons.stateview.StateView.ActionClickListener
import dagger.android.AndroidInjection

class PointHistoryActivity : BaseMvpActivity<PointHistoryContract.Presenter>(), PointHistoryContract.View2, LoadRequestListener, ActionClickListener {

    private lateinit var stateView : StateView;
    /**
     * Set only when the first page arrives with isSynced true, and cleared by the next showHistory
     * call, which overwrites rather than appends.
     */
    private var isDirty: Boolean = false

    private lateinit var adapter: PointHistoryAdapter

    override fun showLoading(loadingType: Int, visible: Boolean) {

    }

    override fun showError(code: Int, action: Int, message: String) {
        super<PointHistoryContract.View2>.showError(code, action, message);
    }

    override fun injectDependencies() {
        AndroidInjection.inject(this);
    }

    override fun initExtras(bundle: Bundle?) {

    }

    override fun initViews() {

    }

    /**
     * The adapter receives this activity as its LoadRequestListener, so its requests for more rows
     * end here and ask the presenter for the next page.
     */
    override fun onLoadRequested() {
        presenter.refresh();
    }

    override fun initSavedState(bundle: Bundle?) {
        // The state view must exist before reloadData and showHistory run, since both use it.
        stateView = StateView.attach(this);
        stateView.setActionClickListener(this);

        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar));
        supportActionBar?.setDisplayHomeAsUpEnabled(true);

        val recyclerView = findViewById<RecyclerView>(ViewIds.rv);

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.layoutManager = layoutManager;

        recyclerView.addItemDecoration(ItemDecoration(0, R.id.skeleton_view, R.id.skeleton_layout));

        val data = mutableListOf<PointHistory>();

        // The second argument is the adapter's page size.
        adapter = PointHistoryAdapter(data, 2, this);
        val scrollListener = EndlessScrollListener(adapter, 2);

        recyclerView.addOnScrollListener(scrollListener);

        recyclerView.adapter = adapter;
        adapter.loadMore(false);

        val txvKeyInventory: TextView = findViewById(ViewIds.txvKeyInventory);
        // The balance comes from the tracker's current user, and a missing user passes null to
        // formatNumber.
        txvKeyInventory.text = formatNumber(tracker.getCurrentUser()?.point);

        reloadData()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_points_history;
    }

    override fun showHistory(dataCollection: PagedResponse<PointHistory>) {

        val list = dataCollection.items;

        // The count is taken before any rows are added, so the branch below can tell whether this
        // response is the first page.
        val dataCount = adapter.dataCount;

        if (isDirty) {
            adapter.updateItems(0, list);
            isDirty = false;
            timber.log.Timber.d("PAGINATION_CACHE: update dirty data from %d to %d, data count now %d", 0, list?.size, adapter.dataCount);
        } else {
            adapter.addItems(list);
            timber.log.Timber.d("PAGINATION_CACHE: add %d items", list?.size);
        }

        // Example: the adapter is empty and the first response has 2 items with isSynced true. The
        // items are added, isDirty becomes true and hasMore becomes false. The next response
        // replaces those rows from index 0 and clears isDirty. Because dataCount is then 2,
        // hasMore follows isMore.
        if (dataCount == 0) {

            isDirty = dataCollection.isSynced;
            timber.log.Timber.d("PAGINATION_CACHE: set data is dirty = %b; temporarily disable next page if data is dirty", isDirty);

            if (isDirty)
                adapter.setHasMore(false);
            else
                adapter.setHasMore(dataCollection.isMore)

        } else {
            adapter.setHasMore(dataCollection.isMore);
            timber.log.Timber.d("PAGINATION_CACHE: next data, should always fetch from network");
        }

        // If no rows exist even after this response, the state view switches to its error display.
        if (adapter.dataCount == 0) {
            stateView.showError(13);
        }
    }

    /**
     * Clears the adapter, hides the state view and resets the presenter's pagination before the
     * adapter requests loading again.
     */
    private fun reloadData() {
        adapter.reset();

        stateView.visibility = View.GONE;
        presenter.loadInitial()
        adapter.loadMore(false);
    }

    companion object
}
