/*
 * Puts a MonthDeductPresenter into a MonthDeductFragment. injectMembers calls the stored
 * provider's get once per call and passes the result to
 * SunBaseFragment_MembersInjector.injectMPresenter. Presenter sharing therefore follows whatever
 * the provider given to create or the constructor hands out.
 */
package cn.yc.onepro.module.homeDeal.fragment;

import cn.yc.onepro.base.SunBaseFragment_MembersInjector;
import cn.yc.onepro.module.homeDeal.mvp.MonthDeductPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MonthDeductFragment_MembersInjector implements MembersInjector<MonthDeductFragment> {
  private final Provider<MonthDeductPresenter> mPresenterProvider;

  public MonthDeductFragment_MembersInjector(Provider<MonthDeductPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MonthDeductFragment> create(
      Provider<MonthDeductPresenter> mPresenterProvider) {
    return new MonthDeductFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MonthDeductFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
