/*
 * A typed local data source for ComicSummary entities that adds no members of its own.
 */
package com.zalbetec.comics.data.repository.local.offline;

import com.zalbetec.comics.data.download.model.ComicSummary;
import com.zalbetec.comics.data.repository.base.LocalDataSource;

public abstract class AbstractUserReferenceDao extends LocalDataSource<ComicSummary> {
}
