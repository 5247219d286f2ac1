/*
 * Lets a teacher publish a new class record or edit an existing one: a class time, a title, and
 * three sections (course content, study focus, homework), each holding text plus either a video or
 * a set of photos. initView reads the launch extras, and refreshViews fills the screen from the
 * existing record or, failing that, from a template. onActivityReady then fetches the selectable
 * class times. Each section is changed in a separate editor screen whose result comes back through
 * onActivityResult into the URL and list fields. The publish button validates the views, then
 * buildParams merges view text with those fields and posts a create or an edit request depending
 * on type, while hasUnsavedChanges compares the same state against the original record when
 * leaving.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fenvavan.wheelview.OptionsPicker;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.model.ClassContentBean;
import com.fenvavan.wlxteacher.model.ClassTempBean;
import com.fenvavan.wlxteacher.model.ClassTimeBean;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.util.Constants;
import com.fenvavan.wlxteacher.util.LessonPicker;
import com.fenvavan.wlxteacher.util.OssUploader;
import com.fenvavan.wlxteacher.view.custom.ConfirmDialog;
import com.fenvavan.wlxteacher.view.custom.nine_grid.FourImageLayout;
import com.fenvavan.wlxteacher.view.custom.nine_grid.RatioImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

import static com.fenvavan.wlxteacher.util.CommonUtils.nullToEmpty;

/**
 * 编辑课堂内容页面
 */
public class EditClassContentActivity extends BaseActivity {

