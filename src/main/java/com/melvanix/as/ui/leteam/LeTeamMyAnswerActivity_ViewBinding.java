/*
 * Binds the views and three tab click areas of a LeTeamMyAnswerActivity, then releases them. The
 * constructor looks up each required view in the source tree and stores it in the activity's
 * field. It also wires the send, examine and pass areas to the activity's single onClick through
 * debouncing listeners. unbind reverses this: it clears the activity fields, detaches the
 * listeners and then lets the base binding release its own views, and a second call throws.
 */
package com.melvanix.as.ui.leteam;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LeTeamMyAnswerActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept until unbind so a repeated unbind can be detected; null means the bindings are already
   * cleared.
   */
  private LeTeamMyAnswerActivity target;

  /**
   * Click-area views are kept only so unbind can remove their listeners.
   */
  private View sendClickView;

  private View examineClickView;

  private View passClickView;

  /**
   * Binds against the whole window's decor view, so it must run after the activity's content view
   * is set, or the required lookups fail.
   */
  public LeTeamMyAnswerActivity_ViewBinding(LeTeamMyAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeTeamMyAnswerActivity_ViewBinding(final LeTeamMyAnswerActivity target, View source) {
    // The base binding runs first, so the inherited views are bound before this class's own.
    super(target, source);

    this.target = target;

    // A required lookup fails with an error naming the quoted field when the id is missing or the
    // view has another type.
    target.dataList = Utils.findRequiredViewAsType(source, R.id.dataList, "field 'dataList'", RecyclerView.class);
    target.sendImage = Utils.findRequiredViewAsType(source, R.id.sendImage, "field 'sendImage'", ImageView.class);
    target.examineImage = Utils.findRequiredViewAsType(source, R.id.examineImage, "field 'examineImage'", ImageView.class);
    target.passImage = Utils.findRequiredViewAsType(source, R.id.passImage, "field 'passImage'", ImageView.class);
    target.sendName = Utils.findRequiredViewAsType(source, R.id.sendName, "field 'sendName'", TextView.class);
    target.examineName = Utils.findRequiredViewAsType(source, R.id.examineName, "field 'examineName'", TextView.class);
    target.passName = Utils.findRequiredViewAsType(source, R.id.passName, "field 'passName'", TextView.class);
    target.sendCount = Utils.findRequiredViewAsType(source, R.id.sendCount, "field 'sendCount'", TextView.class);
    target.examineCount = Utils.findRequiredViewAsType(source, R.id.examineCount, "field 'examineCount'", TextView.class);
    target.passCount = Utils.findRequiredViewAsType(source, R.id.passCount, "field 'passCount'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sendClick, "method 'onClick'");
    sendClickView = view;
    // A debouncing listener drops further taps on any debounced view until the main thread has
    // handled the first, so a fast double tap reaches onClick once; all three areas share onClick,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.examineClick, "method 'onClick'");
    examineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.passClick, "method 'onClick'");
    passClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LeTeamMyAnswerActivity target = this.target;
    // The guard turns a second unbind into a clear error instead of a null dereference on the
    // already cleared click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataList = null;
    target.sendImage = null;
    target.examineImage = null;
    target.passImage = null;
    target.sendName = null;
    target.examineName = null;
    target.passName = null;
    target.sendCount = null;
    target.examineCount = null;
    target.passCount = null;
    target.refreshLayout = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    sendClickView.setOnClickListener(null);
    sendClickView = null;
    examineClickView.setOnClickListener(null);
    examineClickView = null;
    passClickView.setOnClickListener(null);
    passClickView = null;

    // The base class is released last, after this class's own references are gone.
    super.unbind();
  }
}
