package com.ixrorex.utils.datetime;

/**
 * Time masks and formatting used by the masked time editors. Every field is written with two
 * digits; TT stands for hundredths of a second.
 */
public class DateTimeUtils {

	public enum TimeFormat {
		FORMAT_MASK_MMSS("MM:SS"),
		FORMAT_MASK_MMSSTT("MM:SS.TT"),
		FORMAT_MASK_HHMMSSTT("HH:MM:SS.TT");

		private String formatMask;

		TimeFormat(String formatMask) {
			this.formatMask = formatMask;
		}

		public String getFormatMask() {
			return formatMask;
		}
	}

	public static String formatTimeMMSS(long millis) {
		// Minutes wrap at 60, so hours are dropped: 3723000 gives "02:03".
		return String.format("%02d:%02d", millis / 60000 % 60, millis / 1000 % 60);
	}

	public static String formatTimeMMSSHH(long millis) {
		return formatTimeMMSS(millis) + String.format(".%02d", millis / 10 % 100);
	}

	public static String formatTimeHHMMSSHH(long millis) {
		// Hours are not wrapped at 24: 45143430 gives "12:32:23.43".
		return String.format("%02d:", millis / 3600000) + formatTimeMMSSHH(millis);
	}
}
