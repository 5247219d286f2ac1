/*
 * Lets a teacher edit a class template made of a title and three sections: course content, study
 * focus and homework. Each section has text plus either a video, shown by its preview image, or a
 * list of photos. onActivityReady reads the template and two ids from the launching intent, and
 * populateViews fills the screen. Tapping a section opens an editor for a result, and
 * onActivityResult writes the returned text and media back into per-section fields and views.
 * saveTemplate posts those fields, and hasUnsavedChanges compares them with the original bean when
 * the user backs out.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.base.TeacherSession;
import com.fenvavan.wlxteacher.model.ClassContentBean;
import com.fenvavan.wlxteacher.model.ClassTempBean;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.util.OssUploader;
import com.fenvavan.wlxteacher.view.custom.ConfirmDialog;
import com.fenvavan.wlxteacher.view.custom.nine_grid.FourImageLayout;
import com.fenvavan.wlxteacher.view.custom.nine_grid.RatioImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class EditCalssContentTemplateActivity extends BaseActivity {
    @BindView(R.id.tv_class_tittle_gone)
    TextView tv_class_tittle_gone;
    @BindView(R.id.tv_class_tittle)
    TextView tv_class_tittle;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_content_gone)
    TextView tv_content_gone;
    @BindView(R.id.tv_learning_focus)
    TextView tv_learning_focus;
    @BindView(R.id.tv_learning_focus_gone)
    TextView tv_learning_focus_gone;
    @BindView(R.id.tv_homework)
    TextView tv_homework;
    @BindView(R.id.tv_homework_gone)
    TextView tv_homework_gone;
    @BindView(R.id.video_path_content)
    RatioImageView video_path_content;
    @BindView(R.id.rl_content_video)
    RelativeLayout rl_content_video;

    @BindView(R.id.rl_learning_video)
    RelativeLayout rl_learning_video;
    @BindView(R.id.video_path_learning)
    RatioImageView video_path_learning;

    @BindView(R.id.rl_homework_video)
    RelativeLayout rl_homework_video;
    @BindView(R.id.video_path_homework)
    RatioImageView video_path_homework;

    @BindView(R.id.tv_tittle)
    TextView tv_tittle;
    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.fourImageLayout_content)
    FourImageLayout fourImageLayout_content;
    @BindView(R.id.fourImageLayout_learning)
    FourImageLayout fourImageLayout_learning;
    @BindView(R.id.fourImageLayout_homework)
    FourImageLayout fourImageLayout_homework;
    /**
     * The four request codes are distinct constant values. This lets onActivityResult route each
     * editor's result, and lets the codes serve as case labels in its switch.
     */
    public final int titleRequestCode = 1111;
    public final int contentRequestCode = 2222;
    public final int studyRequestCode = 3333;
    public final int homeworkRequestCode = 4444;
    /**
     * Per-section media state holds a video URL, a preview image URL and a photo URL list.
     * populateViews seeds these from contentBean, onActivityResult replaces them, and saveTemplate
     * sends them.
     */
    private String courseVideoUrl;
    private String coursePreviewUrl;

    private String studyVideoUrl;
    private String studyPreviewUrl;

    private String homeworkVideoUrl;
    private String homeworkPreviewUrl;
    /**
     * Template as received in the "data" extra; it is never reassigned after onActivityReady, so
     * hasUnsavedChanges compares against it. Null means there was no template to start from.
     */
    private ClassTempBean.DataBean.ContentBean contentBean;
    private List<String> coursePhotoUrls = new ArrayList<>();
    private List<String> studyPhotoUrls = new ArrayList<>();
    private List<String> homeworkPhotoUrls = new ArrayList<>();
    private String classId = "";//课程模板id
    private String courseDetailId = "";//课程id
    /**
     * Order-sensitive comparison of two string lists. A size mismatch or any unequal pair at the
     * same index counts as a difference. For example, [a, b] against [b, a] returns true at index
     * 0, while two empty lists return false.
     */
    private boolean listsDiffer(List<String> list1, List<String> list2) {
        if (list1.size() != list2.size()) {
            return true;
        }
        for (int i = 0; i < list1.size(); i++) {
            if (!list1.get(i).equals(list2.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the fixed header, then fills each text row from contentBean. A row whose value is null
     * or empty shows its placeholder view instead. With no bean, every placeholder is shown and no
     * media is set.
     */
    private void populateViews() {
        tv_tittle.setText("编辑课堂模版");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("保存");
        video_path_content.setRatio(1.5f);
        video_path_content.setScaleType(ImageView.ScaleType.CENTER_CROP);
        video_path_learning.setRatio(1.5f);
        video_path_learning.setScaleType(ImageView.ScaleType.CENTER_CROP);
        video_path_homework.setRatio(1.5f);
        video_path_homework.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if(contentBean!=null){
            if (CommonUtils.nullToEmpty(contentBean.getTitle()).equals("")) {
                tv_class_tittle_gone.setVisibility(View.VISIBLE);
            } else {
                tv_class_tittle_gone.setVisibility(View.GONE);
                tv_class_tittle.setText(CommonUtils.nullToEmpty(contentBean.getTitle()));
            }
            if (CommonUtils.nullToEmpty(contentBean.getCourseContent()).equals("")) {
                tv_content_gone.setVisibility(View.VISIBLE);
            } else {
                tv_content_gone.setVisibility(View.GONE);
                tv_content.setText(CommonUtils.nullToEmpty(contentBean.getCourseContent()));
            }
            if (CommonUtils.nullToEmpty(contentBean.getStudyContent()).equals("")) {
                tv_learning_focus_gone.setVisibility(View.VISIBLE);
            } else {
                tv_learning_focus_gone.setVisibility(View.GONE);
                tv_learning_focus.setText(CommonUtils.nullToEmpty(contentBean.getStudyContent()));
            }
            if (CommonUtils.nullToEmpty(contentBean.getHomeworkContent()).equals("")) {
                tv_homework_gone.setVisibility(View.VISIBLE);
            } else {
                tv_homework_gone.setVisibility(View.GONE);
                tv_homework.setText(CommonUtils.nullToEmpty(contentBean.getHomeworkContent()));
            }

            // Null URLs become empty strings here because showMedia calls preview.equals(""),
            // which needs a non-null string.
            courseVideoUrl = CommonUtils.nullToEmpty(contentBean.getCourseVideoUrl());
            studyVideoUrl = CommonUtils.nullToEmpty(contentBean.getStudyVideoUrl());
            homeworkVideoUrl = CommonUtils.nullToEmpty(contentBean.getHomeworkVideoUrl());

            coursePreviewUrl = CommonUtils.nullToEmpty(contentBean.getCourseVideoPreviewUrl());
            studyPreviewUrl = CommonUtils.nullToEmpty(contentBean.getStudyVideoPreviewUrl());
            homeworkPreviewUrl = CommonUtils.nullToEmpty(contentBean.getHomeworkVideoPreviewUrl());

            coursePhotoUrls = (ArrayList<String>) contentBean.getCoursePhotoUrl();
            studyPhotoUrls = (ArrayList<String>) contentBean.getStudyPhotoUrl();
            homeworkPhotoUrls = (ArrayList<String>) contentBean.getHomeworkPhotoUrl();

            showMedia(coursePreviewUrl, rl_content_video, video_path_content, coursePhotoUrls, fourImageLayout_content);
            showMedia(studyPreviewUrl, rl_learning_video, video_path_learning, studyPhotoUrls, fourImageLayout_learning);
            showMedia(homeworkPreviewUrl, rl_homework_video, video_path_homework, homeworkPhotoUrls, fourImageLayout_homework);
        }else{
            tv_class_tittle_gone.setVisibility(View.VISIBLE);
            tv_content_gone.setVisibility(View.VISIBLE);
            tv_learning_focus_gone.setVisibility(View.VISIBLE);
            tv_homework_gone.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Decides whether backing out needs a confirmation. With a bean, any difference in the text
     * rows, photo lists or video URLs counts. For example, changing only the homework text from
     * "Read" to "Read ch. 2" makes the fourth comparison true. Without a bean, only a non-empty
     * text row counts, not media.
     */
    private boolean hasUnsavedChanges() {
        if (contentBean != null) {
            return !CommonUtils.nullToEmpty(contentBean.getTitle()).equals(tv_class_tittle.getText().toString())
                    || !CommonUtils.nullToEmpty(contentBean.getCourseContent()).equals(tv_content.getText().toString())
                    || !CommonUtils.nullToEmpty(contentBean.getStudyContent()).equals(tv_learning_focus.getText().toString())
                    || !CommonUtils.nullToEmpty(contentBean.getHomeworkContent()).equals(tv_homework.getText().toString())
                    || listsDiffer(contentBean.getCoursePhotoUrl(), coursePhotoUrls)
                    || listsDiffer(contentBean.getStudyPhotoUrl(), studyPhotoUrls)
                    || listsDiffer(contentBean.getHomeworkPhotoUrl(), homeworkPhotoUrls)
                    || !CommonUtils.nullToEmpty(contentBean.getCourseVideoUrl()).equals(courseVideoUrl)
                    || !CommonUtils.nullToEmpty(contentBean.getStudyVideoUrl()).equals(studyVideoUrl)
                    || !CommonUtils.nullToEmpty(contentBean.getHomeworkVideoUrl()).equals(homeworkVideoUrl);
        } else {
            return !tv_class_tittle.getText().toString().equals("")
                    || !tv_content.getText().toString().equals("")
                    || !tv_learning_focus.getText().toString().equals("")
                    || !tv_homework.getText().toString().equals("");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_calss_content_template;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onActivityReady(Context context) {
        // Reads three extras: "data" (the template, may be absent), "id" and "coursedetail_id". A
        // missing id becomes an empty string, and saveTemplate sends it as such.
        Intent mIntent = getIntent();
        contentBean = (ClassTempBean.DataBean.ContentBean) mIntent.getSerializableExtra("data");
        classId = CommonUtils.nullToEmpty(mIntent.getStringExtra("id"));
        courseDetailId = CommonUtils.nullToEmpty(mIntent.getStringExtra("coursedetail_id"));
        populateViews();
    }

    /**
     * Applies the "content" extra returned by the section editor. Missing or empty content shows
     * the placeholder; otherwise the text fills the row and the placeholder is hidden.
     */
    public void setTextFromIntent(Intent data, TextView textgone, TextView textView) {
        if (CommonUtils.nullToEmpty(data.getStringExtra("content")).equals("")) {
            textgone.setVisibility(View.VISIBLE);
        } else {
            textgone.setVisibility(View.GONE);
            textView.setText(CommonUtils.nullToEmpty(data.getStringExtra("content")));
        }
    }

    /**
     * Starts EditContentActivity with the section's current text, title, preview, video and
     * photos. The result returns to onActivityResult under requestCode with the keys "content",
     * "video", "preview" and "list".
     */
    public void openEditor(TextView textView, String title, String preview, String video, List<String> photoUrls, int requestCode) {
        // putStringArrayListExtra takes an ArrayList, so the photos are copied into one whatever
        // List type the field holds.
        ArrayList<String> arrayList = new ArrayList<>();
        for (String photoUrl : photoUrls) {
            arrayList.add(photoUrl);
        }
        String tittleString = textView.getText().toString();
        Intent mIntent = new Intent(this, EditContentActivity.class);
        mIntent.putExtra("tittle", title);
        mIntent.putExtra("content", tittleString);
        mIntent.putExtra("preview", preview);
        mIntent.putExtra("video", video);
        mIntent.putStringArrayListExtra("list", arrayList);
        startActivityForResult(mIntent, requestCode);
    }

    /**
     * Shows at most one kind of media per section, and video wins over photos. A non-empty preview
     * shows the video frame, loaded through Glide, and hides the grid. Otherwise a non-null,
     * non-empty photo list fills the grid; failing both, everything is hidden. For example,
     * preview "" with two photo URLs shows the grid with those two photos.
     */
    public void showMedia(String preview, RelativeLayout relativeLayout, ImageView imageView, List<String> photoUrls, FourImageLayout fourImageLayout) {
        if (!preview.equals("")) {
            relativeLayout.setVisibility(View.VISIBLE);
            fourImageLayout.setVisibility(View.GONE);
            Glide.with(getApplicationContext())
                    .load(OssUploader.getLargeThumbnailUrl(preview))
                    .dontAnimate()
                    .centerCrop()
                    .into( imageView);
        } else if (photoUrls != null && photoUrls.size() > 0) {
            fourImageLayout.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.GONE);
            fourImageLayout.setUrlList(photoUrls);
        } else {
            relativeLayout.setVisibility(View.GONE);
            fourImageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty URL yields an error toast instead of opening PlayVideoActivity; otherwise
     * the URL is passed as "video_url".
     */
    public void playVideo(String videoUrl) {
        if (videoUrl == null || videoUrl.equals("")) {
            showToast(getString(R.string.video_error));
            return;
        }
        Intent intent = new Intent(activity, PlayVideoActivity.class);
        intent.putExtra("video_url", videoUrl);
        startActivity(intent);
    }

    /**
     * All nine listed ids reach this one handler, and each has its own case below, so an id added
     * to the annotation also needs a case here.
     */
    @OnClick({R.id.iv_left, R.id.class_tittle, R.id.iv_content_play, R.id.class_content, R.id.learning_focus,
            R.id.homework, R.id.iv_learning_play, R.id.iv_homework_play, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // Back asks for confirmation only when hasUnsavedChanges reports a difference.
                // Confirming finishes without saving; cancelling just closes the dialog.
                if (hasUnsavedChanges()) {
                    ConfirmDialog dialog = new ConfirmDialog(this);
                    dialog.setMessage("您的修改尚未保存是否退出？");
                    dialog.setPositiveButton("确定",new ConfirmDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    dialog.setNegativeButton("取消", new ConfirmDialog.NegativeClickListener() {
                        @Override
                        public void onNegativeClick() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    finish();
                }
                break;
            case R.id.tv_right:
                saveTemplate();
                break;
            case R.id.class_tittle:
                // The title goes through the plain text editor, limited to 100 characters, and
                // comes back as "new_text" under titleRequestCode.
                Intent intent = new Intent(this, TextEditAcitvity.class);
                intent.putExtra("old_text", tv_class_tittle.getText().toString());
                intent.putExtra("text_limit", 100);
                intent.putExtra("title", getString(R.string.edit_class_title));
                startActivityForResult(intent, titleRequestCode);
                break;
            case R.id.iv_content_play:
                playVideo(courseVideoUrl);
                break;
            case R.id.class_content:
                openEditor(tv_content, getString(R.string.edit_class_content), coursePreviewUrl, courseVideoUrl, coursePhotoUrls, contentRequestCode);
                break;
            case R.id.learning_focus:
                openEditor(tv_learning_focus, getString(R.string.edit_class_study), studyPreviewUrl, studyVideoUrl, studyPhotoUrls, studyRequestCode);
                break;
            case R.id.iv_learning_play:
                playVideo(studyVideoUrl);
                break;
            case R.id.homework:
                openEditor(tv_homework, getString(R.string.edit_class_homework), homeworkPreviewUrl, homeworkVideoUrl, homeworkPhotoUrls, homeworkRequestCode);
                break;
            case R.id.iv_homework_play:
                playVideo(homeworkVideoUrl);
                break;
        }
    }

    /**
     * Posts the whole template in one request keyed by the teacher id. Text comes from the rows,
     * media from the per-section fields, plus both ids. A loading dialog stays up until the
     * subscriber completes or fails.
     */
    public void saveTemplate() {
        showLoadingDialog();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", classId);
        paramsMap.put("title", CommonUtils.nullToEmpty(tv_class_tittle.getText().toString()));
        paramsMap.put("courseContent", CommonUtils.nullToEmpty(tv_content.getText().toString()));
        paramsMap.put("courseVideoUrl", courseVideoUrl);
        paramsMap.put("courseVideoPreviewUrl", coursePreviewUrl);
        paramsMap.put("coursePhotoUrl", coursePhotoUrls);
        paramsMap.put("studyContent", CommonUtils.nullToEmpty(tv_learning_focus.getText().toString()));
        paramsMap.put("studyVideoUrl", studyVideoUrl);
        paramsMap.put("studyVideoPreviewUrl", studyPreviewUrl);
        paramsMap.put("studyPhotoUrl", studyPhotoUrls);
        paramsMap.put("homeworkContent", CommonUtils.nullToEmpty(tv_homework.getText().toString()));
        paramsMap.put("homeworkVideoUrl", homeworkVideoUrl);
        paramsMap.put("homeworkVideoPreviewUrl", homeworkPreviewUrl);
        paramsMap.put("homeworkPhotoUrl", homeworkPhotoUrls);
        paramsMap.put("courseDetailId", courseDetailId);
        ApiClient.getInstance().postClassDetail(TeacherSession.getTeacherSession().teacherId, paramsMap, new Subscriber<ClassContentBean>() {
            @Override
            public void onCompleted() {
                // After a successful onNext has already called finish(), isFinishing() is true and
                // the dismissal is skipped.
                if (!isFinishing()) {
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Routes to onCompleted so the loading dialog is also closed when the request
                // fails.
                e.printStackTrace();
                onCompleted();
            }

            @Override
            public void onNext(ClassContentBean classContentBean) {
                // A code of 0 means success: the caller receives RESULT_OK and the screen closes.
                // Any other code shows the server's message and keeps the edits on screen.
                if (classContentBean.getCode() == 0) {
                    showToast("编辑模版成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast(classContentBean.getMessage());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor changes nothing; only RESULT_OK results are applied.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case titleRequestCode:
                    String title = data.getStringExtra("new_text");
                    // A title made only of whitespace counts as empty and shows the placeholder.
                    // Any other title is shown untrimmed.
                    if (!TextUtils.isEmpty(title.trim())) {
                        tv_class_tittle_gone.setVisibility(View.GONE);
                        tv_class_tittle.setText(title);
                    } else {
                        tv_class_tittle_gone.setVisibility(View.VISIBLE);
                    }
                    break;
                case contentRequestCode:
                    setTextFromIntent(data, tv_content_gone, tv_content);
                    // Each section replaces all three media fields with what its editor returned,
                    // then redraws its media so the shown kind matches the new values.
                    courseVideoUrl = CommonUtils.nullToEmpty(data.getStringExtra("video"));
                    coursePreviewUrl = CommonUtils.nullToEmpty(data.getStringExtra("preview"));
                    coursePhotoUrls = data.getStringArrayListExtra("list");
                    showMedia(coursePreviewUrl, rl_content_video, video_path_content, coursePhotoUrls, fourImageLayout_content);
                    break;
                case studyRequestCode:
                    setTextFromIntent(data, tv_learning_focus_gone, tv_learning_focus);
                    studyVideoUrl = CommonUtils.nullToEmpty(data.getStringExtra("video"));
                    studyPreviewUrl = CommonUtils.nullToEmpty(data.getStringExtra("preview"));
                    studyPhotoUrls = data.getStringArrayListExtra("list");
                    showMedia(studyPreviewUrl, rl_learning_video, video_path_learning, studyPhotoUrls, fourImageLayout_learning);
                    break;
                case homeworkRequestCode:
                    setTextFromIntent(data, tv_homework_gone, tv_homework);
                    homeworkVideoUrl = CommonUtils.nullToEmpty(data.getStringExtra("video"));
                    homeworkPreviewUrl = CommonUtils.nullToEmpty(data.getStringExtra("preview"));
                    homeworkPhotoUrls = data.getStringArrayListExtra("list");
                    showMedia(homeworkPreviewUrl, rl_homework_video, video_path_homework, homeworkPhotoUrls, fourImageLayout_homework);
                    break;
            }
        }
    }
}
