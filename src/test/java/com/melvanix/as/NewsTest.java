/*
 * Exercises the news tab of MainActivity: tab pages, paging and pull to refresh, the category
 * picker, search with its stored history, the article web view with sharing, the links the page
 * hands to the app, and the offline case. Helpers find fragments by class in the fragment managers
 * and read each page's list through its BaseQuickAdapter data. Assertions therefore count articles
 * and leave out header and footer rows. Web links are simulated by calling the web view client's
 * shouldOverrideUrlLoading with a hand-built request, and the URL the client loads in response is
 * read back from the shadow web view.
 */
package com.melvanix.as;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.melvanix.as.db.SearchDBManager;
import com.melvanix.as.entity.Article;
import com.melvanix.as.entity.SearchHistoryInfo;
import com.melvanix.as.ui.dialog.CommonDialog;
import com.melvanix.as.ui.my.account.AccountActivity;
import com.melvanix.as.ui.my.person.AuthActivity;
import com.melvanix.as.ui.home.activity.MainActivity;
import com.melvanix.as.ui.news.ArticleActivity;
import com.melvanix.as.ui.news.fragment.CategoriesFragment;
import com.melvanix.as.ui.news.fragment.NewsFragment;
import com.melvanix.as.ui.news.fragment.NewsItemFragment;
import com.melvanix.as.ui.news.fragment.SearchFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The news tab, categories, article search with history, reading and sharing. */
public class NewsTest extends AppTestBase {

    /**
     * Returns the first fragment that is an instance of type, or null when none is.
     */
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    private NewsFragment news(MainActivity main) {
        return find(main.getSupportFragmentManager().getFragments(), NewsFragment.class);
    }

    /**
     * Pages are matched by their "position" argument rather than by their order in the child
     * manager.
     */
    private RecyclerView list(MainActivity main, int position) {
        for (Fragment f : news(main).getChildFragmentManager().getFragments()) {
            if (f instanceof NewsItemFragment && f.getArguments().getInt("position") == position)
                return f.getView().findViewById(R.id.news_item_rv);
        }
        throw new AssertionError("no page " + position);
    }

    @SuppressWarnings("unchecked")
    private static List<Article> data(RecyclerView rv) {
        // getData holds only the articles, so with one header view data index 1 sits at adapter
        // position 2.
        return ((BaseQuickAdapter<Article, ?>) rv.getAdapter()).getData();
    }

    private MainActivity newsTab() {
        MainActivity main = main();
        // Ready when the tab layout exists with 5 tabs and the first page has data; the wait is at
        // most 5 s.
        waitFor(() -> news(main).getView().findViewById(R.id.news_tl) != null
                && ((TabLayout) main.findViewById(R.id.news_tl)).getTabCount() == 5 && data(list(main, 0)).size() > 0, 5000);
        return main;
    }

    /** Scrolls the row into view and taps it (or its view {@code id}). */
    private void clickItem(RecyclerView rv, int adapterPosition, int id) {
        // Advancing the looper 50 ms after scrolling lets the row be laid out so its view holder
        // exists; an id of 0 clicks the whole row.
        rv.scrollToPosition(adapterPosition);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View row = rv.findViewHolderForAdapterPosition(adapterPosition).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        idle();
    }

    @Test
    public void browseTabsPagesBannerAndOpenArticle() {
        MainActivity main = newsTab();
        RecyclerView rv = list(main, 0);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        assertEquals(10, data(rv).size());
        assertEquals(1, adapter.getHeaderLayoutCount());
        // scroll to the end: the next page comes by marker after the delay
        rv.scrollToPosition(adapter.getItemCount() - 1);
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        waitFor(() -> data(rv).size() == 12, 15000);
        assertEquals(12, data(rv).size());
        assertTrue(adapter.getFooterLayoutCount() > 0);
        // open the second article
        clickItem(rv, 2, 0);
        ArticleActivity article = next(main);
        WebView web = article.findViewById(R.id.article_wv);
        assertEquals(data(rv).get(1).url, shadowOf(web).getLastLoadedUrl());
        // another tab shows only its category
        ((TabLayout) main.findViewById(R.id.news_tl)).getTabAt(2).select();
        waitFor(() -> !data(list(main, 2)).isEmpty(), 15000);
        assertEquals(4, data(list(main, 2)).size());
        for (Article a : data(list(main, 2))) assertEquals("政策", a.category.name);
    }

    @Test
    public void jumpToCategoryFromFullList() {
        MainActivity main = newsTab();
        click(main, R.id.news_menu);
        CategoriesFragment categories = find(main.getSupportFragmentManager().getFragments(), CategoriesFragment.class);
        waitForText(main, "切换频道");
        RecyclerView rv = categories.getView().findViewById(R.id.categories_rv);
        assertEquals(5, rv.getAdapter().getItemCount());
        // Choosing the category at index 3 closes the picker and moves the pager to page 3.
        clickItem(rv, 3, R.id.item_categories_tv);
        assertTrue(categories.isRemoving() || !categories.isAdded());
        assertEquals(3, ((ViewPager) main.findViewById(R.id.news_vp)).getCurrentItem());
    }


