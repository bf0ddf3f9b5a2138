/*
 * Injects a SplashActivity: the SplashPresenter goes through the base activity's injector, and the
 * CacheManager is assigned to cacheManager. Nothing is fetched until injectMembers is called.
 */
package cn.yc.onepro.module.splash.activity;

import cn.yc.onepro.base.SunBaseActivity_MembersInjector;
import cn.yc.onepro.database.manager.CacheManager;
import cn.yc.onepro.module.splash.mvp.SplashPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresenter> mPresenterProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  /**
   * Only stores the providers; neither one is queried here.
   */
  public SplashActivity_MembersInjector(Provider<SplashPresenter> mPresenterProvider, Provider<CacheManager> cacheManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SplashPresenter> mPresenterProvider, Provider<CacheManager> cacheManagerProvider) {
    return new SplashActivity_MembersInjector(mPresenterProvider, cacheManagerProvider);
  }

  /**
   * The presenter is injected through the base activity's injector first, then cacheManager. Each
   * provider is asked once per injection.
   */
  @Override
  public void injectMembers(SplashActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
  }

  /**
   * Assigns directly and accepts whatever instance it is given, including one passed by hand
   * outside the injector.
   */
  public static void injectCacheManager(SplashActivity instance, CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }
}
