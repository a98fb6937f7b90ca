package com.zalbetec.comics.data.repository.local.offline;

import android.database.Cursor;

import androidx.j.a.f_2;
import androidx.room.c_2;
import androidx.room.j;
import androidx.room.m;
import androidx.room.n;

import com.zalbetec.comics.data.model.ComicImages;
import com.zalbetec.comics.data.download.model.ChapterDownload;
import com.zalbetec.comics.data.download.model.ReadingPosition;

import io.reactivex.i_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps ChapterDownload objects to the `ChapterDownload` table, flattening the nested ComicImages
 * into five columns. It also reads reading positions joined from the offline tables.
 */
public final class ChapterDownloadDao extends AbstractChapterDownloadDao {
  private final j database;

  private final c_2<ChapterDownload> insertAdapter;

  private final androidx.room.b_2<ChapterDownload> deleteAdapter;

  private final androidx.room.b_2<ChapterDownload> updateAdapter;

  public ChapterDownloadDao(j database) {
    super();
    this.database = database;
    this.insertAdapter = new c_2<ChapterDownload>(database) {
      @Override
      public void a(f_2 stmt, ChapterDownload value) {
        // Slot 1, the `id` column, comes from getChapterId(), not getId(). getId() goes to slot 9,
        // `persistence_timestamp`.
        if (value.getChapterId() == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.getChapterId());
        }
        if (value.getAlias() == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.getAlias());
        }
        if (value.getName() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getName());
        }
        stmt.a(4, value.getReleaseDate());
        if (value.getEpisode() == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.getEpisode());
        }
        if (value.getStatus() == null) {
          stmt.a(6);
        } else {
          stmt.a(6, value.getStatus());
        }
        stmt.a(7, value.getOrder());
        if (value.getComicAlias() == null) {
          stmt.a(8);
        } else {
          stmt.a(8, value.getComicAlias());
        }
        stmt.a(9, value.getId());
        // A null image takes the one-argument form for all five image slots, exactly like an image
        // whose five fields are all null. The two cases are stored identically.
        final ComicImages _tmpImage= value.getImage();
        if (_tmpImage != null) {
          if (_tmpImage.getBannerMobile() == null) {
            stmt.a(10);
          } else {
            // `banner_mobile` holds getBannerMobile(), while `banner` holds getBannerMobileNew().
            // Keep slots 10 and 11 paired with the column list in a().
            stmt.a(10, _tmpImage.getBannerMobile());
          }
          if (_tmpImage.getBannerMobileNew() == null) {
            stmt.a(11);
          } else {
            stmt.a(11, _tmpImage.getBannerMobileNew());
          }
          if (_tmpImage.getCover() == null) {
            stmt.a(12);
          } else {
            stmt.a(12, _tmpImage.getCover());
          }
          if (_tmpImage.getShare() == null) {
            stmt.a(13);
          } else {
            stmt.a(13, _tmpImage.getShare());
          }
          if (_tmpImage.getEditorChoice() == null) {
            stmt.a(14);
          } else {
            stmt.a(14, _tmpImage.getEditorChoice());
          }
        } else {
          stmt.a(10);
          stmt.a(11);
          stmt.a(12);
          stmt.a(13);
          stmt.a(14);
        }
      }

      @Override
      public String a() {
        // OR IGNORE skips a row that breaks a constraint, such as an `id` already stored. The
        // stored row is left unchanged and no exception is raised.
        return "INSERT OR IGNORE INTO `ChapterDownload` (`id`,`alias`,`name`,`release_date`,`episode`,`status`,`order`,`comic_alias`,`persistence_timestamp`,`banner_mobile`,`banner`,`cover`,`share`,`editor-choice`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.deleteAdapter = new androidx.room.b_2<ChapterDownload>(database) {
      @Override
      public void a(f_2 stmt, ChapterDownload value) {
        // Rows are matched on chapterId alone; the other fields of the passed object are not read.
        if (value.getChapterId() == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.getChapterId());
        }
      }

      @Override
      public String a() {
        return "DELETE FROM `ChapterDownload` WHERE `id` = ?";
      }
    };
    this.updateAdapter = new androidx.room.b_2<ChapterDownload>(database) {
      @Override
      public void a(f_2 stmt, ChapterDownload value) {
        if (value.getChapterId() == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.getChapterId());
        }
        if (value.getAlias() == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.getAlias());
        }
        if (value.getName() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getName());
        }
        stmt.a(4, value.getReleaseDate());
        if (value.getEpisode() == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.getEpisode());
        }
        if (value.getStatus() == null) {
          stmt.a(6);
        } else {
          stmt.a(6, value.getStatus());
        }
        stmt.a(7, value.getOrder());
        if (value.getComicAlias() == null) {
          stmt.a(8);
        } else {
          stmt.a(8, value.getComicAlias());
        }
        stmt.a(9, value.getId());
        final ComicImages _tmpImage= value.getImage();
        if (_tmpImage != null) {
          if (_tmpImage.getBannerMobile() == null) {
            stmt.a(10);
          } else {
            stmt.a(10, _tmpImage.getBannerMobile());
          }
          if (_tmpImage.getBannerMobileNew() == null) {
            stmt.a(11);
          } else {
            stmt.a(11, _tmpImage.getBannerMobileNew());
          }
          if (_tmpImage.getCover() == null) {
            stmt.a(12);
          } else {
            stmt.a(12, _tmpImage.getCover());
          }
          if (_tmpImage.getShare() == null) {
            stmt.a(13);
          } else {
            stmt.a(13, _tmpImage.getShare());
          }
          if (_tmpImage.getEditorChoice() == null) {
            stmt.a(14);
          } else {
            stmt.a(14, _tmpImage.getEditorChoice());
          }
        } else {
          stmt.a(10);
          stmt.a(11);
          stmt.a(12);
          stmt.a(13);
          stmt.a(14);
        }
        // Slot 15 is the WHERE key and repeats slot 1, so `id` is rewritten to its own value. A
        // chapter's id cannot be changed through update.
        if (value.getChapterId() == null) {
          stmt.a(15);
        } else {
          stmt.a(15, value.getChapterId());
        }
      }

      @Override
      public String a() {
        // OR ABORT fails the statement on a constraint violation instead of skipping it, unlike
        // the insert above.
        return "UPDATE OR ABORT `ChapterDownload` SET `id` = ?,`alias` = ?,`name` = ?,`release_date` = ?,`episode` = ?,`status` = ?,`order` = ?,`comic_alias` = ?,`persistence_timestamp` = ?,`banner_mobile` = ?,`banner` = ?,`cover` = ?,`share` = ?,`editor-choice` = ? WHERE `id` = ?";
      }
    };
  }

  @Override
  public long insert(ChapterDownload source) {
    this.database.g();
    this.database.h();
    long _result;
    try {
      _result = insertAdapter.b(source);
      this.database.l();
    } finally {
      this.database.i();
    }
    return _result;
  }

  @Override
  public List<Long> insertAll(List<? extends ChapterDownload> sources) {
    this.database.g();
    this.database.h();
    List<Long> _result;
    try {
      _result = insertAdapter.a(sources);
      this.database.l();
    } finally {
      this.database.i();
    }
    return _result;
  }

  @Override
  public void delete(ChapterDownload chapterDownload) {
    this.database.g();
    this.database.h();
    try {
      deleteAdapter.a(chapterDownload);
      this.database.l();
    } finally {
      this.database.i();
    }
  }

  @Override
  public void update(ChapterDownload chapterDownload) {
    this.database.g();
    this.database.h();
    try {
      updateAdapter.a(chapterDownload);
      this.database.l();
    } finally {
      this.database.i();
    }
  }

  @Override
  public void updateAll(List<? extends ChapterDownload> entityList) {
    this.database.g();
    this.database.h();
    try {
      updateAdapter.a(entityList);
      this.database.l();
    } finally {
      this.database.i();
    }
  }

  @Override
  public void deleteAll(List<? extends ChapterDownload> entityList) {
    this.database.g();
    this.database.h();
    try {
      deleteAdapter.a(entityList);
      this.database.l();
    } finally {
      this.database.i();
    }
  }

  @Override
  public void insertOrUpdate(ChapterDownload source) {
    this.database.h();
    try {
      super.insertOrUpdate(source);
      this.database.l();
    } finally {
      this.database.i();
    }
  }

  @Override
  public void insertOrUpdateAll(List<? extends ChapterDownload> sources) {
    this.database.h();
    try {
      super.insertOrUpdateAll(sources);
      this.database.l();
    } finally {
      this.database.i();
    }
  }

  @Override
  public i_2<List<ReadingPosition>> queryChapters(final String userId, final String comicAlias) {
    // The LEFT JOIN keeps every chapter of the comic even when this user has no OfflineChapter row
    // for it; progress and state are then NULL. The inner join limits OfflineChapter rows to
    // chapter ids linked to the given user in UserOfflineChapterJoin. Rows come highest `order`
    // first, so orders 1, 3, 2 come out as 3, 2, 1.
    final m _statement= m.a("SELECT ChapterDownload.id, ChapterDownload.alias, ChapterDownload.name, ChapterDownload.release_date, ChapterDownload.status, ChapterDownload.episode, ChapterDownload.`order`, ChapterDownload.`editor-choice`, ChapterDownload.banner, ChapterDownload.cover, ChapterDownload.comic_alias, ChapterDownload.share, ChapterDownload.persistence_timestamp, usersOfflineChapter.progress, usersOfflineChapter.state FROM ChapterDownload LEFT JOIN (SELECT OfflineChapter.chapter_id, OfflineChapter.comic_alias, OfflineChapter.progress, OfflineChapter.state FROM OfflineChapter INNER JOIN(SELECT UserOfflineChapterJoin.chapter_id FROM ChapterDownload INNER JOIN UserOfflineChapterJoin ON ChapterDownload.id = UserOfflineChapterJoin.chapter_id WHERE UserOfflineChapterJoin.user=?) AS usersChapter ON OfflineChapter.chapter_id = usersChapter.chapter_id) AS usersOfflineChapter ON ChapterDownload.id = usersOfflineChapter.chapter_id WHERE ChapterDownload.comic_alias = ? ORDER BY ChapterDownload.`order` DESC", 2);
    // Placeholder 1 is the user in the inner subquery and placeholder 2 is the comic alias in the
    // outer WHERE. The count of 2 passed above matches these two placeholders.
    int _argIndex = 1;
    if (userId == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, userId);
    }
    _argIndex = 2;
    if (comicAlias == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, comicAlias);
    }
    // The array names the three tables the SQL reads. Keep it in step with the query when tables
    // are added or dropped.
    return n.a(database, false, new String[]{"ChapterDownload","OfflineChapter","UserOfflineChapterJoin"}, new Callable<List<ReadingPosition>>() {
      @Override
      public List<ReadingPosition> call() throws Exception {
        final Cursor _cursor= androidx.room.b.c_2.a(database, _statement, false, null);
        try {
          final int _cursorIndexOfId= androidx.room.b.b_2.a(_cursor, "id");
          final int _cursorIndexOfAlias= androidx.room.b.b_2.a(_cursor, "alias");
          final int _cursorIndexOfName= androidx.room.b.b_2.a(_cursor, "name");
          final int _cursorIndexOfReleaseDate= androidx.room.b.b_2.a(_cursor, "release_date");
          final int _cursorIndexOfStatus= androidx.room.b.b_2.a(_cursor, "status");
          final int _cursorIndexOfEpisode= androidx.room.b.b_2.a(_cursor, "episode");
          final int _cursorIndexOfOrder= androidx.room.b.b_2.a(_cursor, "order");
          final int _cursorIndexOfEditorChoice= androidx.room.b.b_2.a(_cursor, "editor-choice");
          final int _cursorIndexOfBanner= androidx.room.b.b_2.a(_cursor, "banner");
          final int _cursorIndexOfCover= androidx.room.b.b_2.a(_cursor, "cover");
          final int _cursorIndexOfComicAlias= androidx.room.b.b_2.a(_cursor, "comic_alias");
          final int _cursorIndexOfShare= androidx.room.b.b_2.a(_cursor, "share");
          // `persistence_timestamp` is read back into setId(), mirroring the write side where
          // getId() fills that column.
          final int _cursorIndexOfId_1= androidx.room.b.b_2.a(_cursor, "persistence_timestamp");
          final int _cursorIndexOfProgress= androidx.room.b.b_2.a(_cursor, "progress");
          final int _cursorIndexOfState= androidx.room.b.b_2.a(_cursor, "state");
          // The list is presized to the row count. A comic with no stored chapters gives an empty
          // list.
          final List<ReadingPosition> _result= new ArrayList<ReadingPosition>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReadingPosition _item;
            final ChapterDownload _tmpState;
            // The chapter part becomes null only when all thirteen chapter columns are NULL. One
            // non-NULL chapter column is enough to build a ChapterDownload.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfAlias) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfReleaseDate) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfEpisode) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfComicAlias) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfEditorChoice) && _cursor.isNull(_cursorIndexOfBanner) && _cursor.isNull(_cursorIndexOfCover) && _cursor.isNull(_cursorIndexOfShare))) {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpAlias;
              _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final long _tmpReleaseDate;
              _tmpReleaseDate = _cursor.getLong(_cursorIndexOfReleaseDate);
              final String _tmpStatus;
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
              final String _tmpEpisode;
              _tmpEpisode = _cursor.getString(_cursorIndexOfEpisode);
              final int _tmpOrder;
              _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
              final String _tmpComicAlias;
              _tmpComicAlias = _cursor.getString(_cursorIndexOfComicAlias);
              final ComicImages _tmpImage;
              // Images are rebuilt only from editor-choice, banner, cover and share.
              // `banner_mobile` is not selected, so setBannerMobile is never called here, and four
              // NULLs give a null image.
              if (! (_cursor.isNull(_cursorIndexOfEditorChoice) && _cursor.isNull(_cursorIndexOfBanner) && _cursor.isNull(_cursorIndexOfCover) && _cursor.isNull(_cursorIndexOfShare))) {
                _tmpImage = new ComicImages();
                final String _tmpEditorChoice;
                _tmpEditorChoice = _cursor.getString(_cursorIndexOfEditorChoice);
                _tmpImage.setEditorChoice(_tmpEditorChoice);
                final String _tmpBanner;
                _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
                _tmpImage.setBannerMobileNew(_tmpBanner);
                final String _tmpCover;
                _tmpCover = _cursor.getString(_cursorIndexOfCover);
                _tmpImage.setCover(_tmpCover);
                final String _tmpShare;
                _tmpShare = _cursor.getString(_cursorIndexOfShare);
                _tmpImage.setShare(_tmpShare);
              } else {
                _tmpImage = null;
              }
              _tmpState = new ChapterDownload(_tmpId, _tmpAlias, _tmpName, _tmpReleaseDate, _tmpEpisode, _tmpStatus, _tmpOrder, _tmpComicAlias, _tmpImage);
              _tmpState.setId(_cursor.getLong(_cursorIndexOfId_1));
            } else {
              _tmpState = null;
            }
            // progress feeds setPage and state feeds setPageCount. Every row yields one
            // ReadingPosition, even when its chapter part is null.
            _item = new ReadingPosition();
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            _item.setPage(_tmpProgress);
            final int _tmpState_1;
            _tmpState_1 = _cursor.getInt(_cursorIndexOfState);
            _item.setPageCount(_tmpState_1);
            _item.setState(_tmpState);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.a();
      }
    });
  }
}
