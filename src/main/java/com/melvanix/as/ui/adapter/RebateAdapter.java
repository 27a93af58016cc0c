/*
 * Renders account transaction rows under month headers, in one of two modes chosen by the
 * constructor's accountType. Mode 0 takes the time from the transactionTime string and labels rows
 * with transactionTypeName and transactionAmount. Any other mode takes the createdAt milliseconds
 * and derives the title, status tag and sign from the numeric type. A row's month header is shown
 * only when its year or month differs from the previous item in getData(), so headers appear
 * wherever the month changes between neighbouring rows.
 */
package com.melvanix.as.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvanix.as.R;
import com.melvanix.as.entity.AccountInfo;
import com.melvanix.as.utils.TimerUtil;
import com.melvanix.coremodule.utils.CommonUtil;

public class RebateAdapter extends BaseQuickAdapter<AccountInfo, BaseViewHolder> implements LoadMoreModule {

    /**
     * Selects the data mode. Zero parses transactionTime strings and uses the transaction fields;
     * every other value uses createdAt together with type, status and amount.
     */
    private int accountType = 0;

    public RebateAdapter(int accountType) {
        super(R.layout.item_rebate_list);

        this.accountType = accountType;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AccountInfo data) {

        // The bind-time adapter position is used both to detect the first row and to look up the
        // previous item in getData().
        int position = holder.getAdapterPosition();
        // The current year and month are compared as strings with the trade's year and month to
        // decide how much of the date the header prints.
        String localMonth = TimerUtil.getMonth(System.currentTimeMillis());
        String localYear = TimerUtil.getYearString(System.currentTimeMillis());

        long createAt = 0L;
        if(accountType == 0){
            // Mode 0 turns the transactionTime string into milliseconds with TimeUtils' default
            // parsing pattern.
            createAt = TimeUtils.string2Millis(data.transactionTime);
        }else {
            createAt = data.createdAt;
        }
        String tradeMonth = TimerUtil.getMonth(createAt);
        String tradeYear = TimerUtil.getYearString(createAt);

        // The first row always shows a header. It reads 本月 for the current month, only the month
        // for another month of this year, and year plus month otherwise. For example, in May a
        // trade from March of the same year gets the month-only form.
        if(position == 0){
            if(tradeYear.equals(localYear)){
                if(tradeMonth.equals(localMonth)){
                    holder.setText(R.id.rebate_list_month,"本月");
                }else {
                    holder.setText(R.id.rebate_list_month,tradeMonth+"月");
                }
            }else {
                holder.setText(R.id.rebate_list_month,tradeYear+"年"+tradeMonth+"月");
            }
            // setGone(false) shows the header again on a recycled row that a previous bind had
            // hidden.
            holder.setGone(R.id.rebate_list_month,false);
        }else {
            // Later rows compare their date with the item just before them. For this mode the
            // previous item's time is derived the same way as the current one.
            AccountInfo oldInfo = getData().get(position - 1);

            long oldCreateAt = 0L;
            if(accountType == 0){
                oldCreateAt = TimeUtils.string2Millis(oldInfo.transactionTime);
            }else {
                oldCreateAt = oldInfo.createdAt;
            }
            String oldDateYear = TimerUtil.getYearString(oldCreateAt);
            String oldDateMonth = TimerUtil.getMonth(oldCreateAt);

            if(tradeYear.equals(oldDateYear)){
                if(tradeMonth.equals(oldDateMonth)){
                    // Same year and month as the previous row hides the header, so consecutive
                    // trades of one month share the header above the first of them.
                    holder.setGone(R.id.rebate_list_month,true);
                }else {
                    // Within the same year as the previous row, a new month drops the year only
                    // when that year is also the current year.
                    if(tradeYear.equals(localYear)){
                        holder.setText(R.id.rebate_list_month,tradeMonth+"月");
                    }else {
                        holder.setText(R.id.rebate_list_month,tradeYear+"年"+tradeMonth+"月");
                    }
                    holder.setGone(R.id.rebate_list_month,false);
                }
            }else {
                // A change of year from the previous row always prints both year and month.
                holder.setText(R.id.rebate_list_month,tradeYear+"年"+tradeMonth+"月");
                holder.setGone(R.id.rebate_list_month,false);
            }
        }

        if(accountType == 0){
            holder.getView(R.id.rebate_list_icon).setVisibility(View.VISIBLE);
            holder.setText(R.id.rebate_list_title,data.transactionTypeName);
            holder.setText(R.id.rebate_list_time,data.transactionTime);
            int transactionType = data.transactionType;
            String price = CommonUtil.round(data.transactionAmount, 0);
            // Types 0 and 1 are shown as income with a plus sign in c_474747. Type 2 shows the
            // value as given, in the theme colour.
            if(transactionType == 0 || transactionType == 1){
                holder.setText(R.id.rebate_list_price,"+"+price);
                holder.setTextColorRes(R.id.rebate_list_price,R.color.c_474747);
            }else if(transactionType == 2){
                holder.setText(R.id.rebate_list_price,price);
                holder.setTextColorRes(R.id.rebate_list_price,R.color.theme_color);
            }
        }else {

            int type = data.type;
            // 1:房源推广佣金,2:退款扣除,3:申请提现,4:提现失败返还
            if (type == 1) {
                holder.setText(R.id.rebate_list_title, "房源推广佣金");

                // Types 1, 2 and 4 hide the status tag; only the withdrawal type 3 shows it.
                holder.setGone(R.id.rebate_list_status, true);
                holder.setText(R.id.rebate_list_price, "+" + data.amount);
                holder.setTextColorRes(R.id.rebate_list_price, R.color.c_474747);
            } else if (type == 2) {
                holder.setText(R.id.rebate_list_title, "退款扣除");

                holder.setGone(R.id.rebate_list_status, true);
                holder.setText(R.id.rebate_list_price, String.valueOf(data.amount));
                holder.setTextColorRes(R.id.rebate_list_price, R.color.theme_color);
            } else if (type == 3) {
                holder.setText(R.id.rebate_list_title, "申请提现");

                holder.setGone(R.id.rebate_list_status, false);
                int status = data.status;
                // Statuses 1 and 3 share the same label and the shape_fbb468_2 background; 2 uses
                // shape_ff7f76_2 and 4 uses shape_9dce79_2.
                if (status == 1) {
                    holder.setText(R.id.rebate_list_status, "审核");
                    holder.setBackgroundResource(R.id.rebate_list_status, R.drawable.shape_fbb468_2);
                } else if (status == 2) {
                    holder.setText(R.id.rebate_list_status, "失败");
                    holder.setBackgroundResource(R.id.rebate_list_status, R.drawable.shape_ff7f76_2);
                } else if (status == 3) {
                    holder.setText(R.id.rebate_list_status, "审核");
                    holder.setBackgroundResource(R.id.rebate_list_status, R.drawable.shape_fbb468_2);
                } else if (status == 4) {
                    holder.setText(R.id.rebate_list_status, "成功");
                    holder.setBackgroundResource(R.id.rebate_list_status, R.drawable.shape_9dce79_2);
                }
                // A withdrawal shows the raw amount with no plus sign in the theme colour, the
                // same way a refund deduction is shown.
                holder.setText(R.id.rebate_list_price, String.valueOf(data.amount));
                holder.setTextColorRes(R.id.rebate_list_price, R.color.theme_color);
            } else if (type == 4) {
                holder.setText(R.id.rebate_list_title, "提现失败返还");

                holder.setGone(R.id.rebate_list_status, true);
                holder.setText(R.id.rebate_list_price, "+" + data.amount);
                holder.setTextColorRes(R.id.rebate_list_price, R.color.c_474747);
            }
            // In this mode the time line is built from createdAt, formatted as yyyy-MM-dd HH:mm,
            // rather than from a string field.
            holder.setText(R.id.rebate_list_time,TimeUtils.millis2String(data.createdAt,"yyyy-MM-dd HH:mm"));
        }
    }
}
