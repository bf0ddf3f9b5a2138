/*
 * Supplies DayDeductPresenter objects for injection. create returns one shared, stateless factory,
 * and both get and newDayDeductPresenter build a new presenter on every call.
 */
package cn.yc.onepro.module.homeDeal.mvp;

import dagger.internal.Factory;

public final class DayDeductPresenter_Factory implements Factory<DayDeductPresenter> {
  private static final DayDeductPresenter_Factory INSTANCE = new DayDeductPresenter_Factory();

  @Override
  public DayDeductPresenter get() {
    return new DayDeductPresenter();
  }

  public static DayDeductPresenter_Factory create() {
    return INSTANCE;
  }

  public static DayDeductPresenter newDayDeductPresenter() {
    return new DayDeductPresenter();
  }
}
