/*
 * Shows the rooms for one community, area and room type, filtered by a year range and by building,
 * unit, floor and room number. The launch type picks the start: NORMAL opens the year calendar and
 * then loads one recommended list, while HISTORY and REAL fetch the filter options and the first
 * page at once, then page through the presenter with a server marker. Filter headers build an
 * option list from roomnosList and open a shared popup, whose pick stores a cur* field and
 * restarts paging. Calendar, refresh and popup callbacks all lead back to request() or
 * recommendedRooms, and the presenter callbacks fill the adapter, footer and empty view.
 */
package com.melvanix.as.ui.buildings.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvanix.as.R;
import com.melvanix.as.entity.PageInfo;
import com.melvanix.as.entity.RoomInfo;
import com.melvanix.as.entity.RoomnosInfo;
import com.melvanix.as.entity.Types;
import com.melvanix.as.entity.resp.CommunityResp;
import com.melvanix.as.entity.resp.RoomsResp;
import com.melvanix.as.ui.adapter.BuildingListAdapter;
import com.melvanix.as.ui.dialog.CalendarDialog;
import com.melvanix.as.ui.dialog.FilterPopup;
import com.melvanix.as.ui.presenter.BuildingListPresenter;
import com.melvanix.as.ui.view.BuildingsListView;
import com.melvanix.as.utils.TimerUtil;
import com.melvanix.as.widget.MyDividerItemDecoration;
import com.melvanix.coremodule.base.MVP.BaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as the listener for the calendar dialog, the adapter's
 * load-more module and pull-to-refresh, so all of these call back into this one instance.
 */
