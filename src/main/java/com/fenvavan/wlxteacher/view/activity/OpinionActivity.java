/*
 * Collects user feedback. A row of radio buttons built at runtime picks a feedback type, the text
 * box holds the message, and submit sends both through ApiClient. The selected button's index maps
 * into the parallel feedbackValues array to give the type that is sent, and the first value is
 * used when nothing is selected. Empty text shows a hint dialog and no network shows a toast. A
 * server code of 0 shows a success toast and closes the screen, while any other code or an error
 * only shows a toast.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.model.CodeMessage;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.view.custom.radiogroup.WLXFlowRadioGroup;
import com.fenvavan.wlxteacher.view.fragment.WLXHintFragment;

import rx.Subscriber;

public class OpinionActivity extends BaseActivity {

    @BindView(R.id.et_opinion)
    EditText opinionEdit;  //填写反馈信息
    @BindView(R.id.flowRadioGroup)
    WLXFlowRadioGroup mFlowRadioGroup;   //展示反馈类型的RadioButton
    @BindView(R.id.btn_submit)
    Button submitBtn;   //提交反馈的Button
    @BindView(R.id.iv_back_opinion)
    ImageView backBtn;   //返回按钮
    /**
     * This is filled by initRadioButtons; index i of this array, feedbackLabels and feedbackValues
     * all describe the same choice.
     */
    private RadioButton[] radioButtons; //展示的按钮的数据
    //展示radioButton的数据
    private String[] feedbackLabels = {
            "软件错误",
            "信息不符",
            "反应迟钝",
            "点击不灵",
            "使用问题"
    };
    //给出的反馈数据的Value值
    private String[] feedbackValues = {
            "problem",
            "mismatch",
            "slow",
            "click",
            "error"
    };

    //点击的类型的Values
    private String feedbackType = feedbackValues[0];


    @Override
    protected void onActivityReady(Context savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opinion;
    }

    /**
     * The buttons must exist before the listener is attached, because the listener scans
     * radioButtons.
     */
    @Override
    protected void initView() {
        //设置反馈类型的按钮
        initRadioButtons();
        initFlowListener();
    }

    /**
     * 给RadioGroup添加监听器,获取点击类型的Values值
     */
    private void initFlowListener() {
        mFlowRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Button ids were set to their own index, so the matching i equals checkedId; for
                // example, checking the third button (id 2) sets feedbackType to "slow". An id
                // with no match keeps the previous type.
                for (int i = 0; i < radioButtons.length; i++) {
                    if (radioButtons[i].getId() == checkedId) {
                        feedbackType = feedbackValues[i];
                    }
                }
            }
        });
    }

    /**
     * 给RadioGroup设置RadioButton
     */
    private void initRadioButtons() {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // This is the width of the default display in pixels, used to size three buttons per row.
        int screenWidth = windowManager.getDefaultDisplay().getWidth();

        //设置RadioButton的布局配置信息
        final RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(screenWidth / 3 - 65, RadioGroup.LayoutParams.WRAP_CONTENT);
        // The width is a third of the screen minus 65 px, plus 18 px side margins; for example, a
        // 1080 px screen gives 295 px buttons taking 331 px each, so three fit per row. One params
        // object is shared by all the buttons.
        params.setMargins(18, 13, 18, 10);
        radioButtons = new RadioButton[feedbackLabels.length];
        //给RadioButton设置信息
        for (int i = 0; i < radioButtons.length; i++) {
            //创建新的RadioButton
            radioButtons[i] = new RadioButton(this);
            radioButtons[i].setText(feedbackLabels[i]); //设置文字
            radioButtons[i].setButtonDrawable(null); //去除前面的白色圆点
            radioButtons[i].setBackgroundResource(R.drawable.selector_feedback);  //设置点击背景
            radioButtons[i].setTextColor(getResources().getColorStateList(R.color.color_feedback_name));  //设置字体的颜色
            radioButtons[i].setGravity(Gravity.CENTER);  //文字居中
            radioButtons[i].setTag(i); //设置标签
            // These plain index ids 0 to 4 are what the checked-change listener compares against.
            radioButtons[i].setId(i); //绑定id
            radioButtons[i].setLayoutParams(params); //设置布局信息
            mFlowRadioGroup.addView(radioButtons[i]);  //将RadioButton添加到容器中
        }

    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        // TextUtils.isEmpty rejects only text of length zero, so feedback made only of spaces
        // passes this check and is sent.
        String content = opinionEdit.getText().toString();
        //如果输入框内容是空的话,就进行提示
        if (TextUtils.isEmpty(content)) {
            //创建一个对话框
            WLXHintFragment wlxHintFragment = WLXHintFragment.newInstance("操作失败,反馈信息为必填内容哦!", "我知道了");
            wlxHintFragment.show(getSupportFragmentManager(), null);
        } else {
            //输入框内容不为空
            //判断网络
            if (CommonUtils.isNetworkConnectedApp()) {
                //联网执行请求
                ApiClient.getInstance().sendMessage(content, feedbackType, new Subscriber() {

                    // This is not an override; it is reached only through onNext, which casts each
                    // emitted item to CodeMessage.
                    public void handleResult(CodeMessage codeMessage) {
                        int code = codeMessage.getCode();
                        // Code 0 means success: the input is cleared and the screen closes. Any
                        // other code keeps the text so the user can retry.
                        if (code == 0) {
                            //显示成功的信息
                            showToast(R.string.submit_success);
                            //清空EditText中的文字内容
                            opinionEdit.setText("");
                            finish();
                        } else {
                            //显示失败的信息
                            showToast(R.string.submit_fail);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request failures end here with a generic busy toast, and the entered
                        // text is kept.
                        e.printStackTrace();
                        showToast(R.string.system_busy);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((CodeMessage) o);
                    }
                });
            } else {
                //显示没有网络的吐司
                showToast(R.string.no_network);
            }
        }
    }

    /**
     * This is bound only to the back icon, so the switch has a single case.
     */
    @OnClick(R.id.iv_back_opinion)
    public void onClick(View v) {
        //结束当前的Activity
        switch (v.getId()) {
            case R.id.iv_back_opinion: {
                finish();
                break;
            }
        }
    }
}
