/*
 * Registers, through backend.on, handlers for team, merchant, monthly-performance, member-rate,
 * reward, debt and pay-password calls, which read and change the maps held in the backend's store
 * (users, team_merchants, team_deals, team_rate_records and the debt record lists) in place.
 * Members are found by matching a stored user's parent_id to the caller's id and merchants by
 * owner_id; a request naming anyone outside those sets fails with a Backend.ApiError built by
 * fail. Edits arrive as JSON in the "data" parameter and are parsed with Gson. Each edited row is
 * checked against its start..end range, and no row is written until every row passes;
 * commitTeamSelf also puts the old values back when its amount, password or wallet step fails.
 * List answers are cut into pages of PAGE rows, and "this month" is the newest month among the
 * stored deals rather than the clock.
 */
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
        team();
        merchants();
        months();
        memberRates();
        debts();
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
            d.put("balance", money(MineServiceEndpoints.wallet(u)));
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

    /** The team tab, members and their details. */
    private void team() {
        backend.on("getTeamClassifyData", r -> {
            List<Map<String, Object>> team = search(members(r.user), r.param("condition"), "nickname", "other_nickname", "real_name", "phone");
            Map<String, Object> d = new LinkedHashMap<>();
            double money = 0;
            int active = 0;
            for (Map<String, Object> m : team) {
                money += dbl(m.get("transaction_count"));
                active += num(m.get("my_active"));
            }
            d.put("transaction_count", money(money));
            d.put("sum_active", String.valueOf(active));
            d.put("data", classes(r.store().get("team_classes"), team));
            return d;
        });
        backend.on("getTeamDetail", r -> {
            Map<String, Object> m = member(r, r.param("user_id"));
            Map<String, Object> d = new LinkedHashMap<>();
            for (String k : new String[]{"id", "avatar", "phone", "real_name", "create_time", "other_nickname", "nickname",
                    "my_active", "my_stock", "team_active", "team_stock", "my_number", "team_number"}) {
                d.put(k, str(m.get(k)));
            }
            d.put("is_new", num(m.get("is_new")));
            d.put("type", num(m.get("type")));
            d.put("transaction_count", money(m.get("transaction_count")));
            d.put("arrears_money", money(m.get("arrears_money")));
            return d;
        });
        backend.on("saveTeamBaseInfo", r -> {
            Map<String, Object> m = member(r, r.param("user_id"));
            if (r.param("other_nickname").trim().isEmpty()) throw fail("备注名不能为空");
            m.put("other_nickname", r.param("other_nickname").trim());
            return new LinkedHashMap<>();
        });
    }

    /** The merchants tab, merchant detail and avatar. */
    private void merchants() {
        backend.on("getComClassifyData", r -> {
            List<Map<String, Object>> mers = search(merchants(r.user), r.param("condition"), "nickname", "name", "tel", "terminal_sn");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("month_transaction", money(sumDeals(r.store(), mers, currentMonth(r.store()))));
            int active = 0;
            for (Map<String, Object> m : mers) {
                if (str(m.get("active_time")).startsWith(currentMonth(r.store()))) active++;
            }
            d.put("month_active_terminal", String.valueOf(active));
            d.put("data", classes(r.store().get("team_com_classes"), mers));
            return d;
        });
        backend.on("getComMerData", r -> {
            List<Map<String, Object>> mers = search(merchants(r.user), r.param("condition"), "nickname", "name", "tel", "terminal_sn");
            mers = ofClass(r.store().get("team_com_classes"), r.param("type"), mers);
            String month = currentMonth(r.store());
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("month_transaction", money(sumDeals(r.store(), mers, month)));
            int active = 0;
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> m : mers) {
                if (str(m.get("active_time")).startsWith(month)) active++;
                Map<String, Object> row = new LinkedHashMap<>();
                for (String k : new String[]{"id", "nickname", "terminal_sn", "brand_name", "is_bind"}) row.put(k, str(m.get(k)));
                row.put("avatar", r.url(str(m.get("avatar"))));
                row.put("merchant_transaction", money(sumDeals(r.store(), List.of(m), month)));
                row.put("is_new", num(m.get("is_new")));
                row.put("is_active", num(m.get("is_active")));
                rows.add(row);
            }
            d.put("month_active_terminal", String.valueOf(active));
            d.put("detail", page(rows, r));
            return d;
        });
        backend.on("getMemDetail", r -> {
            Map<String, Object> m = merchant(r, r.param("id"));
            Map<String, Object> d = new LinkedHashMap<>();
            for (String k : new String[]{"id", "nickname", "name", "tel", "merchant_number", "terminal_sn", "id_card",
                    "corporate_name", "brand_name", "terminal_number", "terminal_id", "active_time", "status", "create_time", "is_bind"}) {
                d.put(k, str(m.get(k)));
            }
            d.put("avatar", r.url(str(m.get("avatar"))));
            d.put("type", num(m.get("type")));
            d.put("is_active", num(m.get("is_active")));
            d.put("month_transaction", money(sumDeals(r.store(), List.of(m), currentMonth(r.store()))));
            return d;
        });
        backend.on("saveBaseInfo", r -> {
            Map<String, Object> m = merchant(r, r.param("id"));
            if (r.param("avatar").isEmpty()) throw fail("请上传头像");
            m.put("avatar", r.param("avatar"));
            return new LinkedHashMap<>();
        });
        // a merchant terminal's rates: T+0 and T+1 groups, each row with its settable range
        backend.on("getDealRateData", r -> {
            Map<String, Object> m = terminalMerchant(r, r.param("terminal_id"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("brand_name", str(m.get("brand_name")));
            d.put("sn", str(m.get("terminal_sn")));
            d.put("terminal_id", str(m.get("terminal_id")));
            Map<String, Object> rates = m.get("rates") == null ? new LinkedHashMap<>() : map(m.get("rates"));
            d.put("t0", list(rates.get("t0")));
            d.put("t1", list(rates.get("t1")));
            return d;
        });
        // changes rows (by group terminal_rate_id and row type) inside their range; a record is kept
        backend.on("commitDealRate", r -> {
            Map<String, Object> m = terminalMerchant(r, r.param("terminal_id"));
            Map<String, Object> rates = m.get("rates") == null ? new LinkedHashMap<>() : map(m.get("rates"));
            changeRates(r, rates, "terminal_rate_id", true, "t0", "t1");
            Map<String, Object> rec = new LinkedHashMap<>();
            rec.put("id", "r" + (list(r.store().get("team_rate_records")).size() + 1));
            rec.put("terminal_id", str(m.get("terminal_id")));
            rec.put("status", 0);
            rec.put("title", "费率调整申请");
            rec.put("sn", str(m.get("terminal_sn")));
            rec.put("date", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            rec.put("describe", "");
            rec.put("t0", list(rates.get("t0")));
            rec.put("t1", list(rates.get("t1")));
            list(r.store().get("team_rate_records")).add(0, rec);
            return new LinkedHashMap<>();
        });
        backend.on("getDealRateRecord", r -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> rec : rateRecords(r, r.param("terminal_id"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (String k : new String[]{"id", "title", "sn", "date"}) row.put(k, str(rec.get(k)));
                row.put("status", num(rec.get("status")));
                rows.add(row);
            }
            return page(rows, r);
        });
        backend.on("getDealRateDetail", r -> {
            for (Object o : list(r.store().get("team_rate_records"))) {
                Map<String, Object> rec = map(o);
                if (!r.param("id").equals(rec.get("id"))) continue;
                Map<String, Object> m = null;
                for (Map<String, Object> mer : merchants(r.user)) {
                    if (String.valueOf(rec.get("terminal_id")).equals(mer.get("terminal_id"))) m = mer;
                }
                if (m == null) break;
                Map<String, Object> d = new LinkedHashMap<>();
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("face", r.url(str(m.get("avatar"))));
                info.put("name", str(m.get("nickname")));
                info.put("phone", str(m.get("tel")));
                d.put("userinfo", info);
                d.put("brand_name", str(m.get("brand_name")));
                d.put("sn", str(rec.get("sn")));
                d.put("terminal_id", str(rec.get("terminal_id")));
                d.put("describe", str(rec.get("describe")));
                for (String t : new String[]{"t0", "t1", "t2", "t3"}) d.put(t, list(rec.get(t)));
                return d;
            }
            throw fail("记录不存在");
        });
    }

    /** Month performance of the merchants and of the team. */
    private void months() {
        backend.on("getMonthBar", r -> {
            List<Object> bars = new ArrayList<>();
            for (Map.Entry<String, double[]> e : byDate(deals(r, merchants(r.user), null, r.param("filter")), 7).entrySet()) {
                bars.add(bar(e.getKey(), "transaction", e.getValue()[0]));
            }
            return bars;
        });
        backend.on("getMonthUser", r -> {
            String month = r.param("date").isEmpty() ? currentMonth(r.store()) : r.param("date");
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> m : merchants(r.user)) {
                double[] sum = total(deals(r, List.of(m), month, r.param("filter")));
                if (sum[1] == 0) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("nickname", str(m.get("nickname")));
                row.put("avatar", r.url(str(m.get("avatar"))));
                row.put("transaction", money(sum[0]));
                row.put("transaction_number", String.valueOf((int) sum[1]));
                rows.add(row);
            }
            return page(rows, r);
        });
        backend.on("getMonthDayBar", r -> {
            List<Object> bars = new ArrayList<>();
            List<Map<String, Object>> one = List.of(merchant(r, r.param("id")));
            for (Map.Entry<String, double[]> e : byDate(deals(r, one, null, r.param("filter")), 7).entrySet()) {
                bars.add(bar(e.getKey(), "transaction", e.getValue()[0]));
            }
            return bars;
        });
        backend.on("getMonthDay", r -> {
            String month = r.param("date").isEmpty() ? currentMonth(r.store()) : r.param("date");
            List<Map<String, Object>> one = List.of(merchant(r, r.param("id")));
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<String, double[]> e : byDate(deals(r, one, month, r.param("filter")), 10).entrySet()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("date", e.getKey());
                row.put("money", money(e.getValue()[0]));
                rows.add(row);
            }
            return page(rows, r);
        });
        backend.on("getMonthTeamBar", r -> {
            List<Map<String, Object>> who = r.param("user_id").isEmpty() ? members(r.user) : List.of(member(r, r.param("user_id")));
            List<Object> bars = new ArrayList<>();
            for (Map.Entry<String, double[]> e : byDate(deals(r, who, null, r.param("filter")), 7).entrySet()) {
                bars.add(bar(e.getKey(), "transaction_money", e.getValue()[0]));
            }
            int limit = r.param("limit").isEmpty() ? bars.size() : Integer.parseInt(r.param("limit"));
            if ("desc".equals(r.param("sort"))) java.util.Collections.reverse(bars);
            return bars.size() > limit ? bars.subList(bars.size() - limit, bars.size()) : bars;
        });
        backend.on("getTeamMonth", r -> {
            String month = r.param("date").isEmpty() ? currentMonth(r.store()) : r.param("date");
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> m : members(r.user)) {
                double[] sum = total(deals(r, List.of(m), month, r.param("filter")));
                Map<String, Object> row = new LinkedHashMap<>();
                for (String k : new String[]{"id", "nickname", "other_nickname", "real_name"}) row.put(k, str(m.get(k)));
                row.put("avatar", r.url(str(m.get("avatar"))));
                row.put("my_money", money(sum[0]));
                // 新增N人: the members who joined him that month
                int joined = 0;
                for (Map<String, Object> n : members(m)) if (str(n.get("create_time")).startsWith(month)) joined++;
                row.put("my_number", String.valueOf(joined));
                rows.add(row);
            }
            // the month's best first
            rows.sort((a, b) -> Double.compare(dbl(map(b).get("my_money")), dbl(map(a).get("my_money"))));
            return page(rows, r);
        });
        backend.on("getDayTeamBottom", r -> {
            String month = r.param("date").isEmpty() ? currentMonth(r.store()) : r.param("date");
            List<Map<String, Object>> one = List.of(member(r, r.param("user_id")));
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<String, double[]> e : byDate(deals(r, one, month, r.param("filter")), 10).entrySet()) {
                Map<String, Object> row = bar(e.getKey(), "transaction_money", e.getValue()[0]);
                row.put("title", e.getKey());
                rows.add(row);
            }
            return page(rows, r);
        });
    }

    /** A member's debt records: payments, repayments, counteracts. */
    private void debts() {
        backend.on("getPaymentRecord", r -> page(records(r, "team_debt_payments"), r));
        backend.on("getRePaymentRecord", r -> page(records(r, "team_debt_repayments"), r));
        backend.on("getCounteractRecord", r -> {
            List<Object> rows = new ArrayList<>();
            for (Object o : records(r, "team_debt_counteracts")) {
                Map<String, Object> row = new LinkedHashMap<>(map(o));
                row.remove("terminals");
                rows.add(row);
            }
            return page(rows, r);
        });
        backend.on("getCounteractHeader", r -> {
            Map<String, Object> c = counteract(r);
            Map<String, Object> d = new LinkedHashMap<>(c);
            d.remove("terminals");
            d.put("terminal_num", String.valueOf(list(c.get("terminals")).size()));
            return d;
        });
        backend.on("getCounteractBottom", r -> page(new ArrayList<>(list(counteract(r).get("terminals"))), r));
    }

    /**
     * A member's deal rates per brand ("…Up": the settlement cost, standard and raised):
     * the member's "deal_rates" / "deal_rates_up" {brand_id: {T0, T1}}; a commit carries the
     * user's pay password and changes rows (group ally_rate_id, row type) inside their range.
     */
    private void memberRates() {
        backend.on("getTeamDealRateData", r -> rates(r, "deal_rates"));
        backend.on("getTeamDealRateDataUp", r -> rates(r, "deal_rates_up"));
        backend.on("commitTeamDealRate", r -> commitRates(r, "deal_rates"));
        backend.on("commitTeamDealRateUp", r -> commitRates(r, "deal_rates_up"));
        // the member's platform rewards per brand ("platform_rewards" {brand_id: [...]})
        backend.on("getTeamPlatform", r -> {
            Object brands = member(r, r.param("ally_user_id")).get("platform_rewards");
            return brands == null ? new ArrayList<>() : list(map(brands).get(r.param("brand_id")));
        });
        // changes editable rows (by brand_reward_conf_id) inside their range, with the pay password
        backend.on("commitTeamPlatform", r -> {
            Object set = r.user.get("pay_pwd");
            if (set == null || !set.equals(r.param("pay_password"))) throw fail("支付密码错误");
            Object brands = member(r, r.param("ally_user_id")).get("platform_rewards");
            List<Object> rewards = brands == null ? new ArrayList<>() : list(map(brands).get(r.param("brand_id")));
            List<Object> edits = new com.google.gson.Gson().fromJson(r.param("data"), List.class);
            if (edits == null || edits.isEmpty()) throw fail("没有修改的奖励");
            List<Object[]> changes = new ArrayList<>();
            for (Object e : edits) {
                Map<String, Object> row = null;
                for (Object reward : rewards) {
                    for (Object o : list(map(reward).get("list"))) {
                        if (str(map(e).get("brand_reward_conf_id")).equals(str(map(o).get("brand_reward_conf_id")))) row = map(o);
                    }
                }
                if (row == null || num(row.get("is_edit")) != 1) throw fail("该奖励不可修改");
                double v = dbl(map(e).get("value"));
                if (v < dbl(row.get("start")) || v > dbl(row.get("end"))) throw fail("奖励超出可设置范围");
                changes.add(new Object[]{row, str(map(e).get("value"))});
            }
            for (Object[] c : changes) map(c[0]).put("value", c[1]);
            return new LinkedHashMap<>();
        });
        // the member's personal rewards per brand ("self_rewards" {brand_id: [...]}): each
        // setting is a price ("money") times a count ("num"); lave_money is what is paid in
        backend.on("getSelfAward", r -> {
            List<Object> rows = new ArrayList<>();
            for (Object o : selfRewards(r)) {
                Map<String, Object> row = new LinkedHashMap<>(map(o));
                row.put("user_balance", money(MineServiceEndpoints.wallet(r.user)));
                rows.add(row);
            }
            return rows;
        });
        // new settings: the difference to lave_money is paid (operate_type 1: from the wallet,
        // pay_type 1, or through Alipay, 2) or refunded to the wallet (2); 3 when it is nil. An
        // Alipay payment only makes and records its order: nothing is granted until it is paid.
        backend.on("commitTeamSelf", r -> {
            List<Object> edits = new com.google.gson.Gson().fromJson(r.param("data"), List.class);
            if (edits == null || edits.isEmpty()) throw fail("系统未检测到修改，请重新配置");
            Map<String, Object> reward = null;
            List<Object[]> changes = new ArrayList<>();
            for (Object e : edits) {
                for (Object c : list(map(e).get("list"))) {
                    Map<String, Object> row = null;
                    for (Object o : selfRewards(r)) {
                        for (Object g : list(map(o).get("setting"))) {
                            for (Object item : list(map(g).get("list"))) {
                                if (str(map(c).get("brand_reward_conf_id")).equals(str(map(item).get("brand_reward_conf_id")))) {
                                    row = map(item);
                                    reward = map(o);
                                }
                            }
                        }
                    }
                    if (row == null) throw fail("奖励不存在");
                    double v = dbl(map(c).get("value"));
                    if (v < dbl(row.get("start")) || v > dbl(row.get("end"))) throw fail("奖励超出可设置范围");
                    changes.add(new Object[]{row, str(map(c).get("value"))});
                }
            }
            Map<Object, Object> old = new java.util.IdentityHashMap<>();
            for (Object[] c : changes) old.put(c[0], map(c[0]).get("value"));
            for (Object[] c : changes) map(c[0]).put("value", c[1]);
            double total = 0;
            for (Object g : list(reward.get("setting"))) {
                List<Object> items = list(map(g).get("list"));
                if (items.size() >= 2) total += dbl(map(items.get(0)).get("value")) * dbl(map(items.get(1)).get("value"));
            }
            double diff = Math.round((total - dbl(reward.get("lave_money"))) * 100) / 100.0;
            String type = diff > 0 ? "1" : diff < 0 ? "2" : "3";
            boolean alipay = "2".equals(r.param("pay_type"));
            try {
                if (!type.equals(r.param("operate_type")) || Math.abs(Math.abs(diff) - dbl(r.param("money"))) > 0.005) {
                    throw fail("金额有误，请刷新后重试");
                }
                if (!alipay) {
                    Object set = r.user.get("pay_pwd");
                    if (set == null || !set.equals(r.param("pay_password"))) throw fail("支付密码错误");
                }
                if ("1".equals(type) && !alipay || "2".equals(type)) {
                    MineServiceEndpoints.payFromWallet(r.user, java.math.BigDecimal.valueOf(diff));
                }
            } catch (Backend.ApiError e) {
                for (Object[] c : changes) map(c[0]).put("value", old.get(c[0]));
                throw e;
            }
            if (alipay && "1".equals(type)) {
                for (Object[] c : changes) map(c[0]).put("value", old.get(c[0]));
                String orderNum = MineServiceEndpoints.recordAlipayOrder(r.user, java.math.BigDecimal.valueOf(diff),
                        "self_reward", r.param("brand_id"));
                return "app_id=stand-in&out_trade_no=" + orderNum + "&biz_content=" + money(diff)
                        + "&ali_pay_fee=" + r.param("ali_pay_fee");
            }
            reward.put("lave_money", money(total));
            return "2".equals(r.param("pay_type"))
                    ? "app_id=stand-in&biz_content=" + money(diff) + "&ali_pay_fee=" + r.param("ali_pay_fee") : "";
        });
    }

    private List<Object> selfRewards(Backend.Request r) throws Backend.ApiError {
        Object brands = member(r, r.param("ally_user_id")).get("self_rewards");
        return brands == null ? new ArrayList<>() : list(map(brands).get(r.param("brand_id")));
    }

    private Map<String, Object> rates(Backend.Request r, String key) throws Backend.ApiError {
        Map<String, Object> m = member(r, r.param("ally_user_id"));
        Object brands = m.get(key);
        Object rates = brands == null ? null : map(brands).get(r.param("brand_id"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("T0", rates == null ? new ArrayList<>() : list(map(rates).get("T0")));
        d.put("T1", rates == null ? new ArrayList<>() : list(map(rates).get("T1")));
        return d;
    }

    private Object commitRates(Backend.Request r, String key) throws Backend.ApiError {
        Object set = r.user.get("pay_pwd");
        if (set == null || !set.equals(r.param("pay_password"))) throw fail("支付密码错误");
        changeRates(r, rates(r, key), "ally_rate_id", false, "T0", "T1");
        return new LinkedHashMap<>();
    }

    /**
     * Applies the request's "data" (groups by idKey, rows by type) to the groups of those tabs,
     * each value checked against its row's range; a locked row (status 2) is refused where
     * locked applies. Nothing changes unless every row passes.
     */
    private void changeRates(Backend.Request r, Map<String, Object> rates, String idKey, boolean locked, String... tabs) throws Backend.ApiError {
        List<Object> groups = new com.google.gson.Gson().fromJson(r.param("data"), List.class);
        if (groups == null || groups.isEmpty()) throw fail("没有修改的费率");
        List<Object[]> changes = new ArrayList<>();
        for (Object g : groups) {
            Map<String, Object> group = null;
            for (String t : tabs) {
                for (Object o : list(rates.get(t))) {
                    if (str(map(g).get(idKey)).equals(str(map(o).get(idKey)))) group = map(o);
                }
            }
            if (group == null) throw fail("费率不存在");
            for (Object c : list(map(g).get("list"))) {
                Map<String, Object> row = null;
                for (Object o : list(group.get("list"))) {
                    if (num(map(o).get("type")) == num(map(c).get("type"))) row = map(o);
                }
                double v = dbl(map(c).get("value"));
                if (locked && (row == null || num(row.get("status")) == 2)) throw fail("该费率不可修改");
                if (row == null) throw fail("费率不存在");
                if (v < dbl(row.get("start")) || v > dbl(row.get("end"))) throw fail("费率超出可设置范围");
                changes.add(new Object[]{row, str(map(c).get("value"))});
            }
        }
        for (Object[] c : changes) map(c[0]).put("value", c[1]);
    }

    /** The records of one user (user_id: himself or a member; none: the user) under that key. */
    private List<Object> records(Backend.Request r, String key) throws Backend.ApiError {
        String id = r.param("user_id").isEmpty() || r.param("user_id").equals(r.user.get("id"))
                ? String.valueOf(r.user.get("id")) : String.valueOf(member(r, r.param("user_id")).get("id"));
        List<Object> rows = new ArrayList<>();
        for (Object o : list(r.store().get(key))) {
            if (id.equals(map(o).get("user_id"))) rows.add(o);
        }
        return rows;
    }

    private Map<String, Object> counteract(Backend.Request r) throws Backend.ApiError {
        for (Object o : records(r, "team_debt_counteracts")) {
            if (r.param("id").equals(map(o).get("id"))) return map(o);
        }
        throw fail("抵消记录不存在");
    }

    /** Rows of the page asked for ("page", from 1), PAGE rows a page. */
    static List<Object> page(List<Object> rows, Backend.Request r) {
        int page = r.param("page").isEmpty() ? 1 : Integer.parseInt(r.param("page"));
        int from = Math.min(rows.size(), (page - 1) * PAGE);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE)));
    }

    static final int PAGE = 5;

    /** Those whose given fields contain the keyword (all when it is empty). */
    static List<Map<String, Object>> search(List<Map<String, Object>> rows, String keyword, String... fields) {
        if (keyword.trim().isEmpty()) return rows;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : rows) {
            for (String f : fields) {
                if (str(m.get(f)).contains(keyword.trim())) {
                    out.add(m);
                    break;
                }
            }
        }
        return out;
    }

    /** The rows of one class: a class with a "field" holds the rows whose field has its "value". */
    static List<Map<String, Object>> ofClass(Object classes, String type, List<Map<String, Object>> rows) {
        for (Object c : list(classes)) {
            if (String.valueOf(num(map(c).get("type"))).equals(type)) {
                Map<String, Object> cl = map(c);
                if (cl.get("field") == null) return rows;
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> m : rows) {
                    if (num(m.get(cl.get("field"))) == num(cl.get("value"))) out.add(m);
                }
                return out;
            }
        }
        return new ArrayList<>();
    }

    /** Each class with the count of its rows. */
    static List<Object> classes(Object classes, List<Map<String, Object>> rows) {
        List<Object> out = new ArrayList<>();
        for (Object c : list(classes)) {
            Map<String, Object> row = new LinkedHashMap<>();
            int type = num(map(c).get("type"));
            row.put("type", type);
            row.put("type_name", str(map(c).get("type_name")));
            row.put("rule_definition", str(map(c).get("rule_definition")));
            row.put("image_url", str(map(c).get("image_url")));
            row.put("count", ofClass(classes, String.valueOf(type), rows).size());
            out.add(row);
        }
        return out;
    }

    /** The merchants of the user. */
    List<Map<String, Object>> merchants(Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object m : list(backend.store().get("team_merchants"))) {
            if (String.valueOf(user.get("id")).equals(map(m).get("owner_id"))) out.add(map(m));
        }
        return out;
    }

    Map<String, Object> merchant(Backend.Request r, String id) throws Backend.ApiError {
        for (Map<String, Object> m : merchants(r.user)) {
            if (id.equals(m.get("id"))) return m;
        }
        throw fail("商户不存在");
    }

    /** The user's merchant whose terminal that is. */
    Map<String, Object> terminalMerchant(Backend.Request r, String terminalId) throws Backend.ApiError {
        for (Map<String, Object> m : merchants(r.user)) {
            if (terminalId.equals(m.get("terminal_id"))) return m;
        }
        throw fail("终端不存在");
    }

    List<Map<String, Object>> rateRecords(Backend.Request r, String terminalId) throws Backend.ApiError {
        boolean own = false;
        for (Map<String, Object> m : merchants(r.user)) own |= terminalId.equals(m.get("terminal_id"));
        if (!own) throw fail("终端不存在");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : list(r.store().get("team_rate_records"))) {
            if (terminalId.equals(map(o).get("terminal_id"))) out.add(map(o));
        }
        return out;
    }

    /** The newest month of the stored deals, "yyyy-MM": the month the screens call this month. */
    static String currentMonth(Map<String, Object> store) {
        String month = "";
        for (Object d : list(store.get("team_deals"))) {
            String m = str(map(d).get("date")).substring(0, 7);
            if (m.compareTo(month) > 0) month = m;
        }
        return month;
    }

    /**
     * The deals of these merchants (their "id" in merchant_id) or members (in user_id), in that
     * month when given, of the brands the filter ({"brand_id": [...]}) picks.
     */
    static List<Map<String, Object>> deals(Backend.Request r, List<Map<String, Object>> who, String month, String filter) {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> w : who) ids.add(String.valueOf(w.get("id")));
        List<Object> brands = new ArrayList<>();
        if (!filter.isEmpty()) {
            Map<String, Object> f = new com.google.gson.Gson().fromJson(filter, Map.class);
            if (f != null) brands = list(f.get("brand_id"));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : list(r.store().get("team_deals"))) {
            Map<String, Object> d = map(o);
            String owner = String.valueOf(d.get(d.get("merchant_id") != null ? "merchant_id" : "user_id"));
            if (!ids.contains(owner)) continue;
            if (month != null && !str(d.get("date")).startsWith(month)) continue;
            if (!brands.isEmpty() && !brands.contains("") && !brands.contains(d.get("brand_id"))) continue;
            out.add(d);
        }
        return out;
    }

    static double sumDeals(Map<String, Object> store, List<Map<String, Object>> merchants, String month) {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> m : merchants) ids.add(String.valueOf(m.get("id")));
        double sum = 0;
        for (Object o : list(store.get("team_deals"))) {
            Map<String, Object> d = map(o);
            if (ids.contains(d.get("merchant_id")) && str(d.get("date")).startsWith(month)) sum += dbl(d.get("money"));
        }
        return sum;
    }

    /** Sum and count of the deals. */
    static double[] total(List<Map<String, Object>> deals) {
        double[] t = new double[2];
        for (Map<String, Object> d : deals) {
            t[0] += dbl(d.get("money"));
            t[1]++;
        }
        return t;
    }

    /** Sum and count per month (len 7) or per day (len 10), oldest first. */
    static Map<String, double[]> byDate(List<Map<String, Object>> deals, int len) {
        Map<String, double[]> out = new java.util.TreeMap<>();
        for (Map<String, Object> d : deals) {
            double[] t = out.computeIfAbsent(str(d.get("date")).substring(0, len), k -> new double[2]);
            t[0] += dbl(d.get("money"));
            t[1]++;
        }
        return out;
    }

    static Map<String, Object> bar(String date, String key, double money) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("date", date);
        b.put(key, money(money));
        return b;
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
