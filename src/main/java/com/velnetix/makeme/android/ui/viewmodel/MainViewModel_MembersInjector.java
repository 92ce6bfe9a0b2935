/*
 * Dagger MembersInjector that fills a MainViewModel's user and team repository fields after the
 * object exists. On every call, injectMembers asks each provider for a value and hands it to the
 * matching static setter, user repository first. The static setters also let other code assign a
 * single field directly.
 */
package com.velnetix.makeme.android.ui.viewmodel;

import com.velnetix.makeme.android.data.repository.TeamRepository;
import com.velnetix.makeme.android.data.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainViewModel_MembersInjector implements MembersInjector<MainViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<TeamRepository> teamRepositoryProvider;

  public MainViewModel_MembersInjector(Provider<UserRepository> userRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.teamRepositoryProvider = teamRepositoryProvider;
  }

  public static MembersInjector<MainViewModel> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider) {
    return new MainViewModel_MembersInjector(userRepositoryProvider, teamRepositoryProvider);
  }

  @Override
  public void injectMembers(MainViewModel instance) {
    // The fields are written directly, so MainViewModel must keep them non-private and in this
    // package; a user provider that throws leaves the team repository unset.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectTeamRepository(instance, teamRepositoryProvider.get());
  }

  public static void injectUserRepository(MainViewModel instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectTeamRepository(MainViewModel instance, TeamRepository teamRepository) {
    instance.teamRepository = teamRepository;
  }
}
