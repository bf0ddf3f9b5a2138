package cn.yc.onepro.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期格式化工具
 */
public class DateUtils {

    /**
     * 日：2020-05-06
     */
    public static final String FORMAT_ONE = "yyyy-MM-dd";
    /**
     * 月：2020-05
     */
    public static final String FORMAT_TWO = "yyyy-MM";
    /**
     * 月：2020年05月
     */
    public static final String FORMAT_THREE = "yyyy年MM月";
    /**
     * 日：2020年05月06日
     */
    public static final String FORMAT_FOUR = "yyyy年MM月dd日";
    public static final String FORMAT_YEAR = "yyyy";
    public static final String FORMAT_MM = "MM";

    /**
     * Formats date with format; a null date gives "".
     */
    public static String getTime(Date date, String format) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * Reads time in format from and writes it in format to, e.g. ("2020年05月06日", FORMAT_FOUR,
     * FORMAT_ONE) gives "2020-05-06". An empty time gives ""; a time that does not match from is
     * returned as it is.
     */
    public static String getFormatTime(String time, String from, String to) {
        if (time == null || time.length() == 0) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(from, Locale.CHINA).parse(time);
            return getTime(date, to);
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * Splits a date into its number parts: "2020-05-06" and "2020年05月06日" both give
     * [2020, 05, 06], "2020-05" gives [2020, 05]. An empty date gives an empty list.
     */
    public static List<String> splitDate(String date) {
        List<String> parts = new ArrayList<>();
        if (date == null) {
            return parts;
        }
        for (String part : date.split("[^0-9]+")) {
            if (part.length() > 0) {
                parts.add(part);
            }
        }
        return parts;
    }

    /**
     * The month of a date without a leading zero: "2020-05" gives "5". A date without a month part
     * gives "".
     */
    public static String getMonth(String date) {
        List<String> parts = splitDate(date);
        if (parts.size() < 2) {
            return "";
        }
        return String.valueOf(Integer.parseInt(parts.get(1)));
    }
}
