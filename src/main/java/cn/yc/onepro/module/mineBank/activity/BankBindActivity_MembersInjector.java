/*
 * Injects a BankBindActivity: the BankBindPresenter goes in through the base activity's injector,
 * and the CacheManager goes into the activity's cacheManager field.
 */
package cn.yc.onepro.module.mineBank.activity;

import cn.yc.onepro.base.SunBaseActivity_MembersInjector;
import cn.yc.onepro.database.manager.CacheManager;
import cn.yc.onepro.module.mineBank.mvp.BankBindPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankBindActivity_MembersInjector implements MembersInjector<BankBindActivity> {
  /**
   * Typed to BankBindPresenter; the instance it supplies is the one handed to the base activity's
   * injectMPresenter.
   */
  private final Provider<BankBindPresenter> mPresenterProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public BankBindActivity_MembersInjector(Provider<BankBindPresenter> mPresenterProvider, Provider<CacheManager> cacheManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  public static MembersInjector<BankBindActivity> create(
      Provider<BankBindPresenter> mPresenterProvider, Provider<CacheManager> cacheManagerProvider) {
    return new BankBindActivity_MembersInjector(mPresenterProvider, cacheManagerProvider);
  }

  /**
   * The presenter is injected through the base activity's injector first, then cacheManager. Each
   * provider is asked once per injection.
   */
  @Override
  public void injectMembers(BankBindActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
  }

  /**
   * This can also be called on its own to set or replace cacheManager without touching the
   * presenter. The field must not be private.
   */
  public static void injectCacheManager(BankBindActivity instance, CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }
}
