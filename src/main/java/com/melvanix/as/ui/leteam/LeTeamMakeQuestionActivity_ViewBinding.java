/*
 * Binds the views of the question-composing screen to fields of LeTeamMakeQuestionActivity and
 * sends taps on eleven views to its single onClick method. The constructor looks up each view by
 * id under the given root. Butter Knife throws if a required view is missing or has the wrong
 * type. It also keeps its own reference to every clickable view. unbind may run only once after
 * construction: it nulls the activity's fields, detaches every listener, then lets the base class
 * clear its own bindings.
 */
package com.melvanix.as.ui.leteam;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

import per.goweii.percentimageview.percentimageview.PercentImageView;

public class LeTeamMakeQuestionActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Bound activity; unbind sets it to null and uses that null to detect a second call.
   */
  private LeTeamMakeQuestionActivity target;

  /**
   * These click-view fields are the only handles unbind has for removing listeners, because
   * saveDraft and saveCommit have no matching field on the activity.
   */
  private View image1FlClickView;

  private View image2FlClickView;

  private View image3FlClickView;

  private View deleteImage1ClickView;

  private View deleteImage2ClickView;

  private View deleteImage3ClickView;

  private View reRecordAudioClickView;

  private View audioClickView;

  private View contentTypeClickView;

  private View saveDraftView;

  private View saveCommitView;

  public LeTeamMakeQuestionActivity_ViewBinding(LeTeamMakeQuestionActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public LeTeamMakeQuestionActivity_ViewBinding(LeTeamMakeQuestionActivity target, View source) {
    // The base binding runs first so its fields are set before this class binds its own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType does the lookup and cast in one step; the quoted string only names
    // the field in the exception message when the view is absent.
    target.discussionList = Utils.findRequiredViewAsType(source, R.id.discussionList, "field 'discussionList'", RecyclerView.class);
    target.image1Iv = Utils.findRequiredViewAsType(source, R.id.image1Iv, "field 'image1Iv'", PercentImageView.class);
    target.image2Iv = Utils.findRequiredViewAsType(source, R.id.image2Iv, "field 'image2Iv'", PercentImageView.class);
    target.image3Iv = Utils.findRequiredViewAsType(source, R.id.image3Iv, "field 'image3Iv'", PercentImageView.class);
    // The lookup and the cast are separate here so that the same raw view can be both stored in
    // the field and given a listener.
    View view = Utils.findRequiredView(source, R.id.image1Fl, "field 'image1Fl' and method 'onClick'");
    target.image1Fl = Utils.castView(view, R.id.image1Fl, "field 'image1Fl'", FrameLayout.class);
    image1FlClickView = view;
    // Butter Knife's debouncing listener drops taps that arrive in quick succession before calling
    // doClick. Every handler in this constructor forwards to the same target.onClick, which has to
    // branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image2Fl, "field 'image2Fl' and method 'onClick'");
    target.image2Fl = Utils.castView(view, R.id.image2Fl, "field 'image2Fl'", FrameLayout.class);
    image2FlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image3Fl, "field 'image3Fl' and method 'onClick'");
    target.image3Fl = Utils.castView(view, R.id.image3Fl, "field 'image3Fl'", FrameLayout.class);
    image3FlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteImage1, "field 'deleteImage1' and method 'onClick'");
    target.deleteImage1 = Utils.castView(view, R.id.deleteImage1, "field 'deleteImage1'", ImageView.class);
    deleteImage1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteImage2, "field 'deleteImage2' and method 'onClick'");
    target.deleteImage2 = Utils.castView(view, R.id.deleteImage2, "field 'deleteImage2'", ImageView.class);
    deleteImage2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteImage3, "field 'deleteImage3' and method 'onClick'");
    target.deleteImage3 = Utils.castView(view, R.id.deleteImage3, "field 'deleteImage3'", ImageView.class);
    deleteImage3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentContentEt = Utils.findRequiredViewAsType(source, R.id.commentContentEt, "field 'commentContentEt'", EditText.class);
    // The field name contentTypeTv differs from its layout id contentType; keep both in mind when
    // renaming either one.
    target.contentTypeTv = Utils.findRequiredViewAsType(source, R.id.contentType, "field 'contentTypeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reRecordAudio, "field 'reRecordAudio' and method 'onClick'");
    target.reRecordAudio = Utils.castView(view, R.id.reRecordAudio, "field 'reRecordAudio'", TextView.class);
    reRecordAudioClickView = view;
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
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.audioLayout = Utils.findRequiredViewAsType(source, R.id.audioLayout, "field 'audioLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.contentTypeClick, "field 'contentTypeClick' and method 'onClick'");
    target.contentTypeClick = Utils.castView(view, R.id.contentTypeClick, "field 'contentTypeClick'", FrameLayout.class);
    contentTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // saveDraft and saveCommit have no field on the activity, so only their listener is bound, and
    // the error text names just the method.
    view = Utils.findRequiredView(source, R.id.saveDraft, "method 'onClick'");
    saveDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveCommit, "method 'onClick'");
    saveCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local before the null check, so the fields can still be cleared
    // after this.target is nulled.
    LeTeamMakeQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked as cleared before any view is touched, so a second unbind call throws
    // even if this one fails partway.
    this.target = null;

    target.discussionList = null;
    target.image1Iv = null;
    target.image2Iv = null;
    target.image3Iv = null;
    target.image1Fl = null;
    target.image2Fl = null;
    target.image3Fl = null;
    target.deleteImage1 = null;
    target.deleteImage2 = null;
    target.deleteImage3 = null;
    target.commentContentEt = null;
    target.contentTypeTv = null;
    target.reRecordAudio = null;
    target.timeTv = null;
    target.audioClick = null;
    target.progressBar = null;
    target.audioLayout = null;
    target.contentTypeClick = null;

    // Each anonymous listener captures the activity, so clearing them removes the link from the
    // views back to the activity, not just from the activity to its views.
    image1FlClickView.setOnClickListener(null);
    image1FlClickView = null;
    image2FlClickView.setOnClickListener(null);
    image2FlClickView = null;
    image3FlClickView.setOnClickListener(null);
    image3FlClickView = null;
    deleteImage1ClickView.setOnClickListener(null);
    deleteImage1ClickView = null;
    deleteImage2ClickView.setOnClickListener(null);
    deleteImage2ClickView = null;
    deleteImage3ClickView.setOnClickListener(null);
    deleteImage3ClickView = null;
    reRecordAudioClickView.setOnClickListener(null);
    reRecordAudioClickView = null;
    audioClickView.setOnClickListener(null);
    audioClickView = null;
    contentTypeClickView.setOnClickListener(null);
    contentTypeClickView = null;
    saveDraftView.setOnClickListener(null);
    saveDraftView = null;
    saveCommitView.setOnClickListener(null);
    saveCommitView = null;

    // The base bindings are cleared last, after this class has released everything it set up.
    super.unbind();
  }
}
