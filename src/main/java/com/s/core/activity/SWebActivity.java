/*
 * Shows a full-screen web page whose address arrives in the launching intent's "url" extra, with
 * screen orientation taken from the SDK app info. Page scripts reach the activity through the
 * JsToClient bridge. The bridge either closes the activity at once or sets a flag so that it
 * closes the next time it resumes. Every close goes through close(), which moves to the UI thread
 * before stopping the load and finishing.
 */
package com.s.core.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.s.core.util.SdkConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class SWebActivity extends Activity{
    private WebView webView;
    /**
     * Set by the bridge when a script asks for a deferred close; checked and cleared in onResume.
     */
    private boolean closeOnResume;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // A direction of 0 selects landscape and any other value selects portrait; app info must
        // already be set in SdkConfig.
        setRequestedOrientation(SdkConfig.getInstance().getAppInfo().direction == 0 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        RelativeLayout layout = new RelativeLayout(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParams);
        layout.setBackgroundColor(Color.WHITE);
        setContentView(layout);

        webView = new WebView(this);
        webView.setLayoutParams(layoutParams);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        // Page scripts call this object by the name "JsToClient", for example
        // JsToClient.method(json).
        webView.addJavascriptInterface(new JsToClient(), "JsToClient");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        layout.addView(webView);
        // Expects an extras bundle carrying "url"; loading starts only after the view is attached
        // to the layout.
        webView.loadUrl(getIntent().getExtras().getString("url"));
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before closing so that a later resume cannot close the activity a
        // second time.
        if (closeOnResume){
            closeOnResume = false;
            close();
        }
    }

    /**
     * Callable from the bridge's thread; stopLoading and finish are posted to the UI thread.
     */
    private void close(){
        // 页面调用 JsToClient 时不在主线程
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.stopLoading();
                finish();
            }
        });
    }
    public final class JsToClient{
        /**
         * Takes a JSON string such as {"action":"closeWebview"}. A null or empty string is
         * ignored, malformed JSON or a missing "action" is only logged, and unknown actions do
         * nothing.
         */
        @JavascriptInterface
        public void method(String pars){
            if (pars != null && pars.length() > 0){
                try {
                    String action = new JSONObject(pars).getString("action");
                    if (action.equals("closeWebview")){
                        close();
                    }else if (action.equals("closeWebviewWhenApplicationWillEnterForeground")){
                        // The close is deferred until the user comes back to the app, where
                        // onResume performs it.
                        closeOnResume = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }


}
