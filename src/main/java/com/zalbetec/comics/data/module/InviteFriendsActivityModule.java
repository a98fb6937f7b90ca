/*
 * Defines an AndroidInjector for InviteFriendsActivity and nests inside it a factory interface
 * that creates such an injector per activity instance.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.invitefriends.InviteFriendsActivity;
import dagger.android.AndroidInjector;

public abstract class InviteFriendsActivityModule {
    public interface InviteFriendsActivitySubcomponentBuilder extends AndroidInjector<InviteFriendsActivity> {
        interface InviteFriendsActivitySubcomponentFactory extends AndroidInjector.Factory<InviteFriendsActivity> {}
    }
}
