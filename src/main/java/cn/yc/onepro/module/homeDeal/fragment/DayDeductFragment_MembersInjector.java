/*
 * Puts a DayDeductPresenter into a DayDeductFragment. Each injectMembers call takes a new value
 * from the provider given to the constructor or to create, and passes it to
 * SunBaseFragment_MembersInjector.injectMPresenter. Whether two fragments share one presenter
 * depends only on what that provider returns.
 */
package cn.yc.onepro.module.homeDeal.fragment;

import cn.yc.onepro.base.SunBaseFragment_MembersInjector;
import cn.yc.onepro.module.homeDeal.mvp.DayDeductPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DayDeductFragment_MembersInjector implements MembersInjector<DayDeductFragment> {
  private final Provider<DayDeductPresenter> mPresenterProvider;

  public DayDeductFragment_MembersInjector(Provider<DayDeductPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DayDeductFragment> create(
      Provider<DayDeductPresenter> mPresenterProvider) {
    return new DayDeductFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DayDeductFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
