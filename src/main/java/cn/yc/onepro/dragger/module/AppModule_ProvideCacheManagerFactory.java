package cn.yc.onepro.dragger.module;

import cn.yc.onepro.database.manager.CacheManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() calls module.provideCacheManager() again; the component wraps this factory so that
 * the call runs once per component.
 */
public final class AppModule_ProvideCacheManagerFactory implements Factory<CacheManager> {
  private final AppModule module;

  public AppModule_ProvideCacheManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CacheManager get() {
    return proxyProvideCacheManager(module);
  }

  public static AppModule_ProvideCacheManagerFactory create(AppModule module) {
    return new AppModule_ProvideCacheManagerFactory(module);
  }

  public static CacheManager proxyProvideCacheManager(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCacheManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
