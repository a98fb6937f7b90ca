/*
 * Declares a ChapterRecord store that adds, to the inherited write operations, one read returning
 * a Single list for a given parent id string.
 */
package com.zalbetec.comics.data.repository.local.offline;

import com.zalbetec.comics.data.download.model.ChapterRecord;
import com.zalbetec.comics.data.repository.base.LocalDataSource;

import io.reactivex.Single;

import java.util.List;

public abstract class OfflineListDao extends LocalDataSource<ChapterRecord> {

    public abstract Single<List<ChapterRecord>> getOfflineSlices(String parentId);
}
