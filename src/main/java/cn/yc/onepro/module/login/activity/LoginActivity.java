/*
 * Handles phone-and-password sign-in. login checks the agreement box and the inputs, then asks the
 * server which platform the phone belongs to. On success it points App.baseURL and
 * App.baseImageURL at that platform, persists them along with the platform id, and only then hands
 * the credentials to LoginPresenter. Every failure path dismisses the loading dialog, whether it
 * is reached in the callback or in onRefreshFail. Two icons toggle the password between masked and
 * plain text. A RESULT_OK from a screen started for a result closes this one.
 */
package cn.yc.onepro.module.login.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import cn.renneno.sbaselib.base.BaseResponse;
import cn.renneno.sbaselib.utils.Cfsp;
import cn.renneno.sbaselib.utils.LogUtils;
import cn.yc.onepro.App;
import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.bean.CheckPlatformBean;
import cn.yc.onepro.database.manager.CacheManager;
import cn.yc.onepro.module.login.mvp.LoginPresenter;
import cn.yc.onepro.retrofitbuild.RetrofitHelper;
import cn.yc.onepro.utils.LoginMobileAdapter;
import cn.yc.onepro.utils.SupportPopupWindow;
import cn.yc.onepro.utils.Utils;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Route(path= "/sun4/login/login")
public class LoginActivity extends LoginBaseActivity {
    /**
     * Filled by initInject through the activity component; login uses it after the platform
     * lookup, so injection must happen before any login.
     */
    @Inject
    CacheManager cacheManager;

