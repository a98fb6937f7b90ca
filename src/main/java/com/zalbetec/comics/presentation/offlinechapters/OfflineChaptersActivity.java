/*
 * Lists one comic's downloaded chapters, opens a chapter for offline reading, and lets the user
 * select chapters and delete them. The activity holds the edit-mode flag. A menu click flips it,
 * invalidateOptionsMenu makes onPrepareOptionsMenu push it into the adapter, and the adapter
 * reports back to show or hide the delete button and change its enabled tint. Chapters come from
 * the presenter through showChapters. The activity closes when that list is empty.
 */
package com.zalbetec.comics.presentation.offlinechapters;

import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbetec.comics.R;
import com.zalbetec.comics.data.download.model.ReaderSession;
import com.zalbetec.comics.presentation.base.BaseMvpActivity;
import com.zalbetec.comics.presentation.offlineread.OfflineReadActivity;
import com.zalbetec.comics.util.helper.ComicUtils;
import com.zalbetec.comics.util.helper.SnackbarHelper;
import com.zalbetec.commons.recyclerview.ItemDecoration;
import com.zalbetec.commons.stateview.StateView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import dagger.android.AndroidInjection;
import timber.log.Timber;

public class OfflineChaptersActivity extends BaseMvpActivity<OfflineChaptersContract.OfflineChaptersPresenter>
        implements ChapterListAdapter.ChapterListener, OfflineChaptersContract.OfflineChaptersView, StateView.ActionClickListener {

    private String comicAlias;
    private String comicTitle;
    private String comicAuthor;

    /* Adapter */
    private ChapterListAdapter adapter;
    /**
     * Holds the edit mode for the whole screen; the adapter receives it only in
     * onPrepareOptionsMenu.
     */
    private boolean isEditMode;

    NotificationManager notificationManager;

    /* Views */
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private RelativeLayout container;
    private ConstraintLayout rootLayout;
    private FloatingActionButton fabDelete;
    private StateView stateView;

    /* Resources */
    private String cancelLabel;
    private String editLabel;

    private int dividerSize;
    private int orangeColor;
    private int greyColor;

    @Override
    public int getLayoutId() {
        return R.layout.activity_offline_chapters;
    }

    @Override
    protected void initViews() {
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.rv);
        container = findViewById(R.id.relContainer);
        rootLayout = findViewById(R.id.root);
        fabDelete = findViewById(R.id.fabDelete);
        fabDelete.setOnClickListener(this::onFabDeleteClicked);

        cancelLabel = getString(R.string.action_cancel);
        editLabel = getString(R.string.action_edit);
        dividerSize = getResources().getDimensionPixelSize(R.dimen.divider_size_1dp);

        orangeColor = ContextCompat.getColor(this, R.color.orange);
        greyColor = ContextCompat.getColor(this, R.color.grey5);
    }

    private void onFabDeleteClicked(View view) {
        showDeleteDialog();
    }

    @Override
    public void initExtras(Bundle extras) {
        comicAlias = extras.getString("comic_alias");
        comicTitle = extras.getString("comic_title");
        comicAuthor = extras.getString("comic_author");

        // When opened from a notification, the notification whose id is the alias's hashCode is
        // cancelled, which needs notificationManager to be injected before the extras are read.
        boolean cancelNotification = extras.getBoolean("from_notification", false);
        if (cancelNotification) {
            notificationManager.cancel(comicAlias.hashCode());
        }
    }

    @Override
    public void initSavedState(Bundle savedInstanceState) {
        stateView = StateView.attach(container);
        stateView.setActionClickListener(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The delete button stays hidden until edit mode is entered through onEditModeChanged.
        fabDelete.hide();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new ItemDecoration(dividerSize, Integer.valueOf(1)));
        adapter = new ChapterListAdapter(comicTitle, comicAuthor, this);
        recyclerView.setAdapter(adapter);

        loadChapters();
    }

    @Override
    public void injectDependencies() {
        AndroidInjection.inject(this);
    }

    @Override
    public void showLoading(int taskId, boolean showContent) {
    }

    @Override
    public void showError(int taskId, int code, String errorMessage) {
        stateView.showError(code);
    }

    /*
     *
     * Presenter callbacks
     *
     */

    @Override
    public void showChapters(List<ReaderSession> chapterDownloadList) {
        adapter.submitChapters(chapterDownloadList);
        updateEmptyState(chapterDownloadList.size());
    }

    @Override
    public void onDeleteFinished() {
        // Leaves edit mode by the same path as the menu: the menu rebuild calls
        // adapter.setEditMode(false), which clears the selection and hides the delete button.
        isEditMode = false;
        invalidateOptionsMenu();
    }

    @Override
    public void onActionClick(int id, int errorCode) {
        loadChapters();
    }

    /*
     *
     * Adapter callbacks
     *
     */

    @Override
    public void onChapterClicked(ReaderSession chapter, int absoluteAdapterPosition) {
        Intent intent = new Intent(this, OfflineReadActivity.class);
        intent.putExtra("comic_alias", comicAlias);
        intent.putExtra("comic_title", comicTitle);
        // The reader receives only the chapter's position object under the "chapter" key,
        // alongside the comic's alias and title.
        intent.putExtra("chapter", chapter.getPosition());
        startActivity(intent);
    }

    @Override
    public void onEditModeChanged(boolean editMode) {
        if (editMode) {
            fabDelete.show();
        } else {
            fabDelete.hide();
        }
    }

    @Override
    public void onSelectionCountChanged(int selectionCount) {
        // Changes the button only when the enabled state flips. For example, a count going from 0
        // to 1 enables it with an orange tint, 1 to 2 changes nothing, and back to 0 disables it
        // with a grey tint.
        boolean shouldBeEnabled = selectionCount > 0;
        boolean currentEnabled = fabDelete.isEnabled();

        if (currentEnabled != shouldBeEnabled) {
            fabDelete.setEnabled(shouldBeEnabled);
            fabDelete.setBackgroundTintList(ColorStateList.valueOf(shouldBeEnabled ? orangeColor : greyColor));
        }
    }

    @Override
    public void onReadOnlineClicked() {
        ComicUtils.openComicPage(this, comicTitle, comicAlias, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_offline, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The edit item reads "Cancel" while editing and "Edit" otherwise.
        menu.findItem(R.id.menu_edit).setTitle(isEditMode ? cancelLabel : editLabel);

        // Runs on every menu rebuild, so each rebuild also clears the adapter's selection.
        adapter.setEditMode(isEditMode);

        return super.onPrepareOptionsMenu(menu);
    }

    /*
     *
     * Menu clicks
     *
     */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_edit) {
            // Only flips the flag. The menu title, adapter and delete button all follow once the
            // options menu is prepared again.
            isEditMode = !isEditMode;
            invalidateOptionsMenu();
        }

        return super.onOptionsItemSelected(item);
    }

    public void showDeleteDialog() {
        SparseBooleanArray selectedPositions = adapter.getSelectedPositions();
        // With nothing selected, tapping delete shows no dialog.
        if (selectedPositions.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ZalbetecAlertDialog);
            builder.setMessage(R.string.message_popup_delete_selected_chapters);
            builder.setPositiveButton(R.string.action_delete, this::onDeleteConfirmed);
            builder.setNegativeButton(R.string.action_cancel, OfflineChaptersActivity::dismissDialog);

            builder.create().show();
        }
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        // Restricted accounts get a snackbar naming the user instead of a deletion.
        if (getTracker().isOperationRestricted()) {
            String username = getTracker().getUserName();
            String message = getString(R.string.message_account_operation_restricted, username);
            SnackbarHelper.showSnackbar(this, rootLayout, message);
        } else {
            // The presenter receives the full chapter list plus the selection map, which is keyed
            // by chapter order rather than by list index.
            getPresenter().deleteChapters(adapter.getChapters(), adapter.getSelectedPositions());
        }
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void loadChapters() {
        stateView.showLoading(true);
        getPresenter().loadOfflineChapters(comicAlias);
    }

    private void updateEmptyState(int itemCount) {
        Timber.d("checkContentCount");
        // An empty chapter list closes the screen instead of showing an empty state.
        if (itemCount == 0) {
            Timber.d("is empty");
            finish();
        } else {
            Timber.d("not empty, show content %d", adapter.getItemCount());
            // Hides the state view only when isContentHidden returns false; otherwise its
            // visibility is left unchanged.
            if (!stateView.isContentHidden()) {
                stateView.setVisibility(View.GONE);
            }
        }
    }
}
