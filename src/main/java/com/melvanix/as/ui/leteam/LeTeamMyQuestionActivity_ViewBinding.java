/*
 * Binds LeTeamMyQuestionActivity's list, refresh layout and four sets of image, name and count
 * views from the layout, and routes taps on five clickable areas to the activity's onClick. The
 * constructor fills the activity's fields and attaches a debouncing listener to each clickable
 * view, keeping that view in a field here. unbind must run only once afterwards: it clears the
 * activity's fields, detaches those listeners and then lets the base binding unbind.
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

public class LeTeamMyQuestionActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared first in unbind; a null here means unbind has already run.
   */
  private LeTeamMyQuestionActivity target;

  /**
   * Each clickable view is held only so unbind can remove its listener; the activity has no field
   * for these.
   */
  private View draftClickView;
  private View sendClickView;
  private View examineClickView;
  private View passClickView;
  private View creaetQuestionClickView;

  public LeTeamMyQuestionActivity_ViewBinding(LeTeamMyQuestionActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public LeTeamMyQuestionActivity_ViewBinding(final LeTeamMyQuestionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type, so a layout change shows up as soon as the screen opens.
    target.dataList = Utils.findRequiredViewAsType(source, R.id.dataList, "field 'dataList'", RecyclerView.class);
    target.sendImage = Utils.findRequiredViewAsType(source, R.id.sendImage, "field 'sendImage'", ImageView.class);
    target.draftImage = Utils.findRequiredViewAsType(source, R.id.draftImage, "field 'draftImage'", ImageView.class);
    target.examineImage = Utils.findRequiredViewAsType(source, R.id.examineImage, "field 'examineImage'", ImageView.class);
    target.passImage = Utils.findRequiredViewAsType(source, R.id.passImage, "field 'passImage'", ImageView.class);
    target.sendName = Utils.findRequiredViewAsType(source, R.id.sendName, "field 'sendName'", TextView.class);
    target.draftName = Utils.findRequiredViewAsType(source, R.id.draftName, "field 'draftName'", TextView.class);
    target.examineName = Utils.findRequiredViewAsType(source, R.id.examineName, "field 'examineName'", TextView.class);
    target.passName = Utils.findRequiredViewAsType(source, R.id.passName, "field 'passName'", TextView.class);
    target.sendCount = Utils.findRequiredViewAsType(source, R.id.sendCount, "field 'sendCount'", TextView.class);
    target.draftCount = Utils.findRequiredViewAsType(source, R.id.draftCount, "field 'draftCount'", TextView.class);
    target.examineCount = Utils.findRequiredViewAsType(source, R.id.examineCount, "field 'examineCount'", TextView.class);
    target.passCount = Utils.findRequiredViewAsType(source, R.id.passCount, "field 'passCount'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.draftClick, "method 'onClick'");
    draftClickView = view;
    // The debouncing listener lets only the first of rapid repeated taps through, and passes the
    // tapped view on so the shared onClick receives which area was hit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendClick, "method 'onClick'");
    sendClickView = view;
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
    view = Utils.findRequiredView(source, R.id.creaetQuestionClick, "method 'onClick'");
    creaetQuestionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LeTeamMyQuestionActivity target = this.target;
    // Calling unbind a second time fails here instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataList = null;
    target.sendImage = null;
    target.draftImage = null;
    target.examineImage = null;
    target.passImage = null;
    target.sendName = null;
    target.draftName = null;
    target.examineName = null;
    target.passName = null;
    target.sendCount = null;
    target.draftCount = null;
    target.examineCount = null;
    target.passCount = null;
    target.refreshLayout = null;

    // Listeners are removed before the references are dropped so the views stop calling into the
    // activity.
    draftClickView.setOnClickListener(null);
    draftClickView = null;
    sendClickView.setOnClickListener(null);
    sendClickView = null;
    examineClickView.setOnClickListener(null);
    examineClickView = null;
    passClickView.setOnClickListener(null);
    passClickView = null;
    creaetQuestionClickView.setOnClickListener(null);
    creaetQuestionClickView = null;

    // The base binding unbinds last, after this class has released everything it bound.
    super.unbind();
  }
}
