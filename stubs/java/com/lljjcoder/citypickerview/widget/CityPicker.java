// Stand-in for CityPicker 1.x (com.lljjcoder.citypickerview.widget.CityPicker): a province / city /
// district picker shown at the bottom of the screen over a small built-in area list (with each
// district's postcode). Confirm calls onSelected(province, city, district, postcode); cancel,
// back or a tap outside the panel calls onCancel().
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CityPicker {

    /** Province, city, district, postcode. */
    private static final String[][] AREAS = {
            {"北京市", "北京市", "东城区", "100010"},
            {"北京市", "北京市", "西城区", "100032"},
            {"北京市", "北京市", "朝阳区", "100020"},
            {"北京市", "北京市", "海淀区", "100080"},
            {"上海市", "上海市", "黄浦区", "200001"},
            {"上海市", "上海市", "徐汇区", "200030"},
            {"上海市", "上海市", "浦东新区", "200120"},
            {"广东省", "广州市", "越秀区", "510030"},
            {"广东省", "广州市", "天河区", "510630"},
            {"广东省", "深圳市", "福田区", "518000"},
            {"广东省", "深圳市", "南山区", "518052"},
            {"湖北省", "武汉市", "江岸区", "430010"},
            {"湖北省", "武汉市", "江汉区", "430021"},
            {"湖北省", "武汉市", "汉阳区", "430050"},
            {"湖北省", "武汉市", "武昌区", "430061"},
            {"湖北省", "武汉市", "洪山区", "430070"},
            {"湖北省", "宜昌市", "西陵区", "443000"},
            {"湖北省", "襄阳市", "襄城区", "441021"},
            {"浙江省", "杭州市", "上城区", "310002"},
            {"浙江省", "杭州市", "西湖区", "310013"},
            {"浙江省", "宁波市", "海曙区", "315000"},
    };

    /** province -> city -> district -> postcode, in list order. */
    private static final Map<String, Map<String, Map<String, String>>> TREE = new LinkedHashMap<>();

    static {
        for (String[] row : AREAS) {
            Map<String, Map<String, String>> cities = TREE.get(row[0]);
            if (cities == null) {
                cities = new LinkedHashMap<>();
                TREE.put(row[0], cities);
            }
            Map<String, String> districts = cities.get(row[1]);
            if (districts == null) {
                districts = new LinkedHashMap<>();
                cities.put(row[1], districts);
            }
            districts.put(row[2], row[3]);
        }
    }

    private final Builder builder;
    private final Context context;
    private OnCityItemClickListener listener;
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker districtPicker;
    private Dialog dialog;
    private boolean confirmed;

    private CityPicker(Builder builder) {
        this.builder = builder;
        this.context = builder.context;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        confirmed = false;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(createContent());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(builder.backgroundPop));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (!confirmed && listener != null) {
                    listener.onCancel();
                }
            }
        });
        dialog.show();
    }

    private View createContent() {
        FrameLayout root = new FrameLayout(context);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(Color.parseColor(builder.titleBackgroundColor));
        int padding = dp(12);
        titleBar.setPadding(padding, padding, padding, padding);
        TextView cancel = titleText("取消", builder.cancelTextColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView title = titleText(builder.title, builder.titleTextColor);
        title.setGravity(Gravity.CENTER);
        TextView confirm = titleText("确定", builder.confirmTextColor);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmed = true;
                dialog.dismiss();
                if (listener != null) {
                    listener.onSelected(selection());
                }
            }
        });
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(confirm);
        panel.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        provincePicker = wheel(wheels, builder.provinceCyclic);
        cityPicker = wheel(wheels, builder.cityCyclic);
        districtPicker = wheel(wheels, builder.districtCyclic);
        if (builder.onlyShowProvinceAndCity) {
            districtPicker.setVisibility(View.GONE);
        }
        panel.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        List<String> provinces = new ArrayList<>(TREE.keySet());
        setValues(provincePicker, provinces, indexOf(provinces, builder.province), builder.provinceCyclic);
        updateCities(builder.city, builder.district);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateCities(null, null);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDistricts(null);
            }
        });

        FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        root.addView(panel, panelParams);
        return root;
    }

    private TextView titleText(String text, String color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(Color.parseColor(color));
        return view;
    }

    private NumberPicker wheel(LinearLayout parent, boolean cyclic) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Text colour and text size reach the wheels only on API 29 and later, where NumberPicker
        // has setTextColor and setTextSize. On older devices the builder's textColor and textSize
        // are ignored here, whereas the library's own wheels apply both on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(builder.textColor);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.textSize,
                    context.getResources().getDisplayMetrics()));
        }
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void updateCities(String city, String district) {
        List<String> cities = new ArrayList<>(TREE.get(currentProvince()).keySet());
        setValues(cityPicker, cities, indexOf(cities, city), builder.cityCyclic);
        updateDistricts(district);
    }

    private void updateDistricts(String district) {
        List<String> districts = new ArrayList<>(TREE.get(currentProvince()).get(currentCity()).keySet());
        setValues(districtPicker, districts, indexOf(districts, district), builder.districtCyclic);
    }

    private static void setValues(NumberPicker picker, List<String> values, int selected, boolean cyclic) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.size() - 1);
        picker.setDisplayedValues(values.toArray(new String[0]));
        picker.setValue(selected);
        picker.setWrapSelectorWheel(cyclic);
    }

    private static int indexOf(List<String> values, String value) {
        int index = value == null ? -1 : values.indexOf(value);
        return index < 0 ? 0 : index;
    }

    private String currentProvince() {
        return provincePicker.getDisplayedValues()[provincePicker.getValue()];
    }

    private String currentCity() {
        return cityPicker.getDisplayedValues()[cityPicker.getValue()];
    }

    private String[] selection() {
        String province = currentProvince();
        String city = currentCity();
        if (builder.onlyShowProvinceAndCity) {
            return new String[]{province, city, "", ""};
        }
        String district = districtPicker.getDisplayedValues()[districtPicker.getValue()];
        return new String[]{province, city, district, TREE.get(province).get(city).get(district)};
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);

        void onCancel();
    }

    /**
     * Options of the picker. visibleItemsCount and itemPadding are taken and ignored: the platform
     * wheel always shows three rows with its own spacing.
     */
    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private int textColor = Color.BLACK;
        private String title = "选择地区";
        private int backgroundPop = 0xa0000000;
        private String titleBackgroundColor = "#E9E9E9";
        private String titleTextColor = "#585858";
        private String confirmTextColor = "#0000FF";
        private String cancelTextColor = "#000000";
        private String province;
        private String city;
        private String district;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private boolean onlyShowProvinceAndCity = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder backgroundPop(int backgroundPop) {
            this.backgroundPop = backgroundPop;
            return this;
        }

        public Builder titleBackgroundColor(String colorBg) {
            this.titleBackgroundColor = colorBg;
            return this;
        }

        public Builder titleTextColor(String titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        public Builder visibleItemsCount(int visibleItems) {
            return this;
        }

        public Builder itemPadding(int itemPadding) {
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean flag) {
            this.onlyShowProvinceAndCity = flag;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
