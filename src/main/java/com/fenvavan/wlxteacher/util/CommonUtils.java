/*
 * Static helpers used across the app. They convert dp and sp to pixels from the application
 * context's display metrics, format and parse dates with SimpleDateFormat, build relative-time
 * text, downsample bitmaps and re-encode them as JPEG, query the window, storage and network, and
 * finish activities held in WLXApplication.mActivitys. compressImageFile chains a bounds-only
 * decode, calculateInSampleSize, a real decode and saveBitmapAsJpeg, which writes the bitmap and
 * then recycles it. The class keeps no state of its own. The date helpers build a fresh
 * SimpleDateFormat per call, and the parse helpers return -1 for text that does not match.
 */
package com.fenvavan.wlxteacher.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.fenvavan.wlxteacher.base.WLXApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommonUtils {

	public CommonUtils() {

	}

	/**
	 * convert dp to its equivalent px
	 */
	public static int dpToPx(float nDp) {
		final float fScale = WLXApplication.getmApplicationContext().getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive results to the nearest pixel: 5dp at
		// density 1.5 gives 7.5 + 0.5 = 8.0, so 8.
		return (int) (nDp * fScale + 0.5f);
	}

	public static int getScreenWidth(Activity activity) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		return size.x;
	}

	/**
	 * Derives a BitmapFactory sample factor from bounds already read into options by an
	 * inJustDecodeBounds pass. Example: a 4000x3000 source with a 1000x1000 target gives
	 * widthRatio 4 and heightRatio 3, so 3 is returned. The decoder may round a non-power-of-two
	 * value down.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// 源图片的高度和宽度
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// When both source dimensions fit inside the target, 1 is kept so the image decodes at
		// full size.
		if (height > reqHeight || width > reqWidth) {
			// 计算出实际宽高和目标宽高的比率
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			// 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
			// 一定都会大于等于目标的宽和高。
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	/**
	 * Parses in the default locale with the full date-time pattern and returns -1 when the text
	 * does not match.
	 */
	public static long parseDefaultTime(String str) {
		return parseTimeLocale(str, "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * DateFormat.format(Object) takes the Long as epoch milliseconds and renders it in the default
	 * time zone.
	 */
	public static String formatDate(Long mills) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return simpleDateFormat.format(mills);
	}

	public static String formatDateWithPattern(Long mills, String pattern) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
		return simpleDateFormat.format(mills);
	}

	public static String formatCalendarDate(Calendar date) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return simpleDateFormat.format(date.getTime());
	}

	/**
	 * Gives the same result as parseTimeLocale, but logs the input first; returns -1 when parsing
	 * throws ParseException.
	 */
	public static long parseTime(String str, String pattern) {
		LogUtils.logInfo("str=" + str);
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		Date parse;
		long time = -1;
		try {
			parse = sdf.parse(str);
			time = parse.getTime();
		} catch(ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	public static String getAndroidVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	/**
	 * Numbers below 10 get a leading zero, so 5 becomes "05" and 12 stays "12".
	 */
	public static String padTwoDigits(int n) {
		return n < 10 ? "0" + String.valueOf(n) : String.valueOf(n);
	}

	public static String getWeekdayName(long mills) {
		Date time = new Date(mills);
		SimpleDateFormat format = new SimpleDateFormat("EEEE");
		return format.format(time);
	}

	/**
	 * Both arguments are epoch seconds. Picks 前 when time1 is earlier than time2 and 后 otherwise.
	 * It then reports whole days for 1 to 7 days, the formatted date of time1 beyond 7 days, else
	 * whole hours, else whole minutes, else 刚刚 for under a minute.
	 */
	public static String describeTimeDiff(long time1, long time2) {
		long timeTmp = 0;
		String desc = null;
		if(time1 < time2) {
			timeTmp = time2 - time1;
			desc = "前";
		} else {
			timeTmp = time1 - time2;
			desc = "后";
		}
		long day = timeTmp / (24 * 60 * 60);
		// time1 is in seconds
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// time1 is scaled to milliseconds for the formatter; this string is returned only when the
		// gap exceeds 7 days.
		String dStr = simpleDateFormat.format(time1 * 1000);

		// For a difference of 10805 seconds: day is 0, hour is 10805/3600 = 3, and min is 180 - 0
		// - 180 = 0, so the result is 3小时 plus the suffix.
		long hour = (timeTmp / (60 * 60) - day * 24);
		long min = ((timeTmp / 60) - (day * 24 * 60) - (hour * 60));
		long sec = (timeTmp - (day * 24 * 60 * 60) - (hour * 60 * 60) - (min * 60));
		// A gap of exactly 7 days still shows as 7天; from 8 days on, the plain date is returned
		// instead.
		if(day > 0 && day <= 7) {
			return new StringBuilder().append(day).append("天").append(desc).toString();
		} else if(day > 7) {
			return dStr;
		}

		if(hour != 0) {
			return new StringBuilder().append(hour).append("小时").append(desc).toString();
		} else if(min != 0) {
			return new StringBuilder().append(min).append("分钟").append(desc).toString();
		} else
			return "刚刚";
	}

	/**
	 * Falls back to "1.0" when the package lookup throws; any Exception is caught and printed.
	 */
	public final static String getAppVersionName(Context context) {
		String versionName = "1.0";
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;

		} catch(Exception e) {
			e.printStackTrace();

		}

		return versionName;
	}

	/**
	 * Only exactly 1.0 clears FLAG_DIM_BEHIND; any other alpha sets it.
	 */
	public static void setWindowAlpha(Activity activity, float alpha) {
		final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = alpha;

		if(alpha == 1.0f) {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		} else {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		// The attributes object was changed in place and must be passed back here for the window
		// to apply the new alpha.
		activity.getWindow().setAttributes(lp);
	}

	/**
	 * Finishes just the first tracked activity whose runtime class equals clz exactly; subclasses
	 * do not match and later instances stay open. A null list or null entries are skipped.
	 */
	public static void finishActivity(Class<?> clz) {
		List<Activity> mActivity = WLXApplication.mActivitys;
		if(mActivity != null) {
			for (Activity activity : mActivity) {
				if(activity != null) {
					if(activity.getClass().equals(clz)) {
						activity.finish();
						return;
					}
				}
			}
		}
	}

	/**
	 * Calls finish on every non-null tracked activity; the list itself is not cleared here.
	 */
	public static void finishAllActivities() {
		List<Activity> mActivity = WLXApplication.mActivitys;
		if(mActivity != null) {
			for (Activity activity : mActivity) {
				if(activity != null) {
					activity.finish();
				}
			}
		}
	}

	/**
	 * Writes the bitmap as JPEG at quality 70, replacing the file's contents, and returns what
	 * compress reported. Any exception, including one caused by a null bitmap, is caught and
	 * yields false.
	 */
	public static boolean saveBitmapAsJpeg(Bitmap bitmap, String filepath) {
		Bitmap.CompressFormat outputFormat = Bitmap.CompressFormat.JPEG;
		boolean saveStatus = false;
		try {
			File file = new File(filepath);
			if(!file.exists()) {
				file.createNewFile();
			}
			FileOutputStream fileOutput = new FileOutputStream(filepath);
			saveStatus = bitmap.compress(outputFormat, 70, fileOutput);
			fileOutput.flush();
			fileOutput.close();
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			// The bitmap is recycled on every path, so callers must not use it after this call.
			if(bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
		return saveStatus;
	}

	/**
	 * Downsamples the image at filePath and overwrites the same file as JPEG. The first decode
	 * only fills outWidth and outHeight, the sample size is derived from them, and the second
	 * decode produces pixels. If that decode returns null, saving reports false.
	 */
	public static boolean compressImageFile(String filePath, int targetWidthPx, int targetHeightPx) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, opts);
		opts.inSampleSize = calculateInSampleSize(opts, targetWidthPx, targetHeightPx);
		opts.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(filePath, opts);
		boolean isSaved = saveBitmapAsJpeg(bitmap, filePath);
		return isSaved;
	}

	/**
	 * Parses with the device's default locale and returns epoch milliseconds, or -1 on
	 * ParseException.
	 */
	public static long parseTimeLocale(String str, String pattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
		Date parse;
		long time = -1;
		try {
			parse = sdf.parse(str);
			time = parse.getTime();
		} catch(ParseException e1) {
			e1.printStackTrace();
		}
		return time;
	}

	/**
	 * Compares year, month and day of month, each read in its own calendar's time zone, so the
	 * time of day is ignored.
	 */
	public static boolean isSameDay(Calendar date1, Calendar date2) {
		boolean isSameDay = date1.get(Calendar.YEAR) == date2.get(Calendar.YEAR)
				&& date1.get(Calendar.MONTH) == date2.get(Calendar.MONTH)
				&& date1.get(Calendar.DAY_OF_MONTH) == date2.get(Calendar.DAY_OF_MONTH);
		return isSameDay;
	}

	/**
	 * Uses scaledDensity, which includes the user's font scale, with the same round-half-up step
	 * as dpToPx.
	 */
	public static int spToPx(float nSp) {
		final float fScale = WLXApplication.getmApplicationContext().getResources().getDisplayMetrics().scaledDensity;
		return (int) (nSp * fScale + 0.5f);
	}

	/**
	 * 获取系统命名
	 * 
	 * @return String 获取系统命名
	 */
	public static String getSystemName() {
		return "android";
	}

	/**
	 * 获取系统平台名称，（固定android）
	 * 
	 * @return String 获取系统平台名称
	 */
	public static String getPlatformName() {
		return "android";
	}

	/**
	 * SdCard
	 * 
	 * @return flag 返回SD卡是否存在
	 */

	public static boolean isExternalStorageMounted() {
		// Only MEDIA_MOUNTED counts; a read-only mount or any other state returns false.
		final String state = Environment.getExternalStorageState();
		if(state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 网络是否可用
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {

		// With no active network, getActiveNetworkInfo returns null and the result stays false;
		// otherwise it reports isAvailable of that network.
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean isConnect = false;
		if(connectivity.getActiveNetworkInfo() != null) {
			isConnect = connectivity.getActiveNetworkInfo().isAvailable();
		}
		return isConnect;
	}

	/**
	 * Maps both null and "" to "", so callers always get a non-null string.
	 */
	public static String nullToEmpty(String str) {
		return TextUtils.isEmpty(str) ? "" : str;
	}

	public static String getCurrentYearMonth() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy.MM");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = format.format(curDate);
		return str;
	}

	/**
	 * Calendar.add rolls the month and year back as needed, so the first of a month yields the
	 * last day of the previous month, formatted as yyyy.MM.dd.
	 */
	public static String getYesterdayDate() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -1);
		String str = format.format(c.getTime());
		LogUtils.logInfo("getYearMonthDay = " + str);
		return str;
	}

	/**
	 * Builds 12 two-digit entries in steps of five: 00, 05, 10 up to 55.
	 */
	public static ArrayList<String> getMinuteOptions() {
		ArrayList<String> minOptionList = new ArrayList<String>();
		for (int i = 0; i < 60; i += 5) {
			String result = padTwoDigits(i);
			minOptionList.add(result);
		}
		return minOptionList;
	}

	public static String getDeviceSerial() {
		return android.os.Build.SERIAL;
	}

	/**
	 * Runs the same check as isNetworkAvailable, but with the application instance as context, so
	 * no caller context is needed.
	 */
	public static boolean isNetworkConnectedApp() {
		Context appContext = WLXApplication.myApplication;
		boolean isConnect = false;
		ConnectivityManager connectivity = (ConnectivityManager) appContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(connectivity.getActiveNetworkInfo() != null) {
			isConnect = connectivity.getActiveNetworkInfo().isAvailable();
		}
		return isConnect;
	}

	/**
	 * Looks up the platform's status_bar_height dimension by name and returns 0 if the identifier
	 * is not found.
	 */
	public static int getStatusBarHeight() {
		Resources resources = WLXApplication.getInstance().getResources();
		int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
		if(resourceId > 0) {
			return resources.getDimensionPixelSize(resourceId);
		}
		return 0;
	}

	/**
	 * Calendar.add clamps the day of month, so March 31 becomes the last day of February.
	 */
	public static Calendar getPreviousMonth() {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.MONTH, -1);
		return calendar;
	}

	public static Calendar getNextMonth() {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.MONTH, 1);
		return calendar;
	}

	/**
	 * Returns the largest WEEK_OF_MONTH value the previous month reaches, for example 5 or 6
	 * depending on how its days fall across weeks.
	 */
	public static int getPreviousMonthMaxDay() {
		Calendar calendar = getPreviousMonth();
		return calendar.getActualMaximum(Calendar.WEEK_OF_MONTH);
	}

	public static int getNextMonthMaxDay() {
		Calendar calendar = getNextMonth();
		return calendar.getActualMaximum(Calendar.WEEK_OF_MONTH);
	}

	public static String formatChineseDateTime(Long mills) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年M月d日 HH:mm:ss");
		return simpleDateFormat.format(mills);
	}

	/**
	 * Finishes every tracked activity whose class is not exactly clz, leaving all instances of clz
	 * open.
	 */
	public static void finishOtherActivities(Class<?> clz) {
		List<Activity> mActivity = WLXApplication.mActivitys;
		if(mActivity != null) {
			for (Activity activity : mActivity) {
				if(activity != null && !activity.getClass().equals(clz)) {
					activity.finish();
				}
			}
		}
	}

}
