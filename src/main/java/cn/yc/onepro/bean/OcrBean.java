/*
 * Flat holder for card recognition results. ID-card fields such as name, sex, nation, birthday,
 * address and validity dates sit beside bank-card fields such as bank names, card number, type and
 * symbol.
 */
package cn.yc.onepro.bean;

/**
 * @Use: 身份证、银行卡识别bean
 */
public class OcrBean {

    public String code;
    public String start_date;
    public String end_date;
    public String id;
    public String name;
    public String sex;
    public String nation;
    public String birthday;
    public String address;
    public String card_type;
    public String number;
    public String valid_date;
    public String bank_name;
    public String bank_full_name;
    public String timelimit;
    public String bank_card_number;
    public String bank_card_type;
    public String bank_symbol;
    public String bank_branch;
    public String card_number;
    public String line_num;

}
