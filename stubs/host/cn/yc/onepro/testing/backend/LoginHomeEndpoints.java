package cn.yc.onepro.testing.backend;

import static cn.yc.onepro.testing.backend.Backend.list;
import static cn.yc.onepro.testing.backend.Backend.map;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The backend stand-in's endpoints for login, register, passwords, the main page and home
 * (module/login, main, home, activityCenter, webview, upgrade, mineAccount), and the shared getCode,
 * checkCode, getApiAgreement, getUserBaseInfo and getMsgCount.
 *
 * Store: "sms_codes" (phone → the last code sent), "login_agreements" (getApiAgreement's type →
 * title, content, privacy_title, privacy_content; content and privacy_content are stored pages).
 * A user's "pay_pwd" (absent: not set), "auth_status", "is_bind_bank", "email", "repayment_type"
 * and "messages" (id, type 1 rate / 2 system / 3 instalment bill, title, create_time, is_read).
 */
class LoginHomeEndpoints {
    /** login's answer for a user who must log in by SMS code. */
    static final int LOGIN_BY_CODE = 100007;

    private final Backend backend;
    private final Random random = new Random();

    LoginHomeEndpoints(Backend backend) {
        this.backend = backend;
        // type 1 login, 3 forgotten password: a registered phone; 2 register: a new one
        backend.open("getCode", r -> {
            String phone = r.param("phone");
            if (!phone.matches("1\\d{10}")) throw new Backend.ApiError(Backend.FAIL, "手机号格式错误");
            boolean known = backend.user(phone) != null;
            if (!known && ("1".equals(r.param("type")) || "3".equals(r.param("type")))) {
                throw new Backend.ApiError(Backend.FAIL, "该手机号未注册");
            }
            if (known && "2".equals(r.param("type"))) throw new Backend.ApiError(Backend.FAIL, "该手机号已注册");
            String code = String.format("%06d", random.nextInt(1_000_000));
            smsCodes().put(phone, code);
            return null;
        });
        backend.open("checkCode", r -> {
            checkSms(r.param("phone"), r.param("code"));
            return null;
        });
        backend.open("getApiAgreement", r -> {
            Object stored = map(backend.store().get("login_agreements")).get(r.param("type"));
            if (stored == null) throw new Backend.ApiError(Backend.FAIL, "协议不存在");
            Map<String, Object> agreement = new LinkedHashMap<>(map(stored));
            agreement.put("content", r.url((String) agreement.get("content")));
            agreement.put("privacy_content", r.url((String) agreement.get("privacy_content")));
            return agreement;
        });
        // a user without a password (added by an agent) logs in by SMS code first: 100007
        backend.open("login", r -> {
            Map<String, Object> user = registered(r.param("phone"));
            if (user.get("password") == null) throw new Backend.ApiError(LOGIN_BY_CODE, "该账号未设置密码，请使用验证码登录");
            if (!r.param("password").equals(user.get("password"))) throw new Backend.ApiError(Backend.FAIL, "密码错误");
            return session(user);
        });
        backend.open("loginByCode", r -> {
            Map<String, Object> user = registered(r.param("phone"));
            checkSms(r.param("phone"), r.param("code"));
            return session(user);
        });
        // the inviter's name for an invite code (a user's own code)
        backend.open("getInviter", r -> inviter(r.param("code")).get("nickname"));
        // a new agent under the inviter, on the inviter's platform; its code becomes an invite code
        backend.open("register", r -> {
            Map<String, Object> inviter = inviter(r.param("code"));
            String phone = r.param("phone");
            if (!phone.matches("1\\d{10}")) throw new Backend.ApiError(Backend.FAIL, "手机号格式错误");
            if (backend.user(phone) != null) throw new Backend.ApiError(Backend.FAIL, "该手机号已注册");
            if (r.param("nickname").isEmpty()) throw new Backend.ApiError(Backend.FAIL, "请输入昵称");
            checkPassword(r.param("password"), r.param("confirm_password"));
            List<Object> users = list(backend.store().get("users"));
            int id = 0;
            for (Object u : users) id = Math.max(id, Integer.parseInt(String.valueOf(map(u).get("id"))));
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("id", String.valueOf(id + 1));
            user.put("platform_id", inviter.get("platform_id"));
            user.put("mobile", phone);
            user.put("phone", phone);
            user.put("password", r.param("password"));
            user.put("nickname", r.param("nickname"));
            user.put("avatar", "");
            user.put("repayment_type", "1");
            user.put("code", "YC" + (id + 1));
            user.put("top_code", inviter.get("code"));
            user.put("parent_id", inviter.get("id"));
            user.put("Token", "");
            users.add(user);
            for (Object p : list(backend.store().get("platforms"))) {
                if (String.valueOf(map(p).get("id")).equals(String.valueOf(inviter.get("platform_id")))) {
                    list(map(p).get("invite_codes")).add(user.get("code"));
                }
            }
            return session(user);
        });
        // a new password for the phone whose SMS code was checked (forgotten) or whose current
        // password was given (logged in)
        backend.open("changePsd", r -> {
            Map<String, Object> user = registered(r.param("phone"));
            checkPassword(r.param("password"), r.param("confirm_password"));
            user.put("password", r.param("password"));
            return null;
        });
        backend.on("getUserBaseInfo", r -> {
            Map<String, Object> u = r.user;
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("avatar", r.url((String) u.get("avatar")));
            info.put("nickname", u.get("nickname"));
            info.put("phone", u.get("phone"));
            info.put("mobile", u.get("mobile"));
            info.put("real_name", u.get("real_name"));
            info.put("code", u.get("code"));
            info.put("code_url", r.url((String) u.get("code_url")));
            info.put("repayment_type", u.get("repayment_type"));
            info.put("auth_status", number(u.get("auth_status")));
            info.put("pay_password", u.get("pay_pwd") != null ? 1 : 0);
            info.put("is_bind_bank", number(u.get("is_bind_bank")));
            info.put("is_bind_email", u.get("email") != null && !"".equals(u.get("email")) ? 1 : 0);
            return info;
        });
        // unread messages of the user: all, rate (type 1), system (2), instalment bills (3)
        backend.on("getMsgCount", r -> {
            int[] unread = new int[4];
            for (Object m : list(r.user.get("messages"))) {
                if (number(map(m).get("is_read")) == 1) continue;
                unread[0]++;
                int type = number(map(m).get("type"));
                if (type >= 1 && type <= 3) unread[type]++;
            }
            Map<String, Object> count = new LinkedHashMap<>();
            count.put("message_count", unread[0]);
            count.put("rate_msg_count", unread[1]);
            count.put("sys_msg_count", unread[2]);
            count.put("installment_count", String.valueOf(unread[3]));
            return count;
        });
    }

