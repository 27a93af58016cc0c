/*
 * Holds one candlestick bar and exposes it to the chart library through IKLine. Prices map to
 * first, max, min and last, volume to num and time to dayTime; fields such as dea, dif, macd, k,
 * d, j, rsi1 to rsi3, up, mb and dn are returned exactly as assigned, since nothing here computes
 * them. The list m feeds the extra moving-average getters by index.
 */
package com.melvanix.as.entity.market;

import com.melvanix.as.widget.kchartlib.chart.entity.IKLine;

import java.io.Serializable;
import java.util.List;

public class KLine implements IKLine, Serializable {

    public String id;
    public String total;
    public String day;
    public String year;

    public float first;
    public float min;
    public float max;
    public float last;
    public float num;

    public long dayTime;

    /**
     * 涨幅
     */
    public double rate;

    public float pre;

    /**
     * ma0:5
     * ma1:24
     * ma2:144
     */
    public List<Double> m;

    /**
     * 涨跌额
     */
    public double increase;

    public float up, mb, dn;

    public float k, d, j;

    public float rsi1, rsi2, rsi3;

    public String areaId;
    public String communityId;
    public String roomTypeId;
    public String createdAt;



    @Override
    public float getOpenPrice() {
        return first;
    }
    @Override
    public float getHighPrice() {
        return max;
    }
    @Override
    public float getLowPrice() {
        return min;
    }
    @Override
    public float getClosePrice() {
        return last;
    }
    /**
     * MA5Price, MA10Price and MA20Price are not derived from m; these getters return whatever was
     * assigned to the fields declared further down.
     */
    @Override
    public float getMA5Price() {
        return MA5Price;
    }
    @Override
    public float getMA10Price() {
        return MA10Price;
    }
    @Override
    public float getMA20Price() {
        return MA20Price;
    }

    /**
     * Returns the first entry of m as a float, or 0 when m is null, empty or that entry equals 0;
     * for m = [12.5, 11.0] it returns 12.5.
     */
    @Override
    public float getRgwMAPrice() {
        if(getMAPrice() != null && getMAPrice().size()>0){
            if(getMAPrice().get(0) != 0){
                return getMAPrice().get(0).floatValue();
            }
        }
        return 0;
    }
    /**
     * Same lookup as getRgwMAPrice, so both return the first entry; callers cannot tell a stored 0
     * from a missing list.
     */
    @Override
    public float getQKMA5Price(){
        if(getMAPrice() != null && getMAPrice().size()>0){
            if(getMAPrice().get(0) != 0){
                return getMAPrice().get(0).floatValue();
            }
        }
        return 0;
    }
    /**
     * Reads the second entry and needs at least two: for m = [12.5] the size check fails and it
     * returns 0; for m = [12.5, 11.0] it returns 11.0.
     */
    @Override
    public float getQKMA25Price(){
        if(getMAPrice() != null && getMAPrice().size()>1){
            if(getMAPrice().get(1) != 0){
                return getMAPrice().get(1).floatValue();
            }
        }
        return 0;
    }

    /**
     * Returns the field's list itself, so changes made through it alter this bar.
     */
    @Override
    public List<Double> getMAPrice() {
        return m;
    }

    @Override
    public long getTimestamp() {
        return dayTime;
    }

    public float dea;
    public float dif;
    public float macd;
    public float MA5Price;
    public float MA10Price;
    public float MA20Price;
    public float MA5Volume;
    public float MA10Volume;

    @Override
    public float getDea() {
        return dea;
    }
    @Override
    public float getDif() {
        return dif;
    }
    @Override
    public float getMacd() {
        return macd;
    }
    @Override
    public float getK() {
        return k;
    }
    @Override
    public float getD() {
        return d;
    }
    @Override
    public float getJ() {
        return j;
    }
    @Override
    public float getRsi1() {
        return rsi1;
    }
    @Override
    public float getRsi2() {
        return rsi2;
    }
    @Override
    public float getRsi3() {
        return rsi3;
    }
    @Override
    public float getUp() {
        return up;
    }
    @Override
    public float getMb() {
        return mb;
    }
    @Override
    public float getDn() {
        return dn;
    }
    @Override
    public float getVolume() {
        return num;
    }
    @Override
    public float getMA5Volume() {
        return MA5Volume;
    }
    @Override
    public float getMA10Volume() {
        return MA10Volume;
    }
}
