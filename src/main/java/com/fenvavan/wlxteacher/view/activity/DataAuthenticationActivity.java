/*
 * Shows a teacher's verification status. The identity and education rows are marked as
 * authenticated from the profile returned by getTeacherInfo, and the certificate list comes from
 * getCertificates. The rows open the identity, education, add-certificate or certificate-detail
 * screens for a result, and a RESULT_OK from them either marks the matching row or reloads the
 * list. When the screen is opened with is_from_info_improvement set, a next button appears, and
 * both next and back go on to TeacherMainPageActivity and close this screen.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.model.CertificateBean;
import com.fenvavan.wlxteacher.model.TeacherBean;
import com.fenvavan.wlxteacher.model._enum.CERIFICATE_TYPE;
import com.fenvavan.wlxteacher.net.ApiClient;

import java.util.List;

import rx.Subscriber;

public class DataAuthenticationActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView backIv;
    @BindView(R.id.identity_tv)
    TextView identityTv;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.education_tv)
    TextView educationTv;
    @BindView(R.id.next_tv)
    TextView nextBtn;
    private DataAuthenticationActivity.CertificateAdapter certificateAdapter;
    /**
     * Read in initView from the is_from_info_improvement extra; it decides whether next is shown
     * and where back leads.
     */
    private boolean fromInfoImprovement = false;

    /**
     * Runs once from onActivityReady; a failed request is only logged, so both rows keep their
     * layout text.
     */
    private void loadProfile() {
        ApiClient.getInstance().getTeacherInfo(new Subscriber<TeacherBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                onCompleted();
            }

            @Override
            public void onNext(TeacherBean teacherBean) {
                handleProfile(teacherBean);
            }

            private void handleProfile(TeacherBean teacherBean) {
                // With code 0 and data present, identity is marked authenticated when the front ID
                // card URL is non-empty, and education when at least one education URL exists;
                // otherwise the rows stay as they are.
                if (teacherBean.getCode() == 0) {
                    if (teacherBean.getData() != null) {
                        TeacherBean.DataBean.ProfileBean profileBean = teacherBean.getData().getProfile();
                        if (!TextUtils.isEmpty(profileBean.getIdCardFrontUrl()) && !TextUtils.isEmpty(profileBean.getIdCardFrontUrl())) {
                            identityTv.setText(R.string.already_authentication);
                            identityTv.setTextColor(getResources().getColor(R.color.normal_text_color));
                        }
                        if (profileBean.getEducationUrls() != null && profileBean.getEducationUrls().size() > 0) {
                            educationTv.setText(R.string.already_authentication);
                            educationTv.setTextColor(getResources().getColor(R.color.normal_text_color));
                        }
                    }
                } else {
                    showToast(teacherBean.getMessage());
                }
            }
        });
    }

    /**
     * Shows the loading dialog, which is closed on a reply or on error; it runs again whenever an
     * add or detail screen returns OK.
     */
    private void loadCertificates() {
        showLoadingDialog();
        ApiClient.getInstance().getCertificates(new Subscriber<CertificateBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dismissLoadingDialog();
            }

            @Override
            public void onNext(CertificateBean certificateBean) {
                handleCertificates(certificateBean);
            }

            private void handleCertificates(CertificateBean certificateBean) {
                dismissLoadingDialog();
                // setNewData replaces the whole list, so a reload shows the server's list without
                // duplicates.
                if (certificateBean.getCode() == 0) {
                    List<CertificateBean.DataBean> certificates = certificateBean.getData();
                    certificateAdapter.setNewData(certificates);
                } else {
                    showToast(certificateBean.getMessage());
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.next_tv, R.id.add_new_certificate, R.id.identity_view, R.id.education_view})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.next_tv:
                //从个人信息完善页面点击下一步，进入教师主页
                Intent intent = new Intent(this, TeacherMainPageActivity.class);
                intent.putExtra("is_from_info_improvement", true);
                startActivity(intent);
                finish();
                break;
            case R.id.identity_view:
                // Request codes decide the handling on return: 1002 marks identity, 1003 marks
                // education, and 1000 reloads the certificate list.
                startActivityForResult(new Intent(this, IdentityAuthenticationActivity.class), 1002);
                break;
            case R.id.education_view:
                startActivityForResult(new Intent(this, EducationAuthenticationActivity.class), 1003);
                break;
            case R.id.add_new_certificate:
                startActivityForResult(new Intent(this, AddTeacherAuthenticationActivity.class), 1000);
                break;
        }
    }

    @Override
    protected void onActivityReady(Context context) {
        loadProfile();
        loadCertificates();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.data_authentication_activity_layout;
    }

    @Override
    protected void initView() {
        fromInfoImprovement = getIntent().getBooleanExtra("is_from_info_improvement", false);
        // The next button is made visible only in the info-improvement flow.
        if (fromInfoImprovement) {
            nextBtn.setVisibility(View.VISIBLE);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Starts with no data until loadCertificates fills it.
        certificateAdapter = new DataAuthenticationActivity.CertificateAdapter(null);
        mRecyclerView.setAdapter(certificateAdapter);
        certificateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped certificate by its id under request 1000, so an OK result
                // reloads the list.
                CertificateBean.DataBean certificateBean = (CertificateBean.DataBean) adapter.getItem(position);
                Intent intent = new Intent(DataAuthenticationActivity.this, TeacherAuthenticationActivity.class);
                intent.putExtra("certificate_id", certificateBean.getId());
                startActivityForResult(intent, 1000);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Requests 1000 and 1001 both reload the certificate list.
                case 1000:
                case 1001:
                    loadCertificates();
                    break;
                case 1002:
                    identityTv.setText(R.string.already_authentication);
                    identityTv.setTextColor(getResources().getColor(R.color.normal_text_color));
                    break;
                case 1003:
                    educationTv.setText(R.string.already_authentication);
                    educationTv.setTextColor(getResources().getColor(R.color.normal_text_color));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In the info-improvement flow, back goes forward to the teacher main page just as next
        // does, instead of returning.
        if (fromInfoImprovement) {
            Intent intent = new Intent(this, TeacherMainPageActivity.class);
            intent.putExtra("is_from_info_improvement", true);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    class CertificateAdapter extends BaseQuickAdapter {

        public CertificateAdapter(List<CertificateBean.DataBean> data) {
            super(R.layout.certificate_list_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            convertItem(helper, (CertificateBean.DataBean) item);
        }

        protected void convertItem(BaseViewHolder helper, CertificateBean.DataBean item) {
            helper.setText(R.id.certificate_name, item.getName());
            TextView text = (TextView) helper.getView(R.id.certificate_type);
            String certificateType = item.getCerificateType();
            // The label and background depend on the type string: only an exact CERIFICATE match
            // gets the certificate style, and any other value, null included, is shown as an
            // award.
            if (CERIFICATE_TYPE.CERIFICATE.name().equals(certificateType)) {
                text.setText(CERIFICATE_TYPE.CERIFICATE.getContent());
                text.setBackgroundResource(R.drawable.certificate_certificate_bg);
            } else {
                text.setText(CERIFICATE_TYPE.AWARD.getContent());
                text.setBackgroundResource(R.drawable.certificate_award_bg);
            }
        }
    }
}
