/*
 * Routes app URIs. loadRoutes reads two asset lists into lowercase-keyed maps of activity routes
 * and static method routes, and it must run before any lookup can match. routeUrl and routeUri
 * pass a URI through resolveInternalScheme first and then by scheme to openActivity or
 * invokeMethod. openActivity starts an activity from the application's current activity, and
 * invokeMethod calls a static method by reflection with the body JSON. Routes that need login open
 * the login page while the session is logged out. One shared instance is reached through
 * getInstance.
 */
package com.fenvavan.wlxteacher.router;

import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.base.UserSession;
import com.fenvavan.wlxteacher.base.WLXApplication;
import com.fenvavan.wlxteacher.util.LogUtils;
import com.google.common.base.Charsets;
import com.router.ActivityRoute;
import com.router.MethodMap;
import com.router.MethodRoute;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 路由跳转管理类
 *
 */
public class Router {
    /**
     * Keys are lowercased route paths; values give the activity class and its login flag.
     */
    private Map<String, RouteInfo> activityRoutes;
    /**
     * Keys are lowercased method paths; values name a class and a method on it that takes a
     * JSONObject.
     */
    private Map<String, MethodMap> methodRoutes;

    /**
     * Compared with the application's current activity in backToPrevious.
     */
    private BaseActivity activity;

    private Router(){
        activityRoutes = new HashMap<>();
        methodRoutes = new HashMap<>();
    }

    public static Router getInstance() {
        return RouterHolder.instance;
    }


