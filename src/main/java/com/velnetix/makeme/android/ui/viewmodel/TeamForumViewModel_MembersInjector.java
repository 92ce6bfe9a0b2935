/*
 * Dagger MembersInjector that fills a TeamForumViewModel's team repository and Context fields from
 * two providers kept since construction. injectMembers fetches one value per provider on each call
 * and hands it to the matching static setter, which assigns the field directly. TeamForumViewModel
 * must therefore keep both fields visible to this package.
 */
package com.velnetix.makeme.android.ui.viewmodel;

import android.content.Context;

import com.velnetix.makeme.android.data.repository.TeamRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeamForumViewModel_MembersInjector implements MembersInjector<TeamForumViewModel> {
  private final Provider<TeamRepository> teamRepositoryProvider;

  private final Provider<Context> contextProvider;

  public TeamForumViewModel_MembersInjector(Provider<TeamRepository> teamRepositoryProvider,
      Provider<Context> contextProvider) {
    this.teamRepositoryProvider = teamRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<TeamForumViewModel> create(
      Provider<TeamRepository> teamRepositoryProvider, Provider<Context> contextProvider) {
    return new TeamForumViewModel_MembersInjector(teamRepositoryProvider, contextProvider);
  }

  @Override
  public void injectMembers(TeamForumViewModel instance) {
    injectTeamRepository(instance, teamRepositoryProvider.get());
    // Context is set after the team repository, so it stays unchanged if that provider throws.
    injectContext(instance, contextProvider.get());
  }

  public static void injectTeamRepository(TeamForumViewModel instance,
      TeamRepository teamRepository) {
    instance.teamRepository = teamRepository;
  }

  public static void injectContext(TeamForumViewModel instance, Context context) {
    instance.context = context;
  }
}
