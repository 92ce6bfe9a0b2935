/*
 * Adapts NetworkModule's provideMakeMeApi to Dagger's Factory interface so a component can get
 * that Retrofit instance. Both get and the static helper call the module each time.
 */
package com.velnetix.makeme.android.injector.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideMakeMeApiFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  public NetworkModule_ProvideMakeMeApiFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return provideMakeMeApi(module);
  }

  public static NetworkModule_ProvideMakeMeApiFactory create(NetworkModule module) {
    return new NetworkModule_ProvideMakeMeApiFactory(module);
  }

  /**
   * checkNotNullFromProvides throws if the module returns null, so callers never receive a null
   * Retrofit.
   */
  public static Retrofit provideMakeMeApi(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMakeMeApi());
  }
}
