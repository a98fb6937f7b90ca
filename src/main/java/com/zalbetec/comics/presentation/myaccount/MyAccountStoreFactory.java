/*
 * Dagger factory that turns a Gson instance into a Parser from BufferedSource to
 * DataResponse<UserAccount> by calling MyAccountModule.provideParser on every get(). That Parser
 * type is what MyAccountCachedStoreFactory takes as its parser input.
 */
package com.zalbetec.comics.presentation.myaccount;

import com.zalbetec.comics.data.model.UserAccount;
import com.zalbetec.commons.data.DataResponse;
import com.google.gson.Gson;
import com.nytimes.android.external.store3.base.Parser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okio.BufferedSource;

public final class MyAccountStoreFactory implements Factory<Parser<BufferedSource, DataResponse<UserAccount>>> {
  private final MyAccountModule module;

  private final Provider<Gson> gsonProvider;

  public MyAccountStoreFactory(
      MyAccountModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Parser<BufferedSource, DataResponse<UserAccount>> get() {
    return provideStore(module,gsonProvider.get());
  }

  public static MyAccountStoreFactory create(
      MyAccountModule module, Provider<Gson> gsonProvider) {
    return new MyAccountStoreFactory(module,gsonProvider);
  }

  /**
   * Despite the name it returns the Parser, not a Store; a null from provideParser makes
   * Preconditions throw a NullPointerException with the message below.
   */
  public static Parser<BufferedSource, DataResponse<UserAccount>> provideStore(
      MyAccountModule instance, Gson gson) {
    return Preconditions.checkNotNull(
        instance.provideParser(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
