/*
 * Binds a QuestionModel to an item_le_question row. The row shows the asker's avatar and name, the
 * question text, voice and up to three images, the like, answer and share counts, the follow
 * state, and previews of up to two answers. The current LIST_TYPE decides which controls each row
 * shows, and setListType can change it and rebind every row. Taps on the action views go to one
 * OnItemViewClickListener with the view id and adapter position. Tapping the answer count opens
 * LeTeamMakeAnswerActivity, and tapping the share count shows a toast.
 */
package com.melvanix.as.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.melvanix.as.R;
import com.melvanix.as.entity.leteam.QuestionModel;
import com.melvanix.as.ui.leteam.LeTeamMakeAnswerActivity;
import com.melvanix.as.utils.DateUtil;
import com.melvanix.coremodule.utils.image.ImageLoaderFactory;

public class LeteamQuestionAdapter extends BaseLoadMoreAdapter<QuestionModel, Holder> {

    private Context mContext;
    /**
     * The type is read on every bind, so changing it only takes effect when rows are bound again.
     */
    private LIST_TYPE type;

    private OnItemViewClickListener mOnItemViewClickListener;

    public void setListType(LIST_TYPE t) {
        this.type = t;
        // Rebinds all visible rows so that each switch on type uses the new value.
        notifyDataSetChanged();
    }

    public LeteamQuestionAdapter(Context context, LIST_TYPE listType) {
        super(R.layout.item_le_question);
        this.type = listType;
        this.mContext = context;
    }

    public LeteamQuestionAdapter(Context context, LIST_TYPE listType, OnItemViewClickListener mItemViewClickListener) {
        super(R.layout.item_le_question);
        this.type = listType;
        this.mContext = context;
        this.mOnItemViewClickListener = mItemViewClickListener;
    }

