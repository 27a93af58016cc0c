/*
 * Connects CommodityMakingOrderActivity's annotated fields to views in its layout, sends the
 * clicks of six views to its onClick, and undoes both in unbind. The constructor looks each id up
 * under the given root view and fails if a required one is missing. It keeps the six clickable
 * views in private fields so unbind can still detach their listeners after the activity's own
 * fields are cleared. Every click passes through a DebouncingOnClickListener before reaching
 * onClick. Binding happens once before unbind, and a second unbind throws.
 */
package com.melvanix.as.ui.commodity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.as.widget.OrderTextView;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

/**
 * Holds the target only until unbind, which uses a null target to detect a repeated call.
 */
public class CommodityMakingOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CommodityMakingOrderActivity target;

    public CommodityMakingOrderActivity_ViewBinding(CommodityMakingOrderActivity target) {
        // Uses the window's decor view as the search root, so any id in the activity's window can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    public CommodityMakingOrderActivity_ViewBinding(CommodityMakingOrderActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another class; the
        // quoted text names the field in that error.
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.order_top_rl, "field 'topLayout'", RelativeLayout.class);
        // A view that is both a field and a click target is looked up once, cast for the field,
        // and also kept in a private field for unbind.
        View view = Utils.findRequiredView(source, R.id.makingOrder, "field 'makingOrder' and method 'onClick'");
        target.makingOrder = Utils.castView(view, R.id.makingOrder, "field 'makingOrder'", TextView.class);
        makingOrderView = view;
        // The debouncing wrapper lets only the first of clicks in quick succession through, so a
        // fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every handler calls the same onClick, which tells the views apart by id.
                target.onClick(clickedView);
            }
        });
        target.commodityImage = Utils.findRequiredViewAsType(source, R.id.commodityImage, "field 'commodityImage'", ImageView.class);
        target.orderSendAddressUser = Utils.findRequiredViewAsType(source, R.id.orderSendAddressUser, "field 'orderSendAddressUser'", TextView.class);
        target.walletSelectCount = Utils.findRequiredViewAsType(source, R.id.walletSelectCount, "field 'walletSelectCount'", TextView.class);
        target.selectAddressInfo = Utils.findRequiredViewAsType(source, R.id.selectAddressInfo, "field 'selectAddressInfo'", TextView.class);
        target.selectAddressHint = Utils.findRequiredViewAsType(source, R.id.selectAddressHint, "field 'selectAddressHint'", TextView.class);
        target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodityName, "field 'commodityName'", TextView.class);
        target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodityPrice, "field 'commodityPrice'", TextView.class);
        target.ztAddressInfo = Utils.findRequiredViewAsType(source, R.id.ztAddressInfo, "field 'ztAddressInfo'", TextView.class);
        target.commodityConut = Utils.findRequiredViewAsType(source, R.id.commodityConut, "field 'commodityConut'", TextView.class);
        target.commoditySpecification = Utils.findRequiredViewAsType(source, R.id.commoditySpecification, "field 'commoditySpecification'", TextView.class);
        target.walletView = Utils.findRequiredViewAsType(source, R.id.walletView, "field 'walletView'", OrderTextView.class);
        target.ztRadioButton = Utils.findRequiredViewAsType(source, R.id.ztRadioButton, "field 'ztRadioButton'", RadioButton.class);
        target.wlRadioButton = Utils.findRequiredViewAsType(source, R.id.wlRadioButton, "field 'wlRadioButton'", RadioButton.class);
        // The local view variable is reused for each click target that follows.
        view = Utils.findRequiredView(source, R.id.ztSelectLayout, "field 'ztSelectLayout' and method 'onClick'");
        target.ztSelectLayout = Utils.castView(view, R.id.ztSelectLayout, "field 'ztSelectLayout'", RelativeLayout.class);
        ztSelectLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.psSelectLayout, "field 'psSelectLayout' and method 'onClick'");
        target.psSelectLayout = Utils.castView(view, R.id.psSelectLayout, "field 'psSelectLayout'", RelativeLayout.class);
        psSelectLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.typeLayout = Utils.findRequiredViewAsType(source, R.id.typeLayout, "field 'typeLayout'", RadioGroup.class);
        target.orderTotalPrice = Utils.findRequiredViewAsType(source, R.id.orderTotalPrice, "field 'orderTotalPrice'", OrderTextView.class);
        target.payWallet = Utils.findRequiredViewAsType(source, R.id.payWallet, "field 'payWallet'", OrderTextView.class);
        target.payBank = Utils.findRequiredViewAsType(source, R.id.payBank, "field 'payBank'", OrderTextView.class);
        // Back and cancel have no field in the activity; they are bound only for their clicks.
        view = Utils.findRequiredView(source, R.id.order_back_iv, "method 'onClick'");
        orderBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.goods_order_cancel, "method 'onClick'");
        goodsOrderCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // walletLayout likewise gets only a click binding and no field.
        view = Utils.findRequiredView(source, R.id.walletLayout, "method 'onClick'");
        walletLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CommodityMakingOrderActivity target = this.target;
        // A second call fails here instead of working on views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.topLayout = null;
        target.makingOrder = null;
        target.commodityImage = null;
        target.orderSendAddressUser = null;
        target.walletSelectCount = null;
        target.selectAddressInfo = null;
        target.selectAddressHint = null;
        target.commodityName = null;
        target.commodityPrice = null;
        target.ztAddressInfo = null;
        target.commodityConut = null;
        target.commoditySpecification = null;
        target.walletView = null;
        target.ztRadioButton = null;
        target.wlRadioButton = null;
        target.ztSelectLayout = null;
        target.psSelectLayout = null;
        target.typeLayout = null;
        target.orderTotalPrice = null;
        target.payWallet = null;
        target.payBank = null;

        // Listeners are removed through the private references because the activity's fields are
        // already null by now.
        makingOrderView.setOnClickListener(null);
        makingOrderView = null;
        ztSelectLayoutView.setOnClickListener(null);
        ztSelectLayoutView = null;
        psSelectLayoutView.setOnClickListener(null);
        psSelectLayoutView = null;
        orderBackView.setOnClickListener(null);
        orderBackView = null;
        goodsOrderCancelView.setOnClickListener(null);
        goodsOrderCancelView = null;
        walletLayoutView.setOnClickListener(null);
        walletLayoutView = null;

        // The base binding is cleared only after this class's own views.
        super.unbind();
    }

    /**
     * Set in the constructor and nulled in unbind; they exist only so listeners can be detached.
     */
    private View makingOrderView;
    private View ztSelectLayoutView;
    private View psSelectLayoutView;
    private View orderBackView;
    private View goodsOrderCancelView;
    private View walletLayoutView;
}
