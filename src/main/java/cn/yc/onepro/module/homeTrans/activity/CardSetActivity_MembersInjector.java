/*
 * Gives each CardSetActivity its TransCardSettingPresenter. The provider is kept from the
 * constructor or create(). Each injectMembers call takes one presenter from it and passes that
 * presenter to the SunBaseActivity injector.
 */
package cn.yc.onepro.module.homeTrans.activity;

import cn.yc.onepro.base.SunBaseActivity_MembersInjector;
import cn.yc.onepro.module.homeTrans.mvp.TransCardSettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardSetActivity_MembersInjector implements MembersInjector<CardSetActivity> {
  private final Provider<TransCardSettingPresenter> mPresenterProvider;

  public CardSetActivity_MembersInjector(Provider<TransCardSettingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CardSetActivity> create(
      Provider<TransCardSettingPresenter> mPresenterProvider) {
    return new CardSetActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CardSetActivity instance) {
    // get() runs once per injection. Whether the same presenter instance comes back depends on how
    // the provider is scoped.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
