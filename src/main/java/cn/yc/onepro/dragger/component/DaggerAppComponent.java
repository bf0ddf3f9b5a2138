package cn.yc.onepro.dragger.component;

import cn.yc.onepro.database.manager.CacheManager;
import cn.yc.onepro.dragger.module.AppModule;
import cn.yc.onepro.dragger.module.AppModule_ProvideCacheManagerFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Application-wide object graph. The cache manager is a singleton of this component: the module
 * builds it on the first getCacheManager call, and every later call on the same component returns
 * that instance. A second component keeps its own.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<CacheManager> provideCacheManagerProvider;

  private DaggerAppComponent(AppModule appModuleParam) {

    initialize(appModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam) {
    this.provideCacheManagerProvider = DoubleCheck.provider(AppModule_ProvideCacheManagerFactory.create(appModuleParam));
  }

  @Override
  public CacheManager getCacheManager() {
    return provideCacheManagerProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }
  }
}
