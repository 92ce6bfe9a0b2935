/*
 * Dagger MembersInjector giving a SignInViewModel its user repository and Android Context.
 * injectMembers calls get on both stored providers each time it runs and assigns the results
 * through the static setters. Other code can also call those setters to set one field alone.
 */
package com.velnetix.makeme.android.ui.viewmodel;

import android.content.Context;

import com.velnetix.makeme.android.data.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInViewModel_MembersInjector implements MembersInjector<SignInViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Context> contextProvider;

  public SignInViewModel_MembersInjector(Provider<UserRepository> userRepositoryProvider,
      Provider<Context> contextProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<SignInViewModel> create(
      Provider<UserRepository> userRepositoryProvider, Provider<Context> contextProvider) {
    return new SignInViewModel_MembersInjector(userRepositoryProvider, contextProvider);
  }

  @Override
  public void injectMembers(SignInViewModel instance) {
    // User repository is assigned first, so a throwing user provider leaves context unset or at
    // its previous value.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectUserRepository(SignInViewModel instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectContext(SignInViewModel instance, Context context) {
    instance.context = context;
  }
}
