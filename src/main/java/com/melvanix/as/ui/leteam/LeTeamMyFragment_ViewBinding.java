/*
 * Attaches LeTeamMyFragment's count text views and login prompt from a supplied root view, and
 * routes taps on the question, answer and login areas to the fragment's single onClick. It has no
 * base binding, so unbind clears only what this class set: the fragment fields, then the three
 * listeners. A second unbind throws.
 */
package com.melvanix.as.ui.leteam;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;

public class LeTeamMyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; null marks the bindings as cleared.
   */
  private LeTeamMyFragment target;

  private View questionClickView;

  private View answerClickView;

  private View loginTvView;

  /**
   * The caller supplies the fragment's inflated root. Each lookup fails with an error naming its
   * field when the id is absent or has the wrong type.
   */
  public LeTeamMyFragment_ViewBinding(final LeTeamMyFragment target, View source) {
    this.target = target;

    target.questionCountTv = Utils.findRequiredViewAsType(source, R.id.questionCountTv, "field 'questionCountTv'", TextView.class);
    target.answerCountTv = Utils.findRequiredViewAsType(source, R.id.answerCountTv, "field 'answerCountTv'", TextView.class);
    target.canUsedCountTv = Utils.findRequiredViewAsType(source, R.id.canUsedCountTv, "field 'canUsedCountTv'", TextView.class);
    target.totleCountTv = Utils.findRequiredViewAsType(source, R.id.totleCountTv, "field 'totleCountTv'", TextView.class);
    target.usedCountTv = Utils.findRequiredViewAsType(source, R.id.usedCountTv, "field 'usedCountTv'", TextView.class);
    // The login prompt is bound as a plain View, since the fragment only changes its visibility.
    target.loginViwe = Utils.findRequiredView(source, R.id.loginViwe, "field 'loginViwe'");
    View view;
    view = Utils.findRequiredView(source, R.id.questionClick, "method 'onClick'");
    questionClickView = view;
    // Debouncing drops repeat taps until the first has been handled, so one quick double tap opens
    // one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.answerClick, "method 'onClick'");
    answerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginTv, "method 'onClick'");
    loginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LeTeamMyFragment target = this.target;
    // Throwing here keeps a repeated unbind from dereferencing the already nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionCountTv = null;
    target.answerCountTv = null;
    target.canUsedCountTv = null;
    target.totleCountTv = null;
    target.usedCountTv = null;
    target.loginViwe = null;

    // Detaching the listeners means the views no longer reach the fragment through the anonymous
    // callbacks.
    questionClickView.setOnClickListener(null);
    questionClickView = null;
    answerClickView.setOnClickListener(null);
    answerClickView = null;
    loginTvView.setOnClickListener(null);
    loginTvView = null;
  }
}
