/*
 * Shows RoomBean rooms, each with a header and an expandable nested list of ProductDetails
 * purchase records. The plain convert binds the header: image, building-unit-room name and the
 * community·area·room type line. The payload overload runs on refreshes that carry a payload; it
 * rotates the expand arrow and slides the nested list in or out according to roomBean.isExpand.
 * PropertyChildAdapter fills each purchase record, styles it by its expired flag and guarantee
 * status, and reports taps to the PropertyListener set by the caller. showAnimation and
 * hideAnimation provide the 200 ms slides used for expanding and collapsing.
 */
package com.melvanix.as.ui.adapter;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvanix.as.R;
import com.melvanix.as.entity.Area;
import com.melvanix.as.entity.Community;
import com.melvanix.as.entity.ProductDetails;
import com.melvanix.as.entity.RoomBean;
import com.melvanix.as.entity.RoomType;
import com.melvanix.coremodule.utils.image.ImageLoaderFactory;

import org.jetbrains.annotations.NotNull;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class PropertyAdapter extends BaseQuickAdapter<RoomBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Formatter for prices and guarantee quotas: comma-grouped with at most two fraction digits,
     * so 980000 shows as 980,000.
     */
    private NumberFormat nf = new DecimalFormat("##,###.##");

    /**
     * Receiver for contract and guarantee taps from the nested rows. It may stay null, in which
     * case each click handler does nothing.
     */
    private PropertyListener propertyListener;

    public void setPropertyListener(PropertyListener propertyListener) {
        this.propertyListener = propertyListener;
    }

    public PropertyAdapter() {
        super(R.layout.item_property);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RoomBean roomBean, @NotNull List<?> payloads) {
        super.convert(holder, roomBean, payloads);

        // Only refreshes that carry a payload animate. A bind with an empty payload list does
        // nothing here beyond the super call.
        if(!payloads.isEmpty()){

            if(roomBean.isExpand){
                ImageView expandImage = holder.getView(R.id.property_expand_iv);
                // Rotation goes to an absolute angle: 180 when expanded, 0 when collapsed.
                // Repeated toggles therefore always end at one of those two angles, whatever angle
                // the arrow starts from.
                ObjectAnimator animator = ObjectAnimator.ofFloat(expandImage, "rotation", 180);
                animator.setDuration(200);
                animator.start();
            }else {
                ObjectAnimator animator = ObjectAnimator.ofFloat(holder.getView(R.id.property_expand_iv), "rotation", 0);
                animator.setDuration(200);
                animator.start();
            }

            RecyclerView recyclerView = holder.getView(R.id.item_property_rv);
            if(roomBean.isExpand){
                // The layout manager, divider and adapter are each attached only once per recycled
                // RecyclerView. Checking for an existing adapter keeps a second divider from being
                // stacked on a later expand.
                if(recyclerView.getLayoutManager()==null){
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                }
                recyclerView.setHasFixedSize(true);
                PropertyChildAdapter adapter = (PropertyChildAdapter) recyclerView.getAdapter();
                if(adapter==null){
                    DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
                    Drawable drawable = getContext().getResources().getDrawable(R.drawable.divider_buildings, null);
                    divider.setDrawable(drawable);
                    recyclerView.addItemDecoration(divider);

                    adapter = new PropertyChildAdapter(R.layout.item_property_detail, roomBean.productDetails);
                    recyclerView.setAdapter(adapter);
                }else {
                    // On a holder that already has a child adapter, expanding again swaps in this
                    // room's productDetails instead of creating a new adapter.
                    adapter.replaceData(roomBean.productDetails);
                }

                // The list slides down from one of its own heights above into place. VISIBLE is
                // set right after starting because a previous collapse leaves the view GONE.
                recyclerView.startAnimation(showAnimation());
                recyclerView.setVisibility(View.VISIBLE);
            }else {
                // A collapse does not hide the list immediately. The hide animation sets GONE only
                // when it ends, so the list stays visible while it slides up.
                recyclerView.startAnimation(hideAnimation(recyclerView));
            }
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RoomBean roomBean) {
        // The first image of the room type is used, so a present roomType needs at least one entry
        // in imgs. With no roomType the loader receives null and the default_building drawables
        // apply.
        ImageLoaderFactory.createDefault().displayRoundedCorners(getContext(), (ImageView) holder.getView(R.id.property_iv), roomBean.roomType != null ? roomBean.roomType.imgs[0] : null, ConvertUtils.dp2px(4), R.mipmap.default_building, R.mipmap.default_building);
        // Fills building, unit and room number into the name pattern. For example, 3, 2 and 1501
        // give 3幢-2单元-1501室.
        holder.setText(R.id.property_name, String.format("%s幢-%s单元-%s室", roomBean.building, roomBean.unit, roomBean.roomNo));

        // Each part starts null and is filled only when its parent object exists. String.format
        // writes a missing part as the text null, so a room without an area shows null for both
        // the community and the area.
        String communityName = null;
        String areaName = null;
        String roomTypeName = null;
        Area area = roomBean.area;
        if(area!=null){
            areaName = area.name;
            Community community = area.community;
            if(community!=null){
                communityName = community.name;
            }
        }

        RoomType roomType = roomBean.roomType;
        if(roomType!=null){
            roomTypeName = roomType.name;
        }
        holder.setText(R.id.property_desc, String.format("%s·%s·%s",communityName,areaName,roomTypeName));
    }

    /**
     * Binds one purchase record of the expanded room. It reads the outer adapter's nf formatter
     * and propertyListener.
     */
    private class PropertyChildAdapter extends BaseQuickAdapter<ProductDetails, BaseViewHolder> {
        PropertyChildAdapter(int id, List<ProductDetails> data) {
            super(id, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, ProductDetails productDetails) {
            // orderTime is taken as epoch milliseconds and printed as yyyy-MM-dd HH:mm in the
            // device's default time zone.
            holder.setText(R.id.property_buy_time, "购买时间："+TimeUtils.millis2String(productDetails.orderTime, "yyyy-MM-dd HH:mm"));
            holder.setText(R.id.property_buy_price, "成交价格：¥ "+nf.format(productDetails.price));
            holder.setText(R.id.property_product_no, "产品编号："+productDetails.productNo);
            holder.setText(R.id.property_year, String.valueOf(productDetails.year));
            holder.setText(R.id.property_status, productDetails.expired?"已经过期":"查看合同");

            LinearLayout statusLayout = holder.getView(R.id.property_status_ll);
            TextView yearText = holder.getView(R.id.property_year);
            TextView statusText = holder.getView(R.id.property_status);


            // Expired records get the ea stroke and grey year badge, and active ones get the theme
            // colours. Each branch sets the same five properties, so a recycled row never keeps
            // the other state's look.
            if(productDetails.expired){
                statusLayout.setBackground(getContext().getResources().getDrawable(R.drawable.shape_ea_stroke_2,null));
                yearText.setTextColor(getContext().getResources().getColor(R.color.c_c4c4c4));
                yearText.setBackgroundColor(getContext().getResources().getColor(R.color.c_eaeaea));
                statusText.setText("已经过期");
                statusText.setTextColor(getContext().getResources().getColor(R.color.c_c4c4c4));
            }else {
                statusLayout.setBackground(getContext().getResources().getDrawable(R.drawable.shape_theme_stroke_2,null));
                yearText.setTextColor(getContext().getResources().getColor(R.color.theme_color));
                yearText.setBackgroundColor(getContext().getResources().getColor(R.color.theme_color_20));
                statusText.setText("查看合同");
                statusText.setTextColor(getContext().getResources().getColor(R.color.theme_color));
            }

            // The contract tap is wired whether or not the record has expired, and it passes
            // productId and orderId. The listener field is read at tap time, so a listener set
            // after binding is still used.
            holder.getView(R.id.property_status_ll).setOnClickListener(v->{
                if(propertyListener!=null){
                    propertyListener.onContract(productDetails.productId, productDetails.orderId);
                }
            });


            // Guarantee section. An expired record shows the bought state with its details and no
            // click handler. Otherwise guaranteeStatus "0" offers a purchase and "1" opens the
            // agreement. Putting the literal first in each comparison means a null guaranteeStatus
            // matches neither case instead of throwing.
            String guaranteeStatus = productDetails.guaranteeStatus;
            TextView guaranteeStatusText = holder.getView(R.id.property_guarantee_status);
            if(productDetails.expired){
                guaranteeStatusText.setText("已经购买");
                guaranteeStatusText.setTextColor(getContext().getResources().getColor(R.color.c_c4c4c4));

                TextView guarantee = holder.getView(R.id.property_guarantee);
                guarantee.setTextColor(getContext().getResources().getColor(R.color.c_c4c4c4));
                guarantee.setBackgroundColor(getContext().getResources().getColor(R.color.c_eaeaea));

                // Removing the listener drops a handler that an earlier bind of a non-expired
                // record may have left on this recycled row.
                holder.getView(R.id.property_guarantee_status_ll).setBackground(getContext().getDrawable(R.drawable.shape_ea_stroke_2));
                holder.getView(R.id.property_guarantee_status_ll).setOnClickListener(null);
                holder.setText(R.id.property_guarantee_no, "保障编号："+productDetails.insuranceNumber);
                holder.setText(R.id.property_guarantee_quota,"保障额度：¥ "+nf.format(productDetails.guaranteedPrice));
                holder.setText(R.id.property_guarantee_time,"购买时间："+TimeUtils.millis2String(productDetails.purchaseTime,"yyyy-MM-dd HH:mm"));
            }else {
                guaranteeStatusText.setTextColor(getContext().getResources().getColor(R.color.c_333333));
                TextView guarantee = holder.getView(R.id.property_guarantee);
                guarantee.setTextColor(getContext().getResources().getColor(R.color.c_333333));
                // Clears the backgrounds that the expired branch may have set on this recycled
                // row.
                guarantee.setBackground(null);
                holder.getView(R.id.property_guarantee_status_ll).setBackground(null);
                // Status "0": the number, quota and time fields show dashes, and a tap asks the
                // listener to buy a guarantee for this productId.
                if("0".equals(guaranteeStatus)){
                    guaranteeStatusText.setText("点击补购");

                    holder.setText(R.id.property_guarantee_no, "保障编号：-");
                    holder.setText(R.id.property_guarantee_quota,"保障额度：-");
                    holder.setText(R.id.property_guarantee_time,"购买时间：-");

                    holder.getView(R.id.property_guarantee_status_ll).setOnClickListener(v->{
                        if(propertyListener!=null){
                            propertyListener.onBuyGuarantee(productDetails.productId);
                        }
                    });
                }else if("1".equals(guaranteeStatus)){
                    // Status "1": shows the insurance number, guaranteed amount and purchase time,
                    // and a tap hands the whole ProductDetails to the listener.
                    guaranteeStatusText.setText("查看协议");

                    holder.setText(R.id.property_guarantee_no, "保障编号："+productDetails.insuranceNumber);
                    holder.setText(R.id.property_guarantee_quota,"保障额度：¥ "+nf.format(productDetails.guaranteedPrice));
                    holder.setText(R.id.property_guarantee_time,"购买时间："+ TimeUtils.millis2String(productDetails.purchaseTime, "yyyy-MM-dd HH:mm"));

                    holder.getView(R.id.property_guarantee_status_ll).setOnClickListener(v->{
                        if(propertyListener!=null){
                            propertyListener.onWatchGuarantee(productDetails);
                        }
                    });
                }
            }
        }
    }

    /**
     * Callbacks for taps in the nested purchase rows. Each method is called from exactly one click
     * handler in PropertyChildAdapter.
     */
    public interface PropertyListener{
        /**
         * 查看合同
         * @param productId
         * @param orderId
         */
        void onContract(long productId, long orderId);

        /**
         * 购买保障
         * @param productId
         */
        void onBuyGuarantee(long productId);

        /**
         * 查看协议
         * @param details
         */
        void onWatchGuarantee(ProductDetails details);
    }


    /**
     * Builds a slide from one of the view's own heights above (y from -1 relative to self) to its
     * laid-out position over 200 ms. A new instance is made on every call, so each expand runs its
     * own animation.
     */
    public TranslateAnimation showAnimation() {
        TranslateAnimation mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1f, Animation.
                RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(200);
        return mShowAction;
    }

    /**
     * The reverse slide goes from the laid-out position up by one own height over 200 ms. Its end
     * callback sets the given view GONE, which is what frees the space the list occupied.
     */
    public TranslateAnimation hideAnimation(View view) {
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.
                RELATIVE_TO_SELF, -1f);
        mHiddenAction.setDuration(200);
        mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return mHiddenAction;
    }

}
