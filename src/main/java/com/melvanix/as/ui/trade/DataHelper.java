/*
 * Fills the indicator fields of each KLine in place, reading only close, high, low and volume.
 * calculate runs the six passes in a fixed order, and the BOLL pass reads the 20-period average
 * that the MA pass writes first. Each pass walks the list once from the oldest entry, carrying
 * running sums or smoothed values between entries, so the list order has to be chronological.
 */
package com.melvanix.as.ui.trade;

import com.melvanix.as.entity.market.KLine;

import java.util.List;

/**
 * 计算K线的指标：MA、MACD、KDJ、RSI、BOLL 和成交量均线，结果写入 KLine 的字段。
 * 前几根K线不够一个周期时，用已有的K线计算。
 */
public class DataHelper {

    public static void calculate(List<KLine> datas) {
        // A null or empty list leaves the data unchanged.
        if (datas == null || datas.isEmpty()) {
            return;
        }
        calculateMA(datas);
        calculateMACD(datas);
        calculateKDJ(datas);
        calculateRSI(datas);
        // Must stay after calculateMA, because BOLL reads MA20Price.
        calculateBOLL(datas);
        calculateVolumeMA(datas);
    }

    /**
     * 收盘价的 5、10、20 日均线
     */
    private static void calculateMA(List<KLine> datas) {
        // These are running window sums: each close is added, and the close that falls out of the
        // window is subtracted. For example, at i = 6 ma5 holds the closes at 2..6 and is divided
        // by 5, while at i = 2 it holds the closes at 0..2 and is divided by 3.
        float ma5 = 0, ma10 = 0, ma20 = 0;
        for (int i = 0; i < datas.size(); i++) {
            KLine point = datas.get(i);
            float close = point.getClosePrice();
            ma5 += close;
            ma10 += close;
            ma20 += close;
            if (i >= 5) {
                ma5 -= datas.get(i - 5).getClosePrice();
            }
            if (i >= 10) {
                ma10 -= datas.get(i - 10).getClosePrice();
            }
            if (i >= 20) {
                ma20 -= datas.get(i - 20).getClosePrice();
            }
            point.MA5Price = ma5 / Math.min(i + 1, 5);
            point.MA10Price = ma10 / Math.min(i + 1, 10);
            point.MA20Price = ma20 / Math.min(i + 1, 20);
        }
    }

    /**
     * MACD(12, 26, 9)：DIF = EMA12 - EMA26，DEA = DIF 的 9 日 EMA，MACD = 2 * (DIF - DEA)
     */
    private static void calculateMACD(List<KLine> datas) {
        float ema12 = 0, ema26 = 0, dea = 0;
        for (int i = 0; i < datas.size(); i++) {
            KLine point = datas.get(i);
            float close = point.getClosePrice();
            if (i == 0) {
                ema12 = close;
                ema26 = close;
            } else {
                // These are EMAs with factor 2/(N+1): 2/13 for 12 and 2/27 for 26. Both start at
                // the first close.
                ema12 = ema12 * 11f / 13f + close * 2f / 13f;
                ema26 = ema26 * 25f / 27f + close * 2f / 27f;
            }
            float dif = ema12 - ema26;
            // DEA starts at 0 with factor 2/10. On the first bar dif is 0, so dea and macd are 0
            // as well.
            dea = dea * 8f / 10f + dif * 2f / 10f;
            point.dif = dif;
            point.dea = dea;
            point.macd = (dif - dea) * 2f;
        }
    }

