/*
 * Stores Category entries in the OfflineFilesBacklog table, where each row has a delete_id key and
 * a folder_path. The constructor builds three Room statement adapters once. Each write method
 * reuses one adapter inside its own transaction and commits only if the adapter call returns
 * without throwing. The insert-or-update methods hand off to the inherited logic but wrap it in
 * one transaction, so its separate steps commit or roll back together. The two reads bind their
 * query up front and run it only when the returned Single or Maybe is subscribed, turning each row
 * into a new Category.
 */
package com.zalbetec.comics.data.repository.local.offline;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalbetec.comics.data.download.model.Category;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class BacklogDaoImpl extends BacklogDao {
   /**
    * All adapters and queries run against this database, and the transactions are begun and ended
    * on it directly.
    */
   private final RoomDatabase db;
   /**
    * The adapters are built once in the constructor and reused by every call; each one compiles
    * the SQL returned by its createQuery.
    */
   private final EntityInsertionAdapter<Category> insertionAdapter;
   private final EntityDeletionOrUpdateAdapter<Category> deletionAdapter;
   private final EntityDeletionOrUpdateAdapter<Category> updateAdapter;

   public BacklogDaoImpl(RoomDatabase database) {
      this.db = database;
      insertionAdapter = new EntityInsertionAdapter<Category>(database) {
         @Override
         public String createQuery() {
            // nullif turns a deleteId of 0 into NULL, so an entity with id 0 reaches the column as
            // NULL, while an id of 7 is written as 7. OR IGNORE skips a conflicting row instead of
            // throwing, and the reported row id is then -1.
            return "INSERT OR IGNORE INTO `OfflineFilesBacklog` (`delete_id`,`folder_path`) VALUES (nullif(?, 0),?)";
         }

         @Override
         public void bind(SupportSQLiteStatement inserter, Category entity) {
            inserter.bindLong(1, entity.getDeleteId());
            // Null paths are bound with bindNull because the platform statement's bindString
            // rejects null.
            if (entity.getFolderPath() == null) {
               inserter.bindNull(2);
            } else {
               inserter.bindString(2, entity.getFolderPath());
            }
         }
      };
      deletionAdapter = new EntityDeletionOrUpdateAdapter<Category>(database) {
         @Override
         public String createQuery() {
            // Only the key is bound, so the other Category fields play no part in a delete; an id
            // that matches no row deletes nothing.
            return "DELETE FROM `OfflineFilesBacklog` WHERE `delete_id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement inserter, Category entity) {
            inserter.bindLong(1, entity.getDeleteId());
         }
      };
      updateAdapter = new EntityDeletionOrUpdateAdapter<Category>(database) {
         @Override
         public String createQuery() {
            // The id is bound twice, at position 1 as the new value and at position 3 in the WHERE
            // clause, so an update finds the row by its current id and never moves it to another.
            // OR ABORT makes a constraint violation throw, which skips setTransactionSuccessful
            // and rolls the transaction back.
            return "UPDATE OR ABORT `OfflineFilesBacklog` SET `delete_id` = ?,`folder_path` = ? WHERE `delete_id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement inserter, Category entity) {
            inserter.bindLong(1, entity.getDeleteId());
            if (entity.getFolderPath() == null) {
               inserter.bindNull(2);
            } else {
               inserter.bindString(2, entity.getFolderPath());
            }
            inserter.bindLong(3, entity.getDeleteId());
         }
      };
   }

   @Override
   public long insert(Category entity) {
      // This Room guard fails fast if the calling thread is inside a suspending transaction,
      // before a blocking transaction is opened.
      db.assertNotSuspendingTransaction();
      db.beginTransaction();

      long id;
      try {
         id = insertionAdapter.insertAndReturnId(entity);
         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
      }
      return id;
   }

   @Override
   public List<Long> insertAll(List<? extends Category> entityList) {
      db.assertNotSuspendingTransaction();
      db.beginTransaction();

      List<Long> ids;
      try {
         // Every element shares this one transaction, so an exception on any of them rolls back
         // the earlier inserts. Ignored rows show up in the returned list as -1, in input order.
         ids = insertionAdapter.insertAndReturnIdsList(entityList);
         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
      }
      return ids;
   }

   @Override
   public void delete(Category entity) {
      db.assertNotSuspendingTransaction();
      db.beginTransaction();

      try {
         deletionAdapter.handle(entity);
         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
      }
   }

   @Override
   public void deleteAll(List<? extends Category> entityList) {
      db.assertNotSuspendingTransaction();
      db.beginTransaction();

      try {
         // handleMultiple runs the delete once per element, all inside this single transaction.
         deletionAdapter.handleMultiple(entityList);
         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
      }
   }

   @Override
   public void update(Category entity) {
      db.assertNotSuspendingTransaction();
      db.beginTransaction();

      try {
         // A Category whose id matches no row updates nothing, and the transaction still commits.
         updateAdapter.handle(entity);
         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
      }
   }

   @Override
   public void updateAll(List<? extends Category> entityList) {
      db.assertNotSuspendingTransaction();
      db.beginTransaction();

      try {
         updateAdapter.handleMultiple(entityList);
         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
      }
   }

   @Override
   public void insertOrUpdate(Category category) {
      // The inherited logic runs entirely inside this transaction, so if any of its steps throws,
      // all of them are rolled back together.
      db.beginTransaction();

      try {
         super.insertOrUpdate(category);
         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
      }
   }

   @Override
   public void insertOrUpdateAll(List<? extends Category> entityList) {
      db.beginTransaction();

      try {
         super.insertOrUpdateAll(entityList);
         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
      }
   }

   @Override
   public Single<List<Category>> getAllBacklogs() {
      // The statement is acquired once and shared by every subscription to the returned Single. It
      // is released only in finalize, once the Callable is garbage-collected.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM OfflineFilesBacklog", 0);
      return RxRoom.createSingle(new Callable<List<Category>>() {
         @Override
         protected void finalize() {
            _statement.release();
         }

         public List<Category> call() throws Exception {
            // The query runs again on each subscription, on the subscribing thread, so each run
            // sees the table as it is at that moment.
            Cursor _cursor = DBUtil.query(db, _statement, false, null);

            List<Category> _result;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_id");
               int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_path");
               // The list is sized from the row count, so an empty table yields an empty list
               // rather than an error.
               _result = new ArrayList<>(_cursor.getCount());

               Category _item;
               while (_cursor.moveToNext()) {
                  _item = new Category();
                  // delete_id is read with getInt, so it is taken as a 32-bit value.
                  _item.setDeleteId(_cursor.getInt(_cursorIndexOfId));
                  _item.setFolderPath(_cursor.getString(_cursorIndexOfPath));
                  _result.add(_item);
               }
            } finally {
               _cursor.close();
            }
            return _result;
         }
      });
   }

   @Override
   public Maybe<Category> getBacklogByPath(String folderPath) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM OfflineFilesBacklog WHERE folder_path=?", 1);
      // Binding NULL makes folder_path=? compare against NULL, which is never true in SQL, so a
      // null path always ends in an empty Maybe.
      if (folderPath == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, folderPath);
      }

      return Maybe.fromCallable(new Callable<Category>() {
         @Override
         protected void finalize() {
            _statement.release();
         }

         public Category call() throws Exception {
            Cursor _cursor = DBUtil.query(db, _statement, false, null);

            Category _result = null;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_id");
               int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_path");
               // Only the first matching row is mapped; any further rows with the same path are
               // ignored.
               if (_cursor.moveToFirst()) {
                  _result = new Category();
                  _result.setDeleteId(_cursor.getInt(_cursorIndexOfId));
                  _result.setFolderPath(_cursor.getString(_cursorIndexOfPath));
               }
            } finally {
               _cursor.close();
            }
            // A null result makes Maybe.fromCallable complete without a value instead of emitting
            // one.
            return _result;
         }
      });
   }
}
