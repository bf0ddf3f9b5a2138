/*
 * Registers handlers on the given Backend that build their answers from its shared store and from
 * the requesting user's maps. Most list and statistics handlers start from records(), which keeps
 * the user's records of one kind and tab source that pass the predicate built by filter(), newest
 * first. month(), day(), sums() and the statistics handlers then group those records by a prefix
 * of their date string. total() and sum() add up the amounts, and page() cuts out one page of
 * rows.
 */
package cn.yc.onepro.testing.backend;

import static cn.yc.onepro.testing.backend.Backend.list;
import static cn.yc.onepro.testing.backend.Backend.map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * The backend stand-in's endpoints for results, statistics and the filter screen (module/homeDeal,
 * statistics, filter), and the shared getFilter, getMailbox and getDeductionDetail.
 *
 * Store: "deal_brands" (id, name), "deal_filter_groups" (key → name, is_single, value; a "brand"
 * group takes its values from deal_brands) and "deal_filter_types" (the filter screen's type → its
 * group keys). A filter sent back ({"brand":["1",""],...}) keeps the items whose field of the same
 * name is one of the ids ("" or none chosen = all). A user's "mailboxes" (id, email, title,
 * is_default), "deal_exports" (what export sent), "deal_records" (id, kind deal/award/deduct, date
 * yyyy-MM-dd, time, source 2 team / 3 direct, brand, terminal_sn, name, money, profit, payment,
 * award_type, deduction_type), "deal_members" (new team members: nickname, source, brand,
 * create_time, team_number) and "deal_terminals" (sn, brand, source, owner, active_date).
 * The list screens' tab type: "1" all, "2" team (source 2), "3" direct (source 3); the statistics
 * rankings' type: "1" team, "2" mine.
 */
class DealStatsEndpoints {
    private static final int PAGE = 10;
    private static final int RANK_PAGE = 5;
    private final Backend backend;

