/*
 * Injects a LoginCodeActivity with the same pair as the password login screen: a LoginPresenter
 * set through the base activity's injector and a CacheManager stored in cacheManager. The
 * providers are stored when the injector is built and queried only inside injectMembers.
 */
package cn.yc.onepro.module.login.activity;

import cn.yc.onepro.base.SunBaseActivity_MembersInjector;
import cn.yc.onepro.database.manager.CacheManager;
import cn.yc.onepro.module.login.mvp.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginCodeActivity_MembersInjector implements MembersInjector<LoginCodeActivity> {
  /**
   * This is the presenter's source; get() is called once for every injectMembers call, not once
   * per injector.
   */
  private final Provider<LoginPresenter> mPresenterProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public LoginCodeActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider, Provider<CacheManager> cacheManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  public static MembersInjector<LoginCodeActivity> create(
      Provider<LoginPresenter> mPresenterProvider, Provider<CacheManager> cacheManagerProvider) {
    return new LoginCodeActivity_MembersInjector(mPresenterProvider, cacheManagerProvider);
  }

  /**
   * The presenter is injected through the base activity's injector first, then cacheManager. Each
   * provider is asked once per injection.
   */
  @Override
  public void injectMembers(LoginCodeActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
  }

  /**
   * The field is written directly, with no null check, so the activity's cacheManager must not be
   * private.
   */
  public static void injectCacheManager(LoginCodeActivity instance, CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }
}
