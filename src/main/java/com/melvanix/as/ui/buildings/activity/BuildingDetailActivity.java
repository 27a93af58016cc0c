/*
 * Shows one room's detail page and lets the user choose years to buy or add to the cart. loadData
 * asks the presenter for the room by id, and onRoom fills the photo banner, the info rows, the
 * lowest for-sale price and an HTML description. The year selection lives in selectedList. onRoom
 * pre-fills it from the year range in the launch intent, YearDialog works on it, and
 * reSortSelectedList rebuilds yearSB, dataList, the totals and the submit button from it after
 * each change. Submitting first checks the stored user info statuses, then shows a confirm dialog
 * that calls the presenter's createOrder. Results come back through onCreateOrder or onSoldOut.
 * onRoom depends on yearList, dataList and the adapters that initView sets up.
 */
package com.melvanix.as.ui.buildings.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;
import com.melvanix.as.R;
import com.melvanix.as.entity.OrderDetail;
import com.melvanix.as.entity.RoomBean;
import com.melvanix.as.entity.UserInfo;
import com.melvanix.as.entity.UserInfoStatus;
import com.melvanix.as.ui.adapter.BuildingBannerAdapter;
import com.melvanix.as.ui.dialog.BuildingDialog;
import com.melvanix.as.ui.dialog.CommonDialog;
import com.melvanix.as.ui.dialog.YearDialog;
import com.melvanix.as.ui.my.AddInfoFragment;
import com.melvanix.as.ui.my.shopping.ShoppingActivity;
import com.melvanix.as.ui.presenter.BuildingDetailPresenter;
import com.melvanix.as.ui.view.BuildingsDetailView;
import com.melvanix.as.utils.TimerUtil;
import com.melvanix.as.utils.Utils;
import com.melvanix.as.widget.NoScrollWebView;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.utils.CommonUtil;
import com.melvanix.coremodule.utils.PreferencesHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Implements BuildingsDetailView, so the presenter's results come back through onRoom,
 * onCreateOrder, onSoldOut and onAddCart.
 */
public class BuildingDetailActivity extends BaseActivity<BuildingDetailPresenter> implements BuildingsDetailView {

    @BindView(R.id.back_iv)
    ImageView backImage;
    @BindView(R.id.buildings_list_name)
    TextView nameText;
    @BindView(R.id.buildings_detail_num)
    TextView numText;
    @BindView(R.id.buildings_list_total_qi)
    TextView qiText;
    @BindView(R.id.buildings_list_year)
    TextView yearText;
    @BindView(R.id.buildings_list_total)
    TextView priceText;
    @BindView(R.id.buildings_list_label2)
    TextView label2Text;
    @BindView(R.id.buildings_list_label1)
    TextView label1Text;
    @BindView(R.id.buildings_list_total_tv)
    TextView totalText;
    @BindView(R.id.buildings_list_label3)
    TextView label3Text;
    @BindView(R.id.buildings_list_original_total)
    TextView originalPriceText;
    @BindView(R.id.layout_buildings_list_original)
    LinearLayout originalLayout;
    @BindView(R.id.buildings_detail_submit)
    Button submitBtn;
    @BindView(R.id.buildings_detail_year)
    TextView selYearText;
    @BindView(R.id.buildings_detail_reselect)
    TextView reSelectText;
    @BindView(R.id.buildings_detail_selected)
    TextView selectedText;
    @BindView(R.id.buildings_detail_total_year)
    TextView totalYearText;
    @BindView(R.id.buildings_detail_total)
    TextView totalPriceText;
    @BindView(R.id.buildings_detail_vp)
    ViewPager viewPager;
    @BindView(R.id.buildings_detail_rv)
    RecyclerView recyclerView;
    @BindView(R.id.buildings_detail_wb)
    NoScrollWebView webView;

    /**
     * The three info rows are included layouts whose children share the same ids. Each name/value
     * pair is therefore looked up inside its own container in initLayout.
     */
    TextView partName;
    TextView partValue;
    TextView roomTypeName;
    TextView roomTypeValue;
    TextView floorName;
    TextView floorValue;

