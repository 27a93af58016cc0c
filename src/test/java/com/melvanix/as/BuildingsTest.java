package com.melvanix.as;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melvanix.as.entity.City;
import com.melvanix.as.entity.Community;
import com.melvanix.as.ui.buildings.fragment.CityFragment;
import com.melvanix.as.ui.buildings.fragment.CommunityFragment;
import com.melvanix.as.ui.home.activity.MainActivity;
import com.melvanix.coremodule.utils.PreferencesHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Choose a community, list its rooms, read a room type, pick years and add a room to the cart. */
public class BuildingsTest extends AppTestBase {

    /** Two cities open the city list; 成都 → 锦城花园 shows its three room-type cards and is remembered. */
    @Test
    public void chooseCommunityShowsCardsAndIsRemembered() {
        MainActivity main = community(0, 0);
        RecyclerView cards = main.findViewById(R.id.buildings_rv);
        waitFor(() -> cards.getAdapter().getItemCount() == 3, 15000);
        assertEquals(3, cards.getAdapter().getItemCount());
        List<String> shown = texts(main);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("成都", "锦城花园", "一期", "两室一厅", "40%")));
        assertEquals("锦城花园车位使用权", ((TextView) main.findViewById(R.id.name1Tv)).getText().toString());
        assertEquals("锦城花园", PreferencesHelper.getData(Community.class).name);
        assertEquals("成都", PreferencesHelper.getData(City.class).name);

        MainActivity again = main();
        click(again, R.id.main_buildings_ll);
        waitForText(again, "两室一厅");
        assertFalse(texts(again).contains("选择城市"));
        assertTrue(texts(again).contains("锦城花园"));
    }

    /** "购买" lists 20 rooms, loads the 21st on scrolling, and the building filter keeps building 2's ten. */
    @Test
    public void buyListPagesAndFiltersByBuilding() {
        MainActivity main = community(0, 1);
        Activity list = card(main, 0, R.id.item_buildings_buy);
        RecyclerView rooms = list.findViewById(R.id.buildings_rv);
        waitFor(() -> rooms(list) >= 20, 15000);
        assertEquals(20, rooms(list));
        idle();
        rooms.scrollToPosition(rooms.getAdapter().getItemCount() - 1);
        idle();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(800)); // onLoadMore waits 800 ms
        waitFor(() -> rooms(list) == 21, 15000);
        assertEquals(21, rooms(list));

        click(list, R.id.buildings_tv);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView options = pop.getContentView().findViewById(R.id.buildings_pop_rv);
        lay(options);
        assertEquals(3, options.getAdapter().getItemCount());
        options.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(() -> rooms(list) == 10, 15000);
        assertEquals(10, rooms(list));
        assertEquals("2号楼", ((TextView) list.findViewById(R.id.buildings_tv)).getText().toString());
    }

    /** "推荐" asks for a year range first; a start after the end is refused, a range lists the rooms free in it; 清空 lists all. */
    @Test
    public void recommendedRoomsNeedAValidYearRange() {
        MainActivity main = community(0, 0);
        FragmentActivity list = (FragmentActivity) card(main, 0, R.id.item_buildings_recommend);
        DialogFragment calendar = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("CalendarDialog");
        drag(calendar.getDialog().findViewById(R.id.calendar_start_wv), 1);
        calendar.getDialog().findViewById(R.id.calendar_finish).performClick();
        idle();
        assertEquals("结束年限应大于或等于起始年限！", toast());
        assertEquals(0, rooms(list));

        click(list, R.id.calendar_rl);
        calendar = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("CalendarDialog");
        calendar.getDialog().findViewById(R.id.calendar_finish).performClick();
        waitFor(() -> rooms(list) == 4, 15000);
        assertEquals(4, rooms(list));
        String year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + "年";
        assertTrue(texts(list).contains(year + "-" + year));
        assertTrue(texts(list).contains("1幢-1单元-101室"));

        years(list, 1); // next year: R4 (2幢-1单元-202室) has it sold
        waitFor(() -> rooms(list) == 3, 15000);
        assertFalse(texts(list).contains("2幢-1单元-202室"));
        click(list, R.id.calendar_rl);
        ((DialogFragment) list.getSupportFragmentManager().findFragmentByTag("CalendarDialog")).getDialog().findViewById(R.id.calendar_clear).performClick();
        waitFor(() -> rooms(list) == 4, 15000);
        assertEquals(4, rooms(list));
    }

    /** "展开" opens the room type: its name, place and HTML introduction. */
    @Test
    public void roomTypeIntroduction() {
        MainActivity main = community(0, 0);
        Activity type = card(main, 0, R.id.item_buildings_expand);
        waitForText(type, "两室一厅");
        assertTrue(String.join(" ", texts(type)).contains("成都-锦城花园-一期"));
        WebView web = type.findViewById(R.id.buildings_detail_wb);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("建筑面积 89㎡"));
    }

    /** A room from the list; adding with no year is refused; a sold year can't be picked; two years picked are added to the cart. */
    @Test
    public void pickYearsAndAddToCart() throws Exception {
        MainActivity main = community(0, 0);
        signIn(main);
        Activity list = card(main, 0, R.id.item_buildings_buy);
        waitFor(() -> rooms(list) == 4, 15000);
        RecyclerView rooms = list.findViewById(R.id.buildings_rv);
        lay(rooms);
        rooms.findViewHolderForAdapterPosition(3).itemView.performClick();
        FragmentActivity detail = next(list);
        waitForText(detail, "2幢-1单元-202室");
        click(detail, R.id.buildings_detail_add_shopping);
        assertEquals("请选择年份！", toast());

        click(detail, R.id.buildings_detail_reselect);
        DialogFragment years = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("YearDialog");
        RecyclerView rv = years.getDialog().findViewById(R.id.dialog_year_rv);
        lay(rv);
        assertEquals("售罄", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_select_status_tv)).getText().toString());
        tap(rv, 0);
        tap(rv, 2);
        tap(rv, 3);
        years.getDialog().findViewById(R.id.dialog_year_confirm).performClick();
        idle();
        assertTrue(texts(detail).containsAll(java.util.Arrays.asList("已选 2 年", "总计 22,800 元", "2023~2024年")));
        click(detail, R.id.buildings_detail_add_shopping);
        waitFor(() -> "添加成功".equals(toast()), 15000);
        assertEquals("添加成功", toast());
        String cart = call(PreferencesHelper.getData(com.melvanix.as.entity.TokenInfo.class).token, "/usr/cart/cart_rooms", "limit", "10");
        assertTrue(cart, cart.contains("\"roomId\":\"R4\"") && cart.contains("\"years\":\"2023,2024\""));

        click(detail, R.id.buildings_detail_shopping);
        Intent shopping = shadowOf(detail).getNextStartedActivity();
        assertTrue(shopping.getComponent().getClassName().endsWith("ShoppingActivity"));

        years(list, 1); // the buy list keeps the rooms free next year: R4 has it sold
        waitFor(() -> rooms(list) == 3, 15000);
        assertEquals(3, rooms(list));
    }

    // ---- helpers ----

    /** The buildings tab with a city and a community chosen from the overlays. */
    private MainActivity community(int city, int community) {
        MainActivity main = main();
        click(main, R.id.main_buildings_ll);
        row(frag(main, CityFragment.class).getView().findViewById(R.id.filter_rv), city);
        row(frag(main, CommunityFragment.class).getView().findViewById(R.id.filter_rv), community);
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.buildings_rv)).getAdapter().getItemCount() > 0, 15000);
        return main;
    }

    /** Taps a button on a room-type card and opens what it starts. */
    private Activity card(MainActivity main, int position, int button) {
        RecyclerView cards = main.findViewById(R.id.buildings_rv);
        lay(cards);
        cards.findViewHolderForAdapterPosition(position).itemView.findViewById(button).performClick();
        return next(main);
    }

    private static int rooms(Activity list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.buildings_rv)).getAdapter()).getData().size();
    }

    private static Fragment frag(FragmentActivity a, Class<?> c) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return f;
        throw new AssertionError("no " + c.getSimpleName());
    }

    private void row(RecyclerView rv, int position) {
        lay(rv);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Lays a list out tall enough to bind all its rows. */
    static void lay(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
    }

    /** Taps a row as a finger does, so a row that takes no touches is not clicked. */
    private void tap(RecyclerView rv, int position) {
        lay(rv);
        View v = rv.findViewHolderForAdapterPosition(position).itemView;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    /** Opens the year dialog and picks the year {@code ahead} years from now for both ends. */
    private void years(Activity list, int ahead) {
        click(list, R.id.calendar_rl);
        DialogFragment calendar = (DialogFragment) ((FragmentActivity) list).getSupportFragmentManager().findFragmentByTag("CalendarDialog");
        drag(calendar.getDialog().findViewById(R.id.calendar_start_wv), ahead);
        drag(calendar.getDialog().findViewById(R.id.calendar_end_wv), ahead);
        calendar.getDialog().findViewById(R.id.calendar_finish).performClick();
    }

    /** Drags a year wheel up by {@code items} rows, slowly (no fling), as a finger does. */
    private void drag(View wheel, int items) {
        float row = 18 * wheel.getResources().getDisplayMetrics().scaledDensity * 2;
        long t = SystemClock.uptimeMillis();
        float y0 = 200, y1 = 200 - row * items;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, y1, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 50, y1, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 50, y1, 0));
    }

}
