/*
 * Supplies a PhotosRepository built from two Retrofit instances. On each get() it pulls a value
 * from both providers, picture first and then makeme, and hands them to the module's
 * getPhotoRepository$app_release. A null result is rejected with a NullPointerException.
 */
package com.siemens.futuremakers.injector.module;

import com.velnetix.makeme.android.data.repository.PhotosRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_GetPhotoRepository$app_releaseFactory implements Factory<PhotosRepository> {
  private final RepositoryModule module;

  // Both providers have the type Provider<Retrofit>, so only argument position tells them apart;
  // swapping them in create() or the constructor compiles but wires the wrong client.
  private final Provider<Retrofit> pictureApiProvider;

  private final Provider<Retrofit> makemeApiProvider;

  public RepositoryModule_GetPhotoRepository$app_releaseFactory(RepositoryModule module,
      Provider<Retrofit> pictureApiProvider, Provider<Retrofit> makemeApiProvider) {
    this.module = module;
    this.pictureApiProvider = pictureApiProvider;
    this.makemeApiProvider = makemeApiProvider;
  }

  @Override
  public PhotosRepository get() {
    return getPhotoRepository$app_release(module, pictureApiProvider.get(), makemeApiProvider.get());
  }

  public static RepositoryModule_GetPhotoRepository$app_releaseFactory create(RepositoryModule module,
      Provider<Retrofit> pictureApiProvider, Provider<Retrofit> makemeApiProvider) {
    return new RepositoryModule_GetPhotoRepository$app_releaseFactory(module, pictureApiProvider, makemeApiProvider);
  }

  public static PhotosRepository getPhotoRepository$app_release(RepositoryModule instance,
      Retrofit pictureApi, Retrofit makemeApi) {
    // The argument order matches the module method: pictureApi first, makemeApi second.
    return Preconditions.checkNotNullFromProvides(instance.getPhotoRepository$app_release(pictureApi, makemeApi));
  }
}
