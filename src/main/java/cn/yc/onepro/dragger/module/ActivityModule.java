/*
 * Dagger module that gives the Activity passed to its constructor to each presenter it builds.
 * provideActivity is marked @ActivityScope, while the presenter providers are unscoped, so Dagger
 * calls them again, creating a new presenter, for each injection.
 */
package cn.yc.onepro.dragger.module;

import android.app.Activity;

import cn.yc.onepro.dragger.scope.ActivityScope;
import cn.yc.onepro.module.mineCenter.mvp.AuthPresenter;
import cn.yc.onepro.module.mineCenter.mvp.PersonPresenter;
import cn.yc.onepro.module.mineWallet.mvp.MarketRechargePresenter;
import cn.yc.onepro.module.team.mvp.MemBaseInfoPresenter;
import cn.yc.onepro.module.team.mvp.team.TeamBaseInfoPresenter;

import dagger.Provides;

@dagger.Module
public class ActivityModule {

    /**
     * Set once by the constructor and read by every provider; the module holds this reference for
     * as long as the module itself lives.
     */
    private Activity mActivity;

    public ActivityModule(Activity activity) {
        mActivity = activity;
    }

    @ActivityScope
    @Provides
    Activity provideActivity() {
        return mActivity;
    }

    @Provides
    public MemBaseInfoPresenter provideMemBasePresent() {
        return new MemBaseInfoPresenter(mActivity);
    }

    @Provides
    public AuthPresenter provideAuthPresent(){ return new AuthPresenter(mActivity);}

    @Provides
    public MarketRechargePresenter marketRechargePresenter(){
        return  new MarketRechargePresenter(mActivity);
    }

    @Provides
    public TeamBaseInfoPresenter provideTeamBasePresent(){ return new TeamBaseInfoPresenter(mActivity);}

    @Provides
    public PersonPresenter providePresenterPresent(){ return new PersonPresenter(mActivity);}
}
