package com.fenvavan.wlxteacher.ui.activity;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * Base of the older screens. Each subclass sets its own content view and binds its views itself.
 */
public abstract class WLXBaseActivity extends AppCompatActivity {

    public void startActivity(Class<?> pClass) {
        startActivity(pClass, false);
    }

    /**
     * With finish true this activity closes after the new one is started.
     */
    public void startActivity(Class<?> pClass, boolean finish) {
        startActivity(new Intent(this, pClass));
        if (finish) {
            finish();
        }
    }

    /**
     * The layouts the older screens share with the newer ones hold a RecyclerView where the older
     * screens list through a ListView: puts a ListView with the same id and size in its place.
     */
    public static ListView listViewIn(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        int index = parent.indexOfChild(view);
        ListView listView = new ListView(view.getContext());
        listView.setId(view.getId());
        parent.removeViewAt(index);
        parent.addView(listView, index, view.getLayoutParams());
        return listView;
    }
}
