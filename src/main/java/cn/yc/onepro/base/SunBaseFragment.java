/*
 * Base fragment that connects each screen to its presenter, view bindings, title bar, loading page
 * and RxJava work, and tears them down again. onViewCreated attaches the presenter, binds views,
 * then runs the title, loading-page and view hooks in a fixed order. onDestroyView reverses this:
 * it dismisses dialogs, unbinds, clears subscriptions and detaches the presenter. Network calls go
 * through startHttpTask, which runs them on the io scheduler and tracks them in one
 * CompositeDisposable shared with the toast timer, so leaving the view stops them all. Response
 * failures route to onRefreshFail and onError, which drive the loading page and a dialog-based
 * toast, and permission results are forwarded to EasyPermissions.
 */
package cn.yc.onepro.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.renneno.sbaselib.base.BaseDialog;
import cn.renneno.sbaselib.base.BaseFragment;
import cn.renneno.sbaselib.base.BaseResponse;
import cn.renneno.sbaselib.mvp.BaseMvp;
import cn.renneno.sbaselib.utils.LogUtils;
import cn.renneno.sbaselib.utils.PermissionPageUtils;
import cn.renneno.sbaselib.utils.ToastUtil;
import cn.renneno.sbaselib.utils.Utils;
import cn.renneno.sbaselib.widget.title.ComTitle;
import cn.renneno.sbaselib.widget.title.LoadingPage;
import cn.renneno.sbaselib.widget.title.LoadingStatus;
import cn.yc.onepro.App;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.dragger.component.DaggerFragmentComponent;
import cn.yc.onepro.dragger.component.FragmentComponent;
import cn.yc.onepro.dragger.module.FragmentModule;
import cn.yc.onepro.manager.UserManager;
import cn.yc.onepro.widget.dialog.ComDialog;
import cn.yc.ruika.R;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements EasyPermissions.PermissionCallbacks so onRequestPermissionsResult can hand results
 * back to onPermissionsGranted and onPermissionsDenied below.
 */
public abstract class SunBaseFragment<P extends BaseMvp.RxPresenter> extends BaseFragment implements EasyPermissions.PermissionCallbacks {
    /**
     * Holds the most recent message dialog from showToast or logout. Each call replaces the
     * reference, so onDestroyView and the timer dismiss only the current one.
     */
    public ComDialog mComToastDialog;
    protected LoadingPage mLoadPage;
    protected ComTitle mComTitle;
    /**
     * Filled by field injection, so it stays null until a component injects this fragment. Every
     * use below checks for null first.
     */
    @Nullable
    @Inject
    public P mPresenter;
    private Unbinder bind;
    /**
     * Created lazily by the first subscription. It holds HTTP observers and the toast timer so
     * that dispos can cancel them together.
     */
    private CompositeDisposable mCompositeDisposable;
    private ComDialog dialogPermission;
    /**
     * The pending auto-dismiss timer for the toast dialog, or null when none is running. It is
     * kept so a new toast or a button press can cancel it.
     */
    private Disposable mToastTimer;
    private View rootView;
    /**
     * View with id parents inside the inflated layout, or null when the layout has no such view.
     */
    View mParents;

    /**
     * True from the moment a toast dialog's timer starts until a button, the dismiss callback or
     * the timer clears it. While it is true, further showToast calls are ignored.
     */
    boolean isShowing = false;

    private Fragment fragment;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Reports app start to the push SDK before any view setup runs.
        PushAgent.getInstance(mContext).onAppStart();
        // Set before the superclass runs, so any check of isInit inside the superclass
        // onViewCreated already sees true.
        isInit = true;
        super.onViewCreated(view, savedInstanceState);
        fragment = this;
        if (mPresenter != null) {
            // The cast requires every subclass that has a presenter to implement BaseMvp.BaseView;
            // otherwise it throws ClassCastException here.
            mPresenter.attachView((BaseMvp.BaseView) this);
        }
        // Binding runs before the init hooks so that @BindView fields in subclasses, such as the
        // refresh layout and recycler view, are filled when initViews runs.
        bind = ButterKnife.bind(this, parentView);
        mParents = parentView.findViewById(R.id.parents);

