/*
 * Activity that sets the activity_history_list layout and then runs initViews; its recycler view
 * and toolbar fields are filled by ActivityHistoryList_ViewBinding from the ids in their
 * annotations.
 */
package cn.galbelor.zuiyouLite.ui.user.history;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.R;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.postdetail.widget.CommonToolbar;

public class ActivityHistoryList extends BaseActivity {

    @BindView(R.id.history_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.history_toolbar)
    CommonToolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_list);
        // initViews runs after setContentView, so anything it does with the layout's views can
        // rely on the layout being inflated.
        initViews();
    }

    private void initViews() {

    }

}
