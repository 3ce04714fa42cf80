/*
 * Names the categories that Logger's Debug and Info calls are filtered by.
 */
package org.soltenor.bjjcrono.utils.log;

public enum LoggerChannel {
	C_DEFAULT,
	C_PREFERENCES,
	C_ADS
}