    private BuildingBannerAdapter mAdapter;
    /**
     * Banner image URLs set by onRoom. The page listener reads its size as the counter's
     * denominator.
     */
    private List<String> mList;
    /**
     * Sorted selected years joined by commas, such as "2020,2021,2023". reSortSelectedList
     * rebuilds it, and it is sent as the years argument of createOrder.
     */
    private StringBuilder yearSB;
    private String roomId;
    /**
     * Number of selected years, shown in the confirm dialog's title. The local of the same name
     * inside onRoom is a separate count.
     */
    private int totalYear;
    /**
     * Display entries for the selection: a 4-digit year on its own, or an 8-character start+end
     * pair for consecutive years. The year adapter and the confirm dialog both show it.
     */
    private List<String> dataList;
    private BaseQuickAdapter<String, BaseViewHolder> yearAdapter;
    /**
     * A new list holding the same item objects as the server response. It is handed to YearDialog
     * together with selectedList.
     */
    private ArrayList<RoomBean.Items> itemList;
    private ArrayList<RoomBean.Items> selectedList;
    /**
     * One placeholder item per year in the intent's range. onRoom only compares its year field
     * when pre-selecting.
     */
    private ArrayList<RoomBean.Items> yearList;

    /**
     * startYear and endYear bound the years that onRoom pre-selects.
     */
    public static Intent getLaunchIntent(Context context, String id,
                                         int startYear, int endYear, float price) {
        Intent intent = new Intent(context, BuildingDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("startYear", startYear);
        intent.putExtra("endYear", endYear);
        intent.putExtra("price", price);
        return intent;
    }

    /**
     * Without a range, initLayout defaults both ends to the current year, so at most the current
     * year is pre-selected.
     */
    public static Intent getLaunchIntent(Context context, String id) {
        Intent intent = new Intent(context, BuildingDetailActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_building_detail;
    }

    @Override
    protected BuildingDetailPresenter createPresenter() {
        return new BuildingDetailPresenter(this);
    }

    @Override
    protected void initView() {
        initBanner();
        initLayout();
        initWebView();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The id is kept for the cart and order calls and for re-requesting the room after a
        // sold-out result.
        roomId = getIntent().getStringExtra("id");

        mPresenter.room(roomId);

        yearSB = new StringBuilder();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.setTransparentForImageView(this, backImage);
        StatusBarUtil.setLightMode(this);
    }

    /**
     * Keeps the banner counter 1-based. Selecting the third of five pages shows "3/5".
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            numText.setText(String.format(Locale.CHINA, "%d/%d", position + 1, mList.size()));
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void initBanner() {
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setCurrentItem(0);

        mAdapter = new BuildingBannerAdapter();
        viewPager.setAdapter(mAdapter);
    }

    private void initLayout() {
        View inPark = findViewById(R.id.layout_park);
        partName = inPark.findViewById(R.id.buildings_name);
        partValue = inPark.findViewById(R.id.buildings_value);
        partName.setText("园区");

        View roomType = findViewById(R.id.layout_room_type);
        roomTypeName = roomType.findViewById(R.id.buildings_name);
        roomTypeValue = roomType.findViewById(R.id.buildings_value);
        roomTypeName.setText("户型");

        View floor = findViewById(R.id.layout_floor);
        floorName = floor.findViewById(R.id.buildings_name);
        floorValue = floor.findViewById(R.id.buildings_value);
        floorName.setText("楼层");

        // Both extras default to the current year, giving a one-year range. If endYear is below
        // startYear, the loop below adds nothing and nothing is pre-selected.
        int startYear = getIntent().getIntExtra("startYear", TimerUtil.getYear(System.currentTimeMillis()));
        int endYear = getIntent().getIntExtra("endYear", TimerUtil.getYear(System.currentTimeMillis()));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        dataList = new ArrayList<>();
        selYearText.setVisibility(View.VISIBLE);

        // Renders one dataList entry. A 4-character entry is a single year. Otherwise the first
        // four characters are the start year and the rest the end year, so "20202021" shows as
        // "2020~2021年". This relies on every year having four digits.
        yearAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_tb_selected) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                TextView textView = helper.getView(android.R.id.text1);
                textView.setTextColor(getResources().getColor(R.color.theme_color));
                if (item.length() == 4) {
                    textView.setText(String.format("%s年", item));
                } else {
                    textView.setText(String.format("%s~%s年", item.substring(0, 4), item.substring(4)));
                }
                textView.setPadding(0, 0, 0, ConvertUtils.dp2px(5));
            }
        };

        recyclerView.setAdapter(yearAdapter);

        yearList = new ArrayList<>();
        // Inclusive range: 2020 to 2022 yields three items.
        for (int i = startYear; i <= endYear; i++) {
            RoomBean.Items item = new RoomBean.Items(i, 0, 1, true);
            yearList.add(item);
        }
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        if (settings == null) {
            return;
        }
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(false);
        settings.setDatabaseEnabled(false);
        settings.setSupportZoom(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setMixedContentMode(0);

        settings.setBlockNetworkImage(false);

        // After the HTML loads, the web view is measured again with UNSPECIFIED specs so it can
        // size itself to its content.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                // 重新测量
                if (webView != null) {
                    webView.measure(w, h);
                }
            }
        });
    }

    @Override
    public void onRoom(RoomBean roomBean) {
        if (roomBean != null) {
            mList = new ArrayList<>();
            // A fixed-size list backed by the imgs array. The counter starts at 1 of its size.
            mList = Arrays.asList(roomBean.roomType.imgs);
            mAdapter.setImageList(mList);
            numText.setText(String.format(Locale.CHINA, "1/%d", mList.size()));

            nameText.setText(String.format("%s幢-%s单元-%s室", roomBean.building, roomBean.unit, roomBean.roomNo));

            List<RoomBean.Items> itemsList = roomBean.items;
            if (itemsList == null || itemsList.isEmpty()) {
                yearText.setVisibility(View.GONE);
                label1Text.setVisibility(View.GONE);
            } else {
                int size = itemsList.size();
                // Shows the year of the first item, or the span from the first to the last item.
                // These are taken in server order, not as the minimum and maximum.
                if (size == 1) {
                    yearText.setText(String.format(Locale.CHINA, "%d年", itemsList.get(0).year));
                } else {
                    yearText.setText(String.format(Locale.CHINA, "%d年-%d年",
                            itemsList.get(0).year, itemsList.get(size - 1).year));
                }

                // Counts items with status 1 as for sale and tracks the lowest price among them
                // together with that item's original price. The min == 0 test seeds min with the
                // first for-sale price. For prices 300, 250 and 280, min ends at 250.
                int totalYear = 0;
                double min = 0;
                double minOriginal = 0;
                for (int i = 0; i < size; i++) {
                    RoomBean.Items items = itemsList.get(i);
                    if (items.status == 1) {
                        ++totalYear;
                        if (min == 0) {
                            min = items.price;
                            minOriginal = items.originalPrice;
                        }
                        if (min > items.price) {
                            min = items.price;
                            minOriginal = items.originalPrice;
                        }
                    }
                }

                if (totalYear == 0) {
                    label1Text.setVisibility(View.GONE);
                } else {
                    label1Text.setText(String.format(Locale.CHINA, "%d年可售", totalYear));
                }
                // Groups thousands and keeps at most two decimals: 12345.6 formats as "12,345.6".
                NumberFormat nf = new DecimalFormat("##,###.##");
                priceText.setText(nf.format(min));
                // The struck-through original price appears only when it is higher than the lowest
                // price. INVISIBLE hides it but keeps its space in the layout.
                if (min < minOriginal) {
                    originalPriceText.setText(nf.format(minOriginal));
                    originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                } else {
                    originalLayout.setVisibility(View.INVISIBLE);
                }

            }

            String name = roomBean.roomType.name;
            if (TextUtils.isEmpty(name)) {
                label2Text.setVisibility(View.GONE);
            } else {
                label2Text.setText(name);
            }

            // The detail text is URL-decoded as UTF-8 and wrapped by Utils.getHtmlData before
            // loading, with no base URL. If decoding throws, the exception is only printed and the
            // view stays empty.
            try {
                webView.loadDataWithBaseURL(null, Utils.getHtmlData(
                        URLDecoder.decode(roomBean.roomType.detail, "UTF-8")), "text/html", "UTF-8", null);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            label3Text.setText(roomBean.area.name);
            partValue.setText(roomBean.area.name);
            roomTypeValue.setText(roomBean.roomType.name);
            floorValue.setText(String.valueOf(roomBean.floor));

            qiText.setVisibility(View.VISIBLE);

            // A null item list becomes empty, so the loop and later reSortSelectedList work on an
            // empty selection.
            itemList = roomBean.items == null ? new ArrayList<>() : new ArrayList<>(roomBean.items);
            selectedList = new ArrayList<>();
            // 预选在传入年份范围内且可售的年份
            for (RoomBean.Items roomItem : itemList) {
                // Matches by year only. yearList holds distinct years, so each for-sale item is
                // added at most once.
                for (int i = 0; i < yearList.size(); i++) {
                    if (yearList.get(i).year == roomItem.year && roomItem.status == 1) {
                        roomItem.selected = true;
                        selectedList.add(roomItem);
                    }
                }
            }
            // Rebuilds the summary, the year list and the submit button state from the new
            // selection.
            reSortSelectedList();
        }
    }

    @Override
    public void onCreateOrder(OrderDetail orderDetail) {
        // The order now exists, so the order screen opens with its id.
        startActivity(OrderActivity.getLaunchIntent(this, orderDetail.order.id));
    }

    @Override
    public void onSoldOut(OrderDetail orderDetail) {
        String tips = "该房源部分年限已售罄";
        // Lists the sold-out years the server returned. onDismiss re-requests the room, so onRoom
        // rebuilds the page and the selection from scratch.
        BuildingDialog dialog = BuildingDialog.getInstance(tips, orderDetail.years);
        dialog.setConfirmText("继续提交");
        dialog.setCancelText("刷新页面");
        dialog.setDialogCallback(new BuildingDialog.DialogCallback() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onDismiss() {
                mPresenter.room(roomId);
            }
        });
        dialog.show(getSupportFragmentManager(), BuildingDialog.class.getSimpleName());
    }

    @Override
    public void onAddCart(String msg) {
        // Only the exact message "success" shows a toast. Any other message is silent.
        if ("success".equals(msg)) {
            ToastUtils.showShort("添加成功");
        }
    }

    @OnClick({R.id.back_iv, R.id.buildings_detail_reselect, R.id.buildings_detail_submit,
            R.id.buildings_detail_add_shopping, R.id.buildings_detail_shopping})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.buildings_detail_reselect:
                showYearDialog();
                break;
            case R.id.buildings_detail_shopping:
                startActivity(ShoppingActivity.getLaunchIntent(this));
                break;
            case R.id.buildings_detail_add_shopping:
                // Adding to the cart needs at least one selected year. Otherwise a toast appears
                // and no request is sent.
                if (selectedList == null || selectedList.isEmpty()) {
                    ToastUtils.showShort("请选择年份！");
                    return;
                }
                showLoadingView();
                // Joins the years with no trailing comma: [2020, 2022] becomes "2020,2022". The
                // order is the one left by the last sort.
                StringBuilder sb = new StringBuilder();
                int size = selectedList.size();
                for (int i = 0; i < size; i++) {
                    if (i == size - 1) {
                        sb.append(selectedList.get(i).year);
                    } else {
                        sb.append(selectedList.get(i).year).append(",");
                    }
                }
                mPresenter.addCart(roomId, sb.toString());
                break;
            case R.id.buildings_detail_submit:
                submitOrder();
                break;
            default:
                break;
        }
    }

    private void showYearDialog() {
        // The dialog gets the same list objects. Its listener re-sorts and redraws from
        // selectedList before dismissing.
        YearDialog yearDialog = YearDialog.newInstance(itemList, selectedList);
        yearDialog.setYearListener(() -> {
            reSortSelectedList();
            yearDialog.dismiss();
        });
        yearDialog.show(getSupportFragmentManager(), YearDialog.class.getSimpleName());
    }

    private void submitOrder() {
        showLoadingView();
        // Starts as true, so missing user info or a null status list lets the order proceed. Any
        // status other than 2 blocks it.
        boolean createOrder = true;
        UserInfo userInfo = PreferencesHelper.getData(UserInfo.class);
        if (userInfo != null && userInfo.statusList != null) {
            // 判断用户身份信息是否完备，状态 2 表示已完成
            for (UserInfoStatus statu : userInfo.statusList) {
                if (statu.status != 2) {
                    createOrder = false;
                    break;
                }
            }
        }
        // The check is local, so the loading view is hidden right away, before either branch runs.
        hideLoadingView();
        if (createOrder) {
            createOrder();
        } else {
            CommonDialog dialog = CommonDialog.getInstance("请先完善信息",
                    "发起交易前，需要完成实名认证、绑定银行卡、电子签名等步骤", true, true);
            dialog.setConfirmText("立即前往");
            // Confirming opens the info-completion fragment over this page.
            dialog.setDialogCallback(() -> {
                showAddInfoDialog();
                dialog.dismiss();
            });
            dialog.show(getSupportFragmentManager(), CommonDialog.class.getSimpleName());
        }
    }

    private void createOrder() {
        // The title and list come from the last reSortSelectedList run. onConfirm sends yearSB and
        // a JSON object holding an empty inviteCode.
        BuildingDialog dialog = BuildingDialog.getInstance("您已选择了" + totalYear + "年", dataList);
        dialog.setConfirmText("确认提交");
        dialog.setCancelText("继续选择");
        dialog.setDialogCallback(new BuildingDialog.DialogCallback() {
            @Override
            public void onConfirm() {
                JSONObject json = new JSONObject();
                json.put("inviteCode", "");
                mPresenter.createOrder(roomId, yearSB.toString(), json.toJSONString());
            }

            @Override
            public void onDismiss() {

            }
        });
        dialog.show(getSupportFragmentManager(), BuildingDialog.class.getSimpleName());
    }

    private void showAddInfoDialog() {
        AddInfoFragment fragment = new AddInfoFragment();
        // When the fragment finishes, its callback pops it through removeFragment.
        fragment.setAddCallback(this::removeFragment);
        // Adding the fragment to the back stack lets onBackPressed and removeFragment pop it.
        // setMaxLifecycle allows it to reach RESUMED.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.buildings_detail_container, fragment)
                .addToBackStack(null)
                .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                .commit();
    }

    private void reSortSelectedList() {
        if (!dataList.isEmpty()) {
            dataList.clear();
        }
        // Empties the builder in place, so the same instance is reused across rebuilds.
        yearSB.delete(0, yearSB.length());
        totalYear = selectedList.size();
        double totalPrice = 0;
        String start = "";
        String end = "";

        // Ascending order is what lets the merge below detect consecutive years by comparing each
        // item with its predecessor.
        Collections.sort(selectedList, (o1, o2) -> o1.year - o2.year);

        // 连续的年份合并为一项，如 "20202021"
        for (int i = 0; i < totalYear; i++) {
            RoomBean.Items item = selectedList.get(i);
            // Prices are summed with CommonUtil.add rather than plain addition.
            totalPrice = CommonUtil.add(totalPrice, item.price);

            if (i != (totalYear - 1)) {
                yearSB.append(item.year).append(",");
            } else {
                yearSB.append(item.year);
            }

            if (i == 0) {
                start = String.valueOf(item.year);
                end = start;
                dataList.add(end);
            } else {
                int previousYear = selectedList.get(i - 1).year;
                int currentYear = item.year;
                if (currentYear - previousYear == 1) {
                    dataList.remove(end);
                    end = start + currentYear;
                    dataList.add(end);
                } else {
                    start = String.valueOf(currentYear);
                    end = start;
                    dataList.add(end);
                }
            }
        }
        // The "select a year" hint shows only when nothing is selected.
        selYearText.setVisibility(totalYear > 0 ? View.GONE : View.VISIBLE);

        NumberFormat nf = new DecimalFormat("##,###.##");
        totalYearText.setText(String.format(Locale.CHINA, "已选 %d 年", totalYear));
        totalPriceText.setText(String.format(Locale.CHINA, "总计 %s 元", nf.format(totalPrice)));
        yearAdapter.replaceData(dataList);

        // dataList is empty exactly when the selection is, so submit is enabled only with at least
        // one year. Alpha 0.2 dims the disabled button.
        if (!dataList.isEmpty()) {
            submitBtn.setEnabled(true);
            submitBtn.setAlpha(1.0f);
        } else {
            submitBtn.setEnabled(false);
            submitBtn.setAlpha(0.2f);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first pops the info-completion fragment if one is stacked, and only then leaves the
        // activity.
        if (!removeFragment()) {
            super.onBackPressed();
        }
    }

    private boolean removeFragment() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStackImmediate();
            // onResume is called directly to reapply the transparent, light status bar after the
            // fragment is popped.
            onResume();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy runs.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