    DealStatsEndpoints(Backend backend) {
        this.backend = backend;
        // the filter screen's groups for a screen's type, nothing chosen (reset asks again)
        backend.on("getFilter", r -> {
            Object keys = map(backend.store().get("deal_filter_types")).get(r.param("type"));
            if (keys == null) throw new Backend.ApiError(Backend.FAIL, "筛选类型错误");
            List<Object> groups = new ArrayList<>();
            for (Object key : list(keys)) {
                Map<String, Object> def = map(map(backend.store().get("deal_filter_groups")).get(key));
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("key", key);
                group.put("name", def.get("name"));
                group.put("is_single", def.get("is_single"));
                List<Object> values = new ArrayList<>();
                if (!"1".equals(def.get("is_single"))) values.add(value("-1", "全部"));
                for (Object v : "brand".equals(key) ? list(backend.store().get("deal_brands")) : list(def.get("value"))) {
                    values.add(value(String.valueOf(map(v).get("id")), String.valueOf(map(v).get("name"))));
                }
                group.put("value", values);
                groups.add(group);
            }
            return groups;
        });
        backend.on("getMailbox", r -> list(r.user.get("mailboxes")));
        // one deduction record's detail (the day deduction list's rows, also the mine deductions')
        backend.on("getDeductionDetail", r -> {
            Map<String, Object> d = record(r, "deduct");
            return detail(d.get("money"), "扣款金额(元)",
                    pairs("扣款类型", groupName("deduction_type", d.get("deduction_type")), "品牌", brandName(d.get("brand"))),
                    pairs("机具SN", d.get("terminal_sn"), "扣款时间", d.get("date") + " " + d.get("time"), "订单号", d.get("id")));
        });
        backend.on("getDealDetail", r -> {
            Map<String, Object> d = record(r, "deal");
            boolean profit = "2".equals(r.param("type"));
            return detail(profit ? d.get("profit") : d.get("money"), profit ? "分润金额(元)" : "交易金额(元)",
                    pairs("商户名称", d.get("name"), "品牌", brandName(d.get("brand")), "交易类型", groupName("payment", d.get("payment"))),
                    pairs("交易金额", d.get("money"), "分润", d.get("profit"), "机具SN", d.get("terminal_sn"),
                            "交易时间", d.get("date") + " " + d.get("time"), "订单号", d.get("id")));
        });
        backend.on("getPlatDetail", r -> {
            Map<String, Object> d = record(r, "award");
            return detail(d.get("money"), "奖励金额(元)",
                    pairs("奖励类型", groupName("award_type", d.get("award_type")), "品牌", brandName(d.get("brand"))),
                    pairs("机具SN", d.get("terminal_sn"), "奖励时间", d.get("date") + " " + d.get("time"), "订单号", d.get("id")));
        });

        // results overview: one row per day of the month (or per month of the year)
        backend.on("getDaySum", r -> page(sums(r, 10, r.param("date")), r.param("page"), PAGE));
        backend.on("getMonthSum", r -> page(sums(r, 7, r.param("date").length() >= 4 ? r.param("date").substring(0, 4) : ""),
                r.param("page"), PAGE));

        // the month lists: one row per day; the day lists: one row per record
        backend.on("getMonthDeal", r -> month(r, "deal", r.param("date"), "2".equals(r.param("form")) ? "profit" : "money"));
        backend.on("getMonthPlatform", r -> month(r, "award", r.param("date"), "money"));
        backend.on("getMonthDeduct", r -> month(r, "deduct", r.param("date"), "money"));
        backend.on("getDayDeal", r -> day(r, "deal", r.param("day"), "2".equals(r.param("form"))));
        backend.on("getDayPlatform", r -> day(r, "award", r.param("date"), false));
        backend.on("getDayDeduct", r -> day(r, "deduct", r.param("date"), false));
        // e-mails a day's list: the mailbox must be the user's; the store keeps what was sent
        backend.on("export", r -> {
            if (r.param("data_time").isEmpty()) throw new Backend.ApiError(Backend.FAIL, "请选择日期");
            boolean own = false;
            for (Object m : list(r.user.get("mailboxes"))) own |= r.param("email").equals(map(m).get("email"));
            if (!own) throw new Backend.ApiError(Backend.FAIL, "邮箱不存在");
            String kind = "1".equals(r.param("type")) ? "deal" : "2".equals(r.param("type")) ? "award" : "deduct";
            Map<String, Object> sent = new LinkedHashMap<>();
            sent.put("data_time", r.param("data_time"));
            sent.put("email", r.param("email"));
            sent.put("type", r.param("type"));
            sent.put("count", records(r, kind, "1", rec -> r.param("data_time").equals(rec.get("date"))).size());
            List<Object> exports = list(r.user.get("deal_exports"));
            exports.add(sent);
            r.user.put("deal_exports", exports);
            return null;
        });

        // statistics: six months of bars ending at the latest month, and the rankings of one month
        backend.on("getDealHeader", r -> {
            List<Map<String, Object>> deals = records(r, "deal", "1", filter(r));
            List<Object> bars = new ArrayList<>();
            for (String m : months(deals, d -> (String) d.get("date"))) {
                Map<String, Object> bar = period(m);
                List<Map<String, Object>> in = select(deals, d -> ((String) d.get("date")).startsWith(m));
                bar.put("money_total", sum(in, "money"));
                bar.put("number_total", String.valueOf(in.size()));
                bar.put("team_money", sum(select(in, d -> "2".equals(d.get("source"))), "money"));
                bar.put("team_number", String.valueOf(select(in, d -> "2".equals(d.get("source"))).size()));
                bar.put("my_money", sum(select(in, d -> "3".equals(d.get("source"))), "money"));
                bar.put("my_number", String.valueOf(select(in, d -> "3".equals(d.get("source"))).size()));
                bar.put("doughnut_name", "品牌占比");
                List<Object> pie = new ArrayList<>();
                for (Object b : list(backend.store().get("deal_brands"))) {
                    List<Map<String, Object>> of = select(in, d -> map(b).get("id").equals(d.get("brand")));
                    if (of.isEmpty()) continue;
                    Map<String, Object> slice = new LinkedHashMap<>();
                    slice.put("name", map(b).get("name"));
                    slice.put("money", sum(of, "money"));
                    slice.put("ratio_num", String.valueOf(of.size()));
                    slice.put("ratio", String.format("%.0f%%", 100 * total(of, "money") / total(in, "money")));
                    pie.add(slice);
                }
                bar.put("doughnut", pie);
                bars.add(bar);
            }
            return bars;
        });
        backend.on("getDealBottom", r -> {
            List<Map<String, Object>> deals = records(r, "deal", "1".equals(r.param("type")) ? "2" : "3", filter(r));
            deals = select(deals, d -> ((String) d.get("date")).startsWith(r.param("date")));
            Map<String, List<Map<String, Object>>> byName = new TreeMap<>();
            for (Map<String, Object> d : deals) byName.computeIfAbsent((String) d.get("name"), k -> new ArrayList<>()).add(d);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : byName.entrySet()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("name", e.getKey());
                row.put("money", sum(e.getValue(), "money"));
                row.put("number", String.valueOf(e.getValue().size()));
                row.put("avatar", "");
                row.put("percentage", String.format("%.0f", 100 * total(e.getValue(), "money") / total(deals, "money")));
                rows.add(row);
            }
            rows.sort(Comparator.comparingDouble((Map<String, Object> m) -> Double.parseDouble((String) m.get("money"))).reversed());
            return page(rows, r.param("page"), RANK_PAGE);
        });
        backend.on("getTeamHeader", r -> {
            List<Map<String, Object>> members = filtered(list(r.user.get("deal_members")), r);
            Map<String, Object> team = new LinkedHashMap<>();
            List<Object> bars = new ArrayList<>();
            for (String m : months(members, d -> (String) d.get("create_time"))) {
                Map<String, Object> bar = period(m);
                List<Map<String, Object>> in = select(members, d -> ((String) d.get("create_time")).startsWith(m));
                bar.put("count_number", String.valueOf(in.size()));
                bar.put("team_number", String.valueOf(select(in, d -> "2".equals(d.get("source"))).size()));
                bar.put("my_number", String.valueOf(select(in, d -> "3".equals(d.get("source"))).size()));
                bars.add(bar);
            }
            team.put("list", bars);
            team.put("user_count_number", String.valueOf(members.size()));
            return team;
        });
        backend.on("getTeamBottom", r -> {
            String source = "1".equals(r.param("type")) ? "2" : "3";
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : filtered(list(r.user.get("deal_members")), r)) {
                if (!source.equals(m.get("source")) || !((String) m.get("create_time")).startsWith(r.param("date"))) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("nickname", m.get("nickname"));
                row.put("avatar", r.url((String) m.get("avatar")));
                row.put("team_number", m.get("team_number"));
                row.put("create_time", m.get("create_time"));
                rows.add(row);
            }
            rows.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("create_time")).reversed());
            return page(rows, r.param("page"), RANK_PAGE);
        });
        backend.on("getTerminalHeader", r -> {
            List<Map<String, Object>> terminals = filtered(list(r.user.get("deal_terminals")), r);
            List<Map<String, Object>> active = select(terminals, t -> !((String) t.get("active_date")).isEmpty());
            Map<String, Object> ter = new LinkedHashMap<>();
            List<Object> bars = new ArrayList<>();
            for (String m : months(active, t -> (String) t.get("active_date"))) {
                Map<String, Object> bar = period(m);
                List<Map<String, Object>> in = select(active, t -> ((String) t.get("active_date")).startsWith(m));
                bar.put("sum_active", String.valueOf(in.size()));
                bar.put("team_active", String.valueOf(select(in, t -> "2".equals(t.get("source"))).size()));
                bar.put("my_active", String.valueOf(select(in, t -> "3".equals(t.get("source"))).size()));
                bars.add(bar);
            }
            ter.put("list", bars);
            ter.put("sum_number", String.valueOf(terminals.size()));
            ter.put("sum_active", String.valueOf(active.size()));
            return ter;
        });
        backend.on("getTerminalBottom", r -> {
            String source = "1".equals(r.param("type")) ? "2" : "3";
            Map<String, Integer> byOwner = new TreeMap<>();
            for (Map<String, Object> t : filtered(list(r.user.get("deal_terminals")), r)) {
                String at = (String) t.get("active_date");
                if (source.equals(t.get("source")) && !at.isEmpty() && at.startsWith(r.param("date"))) {
                    byOwner.merge((String) t.get("owner"), 1, Integer::sum);
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, Integer> e : byOwner.entrySet()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("name", e.getKey());
                row.put("avatar", "");
                row.put("sum_active", String.valueOf(e.getValue()));
                rows.add(row);
            }
            rows.sort(Comparator.comparingInt((Map<String, Object> m) -> Integer.parseInt((String) m.get("sum_active"))).reversed());
            return page(rows, r.param("page"), RANK_PAGE);
        });
    }

    private static Map<String, Object> value(String id, String name) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", id);
        v.put("name", name);
        v.put("is_selected", "0");
        return v;
    }

    /** The user's record of that id and kind, or the failure "unknown id". */
    private static Map<String, Object> record(Backend.Request r, String kind) throws Backend.ApiError {
        for (Object o : list(r.user.get("deal_records"))) {
            Map<String, Object> d = map(o);
            if (kind.equals(d.get("kind")) && r.param("id").equals(d.get("id"))) return d;
        }
        throw new Backend.ApiError(Backend.FAIL, "记录不存在");
    }

    /** The user's records of a kind on a tab ("1" all, "2" team, "3" direct) that pass the test. */
    private static List<Map<String, Object>> records(Backend.Request r, String kind, String type, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : list(r.user.get("deal_records"))) {
            Map<String, Object> d = map(o);
            if (kind.equals(d.get("kind")) && ("2".equals(type) || "3".equals(type) ? type.equals(d.get("source")) : true)
                    && test.test(d)) {
                out.add(d);
            }
        }
        out.sort(Comparator.comparing((Map<String, Object> d) -> d.get("date") + " " + d.get("time")).reversed());
        return out;
    }

    /**
     * The request's filter: the JSON "filter" of the filter screen, or the deduction screens'
     * brand_id / deduction_id ("-1" = all).
     */
    private static Predicate<Map<String, Object>> filter(Backend.Request r) {
        Map<String, List<String>> chosen = new LinkedHashMap<>();
        if (!r.param("filter").isEmpty()) {
            JsonObject json = JsonParser.parseString(r.param("filter")).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                List<String> ids = new ArrayList<>();
                e.getValue().getAsJsonArray().forEach(id -> ids.add(id.getAsString()));
                chosen.put(e.getKey(), ids);
            }
        }
        for (String key : new String[] {"brand", "deduction_type"}) {
            String id = r.param(key.equals("brand") ? "brand_id" : "deduction_id");
            if (!id.isEmpty() && !id.equals("-1")) chosen.put(key, List.of(id));
        }
        return d -> {
            for (Map.Entry<String, List<String>> e : chosen.entrySet()) {
                List<String> ids = e.getValue();
                if (!ids.isEmpty() && !ids.contains("") && !ids.contains(String.valueOf(d.get(e.getKey())))) return false;
            }
            return true;
        };
    }

    private static List<Map<String, Object>> filtered(List<Object> items, Backend.Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        Predicate<Map<String, Object>> f = filter(r);
        for (Object o : items) if (f.test(map(o))) out.add(map(o));
        return out;
    }

    private static List<Map<String, Object>> select(List<Map<String, Object>> items, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : items) if (test.test(d)) out.add(d);
        return out;
    }

    /** Six months (yyyy-MM) ending at the latest month of the items, oldest first. */
    private static List<String> months(List<Map<String, Object>> items, Function<Map<String, Object>, String> date) {
        YearMonth last = null;
        for (Map<String, Object> d : items) {
            YearMonth m = YearMonth.parse(date.apply(d).substring(0, 7));
            if (last == null || m.isAfter(last)) last = m;
        }
        if (last == null) last = YearMonth.now();
        List<String> out = new ArrayList<>();
        for (int i = 5; i >= 0; i--) out.add(last.minusMonths(i).toString());
        return out;
    }

    private static Map<String, Object> period(String month) {
        Map<String, Object> bar = new LinkedHashMap<>();
        bar.put("date", month);
        bar.put("index", Integer.parseInt(month.substring(5)) + "月");
        return bar;
    }

    /** ResultsBean rows grouped by the first `width` characters of the date (day or month), newest first. */
    private static List<Map<String, Object>> sums(Backend.Request r, int width, String within) {
        Map<String, List<Map<String, Object>>> groups = new TreeMap<>(Comparator.reverseOrder());
        for (Object o : list(r.user.get("deal_records"))) {
            String date = (String) map(o).get("date");
            if (date.startsWith(within)) groups.computeIfAbsent(date.substring(0, width), k -> new ArrayList<>()).add(map(o));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : groups.entrySet()) {
            List<Map<String, Object>> deals = select(e.getValue(), d -> "deal".equals(d.get("kind")));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("date", e.getKey());
            row.put("transaction_money", sum(deals, "money"));
            row.put("transaction_number", String.valueOf(deals.size()));
            row.put("platform_award", sum(select(e.getValue(), d -> "award".equals(d.get("kind"))), "money"));
            row.put("transaction_profit", sum(deals, "profit"));
            rows.add(row);
        }
        return rows;
    }

    /** RsMonthDetailBean of a kind: the month's totals and one row per day (the latest month when none is asked). */
    private static Map<String, Object> month(Backend.Request r, String kind, String date, String by) {
        List<Map<String, Object>> all = records(r, kind, r.param("type"), filter(r));
        String m = date.length() >= 7 ? date.substring(0, 7) : all.isEmpty() ? YearMonth.now().toString()
                : ((String) all.get(0).get("date")).substring(0, 7);
        List<Map<String, Object>> in = select(all, d -> ((String) d.get("date")).startsWith(m));
        Map<String, List<Map<String, Object>>> days = new TreeMap<>(Comparator.reverseOrder());
        for (Map<String, Object> d : in) days.computeIfAbsent((String) d.get("date"), k -> new ArrayList<>()).add(d);
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : days.entrySet()) {
            Map<String, Object> row = totals(e.getValue(), e.getKey().substring(5, 7) + "月" + e.getKey().substring(8) + "日");
            row.put("date", e.getKey());
            rows.add(row);
        }
        if ("profit".equals(by)) {
            rows.sort(Comparator.comparingDouble((Object o) -> Double.parseDouble((String) map(o).get("transaction_profit"))).reversed());
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("month", totals(in, m.substring(0, 4) + "年" + m.substring(5) + "月"));
        answer.put("day_list", rows);
        return answer;
    }

    /** RsDayDetailBean of a kind: the day's totals and its records, a page of them (the latest day when none is asked). */
    private static Map<String, Object> day(Backend.Request r, String kind, String date, boolean profit) {
        List<Map<String, Object>> all = records(r, kind, r.param("type"), filter(r));
        List<Map<String, Object>> within = select(all, d -> ((String) d.get("date")).startsWith(date));
        String day = date.length() == 10 ? date : within.isEmpty() ? date : (String) within.get(0).get("date");
        List<Map<String, Object>> in = select(all, d -> d.get("date").equals(day));
        if (profit) in.sort(Comparator.comparingDouble((Map<String, Object> d) -> Double.parseDouble((String) d.get("profit"))).reversed());
        Map<String, Object> info = totals(in, day.length() == 10 ? day.substring(0, 4) + "年" + day.substring(5, 7) + "月" + day.substring(8) + "日" : "");
        info.put("date", day);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> d : page(in, r.param("page"), PAGE)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", d.get("id"));
            row.put("date", d.get("date"));
            row.put("title", d.get("name"));
            row.put("terminal_sn", d.get("terminal_sn"));
            row.put("time", d.get("time"));
            row.put("money", d.get("money"));
            row.put("profit", d.get("profit"));
            row.put("icon", "");
            rows.add(row);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("day_info", info);
        answer.put("list", rows);
        return answer;
    }

    /** Totals of a group of records under both names the screens read (transaction_* and award_*). */
    private static Map<String, Object> totals(List<Map<String, Object>> in, String title) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("title", title);
        t.put("transaction_number", String.valueOf(in.size()));
        t.put("transaction_money", sum(in, "money"));
        t.put("transaction_profit", sum(in, "profit"));
        t.put("award_number", String.valueOf(in.size()));
        t.put("award_money", sum(in, "money"));
        return t;
    }

    private static double total(List<Map<String, Object>> in, String field) {
        double s = 0;
        for (Map<String, Object> d : in) if (d.get(field) != null) s += Double.parseDouble((String) d.get(field));
        return s;
    }

    private static String sum(List<Map<String, Object>> in, String field) {
        return String.format("%.2f", total(in, field));
    }

    private static <T> List<T> page(List<T> all, String page, int size) {
        int p = page.isEmpty() ? 1 : Integer.parseInt(page);
        int from = Math.min(all.size(), (p - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private String brandName(Object id) {
        for (Object b : list(backend.store().get("deal_brands"))) {
            if (String.valueOf(id).equals(map(b).get("id"))) return String.valueOf(map(b).get("name"));
        }
        return "";
    }

    private String groupName(String group, Object id) {
        for (Object v : list(map(map(backend.store().get("deal_filter_groups")).get(group)).get("value"))) {
            if (String.valueOf(id).equals(map(v).get("id"))) return String.valueOf(map(v).get("name"));
        }
        return "";
    }

    /** DealDetailBean: money, title and groups of key/value rows. */
    private static Map<String, Object> detail(Object money, String title, List<?>... groups) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("money", money);
        d.put("title", title);
        d.put("list", List.of(groups));
        return d;
    }

    /** FqKeyValueBean rows from key, value, key, value ... */
    private static List<Object> pairs(Object... kv) {
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < kv.length; i += 2) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("key", kv[i]);
            row.put("value", String.valueOf(kv[i + 1]));
            rows.add(row);
        }
        return rows;
    }
}
