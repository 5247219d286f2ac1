package com.fenvavan.wlxteacher.base;

/**
 * The login state the router checks; it is the teacher's session.
 */
public class UserSession {
    private static final UserSession instance = new UserSession();

    private UserSession() {
    }

    public static UserSession getInstance() {
        return instance;
    }

    public boolean isLoggedIn() {
        return TeacherSession.getTeacherSession().isLoggedIn();
    }
}
