/*
 * Presents a bottom-anchored dialog that lists RoomBean.Items by year, lets the user toggle
 * entries, and keeps a running count and price total in the title and summary. The caller passes
 * the full list and the preselected subset through newInstance, and onAttach reads both back
 * before initView draws the list and sums the starting total. Each tap flips the item's selected
 * flag in place and adds it to or removes it from selectedList. Close and confirm both only fire
 * YearCallback.onConfirm, and onResume sizes the window each time the dialog resumes.
 */
package com.melvanix.as.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvanix.as.R;
import com.melvanix.as.entity.RoomBean;
import com.melvanix.coremodule.base.MVP.BaseDialog;
import com.melvanix.coremodule.utils.CommonUtil;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

// 选择年限弹出框

public class YearDialog extends BaseDialog {

    /**
     * Every entry shown in the list; taps change the selected flag of these objects directly.
     */
    private ArrayList<RoomBean.Items> mList;
    /**
     * Entries currently chosen; initView sums their prices and the click handler adds and removes
     * items, with removal matching through RoomBean.Items equality.
     */
    private ArrayList<RoomBean.Items> selectedList;

    private double totalPrice = 0;
    private YearCallback yearCallback;

    /**
     * onConfirm carries no arguments; the dialog exposes the outcome only through the selected
     * flags and selectedList it changes.
     */
    public interface YearCallback {
        void onConfirm();
    }

    public static YearDialog newInstance(ArrayList<RoomBean.Items> mList, ArrayList<RoomBean.Items> selectedList) {
        YearDialog mDialog = new YearDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(RoomBean.Items.class.getSimpleName(), mList);
        bundle.putParcelableArrayList("selectedItems", selectedList);
        mDialog.setArguments(bundle);
        return mDialog;
    }

    public void setYearListener(YearCallback callBack) {
        yearCallback = callBack;
    }

    private Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept as an Activity for drawables and the layout manager; within this class it hides the
        // inherited activity field.
        activity = (Activity) context;
        Bundle bundle = getArguments();
        if (bundle != null) {
            mList = bundle.getParcelableArrayList(RoomBean.Items.class.getSimpleName());
            selectedList = bundle.getParcelableArrayList("selectedItems");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_year;
    }