    private SearchFragment openSearch(MainActivity main) {
        click(main, R.id.news_top_ll);
        return find(main.getSupportFragmentManager().getFragments(), SearchFragment.class);
    }

    private List<SearchHistoryInfo> history(Context context) {
        // Lets 300 ms pass before the query, so a history write still pending can land first.
        waitFor(() -> false, 300);
        return SearchDBManager.getOpenHelper(context).queryAllHistory();
    }

    @Test
    public void searchKeepsHistoryAndClearsIt() {
        MainActivity main = newsTab();
        SearchFragment search = openSearch(main);
        EditText et = main.findViewById(R.id.search_et);
        // searching with nothing typed only asks for a keyword
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals("输入您想了解的资讯吧！", toast());
        // Typing alone runs the search; the two results come back in the server's order.
        type(main, R.id.search_et, "城");
        RecyclerView rv = main.findViewById(R.id.search_rv);
        waitFor(() -> data(rv).size() == 2, 15000);
        assertEquals("锦城花园二期开盘", data(rv).get(0).title);
        assertEquals("城市更新计划发布", data(rv).get(1).title);
        // Only the search action stores the keyword; the newest entry is last in queryAllHistory.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("城", history(main).get(history(main).size() - 1).content);
        click(main, R.id.search_cancel_tv);
        assertTrue(search.isRemoving() || !search.isAdded());
        // the history is shown when the search opens again; the clear dialog empties it
        openSearch(main);
        ViewGroup flow = main.findViewById(R.id.search_fl);
        waitFor(() -> flow.getChildCount() > 0, 15000);
        flow.getChildAt(0).performClick();
        RecyclerView results = main.findViewById(R.id.search_rv);
        waitFor(() -> data(results).size() == 2, 15000);
        // Data index 1 is article 11, which the article web view loads.
        clickItem(results, 1, 0);
        assertEquals("http://localhost:8480/h5/article/11", shadowOf((WebView) next(main).findViewById(R.id.article_wv)).getLastLoadedUrl());
        type(main, R.id.search_et, "");
        click(main, R.id.search_clear_iv);
        SearchFragment again = find(main.getSupportFragmentManager().getFragments(), SearchFragment.class);
        // The confirmation is a child of the SearchFragment found now, under the tag
        // "CommonDialog".
        CommonDialog dialog = (CommonDialog) again.getChildFragmentManager().findFragmentByTag("CommonDialog");
        assertEquals("确认删除全部历史记录？", ((android.widget.TextView) dialog.getDialog().findViewById(R.id.dialog_title)).getText().toString());
        dialog.getDialog().findViewById(R.id.dialog_confirm).performClick();
        idle();
        assertTrue(history(main).isEmpty());
        assertEquals(0, flow.getChildCount());
        // the reply for a keyword cleared before it came shows nothing
        EditText box = main.findViewById(R.id.search_et);
        // Typing and then clearing the keyword must leave the list empty after 1 s, so a late
        // reply for 城 is not shown.
        box.setText("城");
        box.setText("");
        waitFor(() -> false, 1000);
        assertTrue(data(main.findViewById(R.id.search_rv)).isEmpty());
    }

    private ArticleActivity openFirstArticle(MainActivity main) {
        clickItem(list(main, 0), 1, 0);
        return next(main);
    }

    /**
     * Opens ShareDialog from the title bar's right icon and taps the target with the given id.
     */
    private void share(ArticleActivity article, int id) {
        click(article, R.id.base_right_iv);
        DialogFragment dialog = (DialogFragment) article.getSupportFragmentManager().findFragmentByTag("ShareDialog");
        dialog.getDialog().findViewById(id).performClick();
        idle();
    }

    private static String clip(Context context) {
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void readShareAndSignInFromPage() {
        MainActivity main = newsTab();
        ArticleActivity article = openFirstArticle(main);
        WebView web = article.findViewById(R.id.article_wv);
        String url = "http://localhost:8480/h5/article/1";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        share(article, R.id.share_friends_tv);
        // The share request is read back from the first entry logged under the "ShareAction" tag,
        // which must name WEIXIN, the URL and the title.
        String shared = ShadowLog.getLogsForTag("ShareAction").get(0).msg;
        assertTrue(shared, shared.contains("WEIXIN") && shared.contains(url) && shared.contains("成都楼市一周观察"));
        // the page asks for a sign-in; after it the page is reloaded with the user's parameters
        hand(web, "lcx://login");
        signInOn(next(article));
        shadowOf(article).receiveResult(new Intent(article, com.melvanix.as.ui.login.LoginActivity.class), android.app.Activity.RESULT_OK, null);
        idle();
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(url + "?userId=") && loaded.contains("&token=") && loaded.contains("&userPhone=86-" + PHONE));
        share(article, R.id.share_link_tv);
        // The copied link keeps userId but leaves out the token.
        assertTrue(clip(article).startsWith(url + "?userId=") && !clip(article).contains("token="));
        // the links the page hands to the app
        hand(web, "lcx://order_number=GO123");
        assertEquals("GO123", shadowOf(article).getNextStartedActivity().getStringExtra("orderNumber"));
        hand(web, "lcx://certification");
        assertEquals(AuthActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());
        hand(web, "lcx://bankAccounts");
        assertEquals(AccountActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());
        // a link to a local file is not loaded
        hand(web, "file:///data/data/com.melvanix.as/shared_prefs/a.xml");
        assertEquals(loaded, shadowOf(web).getLastLoadedUrl());
    }

