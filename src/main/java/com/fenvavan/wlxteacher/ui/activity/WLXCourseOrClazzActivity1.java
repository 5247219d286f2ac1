/*
 * Shows a radio group with a schedule button and a class button, binds both and selects the
 * schedule button at start. The check callback and init are empty, so a selection changes nothing
 * beyond the buttons' own state.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvavan.wlxteacher.R;

public class WLXCourseOrClazzActivity1 extends WLXBaseActivity implements RadioGroup.OnCheckedChangeListener{

    @BindView(R.id.rg_content)
    RadioGroup radioGroup;
    @BindView(R.id.rb_schedule)
    RadioButton schedule;
    @BindView(R.id.rb_clazz)
    RadioButton clazz;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_or_clazz1);
        ButterKnife.bind(this);
        init();
        // The listener is attached before the check so the initial selection reaches
        // onCheckedChanged.
        radioGroup.setOnCheckedChangeListener(this);
        radioGroup.check(R.id.rb_schedule);
    }

    private void init() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }
}
