package com.melvanix.as;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.melvanix.as.ui.home.activity.MainActivity;

import org.junit.Test;

/** Jobs 1 and 2: the start (guide pages) and the main shell with its tabs filled from the stand-in. */
public class ShellTest extends AppTestBase {

    @Test
    public void guideStartOpensMainWithNewsTabs() {
        Activity splash = launch();
        ((ViewPager) splash.findViewById(R.id.guide_pager)).setCurrentItem(2);
        idle();
        click(splash, R.id.guide_start);
        assertTrue(splash.isFinishing());
        MainActivity main = next(splash);
        waitForText(main, "楼市");
        assertTrue(texts(main).containsAll(java.util.Arrays.asList("推荐", "政策", "生活", "普惠")));
    }
}
