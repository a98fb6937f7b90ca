/*
 * Declares the ForgotPasswordActivity injector interface plus a nested AndroidInjector.Factory,
 * whose create method receives the activity and returns its injector.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.forgotpassword.ForgotPasswordActivity;
import dagger.android.AndroidInjector;

public abstract class ForgotPasswordActivityModule {
    public interface ForgotPasswordActivitySubcomponentBuilder extends AndroidInjector<ForgotPasswordActivity> {
        interface ForgotPasswordActivitySubcomponentFactory extends AndroidInjector.Factory<ForgotPasswordActivity> {}
    }
}
