/*
 * Shows the students who have not read an item, each as a Glide-loaded avatar and a name. The
 * RecyclerView callbacks forward to createHolder and bindHolder, which work on a typed holder that
 * caches both views.
 */
package com.fenvavan.wlxteacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.model.Dynamics;

import java.util.ArrayList;

public class UnReadStudentAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The adapter's own copy of the students. The constructor fills it, and nothing here changes
     * it afterwards.
     */
    private ArrayList<Dynamics.DataBean.ContentBean.UnReadStudentBean> unReadStudents = new ArrayList<>();

    public UnReadStudentAdapter(Context context, ArrayList<Dynamics.DataBean.ContentBean.UnReadStudentBean> unReadStudents) {
        this.context = context;
        // Copies the caller's entries, so later changes to the caller's list do not reach this
        // adapter. The argument must not be null.
        this.unReadStudents.clear();
        this.unReadStudents.addAll(unReadStudents);
    }

    public UnReadViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_unread, null);
        return new UnReadViewHolder(view);
    }

    public void bindHolder(UnReadViewHolder holder, int position) {
        Dynamics.DataBean.ContentBean.UnReadStudentBean student = getStudent(position);
        String studentAvater = student.getStudent_avatar();
        Glide.with(context)
                .load(studentAvater)
                .dontAnimate()
                .placeholder(R.mipmap.student_default).into(holder.avatarView);
        holder.nameView.setText(student.getStudent_name());
    }

    public Dynamics.DataBean.ContentBean.UnReadStudentBean getStudent(int position) {
        return unReadStudents.get(position);
    }

    @Override
    public int getItemCount() {
        return unReadStudents.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns an UnReadViewHolder.
        bindHolder((UnReadViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Looks up the avatar and name views once per holder, so binding can set them directly.
     */
    class UnReadViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;

        TextView nameView;

        public UnReadViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_icon_unread);
            nameView = itemView.findViewById(R.id.tv_name_unread);
        }
    }
}
