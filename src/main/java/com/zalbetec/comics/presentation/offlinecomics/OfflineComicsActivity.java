/*
 * Shows downloaded comics in a two-column grid and lets the user open or delete them. Setup runs
 * through the base activity hooks. initViews caches views, strings and sizes, then initSavedState
 * builds the state view, toolbar and adapter and asks the presenter to load. The presenter answers
 * through showComics or showError. showComics feeds the adapter, switches between the empty and
 * content state, and then asks the presenter to remove junk files. Edit mode is held both here and
 * in the adapter; it is toggled from the menu and reset on every resume.
 */
package com.zalbetec.comics.presentation.offlinecomics;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbetec.comics.R;
import com.zalbetec.comics.data.download.model.DownloadItem;
import com.zalbetec.comics.presentation.base.BaseMvpActivity;
import com.zalbetec.comics.presentation.offlinechapters.OfflineChaptersActivity;
import com.zalbetec.comics.util.helper.SnackbarHelper;
import com.zalbetec.commons.recyclerview.GridSpacingDecoration;
import com.zalbetec.commons.stateview.StateView;

import java.util.List;

import dagger.android.AndroidInjection;

public class OfflineComicsActivity extends BaseMvpActivity<OfflineComicsContract.Presenter>
        implements OfflineComicsAdapter.Listener, OfflineComicsContract.View2, StateView.ActionClickListener {

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private RelativeLayout container;
    private ConstraintLayout rootLayout;

    private StateView stateView;
    private OfflineComicsAdapter adapter;

    /**
     * Mirror of the adapter's flag, used for the menu title; onOptionsItemSelected and onResume
     * set both together so they stay in step.
     */
    private boolean editMode;
    private String deleteActionText;
    private String cancelText, editText;
    /**
     * Pixel sizes read once in initViews and handed to the grid spacing decoration in
     * initSavedState.
     */
    private int dividerSize16dp, dividerSize20dp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_offline_comic;
    }

    @Override
    public void initExtras(Bundle savedInstanceState) {
    }

    @Override
    protected void initViews() {
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.rv);
        container = findViewById(R.id.relContainer);
        rootLayout = findViewById(R.id.root);

        deleteActionText = getString(R.string.action_download_comic_delete);
        cancelText = getString(R.string.action_cancel);
        editText = getString(R.string.action_edit);

        // initSavedState uses these sizes, so this method has to run before it or the decoration
        // would get zero spacing.
        dividerSize16dp = getResources().getDimensionPixelSize(R.dimen.divider_size_16dp);
        dividerSize20dp = getResources().getDimensionPixelSize(R.dimen.divider_size_20dp);
    }

    @Override
    public void initSavedState(Bundle savedInstanceState) {
        // The state view is attached before reloadComics runs, because reloading starts by showing
        // its loading state.
        stateView = StateView.attach(container);
        stateView.setActionClickListener(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Two columns, vertical scrolling, not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(
                new GridSpacingDecoration(dividerSize16dp, dividerSize20dp, true, true, new Integer[]{0}));
        adapter = new OfflineComicsAdapter(this);
        recyclerView.setAdapter(adapter);

        reloadComics();
    }

    @Override
    public void injectDependencies() {
        AndroidInjection.inject(this);
    }

    @Override
    public void showLoading(int type, boolean pullToRefresh) {
    }

    @Override
    public void showError(int type, int reason, String filter) {
        // Type 0 is a load failure shown in the state view with its reason, and type 1 is a failed
        // delete shown as a snackbar; any other type is ignored.
        switch (type) {
            case 0:
                stateView.showError(reason);
                break;
            case 1:
                SnackbarHelper.showSnackbar(this, rootLayout, R.string.message_delete_offline_comic_failed);
                break;
        }
    }

    @Override
    public void showComics(List<DownloadItem> comics) {
        timber.log.Timber.d("submit list %d", comics.size());
        adapter.submitList(comics);
        updateContentState(comics.size());

        // Junk-file cleanup is requested after every list that reaches this screen, not only the
        // first one.
        getPresenter().deleteJunkFiles();
    }

    @Override
    public void onDeleteFinished() {
        timber.log.Timber.d("Delete comic success");
    }

    //region StateView.ActionClickListener
    @Override
    public void onActionClick(int type, int reason) {
        // Any action from the state view restarts the load, whatever its type or reason.
        reloadComics();
    }
    //endregion

    //region OfflineComicsAdapter.Listener
    @Override
    public void onItemClick(DownloadItem item, int position) {
        Intent intent = new Intent(this, OfflineChaptersActivity.class);
        // The chapters screen gets the comic through these three string extras.
        intent.putExtra("comic_alias", item.getAlias());
        intent.putExtra("comic_title", item.getTitle());
        intent.putExtra("comic_author", item.getAuthor());
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(DownloadItem item, int position) {
        // The dialog is styled from the themed context of the action bar set up in initSavedState.
        // Only the positive button leads to a delete; the negative one just dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(getSupportActionBar().getThemedContext(), R.style.ZalbetecAlertDialog);
        builder.setMessage(deleteActionText);
        builder.setPositiveButton(R.string.action_delete, (dialog, which) -> deleteComic(item, position, dialog, which));
        builder.setNegativeButton(R.string.action_keep, (dialog, which) -> dismissDialog(dialog, which));
        builder.create().show();
    }
    //endregion

    private void deleteComic(DownloadItem item, int position, DialogInterface dialog, int which) {
        // A restricted account never reaches the presenter; instead the snackbar text is filled in
        // with the tracker's restriction info.
        if (getTracker().isOperationRestricted()) {
            SnackbarHelper.showSnackbar(this, rootLayout,
                    getString(R.string.message_account_operation_restricted, getTracker().getAccountRestrictionInfo()));
        } else {
            getPresenter().deleteComic(item, position);
        }
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void reloadComics() {
        // The state view shows loading until showComics or showError replaces it.
        stateView.showLoading(true);
        getPresenter().loadOfflineComics();
    }

    private void updateContentState(int size) {
        timber.log.Timber.d("checkContentCount");
        // An empty list shows the state view's error screen with code 12 in place of the grid.
        if (size == 0) {
            timber.log.Timber.d("is empty");
            stateView.showError(12);
        } else {
            timber.log.Timber.d("not empty, show content %d", adapter.getItemCount());
            // The state view is hidden only when isContentHidden reports false.
            if (!stateView.isContentHidden()) {
                stateView.setVisibility(View.GONE);
            }
        }
        // The menu is rebuilt so that onPrepareOptionsMenu can show or hide the edit item for the
        // new count.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_offline, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem editItem = menu.findItem(R.id.menu_edit);
        // The edit item is offered only when the adapter holds at least one comic. Its title reads
        // as cancel while edit mode is on.
        boolean hasItems = adapter.getItemCount() > 0;
        if (hasItems) {
            editItem.setTitle(editMode ? cancelText : editText);
            editItem.setVisible(true);
        } else {
            editItem.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_edit) {
            // Toggling pushes the new flag to the adapter, which rebinds every row, and then
            // refreshes the menu title.
            editMode = !editMode;
            adapter.setEditMode(editMode);

            invalidateOptionsMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // adapter is null until initSavedState has run. Once it exists, edit mode is switched off
        // on each return to the screen.
        if (adapter != null) {
            editMode = false;
            adapter.setEditMode(false);
            invalidateOptionsMenu();
        }
    }
}
