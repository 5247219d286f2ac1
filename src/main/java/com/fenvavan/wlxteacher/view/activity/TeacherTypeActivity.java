/*
 * Lets a teacher choose skill types grouped by category and save them to the server.
 * onActivityReady shows a loader and fetches the categories; handleTeachTypeList fills the adapter
 * and records the codes that were already selected. Row clicks change the haveSkill flags on the
 * shared DataBean objects, and collectSelectedCodes reads those flags back and compares them with
 * originalCodes. Submitting sends the codes and, on success, returns the selected names to the
 * caller. Leaving with unsaved changes needs a confirmation.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.model.TeachTypeBean;
import com.fenvavan.wlxteacher.model.TeachTypeBean.DataBean;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.util.LogUtils;
import com.fenvavan.wlxteacher.view.custom.ConfirmDialog;
import com.ihidea.multilinechooselib.MultiLineChooseLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class TeacherTypeActivity extends BaseActivity {
    @BindView(R.id.teach_type_list)
    RecyclerView recyclerView;
    private SkillTypeAdapter skillAdapter;

    /**
     * Never read or written.
     */
    private int selectedCount = 0;

    private ConfirmDialog confirmDialog;
    /**
     * Codes marked selected when the list was loaded; the baseline that collectSelectedCodes
     * compares against.
     */
    private ArrayList<String> originalCodes;
    /**
     * Written only by collectSelectedCodes, so it is current only right after that method runs.
     */
    private boolean hasChanged = false;


    public TeacherTypeActivity() {
        originalCodes = new ArrayList<>();

    }

    @Override
    protected void onActivityReady(Context savedInstanceState) {
        showLoadingDialog();
        loadTeachTypes();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.teacher_type_activity_layout;
    }

    @Override
    protected void initView() {
        // Starts empty; rows appear once handleTeachTypeList calls setNewData.
        skillAdapter = new SkillTypeAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(skillAdapter);
    }

    /**
     * 记录加载时已选中的技能code
     * @param listBeans 技能分类列表
     */
    private void recordSkillCodes(List<DataBean> listBeans) {
        if(listBeans != null){
            for(DataBean bean : listBeans){
                List<DataBean.ChildsBean> childsBeans = bean.getChilds();
                // Assumes every category has a non-null child list; a null list here would throw.
                for(DataBean.ChildsBean b : childsBeans){
                    if(b.isHaveSkill()){
                        // Appends without clearing, so the baseline holds the codes gathered
                        // across every call.
                        this.originalCodes.add(b.getCode());
                    }
                }
            }
            LogUtils.logInfo("hasSkill="+this.originalCodes.size());

        }
    }

    private void loadTeachTypes() {
        ApiClient.getInstance().getTeachTypeList(new Subscriber<TeachTypeBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                e.printStackTrace();
                onCompleted();
            }

            @Override
            public void onNext(TeachTypeBean teachTypeBean) {
                handleTeachTypeList(teachTypeBean);
            }
        });
    }

    private void handleTeachTypeList(TeachTypeBean teachTypeBean) {
        dismissLoadingDialog();
        if (teachTypeBean.getCode() == 0) {
            final List<DataBean> listBeans = teachTypeBean.getData();
            // The adapter holds these same DataBean objects, so later click toggles change them in
            // place and collectSelectedCodes sees the changes.
            skillAdapter.setNewData(listBeans);
            recordSkillCodes(teachTypeBean.getData());
        } else {
            showToast(teachTypeBean.getMessage());
        }
    }

    /**
     * Raw BaseQuickAdapter; convert casts each item to DataBean, so only DataBean lists may be
     * given to it.
     */
    class SkillTypeAdapter extends BaseQuickAdapter {

        public SkillTypeAdapter(List<DataBean> data) {
            super(R.layout.teacher_type_item_layout1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (DataBean) item);
        }

        protected void bindItem(BaseViewHolder helper, final DataBean item) {
            final MultiLineChooseLayout chooseLayout = helper.getView(R.id.multi_choose);
            helper.setText(R.id.type_name, item.getName());
            // Updates only the model flags, matched by label.
            chooseLayout.setOnItemClickListener(new MultiLineChooseLayout.onItemClickListener() {
                @Override
                public void onItemClick(int index, String text) {

                    String[] items = chooseLayout.getAllItemText();
                    for (int j = 0; j < items.length; j++) {
                        // Every child whose name equals the clicked text is toggled, so two
                        // children sharing a label change together.
                        if (text.equals(items[j])) {//选中技能
                            boolean isHave = item.getChilds().get(j).isHaveSkill();
                            boolean isCanDelete = item.getChilds().get(j).isCanDelete();
                            // Selecting is always allowed; clearing is allowed only when the child
                            // is marked deletable, so a fixed skill stays selected.
                            if (!isHave) {//未选中时才进行选中设置
                                item.getChilds().get(j).setHaveSkill(true);
                            } else if (isCanDelete) {//已选中且可删除时取消选中
                                item.getChilds().get(j).setHaveSkill(false);

                            }
                        }
                    }
                }
            });
            ArrayList<String> entries = new ArrayList<>();
            for (int i = 0; i < item.getChilds().size(); i++) {
                entries.add(item.getChilds().get(i).getName());
            }
            // The entries follow child order, so index i in the layout is child i in the model.
            chooseLayout.setList(entries);
            for (int i = 0; i < item.getChilds().size(); i++) {
                DataBean.ChildsBean childsBean = item.getChilds().get(i);
                if (childsBean.isHaveSkill()) {
                    // Restores the stored selection each time a row is bound, so selections
                    // survive recycling.
                    chooseLayout.setIndexItemSelected(i);
                }
                if (!childsBean.isCanDelete()) {//不可删除的
                    // Assumes the layout's i-th child view is the i-th entry; disabling it blocks
                    // taps on skills that cannot be removed, whether selected or not.
                    View view = chooseLayout.getChildAt(i);
                    view.setEnabled(false);
                }
            }

        }
    }

    private void saveSelection() {
        List<String> codes = collectSelectedCodes();
        // An empty selection stops here with a toast, so nothing is sent and no loader is shown.
        if(codes.isEmpty()){
            showToast("选择不能为空");
            return;
        }
        // The request body is a single key, "list", holding the selected codes in display order.
        Map<String, List<String>> params = new LinkedHashMap<>();
        params.put("list", codes);
        LogUtils.logInfo("----" + codes.toString());
        showLoadingDialog();
        submitTeachTypes(params);
    }

    /**
     * 收集选择的技能code
     */
    private List<String> collectSelectedCodes(){
        // Stays empty when the adapter or its data is null, which saveSelection then treats as an
        // empty selection.
        List<String> codes = new ArrayList<>();
        if(this.skillAdapter != null){
            List<DataBean> listBeans = this.skillAdapter.getData();
            if(listBeans != null){
                for(DataBean bean : listBeans){
                    List<DataBean.ChildsBean> childsBeans = bean.getChilds();
                    for(DataBean.ChildsBean b : childsBeans){
                        if(b.isHaveSkill()){
                            codes.add(b.getCode());
                        }
                    }
                }
            }
        }
        //同步原来选中的数据，查看是否发生改变
        if(originalCodes.size() == codes.size()){
            // Equal sizes with every original code present means no change; e.g. original [A,B]
            // and current [B,C] have equal size but lack A, so it counts as changed.
            this.hasChanged = !codes.containsAll(originalCodes);
        }else{
            this.hasChanged = true;
        }
        LogUtils.logInfo("isSelectChange="+this.hasChanged);
        LogUtils.logInfo("courseSize="+codes.size());
        return codes;
    }


    private void submitTeachTypes(Map<String, List<String>> teachTypes) {
        ApiClient.getInstance().getTeachTypes(teachTypes, new Subscriber<TeachTypeBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                onCompleted();
                e.printStackTrace();
            }

            @Override
            public void onNext(TeachTypeBean teachTypeBean) {
                handleSubmitResult(teachTypeBean);
            }
        });
    }

    private void handleSubmitResult(TeachTypeBean teachTypeBean) {
        dismissLoadingDialog();
        if (teachTypeBean.getCode() == 0) {
            showToast(R.string.submit_success);
            List<DataBean> listBeans =teachTypeBean.getData();
            // Joins the names of selected skills in the server's response, e.g. "Piano," then
            // "Violin," becomes "Piano,Violin" after the trailing comma is removed.
            StringBuffer sb = new StringBuffer("");
            if(listBeans != null){
                for(DataBean bean : listBeans){
                    List<DataBean.ChildsBean> childsBeans = bean.getChilds();
                    if(childsBeans != null){
                        for(DataBean.ChildsBean b : childsBeans){
                            if(b.isHaveSkill()){
                                sb.append(b.getName()).append(",");
                            }
                        }
                    }
                }
            }
            if(sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            Intent data = new Intent();
            data.putExtra("teacher_type",sb.toString());
            // The caller gets the joined names under "teacher_type" with RESULT_OK; on failure the
            // screen stays open.
            setResult(RESULT_OK,data);
            finish();
        }
        else {
            showToast(teachTypeBean.getMessage());
        }
    }

    @OnClick({
            R.id.iv_back,
            R.id.submit_btn
    })
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                confirmDialog = new ConfirmDialog(TeacherTypeActivity.this);
                confirmDialog.setMessage("是否保存编辑?");
                confirmDialog.setPositiveButton("确定", new ConfirmDialog.PositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // saveSelection may stop with a toast instead of submitting, yet the
                        // dialog is dismissed either way.
                        saveSelection();
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.setNegativeButton("取消", new ConfirmDialog.NegativeClickListener() {
                    @Override
                    public void onNegativeClick() {
                        confirmDialog.dismiss();

                    }
                });
                confirmDialog.show();
                break;
            case R.id.iv_back:
                // Called only for its side effect of refreshing hasChanged against the loaded
                // baseline.
                collectSelectedCodes();
                // Unchanged selections exit at once with no result set.
                if(!this.hasChanged){
                    finish();
                }else{
                    confirmDialog = new ConfirmDialog(TeacherTypeActivity.this);
                    confirmDialog.setMessage("您的修改未保存确认退出?");
                    confirmDialog.setPositiveButton("确定", new ConfirmDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            finish();
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.setNegativeButton("取消", new ConfirmDialog.NegativeClickListener() {
                        @Override
                        public void onNegativeClick() {
                            confirmDialog.dismiss();

                        }
                    });
                    confirmDialog.show();
                }
                break;
        }
    }


}
