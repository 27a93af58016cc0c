/*
 * Callbacks for a market screen. They deliver market info, trade-open status or an error message,
 * the plain and starred market lists, K-line data, and the list position of an item whose star was
 * set or cleared.
 */
package com.melvanix.as.ui.view;

import com.melvanix.as.entity.TradeMarketInfo;
import com.melvanix.as.entity.market.KLine;
import com.melvanix.as.entity.resp.MarketResp;
import com.melvanix.coremodule.base.MVP.BaseView;

import java.util.List;

public interface TradeMarketView extends BaseView {
    void onMarket(TradeMarketInfo data);

    void onTradeOpen(int status);
    void onTradeOpenError(String msg);

    void onMarketList(MarketResp resp);
    void onMarketStarList(MarketResp resp);

    void onMarketKList(List<KLine> resp);

    void onMarketStar(int position);

    void onCancelMarketStar(int position);
}
