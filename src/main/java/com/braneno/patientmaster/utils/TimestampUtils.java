/*
 * Formats millisecond timestamps into date and time strings, and parses date strings back into
 * milliseconds, using SimpleDateFormat in the device's default time zone. Most getters build the
 * full "yyyy-MM-dd HH:mm:ss" string with getCompleteTime and then cut pieces out of it by
 * splitting on space, dash or colon. They therefore depend on that exact pattern and its
 * zero-padded fields.
 */
package com.braneno.patientmaster.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimestampUtils {

    /**
     * 将时间戳转化为完整的时间字符串
     *
     * @param timeStamp
     * @return 完整时间
     */
    public static String getCompleteTime(long timeStamp) {
        Date date = new Date(timeStamp);
        // A new formatter is made on each call, because a shared SimpleDateFormat is not
        // thread-safe.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sf.format(date);
    }

    /**
     * 将时间时间戳转化为日期字符串
     *
     * @param timeStamp
     * @return 日期
     */
    public static String getFullTime(long timeStamp) {
        return getCompleteTime(timeStamp).split(" ")[0];
    }

    public static String getMonthAndDay(long timeStamp){
        String all  = getFullTime(timeStamp);
        // Splitting "yyyy-MM-dd" on "-" gives the year, month and day at indexes 0 to 2; month and
        // day keep their leading zeros.
        String month = all.split("-")[1];
        String day = all.split("-")[2];
        return month + "-" + day;
    }

    public static String getHourAndMinute(long timeStamp){
        // getTime yields "HH:mm:ss" on a 24-hour clock; keeping indexes 0 and 1 drops the seconds.
        String all = getTime(timeStamp);
        String hour = all.split(":")[0];
        String minute = all.split(":")[1];
        return hour + ":" + minute;
    }

    public static String getMonthDayHourMinute(long timeStamp){
        return getMonthAndDay(timeStamp) + " " + getHourAndMinute(timeStamp);
    }

    /**
     * 将时间时间戳转化为时间字符串
     *
     * @param timeStamp
     * @return 时间
     */
    public static String getTime(long timeStamp) {
        return getCompleteTime(timeStamp).split(" ")[1];
    }

    public static String getDate(long timeStamp) {
        // substring(8) takes the two day digits of "yyyy-MM-dd". Parsing them to an int drops the
        // leading zero, so day 05 becomes "5", unlike getMonthAndDay, which keeps "05".
        int d = Integer.valueOf(getCompleteTime(timeStamp).split(" ")[0]
                .substring(8));

        return d + "";
    }

    /**
     * 将时间时间戳转化为年和月份字符串
     *
     * @param timeStamp
     * @return 年和月份
     */
    public static String getYearAndMonth(long timeStamp) {
        String[] datas = getCompleteTime(timeStamp).split(" ")[0].split("-");
        // The month keeps its leading zero, so month 03 gives "03月".
        return (datas[0] + "年" + datas[1] + "月");
    }

    /**
     * 将时间时间戳转换为*月
     *
     * @param timeStamp
     * @return 月份
     */
    public static String getMonth(long timeStamp) {
        String[] datas = getCompleteTime(timeStamp).split(" ")[0].split("-");
        return (datas[1] + "月");
    }

    /**
     * 将时间时间戳转化为格式为“2012/01/01”这样的日期字符串
     *
     * @param timeStamp
     * @return 日期
     */
    public static String getSlashDay(long timeStamp) {
        return getCompleteTime(timeStamp).split(" ")[0].replace("-", "/");
    }

    /**
     * 通过"yyyy-MM-dd"格式的时间字符串， 获取该时间对应的毫秒数
     *
     * @param date "yyyy-MM-dd"格式的时间字符串
     * @return 该时间(00:00:00)对应的毫秒数, 转换错误返回0
     */
    public static long String2Millisecond(String date) {

        long millisecond = 0;

        // Null, empty and whitespace-only input returns 0 without parsing. A parse failure also
        // returns 0.
        if (date != null && !date.trim().equals("")) {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            // Slashes become dashes first, so "yyyy/MM/dd" strings from getSlashDay or
            // Millisecond2String parse too. String2Millisecond2 skips this step, so slash input
            // fails the parse there and returns 0.
            date = date.replace("/", "-");

            try {

                // parse reads from the start and ignores trailing text, so "yyyy-MM-dd HH:mm"
                // still yields midnight of that day in the default time zone.
                Date d = sdf.parse(date);

                millisecond = d.getTime();

            } catch (ParseException e) {

                e.printStackTrace();
            }
        }

        return millisecond;
    }


    /**
     * 通过"yyyy-MM-dd"格式的时间字符串， 获取该时间对应的毫秒数
     *
     * @param date "yyyy-MM-dd"格式的时间字符串
     * @return 该时间(00:00:00)对应的毫秒数, 转换错误返回0
     */
    public static long String2Millisecond2(String date) {

        long millisecond = 0;

        if (date != null && !date.trim().equals("")) {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            try {

                Date d = sdf.parse(date);

                millisecond = d.getTime();

            } catch (ParseException e) {

                e.printStackTrace();
            }
        }

        return millisecond;
    }


    /**
     * 通过时间戳得到月份
     *
     * @param timeStamp
     * @return 月份
     */
    public static String getMonthNumber(long timeStamp) {
        String[] datas = getCompleteTime(timeStamp).split(" ")[0].split("-");
        return (datas[1] + "");
    }

    public static String Millisecond2String(long millisecond) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar lastDate = Calendar.getInstance();
        lastDate.setTimeInMillis(millisecond);
        // Gives the same instant as formatting new Date(millisecond) directly; the result has the
        // "yyyy/MM/dd" shape that getSlashDay also produces.
        String date = sdf.format(lastDate.getTime());
        return date.replace("-", "/");
    }

    public static String Millisecond2String2(long millisecond) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar lastDate = Calendar.getInstance();
        lastDate.setTimeInMillis(millisecond);
        return sdf.format(lastDate.getTime());
    }

    public static String getYearMonthDayTime(long time){
        // Joins the dashed date with the zero-padded "HH:mm", so the seconds are dropped.
        String date = Millisecond2String2(time);
        String hourMinute = getHourAndMinute(time);
        return date + " " + hourMinute;
    }
}
