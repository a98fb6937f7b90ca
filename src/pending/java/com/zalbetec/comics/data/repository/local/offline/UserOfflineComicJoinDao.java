package com.zalbetec.comics.data.repository.local.offline;

import android.database.Cursor;

import androidx.room.b.b_2;
import androidx.room.b.c_2;
import androidx.room.m;
import androidx.room.n;

import com.zalbetec.comics.data.download.model.DownloadItem;
import com.zalbetec.comics.data.download.model.Metadata;
import com.zalbetec.comics.data.download.model.OfflineComic;

import io.reactivex.i_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stores which offline comics belong to which user, one UserOfflineComicJoin row per user and
 * comic alias pair, and reads them back for a user.
 */
public final class UserOfflineComicJoinDao extends AbstractUserOfflineComicJoinDao {
  private final androidx.room.j database;

  private final androidx.room.c_2<OfflineComic> insertionAdapter;

  private final androidx.room.b_2<OfflineComic> deletionAdapter;

  private final androidx.room.b_2<OfflineComic> updateAdapter;

  public UserOfflineComicJoinDao(androidx.room.j database) {
    this.database = database;
    this.insertionAdapter = new androidx.room.c_2<OfflineComic>(database) {
      @Override
      public String a() {
        // OR IGNORE leaves an existing conflicting row untouched instead of failing, so inserting
        // the same pair twice keeps the first created_at.
        return "INSERT OR IGNORE INTO `UserOfflineComicJoin` (`user`,`comic_alias`,`created_at`) VALUES (?,?,?)";
      }

      @Override
      public void a(androidx.j.a.f_2 statement,
          OfflineComic entity) {
        // A null user or alias binds SQL NULL rather than throwing.
        if (entity.getUser() == null) {
          statement.a(1);
        } else {
          statement.a(1, entity.getUser());
        }
        if (entity.getComicAlias() == null) {
          statement.a(2);
        } else {
          statement.a(2, entity.getComicAlias());
        }
        statement.a(3, entity.getCreatedAt());
      }
    };
    this.deletionAdapter = new androidx.room.b_2<OfflineComic>(database) {
      @Override
      public String a() {
        // Rows are matched on user and comic_alias alone; created_at plays no part. A null in
        // either binds NULL, and NULL = NULL is never true in SQL, so such an entity deletes
        // nothing.
        return "DELETE FROM `UserOfflineComicJoin` WHERE `user` = ? AND `comic_alias` = ?";
      }

      @Override
      public void a(androidx.j.a.f_2 statement,
          OfflineComic entity) {
        if (entity.getUser() == null) {
          statement.a(1);
        } else {
          statement.a(1, entity.getUser());
        }
        if (entity.getComicAlias() == null) {
          statement.a(2);
        } else {
          statement.a(2, entity.getComicAlias());
        }
      }
    };
    this.updateAdapter = new androidx.room.b_2<OfflineComic>(database) {
      @Override
      public String a() {
        // SET writes user and comic_alias back with the same values used in WHERE, so the pair
        // never moves and only created_at really changes. OR ABORT stops the statement on a
        // constraint conflict.
        return "UPDATE OR ABORT `UserOfflineComicJoin` SET `user` = ?,`comic_alias` = ?,`created_at` = ? WHERE `user` = ? AND `comic_alias` = ?";
      }

      @Override
      public void a(androidx.j.a.f_2 statement,
          OfflineComic entity) {
        if (entity.getUser() == null) {
          statement.a(1);
        } else {
          statement.a(1, entity.getUser());
        }
        if (entity.getComicAlias() == null) {
          statement.a(2);
        } else {
          statement.a(2, entity.getComicAlias());
        }
        statement.a(3, entity.getCreatedAt());
        // Placeholders 4 and 5 feed the WHERE clause and must repeat the values bound to 1 and 2.
        if (entity.getUser() == null) {
          statement.a(4);
        } else {
          statement.a(4, entity.getUser());
        }
        if (entity.getComicAlias() == null) {
          statement.a(5);
        } else {
          statement.a(5, entity.getComicAlias());
        }
      }
    };
  }

  @Override
  public long insert(OfflineComic entity) {
    // Every write runs between h() and i(); l() is reached only when the adapter call returns
    // without throwing, so a failing batch in insertAll leaves no partial rows.
    this.database.g();
    this.database.h();
    try {
      long entityId = insertionAdapter.b(entity);
      this.database.l();
      return entityId;
    } finally {
      this.database.i();
    }
  }

  @Override
  public List<Long> insertAll(List<? extends OfflineComic> entities) {
    this.database.g();
    this.database.h();
    try {
      List<Long> entityIds = insertionAdapter.a(entities);
      this.database.l();
      return entityIds;
    } finally {
      this.database.i();
    }
  }

  @Override
  public void delete(OfflineComic entity) {
    this.database.g();
    this.database.h();
    try {
      deletionAdapter.a(entity);
      this.database.l();
    } finally {
      this.database.i();
    }
  }

  @Override
  public void deleteAll(List<? extends OfflineComic> entities) {
    this.database.g();
    this.database.h();
    try {
      deletionAdapter.a(entities);
      this.database.l();
    } finally {
      this.database.i();
    }
  }

  @Override
  public void update(OfflineComic entity) {
    this.database.g();
    this.database.h();
    try {
      updateAdapter.a(entity);
      this.database.l();
    } finally {
      this.database.i();
    }
  }

