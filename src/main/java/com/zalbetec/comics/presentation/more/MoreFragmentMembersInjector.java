/*
 * Static setters that inject values into a MoreFragment by writing straight to its fields, one
 * value per call with no checks. Parameter names and field names often differ, so the field
 * written is the one to go by: for example setCacheDir fills dataDir and setDownloadDir fills
 * offlineFilesDir.
 */
package com.zalbetec.comics.presentation.more;

import android.app.Application;

import com.zalbetec.comics.data.repository.local.ZalbetecDownloadDatabase;
import com.zalbetec.comics.util.rx.SchedulerTransformers;

import java.io.File;

public final class MoreFragmentMembersInjector {
  public static void setApplication(MoreFragment instance, Application application) {
    instance.app = application;
  }

  public static void setCacheDir(MoreFragment instance, File cacheDir) {
    instance.dataDir = cacheDir;
  }

  public static void setDownloadDir(MoreFragment instance, File downloadDir) {
    instance.offlineFilesDir = downloadDir;
  }

  public static void setPreferences(MoreFragment instance,
      SchedulerTransformers preferences) {
    instance.schedulerTransformers = preferences;
  }

  /**
   * Stores the session key string in dbNameId; setDeviceId and setUserAgent likewise fill dbNameEn
   * and dbNameBi.
   */
  public static void setSessionKey(MoreFragment instance, String sessionKey) {
    instance.dbNameId = sessionKey;
  }

  public static void setDeviceId(MoreFragment instance, String deviceId) {
    instance.dbNameEn = deviceId;
  }

  /**
   * Both database setters take the same ZalbetecDownloadDatabase type, writing dbEn and dbId
   * respectively.
   */
  public static void setDownloadDatabase(MoreFragment instance,
      ZalbetecDownloadDatabase downloadDatabase) {
    instance.dbEn = downloadDatabase;
  }

  public static void setCacheDatabase(MoreFragment instance,
      ZalbetecDownloadDatabase cacheDatabase) {
    instance.dbId = cacheDatabase;
  }

  public static void setUserAgent(MoreFragment instance, String userAgent) {
    instance.dbNameBi = userAgent;
  }
}
