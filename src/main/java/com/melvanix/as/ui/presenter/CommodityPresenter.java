/*
 * Serves the shop screens of a CommodityView: listing and describing commodities, placing, paying,
 * cancelling and confirming orders, handling delivery addresses and pickup points, and reading the
 * user's wallet. Each public method builds one ApiService request via ManagerFactory and registers
 * it with addSubscription together with an anonymous ApiCallback. In onSuccess a response code of
 * 0 counts as success and the result, or a bare notification, goes to the view; any other code
 * sends the server's errmsg to onError. Every onFailure reports to onError with tag 1, while
 * server-side errors use tag 1 in the first seven requests and tag 12 in the other twelve.
 */
package com.melvanix.as.ui.presenter;

import com.melvanix.as.api.ApiCallback;
import com.melvanix.as.api.ApiService;
import com.melvanix.as.entity.MerorderInfo;
import com.melvanix.as.entity.UserWalletModel;
import com.melvanix.as.entity.resp.AddressSelectItemModel;
import com.melvanix.as.entity.resp.CommodityDetail;
import com.melvanix.as.entity.resp.CommodityList;
import com.melvanix.as.entity.resp.CommodityOrderDetail;
import com.melvanix.as.entity.resp.CommodityOrderList;
import com.melvanix.as.entity.resp.CommodityType;
import com.melvanix.as.entity.resp.CommodityUserAddress;
import com.melvanix.as.entity.resp.CommodityUserAddressList;
import com.melvanix.as.entity.resp.PickupPointsList;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.ui.view.CommodityView;
import com.melvanix.coremodule.base.MVP.BasePresenter;

import java.util.List;

public class CommodityPresenter extends BasePresenter<CommodityView> {

    /**
     * Binds the view during construction so the callbacks, which read the inherited view field,
     * have a target from the first request on.
     */
    public CommodityPresenter(CommodityView view) {
        onCreate();
        attachView(view);
    }

