/*
 * Builds styled text for Android views. Three methods join two or three strings into one
 * SpannableString and give each part its own foreground color and absolute size span.
 * matcherSearchContent colors every case-insensitive occurrence of each search keyword. Two small
 * string helpers sit beside them: one keeps only the last character behind a given prefix, and one
 * hands the empty check to the platform. Each call creates new span objects, so calls share no
 * state.
 */
package cn.yc.onepro.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 可以实现不同文字对应不同大小，不同颜色
 */
public class TextUtils {

    /**
     * 一个文字显示两个颜色
     */
    public static SpannableString setTwoColorsMoney(Context mContext, String text1, int text1Size, int text1Color, String text2, int text2Size, int text2Color) {
        String mZipCode = text1 + text2;
        String pickerTextView = mZipCode;
        SpannableString msp = new SpannableString(pickerTextView);

        // The one-argument AbsoluteSizeSpan treats the size as pixels.
        ForegroundColorSpan fgcspan1 = new ForegroundColorSpan(text1Color);
        AbsoluteSizeSpan textSize1 = new AbsoluteSizeSpan(text1Size);
        msp.setSpan(fgcspan1, 0, text1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        msp.setSpan(textSize1, 0, text1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan fgcspan = new ForegroundColorSpan(text2Color);
        AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(text2Size);
        // Part boundaries come from the lengths: "¥" and "12.50" give styled ranges [0,1) and
        // [1,6).
        msp.setSpan(fgcspan, text1.length(), mZipCode.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        msp.setSpan(textSize, text1.length(), mZipCode.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return msp;
    }







    /**
     * 一个文字显示两个颜色
     */
    public static SpannableString setTwoColors(String text1, int text1Size, int text1Color, String text2, int text2Size, int text2Color) {


        String mZipCode = text1 + text2;
        String pickerTextView = mZipCode;
        SpannableString msp = new SpannableString(pickerTextView);

        ForegroundColorSpan fgcspan1 = new ForegroundColorSpan(text1Color);
        AbsoluteSizeSpan textSize1 = new AbsoluteSizeSpan(text1Size);
        msp.setSpan(fgcspan1, 0, text1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        msp.setSpan(textSize1, 0, text1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan fgcspan = new ForegroundColorSpan(text2Color);
        AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(text2Size);
        // The split matches setTwoColorsMoney: with text1 "Total: " (7 characters) and text2 "42",
        // the second color covers indices 7 to 9.
        msp.setSpan(fgcspan, text1.length(), mZipCode.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        msp.setSpan(textSize, text1.length(), mZipCode.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return msp;
    }

    /**
     * 三个文字显示不同的颜色   一个字符显示一个色值
     */
    public static SpannableString setThreeColors(String text1, int text1_color,String text2,int text2_color,String text3,int text3_color,int size) {


        // Color ranges come from running lengths: "a", "bc" and "d" give [0,1), [1,3) and [3,4).
        String mZipCode = text1 + text2+text3;
        AbsoluteSizeSpan textSize1 = new AbsoluteSizeSpan(size);
        SpannableString msp = new SpannableString(mZipCode);

        ForegroundColorSpan fgcspan1 = new ForegroundColorSpan(text1_color);

        msp.setSpan(fgcspan1, 0, text1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        msp.setSpan(textSize1, 0, text1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


        String stringText1=text1+text2;
        ForegroundColorSpan fgcspan2 = new ForegroundColorSpan(text2_color);
        msp.setSpan(fgcspan2, text1.length(), stringText1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        msp.setSpan(textSize1, text1.length(), stringText1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        ForegroundColorSpan fgcspan3 = new ForegroundColorSpan(text3_color);
        msp.setSpan(fgcspan3, stringText1.length(), mZipCode.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        msp.setSpan(textSize1, stringText1.length(), mZipCode.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return msp;
    }

    /**
     * Keeps only the last character of text and puts name before it. replaceFirst(".*") swaps the
     * prefix, and it matches the whole prefix when there is no line break. For example, name "**"
     * and text "Alice" give "**e". A one-character text "A" gives "**A", because ".*" also matches
     * the empty prefix. Null or empty text is returned unchanged. Since name is a regex
     * replacement string, "$" and "\" in it are treated specially.
     */
    public static String replaceLast(String name, String text) {
        if (android.text.TextUtils.isEmpty(text)) {
            return text;
        }
        text = text.substring(0, text.length() - 1).replaceFirst(".*", name) + text.substring(text.length() - 1);
        return text;
    }

    public static boolean isEmpty(String data) {
        return android.text.TextUtils.isEmpty(data);
    }

    public static SpannableStringBuilder matcherSearchContent(String fullText,
                                                              String[] keyWords) {

        // Escaping works on a copy, so the caller's keyword array stays unchanged. Each entry must
        // be non-null, because matches is called on it.
        String[] temp = new String[keyWords.length];
        System.arraycopy(keyWords, 0, temp, 0, keyWords.length);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(
                fullText);


        for (int i = 0; i < temp.length; i++) {
            // Every regex metacharacter gets a backslash. For example, "f(x)" becomes "f\(x\)", so the
            // parentheses match literally.
            if (temp[i].matches("(?s).*[\\\\^$.|?*+()\\[\\]{}].*")) {
                char[] chars = temp[i].toCharArray();
                String result = "";
                for (int j = 0; j < chars.length; j++) {
                    if ("\\^$.|?*+()[]{}".indexOf(chars[j]) >= 0) {
                        result += "\\" + String.valueOf(chars[j]);
                    } else {
                        result += String.valueOf(chars[j]);
                    }
                }
                temp[i] = result;
            }

            // "(?i)" makes matching case-insensitive for ASCII letters only, since UNICODE_CASE is
            // not set. Matching runs on fullText while the spans go onto the builder, which holds
            // the same characters, so the indices line up.
            Pattern p = Pattern.compile("(?i)" + temp[i]);
            Matcher m = p.matcher(fullText);
            // Every non-overlapping match of this keyword gets its own span in a fixed color.
            // Matches of different keywords may overlap, and their spans simply stack.
            while (m.find()) {
                stringBuilder.setSpan(new ForegroundColorSpan(Color
                                .parseColor("#2373EB")), m.start(),
                        m.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return stringBuilder;
    }
}
