/*
 * Supplies AccountBuildActivity with an AccountPresenter: each injectMembers call takes one
 * presenter from the provider and passes it to SunBaseActivity_MembersInjector.injectMPresenter
 * along with the activity.
 */
package cn.yc.onepro.module.mineBank.activity;

import cn.yc.onepro.base.SunBaseActivity_MembersInjector;
import cn.yc.onepro.module.mineBank.mvp.AccountPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountBuildActivity_MembersInjector implements MembersInjector<AccountBuildActivity> {
  private final Provider<AccountPresenter> mPresenterProvider;

  public AccountBuildActivity_MembersInjector(Provider<AccountPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AccountBuildActivity> create(
      Provider<AccountPresenter> mPresenterProvider) {
    return new AccountBuildActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AccountBuildActivity instance) {
    // The provider is asked again on every call, so injecting twice may give a different
    // presenter, depending on how that provider is scoped.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
