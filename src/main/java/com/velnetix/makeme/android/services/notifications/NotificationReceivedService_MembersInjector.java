/*
 * Dagger members injector that fills the teamRepository field of a NotificationReceivedService.
 * Each injectMembers call asks the provider for a repository, so whether instances are shared
 * depends on how that provider is bound.
 */
package com.velnetix.makeme.android.services.notifications;

import com.velnetix.makeme.android.data.repository.TeamRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationReceivedService_MembersInjector implements MembersInjector<NotificationReceivedService> {
  private final Provider<TeamRepository> teamRepositoryProvider;

  public NotificationReceivedService_MembersInjector(
      Provider<TeamRepository> teamRepositoryProvider) {
    this.teamRepositoryProvider = teamRepositoryProvider;
  }

  public static MembersInjector<NotificationReceivedService> create(
      Provider<TeamRepository> teamRepositoryProvider) {
    return new NotificationReceivedService_MembersInjector(teamRepositoryProvider);
  }

  @Override
  public void injectMembers(NotificationReceivedService instance) {
    injectTeamRepository(instance, teamRepositoryProvider.get());
  }

  public static void injectTeamRepository(NotificationReceivedService instance,
      TeamRepository teamRepository) {
    // Assigns the field directly, so NotificationReceivedService.teamRepository must stay
    // non-private and visible from this package.
    instance.teamRepository = teamRepository;
  }
}
