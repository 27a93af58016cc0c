/*
 * Shows one question with its author, time, text, voice clip, topic and up to three images, and
 * below it a paged, pull-to-refresh list of answers. The screen opens either with a full
 * QuestionModel or with only a question id; in the id case loadData asks the presenter for the
 * detail, and onQuestionDetail renders it and then asks for the first page of answers. Answer
 * pages arrive in onAnswter, which uses the marker field to tell a first page from a later one and
 * stores the server's marker for the next request. Image and voice taps open the image screen and
 * the playback dialog.
 */
package com.melvanix.as.ui.leteam;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.melvanix.as.R;
import com.melvanix.as.entity.UserDetail;
import com.melvanix.as.entity.leteam.AnswerModel;
import com.melvanix.as.entity.leteam.QuestionModel;
import com.melvanix.as.entity.resp.ListResp;
import com.melvanix.as.ui.adapter.BaseLoadMoreAdapter;
import com.melvanix.as.ui.adapter.Holder;
import com.melvanix.as.ui.dialog.MediaPlayDialog;
import com.melvanix.as.utils.DateUtil;
import com.melvanix.as.widget.kchartlib.utils.ViewUtil;
import com.melvanix.coremodule.utils.PreferencesHelper;
import com.melvanix.coremodule.utils.image.ImageLoaderFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/***
 *乐团问题答案
 */
