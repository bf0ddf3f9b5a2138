package cn.renneno.sbaselib.base;

/**
 * 服务器统一返回格式 {code, msg, data}
 */
public class BaseResponse<T> {
    /**
     * The code the server sends with a successful answer. Every other code is a failure whose msg
     * is shown to the user (300000: logged out, 100007: log in by code, 4000xx: form checks).
     */
    public static final int CODE_SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
