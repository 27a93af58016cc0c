/*
 * Date and time helpers built on TimeUtils: year and month text from epoch milliseconds, a
 * relative "how long ago" label, and two countdowns measured against the current clock. Each call
 * reads the clock itself, so results depend on when it runs.
 */
package com.melvanix.as.utils;

import com.blankj.utilcode.util.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimerUtil {
    public static int getYear(long timeStamp) {
        String year = TimeUtils.millis2String(timeStamp, "yyyy");
        // Integer.parseInt of the "yyyy" text gives the year as a number.
        return Integer.parseInt(year);

    }
    public static String getYearString(long timeStamp){
        String year = TimeUtils.millis2String(timeStamp, "yyyy");
        return year;
    }

    public static String getMonth(long timeStamp){
        // "MM" keeps the leading zero, so early months come out as two digits such as "03".
        String dateFormat="MM";
        String date = TimeUtils.millis2String(timeStamp, dateFormat);
        return date;
    }

    /* 动态显示时间格式
        eg:   "昨天"
                 "x小时前"
                 "x分钟前"
                 "刚刚"
                 "yyyy-MM-dd HH:mm"
        */
    public static String getTimeFormatText(long timeStamp) {

        String timeStr;
        Date itemTime = TimeUtils.millis2Date(timeStamp);
        long minute = 1000 * 60;
        long hour = minute * 60;
        long day = hour * 24;
        long month = day * 31;
        long year = month * 12;
        Date now = new Date();
        // The difference is positive when timeStamp lies in the past.
        long diffValue = now.getTime() - itemTime.getTime();

        // Ranges are checked largest first on elapsed time, not calendar days. 24 to 48 hours
        // gives "昨天", 1 to 24 hours gives whole hours, and 1 to 60 minutes gives whole minutes; 90
        // minutes is 5,400,000 / 3,600,000 = 1, so it shows "1小时前".
        if (diffValue >= day && diffValue < 2*day) {
            long days = diffValue / day;
            timeStr = "昨天";
        } else if (diffValue >= hour && diffValue < 24*hour) {
            long hours = diffValue / hour;
            timeStr = hours + "小时前";
        } else if (diffValue >= minute && diffValue <  60*minute) {
            long minutes = diffValue / minute;
            timeStr = minutes + "分钟前";
        } else {
            // Less than a minute ago gives "刚刚". A difference of zero, a future time, or anything
            // from 48 hours back falls to the full date.
            if (diffValue > 0 && diffValue < minute){
                timeStr = "刚刚";
            }else {
                timeStr = TimeUtils.millis2String(timeStamp, "yyyy-MM-dd HH:mm");
            }
        }

        return timeStr;
    }

    /*获取倒计时*/
    public static long getCountdown(long createTiem){
        Date startDate = TimeUtils.millis2Date(createTiem);
        Date endDate = new Date();
        // Positive milliseconds while createTiem is still ahead of now, negative once it has
        // passed.
        long diff = startDate.getTime() - endDate.getTime();
        return  diff;
    }

    public static String getCountdown(String end_time){
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date curDate=new Date(System.currentTimeMillis());
        // Formatting now and parsing it back drops the milliseconds, so both ends are whole
        // seconds.
        String str=simpleDateFormat.format(curDate);
        // 两个日期相减得到的毫秒数
        long time = 0;
        try {
            Date begin=simpleDateFormat.parse(str);
            // end_time must match "yyyy-MM-dd HH:mm:ss"; otherwise the ParseException path returns
            // "时间有误".
            Date end=simpleDateFormat.parse(end_time);
            time = (end.getTime() - begin.getTime());
            // Splits the difference into days, hours, minutes and seconds, so 93,605,000 ms gives
            // 1 day, 2 hours, 0 minutes and 5 seconds.
            long diffDays = time / (1000 * 60 * 60 * 24);
            long diffHours = (time - diffDays * (1000 * 60 * 60 * 24))
                    / (1000 * 60 * 60);
            long diffMinutes = (time - diffDays * (1000 * 60 * 60 * 24) - diffHours
                    * (1000 * 60 * 60))
                    / (1000 * 60);
            long diffSec = (time - diffDays * (1000 * 60 * 60 * 24) - diffHours
                    * (1000 * 60 * 60) - diffMinutes * (1000 * 60) )/1000;

            StringBuilder sb = new StringBuilder();
            // Zero parts are skipped, so that example prints "1天2小时5秒" and equal times give "".
            // Past end times give negative parts: -5,400,000 ms prints "-1小时-30分".
            if(diffDays != 0){
                sb.append(diffDays);
                sb.append("天");
            }
            if(diffHours != 0){
                sb.append(diffHours);
                sb.append("小时");
            }

            if(diffMinutes != 0){
                sb.append(diffMinutes);
                sb.append("分");
            }

            if(diffSec != 0){
                sb.append(diffSec);
                sb.append("秒");
            }

            return sb.toString();

        } catch (ParseException e) {
            e.printStackTrace();
            return "时间有误";
        }
    }

}
