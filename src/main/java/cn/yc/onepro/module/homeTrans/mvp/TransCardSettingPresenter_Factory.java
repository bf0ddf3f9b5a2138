/*
 * Supplies TransCardSettingPresenter instances through Dagger's Factory interface; get and
 * newTransCardSettingPresenter each build a fresh presenter with no arguments.
 */
package cn.yc.onepro.module.homeTrans.mvp;

import dagger.internal.Factory;

public final class TransCardSettingPresenter_Factory implements Factory<TransCardSettingPresenter> {
  /**
   * The factory holds no state, so one shared instance is enough, and create always returns it.
   */
  private static final TransCardSettingPresenter_Factory INSTANCE =
      new TransCardSettingPresenter_Factory();

  @Override
  public TransCardSettingPresenter get() {
    return new TransCardSettingPresenter();
  }

  public static TransCardSettingPresenter_Factory create() {
    return INSTANCE;
  }

  public static TransCardSettingPresenter newTransCardSettingPresenter() {
    return new TransCardSettingPresenter();
  }
}
