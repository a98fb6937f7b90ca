/*
 * Shows a comic's chapters in a five-column grid, lets the user pick chapters and start, follow or
 * cancel their download, and mirrors the state of a bound DownloadService. Chapters arrive from
 * the presenter into DownloadAdapter, which also holds the selection keyed by chapter order.
 * Download requests go back through the presenter, whose result is sent on to the service as an
 * intent. Once the service connects, syncWithService reads the service queue to choose a view mode
 * and subscribes to its progress events, filtered to this comic's alias. The viewMode field
 * decides which clicks take effect, and the service is bound in onResume and unbound in onStop.
 */
package com.zalbetec.comics.presentation.download;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbetec.comics.R;
import com.zalbetec.comics.data.download.model.ChapterDownload;
import com.zalbetec.comics.data.download.model.DownloadBundle;
import com.zalbetec.comics.data.download.model.DownloadComicData;
import com.zalbetec.comics.data.download.model.DownloadState;
import com.zalbetec.comics.data.download.model.ReadingPosition;
import com.zalbetec.comics.presentation.base.BaseMvpActivity;
import com.zalbetec.comics.presentation.offlinechapters.OfflineChaptersActivity;
import com.zalbetec.comics.service.download.DownloadService;
import com.zalbetec.comics.util.callback.OnEpisodeClickListener;
import com.zalbetec.comics.util.helper.Navigator;
import com.zalbetec.comics.util.helper.SnackbarHelper;
import com.zalbetec.comics.util.ui.DownloadCompleteDialog;
import com.zalbetec.commons.MaskedTextProgressView;
import com.zalbetec.commons.attributes.HighlightRenderer;
import com.zalbetec.commons.recyclerview.GridSpacingDecoration;
import com.zalbetec.commons.stateview.StateView;

import dagger.android.AndroidInjection;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;

import java.util.List;

/**
 * Acts as its own view, chapter-click listener, completion-dialog listener and state-view retry
 * handler, so every callback lands on the same fields.
 */
