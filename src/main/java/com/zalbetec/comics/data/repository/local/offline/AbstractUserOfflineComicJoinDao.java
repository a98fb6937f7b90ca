package com.zalbetec.comics.data.repository.local.offline;

import com.zalbetec.comics.data.download.model.DownloadItem;
import com.zalbetec.comics.data.download.model.OfflineComic;
import com.zalbetec.comics.data.repository.base.LocalDataSource;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Links users to their offline comics (UserOfflineComicJoin rows); UserOfflineComicJoinDao
 * supplies the storage.
 */
public abstract class AbstractUserOfflineComicJoinDao extends LocalDataSource<OfflineComic> {

    /**
     * The user's offline comics that have at least one downloaded chapter, newest first.
     */
    public abstract Flowable<List<DownloadItem>> getUserOfflineComics(String user);
}
