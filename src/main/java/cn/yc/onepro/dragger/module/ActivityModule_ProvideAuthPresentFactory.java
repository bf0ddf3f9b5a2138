/*
 * Adapts ActivityModule.provideAuthPresent to Dagger's Provider interface. get() forwards to the
 * static proxy, which calls the module and throws NullPointerException with the shown message if
 * the result is null.
 */
package cn.yc.onepro.dragger.module;

import cn.yc.onepro.module.mineCenter.mvp.AuthPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideAuthPresentFactory implements Factory<AuthPresenter> {
  private final ActivityModule module;

  public ActivityModule_ProvideAuthPresentFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public AuthPresenter get() {
    return proxyProvideAuthPresent(module);
  }

  public static ActivityModule_ProvideAuthPresentFactory create(ActivityModule module) {
    return new ActivityModule_ProvideAuthPresentFactory(module);
  }

  /**
   * Holds no cache, so each call runs the module method again. Any single-instance behaviour comes
   * from how the component wraps this factory.
   */
  public static AuthPresenter proxyProvideAuthPresent(ActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAuthPresent(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
