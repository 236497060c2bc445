/*
 * Shows a month calendar popup that marks the days having device or cloud recordings and reports
 * the day the user picks. setQueryParams must run before show: it supplies the initial selected
 * day and the camera that onMonthChanged queries. Each month change cancels any running
 * RecordQueryTask and starts a new one. That task asks the SDK day by day on a background thread
 * and publishes each day that has records. On the UI thread, each published day is added to
 * eventDates and a dot decorator is added. Selecting a day cancels the query, passes a Calendar to
 * the listener and closes the popup.
 */
package com.hikvision.mobile.widget.picker;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.model.DX_CameraInfo;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class RecordCalendarPopup implements OnDateSelectedListener, OnMonthChangedListener {

  public interface RecordSelectListener {

    void onDateSelected(Calendar selectedDate);

  }

  private ImageButton closeButton;
  private TextView yearMonthView;
  private MaterialCalendarView calendarView;
  public android.widget.PopupWindow popupWindow;
  private Context context;
  /**
   * When null, the popup is shown at the bottom of the screen; otherwise it opens at this view's
   * screen position.
   */
  private View anchorView = null;
  private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
  private static final DateFormat monthTitleFormat = new SimpleDateFormat("yyyy年MM月");
  private static final DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  private List<EZDeviceRecordFile> deviceRecordFiles = null;
  private List<EZCloudRecordFile> cloudRecordFiles = null;
  private DX_CameraInfo cameraInfo;
  private RecordQueryTask queryTask = null;
  /**
   * Days found to hold recordings. The background loop clears this set, and progress updates on
   * the UI thread add to it.
   */
  private HashSet<CalendarDay> eventDates = new HashSet<CalendarDay>();
  private ImageView loadingView;
  private Animation loadingAnimation;
  private RecordSelectListener listener = null;
  private int queryType = 0;//0表示设备   1表示云存储
  /**
   * Initial selected day, overwritten by setQueryParams.
   */
  private Calendar calendar = Calendar.getInstance();

  public RecordCalendarPopup(Context context, View anchorView) {
    this.context = context;
    this.anchorView = anchorView;
  }

  /**
   * Gravity 0 makes the x and y offsets count from the screen's top-left, so an anchor at screen
   * position (0, 800) puts the popup's corner at (0, 800).
   */
  private void showPopup(View itemView) {
    if (popupWindow != null && !popupWindow.isShowing()) {
      if (anchorView == null) {
        popupWindow.showAtLocation(itemView, Gravity.BOTTOM, 0, 0);
      } else {
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        popupWindow.showAtLocation(anchorView, 0, location[0], location[1]);
      }
    }
  }

  private void setupCalendar() {
    loadingAnimation = AnimationUtils.loadAnimation(this.context, R.anim.dialog_loading_animation);
    calendarView.setOnDateChangedListener(this);
    calendarView.setOnMonthChangedListener(this);
    // The initial selection comes from this.calendar, which is why setQueryParams must come first.
    calendarView.setSelectedDate(this.calendar.getTime());
    calendarView.setSelectionColor(this.context.getResources().getColor(R.color.theme_color));

    Date today = this.calendar.getTime();
    Calendar maxCal = Calendar.getInstance();
    maxCal.set(Calendar.DAY_OF_MONTH, 1);
    maxCal.roll(Calendar.DAY_OF_MONTH, -1);
    int maxDate = maxCal.get(Calendar.DATE);
    maxCal.set(maxCal.get(Calendar.YEAR), maxCal.get(Calendar.MONTH), maxDate);
    calendarView.state().edit().setMaximumDate(maxCal.getTime()).commit();
    calendarView.setTopbarVisible(false);

    closeButton.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismissPopup();
      }
    });
  }

  /**
   * Any running query is cancelled before closing, so its later progress does not decorate a
   * calendar that has gone.
   */
  private void dismissPopup() {
    if (popupWindow != null && popupWindow.isShowing()) {
      if (this.queryTask != null && !this.queryTask.isCancelled()) {
        this.queryTask.cancel(true);
        this.queryTask = null;
      }

      popupWindow.dismiss();
    }
  }

  private String getSelectedDateText() {
    CalendarDay date = calendarView.getSelectedDate();
    return date == null ? "No Selection" : dateFormat.format(date.getDate());
  }

  /**
   * The calendar is configured before the popup exists. Outside touches do not close this popup,
   * so it closes only through the close button or through a date selection while a listener is
   * set.
   */
  public void show() {
    View contentView = LayoutInflater.from(this.context).inflate(R.layout.popup_window_record_calendar, null);
    this.calendarView = (MaterialCalendarView) contentView.findViewById(R.id.mcvCalendar);
    this.closeButton = (ImageButton) contentView.findViewById(R.id.btnClose);
    this.yearMonthView = (TextView) contentView.findViewById(R.id.tvTitleYearMonth);
    this.loadingView = (ImageView) contentView.findViewById(R.id.ivLoading);
    setupCalendar();

    popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
    popupWindow.setOutsideTouchable(false);
    popupWindow.setFocusable(false);

    popupWindow.setAnimationStyle(R.style.bottom_popwindow_anim_style);

    showPopup(contentView);
  }

  /**
   * Only the time of selectedDate is copied into this popup's own calendar. cameraInfo is
   * dereferenced in onMonthChanged, so it must be non-null before the calendar shows a month.
   */
  public void setQueryParams(DX_CameraInfo cameraInfo, int type, Calendar selectedDate){
    this.cameraInfo = cameraInfo;
    this.queryType = type;
    this.calendar.setTime(selectedDate.getTime());
  }

  public void setListener(RecordSelectListener listener){this.listener = listener;}

  /**
   * The query runs from the first day of the shown month at 00:00:00 to its last day at 23:59:59.
   * When the month's last day lies after now, the end becomes today instead, so on the 12th of the
   * current month the range ends on the 12th at 23:59:59.
   */
  @Override
  public void onMonthChanged(MaterialCalendarView widget, CalendarDay month) {
    this.yearMonthView.setText(monthTitleFormat.format(month.getDate()));

    Calendar startQueryCal = Calendar.getInstance();
    startQueryCal.setTime(month.getDate());
    startQueryCal.set(Calendar.DAY_OF_MONTH, 1);
    startQueryCal.set(Calendar.HOUR_OF_DAY, 0);
    startQueryCal.set(Calendar.MINUTE, 0);
    startQueryCal.set(Calendar.SECOND, 0);

    Calendar endQueryCal = Calendar.getInstance();
    endQueryCal.setTime(month.getDate());
    endQueryCal.set(Calendar.DAY_OF_MONTH, 1);
    endQueryCal.roll(Calendar.DAY_OF_MONTH, -1);
    Calendar todayCal = Calendar.getInstance();

    if (endQueryCal.getTime().compareTo(todayCal.getTime()) > 0) {
      endQueryCal = Calendar.getInstance();
    }

    endQueryCal.set(Calendar.HOUR_OF_DAY, 23);
    endQueryCal.set(Calendar.MINUTE, 59);
    endQueryCal.set(Calendar.SECOND, 59);

    // Only one query may run at a time. An AsyncTask can execute just once, so every month change
    // gets a fresh task.
    if (this.queryTask != null && !this.queryTask.isCancelled()) {
      this.queryTask.cancel(true);
      this.queryTask = null;
    }

    this.queryTask = new RecordQueryTask();
    Log.e("RecordCalendarPopup", "onMonthChanged 查询开始时间：" + dateTimeFormat.format(startQueryCal.getTime()) + " 查询终止时间:" + dateTimeFormat.format(endQueryCal.getTime()));
    this.queryTask.setQueryParams(cameraInfo.deviceSerial, cameraInfo.chanNum,
        startQueryCal, endQueryCal);
    // A newly built task is PENDING, so this branch runs each time.
    if (this.queryTask.getStatus().equals(AsyncTask.Status.PENDING)) {
      this.queryTask.execute();
    }
  }

  /**
   * The running query is cancelled whether or not a listener is set. The listener gets a new
   * Calendar for the chosen day, and the popup closes only when a listener exists.
   */
  @Override
  public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
    Log.e("RecordCalendarPopup", "onDateSelected" + getSelectedDateText());
    if (this.queryTask != null && !this.queryTask.isCancelled()) {
      this.queryTask.cancel(true);
      this.queryTask = null;
    }

    Calendar currentCalendar = Calendar.getInstance();
    currentCalendar.setTime(date.getDate());
    if (this.listener != null) {
      this.listener.onDateSelected(currentCalendar);
      dismissPopup();
    }
  }

  /**
   * Copies the given days at construction, so each decorator keeps the set of days found up to its
   * creation. Each matched day gets a dot of radius 5.
   */
  public class RecordEventDecorator implements DayViewDecorator {

    private int color;
    private HashSet<CalendarDay> dates;

    public RecordEventDecorator(int color, Collection<CalendarDay> dates) {
      this.color = color;
      this.dates = new HashSet<CalendarDay>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
      return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
      view.addSpan(new com.prolificinteractive.materialcalendarview.spans.DotSpan(5.0f, color));
    }
  }

  /**
   * Holds one query range and searches it one calendar day at a time. The search runs on a
   * background thread, while pre-execute, progress and post-execute steps run on the UI thread.
   */
  private class RecordQueryTask extends AsyncTask<Void, Calendar, Integer> {
    private String deviceSerial;
    private int channelNo;
    private Calendar startTime;
    private Calendar endTime;

    @Override
    protected Integer doInBackground(Void... Void) {
      return queryRecords(Void);
    }

    /**
     * Each pass searches from startCal to endCal, one whole day, and then moves both forward a
     * day. The loop stops once startCal passes endTime. For a range from the 1st at 00:00:00 to
     * the 3rd at 23:59:59 it searches the 1st, 2nd and 3rd, then stops when startCal reaches the
     * 4th. Any day with at least one file publishes that first file's start time, which marks the
     * day. queryType 0 selects device storage and any other value selects cloud storage.
     */
    protected Integer queryRecords(Void... voids) {
      Log.e("RecordCalendarPopup", "查询开始时间：" + dateTimeFormat.format(this.startTime.getTime()) + " 查询终止时间:" + dateTimeFormat.format(this.endTime.getTime()));
      Calendar startCal = Calendar.getInstance();
      startCal.setTime(this.startTime.getTime());

      Calendar endCal = Calendar.getInstance();
      // endCal is derived from the start day, so each search window covers a single day.
      endCal.setTime(this.startTime.getTime());
      endCal.set(Calendar.HOUR_OF_DAY, 23);
      endCal.set(Calendar.MINUTE, 59);
      endCal.set(Calendar.SECOND, 59);
      if (queryType == 0) {
        try {
          if (deviceRecordFiles != null) {
            deviceRecordFiles.clear();
          }
          eventDates.clear();
          do {
            Log.e("RecordCalendarPopup", "设备存储录像do while循环中查询：" + startCal.get(Calendar.DAY_OF_MONTH));
            if(deviceRecordFiles != null) {deviceRecordFiles.clear();}
            // Cancellation is checked once per day, before the SDK call, so a cancelled task may
            // finish the search already in progress.
            if (isCancelled()) {
              return null;
            }
            deviceRecordFiles = DXOpenSDK.getInstance().searchRecordFileFromDevice(deviceSerial, channelNo, startCal, endCal);
            startCal.add(Calendar.DAY_OF_YEAR, 1);
            endCal.add(Calendar.DAY_OF_YEAR, 1);
            if (deviceRecordFiles != null && deviceRecordFiles.size() > 0) {
              publishProgress(deviceRecordFiles.get(0).getStartTime());
            }
          } while (!startCal.after(this.endTime));
        } catch (BaseException e) {
          e.printStackTrace();
        }
      } else {
        try {
          if (cloudRecordFiles != null) {
            cloudRecordFiles.clear();
          }
          eventDates.clear();
          do {
            Log.e("RecordCalendarPopup", "云存储录像do while循环中查询：" + startCal.get(Calendar.DAY_OF_MONTH));
            if(cloudRecordFiles != null) {cloudRecordFiles.clear();}
            if (isCancelled()) {
              return null;
            }
            cloudRecordFiles = DXOpenSDK.getInstance().searchRecordFileFromCloud(deviceSerial, channelNo, startCal, endCal);
            startCal.add(Calendar.DAY_OF_YEAR, 1);
            endCal.add(Calendar.DAY_OF_YEAR, 1);
            if (cloudRecordFiles != null && cloudRecordFiles.size() > 0) {
              publishProgress(cloudRecordFiles.get(0).getStartTime());
            }
          } while (!startCal.after(this.endTime));
        } catch (BaseException e) {
          e.printStackTrace();
          Log.e("RecordCalendarPopup", "日历doInBackground() has exception!!");
        }
      }
      // The result is always null, and finishQuery ignores it.
      return null;
    }

    protected void finishQuery(Integer result) {
      loadingView.clearAnimation();
      loadingView.setVisibility(View.INVISIBLE);
    }

    public void setQueryParams(String deviceSerial, int channelNo, Calendar startTime, Calendar endTime) {
      this.deviceSerial = deviceSerial;
      this.channelNo = channelNo;
      this.startTime = startTime;
      this.endTime = endTime;
    }

    @Override
    protected void onPreExecute() {
      loadingView.setVisibility(View.VISIBLE);
      loadingView.startAnimation(loadingAnimation);
    }

    @Override
    protected void onProgressUpdate(Calendar... fileStartCal) {
      addEventDate(fileStartCal);
    }

    /**
     * Adds the day to the shared set and a new decorator that holds every day found so far.
     */
    protected void addEventDate(Calendar... fileStartCal) {
      eventDates.add(CalendarDay.from(fileStartCal[0]));
      calendarView.addDecorator(new RecordEventDecorator(context.getResources().getColor(R.color.calendar_event_dot_color), eventDates));
    }

    @Override
    protected void onPostExecute(final Integer count) {
      finishQuery(count);
    }
  }


}
