/*
 * Dagger MembersInjector for NewChallengeViewModel that holds providers for a team repository and
 * an Android Context, and copies one value from each into the view model's fields. create and the
 * constructor are equivalent ways to build it. injectMembers calls get on both providers each time
 * it runs, team repository before context.
 */
package com.velnetix.makeme.android.ui.viewmodel;

import android.content.Context;

import com.velnetix.makeme.android.data.repository.TeamRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewChallengeViewModel_MembersInjector implements MembersInjector<NewChallengeViewModel> {
  private final Provider<TeamRepository> teamRepositoryProvider;

  private final Provider<Context> contextProvider;

  public NewChallengeViewModel_MembersInjector(Provider<TeamRepository> teamRepositoryProvider,
      Provider<Context> contextProvider) {
    this.teamRepositoryProvider = teamRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<NewChallengeViewModel> create(
      Provider<TeamRepository> teamRepositoryProvider, Provider<Context> contextProvider) {
    return new NewChallengeViewModel_MembersInjector(teamRepositoryProvider, contextProvider);
  }

  @Override
  public void injectMembers(NewChallengeViewModel instance) {
    // If the team repository provider throws, the context field is left as it was.
    injectTeamRepository(instance, teamRepositoryProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectTeamRepository(NewChallengeViewModel instance,
      TeamRepository teamRepository) {
    instance.teamRepository = teamRepository;
  }

  public static void injectContext(NewChallengeViewModel instance, Context context) {
    instance.context = context;
  }
}
