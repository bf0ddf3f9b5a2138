package cn.yc.onepro.testing.backend;

import static cn.yc.onepro.testing.backend.Backend.list;
import static cn.yc.onepro.testing.backend.Backend.map;
import static cn.yc.onepro.testing.backend.MineServiceEndpoints.amount;
import static cn.yc.onepro.testing.backend.MineServiceEndpoints.checkPayPassword;
import static cn.yc.onepro.testing.backend.MineServiceEndpoints.fail;
import static cn.yc.onepro.testing.backend.MineServiceEndpoints.listOf;
import static cn.yc.onepro.testing.backend.MineServiceEndpoints.money;
import static cn.yc.onepro.testing.backend.MineServiceEndpoints.now;
import static cn.yc.onepro.testing.backend.MineServiceEndpoints.page;
import static cn.yc.onepro.testing.backend.MineServiceEndpoints.payFromWallet;
import static cn.yc.onepro.testing.backend.MineServiceEndpoints.text;
import static cn.yc.onepro.testing.backend.MineServiceEndpoints.wallet;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's endpoints for the instalment (Fq) screens (moduleFq and the Fq screens of
 * mineDeducted, mineMsg).
 *
 * User fields read and written here: "wallets" (the wallet, MineServiceEndpoints.wallet),
 * "pay_pwd" (pay password), "parent_id" (the superior), "bill_money" / "risk_money" (the outstanding bill and risk
 * deduction), "current_wallet" (what is due this period), "bill_status" ("1": a bill is out),
 * "overdue_wallet", "repayment_day" (day of the month), "arrears_money" (the sum left on the
 * user's loans, kept in step with them). Lists: "fq_loans" (loan orders: user_id, brand_id,
 * lave_money ...), "fq_repayments", "fq_failed_deductions", "fq_notices" (bill notices),
 * "fq_writeoffs" (write-offs by a superior), "fq_resend_backs" (terminals handed back), and the
 * terminals kept under "terminal_list".
 */
class FqEndpoints {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    FqEndpoints(Backend backend) {
        // the bill and risk deduction, the failed deductions
        backend.on("getFqDeducted", this::deducted);
        // bill notices
        backend.on("getFqMsgZd", r -> page(rowsOf(r, "fq_notices", String.valueOf(r.user.get("id"))), r));
        backend.on("getFqMsgZdDetail", this::noticeDetail);
        // loan summary, repaying the current bill, the team's loans
        backend.on("getFqTeamDebt", this::teamDebt);
        backend.on("payHkYue", this::payBill);
        backend.on("getFqPmTeamHeader", this::teamHeader);
        // loan and repayment records
        backend.on("getFqPaymentRecord", this::loans);
        backend.on("getFqPaymentRecordDetail", this::loanDetail);
        backend.on("getFqRePaymentRecord", r -> page(rowsOf(r, "fq_repayments", target(r).get("id").toString()), r));
        backend.on("getFqRePaymentDetail", this::repaymentDetail);
        // write-offs
        backend.on("getHxCurrent", r -> one("current_money", text(money(member(r, r.param("user_id")).get("current_wallet")))));
        backend.on("getFqHxOrderNum", r -> page(openLoans(r.store(), member(r, r.param("user_id")).get("id"), null), r));
        backend.on("commitHx", this::commitHx);
        backend.on("getFqHxRecord", r -> page(rowsOf(r, "fq_writeoffs", member(r, r.param("user_id")).get("id").toString()), r));
        backend.on("getFqHxRecordDetail", this::writeOffDetail);
        // the loan-order batch of a reissue, and the reissue itself
        backend.on("getFqOrderNum", r -> page(openLoans(r.store(), r.user.get("id"), r.param("brand_id")), r));
        backend.on("commitFqResendBack", this::resendBack);
    }

