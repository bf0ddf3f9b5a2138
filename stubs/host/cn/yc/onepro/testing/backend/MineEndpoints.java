/*
 * Registers request handlers on a Backend for the profile, brand reward data, uploads and OCR,
 * bank cards, withdrawals, real-name verification and phone changes; each handler reads or changes
 * the request's user map and the shared store. Bad input is reported by throwing Backend.ApiError
 * with Backend.FAIL and a message, and handlers that only change state return null. Bank cards
 * live in the user's "bank_cards" list. Each card is matched to a bank by card-number prefix in
 * "mine_banks" and to a branch in "mine_branches". A new card's id is the highest card id over all
 * users plus one. checkSms removes a code from the store's "sms_codes" once it matches, so each
 * sent code passes only once.
 */
package cn.yc.onepro.testing.backend;

import static cn.yc.onepro.testing.backend.Backend.list;
import static cn.yc.onepro.testing.backend.Backend.map;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The backend stand-in's endpoints for mine: profile, settings, brands, bank cards, funds and withdrawal, personal centre, change phone. */
class MineEndpoints {
    /** Rows per page of the branch search. */
    private static final int PAGE = 10;

    private final Backend backend;

    MineEndpoints(Backend backend) {
        this.backend = backend;
        backend.on("getAbout", r -> map(r.store().get("mine_about")));
        backend.on("saveUserNick", r -> {
            String nick = r.param("nickname").trim();
            if (nick.isEmpty()) throw new Backend.ApiError(Backend.FAIL, "昵称不能为空");
            r.user.put("nickname", nick);
            return null;
        });
        backend.on("saveUserAvatar", r -> {
            if (r.param("avatar").isEmpty()) throw new Backend.ApiError(Backend.FAIL, "头像不能为空");
            r.user.put("avatar", r.param("avatar"));
            return null;
        });
        // a brand's settlement cost (standard and after the rise) and rewards, per brand id
        backend.on("getMyDealRateData", r -> brandData(r, "mine_deal_rates", new LinkedHashMap<>()));
        backend.on("getMyDealRateDataUp", r -> brandData(r, "mine_deal_rates_up", new LinkedHashMap<>()));
        backend.on("getMyPlatform", r -> brandData(r, "mine_platform_awards", new ArrayList<>()));
        backend.on("getMineSelfAward", r -> brandData(r, "mine_self_awards", new ArrayList<>()));
        // the "?" of a reward row: the seeded explanation ("award_info" {brand_id: {type: text}})
        backend.on("getAwardInfo", r -> {
            Object text = map(map(r.store().get("award_info")).getOrDefault(r.param("brand_id"), new LinkedHashMap<>())).get(r.param("type"));
            if (text == null) throw new Backend.ApiError(Backend.FAIL, "暂无奖励说明");
            return text;
        });
        // the file API's upload (multipart, unsigned, no session): Backend keeps the file part
        backend.open("file_upload", r -> {
            if (r.param("file").isEmpty()) throw new Backend.ApiError(Backend.FAIL, "请选择文件");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("file_path", r.param("file"));
            out.put("file_url", r.url(r.param("file")));
            return out;
        });
        // OCR of an uploaded photo (the bank card on BankAdd; the ID sides and card on AuthNew)
        backend.on("ocr", r -> read(r.param("img_path")));
        backend.open("getphotoinfo", r -> read(r.param("image")));
        // bank cards
        backend.on("getBankList", r -> {
            List<Object> cards = new ArrayList<>();
            for (Object c : cards(r.user)) cards.add(card(r, map(c)));
            return cards;
        });
        backend.on("queryBankByCode", r -> {
            Map<String, Object> bank = bankOf(r, r.param("bank_code"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("id", bank.get("id"));
            out.put("bank_name", bank.get("bank_name"));
            out.put("bank_symbol", bank.get("bank_symbol"));
            out.put("card_type", bank.get("card_type"));
            out.put("icon", r.url((String) bank.get("icon")));
            return out;
        });
        backend.on("getDataSource", r -> new Gson().toJson(r.store().get("mine_regions")));
        backend.on("getBankBranch", r -> {
            List<Object> found = new ArrayList<>();
            for (Object o : list(r.store().get("mine_branches"))) {
                Map<String, Object> b = map(o);
                if (b.get("bank_symbol").equals(r.param("bank_symbol")) && b.get("bank_prov").equals(r.param("bank_prov"))
                        && ((String) b.get("bank_branch")).contains(r.param("bank_branch"))) {
                    found.add(b);
                }
            }
            int page = r.param("page").isEmpty() ? 1 : Integer.parseInt(r.param("page"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("bank", found.subList(Math.min(found.size(), (page - 1) * PAGE), Math.min(found.size(), page * PAGE)));
            return out;
        });
        backend.on("bindBank", r -> {
            checkSms(r, r.param("phone"), r.param("code"));
            if (!Integer.valueOf(1).equals(intOf(r.user.get("auth_status")))) throw new Backend.ApiError(Backend.FAIL, "请先实名认证");
            Map<String, Object> bank = bankOf(r, r.param("bank_code"));
            if (!bank.get("id").equals(r.param("bank_id"))) throw new Backend.ApiError(Backend.FAIL, "银行信息有误");
            Map<String, Object> branch = null;
            for (Object o : list(r.store().get("mine_branches"))) {
                if (map(o).get("id").equals(r.param("branch_bank_id"))) branch = map(o);
            }
            if (branch == null || !branch.get("bank_symbol").equals(bank.get("bank_symbol"))) {
                throw new Backend.ApiError(Backend.FAIL, "开户支行不存在");
            }
            for (Object c : cards(r.user)) {
                if (map(c).get("bank_code").equals(r.param("bank_code"))) throw new Backend.ApiError(Backend.FAIL, "该银行卡已绑定");
            }
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("id", nextCardId(r));
            card.put("bank_id", bank.get("id"));
            card.put("bank_code", r.param("bank_code"));
            card.put("phone", r.param("phone"));
            card.put("branch_bank", branch.get("bank_branch"));
            card.put("line_num", branch.get("line_num"));
            card.put("bank_prov", r.param("bank_prov"));
            card.put("bank_city", r.param("bank_city"));
            List<Object> cards = cards(r.user);
            cards.add(card);
            r.user.put("bank_cards", cards);
            r.user.put("is_bind_bank", 1);
            return null;
        });
        backend.on("unBindBank", r -> {
            List<Object> cards = cards(r.user);
            if (!cards.removeIf(c -> map(c).get("id").equals(r.param("id")))) {
                throw new Backend.ApiError(Backend.FAIL, "银行卡不存在");
            }
            r.user.put("is_bind_bank", cards.isEmpty() ? 0 : 1);
            return null;
        });
        backend.on("verifyBank", r -> {
            Map<String, Object> card = cardOf(r, r.param("id"));
            if (!card.get("bank_code").equals(r.param("bank_code"))) throw new Backend.ApiError(Backend.FAIL, "银行卡号不正确");
            if (!String.valueOf(r.user.get("real_name")).equals(r.param("real_name"))
                    || !String.valueOf(r.user.get("id_card")).equalsIgnoreCase(r.param("id_card"))) {
                throw new Backend.ApiError(Backend.FAIL, "身份信息不匹配");
            }
            if (!card.get("phone").equals(r.param("phone"))) throw new Backend.ApiError(Backend.FAIL, "预留手机号不正确");
            if (!r.param("replace_phone").isEmpty()) {
                // the app makes no directory call on this path: the server moves the login number too
                setPhone(r, r.param("replace_phone"));
                r.user.put("mobile", r.param("replace_phone"));
            }
            return null;
        });
        // funds and withdrawal: the user's "wallets" are the four accounts, account_type 0..3
        backend.on("queryMoneyInfo", r -> {
            List<Object> wallets = list(r.user.get("wallets"));
            Map<String, Object> out = new LinkedHashMap<>();
            for (int i = 0; i < wallets.size(); i++) out.put("data" + i, wallets.get(i));
            return out;
        });
        backend.on("queryAccountInfo", r -> {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("balance", MineServiceEndpoints.text(MineServiceEndpoints.wallet(r.user)));
            out.put("debt_wallet", r.user.getOrDefault("debt_wallet", "0.00"));
            out.put("current_wallet", r.user.getOrDefault("current_wallet", "0.00"));
            out.put("withdraw_status", r.user.getOrDefault("withdraw_status", "0"));
            return out;
        });
        backend.on("getCashInfo", r -> {
            int type = accountType(r);
            Map<String, Object> out = new LinkedHashMap<>(map(r.store().get("mine_cash")));
            out.put("balance", list(r.user.get("wallets")).get(type));
            out.put("freeze_wallet", r.user.getOrDefault("freeze_wallet", "0.00"));
            return out;
        });
        backend.on("commitCash", r -> {
            int type = accountType(r);
            cardOf(r, r.param("bank_id"));
            BigDecimal money = amount(r.param("money"));
            List<Object> wallets = list(r.user.get("wallets"));
            BigDecimal balance = new BigDecimal((String) wallets.get(type));
            Map<String, Object> cash = map(r.store().get("mine_cash"));
            if (money.compareTo(new BigDecimal((String) cash.get("withdraw_money"))) < 0) {
                throw new Backend.ApiError(Backend.FAIL, "低于最低提现金额");
            }
            if (money.compareTo(balance) > 0) throw new Backend.ApiError(Backend.FAIL, "提现金额超过可提现余额");
            wallets.set(type, balance.subtract(money).setScale(2, RoundingMode.HALF_UP).toPlainString());
            String arrive = LocalDateTime.now().plusDays(((Number) cash.get("arrive_days")).longValue())
                    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("account_type", type);
            record.put("bank_id", r.param("bank_id"));
            record.put("money", money.toPlainString());
            record.put("true_money", r.param("true_money"));
            record.put("arrive_time", arrive);
            List<Object> records = list(r.user.get("withdrawals"));
            records.add(record);
            r.user.put("withdrawals", records);
            return arrive;
        });
        // real-name verification (AuthNewActivity): the file API's regions, head offices and branches, then auth
        backend.open("message/get_addr", r -> {
            List<Object> areas = new ArrayList<>();
            for (Object a : list(r.store().get("mine_areas"))) {
                if (map(a).get("parent").equals(r.param("parent_code"))) areas.add(a);
            }
            return areas;
        });
        backend.open("message/get_bank", r -> {
            List<Object> banks = new ArrayList<>();
            for (Object o : list(r.store().get("mine_banks"))) {
                Map<String, Object> bank = new LinkedHashMap<>();
                bank.put("id", map(o).get("id"));
                bank.put("bank_name", map(o).get("bank_name"));
                bank.put("bank_symbol", map(o).get("bank_symbol"));
                banks.add(bank);
            }
            return banks;
        });
        backend.open("message/get_branch", r -> {
            List<Object> found = new ArrayList<>();
            for (Object o : list(r.store().get("mine_branches"))) {
                Map<String, Object> b = map(o);
                if (b.get("bank_symbol").equals(r.param("bank_symbol")) && r.param("bank_prov").startsWith((String) b.get("bank_prov"))) {
                    found.add(b);
                }
            }
            return found;
        });
        backend.on("auth", r -> {
            if (Integer.valueOf(1).equals(intOf(r.user.get("auth_status")))) throw new Backend.ApiError(Backend.FAIL, "已实名认证");
            for (String k : new String[]{"id_card_positive", "id_card_negative", "real_name", "id_card", "phone", "branch_bank_id"}) {
                if (r.param(k).isEmpty()) throw new Backend.ApiError(Backend.FAIL, "认证信息不完整：" + k);
            }
            if (!r.param("id_card").matches("\\d{17}[\\dXx]")) throw new Backend.ApiError(Backend.FAIL, "身份证号格式错误");
            r.user.put("auth_status", 1);
            r.user.put("real_name", r.param("real_name"));
            r.user.put("id_card", r.param("id_card"));
            r.user.put("card_valid", r.param("card_valid_sdate") + "-" + r.param("card_valid_edate"));
            if (!r.param("bank_code").isEmpty()) {
                // the settlement card given with it
                Map<String, Object> card = new LinkedHashMap<>();
                card.put("id", nextCardId(r));
                for (String k : new String[]{"bank_id", "bank_code", "phone", "branch_bank", "line_num", "bank_prov", "bank_city"}) {
                    card.put(k, r.param(k));
                }
                cards(r.user).add(card);
                r.user.put("is_bind_bank", 1);
            }
            return null;
        });
        // change phone: the old number's SMS (or a bank card) then the new number's SMS
        backend.on("changePhone", r -> {
            checkSms(r, r.param("phone"), r.param("code"));
            setPhone(r, r.param("phone"));
            return null;
        });
    }

    /**
     * The stand-in's OCR: the text printed on an uploaded photo, read as "field=value" lines into
     * OcrBean's fields.
     */
    private Map<String, Object> read(String path) throws Backend.ApiError {
        byte[] photo = backend.uploaded(path);
        if (photo == null) throw new Backend.ApiError(Backend.FAIL, "图片不存在");
        Map<String, Object> out = new LinkedHashMap<>();
        for (String line : new String(photo, java.nio.charset.StandardCharsets.UTF_8).split("\n")) {
            int eq = line.indexOf('=');
            if (eq > 0 && line.substring(0, eq).matches("[a-z_]+")) out.put(line.substring(0, eq), line.substring(eq + 1).trim());
        }
        if (out.isEmpty()) throw new Backend.ApiError(Backend.FAIL, "识别失败，请重新拍摄");
        return out;
    }

    /** The data stored under key for the request's brand_id: none stored is empty; an unknown brand fails. */
    private static Object brandData(Backend.Request r, String key, Object none) throws Backend.ApiError {
        boolean known = false;
        for (Object b : list(r.store().get("team_brands"))) known |= map(b).get("id").equals(r.param("brand_id"));
        if (!known) throw new Backend.ApiError(Backend.FAIL, "品牌不存在");
        Object data = map(r.store().get(key)).get(r.param("brand_id"));
        return data == null ? none : data;
    }

    /** The business side's number: the directory's (mobile, used to log in) follows by update_phone. */
    private void setPhone(Backend.Request r, String phone) throws Backend.ApiError {
        if (backend.user(phone) != null) throw new Backend.ApiError(Backend.FAIL, "该手机号已注册");
        r.user.put("phone", phone);
    }

    /** getCode's convention: the sent code under "sms_codes": {phone: code}; a code is used once. */
    static void checkSms(Backend.Request r, String phone, String code) throws Backend.ApiError {
        Map<String, Object> codes = map(r.store().get("sms_codes"));
        if (code.isEmpty() || codes == null || !code.equals(String.valueOf(codes.get(phone)))) {
            throw new Backend.ApiError(Backend.FAIL, "验证码错误");
        }
        codes.remove(phone);
    }

    private static Integer intOf(Object o) {
        return o instanceof Number ? ((Number) o).intValue() : null;
    }

    private static int accountType(Backend.Request r) throws Backend.ApiError {
        String t = r.param("account_type");
        if (!t.matches("[0-3]")) throw new Backend.ApiError(Backend.FAIL, "提现账户有误");
        return Integer.parseInt(t);
    }

    private static BigDecimal amount(String s) throws Backend.ApiError {
        try {
            BigDecimal v = new BigDecimal(s);
            if (v.signum() <= 0) throw new NumberFormatException();
            return v;
        } catch (NumberFormatException e) {
            throw new Backend.ApiError(Backend.FAIL, "提现金额有误");
        }
    }

    private static List<Object> cards(Map<String, Object> user) {
        List<Object> cards = list(user.get("bank_cards"));
        user.put("bank_cards", cards);
        return cards;
    }

    private static Map<String, Object> cardOf(Backend.Request r, String id) throws Backend.ApiError {
        for (Object c : cards(r.user)) {
            if (map(c).get("id").equals(id)) return map(c);
        }
        throw new Backend.ApiError(Backend.FAIL, "银行卡不存在");
    }

    private static String nextCardId(Backend.Request r) {
        int max = 0;
        for (Object u : list(r.store().get("users"))) {
            for (Object c : list(map(u).get("bank_cards"))) max = Math.max(max, Integer.parseInt((String) map(c).get("id")));
        }
        return String.valueOf(max + 1);
    }

    /** The bank a card number belongs to, by its leading digits. */
    private static Map<String, Object> bankOf(Backend.Request r, String code) throws Backend.ApiError {
        for (Object o : list(r.store().get("mine_banks"))) {
            for (Object bin : list(map(o).get("bins"))) {
                if (code.startsWith((String) bin)) return map(o);
            }
        }
        throw new Backend.ApiError(Backend.FAIL, "不支持该银行卡");
    }

    /** A stored card as BankListBean: the bank's name, symbol and icon joined in. */
    private static Map<String, Object> card(Backend.Request r, Map<String, Object> card) throws Backend.ApiError {
        Map<String, Object> bank = bankOf(r, (String) card.get("bank_code"));
        Map<String, Object> out = new LinkedHashMap<>(card);
        String code = (String) card.get("bank_code");
        out.put("bank_name", bank.get("bank_name"));
        out.put("bank_symbol", bank.get("bank_symbol"));
        out.put("card_type", bank.get("card_type"));
        out.put("icon", r.url((String) bank.get("icon")));
        out.put("bank_code_show", code.substring(code.length() - 4));
        return out;
    }
}
