package com.umeng.analytics;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Stand-in for Umeng's analytics (the SDK comes with its push module, which can't run here): it
 * keeps the pages that are open instead of reporting them.
 */
public class MobclickAgent {
    private static final Deque<String> pages = new ArrayDeque<>();

    public static synchronized void onPageStart(String page) {
        pages.push(page);
    }

    public static synchronized void onPageEnd(String page) {
        pages.remove(page);
    }
}
