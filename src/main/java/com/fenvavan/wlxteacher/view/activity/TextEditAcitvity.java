/*
 * Generic single-field text editor: the caller passes a title, starting text, length limit and
 * input type as extras, and gets the edited text back under "new_text" when the user saves.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseActivity;

public class TextEditAcitvity extends BaseActivity {
    @BindView(R.id.top_bar_title)
    TextView topBarTv;
    @BindView(R.id.edit_view)
    EditText editText;

    /**
     * Maximum character count for the field; defaults to 50 when the caller passes no
     * "text_limit".
     */
    private int textLimit;

    @Override
    protected void onActivityReady(Context savedInstanceState) {
        
    }

    @Override
    protected int getLayoutId() {
        return R.layout.text_edit_activity_layout;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String oldText = intent.getStringExtra("old_text");
        textLimit = intent.getIntExtra("text_limit",50);
        // Defaults to plain text; callers may pass any InputType flags, such as a number type.
        int textType = intent.getIntExtra("text_type", InputType.TYPE_CLASS_TEXT);
        if(!TextUtils.isEmpty(title)){
            this.topBarTv.setText(title);
        }
        this.editText.setInputType(textType);
        // Replaces any existing filters, so the only limit is textLimit.
        this.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(textLimit)});
        this.editText.setFocusable(true);
        this.editText.setFocusableInTouchMode(true);
        // Focusing here puts the cursor in the field as soon as the screen opens.
        this.editText.requestFocus();
        if(!TextUtils.isEmpty(oldText)){
            this.editText.setText(oldText);
            // Places the cursor after the last character of the starting text.
            this.editText.setSelection((oldText != null)? oldText.length() : 0);
        }

    }
    @OnClick({
            R.id.iv_back,
            R.id.save_btn,
            R.id.delete
    })
    public void OnClick(View view){
        switch (view.getId()) {
            case R.id.save_btn:
                String newText = editText.getText().toString();
                Intent intent = new Intent();
                // The text is returned as typed, including an empty string.
                intent.putExtra("new_text",newText);
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.iv_back:
                // Leaving by back sets no result, so the caller receives RESULT_CANCELED with no
                // data.
                finish();
                break;
            case R.id.delete:
                this.editText.setText("");
                break;
        }
    }


}
