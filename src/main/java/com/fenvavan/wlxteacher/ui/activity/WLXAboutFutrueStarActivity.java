/*
 * Shows the "about" text, a title and two paragraphs, fetched from the server and cached in a
 * local config table. The request's onNext stores the response's value as JSON in the first config
 * row: it inserts a row when the table is empty, and updates it only when the server's
 * last-modified date is newer. onCompleted then fills the views from that cached row, and onError
 * calls onCompleted, so a failed request still shows whatever was cached before.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.network.WLXHttpRxHelper;
import com.fenvavan.wlxteacher.network.bean.WLXAboutFutrueStarBean;
import com.fenvavan.wlxteacher.utils.WLXDateUtil;
import com.fenvavan.wlxteacher.utils.WLXGreenDaoUtil;
import com.fenvavan.wlxteacher.widget.WLXCustomToast;
import com.fenvavan.wlxteacher.wlx_config;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import rx.Subscriber;

public class WLXAboutFutrueStarActivity extends WLXBaseActivity {

    @BindView(R.id.iv_back_about)
    ImageView backBtn;

    @BindView(R.id.tv_about_title)
    TextView mTvAboutTitle;

    @BindView(R.id.tv_about_content_profile)
    TextView mTvAboutContentProfile;

    @BindView(R.id.tv_about_content_why)
    TextView mTvAboutContentWhy;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_futurestar);

        ButterKnife.bind(this);

        WLXHttpRxHelper.getInstance().aboutFutureStar(new Subscriber<WLXAboutFutrueStarBean>() {
            @Override
            public void onCompleted() {
                // Only the first row is read; nothing is shown if the table is empty, e.g. on a
                // first launch with no network.
                List<wlx_config> list = WLXGreenDaoUtil.getConfigDao().queryBuilder().list();
                if (list != null && list.size()>0){
                    // The stored value is the JSON written by onNext, parsed back into a
                    // ValueBean.
                    WLXAboutFutrueStarBean.DataBean.ValueBean valueBean = new Gson().fromJson(list.get(0).getValue(),
                            new TypeToken<WLXAboutFutrueStarBean.DataBean.ValueBean>(){}.getType());
                    mTvAboutTitle.setText(valueBean.getTitle());
                    String content = valueBean.getContent();
                    // The two paragraphs are separated by '$'
                    String[] split = content.split("\\u0024");
                    // The first piece goes to the profile view and the second piece to the why
                    // view.
                    mTvAboutContentProfile.setText(split[0]);
                    mTvAboutContentWhy.setText(split[1]);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Falls back to the cached content when the request fails.
                onCompleted();
            }

            @Override
            public void onNext(WLXAboutFutrueStarBean aboutFutrueStarBean) {
                // A non-zero code shows the server's msg and leaves the cache as it was.
                if (aboutFutrueStarBean.getCode() == 0){
                    String key = aboutFutrueStarBean.getData().getKey();
                    // Converted to a long so it can be compared with the stored date.
                    long lastModifiedDate = WLXDateUtil.getStringToDate(aboutFutrueStarBean.getData().getLast_modified_date());
                    int version = aboutFutrueStarBean.getData().getVersion();
                    WLXAboutFutrueStarBean.DataBean.ValueBean valueBean = aboutFutrueStarBean.getData().getValue();
                    wlx_config wlxConfig;
                    List<wlx_config> list = WLXGreenDaoUtil.getConfigDao().queryBuilder().list();
                    if (list != null && list.size()>0){
                        // Only a strictly newer date updates the row; an equal or older date keeps
                        // the cached text, so fetching the same data again writes nothing.
                        if (lastModifiedDate > list.get(0).getLast_modified_date()){
                            wlxConfig = list.get(0);
                            wlxConfig.setKey(key);
                            wlxConfig.setValue(new Gson().toJson(valueBean));
                            wlxConfig.setVersion(version);
                            wlxConfig.setLast_modified_date(lastModifiedDate);
                            WLXGreenDaoUtil.getConfigDao().update(wlxConfig);
                        }
                    } else {
                        // An empty table gets its first row, and later responses update that row
                        // in place.
                        wlxConfig = new wlx_config(key, new Gson().toJson(valueBean), version, lastModifiedDate);

                        WLXGreenDaoUtil.getConfigDao().insert(wlxConfig);
                    }

                } else {
                    WLXCustomToast.show(aboutFutrueStarBean.getMsg());
                }
            }
        });

        // The back icon closes the screen.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
