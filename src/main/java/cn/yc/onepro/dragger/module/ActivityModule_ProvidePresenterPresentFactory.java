/*
 * Wraps ActivityModule.providePresenterPresent, typed as PersonPresenter, as a Dagger Factory.
 * get() delegates to the static proxy, and a null result raises NullPointerException.
 */
package cn.yc.onepro.dragger.module;

import cn.yc.onepro.module.mineCenter.mvp.PersonPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidePresenterPresentFactory implements Factory<PersonPresenter> {
  private final ActivityModule module;

  public ActivityModule_ProvidePresenterPresentFactory(ActivityModule module) {
    this.module = module;
  }

  /**
   * Keeps nothing between calls, so two get() calls each ask the module, and the module decides
   * whether that returns one object or two.
   */
  @Override
  public PersonPresenter get() {
    return proxyProvidePresenterPresent(module);
  }

  public static ActivityModule_ProvidePresenterPresentFactory create(ActivityModule module) {
    return new ActivityModule_ProvidePresenterPresentFactory(module);
  }

  public static PersonPresenter proxyProvidePresenterPresent(ActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.providePresenterPresent(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
