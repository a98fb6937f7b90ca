/*
 * Declares the backlog store for Category entries. It pairs the inherited write operations with
 * two reactive reads: one returns every entry, one finds an entry by folder path.
 */
package com.zalbetec.comics.data.repository.local.offline;

import com.zalbetec.comics.data.download.model.Category;
import com.zalbetec.comics.data.repository.base.LocalDataSource;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public abstract class BacklogDao extends LocalDataSource<Category> {

    public abstract Single<List<Category>> getAllBacklogs();

    public abstract Maybe<Category> getBacklogByPath(String folderPath);
}