public class DownloadActivity extends BaseMvpActivity<DownloadContract.Presenter>
        implements DownloadContract.View, OnEpisodeClickListener, DownloadCompleteDialog.DownloadCompleteActionListener,
        StateView.ActionClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    public void injectDependencies() {
        AndroidInjection.inject(this);
    }

    /**
     * Package-private so DownloadActivityInjector can set them; used for the network check and for
     * cancelling the notification that opened the screen.
     */
    ConnectivityManager connectivityManager;
    NotificationManager notificationManager;

    /**
     * Scheduler on which download events are observed before they touch any view.
     */
    Scheduler scheduler;

    private String downloadPathLabel;
    private String downloadLabel;
    private String downloadingLabel;
    private String queuedLabel;
    private String downloadCountFormat;

    /**
     * Starts at -1, which matches none of the MODE_ constants, so the first setViewState call
     * always applies its mode.
     */
    private int viewMode = -1;
    private int dividerSize;

    private Toolbar toolbar;
    private CoordinatorLayout rootLayout;
    private RecyclerView recyclerView;
    private ConstraintLayout progressLayout;
    private FrameLayout listFrame;
    private TextView titleView;
    private MaskedTextProgressView progressView;
    private TextView cancelView;
    private TextView downloadButton;
    private TextView pathView;

    private TextView selectAllView;

    @Override
    protected void initViews() {
        // Strings and sizes are read once here and reused by updateDownloadButton, setViewState
        // and the path label.
        downloadPathLabel = getString(R.string.label_download_path);
        downloadLabel = getString(R.string.label_download);
        downloadingLabel = getString(R.string.label_downloading);
        queuedLabel = getString(R.string.label_download_queued);
        downloadCountFormat = getString(R.string.action_download_count);
        dividerSize = getResources().getDimensionPixelSize(R.dimen.divider_size_1dp);

        toolbar = findViewById(R.id.toolbar);
        rootLayout = findViewById(R.id.root);
        recyclerView = findViewById(R.id.rv);

        progressLayout = findViewById(R.id.constDownloadProgress);
        listFrame = findViewById(R.id.frmList);
        titleView = findViewById(R.id.txvTitle);
        progressView = findViewById(R.id.progressDownload);
        cancelView = findViewById(R.id.txvCancel);
        downloadButton = findViewById(R.id.txvDownload);
        pathView = findViewById(R.id.txvPathDownload);

        selectAllView = findViewById(R.id.txvSelectAll);

        selectAllView.setOnClickListener(view -> onSelectAllClick(view));
        downloadButton.setOnClickListener(view -> onDownloadClick(view));
        cancelView.setOnClickListener(view -> onCancelClick(view));
    }

    private void onSelectAllClick(View view) {
        onSelectAllToggle();
    }

    private void onDownloadClick(View view) {
        onDownloadRequested();
    }

    private void onCancelClick(View view) {
        cancelDownload();
    }

    @Override
    public void onDismissRequested() {
        // nothing to do
    }

    private DownloadComicData comic;

    @Override
    public void initExtras(final Bundle extras) {
        // comic must be present here, because the notification cancel below and bindAdapter both
        // dereference it.
        comic = extras.getParcelable("comic");
        // close notification when opened from tap notification.
        final boolean cancel = extras.getBoolean("from_notification", false);
        // Cancels the notification whose id is the hashCode of the comic alias.
        if (cancel) notificationManager.cancel(comic.getAlias().hashCode());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the comic with the one in the new intent and builds a fresh adapter so the
        // previous comic's chapters are not shown, then resyncs; the resync returns at once until
        // the service is connected.
        initExtras(intent.getExtras());
        bindAdapter();
        syncWithService();
    }

    private StateView stateView;

    private DownloadAdapter adapter;

    @Override
    public void initSavedState(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The state view overlays the list frame and shows loading, error and the retry action.
        stateView = StateView.attach(listFrame);
        stateView.setActionClickListener(this);

        pathView.setText(HighlightRenderer.renderBold(downloadPathLabel));

        progressView.setProgressColor(ContextCompat.getColor(this, R.color.orange));
        progressView.setBackgroundColor(ContextCompat.getColor(this, R.color.grey3));

        final GridLayoutManager gm = new GridLayoutManager(this, 5, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gm);
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.addItemDecoration(new GridSpacingDecoration(dividerSize, dividerSize, true, true, DownloadAdapter.VIEW_TYPE_CHAPTER));

        // Without an item animator, the frequent notifyItemChanged and notifyDataSetChanged calls
        // from selection and mode changes rebind cells with no change animations.
        recyclerView.setItemAnimator(null);

        // A saved comic overrides the one read from the extras, so the same comic is kept across
        // recreation.
        if (savedInstanceState != null && savedInstanceState.containsKey("comic")) {
            comic = savedInstanceState.getParcelable("comic");
        }

        bindAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume requests a binding; the connection callback then syncs the UI with the
        // service.
        toggleServiceBinding(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unbinds only if a binding was requested, so unbindService is never called on a
        // connection that was not bound.
        toggleServiceBinding(false);
    }

    // Chapter clicks are only handled while chapters can be selected for download
    @Override
    public void onEpisodeClick(ReadingPosition Chapter, int position) {
        // Chapters with a page count of 1 cannot be toggled, the same rule DownloadAdapter uses
        // when counting selectable chapters and selecting all.
        if (viewMode == MODE_READY_FOR_DOWNLOAD && Chapter.getPageCount() != 1) {
            // Selection is keyed by chapter order, while the adapter is told which cell to rebind
            // by position.
            if (adapter.isSelected(Chapter.getState().getOrder())) {
                adapter.deselectChapter(position);
            } else {
                adapter.selectChapter(position);
            }
            final int itemSelected = adapter.getSelectedKeysCount();

            updateDownloadButton(itemSelected);

            // getSelectedCount returns how many chapters can be selected, so Select all shows as
            // selected once every selectable chapter is picked, e.g. 4 of 4.
            final int totalAvailable = adapter.getSelectedCount();
            selectAllView.setSelected(itemSelected == totalAvailable);
        }
    }

    @Override
    public void showError(int requestCode, int errorType, String message) {
        // Errors are shown only over an empty list, so chapters already on screen stay visible.
        if (adapter.getItemCount() == 0) {
            stateView.showError(errorType);
        }
    }

    @Override
    public void showLoading(int requestCode, boolean pullToRefresh) {
        if (adapter.getItemCount() == 0) {
            stateView.showLoading(pullToRefresh);
        }
    }

    @Override
    public void showChapters(final List<ReadingPosition> data) {
        // An empty result keeps the loading indicator showing instead of an empty grid.
        if (data.isEmpty()) {
            stateView.showLoading(true);
        } else {
            stateView.setVisibility(View.GONE);
            adapter.setChapters(data);
        }
    }

    @Override
    public void showDownloadResult(DownloadBundle bundle) {
        // The view moves to the queued mode first; progress events from the service later move it
        // to downloading.
        setViewState(MODE_DOWNLOAD_IN_QUEUE);
        // The bundle built by the presenter goes to the service as a NEW_DOWNLOAD action,
        // delivered through startService when bound and bindService otherwise.
        final Intent i = new Intent("com.zalbetec.comics.presentation.download.service.action.NEW_DOWNLOAD");
        i.setPackage(getPackageName());
        i.putExtra("download_bundle", bundle);
        startOrBindService(i);
    }

    @Override
    public void onReadOffline() {
        // Alias, title and author are passed as separate extras.
        final Intent i = new Intent(this, OfflineChaptersActivity.class);
        i.putExtra("comic_alias", comic.getAlias());
        i.putExtra("comic_title", comic.getTitle());
        i.putExtra("comic_author", comic.getAuthor());
        startActivity(i);
    }

    @Override
    public void onActionClick(int errorType, int actionButtonTextRes) {
        // Any retry action on the state view reloads the chapter list, whatever error type was
        // shown.
        loadChapters();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the comic so initSavedState can restore it after recreation.
        outState.putParcelable("comic", comic);
        super.onSaveInstanceState(outState);
    }

    private io.reactivex.disposables.Disposable disposable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the event subscription so its handler no longer touches this activity's views.
        if (disposable != null) disposable.dispose();
    }

    private DownloadService downloadService;
    /**
     * bound becomes true only after onServiceConnected has synced; bindRequested is true from the
     * bindService call until the unbind, so onStop also unbinds a bind that is still pending.
     */
    boolean bound = false;
    private boolean bindRequested = false;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            final DownloadService.LocalBinder binder = (DownloadService.LocalBinder) service;
            downloadService = binder.getService();
            // The sync runs before bound is set, so intents sent during it still go through
            // bindService.
            syncWithService();

            bound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            bound = false;
            // Drops the event subscription; a later connection resubscribes through
            // syncWithService.
            if (disposable != null) disposable.dispose();
        }
    };

    private void toggleServiceBinding(boolean bind) {
        if (bind) {
            final Intent i = new Intent(this, DownloadService.class);
            i.setPackage(getPackageName());
            startOrBindService(i);
        } else if (bindRequested) {
            // Both flags are cleared so the next resume binds again from scratch.
            unbindService(serviceConnection);
            bound = false;
            bindRequested = false;
        }
    }

    private void bindAdapter() {
        titleView.setText(comic.getTitle());
        // A fresh adapter starts with no chapters and no selection; the view falls back to idle
        // until the service sync picks a mode.
        adapter = new DownloadAdapter(this);
        recyclerView.setAdapter(adapter);
        stateView.showLoading(true);
        setViewState(MODE_IDLE);
    }

    private void updateProgress(int current, int percent, int total) {
        // percent is divided by 100, e.g. 45 becomes 0.45f, while current and total are passed as
        // counts.
        progressView.update(current, total, percent / 100f);
    }

    /**
     * IDLE disables all actions, READY_FOR_DOWNLOAD allows selecting and downloading, DOWNLOADING
     * shows the progress bar and DOWNLOAD_IN_QUEUE shows the queued label; the last two both put
     * the adapter in its downloading mode.
     */
    private static final int MODE_IDLE = 0;
    public static final int MODE_READY_FOR_DOWNLOAD = 1;
    public static final int MODE_DOWNLOADING = 2;
    public static final int MODE_DOWNLOAD_IN_QUEUE = 3;

    void updateDownloadButton(int selectedQuantity) {
        final String labelText;
        if (selectedQuantity > 0) {
            // e.g. 3 selected chapters fill the count format with 3 and enable the button.
            labelText = String.format(downloadCountFormat, selectedQuantity);
            downloadButton.setEnabled(true);
        } else {
            // no chapter is selected
            labelText = downloadLabel;
            downloadButton.setEnabled(false);
        }

        downloadButton.setText(labelText);
    }

    private void setViewState(int mode) {
        // this method is called in several callback. Always need to check if current view state is
        // necessary or not.
        if (viewMode == mode) return;
        // Because an unchanged mode returns early, work inside a case, such as refreshing the
        // button label for READY_FOR_DOWNLOAD, runs only on a transition; callers that need it
        // again call updateDownloadButton themselves.
        viewMode = mode;

        switch (mode) {
            case MODE_READY_FOR_DOWNLOAD: // it is called in case of download is not started
                adapter.setMode(DownloadAdapter.MODE_NORMAL);
                progressLayout.setVisibility(View.GONE);

                downloadButton.setActivated(false);
                updateDownloadButton(adapter.getSelectedKeysCount());

                selectAllView.setEnabled(true);
                break;
            case MODE_DOWNLOADING: // it is called in case of downloading (service is synced and download is running)
                adapter.setMode(DownloadAdapter.MODE_DOWNLOADING);
                progressLayout.setVisibility(View.VISIBLE);

                downloadButton.setText(downloadingLabel);
                downloadButton.setEnabled(false);
                downloadButton.setActivated(true);

                selectAllView.setEnabled(false);
                break;
            case MODE_DOWNLOAD_IN_QUEUE: // called in case the download of this comic is waiting in the queue
                adapter.setMode(DownloadAdapter.MODE_DOWNLOADING);
                progressLayout.setVisibility(View.GONE);

                downloadButton.setText(queuedLabel);
                downloadButton.setEnabled(false);
                downloadButton.setActivated(true);

                selectAllView.setEnabled(false);
                break;
            case MODE_IDLE:
                adapter.setMode(DownloadAdapter.MODE_NORMAL);
                progressLayout.setVisibility(View.GONE);

                downloadButton.setActivated(false);
                downloadButton.setEnabled(false);

                selectAllView.setEnabled(false);
                break;
        }
    }

    void onDownloadRequested() {
        // The button does nothing in any mode other than READY_FOR_DOWNLOAD.
        if (viewMode != MODE_READY_FOR_DOWNLOAD) return;

        final boolean notMonetaryNetwork;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above the active network's capabilities decide; a cellular transport
            // counts as mobile data.
            Network nw = connectivityManager.getActiveNetwork();
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(nw);

            if (nw == null || networkCapabilities == null) {
                // With no active network the user sees a snackbar and nothing is sent.
                SnackbarHelper.showSnackbar(this, rootLayout, R.string.message_download_no_connection);
                return;
            } else {
                notMonetaryNetwork = !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
            }
        } else {
            final NetworkInfo info = connectivityManager.getActiveNetworkInfo();

            if (info == null) {
                SnackbarHelper.showSnackbar(this, rootLayout, R.string.message_download_no_connection);
                return;
            } else {
                // Below API 23 the network type is compared with 0, which is
                // ConnectivityManager.TYPE_MOBILE.
                notMonetaryNetwork = info.getType() != 0;
            }
        }

        // no confirmation needed while a download is already running (status 102) or off mobile data
        if (downloadStatus == 102 || notMonetaryNetwork) {
            startDownloadRequest();
        } else {
            // On mobile data the user must confirm the download or open the Wi-Fi settings; the
            // dialog is themed from the action bar's context.
            final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getSupportActionBar().getThemedContext(), R.style.ZalbetecAlertDialog);
            builder.setMessage(R.string.message_download_on_mobile_data);
            builder.setPositiveButton(R.string.action_continue, (dialog, which) -> onContinueDownload(dialog, which));
            builder.setNegativeButton(R.string.action_turn_wifi_on, (dialog, which) -> onTurnWifiOn(dialog, which));
            builder.create().show();
        }

    }

    private void onContinueDownload(DialogInterface dialogInterface, int i) {
        startDownloadRequest();
    }

    private void onTurnWifiOn(DialogInterface dialogInterface, int i) {
        Navigator.openWifiSettings(this);
    }

    public void cancelDownload() {
        // Cancel goes to the service as an action intent, the same route new downloads take.
        final Intent i = new Intent("com.zalbetec.comics.presentation.download.service.action.CANCEL_DOWNLOAD");
        i.setPackage(getPackageName());
        startOrBindService(i);
    }

    private void loadChapters() {
        // The presenter answers through showLoading, showChapters or showError.
        getPresenter().loadChapters(comic.getAlias());
    }

    private void startDownloadRequest() {
        // Passes the current chapter list and the adapter's live selection array keyed by chapter
        // order.
        getPresenter().startDownload(comic, adapter.getChapters(), adapter.getSelectedKeys());
    }

    private io.reactivex.disposables.Disposable bindDownloadEvents(final Flowable<DownloadState> emitter) {
        // Events are moved to the injected scheduler, dropped unless they belong to this comic,
        // then handled; the returned disposable is stored by syncWithService.
        return emitter
                .observeOn(scheduler)
                .filter(this::matchesComic)
                .subscribe(this::handleDownloadEvent);
    }

    private boolean matchesComic(DownloadState downloadState) throws Exception {
        // Compares aliases, so events for other comics in the service queue are ignored.
        return downloadState.getComic().getAlias().equals(comic.getAlias());
    }

    private void handleDownloadEvent(DownloadState downloadState) throws Exception {
        // The last status is kept so onDownloadRequested can skip the mobile-data prompt while the
        // status is 102.
        downloadStatus = downloadState.getStatus();

        if (downloadState.getStatus() == 102) {
            final int selectedCount = downloadState.getSelectedCount();
            // Shows the chapter being fetched, one past those done, e.g. 2 downloaded of 5
            // selected displays 3 of 5.
            updateProgress(downloadState.getDownloaded() + 1, downloadState.getProgressPercent(), selectedCount);
            setViewState(MODE_DOWNLOADING);
        } else {
            // download and complete, populate the result and show dialog
            final SparseBooleanArray errorResult = new SparseBooleanArray();
            // Any status other than 102 is handled as finished; the chapter states map each
            // chapter order to a boolean.
            final SparseBooleanArray selected = downloadState.getChapterStates();

            final int size = selected.size();

            // find out the difference and populate the result
            for (int i = 0; i < size; i++) {
                final int key = selected.keyAt(i);
                if (!selected.get(key)) {
                    errorResult.put(key, true);
                }
            }

            // Replaces the selection without a rebind; the cells refresh when setViewState
            // switches the adapter back to normal mode, which happens only if its mode changes.
            adapter.setSelectedKeys(errorResult);
            setViewState(MODE_READY_FOR_DOWNLOAD);

            // only show the dialog while the activity is resumed
            if (getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
                // The dialog gets the number of chapters reselected above, the selected count and
                // whether the status is 104.
                DownloadCompleteDialog.newInstance(errorResult.size(), downloadState.getSelectedCount(), downloadState.getStatus() == 104)
                        .show(getSupportFragmentManager(), "download_complete");
            }

        }
    }

    private int downloadStatus;

    private void syncWithService() {
        // There is nothing to read until the service is connected.
        if (downloadService == null) return;

        // Only one progress subscription is kept; the old one is disposed before resubscribing
        // below.
        if (disposable != null) disposable.dispose();

        final List<DownloadBundle> pendingDownloads = downloadService.getPendingDownloads();
        downloadStatus = downloadService.getLastStatus();
        // calculate the item which should be highlighted
        final int highlighIndex = downloadService.getActiveCount() - 1;
        final int size = pendingDownloads.size();

        // in normal case, if index is smaller than 0, no other download is running.
        // from the queued list, check if current item is inside the list, if exists highlight is on or queued indicator is highlighted.
        boolean isQueued = false;

        if (highlighIndex >= 0 && highlighIndex < size) {

            // from the highlight index, we start to navigate list
            for (int i = highlighIndex; i < size; i++) {
                final DownloadBundle bundle = pendingDownloads.get(i);
                // check if this bundle belongs to the current comic
                if (bundle.getComic().getAlias().equals(comic.getAlias())) {
                    // set view in correct state
                    setViewState(i == highlighIndex ? MODE_DOWNLOADING : MODE_DOWNLOAD_IN_QUEUE);

                    final SparseBooleanArray keys = new SparseBooleanArray();
                    final List<ChapterDownload> chapters = bundle.getChapters();
                    final int listSize = chapters.size();

                    // Rebuilds the selection from the bundle's chapter orders, so the grid marks
                    // the chapters being downloaded.
                    for (int j = 0; j < listSize; j++)
                        keys.put(chapters.get(j).getOrder(), true);

                    adapter.setSelectedKeys(keys);
                    isQueued = true;
                    break;
                }
            }

            // current comic is not inside the bundle list
            if (!isQueued) {
                setViewState(MODE_READY_FOR_DOWNLOAD);
            }

            // a download is running, dismiss the completion dialog
            if (downloadStatus == 102) {
                // The completion dialog is looked up by the tag it was shown with and dismissed
                // only if it is at least resumed.
                final DownloadCompleteDialog dialog = (DownloadCompleteDialog) getSupportFragmentManager().findFragmentByTag("download_complete");
                if (dialog != null && dialog.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED))
                    dialog.dismiss();
            }
        } else {
            // no download is running
            setViewState(MODE_READY_FOR_DOWNLOAD);
            // Called explicitly because setViewState skips its own button update when
            // READY_FOR_DOWNLOAD was already the mode.
            updateDownloadButton(adapter.getSelectedKeysCount());
            selectAllView.setSelected(adapter.getItemCount() > 0 && adapter.getSelectedCount() == 0);

            final DownloadCompleteDialog dialog = (DownloadCompleteDialog) getSupportFragmentManager().findFragmentByTag("download_complete");
            if (dialog != null && dialog.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED))
                dialog.dismiss();
        }

        // Subscribes to the service's progress events only after the view state is settled from
        // the queue.
        disposable = bindDownloadEvents(downloadService.progressEvents());

        // Chapters are reloaded on every sync, including each reconnection after onResume.
        loadChapters();
    }

    private void startOrBindService(Intent intent) {
        // When bound, the intent is delivered with startService; otherwise bindService is called
        // with it and the request is recorded for onStop.
        if (bound) {
            startService(intent);
        } else {
            bindRequested = true;
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    void onSelectAllToggle() {
        // some comic has no selectable chapter, user shouldn't be able to select anything
        if (adapter.getSelectedCount() == 0) return;

        // selectAll clears the selection and, for true, selects every chapter whose page count is
        // not 1; the indicator is then flipped to match.
        final boolean newState = !selectAllView.isSelected();
        adapter.selectAll(newState);
        updateDownloadButton(adapter.getSelectedKeysCount());
        selectAllView.setSelected(!selectAllView.isSelected());
    }
}
