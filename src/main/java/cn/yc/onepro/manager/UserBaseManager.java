/*
 * Caches a UserBaseBean in a static field, backed by JSON stored in Cfsp under the USERBASEINFO
 * key, and derives account flags from it. getUserInfo returns the field if set, otherwise parses
 * the stored JSON once and caches it. clear drops only the in-memory copy, so stored JSON is
 * reloaded on the next read unless Cfsp was also wiped, as UserManager.logout does before calling
 * clear. isFq falls back to UserManager's login bean.
 */
package cn.yc.onepro.manager;

import android.text.TextUtils;

import cn.renneno.sbaselib.utils.Cfsp;
import cn.renneno.sbaselib.utils.JsonUtils;
import cn.yc.onepro.bean.UserBaseBean;
import cn.yc.onepro.bean.UserBean;

public class UserBaseManager {

    private static final String USERINFO = "USERBASEINFO";
    private static UserBaseBean mUserBean;


    /**
     * 保存登录信息
     */
    public static void saveUserInfo(UserBaseBean userBean) {
        // The field is updated before the write, so reads in this process see the new bean right
        // away.
        mUserBean = userBean;
        Cfsp.getInstance().putString(USERINFO, JsonUtils.toJson(userBean));
    }

    /**
     * 退出登录时清除缓存
     */
    public static void clear() {
        mUserBean = null;
    }

    /**
     * 获取用户信息
     */
    public static UserBaseBean getUserInfo() {
        if (mUserBean != null) {
            return mUserBean;
        }
        Cfsp cfsp = Cfsp.getInstance();
        if (cfsp != null) {
            String json = cfsp.getString(USERINFO);
            if (TextUtils.isEmpty(json)) {
                // The empty bean is not cached, so data saved later is still picked up on the next
                // call.
                return new UserBaseBean();
            }
            mUserBean = JsonUtils.fromJson(json, UserBaseBean.class);
            return mUserBean;
        } else {
            return new UserBaseBean();
        }
    }

    /**
     * 是否已经认证
     */
    public static boolean isAuth() {
        UserBaseBean userBean = getUserInfo();
        if (userBean == null) {
            return false;
        }
        // Only a status of exactly 1 counts as authenticated; any other value is false.
        return (userBean.auth_status == 1 ? true : false);
    }

    /**
     * 是否已经设置支付密码
     */
    public static boolean isSetPay() {
        UserBaseBean userBean = getUserInfo();
        if (userBean == null) {
            return false;
        }
        return (userBean.pay_password == 1 ? true : false);
    }

    /**
     * 是否已经绑定银行卡
     */
    public static boolean isBindBand(){
        UserBaseBean userBean = getUserInfo();
        if (userBean == null) {
            return false;
        }
        return (userBean.is_bind_bank == 1 ? true : false);
    }

    /**
     * 是否分期用户
     */
    public static boolean isFq(){
        UserBaseBean userBean = getUserInfo();
        // Before the base info has loaded (an empty bean), the login's UserBean answers.
        if (userBean == null || userBean.repayment_type == null) {
            UserBean userInfo = UserManager.getUserInfo();
            if(userInfo == null){
                return false;
            }else{
                return "2".equals(userInfo.repayment_type);
            }
        } else {
            // Only the exact string "2" gives true.
            return userBean.repayment_type.equals("2");
        }
    }

}
