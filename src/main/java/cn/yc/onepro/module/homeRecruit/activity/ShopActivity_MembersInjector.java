/*
 * Puts a RecruitPresenter into a ShopActivity through
 * SunBaseActivity_MembersInjector.injectMPresenter. Each injectMembers call pulls a value from the
 * provider given to create or the constructor, so presenter reuse depends on that provider.
 */
package cn.yc.onepro.module.homeRecruit.activity;

import cn.yc.onepro.base.SunBaseActivity_MembersInjector;
import cn.yc.onepro.module.homeRecruit.mvp.RecruitPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopActivity_MembersInjector implements MembersInjector<ShopActivity> {
  private final Provider<RecruitPresenter> mPresenterProvider;

  public ShopActivity_MembersInjector(Provider<RecruitPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ShopActivity> create(
      Provider<RecruitPresenter> mPresenterProvider) {
    return new ShopActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ShopActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