    /**
     * Reads json.data as a JSON array of class names and methodjson.data as a JSON array of
     * MethodMap entries. An IOException is printed and leaves any text not yet read empty. Classes
     * that fail to load are skipped one at a time, so one bad name does not stop the rest.
     */
    public void loadRoutes(WLXApplication context) {
        AssetManager assetManager = context.getAssets();
        String jsonData = "";
        String methodJsonData = "";

        try {
            InputStream is = assetManager.open("json.data");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuffer sb = new StringBuffer();

            String line;
            // readLine drops line terminators, so the lines are joined with no separator before
            // parsing.
            while ((line = reader.readLine()) != null) {
                sb.append(line);

            }
            jsonData = sb.toString();

            is = assetManager.open("methodjson.data");
            reader = new BufferedReader(new InputStreamReader(is));
            sb = new StringBuffer();

            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            methodJsonData = sb.toString();

        } catch (IOException e) {
            e.printStackTrace();
        }

        List<String> activities = JSON.parseArray(jsonData, String.class);
        if (activities != null && activities.size() > 0) {
            for (String activity : activities) {
                try {
                    Class clazz = Class.forName(activity);
                    // Only classes carrying ActivityRoute are registered, and each of its paths
                    // maps to the same RouteInfo, so one activity can answer to several hosts.
                    if (clazz.isAnnotationPresent(ActivityRoute.class)) {
                        final ActivityRoute router = (ActivityRoute) clazz.getAnnotation(ActivityRoute.class);
                        if (router.paths() != null && router.paths().length > 0) {
                            int size = router.paths().length;
                            for (int i = 0; i < size; i++) {
                                getInstance().registerActivity(router.paths()[i], new RouteInfo(clazz, router.needLogin()));
                            }
                        }
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        List<MethodMap> methodMaps = JSON.parseArray(methodJsonData, MethodMap.class);
        if (methodMaps != null && methodMaps.size() > 0) {
            int size = methodMaps.size();
            for (int i = 0; i < size; i++) {
                MethodMap map = methodMaps.get(i);
                String methodStr = map.method;
                try {
                    // The method must be public and take exactly one JSONObject; its MethodRoute
                    // annotation supplies the route path and the login flag copied into the map.
                    Method method = Class.forName(map.clazz).getMethod(methodStr, JSONObject.class);
                    MethodRoute route = method.getAnnotation(MethodRoute.class);
                    map.needLogin = route.needLogin();
                    getInstance().registerMethod(route.path(), map);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    // 动态注册
    public void registerActivity(String action, RouteInfo info) {
        // A null path or info is ignored. Paths are lowercased, so path "MyCenter" matches host
        // "MYCENTER", since both become "mycenter". A repeated path logs an error and the later
        // registration replaces the earlier one.
        if (action != null && info != null) {
            action = action.toLowerCase();
            if (activityRoutes.get(action) != null) {
                Log.e("Router", "overwrite activity key ="+action);
            }
            // 存入activityRoutes
            activityRoutes.put(action, info);
        }
    }

    // 动态注册
    public void registerMethod(String action, MethodMap map) {
        // Same rules as registerActivity: null arguments are ignored, keys are lowercased, and a
        // duplicate path is logged and overwritten.
        if (action != null && map != null) {
            action = action.toLowerCase();
            if (methodRoutes.get(action) != null) {
                Log.e("Router", "overwrite method key ="+action);
            }
            // 存入methodRoutes
            methodRoutes.put(action, map);
        }
    }

    // 根据host获取RouteInfo
    public RouteInfo getActivityRoute(Uri uri) {
        RouteInfo info = null;
        // Only the host is the key, so the scheme, path and query play no part in the lookup.
        if (uri != null && uri.getHost() != null) {
            // 以小写的host作为key
            final String action = uri.getHost().toLowerCase();
            if (!TextUtils.isEmpty(action)) {
                // 根据host获取RouteInfo
                info = activityRoutes.get(action);
            }
        }
        return info;
    }

    // 根据host获取MethodMap
    public MethodMap getMethodMap(Uri uri) {
        MethodMap info = null;
        if (uri != null && uri.getHost() != null) {
            final String action = uri.getHost().toLowerCase();
            if (!TextUtils.isEmpty(action)) {
                info = methodRoutes.get(action);
            }
        }
        return info;
    }

    /**
     * Parses the string and hands it to routeUri; a null or empty string shows the not-found toast
     * and returns null. The result is whatever a routed method returned, or null for activity
     * routes.
     */
    public Object routeUrl(String urlString) {
        Object result = null;
        if (TextUtils.isEmpty(urlString)) {
            Toast.makeText(WLXApplication.getInstance(), R.string.page_is_not_exist, Toast.LENGTH_LONG).show();
            return result;
        }
        Log.d("Router", "urlString = "+urlString);
        Uri uri = Uri.parse(urlString);
        if (uri == null) {
            Toast.makeText(WLXApplication.getInstance(), R.string.page_is_not_exist, Toast.LENGTH_LONG).show();
        } else {
            result = routeUri(uri);
        }
        return result;
    }

    public void gotoLogin() {
        // Opens the activity registered under host login with the wlxteacher scheme and no body.
        String uri = UrlUtil.buildUrl("login");
        routeUrl(uri);
    }

    public Object routeUri(Uri uri) {
        Object result = null;
        if (uri == null) {
            Toast.makeText(WLXApplication.getInstance(), R.string.page_is_not_exist, Toast.LENGTH_LONG).show();
        } else {
            // The one-element array is an out-parameter. resolveInternalScheme sets it true when
            // it has fully handled the URI: back, http or https, or a missing scheme or host. In
            // that case the scheme switch below is skipped.
            Boolean[] routerState = new Boolean[]{false};
            result = resolveInternalScheme(uri, routerState);
            if (routerState[0]) {
                return result;
            }
            String scheme = uri.getScheme();
            if (scheme == null) {
                Toast.makeText(WLXApplication.getInstance(), R.string.page_is_not_exist, Toast.LENGTH_LONG).show();
            } else {
                LogUtils.logInfo("scheme=" + scheme);
                // Schemes are compared lowercased: wlxteacher opens an activity route,
                // wlx_teacher_func calls a method route, and any other scheme gets the not-found
                // toast.
                switch (scheme.toLowerCase()) {
                    case "wlxteacher":
                        result = openActivity(uri);
                        break;
                    case "wlx_teacher_func":
                        result = invokeMethod(uri);
                        break;
                    default:
                        Toast.makeText(WLXApplication.getInstance(), R.string.page_is_not_exist, Toast.LENGTH_LONG).show();
                        break;
                }
            }
            return result;
        }
        return result;
    }

    // routerState[0]为true表示已处理, 不再继续路由
    private Object resolveInternalScheme(Uri uri, Boolean[] routerState) {
        // Starts as handled, so a URI without a scheme or host ends routing after the toast; it is
        // set false only when no special case applies.
        routerState[0] = true;
        Object result = null;
        final String scheme = uri.getScheme();
        final String host = uri.getHost();
        if (scheme != null && host != null) {
            switch (scheme.toLowerCase()) {
                case "wlxteacher":
                    // These hosts only break out of the inner switch, so they reach the false
                    // state below and continue to normal activity routing.
                    switch (host.toLowerCase()) {
                        case "home":
                            break;
                        case "mymessage":
                            break;
                        case "group":
                            break;
                        case "mycenter":
                            break;
                    }
                    break;
                case "wlx_teacher_func":
                    switch (host.toLowerCase()) {
                        case "back":
                            return backToPrevious();
                    }
                    break;
            }

            switch (scheme.toLowerCase()) {
                case "http":
                case "https":
                    // The whole web address is percent-encoded in UTF-8 and placed as the url
                    // value in the body JSON of a wlxteacher URI with host web, so the activity
                    // registered as web opens it.
                    HashMap<String, Object> params = new HashMap<>();
                    String url = uri.toString();
                    try {
                        url = URLEncoder.encode(url, Charsets.UTF_8.name());

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    params.put("url", url);
                    uri = Uri.parse(UrlUtil.buildUrlWithParams("web", params));
                    return openActivity(uri);
            }
            routerState[0] = false;
        } else {
            Toast.makeText(WLXApplication.getInstance(), R.string.page_is_not_exist, Toast.LENGTH_LONG).show();
        }
        return result;
    }

    private Object backToPrevious() {
        // Finishes whichever activity the application reports as current, unless it is the same
        // object as the activity field, and returns null.
        if (WLXApplication.getInstance().getCurrentActivity() != activity) {
            WLXApplication.getInstance().getCurrentActivity().finish();
        }
        return null;
    }

    private Object openActivity(Uri uri) {
        if (uri == null){
            Toast.makeText(WLXApplication.getInstance(), R.string.page_is_not_exist, Toast.LENGTH_LONG).show();
        } else {
            LogUtils.logInfo("uri=" + uri.toString());
            // 通过Uri获取RouteInfo信息
            RouteInfo route = getActivityRoute(uri);
            if (route == null) {
                Toast.makeText(WLXApplication.getInstance(), R.string.page_is_not_exist, Toast.LENGTH_LONG).show();
            } else {
                // 需要登录但未登录时跳转登录
                if (route.getNeedLogin() && (!UserSession.getInstance().isLoggedIn())) {
                    gotoLogin();
                } else {
                    String requestCodeStr = null;
                    JSONObject jsonParams = UrlUtil.parseParams(uri);
                    if (jsonParams != null) {
                        // 获取requestCode
                        requestCodeStr = (String) jsonParams.get("request_code");
                    }
                    // The target is started from the application's current activity, so any result
                    // goes back to that activity. A request_code that is not an integer throws
                    // NumberFormatException before the start call; it is printed and nothing is
                    // started.
                    try {
                        LogUtils.logInfo("教师当前活动=" + WLXApplication.getInstance().getCurrentActivity().getClass().getSimpleName());
                        Intent intent = new Intent(WLXApplication.getInstance().getCurrentActivity(), route.getTargetClass());
                        intent.setData(uri);
                        if (TextUtils.isEmpty(requestCodeStr)) {
                            WLXApplication.getInstance().getCurrentActivity().startActivity(intent);
                        } else {
                            WLXApplication.getInstance().getCurrentActivity().startActivityForResult(intent, Integer.valueOf(requestCodeStr));
                        }
                    } catch (NumberFormatException e){
                        e.printStackTrace();
                    }

                }
            }
        }
        return null;
    }

    private Object invokeMethod(Uri uri) {
        Object result = null;
        if (uri == null) {
            Toast.makeText(WLXApplication.getInstance(), R.string.page_is_not_exist, Toast.LENGTH_LONG).show();
        } else {
            MethodMap methodMap = getMethodMap(uri);
            if (methodMap == null) {
                Toast.makeText(WLXApplication.getInstance(), R.string.page_is_not_exist, Toast.LENGTH_LONG).show();
            } else {
                // Works like openActivity: a method that needs login is not called while logged
                // out, and the login route opens instead.
                if ((methodMap.needLogin) && (!UserSession.getInstance().isLoggedIn())) {
                    gotoLogin();
                } else {
                    Method method;
                    try {
                        // The method is looked up on every call and invoked with a null receiver,
                        // so only a static method runs. Its argument is the body JSON plus the
                        // lowercased scheme and host. Any exception is printed and the result
                        // stays null.
                        method = Class.forName(methodMap.clazz).getMethod(methodMap.method, JSONObject.class);
                        if (method != null) {
                            JSONObject jsonParams = UrlUtil.parseParams(uri);
                            result = method.invoke(null, jsonParams);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    /**
     * The JVM creates the single Router when getInstance first touches RouterHolder; class
     * initialization runs only once, even under concurrent calls.
     */
    private static class RouterHolder {
        private static final Router instance = new Router();
    }
}
