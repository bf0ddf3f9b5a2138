package com.umeng.message;

/** Stand-in for Umeng's push registration callback (see PushAgent). */
public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
