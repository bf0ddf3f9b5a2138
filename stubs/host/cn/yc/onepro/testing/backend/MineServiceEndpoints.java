package cn.yc.onepro.testing.backend;

import static cn.yc.onepro.testing.backend.Backend.list;
import static cn.yc.onepro.testing.backend.Backend.map;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's endpoints for mine: deductions, mailboxes, messages, pay password, loans,
 * wallet, service centre.
 *
 * User fields read and written here: "balance" (wallet balance), "debt_wallet" (the outstanding
 * deduction), "bill_money" / "risk_money" (an Fq user's outstanding bill and risk deduction),
 * "current_wallet" (an Fq user's current instalment), "arrears_money" (what a member owes the
 * team), "parent_id" (the superior's user id: the members of a team are the users naming it),
 * "pay_pwd" (the pay password), and the lists "deducted_list" (the outstanding deduction's rows),
 * "mine_alipay_orders", "mailboxes" (id, email, title, is_default), "messages" (id, type 1 broker
 * / 2 system / 3 instalment bill, title, create_time, is_read; broker: brand_name, detail [{key,
 * value}]; system: path).
 */
class MineServiceEndpoints {
    static final int PAGE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Backend backend;

    MineServiceEndpoints(Backend backend) {
        this.backend = backend;
        // shared with the instalment screens (part 20)
        backend.on("getQuest", r -> String.valueOf(r.store().get("mine_deducted_quest")));
        backend.on("getAlipay", this::alipay);
        backend.on("payYue", this::payYue);
        backend.on("getPmTeamUser", this::pmTeamUser);

        // deductions
        backend.on("getDeducted", this::deducted);
        backend.on("getDeductedRecord", this::deductedRecords);

        // mailboxes (getMailbox is part 15's: the user's "mailboxes")
        backend.on("saveMailbox", this::saveMailbox);
        backend.on("deleteMailbox", r -> {
            listOf(r.user, "mailboxes").remove(mailbox(r.user, r.param("id")));
            return null;
        });

        // messages: the user's "messages" (type 1 broker, 2 system, 3 instalment bill; is_read)
        backend.on("getMsgJs", r -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> m : messages(r.user, 1)) {
                Map<String, Object> row = pick(m, "id", "title", "create_time");
                row.put("read_status", number(m.get("is_read")));
                row.put("is_read", number(m.get("is_read")));
                rows.add(row);
            }
            return page(rows, r);
        });
        backend.on("getMsgJsDetail", r -> {
            Map<String, Object> m = message(r.user, 1, r.param("id"));
            m.put("is_read", 1);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("brand_name", m.get("brand_name"));
            bean.put("list", list(m.get("detail")));
            return bean;
        });
        backend.on("getMsgSystem", r -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> m : messages(r.user, 2)) {
                Map<String, Object> row = pick(m, "id", "title", "create_time");
                row.put("path", r.url((String) m.get("path")));
                row.put("is_read", number(m.get("is_read")));
                rows.add(row);
            }
            return page(rows, r);
        });
        backend.on("setReadSystem", r -> {
            message(r.user, 2, r.param("message_id")).put("is_read", 1);
            return null;
        });
        backend.on("getMsgManager", r -> {
            Map<String, Object> bean = new LinkedHashMap<>();
            for (String k : SWITCHES) bean.put(k, r.user.get(k) == null ? 1 : number(r.user.get(k)));
            return bean;
        });
        backend.on("setMsgSwitch", r -> {
            boolean any = false;
            for (String k : SWITCHES) {
                if (!r.params.containsKey(k)) continue;
                if (!r.param(k).matches("[01]")) throw fail("开关状态错误");
                r.user.put(k, Integer.parseInt(r.param(k)));
                any = true;
            }
            if (!any) throw fail("请选择要设置的消息");
            return null;
        });
    }

    /**
     * The withholding records: the user's "deal_records" of kind "deduct" (part 15's, whose
     * getDeductionDetail answers a record's detail), newest first.
     */
    private Object deductedRecords(Backend.Request r) {
        Map<String, String> types = new LinkedHashMap<>();
        Object group = map(r.store().get("deal_filter_groups")).get("deduction_type");
        for (Object v : list(group == null ? null : map(group).get("value"))) {
            types.put(String.valueOf(map(v).get("id")), String.valueOf(map(v).get("name")));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object o : list(r.user.get("deal_records"))) {
            Map<String, Object> d = map(o);
            if (!"deduct".equals(d.get("kind"))) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", d.get("id"));
            row.put("title", types.getOrDefault(String.valueOf(d.get("deduction_type")), "") + "扣款");
            row.put("money", text(money(d.get("money"))));
            row.put("create_time", d.get("date") + " " + d.get("time"));
            rows.add(row);
        }
        rows.sort((a, b) -> String.valueOf(b.get("create_time")).compareTo(String.valueOf(a.get("create_time"))));
        return page(new ArrayList<>(rows), r);
    }

    private static final String[] SWITCHES = {"rate_msg_switch", "sys_msg_switch"};

    /** Adds a mailbox (no id) or changes one; a default one makes the others not default. */
    private Object saveMailbox(Backend.Request r) throws Backend.ApiError {
        if (!r.param("email").matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) throw fail("邮箱地址错误");
        if (r.param("title").trim().isEmpty()) throw fail("请输入邮箱备注信息");
        List<Object> boxes = listOf(r.user, "mailboxes");
        Map<String, Object> box;
        if (r.param("id").isEmpty()) {
            if (boxes.size() >= 5) throw fail("最多添加5个邮箱");
            int n = boxes.size();
            String id;
            do {
                id = r.user.get("id") + "-" + ++n;
            } while (has(boxes, id));
            box = new LinkedHashMap<>();
            box.put("id", id);
            boxes.add(box);
        } else {
            box = mailbox(r.user, r.param("id"));
        }
        box.put("email", r.param("email"));
        box.put("title", r.param("title").trim());
        boolean def = "1".equals(r.param("is_default"));
        if (def) for (Object o : boxes) map(o).put("is_default", 0);
        box.put("is_default", def ? 1 : 0);
        return null;
    }

    private static boolean has(List<Object> rows, String id) {
        for (Object o : rows) if (id.equals(String.valueOf(map(o).get("id")))) return true;
        return false;
    }

    private static Map<String, Object> mailbox(Map<String, Object> user, String id) throws Backend.ApiError {
        for (Object o : list(user.get("mailboxes"))) {
            if (String.valueOf(map(o).get("id")).equals(id)) return map(o);
        }
        throw fail("邮箱不存在");
    }

    private static List<Map<String, Object>> messages(Map<String, Object> user, int type) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Object o : list(user.get("messages"))) {
            if (number(map(o).get("type")) == type) found.add(map(o));
        }
        return found;
    }

    private static Map<String, Object> message(Map<String, Object> user, int type, String id) throws Backend.ApiError {
        for (Map<String, Object> m : messages(user, type)) {
            if (String.valueOf(m.get("id")).equals(id)) return m;
        }
        throw fail("消息不存在");
    }

    /** The outstanding deduction's detail rows, with the sums of what came in and went out. */
    private Object deducted(Backend.Request r) {
        List<Object> rows = list(r.user.get("deducted_list"));
        BigDecimal income = BigDecimal.ZERO;
        BigDecimal expend = BigDecimal.ZERO;
        for (Object o : rows) {
            BigDecimal m = money(map(o).get("money"));
            if (m.signum() > 0) income = income.add(m);
            else expend = expend.subtract(m);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("income", text(income));
        bean.put("expend", text(expend));
        bean.put("list", page(rows, r));
        return bean;
    }

    /** The debt field a payment goes to: by product_type (balance) or repayment_type (Alipay). */
    private static String debtField(String type) {
        switch (type) {
            case "2": return "bill_money";
            case "3": return "current_wallet";
            case "4": return "risk_money";
            default: return "debt_wallet";
        }
    }

    /** Starts an Alipay order for (part of) a debt: the order string the Alipay SDK is handed. */
    private Object alipay(Backend.Request r) throws Backend.ApiError {
        String field = debtField(r.param("repayment_type"));
        BigDecimal money = amount(r.param("money"));
        if (money.compareTo(money(r.user.get(field))) > 0) throw fail("支付金额超过应还金额");
        String orderNum = "AP" + System.currentTimeMillis() + list(r.user.get("mine_alipay_orders")).size();
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("order_num", orderNum);
        order.put("money", text(money));
        order.put("debt", field);
        order.put("create_time", now());
        listOf(r.user, "mine_alipay_orders").add(order);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("key", "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + orderNum
                + "&total_amount=" + text(money) + "&subject=" + field);
        return bean;
    }

    /**
     * Pays (part of) a debt from the wallet balance. The plain deduction checks the pay password
     * through "pay" first; the Fq deduction sends it here as "password".
     */
    private Object payYue(Backend.Request r) throws Backend.ApiError {
        if (r.params.containsKey("password")) checkPayPassword(r.user, r.param("password"));
        String field = debtField(r.param("product_type"));
        BigDecimal money = amount(r.param("money"));
        BigDecimal balance = money(r.user.get("balance"));
        BigDecimal debt = money(r.user.get(field));
        if (money.compareTo(balance) > 0) throw fail("余额不足");
        if (money.compareTo(debt) > 0) throw fail("支付金额超过应还金额");
        r.user.put("balance", text(balance.subtract(money)));
        r.user.put(field, text(debt.subtract(money)));
        return null;
    }

    /** The team members' loans: each member naming the user as superior, and their sum. */
    private Object pmTeamUser(Backend.Request r) {
        List<Object> members = new ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO;
        for (Object o : list(r.store().get("users"))) {
            Map<String, Object> u = map(o);
            if (!String.valueOf(r.user.get("id")).equals(u.get("parent_id"))) continue;
            sum = sum.add(money(u.get("arrears_money")));
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[] {"id", "nickname", "other_nickname", "phone", "avatar", "real_name"}) {
                m.put(k, u.get(k));
            }
            m.put("arrears_money", text(money(u.get("arrears_money"))));
            members.add(m);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("loan_wallet", text(sum));
        bean.put("list", page(members, r));
        return bean;
    }

    // ---------------------------------------------------------------------------------------
    // helpers

    static void checkPayPassword(Map<String, Object> user, String password) throws Backend.ApiError {
        Object pwd = user.get("pay_pwd");
        if (pwd == null) throw fail("请先设置支付密码");
        if (!String.valueOf(pwd).equals(password)) throw fail("支付密码错误");
    }

    static int number(Object o) {
        if (o == null || String.valueOf(o).isEmpty()) return 0;
        return new BigDecimal(String.valueOf(o)).intValue();
    }

    static Map<String, Object> pick(Map<String, Object> from, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) m.put(k, from.get(k));
        return m;
    }

    static Backend.ApiError fail(String msg) {
        return new Backend.ApiError(Backend.FAIL, msg);
    }

    /** The request's page (from 1) of a list, PAGE rows a page. */
    static List<Object> page(List<Object> all, Backend.Request r) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(r.param("page")));
        } catch (NumberFormatException ignored) {
            // no page: the first
        }
        int from = Math.min(all.size(), (page - 1) * PAGE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    /** A positive amount of the request, or the failure. */
    static BigDecimal amount(String s) throws Backend.ApiError {
        BigDecimal m;
        try {
            m = new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            throw fail("金额格式错误");
        }
        if (m.signum() <= 0) throw fail("金额必须大于0");
        return m;
    }

    static BigDecimal money(Object o) {
        if (o == null || String.valueOf(o).isEmpty()) return BigDecimal.ZERO;
        return new BigDecimal(String.valueOf(o));
    }

    static String text(BigDecimal m) {
        return m.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static List<Object> listOf(Map<String, Object> owner, String key) {
        if (!(owner.get(key) instanceof List)) owner.put(key, new ArrayList<>());
        return list(owner.get(key));
    }
}
