/*
 * Defines the injector type for EditPersonalInformationActivity and a nested
 * AndroidInjector.Factory. The enclosing abstract class has no members of its own beyond these
 * declarations.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.editpersonalinformation.EditPersonalInformationActivity;
import dagger.android.AndroidInjector;

public abstract class EditPersonalInformationActivityModule {
    public interface EditPersonalInformationActivitySubcomponentBuilder extends AndroidInjector<EditPersonalInformationActivity> {
        interface EditPersonalInformationActivitySubcomponentFactory extends AndroidInjector.Factory<EditPersonalInformationActivity> {}
    }
}
