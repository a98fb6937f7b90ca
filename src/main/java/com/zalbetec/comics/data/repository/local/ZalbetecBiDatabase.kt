/*
 * Abstract Room database exposing one accessor for the HistoryDao that holds ReadLog records.
 */
package com.zalbetec.comics.data.repository.local

import androidx.room.RoomDatabase
import com.zalbetec.comics.data.repository.local.readlog.HistoryDao

abstract class ZalbetecBiDatabase : RoomDatabase() {

    abstract fun historyDao(): HistoryDao
}
