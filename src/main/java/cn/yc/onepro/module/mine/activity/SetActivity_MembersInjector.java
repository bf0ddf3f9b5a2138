/*
 * Injects a SetActivity with a MinePresenter and a CacheManager. The presenter goes through the
 * base activity's injector, while cacheManager is set here by injectCacheManager.
 */
package cn.yc.onepro.module.mine.activity;

import cn.yc.onepro.base.SunBaseActivity_MembersInjector;
import cn.yc.onepro.database.manager.CacheManager;
import cn.yc.onepro.module.mine.mvp.MinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds providers rather than instances, so one injector can fill many SetActivity instances.
 */
public final class SetActivity_MembersInjector implements MembersInjector<SetActivity> {
  private final Provider<MinePresenter> mPresenterProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public SetActivity_MembersInjector(Provider<MinePresenter> mPresenterProvider, Provider<CacheManager> cacheManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  /**
   * This factory is equivalent to the constructor; both take the providers in the order presenter,
   * then cache manager.
   */
  public static MembersInjector<SetActivity> create(
      Provider<MinePresenter> mPresenterProvider, Provider<CacheManager> cacheManagerProvider) {
    return new SetActivity_MembersInjector(mPresenterProvider, cacheManagerProvider);
  }

  /**
   * The presenter is injected through the base activity's injector first, then cacheManager. Each
   * provider is asked once per injection.
   */
  @Override
  public void injectMembers(SetActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
  }

  public static void injectCacheManager(SetActivity instance, CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }
}
