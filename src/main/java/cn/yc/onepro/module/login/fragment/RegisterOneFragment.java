/*
 * First registration step. It takes an invite code, finds which platform the code belongs to, then
 * asks RegisterPresenter to check the inviter. A good platform lookup changes App.baseURL and
 * App.baseImageURL, saves the platform id to Cfsp and both URLs to CacheManager, and only then
 * calls getInviter. The hint line is built from cached SPLASH JSON if any. When onSuccessInviter
 * runs, the shared RegisterBean, which already holds the code, goes to register step two.
 */
package cn.yc.onepro.module.login.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renneno.sbaselib.base.BaseResponse;
import cn.renneno.sbaselib.utils.Cfsp;
import cn.renneno.sbaselib.utils.JsonUtils;
import cn.renneno.sbaselib.utils.TextUtils;
import cn.renneno.sbaselib.utils.Utils;
import cn.yc.onepro.App;
import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.bean.CheckPlatformBean;
import cn.yc.onepro.bean.RegisterBean;
import cn.yc.onepro.bean.SplashBean;
import cn.yc.onepro.database.manager.CacheManager;
import cn.yc.onepro.module.login.mvp.RegisterPresenter;
import cn.yc.onepro.retrofitbuild.RetrofitHelper;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述 : 填写邀请码
 */
@Route(path = "/sun4/login/fr/register/one")
public class RegisterOneFragment extends BaseRegisterFragment {
    @BindView(R.id.loginHintTv)
    TextView loginHintTv;

    /**
     * Set by the component in initInject, and read in initViews, so injection must happen first.
     */
    @Inject
    CacheManager cacheManager;
    @Autowired
    RegisterBean register;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        ARouter.getInstance().inject(this);
        mRegisterBean = register;

        // The cached SPLASH value may be empty or invalid JSON; initName handles both.
        initName(cacheManager.queryValue("SPLASH"));

        // The button starts disabled. The watcher turns it on only when the trimmed text is longer
        // than two characters, so "ab" leaves it off and "abc" turns it on.
        loginBtn.setClick(false);
        loginPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 2) {
                    loginBtn.setClick(true);
                } else {
                    loginBtn.setClick(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.register_one_fragment;
    }

    private void initName(String data) {
        // Empty cache text or JSON that won't parse both fall back to the app_name string
        // resource. Only a parsed bean supplies its own app_name.
        if (!TextUtils.isEmpty(data)) {
            SplashBean bean = JsonUtils.fromJson(data, SplashBean.class);
            if (bean != null) {
                loginHintTv.setText(String.format(getString(R.string.register_hint), Utils.isEmptySetValue(bean.app_name)));
            } else {
                loginHintTv.setText(String.format(getString(R.string.register_hint), getString(R.string.app_name)));
            }
        } else {
            loginHintTv.setText(String.format(getString(R.string.register_hint), getString(R.string.app_name)));
        }

    }

    @OnClick(cn.yc.ruika.R.id.loginBtn)
    void next() {
        String inviterNum = loginPhoneEt.getText().toString().trim();
        // The code is stored on the bean before the empty check, so even an empty code is written.
        // The bean goes to step two only after the inviter check succeeds.
        mRegisterBean.inviteCode = inviterNum;
        if (android.text.TextUtils.isEmpty(inviterNum)) {
            showToast(R.string.toast_inviter_empty);
            return;
        }
        showDialog();
        RetrofitHelper.checkPlatform_invite(inviterNum, new Callback<CheckPlatformBean>() {
            @Override
            public void onResponse(Call<CheckPlatformBean> call, Response<CheckPlatformBean> response) {
                CheckPlatformBean bean = response.body();
                if (bean != null) {
                    // An errCode of 0 counts as success; any other value shows the server's
                    // message and stops.
                    if (bean.getErrCode()==0){
                        // A success with no data can't supply URLs, so the flow stops here with a
                        // toast.
                        if (bean.getData()==null){
                            showToast("未获取到平台数据");
                            dismissDialog();
                            return;
                        }
                        // These global base addresses are replaced before getInviter is called,
                        // and saved so the cache holds the same values.
                        App.baseURL = bean.getData().getApi();
                        App.baseImageURL = bean.getData().getFileApi();
                        int id = bean.getData().getId();
                        // The platform id is stored under SAAS_USER_Platform_ID in Cfsp.
                        Cfsp.getInstance().putInt("SAAS_USER_Platform_ID",id);
                        cacheManager.saveOrUpdate("BASE_URL", App.baseURL);
                        cacheManager.saveOrUpdate("BASE_IMAGE_URL", App.baseImageURL);

                        // The inviter check receives only the code, under the key "code".
                        Map<String, String> map = new HashMap<>();
                        map.put("code", inviterNum);
                        //验证邀请人
                        ((RegisterPresenter) mPresenter).getInviter(map);

                    }else {
                        showToast(bean
                                .getMessage());
                        dismissDialog();
                    }
                } else {
                    // A null body, as Retrofit gives for a non-success HTTP status, closes the
                    // dialog without any toast.
                    dismissDialog();
                }
            }

            @Override
            public void onFailure(Call<CheckPlatformBean> call, Throwable t) {
                // Network or conversion failures all show the same toast.
                showToast("请检查网络！");
                dismissDialog();
            }
        });
    }

    @Override
    public void onSuccessInviter(BaseResponse<String> response) {
        super.onSuccessInviter(response);
        // Moves on only after the presenter reports the inviter is valid, passing the bean that
        // holds the invite code.
        setNextFragment(1, RouterUtils.getInstance().getRegisterTwo(mRegisterBean));
    }
}
