/*
 * Static helpers that pass platform calls through with lint warnings suppressed, plus factories
 * that build a new java.time DateTimeFormatter from a fixed pattern on every call. Nothing is
 * cached or shared between calls, and ofPattern uses the default locale. In these patterns HH is a
 * two-digit 24-hour clock, while a single M, d, H, m or s prints without zero padding, so month 3
 * appears as 3 rather than 03.
 */
package app.glide;

import android.annotation.SuppressLint;
import android.app.job.JobInfo;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;

import java.time.format.DateTimeFormatter;

public abstract class DateFormats {

	public static @SuppressLint("WrongConstant")
            Cursor queryCursor(ContentResolver resolver, Uri uri, String[] projection, Bundle args) {
		// This uses the query overload that takes a Bundle of arguments, and the null last
		// argument is the cancellation signal, so the query cannot be cancelled.
		return resolver.query(uri, projection, args, null);
	}

	@SuppressLint("NewApi")
	public static DateTimeFormatter isoDateTime() {
		return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	}

	@SuppressLint("NewApi")
	public static void setBatteryNotLow(JobInfo.Builder builder, boolean batteryNotLow) {
		builder.setRequiresBatteryNotLow(batteryNotLow);
	}

	@SuppressLint("WrongConstant")
	public static void clipOutRect(Canvas canvas, RectF rect) {
		canvas.clipOutRect(rect);
	}

	@SuppressLint("NewApi")
	public static DateTimeFormatter isoDateTimeMillis() {
		// SSS adds milliseconds as three digits after a dot.
		return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
	}

	@SuppressLint("NewApi")
	public static void setStorageNotLow(JobInfo.Builder builder, boolean storageNotLow) {
		builder.setRequiresStorageNotLow(storageNotLow);
	}

	@SuppressLint("NewApi")
	public static DateTimeFormatter compactDate() {
		// Digits only, with no separators: a four-digit year, then a two-digit month and a
		// two-digit day.
		return DateTimeFormatter.ofPattern("yyyyMMdd");
	}

	@SuppressLint("NewApi")
	public static DateTimeFormatter dashedDayFirstDateTime() {
		return DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
	}

	@SuppressLint("NewApi")
	public static DateTimeFormatter slashDate() {
		return DateTimeFormatter.ofPattern("yyyy/MM/dd");
	}

	@SuppressLint("NewApi")
	public static DateTimeFormatter chineseDate() {
		// Characters outside A–Z and a–z that are not pattern symbols print literally, so the CJK
		// marks surround unpadded month and day numbers.
		return DateTimeFormatter.ofPattern("yyyy年M月d日");
	}

	@SuppressLint("NewApi")
	public static DateTimeFormatter koreanDate() {
		return DateTimeFormatter.ofPattern("yyyy년M월d일");
	}

	@SuppressLint("NewApi")
	public static DateTimeFormatter usDate() {
		return DateTimeFormatter.ofPattern("MM/dd/yyyy");
	}
	
	@SuppressLint("NewApi")
	public static DateTimeFormatter dayFirstDate() {
		return DateTimeFormatter.ofPattern("dd/MM/yyyy");
	}

	@SuppressLint("NewApi")
	public static DateTimeFormatter isoDateTimeT() {
		// The quoted T is a literal separator between the date and the time.
		return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
	}

	@SuppressLint("NewApi")
	public static DateTimeFormatter slashDateTime() {
		return DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");
	}

	@SuppressLint("NewApi")
	public static DateTimeFormatter chineseDateTime() {
		return DateTimeFormatter.ofPattern("yyyy年M月d日 HH:mm:ss");
	}

	@SuppressLint("NewApi")
	public static DateTimeFormatter chineseDateTimeHourMinute() {
		// Unlike chineseDateTime, every time field here is unpadded, and each one, seconds
		// included, is followed by its own literal mark.
		return DateTimeFormatter.ofPattern("yyyy年M月d日 H时m分s秒");
	}

	@SuppressLint("NewApi")
	public static DateTimeFormatter koreanDateTime() {
		return DateTimeFormatter.ofPattern("yyyy년M월d일 HH:mm:ss");
	}

	@SuppressLint("NewApi")
	public static DateTimeFormatter usDateTime() {
		return DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss");
	}

	@SuppressLint("NewApi")
	public static DateTimeFormatter dayFirstDateTime() {
		return DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
	}

	@SuppressLint("NewApi")
	public static DateTimeFormatter germanDateTime() {
		// Day first with dot separators, followed by a two-digit 24-hour time.
		return DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss");
	}


}
