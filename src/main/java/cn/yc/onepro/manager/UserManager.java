/*
 * Keeps the logged-in UserBean in a static field, persisted as JSON in Cfsp under USERINFO, and
 * exposes getters for its fields. saveUserInfo registers a JPush alias from the user id, then
 * stores the bean, its mobile under SUN_CFSP_PHONE and the numeric id under SAAS_USER_ID.
 * getUserInfo returns the cached bean or parses the stored JSON, and returns null when nothing is
 * stored; each getter turns that null into an empty string. logout wipes storage but keeps the
 * phone number.
 */
package cn.yc.onepro.manager;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.renneno.sbaselib.utils.Cfsp;
import cn.renneno.sbaselib.utils.JsonUtils;
import cn.renneno.sbaselib.utils.Utils;
import cn.yc.onepro.App;
import cn.yc.onepro.bean.UserBean;
import cn.yc.onepro.retrofit.RequestBodyUtils;

public class UserManager {

    private static final String USERINFO = "USERINFO";
    private static UserBean mUserBean;


    /**
     * 保存登录信息
     */
    public static void saveUserInfo(UserBean userBean) {
        // Runs before any state is stored, so if parsing the id throws, the cache and storage stay
        // unchanged; the id is both the alias sequence number and the alias.
        JPushInterface.setAlias(App.getContext(), Integer.parseInt(Utils.isEmptySetInt( userBean.id )), userBean.id);
        mUserBean = userBean;
        Cfsp.getInstance().putString("SUN_CFSP_PHONE", userBean.mobile);
        Cfsp.getInstance().putString(USERINFO, JsonUtils.toJson(userBean));
        Cfsp.getInstance().putInt("SAAS_USER_ID", Integer.valueOf(Utils.isEmptySetInt(userBean.id)));
    }

    /**
     * 获取用户信息
     */
    public static UserBean getUserInfo() {
        if (mUserBean != null) {
            return mUserBean;
        }
        Cfsp cfsp = Cfsp.getInstance();
        if (cfsp != null) {
            String json = cfsp.getString(USERINFO);
            if (TextUtils.isEmpty(json)) {
                // Unlike UserBaseManager, a missing record gives null, which isLogin and the
                // getters treat as logged out.
                return null;
            }
            mUserBean = JsonUtils.fromJson(json, UserBean.class);
            return mUserBean;
        } else {
            return null;
        }
    }

    /**
     * 获取用户token
     */
    public static String getUserToken() {
        if (getUserInfo() == null) {
            return "";
        }
        // The first call has already loaded and cached the bean, so this second call just returns
        // the field.
        return getUserInfo().Token;
    }


    /**
     * 获取头像
     */
    public static String getUserHeader() {
        if (getUserInfo() == null) {
            return "";
        }
        return getUserInfo().avatar;
    }


    /**
     * 获取用户id
     */
    public static String getUserId() {
        if (getUserInfo() == null) {
            return "";
        }
        return getUserInfo().id;
    }

    /**
     * 获取用户手机号
     */
    public static String getPhone() {
        if (getUserInfo() == null) {
            return "";
        }
        // Reads the phone field, which is separate from the mobile field used by getMobile and by
        // logout.
        return getUserInfo().phone;
    }


    /**
     * 获取用户手机号
     */
    public static String getMobile() {
        if (getUserInfo() == null) {
            return "";
        }
        return getUserInfo().mobile;
    }


    /**
     * 获取真实姓名
     */
    public static String getRealName() {
        if (getUserInfo() == null) {
            return "";
        }
        // Returns the nickname field.
        return getUserInfo().nickname;
    }

    /**
     * 获取用户编号
     */
    public static String getUserCode() {
        if (getUserInfo() == null) {
            return "";
        }
        return getUserInfo().code;
    }

    /**
     * 获取专属一级编号
     */
    public static String getExclusiveOne() {
        if (getUserInfo() == null) {
            return "";
        }
        return getUserInfo().exclusive_one;
    }

    /**
     * 获取上级编号
     */
    public static String getTopCode() {
        if (getUserInfo() == null) {
            return "";
        }
        return getUserInfo().top_code;
    }

    public static boolean isLogin() {
        // TextUtils.isEmpty treats a null Token the same as an empty one.
        return !TextUtils.isEmpty( getUserToken() );
    }

    public static void logout(Context context) {
        // Read before removeAll, which erases the USERINFO entry the number would otherwise be
        // loaded from.
        String phone = getMobile();
        /*先清除全部，后重新设置手机号码*/
        Cfsp.getInstance().removeAll();
        Cfsp.getInstance().putString("SUN_CFSP_PHONE", phone);
        RequestBodyUtils.getInstance().removeToken();
        mUserBean = null;
        // Clears only UserBaseManager's memory cache; its stored JSON has already been removed by
        // removeAll above.
        UserBaseManager.clear();
    }
}
