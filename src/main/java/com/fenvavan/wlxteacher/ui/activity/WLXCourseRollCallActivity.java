/*
 * Shows every locally stored student in a four-column grid, so the teacher can tap avatars to mark
 * them. A running count is shown, and a confirm button is visible only while at least one avatar
 * is marked. Students are loaded once from the local student table before the adapter is attached,
 * and the adapter reads that list by position. Each tap toggles the item's overlay image and
 * adjusts the shared count. A long press opens a small popup whose two options each just close it.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.utils.WLXGreenDaoUtil;
import com.fenvavan.wlxteacher.wlx_student;
import com.squareup.picasso.Picasso;

import java.util.List;

public class WLXCourseRollCallActivity extends WLXBaseActivity {


    @BindView(R.id.recylerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_attendance)
    TextView attendance;
    @BindView(R.id.tv_confirm_callroll)
    TextView confirm;
    @BindView(R.id.iv_back_course_call_roll)
    ImageView backBtn;

    private List<wlx_student> wlxStudentList;
    /**
     * Number of marked avatars, shared by all item click listeners. Only taps change it, and it is
     * never reset.
     */
    private int count = 0;
    /**
     * Popup opened by the latest long press; it is set to null when one of its options is tapped.
     */
    private PopupWindow mPopupWindow = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_course_call_roll);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Data is loaded before initView so the list exists when the adapter first asks for its
        // size; getItemCount still treats a null list as empty.
        initData();
        initView();
    }

    private void initView() {
        // Four columns: with 10 students the grid has three rows, and the last row holds two.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,4));
        mRecyclerView.setAdapter(new StudentAdapter());

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {

        requestNet();
        //本地获取班级成员
        wlxStudentList = WLXGreenDaoUtil.getStudentDao().loadAll();
    }

    private  void requestNet() {
    }


    class StudentAdapter extends RecyclerView.Adapter<StudentAdapter.StudentViewHolder> {

        @Override
        public StudentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflated with a null parent, so layout parameters on the item's root view in XML are
            // not applied against the grid.
            StudentViewHolder holder = new StudentViewHolder(View.inflate(WLXCourseRollCallActivity.this,R.layout.item_call_roll,null));
            return holder;
        }

        @Override
        public void onBindViewHolder(final StudentViewHolder holder, int position) {
            holder.name.setText(wlxStudentList.get(position).getRealname());
            String url = wlxStudentList.get(position).getAvatar_url();
            Picasso.with(WLXCourseRollCallActivity.this).load(url).into(holder.icon);
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The overlay's visibility is the marked state itself. Example: tapping three
                    // avatars gives count 3 and the label "3人"; tapping one of them again gives 2.
                    if (!holder.iconClick.isShown()){
                        holder.iconClick.setVisibility(View.VISIBLE);
                        count++;
                    }
                    else{
                        holder.iconClick.setVisibility(View.GONE);
                        count--;
                    }
                    // The confirm button shows whenever count is non-zero and hides again when it
                    // falls back to zero.
                    if (count != 0) {
                        confirm.setVisibility(View.VISIBLE);
                    } else {
                        confirm.setVisibility(View.GONE);
                    }
                    attendance.setText(count+"人");

                }
            });
            holder.icon.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showPopupwindow(v);
                    // Returning false leaves the long press unconsumed, so Android also delivers
                    // the click when the finger lifts.
                    return false;
                }
            });
        }

        @Override
        public int getItemCount() {
            return wlxStudentList == null ? 0: wlxStudentList.size();
        }

        class StudentViewHolder extends RecyclerView.ViewHolder{

            ImageView icon;
            ImageView iconClick;
            TextView name;

            public StudentViewHolder(View itemView) {
                super(itemView);
                // These ids must exist in item_call_roll; otherwise the fields are null and
                // binding fails on first use.
                icon = (ImageView) itemView.findViewById(R.id.iv_test);
                iconClick = (ImageView) itemView.findViewById(R.id.iv_test_click);
                name = (TextView) itemView.findViewById(R.id.tv_test);
            }
        }
    }

    /**
     * 显示弹出pop
     * @param v 被长按的头像
     */
    private void showPopupwindow(View v) {

        // Each long press builds a new popup and replaces mPopupWindow, so only the latest popup
        // can be closed through its options.
        View popView = LayoutInflater.from(WLXCourseRollCallActivity.this).inflate(R.layout.popupwindow_select, null);
        mPopupWindow = new PopupWindow();
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setContentView(popView);
        mPopupWindow.setOutsideTouchable(true);
        // With focus off, the popup does not take key events such as back away from the activity.
        mPopupWindow.setFocusable(false);
        // getX and getY are relative to the avatar's parent, not the screen, and the fractions are
        // dropped before they are used as offsets for the TOP placement.
        int x = (int) v.getX();
        int y = (int) v.getY();
        mPopupWindow.showAtLocation(v, Gravity.TOP,x,y);
        mPopupWindow.update();

        popView.findViewById(R.id.tv_leave_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //请假处理
                mPopupWindow.dismiss();
                mPopupWindow = null;
            }
        });
        popView.findViewById(R.id.tv_truant_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //逃课处理
                mPopupWindow.dismiss();
                // This option also only closes the popup and records nothing.
                mPopupWindow = null;
            }
        });
    }
}
