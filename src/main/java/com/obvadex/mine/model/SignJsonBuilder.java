/*
 * Builds the request body {"remind": n} for the sign-in reminder call, and returns an empty string
 * if building it throws.
 */
package com.obvadex.mine.model;

import org.json.JSONObject;

final class SignJsonBuilder {
    public static String buildRemindJson(int remind) {
        try {
            JSONObject json = new JSONObject();
            json.put("remind", remind);
            return json.toString();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return "";
        }
    }
}
