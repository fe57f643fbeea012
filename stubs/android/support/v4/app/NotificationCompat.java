package android.support.v4.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * A plain stand-in for the support library's NotificationCompat: its Builder fills a platform
 * Notification.Builder on one fixed channel (API 26 and later).
 */
public class NotificationCompat {

	public static class Builder {
		private static final String CHANNEL_ID = "default";

		private final Context context;
		private final android.app.Notification.Builder builder;

		public Builder(Context context) {
			this.context = context;
			// One fixed channel; the library's Builder(Context) sets none and never creates one.
			builder = new android.app.Notification.Builder(context, CHANNEL_ID);
		}

		public Builder setSmallIcon(int icon) {
			builder.setSmallIcon(icon);
			return this;
		}

		public Builder setLargeIcon(Bitmap icon) {
			builder.setLargeIcon(icon);
			return this;
		}

		public Builder setContentTitle(CharSequence title) {
			builder.setContentTitle(title);
			return this;
		}

		public Builder setContentText(CharSequence text) {
			builder.setContentText(text);
			return this;
		}

		public Builder setAutoCancel(boolean autoCancel) {
			builder.setAutoCancel(autoCancel);
			return this;
		}

		public Builder setContentIntent(PendingIntent intent) {
			builder.setContentIntent(intent);
			return this;
		}

		/**
		 * Creates the channel (a no-op when it exists) and builds the notification.
		 */
		public android.app.Notification build() {
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
					new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
			return builder.build();
		}
	}
}
