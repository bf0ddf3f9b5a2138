/*
 * Supplies a MemTerminalSelectActivity with a TransSelectPresenter from the homeTrans module. Each
 * injectMembers call fetches one from the provider and passes it to
 * SunBaseActivity_MembersInjector.injectMPresenter.
 */
package cn.yc.onepro.module.memBind.activity;

import cn.yc.onepro.base.SunBaseActivity_MembersInjector;
import cn.yc.onepro.module.homeTrans.mvp.TransSelectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MemTerminalSelectActivity_MembersInjector implements MembersInjector<MemTerminalSelectActivity> {
  /**
   * Holding the provider rather than a presenter means one is obtained only when injection runs.
   */
  private final Provider<TransSelectPresenter> mPresenterProvider;

  public MemTerminalSelectActivity_MembersInjector(
      Provider<TransSelectPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static equivalent of the constructor.
   */
  public static MembersInjector<MemTerminalSelectActivity> create(
      Provider<TransSelectPresenter> mPresenterProvider) {
    return new MemTerminalSelectActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MemTerminalSelectActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
