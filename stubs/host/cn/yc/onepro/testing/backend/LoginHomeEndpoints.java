package cn.yc.onepro.testing.backend;

import static cn.yc.onepro.testing.backend.Backend.list;
import static cn.yc.onepro.testing.backend.Backend.map;

import java.time.LocalDate;
import java.util.ArrayList;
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
 * A user's "pay_pwd" (absent: not set), "auth_status", "is_bind_bank", "mailboxes", "repayment_type"
 * and "messages" (id, type 1 rate / 2 system / 3 instalment bill, title, create_time, is_read),
 * "password" (absent: login by SMS code only), "code" (its own code, the invite code of its
 * agents; Backend.inviteCode), "shrw_open"; the to-dos are getWaitList's; the home figures come
 * from the users' "deal_records" and "team_merchants". Home data: "home_kf"
 * (by platform id), "home_shrw_url", "home_releases", "home_banners", "home_increments",
 * "home_activities", "home_ac_users", "home_ac_progress".
 */
class LoginHomeEndpoints {
    /** login's answer for a user who must log in by SMS code. */
    static final int LOGIN_BY_CODE = 100007;

    /** The version this build reports in its AppVersion header. */
    static final String APP_VERSION = "1.0.1";
    static final int PAGE = 10;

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
            user.put("top_code", Backend.inviteCode(inviter));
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
        backend.on("getHome", r -> home(r));
        // ranking of the platform's agents: type 1 the day / 2 the month, status 1 deal money /
        // 2 terminals activated
        backend.on("getGloryTalent", r -> {
            boolean day = "1".equals(r.param("type"));
            boolean active = "2".equals(r.param("status"));
            LocalDate today = today(null);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Object o : list(backend.store().get("users"))) {
                Map<String, Object> u = map(o);
                if (!String.valueOf(u.get("platform_id")).equals(String.valueOf(r.user.get("platform_id")))) continue;
                double total = 0;
                if (active) {
                    for (Map<String, Object> m : merchants(u)) {
                        String at = String.valueOf(m.get("active_time"));
                        if (number(m.get("is_active")) == 1 && at.startsWith(day ? today.toString() : today.toString().substring(0, 7))) total++;
                    }
                } else {
                    for (Map<String, Object> d : deals(u)) {
                        String date = String.valueOf(d.get("date"));
                        if (date.startsWith(day ? today.toString() : today.toString().substring(0, 7))) total += money(d.get("money"));
                    }
                }
                if (total <= 0) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", u.get("id"));
                row.put("user_name", u.get("nickname"));
                row.put("avatar", r.url((String) u.get("avatar")));
                row.put("total", total);
                row.put("value", active ? String.valueOf((int) total) : String.format("%.2f", total));
                rows.add(row);
            }
            rows.sort((x, y) -> Double.compare((Double) y.get("total"), (Double) x.get("total")));
            for (int i = 0; i < rows.size(); i++) rows.get(i).put("ranking", String.valueOf(i + 1));
            return rows.size() > 10 ? rows.subList(0, 10) : rows;
        });
        // customer service of the user's platform (home_kf by platform id)
        backend.on("getKf", r -> {
            Object kf = map(backend.store().get("home_kf")).get(String.valueOf(r.user.get("platform_id")));
            if (kf == null) throw new Backend.ApiError(Backend.FAIL, "暂无客服");
            Map<String, Object> bean = new LinkedHashMap<>(map(kf));
            bean.put("online_service_app_url", r.url((String) bean.get("online_service_app_url")));
            return bean;
        });
        // merchant onboarding: open for a user with "shrw_open" 1
        backend.on("getShrw", r -> {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("is_open", number(r.user.get("shrw_open")));
            bean.put("url", r.url((String) backend.store().get("home_shrw_url")));
            return bean;
        });
        // the newest release against the version this build reports (RequestBodyUtils' AppVersion)
        backend.on("checkUpgrade", r -> {
            Map<String, Object> newest = null;
            for (Object o : list(backend.store().get("home_releases"))) {
                if (newest == null || newer(String.valueOf(map(o).get("android_version")), String.valueOf(newest.get("android_version")))) newest = map(o);
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            boolean update = newest != null && newer(String.valueOf(newest.get("android_version")), APP_VERSION);
            bean.put("is_update", update ? 1 : 0);
            if (update) {
                bean.put("update_type", newest.get("update_type"));
                bean.put("android_version", newest.get("android_version"));
                bean.put("android_url", r.url((String) newest.get("android_url")));
                bean.put("android_log", newest.get("android_log"));
            }
            return bean;
        });
        // marketing activities, 10 a page; filter {"ac_status": ["1"]} 进行中 / ["2"] 已结束
        backend.on("getActivityCenter", r -> {
            String status = "";
            if (!r.param("filter").isEmpty()) {
                Object chosen = map(new com.google.gson.Gson().fromJson(r.param("filter"), Map.class)).get("ac_status");
                if (chosen != null && !list(chosen).isEmpty()) status = String.valueOf(list(chosen).get(0));
            }
            String today = LocalDate.now().toString();
            List<Object> rows = new ArrayList<>();
            for (Object o : list(backend.store().get("home_activities"))) {
                Map<String, Object> a = map(o);
                boolean ended = String.valueOf(a.get("end_time")).compareTo(today) < 0;
                if (status.equals("1") && ended || status.equals("2") && !ended) continue;
                Map<String, Object> row = new LinkedHashMap<>(a);
                row.put("image", r.url((String) a.get("image")));
                rows.add(row);
            }
            return page(rows, r);
        });
        // the user's team members in an activity: status 1 进行中, 2 已达标, 3 未达标
        backend.on("getAcUser", r -> {
            List<Object> rows = new ArrayList<>();
            for (Object o : list(backend.store().get("home_ac_users"))) {
                Map<String, Object> a = map(o);
                if (!r.param("activity_id").equals(a.get("activity_id")) || !r.param("status").equals(String.valueOf(a.get("status")))
                        || !String.valueOf(r.user.get("id")).equals(a.get("owner_id"))) continue;
                rows.add(a);
            }
            return page(rows, r);
        });
        // a terminal's activity progress, newest first
        backend.on("getAcDetail", r -> {
            List<Object> rows = new ArrayList<>();
            for (Object o : list(backend.store().get("home_ac_progress"))) {
                if (r.param("terminal_id").equals(map(o).get("terminal_id"))) rows.add(o);
            }
            rows.sort((x, y) -> String.valueOf(map(y).get("create_time")).compareTo(String.valueOf(map(x).get("create_time"))));
            return page(rows, r);
        });
        backend.on("getUserBaseInfo", r -> {
            Map<String, Object> u = r.user;
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("avatar", r.url((String) u.get("avatar")));
            info.put("nickname", u.get("nickname"));
            info.put("phone", u.get("phone"));
            info.put("mobile", u.get("mobile"));
            info.put("real_name", u.get("real_name"));
            info.put("code", Backend.inviteCode(u));
            info.put("code_url", r.url((String) u.get("code_url")));
            info.put("repayment_type", u.get("repayment_type"));
            info.put("auth_status", number(u.get("auth_status")));
            info.put("pay_password", u.get("pay_pwd") != null ? 1 : 0);
            info.put("is_bind_bank", number(u.get("is_bind_bank")));
            info.put("is_bind_email", list(u.get("mailboxes")).isEmpty() ? 0 : 1);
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
                "repayment_type", "exclusive_one", "top_code"}) {
            bean.put(k, user.get(k));
        }
        bean.put("code", Backend.inviteCode(user));
        return bean;
    }

    /** The user whose own code is that invite code. */
    private Map<String, Object> inviter(String code) throws Backend.ApiError {
        for (Object u : list(backend.store().get("users"))) {
            if (!code.isEmpty() && code.equals(Backend.inviteCode(map(u)))) return map(u);
        }
        throw new Backend.ApiError(Backend.FAIL, "邀请码不存在");
    }

    private static void checkPassword(String password, String confirm) throws Backend.ApiError {
        if (password.length() < 8 || password.length() > 16) throw new Backend.ApiError(Backend.FAIL, "密码需为8-16位");
        if (!password.equals(confirm)) throw new Backend.ApiError(Backend.FAIL, "两次密码不一致");
    }

    /** The home page: the month's and the day's figures, marquee, to-dos, banners, value-added row. */
    private Map<String, Object> home(Backend.Request r) throws Backend.ApiError {
        Map<String, Object> u = r.user;
        LocalDate today = today(u);
        String month = today.toString().substring(0, 7);
        double monthDeal = 0, monthProfit = 0, dayDeal = 0, dayProfit = 0;
        for (Map<String, Object> d : deals(u)) {
            String date = String.valueOf(d.get("date"));
            if (date.startsWith(month)) {
                monthDeal += money(d.get("money"));
                monthProfit += money(d.get("profit"));
            }
            if (date.equals(today.toString())) {
                dayDeal += money(d.get("money"));
                dayProfit += money(d.get("profit"));
            }
        }
        int merchantsToday = 0;
        List<Map<String, Object>> merchants = merchants(u);
        for (Map<String, Object> m : merchants) {
            if (String.valueOf(m.get("create_time")).startsWith(today.toString())) merchantsToday++;
        }
        Map<String, Object> trans = new LinkedHashMap<>();
        trans.put("transaction_today", String.format("%.2f", monthDeal));
        trans.put("profit_count_month", String.format("%.2f", monthProfit));
        trans.put("merchant_count", String.valueOf(merchants.size()));
        trans.put("transaction_day", String.format("%.2f", dayDeal));
        trans.put("profit_today", String.format("%.2f", dayProfit));
        trans.put("merchant_today", String.valueOf(merchantsToday));
        List<Object> marquee = new ArrayList<>();
        for (Object m : list(u.get("messages"))) {
            if (number(map(m).get("type")) != 2) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", map(m).get("id"));
            row.put("title", map(m).get("title"));
            row.put("path", map(m).get("path"));
            marquee.add(row);
        }
        List<Object> banners = new ArrayList<>();
        for (Object b : list(backend.store().get("home_banners"))) {
            Map<String, Object> row = new LinkedHashMap<>(map(b));
            row.put("img_url", r.url((String) row.get("img_url")));
            row.put("url", r.url((String) row.get("url")));
            banners.add(row);
        }
        List<Object> increments = new ArrayList<>();
        for (Object b : list(backend.store().get("home_increments"))) {
            Map<String, Object> row = new LinkedHashMap<>(map(b));
            row.put("img_url", r.url((String) row.get("img_url")));
            increments.add(row);
        }
        String organization = "";
        for (Object p : list(backend.store().get("platforms"))) {
            if (String.valueOf(map(p).get("id")).equals(String.valueOf(u.get("platform_id")))) organization = (String) map(p).get("name");
        }
        Map<String, Object> home = new LinkedHashMap<>();
        home.put("organization_name", organization);
        home.put("transaction", trans);
        home.put("message", marquee);
        // the to-do row counts what the to-do list lists
        int todos = 0;
        for (Object g : list(backend.answer("getWaitList", r))) todos += list(map(g).get("list")).size();
        home.put("todo_num", todos);
        home.put("item_num", String.valueOf(todos));
        home.put("banner", banners);
        home.put("increment", increments);
        return home;
    }

    /** The user's deals ("deal_records" of kind deal). */
    private static List<Map<String, Object>> deals(Map<String, Object> u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object d : list(u.get("deal_records"))) {
            if ("deal".equals(map(d).get("kind"))) out.add(map(d));
        }
        return out;
    }

    /** The user's merchants ("team_merchants" by owner_id). */
    private List<Map<String, Object>> merchants(Map<String, Object> u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object m : list(backend.store().get("team_merchants"))) {
            if (String.valueOf(u.get("id")).equals(String.valueOf(map(m).get("owner_id")))) out.add(map(m));
        }
        return out;
    }

    /** The business day: that of the latest deal (of the user, or of anyone), else the clock's. */
    private LocalDate today(Map<String, Object> user) {
        String latest = null;
        for (Object o : user != null ? List.of((Object) user) : list(backend.store().get("users"))) {
            for (Map<String, Object> d : deals(map(o))) {
                String date = String.valueOf(d.get("date"));
                if (latest == null || date.compareTo(latest) > 0) latest = date;
            }
        }
        return latest == null ? LocalDate.now() : LocalDate.parse(latest);
    }

    /** Page {@code page} (from 1) of 10 rows. */
    private static List<Object> page(List<Object> rows, Backend.Request r) {
        int page = r.param("page").isEmpty() ? 1 : Integer.parseInt(r.param("page"));
        int from = Math.min(rows.size(), (page - 1) * PAGE);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE)));
    }

    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

    private static double money(Object o) {
        return o == null || "".equals(o) ? 0 : Double.parseDouble(String.valueOf(o));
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
