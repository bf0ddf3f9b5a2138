package cn.yc.onepro.testing.backend;

import static cn.yc.onepro.testing.backend.Backend.list;
import static cn.yc.onepro.testing.backend.Backend.map;

import java.util.LinkedHashMap;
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
