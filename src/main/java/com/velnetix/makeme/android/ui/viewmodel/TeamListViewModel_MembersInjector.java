/*
 * Dagger MembersInjector with a single dependency: it stores one team repository provider. Each
 * time injectMembers runs, it assigns the provider's current value to the TeamListViewModel's
 * package-visible teamRepository field.
 */
package com.velnetix.makeme.android.ui.viewmodel;

import com.velnetix.makeme.android.data.repository.TeamRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeamListViewModel_MembersInjector implements MembersInjector<TeamListViewModel> {
  private final Provider<TeamRepository> teamRepositoryProvider;

  public TeamListViewModel_MembersInjector(Provider<TeamRepository> teamRepositoryProvider) {
    this.teamRepositoryProvider = teamRepositoryProvider;
  }

  public static MembersInjector<TeamListViewModel> create(
      Provider<TeamRepository> teamRepositoryProvider) {
    return new TeamListViewModel_MembersInjector(teamRepositoryProvider);
  }

  @Override
  public void injectMembers(TeamListViewModel instance) {
    // Each call reads the provider again, so a second injection overwrites the field with whatever
    // get returns at that time.
    injectTeamRepository(instance, teamRepositoryProvider.get());
  }

  public static void injectTeamRepository(TeamListViewModel instance,
      TeamRepository teamRepository) {
    instance.teamRepository = teamRepository;
  }
}
