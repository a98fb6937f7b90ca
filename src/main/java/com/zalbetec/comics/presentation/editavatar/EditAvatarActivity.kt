package com.zalbetec.comics.presentation.editavatar

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.GridLayoutManager
import com.zalbetec.comics.R
import com.zalbetec.comics.data.model.AvatarBorder
import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.comics.presentation.base.BaseMvpActivity
import com.zalbetec.comics.util.analytics.AnalyticsLogger
import com.zalbetec.comics.util.helper.SnackbarHelper
import com.zalbetec.commons.recyclerview.GridSpanSizeLookup
import com.zalbetec.commons.recyclerview.LoadMoreAdapter
import dagger.android.AndroidInjection
import kotlinx.android.synthetic.main.activity_edit_avatar.*

/**
 * Avatar border picker, started for result (request code 2) from MyAccountActivity. The borders
 * load into a grid under the user's own avatar; saving sends the selected border and, once the
 * updated user comes back, ends with RESULT_OK.
 */
class EditAvatarActivity : BaseMvpActivity<EditAvatarContract.Presenter>(),
    EditAvatarContract.View,
    EditAvatarAdapter.AdapterListener,
    LoadMoreAdapter.LoadRequestListener {

    private lateinit var adapter: EditAvatarAdapter
    private var saveMenuItem: MenuItem? = null
    // Save is offered only after the user picks a border other than the current one.
    private var canSave = false

    override fun getLayoutId(): Int = R.layout.activity_edit_avatar

    override fun injectDependencies() {
        AndroidInjection.inject(this)
    }

    override fun initViews() {}

    override fun initExtras(bundle: Bundle?) {}

    override fun initSavedState(bundle: Bundle?) {
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.label_choose_avatar)

        // Premium users may take every border, so the adapter shows none of them locked.
        adapter = EditAvatarAdapter(
            ArrayList(),
            PAGE_SIZE,
            tracker.userAccount?.avatar ?: "",
            tracker.isPremium,
            this,
            this
        )

        val layoutManager = GridLayoutManager(this, SPAN_COUNT)
        // The header, the load footer and the error row take the whole width.
        layoutManager.spanSizeLookup = GridSpanSizeLookup(adapter, SPAN_COUNT)
        rv.layoutManager = layoutManager
        rv.adapter = adapter

        adapter.loadMore(false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        saveMenuItem = menu.getItem(0)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        saveMenuItem?.isEnabled = canSave
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            // No photo is uploaded from here, so the request only carries the chosen border.
            presenter.uploadAvatar(adapter.onReload(), null, false)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onLoadRequested() {
        presenter.loadAvatarBorders()
    }

    override fun showAvatarBorders(avatarBorders: MutableList<AvatarBorder>) {
        adapter.addItems(avatarBorders)
        // The borders come in one page.
        adapter.setHasMore(false)
        // Marks the border the server flags as the current one.
        adapter.onRetry()
    }

    override fun showUser(user: UserAccount) {
        AnalyticsLogger.logEditAvatarEvent(this)
        // Tells MyAccountActivity to confirm the change.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onAvatarSelected(position: Int) {
        adapter.selectPosition(position)
        canSave = true
        invalidateOptionsMenu()
    }

    /**
     * A locked border was tapped: it needs Plus, so the user goes to the Plus page (or to login).
     */
    override fun showMore() {
        tracker.requireLogin(this, "avatar")
        AnalyticsLogger.logOpenPlusEvent(this)
    }

    override fun showLoading(type: Int, loading: Boolean) {
        // Type 1 is the save request; the border list shows its own placeholders.
        if (type == UPDATE_AVATAR) {
            saveMenuItem?.actionView = if (loading) getLoadingMenuView() else null
            setFullscreen(!loading)
        }
    }

    override fun showError(type: Int, code: Int, message: String) {
        if (type == LOAD_AVATAR_BORDERS) {
            adapter.showError()
        } else {
            showLoading(type, false)
            SnackbarHelper.showSnackbar(this, root, message)
        }
    }

    companion object {
        // The presenter's request tags.
        private const val LOAD_AVATAR_BORDERS = 0
        private const val UPDATE_AVATAR = 1
        private const val PAGE_SIZE = 6
        private const val SPAN_COUNT = 3
    }
}
