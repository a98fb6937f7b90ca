/*
 * Declares an AndroidInjector for NotificationActivity and a nested AndroidInjector.Factory that
 * yields that injector when given a NotificationActivity.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.notification.NotificationActivity;
import dagger.android.AndroidInjector;

public abstract class NotificationActivityModule {
    public interface NotificationActivitySubcomponentBuilder extends AndroidInjector<NotificationActivity> {
        interface NotificationActivitySubcomponentFactory extends AndroidInjector.Factory<NotificationActivity> {}
    }
}
