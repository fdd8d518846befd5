/*
 * Displays an advert page in a WebView dialog with a return button, a loading indicator and a
 * JavaScript bridge named "beltato". After show has created the views, setAdvertUrl records the
 * advert URL, loads it and opens a cancellable progress dialog; MyWebChromeClient closes that
 * dialog at 100 percent progress. MyWebViewClient keeps every navigation inside the WebView and
 * records the page being loaded. This lets getGameInfo include the user's openid and access token
 * only while that page has the same scheme, host and port as the advert URL. Download links are
 * handed to other apps through ACTION_VIEW.
 */
package com.beltato.supersdk.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.beltato.supersdk.api.KPSuperConstants;
import com.beltato.supersdk.api.KPSuperSDK;
import com.beltato.supersdk.base.BaseDialog;
import com.beltato.supersdk.manager.ProgressDialogManager;
import com.beltato.supersdk.utils.ToastUtil;
import com.beltato.supersdk.utils.resloader.ReflectResource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告弹窗
 */
public class AdvertWebDialog extends BaseDialog implements View.OnClickListener {
	
	
	private TextView return_bt;
	private TextView tvTitle;
	
	/**
	 * Title from the caller; when non-empty, it replaces the default title taken from the resource
	 * beltato_advert_title.
	 */
	private String title;
	
	
	private View contentView;
	private WebView mWebView;
	/**
	 * Both URLs are volatile because the bridge methods run on a WebView background thread, while
	 * these fields are written from the UI thread.
	 */
	private volatile String advertUrl=null;
	private volatile String currentPageUrl=null;
	
	
	/**
	 * Set while a page loads and cleared once the loading indicator is closed, so progress closes
	 * it at most once.
	 */
	private AlertDialog progressDialog;
	
	/**
	 * 初始化广告的外部窗口
	 * @param context
	 * @param title
	 */

    public AdvertWebDialog(Context context,String title) {
        super(context);
        this.title=title;
    }
    
    private boolean distroyNeedLogo = false;
    
    
    
