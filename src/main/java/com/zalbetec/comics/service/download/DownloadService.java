/*
 * Runs comic downloads one at a time as a foreground service, fed by start intents. Each new
 * DownloadBundle is appended to pendingDownloads. When nothing is active the bundle starts at
 * once; otherwise it gets its own waiting notification. A running download posts a foreground
 * notification, subscribes to ComicDownloader's status stream, and onProgress turns each state
 * into notification text and progress. When a download ends, the service waits one second and then
 * starts the bundle at index activeCount. If no bundle remains, it clears its state and stops
 * itself. Clients in the same process can bind to read the queue and status.
 */
package com.zalbetec.comics.service.download;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.IBinder;
import android.util.SparseBooleanArray;

import androidx.core.app.NotificationCompat;

import com.zalbetec.comics.R;
import com.zalbetec.comics.data.download.model.DownloadBundle;
import com.zalbetec.comics.data.download.model.DownloadComicData;
import com.zalbetec.comics.data.download.model.DownloadState;
import com.zalbetec.comics.presentation.download.DownloadActivity;
import com.zalbetec.comics.presentation.offlinechapters.OfflineChaptersActivity;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.download.ComicDownloader;
import com.zalbetec.comics.util.glide.GlideApp;
import com.zalbetec.comics.util.rx.SchedulerTransformers;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DownloadService extends Service {
    /**
     * Returns this service directly to local clients in the same process.
     */
    public class LocalBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    /**
     * Injected fields, filled by injectDependencies before super.onCreate.
     */
    NotificationManager notificationManager;
    ComicDownloader downloadManager;
    SchedulerTransformers progressScheduler;
    Session session;

    private NotificationCompat.Builder notificationBuilder;

    private final IBinder binder = new LocalBinder();
    private io.reactivex.disposables.Disposable progressSubscription;
    /**
     * Holds the cover loads and the between-download timers; onDestroy clears it.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Number of bundles started in this queue. It is also the index of the next bundle to start,
     * because pendingDownloads keeps started bundles instead of removing them.
     */
    private int activeCount;
    private List<DownloadBundle> pendingDownloads;

    /**
     * True while the status stream reports an in-progress state; queueDownload checks it together
     * with activeCount.
     */
    private boolean downloading;
    /**
     * Last values posted to the notification. onProgress compares against them to skip identical
     * updates, and the starting value of -1 makes the first state always post.
     */
    private int lastProgress;
    private String lastMessage;
    private int lastStatus;

    @Override
    public void onCreate() {
        injectDependencies();
        super.onCreate();

        resetState();

        initQueue();

        timber.log.Timber.d("Service Created");
    }

    /**
     * Creates a fresh notification builder and clears the last-posted values, so the next download
     * starts with a clean notification.
     */
    private void resetState() {
        createNotificationBuilder();

        lastProgress = -1;
        lastMessage = "";
        lastStatus = -1;

        downloading = false;
    }

    private void initQueue() {
        activeCount = 0;
        pendingDownloads = new ArrayList<>();
    }

    public List<DownloadBundle> getPendingDownloads() {
        return pendingDownloads;
    }

    public int getActiveCount() {
        return activeCount;
    }

    public int getLastStatus() {
        return lastStatus;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system passes a null intent when it restarts a sticky service; there is nothing to
        // queue, so the method only stays sticky.
        if (intent == null)
            return START_STICKY;

        String action = intent.getAction();
        timber.log.Timber.d("action: %s", action);

        if ("com.zalbetec.comics.presentation.download.service.action.NEW_DOWNLOAD".equals(action)) {
            queueDownload((DownloadBundle) intent.getParcelableExtra("download_bundle"));
        } else if ("com.zalbetec.comics.presentation.download.service.action.CANCEL_DOWNLOAD".equals(action)) {
            timber.log.Timber.d("action request download cancellation");
            // Only tells the downloader to cancel; the queue moves on in onProgress once a
            // finished or cancelled state is observed.
            downloadManager.cancelDownload();
        } else {
            timber.log.Timber.d("action: %s", action);
        }

        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Counts one more started bundle and puts the service in the foreground with a Cancel action.
     * It then loads the cover in the background for the large icon, subscribes to status, and
     * starts the downloader.
     */
    private void startNewDownload(DownloadBundle downloadBundle) {
        activeCount++;

        PendingIntent contentIntent = createPendingIntent(downloadBundle.getComic(), true);
        Intent cancelIntent = new Intent("com.zalbetec.comics.presentation.download.service.action.CANCEL_DOWNLOAD");
        cancelIntent.setPackage(getPackageName());
        // The Cancel action sends CANCEL_DOWNLOAD back to this service; the fixed request code
        // with FLAG_UPDATE_CURRENT reuses and updates the same PendingIntent each time.
        PendingIntent cancelPendingIntent = PendingIntent.getService(this, 191, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                notificationBuilder
                    .setContentTitle(downloadBundle.getComic().getTitle())
                    .setOngoing(true)
                    .setContentIntent(contentIntent)
                    .addAction(R.drawable.ic_close, "Cancel", cancelPendingIntent);

        timber.log.Timber.d("startNewDownload %s : %d chapters", downloadBundle.getComic().getAlias(), downloadBundle.getChapters().size());

        // The download id doubles as the notification id, so this foreground notification replaces
        // the waiting one that queueDownload posted for the bundle.
        startForeground(downloadBundle.getDownloadId(), notificationBuilder.build());

        final String coverUrl = downloadBundle.getComic().getCover();
        // The cover is fetched through Glide, keyed by its URL. On success, updateLargeIcon
        // changes only the builder, so the icon appears with the next notification post from
        // onProgress.
        disposables.add(
                Single.fromFuture(GlideApp.with(this).asBitmap().load(coverUrl)
                        .signature(new com.bumptech.glide.signature.ObjectKey(coverUrl))
                        .submit())
                .compose(progressScheduler.applySchedulers())
                .subscribe(this::updateLargeIcon, throwable -> timber.log.Timber.e(throwable)));
        subscribeProgress();

        downloadManager.startDownload(downloadBundle);
    }

    private void updateLargeIcon(Bitmap iconBitmap) throws Exception {
        notificationBuilder.setLargeIcon(iconBitmap);
    }

    /**
     * Opens DownloadActivity for the comic, with isRunning stored in the from_notification extra.
     * The request code is the same for every comic, so two bundles of the same comic share one
     * PendingIntent and the later extras replace the earlier ones.
     */
    private PendingIntent createPendingIntent(DownloadComicData comic, boolean isRunning) {
        Intent readIntent = new Intent(this, DownloadActivity.class);
        readIntent.putExtra("comic", comic);
        readIntent.putExtra("from_notification", isRunning);

        // A per-comic type keeps the PendingIntents of different comics apart
        readIntent.setType(comic.getAlias().toLowerCase());

        return PendingIntent.getActivity(this, 191, readIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Synchronized with the other methods that read or change pendingDownloads and activeCount.
     * The bundle is always appended. It starts at once only when no download is running and none
     * has started in this queue. Example: queuing A and then B starts A, making activeCount 1, and
     * shows B as waiting until A's end is handled.
     */
    private synchronized void queueDownload(DownloadBundle downloadBundle) {
        timber.log.Timber.d("queue download %d", downloadBundle.getDownloadId());
        pendingDownloads.add(downloadBundle);

        if (!downloading && activeCount == 0)
            startNewDownload(downloadBundle);
        else {
            // The waiting notification uses the bundle's download id and shows its chapter count;
            // it stays ongoing until startNewDownload posts under the same id.
            PendingIntent pendingIntent = createPendingIntent(downloadBundle.getComic(), false);

            String channelId = getString(R.string.notification_channel_id_download);
            String content = getString(R.string.message_notification_pending_content, downloadBundle.getChapters().size());
            NotificationCompat.Builder pendingBuilder =
                    new NotificationCompat.Builder(this, channelId)
                            .setAutoCancel(false)
                            .setContentTitle(downloadBundle.getComic().getTitle())
                            .setContentText(content)
                            .setContentIntent(pendingIntent)
                            .setOngoing(true)
                            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                            .setSmallIcon(R.drawable.ic_notification_download_anim6)
                            .setColor(androidx.core.content.ContextCompat.getColor(this, R.color.red));

            notificationManager.notify(downloadBundle.getDownloadId(), pendingBuilder.build());

        }
    }

    /**
     * Sets the base look of the running-download notification: channel, small icon, launcher icon
     * as the large icon until the cover loads, and accent color. startNewDownload adds the title,
     * intents and Cancel action on top.
     */
    public void createNotificationBuilder() {
        String channelId = getString(R.string.notification_channel_id_download);
        notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_notification_download)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                        .setColor(androidx.core.content.ContextCompat.getColor(this, R.color.red));
        notificationBuilder.mActions.clear();
    }

    public void injectDependencies() {
        dagger.android.AndroidInjection.inject(this);
    }

    /**
     * Turns each downloader state into notification text and progress. Status 102 shows either a
     * preparing message or the current chapter of the total, with percent progress. Statuses 103
     * and 104 end the download and stop listening, and they replace Cancel with Read Now when any
     * chapter was saved. Any other status leaves the message empty and the progress at 0.
     */
    public void onProgress(DownloadState downloadState) {
        String message = "";
        int progress = 0;
        int maxProgress = 0;
        int status = downloadState.getStatus();

        int total = downloadState.getSelectedCount();

        switch (status) {
            case 102: // in progress
                downloading = true;
                if (downloadState.getTitle() == null)
                    message = getString(R.string.message_download_preparing);
                else
                    message = getString(R.string.label_download_progress_info,
                            downloadState.getTitle(), downloadState.getDownloaded() + 1, total);
                progress = downloadState.getProgressPercent();
                maxProgress = 100;
                break;

            case 103: // finished
            case 104: // cancelled
                // Stops receiving states for this download; the next download subscribes again in
                // startNewDownload.
                progressSubscription.dispose();

                // Removes Cancel, so an ended notification offers only Read Now or no action.
                notificationBuilder.mActions.clear();

                SparseBooleanArray selected = downloadState.getChapterStates();
                int unselectedCount = 0;
                // Counts the entries of chapterStates whose value is false and subtracts them from
                // the selected total. Example: total 5 with states {1:true, 2:false, 3:true,
                // 4:true, 5:false} gives 5 - 2 = 3 downloaded.
                for (int i= 0; i<selected.size(); i++)
                    if (!selected.get(selected.keyAt(i)))
                        unselectedCount++;
                int downloaded = total - unselectedCount;

                // A cancel reports how many of the total chapters were saved. A finish with at
                // least one chapter adds Read Now and says complete or unfinished; a finish with
                // none says failed.
                if (status == 104)
                    message = getString(R.string.message_download_cancelled, downloaded, total);
                else {
                    if (downloaded > 0) {
                        Intent readIntent = new Intent(this, OfflineChaptersActivity.class);
                        readIntent.putExtra("comic_alias", downloadState.getComic().getAlias());
                        readIntent.putExtra("comic_title", downloadState.getComic().getTitle());
                        readIntent.putExtra("comic_author", downloadState.getComic().getAuthor());
                        readIntent.putExtra("from_notification", true);

                        // A per-comic type keeps the PendingIntents of different comics apart
                        readIntent.setType(downloadState.getComic().getAlias().toLowerCase());

                        // Uses the same fixed request code and per-comic type as
                        // createPendingIntent, but targets a different activity, so the two kinds
                        // of PendingIntent stay separate.
                        PendingIntent pendingIntent = PendingIntent.getActivity(
                                this, 191, readIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        notificationBuilder.addAction(R.drawable.ic_check, "Read Now", pendingIntent);

                        if (downloaded == total)
                            message = getString(R.string.message_download_complete);
                        else
                            message = getString(R.string.message_download_unfinished,
                                    downloaded, total);
                    } else {
                        message = getString(R.string.message_download_failed, downloaded, total);
                    }
                }

                // Cleared here so the update below posts as not ongoing and the next-bundle step
                // at the end of this method runs.
                downloading = false;

                notificationBuilder.setSmallIcon(R.drawable.ic_notification_white)
                        .setWhen(System.currentTimeMillis());
                break;
        }

        // Posts only when progress, message or status changed. setOngoing follows downloading, so
        // an ended notification can be dismissed.
        if (lastProgress != progress || !lastMessage.equals(message) || lastStatus != status) {
            timber.log.Timber.d("Update download progress %d / {%s} / %d percent", status, message, progress);
            notificationBuilder
                    .setOngoing(downloading)
                    .setContentText(message)
                    .setProgress(maxProgress, progress, false);

            notificationManager.notify(downloadState.getDownloadId(), notificationBuilder.build());

            lastMessage = message;
            lastStatus = status;
            lastProgress = progress;
        }

        // Runs whenever downloading is false after this state: after 103 or 104, or for any other
        // status seen before a 102. After one second, both hooks post the current notification
        // again. emitNextChapter then either yields a queued bundle, which restartDownload starts,
        // or completes empty, which leads to finishDownloads.
        if (!downloading) {
            disposables.add(
                io.reactivex.Completable
                    .timer(1, TimeUnit.SECONDS)
                    .doOnComplete(() -> onProgressError(downloadState))
                    .doOnTerminate(() -> onProgressRetry(downloadState))
                    .andThen(Maybe.<DownloadBundle>create(this::emitNextChapter)
                        .doOnSuccess(this::restartDownload)
                        .doOnComplete(this::finishDownloads)
                    )
                    .subscribe());
        }
    }

    private void onProgressError(DownloadState downloadState) throws Exception {
        notificationManager.notify(downloadState.getDownloadId(), notificationBuilder.build());
    }

    private void onProgressRetry(DownloadState downloadState) throws Exception {
        notificationManager.notify(downloadState.getDownloadId(), notificationBuilder.build());
    }

    /**
     * If activeCount is a valid index into the list, the bundle there is emitted; otherwise the
     * Maybe completes empty. Example: three queued and two started gives 2 < 3, so the third
     * bundle is emitted.
     */
    private synchronized void emitNextChapter(MaybeEmitter emitter) throws Exception {
        if (activeCount < pendingDownloads.size())
            emitter.onSuccess(pendingDownloads.get(activeCount));
        else
            emitter.onComplete();
    }

    /**
     * Builds a fresh notification first, so the previous download's Read Now action and text do
     * not carry over to the next one.
     */
    private synchronized void restartDownload(DownloadBundle downloadBundle) throws Exception {
        resetState();
        startNewDownload(downloadBundle);
    }

    /**
     * Ends the whole queue: clears the downloader's chapters and resets the notification and queue
     * state. stopForeground(false) leaves foreground but keeps the final notification visible, and
     * then the service stops itself.
     */
    private synchronized void finishDownloads() throws Exception {
        downloadManager.clearChapters();
        resetState();
        initQueue();

        stopForeground(false);
        stopSelf();
    }

    /**
     * Replaces the stored subscription; onProgress disposes it when a download ends.
     */
    public void subscribeProgress() {
        progressSubscription = progressEvents().subscribe(this::onProgress);
    }

    public Flowable<DownloadState> progressEvents() {
        return downloadManager.observeStatus();
    }

    /**
     * Cancels pending cover loads and timers, stops status updates if subscribed, and records in
     * the session that the service is no longer running.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();

        if (progressSubscription != null)
            progressSubscription.dispose();

        session.setDownloadServiceRunning(false);

        timber.log.Timber.d("Service destroyed");
    }
}
