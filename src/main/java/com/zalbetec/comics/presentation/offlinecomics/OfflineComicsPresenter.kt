/*
 * Presenter for the signed-in user's list of downloaded comics. It loads the list from the
 * download database and deletes a single comic together with its chapters, folder entry and files.
 * It also runs a sweep of all downloads through DownloadCleaner. Each operation is an Rx stream
 * passed to the base presenter's subscribe with its own request code.
 */
package com.zalbetec.comics.presentation.offlinecomics

import com.zalbetec.comics.data.download.model.Category
import com.zalbetec.comics.data.download.model.DownloadItem
import com.zalbetec.comics.data.repository.local.ZalbetecDownloadDatabase
import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.download.DownloadCleaner
import com.zalbetec.comics.util.rx.SchedulerTransformers
import timber.log.Timber

class OfflineComicsPresenter(private val mDatabase: ZalbetecDownloadDatabase,
                             session: Session,
                             schedulerTransformers: SchedulerTransformers,
                             zalbetecServerRestInterface: ServicesApi) : BasePresenter<OfflineComicsContract.View2>(session, schedulerTransformers, zalbetecServerRestInterface), OfflineComicsContract.Presenter {

    companion object {
        private const val LOAD_COMICS = 0
        private const val DELETE_COMIC = 1
        private const val DELETE_JUNK_FILES = 2
    }

    /**
     * Fixed at construction; null if the session has no user.
     */
    private val userAlias = session.getUser()?.username

    override fun loadOfflineComics() {
        clearSubscriptions()
        val observable = mDatabase.pageDao().getUserOfflineComics(userAlias)
        subscribe(observable, LOAD_COMICS, { data ->
            view?.showComics(data)
        })
    }

    override fun deleteComic(offlineComic: DownloadItem, position: Int) {
        // Deletes the comic's chapters, then the comic record, its folder entry and its downloaded files
        val observable = mDatabase.episodeDao().getChapterIds(userAlias, offlineComic.alias)
                .flatMap { chapterIds -> mDatabase.episodeDao().deleteChapters(userAlias, chapterIds) }
                .flatMapMaybe { offlineEpisodes ->
                    mDatabase.episodeDao().deleteAll(offlineEpisodes)
                    // Returns a Maybe. If no comic row is found, the stream completes without
                    // deleting the comic record, folder entry or files, and only the chapters are
                    // removed.
                    mDatabase.imageDao().deleteComicForUser(userAlias, offlineComic.alias)
                }
                .flatMapCompletable { offlineComicToDelete ->
                    Timber.i("DELETE_COMIC %s deleted", offlineComicToDelete.alias)
                    // The folder path comes from the item passed in, not from the record just
                    // found.
                    val name = offlineComic.metadata?.folderPath
                    val category = Category(name)
                    mDatabase.imageDao().delete(offlineComicToDelete)
                    mDatabase.fileDao().delete(category)
                    DownloadCleaner.deleteDownload(mDatabase, name)
                }

        subscribe(observable, DELETE_COMIC) {
            view?.onDeleteFinished()
        }
    }

    override fun deleteJunkFiles() {
        // On completion this only logs; the view is not notified.
        val observable = DownloadCleaner.deleteAllDownloads(mDatabase)
        subscribe(observable, DELETE_JUNK_FILES) {
            Timber.i("Finish checking junk offline files")
        }
    }
}
