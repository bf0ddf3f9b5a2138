package cn.yc.onepro.base;

import io.reactivex.annotations.Nullable;

import cn.renneno.sbaselib.mvp.BaseMvp;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field that every screen activity inherits. The screen injectors and the
 * components call injectMPresenter with the concrete presenter of each screen.
 */
public final class SunBaseActivity_MembersInjector<P extends BaseMvp.RxPresenter> implements MembersInjector<SunBaseActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public SunBaseActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends BaseMvp.RxPresenter> MembersInjector<SunBaseActivity<P>> create(
      Provider<P> mPresenterProvider) {
    return new SunBaseActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(SunBaseActivity<P> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The field is assigned directly, so mPresenter must not be private.
   */
  public static <P extends BaseMvp.RxPresenter> void injectMPresenter(SunBaseActivity<P> instance,
      @Nullable P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
