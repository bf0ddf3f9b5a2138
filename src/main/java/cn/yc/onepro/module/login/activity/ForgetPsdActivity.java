/*
 * Hosts password-recovery steps as fragments stacked in one container. initViews opens the
 * getForgetOne fragment, or goes straight to the getForgetTwo fragment when a user is logged in,
 * after copying the stored mobile number into the shared RegisterBean. selectFragment pushes a
 * further step. The back key and finishPage pop the top step through backFragment, and popping
 * when only one step is left finishes the activity. close ends the flow with RESULT_OK.
 */
package cn.yc.onepro.module.login.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.base.SunBaseActivity;
import cn.yc.onepro.bean.RegisterBean;
import cn.yc.onepro.manager.UserManager;
import cn.yc.onepro.module.login.fragment.BaseForgetFragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

@Route(path= "/sun4/login/forgetPsd")
public class ForgetPsdActivity extends SunBaseActivity {
    private FragmentManager mFragmentManager;
    RegisterBean mRegisterBean = new RegisterBean();      // 注册实体类
    /**
     * Fragments in display order; a fragment's index in this list is the pos that selectFragment
     * and backFragment use.
     */
    List<Fragment> mDatas = new ArrayList<>();
    int prePos = -1;                                      // 之前所展示的fragment的位置

    @Override
    protected int getLayoutId() {
        return R.layout.register_activity;
    }

    @Override
    protected void initInject() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        mFragmentManager = getSupportFragmentManager();
        if (UserManager.isLogin()) {
            mRegisterBean.phone = UserManager.getMobile();
            selectFragment(0, RouterUtils.getInstance().getForgetTwo(mRegisterBean));
        } else {
            selectFragment(0, RouterUtils.getInstance().getForgetOne(mRegisterBean));
        }
    }

    /**
     * 选择展示某个Fragment
     */
    public void selectFragment(int pos, BaseForgetFragment fragment) {

        // pos must equal the new fragment's index. For example, with [A] shown, selectFragment(1,
        // B) appends B, hides A at prePos 0 and adds B, leaving prePos at 1.
        if (!mDatas.contains(fragment)) {
            mDatas.add(fragment);
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (prePos != -1) {
            ft.hide(mDatas.get(prePos));
        }
        if (!mDatas.get(pos).isAdded()) {
            ft.add(R.id.contentFl, mDatas.get(pos));
        } else {
            ft.show(mDatas.get(pos));
        }
        prePos = pos;
        ft.commitAllowingStateLoss();
    }

    /**
     * 返回上一页的fragment
     */
    public void backFragment() {
        if (mDatas.size() == 1) {
            finish();
            return;
        }
        // With [A, B], currentPos is 1 and prePos becomes 0, so B is removed and A is shown again;
        // the list shrinks in step with the transaction.
        int currentPos = mDatas.size() - 1;
        prePos = currentPos - 1;
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.remove(mDatas.get(currentPos));
        ft.show(mDatas.get(prePos));
        mDatas.remove(currentPos);
        ft.commitAllowingStateLoss();
    }


    @Override
    public void finishPage() {     // 回退按键
        backFragment();
    }

    public void close() {           // 关闭相应的页面
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        backFragment();
    }
}
