/*
 * Supplies a Context to the dependency graph by calling getContext$app_release on the held
 * AppModule each time get() runs, failing with a NullPointerException if that method returns null.
 */
package com.siemens.futuremakers.injector.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_GetContext$app_releaseFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_GetContext$app_releaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return getContext$app_release(module);
  }

  public static AppModule_GetContext$app_releaseFactory create(AppModule module) {
    return new AppModule_GetContext$app_releaseFactory(module);
  }

  // The static form does the same call and null check without needing a factory instance.
  public static Context getContext$app_release(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getContext$app_release());
  }
}