    private void signInOn(android.app.Activity login) {
        type(login, R.id.login_number_et, PHONE);
        // Cleared so the wait ends only on the code sent after this tap.
        smsCode = null;
        click(login, R.id.login_code_tv);
        waitFor(() -> smsCode != null, 15000);
        type(login, R.id.login_code_et, smsCode);
        click(login, R.id.login_btn);
        waitFor(login::isFinishing, 15000);
        assertTrue(login.isFinishing());
    }

    @Test
    public void pullToRefreshReplacesThePagesLoaded() {
        MainActivity main = newsTab();
        RecyclerView rv = list(main, 0);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        waitFor(() -> data(rv).size() == 12, 15000);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getFooterLayoutCount());
        // onRefresh is called directly on the first NewsItemFragment found, instead of through a
        // pull gesture.
        find(news(main).getChildFragmentManager().getFragments(), NewsItemFragment.class).onRefresh();
        // A refresh keeps only the first page: 10 articles, the first title again, and no footer.
        waitFor(() -> data(rv).size() == 10, 15000);
        assertEquals(10, data(rv).size());
        assertEquals("成都楼市一周观察", data(rv).get(0).title);
        assertEquals(0, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getFooterLayoutCount());
    }

    @Test
    public void searchWithinTabAndRepeatedKeywords() {
        MainActivity main = newsTab();
        ((TabLayout) main.findViewById(R.id.news_tl)).getTabAt(1).select();
        idle();
        openSearch(main);
        RecyclerView rv = main.findViewById(R.id.search_rv);
        EditText et = main.findViewById(R.id.search_et);
        // on the 楼市 tab only that category is searched
        type(main, R.id.search_et, "城");
        waitFor(() -> !data(rv).isEmpty(), 15000);
        assertEquals(1, data(rv).size());
        assertEquals("锦城花园二期开盘", data(rv).get(0).title);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword with no match shows the empty text, and searching it still stores it in the
        // history.
        type(main, R.id.search_et, "无此内容");
        waitForText(main, "没有找到相关内容，请换个关键词试试");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching 城 again moves it to the newest place instead of adding a second entry; the
        // chips show one per stored keyword, newest first.
        type(main, R.id.search_et, "城");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // a repeated keyword is kept once, as the newest
        List<SearchHistoryInfo> rows = history(main);
        assertEquals("城", rows.get(rows.size() - 1).content);
        assertEquals("无此内容", rows.get(rows.size() - 2).content);
        assertEquals(1, rows.stream().filter(r -> r.content.equals("城")).count());
        ViewGroup flow = main.findViewById(R.id.search_fl);
        assertEquals("城", ((android.widget.TextView) flow.getChildAt(0)).getText().toString());
        assertEquals(rows.size(), flow.getChildCount());
    }

    /** The page hands a link to the app (as the web view does on API 24+). */
    private static void hand(WebView web, String url) {
        // The request is a main-frame GET with a gesture and no headers; the client's return value
        // is not checked, only the loads it makes.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        });
    }

    /** A link tapped in the page: the app decides what the web view loads, which the page then shows. */
    private static void follow(WebView web, String url) {
        hand(web, url);
        // Records the URL the client loaded as a history entry, so a later back has a page to
        // return to.
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void pageLinksCarryTheUserOnlyOnTheSameHostAndBackRestoresTheShareLink() {
        MainActivity main = newsTab();
        signIn(main);
        ArticleActivity article = openFirstArticle(main);
        WebView web = article.findViewById(R.id.article_wv);
        // The first article goes into history before any link is followed, so back from article 2
        // can return to it.
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        follow(web, "http://localhost:8480/h5/article/2");
        // A same-host link is loaded with the user's token added, while a link to another host is
        // loaded unchanged.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("&token="));
        follow(web, "http://other.example/page");
        assertEquals("http://other.example/page", shadowOf(web).getLastLoadedUrl());
        // a key other than back leaves the page where it is
        article.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
        share(article, R.id.share_link_tv);
        assertEquals("http://other.example/page", clip(article));
        // The title-bar back goes back one page in the web view instead of closing the activity,
        // and the share link again carries userId.
        click(article, R.id.base_back_iv);
        share(article, R.id.share_link_tv);
        assertTrue(clip(article), clip(article).startsWith("http://localhost:8480/h5/article/2?userId="));
        assertTrue(!article.isFinishing());
    }

    @Test
    public void offlineNewsHidesTheCategoryMenu() {
        // With the server stopped, MainActivity shows the category menu as GONE; the server is
        // then started again on port 8480 for the tests that follow.
        server.stop();
        MainActivity main = main();
        assertEquals(View.GONE, main.findViewById(R.id.news_menu).getVisibility());
        server = standin.StandInServer.start(8480);
    }
}