public class LeTeamQuestionDetailActivity extends LeTeamActivity {
    @BindView(R.id.answerList)
    RecyclerView answerList;
    @BindView(R.id.userHeadIv)
    ImageView userHeadIv;
    @BindView(R.id.userNameTv)
    TextView userNameTv;
    @BindView(R.id.createTimeTv)
    TextView createTimeTv;
    @BindView(R.id.countTv)
    TextView countTv;
    @BindView(R.id.questionTv)
    TextView questionTv;
    @BindView(R.id.conversationName)
    TextView conversationName;
    @BindView(R.id.questionVoice)
    LinearLayout questionVoice;
    @BindView(R.id.imageLayout)
    LinearLayout imageLayout;
    @BindView(R.id.voiceIv)
    ImageView voiceIv;
    @BindView(R.id.voiceTimeTv)
    TextView voiceTimeTv;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private BaseLoadMoreAdapter<AnswerModel, Holder> answerAdapter;
    /**
     * Paging cursor: empty means the next answer request is for the first page; onAnswter replaces
     * it with the marker from each response.
     */
    private String marker="";
    private QuestionModel model;
    /**
     * Image URLs parsed from the question's imageInfo; onClick reads from it by slot index.
     */
    private JsonArray imageAarr;
    /**
     * Zero when the screen was opened with a model instead of an id, which is the case loadData
     * checks for.
     */
    private int questionId;
    private UserDetail userDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_le_team_question_detail;
    }

    /**
     * Opens the screen with a ready QuestionModel, so the question shows at once and only answers
     * are fetched.
     */
    public static void getInstance(Context context,QuestionModel model){
        Intent it = new Intent(context, LeTeamQuestionDetailActivity.class);
        it.putExtra("data",model);
        context.startActivity(it);
    }
    /**
     * Opens the screen with just an id; the question itself is fetched before its answers.
     */
    public static void getInstance(Context context,int  questionId){
        Intent it = new Intent(context, LeTeamQuestionDetailActivity.class);
        it.putExtra("questionId",questionId);
        context.startActivity(it);
    }

    @Override
    protected void initView() {
         userDetail = PreferencesHelper.getData(UserDetail.class);
         questionId = getIntent().getIntExtra("questionId",0);
         // Only one of these extras is put by either getInstance; the other stays 0 or null.
         model = (QuestionModel) getIntent().getSerializableExtra("data");
        setTitleText("问题详情");
        setRightText("我要回答", Color.parseColor("#DB2C1F"),R.drawable.bg_fffdefed_r5,R.mipmap.icon_make_answer);
        // With only an id there is nothing to show yet; onQuestionDetail renders the question when
        // it arrives.
        if(model!=null){
            setQuestionData();
        }
        answerList.setLayoutManager(new LinearLayoutManager(this));
        answerAdapter = new BaseLoadMoreAdapter<AnswerModel, Holder>(R.layout.item_le_question_detail_answer) {
            @Override
            protected void convert(Holder holder, AnswerModel model) {
                ImageLoaderFactory.createDefault().displayCircle(getContext(), holder.getImageView(R.id.userHeadIv), model.user.avatar, R.mipmap.default_avatar, R.mipmap.default_avatar);
                // Marks answers written by the signed-in user, comparing against the user saved in
                // preferences.
                if (model.user.id == userDetail.user.id) {
                    holder.showViews(R.id.mineTv);
                } else {
                    holder.hideViews(R.id.mineTv);
                }
                if (TextUtils.isEmpty(model.user.nick)) {
                    // Without a nickname the last 11 characters of the mobile number are shown
                    // with the middle four masked, e.g. 12345678901 becomes 123****8901.
                    String mobile = model.user.mobile.substring(model.user.mobile.length()-11);
                    mobile = mobile.substring(0,3) + "****" + mobile.substring(7);
                    holder.setText(R.id.userNameTv,mobile);
                } else {
                    holder.setText(R.id.userNameTv, model.user.nick);
                }
                if(TextUtils.isEmpty(model.commentAudioUrl)){
                    holder.getView(R.id.answerVoice).setVisibility(View.GONE);
                }else {
                    holder.getView(R.id.answerVoice).setVisibility(View.VISIBLE);
                    // The click handler is set each time the row is bound, so it plays the clip of
                    // the answer currently shown in that row.
                    holder.setViewsClick(v->{
                        MediaPlayDialog mediaPlayDialog = new MediaPlayDialog(model.commentAudioUrl);
                        mediaPlayDialog.show(getSupportFragmentManager(),"");
                    },R.id.answerVoice);
                    holder.setText(R.id.voiceTimeTv,model.commentAudioDuration+"S");
                }
                if(TextUtils.isEmpty(model.commentContent)){
                    holder.getView(R.id.answerTv).setVisibility(View.GONE);
                }else {
                    holder.getView(R.id.answerTv).setVisibility(View.VISIBLE);
                    holder.setText(R.id.answerTv,model.commentContent);
                }

            }
        };
        answerList.setAdapter(answerAdapter);

        // Passes the current model to the answer screen; model is set from the intent or by
        // onQuestionDetail.
        setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LeTeamMakeAnswerActivity.getInstance(LeTeamQuestionDetailActivity.this,model);
            }
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Until the question detail has arrived there is no id to load answers for.
            if (model == null) {
                refreshLayout.finishRefresh();
                return;
            }
            marker = "";
            mPresenter.findQuestionAnswer(model.id,marker);
        });
        // Load more continues from the marker that the last onAnswter stored.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.findQuestionAnswer(model.id,marker));
    }

    /**
     * Fills the question header from model; it is called from initView when the model came with
     * the intent and from onQuestionDetail otherwise.
     */
    private void setQuestionData() {
        ImageLoaderFactory.createDefault().displayCircle(this, userHeadIv, model.user.avatar, R.mipmap.default_avatar, R.mipmap.default_avatar);
        if (TextUtils.isEmpty(model.user.nick)) {
            String mobile = model.user.mobile.substring(model.user.mobile.length()-11);
            mobile = mobile.substring(0,3) + "****" + mobile.substring(7);
            userNameTv.setText(mobile);
        } else {
            userNameTv.setText( model.user.nick);
        }
        createTimeTv.setText(DateUtil.getDateStr(model.createAt,"yyyy-MM-dd HH:mm"));
        if(TextUtils.isEmpty(model.commentAudioUrl)){
            questionVoice.setVisibility(View.GONE);
        }else {
            questionVoice.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) voiceIv.getLayoutParams();
            // The clip's duration becomes the icon's layout weight with a floor of 15, so an
            // 8-second clip gets weight 15 and a 40-second clip weight 40.
            layoutParams.weight = model.commentAudioDuration<15?15:model.commentAudioDuration;
            voiceTimeTv.setText(model.commentAudioDuration+"S");
        }
        if(TextUtils.isEmpty(model.commentContent)){
            questionTv.setVisibility(View.GONE);
        }else {
            questionTv.setVisibility(View.VISIBLE);
            questionTv.setText(model.commentContent);
        }
        conversationName.setText("#" + model.topicName);
        ImageView[] imageResArr = {image1, image2, image3};
        try {
            // A non-array value makes getAsJsonArray throw IllegalStateException, which is caught;
            // imageAarr then keeps whatever it held before and the finally block still sets the
            // image visibility.
            imageAarr = new JsonParser().parse(model.imageInfo).getAsJsonArray();
        } catch (IllegalStateException e){
            e.printStackTrace();
        }finally {
            if(imageAarr!=null && imageAarr.size()>0){
                imageLayout.setVisibility(View.VISIBLE);
                // All three slots start invisible rather than gone so the row keeps its layout;
                // the loop then shows one slot per URL, e.g. two URLs show image1 and image2 and
                // leave image3 blank.
                image1.setVisibility(View.INVISIBLE);
                image2.setVisibility(View.INVISIBLE);
                image3.setVisibility(View.INVISIBLE);
                for (int i = 0; i < 3; i++) { // 最多支持三张图片。
                    if (i < imageAarr.size()) {
                        setImageUrl(imageResArr[i], imageAarr.get(i).getAsString(), 5);
                        imageResArr[i].setVisibility(View.VISIBLE);
                    } else {
                        break;
                    }
                }
            }else {
                imageLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onQuestionDetail(QuestionModel model) {
        // The model from the server replaces any earlier one and the answer request uses its id;
        // marker starts empty, so on the first call this loads the first page.
        this.model = model;
        setQuestionData();
        mPresenter.findQuestionAnswer(model.id, marker);
    }

    /**
     * Loads the URL with a center crop and then corners rounded by roundSize dp, converted to
     * pixels for the view's context; the question images use 5 dp.
     */
    public  void setImageUrl(ImageView iv, String url, int roundSize) {
        RequestOptions myOptions = new RequestOptions()
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(ViewUtil.Dp2Px(iv.getContext(), roundSize))));
        Glide.with(iv).load(url).apply(myOptions).into(iv);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // A nonzero id means the question must be fetched first and the answers follow from
        // onQuestionDetail; otherwise the model came with the intent and its answers are requested
        // directly.
        if(questionId!=0){
            mPresenter.findQuestionDetail(questionId);
        }else {
            mPresenter.findQuestionAnswer(model.id,marker);
        }
    }

    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
        // Both refresh and load more are finished so neither spinner keeps running after a failed
        // request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onAnswter(ListResp<AnswerModel> list) {
        // An empty marker means this page answers a refresh or the first load, so the list is
        // replaced and the count recomputed: 7 answers with no more pages show 7, and any first
        // page with hasMore shows 10+.
        if(TextUtils.isEmpty(marker)){
            answerAdapter.setNewData(list.list);
            countTv.setText(String.format("回答(%s)",list.hasMore?"10+":list.list.size()));
            if(list.list.size()==0) {
                answerAdapter.setEmptyView(getErrorView(1));
            }
        }else {
            // Later pages are appended after the rows already shown.
            answerAdapter.addData(list.list);
        }
        marker = list.marker;
        // Load more stays enabled only while the server reports more pages.
        refreshLayout.setEnableLoadMore(list.hasMore);
        answerAdapter.setEnableLoadMore(this, answerList, list.hasMore);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @OnClick({R.id.image1,R.id.image2,R.id.image3,R.id.voiceIv})
    void onClick(View view){
        // Each image slot opens the URL at the same index in imageAarr; slots without a URL are
        // left invisible by setQuestionData.
        switch (view.getId()){
            case R.id.image1:
                ImageActivity.getInstance(this,imageAarr.get(0).getAsString());
                break;
            case R.id.image2:
                ImageActivity.getInstance(this,imageAarr.get(1).getAsString());
                break;
            case R.id.image3:
                ImageActivity.getInstance(this,imageAarr.get(2).getAsString());
                break;
            case R.id.voiceIv:
                MediaPlayDialog mediaPlayDialog = new MediaPlayDialog(model.commentAudioUrl);
                mediaPlayDialog.show(getSupportFragmentManager(),"");
                break;

        }
    }

    /**
     * Builds the empty-list view: type 1 gives the no-answers text and icon, any other type the
     * no-network ones. It is inflated against answerList without attaching, leaving the adapter to
     * add it.
     */
    private View getErrorView(int type) {
        View errorView = getLayoutInflater().inflate(R.layout.layout_empty,answerList, false);
        TextView tv = errorView.findViewById(R.id.empty_tv);
        tv.setText(type==1?"暂无回答":"暂无网络");
        tv.setCompoundDrawablesWithIntrinsicBounds(null, type==1? ContextCompat.getDrawable(this, R.mipmap.icon_no_data):ContextCompat.getDrawable(this, R.mipmap.icon_no_net), null, null);
        return errorView;
    }
}
