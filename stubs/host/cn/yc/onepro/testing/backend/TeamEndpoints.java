package cn.yc.onepro.testing.backend;

import static cn.yc.onepro.testing.backend.Backend.list;
import static cn.yc.onepro.testing.backend.Backend.map;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's endpoints for team, merchants and team debt (module/team, teamDebt), and
 * the pay-password check all parts use. A team member is a stored user whose "parent_id" is the
 * id of the user above him; what that user set for him (alias "other_nickname", repayment ratios
 * "debt_profit" / "debt_active", debt "arrears_money") is kept on the member.
 */
class TeamEndpoints {
    private final Backend backend;

    TeamEndpoints(Backend backend) {
        this.backend = backend;
        // pay_type "2" sets the pay password (with confirm_password); any other call checks it
        backend.on("pay", r -> {
            String pwd = r.param("pay_password");
            if ("2".equals(r.param("pay_type"))) {
                if (!pwd.matches("\\d{6}")) throw fail("支付密码须为6位数字");
                if (!pwd.equals(r.param("confirm_password"))) throw fail("两次输入的支付密码不一致");
                r.user.put("pay_pwd", pwd);
                return new LinkedHashMap<>();
            }
            Object set = r.user.get("pay_pwd");
            if (set == null || "".equals(set)) throw fail("未设置支付密码");
            if (!set.equals(pwd)) throw fail("支付密码错误");
            return new LinkedHashMap<>();
        });
        // the brands the user deals in ("brand_ids"; all brands when he has none listed)
        backend.on("getTeamBrand", r -> {
            List<Object> own = list(r.user.get("brand_ids"));
            List<Object> brands = new ArrayList<>();
            for (Object b : list(r.store().get("team_brands"))) {
                if (own.isEmpty() || own.contains(map(b).get("id"))) brands.add(b);
            }
            return brands;
        });
        // a member's debt and the ratios his superior set (no user_id: the user's own)
        backend.on("getTeamDebt", r -> {
            Map<String, Object> u = r.param("user_id").isEmpty() ? r.user : member(r, r.param("user_id"));
            Map<String, Object> d = new LinkedHashMap<>();
            for (String k : new String[]{"avatar", "other_nickname", "nickname", "real_name", "phone"}) {
                d.put(k, str(u.get(k)));
            }
            d.put("arrears_money", money(u.get("arrears_money")));
            d.put("balance", money(u.get("balance")));
            d.put("profit", money(u.get("debt_profit")));
            d.put("active", money(u.get("debt_active")));
            d.put("self_profit", money(u.get("debt_profit")));
            d.put("self_active", money(u.get("debt_active")));
            d.put("is_config", u.get("debt_profit") == null ? 0 : 1);
            d.put("auth_status", num(u.get("auth_status")));
            d.put("is_rate", num(u.get("is_rate")));
            d.put("is_reward", num(u.get("is_reward")));
            d.put("is_rate_rise", num(u.get("is_rate_rise")));
            return d;
        });
        // the superior sets a member's repayment ratios, percentages 0..100
        backend.on("commitTeamDebt", r -> {
            Map<String, Object> m = member(r, r.param("user_id"));
            for (String[] k : new String[][]{{"profit", "debt_profit"}, {"active", "debt_active"}}) {
                if (r.param(k[0]).isEmpty()) continue;
                double v;
                try {
                    v = Double.parseDouble(r.param(k[0]));
                } catch (NumberFormatException e) {
                    throw fail("扣除比例有误");
                }
                if (v < 0 || v > 100) throw fail("扣除比例须在0%~100%之间");
                m.put(k[1], String.format(java.util.Locale.ROOT, "%.2f", v));
            }
            if (m.get("debt_profit") == null) m.put("debt_profit", "0.00");
            if (m.get("debt_active") == null) m.put("debt_active", "0.00");
            return new LinkedHashMap<>();
        });
    }

    static Backend.ApiError fail(String msg) {
        return new Backend.ApiError(Backend.FAIL, msg);
    }

    /** The stored user of that id, or null. */
    Map<String, Object> userById(String id) {
        for (Object u : list(backend.store().get("users"))) {
            if (String.valueOf(map(u).get("id")).equals(id)) return map(u);
        }
        return null;
    }

    /** A member of the logged-in user's team, or the failure answer. */
    Map<String, Object> member(Backend.Request r, String id) throws Backend.ApiError {
        Map<String, Object> m = userById(id);
        if (m == null || !String.valueOf(r.user.get("id")).equals(String.valueOf(m.get("parent_id")))) {
            throw fail("团队成员不存在");
        }
        return m;
    }

    /** The members directly below the user. */
    List<Map<String, Object>> members(Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object u : list(backend.store().get("users"))) {
            if (String.valueOf(user.get("id")).equals(String.valueOf(map(u).get("parent_id")))) out.add(map(u));
        }
        return out;
    }

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    static double dbl(Object o) {
        if (o == null || "".equals(o)) return 0;
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    static String money(Object o) {
        return String.format(java.util.Locale.ROOT, "%.2f", dbl(o));
    }

    static int num(Object o) {
        return (int) dbl(o);
    }
}