    /**
     * KDJ(9, 3, 3)：RSV = (C - L9) / (H9 - L9) * 100，K = 2/3 K' + 1/3 RSV，D = 2/3 D' + 1/3 K，J = 3K - 2D
     */
    private static void calculateKDJ(List<KLine> datas) {
        float k = 50, d = 50;
        for (int i = 0; i < datas.size(); i++) {
            KLine point = datas.get(i);
            float max = point.getHighPrice();
            float min = point.getLowPrice();
            // The window covers up to the 8 earlier bars plus the current one, so nine bars once i
            // is at least 8.
            for (int j = Math.max(0, i - 8); j < i; j++) {
                max = Math.max(max, datas.get(j).getHighPrice());
                min = Math.min(min, datas.get(j).getLowPrice());
            }
            // A flat window would divide by zero, so it takes 50. Starting from k = d = 50, a
            // close at the window high gives rsv 100, k = 66.67, d = 55.56 and j = 88.89.
            float rsv = max == min ? 50 : (point.getClosePrice() - min) / (max - min) * 100f;
            k = k * 2f / 3f + rsv / 3f;
            d = d * 2f / 3f + k / 3f;
            point.k = k;
            point.d = d;
            point.j = 3f * k - 2f * d;
        }
    }

    /**
     * RSI(6, 12, 24)：RSI = SMA(MAX(C - C', 0), N, 1) / SMA(ABS(C - C'), N, 1) * 100
     */
    private static void calculateRSI(List<KLine> datas) {
        // The periods are floats, so (periods[n] - 1) / periods[n] does not truncate.
        float[] periods = {6, 12, 24};
        float[] up = new float[3];
        float[] abs = new float[3];
        for (int i = 0; i < datas.size(); i++) {
            KLine point = datas.get(i);
            float[] rsi = new float[3];
            if (i > 0) {
                float change = point.getClosePrice() - datas.get(i - 1).getClosePrice();
                for (int n = 0; n < 3; n++) {
                    // Smoothed rise and absolute move both start at 0. For example, if the second
                    // close is 2 higher, N = 6 gives up = abs = 0.333 and an RSI of 100.
                    up[n] = (Math.max(change, 0) + (periods[n] - 1) * up[n]) / periods[n];
                    abs[n] = (Math.abs(change) + (periods[n] - 1) * abs[n]) / periods[n];
                    // No movement at all gives 0 rather than a division by zero, and the first bar
                    // keeps the 0 from the new array.
                    rsi[n] = abs[n] == 0 ? 0 : up[n] / abs[n] * 100f;
                }
            }
            point.rsi1 = rsi[0];
            point.rsi2 = rsi[1];
            point.rsi3 = rsi[2];
        }
    }

    /**
     * BOLL(20, 2)：MB = 20 日均价，UP = MB + 2 * 标准差，DN = MB - 2 * 标准差
     */
    private static void calculateBOLL(List<KLine> datas) {
        for (int i = 0; i < datas.size(); i++) {
            KLine point = datas.get(i);
            // This is the same average over the same up to 20 bars as the window used below.
            float mb = point.getMA20Price();
            int start = Math.max(0, i - 19);
            float sum = 0;
            for (int j = start; j <= i; j++) {
                float diff = datas.get(j).getClosePrice() - mb;
                sum += diff * diff;
            }
            // Population deviation over the bars actually present. At i = 0 it is 0, so up and dn
            // both equal mb.
            float md = (float) Math.sqrt(sum / (i - start + 1));
            point.mb = mb;
            point.up = mb + 2f * md;
            point.dn = mb - 2f * md;
        }
    }

    /**
     * 成交量的 5、10 日均线
     */
    private static void calculateVolumeMA(List<KLine> datas) {
        // The volume averages use the same sliding sum as calculateMA, with the same shorter
        // divisor for the first bars.
        float ma5 = 0, ma10 = 0;
        for (int i = 0; i < datas.size(); i++) {
            KLine point = datas.get(i);
            float volume = point.getVolume();
            ma5 += volume;
            ma10 += volume;
            if (i >= 5) {
                ma5 -= datas.get(i - 5).getVolume();
            }
            if (i >= 10) {
                ma10 -= datas.get(i - 10).getVolume();
            }
            point.MA5Volume = ma5 / Math.min(i + 1, 5);
            point.MA10Volume = ma10 / Math.min(i + 1, 10);
        }
    }
}
