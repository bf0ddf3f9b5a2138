/*
 * Injects a RegisterOneFragment: a RegisterPresenter goes in through the base fragment's injector
 * and a CacheManager goes into the fragment's cacheManager field.
 */
package cn.yc.onepro.module.login.fragment;

import cn.yc.onepro.base.SunBaseFragment_MembersInjector;
import cn.yc.onepro.database.manager.CacheManager;
import cn.yc.onepro.module.login.mvp.RegisterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterOneFragment_MembersInjector implements MembersInjector<RegisterOneFragment> {
  private final Provider<RegisterPresenter> mPresenterProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public RegisterOneFragment_MembersInjector(Provider<RegisterPresenter> mPresenterProvider, Provider<CacheManager> cacheManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  public static MembersInjector<RegisterOneFragment> create(
      Provider<RegisterPresenter> mPresenterProvider, Provider<CacheManager> cacheManagerProvider) {
    return new RegisterOneFragment_MembersInjector(mPresenterProvider, cacheManagerProvider);
  }

  /**
   * Sets the presenter first and then cacheManager. Each provider's get() runs once per call, so
   * injecting the same fragment twice replaces both fields.
   */
  @Override
  public void injectMembers(RegisterOneFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
  }

  /**
   * This is static like the base injector's injectMPresenter, which this class calls the same way.
   * The assignment needs cacheManager to be package-visible.
   */
  public static void injectCacheManager(RegisterOneFragment instance, CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }
}
