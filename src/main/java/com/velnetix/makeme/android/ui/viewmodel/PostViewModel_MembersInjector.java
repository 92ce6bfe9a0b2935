/*
 * Dagger MembersInjector that sets a PostViewModel's team and photos repository fields. The two
 * providers are stored once at construction. injectMembers then reads each provider on every call
 * and passes the result to its static setter, which assigns the view model's package-visible field
 * directly.
 */
package com.velnetix.makeme.android.ui.viewmodel;

import com.velnetix.makeme.android.data.repository.PhotosRepository;
import com.velnetix.makeme.android.data.repository.TeamRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostViewModel_MembersInjector implements MembersInjector<PostViewModel> {
  private final Provider<TeamRepository> teamRepositoryProvider;

  private final Provider<PhotosRepository> photosRepositoryProvider;

  public PostViewModel_MembersInjector(Provider<TeamRepository> teamRepositoryProvider,
      Provider<PhotosRepository> photosRepositoryProvider) {
    this.teamRepositoryProvider = teamRepositoryProvider;
    this.photosRepositoryProvider = photosRepositoryProvider;
  }

  public static MembersInjector<PostViewModel> create(
      Provider<TeamRepository> teamRepositoryProvider,
      Provider<PhotosRepository> photosRepositoryProvider) {
    return new PostViewModel_MembersInjector(teamRepositoryProvider, photosRepositoryProvider);
  }

  @Override
  public void injectMembers(PostViewModel instance) {
    // Team repository is injected before photos, so a failure in the team provider's get leaves
    // photosRepository untouched. Calling injectMembers twice overwrites both fields with whatever
    // the providers return at that time.
    injectTeamRepository(instance, teamRepositoryProvider.get());
    injectPhotosRepository(instance, photosRepositoryProvider.get());
  }

  public static void injectTeamRepository(PostViewModel instance, TeamRepository teamRepository) {
    instance.teamRepository = teamRepository;
  }

  public static void injectPhotosRepository(PostViewModel instance,
      PhotosRepository photosRepository) {
    instance.photosRepository = photosRepository;
  }
}
