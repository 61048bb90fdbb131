/*
 * Builds a Bearer Authorization value and reads the stored "token" key when no token is passed.
 */
package com.obvadex.utilslibrary.utils;

import android.text.TextUtils;

public final class AuthUtils {

    /**
     * 获取带Authorization标准格式的token
     * @param token token
     * @return Authorization 带Authorization标准格式的token
     */
    public static String getBearerToken(String token){

        if(TextUtils.isEmpty(token)){
            token = MmkvUtils.getString("token","");
        }

        // A value that already starts with "Bearer" is returned unchanged, and an empty one
        // becomes just "Bearer ".
        if(!TextUtils.isEmpty(token) && token.startsWith("Bearer")){
            return token;
        }

        return "Bearer "+token;
    }


}
