/*
 * Shows one advert from a list of AdvertResult in a dialog whose layout follows the screen
 * orientation. setAdvertData must run before show, because onCreate inflates the layout, binds
 * widgets by resource name, wires clicks and then calls refreshAdvert with the stored list. Only
 * the first entry is used: type "7" shows a scrollable HTML text message, type "6" loads an image
 * asynchronously, and any other type closes the dialog. Clicking the image or the show-more button
 * opens the advert's URL in AdvertWebDialog.
 */
package com.beltato.supersdk.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltato.supersdk.api.KPSuperSDK;
import com.beltato.supersdk.base.BaseDialog;
import com.beltato.supersdk.model.ScreenType;
import com.beltato.supersdk.model.response.AdvertResult;
import com.beltato.supersdk.utils.imagepicker.AsynImageLoaderManager;
import com.beltato.supersdk.utils.resloader.ReflectResource;

import java.util.ArrayList;

/**
 * 广告弹窗
 */
public class AdvertDialog extends BaseDialog implements View.OnClickListener {
	
	
	/**
	 * Confirm view; clicking it dismisses the dialog.
	 */
	private View tvCheck;
	
	
	private ImageView imgAdvLeft;
	
	
	private View contentView;
	
	
    /**
     * List set by setAdvertData. Only index 0 is read, so the list must hold at least one entry
     * before onCreate runs.
     */
    private ArrayList<AdvertResult> advertData;
    
    /**
     * Containers for the text-message and image variants; refreshAdvert switches them on and off.
     */
    private View vTxtmsg;
    private View vImage;
    
    private TextView tvMsgContent;
    private TextView tvMsgTitle;
    
    private View btnShowMsg;
    
    
	
    public AdvertDialog(Context context) {
        super(context);
    }
    /**
     * 点击确定退出窗口
     */
    private void exitDialog() {
    	dismiss();
    }
    /**
     * 初始化监听
     */
    private void initListener() {
    	tvCheck.setOnClickListener(this);
    	imgAdvLeft.setOnClickListener(this);
    	btnShowMsg.setOnClickListener(this);
    }

    /**
     * 初始化视图
     */
    private void initView() {
    	
    	
    	// Widgets are found by name inside contentView, so initView must run after the layout is
    	// inflated and before initListener, which uses these fields.
    	tvCheck = ReflectResource.getInstance(mContext).getWidgetView(contentView, "beltato_complete_go_game_bt");
        imgAdvLeft = (ImageView)ReflectResource.getInstance(mContext).getWidgetView(contentView, "beltato_advert_image_left");

    //消息
        vTxtmsg = ReflectResource.getInstance(mContext).getWidgetView(contentView, "kp_view_txtmsg");
        vImage = ReflectResource.getInstance(mContext).getWidgetView(contentView, "kp_msg_image");
        tvMsgContent = (TextView)ReflectResource.getInstance(mContext).getWidgetView(contentView, "kp_txt_game_content");
        tvMsgTitle = (TextView)ReflectResource.getInstance(mContext).getWidgetView(contentView, "kp_msg_title");
        btnShowMsg = ReflectResource.getInstance(mContext).getWidgetView(contentView, "kp_btn_showmore");
    }
    
    
    /**
     * 展示广告的webview
     * @param url
     */
    private void showAdvertWebDialog(String url,String title){
    	
    	// The web dialog is shown before its URL is set, because setAdvertUrl loads into a WebView
    	// that exists only after show has run the web dialog's onCreate.
    	final AdvertWebDialog dialog=new AdvertWebDialog(mContext,title);
    	dialog.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface arg0) {
				dialog.dismiss();
			}
		});
    	dialog.show();
    	dialog.setAdvertUrl(url);
    	
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        
        // Views are matched by id. The image and the show-more button both open the first advert's
        // URL under the title "推荐"; only the show-more button also closes this dialog.
        int vid = v.getId();
        if(vid == tvCheck.getId()){
        	exitDialog();
        	
        }else if(vid == imgAdvLeft.getId()){
        	showAdvertWebDialog(advertData.get(0).getAdurl(),"推荐");
        }
        else if(vid == btnShowMsg.getId()){
        	showAdvertWebDialog(advertData.get(0).getAdurl(),"推荐");
        	
        	exitDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait uses pay_advert_layout and any other screen type uses pay_advert_layout_land.
        // Both layouts must contain every widget name that initView looks up.
        if(KPSuperSDK.getScreenType() == ScreenType.SCREEN_PORT){
        	contentView =
        			ReflectResource.getInstance(mContext).getLayoutView("pay_advert_layout");
        }else{
        	contentView =
        			ReflectResource.getInstance(mContext).getLayoutView("pay_advert_layout_land");
        }
        this.setContentView(contentView);
        initView();
        initListener();
        // refreshAdvert reads advertData, so the list must be set before the dialog is first
        // shown.
        refreshAdvert(advertData);
    }
    
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
    }

    public void refreshAdvert(ArrayList<AdvertResult> data){
    	
    	// Each type check calls equals on getAdverttype, so a null type throws. The checks read
    	// data, while the URL check below reads advertData; when called from onCreate these are
    	// the same list.
    	if(data.get(0).getAdverttype().equals("7")){
    		vImage.setVisibility(View.GONE);
    		vTxtmsg.setVisibility(View.VISIBLE);
	        tvMsgTitle.setText(data.get(0).getAdname());
	        // ScrollingMovementMethod lets a long HTML body scroll inside the TextView.
	        // Html.fromHtml with a null image getter and a null tag handler renders the text and
	        // standard tags without loading images.
	        tvMsgContent.setMovementMethod(ScrollingMovementMethod.getInstance());
	        tvMsgContent.setText(Html.fromHtml(data.get(0).getAdcontent(), null,null));
	        
	        // The show-more button appears only when the advert has a non-null, non-empty URL; for
	        // example, an empty string hides it.
	        if(advertData.get(0).getAdurl()==null||advertData.get(0).getAdurl().isEmpty())
	        {
	        	btnShowMsg.setVisibility(View.GONE);
	        }else{
	    		btnShowMsg.setVisibility(View.VISIBLE);
	        }
	        	
    	}else{
    		if(data.get(0).getAdverttype().equals("6")){
    			vTxtmsg.setVisibility(View.GONE);
    			
    	 		AsynImageLoaderManager aiManager =new AsynImageLoaderManager();
        		// The drawable ani_loading_dialog is passed as the placeholder for the image view
        		// while the advert image loads.
        		aiManager.showImageAsyn(imgAdvLeft, data.get(0).getAdimg(), ReflectResource.getInstance(mContext).getDrawable("ani_loading_dialog"), false);
    		}else{
    			// Any type other than "6" or "7" hides the text view and closes the dialog without
    			// showing content.
    			vTxtmsg.setVisibility(View.GONE);
    			// dismiss() does nothing while show() is still creating the dialog: run it once shown
    			contentView.post(new Runnable() {
    				@Override
    				public void run() {
    					dismiss();
    				}
    			});
    		}
    	}
		
	}
	/**
	 * Keeps the caller's list as given; it must be called before show.
	 */
	public void setAdvertData(ArrayList<AdvertResult> data){
    	this.advertData = data;
    }
	@Override
	public void show() {
		super.show();
		// The window attributes are changed after super.show, once the dialog's window is set up,
		// and are then written back with setAttributes.
		WindowManager.LayoutParams windowParams = this.getWindow().getAttributes();
		windowParams.alpha = 1f;  //0~1，调整透明度
		windowParams.dimAmount = 0.5f; //0~1， 调整黑暗度
		this.getWindow().setAttributes(windowParams);
	}
	
}
