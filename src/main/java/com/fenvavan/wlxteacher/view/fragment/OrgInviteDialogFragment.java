/*
 * Shows a full-screen dialog where the user accepts or refuses an organisation invite, then sends
 * the answer through ApiClient.sendOrgInvite. Callers set the invite id and heading with
 * setInviteInfo before the dialog appears. onCreateView binds the views, onActivityCreated writes
 * the heading, and onStart stretches the window over a transparent background. Accept and refuse
 * share one request path; the close icon only dismisses.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.model.CodeMessage;
import com.fenvavan.wlxteacher.net.ApiClient;

import rx.Subscriber;

public class OrgInviteDialogFragment extends DialogFragment {


    /**
     * -1 is the id sent if setInviteInfo is never called.
     */
    private long inviteId = -1;
    private String inviteNote = "";
    private String title = "欢迎您的加入!";
    @BindView(R.id.iv_cha)
    ImageView mIvCha;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    public void setInviteInfo(long inviteId, String title, String inviteNote) {
        this.inviteId = inviteId;
        this.inviteNote = inviteNote;
        // The heading is the given title plus the welcome suffix, so title "A" gives "A,欢迎您的加入!".
        // It is applied in onActivityCreated, so a call made after that does not change the text
        // on screen.
        this.title = title + ",欢迎您的加入!";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mTvTitle.setText(title);
    }

    @OnClick({R.id.tv_ok, R.id.tv_cancel, R.id.iv_cha})
    public void onClick(View v){
        // status starts empty so the refuse branch can tell a direct tap from a fall-through.
        // tv_ok therefore sends "PROSPERITY", and tv_cancel sends "REFUSE".
        String status = "";
        switch (v.getId()){
            case R.id.tv_ok:
                status = "PROSPERITY";
                // 继续执行，与拒绝共用同一请求
            case R.id.tv_cancel:
                status = TextUtils.isEmpty(status) ? "REFUSE" : status;
                ApiClient.getInstance().sendOrgInvite(inviteId, status, new Subscriber<CodeMessage>() {
                    @Override
                    public void onCompleted() {
                        // The dialog closes only when the request completes; onError leaves it
                        // open.
                        dismiss();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        // On failure the user sees the generic busy message, not server text, and
                        // the dialog stays open for another tap.
                        Toast.makeText(getActivity(), R.string.system_busy, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(CodeMessage data) {
                        // The server's message is shown whatever code comes with it.
                        showMessage(data);
                    }

                    private void showMessage(CodeMessage codeMessage) {
                        Toast.makeText(getActivity(), codeMessage.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.iv_cha:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_org_invite, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // getDialog can return null, hence the check. The window fills the screen, and its
            // background is made transparent so only the layout's own views show.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
