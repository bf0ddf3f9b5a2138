/*
 * Collects static helpers for an Android app. Input checks cover phone numbers, password length,
 * digit strings and allowed tag characters. Null and empty defaults swap missing strings for "",
 * "--", "0", "-1" or formatted decimals. Other helpers mask phones, names and card numbers with
 * asterisks and serialize maps into key=value& text. A few methods act on the platform: opening
 * this app's settings page, asking the media scanner to index a file and drawing a view shadow.
 * The only shared state is a lazily built color palette read by getColor. Some helpers chain, for
 * example isEmptySetDouble runs setEmptyDouble and then deciFormatTwo.
 */
package cn.yc.onepro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import cn.renneno.sbaselib.utils.ScreenTools;
import cn.renneno.sbaselib.widget.ShadowDrawable;
import cn.yc.onepro.R;
import cn.yc.onepro.bean.TransMachinesBean;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    public static String FILEPROVIDER = "cn.yc.ruika.fileprovider";

    /**
     * 验证手机号
     */
    public static boolean isPhone(String phone) {
        // Null or empty input fails first, and the length test then rejects anything but 11
        // characters before the regex runs.
        if (android.text.TextUtils.isEmpty(phone)) {
            return false;
        }
        if (11 != phone.length()) {
            return false;
        } else {
            // The pattern needs a leading 1, a second digit from 1 to 9, then nine more digits, so
            // "13800000000" passes and "10800000000" fails.
            String phoneStr = "^((11[0-9])|(12[0-9])|(13[0-9])|(14[0-9])|(15([0-9]))|(16([0-9]))|(17[0-9])|(18[0-9])|(19([0-9])))\\d{8}$";
            Pattern pattern = Pattern.compile(phoneStr);
            return pattern.matcher(phone).matches();
        }
    }


    /**
     * 验证密码8-16
     */
    public static boolean isPsd(String psd) {
        if (android.text.TextUtils.isEmpty(psd)) {
            return false;
        }
        // Only the length is checked, 8 to 16 characters inclusive, so "12345678" passes and any
        // mix of characters is accepted.
        if ((psd.length() < 8) || psd.length() > 16) {
            return false;
        }
        return true;
    }

    public static boolean checkListNotNull(List list) {
        if (null != list && list.size() > 0) {
            return true;
        } else {
            return false;
        }

    }

    public static boolean checkMapNotNull(Map map) {
        if (null != map && map.size() > 0) {
            return true;
        } else {
            return false;
        }

    }

    public static int getListSize(List list) {
        if (null == list) {
            return 0;
        }
        return list.size();
    }

    public static String setMsg(int num) {
        // Counts above 99 show as "99+", while 99 itself and negative values print as plain
        // numbers.
        if (99 < num) {
            return "99+";
        } else {
            return String.valueOf(num);
        }
    }

    public static String isEmptySetValue(String str) {
        if (android.text.TextUtils.isEmpty(str)) {
            return "";
        } else {
            return str;
        }
    }
    public static String isEmptySetValue_format(String str) {
        if (android.text.TextUtils.isEmpty(str)) {
            return "";
        } else {
            try {
                // Numeric text is rounded to two decimals, so "3.456" becomes "3.46". Text that
                // does not parse is returned as is instead of throwing. DecimalFormat uses the
                // default locale's symbols.
                return new DecimalFormat("0.00").format(Double.parseDouble(str));
            } catch (NumberFormatException e) {
                return str;
            }
        }
    }
    public static String isEmptySetValueLine(String str) {
        if (android.text.TextUtils.isEmpty(str)) {
            return "--";
        } else {
            return str;
        }
    }

    public static String isEmptySetInt(String str) {
        // The literal text "null" also counts as empty, so it becomes "0" just like null or "".
        if (android.text.TextUtils.isEmpty(str) || str.equals("null")) {
            return "0";
        } else {
            return str;
        }
    }


    public static String isEmptySetIntTwo(String str) {
        if (android.text.TextUtils.isEmpty(str) || str.equals("null")) {
            return "-1";
        } else {
            return str;
        }
    }

    public static String setEmptyDouble(String data) {
        if (android.text.TextUtils.isEmpty(data)) {
            data = "0";
        }
        return data;
    }

    public static String setEmptyDouble1(String data) {
        if (android.text.TextUtils.isEmpty(data)) {
            data = "0.00";
        }
        return data;
    }

    public static String isEmptySetDouble(String data) {
        // Unlike isEmptySetValue_format, this parses without a catch, so non-numeric text throws
        // NumberFormatException. Empty input becomes "0" and then "0.00".
        return Utils.deciFormatTwo(Double.parseDouble(Utils.setEmptyDouble(data)));
    }

    public static String isEmptySetDouble1(String data) {
        return Utils.deciFormatTwo(Double.parseDouble(Utils.setEmptyDouble1(data)));
    }

    public static String deciFormatTwo(Double num) {
        // The zero check unboxes the argument, so a null value throws. The check also catches
        // -0.0, which prints "0.00" instead of "-0.00". Other values round to two decimals, for
        // example 1.5 gives "1.50".
        if (num == 0)
            return "0.00";
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(num);
    }

    public static double mul(double v1, double v2) {
        // Building the decimals from Double.toString uses the shortest printed form, so mul(0.1,
        // 3) returns 0.3 rather than the 0.30000000000000004 that plain double multiplication
        // gives.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    public static String deciFormatThree(Double num) {
        // The pattern has four fraction digits, so zero gives "0.0000" and 1.23456 gives "1.2346".
        if (num == 0)
            return "0.0000";
        DecimalFormat df = new DecimalFormat("0.0000");
        return df.format(num);
    }

    public static String getParamsSerializeString(Map<String, String> params) {
        StringBuffer keyValue = new StringBuffer();
        List<String> keyArr = new ArrayList<String>();
        // A null or empty map yields null, not an empty string.
        if ( null != params && !params.isEmpty()) {
            // The TreeSet sorts the keys in natural order and the reverse makes them descending.
            // So {a=1, b=2} gives "b=2&a=1&", keeping the trailing "&", with values appended
            // unencoded.
            Set<String> keySet = new TreeSet<String>();
            keySet.addAll(params.keySet());
            keyArr.addAll(keySet);
            Collections.reverse(keyArr);
            for (String key : keyArr) {
                keyValue.append(key + "=" + params.get(key) + "&");
            }
            return keyValue.toString();
        }
        return null;
    }
    public static String getParamsSerializeStringOne(Map<String, Object> params) {
        StringBuffer keyValue = new StringBuffer();
        List<String> keyArr = new ArrayList<String>();
        // Uses the same ordering and format as getParamsSerializeString. Each Object value goes
        // through string concatenation, so a null value becomes "null".
        if ( null != params &&!params.isEmpty()) {
            Set<String> keySet = new TreeSet<String>();
            keySet.addAll(params.keySet());
            keyArr.addAll(keySet);
            Collections.reverse(keyArr);
            for (String key : keyArr) {
                keyValue.append(key + "=" + params.get(key) + "&");
            }
            return keyValue.toString();
        }
        return null;
    }

    public static void openSettingPermission(Activity activity) {
        // Two fixed packages are tried in turn, and the first one with a launch intent is started.
        // If neither has one, the code falls through to the system page for this app.
        Intent appIntent = activity.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");
        if (appIntent != null) {
            activity.startActivity(appIntent);
            return;
        }
        appIntent = activity.getPackageManager().getLaunchIntentForPackage("com.oppo.safe");
        if (appIntent != null) {
            activity.startActivity(appIntent);
            return;
        }

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 9 the standard application-details action is used with a package URI. Older
        // versions open the settings class by name and pass the package name as an extra.
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getApplication().getPackageName(), null));
        } else {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", activity.getApplication().getPackageName());
        }
        activity.startActivity(intent);
    }

    /**
     * 替换第1位为*
     */
    public static String replaceFirst(String data) {
        if (android.text.TextUtils.isEmpty(data))
            return "";
        else
            return "*" + data.substring(1);
    }

    /**
     * 替换联系电话
     */
    public static String replacePhone(String data) {
        if (android.text.TextUtils.isEmpty(data))
            return "";
        else
            return data.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    public static String replaceNameOne(String data) {
        if (android.text.TextUtils.isEmpty(data)) {
            return "";
        } else {
            if (data.length() == 1)
                return data;
            else if (data.length() == 2)
                return data.substring(0, 1) + "*";
            // Keeps the first and last characters and stars the middle, so "Alice" becomes
            // "A***e". One character is returned as is, and two characters become the first one
            // plus "*".
            return data.substring(0, 1) + Utils.getStar(data) + data.substring(data.length() - 1);
        }
    }

    public static String getStar(String data) {
        String str = "";
        // Produces the length minus two stars, so strings of two or fewer characters give "".
        for (int i = 0; i < data.length() - 2; i++) {
            str += "*";
        }
        return str;
    }

    /**
     * 替换联系人
     */
    public static String replaceName(String name) {
        if (android.text.TextUtils.isEmpty(name))
            return "";
        // Always gives two stars plus the last character, whatever the length, so "Bob" becomes
        // "**b".
        return "**" + name.substring(name.length() - 1);
    }

    /**
     * 替换银行卡号，保留前6位和后4位
     */
    public static String replaceBank(String num) {
        if (android.text.TextUtils.isEmpty(num))
            return "";
        else
            return num.substring(0, 6) + " ****  **** " + num.substring(num.length() - 4);
    }

    /**
     * 替换银行卡号，只保留后4位
     */
    public static String replaceBankLast(String num) {
        if (android.text.TextUtils.isEmpty(num))
            return "";
        else
            return "****  ****  **** " + num.substring(num.length() - 4);
    }

    /**
     * Palette shared by all getColor calls. It is filled on first use and rebuilt whenever it is
     * null or empty.
     */
    private static List<Integer> colorsList;

    /**
     * 返回colorsList颜色
     */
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
        // The index wraps around the ten colors, so position 12 maps to entry 2. A negative
        // position gives a negative index, and get throws.
        position = position % colorsList.size();
        return colorsList.get(position);
    }

    public static void updatePhoto(Context context, File file) {
        // Broadcasting the scan action with the file URI asks the media scanner to index this one
        // file.
        Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        localIntent.setData(Uri.fromFile(file));
        context.sendBroadcast(localIntent);
    }

    public static void setShadow(Context context, View view) {
        // The view gets a white color and the color_BDC0C6 resource. Both 2 dp values are
        // converted to pixels before being passed, and the last two arguments are zero.
        ShadowDrawable.setShadowDrawable(view, context.getResources().getColor(R.color.white), ScreenTools.dip2px(context, 2.0F), context.getResources().getColor(R.color.color_BDC0C6), ScreenTools.dip2px(context, 2.0F), 0, 0);
    }

    /**
     * 验证是否是数字
     */
    public static boolean isNumeric(String str) {
        if (android.text.TextUtils.isEmpty(str))
            return false;
        // With matches, the whole string must be ASCII digits, so "-1" and "1.5" return false. The
        // empty case is caught above, because "[0-9]*" alone would accept it.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    /**
     * 传入版本不高于1.0.1时返回 true
     */
    public static boolean isNewVersion(String newVersion ){
         // Both versions go through the same library helpers and are then parsed to int. The
         // result is true when the input's number is not greater than that of "1.0.1". Parsing
         // throws if the helpers return non-numeric text.
         return Integer.parseInt(cn.renneno.sbaselib.utils.Utils.isEmptySetValueInt(cn.renneno.sbaselib.utils.Utils.getVersion(newVersion)))
            <=Integer.parseInt(cn.renneno.sbaselib.utils.Utils.isEmptySetValueInt(cn.renneno.sbaselib.utils.Utils.getVersion("1.0.1")));

    }

    public static String getTransId(List<TransMachinesBean> transMachinesBeanList) {
        StringBuilder id = new StringBuilder();
        if (!Utils.checkListNotNull(transMachinesBeanList)) {
            return id.toString();
        } else {
            for (TransMachinesBean transMachinesBean : transMachinesBeanList) {
                // Ids are joined with commas and the final comma is cut off, so ids 3 and 7 give
                // "3,7". A null or empty list gives "".
                id.append(transMachinesBean.id);
                id.append(",");
            }
            return id.subSequence(0, id.length() - 1).toString();
        }
    }

    public static String replaceSpace(String data) {
        if (android.text.TextUtils.isEmpty(data)) {
            return data;
        }
        // Only plain spaces are removed; tabs and other whitespace stay.
        return data.replaceAll(" ", "");
    }

    public static String getNickName(String nickname, String realname, String phone) {
        String name;
        // Priority is nickname, then realname, then phone, which is returned even when it is empty
        // or null.
        if (android.text.TextUtils.isEmpty(nickname)) {
            if (!android.text.TextUtils.isEmpty(realname)) {
                name = realname;
            } else {
                name = phone;
            }
        } else {
            name = nickname;
        }
        return name;
    }

    /**
     * 完整的判断中文汉字和符号
     */
    public static boolean isValidTagAndAlias(String strName) {
        // Accepts one or more characters from the CJK range U+4E00 to U+9FA5, ASCII digits and
        // letters, and the symbols _!@#$&*+=.| which are literal inside the brackets. A null
        // argument throws.
        String regEx = "^[\u4e00-\u9fa50-9a-zA-Z_!@#$&*+=.|]+$";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(strName);
        return m.matches();
    }

    public static String replaceToStart() {
        return "****";
    }
}
