/*
 * Edits a weekly share schedule. The caller passes up to three start/end times and a
 * comma-separated weekday list as Intent extras, and gets the edited values back under the same
 * keys in a RESULT_OK result. onCreate gathers the seven day markers and three period rows into
 * arrays whose indexes are the codes written out, and initPeriods and initWeekdays then fill them
 * from the Intent. A day counts as selected while its marker is VISIBLE, and a period counts while
 * its row is VISIBLE, so view visibility is the only selection state. The toolbar back area runs
 * saveAndFinish, which validates first; a failed check shows a toast and leaves the screen open.
 */
package com.hikvision.mobile.view.impl;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.widget.SharePeriodView;

import java.util.Locale;

/**
 * 分享时段界面：选择每周重复的日期和最多3个时段（HH:mm），返回时把时段和日期交回调用方
 */
public class SharePeriodActivity extends AppCompatActivity implements SharePeriodView.PeriodClickCallbacks {

	@BindView(R.id.ivMon)
	ImageView ivMon;
	@BindView(R.id.ivTues)
	ImageView ivTues;
	@BindView(R.id.ivWed)
	ImageView ivWed;
	@BindView(R.id.ivThur)
	ImageView ivThur;
	@BindView(R.id.ivFriday)
	ImageView ivFriday;
	@BindView(R.id.ivSat)
	ImageView ivSat;
	@BindView(R.id.ivSun)
	ImageView ivSun;
	@BindView(R.id.periodOne)
	SharePeriodView periodOne;
	@BindView(R.id.periodTwo)
	SharePeriodView periodTwo;
	@BindView(R.id.periodThree)
	SharePeriodView periodThree;
	@BindView(R.id.root)
	ScrollView root;
	@BindView(R.id.tvCustomToolBarTitle)
	TextView tvCustomToolBarTitle;
	@BindView(R.id.rlToolBarMenuClickArea)
	RelativeLayout rlToolBarMenuClickArea;

