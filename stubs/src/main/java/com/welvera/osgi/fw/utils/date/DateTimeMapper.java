/*
 * Stand-in for the device framework's date utility: a date as ISO-8601 text in UTC.
 */
package com.welvera.osgi.fw.utils.date;

import java.util.Date;

public final class DateTimeMapper {
	private DateTimeMapper(){}

	public static String asString(Date date){
		return date == null ? null : date.toInstant().toString();
	}
}
