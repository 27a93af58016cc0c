package com.melvanix.as;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.melvanix.as.ui.home.activity.MainActivity;
import com.melvanix.as.ui.trade.TradeEntrustBuyActivity;
import com.melvanix.as.ui.trade.fragment.TradeOptionalFragment;
import com.melvanix.as.widget.kchartlib.chart.KChartView;

import org.junit.Test;
import org.robolectric.Shadows;

import java.time.Duration;

/** Jobs 35-36: market quotations and starred items, one room type and year (K-line, tabs, star, buy). */
public class MarketTest extends TradeScreens {

    @Test
    public void menuOpensQuotationsAndStarredPages() {
        MainActivity main = mainWithProfile();
        Activity market = openMenu(main, R.id.v_market);
        waitSec();
        assertEquals(0, ((ViewPager) market.findViewById(R.id.viewPager)).getCurrentItem());
        rowClick(market, "2026年", R.id.v_optional); // star a row of 全部
        assertTrue(api("trade/market_star").contains("\"year\":\"2026\""));
        Activity starred = openMenu(main, R.id.v_zx);
        waitSec();
        assertEquals(1, ((ViewPager) starred.findViewById(R.id.viewPager)).getCurrentItem());
        View page = null;
        for (Fragment f : ((FragmentActivity) starred).getSupportFragmentManager().getFragments()) {
            if (f instanceof TradeOptionalFragment) page = f.getView();
        }
        View row = find(page, "2026年");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.v_optional).performClick(); // unstar
        idle();
        String left = api("trade/market_star");
        assertFalse(left, left.contains("\"year\":\"2026\""));
        assertTrue(left.contains("\"year\":\"2027\""));
    }

    @Test
    public void quotationDrawsKLineStarsAndBuys() {
        Activity market = openMenu(mainWithProfile(), R.id.v_market);
        waitSec();
        rowClick(market, "2026年", 0);
        FragmentActivity detail = next(market);
        waitSec();
        KChartView chart = detail.findViewById(R.id.kchart_view);
        assertEquals(7, chart.getAdapter().getCount()); // a week
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        TextView open = detail.findViewById(R.id.tv_open);
        String first = open.getText().toString();
        long t = SystemClock.uptimeMillis();
        float x = chart.getWidth() - 2, y = chart.getHeight() / 2f;
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a long press selects a point
        chart.draw(canvas);
        chart.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        assertNotEquals(first, open.getText().toString());
        clickOwn(detail, R.id.v_month);
        waitSec();
        assertEquals(30, chart.getAdapter().getCount());
        chart.draw(canvas);
        clickOwn(detail, R.id.v_optional);
        assertEquals("取消自选", ((TextView) detail.findViewById(R.id.tv_star)).getText().toString());
        assertTrue(api("trade/market_star").contains("\"year\":\"2026\""));
        assertTrue(texts(detail).containsAll(java.util.Arrays.asList("最新成交", "行情", "资金流入", "播报", "S2"))); // S2: a matched sale, 播报
        clickOwn(detail, R.id.tv_buy);
        Activity buy = next(detail);
        assertTrue(buy instanceof TradeEntrustBuyActivity);
        assertEquals(View.GONE, buy.findViewById(R.id.rl_filter).getVisibility());
    }
}
