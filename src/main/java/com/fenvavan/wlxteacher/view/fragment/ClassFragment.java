/*
 * Hosts two class-list fragments in one container and switches between them with a two-button
 * title bar: one list shows current grades, the other old grades. initView creates both children
 * and adds them. onViewClicked restyles the buttons, hides one child and shows the other. It also
 * records the chosen side in isOnlineTab, so the search screen opened from the same handler knows
 * which list was active.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseFragment;
import com.fenvavan.wlxteacher.view.activity.ClassSearchActivity;

public class ClassFragment extends BaseFragment {

    @BindView(R.id.left_tv)
    TextView mLeftTv;
    @BindView(R.id.right_tv)
    TextView mRightTv;

    /**
     * Read only when the search screen is launched, where it is passed as the "isOnlineTab" extra.
     */
    private boolean isOnlineTab = true;
    ClazzListFragment currentGradesFragment;
    ClazzListFragment oldGradesFragment;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        currentGradesFragment = new ClazzListFragment();
        oldGradesFragment = new ClazzListFragment();
        // Both children are the same class; only this flag, set before the fragment is added,
        // makes the second one list old grades.
        oldGradesFragment.setShowOldGrades(true);

        // The old-grades child is added first and the current-grades child second, in separate
        // transactions. Neither is hidden, so both stay visible until the first tab click hides
        // one. commitAllowingStateLoss does not throw if the host's state has already been saved.
        getFragmentManager().beginTransaction()
                .add(R.id.fragment_container, oldGradesFragment)
                .commitAllowingStateLoss();
        getFragmentManager().beginTransaction()
                .add(R.id.fragment_container, currentGradesFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.class_fragment;
    }

    @OnClick({R.id.left_tv, R.id.right_tv, R.id.class_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                mLeftTv.setBackgroundResource(R.drawable.shape_home_title_left_selected);
                mRightTv.setBackgroundResource(R.drawable.shape_home_title_right_normal);
                mLeftTv.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                mRightTv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

                // Hiding is unconditional, but show is committed only when needed; before any
                // click neither child is hidden, so the show step is skipped.
                getFragmentManager()
                        .beginTransaction()
                        .hide(oldGradesFragment)
                        .commit();
                if (currentGradesFragment.isHidden()) {
                    getFragmentManager()
                            .beginTransaction()
                            .show(currentGradesFragment)
                            .commit();
                }
                isOnlineTab = true;
                break;
            case R.id.right_tv:
                mRightTv.setBackgroundResource(R.drawable.shape_home_title_right_selected);
                mLeftTv.setBackgroundResource(R.drawable.shape_home_title_left_normal);
                mLeftTv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                mRightTv.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));

                // Mirror of the left branch: the current list is hidden and the old list is shown
                // only if it was hidden.
                getFragmentManager()
                        .beginTransaction()
                        .hide(currentGradesFragment)
                        .commit();
                if (oldGradesFragment.isHidden()) {
                    getFragmentManager()
                            .beginTransaction()
                            .show(oldGradesFragment)
                            .commit();
                }
                isOnlineTab = false;
                break;
            // The search screen gets the active side as a boolean extra; for example, after a tap
            // on the right button it receives false.
            case R.id.class_search:
                Intent intent = new Intent(getActivity(), ClassSearchActivity.class);
                intent.putExtra("isOnlineTab", isOnlineTab);
                startActivity(intent);
                break;
        }
    }
}