    /**
     * An Fq user hands terminals back to the superior (machine_code: their ids). Offset against
     * the arrears (agency_type 2): their price comes off the loan order of that batch
     * (purchase_id); with loan_period the rest is split into that many instalments.
     */
    private Object resendBack(Backend.Request r) throws Backend.ApiError {
        checkPayPassword(r.user, r.param("pay_password"));
        Map<String, Object> parent = user(r.store(), r.user.get("parent_id"));
        if (parent == null) throw fail("没有上级，无法退回");
        List<Map<String, Object>> ts = new ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO;
        for (String id : r.param("machine_code").split(",")) {
            Map<String, Object> t = byId(r.store(), "terminal_list", id);
            if (t == null || !r.user.get("id").equals(t.get("user_id")) || !r.param("brand_id").equals(t.get("brand_id"))) {
                throw fail("终端不存在");
            }
            if (!String.valueOf(t.get("pending")).isEmpty()) throw fail("终端" + t.get("terminal_sn") + "正在处理中");
            ts.add(t);
            sum = sum.add(money(t.get("price")));
        }
        Map<String, Object> rec = new LinkedHashMap<>();
        List<Object> all = listOf(r.store(), "fq_resend_backs");
        rec.put("id", "B" + (all.size() + 1));
        rec.put("user_id", r.user.get("id"));
        rec.put("receive_user_id", parent.get("id"));
        rec.put("agency_type", r.param("agency_type"));
        if ("2".equals(r.param("agency_type"))) {
            Map<String, Object> loan = null;
            for (Object o : openLoans(r.store(), r.user.get("id"), r.param("brand_id"))) {
                if (r.param("purchase_id").equals(map(o).get("purchase_id"))) loan = map(o);
            }
            if (loan == null) throw fail("货款订单不存在");
            BigDecimal lave = money(loan.get("lave_money"));
            BigDecimal offset = sum.min(lave);
            loan.put("lave_money", text(lave.subtract(offset)));
            loan.put("completed_money", text(money(loan.get("completed_money")).add(offset)));
            if (!r.param("loan_period").isEmpty()) {
                loan.put("loan_period", Integer.parseInt(r.param("loan_period")));
                loan.put("every_period_money", text(money(r.param("every_period_money"))));
            }
            r.user.put("arrears_money", text(arrears(r.store(), r.user.get("id"))));
            rec.put("loan_id", loan.get("id"));
            rec.put("offset_money", text(offset));
        } else {
            rec.put("terminal_price", r.param("variable"));
        }
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> t : ts) {
            t.put("user_id", parent.get("id"));
            ids.add(t.get("id"));
        }
        rec.put("terminal_ids", ids);
        rec.put("create_time", now());
        all.add(0, rec);
        return null;
    }

    /** The bill and risk amounts and a page of the failed deductions. */
    private Object deducted(Backend.Request r) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("bill_money", text(money(r.user.get("bill_money"))));
        bean.put("risk_money", text(money(r.user.get("risk_money"))));
        bean.put("list", page(rowsOf(r, "fq_failed_deductions", String.valueOf(r.user.get("id"))), r));
        return bean;
    }

    /** A bill notice's detail; reading it marks it read. */
    private Object noticeDetail(Backend.Request r) throws Backend.ApiError {
        Map<String, Object> n = byId(r.store(), "fq_notices", r.param("message_id"));
        if (n == null || !n.get("user_id").equals(r.user.get("id"))) throw fail("消息不存在");
        n.put("is_read", 1);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("top", n.get("top"));
        bean.put("money", n.get("money"));
        bean.put("bottom_title", n.get("bottom_title"));
        bean.put("bottom", n.get("bottom"));
        return bean;
    }

    /** The loan summary of the user (no user_id) or of a member of the user's team. */
    private Object teamDebt(Backend.Request r) throws Backend.ApiError {
        Map<String, Object> u = target(r);
        BigDecimal arrears = arrears(r.store(), u.get("id"));
        BigDecimal current = money(u.get("current_wallet"));
        BigDecimal overdue = money(u.get("overdue_wallet"));
        Map<String, Object> bean = new LinkedHashMap<>();
        for (String k : new String[] {"avatar", "nickname", "other_nickname", "real_name", "phone", "bill_status"}) {
            bean.put(k, u.get(k));
        }
        bean.put("repayment_date", u.get("repayment_day"));
        bean.put("current_wallet", text(current));
        bean.put("bill_money", text(money(u.get("bill_money"))));
        bean.put("arrears_money", text(arrears));
        bean.put("undone_wallet", text(arrears.subtract(current).subtract(overdue).max(BigDecimal.ZERO)));
        bean.put("overdue_wallet", text(overdue));
        bean.put("balance", text(wallet(u)));
        return bean;
    }

    /** Repays (part of) the current bill from the wallet: the bill and the loans drop. */
    private Object payBill(Backend.Request r) throws Backend.ApiError {
        checkPayPassword(r.user, r.param("pay_password"));
        BigDecimal money = amount(r.param("money"));
        BigDecimal current = money(r.user.get("current_wallet"));
        if (money.compareTo(current) > 0) throw fail("还款金额超过本期应还金额");
        payFromWallet(r.user, money);
        r.user.put("current_wallet", text(current.subtract(money)));
        repayLoans(r.store(), r.user, money, null);
        Map<String, Object> rec = new LinkedHashMap<>();
        List<Object> all = listOf(r.store(), "fq_repayments");
        rec.put("id", "R" + (all.size() + 1));
        rec.put("user_id", r.user.get("id"));
        rec.put("repayment_type", "1");
        rec.put("name", "余额还款");
        rec.put("repayment_money", text(money));
        rec.put("order_num", "HK" + System.currentTimeMillis());
        rec.put("create_time", now());
        all.add(0, rec);
        return null;
    }

    /** What the members of the user's team owe in all. */
    private Object teamHeader(Backend.Request r) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Object o : list(r.store().get("users"))) {
            if (r.user.get("id").equals(map(o).get("parent_id"))) sum = sum.add(arrears(r.store(), map(o).get("id")));
        }
        return one("arrears_money", text(sum));
    }

    private Object loans(Backend.Request r) throws Backend.ApiError {
        Object user = target(r).get("id");
        List<Object> rows = new ArrayList<>();
        for (Object o : list(r.store().get("fq_loans"))) {
            Map<String, Object> l = map(o);
            if (!user.equals(l.get("user_id"))) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", l.get("id"));
            m.put("order_num", l.get("order_num"));
            m.put("money", l.get("loan_money"));
            m.put("create_time", l.get("create_time"));
            rows.add(m);
        }
        return page(rows, r);
    }

    /** A loan order with its instalments: those paid and those still due. */
    private Object loanDetail(Backend.Request r) throws Backend.ApiError {
        Object user = target(r).get("id");
        Map<String, Object> l = byId(r.store(), "fq_loans", r.param("id"));
        if (l == null || !user.equals(l.get("user_id"))) throw fail("货款记录不存在");
        int periods = Integer.parseInt(String.valueOf(l.get("loan_period")));
        BigDecimal every = money(l.get("every_period_money"));
        int lave = every.signum() == 0 ? 0 : money(l.get("lave_money")).divide(every, 0, RoundingMode.CEILING).intValue();
        LocalDate start = LocalDate.parse(String.valueOf(l.get("create_time")).substring(0, 10));
        List<Object> items = new ArrayList<>();
        for (int i = 1; i <= periods; i++) {
            Map<String, Object> it = new LinkedHashMap<>();
            it.put("title", "第" + i + "期" + (i <= periods - lave ? "（已还）" : "（待还）"));
            it.put("money", text(every));
            it.put("date", start.plusMonths(i).format(DAY));
            items.add(it);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("loan_money", l.get("loan_money"));
        bean.put("loan_period", periods);
        bean.put("lave_period", lave);
        bean.put("transfer_order_num", l.get("transfer_order_num"));
        bean.put("transfer_date", l.get("transfer_date"));
        bean.put("loan_order_num", l.get("order_num"));
        bean.put("loan_date", l.get("create_time"));
        bean.put("list", items);
        return bean;
    }

    private Object repaymentDetail(Backend.Request r) throws Backend.ApiError {
        Map<String, Object> rec = byId(r.store(), "fq_repayments", r.param("id"));
        if (rec == null || !rec.get("repayment_type").equals(r.param("repayment_type"))) throw fail("还款记录不存在");
        Map<String, Object> owner = user(r.store(), rec.get("user_id"));
        if (owner == null || !(owner == r.user || r.user.get("id").equals(owner.get("parent_id")))) throw fail("还款记录不存在");
        List<Object> top = new ArrayList<>();
        top.add(kv("还款方式", rec.get("name")));
        top.add(kv("还款时间", rec.get("create_time")));
        List<Object> bottom = new ArrayList<>();
        bottom.add(kv(rec.get("sn") != null ? "终端SN" : "订单号", rec.get("sn") != null ? rec.get("sn") : rec.get("order_num")));
        if (rec.get("transaction_money") != null) bottom.add(kv("交易金额", rec.get("transaction_money") + "元"));
        bottom.add(kv("还款金额", rec.get("repayment_money") + "元"));
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("top", top);
        bean.put("money", rec.get("repayment_money"));
        bean.put("bottom_title", "还款明细");
        bean.put("bottom", bottom);
        return bean;
    }

    /**
     * Writes off a member's debt: the picked loan orders (type 1, order_ids "[id, id]") or what
     * is due this period (type 2). The money must be what the orders or the period leave.
     */
    private Object commitHx(Backend.Request r) throws Backend.ApiError {
        checkPayPassword(r.user, r.param("pay_password"));
        Map<String, Object> m = member(r, r.param("user_id"));
        BigDecimal money = amount(r.param("money"));
        List<Object> all = listOf(r.store(), "fq_writeoffs");
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("id", "H" + (all.size() + 1));
        rec.put("user_id", m.get("id"));
        if ("1".equals(r.param("type"))) {
            String ids = r.param("order_ids").replaceAll("[\\[\\]\\s]", "");
            if (ids.isEmpty()) throw fail("请选择订单");
            List<Map<String, Object>> orders = new ArrayList<>();
            BigDecimal sum = BigDecimal.ZERO;
            for (String id : ids.split(",")) {
                Map<String, Object> l = byId(r.store(), "fq_loans", id);
                if (l == null || !m.get("id").equals(l.get("user_id"))) throw fail("订单不存在");
                orders.add(l);
                sum = sum.add(money(l.get("lave_money")));
            }
            if (sum.compareTo(money) != 0) throw fail("核销金额与订单剩余金额不符");
            List<String> nums = new ArrayList<>();
            for (Map<String, Object> l : orders) {
                l.put("lave_money", "0.00");
                nums.add(String.valueOf(l.get("order_num")));
            }
            rec.put("type", 1);
            rec.put("order_num", String.join(",", nums));
        } else {
            BigDecimal current = money(m.get("current_wallet"));
            if (current.compareTo(money) != 0) throw fail("核销金额与本期应还金额不符");
            m.put("current_wallet", "0.00");
            repayLoans(r.store(), m, money, null);
            rec.put("type", 2);
            rec.put("order_num", "HX" + System.currentTimeMillis());
        }
        m.put("arrears_money", text(arrears(r.store(), m.get("id"))));
        rec.put("write_offs_money", text(money));
        rec.put("create_time", now());
        all.add(0, rec);
        return null;
    }

    private Object writeOffDetail(Backend.Request r) throws Backend.ApiError {
        Map<String, Object> m = member(r, r.param("user_id"));
        Map<String, Object> rec = byId(r.store(), "fq_writeoffs", r.param("id"));
        if (rec == null || !m.get("id").equals(rec.get("user_id"))) throw fail("核销记录不存在");
        List<Object> top = new ArrayList<>();
        top.add(kv("核销对象", m.get("nickname")));
        top.add(kv("核销方式", "1".equals(String.valueOf(rec.get("type"))) ? "订单核销" : "本期核销"));
        List<Object> bottom = new ArrayList<>();
        bottom.add(kv("订单号", rec.get("order_num")));
        bottom.add(kv("核销时间", rec.get("create_time")));
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("top", top);
        bean.put("money", rec.get("write_offs_money"));
        bean.put("bottom_title", "核销明细");
        bean.put("bottom", bottom);
        return bean;
    }

    // ---------------------------------------------------------------------------------------
    // helpers

    /** The user asked about: the logged-in one when no user_id is sent, else a team member. */
    private static Map<String, Object> target(Backend.Request r) throws Backend.ApiError {
        String id = r.param("user_id");
        return id.isEmpty() || id.equals(r.user.get("id")) ? r.user : member(r, id);
    }

    /** A member of the logged-in user's team (a user naming it as superior). */
    private static Map<String, Object> member(Backend.Request r, String id) throws Backend.ApiError {
        Map<String, Object> u = user(r.store(), id);
        if (u == null || !r.user.get("id").equals(u.get("parent_id"))) throw fail("用户不存在");
        return u;
    }

    private static Map<String, Object> user(Map<String, Object> store, Object id) {
        for (Object o : list(store.get("users"))) {
            if (map(o).get("id").equals(id)) return map(o);
        }
        return null;
    }

    private static List<Object> rowsOf(Backend.Request r, String key, String userId) {
        List<Object> rows = new ArrayList<>();
        for (Object o : list(r.store().get(key))) {
            if (userId.equals(map(o).get("user_id"))) rows.add(o);
        }
        return rows;
    }

    /** The loans of a user with money left, of one brand when brandId is given. */
    private static List<Object> openLoans(Map<String, Object> store, Object userId, String brandId) {
        List<Object> rows = new ArrayList<>();
        for (Object o : list(store.get("fq_loans"))) {
            Map<String, Object> l = map(o);
            if (!userId.equals(l.get("user_id")) || money(l.get("lave_money")).signum() <= 0) continue;
            if (brandId != null && !brandId.equals(l.get("brand_id"))) continue;
            rows.add(l);
        }
        return rows;
    }

    private static BigDecimal arrears(Map<String, Object> store, Object userId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Object o : openLoans(store, userId, null)) sum = sum.add(money(map(o).get("lave_money")));
        return sum;
    }

    /** Takes a repaid amount off the user's loans, oldest first, and keeps arrears_money in step. */
    private static void repayLoans(Map<String, Object> store, Map<String, Object> user, BigDecimal money, String brandId) {
        BigDecimal left = money;
        for (Object o : openLoans(store, user.get("id"), brandId)) {
            Map<String, Object> l = map(o);
            BigDecimal lave = money(l.get("lave_money"));
            BigDecimal take = lave.min(left);
            l.put("lave_money", text(lave.subtract(take)));
            l.put("completed_money", text(money(l.get("completed_money")).add(take)));
            left = left.subtract(take);
            if (left.signum() <= 0) break;
        }
        user.put("arrears_money", text(arrears(store, user.get("id"))));
    }

    private static Map<String, Object> byId(Map<String, Object> store, String key, String id) {
        for (Object o : list(store.get(key))) {
            if (String.valueOf(map(o).get("id")).equals(id)) return map(o);
        }
        return null;
    }

    private static Map<String, Object> kv(Object key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("key", key);
        m.put("value", value);
        return m;
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

}
