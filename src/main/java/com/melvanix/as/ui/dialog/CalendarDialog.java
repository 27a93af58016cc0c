/*
 * Bottom-sheet dialog for picking a start year and an end year on two wheels that cover the
 * current year and the next 41. The factory puts both years into the fragment arguments and sets
 * the listener directly. onAttach reads the years back, and initView builds the wheels, moves each
 * wheel to its year and keeps the two fields in step with every scroll. onResume restyles the
 * window each time it runs. Finishing is refused with a toast while the start year is after the
 * end year; otherwise the listener gets the pair and the dialog closes.
 */
package com.melvanix.as.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.melvanix.as.R;
import com.melvanix.as.utils.TimerUtil;
import com.melvanix.coremodule.base.MVP.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class CalendarDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Only the two years travel through the arguments bundle; the listener is assigned straight to
     * the field.
     */
    public static CalendarDialog newInstance(int startYear, int endYear, CalendarListener cb) {
        CalendarDialog dialog = new CalendarDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("startYear", startYear);
        bundle.putInt("endYear", endYear);
        dialog.setArguments(bundle);
        dialog.calendarListener = cb;
        return dialog;
    }

    /**
     * May be null; both button branches in onClick check it before calling.
     */
    private CalendarListener calendarListener;

    /**
     * After initView these always equal a year shown on a wheel, and the selection listeners
     * overwrite them on every scroll.
     */
    private int startYear, endYear;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_calendar;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key falls back to the current year. With no arguments at all both fields
            // stay 0, which initView maps to the first wheel entry.
            startYear = bundle.getInt("startYear", TimerUtil.getYear(System.currentTimeMillis()));
            endYear = bundle.getInt("endYear", TimerUtil.getYear(System.currentTimeMillis()));
        }
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.calendar_clear).setOnClickListener(this);
        view.findViewById(R.id.calendar_finish).setOnClickListener(this);

        WheelView startWv = view.findViewById(R.id.calendar_start_wv);
        startWv.setDividerColor(getResources().getColor(R.color.c_efefef));
        startWv.setDividerType(WheelView.DividerType.FILL);
        startWv.setDividerWidth(ConvertUtils.dp2px(0.5f));
        startWv.setCyclic(false);
        startWv.setItemsVisibleCount(5);
        startWv.setTextColorCenter(getResources().getColor(R.color.c_333333));
        startWv.setTextColorOut(getResources().getColor(R.color.c_999999));
        startWv.setLineSpacingMultiplier(2);

        WheelView endWv = view.findViewById(R.id.calendar_end_wv);
        endWv.setDividerColor(getResources().getColor(R.color.c_efefef));
        endWv.setDividerType(WheelView.DividerType.FILL);
        endWv.setDividerWidth(ConvertUtils.dp2px(0.5f));
        endWv.setCyclic(false);
        endWv.setItemsVisibleCount(5);
        endWv.setTextColorCenter(getResources().getColor(R.color.c_333333));
        endWv.setTextColorOut(getResources().getColor(R.color.c_999999));
        endWv.setLineSpacingMultiplier(2);

        int startItem = 0;
        int endItem = 0;
        // The wheel range is anchored on today's year, called Y here, not on the years that were
        // passed in.
        int end = TimerUtil.getYear(System.currentTimeMillis());
        List<String> list = new ArrayList<>();
        // 42 entries, Y through Y+41 inclusive, each followed by the 年 suffix. The selection
        // listeners parse this label back into a number, so the format must stay in step with
        // them.
        for (int i = 0; i <= 41; i++) {
            list.add((i + end) + "年");

            // A passed year outside Y..Y+41 leaves that wheel at index 0, and the field is set
            // to the year that wheel shows.
            if (startYear == i + end) {
                startItem = i;
                startYear = i + end;
            }
            if (endYear == i + end) {
                endItem = i;
                endYear = i + end;
            }
        }

        // For example, a startYear of Y+3 is found at index 3 and comes back here as Y+3
        // unchanged.
        startYear = startItem + end;
        endYear = endItem + end;

        startWv.setCurrentItem(startItem);
        endWv.setCurrentItem(endItem);

        startWv.setAdapter(new ArrayWheelAdapter(list));
        // Strips the suffix and parses the rest, so the label for Y+5 yields the int Y+5.
        startWv.setOnItemSelectedListener(index -> {
            startYear = Integer.parseInt(list.get(index).replace("年", ""));
        });

        endWv.setAdapter(new ArrayWheelAdapter(list));
        endWv.setOnItemSelectedListener(index -> {
            endYear = Integer.parseInt(list.get(index).replace("年", ""));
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

    /**
     * getDialog and its window can both be null and are checked first. The window is pinned to the
     * bottom edge at full width and content height, uses the bottom-sheet animation style, and
     * loses its decor padding so the layout reaches the screen edges.
     */
    private void initDialog() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                getDialog().setCanceledOnTouchOutside(true);
                View decor = window.getDecorView();
                decor.setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.BOTTOM;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.windowAnimations = R.style.BottomDialogAnimation;
                window.setAttributes(params);
                window.setBackgroundDrawable(new ColorDrawable());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.calendar_clear) {
            if (calendarListener != null) {
                calendarListener.onClear();
            }
        } else if (v.getId() == R.id.calendar_finish) {
            // Equal years pass, so a one-year range is accepted. An inverted range shows a toast
            // and returns before dismiss, leaving the dialog open for correction.
            if (startYear > endYear) {
                ToastUtils.showShort("结束年限应大于或等于起始年限！");
                return;
            } else {
                if (calendarListener != null) {
                    calendarListener.onFinish(startYear, endYear);
                }
            }
        }

        // Either button dismisses, unless validation failed.
        dismiss();
    }

    /**
     * Read-only adapter over the year labels. indexOf always answers 0, so it cannot locate a
     * label. getItem returns null only for a null or empty list; on a non-empty list any index is
     * passed straight to List.get.
     */
    private class ArrayWheelAdapter implements WheelAdapter {
        private List<String> list;

        ArrayWheelAdapter(List<String> items) {
            this.list = items;
        }

        @Override
        public int getItemsCount() {
            boolean isEmpty = list == null || list.isEmpty();
            return !isEmpty ? list.size() : 0;
        }

        @Override
        public int indexOf(Object o) {
            return 0;
        }

        @Override
        public Object getItem(int index) {
            boolean isEmpty = list == null || list.isEmpty();
            return !isEmpty ? list.get(index) : null;
        }
    }

    /**
     * onFinish receives the start year, then the end year, already checked so that the first is
     * not greater than the second.
     */
    public interface CalendarListener {
        void onClear();

        void onFinish(int s, int e);
    }

}
