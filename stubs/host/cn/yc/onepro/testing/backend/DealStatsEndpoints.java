package cn.yc.onepro.testing.backend;

import static cn.yc.onepro.testing.backend.Backend.list;
import static cn.yc.onepro.testing.backend.Backend.map;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's endpoints for results, statistics and the filter screen (module/homeDeal,
 * statistics, filter), and the shared getFilter, getMailbox and getDeductionDetail.
 *
 * Store: "deal_brands" (id, name), "deal_filter_groups" (key → name, is_single, value; a "brand"
 * group takes its values from deal_brands) and "deal_filter_types" (the filter screen's type → its
 * group keys). A user's "mailboxes" (id, email, title, is_default) and "deal_records" (id, kind
 * deal/award/deduct, date yyyy-MM-dd, time, source 2 team / 3 direct, brand, terminal_sn, name,
 * money, profit, pay_type, award_type, deduction_type).
 */
class DealStatsEndpoints {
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
