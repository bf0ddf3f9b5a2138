/*
 * Dagger member injector for ForgetOneFragment. injectMembers sets the presenter through the base
 * fragment's injector and then sets cacheManager, each from its own Provider. Each call asks both
 * providers again, so the providers' scoping decides whether instances are shared.
 */
package cn.yc.onepro.module.login.fragment;

import cn.yc.onepro.base.SunBaseFragment_MembersInjector;
import cn.yc.onepro.database.manager.CacheManager;
import cn.yc.onepro.module.login.mvp.ForgetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetOneFragment_MembersInjector implements MembersInjector<ForgetOneFragment> {
  private final Provider<ForgetPresenter> mPresenterProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public ForgetOneFragment_MembersInjector(Provider<ForgetPresenter> mPresenterProvider, Provider<CacheManager> cacheManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  public static MembersInjector<ForgetOneFragment> create(
      Provider<ForgetPresenter> mPresenterProvider, Provider<CacheManager> cacheManagerProvider) {
    return new ForgetOneFragment_MembersInjector(mPresenterProvider, cacheManagerProvider);
  }

  @Override
  public void injectMembers(ForgetOneFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
  }

  /**
   * Writes the package-private field directly, so cacheManager cannot be made private.
   */
  public static void injectCacheManager(ForgetOneFragment instance, CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }
}
