package cn.yc.onepro.testing.backend;

import static cn.yc.onepro.testing.backend.Backend.list;
import static cn.yc.onepro.testing.backend.Backend.map;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's endpoints for terminals: transfer, pick, tiers, records, manager,
 * returns, recall, to-do, recruit, QR cards, bind merchant. A terminal lives in the store under
 * "terminal_list" with its owner ("user_id"); a transfer, return or recall moves it to another
 * user. A user's superior is the user field "parent_id".
 */
class TerminalEndpoints {
    static final int PAGE_SIZE = 10;

    private final Map<String, Object> store;

    TerminalEndpoints(Backend backend) {
        store = backend.store();
        // the instalment repayment day of the user, empty when none is set
        backend.on("getFqDay", r -> {
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("repayment_day", str(r.user.get("repayment_day")));
            return day;
        });
        // the user's team members of the class "type" (team_classes: a member field and its value;
        // a class without one, or none, is all); condition: name or phone
        backend.on("getTeamData", r -> {
            Map<String, Object> teamClass = null;
            for (Object c : list(store.get("team_classes"))) {
                if (str(map(c).get("type")).equals(r.param("type")) && map(c).containsKey("field")) teamClass = map(c);
            }
            String condition = r.param("condition");
            List<Map<String, Object>> members = new ArrayList<>();
            double transactions = 0;
            long active = 0;
            for (Map<String, Object> u : members(id(r.user))) {
                if (teamClass != null && !str(teamClass.get("value")).equals(str(u.get(str(teamClass.get("field")))))) continue;
                if (!condition.isEmpty() && !(str(u.get("nickname")).contains(condition)
                        || str(u.get("other_nickname")).contains(condition) || str(u.get("phone")).contains(condition))) {
                    continue;
                }
                members.add(u);
                transactions += num(u.get("transaction_count"));
                active += Math.round(num(u.get("my_active")));
            }
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> u : page(members, r)) rows.add(member(u));
            Map<String, Object> team = new LinkedHashMap<>();
            team.put("transaction_count", money(transactions));
            team.put("sum_active", String.valueOf(active));
            team.put("user_list", rows);
            return team;
        });
        terminalPicks(backend);
        transfers(backend);
        returns(backend);
        recallWaitRecruitBind(backend);
    }

    // ---- brands, terminals, tiers, receiver, transfer

    private void terminalPicks(Backend backend) {
        // the brands of which the user (or the member user_id) holds free terminals, with the stock
        backend.on("getTransBrand", r -> {
            String owner = r.param("user_id").isEmpty() ? id(r.user) : id(member(r, r.param("user_id")));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> b : brands()) {
                int stock = free(terminals(owner, id(b))).size();
                if (stock == 0) continue;
                Map<String, Object> row = brandRow(b);
                row.put("terminal_stock", String.valueOf(stock));
                rows.add(row);
            }
            return page(rows, r);
        });
        // the free terminals of a brand held by the user (or the member user_id); with condition
        // (binding a merchant) only the unbound ones whose SN holds it
        backend.on("getTransList", r -> {
            String owner = r.param("user_id").isEmpty() ? id(r.user) : id(member(r, r.param("user_id")));
            brand(r.param("id"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> t : free(terminals(owner, r.param("id")))) {
                if (r.params.containsKey("condition")
                        && (!str(t.get("merchant_id")).isEmpty() || !str(t.get("terminal_sn")).contains(r.param("condition")))) {
                    continue;
                }
                rows.add(machine(t));
            }
            return page(rows, r);
        });
        // an SN range: from start_sn to end_sn (type 1) or transfer_num terminals on (type 2)
        backend.on("getBatch", r -> {
            Map<String, Object> brand = brand(r.param("id"));
            String start = r.param("start_sn");
            List<Map<String, Object>> mine = free(terminals(id(r.user), id(brand)));
            mine.sort((a, b) -> str(a.get("terminal_sn")).compareTo(str(b.get("terminal_sn"))));
            int from = -1;
            for (int i = 0; i < mine.size(); i++) if (start.equals(str(mine.get(i).get("terminal_sn")))) from = i;
            if (from < 0) throw new Backend.ApiError(Backend.FAIL, "起始SN不存在：" + start);
            List<Object> picked = new ArrayList<>();
            Map<String, Object> verify = new LinkedHashMap<>();
            verify.put("type", r.param("type"));
            verify.put("start_sn", start);
            if ("1".equals(r.param("type"))) {
                String end = r.param("end_sn");
                if (end.compareTo(start) < 0) throw new Backend.ApiError(Backend.FAIL, "结束SN不能小于起始SN");
                for (int i = from; i < mine.size() && str(mine.get(i).get("terminal_sn")).compareTo(end) <= 0; i++) {
                    picked.add(machine(mine.get(i)));
                }
                verify.put("end_sn", end);
            } else {
                int n = (int) num(r.param("transfer_num"));
                if (n <= 0) throw new Backend.ApiError(Backend.FAIL, "请输入划拨数量");
                for (int i = from; i < mine.size() && picked.size() < n; i++) picked.add(machine(mine.get(i)));
                verify.put("transfer_num", String.valueOf(n));
                verify.put("end_sn", str(map(picked.get(picked.size() - 1)).get("terminal_sn")));
            }
            verify.put("success_num", String.valueOf(picked.size()));
            return verified(brand, id(r.user), picked, new ArrayList<>(), verify);
        });
        // a pasted SN table, one SN a line: the user's free terminals of the brand, and the rest
        backend.on("getTabulate", r -> {
            Map<String, Object> brand = brand(r.param("id"));
            List<Object> ok = new ArrayList<>();
            List<Object> bad = new ArrayList<>();
            for (String line : r.param("sn").split("\\r?\\n")) {
                String sn = line.trim();
                if (sn.isEmpty()) continue;
                Map<String, Object> hit = null;
                for (Map<String, Object> t : free(terminals(id(r.user), id(brand)))) {
                    if (sn.equals(str(t.get("terminal_sn")))) hit = t;
                }
                if (hit != null) {
                    ok.add(machine(hit));
                } else {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", "");
                    m.put("terminal_sn", sn);
                    m.put("brand_name", brand.get("brand_name"));
                    m.put("price", "0");
                    m.put("is_active", 0);
                    bad.add(m);
                }
            }
            if (ok.isEmpty() && bad.isEmpty()) throw new Backend.ApiError(Backend.FAIL, "请输入终端SN");
            Map<String, Object> verify = new LinkedHashMap<>();
            verify.put("count_number", String.valueOf(ok.size() + bad.size()));
            verify.put("success_number", String.valueOf(ok.size()));
            verify.put("fail_number", String.valueOf(bad.size()));
            return verified(brand, id(r.user), ok, bad, verify);
        });
        tiers(backend, "getCashBack", "updateCashBack", "terminal_cash_back", "cash_back_id");
        tiers(backend, "getCardSetting", "updateCardSetting", "terminal_card_setting", "card_id");
        // may this member receive terminals of the brand: verified, rate, reward, raised rate set
        backend.on("verifyUser", r -> {
            Map<String, Object> m = member(r, r.param("user_id"));
            brand(r.param("brand_id"));
            Map<String, Object> v = new LinkedHashMap<>();
            for (String k : new String[] {"auth_status", "is_rate", "is_reward", "is_rate_rise"}) v.put(k, (int) num(m.get(k)));
            return v;
        });
    }

    /** A deposit / cash-back (or card-fee) tier of the chosen terminals: read and set. */
    private void tiers(Backend backend, String get, String update, String key, String field) {
        backend.on(get, r -> {
            Map<String, Object> brand = brand(r.param("brand_id"));
            List<Map<String, Object>> ts = owned(r, r.param("terminal_id"), id(brand));
            Map<String, Object> conf = map(map(store.get(key)).get(id(brand)));
            if (conf == null) throw new Backend.ApiError(Backend.FAIL, "该品牌无此设置");
            List<Object> setting = new ArrayList<>();
            for (Object o : list(conf.get("setting"))) {
                Map<String, Object> tier = map(o);
                boolean all = true;
                for (Map<String, Object> t : ts) all &= str(tier.get("brand_reward_conf_id")).equals(str(t.get(field)));
                Map<String, Object> row = new LinkedHashMap<>(tier);
                row.put("is_selected", all ? 1 : 0);
                setting.add(row);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("cut_off_time", conf.get("cut_off_time"));
            out.put("setting", setting);
            return out;
        });
        backend.on(update, r -> {
            Map<String, Object> brand = brand(r.param("brand_id"));
            List<Map<String, Object>> ts = owned(r, r.param("terminal_id"), id(brand));
            Map<String, Object> conf = map(map(store.get(key)).get(id(brand)));
            boolean known = false;
            for (Object o : list(conf == null ? null : conf.get("setting"))) {
                known |= r.param("brand_reward_conf_id").equals(str(map(o).get("brand_reward_conf_id")));
            }
            if (!known) throw new Backend.ApiError(Backend.FAIL, "请选择设置档位");
            for (Map<String, Object> t : ts) t.put(field, r.param("brand_reward_conf_id"));
            return null;
        });
    }

    private void transfers(Backend backend) {
        // hands the chosen terminals to a team member: a record waiting for the member's answer
        backend.on("commitTrans", r -> {
            payPassword(r);
            Map<String, Object> brand = brand(r.param("brand_id"));
            Map<String, Object> to = member(r, r.param("receive_user_id"));
            List<Map<String, Object>> ts = owned(r, r.param("terminal_id"), id(brand));
            for (Map<String, Object> t : ts) {
                if (!str(t.get("pending")).isEmpty()) throw new Backend.ApiError(Backend.FAIL, "终端" + t.get("terminal_sn") + "正在划拨中");
            }
            if (ts.size() != (int) num(r.param("terminal_num"))) throw new Backend.ApiError(Backend.FAIL, "终端数量不符");
            double price = num(ts.get(0).get("price"));
            double all = price * ts.size();
            Map<String, Object> rec = new LinkedHashMap<>();
            rec.put("id", nextId("terminal_transfers", "T"));
            rec.put("order_num", "HB" + today().replace("-", "") + rec.get("id").toString().substring(1));
            rec.put("user_id", id(r.user));
            rec.put("receive_user_id", id(to));
            rec.put("brand_id", id(brand));
            rec.put("terminal_ids", ids(ts));
            rec.put("status", 1);
            rec.put("pay_type", (int) num(r.param("pay_type")));
            rec.put("terminal_price", money(price));
            rec.put("all_money", money(all));
            if ("1".equals(r.param("pay_type"))) {
                double down = num(r.param("down_money"));
                if (down > all) throw new Backend.ApiError(Backend.FAIL, "首付金额不能大于划拨总额");
                rec.put("down_money", money(down));
                // the ratio comes as the screen shows it ("25.0 %"): stored as the number
                rec.put("down_proportion", money(num(r.param("down_proportion").replace("%", "").trim())));
                rec.put("loan_money", money(all - down));
                rec.put("is_postponed", r.param("is_postponed"));
                rec.put("postponed_date", r.param("date"));
                rec.put("loan_period", r.param("loan_period"));
                rec.put("every_period_money", r.param("every_period_money"));
            }
            rec.put("time", now());
            recs("terminal_transfers").add(rec);
            for (Map<String, Object> t : ts) {
                t.put("user_id", id(to));
                t.put("pending", rec.get("id"));
            }
            return null;
        });
        backend.on("getTransRecordMain", r -> tabs(recsOf("terminal_transfers", "user_id", id(r.user))));
        backend.on("getTransRecord", r -> rows(r, recsOf("terminal_transfers", "user_id", id(r.user)), "receive_user_id"));
        backend.on("getTlMgRecord", r -> rows(r, recsOf("terminal_transfers", "receive_user_id", id(r.user)), "user_id"));
        backend.on("getTransRecordHeader", r -> {
            Map<String, Object> rec = record(r, "terminal_transfers");
            Map<String, Object> h = row(rec, other(r, rec));
            for (String k : new String[] {"is_postponed", "postponed_date", "down_proportion", "terminal_price", "all_money", "order_num",
                    "down_money", "loan_money", "loan_period", "every_period_money", "reason", "receive_method"}) {
                h.put(k, str(rec.get(k)));
            }
            h.put("pay_type", (int) num(rec.get("pay_type")));
            h.put("time", str(rec.get("time")));
            h.put("loan_order_num", "1".equals(str(rec.get("pay_type"))) ? "DK" + str(rec.get("order_num")).substring(2) : "");
            return h;
        });
        backend.on("getTransRecordBottom", r -> page(recordTerminals(record(r, "terminal_transfers")), r));
        // the sender takes back a transfer still waiting: the terminals return to him
        backend.on("revokeTerminal", r -> {
            Map<String, Object> rec = record(r, "terminal_transfers");
            if (!id(r.user).equals(str(rec.get("user_id"))) || num(rec.get("status")) != 1) {
                throw new Backend.ApiError(Backend.FAIL, "该划拨不可撤回");
            }
            settle(rec, 4, str(rec.get("user_id")));
            return null;
        });
        // the receiver accepts (the terminals stay his, a loan becomes his debt) or refuses (type 3, with a reason)
        backend.on("receive", r -> {
            Map<String, Object> rec = record(r, "terminal_transfers");
            if (!id(r.user).equals(str(rec.get("receive_user_id"))) || num(rec.get("status")) != 1) {
                throw new Backend.ApiError(Backend.FAIL, "该划拨已处理");
            }
            if ("3".equals(r.param("type"))) {
                if (r.param("reason").trim().isEmpty()) throw new Backend.ApiError(Backend.FAIL, "请填写拒绝原因");
                rec.put("reason", r.param("reason"));
                settle(rec, 3, str(rec.get("user_id")));
            } else {
                rec.put("receive_method", "1");
                settle(rec, 2, id(r.user));
                r.user.put("arrears_money", money(num(r.user.get("arrears_money")) + num(rec.get("loan_money"))));
            }
            return null;
        });
        // the hint of the terminal manager: transfers and returns waiting for the user
        backend.on("getWaitDeal", r -> {
            int n = waiting(r).size();
            Map<String, Object> hint = new LinkedHashMap<>();
            hint.put("is_red_hot", n > 0 ? 1 : 0);
            hint.put("number", n);
            return hint;
        });
    }

    private void returns(Backend backend) {
        // returns the chosen terminals to the superior, optionally offsetting the user's debt
        backend.on("getResendBack", r -> {
            payPassword(r);
            Map<String, Object> parent = userById(str(r.user.get("parent_id")));
            if (parent == null) throw new Backend.ApiError(Backend.FAIL, "没有上级，无法退回");
            Map<String, Object> brand = brand(r.param("brand_id"));
            List<Map<String, Object>> ts = owned(r, r.param("terminal_id"), id(brand));
            for (Map<String, Object> t : ts) {
                if (!str(t.get("pending")).isEmpty()) throw new Backend.ApiError(Backend.FAIL, "终端" + t.get("terminal_sn") + "正在处理中");
            }
            if (ts.size() != (int) num(r.param("terminal_num"))) throw new Backend.ApiError(Backend.FAIL, "终端数量不符");
            double offset = num(r.param("offset_money"));
            if (offset > num(r.user.get("arrears_money"))) throw new Backend.ApiError(Backend.FAIL, "抵扣金额超过欠款");
            Map<String, Object> rec = new LinkedHashMap<>();
            rec.put("id", nextId("terminal_returns", "R"));
            rec.put("user_id", id(r.user));
            rec.put("receive_user_id", id(parent));
            rec.put("brand_id", id(brand));
            rec.put("terminal_ids", ids(ts));
            rec.put("status", 1);
            rec.put("offset_money", money(offset));
            rec.put("terminal_price", r.param("terminal_price"));
            rec.put("time", now());
            recs("terminal_returns").add(rec);
            for (Map<String, Object> t : ts) {
                t.put("user_id", id(parent));
                t.put("pending", rec.get("id"));
            }
            return null;
        });
        backend.on("getResendBackTop", r -> tabs(recsOf("terminal_returns", "user_id", id(r.user))));
        backend.on("getResendBackRecord", r -> rows(r, recsOf("terminal_returns", "user_id", id(r.user)), "receive_user_id"));
        backend.on("getResendBackRecordReceive", r -> rows(r, recsOf("terminal_returns", "receive_user_id", id(r.user)), "user_id"));
        backend.on("getResendBackDetailHeader", r -> {
            Map<String, Object> rec = record(r, "terminal_returns");
            return row(rec, other(r, rec));
        });
        backend.on("getResendBackDetailBottom", r -> page(recordTerminals(record(r, "terminal_returns")), r));
        backend.on("revokeResendBack", r -> {
            Map<String, Object> rec = record(r, "terminal_returns");
            if (!id(r.user).equals(str(rec.get("user_id"))) || num(rec.get("status")) != 1) {
                throw new Backend.ApiError(Backend.FAIL, "该退回不可撤回");
            }
            settle(rec, 4, str(rec.get("user_id")));
            return null;
        });
        // the superior accepts a return (the offset comes off the sender's debt) or refuses it (type 3)
        backend.on("revokeResendBackDeal", r -> {
            Map<String, Object> rec = record(r, "terminal_returns");
            if (!id(r.user).equals(str(rec.get("receive_user_id"))) || num(rec.get("status")) != 1) {
                throw new Backend.ApiError(Backend.FAIL, "该退回已处理");
            }
            if ("3".equals(r.param("type"))) {
                if (r.param("reason").trim().isEmpty()) throw new Backend.ApiError(Backend.FAIL, "请填写拒绝原因");
                rec.put("reason", r.param("reason"));
                settle(rec, 3, str(rec.get("user_id")));
            } else {
                settle(rec, 2, id(r.user));
                Map<String, Object> sender = userById(str(rec.get("user_id")));
                sender.put("arrears_money", money(num(sender.get("arrears_money")) - num(rec.get("offset_money"))));
            }
            return null;
        });
    }

    private void recallWaitRecruitBind(Backend backend) {
        // the debt a recall (user_id) or a return (type 2: the user's own; with order_id, the rest
        // of that loan order of the user's) may offset, and how many terminals
        backend.on("getRecallOffset", r -> {
            Map<String, Object> who = "2".equals(r.param("type")) ? r.user : member(r, r.param("user_id"));
            List<Map<String, Object>> ts = free(terminals(id(who), id(brand(r.param("brand_id")))));
            double debt = num(who.get("arrears_money"));
            for (Object o : list(store.get("fq_loans"))) {
                if (r.param("order_id").equals(str(map(o).get("id"))) && id(who).equals(str(map(o).get("user_id")))) {
                    debt = num(map(o).get("lave_money"));
                }
            }
            int allow = ts.size();
            if (debt > 0 && !ts.isEmpty()) allow = (int) Math.min(ts.size(), Math.floor(debt / num(ts.get(0).get("price"))));
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("arrears_money", money(debt));
            v.put("allow_terminal_num", String.valueOf(allow));
            return v;
        });
        // takes a member's terminals back and offsets his debt by their price
        backend.on("commitTerminalRecall", r -> {
            payPassword(r);
            Map<String, Object> m = member(r, r.param("user_id"));
            Map<String, Object> brand = brand(r.param("brand_id"));
            List<Map<String, Object>> ts = new ArrayList<>();
            for (String tid : r.param("terminal_id").split(",")) {
                Map<String, Object> t = terminal(tid);
                if (t == null || !id(m).equals(str(t.get("user_id"))) || !id(brand).equals(str(t.get("brand_id")))
                        || !str(t.get("pending")).isEmpty()) {
                    throw new Backend.ApiError(Backend.FAIL, "终端不可召回");
                }
                ts.add(t);
            }
            if (ts.size() != (int) num(r.param("terminal_num"))) throw new Backend.ApiError(Backend.FAIL, "终端数量不符");
            double offset = num(r.param("offset_money"));
            if (offset > num(m.get("arrears_money"))) throw new Backend.ApiError(Backend.FAIL, "抵扣金额超过欠款");
            for (Map<String, Object> t : ts) t.put("user_id", id(r.user));
            m.put("arrears_money", money(num(m.get("arrears_money")) - offset));
            return null;
        });
        // the to-do list: a failed deduction (debt), the terminals waiting for the user, the repayment day
        backend.on("getWaitList", r -> {
            List<Object> out = new ArrayList<>();
            double debt = num(r.user.get("arrears_money"));
            if (debt > 0) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("count", "1");
                c.put("debt_money", money(debt));
                c.put("balance", money(MineServiceEndpoints.wallet(r.user).doubleValue()));
                out.add(waitGroup(1, "扣款失败", List.of(c)));
            }
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> rec : waiting(r)) {
                boolean transfer = str(rec.get("id")).startsWith("T");
                Map<String, Object> c = row(rec, userById(str(rec.get("user_id"))));
                c.put("type", transfer ? 1 : 2);
                rows.add(c);
            }
            if (!rows.isEmpty()) out.add(waitGroup(2, "终端待处理", rows));
            String day = str(r.user.get("repayment_day"));
            if (!day.isEmpty()) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("repayment_day", day);
                LocalDate d = LocalDate.now().withDayOfMonth(Integer.parseInt(day));
                if (d.isBefore(LocalDate.now())) d = d.plusMonths(1);
                c.put("date", d.toString());
                out.add(waitGroup(3, "还款提醒", List.of(c)));
            }
            return out;
        });
        // the invite cards: the user's own invite code and links
        backend.on("recruit", r -> {
            List<Object> out = new ArrayList<>();
            String code = Backend.inviteCode(r.user);
            for (Object o : list(store.get("terminal_recruit"))) {
                Map<String, Object> card = new LinkedHashMap<>(map(o));
                card.put("alliance_code", code);
                card.put("avatar", r.url(str(r.user.get("avatar"))));
                card.put("image", r.url(str(card.get("image"))));
                card.put("agent_url", r.url("register?code=" + code));
                card.put("merchant_url", r.url("merchant?code=" + code));
                out.add(card);
            }
            return out;
        });
        // the initial password of an agent added on the user's behalf; none for a user who may not add agents
        backend.on("getInitPsd", r -> {
            if ("0".equals(str(r.user.get("can_add_agent")))) throw new Backend.ApiError(Backend.OK, "暂无添加代理的权限");
            String mobile = str(r.user.get("mobile"));
            return "yc" + mobile.substring(Math.max(0, mobile.length() - 6));
        });
        // the merchant's binding: his terminal once bound, else nothing chosen yet
        backend.on("getMemBindCache", r -> {
            Map<String, Object> m = merchant(r);
            boolean bound = "1".equals(str(m.get("is_bind")));
            Map<String, Object> b = bound ? brand(str(m.get("brand_id"))) : null;
            Map<String, Object> bind = new LinkedHashMap<>();
            bind.put("merchant_id", id(m));
            bind.put("merchant_name", m.get("nickname"));
            bind.put("merchant_type_name", num(m.get("type")) == 1 ? "直营商户" : "团队商户");
            bind.put("brand_id", bound ? id(b) : "");
            bind.put("brand_name", bound ? b.get("brand_name") : "");
            bind.put("is_show_cash_back", bound ? b.get("is_show_cash_back") : "0");
            bind.put("terminal_id", bound ? str(m.get("terminal_id")) : "");
            bind.put("terminal_sn", bound ? str(m.get("terminal_sn")) : "");
            bind.put("brand_reward_conf_id", str(m.get("brand_reward_conf_id")));
            bind.put("flowcard_brand_reward_conf_id", str(m.get("flowcard_brand_reward_conf_id")));
            bind.put("cash_name", tierName("terminal_cash_back", b, str(m.get("brand_reward_conf_id"))));
            bind.put("card_name", tierName("terminal_card_setting", b, str(m.get("flowcard_brand_reward_conf_id"))));
            bind.put("platform_terminal_status", bound ? "1" : "0");
            bind.put("platform_cash_status", "0");
            bind.put("platform_flowcard_status", "0");
            bind.put("platform_rate_status", "0");
            return bind;
        });
        // the merchant's T+0 / T+1 rates for the brand: his own once set, else the brand's
        backend.on("getMemBindRate", r -> {
            Map<String, Object> m = merchant(r);
            Map<String, Object> b = brand(r.param("brand_id"));
            Map<String, Object> rates = map(map(store.get("terminal_rates")).get(id(b)));
            if (rates == null) throw new Backend.ApiError(Backend.FAIL, "该品牌暂无费率");
            Map<String, Object> own = map(m.get("rate"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("t0", own != null && own.containsKey("t0") ? own.get("t0") : rates.get("t0"));
            out.put("t1", own != null && own.containsKey("t1") ? own.get("t1") : rates.get("t1"));
            out.put("terminal_id", r.param("terminal_id"));
            out.put("brand_name", b.get("brand_name"));
            return out;
        });
        // binds the merchant to one of the user's free terminals, with its tiers and rates
        backend.on("memBindCommit", r -> {
            Map<String, Object> m = merchant(r);
            Map<String, Object> b = null;
            for (Map<String, Object> x : brands()) if (id(x).equals(r.param("brand_id"))) b = x;
            if (b == null) throw new Backend.ApiError(400001, "选择的品牌不可用，请重新选择品牌");
            Map<String, Object> t = terminal(r.param("terminal_id"));
            boolean same = id(b).equals(str(m.get("brand_id"))) && r.param("terminal_id").equals(str(m.get("terminal_id")));
            if (!same && (t == null || !id(r.user).equals(str(t.get("user_id"))) || !id(b).equals(str(t.get("brand_id")))
                    || !str(t.get("pending")).isEmpty() || !str(t.get("merchant_id")).isEmpty())) {
                throw new Backend.ApiError(400002, "选择的终端不可用,请重新选择终端");
            }
            if ("1".equals(str(b.get("is_show_cash_back")))
                    && (tierName("terminal_cash_back", b, r.param("brand_reward_conf_id")).isEmpty()
                    || tierName("terminal_card_setting", b, r.param("flowcard_brand_reward_conf_id")).isEmpty())) {
                throw new Backend.ApiError(Backend.FAIL, "请选择押金和刷卡设置");
            }
            m.put("brand_id", id(b));
            m.put("brand_name", b.get("brand_name"));
            m.put("terminal_id", r.param("terminal_id"));
            if (t != null) m.put("terminal_sn", t.get("terminal_sn"));
            m.put("brand_reward_conf_id", r.param("brand_reward_conf_id"));
            m.put("flowcard_brand_reward_conf_id", r.param("flowcard_brand_reward_conf_id"));
            if (!r.param("rate").isEmpty()) m.put("rate", GSON.fromJson(r.param("rate"), Map.class));
            m.put("is_bind", "1");
            if (t != null) {
                t.put("merchant_id", id(m));
                t.put("cash_back_id", r.param("brand_reward_conf_id"));
                t.put("card_id", r.param("flowcard_brand_reward_conf_id"));
            }
            return null;
        });
    }

    /** A team member's row as TeamDetailBean reads it. */
    private Map<String, Object> member(Map<String, Object> u) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[] {"id", "avatar", "phone", "nickname", "other_nickname", "real_name", "create_time", "arrears_money"}) {
            m.put(k, str(u.get(k)));
        }
        m.put("type", Math.round(num(u.get("type"))));
        m.put("is_new", Math.round(num(u.get("is_new"))));
        m.put("transaction_count", str(u.get("transaction_count")));
        // the figures the team page and the member's detail show: his stored counts
        m.put("my_stock", String.valueOf(Math.round(num(u.get("my_stock")))));
        m.put("my_active", String.valueOf(Math.round(num(u.get("my_active")))));
        m.put("all_team", String.valueOf(Math.round(num(u.get("team_number")))));
        m.put("all_money", money(num(u.get("transaction_count"))));
        return m;
    }

    // ---- the store

    List<Map<String, Object>> users() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object u : list(store.get("users"))) out.add(map(u));
        return out;
    }

    Map<String, Object> userById(String id) {
        for (Map<String, Object> u : users()) if (id.equals(id(u))) return u;
        return null;
    }

    /** The users whose superior is that user. */
    List<Map<String, Object>> members(String parentId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : users()) if (parentId.equals(str(u.get("parent_id")))) out.add(u);
        return out;
    }

    /** The terminals a user holds, of one brand or (brandId null) of all. */
    List<Map<String, Object>> terminals(String userId, String brandId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : list(store.get("terminal_list"))) {
            Map<String, Object> t = map(o);
            if (userId.equals(str(t.get("user_id"))) && (brandId == null || brandId.equals(str(t.get("brand_id"))))) {
                out.add(t);
            }
        }
        return out;
    }

    // ---- helpers of the terminal endpoints

    private static final com.google.gson.Gson GSON = new com.google.gson.GsonBuilder()
            .setObjectToNumberStrategy(com.google.gson.ToNumberPolicy.LONG_OR_DOUBLE).create();

    List<Map<String, Object>> brands() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : list(store.get("terminal_brands"))) out.add(map(o));
        return out;
    }

    Map<String, Object> brand(String id) throws Backend.ApiError {
        for (Map<String, Object> b : brands()) if (id(b).equals(id)) return b;
        throw new Backend.ApiError(Backend.FAIL, "品牌不存在");
    }

    Map<String, Object> brandRow(Map<String, Object> b) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id(b));
        row.put("brand_name", b.get("brand_name"));
        row.put("brand_logo", str(b.get("brand_logo")));
        row.put("is_show_cash_back", str(b.get("is_show_cash_back")));
        return row;
    }

    Map<String, Object> terminal(String id) {
        for (Object o : list(store.get("terminal_list"))) if (id.equals(id(map(o)))) return map(o);
        return null;
    }

    static List<Map<String, Object>> free(List<Map<String, Object>> ts) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : ts) if (str(t.get("pending")).isEmpty()) out.add(t);
        return out;
    }

    /** The terminals of those comma ids, each held by the user and of the brand. */
    List<Map<String, Object>> owned(Backend.Request r, String commaIds, String brandId) throws Backend.ApiError {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String tid : commaIds.split(",")) {
            Map<String, Object> t = terminal(tid.trim());
            if (t == null || !id(r.user).equals(str(t.get("user_id"))) || !brandId.equals(str(t.get("brand_id")))) {
                throw new Backend.ApiError(Backend.FAIL, "终端不存在：" + tid);
            }
            out.add(t);
        }
        return out;
    }

    Map<String, Object> machine(Map<String, Object> t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id(t));
        m.put("price", str(t.get("price")));
        m.put("terminal_sn", t.get("terminal_sn"));
        m.put("brand_name", brandName(str(t.get("brand_id"))));
        m.put("is_active", (int) num(t.get("is_active")));
        return m;
    }

    String brandName(String brandId) {
        for (Map<String, Object> b : brands()) if (id(b).equals(brandId)) return str(b.get("brand_name"));
        return "";
    }

    Map<String, Object> verified(Map<String, Object> brand, String userId, List<Object> ok, List<Object> bad, Map<String, Object> verify) {
        Map<String, Object> info = brandRow(brand);
        info.put("brand_terminal_stock", String.valueOf(free(terminals(userId, id(brand))).size()));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("success_data", ok);
        out.put("fail_data", bad);
        out.put("brand_info", info);
        out.put("verify_data", verify);
        return out;
    }

    /** A member of the user's team, or the failure. */
    Map<String, Object> member(Backend.Request r, String memberId) throws Backend.ApiError {
        Map<String, Object> m = userById(memberId);
        if (m == null || !id(r.user).equals(str(m.get("parent_id")))) throw new Backend.ApiError(Backend.FAIL, "该用户不是您的团队成员");
        return m;
    }

    void payPassword(Backend.Request r) throws Backend.ApiError {
        if (str(r.user.get("pay_pwd")).isEmpty()) throw new Backend.ApiError(Backend.FAIL, "请先设置支付密码");
        if (!str(r.user.get("pay_pwd")).equals(r.param("pay_password"))) throw new Backend.ApiError(Backend.FAIL, "支付密码错误");
    }

    List<Object> recs(String key) {
        if (!store.containsKey(key)) store.put(key, new ArrayList<>());
        return list(store.get(key));
    }

    String nextId(String key, String prefix) {
        int max = 0;
        for (Object o : recs(key)) max = Math.max(max, Integer.parseInt(id(map(o)).substring(1)));
        return prefix + (max + 1);
    }

    /** The records where that side is the user, newest first. */
    List<Map<String, Object>> recsOf(String key, String side, String userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : recs(key)) if (userId.equals(str(map(o).get(side)))) out.add(0, map(o));
        return out;
    }

    /** The record of the request's id where the user is the sender or the receiver. */
    Map<String, Object> record(Backend.Request r, String key) throws Backend.ApiError {
        for (Object o : recs(key)) {
            Map<String, Object> rec = map(o);
            if (id(rec).equals(r.param("id"))
                    && (id(r.user).equals(str(rec.get("user_id"))) || id(r.user).equals(str(rec.get("receive_user_id"))))) {
                return rec;
            }
        }
        throw new Backend.ApiError(Backend.FAIL, "记录不存在");
    }

    Map<String, Object> other(Backend.Request r, Map<String, Object> rec) {
        boolean sender = id(r.user).equals(str(rec.get("user_id")));
        return userById(str(rec.get(sender ? "receive_user_id" : "user_id")));
    }

    /** A record's row: the other side's name, phone and avatar, the brand, the count, the time and status. */
    Map<String, Object> row(Map<String, Object> rec, Map<String, Object> who) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id(rec));
        String nick = str(who.get("other_nickname")).isEmpty() ? str(who.get("nickname")) : str(who.get("other_nickname"));
        row.put("name", nick);
        row.put("phone", str(who.get("phone")));
        row.put("avatar", str(who.get("avatar")));
        row.put("transfer_time", str(rec.get("time")));
        row.put("brand_name", brandName(str(rec.get("brand_id"))));
        row.put("terminal_num", String.valueOf(list(rec.get("terminal_ids")).size()));
        row.put("status", (int) num(rec.get("status")));
        return row;
    }

    /** Tabs of a record list: all, then each status, with its count. */
    List<Object> tabs(List<Map<String, Object>> recs) {
        String[] names = {"全部", "待确认", "已确认", "已拒绝", "已撤回"};
        List<Object> out = new ArrayList<>();
        for (int s = 0; s < names.length; s++) {
            int n = 0;
            for (Map<String, Object> rec : recs) if (s == 0 || num(rec.get("status")) == s) n++;
            Map<String, Object> tab = new LinkedHashMap<>();
            tab.put("status", String.valueOf(s));
            tab.put("name", names[s] + "(" + n + ")");
            out.add(tab);
        }
        return out;
    }

    /** A page of record rows: status ("0" or absent: all) and condition (the other side's name or phone). */
    List<Map<String, Object>> rows(Backend.Request r, List<Map<String, Object>> recs, String otherSide) {
        List<Map<String, Object>> out = new ArrayList<>();
        String status = r.param("status");
        String condition = r.param("condition");
        for (Map<String, Object> rec : recs) {
            if (!status.isEmpty() && !"0".equals(status) && num(rec.get("status")) != num(status)) continue;
            Map<String, Object> row = row(rec, userById(str(rec.get(otherSide))));
            if (!condition.isEmpty() && !(str(row.get("name")).contains(condition) || str(row.get("phone")).contains(condition))) continue;
            out.add(row);
        }
        return page(out, r);
    }

    List<Map<String, Object>> recordTerminals(Map<String, Object> rec) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object tid : list(rec.get("terminal_ids"))) {
            Map<String, Object> t = terminal(str(tid));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("terminal_sn", t.get("terminal_sn"));
            row.put("active_time", str(t.get("active_time")));
            row.put("is_active", (int) num(t.get("is_active")));
            out.add(row);
        }
        return out;
    }

    /** Closes a waiting record with that status and leaves its terminals with that holder. */
    void settle(Map<String, Object> rec, int status, String holder) {
        rec.put("status", status);
        for (Object tid : list(rec.get("terminal_ids"))) {
            Map<String, Object> t = terminal(str(tid));
            t.put("user_id", holder);
            t.put("pending", "");
        }
    }

    /** Transfers and returns waiting for the user's answer, newest first. */
    List<Map<String, Object>> waiting(Backend.Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String key : new String[] {"terminal_transfers", "terminal_returns"}) {
            for (Map<String, Object> rec : recsOf(key, "receive_user_id", id(r.user))) if (num(rec.get("status")) == 1) out.add(rec);
        }
        return out;
    }

    static Map<String, Object> waitGroup(int type, String title, List<?> rows) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("type", type);
        g.put("title", title);
        g.put("list", rows);
        return g;
    }

    Map<String, Object> merchant(Backend.Request r) throws Backend.ApiError {
        for (Object o : list(store.get("team_merchants"))) {
            Map<String, Object> m = map(o);
            if (id(m).equals(r.param("merchant_id")) && id(r.user).equals(str(m.get("owner_id")))) return m;
        }
        throw new Backend.ApiError(Backend.FAIL, "商户不存在");
    }

    String tierName(String key, Map<String, Object> brand, String confId) {
        if (brand == null || confId.isEmpty()) return "";
        Map<String, Object> conf = map(map(store.get(key)).get(id(brand)));
        for (Object o : list(conf == null ? null : conf.get("setting"))) {
            if (confId.equals(str(map(o).get("brand_reward_conf_id")))) return str(map(o).get("name"));
        }
        return "";
    }

    static List<Object> ids(List<Map<String, Object>> ts) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : ts) out.add(id(t));
        return out;
    }

    static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static <T> List<T> page(List<T> all, Backend.Request r) {
        int page = r.param("page").isEmpty() ? 1 : Integer.parseInt(r.param("page"));
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    static String id(Map<String, Object> u) {
        return str(u.get("id"));
    }

    static String str(Object o) {
        if (o == null) return "";
        if (o instanceof Long || o instanceof Integer) return String.valueOf(o);
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return String.valueOf(o);
    }

    static double num(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        String s = str(o);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }
}
