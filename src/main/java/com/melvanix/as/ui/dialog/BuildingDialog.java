/*
 * Confirmation dialog that shows a title and a list of year or year-range strings, with one or two
 * buttons and an optional close icon. Settings travel in the arguments bundle: getInstance stores
 * them, onAttach reads them into fields, and initView builds the views from those fields. Button
 * texts and the callback are set through setters and are not kept in the arguments. Confirm and
 * cancel report through DialogCallback, and every handled click then dismisses.
 */
package com.melvanix.as.ui.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class BuildingDialog extends BaseDialog implements View.OnClickListener {

   /**
    * Optional; each click checks it for null before calling it.
    */
   private DialogCallback dialogCallback;

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    public interface DialogCallback{
        void onConfirm();
        void onDismiss();
    }


    private String title,desc;
    /**
     * Neither factory stores isClose or desc, so onAttach reads the defaults of true and null for
     * them.
     */
    private boolean isClose = true;
    private boolean isSingleBtn = false;
    private List<String> dataList;
    private String confirmStr = "确认",cancelStr="取消";

    public static BuildingDialog getInstance(String title,List<String> dataList){
        BuildingDialog buildingTipDialog = new BuildingDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        // The cast requires dataList to be an ArrayList; any other List type throws
        // ClassCastException here.
        bundle.putStringArrayList("dataList", (ArrayList<String>) dataList);
        buildingTipDialog.setArguments(bundle);
        return buildingTipDialog;
    }

    public static BuildingDialog getInstance(String title,List<String> dataList,boolean isSingleBtn){
        BuildingDialog buildingTipDialog = new BuildingDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putStringArrayList("dataList", (ArrayList<String>) dataList);
        // Only this overload sets isSingleBtn. The other leaves onAttach to read the default
        // false.
        bundle.putBoolean("isSingleBtn",isSingleBtn);
        buildingTipDialog.setArguments(bundle);
        return buildingTipDialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        // Without arguments, the field defaults stay: no title, no list, a close icon and two
        // buttons.
        if (bundle != null) {
            title = bundle.getString("title");
            desc = bundle.getString("desc");
            isClose = bundle.getBoolean("isClose", true);
            isSingleBtn = bundle.getBoolean("isSingleBtn",false);
            dataList = bundle.getStringArrayList("dataList");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_building;
    }

    @Override
    public void initView(View view) {

        if (isClose){//如果有关闭图标
            ImageView ivClose = view.findViewById(R.id.dialog_close);
            ivClose.setVisibility(View.VISIBLE);
            // The close icon is routed to onClick, which has no case for it, so it only dismisses
            // and calls no callback.
            ivClose.setOnClickListener(this);
        }

        TextView txtTitle = view.findViewById(R.id.dialog_title);

        RecyclerView recyclerView =  view.findViewById(R.id.dialog_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        BaseQuickAdapter<String, BaseViewHolder> mBaseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_tb_selected,dataList){
            @Override
            protected void convert(BaseViewHolder baseViewHolder, String bean) {
                TextView tv =  baseViewHolder.getView(android.R.id.text1);
                // setTextAppearance(int) exists only from API 23. Older devices get the look by
                // setting the colour and a 14sp size directly.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                    tv.setTextAppearance(R.style.dialog_building);
                }else {
                    tv.setTextColor(BuildingDialog.this.getResources().getColor(R.color.c_4f4f4f));
                    tv.setTextSize(14);
                }
                tv.setPadding(0,0,0, ConvertUtils.dp2px(5));
                // Four characters form a single year, e.g. "2020" becomes "2020年". Otherwise the
                // first four and the rest form a range, e.g. "20182020" becomes "2018~2020年", so
                // each entry needs at least four characters.
                if (bean.length()==4){//当前模式 ：yyyy
                    tv.setText(String.format("%s年",bean));
                }else {//当前模式 ：yyyyyyyy
                    tv.setText(String.format("%s~%s年",bean.substring(0,4),bean.substring(4)));
                }
            }
        };
        recyclerView.setAdapter(mBaseQuickAdapter);


        TextView txtCancel = view.findViewById(R.id.dialog_cancel);
        TextView txtConfirm = view.findViewById(R.id.dialog_confirm);
        // confirmStr and cancelStr are read here, so setConfirmText and setCancelText take effect
        // only if called before the view is built.
        txtConfirm.setText(confirmStr);
        txtConfirm.setOnClickListener(this);
        if (!isSingleBtn){//如果有两个按钮
            txtCancel.setText(cancelStr);
            txtCancel.setOnClickListener(this);
        }else {//如果有一个按钮
            txtCancel.setVisibility(View.GONE);
            // The cast assumes the confirm button sits in a LinearLayout. With cancel hidden, the
            // lone button gets 20 dp margins on each side.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) txtConfirm.getLayoutParams();
            layoutParams.leftMargin = ConvertUtils.dp2px(20);
            layoutParams.rightMargin =ConvertUtils.dp2px(20);
            txtConfirm.setLayoutParams(layoutParams);
        }
        txtTitle.setText(title);

    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_cancel:
                if (dialogCallback!=null){
                    dialogCallback.onDismiss();
                }
                break;
            case R.id.dialog_confirm:
                if (dialogCallback!=null){
                    dialogCallback.onConfirm();
                }
                break;
        }
        // Every handled click, including the close icon, ends by dismissing.
        dismiss();
    }

    public void setConfirmText(String confirmStr) {
        this.confirmStr = confirmStr;
    }

    public void setCancelText(String cancelStr) {
        this.cancelStr = cancelStr;
    }
}
