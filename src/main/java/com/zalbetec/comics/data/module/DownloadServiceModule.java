/*
 * Declares the injector type for DownloadService plus a nested factory that creates an injector
 * from a service instance.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.service.download.DownloadService;
import dagger.android.AndroidInjector;

public abstract class DownloadServiceModule {
    public interface DownloadServiceSubcomponentBuilder extends AndroidInjector<DownloadService> {
        interface DownloadServiceSubcomponentFactory extends AndroidInjector.Factory<DownloadService> {}
    }
}
