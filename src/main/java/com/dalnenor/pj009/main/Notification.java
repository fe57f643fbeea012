/*
 * Posts a reminder in the status bar after a fixed delay. setNotification schedules a one-shot
 * alarm that delivers a broadcast to this receiver, onReceive builds the notification that opens
 * MainActivity, and cancelNotification removes the pending alarm. The alarm and its cancel use the
 * same intent and request code, so they refer to the same PendingIntent. MainActivity calls
 * setNotification on first surface creation, which moves the alarm forward on each launch.
 */
package com.dalnenor.pj009.main;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.view.Gravity;
import android.widget.Toast;

import com.dalnenor.fw.Info;

public class Notification extends BroadcastReceiver{
	
	private static final int INTERVAL_SEC = 1209600;
	private static final int REQUEST_CD = 0;
	
	/**
	 * While notifications are enabled, sets an alarm INTERVAL_SEC seconds ahead for this receiver,
	 * with the intent and request code that cancelNotification cancels.
	 */
	public static void setNotification(){
		if(Settings.notificationEnabled){
			Context mContext = Info.activity.getApplicationContext();
			Intent intent = new Intent(mContext, Notification.class);
			PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarm = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
			// INTERVAL_SEC is converted to milliseconds as a long; setting an alarm for the same
			// PendingIntent replaces the earlier one rather than adding a second.
			alarm.set(AlarmManager.RTC, System.currentTimeMillis() + INTERVAL_SEC * 1000L, pendingIntent);
		}
	}
	
	public static void cancelNotification(){
		Context mContext = Info.activity.getApplicationContext();
		try{
			Intent intent = new Intent(mContext, Notification.class);
			PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT); 
			AlarmManager alarm = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
			alarm.cancel(pendingIntent);
			if(Info.isDebugMode){
				Info.showToast("Cancel Notification", Toast.LENGTH_SHORT, Gravity.CENTER);		    
			}
		} catch (Exception ex) {
			// Failures are dropped without notice unless debug mode is on.
			if(Info.isDebugMode){
				ex.printStackTrace();
			}
	    }
	}
	
    @Override
	public void onReceive(Context context, Intent intent) {
    	if(Info.isDebugMode){
    		Toast.makeText(context, "statusBarNitify start", Toast.LENGTH_SHORT).show();
    	}
    	
    	try {
	    	PendingIntent contentIntent = PendingIntent.getActivity(context, REQUEST_CD, new Intent(context, MainActivity.class),  PendingIntent.FLAG_UPDATE_CURRENT);
		    
			BitmapFactory.Options options = new BitmapFactory.Options();  
			// The large icon is decoded subsampled to cut its size and memory.
			options.inSampleSize = 3;
	    	
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
	    	builder
	    		.setSmallIcon(R.drawable.smallicon)
	    		.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon, options))
	    		.setContentTitle(context.getResources().getString(R.string.app_name))
	    		.setContentText(context.getResources().getString(R.string.msg_notification))
	    		.setAutoCancel(true);
	
			builder.setContentIntent(contentIntent);
			
			NotificationManager notificationManager = 
	    	  (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			
	    	// Posting with the fixed id REQUEST_CD replaces any earlier reminder still shown
	    	// instead of stacking them.
	    	notificationManager.notify(REQUEST_CD, builder.build());
	    } catch (Exception ex) {
	    	if(Info.isDebugMode){
	    		ex.printStackTrace();
	    	}
	    }
	}
}
