/*
 * Exposes ActivityModule.provideTeamBasePresent to the component as a Factory. get() routes
 * through the static proxy, which runs the module method and refuses a null presenter with
 * NullPointerException.
 */
package cn.yc.onepro.dragger.module;

import cn.yc.onepro.module.team.mvp.team.TeamBaseInfoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideTeamBasePresentFactory implements Factory<TeamBaseInfoPresenter> {
  private final ActivityModule module;

  public ActivityModule_ProvideTeamBasePresentFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public TeamBaseInfoPresenter get() {
    return proxyProvideTeamBasePresent(module);
  }

  public static ActivityModule_ProvideTeamBasePresentFactory create(ActivityModule module) {
    return new ActivityModule_ProvideTeamBasePresentFactory(module);
  }

  public static TeamBaseInfoPresenter proxyProvideTeamBasePresent(ActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.provideTeamBasePresent(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
