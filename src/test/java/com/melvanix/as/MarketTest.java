/*
 * Tests the market quotation and starred-item screens that open from the main menu. One test
 * checks the ranked list pages (gain, loss, turnover), starring and unstarring a row, sorting the
 * starred list, and a calendar year filter. The other opens one quotation's detail screen and
 * checks the K-line across its periods: it draws it to a bitmap and simulates a long press. It
 * also checks the money inflow tab, the star toggle and the path to the buy screen. The assertions
 * read the adapters' data lists, not the rendered text, where exact values are compared.
 */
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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melvanix.as.entity.TabMarket;
import com.melvanix.as.entity.TradeMarketInfo;
import com.melvanix.as.ui.adapter.TabFlowIntoAdapter;
import com.melvanix.as.ui.adapter.TradeQuotationAdapter;
import com.melvanix.as.ui.home.activity.MainActivity;
import com.melvanix.as.ui.trade.TradeEntrustBuyActivity;
import com.melvanix.as.ui.trade.fragment.TradeOptionalFragment;
import com.melvanix.as.ui.trade.fragment.TradeQuotationFlowIntoFragment;
import com.melvanix.as.ui.trade.fragment.TradeQuotationFragment;
import com.melvanix.as.ui.trade.fragment.TradeQuotationListFragment;
import com.melvanix.as.widget.kchartlib.chart.KChartView;

import org.junit.Test;
import org.robolectric.Shadows;

import java.time.Duration;

/** Market quotations and starred items, one room type and year (K-line, tabs, star, buy). */
public class MarketTest extends TradeScreens {