public class BuildingListActivity extends BaseActivity<BuildingListPresenter> implements
		BuildingsListView,
		CalendarDialog.CalendarListener,
		OnLoadMoreListener,
		SwipeRefreshLayout.OnRefreshListener {

	// Launch types
	private static final int TYPE_NORMAL = 1;
	/**
	 * Sent as the "type" extra. NORMAL and HISTORY read serializable CommunityResp and Types
	 * extras; REAL reads plain id and name extras.
	 */
	private static final int TYPE_HISTORY = 2;
	private static final int TYPE_REAL = 3;

	// Filter selection types
	private static final int STATE_DEFAULT = 0;
	/**
	 * These values go to FilterPopup as "what" and come back in onFilterResult to say which header
	 * was picked. STATE_DEFAULT means no header popup is open.
	 */
	private static final int TYPE_BUILDING = 1;
	private static final int TYPE_UNIT = 2;
	private static final int TYPE_FLOOR = 3;
	private static final int TYPE_ROOM = 4;

	// Empty view types
	private static final int ERROR_EMPTY = 1;
	/**
	 * Chooses the text and icon that getErrorView puts in the empty view.
	 */
	private static final int ERROR_NET_WORK = 2;

	@BindView(R.id.buildings_srl)
	SwipeRefreshLayout refreshLayout;
	@BindView(R.id.buildings_rv)
	RecyclerView recyclerView;
	@BindView(R.id.buildings_list_fl)
	FrameLayout bgLayout;
	@BindView(R.id.buildings_tv)
	TextView buildingsText;
	@BindView(R.id.unit_tv)
	TextView unitText;
	@BindView(R.id.floor_tv)
	TextView floorText;
	@BindView(R.id.room_no_tv)
	TextView roomNoText;
	@BindView(R.id.buildings_top_ll)
	LinearLayout selectedLayout;

	@BindView(R.id.calendar_start_tv)
	TextView startText;
	@BindView(R.id.calendar_end_tv)
	TextView endText;
	
	private FilterPopup filterPopup;
	private BuildingListAdapter mAdapter;
	private BaseLoadMoreModule loadMoreModule;

	private View footerView;
	
	/**
	 * selectType is the header that is open now, reset to STATE_DEFAULT on dismiss. lastSelected
	 * keeps the last opened header, so reopening it reuses the cached selectedList.
	 */
	private int selectType = STATE_DEFAULT;
	private int lastSelected = STATE_DEFAULT;
	private int communityId;
	private int areaId;
	private long roomType;
	private int type;
	private int startYear = 0;
	private int endYear = 0;
	private String areaName;
	private String roomTypeName;
	/**
	 * Paging cursor from the last RoomsResp; an empty marker asks for the first page.
	 */
	private String marker = "";
	private CommunityResp communityResp;
	private Types types;
	/**
	 * Lets onRooms tell a first page, which replaces the rows, from a later page, which appends.
	 */
	private PageInfo page = new PageInfo();
	private List<RoomnosInfo> roomnosList;
	/**
	 * Option list cached for lastSelected; it is cleared when a different header opens.
	 */
	private List<String> selectedList;
	private String curValue;
	private String curBuilding;
	private String curUnit;
	private String curFloor;
	private String curRoomNo;
	/**
	 * Reads the cur* fields when it runs, not when it is posted, so a filter changed during the
	 * delay is used.
	 */
	private final Runnable loadMoreTask = () -> reRequestData(curBuilding, curUnit, curFloor, curRoomNo);
	
	/**
	 * Launcher for NORMAL and HISTORY; the extras are keyed by simple class name, which initView
	 * uses to read them back.
	 */
	public static Intent getLaunchIntent(Context context, int type, CommunityResp communityResp, Types types) {
		Intent intent = new Intent(context, BuildingListActivity.class);
		intent.putExtra("type", type);
		intent.putExtra(CommunityResp.class.getSimpleName(), communityResp);
		intent.putExtra(Types.class.getSimpleName(), types);
		return intent;
	}
	
	/**
	 * Launcher for REAL, which passes plain ids and display names instead of serialized objects.
	 */
	public static Intent getLaunchIntent(Context context,
										 int type,
										 int communityId,
										 int areaId,
										 long roomType,
										 String title,
										 String areaName,
										 String roomTypeName) {
		Intent intent = new Intent(context, BuildingListActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("areaId", areaId);
		intent.putExtra("roomType", roomType);
		intent.putExtra("communityId", communityId);
		intent.putExtra("title", title);
		intent.putExtra("areaName", areaName);
		intent.putExtra("roomTypeName", roomTypeName);
		return intent;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_building_list;
	}

	@Override
	protected BuildingListPresenter createPresenter() {
		return new BuildingListPresenter(this);
	}

	@Override
	protected void initView() {
		// A missing extra counts as TYPE_NORMAL.
		type = getIntent().getIntExtra("type", TYPE_NORMAL);
		if (type == TYPE_REAL) {
			setTitleText(getIntent().getStringExtra("title"));
			areaId = getIntent().getIntExtra("areaId", 0);
			communityId = getIntent().getIntExtra("communityId", 0);
			roomType = getIntent().getLongExtra("roomType", 0);
			areaName = getIntent().getStringExtra("areaName");
			roomTypeName = getIntent().getStringExtra("roomTypeName");
		} else {
			// Every type except REAL needs both serializable extras; the ids and names are then
			// taken from them.
			communityResp = (CommunityResp) getIntent().getSerializableExtra(CommunityResp.class.getSimpleName());
			types = (Types) getIntent().getSerializableExtra(Types.class.getSimpleName());
			communityId = communityResp.community.id;
			areaId = types.area.id;
			roomType = types.type.id;
			areaName = types.area.name;
			roomTypeName = types.type.name;
			setTitleText(communityResp.community.name + "·" + types.area.name + "·" + types.type.name, 0, 0);
		}
		
		// initRv must run first, because addFooterView uses mAdapter.
		initRv();
		addFooterView();
	}

	@Override
	protected void loadData(Bundle savedInstanceState) {
		// HISTORY and REAL start the same way: show the filter bar, fetch options and load page
		// one. Load-more stays off until onRooms turns it on from hasMore.
		if (type == TYPE_HISTORY) {
			selectedLayout.setVisibility(View.VISIBLE);
			mPresenter.roomnos(String.valueOf(areaId), String.valueOf(roomType));
			loadMoreModule.setEnableLoadMore(false);
			refreshLayout.setRefreshing(true);
			request();
		} else if (type == TYPE_REAL) {
			selectedLayout.setVisibility(View.VISIBLE);
			mPresenter.roomnos(String.valueOf(areaId), String.valueOf(roomType));
			loadMoreModule.setEnableLoadMore(false);
			refreshLayout.setRefreshing(true);
			request();
		} else {
			// NORMAL loads nothing until onFinish or onClear comes back from the calendar.
			showCalendarDialog();
		}
	}
	
	private void initRv() {
		refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
		refreshLayout.setOnRefreshListener(this);

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setHasFixedSize(true);
		MyDividerItemDecoration divider = new MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL, false);
		divider.setDrawable(getResources().getDrawable(R.drawable.divider_buildings, null));
		recyclerView.addItemDecoration(divider);
		
		mAdapter = new BuildingListAdapter(R.layout.item_buildings_list) {
			@Override
			protected void convert(BaseViewHolder helper, RoomInfo item) {
				helper.setText(R.id.buildings_list_name, item.building + "幢-" + item.unit + "单元-" + item.roomNo + "室");
				// The year range shows only when both years are nonzero; onClear sets both to
				// zero, which hides it.
				if (startYear != 0 && endYear != 0) {
					helper.getView(R.id.buildings_list_year).setVisibility(View.VISIBLE);
					helper.setText(R.id.buildings_list_year, startYear + "年-" + endYear + "年");
				} else {
					helper.getView(R.id.buildings_list_year).setVisibility(View.GONE);
				}
				helper.setText(R.id.buildings_list_label1, item.availableNum + "年可售");
				helper.setText(R.id.buildings_list_label2, areaName);
				helper.setText(R.id.buildings_list_label3, roomTypeName);
				// For example, 1234567.891 formats as "1,234,567.89" and 1500.5 as "1,500.5".
				DecimalFormat format = new DecimalFormat("##,###.##");
				// A nonzero minAmount is shown as a starting price. The struck original price and
				// the discount show only when minAmount is below minOriginalPrice, for example
				// 80000 against 100000. A zero minAmount falls back to totalAmount with the 元
				// unit.
				if (item.minAmount != 0) {
					helper.setText(R.id.buildings_list_total, format.format(item.minAmount));
					if (item.minAmount >= item.minOriginalPrice) {
						helper.getView(R.id.layout_buildings_list_discount).setVisibility(View.INVISIBLE);
						helper.getView(R.id.layout_buildings_list_original).setVisibility(View.INVISIBLE);
					} else {
						helper.getView(R.id.layout_buildings_list_discount).setVisibility(View.VISIBLE);
						helper.getView(R.id.layout_buildings_list_original).setVisibility(View.VISIBLE);
						helper.setText(R.id.buildings_list_original_total, format.format(item.minOriginalPrice));
						((TextView)helper.getView(R.id.buildings_list_original_total)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
						helper.setText(R.id.buildings_list_discount, format.format(item.discount) + "折起");
					}
					helper.getView(R.id.buildings_list_total_tv).setVisibility(View.GONE);
					helper.getView(R.id.buildings_list_total_qi).setVisibility(View.VISIBLE);
				} else {
					helper.setText(R.id.buildings_list_total, format.format(item.totalAmount));
					helper.getView(R.id.layout_buildings_list_discount).setVisibility(View.INVISIBLE);
					helper.getView(R.id.layout_buildings_list_original).setVisibility(View.INVISIBLE);
					helper.getView(R.id.buildings_list_total_unit).setVisibility(View.GONE);
					helper.getView(R.id.buildings_list_total_tv).setVisibility(View.VISIBLE);
					helper.setText(R.id.buildings_list_total_qi, "元");
				}
			}
		};
		recyclerView.setAdapter(mAdapter);
		mAdapter.setOnItemClickListener((adapter, view, position) -> {
			RoomInfo roomInfo = (RoomInfo) adapter.getData().get(position);
			// Detail gets the same price the row shows: minAmount when nonzero, otherwise
			// totalAmount.
			startActivity(BuildingDetailActivity.getLaunchIntent(this, roomInfo.id, startYear, endYear, (roomInfo.minAmount != 0 ? roomInfo.minAmount : roomInfo.totalAmount)));
		});
		// NORMAL never wires load-more, so loadMoreModule stays null for it; this is why the error
		// callbacks check it for null.
		if (type == TYPE_HISTORY || type == TYPE_REAL) {
			loadMoreModule = mAdapter.getLoadMoreModule();
			if (loadMoreModule != null) {
				loadMoreModule.setOnLoadMoreListener(this);
				loadMoreModule.setAutoLoadMore(true);
				// Load-more does not fire when page one doesn't fill the screen. Preload number 1
				// sets how close to the end the next load starts.
				loadMoreModule.setEnableLoadMoreIfNotFullPage(false);
				loadMoreModule.isLoading();
				loadMoreModule.setPreLoadNumber(1);
			}
		}
	}

	@OnClick({R.id.buildings_tv, R.id.unit_tv, R.id.floor_tv, R.id.room_no_tv, R.id.calendar_rl})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.buildings_tv:
			setSelectedStatus(TYPE_BUILDING);
			break;
		case R.id.unit_tv:
			setSelectedStatus(TYPE_UNIT);
			break;
		case R.id.floor_tv:
			setSelectedStatus(TYPE_FLOOR);
			break;
		case R.id.room_no_tv:
			setSelectedStatus(TYPE_ROOM);
			break;
		case R.id.calendar_rl:
			showCalendarDialog();
			break;
		}
		
	}
	
	private void showCalendarDialog() {
		CalendarDialog calendarDialog = CalendarDialog.newInstance(startYear, endYear, this);
		calendarDialog.show(getSupportFragmentManager(), CalendarDialog.class.getSimpleName());
	}
	
	/**
	 * Filter taps are ignored until onRoomnos has filled roomnosList. Each header turns its arrow
	 * up only if it is the one just chosen and wasn't already open. Example: choosing TYPE_UNIT
	 * while curBuilding is "3" turns the unit header up and themed; building stays themed, with
	 * its arrow down.
	 */
	public void setSelectedStatus(int selectType) {
		if (selectType != STATE_DEFAULT && roomnosList == null) {
			return;
		}
		setBuildingStatus(selectType == TYPE_BUILDING && this.selectType != selectType);
		setUnitStatus(selectType == TYPE_UNIT && this.selectType != selectType);
		setFloorStatus(selectType == TYPE_FLOOR && this.selectType != selectType);
		setRoomNoStatus(selectType == TYPE_ROOM && this.selectType != selectType);
		// STATE_DEFAULT, sent from onDismiss, only redraws the headers and keeps lastSelected, so
		// the same header can reuse its list.
		if (selectType != STATE_DEFAULT) {
			showSelected(selectType == lastSelected, selectType);
			lastSelected = selectType;
		}
		this.selectType = selectType;
	}
	
	private void setBuildingStatus(boolean selected) {
		Resources resources = getResources();
		// A header stays in the theme color while its popup is open or while it holds a filter
		// value.
		buildingsText.setTextColor(resources.getColor((selected || !TextUtils.isEmpty(curBuilding)) ? R.color.theme_color : R.color.c_999999));
		buildingsText.setCompoundDrawablesWithIntrinsicBounds(null, null, selected ? resources.getDrawable(R.drawable.ic_arrow_up_theme_24dp, null) : resources.getDrawable(R.drawable.ic_arrow_down_fill_24dp, null), null);
	}
	
	private void setUnitStatus(boolean selected) {
		Resources resources = getResources();
		unitText.setTextColor(resources.getColor((selected || !TextUtils.isEmpty(curUnit)) ? R.color.theme_color : R.color.c_999999));
		unitText.setCompoundDrawablesWithIntrinsicBounds(null, null, selected ? resources.getDrawable(R.drawable.ic_arrow_up_theme_24dp, null) : resources.getDrawable(R.drawable.ic_arrow_down_fill_24dp, null), null);
	}
	
	private void setFloorStatus(boolean selected) {
		Resources resources = getResources();
		floorText.setTextColor(resources.getColor((selected || !TextUtils.isEmpty(curFloor))  ? R.color.theme_color : R.color.c_999999));
		floorText.setCompoundDrawablesWithIntrinsicBounds(null, null, selected ? resources.getDrawable(R.drawable.ic_arrow_up_theme_24dp, null) : resources.getDrawable(R.drawable.ic_arrow_down_fill_24dp, null), null);
	}
	
	private void setRoomNoStatus(boolean selected) {
		Resources resources = getResources();
		roomNoText.setTextColor(resources.getColor((selected || !TextUtils.isEmpty(curRoomNo)) ? R.color.theme_color : R.color.c_999999));
		roomNoText.setCompoundDrawablesWithIntrinsicBounds(null, null, selected ? resources.getDrawable(R.drawable.ic_arrow_up_theme_24dp, null) : resources.getDrawable(R.drawable.ic_arrow_down_fill_24dp, null), null);
	}
	
	/**
	 * Switching to another header empties the cache so showFilterPop rebuilds it. Reopening the
	 * same header keeps the list and tells the popup not to reload.
	 */
	private void showSelected(boolean isSameType, int selectType) {
		if (!isSameType && selectedList != null) {
			selectedList.clear();
		}
		showFilterPop(!isSameType, selectType);
	}
	
	private void showFilterPop(boolean reLoad, int selectType) {
		if (selectedList == null) {
			selectedList = new ArrayList<>();
		}
		// Rebuilds only when the cache is empty. The list starts with 不限, which onFilterResult
		// maps to no filter, and then holds distinct values in first-seen order. Example:
		// buildings "1", "2", "1" give [不限, 1, 2]; floor numbers become strings.
		if (selectedList.isEmpty()) {
			selectedList.add("不限");
			// roomnosList is non-null here because setSelectedStatus returns early without it.
			for (RoomnosInfo roomnosInfo : roomnosList) {
				if (selectType == TYPE_BUILDING) {
					if (!selectedList.contains(roomnosInfo.building)) {
						selectedList.add(roomnosInfo.building);
					}
				} else if (selectType == TYPE_UNIT) {
					for (String un : roomnosInfo.units) {
						if (!selectedList.contains(un)) {
							selectedList.add(un);
						}
					}
				} else if (selectType == TYPE_FLOOR){
					for (RoomnosInfo.Floors floors : roomnosInfo.floors) {
						if (!selectedList.contains(String.valueOf(floors.floor))) {
							selectedList.add(String.valueOf(floors.floor));
						}
					}
				} else if (selectType == TYPE_ROOM) {
					for (RoomnosInfo.Floors floors : roomnosInfo.floors) {
						for (String roomNo : floors.roomNos) {
							if (!selectedList.contains(roomNo)) {
								selectedList.add(roomNo);
							}
						}
					}
				}
			}
		}
		// One popup and callback are made once and reused for all four headers.
		if (filterPopup == null) {
			filterPopup = new FilterPopup(this, new FilterPopup.BuildingsCallback() {
				@Override
				public void onFilterResult(int what, String result) {
					// Picking 不限 leaves an empty value, which reRequestData leaves out of the
					// query. The header shows the raw result, or adds a suffix, so "5" becomes
					// "5号楼".
					String value = result.replace("不限", "");
					if (what == TYPE_BUILDING) {
						curBuilding = value;
						buildingsText.setText(result.contains("不限") ? result : String.format("%s号楼", result));
					} else if (what == TYPE_UNIT) {
						curUnit = value;
						unitText.setText(result.contains("不限") ? result : String.format("%s单元", result));
					} else if (what == TYPE_FLOOR) {
						curFloor = value;
						floorText.setText(result.contains("不限") ? result : String.format("%s楼", result));
					} else if (what == TYPE_ROOM) {
						curRoomNo = value;
						roomNoText.setText(result.contains("不限") ? result : String.format("%s室", result));
					}
					// Any pick starts over from page one with all current filters.
					request();
				}

				@Override
				public void onDismiss() {
					// Hides the dim background and resets all headers to their closed look.
					bgLayout.setVisibility(View.GONE);
					setSelectedStatus(STATE_DEFAULT);
				}
			});
		}
		// Does not open a second popup, or open one while the activity is finishing.
		if (filterPopup.isShowing() || isFinishing()) {
			return;
		}
		// curValue is the current pick for this header, passed so the popup knows the selection;
		// extra is the suffix the popup uses for its entries.
		String extra = "";
		if (selectType == TYPE_BUILDING) {
			curValue = curBuilding;
			extra = "号楼";
		} else if (selectType == TYPE_UNIT) {
			curValue = curUnit;
			extra = "单元";
		} else if (selectType == TYPE_FLOOR) {
			curValue = curFloor;
			extra = "楼";
		} else if (selectType == TYPE_ROOM) {
			curValue = curRoomNo;
			extra = "室";
		}
		// Passing null when reLoad is false makes the popup keep its earlier data.
		filterPopup.setData(selectType, curValue, reLoad ? selectedList : null, extra);
		filterPopup.showPopuWindow(selectedLayout);
		bgLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onRefresh() {
		// Cancels a pending delayed page so it cannot append to a list being replaced.
		refreshLayout.removeCallbacks(loadMoreTask);
		mAdapter.replaceData(new ArrayList<>());
		// NORMAL needs both years. Without them the spinner stops and a toast asks the user to
		// pick years first.
		if (type == TYPE_NORMAL) {
			if (startYear!=0 && endYear!=0) {
				mPresenter.recommendedRooms(types.area.id, types.type.id, startYear, endYear);
			} else {
				stopRefreshing();
				ToastUtils.showShort("请先选择年限");
			}
		} else {
			// Load-more is switched off and the footer removed until the new first page comes back
			// through onRooms.
			loadMoreModule.setEnableLoadMore(false);
			removeFooterView();
			request();
		}
	}
	
	@Override
	public void onLoadMore() {
		removeFooterView();
		// The next page is sent after an 800 ms delay, using the same marker stored by the last
		// onRooms.
		refreshLayout.postDelayed(loadMoreTask, 800);
	}
	
	private void request() {
		// Resetting page and marker makes the server and onRooms treat the reply as page one.
		page.reset();
		marker = "";
		reRequestData(curBuilding, curUnit, curFloor, curRoomNo);
	}

	/**
	 * The three ids are always sent; empty filters and zero years are left out. Example:
	 * curBuilding "3", other filters empty, years 2020 to 2025 send the ids plus "building":"3",
	 * "startYear":2020 and "endYear":2025. Pages hold 20 rows and follow marker.
	 */
	private void reRequestData(String building, String unit, String floor, String roomNo) {
		JSONObject object = new JSONObject();
		object.put("communityId", communityId);
		object.put("areaId", areaId);
		object.put("roomTypeId", roomType);
		if (!TextUtils.isEmpty(building)) {
			object.put("building", building);
		}
		if (!TextUtils.isEmpty(unit)) {
			object.put("unit", unit);
		}
		if (!TextUtils.isEmpty(floor)) {
			object.put("floor", floor);
		}
		if (!TextUtils.isEmpty(roomNo)) {
			object.put("roomNo", roomNo);
		}
		if (startYear != 0) {
			object.put("startYear", startYear);
		}
		if (endYear != 0) {
			object.put("endYear", endYear);
		}
		mPresenter.rooms(object.toJSONString(), marker, "20");
	}

	/**
	 * A zero year means "not picked" and becomes the current year. For example, if only the end is
	 * picked, the start becomes this year. HISTORY and REAL request the first page again.
	 */
	@Override
	public void onFinish(int startYear, int endYear) {
		if (startYear == 0) {
			this.startYear = TimerUtil.getYear(System.currentTimeMillis());
		} else {
			this.startYear = startYear;
		}
		if (endYear == 0) {
			this.endYear = TimerUtil.getYear(System.currentTimeMillis());
		} else {
			this.endYear = endYear;
		}
		// The chosen years replace the grey "请选择" placeholders that onClear sets.
		startText.setText(String.format("%s年", this.startYear));
		startText.setTextColor(getResources().getColor(R.color.c_4f4f4f));
		endText.setText(String.format("%s年", this.endYear));
		endText.setTextColor(getResources().getColor(R.color.c_4f4f4f));
		// Old rows and the footer go before the new load, so rows from the earlier range don't
		// stay on screen.
		mAdapter.replaceData(new ArrayList<>());
		removeFooterView();
		if (type == TYPE_NORMAL) {
			mPresenter.recommendedRooms(types.area.id, types.type.id, this.startYear, this.endYear);
		} else {
			request();
		}
	}

	@Override
	public void onClear() {
		this.startYear = 0;
		this.endYear = 0;
		startText.setText("请选择");
		startText.setTextColor(getResources().getColor(R.color.c_999999));
		endText.setText("请选择");
		endText.setTextColor(getResources().getColor(R.color.c_999999));
		// Years are zero now, so startYear and endYear are omitted from the query (sent as 0 for
		// NORMAL, which asks for the recommended rooms as onFinish does).
		if (type == TYPE_NORMAL) {
			mPresenter.recommendedRooms(types.area.id, types.type.id, this.startYear, this.endYear);
		} else {
			request();
		}
	}

	/**
	 * ApiCallback
	 */
	@Override
	public void onRoomnos(List<RoomnosInfo> roomnosInfos) {
		// Copies the list; once it is non-null, the filter headers respond to taps.
		roomnosList = new ArrayList<>(roomnosInfos);
	}
	
	@Override
	public void onRecommendedRooms(List<RoomInfo> roomInfos) {
		// Recommended rooms come in one batch with no paging: an empty result shows the empty
		// view, otherwise the rows get the hasMore=true footer text.
		stopRefreshing();
		if (roomInfos == null || roomInfos.isEmpty()) {
			showEmpty(ERROR_EMPTY);
		} else {
			mAdapter.setNewData(roomInfos);
			changeFooterView(true);
		}
	}

	@Override
	public void onRooms(RoomsResp roomsResp) {
		stopRefreshing();
		List<RoomInfo> list = roomsResp.list;
		// An empty first page clears the list; an empty later page ends load-more.
		if (list == null || list.isEmpty()) {
			if (page.isFirstPage()) {
				mAdapter.setNewData(new ArrayList<>());
				loadMoreModule.setEnableLoadMore(false);
				showEmpty(ERROR_EMPTY);
			} else {
				loadMoreModule.loadMoreEnd(false);
			}
		} else {
			// Page one replaces the adapter data; later pages append.
			if (page.isFirstPage()) {
				mAdapter.setNewData(list);
			} else {
				mAdapter.addData(list);
			}
			loadMoreModule.loadMoreComplete();
			// With no more pages the marker is cleared and the end footer is shown; otherwise the
			// marker is kept for the next reRequestData.
			if (!roomsResp.hasMore) {
				marker = "";
				changeFooterView(false);
			} else {
				marker = roomsResp.marker;
			}
			loadMoreModule.setEnableLoadMore(roomsResp.hasMore);
			// Advances after every non-empty reply, so the next reply counts as a later page until
			// request() resets it.
			page.nextPage();
		}
	}
	
	@Override
	public void showErrorMessage(String error) {
		// Stops the spinner and marks the load-more as failed so the user can retry; NORMAL has no
		// module, which is why it is checked for null.
		super.showErrorMessage(error);
		stopRefreshing();
		if (loadMoreModule != null) {
			loadMoreModule.loadMoreFail();
		}
	}
	
	@Override
	public void showNetWorkError(int type) {
		stopRefreshing();
		if (loadMoreModule != null) {
			loadMoreModule.loadMoreFail();
		}
		// Sets the no-network empty view, replacing any earlier empty view.
		showEmpty(ERROR_NET_WORK);
	}
	
	private void stopRefreshing() {
		if (refreshLayout != null && refreshLayout.isRefreshing()) {
			refreshLayout.setRefreshing(false);
		}
	}

	private View getErrorView(int type) {
		// Inflated with recyclerView as parent for layout params only, not attached; the adapter
		// shows it.
		View view = getLayoutInflater().inflate(R.layout.layout_empty, recyclerView, false);
		TextView textView = (TextView) view.findViewById(R.id.empty_tv);
		textView.setText(type == ERROR_EMPTY ? "暂无合适房源" : "暂无网络");
		textView.setCompoundDrawablesWithIntrinsicBounds(null, type == ERROR_EMPTY ? ContextCompat.getDrawable(this, R.mipmap.icon_no_buildings) : ContextCompat.getDrawable(this, R.mipmap.icon_no_net), null, null);
		return view;
	}
	
	@SuppressWarnings("unused")
	private void hideEmpty() {
		if (mAdapter != null) {
			mAdapter.setUseEmpty(false);
		}
	}

	/**
	 * The view is replaced on every call, so its text and icon match the latest type.
	 */
	private void showEmpty(int type) {
		if (mAdapter != null) {
			mAdapter.setEmptyView(getErrorView(type));
			mAdapter.setUseEmpty(true);
		}
	}
	
	/**
	 * The first footer asks the user to pick years and is added at index 0.
	 */
	private void addFooterView() {
		mAdapter.addFooterView(getFooterView(), 0);
	}
	
	private void removeFooterView() {
		if (footerView != null) {
			// getFooterView returns the existing footerView here; the field is then cleared so the
			// next footer is inflated fresh.
			mAdapter.removeFooterView(getFooterView());
			footerView = null;
		}
	}
	
	/**
	 * Shares footerView with getFooterView. The view is reused and only its text changes: hasMore
	 * true gives the selection text, false gives the end-of-list text.
	 */
	private void changeFooterView(boolean hasMore) {
		if (footerView == null) {
			footerView = getLayoutInflater().inflate(R.layout.layout_footer, recyclerView, false);
			TextView textView = footerView.findViewById(R.id.footer_tv);
			textView.setText(hasMore ? "—— 为您精心挑选以上房源 ——" : "—— 我是有底线的 ——");
			mAdapter.addFooterView(footerView);
		} else {
			TextView textView = footerView.findViewById(R.id.footer_tv);
			textView.setText(hasMore ? "—— 为您精心挑选以上房源 ——" : "—— 我是有底线的 ——");
		}
	}

	/**
	 * Lazily inflates the footer with the year prompt; if changeFooterView creates it first, its
	 * own text is used instead.
	 */
	private View getFooterView() {
		if (footerView == null) {
			footerView = getLayoutInflater().inflate(R.layout.layout_footer, recyclerView, false);
			TextView textView = footerView.findViewById(R.id.footer_tv);
			textView.setText("—— 请先选择年限 ——");
		}
		return footerView;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the footer from the adapter and clears the cached view after the base teardown.
		removeFooterView();
	}
}
