/*
 * Turns timestamps into display strings for chat screens, and adds a few plain formatters and a
 * closeness test. getNewChatTime is the main path. It reads the hour to pick a period label and
 * compares the timestamp's calendar fields with now. It then hands off to getHourAndMin, getTime
 * or getYearTime, each of which builds a fresh SimpleDateFormat. The only shared state is the
 * static dayNames table, so call order does not matter.
 */
package com.example.shidiankeji.yuzhibo.activity.live.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class IMDateFormat {
        //系统当前的时间(秒)
        public static long getSystemMillis(){
                // Integer division truncates to whole seconds, so 1999 ms gives 1.
                return System.currentTimeMillis() / 1000;
        }

        //时间转化为聊天界面等显示的时间样式
        public static  String getNewChatTime(long timesamp) {

                // setTimeInMillis reads timesamp as milliseconds, and both calendars use the
                // default time zone, so year, month and day are compared as local dates.
                String result = "";
                Calendar todayCalendar = Calendar.getInstance();
                Calendar otherCalendar = Calendar.getInstance();
                otherCalendar.setTimeInMillis(timesamp);

                String dayPeriod = "";//凌晨 早上 中午 下午 晚上
                // 上下午标识
                int timeOfDay = otherCalendar.get(Calendar.HOUR_OF_DAY);
                // Hours 0-5, 6-11, exactly 12, 13-17 and 18-23 each map to one period label. Every
                // hour from 0 to 23 hits one branch, so dayPeriod is never left empty.
                if (timeOfDay >= 0 && timeOfDay < 6) {
                        dayPeriod = "凌晨";
                } else if (timeOfDay >= 6 && timeOfDay < 12) {
                        dayPeriod = "早上";
                } else if (timeOfDay == 12) {
                        dayPeriod = "中午";
                } else if (timeOfDay > 12 && timeOfDay < 18) {
                        dayPeriod = "下午";
                } else if (timeOfDay >= 18) {
                        dayPeriod = "晚上";
                }
                // The label is spliced into the pattern. Chinese characters are not pattern
                // letters, so SimpleDateFormat prints them as written, and HH keeps 24-hour time:
                // 15:30 becomes 下午15:30 after the month and day.
                String timeFormat = "M月d日 " + dayPeriod + "HH:mm";
                String yearTimeFormat = "yyyy年M月d日 " + dayPeriod + "HH:mm";
                boolean sameYear = todayCalendar.get(Calendar.YEAR) == otherCalendar.get(Calendar.YEAR) ? true : false;
                if (sameYear) {
                        int todayMonth = todayCalendar.get(Calendar.MONTH);
                        int otherMonth = otherCalendar.get(Calendar.MONTH);
                        if (todayMonth == otherMonth) {  //表示是同一个月
                                // Only reached in the same year and month, so this is a plain
                                // day-of-month gap; a future timestamp gives a negative gap and
                                // falls to default.
                                int dayDiff = todayCalendar.get(Calendar.DATE) - otherCalendar.get(Calendar.DATE);
                                // A gap of 0 gives only the time, 1 gives 昨天 and the time (e.g. 昨天
                                // 09:05), 2 to 6 may give a weekday name, and any other gap gives
                                // month, day, label and time.
                                switch (dayDiff)
                                {
                                        case 0:
                                                result = getHourAndMin(timesamp);
                                                break;
                                        case 1:
                                                result = "昨天" + " " + getHourAndMin(timesamp);
                                                break;
                                        case 2:
                                        case 3:
                                        case 4:
                                        case 5:
                                        case 6:

                                                int otherWeekOfMonth = otherCalendar.get(Calendar.WEEK_OF_MONTH);
                                                int todayWeekOfMonth = todayCalendar.get(Calendar.WEEK_OF_MONTH);
                                                if (otherWeekOfMonth == todayWeekOfMonth) {//表示是同一周
                                                        int dayOfWeek = otherCalendar.get(Calendar.DAY_OF_WEEK);
                                                        // Sunday goes to the month-day form instead of a
                                                        // weekday name.
                                                        if (dayOfWeek == Calendar.SUNDAY) {
                                                                result = getTime(timesamp, timeFormat);
                                                        } else {
                                                                // Example: a Tuesday at 09:05, three days back in
                                                                // the same WEEK_OF_MONTH gives DAY_OF_WEEK 3,
                                                                // dayNames[2] is 周二, and the result is 周二09:05 with
                                                                // no space.
                                                                result = dayNames[dayOfWeek - 1] + getHourAndMin(timesamp) ;
                                                        }
                                                } else {
                                                        result = getTime(timesamp, timeFormat);
                                                }
                                                break;

                                        default:
                                                result = getTime(timesamp,timeFormat);
                                                break;
                                }
                        } else {
                                result = getTime(timesamp, timeFormat);
                        }
                } else {
                        // A different year, past or future, puts the year at the front.
                        result = getYearTime(timesamp, yearTimeFormat);
                }
                return result;
        }


        /**
         * Indexed by DAY_OF_WEEK - 1; Calendar.SUNDAY is 1, so index 0 holds Sunday.
         */
        private static String[] dayNames = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

        //格式化为 时:分
        public static String getHourAndMin(long time){
                // A new formatter per call means no SimpleDateFormat is shared between threads.
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                return format.format(new Date(time));
        }

        public static String getTime(long time, String format){
                SimpleDateFormat dateFormat = new SimpleDateFormat(format);
                return dateFormat.format(new Date(time));
        }
        public static String getYearTime(long time, String format){
                // Works like getTime; the year appears only if the pattern passed in has one.
                SimpleDateFormat dateFormat = new SimpleDateFormat(format);
                return dateFormat.format(new Date(time));
        }


        /**
         * 获取时间
         *
         * @param obj
         * @param pattern
         * @return
         */
        public static String getDateStr(Date obj, String pattern) {
                // A null or empty pattern falls back to full date with seconds.
                if (pattern == null || pattern.isEmpty()) {
                        pattern = "yyyy-MM-dd HH:mm:ss";
                }
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
                return simpleDateFormat.format(obj);
        }

        /**
         * 时间在一定范围内
         */
        private static final long sCloseEnoughMillis = 15000L;
        public static boolean isCloseEnough(long a, long b){
                long delta = a - b;
                if(delta < 0){
                        delta = - delta;
                }

                // True when the values are less than 15000 apart either way: 100000 and 114999
                // give true, while 100000 and 115000 give false.
                return delta < sCloseEnoughMillis;
        }

}
