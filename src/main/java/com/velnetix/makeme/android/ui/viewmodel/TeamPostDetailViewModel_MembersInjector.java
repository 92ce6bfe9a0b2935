/*
 * Dagger MembersInjector that gives a TeamPostDetailViewModel its team repository. It keeps the
 * provider passed to the constructor or create, and injectMembers assigns that provider's current
 * value to the view model's field through the static setter.
 */
package com.velnetix.makeme.android.ui.viewmodel;

import com.velnetix.makeme.android.data.repository.TeamRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeamPostDetailViewModel_MembersInjector implements MembersInjector<TeamPostDetailViewModel> {
  private final Provider<TeamRepository> teamRepositoryProvider;

  public TeamPostDetailViewModel_MembersInjector(Provider<TeamRepository> teamRepositoryProvider) {
    this.teamRepositoryProvider = teamRepositoryProvider;
  }

  public static MembersInjector<TeamPostDetailViewModel> create(
      Provider<TeamRepository> teamRepositoryProvider) {
    return new TeamPostDetailViewModel_MembersInjector(teamRepositoryProvider);
  }

  @Override
  public void injectMembers(TeamPostDetailViewModel instance) {
    injectTeamRepository(instance, teamRepositoryProvider.get());
  }

  /**
   * Writes the field directly with no null check, so passing null clears it; the field must stay
   * visible within this package.
   */
  public static void injectTeamRepository(TeamPostDetailViewModel instance,
      TeamRepository teamRepository) {
    instance.teamRepository = teamRepository;
  }
}
