package com.zalbetec.comics.data.repository.local.offline;

import com.zalbetec.comics.data.download.model.ComicSummary;

import java.util.List;

/**
 * Stores ComicSummary values in the UserReference table.
 */
public final class UserReferenceDao extends AbstractUserReferenceDao {
  private final androidx.room.j database;

  private final androidx.room.c_2<ComicSummary> insertionAdapter;

  private final androidx.room.b_2<ComicSummary> deletionAdapter;

  private final androidx.room.b_2<ComicSummary> updateAdapter;

  public UserReferenceDao(androidx.room.j database) {
    this.database = database;
    this.insertionAdapter = new androidx.room.c_2<ComicSummary>(database) {
      @Override
      public String a() {
        // Placeholders follow the column list: title, author, description, cover URL and status
        // fill username, display_name, email, phone and avatar in that order. OR IGNORE keeps an
        // existing conflicting row.
        return "INSERT OR IGNORE INTO `UserReference` (`username`,`display_name`,`email`,`phone`,`avatar`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void a(androidx.j.a.f_2 statement,
          ComicSummary entity) {
        if (entity.getTitle() == null) {
          statement.a(1);
        } else {
          statement.a(1, entity.getTitle());
        }
        if (entity.getAuthor() == null) {
          statement.a(2);
        } else {
          statement.a(2, entity.getAuthor());
        }
        if (entity.getDescription() == null) {
          statement.a(3);
        } else {
          statement.a(3, entity.getDescription());
        }
        if (entity.getCoverUrl() == null) {
          statement.a(4);
        } else {
          statement.a(4, entity.getCoverUrl());
        }
        if (entity.getStatus() == null) {
          statement.a(5);
        } else {
          statement.a(5, entity.getStatus());
        }
      }
    };
    this.deletionAdapter = new androidx.room.b_2<ComicSummary>(database) {
      @Override
      public String a() {
        // The title bound here is the only match value. A null title binds NULL, which equals
        // nothing in SQL, so nothing is deleted.
        return "DELETE FROM `UserReference` WHERE `username` = ?";
      }

      @Override
      public void a(androidx.j.a.f_2 statement,
          ComicSummary entity) {
        if (entity.getTitle() == null) {
          statement.a(1);
        } else {
          statement.a(1, entity.getTitle());
        }
      }
    };
    this.updateAdapter = new androidx.room.b_2<ComicSummary>(database) {
      @Override
      public String a() {
        // The sixth placeholder repeats the title from the first, so SET rewrites username to the
        // same value it is matched on. OR ABORT stops the statement on a constraint conflict.
        return "UPDATE OR ABORT `UserReference` SET `username` = ?,`display_name` = ?,`email` = ?,`phone` = ?,`avatar` = ? WHERE `username` = ?";
      }

      @Override
      public void a(androidx.j.a.f_2 statement,
          ComicSummary entity) {
        if (entity.getTitle() == null) {
          statement.a(1);
        } else {
          statement.a(1, entity.getTitle());
        }
        if (entity.getAuthor() == null) {
          statement.a(2);
        } else {
          statement.a(2, entity.getAuthor());
        }
        if (entity.getDescription() == null) {
          statement.a(3);
        } else {
          statement.a(3, entity.getDescription());
        }
        if (entity.getCoverUrl() == null) {
          statement.a(4);
        } else {
          statement.a(4, entity.getCoverUrl());
        }
        if (entity.getStatus() == null) {
          statement.a(5);
        } else {
          statement.a(5, entity.getStatus());
        }
        // Must stay the same value as placeholder 1, or the WHERE would match a different row from
        // the one being written.
        if (entity.getTitle() == null) {
          statement.a(6);
        } else {
          statement.a(6, entity.getTitle());
        }
      }
    };
  }

  @Override
  public long insert(ComicSummary entity) {
    this.database.g();
    // l() is reached only when the adapter call returns normally; i() runs in every case, so a
    // failing insertAll batch adds no rows.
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
  public List<Long> insertAll(List<? extends ComicSummary> entities) {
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
  public void delete(ComicSummary entity) {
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
  public void deleteAll(List<? extends ComicSummary> entities) {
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
  public void update(ComicSummary entity) {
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
  public void updateAll(List<? extends ComicSummary> entities) {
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
  public void upsert(ComicSummary o) {
    // No g() call here, unlike the single-purpose writes; whatever super.upsert does runs inside
    // this one h()/i() span.
    database.h();
    try {
      super.upsert(o);
      database.l();
    } finally {
      database.i();
    }
  }

  @Override
  public void insertOrUpdateAll(List<? extends ComicSummary> o) {
    // l() is reached only if every item in the list goes through without throwing.
    database.h();
    try {
      super.insertOrUpdateAll(o);
      database.l();
    } finally {
      database.i();
    }
  }
}