    /**
     * mark and limit are passed through unchanged as paging values; the presenter keeps no cursor
     * of its own, so the caller decides which mark to send for the next page.
     */
    public void getCommodityListByType(String commodityType, String mark, int limit) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).getCommodityListByType(commodityType, mark, limit), new ApiCallback<ResponseInfo<CommodityList>>() {
            @Override
            public void onSuccess(ResponseInfo<CommodityList> model) {
                // Code 0 is the only success value: a response with code 0 reaches
                // onCommodityList, while one with code 5 sends its errmsg to onError with tag 1.
                if (model.getCode() == 0) {
                    view.onCommodityList(model.getResult());
                } else {
                    view.onError(1, model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                // Failures reported by ApiCallback itself come here rather than to onSuccess; in
                // this method they share tag 1 with server errors, so the view cannot tell the two
                // apart by tag.
                view.onError(1, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Takes no arguments; the list of types goes to onCommodityTypeList as returned.
     */
    public void getCommodityType() {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).getCommodityType(), new ApiCallback<ResponseInfo<List<CommodityType>>>() {
            @Override
            public void onSuccess(ResponseInfo<List<CommodityType>> model) {
                if (model.getCode() == 0) {
                    view.onCommodityTypeList(model.getResult());
                } else {
                    view.onError(1, model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(1, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The commodityId is sent as given, and a code-0 response hands the CommodityDetail to
     * onCommodityDetail.
     */
    public void getCommodityDetail(String commodityId) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).getCommodityDetail(commodityId), new ApiCallback<ResponseInfo<CommodityDetail>>() {
            @Override
            public void onSuccess(ResponseInfo<CommodityDetail> model) {
                if (model.getCode() == 0) {
                    view.onCommodityDetail(model.getResult());
                } else {
                    view.onError(1, model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(1, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * All six arguments go to the service unchanged, with no checks here on counts, amounts or
     * ids; on code 0 the String result is handed to onCommodityOrderMaking.
     */
    public void makingCommodityOrder(int commodityId, int commodityPurchaseCount, double walletPaymentAmount, int orderDistributionType, int productPickupPointId, String userDistributionAddressId) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).makingCommodityOrder(commodityId, commodityPurchaseCount, walletPaymentAmount, orderDistributionType, productPickupPointId, userDistributionAddressId), new ApiCallback<ResponseInfo<String>>() {
            @Override
            public void onSuccess(ResponseInfo<String> model) {
                if (model.getCode() == 0) {
                    view.onCommodityOrderMaking(model.getResult());
                } else {
                    view.onError(1, model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(1, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Pages through the user's addresses with the caller's mark and limit, the same paging scheme
     * as the commodity list.
     */
    public void commodityUserAddresList(String mark, int limit) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).commodityUserAddresList(mark, limit), new ApiCallback<ResponseInfo<CommodityUserAddressList>>() {
            @Override
            public void onSuccess(ResponseInfo<CommodityUserAddressList> model) {
                if (model.getCode() == 0) {
                    view.onUserAddresList(model.getResult());
                } else {
                    view.onError(1, model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(1, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Asks for a single CommodityUserAddress and hands it to onUserAddressDefault on code 0.
     */
    public void commodityUserAddresDefault() {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).commodityUserAddresDefault(), new ApiCallback<ResponseInfo<CommodityUserAddress>>() {
            @Override
            public void onSuccess(ResponseInfo<CommodityUserAddress> model) {
                if (model.getCode() == 0) {
                    view.onUserAddressDefault(model.getResult());
                } else {
                    view.onError(1, model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(1, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * All nine fields are forwarded unchanged; the response carries no typed result, so on code 0
     * the view is only notified through onUserSaveAddress.
     */
    public void saveCommodityUserAddress(String province, String city, String area, String street, String detailaddress, String recipientname, String recipientphonenumber, String userAddressId, int defaultaddress) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).saveCommodityUserAddress(province, city, area, street, detailaddress, recipientname, recipientphonenumber, userAddressId, defaultaddress), new ApiCallback<ResponseInfo>() {
            @Override
            public void onSuccess(ResponseInfo model) {
                if (model.getCode() == 0) {
                    view.onUserSaveAddress();
                } else {
                    view.onError(1, model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(1, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * From here on server-side errors carry tag 12 instead of 1, while onFailure still uses 1:
     * code 3 here gives onError(12, errmsg), but an ApiCallback failure gives onError(1, msg).
     */
    public void updateCommodityAddressDefault(String userAddressId) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).updateCommodityAddressDefault(userAddressId), new ApiCallback<ResponseInfo>() {
            @Override
            public void onSuccess(ResponseInfo model) {
                if (model.getCode() == 0) {
                    view.onUserAddressDelete();
                } else {
                    view.onError(12, model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(1, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * A code-0 response carries no payload the view receives; it only triggers
     * onUserAddressDelete.
     */
    public void deleteeCommodityAddressDefault(String userAddressId) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).deleteeCommodityAddressDefault(userAddressId), new ApiCallback<ResponseInfo>() {
            @Override
            public void onSuccess(ResponseInfo model) {
                if (model.getCode() == 0) {
                    view.onUserAddressDelete();
                } else {
                    view.onError(12, model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(1, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Pages through pickup points with mark and limit and hands the PickupPointsList to
     * onPickupPoints.
     */
    public void getCommodityPickupPoints(String mark, int limit) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).getCommodityPickupPoints(mark, limit), new ApiCallback<ResponseInfo<PickupPointsList>>() {
            @Override
            public void onSuccess(ResponseInfo<PickupPointsList> model) {
                if (model.getCode() == 0) {
                    view.onPickupPoints(model.getResult());
                } else {
                    view.onError(12, model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(1, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Here the order id is a String, while the cancel and confirm-receipt requests below take it
     * as an int.
     */
    public void commodityOrderDetail(String orderid) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).commodityOrderDetail(orderid), new ApiCallback<ResponseInfo<CommodityOrderDetail>>() {
            @Override
            public void onSuccess(ResponseInfo<CommodityOrderDetail> model) {
                if (model.getCode() == 0) {
                    view.onCommodityOrderDetail(model.getResult());
                } else {
                    view.onError(12, model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(1, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * orderstatus is sent as a string filter together with the paging values; the presenter does
     * not check it against any set of values.
     */
    public void commodityOrderList(String orderstatus, String mark, int limit) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).commodityOrderList(orderstatus, mark, limit), new ApiCallback<ResponseInfo<CommodityOrderList>>() {
            @Override
            public void onSuccess(ResponseInfo<CommodityOrderList> model) {
                if (model.getCode() == 0) {
                    view.onCommodityOrderList(model.getResult());
                } else {
                    view.onError(12, model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(1, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The pid is sent as given, and the returned list reaches onAddressSelectList unchanged.
     */
    public void getAddressSelectList(int pid) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).getAddressSelectList(pid), new ApiCallback<ResponseInfo<List<AddressSelectItemModel>>>() {
            @Override
            public void onSuccess(ResponseInfo<List<AddressSelectItemModel>> model) {
                if (model.getCode() == 0) {
                    view.onAddressSelectList(model.getResult());
                } else {
                    view.onError(12, model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(1, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * On code 0 only onPayZeroOrder is called; the result body is not read.
     */
    public void payZeroOrder(String orderId) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).payZeroOrder(orderId), new ApiCallback<ResponseInfo<List<AddressSelectItemModel>>>() {
            @Override
            public void onSuccess(ResponseInfo<List<AddressSelectItemModel>> model) {
                if (model.getCode() == 0) {
                    view.onPayZeroOrder();
                } else {
                    view.onError(12, model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(1, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The presenter keeps no payment state between this call and fastPayToPay, so whatever the
     * second call needs has to be kept by the view from what onPaySMS receives.
     */
    public void fastPayGetSMS(String orderId, String accountId) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).fastPayGetSMS(orderId, accountId), new ApiCallback<ResponseInfo<MerorderInfo>>() {
            @Override
            public void onSuccess(ResponseInfo<MerorderInfo> model) {
                if (model.getCode() == 0) {
                    view.onPaySMS(model.getResult());
                } else {
                    view.onError(12, model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(1, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Sends the merorderId and vcode as given; on code 0 the String result is ignored and the view
     * only gets onPay.
     */
    public void fastPayToPay(String merorderId, String vcode) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).fastPayToPay(merorderId, vcode), new ApiCallback<ResponseInfo<String>>() {
            @Override
            public void onSuccess(ResponseInfo<String> model) {
                if (model.getCode() == 0) {
                    view.onPay();
                } else {
                    view.onError(12, model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(1, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The int orderId goes straight to the service's commodityCancelOrder; success is reported
     * through onCancelOrder with no payload.
     */
    public void commodityCancelOrde(int orderId) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).commodityCancelOrder(orderId), new ApiCallback<ResponseInfo<String>>() {
            @Override
            public void onSuccess(ResponseInfo<String> model) {
                if (model.getCode() == 0) {
                    view.onCancelOrder();
                } else {
                    view.onError(12, model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(1, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Like cancelling, confirming receipt takes an int id and reports success without a payload,
     * through onConfirmReceipt.
     */
    public void commodityConfirmReceipt(int orderId) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).commodityConfirmReceipt(orderId), new ApiCallback<ResponseInfo<String>>() {
            @Override
            public void onSuccess(ResponseInfo<String> model) {
                if (model.getCode() == 0) {
                    view.onConfirmReceipt();
                } else {
                    view.onError(12, model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(1, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Takes no arguments; on code 0 the UserWalletModel goes to onUserWallet, and server errors
     * use tag 12 like the other later requests.
     */
    public void getUserWallet() {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).getUserWallet(), new ApiCallback<ResponseInfo<UserWalletModel>>() {
            @Override
            public void onSuccess(ResponseInfo<UserWalletModel> model) {
                if (model.getCode() == 0) {
                    view.onUserWallet(model.getResult());
                } else {
                    view.onError(12, model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(1, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
