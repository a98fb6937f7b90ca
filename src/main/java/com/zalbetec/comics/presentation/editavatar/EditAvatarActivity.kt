package com.zalbetec.comics.presentation.editavatar

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import com.zalbetec.comics.R
import com.zalbetec.comics.data.model.AvatarBorder
import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.comics.presentation.base.BaseMvpActivity
import com.zalbetec.comics.util.analytics.AnalyticsLogger
import com.zalbetec.comics.util.glide.GlideApp
import com.zalbetec.comics.util.helper.Navigator
import com.zalbetec.comics.util.helper.SnackbarHelper
import com.zalbetec.commons.recyclerview.GridSpanSizeLookup
import com.zalbetec.commons.recyclerview.LoadMoreAdapter
import dagger.android.AndroidInjection
import kotlinx.android.synthetic.main.activity_edit_avatar.*
import java.io.File

/**
 * Avatar border picker, started for result (request code 2) from MyAccountActivity. The borders
 * load into a grid under the user's own avatar; saving sends the selected border and, once the
 * updated user comes back, ends with RESULT_OK. Tapping the avatar offers a new photo (camera or
 * gallery, uploaded at once with the selected border) or its removal.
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

        GlideApp.with(this).load(tracker.userAccount?.avatar).placeholder(R.drawable.ic_no_avatar).circleCrop().into(imgAvatar)
        linChangePhoto.setOnClickListener {
            AlertDialog.Builder(supportActionBar!!.themedContext, R.style.ZalbetecAlertDialog)
                .setItems(R.array.avatar_photo_actions) { _, which -> onPhotoAction(which) }
                .show()
        }
    }

    private fun onPhotoAction(which: Int) {
        when (which) {
            0 -> if (Navigator.checkCameraPermission(this)) startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO)
            1 -> if (Navigator.checkStoragePermission(this)) startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO)
            else -> presenter.uploadAvatar(adapter.onReload(), null, true)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Navigator asks with request code 2 for the camera and 1 for storage (the gallery).
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            onPhotoAction(if (requestCode == 2) 0 else 1)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || data == null) return
        val file = File(cacheDir, "avatar.jpg")
        if (requestCode == TAKE_PHOTO) {
            val photo = data.extras?.get("data") as? Bitmap ?: return
            file.outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        } else if (requestCode == PICK_PHOTO) {
            val input = data.data?.let { contentResolver.openInputStream(it) } ?: return
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
        } else return
        presenter.uploadAvatar(adapter.onReload(), file, false)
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
            // Save carries only the chosen border; a photo goes up from the avatar's dialog.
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
        private const val TAKE_PHOTO = 10
        private const val PICK_PHOTO = 11
    }
}
