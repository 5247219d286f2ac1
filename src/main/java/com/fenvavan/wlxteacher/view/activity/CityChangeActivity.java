/*
 * Edits an address text and a province, city and district choice, and returns them to the caller.
 * The starting values come from intent extras. Two flags record whether the text or the area
 * choice differs from those starting values. The back arrow asks for confirmation only when a flag
 * is set. Saving always asks, then puts the current text and area into the result. The area is
 * chosen in a wheel picker, whose callback updates the three fields and the label.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.util.LogUtils;
import com.fenvavan.wlxteacher.view.custom.ConfirmDialog;

public class CityChangeActivity extends BaseActivity {
    @BindView(R.id.city)
    TextView tv_city;
    @BindView(R.id.edit_view)
    EditText editText;
    private boolean hasSelectionChanged;//标识省市区是否被修改了
    private boolean hasTextChanged;//标识编辑框是否用被修改
    private String oldCityText;//保存原来的城市名

    /**
     * These defaults are replaced in initView by the intent extras, which give null when an extra
     * is missing.
     */
    private String province = "湖北省";
    private String city = "武汉市";
    private String district = "洪山区";
    private ConfirmDialog dialog;

    @Override
    protected void onActivityReady(Context context) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_change;
    }

    @Override
    protected void initView() {
        //获取上个页面传来的数据
        Intent intent = getIntent();
        final String oldText = intent.getStringExtra("old_text");
        province = intent.getStringExtra("province");
        city = intent.getStringExtra("city");
        district = intent.getStringExtra("district");

        // When all three parts are empty, oldCityText stays null and the label shows a prompt.
        if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city) && TextUtils.isEmpty(district)) {
            tv_city.setText("请选择");
        } else {
            // Joined with spaces, for example "湖北省 武汉市 洪山区". The picker result is built the same
            // way so the two strings can be compared.
            oldCityText = province + " " + city + " " + district;
            tv_city.setText(oldCityText);
        }
        if (!TextUtils.isEmpty(oldText)) {
            editText.setText(oldText);
        }

        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed against the original text on each edit, so typing the original back
                // clears the flag.
                hasTextChanged = isTextChanged(oldText, s.toString());
                LogUtils.logInfo(hasTextChanged + "");
            }
        });

    }

    /**
     * Empty and null count as equal. For example, (null, "") gives false, ("a", "a") gives false,
     * and ("a", "") gives true.
     */
    private boolean isTextChanged(String oldTextString, String newTextString) {
        boolean isChanged = true;
        if (TextUtils.isEmpty(oldTextString) && TextUtils.isEmpty(newTextString)) {
            isChanged = false;
        } else if (!TextUtils.isEmpty(oldTextString) && !TextUtils.isEmpty(newTextString)) {
            if (oldTextString.equals(newTextString)) {
                isChanged = false;
            }
        }
        return isChanged;
    }

    @OnClick({R.id.iv_back, R.id.save_btn, R.id.ll_city})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Without unsaved changes the back arrow closes at once. Otherwise closing waits
                // for the user to confirm.
                if (hasSelectionChanged || hasTextChanged) {
                    dialog = new ConfirmDialog(this);
                    dialog.setMessage("您的修改未保存确认退出?");
                    dialog.setPositiveButton("确定", new ConfirmDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            finish();
                            dialog.dismiss();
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
            case R.id.save_btn:
                // Asks every time, even when neither flag is set.
                dialog = new ConfirmDialog(this);
                dialog.setMessage("是否保存编辑?");
                dialog.setPositiveButton("确定", new ConfirmDialog.PositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // Returns the current text and the current area fields, which may already
                        // hold a picker choice.
                        String newText = editText.getText().toString();
                        Intent intent = new Intent();
                        intent.putExtra("new_text", newText);
                        intent.putExtra("province", province);
                        intent.putExtra("city", city);
                        intent.putExtra("district", district);
                        setResult(RESULT_OK, intent);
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
                break;
            case R.id.ll_city:
                // 隐藏软键盘
                ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                        view.getWindowToken(),
                        0);
                //显示城市选择
                com.lljjcoder.citypickerview.widget.CityPicker cityPicker = new com.lljjcoder.citypickerview.widget.CityPicker.Builder(this)
                        .textSize(16)
                        .title(" ")
                        .backgroundPop(0xE8E8E8).titleBackgroundColor("#f2f2f2").titleTextColor("#000000").backgroundPop(0xA0000000).confirTextColor("#55b0f2")
                        .cancelTextColor("#55b0f2").province(province).city(city).district(district)
                        .textColor(Color.parseColor("#191B1B"))
                        .provinceCyclic(true).cityCyclic(false).districtCyclic(false).visibleItemsCount(7).itemPadding(10).onlyShowProvinceAndCity(false)
                        .build();
                cityPicker.show();
                //监听点击拾取器的监听的事件
                cityPicker.setOnCityItemClickListener(new com.lljjcoder.citypickerview.widget.CityPicker.OnCityItemClickListener() {

                    @Override
                    public void onCancel() {
                        // Cancelling clears the flag even though the fields may still hold an
                        // earlier pick.
                        hasSelectionChanged = false;
                        Toast.makeText(CityChangeActivity.this, "已取消", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSelected(String... areaInfo) {
                        // The callback passes province, city, district and post code in that
                        // order. The fields are updated before the comparison, so a later save
                        // returns this pick either way.
                        province = areaInfo[0];
                        city = areaInfo[1];
                        district = areaInfo[2];
                        String postCode = areaInfo[3];
                        String address = province + " " + city + " " + district;
                        LogUtils.logInfo(address);
                        // Picking the starting area again gives false here, which clears the flag
                        // and leaves the label unchanged.
                        if (isTextChanged(oldCityText, address)) {
                            hasSelectionChanged = true;
                            //界面显示城市名称详细
                            tv_city.setText(address);
                        } else {
                            hasSelectionChanged = false;
                        }
                        LogUtils.logInfo("isCitySelecChange=" + hasSelectionChanged);
                    }
                });
                break;
        }
    }
}
