/*
 * Runs a phone-and-code login screen: the user types an 11-character phone number, requests a
 * one-time code, then logs in with that code. Two text watchers keep the get-code label and the
 * login button enabled only while their input rules hold. Both requests are signed with an MD5 of
 * the parameter names and values in alphabetical key order, placed between two copies of a fixed
 * string. A successful login stores the user id and active flag in WLXConstant statics, upserts
 * auth and user rows through greenDAO, sets WLXApplication.mActiveUser and opens
 * WLXCourseOrClazzActivity. When the login stream completes, requestNet downloads students and
 * order details and upserts them by last-modified date.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.WLXApplication;
import com.fenvavan.wlxteacher.network.WLXHttpRxHelper;
import com.fenvavan.wlxteacher.network.bean.WLXGetCodeBean;
import com.fenvavan.wlxteacher.network.bean.WLXLoginBean;
import com.fenvavan.wlxteacher.network.bean.WLXStudentBean;
import com.fenvavan.wlxteacher.utils.TimerCountUtil;
import com.fenvavan.wlxteacher.utils.ToPinyinUtils;
import com.fenvavan.wlxteacher.utils.WLXConstant;
import com.fenvavan.wlxteacher.utils.WLXDateUtil;
import com.fenvavan.wlxteacher.utils.WLXGreenDaoUtil;
import com.fenvavan.wlxteacher.util.LogUtils;
import com.fenvavan.wlxteacher.utils.WLXMD5Util;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.wlx_auth;
import com.fenvavan.wlxteacher.wlx_authDao;
import com.fenvavan.wlxteacher.wlx_student;
import com.fenvavan.wlxteacher.wlx_studentDao;
import com.fenvavan.wlxteacher.wlx_student_order_detail;
import com.fenvavan.wlxteacher.wlx_student_order_detailDao;
import com.fenvavan.wlxteacher.wlx_user;
import com.fenvavan.wlxteacher.wlx_userDao;
import com.google.gson.Gson;

import java.util.List;

import rx.Subscriber;

public class WLXLoginActivity extends WLXBaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate through WLXLoginActivity_ViewBinding and set back to
     * null by its unbind, so these views are usable only between the two calls.
     */
    @BindView(R.id.et_login_phone)
    EditText mEtLoginPhone;
    @BindView(R.id.tv_login_getcode)
    TextView mTvLoginGetcode;
    @BindView(R.id.et_login_code)
    EditText mEtLoginCode;
    @BindView(R.id.btn_login_login)
    Button mBtnLoginLogin;
    @BindView(R.id.iv_login_about)
    ImageView mIvLoginAbout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView, because Android rejects window features once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
        // Binding needs the inflated layout, and initListener must come after it: binding sets
        // click listeners, which makes the views clickable again, so setClickable(false) calls
        // made earlier would be undone.
        ButterKnife.bind(this);
        initListener();
    }

    /**
     * The get-code label depends only on the phone field, but the login button depends on both
     * fields, so its condition is repeated in each watcher and the two copies must stay identical.
     */
    private void initListener() {
        // The phone field starts empty, so the label starts disabled until an edit leaves exactly
        // 11 characters.
        mTvLoginGetcode.setClickable(false);
        mEtLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is counted after trim, so "13800001111" (11 characters) enables the
                // label, while 10 or 12 characters, or 11 that include a leading or trailing
                // space, disable it.
                if (s.toString().trim().length() == 11) {
                    mTvLoginGetcode.setClickable(true);
                    // Enabled look uses the orange background and text color; the else branch
                    // restores the other background and white text.
                    mTvLoginGetcode.setBackgroundResource(R.drawable.shape_login_getcode);
                    mTvLoginGetcode.setTextColor(getResources().getColor(R.color.login_getcode_organge));
                } else {
                    mTvLoginGetcode.setClickable(false);
                    mTvLoginGetcode.setBackgroundResource(R.drawable.shape_login_getcode_inconformity);
                    mTvLoginGetcode.setTextColor(getResources().getColor(android.R.color.white));
                }
                // A phone edit can complete or break the login rule, so the button is rechecked
                // here as well; with phone "13800001111" and code "1" it is enabled, and with an
                // empty code it is disabled.
                if (mEtLoginPhone.getText() != null && mEtLoginCode.getText() != null && mEtLoginPhone.getText().toString().trim().length() == 11 && mEtLoginCode.getText().toString().trim().length() > 0) {
                    mBtnLoginLogin.setTextColor(getResources().getColor(android.R.color.white));
                    mBtnLoginLogin.setClickable(true);
                } else {
                    mBtnLoginLogin.setTextColor(getResources().getColor(R.color.login_bg_resend_gray));
                    mBtnLoginLogin.setClickable(false);
                }
            }
        });

        mEtLoginCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as in the phone watcher, rechecked after each code edit: any non-blank
                // code together with an 11-character phone enables login.
                if (mEtLoginPhone.getText() != null && mEtLoginCode.getText() != null && mEtLoginPhone.getText().toString().trim().length() == 11 && mEtLoginCode.getText().toString().trim().length() > 0) {
                    mBtnLoginLogin.setTextColor(getResources().getColor(android.R.color.white));
                    mBtnLoginLogin.setClickable(true);
                } else {
                    mBtnLoginLogin.setTextColor(getResources().getColor(R.color.login_bg_resend_gray));
                    mBtnLoginLogin.setClickable(false);
                }
            }
        });
    }

    /**
     * Each branch checks the network first and shows a no-network toast instead of sending a
     * request when it is unavailable.
     */
    @OnClick({R.id.tv_login_getcode, R.id.btn_login_login, R.id.iv_login_about})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_getcode:
                // Created and started before the network check, so every click starts a fresh run
                // of 30000 ms in 1000 ms steps even when no request is sent; it is given the label
                // plus the same drawables and colors the phone watcher uses.
                TimerCountUtil mCountUtil = new TimerCountUtil(30000, 1000, mTvLoginGetcode, R.drawable.shape_login_getcode_inconformity, R.drawable.shape_login_getcode, android.R.color.white, R.color.login_getcode_organge);
                mCountUtil.start();
                if (CommonUtils.isNetworkAvailable(WLXApplication.myApplication)) {
                    String mobile = mEtLoginPhone.getText().toString().trim();
                    String type_code = "login";
                    String timestamp = WLXDateUtil.getCurrentTime();
                    // Keys go in alphabetical order between two copies of the same fixed string;
                    // with mobile 13800001111 and timestamp T the middle reads
                    // mobile13800001111timestampTtype_codelogin.
                    String sign = "API_SIGN_SECRET" + "mobile" + mobile +
                            "timestamp" + timestamp + "type_code" + type_code + "API_SIGN_SECRET";
                    // The hash is sent beside the raw mobile, type and timestamp values, so each
                    // value used in the sign string must be the one that is sent.
                    String signMD5 = WLXMD5Util.parseStrToMd5U32(sign);
                    WLXHttpRxHelper.getInstance().getCode(mobile, type_code, timestamp, signMD5, new Subscriber<WLXGetCodeBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(WLXGetCodeBean getCodeBean) {
                            // Code 0 means the request succeeded; any other code shows the
                            // server's msg in a long toast.
                            if (getCodeBean.getCode() != 0) {
                                Toast.makeText(WLXLoginActivity.this, getCodeBean.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                } else {
                    Toast.makeText(WLXLoginActivity.this, "无网络", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btn_login_login:
                if (CommonUtils.isNetworkAvailable(WLXApplication.myApplication)) {
                    String mobile = mEtLoginPhone.getText().toString().trim();
                    String code = mEtLoginCode.getText().toString().trim();
                    String timestamp = WLXDateUtil.getCurrentTime();
                    // Same signing scheme, with this request's keys in alphabetical order: code,
                    // mobile, timestamp.
                    String sign = "API_SIGN_SECRET" + "code" + code + "mobile" + mobile +
                            "timestamp" + timestamp + "API_SIGN_SECRET";
                    String signMD5 = WLXMD5Util.parseStrToMd5U32(sign);
                    WLXHttpRxHelper.getInstance().login(code, mobile, timestamp, signMD5, new Subscriber<WLXLoginBean>() {
                        @Override
                        public void onCompleted() {
                            // Runs once the login stream ends, whatever code the response carried,
                            // and possibly after onNext has already finished this activity;
                            // requestNet touches no views, only the database.
                            requestNet();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(WLXLoginBean loginBean) {
                            // Only code 0 proceeds; the getters below chain through the response
                            // without null checks, so a response lacking user, profile, realname,
                            // avatar, level, sex or user_type would throw.
                            if (loginBean.getCode() == 0) {
                                String mobile = loginBean.getData().getUser().getMobile();
                                String nickname = loginBean.getData().getUser().getProfile().getNickname();
                                String realname = loginBean.getData().getUser().getProfile().getRealname().getName();
                                String birthday = loginBean.getData().getUser().getProfile().getBirthday();
                                String avatar_url = loginBean.getData().getUser().getProfile().getAvatar().getUrl();
                                String qq = loginBean.getData().getUser().getProfile().getQq();
                                int level = loginBean.getData().getUser().getProfile().getLevel().getLevel();
                                int score = loginBean.getData().getUser().getProfile().getLevel().getScore();
                                String sex_code = loginBean.getData().getUser().getProfile().getSex().getValue();
                                String user_type_code = loginBean.getData().getUser().getProfile().getUser_type().getValue();
                                String last_modified_date = loginBean.getData().getUser().getProfile().getLast_modified_date();

                                // The boolean active flag is stored as 1 or 0 in
                                // WLXConstant.IS_ACTIVE and then written into the auth row.
                                WLXConstant.IS_ACTIVE = loginBean.getData().getUser().getProfile().isIs_actived() ? 1 : 0;
                                // The numeric id becomes the string key, for example 42 becomes
                                // "42", which is used to look up both the auth row and the user
                                // row below.
                                WLXConstant.USER_ID = Integer.toString(loginBean.getData().getUser().getId());
                            /*wlx_auth*/
                                String cookieStr = new Gson().toJson(WLXConstant.cookieStore);
                                // Upsert by user id: only the first matching row is updated, with
                                // the new cookie, active flag and modified date; when nothing
                                // matches, a new row is inserted.
                                List<wlx_auth> authList = WLXGreenDaoUtil.getAuthDao().queryBuilder().where(wlx_authDao.Properties.User_id.eq(WLXConstant.USER_ID)).list();
                                if (authList.size() > 0) {
                                    wlx_auth lx_auth = authList.get(0);
                                    lx_auth.setCookie(cookieStr);
                                    lx_auth.setIs_active(WLXConstant.IS_ACTIVE);
                                    // getStringToDate turns the server's date string into the long
                                    // form that all modified-date comparisons use.
                                    lx_auth.setLast_modified_date(WLXDateUtil.getStringToDate(last_modified_date));
                                    WLXGreenDaoUtil.getAuthDao().update(lx_auth);
                                } else {
                                    WLXGreenDaoUtil.getAuthDao().insert(new wlx_auth(WLXConstant.USER_ID + "", cookieStr, 1, WLXConstant.IS_ACTIVE, WLXDateUtil.getStringToDate(last_modified_date)));
                                }
                            /*wlx_user*/
                                wlx_user wlxUser = new wlx_user(WLXConstant.USER_ID + "", mobile, nickname, realname, WLXDateUtil.getStringToDate(birthday),
                                        avatar_url, qq, level, score, sex_code, user_type_code, WLXDateUtil.getStringToDate(last_modified_date));
                                List<wlx_user> list = WLXGreenDaoUtil.getUserDao().queryBuilder().where(wlx_userDao.Properties.User_id.eq(WLXConstant.USER_ID)).list();
                                if (list.size() > 0) {
                                    LogUtils.logDebug("user查询到的指定id记录信息:" + list.get(0).toString());
                                    // Updates only when the server date is strictly newer: stored
                                    // 1000 and server 2000 updates the row, while equal values
                                    // keep the stored row.
                                    if (WLXDateUtil.getStringToDate(last_modified_date) > list.get(0).getLast_modified_date())
                                        WLXGreenDaoUtil.getUserDao().update(wlxUser);
                                } else {
                                    WLXGreenDaoUtil.getUserDao().insert(wlxUser);
                                }
                                // Set even when the stored row was not updated, so the active user
                                // always reflects this response.
                                WLXApplication.mActiveUser = wlxUser;
                                startActivity(WLXCourseOrClazzActivity.class);
                                // Finishing removes the login screen from the back stack, so
                                // pressing back on the next screen does not return here.
                                finish();
                            } else {
                                // Any nonzero code shows the server's message and leaves the user
                                // on this screen.
                                Toast.makeText(WLXLoginActivity.this, loginBean.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }
                    });

                }else{
                    Toast.makeText(WLXLoginActivity.this,"无网络",Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Each downloaded row is keyed by its server id and is inserted when missing, or replaced only
     * when the server's last-modified date is strictly newer than the stored one.
     */
    private void requestNet() {
        WLXHttpRxHelper.getInstance().getStudentList(new Subscriber<WLXStudentBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(WLXStudentBean studentBean) {
                // A null list would throw in the for-each; an empty list writes nothing.
                List<WLXStudentBean.DataBean.StudentListBean> student_list = studentBean.getData().getStudent_list();
                for (WLXStudentBean.DataBean.StudentListBean studentListBean : student_list) {
                    // The id is stored as a string to match the Student_id query below.
                    String student_id = Integer.toString(studentListBean.getId());
                    int family_user_id = studentListBean.getFamily_user_id();
                    String realname = studentListBean.getRealname();
                    // Pinyin of the real name is computed for every student and stored beside the
                    // name.
                    String realname_pinyin = ToPinyinUtils.getPinYin(realname);
                    long birthday = WLXDateUtil.getStringToDate(studentListBean.getBirthday());
                    String mobile = studentListBean.getMobile();
                    String avatar_url = studentListBean.getAvatar().getUrl();
                    String remark = studentListBean.getRemark();
                    String sex_code = studentListBean.getSex().getKey();
                    long last_modified_date = WLXDateUtil.getStringToDate(studentListBean.getLast_modified_date());
                    wlx_student wlx_student = new wlx_student(student_id, family_user_id, realname, realname_pinyin, birthday, mobile, avatar_url, remark, sex_code, last_modified_date);
                    List<wlx_student> wlx_students = WLXGreenDaoUtil.getStudentDao().queryBuilder().where(wlx_studentDao.Properties.Student_id.eq(student_id)).list();
                    if (wlx_students.size() > 0) {
                        // Example: stored 1000 and server 2000 updates the row; stored 1000 and
                        // server 1000 leaves the stored row as it is.
                        if (last_modified_date > wlx_students.get(0).getLast_modified_date())
                            WLXGreenDaoUtil.getStudentDao().update(wlx_student);
                    } else {
                        WLXGreenDaoUtil.getStudentDao().insert(wlx_student);
                    }
                }
                // Order details are upserted the same way, independently of the student loop
                // above.
                List<WLXStudentBean.DataBean.OrderDetailListBean> order_detail_list = studentBean.getData().getOrder_detail_list();
                for (WLXStudentBean.DataBean.OrderDetailListBean detailListBean : order_detail_list) {
                    String student_order_detail_id = Integer.toString(detailListBean.getId());
                    int student_id = detailListBean.getStudent_id();
                    int teacher_user_id = detailListBean.getTeacher_user_id();
                    int family_user_id = detailListBean.getFamily_user_id();
                    int org_user_id = detailListBean.getOrg_user_id();
                    int space_id = detailListBean.getSpace_id();
                    int classroom_id = detailListBean.getClassroom_id();
                    int grade_id = detailListBean.getGrade_id();
                    String grade_title = detailListBean.getGrade_title();
                    int medal_count = detailListBean.getMedal_count();
                    int homework_count = detailListBean.getHomework_count();
                    // Grade type is read through getKey and getValue, and class types through
                    // getCode and getName; each pair is stored as a code plus a name.
                    String grade_type_code = detailListBean.getGrade_type().getKey();
                    String grade_type_name = detailListBean.getGrade_type().getValue();
                    String class_type_code = detailListBean.getClass_type().getCode();
                    String class_type_name = detailListBean.getClass_type().getName();
                    String class_child_type_code = detailListBean.getClass_child_type().getCode();
                    String class_child_type_name = detailListBean.getClass_child_type().getName();
                    int consume_number = detailListBean.getConsume_number();
                    int balance_number = detailListBean.getBalance_number();
                    int total_number = detailListBean.getTotal_number();
                    long last_modified_date = WLXDateUtil.getStringToDate(detailListBean.getLast_modified_date());
                    wlx_student_order_detail wlx_student_order_detail = new wlx_student_order_detail(student_order_detail_id, student_id, teacher_user_id, family_user_id,
                            org_user_id, space_id, classroom_id, grade_id, grade_title, medal_count, homework_count, grade_type_code, grade_type_name,
                            class_type_code, class_type_name, class_child_type_code, class_child_type_name, consume_number, balance_number, total_number, last_modified_date);
                    // Looked up by Student_order_detail_id, which is the string form of the
                    // detail's id.
                    List<wlx_student_order_detail> wlxStudentOrderDetails = WLXGreenDaoUtil.getStudentOrderDetailDao().queryBuilder().where(wlx_student_order_detailDao.Properties.Student_order_detail_id.eq(student_order_detail_id)).list();
                    if (wlxStudentOrderDetails.size() > 0) {
                        if (last_modified_date > wlxStudentOrderDetails.get(0).getLast_modified_date())
                            WLXGreenDaoUtil.getStudentOrderDetailDao().update(wlx_student_order_detail);
                    } else {
                        WLXGreenDaoUtil.getStudentOrderDetailDao().insert(wlx_student_order_detail);
                    }
                }
            }
        });
    }
}
