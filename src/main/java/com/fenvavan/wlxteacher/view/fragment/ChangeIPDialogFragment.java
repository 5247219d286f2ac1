/*
 * Full-screen dialog for picking the server base URL used by ApiClient. On open it compares
 * TeacherSession's requestUrl with a fixed set of URLs and puts a check mark on the matching row.
 * A tap on a row maps the row's id to a URL, shows a toast, passes the URL to ApiClient and closes
 * the dialog. The URL strings are written out in both onClick and showSelectedServer, so a change
 * in one must be made in the other or the check mark stops matching.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.TeacherSession;
import com.fenvavan.wlxteacher.net.ApiClient;

public class ChangeIPDialogFragment extends DialogFragment {
    @BindView(R.id.tv_test)
    TextView testTv;
    @BindView(R.id.tv_outside)
    TextView outSideTv;
    @BindView(R.id.tv_zhy)
    TextView zywTv;
    @BindView(R.id.tv_hs)
    TextView hsTv;
    @BindView(R.id.tv_zg)
    TextView zgTv;
    @BindView(R.id.tv_test6)
    TextView tv_test6;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_ip, container, false);
        // Binding must come before showSelectedServer, which uses the bound text views.
        ButterKnife.bind(this,view);
        showSelectedServer();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog can return null when the fragment is not shown as a dialog; in that case the
        // window sizing is skipped.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A ColorDrawable of 0 is fully transparent, so only the layout's own background
            // shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    @OnClick({R.id.tv_test,R.id.tv_outside,R.id.tv_zhy,R.id.tv_hs,R.id.tv_zg,R.id.tv_test6})
    public void onClick(View v) {
        // The default is the same value as the tv_test case, so an id not listed below still
        // yields a URL.
        String url = "http://192.168.10.4:8100";
        switch (v.getId()) {
            case R.id.tv_test6:
                url = "http://192.168.10.6:8100";
                break;
            case R.id.tv_test:
                url = "http://192.168.10.4:8100";
                break;
            case R.id.tv_outside:
                url = "http://203.0.113.22:28100";
                break;
            case R.id.tv_zhy:
                url = "http://192.168.10.38:8100";
                break;
            case R.id.tv_hs:
                url = "http://192.168.10.115:8100";
                break;
            case R.id.tv_zg:
                url = "http://192.168.10.67:8100";
                break;
        }

        // The toast is shown before the URL is applied and the dialog is dismissed.
        Toast.makeText(getActivity(), "已选择" + url + "作为网络环境",Toast.LENGTH_SHORT).show();
        ApiClient.getInstance().setBaseUrl(url);
        dismiss();
    }

    // marks the server that is currently in use
    private void showSelectedServer() {
        // A null or empty value leaves every row unmarked.
        String currUrl = TeacherSession.getTeacherSession().requestUrl;
        if (TextUtils.isEmpty(currUrl)) return;
        // The String switch compares with equals, so the stored value must match a case exactly,
        // including the port.
        switch (currUrl) {
            case "http://192.168.10.6:8100":
                // The third argument places the check mark at the right edge of the text.
                tv_test6.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getActivity().getResources().getDrawable(R.mipmap.__picker_checkbox_marked),null);
                break;
            case "http://192.168.10.4:8100":
                testTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getActivity().getResources().getDrawable(R.mipmap.__picker_checkbox_marked),null);
                break;
            case "http://203.0.113.22:28100":
                outSideTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getActivity().getResources().getDrawable(R.mipmap.__picker_checkbox_marked),null);
                break;
            case "http://192.168.10.38:8100":
                zywTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getActivity().getResources().getDrawable(R.mipmap.__picker_checkbox_marked),null);
                break;
            case "http://192.168.10.115:8100":
                hsTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getActivity().getResources().getDrawable(R.mipmap.__picker_checkbox_marked),null);
                break;
            case "http://192.168.10.67:8100":
                zgTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getActivity().getResources().getDrawable(R.mipmap.__picker_checkbox_marked),null);
                break;
        }
    }
    /**
     * Bound to the close icon; it dismisses the dialog without changing the URL.
     */
    @OnClick(R.id.iv_cha)
    public void  closeFragment(){
dismiss();
    }
}