    @BindView(R.id.class_tittle)
    TextView tv_class_tittle;
    @BindView(R.id.class_time)
    TextView tv_class_time;
    @BindView(R.id.tv_tittle)
    TextView tv_tittle;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_learning_focus)
    TextView tv_learning_focus;
    @BindView(R.id.tv_homework)
    TextView tv_homework;
    @BindView(R.id.iv_content_play)
    RatioImageView video_path_content;
    @BindView(R.id.iv_learning_play)
    RatioImageView video_path_learning;
    @BindView(R.id.iv_homework_play)
    RatioImageView video_path_homework;
    @BindView(R.id.rl_video_content)
    RelativeLayout rl_content_video;
    @BindView(R.id.rl_video_learning)
    RelativeLayout rl_learning_video;
    @BindView(R.id.rl_video_homework)
    RelativeLayout rl_homework_video;
    @BindView(R.id.fourImageLayout_content)
    FourImageLayout fourImageLayout_content;
    @BindView(R.id.fourImageLayout_learning)
    FourImageLayout fourImageLayout_learning;
    @BindView(R.id.fourImageLayout_homework)
    FourImageLayout fourImageLayout_homework;
    /**
     * The *_gone views are placeholders. Every place that writes a section's text shows its
     * placeholder when the new text is empty and hides it otherwise.
     */
    @BindView(R.id.class_tittle_gone)
    TextView tv_class_tittle_gone;
    @BindView(R.id.class_content_gone)
    TextView tv_content_gone;
    @BindView(R.id.learning_focus_gone)
    TextView tv_learning_focus_gone;
    @BindView(R.id.homework_gone)
    TextView tv_homework_gone;
    /**
     * The right-hand title bar button; refreshViews labels it publish, and clicking it runs
     * validation and submission.
     */
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.ll_choose)
    LinearLayout ll_choose;

    /**
     * Only the exact value "create" selects the publish-new path; any other value, including the
     * empty string when the extra is absent, is treated as editing an existing record.
     */
    private String gradeId, courseDetailId = "", type;
    /**
     * The existing record: it is the first choice for filling the views and the baseline that
     * hasUnsavedChanges compares against.
     */
    private ClassContentBean classContentBean;
    /**
     * Consulted only when classContentBean or its data is null, and then only if its title is
     * non-empty.
     */
    private ClassTempBean.DataBean.ContentBean contentTemplate;
    /**
     * classTimeBeans and dateList are parallel: dateList.get(i) is the date of
     * classTimeBeans.get(i), and the time picker relies on that to look up courseStartTime by the
     * same index.
     */
    private List<ClassTimeBean.DataBean> classTimeBeans;
    private ArrayList<String> dateList;

    /**
     * These four codes tell onActivityResult which editor returned. They are final with constant
     * initializers, which is what lets the switch there use them as case labels.
     */
    public final int titleRequestCode = 1111;
    public final int contentRequestCode = 2222;
    public final int studyRequestCode = 3333;
    public final int homeworkRequestCode = 4444;
    /**
     * Video URLs for each section, sent on publish and opened by playVideo; they stay null if
     * neither a record nor a template filled them.
     */
    private String courseVideoUrl;
    private String studyVideoUrl;
    private String homeworkVideoUrl;
    /**
     * Preview URLs supply the thumbnail, and a non-empty one makes showMedia show the video block
     * instead of photos.
     */
    private String coursePreviewUrl;
    private String studyPreviewUrl;
    private String homeworkPreviewUrl;
    /**
     * Start empty but are replaced by the record's or template's list in refreshViews, and by the
     * editor's returned list in onActivityResult.
     */
    private List<String> coursePhotoList = new ArrayList<>();
    private List<String> studyPhotoList = new ArrayList<>();
    private List<String> homeworkPhotoList = new ArrayList<>();
    /**
     * Sent as courseStartTime on publish; stays 0 until loadClassTimes or the time picker sets it.
     */
    private long courseStartTime = 0;//课程开始时间戳


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_class_content;
    }

    @Override
    protected void initView() {
        // The type, grade and detail id extras pass through nullToEmpty so later equals calls
        // never run on null; refreshViews must come after these reads because it branches on type
        // and on both beans.
        Intent intent = getIntent();
        courseDetailId = nullToEmpty(intent.getStringExtra("coursedetail_id"));
        gradeId = nullToEmpty(intent.getStringExtra("grade_id"));
        type = nullToEmpty(intent.getStringExtra("type"));
        classContentBean = (ClassContentBean) intent.getSerializableExtra("data_bean");
        contentTemplate = (ClassTempBean.DataBean.ContentBean) intent.getSerializableExtra("temp_bean");
        refreshViews();
    }


    /**
     * 判断照片列表是否有改变(如果两个list长度不同,或者相同位置的图片不同,代表内容改变了)
     * @param originList 原始的图片列表
     * @param newList 修改后的图片列表
     * @return 列表是否有改变
     */
    private boolean isPhotoListChanged(List<String> originList, List<String> newList) {
        // Two null lists count as unchanged. Otherwise the sizes are compared, then elements by
        // position, so order matters: ["a","b"] against ["b","a"] gives the same size but differs
        // at index 0 and counts as changed.
        if (originList == null && newList == null) {
            return false;
        }
        if (originList.size() != newList.size()) {
            return true;
        }
        for (int i = 0; i < originList.size(); i++) {
            if (!originList.get(i).equals(newList.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断有没有修改
     *
     * @return 是否有尚未发布的修改
     */
    private boolean hasUnsavedChanges() {
        //原来的课堂内容信息
        if (classContentBean != null && classContentBean.getData() != null) {
            // The record's text fields go through nullToEmpty before comparison, so a null title
            // and an empty title view count as equal.
            ClassContentBean.ClassContentDataBean beanData = classContentBean.getData();
            // 1. 检查文本字段是否改变
            if (!nullToEmpty(beanData.getTitle()).equals(tv_class_tittle.getText().toString()) ||
                    !nullToEmpty(beanData.getCourseContent()).equals(tv_content.getText().toString()) ||
                    !nullToEmpty(beanData.getStudyContent()).equals(tv_learning_focus.getText().toString()) ||
                    !nullToEmpty(beanData.getHomeworkContent()).equals(tv_homework.getText().toString())) {
                // Any one of the four texts differing is enough; the remaining checks are skipped.
                return true;
            }

            // 2. 检查图片列表是否改变
            if (isPhotoListChanged(beanData.getCoursePhotoUrl(), coursePhotoList) ||
                    isPhotoListChanged(beanData.getStudyPhotoUrl(), studyPhotoList) ||
                    isPhotoListChanged(beanData.getHomeworkPhotoUrl(), homeworkPhotoList)) {
                // Unless an editor result replaced them, the photo fields are the very lists
                // refreshViews took from this record, so these comparisons return false.
                return true;
            }

            // 3. 检查视频URL是否改变 (注意：courseVideoUrl等变量在外部已被更新)
            if (!nullToEmpty(beanData.getCourseVideoUrl()).equals(courseVideoUrl) ||
                    !nullToEmpty(beanData.getStudyVideoUrl()).equals(studyVideoUrl) ||
                    !nullToEmpty(beanData.getHomeworkVideoUrl()).equals(homeworkVideoUrl)) {
                // The video fields were copied from this record in refreshViews through
                // nullToEmpty, so they differ only after an editor result supplied a new video.
                return true;
            }

        } else {
            // Without a baseline record, any non-empty text counts as a change. Media is not
            // checked here, so photos or a video alone do not trigger the exit confirmation.
            if (!tv_class_tittle.getText().toString().equals("") || !tv_content.getText().toString().equals("")
                    || !tv_learning_focus.getText().toString().equals("") || !tv_homework.getText().toString().equals("")) {

                return true;
            }
        }
        return false;
    }


    /**
     * 填充页面
     */
    private void refreshViews() {
        // 设置标题
        if (type.equals("create")) {
            // Only create mode shows ll_choose, the row whose tv_choose click opens the template
            // list.
            tv_tittle.setText(getString(R.string.publish_class_content)); // 创建
            ll_choose.setVisibility(View.VISIBLE);
        } else {
            tv_tittle.setText(getString(R.string.edit_class_content)); // 编辑
            ll_choose.setVisibility(View.GONE);
        }
        // The publish label and visibility are set in both modes, since create and edit share the
        // same button.
        tv_right.setText(R.string.publish);
        tv_right.setVisibility(View.VISIBLE);
        // All three video thumbnails use the same 1.5 ratio and centre crop, so the preview blocks
        // look alike.
        video_path_content.setRatio(1.5f);
        video_path_content.setScaleType(ImageView.ScaleType.CENTER_CROP);
        video_path_learning.setRatio(1.5f);
        video_path_learning.setScaleType(ImageView.ScaleType.CENTER_CROP);
        video_path_homework.setRatio(1.5f);
        video_path_homework.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 如果 bean 不为空，使用 bean 的数据填充页面
        if (classContentBean != null && classContentBean.getData() != null) {
            // The time comes only from the record here. In create mode, loadClassTimes later
            // overwrites it with the first available date.
            tv_class_time.setText(nullToEmpty(classContentBean.getData().getTime()));
            // The same pattern repeats for each text. An empty value shows the placeholder and
            // leaves the text view untouched; a non-empty value hides the placeholder and sets the
            // text.
            if (nullToEmpty(classContentBean.getData().getTitle()).equals("")) {
                // 如果为空，设置占位符显示
                tv_class_tittle_gone.setVisibility(View.VISIBLE);
            } else {
                tv_class_tittle_gone.setVisibility(View.GONE);  // 隐藏占位符
                tv_class_tittle.setText(nullToEmpty(classContentBean.getData().getTitle()));
            }
            if (nullToEmpty(classContentBean.getData().getCourseContent()).equals("")) {
                tv_content_gone.setVisibility(View.VISIBLE);
            } else {
                tv_content_gone.setVisibility(View.GONE);
                tv_content.setText(nullToEmpty(classContentBean.getData().getCourseContent()));
            }
            if (nullToEmpty(classContentBean.getData().getStudyContent()).equals("")) {
                tv_learning_focus_gone.setVisibility(View.VISIBLE);
            } else {
                tv_learning_focus_gone.setVisibility(View.GONE);
                tv_learning_focus.setText(nullToEmpty(classContentBean.getData().getStudyContent()));
            }
            if (nullToEmpty(classContentBean.getData().getHomeworkContent()).equals("")) {
                tv_homework_gone.setVisibility(View.VISIBLE);
            } else {
                tv_homework_gone.setVisibility(View.GONE);
                tv_homework.setText(nullToEmpty(classContentBean.getData().getHomeworkContent()));
            }
            // Media values are copied into the fields so that hasUnsavedChanges, buildParams and
            // the editors all work from one current copy.
            courseVideoUrl = nullToEmpty(classContentBean.getData().getCourseVideoUrl());
            studyVideoUrl = nullToEmpty(classContentBean.getData().getStudyVideoUrl());
            homeworkVideoUrl = nullToEmpty(classContentBean.getData().getHomeworkVideoUrl());
            //视频预览URL
            coursePreviewUrl = nullToEmpty(classContentBean.getData().getCourseVideoPreviewUrl());
            studyPreviewUrl = nullToEmpty(classContentBean.getData().getStudyVideoPreviewUrl());
            homeworkPreviewUrl = nullToEmpty(classContentBean.getData().getHomeworkVideoPreviewUrl());
            //图片列表
            coursePhotoList = classContentBean.getData().getCoursePhotoUrl();
            // The lists are taken by reference from the record, which is why isPhotoListChanged
            // sees no change until onActivityResult assigns a new list.
            studyPhotoList = classContentBean.getData().getStudyPhotoUrl();
            homeworkPhotoList = classContentBean.getData().getHomeworkPhotoUrl();
            //根据视频预览URL或图片是否为空决定控件是否显示，并显示预览图和图片列表
            showMedia(coursePreviewUrl, rl_content_video, video_path_content, coursePhotoList, fourImageLayout_content);
            // Each section is drawn separately, so one section can show a video while another
            // shows photos.
            showMedia(studyPreviewUrl, rl_learning_video, video_path_learning, studyPhotoList, fourImageLayout_learning);
            showMedia(homeworkPreviewUrl, rl_homework_video, video_path_homework, homeworkPhotoList, fourImageLayout_homework);
        } else {
            // 如果 bean 为空，尝试检查模板内容
            if (contentTemplate != null && !contentTemplate.getTitle().equals("")) {
                // 如果 bean 为空但模板存在，使用模板数据
                if (nullToEmpty(contentTemplate.getTitle()).equals("")) {
                    // 如果为空，设置占位符显示
                    tv_class_tittle_gone.setVisibility(View.VISIBLE);
                } else {
                    // Every template that reaches this branch takes this path, because the outer
                    // condition already requires its title to be non-empty.
                    tv_class_tittle_gone.setVisibility(View.GONE);  // 隐藏占位符
                    tv_class_tittle.setText(nullToEmpty(contentTemplate.getTitle()));
                }
                if (nullToEmpty(contentTemplate.getCourseContent()).equals("")) {
                    tv_content_gone.setVisibility(View.VISIBLE);
                } else {
                    tv_content_gone.setVisibility(View.GONE);
                    tv_content.setText(nullToEmpty(contentTemplate.getCourseContent()));
                }
                if (nullToEmpty(contentTemplate.getStudyContent()).equals("")) {
                    tv_learning_focus_gone.setVisibility(View.VISIBLE);
                } else {
                    tv_learning_focus_gone.setVisibility(View.GONE);
                    tv_learning_focus.setText(nullToEmpty(contentTemplate.getStudyContent()));
                }
                if (nullToEmpty(contentTemplate.getHomeworkContent()).equals("")) {
                    tv_homework_gone.setVisibility(View.VISIBLE);
                } else {
                    tv_homework_gone.setVisibility(View.GONE);
                    tv_homework.setText(nullToEmpty(contentTemplate.getHomeworkContent()));
                }
                // The template's media is adopted as the current media, so publishing from a
                // template also sends the template's videos and photos.
                courseVideoUrl = nullToEmpty(contentTemplate.getCourseVideoUrl());
                studyVideoUrl = nullToEmpty(contentTemplate.getStudyVideoUrl());
                homeworkVideoUrl = nullToEmpty(contentTemplate.getHomeworkVideoUrl());
                //视频预览URL
                coursePreviewUrl = nullToEmpty(contentTemplate.getCourseVideoPreviewUrl());
                studyPreviewUrl = nullToEmpty(contentTemplate.getStudyVideoPreviewUrl());
                homeworkPreviewUrl = nullToEmpty(contentTemplate.getHomeworkVideoPreviewUrl());
                //图片列表
                coursePhotoList = contentTemplate.getCoursePhotoUrl();
                // These are the template's own lists, passed on unchanged to buildParams and the
                // editors.
                studyPhotoList = contentTemplate.getStudyPhotoUrl();
                homeworkPhotoList = contentTemplate.getHomeworkPhotoUrl();
                //根据视频预览URL或图片是否为空决定控件是否显示，并显示预览图和图片列表
                showMedia(coursePreviewUrl, rl_content_video, video_path_content, coursePhotoList, fourImageLayout_content);
                showMedia(studyPreviewUrl, rl_learning_video, video_path_learning, studyPhotoList, fourImageLayout_learning);
                showMedia(homeworkPreviewUrl, rl_homework_video, video_path_homework, homeworkPhotoList, fourImageLayout_homework);

            } else {
                // 如果 bean 和模板都为空，显示占位符
                tv_class_tittle_gone.setVisibility(View.VISIBLE);
                // With neither source, all four placeholders show. The video and preview fields
                // remain null and the photo lists stay empty, and the time is left for
                // loadClassTimes to fill.
                tv_content_gone.setVisibility(View.VISIBLE);
                tv_learning_focus_gone.setVisibility(View.VISIBLE);
                tv_homework_gone.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onActivityReady(Context activity) {
        // Until the class times arrive, dateList is null, and a click on the time view shows an
        // error toast and retries the load.
        loadClassTimes();
    }

    /**
     * 根据预览 URL 和图片列表显示多媒体信息.
     *
     * @param previewUrl   用于生成缩略图的视频预览 URL。
     * @param videoLayout  视频视图的 RelativeLayout 容器。
     * @param previewImage ImageView 用于显示视频缩略图。
     * @param photoList    用于显示图片的字符串 URL 列表。
     * @param photoLayout  用于显示图像的 ImageLayout。
     */
    public void showMedia(String previewUrl, RelativeLayout videoLayout,
                          ImageView previewImage, List<String> photoList,
                          FourImageLayout photoLayout) {
        // 检查预览 URL 是否为空
        if (!previewUrl.equals("")) {
            // A non-empty preview URL wins over photos. With a preview and three photos, only the
            // video block is shown. previewUrl must be non-null, which the callers ensure through
            // nullToEmpty.
            videoLayout.setVisibility(View.VISIBLE);
            photoLayout.setVisibility(View.GONE);
            // 使用 Glide 加载缩略图
            Glide.with(getApplicationContext())
                    .load(OssUploader.getLargeThumbnailUrl(previewUrl))
                    .dontAnimate()
                    .centerCrop()
                    .into(previewImage);
        } else if (photoList != null && photoList.size() > 0) {
            // Photos are shown only when there is no preview; a null or empty list falls through
            // to hiding both blocks.
            photoLayout.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.GONE);
            photoLayout.setUrlList(photoList);
        } else {
            // Both blocks are hidden when the section has neither a preview nor photos.
            videoLayout.setVisibility(View.GONE);
            photoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the editor's "content" extra into the target view passed as context. An empty result
     * shows the placeholder but keeps the view's previous text.
     */
    public void applyExtraText(Intent data, TextView gone, TextView context) {
        if (nullToEmpty(data.getStringExtra("content")).equals("")) {
            gone.setVisibility(View.VISIBLE);
        } else {
            gone.setVisibility(View.GONE);
            context.setText(nullToEmpty(data.getStringExtra("content")));
        }
    }

    /**
     * The current list is copied into a new ArrayList because putStringArrayListExtra takes an
     * ArrayList; the for-each requires list to be non-null. The text, preview, video and list keys
     * here are the same names that onActivityResult reads back from the result.
     */
    public void openEditor(TextView editor, String stringExtra, String url, String videoUrl, List<String> list, int requestCode) {
        ArrayList<String> photo = new ArrayList<>();
        for (String item : list) {
            photo.add(item);
        }
        String text = editor.getText().toString();

        Intent intent = new Intent(EditClassContentActivity.this, EditContentActivity.class);
        intent.putExtra("tittle", stringExtra);
        intent.putExtra("content", text);
        intent.putExtra("preview", url);
        intent.putExtra("video", videoUrl);
        intent.putStringArrayListExtra("list", photo);
        startActivityForResult(intent, requestCode);
    }

    /**
     * A null or empty URL gives an error toast instead of opening the player.
     */
    public void playVideo(String videoUrl) {
        if (videoUrl != null && !videoUrl.equals("")) {
            Intent intent = new Intent(activity, PlayVideoActivity.class);
            intent.putExtra("video_url", videoUrl);
            startActivity(intent);
        } else {
            showToast(getString(R.string.video_error));
        }
    }

    /**
     * Asynchronous. A response code of 0 means success, and any other code shows the server
     * message. onError does nothing, so a failed request leaves dateList as it was.
     */
    public void loadClassTimes() {
        ApiClient.getInstance().getClassTime(gradeId, new Subscriber<ClassTimeBean>(){
            @Override
            public void onCompleted() { }
            @Override
            public void onError(Throwable e) { }
            @Override
            public void onNext(ClassTimeBean classTimeBean) {
                if (classTimeBean.getCode() == 0) {
                    // 确保 classTimeBeans 和 data 字段不为空
                    classTimeBeans = classTimeBean.getData();
                    // An empty or null data list also leaves dateList unchanged, so the time
                    // picker stays unavailable.
                    if (classTimeBeans != null && classTimeBeans.size() > 0) {
                        dateList = new ArrayList<>();
                        for (ClassTimeBean.DataBean bean : classTimeBeans) {
                            dateList.add(bean.getDate());
                        }
                        if (type.equals("create")) {
                            //默认选择第一项日期
                            tv_class_time.setText(dateList.get(0));
                        }
                        // courseStartTime takes the first entry's value in both modes; in create
                        // mode it matches the preselected first date.
                        courseStartTime = classTimeBeans.get(0).getCourseStartTime();
                    }
                } else {
                    // 提示出错
                    showToast(classTimeBean.getMessage());
                }
            }
        });
    }


    /**
     * Text comes from the views and media from the fields, so whatever onActivityResult last
     * stored is sent. The photo values are put as List objects, and the video and preview values
     * may be null when no record or template was loaded.
     */
    public Map buildParams() {
        Map params = new HashMap();
        params.put("courseStartTime", courseStartTime);
        params.put("title", nullToEmpty(tv_class_tittle.getText().toString()));
        params.put("time", nullToEmpty(tv_class_time.getText().toString()));
        params.put("courseContent", nullToEmpty(tv_content.getText().toString()));
        params.put("courseVideoUrl", courseVideoUrl);
        params.put("courseVideoPreviewUrl", coursePreviewUrl);
        // 课程照片 URL 列表
        params.put("coursePhotoUrl", coursePhotoList);
        params.put("studyContent", nullToEmpty(tv_learning_focus.getText().toString()));
        // 学习视频 URL
        params.put("studyVideoUrl", studyVideoUrl);
        // 学习视频预览 URL
        params.put("studyVideoPreviewUrl", studyPreviewUrl);
        // 学习照片 URL 列表
        params.put("studyPhotoUrl", studyPhotoList);
        params.put("homeworkContent", nullToEmpty(tv_homework.getText().toString()));
        // 作业视频 URL
        params.put("homeworkVideoUrl", homeworkVideoUrl);
        // 作业视频预览 URL
        params.put("homeworkVideoPreviewUrl", homeworkPreviewUrl);
        // 作业照片 URL 列表
        params.put("homeworkPhotoUrl", homeworkPhotoList);
        return params;
    }

    /**
     * 发布新的课堂内容
     */
    public void submitNewClass() {
        // The loading dialog shown by the publish click is dismissed in onCompleted; onError is
        // empty and does not dismiss it.
        ApiClient.getInstance().postClassContent(gradeId, buildParams(), new Subscriber<ClassContentBean>() {
            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ClassContentBean bean) {
                if (bean.getCode() == 0) {
                    showToast(bean.getMessage());
                    // The same non-empty template title test as in refreshViews marks content
                    // published from a template. That case opens ClassDetailActivity with refresh
                    // extras instead of returning a result to the caller.
                    if (contentTemplate != null && !contentTemplate.getTitle().equals("")) {

                        Intent intent = new Intent(EditClassContentActivity.this, ClassDetailActivity.class);
                        intent.putExtra("refresh", "refresh");
                        intent.putExtra("id", Constants.MODE_NONE);
                        startActivity(intent);
                    } else {
                        setResult(RESULT_OK);
                    }

                    // Finishes after either branch, but only on code 0; a failing code only shows
                    // the message and keeps the screen open.
                    finish();
                } else {
                    showToast(bean.getMessage());
                }
            }
        });
    }

    /**
     * 提交修改后的课堂内容
     */
    public void submitEditClass() {
        // Sends both gradeId and courseDetailId with the merged params to identify the record
        // being edited.
        ApiClient.getInstance().getClassContent(gradeId, courseDetailId, buildParams(), new Subscriber<ClassContentBean>() {
            @Override
            public void onCompleted() {
                // RxJava calls onNext before onCompleted, so on success finish() has already run
                // here, and the check skips dismissing the dialog on a finishing activity.
                if (!isFinishing()) {
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ClassContentBean bean) {
                if (bean.getCode() == 0) {
                    showToast(bean.getMessage());
                    // RESULT_OK tells the launching screen that the record changed.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast(bean.getMessage());
                }
            }
        });
    }

    /**
     * 编辑页面返回的结果回调
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        意图
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled editors change nothing; only RESULT_OK results are applied.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            String result;
            switch (requestCode) {
                case titleRequestCode:
                    // The title editor answers under "new_text" rather than "content". A blank or
                    // whitespace-only result, such as "  ", shows the placeholder but keeps the
                    // previous title text, which still counts for hasUnsavedChanges and
                    // publishing.
                    result = data.getStringExtra("new_text");
                    if (!TextUtils.isEmpty(result.trim())) {
                        tv_class_tittle_gone.setVisibility(View.GONE);
                        tv_class_tittle.setText(result);
                    } else {
                        tv_class_tittle_gone.setVisibility(View.VISIBLE);
                    }
                    break;

                // Each section result replaces text, video, preview and photos together, then
                // showMedia redraws that section alone.
                case contentRequestCode:
                    applyExtraText(data, tv_content_gone, tv_content);
                    courseVideoUrl = nullToEmpty(data.getStringExtra("video"));
                    coursePreviewUrl = nullToEmpty(data.getStringExtra("preview"));
                    // getStringArrayListExtra returns null when the key is absent; showMedia
                    // treats a null list as having no photos.
                    coursePhotoList = data.getStringArrayListExtra("list");
                    showMedia(coursePreviewUrl, rl_content_video, video_path_content, coursePhotoList, fourImageLayout_content);

                    break;
                case studyRequestCode:
                    applyExtraText(data, tv_learning_focus_gone, tv_learning_focus);
                    studyVideoUrl = nullToEmpty(data.getStringExtra("video"));
                    studyPreviewUrl = nullToEmpty(data.getStringExtra("preview"));
                    studyPhotoList = data.getStringArrayListExtra("list");
                    showMedia(studyPreviewUrl, rl_learning_video, video_path_learning, studyPhotoList, fourImageLayout_learning);

                    break;
                case homeworkRequestCode:
                    applyExtraText(data, tv_homework_gone, tv_homework);
                    homeworkVideoUrl = nullToEmpty(data.getStringExtra("video"));
                    homeworkPreviewUrl = nullToEmpty(data.getStringExtra("preview"));
                    homeworkPhotoList = data.getStringArrayListExtra("list");
                    showMedia(homeworkPreviewUrl, rl_homework_video, video_path_homework, homeworkPhotoList, fourImageLayout_homework);

                    break;
            }

        }
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.class_tittle, R.id.class_time, R.id.class_content, R.id.iv_content_play, R.id.learning_focus, R.id.iv_learning_play, R.id.homework, R.id.iv_homework_play, R.id.tv_choose})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_left:
                // Leaving asks for confirmation only when hasUnsavedChanges finds a difference;
                // otherwise it finishes at once.
                if (hasUnsavedChanges()) {
                    ConfirmDialog dialog = new ConfirmDialog(EditClassContentActivity.this);
                    dialog.setMessage("您的修改尚未发布是否退出？");
                    dialog.setPositiveButton("确定", new ConfirmDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            // Confirming closes the dialog before finishing, so the dialog is not
                            // left open while the activity finishes.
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


            case R.id.class_tittle:
                // The title is edited in a plain text editor limited to 100 characters, and the
                // answer returns under titleRequestCode.
                intent = new Intent(this, TextEditAcitvity.class);
                intent.putExtra("old_text", tv_class_tittle.getText().toString());
                intent.putExtra("text_limit", 100);
                intent.putExtra("title", getString(R.string.edit_class_title));
                startActivityForResult(intent, titleRequestCode);
                break;
            case R.id.class_content:
                // Each section editor receives that section's current text, preview, video and
                // photos, so it starts from the state shown here.
                openEditor(tv_content, getString(R.string.edit_class_content), coursePreviewUrl, courseVideoUrl, coursePhotoList, contentRequestCode);
                break;
            case R.id.iv_content_play:
                playVideo(courseVideoUrl);
                break;
            case R.id.learning_focus:
                openEditor(tv_learning_focus, getString(R.string.edit_class_study), studyPreviewUrl, studyVideoUrl, studyPhotoList, studyRequestCode);
                break;
            case R.id.iv_learning_play:
                playVideo(studyVideoUrl);
                break;
            case R.id.homework:
                openEditor(tv_homework, getString(R.string.edit_class_homework), homeworkPreviewUrl, homeworkVideoUrl, homeworkPhotoList, homeworkRequestCode);
                break;
            case R.id.iv_homework_play:
                playVideo(homeworkVideoUrl);
                break;
            // The template chooser is started without expecting a result.
            case R.id.tv_choose:
                intent = new Intent(EditClassContentActivity.this, ClassContentTemplateActivity.class);
                intent.putExtra("coursedetail_id", courseDetailId);
                intent.putExtra("grade_id", gradeId);
                startActivity(intent);
                break;
            case R.id.class_time:
                // The time can be picked only in create mode; edit mode only shows a toast saying
                // the time cannot be changed.
                if (type.equals("create")) {
                    if (dateList != null && dateList.size() > 0) {
                        // The picker opens at index 0. The selected index i is used in both
                        // dateList and classTimeBeans, so both must come from the same response.
                        LessonPicker.showOptionsPicker(EditClassContentActivity.this, dateList, getString(R.string.choose_class_time), 0, new OptionsPicker.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int i, int i1, int i2) {
                                tv_class_time.setText(dateList.get(i));
                                courseStartTime = classTimeBeans.get(i).getCourseStartTime();
                            }
                        });

                    } else {
                        // 没有可选的上课时间，提示并重新加载
                        showToast(getString(R.string.get_class_time_error));
                        // Reloading here lets a failed or empty first fetch recover on the next
                        // tap.
                        loadClassTimes();
                    }
                } else {
                    showToast(getString(R.string.do_not_edit_class_time));
                }
                break;

            case R.id.tv_right:
                // The checks run in order and stop at the first failure. A time still equal to the
                // please_choose string means none was chosen; then the title, content, study focus
                // and homework texts must each be non-empty.
                if (nullToEmpty(tv_class_time.getText().toString()).equals(getString(R.string.please_choose))) {
                    showToast(getString(R.string.please_put_time));
                } else if (nullToEmpty(tv_class_tittle.getText().toString()).equals("")) {
                    showToast(getString(R.string.please_put_title));
                } else if (nullToEmpty(tv_content.getText().toString()).equals("")) {
                    showToast(getString(R.string.please_put_content));
                } else if (nullToEmpty(tv_learning_focus.getText().toString()).equals("")) {
                    showToast(getString(R.string.please_put_study));
                } else if (nullToEmpty(tv_homework.getText().toString()).equals("")) {
                    showToast(getString(R.string.please_put_homework));
                } else {
                    // The loading dialog is shown before either request and dismissed in that
                    // request's onCompleted.
                    showLoadingDialog();
                    // The same type flag from initView decides whether a new record is posted or
                    // the existing courseDetailId is updated.
                    if (type.equals("create")) {
                        submitNewClass();
                    } else {
                        submitEditClass();
                    }
                }
                break;
        }
    }
}
