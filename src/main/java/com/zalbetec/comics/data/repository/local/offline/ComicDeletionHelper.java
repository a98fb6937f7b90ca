/*
 * Counts how many users hold a comic only when the returned Maybe is subscribed, then picks one of
 * two outcomes. With more than one user it removes only this user's join row and completes with no
 * item; otherwise it emits the stored DownloadItem found under that alias, or completes empty if
 * there is none.
 */
package com.zalbetec.comics.data.repository.local.offline;

import com.zalbetec.comics.data.download.model.DownloadItem;
import com.zalbetec.comics.data.repository.base.LocalDataSource;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Single;

/**
 * 刪除漫畫時，若該漫畫仍屬於多位使用者，只刪除此使用者的關聯；否則刪除整部漫畫。
 */
public abstract class ComicDeletionHelper extends LocalDataSource<DownloadItem> {
    public abstract Maybe<DownloadItem> findByAlias(String alias);

    public abstract int countComicUsers(String alias);

    public abstract void deleteUserComicJoin(String user, String comic);

    private Integer getComicUserCount(final String comic) throws Exception {
        return countComicUsers(comic);
    }

    public Maybe<DownloadItem> deleteComicForUser(final String user, final String comic) {
        return Single.fromCallable(() -> getComicUserCount(comic))
                .flatMapMaybe(refCount -> deleteComicOrUserJoin(comic, user, refCount));
    }

    private MaybeSource deleteComicOrUserJoin(String alias, String user, Integer refCount) throws Exception {
        // For example, a count of 2 logs the message and drops the join row, while a count of 0 or
        // 1 goes on to findByAlias.
        if (refCount > 1) {
            timber.log.Timber.i(
                    "DELETE_COMIC comic %s exists for %d users, retain comic & delete constraint", alias, refCount);
            deleteUserComicJoin(user, alias);
            return Maybe.empty();
        } else
            return findByAlias(alias);
    }
}
