/*
 * Declares the EditAvatarActivity injector interface and, inside it, a factory interface that
 * produces an injector for one activity instance.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.editavatar.EditAvatarActivity;
import dagger.android.AndroidInjector;

public abstract class EditAvatarActivityModule {
    public interface EditAvatarActivitySubcomponentBuilder extends AndroidInjector<EditAvatarActivity> {
        interface EditAvatarActivitySubcomponentFactory extends AndroidInjector.Factory<EditAvatarActivity> {}
    }
}
