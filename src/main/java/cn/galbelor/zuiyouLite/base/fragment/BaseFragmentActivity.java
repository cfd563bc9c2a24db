package cn.galbelor.zuiyouLite.base.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.galbelor.zuiyouLite.databinding.ActivityBaseFragmentBinding;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;

import sg.selsavik.R;

/**
 * A screen that shows one fragment under a navigation bar; the bar's back button closes it.
 */
public abstract class BaseFragmentActivity extends BaseActivity {
    protected ActivityBaseFragmentBinding binding;

    /** The fragment the screen shows. */
    public abstract Fragment getFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBaseFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, getFragment()).commit();
        }
    }
}
