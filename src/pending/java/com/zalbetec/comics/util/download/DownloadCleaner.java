package com.zalbetec.comics.util.download;

import com.zalbetec.comics.data.download.model.Category;
import com.zalbetec.comics.data.repository.local.ZalbetecDownloadDatabase;
import com.zalbetec.commons.attributes.FileUtil;

import f.a.a_2;

import io.reactivex.b_2;
import io.reactivex.d_2;
import io.reactivex.f_2;
import io.reactivex.i_2;
import io.reactivex.r;
import io.reactivex.z;

import java.io.File;

public class DownloadCleaner {

    /**
     * The folder is deleted first, then the backlog row with the same path is looked up and
     * removed.
     */
    public static b_2 deleteDownload(ZalbetecDownloadDatabase database, String path) {
        return z.b(path)
                .b(p -> deleteFileAndRecord(database, p))
                .a(row -> deleteBacklogEntry(database, row));
    }

    private static r deleteFileAndRecord(ZalbetecDownloadDatabase database, String path) throws Exception {
        a_2.a("DELETE_FILE %s", path);
        File folder = new File(path);
        FileUtil.deleteRecursively(folder);
        return database.backlogDao().findByPath(path);
    }

    private static f_2 deleteBacklogEntry(ZalbetecDownloadDatabase db, Category c) throws Exception {
        a_2.a("DELETE_BACKLOG %d:%s", c.getId(), c.getName());
        db.backlogDao().delete(c);
        return d_2::aq_;
    }

    /**
     * Each backlog row's name is used as the folder path, and every row is deleted through
     * deleteDownload.
     */
    public static b_2 deleteAllDownloads(ZalbetecDownloadDatabase database) {
        return database.backlogDao().getAll()
                .c()
                .d(i_2::a)
                .h(Category::getName)
                .d(path -> deleteDownloadPath(database, path))
                .e();
    }

    private static org.a.b_2 deleteDownloadPath(ZalbetecDownloadDatabase database, String path) throws Exception {
        return deleteDownload(database, path)
                .a(i_2.a(path));
    }
}
