package cn.renneno.sbaselib.utils;

/**
 * The app's cn.yc.onepro.utils.TextUtils under the library's name: isEmpty, setTwoColors and
 * setThreeColors are its own.
 */
public class TextUtils extends cn.yc.onepro.utils.TextUtils {
}
