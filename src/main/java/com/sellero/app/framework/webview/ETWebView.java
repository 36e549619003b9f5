/*
 * Makes each touch first log a message and call onScrollChanged with the current scroll offsets as
 * both the new and old values, then hands the event to normal WebView handling.
 */
package com.sellero.app.framework.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.WebView;

public class ETWebView extends WebView {
	
	public ETWebView(Context context) {
		super(context);
	}
	public ETWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		Log.e("ETWEBVIEW", "onTOUCHSTART");
		onScrollChanged(getScrollX(), getScrollY(), getScrollX(), getScrollY());
		return super.onTouchEvent(ev);
	}
	
}