    /** A stored user of that phone, or the failure "not registered". */
    private Map<String, Object> registered(String phone) throws Backend.ApiError {
        Map<String, Object> user = backend.user(phone);
        if (user == null) throw new Backend.ApiError(Backend.FAIL, "该手机号未注册");
        return user;
    }

    /** The user as login answers it (UserBean), with a new session token. */
    private Map<String, Object> session(Map<String, Object> user) {
        backend.session((String) user.get("mobile"));
        Map<String, Object> bean = new LinkedHashMap<>();
        for (String k : new String[] {"id", "Token", "mobile", "phone", "avatar", "nickname", "other_nickname",
                "repayment_type", "code", "exclusive_one", "top_code"}) {
            bean.put(k, user.get(k));
        }
        return bean;
    }

    /** The user whose own code is that invite code. */
    private Map<String, Object> inviter(String code) throws Backend.ApiError {
        for (Object u : list(backend.store().get("users"))) {
            if (!code.isEmpty() && code.equals(map(u).get("code"))) return map(u);
        }
        throw new Backend.ApiError(Backend.FAIL, "邀请码不存在");
    }

    private static void checkPassword(String password, String confirm) throws Backend.ApiError {
        if (password.length() < 8 || password.length() > 16) throw new Backend.ApiError(Backend.FAIL, "密码需为8-16位");
        if (!password.equals(confirm)) throw new Backend.ApiError(Backend.FAIL, "两次密码不一致");
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> smsCodes() {
        return (Map<String, Object>) backend.store().computeIfAbsent("sms_codes", k -> new LinkedHashMap<>());
    }

    /** The SMS code last sent to that phone must be the one given. */
    private void checkSms(String phone, String code) throws Backend.ApiError {
        if (code.isEmpty() || !code.equals(smsCodes().get(phone))) throw new Backend.ApiError(Backend.FAIL, "验证码错误");
    }

    private static int number(Object o) {
        if (o instanceof Number) return ((Number) o).intValue();
        return o == null || "".equals(o) ? 0 : Integer.parseInt(String.valueOf(o));
    }
}
