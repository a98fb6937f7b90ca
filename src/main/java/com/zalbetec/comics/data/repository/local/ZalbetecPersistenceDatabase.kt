/*
 * Abstract Room database exposing four DAOs from the chapter package, each a LocalDataSource typed
 * to its own record class; callers obtain a DAO through its accessor and query it.
 */
package com.zalbetec.comics.data.repository.local

import androidx.room.RoomDatabase
import com.zalbetec.comics.data.repository.local.chapter.BookmarkDao
import com.zalbetec.comics.data.repository.local.chapter.ProgressDao
import com.zalbetec.comics.data.repository.local.chapter.ReadingDao
import com.zalbetec.comics.data.repository.local.chapter.TagDao

abstract class ZalbetecPersistenceDatabase : RoomDatabase() {

    abstract fun tagDao(): TagDao
    abstract fun progressDao(): ProgressDao
    abstract fun readingDao(): ReadingDao
    abstract fun bookmarkDao(): BookmarkDao
}