    @Test
    public void menuOpensQuotationsAndStarredPages() {
        MainActivity main = mainWithProfile();
        Activity market = openMenu(main, R.id.v_market);
        waitSec();
        assertEquals(0, ((ViewPager) market.findViewById(R.id.viewPager)).getCurrentItem());
        // Worked number: a last sale of 12600 against 12500 gives (12600 − 12500) / 12500 = 0.008,
        // shown as 0.8%.
        assertTrue(texts(market).contains("0.8%")); // 101 2026: its last sale, 12600 against 12500
        TradeMarketInfo up = firstRow(market, 2), down = firstRow(market, 3), turnover = firstRow(market, 5);
        // All three first rows are checked in one string, so a failure shows every value together.
        // The gain and loss pages are sorted by increase, and the turnover page by totalVolume.
        assertEquals("2027 2.33 2028 -0.76 2027 13200.0", up.year + " " + up.increase + " " + down.year + " " + down.increase + " " + turnover.year + " " + turnover.totalVolume);
        rowClick(market, "2026年", R.id.v_optional); // star a 2026 row
        assertTrue(api("trade/market_star").contains("\"year\":\"2026\""));
        Activity starred = openMenu(main, R.id.v_zx);
        waitSec();
        // The starred menu entry opens the same screen as the market entry, but on page 1 instead
        // of page 0.
        assertEquals(1, ((ViewPager) starred.findViewById(R.id.viewPager)).getCurrentItem());
        View page = fragment(starred, TradeOptionalFragment.class).getView();
        TradeQuotationAdapter stars = (TradeQuotationAdapter) ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter();
        // The first click on 涨幅 puts the largest gain (2027) first, and the second click reverses
        // it so 2026 leads.
        find(page, "涨幅").performClick(); // largest gain first, then smallest
        waitSec();
        assertEquals("2027", stars.getData().get(0).year);
        find(page, "涨幅").performClick();
        waitSec();
        assertEquals("2026", stars.getData().get(0).year);
        // The text match may be a view nested deep in the row, so the loop below climbs parents
        // until it reaches the RecyclerView's direct child. The star view is looked up there.
        View row = find(page, "2026年");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.v_optional).performClick(); // unstar
        idle();
        String left = api("trade/market_star");
        // After unstarring, the server's star list no longer has 2026 but still has 2027. The
        // failure message prints the whole list.
        assertFalse(left, left.contains("\"year\":\"2026\""));
        assertTrue(left.contains("\"year\":\"2027\""));
        TradeQuotationFragment quotes = fragment(market, TradeQuotationFragment.class);
        // Finishing the calendar dialog without changing anything keeps the range at the current
        // year to the current year. The dialog is found in the quotation fragment's child manager,
        // not the activity's.
        click(market, R.id.calendar_rl); // this year to this year
        ((DialogFragment) quotes.getChildFragmentManager().findFragmentByTag("CalendarDialog")).getDialog().findViewById(R.id.calendar_finish).performClick();
        waitSec();
        int year = java.time.LocalDate.now().getYear();
        // The gain page's top row is then from the current year, even though 2027 has the largest
        // gain overall.
        assertEquals(String.valueOf(year), firstRow(market, 2).year); // 2027 gains most, but is left out
    }

    @Test
    public void quotationDrawsKLineStarsAndBuys() {
        Activity market = openMenu(mainWithProfile(), R.id.v_market);
        waitSec();
        rowClick(market, "2026年", 0);
        FragmentActivity detail = next(market);
        waitSec();
        KChartView chart = detail.findViewById(R.id.kchart_view);
        // The default period shows 7 entries, one per day.
        assertEquals(7, chart.getAdapter().getCount()); // a week
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        TextView open = detail.findViewById(R.id.tv_open);
        String first = open.getText().toString();
        long t = SystemClock.uptimeMillis();
        // The touch point sits 2 pixels inside the right edge, halfway down, so it lands on the
        // newest drawn entry.
        float x = chart.getWidth() - 2, y = chart.getHeight() / 2f;
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the main looper by a second passes the long-press timeout, so the chart
        // selects the point under the touch. The open price field then changes from its first
        // value.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a long press selects a point
        chart.draw(canvas);
        chart.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        assertNotEquals(first, open.getText().toString());
        clickOwn(detail, R.id.v_month);
        waitSec();
        // The month period has 30 entries.
        assertEquals(30, chart.getAdapter().getCount());
        chart.draw(canvas);
        java.util.Set<Integer> counts = new java.util.HashSet<>();
        for (int period : new int[]{R.id.v_year, R.id.v_this_year, R.id.v_all}) {
            clickOwn(detail, period);
            waitSec();
            counts.add(chart.getAdapter().getCount());
        }
        // The year, this-year and all periods each have a different count, and one of them is 52
        // weekly entries.
        assertTrue(counts.toString(), counts.size() == 3 && counts.contains(52)); // a year is 52 weeks
        TabMarket flowInto = ((TabFlowIntoAdapter) ((RecyclerView) fragment(detail, TradeQuotationFlowIntoFragment.class).getView().findViewById(R.id.rv)).getAdapter()).getData().get(0);
        // The first inflow row is year 2028 (B2), which has the largest money bid.
        assertEquals(2028, flowInto.year); // B2, the most money bid
        clickOwn(detail, R.id.v_optional);
        assertEquals("取消自选", ((TextView) detail.findViewById(R.id.tv_star)).getText().toString());
        assertTrue(api("trade/market_star").contains("\"year\":\"2026\""));
        assertTrue(texts(detail).containsAll(java.util.Arrays.asList("最新成交", "行情", "资金流入", "播报", "S2"))); // S2: a matched sale, 播报
        clickOwn(detail, R.id.tv_buy);
        Activity buy = next(detail);
        assertTrue(buy instanceof TradeEntrustBuyActivity);
        // The buy screen opened from a detail page hides its filter row.
        assertEquals(View.GONE, buy.findViewById(R.id.rl_filter).getVisibility());
    }

    /** The first row of quotation page {@code type} (1 全部, 2 涨幅榜, 3 跌幅榜, 4 成交量, 5 成交额), once shown. */
    private TradeMarketInfo firstRow(Activity market, int type) {
        // Page index is type minus 1, so type 2 (涨幅榜) is ViewPager item 1. After the wait, the
        // child fragment whose "type" argument matches is looked up, and the first item of its
        // adapter data is returned.
        TradeQuotationFragment quotes = fragment(market, TradeQuotationFragment.class);
        ((ViewPager) quotes.getView().findViewById(R.id.viewPager)).setCurrentItem(type - 1);
        waitSec();
        for (Fragment f : quotes.getChildFragmentManager().getFragments()) {
            if (f instanceof TradeQuotationListFragment && f.getArguments().getInt("type") == type) {
                return ((TradeQuotationAdapter) ((RecyclerView) f.getView().findViewById(R.id.rv)).getAdapter()).getData().get(0);
            }
        }
        // Reached when no child fragment with that type was created, for example when the pager
        // has not kept that page.
        throw new AssertionError("no page " + type);
    }

    private static <T extends Fragment> T fragment(Activity a, Class<T> type) {
        // Returns the first fragment of the given class at the activity's top level. Child
        // fragments are not searched, and a missing one fails with the class name.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