    @Override
    protected void convert(Holder holder, QuestionModel data) {

        // The listeners are created anew on each bind, so they capture this row's data. The
        // position is read at click time. With no listener set, these taps do nothing.
        holder.setViewsClick(v -> {
            if (mOnItemViewClickListener != null)
                mOnItemViewClickListener.onItemViewClick(v.getId(), holder.getAdapterPosition(), data);
        }, R.id.likeClick, R.id.deleteClick, R.id.editClick, R.id.sendClick, R.id.voiceIv, R.id.sendClick, R.id.editClick, R.id.likeCountTv);
        holder.setViewsClick(v -> LeTeamMakeAnswerActivity.getInstance(getContext(), data), R.id.answerCountTv);

        holder.setViewsClick(v -> ToastUtils.showLong("暂未开放分享功能"), R.id.shareCountTv);

        ImageLoaderFactory.createDefault().displayCircle(mContext, holder.getImageView(R.id.userHeadIv), data.user.avatar
                , R.mipmap.default_avatar, R.mipmap.default_avatar);

        // With no nickname, the name is masked from the last 11 characters of mobile, so mobile
        // needs at least 11. For example, "12345678901" shows as "123****8901": the first 3
        // characters, four stars, then everything from index 7.
        if (TextUtils.isEmpty(data.user.nick)) {
            String mobile = data.user.mobile.substring(data.user.mobile.length() - 11);
            holder.setText(R.id.userNameTv, mobile.substring(0, 3) + "****" + mobile.substring(7));
        } else {
            holder.setText(R.id.userNameTv, data.user.nick);
        }
        // Holders are recycled, so views that an earlier bind hid are shown again before the
        // switch hides what this type does not use.
        holder.showViews(R.id.conversationName, R.id.countLayout);
        // TOPCI has no break. It hides the topic name and then falls into the branch shared with
        // I_LIKE and PUBLIC.
        switch (type) {
            case TOPCI:
                holder.getView(R.id.conversationName).setVisibility(View.GONE);
            case I_LIKE:
            case PUBLIC:
                holder.hideViews(R.id.buttonLayout);
                holder.hideViews(R.id.deleteClick);
                holder.showViews(R.id.likeClick);
                break;
            case MY_DRAFT:
                holder.hideViews(R.id.likeClick, R.id.answerLayout, R.id.countLayout);
                holder.showViews(R.id.deleteClick, R.id.buttonLayout);
                break;
            case MY_SEND:
                holder.hideViews(R.id.buttonLayout, R.id.deleteClick, R.id.likeClick, R.id.countLayout);
                break;
            case MY_EXAMINE:
                holder.showViews(R.id.deleteClick);
                holder.hideViews(R.id.buttonLayout, R.id.likeClick, R.id.countLayout);
                break;
            case MY_PASS:
                holder.showViews(R.id.deleteClick);
                holder.hideViews(R.id.buttonLayout, R.id.likeClick, R.id.countLayout);
                break;
        }

        holder.setText(R.id.createTimeTv, DateUtil.getDateStr(data.createAt, "yyyy-MM-dd HH:mm"));

        //voice
        if (TextUtils.isEmpty(data.commentAudioUrl)) {
            holder.getView(R.id.questionVoice).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.questionVoice).setVisibility(View.VISIBLE);
            ((LinearLayout.LayoutParams) holder.getView(R.id.voiceIv).getLayoutParams()).weight = data.commentAudioDuration == 0 ? 30 : data.commentAudioDuration;
            holder.setText(R.id.voiceTimeTv, data.commentAudioDuration == 0 ? "未知" : data.commentAudioDuration + "S");
        }
        if (TextUtils.isEmpty(data.commentContent)) {
            holder.getView(R.id.questionTv).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.questionTv).setVisibility(View.VISIBLE);
            // Text longer than 100 characters is cut to its first 100 and "..." is added. For
            // example, 150 characters become 103.
            holder.setText(R.id.questionTv, data.commentContent.length() > 100 ? data.commentContent.substring(0, 100).concat("...") : data.commentContent);
        }
        // The top marker shows only when stick equals 1.
        holder.getView(R.id.iconTop).setVisibility(data.stick == 1 ? View.VISIBLE : View.GONE);

        // With a null userQuestionRel, the row shows as not liked.
        if (data.userQuestionRel != null && data.userQuestionRel.likesStatus == 1) {
            holder.setTextDrawable(R.id.likeCountTv, R.mipmap.icon_question_zan_check, 0, 0, 0);
            holder.setTextColorRes(R.id.likeCountTv, R.color.theme_color);
        } else {
            holder.setTextDrawable(R.id.likeCountTv, R.mipmap.icon_quesion_zan_nor, 0, 0, 0);
            holder.setTextColorRes(R.id.likeCountTv, R.color.c_999999);
        }
        // Each count is formatted into the pattern kept in its TextView's tag, through
        // Holder.setTagText.
        holder.setTagText(R.id.likeCountTv, data.likesNumber);
        holder.setTagText(R.id.answerCountTv, data.commentsNumber);
        holder.setTagText(R.id.shareCountTv, data.sharesNumber);

        JsonArray imageAarr = null;
        try {
            // imageInfo is expected to be a JSON array of image URLs. On a parse error, or when
            // the value is not an array, imageAarr stays null and the image area is hidden below.
            imageAarr = new JsonParser().parse(data.imageInfo).getAsJsonArray();
        } catch (Exception e) {
            System.out.println(data.imageInfo);
            e.printStackTrace();
        }
        int[] imageResArr = new int[]{R.id.image1, R.id.image2, R.id.image3};
        if (imageAarr != null && imageAarr.size() > 0) {
            holder.getView(R.id.imageLayout).setVisibility(View.VISIBLE);
            // All three slots are first made INVISIBLE, not GONE, so unused slots keep their
            // width. Only the first three URLs are loaded. With two URLs, image1 and image2 show
            // and image3 stays an empty space.
            holder.inVisibleViews(imageResArr);
            int loop = imageAarr.size() > 3 ? 3 : imageAarr.size();
            for (int i = 0; i < loop; i++) {
                holder.setImageUrl(imageResArr[i], imageAarr.get(i).getAsString(), 5);
                holder.showViews(imageResArr[i]);
            }
        } else {
            holder.getView(R.id.imageLayout).setVisibility(View.GONE);
        }

        // The topic name is always set, but it stays hidden for TOPCI.
        holder.setText(R.id.conversationName, "#" + data.topicName);
        // attentionStatus 1 means followed and gets the grey label and outline. Anything else, or
        // a null userQuestionRel, gets the red "关注" style.
        if (data.userQuestionRel != null && data.userQuestionRel.attentionStatus == 1) {
            holder.setText(R.id.likeClick, "已关注");
            holder.setTextColorRes(R.id.likeClick, R.color.c_999999);
            holder.setBackgroundResource(R.id.likeClick, R.drawable.bg_line_bbbbbb_r15);
        } else {
            holder.setText(R.id.likeClick, "关注");
            holder.setTextColorRes(R.id.likeClick, R.color.c_db2c1f);
            holder.setBackgroundResource(R.id.likeClick, R.drawable.bg_line_db2c1f_r15);
        }
        if (data.answers == null || data.answers.size() == 0) {
            holder.getView(R.id.answerLayout).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.answerLayout).setVisibility(View.VISIBLE);
            // Both preview slots are hidden first, and only the ones needed are shown again.
            holder.hideViews(R.id.answer1Layout, R.id.answer2Layout);
            int lenght = data.answers.size() > 2 ? 2 : data.answers.size();
            // Case 2 has no break. It fills the second preview and then falls into case 1 to fill
            // the first, so one answer fills only the first slot.
            switch (lenght) {
                case 2:
                    holder.getView(R.id.answer2Layout).setVisibility(View.VISIBLE);
                    String mobile2 = data.answers.get(1).user.mobile.substring(data.answers.get(1).user.mobile.length() - 11);
                    if (TextUtils.isEmpty(data.answers.get(1).user.nick))
                        holder.setText(R.id.answer2UserTv, mobile2.substring(0, 3) + "****" + mobile2.substring(7) + "：");
                    else {
                        holder.setText(R.id.answer2UserTv, data.answers.get(1).user.nick + "：");
                    }
                    if (TextUtils.isEmpty(data.answers.get(1).commentContent)) {
                        holder.hideViews(R.id.answer2InfoTv);
                    } else {
                        holder.showViews(R.id.answer2InfoTv);
                        holder.setText(R.id.answer2InfoTv, data.answers.get(1).commentContent);
                    }
                    //add voice
                    if (TextUtils.isEmpty(data.answers.get(1).commentAudioUrl)) {
                        holder.hideViews(R.id.answerVoice2Layout);
                    } else {
                        holder.showViews(R.id.answerVoice2Layout);
                        ((LinearLayout.LayoutParams) holder.getView(R.id.answerVoice2Iv).getLayoutParams()).weight = data.answers.get(1).commentAudioDuration > 15 ? data.answers.get(1).commentAudioDuration : 15;
                        holder.setText(R.id.answerVoice2Tv, data.answers.get(1).commentAudioDuration + "S");
                    }
                case 1:
                    holder.getView(R.id.answer1Layout).setVisibility(View.VISIBLE);
                    String mobile = data.answers.get(0).user.mobile.substring(data.answers.get(0).user.mobile.length() - 11);
                    holder.getView(R.id.answer1Layout).setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(data.answers.get(0).user.nick))
                        holder.setText(R.id.answer1UserTv, mobile.substring(0, 3) + "****" + mobile.substring(7) + "：");
                    else {
                        holder.setText(R.id.answer1UserTv, data.answers.get(0).user.nick + "：");
                    }
                    if (TextUtils.isEmpty(data.answers.get(0).commentContent)) {
                        holder.hideViews(R.id.answer1InfoTv);
                    } else {
                        holder.showViews(R.id.answer1InfoTv);
                        holder.setText(R.id.answer1InfoTv, data.answers.get(0).commentContent);
                    }
                    //add voice
                    if (TextUtils.isEmpty(data.answers.get(0).commentAudioUrl)) {
                        holder.hideViews(R.id.answerVoice1Layout);
                    } else {
                        holder.showViews(R.id.answerVoice1Layout);
                        ((LinearLayout.LayoutParams) holder.getView(R.id.answerVoice1Iv).getLayoutParams()).weight = data.answers.get(0).commentAudioDuration > 15 ? data.answers.get(0).commentAudioDuration : 15;
                        holder.setText(R.id.answerVoice1Tv, data.answers.get(0).commentAudioDuration + "S");
                    }
                    break;
            }
        }
    }


    /**
     * viewId tells the one callback which control was tapped, among like, delete, edit, send,
     * voice and like count.
     */
    public static interface OnItemViewClickListener {
        void onItemViewClick(int viewId, int position, QuestionModel qm);
    }

    /**
     * Picks which list the adapter is showing, and with it which controls convert shows or hides.
     */
    public static enum LIST_TYPE {
        PUBLIC,//乐问首页列表
        TOPCI,//乐问话题列表
        MY_DRAFT,//我的草稿
        MY_SEND,//我提的问题
        MY_EXAMINE,//审核中 待审核
        MY_PASS,//已通过审核
        I_LIKE//我关注的
    }
}