    @Override
    public void initView(View view) {
        TextView title = view.findViewById(R.id.dialog_year_title);
        // Neither close nor confirm dismisses the dialog here; each only calls onConfirm when a
        // listener has been set.
        view.findViewById(R.id.dialog_year_close).setOnClickListener((v) -> {
            if (yearCallback != null) yearCallback.onConfirm();
        });
        view.findViewById(R.id.dialog_year_confirm).setOnClickListener((v) -> {
            if (yearCallback != null) yearCallback.onConfirm();
        });

        TextView summary = view.findViewById(R.id.dialog_year_summary);
        // The starting total comes from the preselected items, e.g. prices 100 and 250.5 give
        // 350.5.
        for (RoomBean.Items m : selectedList) {
            totalPrice = CommonUtil.add(totalPrice, m.price);
        }

        // Groups thousands and keeps at most two decimals with no trailing zeros, e.g. 12345.5
        // prints as 12,345.5 and 1200.0 as 1,200; separators follow the default locale.
        NumberFormat nf = new DecimalFormat("##,###.##");

        int len = selectedList.size();

        summary.setText(String.format(Locale.CHINA, "已选 %d 年，总计 %s 元", len, nf.format(totalPrice)));

        RecyclerView recyclerView = view.findViewById(R.id.dialog_year_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);

        setTitle(title, len);

        BaseQuickAdapter<RoomBean.Items, BaseViewHolder> adapter = new BaseQuickAdapter<RoomBean.Items, BaseViewHolder>(R.layout.item_select_year, mList) {
            @Override
            protected void convert(BaseViewHolder helper, RoomBean.Items item) {

                LinearLayout root = helper.getView(R.id.item_select_root);

                // Status 2 or 3 dims the row and marks it not clickable with the plain background;
                // any other status is fully opaque and uses the highlighted background only when
                // selected.
                if (item.status == 2 || item.status == 3) {
                    root.setAlpha(0.3f);
                    root.setClickable(false);
                    root.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_theme_stroke_4));
                } else {
                    root.setAlpha(1.0f);
                    root.setClickable(true);
                    if (item.selected) {
                        root.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_theme_stroke_alpha_4));
                    } else {
                        root.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_theme_stroke_4));
                    }
                }
                // Only status 1 reads as available; every other status, including values outside 1
                // to 3, gets the sold-out label and no price.
                helper.setText(R.id.item_select_status_tv, item.status == 1 ? "可购" : "售罄");
                helper.setText(R.id.item_select_year_tv, item.year + "年");
                // Each visibility is set in both branches because rows are recycled and may still
                // carry the previous item's state.
                if (item.status == 1) {
                    helper.setText(R.id.item_select_price_tv, nf.format(item.price));
                    helper.getView(R.id.yuan).setVisibility(View.VISIBLE);
                    helper.getView(R.id.icon_rmb).setVisibility(View.VISIBLE);
                    // The struck-through original price appears only when discounted, e.g. price
                    // 80 against an original of 100.
                    if (item.price < item.originalPrice) {
                        helper.getView(R.id.icon_rmb_original).setVisibility(View.VISIBLE);
                        helper.getView(R.id.icon_yuan_original).setVisibility(View.VISIBLE);
                        helper.getView(R.id.item_select_original_price_tv).setVisibility(View.VISIBLE);
                        helper.setText(R.id.item_select_original_price_tv, nf.format(item.originalPrice));
                        ((TextView) helper.getView(R.id.item_select_original_price_tv)).getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        helper.getView(R.id.icon_rmb_original).setVisibility(View.GONE);
                        helper.getView(R.id.icon_yuan_original).setVisibility(View.GONE);
                        helper.getView(R.id.item_select_original_price_tv).setVisibility(View.GONE);
                    }
                } else {
                    helper.setText(R.id.item_select_price_tv, "");
                    helper.getView(R.id.icon_rmb).setVisibility(View.GONE);
                    helper.getView(R.id.icon_rmb_original).setVisibility(View.GONE);
                    helper.getView(R.id.icon_yuan_original).setVisibility(View.GONE);
                    helper.getView(R.id.item_select_original_price_tv).setVisibility(View.GONE);
                    helper.getView(R.id.yuan).setVisibility(View.GONE);
                }
            }
        };
        recyclerView.setAdapter(adapter);

        // The tapped item's flag, the tapped view's background, selectedList and totalPrice change
        // together without an adapter refresh; later rebinding in convert agrees because it reads
        // the same selected flag.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            RoomBean.Items item = mList.get(position);
            if (item.selected) {
                item.selected = false;
                view1.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_theme_stroke_4));
                // This guard keeps the total from being reduced when nothing is recorded as
                // selected.
                if (!selectedList.isEmpty()) {
                    selectedList.remove(item);
                    totalPrice = CommonUtil.sub(totalPrice, item.price);
                }
            } else {
                item.selected = true;
                view1.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_theme_stroke_alpha_4));
                selectedList.add(item);
                totalPrice = CommonUtil.add(totalPrice, item.price);
            }

            // With at least one pick the title shows the gray count suffix; with none it falls
            // back to the plain title without spans.
            if (!selectedList.isEmpty()) {
                summary.setText(String.format(Locale.CHINA, "已选 %d 年，总计 %s 元", selectedList.size(), nf.format(totalPrice)));
                setTitle(title, selectedList.size());
            } else {
                title.setText("选择年限");
                summary.setText(String.format(Locale.CHINA, "已选 %d 年，总计 %s 元", selectedList.size(), nf.format(totalPrice)));
            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        initDialog();
    }

    private void initDialog() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().setCanceledOnTouchOutside(false);// 点击外部不取消
            View decorView = window.getDecorView();
            // Clearing the decor padding lets the full-width layout reach both screen edges.
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();

            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // A fixed height of 430dp, converted to pixels for the current screen density.
            lp.height = ConvertUtils.dp2px(430);
            lp.windowAnimations = R.style.BottomDialogAnimation;

            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }


    private void setTitle(TextView mTextView, int size) {
        String title = "选择年限（已选" + size + "年）";
        SpannableString ss = new SpannableString(title);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);//设置字体大小dp
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.c_999999));
        // Index 4 skips the four-character prefix, so only the bracketed count is 14dp and gray;
        // for size 3 the title is 10 characters and both spans cover 4 to 10.
        ss.setSpan(colorSpan, 4, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(ass, 4, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextView.setText(ss);
    }

}
