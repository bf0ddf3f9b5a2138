/*
 * Static helpers for an Android UI layer. They substitute defaults for empty strings, format
 * numbers as fixed-decimal, percent and grouped text, and dismiss dialogs and popups only when
 * they exist. They also throttle repeated clicks, derive a device identifier and serialize
 * parameter maps into sorted key=value strings. Two static fields carry state between calls: a
 * lazily built color palette and the time of the last accepted click.
 */
package cn.renneno.sbaselib.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;

import cn.renneno.sbaselib.widget.pickverview.view.BasePickerView;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
    /**
     * Palette built on the first getColor call and reused afterwards; it is rebuilt only while it
     * is null or empty.
     */
    private static List<Integer> colorsList;
    //通过一个List集合，来判断不为空的
    public static boolean checkListNotNull(List listData) {
        // Only a non-null list with at least one element counts; null and empty lists both give
        // false.
        return listData != null && listData.size() > 0 ? true : false;
    }

    /**
     * 获取数组长度
     */
    public static int getListSize(List list) {
        if (list == null)
            return 0;
        return list.size();
    }

    /**
     * 设置消息数
     */
    public static String setMsg(int value) {
        // Counts of 100 and above collapse to "99+", while 99 still prints as "99"; negative
        // values pass through unchanged.
        if (99<value){
            return "99+";
        }
        return String.valueOf(value);
    }
    /**
     * 判断数据是否为空，为空则用暂时字符串代替
     */
    public static String isEmptySetValue(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * 判断数据是否为空并且格式化小数点后面2位
     */
    public static String isEmptySetDouble2(String value) {
        // An empty input becomes "0.00", then parses to 0.0 and comes back as "0.00"; non-numeric
        // text throws NumberFormatException from parseDouble.
        return deciFormatTwo(Double.parseDouble(setEmptyDouble2(value)));
    }

    /**
     * 判断数据是否为空，为空则按 0.00 转为 Double
     */
    public static Double getSetDouble2(String value) {
        return Double.parseDouble(setEmptyDouble2(value));
    }


    /**
     * 判断数据是否为空并且格式化小数点后面4位
     */
    public static String isEmptySetDouble4(String value) {
        return deciFormatFour(Double.parseDouble(setEmptyDouble4(value)));
    }

    /**
     * 判断数据是否为空并且格式化小数点后面2位
     */
    public static String isEmptySetDouble(String value) {
        return deciFormatTwo(Double.parseDouble(setEmptyDouble(value)));
    }

    /**
     * 判断是否为 Int 类字符串
     */
    public static boolean isInteger(String string) {
        // The input must be non-null and, when it holds a dot, must have digits before it, because
        // the integer part is parsed on its own.
        if (string.contains(".")) {
            int index = string.indexOf(".");
            // Compares the whole value with the part before the dot, so "3.00" gives true and
            // "3.5" gives false.
            return Double.valueOf(string).doubleValue() == Double.valueOf(string.substring(0, index)).doubleValue();
        }
        String reg = "^[-\\+]?[\\d]+$";
        // Without a dot, one optional leading sign followed by digits is accepted, so "+5" and
        // "-12" match but "" and "1e3" do not.
        return Pattern.compile(reg).matcher(string).matches();
    }

    /**
     * 转为整数字符串，为空则为 "0"
     */
    public static String isEmptySetInt(String string) {
        // Truncates toward zero through parseInt, so "12.9" gives "12" and "-3.7" gives "-3".
        return parseInt(string);
    }

    /**
     * 判断数据是否为空，为空则用暂时字符串代替
     */
    public static String isEmptySetValueInt(String string) {
        return TextUtils.isEmpty(string) ? "0" : string;
    }

    /**
     * 隐藏dialog
     */
    public static void dismiss(DialogFragment dialog) {
        // A DialogFragment is dismissed only while it is visible, and a Dialog only while it is
        // showing; the picker and PopupWindow overloads below check only for null.
        if (dialog != null && dialog.isVisible()) {
            dialog.dismiss();
        }
    }

    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void dismiss(BasePickerView dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static void dismiss(PopupWindow dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static void hideKeyBoard(View view) {
        // The view supplies both the context for the input service and the window token whose
        // keyboard is hidden, so it should be attached to a window.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static String setEmptyDouble(String value) {
        return TextUtils.isEmpty(value) ? "0" : value;
    }

    public static String setEmptyDouble2(String value) {
        return TextUtils.isEmpty(value) ? "0.00" : value;
    }

    public static String setEmptyDouble4(String value) {
        return TextUtils.isEmpty(value) ? "0.0000" : value;
    }

    /**
     * Only an input of exactly 11 characters is split 3-4-4, so "13812345678" becomes
     * "138-1234-5678"; any other length, null or empty comes back unchanged.
     */
    public static String formtPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return phone;
        }
        if (phone.length() == 11) {
            return phone.substring(0, 3) + "-" + phone.substring(3, 7) + "-" + phone.substring(7, 11);
        }
        return phone;
    }

    /**
     * 根据指定的高度和画笔计算出其文字的baseline。
     *
     * @param height 如果是0~height，那么获得就是Y轴的中心线
     * @param top    需要计算的top
     * @param paint  需要计算的画笔
     * @return 返回baseline
     */
    public static float getTextBaseLine(float height, float top, Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // (top + height) / 2 is the midpoint of the band, and subtracting half of (bottom +
        // fontMetrics.top) places the glyph box's center on it. With top 0, height 100,
        // fontMetrics.top -30 and bottom 8, the result is (100 - 8 + 30) / 2 = 61.
        return (height + top - fontMetrics.bottom - fontMetrics.top) / 2;
    }


    /**
     * Shared by every caller of isFastClick, so a click in one place can suppress a click
     * elsewhere within the window.
     */
    private static long lastClickTime;

    public static boolean isFastClick() {
        return isFastClick(1000);
    }

    /**
     * 防止快速点击
     */
    public static boolean isFastClick(long length) {
        long time = System.currentTimeMillis();
        // A click inside the window returns true without updating the stored time, so the window
        // is measured from the last accepted click and not from the latest attempt.
        if (time - lastClickTime < length) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 保留两位小数点
     */
    public static String deciFormat(String money) {
        // The "#,##0.00" pattern adds grouping separators, so "1234567.891" becomes "1,234,567.89"
        // in a locale that uses commas.
        money = TextUtils.isEmpty(money) ? "0.00" : money;
        //保留两位小数点
        DecimalFormat format1 = new DecimalFormat("#,##0.00");
        return format1.format(Double.parseDouble(money));
    }

    /**
     * 转为 int 型字符串
     */
    public static String parseInt(String money) {
        if (TextUtils.isEmpty(money)) {
            return "0";
        }
        // Parses as a double first so that decimal strings are accepted, then intValue truncates
        // the fraction.
        return String.valueOf(Double.valueOf(Double.parseDouble(money)).intValue());
    }

    /**
     * 转为 double，为空则为 0
     */
    public static double parseDouble(String money) {
        if (TextUtils.isEmpty(money)) {
            return 0;
        }
        return Double.parseDouble(money);
    }

    /**
     * 去掉最后一个小数点及其后面的内容
     */
    public static String formatString(String dnum) {
        if (dnum.contains(".")) {
            // Cuts at the last dot, so "12.50" gives "12" and "1.2.3" gives "1.2".
            return dnum.substring(0, dnum.lastIndexOf("."));
        } else
            return dnum;
    }

    /**
     * 去掉数字小数部分末尾多余的 0 和小数点，数字后面的内容保留：如 "0.60%" 为 "0.6%"，"2.00" 为 "2"
     */
    public static String formatStringEnd(String dnum) {
        int end = 0;
        // Scans the leading numeric run: digits and dots anywhere in it, and a minus sign only at
        // the very first position.
        while (end < dnum.length() && (Character.isDigit(dnum.charAt(end)) || dnum.charAt(end) == '.'
                || (end == 0 && dnum.charAt(end) == '-'))) {
            end++;
        }
        String number = dnum.substring(0, end);
        // Trailing zeros are stripped only when the run contains a dot, so "100" keeps its zeros
        // while "0.60%" trims to "0.6" and then gets "%" back.
        if (number.contains(".")) {
            while (number.endsWith("0")) {
                number = number.substring(0, number.length() - 1);
            }
            // After the zeros are gone a bare dot may remain, as in "2.00" to "2.", and it is
            // dropped to give "2".
            if (number.endsWith(".")) {
                number = number.substring(0, number.length() - 1);
            }
        }
        return number + dnum.substring(end);
    }

    /**
     * 保留两位小数点
     */
    public static String deciFormatTwo(Double dou) {
        String str = "0.00";
        // The shortcut also catches negative zero, because -0.0 == 0 is true, so it prints "0.00"
        // with no sign.
        if (dou == 0)
            return str;
        DecimalFormat format1 = new DecimalFormat("0.00");
        // Rounds to two places, so 3.14159 gives "3.14"; DecimalFormat uses half-even rounding by
        // default.
        return format1.format(dou);
    }

    /**
     * 保留四位小数点
     */
    public static String deciFormatFour(Double dou) {
        String str = "0.0000";
        // Same zero shortcut as the two-place version, producing four places such as 3.14159 to
        // "3.1416".
        if (dou == 0)
            return str;
        DecimalFormat format1 = new DecimalFormat("0.0000");
        return format1.format(dou);
    }

    /**
     * 保留两位小数点
     */
    public static String deciFormatTwo1(Double dou) {
        // Gives the same output as deciFormatTwo for every input.
        String str = "0.00";
        if (dou == 0)
            return str;
        DecimalFormat format1 = new DecimalFormat("0.00");
        return format1.format(dou);
    }

    public static String getPercentDouble(Double dou) {
        // The percent pattern multiplies by 100 before formatting, so 0.1234 gives "12.34%".
        DecimalFormat df = new DecimalFormat("0.00%");
        return df.format(dou);
    }

    /**
     * Pads to four decimal places, the same as deciFormatFour.
     */
    public static String deciFormatThree(Double dou) {
        String str = "0.0000";
        if (dou == 0)
            return str;
        DecimalFormat format1 = new DecimalFormat("0.0000");
        return format1.format(dou);
    }

    public static String getUniqueID(Context context) {
        // Tries three sources in order: a name-based UUID from ANDROID_ID, a hardware-derived UUID
        // from getUUID, and a random UUID as the last resort.
        String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        String uniqueID = null;

        //androidID为"9774d56d682e549c"时不使用
        if (!TextUtils.isEmpty(androidID) && !"9774d56d682e549c".equals(androidID)) {

            UUID deviceUuid = null;
            try {
                // nameUUIDFromBytes is deterministic, so the same ANDROID_ID always maps to the
                // same UUID string.
                deviceUuid = UUID.nameUUIDFromBytes(androidID.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            uniqueID = deviceUuid.toString();
        }

        if (TextUtils.isEmpty(uniqueID)) {
            //androidid可能获取不到，采用一些手机信息来拼装id，理应做到唯一性
            uniqueID = getUUID();
        }

        if (TextUtils.isEmpty(uniqueID)) {
            //最坏使用UUID
            uniqueID = UUID.randomUUID().toString();
        }

        return uniqueID;
    }

    @SuppressLint("MissingPermission")
    private static String getUUID() {
        // Builds a 15-character digit string: "35" followed by 13 digits, each the length modulo
        // 10 of one Build field.
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);

        String serial = null;
        try {
            // From API 26 the serial comes from getSerial, which can throw when the permission is
            // missing; earlier releases read the static SERIAL field.
            if (Build.VERSION.SDK_INT >= 26) {
                serial = android.os.Build.getSerial();
            } else {
                serial = android.os.Build.SERIAL;
            }


            // The int hash codes of the digit string and the serial become the most and least
            // significant 64-bit halves of the UUID.
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception exception) {
            // Any exception, including a null serial, falls through to a fixed placeholder, so the
            // result then depends only on the Build field lengths.
            serial = "serial"; // 随便一个初始化
        }
        //使用硬件信息拼凑出来的号码和默认序列号生成UUID
        return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
    }

    public static String getIMEINew() {
        // Returns the same 15-digit string that getUUID hashes.
        return "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);
    }

    /**
     * Pads the minor component to two digits and the patch to three, then joins them, so "1.2.3"
     * gives "102003", "1.10" gives "110" and "2" gives "2".
     */
    public static String getVersion(String newVersion) {
        if (TextUtils.isEmpty(newVersion)) {
            return "";
        }
        StringBuilder version = new StringBuilder();
        String[] versionArr = newVersion.split("\\.");
        // Components after the third are ignored.
        version.append(versionArr[0]);
        if (versionArr.length < 2) {
            return version.toString();
        }
        if (versionArr[1].length() < 2) {
            version.append("0");
        }
        version.append(versionArr[1]);
        if (versionArr.length < 3) {
            return version.toString();
        }
        if (versionArr[2].length() < 2) {
            version.append("00");
            version.append(versionArr[2]);
        } else if (versionArr[2].length() < 3) {
            version.append("0");
            version.append(versionArr[2]);
        } else {
            version.append(versionArr[2]);
        }

        return version.toString();
    }

    /**
     * 功能：按参数名称升序排列并序列化为 key=value&key=value& 格式
     *
     */
    public static String getParamsSerializeString(Map<String, String> map) {

        // 将参数格式化成 key=value&key=value& 的格式
        StringBuffer param = new StringBuffer();

        List<String> wxmap = new ArrayList<String>();
        // Returns null rather than an empty string for a null or empty map.
        if (map == null || map.isEmpty()) {
            return null;
        }

        // The TreeSet sorts keys in natural, case-sensitive order, so uppercase keys come before
        // lowercase ones; the later Collections.sort keeps that order.
        Set<String> keySet = new TreeSet<String>();
        keySet.addAll(map.keySet());
        wxmap.addAll(keySet);

        Collections.sort(wxmap);
        // 拼字符串使用
        for (String s : wxmap) {
            // Keys are lowercased after sorting, so {"B":"X","a":"y"} gives "b=x&a=y&". Empty or
            // null values become empty text, and the trailing "&" is kept.
            param.append(s.toLowerCase()).append("=").append(TextUtils.isEmpty(map.get(s)) ? "" : map.get(s).toLowerCase()).append("&");
        }
        return param.toString();
    }

    public static String getParamsSerializeStringOne(Map<String, Object> map) {

        // 将参数格式化成 key=value&key=value& 的格式
        StringBuffer param = new StringBuffer();

        List<String> wxmap = new ArrayList<String>();
        if (map == null || map.isEmpty()) {
            return null;
        }

        Set<String> keySet = new TreeSet<String>();
        keySet.addAll(map.keySet());
        wxmap.addAll(keySet);

        Collections.sort(wxmap);
        // 拼字符串使用
        for (String s : wxmap) {
            // Only the keys are lowercased here; values are appended as objects, so a null value
            // appears as the text "null" and other values use their toString.
            param.append(s.toLowerCase()).append("=").append(map.get(s)).append("&");
        }
        return param.toString();
    }

    public static int getColor(int position) {
        if (!Utils.checkListNotNull(colorsList)) {
            colorsList = new ArrayList<>();
            colorsList.add(Color.parseColor("#54d797"));
            colorsList.add(Color.parseColor("#cbf25f"));
            colorsList.add(Color.parseColor("#feb94d"));
            colorsList.add(Color.parseColor("#fd785d"));
            colorsList.add(Color.parseColor("#ff4c76"));
            colorsList.add(Color.parseColor("#fc6c4f"));
            colorsList.add(Color.parseColor("#ef5088"));
            colorsList.add(Color.parseColor("#cd3ca5"));
            colorsList.add(Color.parseColor("#a86bf6"));
            colorsList.add(Color.parseColor("#84cfff"));
        }
        // Cycles through the 10 colors by remainder, so position 12 picks index 2; a negative
        // position gives a negative index and get throws.
        return colorsList.get(position % colorsList.size());
    }
    public static String getFilePath(final Context context, final Uri uri) {

        if (null == uri)
            return null;

        final String scheme = uri.getScheme();
        String data = null;
        // A URI with no scheme or a file scheme yields its path directly; content URIs are
        // resolved through the media DATA column, and any other scheme returns null.
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[] {MediaStore.Images.ImageColumns.DATA }, null, null, null);
            if (null != cursor) {
                // Only the first row is read; a null cursor, an empty result or a missing column
                // all leave the result null.
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 验证邮箱通用方法
     * */
    public static boolean isEmail(String eMail) {
        if(eMail==null||"".equals(eMail)){
            return false;
        }
        Pattern p = Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}");
        Matcher m = p.matcher(eMail);
        if (m.matches())
            return true;
        else{
            return false;
        }

    }

    public static String removeDot(String message) {
        if (TextUtils.isEmpty(message)){
            // Null or empty input gets a fixed Chinese message instead of being returned as is.
            return "支付失败";
        }
        String lastChar = message.substring(message.length() - 1);
        // Strips exactly one trailing Chinese full stop "。"; other endings are left untouched.
        if (lastChar.contains("。")) {
            return message.substring(0, message.length() - 1);
        }
        return message;
    }
    /**
     * 判断是否后台
     * */
    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        boolean isBackground = true;
        String currentProcessName = "empty";
        // The process whose name equals the package name decides the result; if none matches, the
        // default of true is kept.
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.processName.equals(context.getPackageName())) {
                currentProcessName = processInfo.processName;
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    isBackground = true;
                } else {
                    // Only IMPORTANCE_FOREGROUND counts as foreground; every other importance
                    // level, not just IMPORTANCE_BACKGROUND, is treated as background.
                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        isBackground = false;
                    } else {
                        isBackground = true;
                    }
                }
            }
        }
        if (isBackground) {
            LogUtils.d("后台:" + currentProcessName);
        } else {
            LogUtils.d("前台+" + currentProcessName);
        }
        return isBackground;
    }
    public static String replaceToStart() {
        return "****";
    }
    public static byte[] bmpToByteArray(final Bitmap bitmap, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling happens only after compress has read the pixels, and the caller must not use
        // the bitmap afterwards.
        if (needRecycle) {
            bitmap.recycle();
        }

        // The bytes are copied out before the stream is closed.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    public static float removeDayOrMonth(String message) {
        if (TextUtils.isEmpty(message)){
            return 0;
        }
        // Assumes the unit character is last and drops only that one character, so "12月" gives
        // 12.0 and "3.5日" gives 3.5.
        if (message.contains("日") || message.contains("月")) {
            return Float.parseFloat(message.substring(0, message.length() - 1));
        }
        return Float.parseFloat(message);
    }


}
