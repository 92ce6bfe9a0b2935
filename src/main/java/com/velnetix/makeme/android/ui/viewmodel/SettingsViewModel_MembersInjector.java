/*
 * Dagger MembersInjector that populates a SettingsViewModel with a user repository, a photos
 * repository and an Android Context. Three providers are captured at construction. Each
 * injectMembers call reads all three and routes the values through the static setters. Those
 * setters write the view model's fields directly, so the fields must be non-private and in this
 * package.
 */
package com.velnetix.makeme.android.ui.viewmodel;

import android.content.Context;

import com.velnetix.makeme.android.data.repository.PhotosRepository;
import com.velnetix.makeme.android.data.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsViewModel_MembersInjector implements MembersInjector<SettingsViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PhotosRepository> photosRepositoryProvider;

  private final Provider<Context> contextProvider;

  public SettingsViewModel_MembersInjector(Provider<UserRepository> userRepositoryProvider,
      Provider<PhotosRepository> photosRepositoryProvider, Provider<Context> contextProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.photosRepositoryProvider = photosRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<SettingsViewModel> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<PhotosRepository> photosRepositoryProvider, Provider<Context> contextProvider) {
    return new SettingsViewModel_MembersInjector(userRepositoryProvider, photosRepositoryProvider, contextProvider);
  }

  @Override
  public void injectMembers(SettingsViewModel instance) {
    // Fields are set in the order user repository, photos repository, context; if one provider
    // throws, the fields after it keep their earlier values. Repeated calls replace all three.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectPhotosRepository(instance, photosRepositoryProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectUserRepository(SettingsViewModel instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectPhotosRepository(SettingsViewModel instance,
      PhotosRepository photosRepository) {
    instance.photosRepository = photosRepository;
  }

  public static void injectContext(SettingsViewModel instance, Context context) {
    instance.context = context;
  }
}
