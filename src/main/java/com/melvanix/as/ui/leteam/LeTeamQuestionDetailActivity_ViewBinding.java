/*
 * Binds LeTeamQuestionDetailActivity's header, answer list, image and refresh views from the
 * layout, and routes taps on the voice icon and the three image slots to the activity's onClick.
 * Those four views are both fields and click targets, so each is found once, cast into its field,
 * kept here and given a debouncing listener. unbind reverses this only once, nulling the fields
 * and removing the four listeners before the base binding unbinds.
 */
package com.melvanix.as.ui.leteam;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LeTeamQuestionDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared first in unbind; null means the bindings are already gone.
   */
  private LeTeamQuestionDetailActivity target;

  /**
   * Held only so unbind can detach the listener set on each view.
   */
  private View voiceIvView;
  private View image1View;
  private View image2View;
  private View image3View;

  public LeTeamQuestionDetailActivity_ViewBinding(LeTeamQuestionDetailActivity target) {
    // Searches from the window's decor view, so the ids must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public LeTeamQuestionDetailActivity_ViewBinding(final LeTeamQuestionDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.answerList = Utils.findRequiredViewAsType(source, R.id.answerList, "field 'answerList'", RecyclerView.class);
    target.userHeadIv = Utils.findRequiredViewAsType(source, R.id.userHeadIv, "field 'userHeadIv'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.createTimeTv, "field 'createTimeTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.countTv, "field 'countTv'", TextView.class);
    target.questionTv = Utils.findRequiredViewAsType(source, R.id.questionTv, "field 'questionTv'", TextView.class);
    target.conversationName = Utils.findRequiredViewAsType(source, R.id.conversationName, "field 'conversationName'", TextView.class);
    target.questionVoice = Utils.findRequiredViewAsType(source, R.id.questionVoice, "field 'questionVoice'", LinearLayout.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'imageLayout'", LinearLayout.class);
    // The description names both the field and the method, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.voiceIv, "field 'voiceIv' and method 'onClick'");
    // castView checks that the found view is an ImageView before it is stored, failing with the
    // field name otherwise.
    target.voiceIv = Utils.castView(view, R.id.voiceIv, "field 'voiceIv'", ImageView.class);
    voiceIvView = view;
    // The debouncing listener drops rapid repeat taps and passes the tapped view, so onClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.voiceTimeTv = Utils.findRequiredViewAsType(source, R.id.voiceTimeTv, "field 'voiceTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image1, "field 'image1' and method 'onClick'");
    target.image1 = Utils.castView(view, R.id.image1, "field 'image1'", ImageView.class);
    image1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image2, "field 'image2' and method 'onClick'");
    target.image2 = Utils.castView(view, R.id.image2, "field 'image2'", ImageView.class);
    image2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image3, "field 'image3' and method 'onClick'");
    target.image3 = Utils.castView(view, R.id.image3, "field 'image3'", ImageView.class);
    image3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LeTeamQuestionDetailActivity target = this.target;
    // A second unbind fails here instead of acting on released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.answerList = null;
    target.userHeadIv = null;
    target.userNameTv = null;
    target.createTimeTv = null;
    target.countTv = null;
    target.questionTv = null;
    target.conversationName = null;
    target.questionVoice = null;
    target.imageLayout = null;
    target.voiceIv = null;
    target.voiceTimeTv = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.refreshLayout = null;

    // Removing the listeners stops taps from reaching the activity after unbind.
    voiceIvView.setOnClickListener(null);
    voiceIvView = null;
    image1View.setOnClickListener(null);
    image1View = null;
    image2View.setOnClickListener(null);
    image2View = null;
    image3View.setOnClickListener(null);
    image3View = null;

    // The base binding is released after this class's own fields and listeners.
    super.unbind();
  }
}