        // Order matters here: initLeftBack reads the mComTitle set by initTitle, and subclass
        // initViews overrides use the mLoadPage set by initLoadView.
        initTitle();
        initLoadView();
        initViews();
        initLeftBack();
        setCache();
    }

    /**
     * 获取网络请求的依赖组件
     */
    public FragmentComponent getFragmentComponent() {
        // Builds a new component on every call from the application component and a module for
        // this fragment, so each caller gets a fresh graph rather than a cached one.
        return DaggerFragmentComponent.builder()
                .appComponent(App.getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    /**
     * http
     */
    public <T> void startHttpTask(Observable<T> observable, DisposableObserver<T> subscribe) {
        addSubscribeTask(observable, subscribe);
    }

    /**
     * 任务订阅
     */
    private <T> void addSubscribeTask(Observable<T> observable, DisposableObserver<T> subscribe) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // The observer is added before subscribing, so a view destroyed mid-request still disposes
        // it.
        mCompositeDisposable.add(subscribe);
        // Work runs on the io scheduler and results arrive on the main thread. The true flag
        // delays an error until earlier onNext items have been delivered, instead of letting it
        // cut ahead.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(subscribe);
    }

    //头部
    protected void initTitle() {
        // Null when the layout lacks comTitle; the title helpers below all check for that.
        mComTitle = (ComTitle) parentView.findViewById(cn.yc.onepro.R.id.comTitle);
    }

    //头部
    protected void hideTitle() {
        if (mComTitle != null) {
            mComTitle.setVisibility(View.GONE);
        }
    }


    protected void initLeftBack() {
        if (mComTitle != null) {
            // The back area finishes the hosting activity through finishPage, which subclasses may
            // override.
            mComTitle.getBackRl().setOnClickListener((view) -> {
                finishPage();
            });
        }
    }

    protected void finishPage() {
        mContext.finish();
    }

    //加载中、加载失败、加载为空等布局初始化
    protected void initLoadView() {
        // Null when the layout has no loadingPage view, in which case every status helper below
        // does nothing.
        mLoadPage = (LoadingPage) parentView.findViewById(R.id.loadingPage);

        if (mLoadPage != null) {
            // Tapping the loading page, for example on the error state, switches back to loading
            // and calls getData again. getData does nothing unless a subclass overrides it.
            mLoadPage.getView().setOnClickListener((view) -> {
                showLoading();
                getData();
            });
        }
    }

    public void showLoading() {
        if (mLoadPage != null) {
            mLoadPage.setStatus(LoadingStatus.STATUS_LOADING, 0, null, false);
        }
    }

    protected void showLoading(@DrawableRes int imageId) {
        if (mLoadPage != null) {
            mLoadPage.setStatus(LoadingStatus.STATUS_LOADING, imageId, null, false);
        }
    }

    protected void showEmptyIntent(String info, String bgName) {
        if (mLoadPage != null) {
            mLoadPage.setStatus(LoadingStatus.STATUS_EMPTY_JUMP, 0, info, false, bgName);
        }
    }

    protected void showEmptyIntent(int info, int bgName) {
        if (mLoadPage != null) {
            mLoadPage.setStatus(LoadingStatus.STATUS_EMPTY_JUMP, 0, getString(info), false, getString(bgName));
        }
    }

    protected void showCompleted() {
        if (mLoadPage != null) {
            mLoadPage.setStatus(LoadingStatus.STATUS_NONE, 0, null, false);
        }
    }

    protected void showError() {
        // Only replaces the loading state, so a late error never hides content already shown. For
        // example, after showCompleted sets STATUS_NONE, this call has no effect.
        if (mLoadPage != null && mLoadPage.getCurrentStatus() == LoadingStatus.STATUS_LOADING) {
            mLoadPage.setStatus(LoadingStatus.STATUS_ERROR, 0, null, false);
        }
    }

    /**
     * 展示错误页面
     *
     * @param msg 错误信息
     */
    protected void showError(String msg) {
        // Same loading-only rule as showError(), with msg passed as the error text.
        if (mLoadPage != null && mLoadPage.getCurrentStatus() == LoadingStatus.STATUS_LOADING) {
            mLoadPage.setStatus(LoadingStatus.STATUS_ERROR, 0, msg, false);
        }
    }

    /**
     * 展示空布局样式
     */
    protected void showNoData(String msg) {
        // Unlike showError, this switches to the empty state from any current status.
        if (mLoadPage != null) {
            mLoadPage.setStatus(LoadingStatus.STATUS_EMPTY, 0, msg, false);
        }
    }

    /**
     * 展示空布局样式
     */
    protected void showNoData(String msg, int id) {
        if (mLoadPage != null) {
            mLoadPage.setStatus(LoadingStatus.STATUS_EMPTY, id, msg, false);
        }
    }

    /**
     * Empty hook run last in onViewCreated, after all views are initialised.
     */
    @Override
    public void setCache() {

    }

    /**
     * Empty hook run after views are bound and the title and loading page are set up.
     */
    @Override
    protected void initViews() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dialogs are dismissed first so they do not stay attached once the view is gone.
        Utils.dismiss(mComToastDialog);
        Utils.dismiss(dialogPermission);
        fragment = null;
        if (bind != null) {
            // Unbinding nulls the bound view fields, so nothing after this point may touch them.
            bind.unbind();
        }
        // Outstanding requests and the toast timer are cancelled before the presenter is detached,
        // so no late callback reaches a detached view.
        dispos();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * 关闭当前页面的请求
     */
    protected void dispos() {
        // Uses clear rather than dispose, so the container stays usable and subscriptions added
        // after this call are still tracked.
        if (mCompositeDisposable != null) {
            if (!mCompositeDisposable.isDisposed()) {
                mCompositeDisposable.clear();
            }
        }
    }

    /**
     * Lets subclasses register their own subscriptions so dispos cancels them with the rest.
     */
    protected void addObserver(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * Empty hook; the loading page's retry tap calls it after switching to loading.
     */
    public void getData() {

    }

    public void onRefreshFail(BaseResponse response) {
        // Dismisses any progress dialog, then routes code 300000 to logout and shows the message
        // of any other code as a toast.
        dismissDialog();
        if (response.getCode() == 300000 || response.getCode() == 300000 ||
                response.getCode() == 300000) {
            logout(response);
        } else {
            ToastUtil.showToast(mContext, response.getMsg());
        }
    }

    protected void logout(BaseResponse response) {
        // Only code 300000 builds the one-button dialog with the server message; its right button
        // signs the user out and opens the login screen. Other codes do nothing.
        if (response.getCode() == 300000) {
            mComToastDialog = new ComDialog.Builder(mContext)
                    .setStatus(ComDialog.DIALOG_STYTLE_ONE)
                    .setRight(getString(cn.yc.onepro.R.string.dialog_know))
                    .setContext(response.getMsg()).build();
            mComToastDialog.setOnclickListener(new BaseDialog.OnclickListener() {
                @Override
                public void rightListener() {
                    logout();
                }

                @Override
                public void leftListener() {

                }
            });
        }
    }

    /**
     * Clears the stored user through UserManager, then launches the login route.
     */
    private void logout() {
        UserManager.logout(mContext);
        RouterUtils.getInstance().launchLogin(mContext);
    }

    /**
     * 在这切换显示
     *
     * @param msg  错误信息
     * @param show Toast
     */
    public void onError(String msg, boolean show) {
        // The error page replaces only a loading state, as in showError, and the message dialog
        // appears only when show is true.
        dismissDialog();
        showError();
        if (show) {
            showToast(msg);
        }
    }

    protected void showToast(String msg, String rightStr) {
        // Skips the whole call while another toast dialog is active, so a burst of errors yields
        // one dialog. For example, a second call inside the 10-second window is dropped.
        if (!isShowing) {
            mComToastDialog = new ComDialog.Builder(mContext)
                    .setStatus(ComDialog.DIALOG_STYTLE_ONE)
                    .setRight(rightStr)
                    .setContext(msg).build();
            // Both the right button and a dismiss clear isShowing, so the next showToast can open
            // a new dialog.
            mComToastDialog.setOnclickListener(new BaseDialog.OnclickListenerAndDismiss() {
                @Override
                public void rightListener() {
                    Utils.dismiss(mComToastDialog);
                    isShowing = false;
                    // The right button also cancels the auto-dismiss timer.
                    cancelToastTimer();
                }

                @Override
                public void onDismiss() {
                    isShowing = false;
                }

                @Override
                public void leftListener() {

                }
            });
            // Starts the 10-second auto-dismiss and marks the dialog as showing.
            timer();
        }
    }

    protected void showToast(String msg) {
        // Defaults the button text to the dialog_know string.
        showToast(msg, getString(cn.yc.onepro.R.string.dialog_know));
    }

    protected void showToast(int msg, int rightStr) {
        showToast(getString(msg), getString(rightStr));
    }

    public void showToast(int msg) {
        showToast(getString(msg), getString(cn.yc.onepro.R.string.dialog_know));
    }

    private void timer() {
        // Set before the timer is scheduled, so the guard in showToast is active at once.
        isShowing = true;
        // Any earlier timer is cancelled first, so only the newest dialog's timer can fire.
        cancelToastTimer();
        DisposableObserver subscribe = new DisposableObserver() {
            @Override
            public void onNext(Object value) {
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
        // Tracked in the shared container so onDestroyView cancels a pending dismiss along with
        // HTTP work.
        addObserver(subscribe);
        mToastTimer = subscribe;
        // Emits once after 10 seconds. Its onNext runs on the main thread, dismisses the current
        // dialog and resets isShowing.
        Observable.timer(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    private void cancelToastTimer() {
        if (mToastTimer != null && mCompositeDisposable != null) {
            // CompositeDisposable.remove also disposes the timer, so its onNext never runs.
            mCompositeDisposable.remove(mToastTimer);
        }
        mToastTimer = null;
    }

    public void showPermissionDialog() {
        // Two-button dialog: the right button opens the system permission page through
        // PermissionPageUtils, and the left one only dismisses.
        dialogPermission = new ComDialog.Builder(mContext)
                .setStatus(ComDialog.DIALOG_STYTLE_TWO)
                .setTitle(getString(cn.yc.onepro.R.string.dialog_hint))
                .setRight(getString(cn.yc.onepro.R.string.dialog_set))
                .setContext(getString(cn.yc.onepro.R.string.dialog_permission_content)).build();
        dialogPermission.setOnclickListener(new BaseDialog.OnclickListener() {
            @Override
            public void leftListener() {
                Utils.dismiss(dialogPermission);
            }

            @Override
            public void rightListener() {
                Utils.dismiss(dialogPermission);
                new PermissionPageUtils(mContext).jumpPermissionPage();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        LogUtils.d("onPermissionsGranted:" + requestCode + ":" + list.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        LogUtils.d("onPermissionsDenied:" + requestCode + ":" + list.size());
        // The app-settings dialog appears only when at least one denied permission is set to not
        // ask again; plain denials are just logged.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle(cn.yc.onepro.R.string.per_title_settings_dialog)
                    .setRationale(cn.yc.onepro.R.string.per_rationale_ask_again)
                    .build()
                    .show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name comes from the host activity's class, not this fragment, so all fragments
        // in one activity report the same name.
        MobclickAgent.onPageEnd(mContext.getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause and uses the same activity-based name.
        MobclickAgent.onPageStart(mContext.getClass().getSimpleName());
    }
}
