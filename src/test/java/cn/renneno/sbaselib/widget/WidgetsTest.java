/*
 * Drives the base library's widgets under Robolectric by clicking their child views, as a user
 * would, and checks what each reports through its listener. The widgets covered are a tab layout,
 * a password keyboard, a date picker dialog, an address picker dialog and a bottom bar that swaps
 * fragments. Each test builds its own host activity, so no widget state carries from one test to
 * the next. The picker dialogs are found through ShadowDialog.getLatestDialog, so show must run
 * before their submit button is looked up.
 */
package cn.renneno.sbaselib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.renneno.sbaselib.R;
import cn.renneno.sbaselib.widget.address.entity.City;
import cn.renneno.sbaselib.widget.address.entity.County;
import cn.renneno.sbaselib.widget.address.entity.Province;
import cn.renneno.sbaselib.widget.address.picker.AddressPicker;
import cn.renneno.sbaselib.widget.bottom.BottomBar;
import cn.renneno.sbaselib.widget.bottom.BottomBarTab;
import cn.renneno.sbaselib.widget.pass.KeyboardView;
import cn.renneno.sbaselib.widget.pass.PasswordView;
import cn.renneno.sbaselib.widget.pickverview.builder.TimePickerBuilder;
import cn.renneno.sbaselib.widget.tablayout.CommonTabLayout;
import cn.renneno.sbaselib.widget.tablayout.listener.CustomTabEntity;
import cn.renneno.sbaselib.widget.tablayout.listener.OnTabSelectListener;
import cn.yc.onepro.bean.TabEntity;
import cn.yc.onepro.testing.Looping;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The base library's widgets: what the screens read back from them. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * Runs after every test, so whatever Looping.untilRouterReady waits for is finished before the
     * next test begins.
     */
    @After
    public void tearDown() {
        Looping.untilRouterReady();
    }

    /**
     * Returns a new, fully set-up plain Activity on each call; the widgets built on it are never
     * added to its content view.
     */
    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void tabLayoutReportsTheSelectedAndTheReselectedTab() {
        CommonTabLayout tabs = new CommonTabLayout(activity());
        ArrayList<CustomTabEntity> titles = new ArrayList<>();
        for (String t : new String[] {"日", "月", "年"}) titles.add(new TabEntity(t));
        tabs.setTabData(titles);
        List<String> events = new ArrayList<>();
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                events.add("select " + position);
            }

            @Override
            public void onTabReselect(int position) {
                events.add("reselect " + position);
            }
        });
        // The tab views sit inside the layout's first child, and index 2 is the third title. Of
        // the two clicks, the first selects that tab and the second, on the tab that is already
        // current, is reported as a reselect rather than another select.
        View third = ((ViewGroup) tabs.getChildAt(0)).getChildAt(2);
        third.performClick();
        third.performClick();
        assertEquals(Arrays.asList("select 2", "reselect 2"), events);
        assertEquals(2, tabs.getCurrentTab());
    }

    @Test
    public void passwordViewCompletesOnceAtItsLength() {
        Activity activity = activity();
        PasswordView password = new PasswordView(activity);
        KeyboardView keyboard = new KeyboardView(activity);
        keyboard.setCodeView(password);
        List<String> done = new ArrayList<>();
        password.setListener(new PasswordView.Listener() {
            @Override
            public void onValueChanged(String value) {
            }

            @Override
            public void onComplete(String value) {
                done.add(value);
            }
        });
        LinearLayout firstRow = (LinearLayout) keyboard.getChildAt(0);
        // Presses the first row's keys at i % 3, which gives 0,1,2,0,1,2,0: seven presses spelling
        // 1,2,3,1,2,3,1. The single recorded completion of "123123" shows the view completes at
        // six digits, and the seventh press neither extends the value nor fires a second
        // completion.
        for (int i = 0; i < 7; i++) firstRow.getChildAt(i % 3).performClick();
        assertEquals(Arrays.asList("123123"), done);
    }

    @Test
    public void timePickerReportsTheChosenDateWithinItsRange() {
        Calendar start = Calendar.getInstance();
        start.set(2020, Calendar.JANUARY, 1);
        Calendar end = Calendar.getInstance();
        end.set(2024, Calendar.MAY, 15);
        Calendar chosen = Calendar.getInstance();
        // The chosen date lies after the range end, so the picker clamps it, and the submitted
        // date equals the range end, as the asserts below check.
        chosen.set(2030, Calendar.JANUARY, 1);
        List<Date> picked = new ArrayList<>();
        new TimePickerBuilder(activity(), (date, v) -> picked.add(date))
                .setType(new boolean[] {true, true, true, false, false, false})
                .setRangDate(start, end).setDate(chosen).build().show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.widgetsPickerSubmitTv).performClick();
        Calendar got = Calendar.getInstance();
        got.setTime(picked.get(0));
        assertEquals(2024, got.get(Calendar.YEAR));
        assertEquals(Calendar.MAY, got.get(Calendar.MONTH));
        assertEquals(15, got.get(Calendar.DAY_OF_MONTH));
        // Submitting also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void addressPickerReportsProvinceCityAndCounty() {
        String json = "[{\"areaName\":\"天津市\",\"cities\":[{\"areaName\":\"天津市\",\"counties\":[{\"areaName\":\"和平区\"}]}]},"
                + "{\"areaName\":\"北京市\",\"cities\":[{\"areaName\":\"北京市\",\"counties\":[{\"areaName\":\"东城区\"},{\"areaName\":\"海淀区\"}]}]}]";
        ArrayList<Province> provinces = new Gson().fromJson(json, new TypeToken<ArrayList<Province>>() {}.getType());
        AddressPicker picker = new AddressPicker(activity(), provinces);
        // The preset province name lacks the trailing 市 that the data carries, yet the report
        // names the second province and its second county. This shows the partial name was matched
        // to the data's entry and the selection was applied.
        picker.setSelectedItem("北京", "北京市", "海淀区");
        List<String> picked = new ArrayList<>();
        // The province's and county's getName return the JSON's areaName, as the expected string
        // shows; City exposes the same field through getAreaName.
        picker.setOnAddressPickListener((Province p, City c, County co) -> picked.add(p.getName() + "/" + c.getAreaName() + "/" + co.getName()));
        picker.show();
        ShadowDialog.getLatestDialog().findViewById(R.id.widgetsPickerSubmitTv).performClick();
        assertEquals(Arrays.asList("北京市/北京市/海淀区"), picked);
    }

    @Test
    public void bottomBarShowsTheTabsFragmentAndReportsTheSwitch() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        FrameLayout container = new FrameLayout(activity);
        // The container needs an id, because setDatas places the fragments into it by that id.
        container.setId(View.generateViewId());
        BottomBar bar = new BottomBar(activity);
        root.addView(container);
        root.addView(bar);
        activity.setContentView(root);
        List<Fragment> pages = Arrays.asList(new Fragment(), new Fragment());
        bar.addItem(new BottomBarTab(activity, android.R.drawable.ic_menu_add, "首页"))
                .addItem(new BottomBarTab(activity, android.R.drawable.ic_menu_add, "我的"));
        bar.setDatas(activity.getSupportFragmentManager(), container.getId(), pages);
        // Tab 0 is selected before the listener is set, so that first selection stays out of the
        // recorded events.
        bar.setCurrentItem(0);
        List<String> events = new ArrayList<>();
        bar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition, boolean fromUser) {
                events.add("selected " + position + " from " + prePosition);
            }

            @Override
            public void onTabUnselected(int position) {
                events.add("unselected " + position);
            }

            @Override
            public void onTabReselected(int position, boolean fromUser) {
                events.add("reselected " + position);
            }
        });
        bar.getChildAt(1).performClick();
        // Idles the main looper so the fragment hide and show take effect before isHidden is read.
        ShadowLooper.idleMainLooper();
        // The old tab is reported as unselected before the new one is selected, and the new one
        // carries prePosition 0.
        assertEquals(Arrays.asList("unselected 0", "selected 1 from 0"), events);
        assertTrue(pages.get(0).isHidden());
        assertFalse(pages.get(1).isHidden());
    }
}
