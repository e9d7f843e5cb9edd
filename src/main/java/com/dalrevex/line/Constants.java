package com.dalrevex.line;

/**
 * Class to store any strings needed by the application.
 * 
 */
public class Constants
{

	// TapJoy App ID and Secret key.
	public static String tapJoyAppID = "YOUR_TAPJOY_APP_ID";
	/**
	 * Values kept as plain public statics so any class can read them.
	 */
	public static String tapJoySecretKey = "YOUR_TAPJOY_SECRET_KEY";

}
