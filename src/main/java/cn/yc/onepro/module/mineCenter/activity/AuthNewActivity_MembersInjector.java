/*
 * Gives an AuthNewActivity its presenter. injectMembers takes an AuthPresenter from the provider
 * and passes it to the base activity's injector, injectMPresenter. Whether each call gets a new
 * presenter or a shared one depends on the provider it was built with.
 */
package cn.yc.onepro.module.mineCenter.activity;

import cn.yc.onepro.base.SunBaseActivity_MembersInjector;
import cn.yc.onepro.module.mineCenter.mvp.AuthPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthNewActivity_MembersInjector implements MembersInjector<AuthNewActivity> {
  private final Provider<AuthPresenter> mPresenterProvider;

  public AuthNewActivity_MembersInjector(Provider<AuthPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AuthNewActivity> create(
      Provider<AuthPresenter> mPresenterProvider) {
    return new AuthNewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AuthNewActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
