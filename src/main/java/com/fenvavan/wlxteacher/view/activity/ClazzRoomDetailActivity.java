/*
 * Shows the preparation content of a course for the grade passed in the "grade_id" extra, and
 * reloads it from the server each time the screen resumes. The course id from a successful
 * response unlocks the course-content row. Until that id arrives, taps on the row do nothing. A
 * tap stores the id in a shared Constants field and opens CourseContentActivity for a result. A
 * RESULT_OK coming back is handed to this screen's own caller, and this screen closes.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.model.CourseDetail;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.util.Constants;

import rx.Subscriber;

public class ClazzRoomDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back_clazzroom_detail)
    ImageView backBtn;
    @BindView(R.id.rl_course_content)
    RelativeLayout contentBtn;
    @BindView(R.id.prepareContent)
    TextView mPrepareContent;

    /**
     * Read from the intent in initView. It is -1 when the extra is absent, and that value is still
     * sent to the server unchanged.
     */
    private int gradeId;
    /**
     * -1 means no detail has loaded yet, and onViewClicked ignores content taps while it holds
     * that value.
     */
    private int courseId = -1;


    @Override
    protected void onActivityReady(Context context) {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_clazzroom_detail;
    }

    @Override
    protected void initView() {

        gradeId = getIntent().getIntExtra("grade_id", -1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is passed on, which lets the caller close in turn. Any other result,
        // including a cancel, leaves this screen open.
        if(resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initView refreshes the content on first show and also after
        // returning from CourseContentActivity.
        loadCourseDetail();
    }

    @OnClick({R.id.iv_back_clazzroom_detail, R.id.rl_course_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_clazzroom_detail:
                finish();
                break;
            case R.id.rl_course_content:
                if(courseId != -1) {
                    Intent intent = new Intent(ClazzRoomDetailActivity.this, CourseContentActivity.class);
                    // The course id goes to the next screen through the static
                    // Constants.NO_SELECTION field, not the intent. Only the grade id travels as
                    // an extra.
                    Constants.NO_SELECTION = courseId;
                    intent.putExtra("grade_id", gradeId);
                    // onActivityResult never checks this 666 request code, so any RESULT_OK ends
                    // this screen.
                    startActivityForResult(intent, 666);
                }
                break;
        }
    }

    private void loadCourseDetail(){
        ApiClient.getInstance().getCourseDetail(gradeId, Constants.videoPath , new Subscriber<CourseDetail>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // This calls the subscriber's own empty onCompleted, so the toast is the only
                // visible effect of a failure.
                onCompleted();
                showToast(R.string.system_busy);
            }

            @Override
            public void onNext(CourseDetail courseDetail) {
                // Code 0 marks success. Any other code shows the server's message and leaves
                // courseId unchanged, so the content row stays inert on a first load.
                if(courseDetail.getCode() == 0){
                    mPrepareContent.setText(courseDetail.getData().getContent());
                    courseId = courseDetail.getData().getId();
                }else {
                    showToast(courseDetail.getMessage());
                }
            }


        });
    }

}
