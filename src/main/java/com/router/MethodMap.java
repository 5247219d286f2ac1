package com.router;

/**
 * One method route: the method name, its declaring class and whether it needs a login. Filled from
 * JSON by fastjson, then needLogin from the method's MethodRoute.
 */
public class MethodMap {
    public String method;
    public String clazz;
    public boolean needLogin;
}
