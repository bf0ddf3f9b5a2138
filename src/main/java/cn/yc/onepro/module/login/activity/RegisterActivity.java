/*
 * Hosts the registration flow as a stack of fragment steps inside one container, reached through
 * an ARouter path. initViews shows the first step, which RouterUtils builds around mRegisterBean;
 * steps push the next one through selectFragment and pop through backFragment. The back key and
 * finishPage also go through backFragment. mDatas holds the steps in the order they were pushed
 * and prePos indexes the step on screen, so the two must be kept in step. Popping the only
 * remaining step finishes the activity.
 */
package cn.yc.onepro.module.login.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.base.SunBaseActivity;
import cn.yc.onepro.bean.RegisterBean;
import cn.yc.onepro.module.login.fragment.BaseRegisterFragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/sun4/login/register")
public class RegisterActivity extends SunBaseActivity {


    /**
     * Handed to the first step when it is built in initViews.
     */
    RegisterBean mRegisterBean = new RegisterBean();

    List<Fragment> mDatas = new ArrayList<>();
    private FragmentManager mFragmentManager;
    /**
     * Index into mDatas of the step on screen; it is -1 until the first selectFragment call, so
     * that call hides nothing.
     */
    int prePos = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.register_activity;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Must be set before selectFragment runs, since every transaction is begun from it.
        mFragmentManager = getSupportFragmentManager();
        selectFragment(0, RouterUtils.getInstance().getRegisterOne(mRegisterBean));

    }

    @Override
    protected void initInject() {

    }


    /**
     * The contains check stops a second entry when an already listed step is selected again. pos
     * must be a valid index after the add: on the first call the step lands at index 0 and pos 0
     * shows it.
     */
    public void selectFragment(int pos, BaseRegisterFragment fragment) {
        if (!mDatas.contains(fragment)) {
            mDatas.add(fragment);
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (prePos != -1) {
            transaction.hide(mDatas.get(prePos));
        }
        // A fragment not yet attached is added to contentFl. One already attached was only hidden
        // earlier, so it is shown again with its view state kept.
        if (!(mDatas.get(pos).isAdded())) {
            transaction.add(R.id.contentFl, mDatas.get(pos));
        } else {
            transaction.show(mDatas.get(pos));
        }
        prePos = pos;
        // commitAllowingStateLoss still goes through after the activity's state has been saved.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Removes the last pushed step from the screen and from mDatas, then shows the step below it.
     * For example, with three steps index 2 is removed, prePos becomes 1 and step 1 is shown.
     */
    public void backFragment() {
        if (mDatas.size() == 1) {
            finish();
        } else {
            int pos = mDatas.size() - 1;
            prePos = pos - 1;
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.remove(mDatas.get(pos));
            transaction.show(mDatas.get(prePos));
            mDatas.remove(pos);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void finishPage() {
        backFragment();
    }

    /**
     * 关闭活动界面
     */
    public void close() {
        // The caller receives RESULT_OK before the activity closes.
        setResult(RESULT_OK);
        finish();

    }

    @Override
    public void onBackPressed() {
        // Back moves one step back rather than leaving at once; only a single remaining step ends
        // the activity.
        backFragment();
    }

}
