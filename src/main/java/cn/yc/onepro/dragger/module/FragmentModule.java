package cn.yc.onepro.dragger.module;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import dagger.Provides;

/**
 * Supplies the activity that hosts the fragment. The fragment presenters have @Inject
 * constructors and need no method here.
 */
@dagger.Module
public class FragmentModule {

    private Fragment mFragment;

    public FragmentModule(Fragment fragment) {
        mFragment = fragment;
    }

    @Provides
    Activity provideActivity() {
        return mFragment.getActivity();
    }
}
