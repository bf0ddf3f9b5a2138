package cn.yc.onepro.base;

import androidx.annotation.Nullable;

import cn.renneno.sbaselib.mvp.BaseMvp;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field that every screen fragment inherits. The screen injectors and the
 * components call injectMPresenter with the concrete presenter of each screen.
 */
public final class SunBaseFragment_MembersInjector<P extends BaseMvp.RxPresenter> implements MembersInjector<SunBaseFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public SunBaseFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends BaseMvp.RxPresenter> MembersInjector<SunBaseFragment<P>> create(
      Provider<P> mPresenterProvider) {
    return new SunBaseFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(SunBaseFragment<P> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The field is assigned directly, so mPresenter must not be private.
   */
  public static <P extends BaseMvp.RxPresenter> void injectMPresenter(SunBaseFragment<P> instance,
      @Nullable P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