  @Override
  public void updateAll(List<? extends OfflineComic> entities) {
    this.database.g();
    this.database.h();
    try {
      updateAdapter.a(entities);
      this.database.l();
    } finally {
      this.database.i();
    }
  }

  @Override
  public void upsert(OfflineComic o) {
    // Unlike insert, there is no g() call here; super.upsert and its writes share the one h()/i()
    // span.
    database.h();
    try {
      super.upsert(o);
      database.l();
    } finally {
      database.i();
    }
  }

  @Override
  public void insertOrUpdateAll(List<? extends OfflineComic> o) {
    database.h();
    try {
      super.insertOrUpdateAll(o);
      database.l();
    } finally {
      database.i();
    }
  }

  // Emits the user's offline comics that have at least one chapter in state 1, newest first.
  @Override
  public i_2<List<DownloadItem>> observeChapters(String user) {
    // OfflineComic.created_at is qualified because UserOfflineComicJoin has its own created_at
    // column; the order uses the comic's timestamp, not the join row's.
    final String _sql = "SELECT alias, title, author, cover, genres, type, is_short, folder_path, meta_path, OfflineComic.created_at, encryption_level FROM OfflineComic INNER JOIN UserOfflineComicJoin ON OfflineComic.alias=UserOfflineComicJoin.comic_alias WHERE UserOfflineComicJoin.user=? AND OfflineComic.alias IN(SELECT UserOfflineChapterJoin.comic_alias FROM UserOfflineChapterJoin INNER JOIN OfflineChapter ON OfflineChapter.chapter_id=UserOfflineChapterJoin.chapter_id WHERE user=? AND OfflineChapter.state=1) ORDER BY OfflineComic.created_at DESC";
    // Two placeholders: one for the outer join filter and one for the subquery filter, both filled
    // with the same user.
    final m _statement = m.a(_sql, 2);
    // With a null user both filters compare against NULL, match nothing, and the result is an
    // empty list.
    if (user == null) {
      _statement.a(1);
    } else {
      _statement.a(1, user);
    }
    if (user == null) {
      _statement.a(2);
    } else {
      _statement.a(2, user);
    }
    // The array names every table the SQL reads; keep it in step when the query changes.
    return n.a(database, false, new String[]{"OfflineComic","UserOfflineComicJoin","UserOfflineChapterJoin","OfflineChapter"}, new Callable<List<DownloadItem>>() {
      // Releases the query once the callable is collected.
      @Override
      protected void finalize() {
        _statement.a();
      }

      @Override
      public List<DownloadItem> call() throws Exception {
        final Cursor _cursor = c_2.a(database, _statement, false, null);
        try {
          final int _cursorIndexOfAlias = b_2.a(_cursor, "alias");
          final int _cursorIndexOfTitle = b_2.a(_cursor, "title");
          final int _cursorIndexOfAuthor = b_2.a(_cursor, "author");
          final int _cursorIndexOfCover = b_2.a(_cursor, "cover");
          final int _cursorIndexOfGenres = b_2.a(_cursor, "genres");
          final int _cursorIndexOfType = b_2.a(_cursor, "type");
          final int _cursorIndexOfIsShort = b_2.a(_cursor, "is_short");
          final int _cursorIndexOfFolderPath = b_2.a(_cursor, "folder_path");
          final int _cursorIndexOfMetaPath = b_2.a(_cursor, "meta_path");
          final int _cursorIndexOfCreatedAt = b_2.a(_cursor, "created_at");
          final int _cursorIndexOfEncryptionLevel = b_2.a(_cursor, "encryption_level");
          // Sized up front from the row count, so the list never grows during the loop.
          final List<DownloadItem> _result = new ArrayList<DownloadItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Metadata _tmpMetadata;
            // Metadata is null only when all four of its columns are NULL; if even one has a
            // value, e.g. folder_path set and the rest NULL, a Metadata is built and all four
            // fields are read.
            if (! (_cursor.isNull(_cursorIndexOfFolderPath) && _cursor.isNull(_cursorIndexOfMetaPath) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfEncryptionLevel))) {
              _tmpMetadata = new Metadata();
              _tmpMetadata.setFolderPath(_cursor.getString(_cursorIndexOfFolderPath));
              _tmpMetadata.setMetaPath(_cursor.getString(_cursorIndexOfMetaPath));
              _tmpMetadata.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
              _tmpMetadata.setEncryptionLevel(_cursor.getInt(_cursorIndexOfEncryptionLevel));
            }  else  {
              _tmpMetadata = null;
            }
            final DownloadItem _item;
            _item = new DownloadItem();
            _item.setAlias(_cursor.getString(_cursorIndexOfAlias));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setAuthor(_cursor.getString(_cursorIndexOfAuthor));
            _item.setCover(_cursor.getString(_cursorIndexOfCover));
            _item.setGenres(_cursor.getString(_cursorIndexOfGenres));
            _item.setType(_cursor.getString(_cursorIndexOfType));
            final boolean _tmpIsShort;
            // Any non-zero value counts as true, so is_short 2 reads as true just like 1.
            _tmpIsShort = _cursor.getInt(_cursorIndexOfIsShort) != 0;
            _item.setShort(_tmpIsShort);
            _item.setMetadata(_tmpMetadata);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when a column lookup or row read throws.
          _cursor.close();
        }
      }
    });
  }
}
