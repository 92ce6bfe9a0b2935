/*
 * Supplies a UserRepository that depends on both a Retrofit and a LocalRepository. Each get()
 * resolves the two providers, Retrofit first and then LocalRepository, and passes them to the
 * module's getUserRepository$app_release. The result is checked, so a null return fails with a
 * NullPointerException.
 */
package com.siemens.futuremakers.injector.module;

import com.velnetix.makeme.android.data.repository.LocalRepository;
import com.velnetix.makeme.android.data.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_GetUserRepository$app_releaseFactory implements Factory<UserRepository> {
  private final RepositoryModule module;

  private final Provider<Retrofit> retrofitProvider;

  // Its type differs from retrofitProvider, so unlike the two-Retrofit photo factory, a swapped
  // argument would not compile.
  private final Provider<LocalRepository> localRepositoryProvider;

  public RepositoryModule_GetUserRepository$app_releaseFactory(RepositoryModule module,
      Provider<Retrofit> retrofitProvider, Provider<LocalRepository> localRepositoryProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public UserRepository get() {
    // Arguments are evaluated left to right before the module call, so if the Retrofit provider
    // throws, LocalRepository is never requested.
    return getUserRepository$app_release(module, retrofitProvider.get(), localRepositoryProvider.get());
  }

  public static RepositoryModule_GetUserRepository$app_releaseFactory create(
      RepositoryModule module, Provider<Retrofit> retrofitProvider,
      Provider<LocalRepository> localRepositoryProvider) {
    return new RepositoryModule_GetUserRepository$app_releaseFactory(module, retrofitProvider, localRepositoryProvider);
  }

  public static UserRepository getUserRepository$app_release(RepositoryModule instance,
      Retrofit retrofit, LocalRepository localRepository) {
    return Preconditions.checkNotNullFromProvides(instance.getUserRepository$app_release(retrofit, localRepository));
  }
}
