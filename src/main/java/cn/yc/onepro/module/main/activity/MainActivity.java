/*
 * Hosts the app's four-tab main screen. initViews collects the home, team, statistics and mine
 * fragments into mFragmentList and hands them to the BottomBar with four tabs in that same order.
 * It then recolours the status and navigation bars whenever a tab is selected. Other screens
 * switch tabs by posting a MessageBottomPosEvent on EventBus; this activity registers for it in
 * initViews and unregisters in onDestroy. At start it prompts when notifications are off and may
 * route to a message screen chosen by the injected type, and each resume refreshes the JPush alias
 * for a logged-in user.
 */
package cn.yc.onepro.module.main.activity;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.renneno.sbaselib.base.BaseDialog;
import cn.renneno.sbaselib.utils.Utils;
import cn.renneno.sbaselib.widget.bottom.BottomBar;
import cn.renneno.sbaselib.widget.bottom.BottomBarTab;
import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.base.SunBaseActivity;
import cn.yc.onepro.bean.MsgBean;
import cn.yc.onepro.bean.UserBean;
import cn.yc.onepro.event.MessageBottomPosEvent;
import cn.yc.onepro.manager.UserManager;
import cn.yc.onepro.module.statistics.fragment.StatisticsFragment;
import cn.yc.onepro.module.team.fragment.TeamFragment;
import cn.yc.onepro.notice.NotificationsUtils;
import cn.yc.onepro.widget.dialog.ComDialog;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/sun4/main/mainPage")
public class MainActivity extends SunBaseActivity {


    @BindView(R.id.bottomBar)
    BottomBar mBottomBar;

    /**
     * Same instance that sits at index 2 of mFragmentList, kept so onMessageEvent can call setPos
     * without casting.
     */
    StatisticsFragment statisFragment;
    /**
     * Same instance that sits at index 1 of mFragmentList.
     */
    TeamFragment teamFragment;

    /**
     * Index order must match the tab order added in initViews (0 home, 1 team, 2 statistics, 3
     * mine), because onTabSelected and onMessageEvent both work by position.
     */
    List<Fragment> mFragmentList;

    /**
     * Filled by ARouter.inject in initViews and stays 0 unless a value is injected; only a
     * positive value opens the message screen.
     */
    @Autowired
    int type;

    @Override
    protected void initImerBar() {
        // Light status-bar icons and a transparent navigation bar; onTabSelected reapplies exactly
        // these settings for tabs 0 and 3.
        ImmersionBar.with(mContext).keyboardEnable(false)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.color_transparent)
                .init();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initInject() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        // Must run before type is checked at the end of this method, or type would still read 0.
        ARouter.getInstance().inject(this);
        // Registered before any tab events can arrive; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        statisFragment = RouterUtils.getInstance().getStatisFragment();
        teamFragment = RouterUtils.getInstance().getTeamFragment();
        mFragmentList = new ArrayList<>();
        mFragmentList.add(RouterUtils.getInstance().getHomeFragment());
        mFragmentList.add(teamFragment);
        mFragmentList.add(statisFragment);
        mFragmentList.add(RouterUtils.getInstance().getMineFragment());

        mBottomBar.addItem(new BottomBarTab(this, R.drawable.selecter_home, "首页"))
                .addItem(new BottomBarTab(this, R.drawable.selecter_team, "团队"))
                .addItem(new BottomBarTab(this, R.drawable.selecter_statis, "统计"))
                .addItem(new BottomBarTab(this, R.drawable.selecter_mine, "我的"));
        mBottomBar.setDatas(getSupportFragmentManager(), R.id.tabContainerLayout, mFragmentList);
        // The listener is attached only after this call, so the bar setup for the first tab comes
        // from initImerBar, not onTabSelected.
        mBottomBar.setCurrentItem(0);
        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition, boolean fromUser) {
                if (position == 0) {
                    ImmersionBar.with(mContext).keyboardEnable(false)
                            .statusBarDarkFont(false)
                            .navigationBarColor(R.color.color_transparent)
                            .init();
                } else if (3 == position) {
                    ImmersionBar.with(mContext).keyboardEnable(false)
                            .statusBarDarkFont(false)
                            .navigationBarColor(R.color.color_transparent)
                            .init();
                } else {
                    // Tabs 1 and 2 (team and statistics) get dark status-bar icons and a white
                    // navigation bar.
                    ImmersionBar.with(mContext).keyboardEnable(false)
                            .statusBarDarkFont(true, 0.2f)
                            .navigationBarColor(R.color.white)
                            .init();
                }
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position, boolean fromUser) {

            }
        });
        checkoutNotice();
        if (type > 0)
            RouterUtils.getInstance().launchMsg(type);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (UserManager.isLogin()) {
            UserBean bean = UserManager.getUserInfo();
            if (bean != null) {
                // Runs on every resume. The alias is the user id, and the sequence number is that
                // id passed through Utils.isEmptySetInt and then parsed. parseInt throws
                // NumberFormatException if that string is not a decimal int, which would propagate
                // out of onResume.
                JPushInterface.setAlias(mContext, Integer.parseInt(Utils.isEmptySetInt(bean.id)), bean.id);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgBean bean) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageBottomPosEvent event) {
        if (event != null) {
            // event.pos must be 0 to 3; any other value makes the list lookup below throw
            // IndexOutOfBoundsException.
            mBottomBar.setCurrentItem(event.pos);
            if (mFragmentList.get(event.pos) instanceof StatisticsFragment) {
                // The child position is forwarded 200 ms later on the UI thread, after the tab
                // switch. For example, pos 2 with posChild 1 selects statistics and then calls
                // statisFragment.setPos(1).
                mBottomBar.postDelayed(() -> statisFragment.setPos(event.posChild), 200);
            }
            if (mFragmentList.get(event.pos) instanceof TeamFragment) {
                mBottomBar.postDelayed(() -> teamFragment.setPos(event.posChild), 200);
            }
        }
    }

    /**
     * 检查通知状态
     */
    public void checkoutNotice() {
        NotificationsUtils openNotificationUtils = new NotificationsUtils();
        // The dialog is built only when notifications are off. Its right button dismisses it and
        // then calls requestNotify; the left button only dismisses.
        if (!openNotificationUtils.isNotificationEnabled(mContext)) {
            mComToastDialog = new ComDialog.Builder(mContext)
                    .setStatus(ComDialog.DIALOG_STYTLE_TWO)
                    .setTitle(getString(R.string.dialog_hint))
                    .setRight(getString(R.string.dialog_set))
                    .setContext(getString(R.string.dialog_notice_content))
                    .build();
            mComToastDialog.setOnclickListener(new BaseDialog.OnclickListener() {
                @Override
                public void leftListener() {
                    Utils.dismiss(mComToastDialog);
                }

                @Override
                public void rightListener() {
                    Utils.dismiss(mComToastDialog);
                    openNotificationUtils.requestNotify(mContext);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