    /**
     * 初始化监听
     */
    private void initListener() {
    	return_bt.setOnClickListener(this);
    }
    
    
    @SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	private void initViews(){

 	   return_bt = (TextView)ReflectResource.getInstance(mContext).getWidgetView(contentView, "beltato_pay_return");
 	   tvTitle = (TextView)ReflectResource.getInstance(mContext).getWidgetView(contentView, "beltato_pay_title");
 	   mWebView = (WebView)ReflectResource.getInstance(mContext).getWidgetView(contentView, "beltato_advert_wb");
 	   
 	   
 	   tvTitle.setText(ReflectResource.getInstance(mContext).getString("beltato_advert_title"));
 	   
 	   // The clients are attached before any URL is loaded, so the first navigation already passes
 	   // through MyWebViewClient and the progress listener.
 	   mWebView.setWebViewClient(new MyWebViewClient());
 	   mWebView.setDownloadListener(new MyWebViewDownLoadListener());
 	   mWebView.setWebChromeClient(new MyWebChromeClient());
 	   
 	   
 	   WebSettings webSetting = mWebView.getSettings();
	   webSetting.setJavaScriptEnabled(true);  //启用js脚本解析
	   // LOAD_NO_CACHE fetches each load from the network, and DOM storage is enabled for pages
	   // that use web storage.
	   webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
	   webSetting.setDomStorageEnabled(true);
	   
	   // MIXED_CONTENT_NEVER_ALLOW exists only from API 21, so older devices keep the WebView
	   // default. Where it is set, http resources on an https page are blocked.
	   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  
		   webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);  
	   }
	   
	   mWebView.requestFocus();
	   mWebView.requestFocusFromTouch();
	
	   // Exposes this dialog to page scripts as window.beltato. On API 17 and later, page scripts
	   // can call only getGameInfo and onGameMsgDelete, the methods marked @JavascriptInterface.
	   mWebView.addJavascriptInterface(this, "beltato");
	   if(!TextUtils.isEmpty(title))
		   tvTitle.setText(title);
    }
    
    
    /**
     *  按下Home键时关闭加载框
     */
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
		// A Home key event clears progressDialog and closes the shared progress dialog through
		// ProgressDialogManager, calling prepare first as the other closing paths do.
		if(event.getKeyCode() == KeyEvent.KEYCODE_HOME)
		{
			progressDialog = null;
	        ProgressDialogManager.prepare();
	        ProgressDialogManager.closeProgressDialog();
		}
		
		return super.dispatchKeyEvent(event);
    }
    
    @Override
    public View getContentView() {
        return null;
    }
    
    @JavascriptInterface
    public String getGameInfo(){
    	
    	String result = "";
    	try {
			JSONObject jobj = new JSONObject();
        	jobj.put("appid", KPSuperSDK.getKPAppId());
        	if (isSameOrigin(currentPageUrl, advertUrl)) {
        		jobj.put("openid", KPSuperConstants.USER_OPENID);
        		jobj.put("accesstoken", KPSuperConstants.USER_TOKEN);
        	}
        	jobj.put("appverson", KPSuperConstants.APP_VERSION);
        	jobj.put("sdkverson", KPSuperConstants.JAR_VERSION);
        	result =  jobj.toString();
		} catch (JSONException e) {
		  result = e.toString();
		}
    	return result;
    	
    }

    private static boolean isSameOrigin(String pageUrl, String baseUrl) {
    	if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(baseUrl)) {
    		return false;
    	}
    	Uri page = Uri.parse(pageUrl);
    	Uri base = Uri.parse(baseUrl);
    	return page.getScheme() != null && page.getScheme().equalsIgnoreCase(base.getScheme())
    			&& page.getHost() != null && page.getHost().equalsIgnoreCase(base.getHost())
    			&& page.getPort() == base.getPort();
    }

    
    
    
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
    
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    	
    	// After the default back handling, the progress reference is cleared and the dialog is
    	// dismissed; onDetachedFromWindow then destroys the WebView.
    	progressDialog = null;
    	dismiss();
    }

    @Override
    public void onClick(View v) {
        
        int vid = v.getId();
        if(vid == return_bt.getId()){
        	
        	dismiss();
        }
        
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        contentView =
        		ReflectResource.getInstance(mContext).getLayoutView("pay_advert_web_layout");
        this.setContentView(contentView);
        initViews();
        initListener();
        
        Log.i("test", "advert=====>");
       
    }
    
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The WebView is destroyed on detach, so this instance must not be shown or loaded again
        // after it closes.
        mWebView.destroy();
    }
    
    

    @JavascriptInterface
    public void onGameMsgDelete(String result){
    	ToastUtil.showToast("该消息已失效", mContext);
    	this.dismiss();
    }
    
    public void setAdvertUrl(String url){
    	// The URL is stored even when empty. An empty URL makes getGameInfo's origin check fail,
    	// and nothing is loaded.
    	this.advertUrl = url;
    	
    	if (TextUtils.isEmpty(url)) {
			return;
		}
    	
    	// Must be called after show, because mWebView is created in onCreate, and mContext must be
    	// an Activity for the cast. Cancelling the progress dialog also closes this dialog.
    	mWebView.loadUrl(url);
    	ProgressDialogManager.prepare();
    	progressDialog = ProgressDialogManager.showProgressDialog("", (Activity)mContext);
    	progressDialog.setCancelable(true);
    	progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface arg0) {
				
				dismiss();
			}
		});
    	
    
    }
    
    
    
    public class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Every link loads in this WebView instead of an external browser; returning true
			// tells the WebView that the URL was handled here.
			mWebView.loadUrl(url);
			return true;
		}
		
		@Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        	// Updated when each load starts, so getGameInfo checks the origin of the page
        	// currently loading.
        	currentPageUrl = url;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load, so a page with a certificate error is not displayed.
            handler.cancel();
        }
    }
    
    
    /**
     * 加载进度监听
     *
     */
    public class  MyWebChromeClient extends WebChromeClient{

    	@Override
    	public void onProgressChanged(WebView view, int newProgress) {
    		
    		
    		// Progress can reach 100 once per page. The null check closes the indicator only once;
    		// for example, a second 100 after a redirect finds progressDialog already null.
    		if(newProgress==100){
    			if(progressDialog!=null){
    				progressDialog = null;
    		        ProgressDialogManager.prepare();
    			    ProgressDialogManager.closeProgressDialog();
    			}
    			
    		}
    		
    	}
    	
    	
    }
    
    
    /**
     * 下载监听事件
     *
     */
    class MyWebViewDownLoadListener implements DownloadListener{

		@Override
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength) {
			
			// The download URL is opened with ACTION_VIEW so another app handles it; the WebView
			// itself downloads nothing.
			Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
			try {
				mContext.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// no installed app opens this link: the page stays as it is
			}
		}
    	
    }
	
}
