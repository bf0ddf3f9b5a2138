/*
 * Opens the brand list from the mine tab's two entries and checks where a row leads.
 * propertyLayout leads to the settlement-cost screen and rewardLayout to the reward statistics,
 * each with the tapped brand as parcelable "data". Both detail screens are read through
 * untilShown, which lays out every RecyclerView on each looper round so that rows get bound and
 * their texts can be found.
 */
package cn.yc.onepro.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.yc.onepro.R;
import cn.yc.onepro.bean.TeamBrandBean;
import cn.yc.onepro.module.main.activity.MainActivity;
import cn.yc.onepro.module.mine.activity.MineBrandActivity;
import cn.yc.onepro.module.mine.activity.MyFeeActivity;
import cn.yc.onepro.module.mine.activity.MyPlatformActivity;
import cn.yc.onepro.testing.Looping;

import java.util.List;

import org.junit.Test;

/** Brands: pick one, then its settlement cost or its reward statistics. */
public class BrandsTest extends MineAppTest {

    /**
     * Logs the fixture user in and taps the given mine-tab entry.
     */
    private MineBrandActivity brands(int entry) {
        login("13800000001");
        MainActivity main = mineTab();
        tap(main, entry);
        return next(main, MineBrandActivity.class);
    }

    /** The texts on screen with every list's rows laid out, once they hold that one. */
    private static List<String> untilShown(Activity activity, String text) {
        // A list binds rows only when laid out, so the lists are laid out again before each check.
        Looping.until(() -> {
            layOutLists(activity.getWindow().getDecorView());
            return texts(activity.getWindow().getDecorView()).contains(text);
        });
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * Walks the whole view tree. Each RecyclerView gets a 1080-pixel width and up to 20000 pixels
     * of height, so every row of a short list fits and is bound. It is then laid out at its
     * measured height, and nested lists are reached too because the walk goes on into its
     * children.
     */
    private static void layOutLists(View view) {
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, 1080, view.getMeasuredHeight());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) layOutLists(((ViewGroup) view).getChildAt(i));
        }
    }

    @Test
    public void pickABrand() {
        MineBrandActivity brands = brands(R.id.propertyLayout);
        RecyclerView list = untilRows(brands, 2);
        assertEquals("拉卡拉", texts(list.getChildAt(0)).get(0));
        assertEquals("乐刷", texts(list.getChildAt(1)).get(0));
        tap(list.getChildAt(1));
        Intent fee = started(brands);
        assertEquals(MyFeeActivity.class.getName(), fee.getComponent().getClassName());
        // The second row's brand has id "2"; under the rewards entry, the first row's brand has id
        // "1".
        assertEquals("2", ((TeamBrandBean) fee.getParcelableExtra("data")).id);

        brands = brands(R.id.rewardLayout);
        tap(untilRows(brands, 2).getChildAt(0));
        Intent plat = started(brands);
        assertEquals(MyPlatformActivity.class.getName(), plat.getComponent().getClassName());
        assertEquals("1", ((TeamBrandBean) plat.getParcelableExtra("data")).id);
    }

    @Test
    public void mySettlementCostForABrand() {
        MineBrandActivity brands = brands(R.id.propertyLayout);
        tap(untilRows(brands, 2).getChildAt(0));
        MyFeeActivity fee = next(brands, MyFeeActivity.class);
        // Waits for the first tab's cost of 0.55, then checks the standard and raised cost labels
        // and the three card types.
        List<String> shown = untilShown(fee, "0.55");
        assertTrue(shown.toString(), shown.contains("标准结算成本") && shown.contains("涨价后结算成本"));
        assertTrue(shown.toString(), shown.contains("贷记卡") && shown.contains("借记卡") && shown.contains("扫码"));
        // the second tab: the cost after the rise
        ((ViewPager) fee.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Tab 1 shows the raised cost of 0.58.
        untilShown(fee, "0.58");
    }

    @Test
    public void rewardStatisticsPerBrand() {
        MineBrandActivity brands = brands(R.id.rewardLayout);
        tap(untilRows(brands, 2).getChildAt(0));
        MyPlatformActivity plat = next(brands, MyPlatformActivity.class);
        // The first tab lists the brand's activation and target rewards with their end date.
        List<String> shown = untilShown(plat, "激活奖励");
        assertTrue(shown.toString(), shown.contains("拉卡拉") && shown.contains("达标奖励") && shown.contains("2026-12-31"));
        ((ViewPager) plat.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The second tab shows the personal activation cashback.
        untilShown(plat, "个人激活返现");
    }
}
