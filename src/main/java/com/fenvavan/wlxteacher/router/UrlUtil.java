/*
 * Builds and parses the app's URIs, which carry all of their parameters as one JSON object in the
 * body query parameter. Router and IntentActivity use parseParams to read request_code and method
 * arguments, and they use buildUrlWithParams to create routes such as the web and login addresses.
 */
package com.fenvavan.wlxteacher.router;

import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.fenvavan.wlxteacher.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public class UrlUtil {

    // 解析Url获取参数信息JSONObject
    public static JSONObject parseParams(Uri uri){
        JSONObject jsonParams = null;
        if (uri != null) {
            String params = uri.getQueryParameter("body");
            if (params != null) {
                // DisableSpecialKeyDetect turns off fastjson's handling of special keys in the
                // body text.
                jsonParams = JSONObject.parseObject(params, Feature.DisableSpecialKeyDetect);
            }
            if (jsonParams == null) {
                jsonParams = new JSONObject();
            }

            // Scheme and host are added lowercased after parsing and overwrite body keys of the
            // same names. For example, host "Web" with body {"a":1} yields
            // {"a":1,"scheme":"wlxteacher","host":"web"}.
            jsonParams.put("scheme", uri.getScheme().toLowerCase());
            jsonParams.put("host", uri.getHost().toLowerCase());
        }
        return jsonParams;
    }

    // Activity构建Url
    public static String buildUrl(String host){
        return buildUrlWithParams(host, null);
    }

    public static String buildUrlWithParams(String host, HashMap<String, Object> hashMap) {
        String urlString = null;
        StringBuilder sb = new StringBuilder();
        byte[] bytes;
        if (hashMap != null && !hashMap.isEmpty()) {
            urlString = JSONObject.toJSONString(hashMap);
            bytes = sb.append("wlxteacher")
                    .append("://")
                    .append(host)
                    .append("?")
                    .append("body")
                    .append("=")
                    .append(urlString)
                    .toString().getBytes();
        } else {
            bytes = sb.append("wlxteacher")
                    .append("://")
                    .append(host)
                    .toString().getBytes();
        }

        // The text becomes default-charset bytes and is decoded as UTF-8; if decoding throws, null
        // is returned.
        try {
            urlString = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            urlString = null;
        }
        LogUtils.logInfo("url=" + urlString);
        return urlString;
    }
}
