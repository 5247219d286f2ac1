/*
 * Pairs an activity class with whether opening it needs a logged-in user; Router stores one per
 * route path.
 */
package com.fenvavan.wlxteacher.router;

/**
 * 跳转信息
 *
 */
public class RouteInfo {

    private Class<?> targetClass;
    private Boolean needLogin;

    public RouteInfo(Class<?> targetClass, Boolean needLogin) {
        this.targetClass = targetClass;
        this.needLogin = needLogin;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public Boolean getNeedLogin() {
        return needLogin;
    }
}
