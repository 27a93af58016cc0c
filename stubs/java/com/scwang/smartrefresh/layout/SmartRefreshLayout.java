package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for the unserved SmartRefreshLayout 1.x: the 1.x class name over the served 2.0.5 kernel
 * (com.scwang.smart.refresh.layout), which does all the work. The kernel was built against the old
 * support library; the build renames those references to AndroidX (tools/Jetify.java). The 1.x
 * listeners extend the kernel's, so the kernel's setters take them as they are.
 */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 默认的头部和尾部（原本在 Application 里设置）；已设置过的保持不变
        if (sHeaderCreator == null) {
            sHeaderCreator = (ctx, layout) -> new ClassicsHeader(ctx);
        }
        if (sFooterCreator == null) {
            sFooterCreator = (ctx, layout) -> new ClassicsFooter(ctx);
        }
    }
}
