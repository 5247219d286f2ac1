/*
 * Shows the teacher's profile and links to account screens. initView sets up a URL label that is
 * visible only in debug builds and opens ChangeIPDialogFragment when tapped. lazyLoad calls
 * loadProfile, which shows a loading dialog, requests the teacher info and fills in the avatar,
 * phone and name. The personal info entry is started for a result, and a RESULT_OK return reloads
 * the profile; the other entries just start their activities.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.LazyFragment;
import com.fenvavan.wlxteacher.base.WLXApplication;
import com.fenvavan.wlxteacher.base.TeacherSession;
import com.fenvavan.wlxteacher.util.OssUploader;
import com.fenvavan.wlxteacher.model.TeacherBean;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.view.activity.DataAuthenticationActivity;
import com.fenvavan.wlxteacher.view.activity.PersonalitySettingActivity;
import com.fenvavan.wlxteacher.view.activity.PhotoViewActivity;
import com.fenvavan.wlxteacher.view.activity.SettingActivity;
import com.fenvavan.wlxteacher.view.activity.TeacherInfoActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import rx.Subscriber;

public class MeFragment extends LazyFragment {
    /**
     * Passed to startActivityForResult for TeacherInfoActivity. onActivityResult matches the
     * literal 1001, so the two must stay equal.
     */
    private final int requestCode = 1001;
    @BindView(R.id.parent_icon)
    CircleImageView parentAvatar;
    @BindView(R.id.parent_phone)
    TextView parentPhone;
    @BindView(R.id.parent_name)
    TextView parentName;
    @BindView(R.id.current_ip)
    TextView ipTv;
    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(final View rootView, Bundle savedInstanceState) {
        // The label is visible only when WLXApplication.isApkDebugModel() is true, but its text
        // and listener are set either way.
        ipTv.setVisibility(WLXApplication.isApkDebugModel() ? View.VISIBLE : View.GONE);
        // The URL is read from TeacherSession once, when the view is created.
        ipTv.setText("当前IP ： " + TeacherSession.getTeacherSession().requestUrl);
        ipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ChangeIPDialogFragment().show(getFragmentManager(), "changeip");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.me_fragment_layout;
    }

    @Override
    public void lazyLoad() {
        loadProfile();
    }

    private void loadProfile() {

        // Each way out of the request dismisses this dialog: onError directly, and onNext through
        // handleProfile whatever the code.
        showLoadingDialog();

        ApiClient.getInstance().getTeacherInfo(new Subscriber<TeacherBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                dismissLoadingDialog();
                throwable.printStackTrace();
            }

            @Override
            public void onNext(final TeacherBean o) {
                handleProfile(o);
            }

            private void handleProfile(TeacherBean o) {
                dismissLoadingDialog();
                if (o.getCode() == 0) {
                    if (o.getData() != null) {
                        final TeacherBean.DataBean.ProfileBean profile = o.getData().getProfile();
                        // The avatar shows a small thumbnail URL built by OssUploader, with the
                        // default teacher image as placeholder. The full-size viewer below gets
                        // the original URL.
                        Glide.with(getActivity())
                                .load(OssUploader.getSmallThumbnailUrl(profile.getAvatarUrl()))
                                .dontAnimate()
                                .placeholder(R.mipmap.defaultteacher)
                                .centerCrop()
                                .into(parentAvatar);
                        // The listener is set again on each successful load and captures that
                        // load's profile, so a tap opens the most recently loaded avatar.
                        parentAvatar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ArrayList<String> avatarUrl = new ArrayList<>();
                                avatarUrl.add(profile.getAvatarUrl());
                                Intent intent = new Intent(getActivity(), PhotoViewActivity.class);
                                // PhotoViewActivity gets a list of URLs and a start index. Here
                                // the list holds one URL and the index is 0.
                                intent.putExtra("picturesUrl", avatarUrl);
                                intent.putExtra("clickPosition", 0);
                                startActivity(intent);
                            }
                        });
                        parentPhone.setText(profile.getMobile());
                        parentName.setText(profile.getName());
                    }
                } else {
                    showToast(o.getMessage());
                }
            }
        });
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK fall to the default branch and are ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    // returned from TeacherInfoActivity: reload the profile
                    case 1001:
                        loadProfile();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }


    @OnClick({R.id.personal_info_view, R.id.datacertification_view, R.id.home_web_view, R.id.setting_view})
    public void OnClick(View view) {
        // Only the personal info entry is started for a result; the others start their activity
        // and do not come back through onActivityResult.
        switch (view.getId()) {
            case R.id.personal_info_view:
                startActivityForResult(new Intent(getActivity(), TeacherInfoActivity.class), requestCode);
                break;
            case R.id.datacertification_view:
                startActivity(new Intent(getActivity(), DataAuthenticationActivity.class));
                break;
            case R.id.home_web_view:
                startActivity(new Intent(getActivity(), PersonalitySettingActivity.class));
                break;
            case R.id.setting_view:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            default:
                break;
        }
    }
}
