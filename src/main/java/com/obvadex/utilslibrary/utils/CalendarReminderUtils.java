/*
 * Writes reminder events into the system calendar through the calendar content provider.
 * addCalendarEvent takes the id of the first calendar row from queryCalendarId. If there is none,
 * it inserts a local calendar as a sync adapter and queries again. It then inserts an event and an
 * alert reminder keyed to the new event id, and stops with only a log line at the first failed
 * step. deleteCalendarEvents scans all event rows and deletes those whose title matches. The
 * methods suppress the lint permission check instead of checking calendar permissions, so callers
 * must already hold them.
 */
package com.obvadex.utilslibrary.utils;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.Log;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 日历提醒相关的工具类
 *
 */
public final class CalendarReminderUtils {

    /**
     * calendarsUri is used both to look up calendars and to create one, eventsUri for event
     * inserts and deletes, and remindersUri for alert rows.
     */
    private static String calendarsUri = "content://com.android.calendar/calendars";
    private static String eventsUri = "content://com.android.calendar/events";
    private static String remindersUri = "content://com.android.calendar/reminders";


    /**
     * 设置一个自己的账户
     */
    private static String accountName = "reminder";
    /**
     * accountEmail is written as ACCOUNT_NAME and OWNER_ACCOUNT, and the same name and type must
     * be repeated in the sync-adapter URI when the calendar is inserted.
     */
    private static String accountEmail = "reminder@calendar.example";
    private static String accountType = "com.android.reminder";
    private static String calendarDisplayName = "reminder账户";

    /**
     * 获取今天或明天几点的时间戳
     *
     * @param afterdays 0表示今天，1表示明天，以此类推
     */
    public static long getTimeAfterDays(int afterdays, int hour) {
        // Works in the default time zone. Adding to DAY_OF_YEAR rolls over month and year ends,
        // and the lenient Calendar also carries an hour of 24 into the next day. For example,
        // afterdays 1 with hour 9 gives tomorrow at 09:00:00.000.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, afterdays);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 查询日历账户，有则返回第一个账户的id，否则返回-1
     *
     * @return account的id
     */
    private static int queryCalendarId(Context context) {
        // A null projection returns every column. The id returned belongs to whichever calendar
        // row comes first, which is not necessarily the one this class creates.
        Cursor userCursor = context.getContentResolver().query(Uri.parse(calendarsUri), null, null, null, null);
        try {
            if (userCursor == null) {
                //查询返回空值
                return -1;
            }
            int count = userCursor.getCount();
            //存在账户，取第一个账户的id返回
            if (count > 0) {
                userCursor.moveToFirst();
                return userCursor.getInt(userCursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return -1;
            }
        } finally {
            // The finally block closes the cursor on every return path, including the early
            // returns of -1.
            if (userCursor != null) {
                userCursor.close();
            }
        }
    }


    /**
     * 添加一个日历事件
     *
     * @param context       context
     * @param title         提醒的标题
     * @param description   提醒的描述
     * @param reminderTime1 提醒的时间
     */
    @SuppressLint("MissingPermission")
    public static void addCalendarEvent(Context context, String title, String description, long reminderTime1) {
        if (context == null) {
            return;
        }

        Log.d("CalendarReminderUtils", "addCalendarEvent: reminderTime:" + reminderTime1);

        //获取日历账户的id
        int calId = queryCalendarId(context);
        // A calendar is created only when the device has no calendar at all.
        if (calId < 0) {
            TimeZone timeZone = TimeZone.getDefault();

            //创建一个日历账户
            ContentValues value = new ContentValues();
            value.put(CalendarContract.Calendars.NAME, accountName);
            value.put(CalendarContract.Calendars.ACCOUNT_NAME, accountEmail);
            value.put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType);
            value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, calendarDisplayName);
            value.put(CalendarContract.Calendars.VISIBLE, 1);
            value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
            value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
            value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
            value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
            value.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountEmail);
            value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

            // The provider accepts inserts into the calendars table only from sync adapters, so
            // the URI marks the caller as one and names the same account as the row.
            Uri calendarUri = Uri.parse(calendarsUri).buildUpon()
                    .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountEmail)
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
                    .build();

