/*
 * Base activity for presenter-driven screens. `init` sets the request header token, runs the
 * parent setup, asks the subclass to inject `mPresenter` and attaches it, binds views, and then
 * wires whichever optional title bar, loading page and root view the layout contains. Background
 * work runs on the io scheduler and is delivered on the main thread. Each observer goes into one
 * `CompositeDisposable`, which is cleared in `onDestroy` after the views are unbound and before
 * the presenter detaches. It also drives the loading page states, a one-button message dialog that
 * closes itself after ten seconds, and EasyPermissions result handling.
 */
package cn.yc.onepro.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.renneno.sbaselib.base.BaseActivity;
import cn.renneno.sbaselib.base.BaseDialog;
import cn.renneno.sbaselib.base.BaseResponse;
import cn.renneno.sbaselib.mvp.BaseMvp;
import cn.renneno.sbaselib.utils.LogUtils;
import cn.renneno.sbaselib.utils.Utils;
import cn.renneno.sbaselib.widget.SlidingLayout;
import cn.renneno.sbaselib.widget.title.ComTitle;
import cn.renneno.sbaselib.widget.title.LoadingPage;
import cn.renneno.sbaselib.widget.title.LoadingStatus;
import cn.yc.onepro.App;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.dragger.component.ActivityComponent;
import cn.yc.onepro.dragger.component.DaggerActivityComponent;
import cn.yc.onepro.dragger.module.ActivityModule;
import cn.yc.onepro.manager.UserManager;
import cn.yc.onepro.retrofit.HttpManager;
import cn.yc.onepro.retrofit.RequestBodyUtils;
import cn.yc.onepro.widget.dialog.ComDialog;
import cn.yc.ruika.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class SunBaseActivity<P extends BaseMvp.RxPresenter> extends BaseActivity
        implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    @Inject
    @Nullable
    public P mPresenter;
    public ComDialog mComToastDialog;
    public LoadingPage mLoadPage;

    private Unbinder mBinder;
    protected ComTitle mComTitle;
    protected CompositeDisposable mCompositeDisposable;


    protected boolean enableSliding = false;
    protected View mParents;

    @Override
    protected String getCloseWarning() {
        return null;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // The header token is set before the parent `init` and subclass setup, so requests started
        // anywhere later in this method already carry it.
        HttpManager.initParams(RequestBodyUtils.getInstance().getHeadersToken());
        super.init(savedInstanceState);
        mContext = this;
        // Subclasses fill `mPresenter` here through injection. If they don't, it stays null and
        // attaching is skipped. When it is set, the cast on the next line needs the activity to
        // implement `BaseView`, or it throws `ClassCastException`.
        initInject();
        if (mPresenter != null)
            mPresenter.attachView((BaseMvp.BaseView) this);
        // Binding happens after injection but before the title, loading page and view setup below,
        // because those steps and subclass `initViews` read bound fields.
        mBinder = ButterKnife.bind(this);

        // The root view with id `parents` is optional. When it exists, tapping it hides the soft
        // keyboard (see the last line of `init`).
        mParents = findViewById(R.id.parents);

        initLoadView();
        initTitle();
        // Both `initViews` variants run in turn. The no-argument one is empty here, so subclasses
        // may override either one.
        initViews(savedInstanceState);
        initViews();
        initLeftBack();
        if (isSetDefault) {
            initImerBar();
        }
        if (enableSliding) {
            new SlidingLayout(this).bindActivity(this);
        }

        if (mParents != null) mParents.setOnClickListener(v -> Utils.hideKeyBoard(mParents));
    }

    protected abstract void initInject();

    @Override
    protected void initViews() {

    }

    protected <T> void startHttpTask(Observable<T> observable, DisposableObserver<T> observer) {
        addSubscribeTask(observable, observer);
    }

    /**
     * The observer is added to the composite before subscribing, so `dispos` or `onDestroy` can
     * cancel it even while the request is still running. Passing `true` to `observeOn` delays an
     * error until the values already queued have been delivered.
     */
    private <T> void addSubscribeTask(Observable<T> observable, DisposableObserver<T> observer) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }

        mCompositeDisposable.add(observer);
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(observer);
    }

    /**
     * Builds a new component on each call, the same way `getActivityComponent` does, from the
     * application component plus an activity module bound to this activity.
     */
    public ActivityComponent getFragmentComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(App.getAppComponent())//注入application的component
                .activityModule(new ActivityModule(this))//注入activity的module
                .build();
    }


    protected void initTitle() {
        mComTitle = findViewById(cn.yc.onepro.R.id.comTitle);
    }

    /**
     * Does nothing when the layout has no `comTitle` view; otherwise it also makes the title bar
     * visible.
     */
    public void setTitleId(@StringRes int titleId) {
        if (mComTitle != null) {
            mComTitle.setVisibility(View.VISIBLE);
            mComTitle.setTitle(titleId);
        }
    }

    public void setTitle(String titleStr) {
        if (mComTitle != null) {
            mComTitle.setVisibility(View.VISIBLE);
            mComTitle.setTitle(titleStr);
        }
    }

    /**
     * The back area of the title bar calls `finishPage`, so subclasses can override that method to
     * change what back does.
     */
    protected void initLeftBack() {
        if (mComTitle != null)
            mComTitle.getBackRl().setOnClickListener(v -> finishPage());
    }

    public void finishPage() {
        finish();
    }

    @Override
    public void getData() {

    }

    /**
     * Tapping the loading page is the retry path: it switches to the loading state and calls
     * `getData`, which is empty here, so a subclass must override `getData` for retry to fetch
     * anything.
     */
    protected void initLoadView() {
        mLoadPage = findViewById(R.id.loadingPage);
        if (mLoadPage != null) {
            mLoadPage.getView().setOnClickListener(v -> {
                showLoading();
                getData();
            });
        }
    }

    protected void showLoading() {
        if (mLoadPage != null) {
            mLoadPage.setStatus(LoadingStatus.STATUS_LOADING, 0, null, false);
        }
    }

    protected void showEmptyIntent(String errorText, String intentText) {
        if (mLoadPage != null) {
            mLoadPage.setStatus(LoadingStatus.STATUS_EMPTY_JUMP, 0, errorText, false, intentText);
        }
    }

    protected void showEmptyIntent(int errorTextId, int intentTextId) {
        if (mLoadPage != null) {
            mLoadPage.setStatus(LoadingStatus.STATUS_EMPTY_JUMP, 0, getString(errorTextId), false, getString(intentTextId));
        }
    }


    protected void showCompleted() {
        if (mLoadPage != null) {
            mLoadPage.setStatus(LoadingStatus.STATUS_NONE, 0, null, false);
        }
    }

    /**
     * The error state replaces only the loading state. If content is already showing (state NONE),
     * a late failure leaves the screen as it is.
     */
    protected void showError() {
        if (mLoadPage != null && mLoadPage.getCurrentStatus() == LoadingStatus.STATUS_LOADING) {
            mLoadPage.setStatus(LoadingStatus.STATUS_ERROR, 0, null, false);
        }
    }

    protected void showError(String errorText) {
        if (mLoadPage != null && mLoadPage.getCurrentStatus() == LoadingStatus.STATUS_LOADING) {
            mLoadPage.setStatus(LoadingStatus.STATUS_ERROR, 0, errorText, false);
        }
    }

    protected void showNoData(String noDateText) {
        if (mLoadPage != null) {
            mLoadPage.setStatus(LoadingStatus.STATUS_EMPTY, 0, noDateText, false);
        }
    }

    protected void showNoData(String noDateText, int iconId) {
        if (mLoadPage != null) {
            mLoadPage.setStatus(LoadingStatus.STATUS_EMPTY, iconId, noDateText, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown order: close the message dialog, unbind views, cancel subscriptions, then
        // detach the presenter. Subscriptions are cancelled before the detach, so a result can't
        // reach a presenter whose view is gone.
        Utils.dismiss(mComToastDialog);
        if (mBinder != null) mBinder.unbind();
        dispos();
        if (mPresenter != null) mPresenter.detachView();
    }

    /**
     * `clear()` disposes every tracked observer but keeps the composite usable, so tasks added
     * afterwards still register.
     */
    protected void dispos() {
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.clear();
        }
    }

    protected void addObserver(Disposable observer) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(observer);
    }


    /**
     * A response code of 300000 takes the logout path. Any other code shows the message both as a
     * dialog and on the error page, and the error page only changes if it is still loading.
     */
    public void onRefreshFail(BaseResponse response) {
        dismissDialog();
        if (response.getCode() == 300000
                || response.getCode() == 300000
                || response.getCode() == 300000) {
            logout(response);
        } else {
            showToast(response.getMsg());
            showError(response.getMsg());
        }
    }

    /**
     * Only code 300000 builds a dialog here. Its right button clears the user through
     * `UserManager` and opens the login screen.
     */
    protected void logout(BaseResponse response) {
        if (response.getCode() == 300000) {
            mComToastDialog = new ComDialog.Builder(mContext)
                    .setStatus(ComDialog.DIALOG_STYTLE_ONE)
                    .setRight(getString(cn.yc.onepro.R.string.dialog_know))
                    .setContext(response.getMsg())
                    .build();
            mComToastDialog.setOnclickListener(new BaseDialog.OnclickListener() {
                @Override
                public void leftListener() {

                }

                @Override
                public void rightListener() {
                    logout();
                }
            });
        }
    }

    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(App.getAppComponent())//注入application的component
                .activityModule(new ActivityModule(this))//注入activity的module
                .build();
    }

    private void logout() {
        UserManager.logout(mContext);
        RouterUtils.getInstance().launchLogin(mContext);
    }

    /**
     * The error page is always attempted, but the message dialog appears only when `netFail` is
     * true.
     */
    public void onError(String errorMsg, boolean netFail) {
        dismissDialog();
        showError();
        if (netFail) {
            showToast(errorMsg);
        }
    }

    /**
     * Stops a second message dialog from being built while one is up. `timer` sets it to true, and
     * it returns to false on a button press, on dismiss, or when the ten-second timeout fires.
     */
    boolean isShowing = false;

    /**
     * 弹出提示
     */
    public void showToast(String toastMsg, String buttonStr) {
        if (!isShowing) {
            mComToastDialog = new ComDialog.Builder(mContext)
                    .setStatus(ComDialog.DIALOG_STYTLE_ONE)
                    .setRight(buttonStr)
                    .setContext(toastMsg)
                    .build();
            mComToastDialog.setOnclickListener(new BaseDialog.OnclickListenerAndDismiss() {
                @Override
                public void leftListener() {
                    isShowing = false;
                }

                @Override
                public void rightListener() {
                    Utils.dismiss(mComToastDialog);
                    isShowing = false;
                    // Pressing the confirm button also cancels every tracked subscription,
                    // including pending HTTP tasks and this dialog's own timeout.
                    dispos();
                }

                @Override
                public void onDismiss() {
                    isShowing = false;
                }
            });
            // `timer` marks the dialog as showing and arms the auto-close, so each dialog built
            // here gets its own timeout.
            timer();
        }
    }

    public void showToast(int toastRes, int buttonRes) {
        showToast(getString(toastRes), getString(buttonRes));
    }

    public void showToast(String toastMsg) {
        showToast(toastMsg, getString(cn.yc.onepro.R.string.dialog_know));
    }

    public void showToast(int toastRes) {
        showToast(getString(toastRes), getString(cn.yc.onepro.R.string.dialog_know));
    }

    private void timer() {
        isShowing = true;
        // The dialog is captured at the moment the timer starts. Later `showToast` or `logout`
        // calls may replace `mComToastDialog`, so the check in `onNext` keeps an old timer from
        // closing a newer dialog.
        final ComDialog dialog = mComToastDialog;
        DisposableObserver observer = new DisposableObserver() {

            @Override
            public void onNext(Object o) {
                if (dialog != mComToastDialog) return;
                Utils.dismiss(mComToastDialog);
                isShowing = false;
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        // The timer observer is tracked like HTTP tasks, so `onDestroy` or `dispos` cancels a
        // pending auto-close.
        addObserver(observer);

        Observable.timer(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Some permissions have been granted
        LogUtils.d("onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Some permissions have been denied
        LogUtils.d("onPermissionsDenied:" + requestCode + ":" + perms.size());
        // Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle(cn.yc.onepro.R.string.per_title_settings_dialog)
                    .setRationale(cn.yc.onepro.R.string.per_rationale_ask_again)
                    .build()
                    .show();
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        // Rationale accepted
        LogUtils.d("onRationaleAccepted:" + requestCode);
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        // Rationale denied
        LogUtils.d("onRationaleDenied:" + requestCode);
    }
}
