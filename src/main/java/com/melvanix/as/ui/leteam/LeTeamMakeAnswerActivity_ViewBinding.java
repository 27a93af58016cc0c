/*
 * Binds the activity's view fields by id and routes clicks on four views to its onClick, following
 * the ButterKnife binding pattern. The constructor looks up each required view in the source tree
 * and stores it on the target. For each clickable view it also keeps the View in a field of its
 * own, so unbind can detach the listener later. unbind nulls every bound field and listener and
 * can run only once.
 */
package com.melvanix.as.ui.leteam;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class LeTeamMakeAnswerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LeTeamMakeAnswerActivity target;

  /**
   * Kept only so unbind can remove the click listeners; contentTypeClick has no activity field but
   * still needs one here.
   */
  private View voiceIvView;
  private View reRecordAudioView;
  private View audioClickView;
  private View contentTypeClickView;

  /**
   * Searches the whole window by using its decor view as the root.
   */
  public LeTeamMakeAnswerActivity_ViewBinding(LeTeamMakeAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeTeamMakeAnswerActivity_ViewBinding(final LeTeamMakeAnswerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, so a layout change shows up as soon as the screen binds.
    target.userHeadIv = Utils.findRequiredViewAsType(source, R.id.userHeadIv, "field 'userHeadIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.voiceIv, "field 'voiceIv' and method 'onClick'");
    target.voiceIv = Utils.castView(view, R.id.voiceIv, "field 'voiceIv'", ImageView.class);
    voiceIvView = view;
    // The debouncing listener filters rapid repeat clicks before passing the view to the
    // activity's single onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.createTimeTv, "field 'createTimeTv'", TextView.class);
    target.voiceTimeTv = Utils.findRequiredViewAsType(source, R.id.voiceTimeTv, "field 'voiceTimeTv'", TextView.class);
    target.conversationName = Utils.findRequiredViewAsType(source, R.id.conversationName, "field 'conversationName'", TextView.class);
    target.questionVoice = Utils.findRequiredViewAsType(source, R.id.questionVoice, "field 'questionVoice'", LinearLayout.class);
    target.questionTv = Utils.findRequiredViewAsType(source, R.id.questionTv, "field 'questionTv'", TextView.class);
    target.contentTypeTv = Utils.findRequiredViewAsType(source, R.id.contentType, "field 'contentTypeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reRecordAudio, "field 'reRecordAudio' and method 'onClick'");
    target.reRecordAudio = Utils.castView(view, R.id.reRecordAudio, "field 'reRecordAudio'", TextView.class);
    reRecordAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.audioClick, "field 'audioClick' and method 'onClick'");
    target.audioClick = Utils.castView(view, R.id.audioClick, "field 'audioClick'", TextView.class);
    audioClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.typeTitleTv = Utils.findRequiredViewAsType(source, R.id.typeTitleTv, "field 'typeTitleTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.audioLayout = Utils.findRequiredViewAsType(source, R.id.audioLayout, "field 'audioLayout'", LinearLayout.class);
    target.commentContentEt = Utils.findRequiredViewAsType(source, R.id.commentContentEt, "field 'commentContentEt'", EditText.class);
    // Bound for its click only; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.contentTypeClick, "method 'onClick'");
    contentTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LeTeamMakeAnswerActivity target = this.target;
    // A second unbind throws instead of failing later on the already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHeadIv = null;
    target.voiceIv = null;
    target.userNameTv = null;
    target.createTimeTv = null;
    target.voiceTimeTv = null;
    target.conversationName = null;
    target.questionVoice = null;
    target.questionTv = null;
    target.contentTypeTv = null;
    target.reRecordAudio = null;
    target.timeTv = null;
    target.audioClick = null;
    target.typeTitleTv = null;
    target.progressBar = null;
    target.audioLayout = null;
    target.commentContentEt = null;

    // Removing the listeners drops their references to the activity, so views that outlive the
    // binding do not keep it reachable.
    voiceIvView.setOnClickListener(null);
    voiceIvView = null;
    reRecordAudioView.setOnClickListener(null);
    reRecordAudioView = null;
    audioClickView.setOnClickListener(null);
    audioClickView = null;
    contentTypeClickView.setOnClickListener(null);
    contentTypeClickView = null;

    super.unbind();
  }
}
