/*
 * Provides MonthDeductPresenter instances. create always returns the same stateless factory, and
 * get and newMonthDeductPresenter each construct a separate presenter per call.
 */
package cn.yc.onepro.module.homeDeal.mvp;

import dagger.internal.Factory;

public final class MonthDeductPresenter_Factory implements Factory<MonthDeductPresenter> {
  private static final MonthDeductPresenter_Factory INSTANCE = new MonthDeductPresenter_Factory();

  @Override
  public MonthDeductPresenter get() {
    return new MonthDeductPresenter();
  }

  public static MonthDeductPresenter_Factory create() {
    return INSTANCE;
  }

  public static MonthDeductPresenter newMonthDeductPresenter() {
    return new MonthDeductPresenter();
  }
}
