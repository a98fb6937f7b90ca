package com.zalbetec.comics;

import androidx.work.WorkerFactory;

/**
 * Members injection of ZalbetecApp beyond the Android injector: the component calls this while it
 * injects the application.
 */
public final class AppInjector {

  private AppInjector() {
  }

  public static void setWorkConfiguration(ZalbetecApp app, WorkerFactory workerFactory) {
    app.setWorkerFactory(workerFactory);
  }
}
