/*
 * Supplies a LocalRepository by delegating to getChallengeRepository$app_release on the held
 * RepositoryModule. create() builds the factory, get() asks for a value, and the static method
 * makes the module call and checks the result for null.
 */
package com.siemens.futuremakers.injector.module;

import com.velnetix.makeme.android.data.repository.LocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_GetChallengeRepository$app_releaseFactory implements Factory<LocalRepository> {
  private final RepositoryModule module;

  public RepositoryModule_GetChallengeRepository$app_releaseFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public LocalRepository get() {
    // Nothing is cached here: every get() asks the module again, so whether one instance is shared
    // depends on the module.
    return getChallengeRepository$app_release(module);
  }

  public static RepositoryModule_GetChallengeRepository$app_releaseFactory create(
      RepositoryModule module) {
    return new RepositoryModule_GetChallengeRepository$app_releaseFactory(module);
  }

  public static LocalRepository getChallengeRepository$app_release(RepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getChallengeRepository$app_release());
  }
}
