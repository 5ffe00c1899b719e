/*
 * Publishes the running Application through a static field and enables compat vector drawables
 * from resources at class load.
 */
package com.dravovik.network;

import android.support.v7.app.AppCompatDelegate;
import android.app.Application;


public class AppController extends Application {

	public static AppController instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	static {
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}

}
