/*
 * Stores ComicSummary objects as rows of the UserReference table, mapping title, author,
 * description, coverUrl and status to the username, display_name, email, phone and avatar columns
 * in that order. The constructor builds insert, delete and update adapters over the shared
 * database, and each adapter-backed write method runs in its own transaction. The title value
 * serves as the row key for delete and update, and upsert and insertOrUpdateAll wrap the inherited
 * logic in a single transaction.
 */
package com.zalbetec.comics.data.repository.local.offline;

import com.zalbetec.comics.data.download.model.ComicSummary;

import java.util.List;

public final class UserReferenceDao extends AbstractUserReferenceDao {
  private final androidx.room.RoomDatabase database;

  private final androidx.room.EntityInsertionAdapter<ComicSummary> insertionAdapter;

  private final androidx.room.EntityDeletionOrUpdateAdapter<ComicSummary> deletionAdapter;

  private final androidx.room.EntityDeletionOrUpdateAdapter<ComicSummary> updateAdapter;

  public UserReferenceDao(androidx.room.RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new androidx.room.EntityInsertionAdapter<ComicSummary>(database) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that would break a table constraint rather than failing the call.
        return "INSERT OR IGNORE INTO `UserReference` (`username`,`display_name`,`email`,`phone`,`avatar`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement,
          ComicSummary entity) {
        // Each null getter value is bound as SQL NULL, since bindString rejects null.
        if (entity.getTitle() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTitle());
        }
        if (entity.getAuthor() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAuthor());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        if (entity.getCoverUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCoverUrl());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStatus());
        }
      }
    };
    this.deletionAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<ComicSummary>(database) {
      @Override
      public String createQuery() {
        // The row is matched on username, which is bound from getTitle; a null title matches
        // nothing, because `= NULL` is never true.
        return "DELETE FROM `UserReference` WHERE `username` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement,
          ComicSummary entity) {
        if (entity.getTitle() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTitle());
        }
      }
    };
    this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<ComicSummary>(database) {
      @Override
      public String createQuery() {
        // Only the row whose username equals the entity's title is touched: if the stored username
        // is "A", an entity titled "A" updates it, while one titled "B" updates nothing, even when
        // its other fields match.
        return "UPDATE OR ABORT `UserReference` SET `username` = ?,`display_name` = ?,`email` = ?,`phone` = ?,`avatar` = ? WHERE `username` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement,
          ComicSummary entity) {
        if (entity.getTitle() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTitle());
        }
        if (entity.getAuthor() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAuthor());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        if (entity.getCoverUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCoverUrl());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStatus());
        }
        // The sixth parameter repeats the title for the WHERE clause, so the key column is
        // rewritten with its own value.
        if (entity.getTitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTitle());
        }
      }
    };
  }

  @Override
  public long insert(ComicSummary entity) {
    this.database.assertNotSuspendingTransaction();
    // If the adapter throws, success is never marked and endTransaction rolls the write back.
    this.database.beginTransaction();
    try {
      // Returns the new rowid; a row skipped by OR IGNORE yields -1 on Android's SQLite.
      long entityId = insertionAdapter.insertAndReturnId(entity);
      this.database.setTransactionSuccessful();
      return entityId;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(List<? extends ComicSummary> entities) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // One id per entity in list order, committed together or not at all.
      List<Long> entityIds = insertionAdapter.insertAndReturnIdsList(entities);
      this.database.setTransactionSuccessful();
      return entityIds;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void delete(ComicSummary entity) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      deletionAdapter.handle(entity);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<? extends ComicSummary> entities) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handleMultiple runs the prepared DELETE once per entity within this single transaction.
      deletionAdapter.handleMultiple(entities);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void update(ComicSummary entity) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      updateAdapter.handle(entity);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void updateAll(List<? extends ComicSummary> entities) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Under UPDATE OR ABORT a conflict on any entity throws, which rolls back every update
      // already made in the list.
      updateAdapter.handleMultiple(entities);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void upsert(ComicSummary o) {
    database.beginTransaction();
    try {
      // Whatever statements the inherited upsert issues commit or roll back together in this
      // transaction.
      super.upsert(o);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertOrUpdateAll(List<? extends ComicSummary> o) {
    database.beginTransaction();
    try {
      // The list version shares one transaction across all of its writes.
      super.insertOrUpdateAll(o);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
