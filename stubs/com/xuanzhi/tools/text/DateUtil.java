// Stand-in for the maker's tool library (date text), which can't be had: only the member the services call.
package com.xuanzhi.tools.text;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
	public static String formatDate(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
