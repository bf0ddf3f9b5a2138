/*
 * Dagger factory for MarketRechargePresenter. get delegates to the static proxy, which calls the
 * module's marketRechargePresenter and passes the result through Preconditions.checkNotNull. The
 * provider is unscoped, so each get call builds a new presenter.
 */
package cn.yc.onepro.dragger.module;

import cn.yc.onepro.module.mineWallet.mvp.MarketRechargePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_MarketRechargePresenterFactory
    implements Factory<MarketRechargePresenter> {
  private final ActivityModule module;

  public ActivityModule_MarketRechargePresenterFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public MarketRechargePresenter get() {
    return proxyMarketRechargePresenter(module);
  }

  public static ActivityModule_MarketRechargePresenterFactory create(ActivityModule module) {
    return new ActivityModule_MarketRechargePresenterFactory(module);
  }

  /**
   * A null from the module becomes a NullPointerException carrying the fixed message, instead of
   * being injected.
   */
  public static MarketRechargePresenter proxyMarketRechargePresenter(ActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.marketRechargePresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
