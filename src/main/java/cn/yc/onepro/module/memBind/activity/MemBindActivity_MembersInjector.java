/*
 * Supplies a MemBindActivity with its presenter. Each injectMembers call asks the provider for a
 * MemBindPresenter and passes it, with the activity, to
 * SunBaseActivity_MembersInjector.injectMPresenter.
 */
package cn.yc.onepro.module.memBind.activity;

import cn.yc.onepro.base.SunBaseActivity_MembersInjector;
import cn.yc.onepro.module.memBind.mvp.MemBindPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MemBindActivity_MembersInjector implements MembersInjector<MemBindActivity> {
  private final Provider<MemBindPresenter> mPresenterProvider;

  public MemBindActivity_MembersInjector(Provider<MemBindPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static equivalent of the constructor.
   */
  public static MembersInjector<MemBindActivity> create(
      Provider<MemBindPresenter> mPresenterProvider) {
    return new MemBindActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MemBindActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