	// 周一到周日的选中标记，下标即日期编码 0~6
	private ImageView[] dayViews;
	// 三个时段
	private SharePeriodView[] periodViews;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_period);
		ButterKnife.bind(this);
		// Indexes 0–6 are the Monday-to-Sunday codes used by initWeekdays, toggleDay and
		// saveAndFinish, so this order must be kept. The arrays are built after ButterKnife.bind,
		// because before binding the fields are still null.
		dayViews = new ImageView[]{ivMon, ivTues, ivWed, ivThur, ivFriday, ivSat, ivSun};
		periodViews = new SharePeriodView[]{periodOne, periodTwo, periodThree};
		tvCustomToolBarTitle.setText(R.string.share_period);
		rlToolBarMenuClickArea.setVisibility(View.GONE);
		initPeriods();
		initWeekdays();
	}

	/**
	 * 从Intent读取原有时段；第一个时段始终显示，后两个有值时才显示
	 */
	private void initPeriods() {
		Intent intent = getIntent();
		String[] starts = {intent.getStringExtra("intent_key_timer_start_one"),
				intent.getStringExtra("intent_key_timer_start_two"),
				intent.getStringExtra("intent_key_timer_start_three")};
		String[] ends = {intent.getStringExtra("intent_key_timer_end_one"),
				intent.getStringExtra("intent_key_timer_end_two"),
				intent.getStringExtra("intent_key_timer_end_three")};
		for (int i = 0; i < periodViews.length; i++) {
			periodViews[i].setCallbacks(this);
			periodViews[i].setStartTime(starts[i]);
			periodViews[i].setEndTime(ends[i]);
			// Row 0 is always shown so there is one to edit. Rows 1 and 2 appear when either end
			// was passed; for example, start "08:00" with no end still shows row 2.
			boolean shown = i == 0 || !TextUtils.isEmpty(starts[i]) || !TextUtils.isEmpty(ends[i]);
			periodViews[i].setVisibility(shown ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 日期字符串如"0,1,2,3,4,5,6"，0为周一；没有设置时默认每天
	 */
	private void initWeekdays() {
		String timerPeriod = getIntent().getStringExtra("intent_key_timer_period");
		for (int i = 0; i < dayViews.length; i++) {
			// contains matches single characters, so "0,2" selects Monday (0) and Wednesday (2). A
			// null or empty extra selects all seven days.
			boolean selected = TextUtils.isEmpty(timerPeriod) || timerPeriod.contains(String.valueOf(i));
			dayViews[i].setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/**
	 * Flips the marker between VISIBLE and INVISIBLE. INVISIBLE keeps the marker's space in the
	 * layout, and saveAndFinish treats only VISIBLE as selected.
	 */
	private void toggleDay(int day) {
		ImageView dayView = dayViews[day];
		dayView.setVisibility(dayView.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
	}

	/**
	 * 显示下一个隐藏的时段，默认全天
	 */
	private void addPeriod() {
		// Rows are taken in array order, so the first hidden one is revealed. Once all three are
		// shown, the loop falls through to the limit toast.
		for (final SharePeriodView periodView : periodViews) {
			if (periodView.getVisibility() != View.VISIBLE) {
				periodView.setStartTime("00:00");
				periodView.setEndTime("23:59");
				periodView.setVisibility(View.VISIBLE);
				// The scroll is posted so it runs after the newly visible row has been laid out,
				// which lets the scroll range include it.
				root.post(new Runnable() {
					@Override
					public void run() {
						root.fullScroll(View.FOCUS_DOWN);
					}
				});
				return;
			}
		}
		Toast.makeText(this, R.string.tip_share_period_max, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 点击时段的开始或结束时间，弹出24小时制时间选择框，选择结果直接写回该控件
	 */
	@Override
	public void onPeriodClick(final TextView clickView) {
		int hour = 0;
		int minute = 0;
		String current = clickView.getText().toString();
		// Only text of the exact form dd:dd is parsed; for example, "07:30" opens the picker at 7
		// h 30 min. Anything else, such as an empty field, starts it at 00:00.
		if (current.matches("\\d{2}:\\d{2}")) {
			hour = Integer.parseInt(current.substring(0, 2));
			minute = Integer.parseInt(current.substring(3, 5));
		}
		new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
				// Locale.US keeps the digits ASCII and zero-padded. The string comparison in
				// saveAndFinish relies on this: "09:05" sorts before "10:00", while "9:05" would
				// sort after it.
				clickView.setText(String.format(Locale.US, "%02d:%02d", hourOfDay, minuteOfHour));
			}
		}, hour, minute, true).show();
	}

	/**
	 * 校验后把时段和日期返回给调用方：至少选一天；每个时段开始和结束要么都为空，要么开始早于结束
	 */
	private void saveAndFinish() {
		// Collects the codes of VISIBLE markers in index order; for example, Monday and Friday
		// give "0,4".
		StringBuilder days = new StringBuilder();
		for (int i = 0; i < dayViews.length; i++) {
			if (dayViews[i].getVisibility() == View.VISIBLE) {
				if (days.length() > 0) {
					days.append(",");
				}
				days.append(i);
			}
		}
		if (days.length() == 0) {
			Toast.makeText(this, R.string.tip_share_period_no_weekday, Toast.LENGTH_SHORT).show();
			return;
		}

		String[] starts = new String[periodViews.length];
		String[] ends = new String[periodViews.length];
		for (int i = 0; i < periodViews.length; i++) {
			// Hidden rows, and shown rows with both ends empty, leave their slots null in the
			// result.
			if (periodViews[i].getVisibility() != View.VISIBLE) continue;
			String start = periodViews[i].getStartTime();
			String end = periodViews[i].getEndTime();
			if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) continue;
			// Times are compared as zero-padded "HH:mm" strings, the way the SDK checks them, so a
			// window crossing midnight is refused.
			if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end) || start.compareTo(end) >= 0) {
				// Equal times are refused too; for example, "12:00" to "12:00" gives compareTo 0.
				// The first bad row stops the save, and nothing is returned.
				Toast.makeText(this, R.string.tip_share_period_time_invalid, Toast.LENGTH_SHORT).show();
				return;
			}
			starts[i] = start;
			ends[i] = end;
		}

		// Each slot goes back under the key it was read from in initPeriods, so a skipped row
		// returns null for its start and end.
		Intent intent = new Intent();
		intent.putExtra("intent_key_timer_start_one", starts[0]);
		intent.putExtra("intent_key_timer_end_one", ends[0]);
		intent.putExtra("intent_key_timer_start_two", starts[1]);
		intent.putExtra("intent_key_timer_end_two", ends[1]);
		intent.putExtra("intent_key_timer_start_three", starts[2]);
		intent.putExtra("intent_key_timer_end_three", ends[2]);
		intent.putExtra("intent_key_timer_period", days.toString());
		// The result is set before finish so the calling activity receives it in onActivityResult.
		setResult(RESULT_OK, intent);
		finish();
	}

	@OnClick({R.id.llAddPeriodClickArea, R.id.rlMonClickArea, R.id.rlTuesClickArea, R.id.rlWedClickArea,
			R.id.rlThurClickArea, R.id.rlFridayClickArea, R.id.rlSatClickArea, R.id.rlSunClickArea,
			R.id.rlToolBarBackClickArea})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.rlToolBarBackClickArea:
				// Back through the toolbar is the way the result is returned.
				saveAndFinish();
				break;
			case R.id.llAddPeriodClickArea:
				addPeriod();
				break;
			case R.id.rlMonClickArea:
				toggleDay(0);
				break;
			case R.id.rlTuesClickArea:
				toggleDay(1);
				break;
			case R.id.rlWedClickArea:
				toggleDay(2);
				break;
			case R.id.rlThurClickArea:
				toggleDay(3);
				break;
			case R.id.rlFridayClickArea:
				toggleDay(4);
				break;
			case R.id.rlSatClickArea:
				toggleDay(5);
				break;
			case R.id.rlSunClickArea:
				toggleDay(6);
				break;
			default:
				break;
		}
	}
}
