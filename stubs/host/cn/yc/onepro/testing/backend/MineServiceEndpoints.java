/*
 * Registers Backend handlers for deductions, mailboxes, messages and their switches, wallet
 * records, recharge vouchers, Alipay and balance payments of a debt, team loans and the help
 * centre, and holds static helpers that MineEndpoints also calls. Amounts are kept as strings:
 * money reads them and text formats them at two decimals, while amount accepts only a positive
 * number. Lists are cut into pages of PAGE rows by the request's "page", which counts from 1 and
 * defaults to 1 when absent or not a number. A balance payment checks the wallet sum, then
 * payFromWallet drains the four "wallets" accounts in order, and the debt field that debtField
 * picks from the type code drops by the amount paid. listOf and mapOf create a missing list or map
 * field on its owner before returning it.
 */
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
 * User fields read and written here: "wallets" (the four accounts, whose sum is the wallet),
 * "debt_wallet" (the outstanding deduction), "bill_money" / "risk_money" (an Fq user's
 * outstanding bill and risk deduction),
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
        // shared with the instalment screens
        backend.on("getQuest", r -> String.valueOf(r.store().get("mine_deducted_quest")));
        backend.on("getAlipay", this::alipay);
        backend.on("payYue", this::payYue);
        backend.on("getPmTeamUser", this::pmTeamUser);

        // deductions
        backend.on("getDeducted", this::deducted);
        backend.on("getDeductedRecord", this::deductedRecords);

        // mailboxes (getMailbox reads them too: the user's "mailboxes")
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

        // wallet: the user's "wallet_records" (title, money signed, create_time, sn, brand_name, status)
        backend.on("getWalletDay", this::walletDay);
        backend.on("getWalletDetail", this::walletDetail);
        // a market recharge voucher: the uploaded image and the amount, kept for review
        backend.on("recharge", r -> {
            if (r.param("recharge_img").isEmpty()) throw fail("请上传凭证");
            Map<String, Object> voucher = new LinkedHashMap<>();
            voucher.put("recharge_img", r.param("recharge_img"));
            voucher.put("money", text(amount(r.param("money"))));
            voucher.put("status", 0);
            voucher.put("create_time", now());
            listOf(r.user, "mine_recharges").add(voucher);
            return null;
        });

        // service centre: "service_center" (time, phone), "service_help" (id, name, questions:
        // id, title, path); the user's superior ("parent_id"); the user's "service_votes"
        backend.on("getServiceCenter", this::serviceCenter);
        backend.on("getServiceHelpCate", r -> {
            List<Object> cates = new ArrayList<>();
            for (Object c : list(r.store().get("service_help"))) cates.add(pick(map(c), "id", "name"));
            return cates;
        });
        backend.on("getServiceHelpListAndDetail", this::serviceHelp);
        backend.on("resolve", r -> {
            question(r, r.param("id"));
            if (!r.param("type").matches("[12]")) throw fail("评价类型错误");
            Map<String, Object> votes = mapOf(r.user, "service_votes");
            if (votes.containsKey(r.param("id"))) throw fail("您已评价过该问题");
            votes.put(r.param("id"), r.param("type"));
            return null;
        });
        backend.on("feedBack", r -> {
            String content = r.param("content").trim();
            if (content.isEmpty()) throw fail("请输入您的意见或建议");
            if (content.length() > 180) throw fail("内容不能超过180字");
            if (!r.param("phone").isEmpty() && !r.param("phone").matches("1\\d{10}")) throw fail("手机号格式错误");
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("user_id", r.user.get("id"));
            f.put("content", content);
            f.put("phone", r.param("phone"));
            f.put("create_time", now());
            listOf(r.store(), "service_feedbacks").add(f);
            return null;
        });
    }

    /**
     * The withholding records: the user's "deal_records" of kind "deduct" (whose
     * detail getDeductionDetail answers), newest first.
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

    /** A month of the wallet (the asked y/m, else the newest record's): its days and sums. */
    private Object walletDay(Backend.Request r) {
        List<Object> records = list(r.user.get("wallet_records"));
        String month;
        if (!r.param("y").isEmpty()) {
            month = r.param("y") + "-" + (r.param("m").length() == 1 ? "0" : "") + r.param("m");
        } else {
            month = records.isEmpty() ? now().substring(0, 7) : String.valueOf(map(records.get(0)).get("create_time")).substring(0, 7);
        }
        BigDecimal income = BigDecimal.ZERO;
        BigDecimal expend = BigDecimal.ZERO;
        List<String> days = new ArrayList<>();
        for (Object o : records) {
            String time = String.valueOf(map(o).get("create_time"));
            if (!time.startsWith(month)) continue;
            BigDecimal m = money(map(o).get("money"));
            if (m.signum() > 0) income = income.add(m);
            else expend = expend.subtract(m);
            String day = time.substring(5, 7) + "月" + time.substring(8, 10) + "日";
            if (!days.contains(day)) days.add(day);
        }
        days.sort((a, b) -> b.compareTo(a));
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("date", month.substring(0, 4) + "年" + month.substring(5) + "月");
        bean.put("income", text(income));
        bean.put("expend", text(expend));
        bean.put("list", days);
        return bean;
    }

    /** A day of the wallet, by the filter's "wallet_type" (1 income, 2 expense): its rows and sums. */
    private Object walletDetail(Backend.Request r) throws Backend.ApiError {
        if (!r.param("date").matches("\\d{4}-\\d{2}-\\d{2}")) throw fail("日期错误");
        List<String> types = new ArrayList<>();
        if (!r.param("filter").isEmpty()) {
            try {
                Map<String, Object> filter = new com.google.gson.Gson().fromJson(r.param("filter"),
                        new com.google.gson.reflect.TypeToken<Map<String, Object>>() {}.getType());
                for (Object t : list(filter.get("wallet_type"))) if (!String.valueOf(t).isEmpty()) types.add(String.valueOf(t));
            } catch (RuntimeException e) {
                throw fail("筛选条件错误");
            }
        }
        BigDecimal income = BigDecimal.ZERO;
        BigDecimal expend = BigDecimal.ZERO;
        List<Object> rows = new ArrayList<>();
        for (Object o : list(r.user.get("wallet_records"))) {
            Map<String, Object> w = map(o);
            if (!String.valueOf(w.get("create_time")).startsWith(r.param("date"))) continue;
            BigDecimal m = money(w.get("money"));
            if (!types.isEmpty() && !types.contains(m.signum() > 0 ? "1" : "2")) continue;
            if (m.signum() > 0) income = income.add(m);
            else expend = expend.subtract(m);
            rows.add(w);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("income", text(income));
        bean.put("expend", text(expend));
        bean.put("list", page(rows, r));
        return bean;
    }

    private Object serviceCenter(Backend.Request r) {
        Map<String, Object> bean = new LinkedHashMap<>();
        List<Object> help = new ArrayList<>();
        for (Object c : list(r.store().get("service_help"))) help.add(pick(map(c), "id", "name"));
        bean.put("help", help);
        Map<String, Object> parent = null;
        for (Object o : list(r.store().get("users"))) {
            if (String.valueOf(map(o).get("id")).equals(String.valueOf(r.user.get("parent_id")))) {
                parent = pick(map(o), "nickname", "phone");
            }
        }
        bean.put("parent", parent);
        bean.put("service", r.store().get("service_center"));
        return bean;
    }

    /**
     * A category's questions, a page of "limit" rows; with an id, that question ("info", its page)
     * and the category's other questions.
     */
    private Object serviceHelp(Backend.Request r) throws Backend.ApiError {
        Map<String, Object> cate = null;
        for (Object c : list(r.store().get("service_help"))) {
            if (String.valueOf(map(c).get("id")).equals(r.param("category_id"))) cate = map(c);
        }
        if (cate == null) throw fail("分类不存在");
        int limit = r.param("limit").matches("\\d+") ? Math.max(1, Integer.parseInt(r.param("limit"))) : PAGE;
        int page = r.param("page").matches("\\d+") ? Math.max(1, Integer.parseInt(r.param("page"))) : 1;
        Map<String, Object> info = r.param("id").isEmpty() ? null : question(r, r.param("id"));
        List<Object> rows = new ArrayList<>();
        for (Object q : list(cate.get("questions"))) {
            if (info != null && q == info) continue;
            rows.add(pick(map(q), "id", "title"));
        }
        int from = Math.min(rows.size(), (page - 1) * limit);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("list", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit))));
        if (info != null) {
            Map<String, Object> shown = pick(info, "id", "title");
            shown.put("path", r.url((String) info.get("path")));
            bean.put("info", shown);
        }
        return bean;
    }

    private static Map<String, Object> question(Backend.Request r, String id) throws Backend.ApiError {
        for (Object c : list(r.store().get("service_help"))) {
            for (Object q : list(map(c).get("questions"))) {
                if (String.valueOf(map(q).get("id")).equals(id)) return map(q);
            }
        }
        throw fail("问题不存在");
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
        String orderNum = recordAlipayOrder(r.user, money, "debt", field);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("key", "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + orderNum
                + "&total_amount=" + text(money) + "&subject=" + field);
        return bean;
    }

    /** Records an Alipay order (what it pays for under key) and gives its number: the stand-in pays none. */
    static String recordAlipayOrder(Map<String, Object> user, BigDecimal money, String key, String value) {
        String orderNum = "AP" + System.currentTimeMillis() + list(user.get("mine_alipay_orders")).size();
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("order_num", orderNum);
        order.put("money", text(money));
        order.put(key, value);
        order.put("create_time", now());
        listOf(user, "mine_alipay_orders").add(order);
        return orderNum;
    }

    /**
     * Pays (part of) a debt from the wallet balance. The plain deduction checks the pay password
     * through "pay" first; the Fq deduction sends it here as "password".
     */
    private Object payYue(Backend.Request r) throws Backend.ApiError {
        if (r.params.containsKey("password")) checkPayPassword(r.user, r.param("password"));
        String field = debtField(r.param("product_type"));
        BigDecimal money = amount(r.param("money"));
        BigDecimal debt = money(r.user.get(field));
        if (money.compareTo(wallet(r.user)) > 0) throw fail("余额不足");
        if (money.compareTo(debt) > 0) throw fail("支付金额超过应还金额");
        payFromWallet(r.user, money);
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

    /** The wallet: the sum of the user's four accounts ("wallets", account_type 0..3). */
    static BigDecimal wallet(Map<String, Object> user) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Object w : list(user.get("wallets"))) sum = sum.add(money(w));
        return sum;
    }

    /** Pays from the wallet, account by account from the first; a negative sum is a refund into the first. */
    static void payFromWallet(Map<String, Object> user, BigDecimal money) throws Backend.ApiError {
        if (money.compareTo(wallet(user)) > 0) throw fail("余额不足");
        List<Object> wallets = listOf(user, "wallets");
        while (wallets.size() < 4) wallets.add("0.00");
        BigDecimal rest = money;
        for (int i = 0; i < wallets.size(); i++) {
            BigDecimal in = money(wallets.get(i));
            BigDecimal take = i == 0 && rest.signum() < 0 ? rest : rest.min(in);
            wallets.set(i, text(in.subtract(take)));
            rest = rest.subtract(take);
        }
    }

    static String text(BigDecimal m) {
        return m.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static Map<String, Object> mapOf(Map<String, Object> owner, String key) {
        if (!(owner.get(key) instanceof Map)) owner.put(key, new LinkedHashMap<>());
        return map(owner.get(key));
    }

    static List<Object> listOf(Map<String, Object> owner, String key) {
        if (!(owner.get(key) instanceof List)) owner.put(key, new ArrayList<>());
        return list(owner.get(key));
    }
}
