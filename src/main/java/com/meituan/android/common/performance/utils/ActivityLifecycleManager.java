/*
 * Records recent activity lifecycle events and turns them into app-level foreground and background
 * signals for other modules. A singleton keeps the Application and one private dispatcher.
 * setApplication must come before register, and register unregisters first, so repeated register
 * calls leave the dispatcher attached once. The dispatcher counts started activities to detect
 * foreground and background, and forwards resume and pause to the FPS and traffic monitors. It
 * also appends every event to a bounded static list, which getRecordsAsString reads under the same
 * class lock.
 */
package com.meituan.android.common.performance.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.meituan.android.common.performance.statistics.fps.FpsMonitor;
import com.meituan.android.common.performance.statistics.traffic.TrafficMonitor;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Activity生命周期处理器。提供服务于其他模块的集中式注册与分发入口。
 */
public class ActivityLifecycleManager {

	/**
	 * 最新的 Activity 名称
	 */
	public static String currentActivityName = "";
	/**
	 * 最大保留的事件数量
	 */
	protected static final int maxRecords = 20;
	/**
	 * 最近的记录，仅保留最大数量的最近记录
	 */
	protected static LinkedList<String> records = new LinkedList<String>();

	private static volatile ActivityLifecycleManager _instance = null;
	private Application application;
	private CallbackDispatcher dispatcher = new CallbackDispatcher();

	public static ActivityLifecycleManager getInstance() {
		// Built lazily on the first call; after resetInstance, the next call returns a new
		// instance with no Application and an empty listener list.
		if (_instance == null) {
			_instance = new ActivityLifecycleManager();
		}
		return _instance;
	}

	public static void resetInstance() {
		_instance = null;
	}

	/**
	 * 注册 Application 对象，用于注册 dispatcher
	 */
	public void setApplication(Application application) {
		this.application = application;
	}

	public void register() {
		// 确保重复注册的回调实例只有一份
		unregister();
		
		// Without an Application set, register does nothing, so no events are recorded or
		// dispatched.
		if(null != application){
			application.registerActivityLifecycleCallbacks(dispatcher);
		}
	}

	public void unregister() {
		// unregister前，重置数据
		currentActivityName = "";
		
		if(null != application){
			application.unregisterActivityLifecycleCallbacks(dispatcher);
		}
	}

	public void addListener(ActivityLifecycleListener listener) {
		if (listener == null)
			return;
		dispatcher.addListener(listener);
	}

	public void removeListener(ActivityLifecycleListener listener) {
		if (listener == null)
			return;
		dispatcher.removeListener(listener);
	}
	
	/**
	 * Each record is followed by a semicolon, e.g. "MainActivity_create;MainActivity_start;"; with
	 * no records the result is an empty string.
	 */
	public static String getRecordsAsString() {
		StringBuilder sb = new StringBuilder("");
		try {
			synchronized (ActivityLifecycleManager.class) {
				for(String str: records) {
					sb.append(str);
					sb.append(";");
				}
			}
		} catch (Throwable e){
			return "";
		}
		return sb.toString();
	}

	private final static class CallbackDispatcher implements Application.ActivityLifecycleCallbacks {

		/**
		 * Listeners are added without a duplicate check, so a listener added twice is notified
		 * twice and removeListener drops only one of its entries.
		 */
		private List<ActivityLifecycleListener> listeners = new ArrayList<ActivityLifecycleListener>();
		private short startedCount/*已启动的Activity数*/ = 0;

		public void addListener(ActivityLifecycleListener listener) {
			if (listener == null)
				return;
			listeners.add(listener);
		}

		public void removeListener(ActivityLifecycleListener listener) {
			if (listener == null)
				return;
			listeners.remove(listener);
		}

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			StringBuilder detailsInfo = new StringBuilder("create");
			Intent intent = activity.getIntent();
			String data = "";
			try {
				// A null data Uri throws here and is caught, leaving data empty so no data section
				// is written.
				data = intent.getData().toString();
			} catch (Throwable ignored) {}
			if(!TextUtils.isEmpty(data)) {
				detailsInfo.append("{data=");
				detailsInfo.append(data);
			}
			StringBuilder extrasInfo = new StringBuilder();
			Bundle extras;
			try {
				extras = intent.getExtras();
				if (extras != null) {
					for (String key : extras.keySet()) {
						extrasInfo.append(key).append(":").append(extras.get(key)).append(",");
					}
				}
			} catch (Throwable ignored) {
			}
			if(!TextUtils.isEmpty(extrasInfo.toString())) {
				detailsInfo.append("(extras=");
				detailsInfo.append(extrasInfo.toString());
				detailsInfo.append(")");
			}
			if(!TextUtils.isEmpty(data))detailsInfo.append("}");
			recordEvent(activity,detailsInfo.toString());
		}

		@Override
		public void onActivityStarted(Activity activity) {
			recordEvent(activity, "start");

			// Only the step up from zero started activities fires onAppForeground, and clamping to
			// zero keeps the count from going negative. Example: A starts (0 to 1, foreground), B
			// starts (2), A stops (1), B stops (0, background).
			if (startedCount <= 0) {
				startedCount = 0;
				for (ActivityLifecycleListener listener : listeners)
					listener.onAppForeground();
			}
			startedCount++;
		}

		@Override
		public void onActivityResumed(Activity activity) {
			recordEvent(activity, "resume");
			// 记录最新的Activity
			currentActivityName = activity.getClass().getSimpleName();
			// 记录Activity切换事件
			FpsMonitor.getInstance().onPageResumed();
			TrafficMonitor.getInstance().onPageResumed(activity.getClass().getSimpleName());
		}

		@Override
		public void onActivityPaused(Activity activity) {
			recordEvent(activity, "pause");
			// Pause reports the fully qualified class name, while resume and the records use the
			// simple name.
			String activityName = activity.getClass().getName();
			StringBuilder fragmentNamesBuffer = new StringBuilder("");
			// 若有Fragment存在，一起记录
			if (activity instanceof FragmentActivity) {
				FragmentActivity fragmentActivity = (FragmentActivity)activity;
				FragmentManager manager = fragmentActivity.getSupportFragmentManager();
				List<Fragment> fragments = manager.getFragments();
				// Each non-null fragment name gets a trailing semicolon, so the string is empty
				// for plain activities or when no fragments are attached.
				if (fragments != null) {
					for (Fragment f : fragments) {
						if (f != null) {
							fragmentNamesBuffer.append(f.getClass().getName());
							fragmentNamesBuffer.append(";");
						}
					}
				}
			}
			// 记录Activity可视范围，包括关联的Fragment
			FpsMonitor.getInstance().onPagePaused(activityName, fragmentNamesBuffer.toString());
			TrafficMonitor.getInstance().onPagePaused();
		}

		@Override
		public void onActivityStopped(Activity activity) {
			recordEvent(activity, "stop");
			startedCount--;

			// Fires onAppBackground once the last started activity stops; the reset to zero
			// absorbs stops that arrive without a matching start.
			if (startedCount <= 0) {
				startedCount = 0;
				for (ActivityLifecycleListener listener : listeners)
					listener.onAppBackground();
			}
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
			// 记录生命周期
			recordEvent(activity, "destroy");
		}

		protected void recordEvent(Activity activity, String eventName) {
			synchronized (ActivityLifecycleManager.class) {
				String name = activity.getClass().getSimpleName();
				// 添加最新事件，记得检查多余的记录，适当移除老的记录
				while (records.size() >= maxRecords) {
					records.poll();
				}
				records.offer(name + "_" + eventName);
			}
		}
	}
}
