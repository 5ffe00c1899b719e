package com.dravovik.network;

import android.app.Application;

import unnamed.DebugFlags;

/**
 * Set only in onCreate, so instance stays null until the Application has been created.
 */
public class AppController extends Application {

	public static AppController instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	static {
		DebugFlags.setDebugEnabled(true);
	}

}
