/*
 * Feedback screen that builds one selectable chip per entry of titles inside the flow radio group,
 * remembers the label of the chip last checked, and on submit passes the typed feedback and that
 * label to sendRequestForNet. onCreate binds the views before init because initRadioButton adds
 * the chips to the bound group and initView attaches listeners to the bound buttons. radioButtons
 * and checkText are the state shared between setup and the listeners.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.view.custom.radiogroup.WLXFlowRadioGroup;

public class WLXOpinionActivity extends WLXBaseActivity{
    @BindView(R.id.et_opinion)
    EditText opinionEdit;
    @BindView(R.id.btn_submit)
    Button submitBtn;
    @BindView(R.id.flowRadioGroup)
    WLXFlowRadioGroup mFlowRadioGroup;
    @BindView(R.id.iv_back_opinion)
    ImageView backBtn;
    private String checkText;
    /**
     * Chip labels in display order; index i becomes both the tag and the view id of chip i.
     */
    private String[] titles={"软件错误","信息不符","反应迟钝","点击不灵","使用问题"};
    private RadioButton[] radioButtons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        initDate();
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {

        mFlowRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked id back to a chip by scanning every chip; when the check is
                // cleared the id is -1, nothing matches, and checkText keeps its previous value.
                for(int i=0;i<radioButtons.length;i++){
                    if(radioButtons[i].getId() == checkedId){
                        checkText = radioButtons[i].getText().toString();
                        Toast.makeText(WLXOpinionActivity.this,checkText,Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so input made only of spaces counts as empty and is refused.
                String content = opinionEdit.getText().toString().trim();
                if(TextUtils.isEmpty(content)){
                    Toast.makeText(WLXOpinionActivity.this,"请填写反馈信息",Toast.LENGTH_SHORT).show();
                }else{
                    // checkText is still null here if no chip has been checked yet.
                    sendRequestForNet(content,checkText);
                }
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void sendRequestForNet(String content, String checkText) {
        Toast.makeText(this,"提交成功",Toast.LENGTH_SHORT).show();
    }

    /**
     * 初始化数据
     */
    private void initDate() {
       initRadioButton();
    }

    /**
     * 初始化单选RadioButton
     */
    private void initRadioButton() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Each chip is a third of the display width less 65 pixels; a 1080-pixel-wide display
        // gives 1080/3 - 65 = 295 pixels.
        int width = wm.getDefaultDisplay().getWidth() ;
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                width/3-65,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(18,13,18,10);

        // A single LayoutParams object is shared by every chip.
        radioButtons = new RadioButton[titles.length];
        for(int i=0;i<radioButtons.length;i++){
            radioButtons[i] =new RadioButton(this);
            radioButtons[i].setText(titles[i]);
            // Without the radio circle, only the selector background and the colour state list
            // show which chip is checked.
            radioButtons[i].setButtonDrawable(null);
            radioButtons[i].setBackgroundResource(R.drawable.selector_feedback);
            radioButtons[i].setTextColor(getResources().getColorStateList(R.color.color_feedback_name));
            radioButtons[i].setGravity(Gravity.CENTER);
            radioButtons[i].setTag(i);
            // Ids 0 to 4 equal the array index, which the check listener compares against.
            radioButtons[i].setId(i);
            radioButtons[i].setLayoutParams(layoutParams);
            mFlowRadioGroup.addView(radioButtons[i]);
        }
    }
}
