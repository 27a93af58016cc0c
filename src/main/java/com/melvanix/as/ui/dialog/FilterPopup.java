/*
 * Drops down a single-choice list of filter values under a button and reports the value the user
 * picks. The caller fills it through setData with a filter type, the current value, the options
 * and a unit. The adapter marks the current option and adds the unit to every row but the first.
 * Picking a row sends the type and the raw value to the callback, then dismisses, and every
 * dismissal also calls onDismiss.
 */
package com.melvanix.as.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvanix.as.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FilterPopup extends PopupWindow {
    /**
     * Must match the adapter's rows, because a click reads the chosen value from this list by
     * position.
     */
    private List<String> mList;
    private BaseQuickAdapter<String,BaseViewHolder> mAdapter;
    private String unit;
    private String curValue;
    private int type;

    public FilterPopup(Activity context, BuildingsCallback callback){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = Objects.requireNonNull(inflater).inflate(R.layout.layout_buildings_pop, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Focusable and outside-touchable, so a tap outside closes the popup and triggers the
        // dismiss callback.
        setOutsideTouchable(true);
        update();
        // Runs on every dismissal, including after a pick, so the callback gets onFilterResult
        // first and then onDismiss.
        setOnDismissListener(() -> {
            if (callback!=null) callback.onDismiss();
        });
        mList = new ArrayList<>();
        RecyclerView recyclerView = contentView.findViewById(R.id.buildings_pop_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_buildings_pop,null) {

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                TextView view = helper.getView(R.id.buildings_pop_tv);
                int position = helper.getAdapterPosition();
                // Row 0 shows its text alone, and every later row has the unit appended.
                view.setText(position==0?item:item+unit);
                Resources resources = context.getResources();
                // With no current value, row 0 is highlighted; otherwise the row equal to curValue
                // is, so options ["a","b","c"] with curValue "c" highlight row 2.
                if (TextUtils.isEmpty(curValue)&&position==0){
                    view.setTextColor(resources.getColor(R.color.theme_color));
                    helper.getView(R.id.buildings_pop_line).setBackgroundColor(resources.getColor(R.color.theme_color));
                }else {
                    if (item.equals(curValue)){
                        view.setTextColor(resources.getColor(R.color.theme_color));
                        helper.getView(R.id.buildings_pop_line).setBackgroundColor(resources.getColor(R.color.theme_color));
                    }else {
                        view.setTextColor(resources.getColor(R.color.c_333333));
                        helper.getView(R.id.buildings_pop_line).setBackgroundColor(resources.getColor(R.color.c_efefef));
                    }
                }
            }
        };
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Sends the stored value without the unit.
            if(callback!=null) callback.onFilterResult(type,mList.get(position));
            dismiss();
        });
    }

    public void setData(int type,String curValue,List<String> stringList,String unit){
        this.type=type;
        this.unit=unit;
        this.curValue=curValue;
        // A null list keeps the previous options and only refreshes rows, so a new current value
        // or unit is redrawn.
        if (stringList==null) {
            mAdapter.notifyDataSetChanged();
        }
        else {
            mList=stringList;
            mAdapter.replaceData(mList);
        }
    }

    public void showPopuWindow(View btn){
        if (btn!=null){
            // Toggles the popup: a second call while it is showing closes it, and the horizontal
            // offset is taken from the button's layout width value.
            if(!isShowing()) this.showAsDropDown(btn,btn.getLayoutParams().width,0);
            else dismiss();
        }
    }

    public interface BuildingsCallback{
        void onFilterResult(int type,String text);
        void onDismiss();
    }
}