            //向日历表中插入一条数据
            Uri result = context.getContentResolver().insert(calendarUri, value);
            // A null result URI counts as a failure in the same way as a negative parsed id.
            long id1 = result == null ? -1 : ContentUris.parseId(result);
            if (id1 >= 0) {
                //获取日历账户id
                calId = queryCalendarId(context);
            } else {
                calId = -1;
            }

        }
        Log.d("CalendarReminderUtils", "addCalendarEvent: id:" + calId);

        if (calId < 0) {
            Log.d("CalendarReminderUtils", "addCalendarEvent: 添加失败a");
            return;
        }

        //这里把reminderTime1当做开始时间，开始时间后10分钟为截止时间
        Calendar mCalendar = Calendar.getInstance();
        // The Calendar round trip returns the same milliseconds. The end time is 600,000 ms later,
        // so a 09:00 start gives an event from 09:00 to 09:10.
        mCalendar.setTimeInMillis(reminderTime1);

        long start = mCalendar.getTime().getTime();
        Log.d("CalendarReminderUtils", "addCalendarEvent: start:" + start);
        mCalendar.setTimeInMillis(reminderTime1 + 10 * 60 * 1000);
        long end = mCalendar.getTime().getTime();
        Log.d("CalendarReminderUtils", "addCalendarEvent: end:" + end);
        //添加事件
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        // 插入账户的id
        event.put(CalendarContract.Events.CALENDAR_ID, calId);
        //开始时间
        event.put(CalendarContract.Events.DTSTART, start);
        //结束时间
        event.put(CalendarContract.Events.DTEND, end);
        event.put(CalendarContract.Events.HAS_ALARM, 1);//设置有闹钟提醒
        // DTSTART and DTEND are absolute epoch milliseconds. The event zone is fixed to this
        // string, while a calendar created above uses the device default zone.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");//时区
        //添加事件
        Uri eventResult = context.getContentResolver().insert(Uri.parse(eventsUri), event);
        if (eventResult == null) {
            Log.d("CalendarReminderUtils", "addCalendarEvent: 添加失败b");
            return;
        }

        // The id parsed from the event URI is what ties the reminder row to this event.
        long eventID = ContentUris.parseId(eventResult);

        //添加闹钟提醒
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Reminders.EVENT_ID, eventID);
        // The alert fires 60 minutes before DTSTART, so an event at 09:00 alerts at 08:00.
        values.put(CalendarContract.Reminders.MINUTES, 60); //提前60分钟有提醒
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        Uri reminderResult = context.getContentResolver().insert(Uri.parse(remindersUri), values);
        // If the reminder insert fails, the event is kept with HAS_ALARM set but has no reminder
        // row.
        if (reminderResult == null) {
            Log.d("CalendarReminderUtils", "addCalendarEvent: 添加失败c");
            return;
        }

        Log.d("CalendarReminderUtils", "addCalendarEvent: 添加成功");
    }


    /**
     * 删除一个日历事件
     *
     * @param context       context
     * @param searchTitle   搜索要删除的title
     */
    @SuppressLint("MissingPermission")
    public static void deleteCalendarEvents(Context context, String searchTitle) {
        if (context == null) {
            return;
        }
        // There is no selection, so events from every calendar are read and the title filtering is
        // done in Java.
        Cursor eventCursor = context.getContentResolver().query(Uri.parse(eventsUri), null, null, null, null);
        try {
            if (eventCursor == null) {
                return;
            }
            int count = eventCursor.getCount();
            if (count > 0) {
                eventCursor.moveToFirst();
                for (; !eventCursor.isAfterLast(); eventCursor.moveToNext()) {
                    String title = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.TITLE));
                    // An empty or null search title makes every row skip, so nothing is deleted.
                    if (TextUtils.isEmpty(searchTitle)) {
                        continue;
                    }
                    // The match is exact and case-sensitive. Rows with a null title never match.
                    if (!searchTitle.equals(title)) {
                        continue;
                    }
                    int id = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Events._ID));
                    // Each matching row is deleted by its id URI, so duplicate titles are all
                    // removed.
                    Uri deleteUri = ContentUris.withAppendedId(Uri.parse(eventsUri), id);
                    int rows = context.getContentResolver().delete(deleteUri, null, null);
                    // Returning here ends the scan early, and the finally block still closes the
                    // cursor.
                    if (rows == -1) {
                        //事件删除失败
                        return;
                    }
                }
            }
        } finally {
            if (eventCursor != null) {
                eventCursor.close();
            }
        }
    }

}
