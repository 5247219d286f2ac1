/*
 * Shows one lesson's content for a class as three sections: lesson content, study focus and
 * homework. Each section has text, a video preview and photos, loaded by the grade id and
 * course-detail id taken from the intent. Two events rerun loadContentData, which rebuilds the
 * list and sets the favourite star: a pull-down refresh, and a RESULT_OK coming back from
 * EditClassContentActivity. The right icon opens a popup with edit and delete; delete asks for
 * confirmation and, if it succeeds, finishes with RESULT_OK. The star saves or removes the content
 * as a template: isFavorite decides which, and templateId holds the id that removal needs. Both
 * icons stay disabled until a load completes.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.adapter.ClassContentAdapter;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.base.TeacherSession;
import com.fenvavan.wlxteacher.model.ClassContentBean;
import com.fenvavan.wlxteacher.model.ClassContentItemBean;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.view.custom.ConfirmDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 上课内容查看页面
 */
public class ClassContentActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ClassContentAdapter contentAdapter;

    /**
     * 班级id
     */
    private String gradeId;

    /**
     * 课程详情id
     */
    private String courseDetailId;
    /**
     * This is the list behind contentAdapter. Each successful load replaces it with a new list.
     */
    private ArrayList<ClassContentItemBean> contentItems;

    @BindView(R.id.rl_modulename_refresh)
    BGARefreshLayout refreshLayout;

    /**
     * 设置接口返回的json数据
     */
    private ClassContentBean contentBean;

    /**
     * 设置接口直接返回的数据
     */
    private ClassContentBean.ClassContentDataBean contentData;

    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.iv_star)
    ImageView ivStar;
    /**
     * This request code identifies the edit screen's result in onActivityResult.
     */
    private final int REQUEST_EDIT = 9999;

    /**
     * 判断是否已经收藏
     */
    private boolean isFavorite = false;
    /**
     * 模版id 用于删除请求
     */
    private String templateId = "";
    /**
     * A new popup is built on every showPopupMenu call, and this field is set to null once either
     * option is chosen.
     */
    private PopupWindow morePopup;

    @Override
    protected void onActivityReady(Context activity) {
        // Starts the first content load. A pull-down refresh repeats the same call through the
        // delegate method.
        loadContentData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_content;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Either id is null if its extra is absent. Both are passed unchanged to every API call in
        // this activity.
        gradeId = intent.getStringExtra("grade_id");
        courseDetailId = intent.getStringExtra("coursedetail_id");
        tvTittle.setText(R.string.class_content);
        initRefreshLayout();
        initAdapter();
    }

    /**
     * 初始化列表适配器
     */
    private void initAdapter() {
        contentItems = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        contentAdapter = new ClassContentAdapter(activity, R.layout.item_class_content, contentItems);
        recyclerView.setAdapter(contentAdapter);
        // The edit and star icons start disabled because their actions read contentBean and
        // contentData, which are set only by a load. The load's onCompleted enables them.
        ivRight.setEnabled(false);
        ivStar.setEnabled(false);
    }

    /**
     * 初始化下拉刷新控件
     */
    private void initRefreshLayout() {
        // 为下拉刷新控件设置代理
        refreshLayout.setDelegate(this);
        BGAMeiTuanRefreshViewHolder viewHolder = new BGAMeiTuanRefreshViewHolder(this, false);
        viewHolder.setPullDownImageResource(R.drawable.pull_down_refresh);
        viewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        viewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        refreshLayout.setRefreshViewHolder(viewHolder);
    }

    /**
     * 下拉刷新
     *
     * @param bgaRefreshLayout bgaRefreshLayout
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        loadContentData();
    }

    /**
     * 加载更多  暂时没用到
     *
     * @param bgaRefreshLayout bgaRefreshLayout
     * @return 内容
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false means no load-more begins, so only the pull-down refresh is active.
        return false;
    }


    private void showPopupMenu() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_edit, null);
        // The popup does not take focus and is dismissed by a touch outside it.
        morePopup = new PopupWindow();
        morePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        morePopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        morePopup.setContentView(contentView);
        morePopup.setOutsideTouchable(true);
        morePopup.setFocusable(false);
        // The offsets come from ivRight's position inside its parent. The popup drops below
        // ivRight, moved right by half its x value and down by its y value.
        int xoff = (int) ivRight.getX();
        int yoff = (int) ivRight.getY();
        morePopup.showAsDropDown(ivRight, xoff / 2, yoff);
        morePopup.update();
        TextView tvOne = (TextView) contentView.findViewById(R.id.tv_one);
        tvOne.setText(R.string.edit);
        TextView tvTwo = (TextView) contentView.findViewById(R.id.tv_two);
        tvTwo.setText(R.string.certificate_delete);
        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ClassContentActivity.this, EditClassContentActivity.class);
                intent.putExtra("type", "edit");
                // The edit screen receives the last response that loaded with code 0, together
                // with both ids.
                intent.putExtra("data_bean", contentBean);
                intent.putExtra("grade_id", gradeId);
                intent.putExtra("coursedetail_id", courseDetailId);
                // If the edit screen returns RESULT_OK, onActivityResult reloads the content.
                startActivityForResult(intent, REQUEST_EDIT);
                morePopup.dismiss();
                morePopup = null;
            }
        });

        tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ConfirmDialog dialog = new ConfirmDialog(ClassContentActivity.this, true, false);
                dialog.setMessage(getString(R.string.qrsc));
                dialog.setPositiveButton(getString(R.string.sure), new ConfirmDialog.PositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // The loading dialog is opened before the request. deleteContent's
                        // onCompleted closes it unless the activity is finishing.
                        showLoadingDialog();
                        deleteContent();
                        dialog.dismiss();
                    }
                });
                dialog.setNegativeButton(getString(R.string.cancel), new ConfirmDialog.NegativeClickListener() {
                    @Override
                    public void onNegativeClick() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                if (morePopup != null) {
                    morePopup.dismiss();
                }
                morePopup = null;
            }
        });
    }

    /**
     * Appends one section to contentItems and turns null text and URLs into empty strings. The
     * photo list is stored as given, and the title becomes the item's type. It only adds to the
     * list; the adapter shows the change only after setNewData.
     */
    public void addContentItem(String title, String contentText, String videoPreview, String video, List<String> photoUrls) {
        ClassContentItemBean itemBean = new ClassContentItemBean();
        itemBean.setContent(CommonUtils.nullToEmpty(contentText));
        itemBean.setPreview(CommonUtils.nullToEmpty(videoPreview));
        itemBean.setVideo_path(CommonUtils.nullToEmpty(video));
        itemBean.setPhoto_path(photoUrls);
        itemBean.setType(title);
        contentItems.add(itemBean);
    }

    /**
     * 删除接口
     */
    public void deleteContent() {
        showLoadingDialog();
        ApiClient.getInstance().getClassContentList(gradeId, courseDetailId, new Subscriber<ClassContentBean>() {
            @Override
            public void onCompleted() {
                // This is skipped when onNext has already called finish().
                if (!isFinishing()) {
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ClassContentBean o) {
                // On code 0 the activity finishes with RESULT_OK, which tells the caller the
                // content is gone. Any other code only shows the server message and keeps the
                // screen open.
                if (o.getCode() == 0) {
                    showToast(o.getMessage());
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast(o.getMessage());
                }
            }
        });
    }

    /**
     * 加载上课内容数据
     */
    public void loadContentData() {
        ApiClient.getInstance().getClassDetailContent(gradeId, courseDetailId, new Subscriber<ClassContentBean>() {
            @Override
            public void onCompleted() {
                // onCompleted runs only after a normal completion, because an error goes to the
                // empty onError instead. In that case the refresh indicator and icons stay as they
                // were. The null checks cover views that unbind has cleared after the activity
                // closed.
                if (refreshLayout != null)
                    refreshLayout.endRefreshing();
                if (ivRight != null) {
                    ivRight.setEnabled(true);
                }
                if (ivStar != null) {
                    ivStar.setEnabled(true);
                }

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ClassContentBean o) {
                if (o.getCode() == 0) {
                    contentBean = o;
                    contentData = o.getData();
                    if (contentData != null) {
                        // Keeping the server's templateId means a star that is already lit can be
                        // removed without adding first.
                        templateId = contentData.getTemplateId();
                        if (contentData.isFavorites()) {
                            ivStar.setImageResource(R.mipmap.collection_h);
                            isFavorite = true;
                        } else {
                            ivStar.setImageResource(R.mipmap.collection);
                            isFavorite = false;
                        }
                        // A new list is needed because addContentItem appends to this field.
                        // Reusing the old list would repeat the three sections on every refresh.
                        contentItems = new ArrayList<>();
                        // The sections are always added in this order: lesson content, study
                        // focus, homework.
                        addContentItem(getString(R.string.class_content), contentData.getCourseContent(), contentData.getCourseVideoPreviewUrl(), contentData.getCourseVideoUrl(), contentData.getCoursePhotoUrl());
                        addContentItem(getString(R.string.study_focus), contentData.getStudyContent(), contentData.getStudyVideoPreviewUrl(), contentData.getStudyVideoUrl(), contentData.getStudyPhotoUrl());
                        addContentItem(getString(R.string.class_homework), contentData.getHomeworkContent(), contentData.getHomeworkVideoPreviewUrl(), contentData.getHomeworkVideoUrl(), contentData.getHomeworkPhotoUrl());
                        contentAdapter.setSectionTitle(CommonUtils.nullToEmpty(contentData.getTitle()));
                        contentAdapter.setNewData(contentItems);
                    }
                } else {
                    showToast(o.getMessage());
                }
            }
        });
    }

    /**
     * 加入成功之后将模版id保存下来，主要用于删除时使用
     */
    public void addToFavorites() {
        // LinkedHashMap keeps the fields in insertion order. This method needs contentData to be
        // non-null. Null text fields are sent as empty strings, and photo lists are sent as they
        // are.
        Map<String, Object> maps = new LinkedHashMap<>();
        //课程详情id
        maps.put("courseDetailId", courseDetailId);
        //标题
        maps.put("title", CommonUtils.nullToEmpty(contentData.getTitle()));
        //课程内容
        maps.put("courseContent", CommonUtils.nullToEmpty(contentData.getCourseContent()));
        //课程视频链接
        maps.put("courseVideoUrl", CommonUtils.nullToEmpty(contentData.getCourseVideoUrl()));
        //课程视频预览
        maps.put("courseVideoPreviewUrl", CommonUtils.nullToEmpty(contentData.getCourseVideoPreviewUrl()));
        //课程图片链接
        maps.put("coursePhotoUrl", contentData.getCoursePhotoUrl());
        //学习重点
        maps.put("studyContent", CommonUtils.nullToEmpty(contentData.getStudyContent()));
        //学习视频链接
        maps.put("studyVideoUrl", CommonUtils.nullToEmpty(contentData.getStudyVideoUrl()));
        //学习视频预览
        maps.put("studyVideoPreviewUrl", CommonUtils.nullToEmpty(contentData.getStudyVideoPreviewUrl()));
        //学习图片链接
        maps.put("studyPhotoUrl", contentData.getStudyPhotoUrl());
        //课后作业
        maps.put("homeworkContent", CommonUtils.nullToEmpty(contentData.getHomeworkContent()));
        //课后作业视频链接
        maps.put("homeworkVideoUrl", CommonUtils.nullToEmpty(contentData.getHomeworkVideoUrl()));
        //课后作业视频预览
        maps.put("homeworkVideoPreviewUrl", CommonUtils.nullToEmpty(contentData.getHomeworkVideoPreviewUrl()));
        //课后作业图片链接
        maps.put("homeworkPhotoUrl", contentData.getHomeworkPhotoUrl());
        // The teacher id is read from the current session.
        ApiClient.getInstance().postClassDetail(TeacherSession.getTeacherSession().teacherId, maps, new Subscriber<ClassContentBean>() {
            @Override
            public void onCompleted() {
                if (ivStar != null) {
                    ivStar.setEnabled(true);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ClassContentBean o) {
                if (o.getCode() == 0) {
                    ivStar.setImageResource(R.mipmap.collection_h);
                    isFavorite = true;
                    // The returned id is kept so that a later tap on the star can remove this
                    // template.
                    templateId = CommonUtils.nullToEmpty(o.getData().getId());
                    showToast("添加模版成功");
                }
            }
        });
    }

    /**
     * 根据模版id删除已经收藏的模版
     */
    public void removeFromFavorites() {
        // Uses the templateId from the last load or the last successful add. A response with a
        // non-zero code leaves the star lit and isFavorite true.
        ApiClient.getInstance().getClassContentByDate(TeacherSession.getTeacherSession().teacherId, templateId, new Subscriber<ClassContentBean>() {
            @Override
            public void onCompleted() {
                if (ivStar != null) {
                    ivStar.setEnabled(true);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ClassContentBean o) {
                if (o.getCode() == 0) {
                    ivStar.setImageResource(R.mipmap.collection);
                    isFavorite = false;
                    showToast("删除模版成功");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK counts, so backing out of the edit screen leaves the shown content
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_EDIT:
                    loadContentData();
                    break;
            }
        }
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.iv_star})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                showPopupMenu();
                break;
            case R.id.iv_star:
                // Disabling the star first stops a second tap from sending another add or remove
                // before the first request ends. Each request's onCompleted enables it again.
                ivStar.setEnabled(false);
                if (isFavorite) {
                    removeFromFavorites();
                } else {
                    addToFavorites();
                }
                break;
        }
    }
}
