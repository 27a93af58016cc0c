/*
 * Horizontal bar of tappable sort options. setSorts builds one SortView per titled entry, each
 * followed by a weighted spacer, and then wires click listeners. A tap on a new option resets the
 * others and reports that option's first sort string. Repeated taps on the same option cycle its
 * arrow state and report the matching string, or an empty one. The selected entry and its state
 * are shared fields on the layout, so only one option is active at a time, and results reach the
 * caller through OnSortListener.
 */
package com.melvanix.as.ui.view.sort;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.melvanix.as.R;

import java.util.List;

public class SortLayout extends LinearLayout {

    /**
     * These fields are filled only by the two-argument constructor; with the one-argument
     * constructor they stay 0, so sort views get no side padding.
     */
    private int TEXTNORMALCOLOR;

    private int TEXTSELECTEDCOLOR;

    private float TEXTNORMALSIZE;

    private float PADDINGLEFT;

    private float PADDINGRIGHT;

    public SortLayout(Context context) {
        super(context);
    }

    public SortLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.sortLayout);
        TEXTNORMALCOLOR =  typedArray.getColor(R.styleable.sortLayout_sortNormalColor,0xff777777);
        TEXTSELECTEDCOLOR = typedArray.getColor(R.styleable.sortLayout_sortSelectedColor,0xff1890ff);
        // If the attribute is missing, getDimension returns the default as given, so 11, 20 and 20
        // are raw pixel values, not dp.
        TEXTNORMALSIZE = typedArray.getDimension(R.styleable.sortLayout_sortTextSize,11);
        PADDINGLEFT = typedArray.getDimension(R.styleable.sortLayout_sortPaddingLeft,20);
        PADDINGRIGHT = typedArray.getDimension(R.styleable.sortLayout_sortPaddingRight,20);
        // The TypedArray must be recycled once all attributes have been read; it cannot be used
        // after this call.
        typedArray.recycle();
    }

    /**
     * Children alternate sort view and spacer, so with two entries the children are sort0, spacer,
     * sort1, spacer. Listeners are attached only after all children exist, so this method must be
     * called again whenever the options change.
     */
    public void setSorts(List<SortEntity> sorts) {
        removeAllViews();
        for (SortEntity title : sorts){
            addView(getSortView(title));
            addView(getWeightView());
        }
        setItemClick();
    }

    /**
     * position is a child index that counts the spacers, so the second entry is at 2, not 1. Only
     * the arrow is set to DOWN; currentSort and status are not touched.
     */
    protected void changeView(int position){
        View view = getChildAt(position);
        if(view instanceof SortView){
            ((SortView) view).changeView(SortView.STATUS.DOWN);
        }
    }

    private void resetView(){
        for(int i = 0; i < getChildCount(); i++){
            View view = getChildAt(i);
            if(view instanceof SortView){
                ((SortView) view).changeView(SortView.STATUS.NORMAL);
            }
        }
    }

    /**
     * An entry with an empty title becomes a weighted blank view with no tag. setItemClick skips
     * it because it is not a SortView.
     */
    private View getSortView(SortEntity sort){
        if(TextUtils.isEmpty(sort.title)){
            View view = new View(getContext());
            // -2 and -1 are WRAP_CONTENT width and MATCH_PARENT height; a weight of 1 lets the
            // view share leftover space.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -1);
            lp.weight = 1;
            view.setLayoutParams(lp);
            return view;
        }
        SortView sortView = new SortView(getContext());
        LayoutParams lp = new LayoutParams(-2, -1);
        sortView.setPadding((int)PADDINGLEFT,  0, (int)PADDINGRIGHT,0);
        sortView.setImageResource(R.mipmap.icon_sort_normal);
        sortView.setGravity(Gravity.CENTER);
        sortView.setText(sort.title);
        // The click handler reads this tag back to find the selected entry. SortEntity does not
        // override equals, so "same option" means the same object.
        sortView.setTag(sort);
        sortView.setLayoutParams(lp);
        return sortView;
    }

    private View getWeightView(){
        View view = new View(getContext());
        LayoutParams lp = new LayoutParams(-2, -1);
        lp.weight = 1;
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Both fields belong to the whole layout rather than to each view: status is the arrow state
     * of currentSort, the one selected entry.
     */
    SortView.STATUS status = SortView.STATUS.NORMAL;
    SortEntity currentSort;
    private void setItemClick(){
        int cCount = getChildCount();
        for(int i = 0; i < cCount ; i++){
            final View view = getChildAt(i);
            if(view instanceof SortView){
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a different option resets every arrow to NORMAL, marks this one
                        // DOWN, and reports sortType[0].
                        if(!view.getTag().equals(currentSort)){
                            currentSort = (SortEntity) view.getTag();
                            resetView();
                            ((SortView) view).changeView(SortView.STATUS.DOWN);
                            status = SortView.STATUS.DOWN;

                            if (onSortListener!=null){
                                onSortListener.onSort(currentSort.type,currentSort.sortType[0]);
                            }
                        }else {
                            // Repeated taps on the same option cycle DOWN to UP to NORMAL to DOWN.
                            // For example, the first tap sends sortType[0], the second sends
                            // sortType[1], the third sends an empty string, and the fourth sends
                            // sortType[0] again.
                            resetView();
                            switch (status) {
                                case UP:
                                    ((SortView) view).changeView(SortView.STATUS.NORMAL);
                                    status = SortView.STATUS.NORMAL;
                                    if (onSortListener!=null){
                                        // The empty string tells the listener that this option no
                                        // longer applies a sort.
                                        onSortListener.onSort(currentSort.type,"");
                                    }
                                    break;
                                case NORMAL:
                                    ((SortView) view).changeView(SortView.STATUS.DOWN);
                                    status = SortView.STATUS.DOWN;
                                    if (onSortListener!=null){
                                        onSortListener.onSort(currentSort.type,currentSort.sortType[0]);
                                    }
                                    break;
                                case DOWN:
                                    ((SortView) view).changeView(SortView.STATUS.UP);
                                    status = SortView.STATUS.UP;
                                    if (onSortListener!=null){
                                        onSortListener.onSort(currentSort.type,currentSort.sortType[1]);
                                    }
                                    break;
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Can be set before or after setSorts, since each click checks the listener for null when it
     * fires.
     */
    public void setOnSortListener(OnSortListener onSortListener) {
        this.onSortListener = onSortListener;
    }

    public OnSortListener onSortListener;
    public interface OnSortListener{
        void onSort(int type,String sortType);
    }
}
