/*
 * Keeps one TimeMonitor per integer id inside a singleton created on first use. getTimeMonitor
 * returns the stored monitor or starts a new one now. resetTimeMonitor replaces the monitor, so
 * later tags measure from the reset. Both methods are synchronized, so the HashMap is only used
 * while holding the manager's lock.
 */
package cn.yc.onepro.utils.timeMonitor;

import java.util.HashMap;
import java.util.Map;

/**
 * 耗时统计管理：按 id 保存各自的 TimeMonitor
 */
public class TimeMonitorManager {

    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built manager.
     */
    private static volatile TimeMonitorManager instance;

    private final Map<Integer, TimeMonitor> monitors = new HashMap<>();

    private TimeMonitorManager() {
    }

    public static TimeMonitorManager getInstance() {
        if (instance == null) {
            synchronized (TimeMonitorManager.class) {
                if (instance == null) {
                    instance = new TimeMonitorManager();
                }
            }
        }
        return instance;
    }

    /**
     * 重新开始 id 对应的计时
     */
    public synchronized void resetTimeMonitor(int id) {
        monitors.put(id, new TimeMonitor(id));
    }

    /**
     * 获取 id 对应的计时器，没有则从现在开始计时
     */
    public synchronized TimeMonitor getTimeMonitor(int id) {
        TimeMonitor monitor = monitors.get(id);
        if (monitor == null) {
            monitor = new TimeMonitor(id);
            monitors.put(id, monitor);
        }
        return monitor;
    }
}
