/*
 * Turns ActivityModule.provideMemBasePresent into a Dagger Factory. Each get() goes through the
 * static proxy, which rejects a null result with NullPointerException.
 */
package cn.yc.onepro.dragger.module;

import cn.yc.onepro.module.team.mvp.MemBaseInfoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideMemBasePresentFactory implements Factory<MemBaseInfoPresenter> {
  private final ActivityModule module;

  public ActivityModule_ProvideMemBasePresentFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public MemBaseInfoPresenter get() {
    return proxyProvideMemBasePresent(module);
  }

  public static ActivityModule_ProvideMemBasePresentFactory create(ActivityModule module) {
    return new ActivityModule_ProvideMemBasePresentFactory(module);
  }

  /**
   * The method is static and takes the module as an argument, so a caller can get a checked
   * presenter without first building a factory.
   */
  public static MemBaseInfoPresenter proxyProvideMemBasePresent(ActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMemBasePresent(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