    private CheckBox cb_check;
    private ImageView igv_password_hide;
    private ImageView igv_password_show;
    /**
     * Backing list for the phone dropdown; showPopup replaces its contents on every call.
     */
    private List<String> list_mobile = new ArrayList<>();
    private LoginMobileAdapter loginMobileAdapter;
    private Context context;
    private SupportPopupWindow popupWindow_mobile;
    private final int show = 1;
    private String mPhone = "";

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        context = this;
        igv_password_hide = findViewById(R.id.igv_password_hide);
        igv_password_show = findViewById(R.id.igv_password_show);
        cb_check = findViewById(R.id.cb_check);
        loginPhoneEt.setText(Cfsp.getInstance().getString("SUN_CFSP_PHONE"));
    }

    @OnClick(R.id.loginBtn)
    void login() {
        String phone = loginPhoneEt.getText().toString();
        String psd = loginPsdEt.getText().toString();
        // Checks run in a fixed order and stop at the first failure: agreement box, empty phone,
        // phone format, then empty password. Only one toast appears per tap.
        if (!cb_check.isChecked()){
            showToast(R.string.toast_xy);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.toast_phone_empty);
            return;
        } else if (!Utils.isPhone(phone)) {
            showToast(R.string.toast_phone_error);
            return;
        }
        if (TextUtils.isEmpty(psd)) {
            showToast(R.string.toast_psd_empty);
            return;
        }

        // A failure to show the dialog is only logged, so the platform request still goes out.
        try {
            showDialog();
        } catch (Exception e) {
            LogUtils.e(e);
        }
        // The presenter login call is made only from inside this callback, after the base URLs and
        // platform id from the lookup have been stored.
        RetrofitHelper.checkPlatform_phone(phone, new Callback<CheckPlatformBean>() {
            @Override
            public void onResponse(Call<CheckPlatformBean> call, Response<CheckPlatformBean> response) {
                CheckPlatformBean checkPlatformBean = response.body();
                // A null body, a non-zero errCode or missing data each dismisses the dialog and
                // stops; only errCode 0 with data goes on to log in.
                if (checkPlatformBean != null) {
                    if (checkPlatformBean.getErrCode() == 0) {
                        if(checkPlatformBean.getData() == null){
                            showToast("未获取到平台数据");
                            dismissDialog();
                        }else {
                            // These are static fields on App, so every later reader sees the
                            // chosen platform; the same values are saved to cacheManager under
                            // BASE_URL and BASE_IMAGE_URL.
                            App.baseURL = checkPlatformBean.getData().getApi();
                            App.baseImageURL = checkPlatformBean.getData().getFileApi();
                            int ID = checkPlatformBean.getData().getId();
                            Cfsp.getInstance().putInt("SAAS_USER_Platform_ID",ID);
                            cacheManager.saveOrUpdate("BASE_URL",App.baseURL);
                            cacheManager.saveOrUpdate("BASE_IMAGE_URL",App.baseImageURL);
                            mPhone = phone;
                            Map<String, String> params = new HashMap<>();
                            params.put("phone", phone);
                            params.put("password", psd);
                            ((LoginPresenter) mPresenter).login(params);
                        }
                    } else {
                        showToast(checkPlatformBean.getMessage());
                        dismissDialog();
                    }
                } else {
                    dismissDialog();
                }
            }

            @Override
            public void onFailure(Call<CheckPlatformBean> call, Throwable t) {
                // If the lookup itself fails, the user sees a network toast, the dialog is
                // dismissed and the presenter is never called.
                showToast("请检查网络！");
                dismissDialog();
            }
        });
    }

    @OnClick(R.id.loginPayTv)
    void onPay() {
        RouterUtils.getInstance().launchCode(mContext, loginPhoneEt.getText().toString());
    }

    @OnClick(R.id.loginForgetPsdTv)
    void forgetPsd() {
        RouterUtils.getInstance().launchPsd(mContext);
    }

    @Override
    public void onRefreshFail(BaseResponse e) {
        dismissDialog();
        // Error code 100007 sends the user to the code route with the typed phone and an extra
        // argument of 1 instead of showing a message; any other code shows e.getMsg().
        if (e.getCode() == 100007) {
            RouterUtils.getInstance().launchCode(mContext, loginPhoneEt.getText().toString(), 1);

        }else{
            showToast(e.getMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including a cancel, leaves the login screen open.
        if (resultCode == RESULT_OK) {       // 返回回来直接退出页面
            finish();
        }
    }

    /**
     * 展示pop
     */
    private void showPopup(String[] phoneArry) {
        // The popup and its list wiring are created only once; later calls just reload the
        // adapter's data.
        if (popupWindow_mobile == null) {
            View vPopwindow = LayoutInflater.from(context).inflate(R.layout.popup_mobile_list, null);
            ListView listView = vPopwindow.findViewById(R.id.popup_list);
            LinearLayout popw = (LinearLayout) vPopwindow.findViewById(R.id.popw);
            popw.setOnClickListener(v -> {
                if (popupWindow_mobile != null) {
                    popupWindow_mobile.dismiss();
                }
            });
            popupWindow_mobile = new SupportPopupWindow(vPopwindow,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow_mobile.setFocusable(true);
            popupWindow_mobile.setOutsideTouchable(true);
            listView.setAdapter(loginMobileAdapter);
            listView.setOnItemClickListener((parent, view, position, id) -> {
                // Tapping an entry copies that phone into the phone field. The popup stays open
                // until its outer layout is tapped or a touch lands outside it.
                loginPhoneEt.setText(list_mobile.get(position));
            });
        }
        loginMobileAdapter.clearData();
        list_mobile.clear();
        // The adapter gets the same list instance each time, cleared and then refilled with the
        // given numbers in order.
        list_mobile.addAll(Arrays.asList(phoneArry));
        loginMobileAdapter.setData(list_mobile);
    }


    /**
     * Bound to the show icon: it swaps that icon for the hide icon and masks the password.
     */
    @OnClick(R.id.igv_password_show)
    void onPWDHide(){
        igv_password_hide.setVisibility(View.VISIBLE);
        igv_password_show.setVisibility(View.GONE);
        System.out.println("隐藏");
        TransformationMethod method = PasswordTransformationMethod.getInstance();
        loginPsdEt.setTransformationMethod(method);
        Editable etable = loginPsdEt.getText();
        if (etable instanceof Spannable) {
            // Changing the transformation method can move the cursor, so it is put back after the
            // last character.
            Selection.setSelection((Spannable) etable, etable.length());
        }
    }

    /**
     * Mirror of onPWDHide: bound to the hide icon, it brings back the show icon and reveals the
     * password as plain text.
     */
    @OnClick(R.id.igv_password_hide)
    void onPWDShow(){
        igv_password_hide.setVisibility(View.GONE);
        igv_password_show.setVisibility(View.VISIBLE);
        System.out.println("显示");
        TransformationMethod method = HideReturnsTransformationMethod.getInstance();
        loginPsdEt.setTransformationMethod(method);
        Editable etable = loginPsdEt.getText();
        if (etable instanceof Spannable) {
            Selection.setSelection((Spannable) etable, etable.length());
        }
    }
}
