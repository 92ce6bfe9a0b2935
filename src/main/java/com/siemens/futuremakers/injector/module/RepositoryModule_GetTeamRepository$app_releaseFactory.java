/*
 * Supplies a TeamRepository: get() resolves a Retrofit from its provider, passes it to the
 * module's getTeamRepository$app_release, and throws a NullPointerException if the module returns
 * null.
 */
package com.siemens.futuremakers.injector.module;

import com.velnetix.makeme.android.data.repository.TeamRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_GetTeamRepository$app_releaseFactory implements Factory<TeamRepository> {
  private final RepositoryModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RepositoryModule_GetTeamRepository$app_releaseFactory(RepositoryModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TeamRepository get() {
    // The Retrofit provider is queried on every call, so a TeamRepository is requested each time;
    // sharing one instance must come from the provider or the module.
    return getTeamRepository$app_release(module, retrofitProvider.get());
  }

  public static RepositoryModule_GetTeamRepository$app_releaseFactory create(RepositoryModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RepositoryModule_GetTeamRepository$app_releaseFactory(module, retrofitProvider);
  }

  public static TeamRepository getTeamRepository$app_release(RepositoryModule instance,
      Retrofit retrofit) {
    // This can be called directly with a ready Retrofit, bypassing the provider.
    return Preconditions.checkNotNullFromProvides(instance.getTeamRepository$app_release(retrofit));
  }
}
