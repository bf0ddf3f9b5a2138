/*
 * Parses the map from an Alipay authorisation. The first loop takes resultStatus and result out of
 * the map, and the second splits result into pairs and keeps only result_code and auth_code.
 * Fields that never appear stay null.
 */
package cn.yc.onepro.module.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map of an Alipay authorisation: resultStatus ("9000" = done) and result, a
 * "key=value&key=value" string that carries result_code ("200" = authorised) and auth_code. With
 * removeBrackets the quotes around each value are dropped.
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null.
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            int index = pair.indexOf('=');
            // Skips pairs without '=' (index -1) or with an empty name (index 0). The value is
            // everything after the first '=', so it may itself contain '='.
            if (index <= 0) {
                continue;
            }
            String name = pair.substring(0, index);
            String value = pair.substring(index + 1);
            if (removeBrackets) {
                value = removeBrackets(value);
            }
            // Example: result_code="200"&auth_code="x1" with removeBrackets gives resultCode 200
            // and authCode x1. A name seen twice keeps its last value.
            if (name.equals("result_code")) {
                resultCode = value;
            } else if (name.equals("auth_code")) {
                authCode = value;
            }
        }
    }

    private String removeBrackets(String value) {
        // The length check stops a lone quote character from counting as both the opening and the
        // closing quote, which would make substring(1, 0) throw.
        if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
