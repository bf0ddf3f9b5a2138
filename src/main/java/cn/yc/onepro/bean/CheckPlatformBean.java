/*
 * Holds a response made of an integer error code, a message and a nested DataBean, which carries
 * an int id and two endpoint strings. Every field is private and only has a getter, so values stay
 * at their defaults (0 and null) unless something fills them by reflection, as a JSON mapper does.
 */
package cn.yc.onepro.bean;

/**
 * @Use: 平台查询(手机号/邀请码所属平台)
 */
public class CheckPlatformBean {
    private int errCode;
    private String message;
    private DataBean data;

    public int getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The nested payload follows the same pattern as the outer class: getters only, and no setters
     * or constructors.
     */
    public static class DataBean {
        private int id;
        private String api;
        private String fileApi;

        public int getId() {
            return id;
        }

        public String getApi() {
            return api;
        }

        public String getFileApi() {
            return fileApi;
        }
    }
}
