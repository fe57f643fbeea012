package android.support.v4.content;

import android.content.Context;

/**
 * A plain stand-in for the support library's ContextCompat: hands on to the platform call.
 */
public class ContextCompat {

	public static int checkSelfPermission(Context context, String permission) {
		return context.checkSelfPermission(permission);
	}
}
