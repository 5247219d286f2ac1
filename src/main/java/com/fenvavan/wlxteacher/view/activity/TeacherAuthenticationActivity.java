/*
 * Shows one saved certificate, fetched by an id passed in the launching Intent, and lets the user
 * delete it or open its image full screen. onActivityReady reads the id and, when it is positive,
 * loadCertificate requests the certificate. The response fills the text fields, loads the image
 * through Glide and hides the picture-picking controls. The id and the loaded bean stay in fields
 * that OnClick reads later: delete sends the id, and an image tap needs the bean to be loaded. A
 * successful delete returns RESULT_OK to the caller before finishing.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bumptech.glide.Glide;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.model.SingleCertificateBean;
import com.fenvavan.wlxteacher.model._enum.CERIFICATE_LEVEL;
import com.fenvavan.wlxteacher.model._enum.CERIFICATE_TYPE;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.util.OssUploader;
import com.fenvavan.wlxteacher.view.custom.IdentityView;

import java.util.ArrayList;
import java.util.Arrays;

import rx.Subscriber;

public class TeacherAuthenticationActivity extends BaseActivity {

    @BindView(R.id.certificate_type)            TextView certificateTypeTv;
    @BindView(R.id.certificate_name)            TextView certificateNameTv;
    @BindView(R.id.certificate_id)              TextView certificateIdTv;
    @BindView(R.id.certificate_level)           TextView certificateLevelTv;
    @BindView(R.id.certificate_bottom_tv)       TextView certificateBottomTv;
    @BindView(R.id.certificate_iv)              IdentityView certificateIv;
    @BindView(R.id.certificate_add_pic)         ImageView certificateAddIv;
    @BindView(R.id.certificate_choose_pic)      FrameLayout certificateChooseIv;
    @BindView(R.id.submit_btn)                  TextView deleteTv;

    /**
     * Holds -1 when the Intent has no id extra; the delete click only acts when this is
     * non-negative.
     */
    private int certificateId;
    /**
     * Null until a response with code 0 arrives, so image taps do nothing before then.
     */
    private SingleCertificateBean.DataBean certificate;

    @Override protected void onActivityReady(Context context) {
        // A missing extra gives -1, so no request is made; an id of 0 is also skipped by the
        // greater-than-zero test.
        certificateId = getIntent().getIntExtra("certificate_id", -1);
        if (certificateId > 0) {
            loadCertificate(certificateId);
        }
    }

    /**
     * The int id widens to long here. The loading dialog stays up until either onNext or onError
     * dismisses it; onCompleted does nothing.
     */
    private void loadCertificate(long certificateId) {
        showLoadingDialog();
        ApiClient.getInstance().getCertificate(certificateId, new Subscriber<SingleCertificateBean>() {
            @Override public void onCompleted() { }

            // A failed request only closes the dialog and prints the trace, so the fields stay
            // empty and the user sees no message.
            @Override public void onError(Throwable e) {
                dismissLoadingDialog();
                e.printStackTrace();
            }

            @Override public void onNext(SingleCertificateBean bean) {
                handleResponse(bean);
            }
        });
    }

    /**
     * Code 0 means success; any other code shows the server's message and leaves the view as it
     * was.
     */
    private void handleResponse(SingleCertificateBean bean) {
        dismissLoadingDialog();
        if (bean.getCode() == 0) {
            certificate = bean.getData();
            String type = certificate.getCerificateType();
            // Any type other than the CERIFICATE name, including null, is displayed as AWARD.
            if (CERIFICATE_TYPE.CERIFICATE.name().equals(type)) {
                certificateTypeTv.setText(CERIFICATE_TYPE.CERIFICATE.getContent());
            } else {
                certificateTypeTv.setText(CERIFICATE_TYPE.AWARD.getContent());
            }
            certificateIdTv.setText(certificate.getNumber());
            certificateNameTv.setText(certificate.getName());

            // The level string is matched against enum names; an unmatched or null level leaves
            // the level text unchanged.
            String level = certificate.getCerificateLevel();
            if (CERIFICATE_LEVEL.DISTRICT.name().equals(level)) {
                certificateLevelTv.setText(CERIFICATE_LEVEL.DISTRICT.getContent());
            } else if (CERIFICATE_LEVEL.CITY.name().equals(level)) {
                certificateLevelTv.setText(CERIFICATE_LEVEL.CITY.getContent());
            } else if (CERIFICATE_LEVEL.PROVINCE.name().equals(level)) {
                certificateLevelTv.setText(CERIFICATE_LEVEL.PROVINCE.getContent());
            } else if (CERIFICATE_LEVEL.COUNTRY.name().equals(level)) {
                certificateLevelTv.setText(CERIFICATE_LEVEL.COUNTRY.getContent());
            } else if (CERIFICATE_LEVEL.INTERNATIONAL.name().equals(level)) {
                certificateLevelTv.setText(CERIFICATE_LEVEL.INTERNATIONAL.getContent());
            }

            // Loads the large thumbnail URL derived from the stored URL, with no animation,
            // cropped to fill the view.
            Glide.with(this)
                    .load(OssUploader.getLargeThumbnailUrl(certificate.getCertificateUrl()))
                    .dontAnimate()
                    .centerCrop()
                    .into(certificateIv);

            // Hiding these controls puts the screen in view-only mode for an existing certificate.
            certificateBottomTv.setVisibility(View.GONE);
            certificateChooseIv.setVisibility(View.GONE);
            certificateAddIv.setVisibility(View.GONE);
        } else {
            showToast(bean.getMessage());
        }
    }

    /**
     * One handler serves the back arrow, the submit button (used as delete) and the certificate
     * image; the binding class routes all three clicks here.
     */
    @OnClick public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back: finish(); break;
            case R.id.submit_btn:
                if (certificateId >= 0) {
                    // Opens a popup anchored at the type text with a single confirm item; only
                    // choosing that item sends the request.
                    showPopupList(certificateTypeTv, this, true, getString(R.string.delete_certificate), Arrays.asList("确定"),
                            new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter dialog, View view, int position) {
                                    showLoadingDialog();
                                    // On code 0 it shows a success toast, sets RESULT_OK so the
                                    // opener can react, and finishes; any other code just closes
                                    // the dialog without a message.
                                    ApiClient.getInstance().getCertificateById(certificateId, new Subscriber<SingleCertificateBean>() {
                                        @Override
                                        public void onCompleted() {
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            e.printStackTrace();
                                            dismissLoadingDialog();
                                        }

                                        @Override
                                        public void onNext(SingleCertificateBean bean) {
                                            dismissLoadingDialog();
                                            if (bean.getCode() == 0) {
                                                showToast(R.string.delete_success);
                                                setResult(RESULT_OK);
                                                finish();
                                            }
                                        }
                                    });
                                }
                            });
                }
                break;

            case R.id.certificate_iv:
                if (certificate != null) {
                    String url = certificate.getCertificateUrl();
                    if (!TextUtils.isEmpty(url)) {
                        // The full image URL, not the thumbnail, goes in a one-item list, and
                        // clickPosition 0 opens the viewer on that image.
                        ArrayList<String> list = new ArrayList<>();
                        list.add(url);
                        Intent intent = new Intent(this, PhotoViewActivity.class);
                        intent.putExtra("picturesUrl", list);
                        intent.putExtra("clickPosition", 0);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.teacher_authentication_activity_layout;
    }

    @Override
    protected void initView() {
        // Relabels the submit button so it reads as the delete action.
        deleteTv.setText(R.string.certificate_delete);
    }
}
