/*
 * Screen for publishing a new product or editing an existing one. onCreate calls initDatas, which
 * reads the intent extras and requests the base parameters (minPercent). In edit mode it then
 * fetches the product and builds the form only after that response; otherwise it builds the form
 * at once. Photos from the album or camera are scaled to a width of 720, uploaded, and the
 * returned URLs are added to mPicData, which the grid adapter displays; setCamera resizes the grid
 * after each change. Submit checks the fields in a fixed order and sends the comma-joined URLs
 * with the form values.
 */
package com.ellaza.yiduiyi.app.activity.store;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.activity.BaseActivity;
import com.ellaza.yiduiyi.app.adapter.store.ReleasePicAdapter;
import com.ellaza.yiduiyi.app.bean.EditProduBean;
import com.ellaza.yiduiyi.app.constants.AppCode;
import com.ellaza.yiduiyi.app.net.AsyncHttpClientUtil;
import com.ellaza.yiduiyi.app.net.DefaultAsyncCallback;
import com.ellaza.yiduiyi.app.util.DateTimeUtil;
import com.ellaza.yiduiyi.app.util.ImageChangeUtils;
import com.ellaza.yiduiyi.app.util.ImageUtil;
import com.ellaza.yiduiyi.app.util.ScreenUtil;
import com.ellaza.yiduiyi.app.util.TextUtil;
import com.ellaza.yiduiyi.app.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 发布宝贝
 */
public class ReleaseShopAactivity extends BaseActivity{
	
	//拍照
	public static final int REQ_CAMERA = 1;
	//相册
	public static final int REQ_ALBUM = 2;
	/**
	 * Boolean intent extra; true means edit mode, so the product is loaded before the form is
	 * built.
	 */
	public static final String EDIT_KEY = "EDIT_KEY";
	/**
	 * Int intent extra for the product ID; it is 0 when absent, and that 0 is then sent unchanged
	 * on save.
	 */
	public static final String PRODUCTID_KEY = "PRODUCTID_KEY";
	
	private GridView mGridView;
	/**
	 * URLs of the uploaded images, in display order; this is the list given to the adapter, and
	 * the remove callback and uploadImg change it before calling setCamera.
	 */
	private List<String> mPicData;
	private ReleasePicAdapter mPicAdapter;
	private PopupWindow mPopupWindow;
	private TextView time_tv;
	//商品编辑或增加ID
	private int productId;
	//商品编辑接口回应值
	private EditProduBean mEditData;
	/**
	 * One loading dialog shared by every request; each DefaultAsyncCallback receives it.
	 */
	private LoadingDialog mDialog;
	//有效时间
	private  String userfulTime;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_store_releaseshop);
		
		initNav("发布");
		this.initDatas();
	}
	
	@Override
	protected void initView() {
		mPicData = new ArrayList<String>();
		// The popup must exist before the time_view click listener below can show it.
		this.initPopuptWindow();
		
		mPicData = new ArrayList<String>();
		mPicAdapter = new ReleasePicAdapter(mContext, mPicData);
		mGridView = (GridView) this.findViewById(R.id.GridView);
		mGridView.setAdapter(mPicAdapter);
		
		final EditText title_Ed = (EditText)this.findViewById(R.id.title_Ed);
		final EditText price_Ed = (EditText)this.findViewById(R.id.price_Ed);
		final EditText price_integ_Ed = (EditText)this.findViewById(R.id.price_integ_Ed);
		final EditText inventory_Ed = (EditText)this.findViewById(R.id.inventory_Ed);
		final EditText limit_Ed = (EditText)this.findViewById(R.id.limit_Ed);
		final EditText accou_Ed = (EditText)this.findViewById(R.id.accou_Ed);
		final EditText describe_Ed = (EditText)this.findViewById(R.id.describe_Ed);
		
		final TextView brokera_tv = (TextView)this.findViewById(R.id.brokera_tv);
		
		time_tv = (TextView)this.findViewById(R.id.time_tv);

		
		// mEditData is set only when loadEdit got a success code and parsed the data, so in create
		// mode the form starts empty.
		if(null != mEditData){
			
			title_Ed.setText(mEditData.getTitle());
			price_Ed.setText(mEditData.getOldPrice());
			price_integ_Ed.setText(mEditData.getPrice());
			//解析上传的图片
			String[] imgArry = mEditData.getImgs().split(",");
			for(String img : imgArry){
				mPicData.add(img);
			}
			// Sizes the grid to the restored image count.
			this.setCamera();
			
			
			// Shows price divided by scale, e.g. price "200" and scale "4" display as ￥ followed
			// by TextUtil.fomat(50.0); a non-numeric value makes Float.valueOf throw
			// NumberFormatException.
			brokera_tv.setText("￥" + TextUtil.fomat(Float.valueOf(mEditData.getPrice())/Float.valueOf(mEditData.getScale())));
			userfulTime = mEditData.getUserfulTime();
			time_tv.setText(userfulTime);
			inventory_Ed.setText(mEditData.getInventory());
			limit_Ed.setText(mEditData.getBuyNumOrder());
			accou_Ed.setText(mEditData.getBuyNumPerson());
			describe_Ed.setText(mEditData.getDesc());
		}
		
		findViewById(R.id.select_img).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ReleaseShopAactivity.this.selectLoadImgActions();
			}
		});
		// The adapter reports a removed path; List.remove drops its first equal entry, then the
		// grid is resized.
		mPicAdapter.setOnReleasePicListener(new ReleasePicAdapter.ReleasePicListener() {
			
			@Override
			public void onItem(String path) {
				mPicData.remove(path);
				ReleaseShopAactivity.this.setCamera();
			}
		});
		findViewById(R.id.time_view).setOnClickListener(new View.OnClickListener() {
			
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// Anchors the date popup below the tapped time row.
				mPopupWindow.showAsDropDown(v);
			}
		});
		
		this.findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				String title = title_Ed.getText().toString().trim();
				
				String price = price_Ed.getText().toString().trim();
				String price_integ = price_integ_Ed.getText().toString().trim();
				
				
				
				String inventory = inventory_Ed.getText().toString().trim();
				String limit = limit_Ed.getText().toString().trim();
				String accou = accou_Ed.getText().toString().trim();
				String describe = describe_Ed.getText().toString().trim();
				
				
				// Only the first failing check shows a toast and stops the submit; description is
				// the last check, and only a non-empty description proceeds to the save.
				if(mPicData.isEmpty()){
					Toast.makeText(mContext, "请上传商品展示图", Toast.LENGTH_SHORT).show();
				}else if(TextUtil.isEmpty(title)){
					Toast.makeText(mContext, "商品标题不能为空", Toast.LENGTH_SHORT).show();
				}else if(TextUtil.isEmpty(price)){
					Toast.makeText(mContext, "商品原价不能为空", Toast.LENGTH_SHORT).show();
				}else if(TextUtil.isEmpty(userfulTime)){
					Toast.makeText(mContext, "请选择有效时间", Toast.LENGTH_SHORT).show();
				}else if(TextUtil.isEmpty(inventory)){
					Toast.makeText(mContext, "商品库存不能为空", Toast.LENGTH_SHORT).show();
				}else if(TextUtil.isEmpty(limit)){
					Toast.makeText(mContext, "商品购买上限不能为空", Toast.LENGTH_SHORT).show();
				}else if(TextUtil.isEmpty(accou)){
					Toast.makeText(mContext, "账号购买上限不能为空", Toast.LENGTH_SHORT).show();
				}else if(!TextUtil.isEmpty(describe)){
					
					// Each path is followed by a comma, so ["u1","u2"] becomes "u1,u2,", the form
					// the edit branch splits back.
					String imgs = "";
					for(String path : mPicData){
						imgs += path + ",";
					}
					
					// The price field is sent as oldPrice, the points field as price, and scale as
					// null.
					ReleaseShopAactivity.this.loadSaveProduct(productId, imgs, title, price, price_integ, null, userfulTime, inventory, limit, accou, describe);
				}else{
					Toast.makeText(mContext, "商品描述不能为空", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Commission is points × ratio / 100, e.g. 500 points at ratio "10" gives 50; a ratio below
	 * minPercent only adds a warning toast, and the value is still shown.
	 */
	private void setCommisionPrice(EditText price_integ_Ed,TextView brokera_tv,String ratio)
	{
		String es = price_integ_Ed.getText().toString().trim();
		if(TextUtil.isEmpty(es) || TextUtil.isEmpty(ratio)){
			brokera_tv.setText("￥0.0");
		}else{
			float prices = Float.valueOf(es);//商品积分
			String p = "0.0";
			try{
			// A parse or format exception leaves p at "0.0", which is then shown.
			p = TextUtil.fomat(prices * Float.valueOf(ratio) / 100);
			}catch(Exception e){
				Toast.makeText(mContext, "已超出计算范围,请重试" + " --  " + e.toString(), Toast.LENGTH_SHORT).show();
			}
			if(Float.valueOf(ratio) < minPercent){
				Toast.makeText(mContext, "佣金比例请不小于"+minPercent+"%", Toast.LENGTH_SHORT).show();
			}
			brokera_tv.setText("￥"+ p);//商品佣金

		}
		
	}
	
	@Override
	protected void initDatas() {
		mDialog = new LoadingDialog(mContext);
		// Both extras are read before any request, because loadEdit and save use productId.
		boolean flag = getIntent().getBooleanExtra(EDIT_KEY, false);
		productId = getIntent().getIntExtra(PRODUCTID_KEY, 0);
		// Asynchronous; minPercent stays 0.0 until this response arrives, so it may arrive after
		// the form is built.
		this.LoadParam();
		if(flag){
			this.loadEdit();
		}else{
			this.initView();
		}
	}

	/**
	 * Minimum commission percentage from the server's base parameters; default 0.0.
	 */
	private double minPercent;
	
	
	private void initPopuptWindow(){
		View popupWindow_view = getLayoutInflater().inflate(R.layout.view_popuptwindow_time, null, false);
		// Full-screen and focusable, so touches go to the date picker until it is dismissed.
		mPopupWindow = new PopupWindow(popupWindow_view,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,true);
		
		final DatePicker mDatePicker = (DatePicker)popupWindow_view.findViewById(R.id.mDatePicker);
		mDatePicker.setCalendarViewShown(false);
		popupWindow_view.findViewById(R.id.submitBtn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//判断时间
				int y = mDatePicker.getYear();
				// DatePicker months are zero-based, so March reads as 2 and becomes 3.
				int m = mDatePicker.getMonth() + 1;
				int d = mDatePicker.getDayOfMonth();
				Calendar cal1 = DateTimeUtil.getCalendar(y,m,d);
				Calendar cal2 = DateTimeUtil.getCalendar();
				// A date before the current calendar keeps the popup open; otherwise the date is
				// stored and shown.
				if(cal1.before(cal2)){
					Toast.makeText(mContext, "请选择正确的时间", Toast.LENGTH_SHORT).show();
				}else{
					mPopupWindow.dismiss();
					// Month and day are not zero-padded, so month 3 and day 5 give the suffix
					// "-3-5"; this string is what submit sends.
					userfulTime = y + "-" + m + "-" + d; 
					time_tv.setText(userfulTime);
				}
			}
		});
		popupWindow_view.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		
	}
	
	private void selectLoadImgActions(){
		new AlertDialog.Builder(this).setTitle("选择方式").setItems(new String[]{"相册","拍照"}, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Item 0 is the album and item 1 is the camera, matching the order of the items
				// array.
				if(which == 0){
					loadImgFromAlbum();
				}else{
					loadImgFromCamera();
				}
			}
		}).show();
	}
	
	@SuppressLint("InlinedApi")
	private void loadImgFromAlbum(){
		Intent openAlbumIntent = new Intent();
		// Before KitKat the picker uses GET_CONTENT, and later versions use OPEN_DOCUMENT;
		// onActivityResult resolves the returned URI by the same version split.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
		openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
		} else {
		openAlbumIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
		}
		openAlbumIntent.setType("image/*");
		startActivityForResult(openAlbumIntent, REQ_ALBUM);
		 

	}
	
	private void loadImgFromCamera(){
		
		// No output URI is given, so the camera returns a small bitmap in the "data" extra, which
		// onActivityResult reads.
		Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(i, REQ_CAMERA);
		
	}
	
	/**
	 * 加载编辑信息
	 */
	private void loadEdit(){
		mDialog.show();
		AsyncHttpClientUtil.getInstance(mContext).loadEdit(productId, new DefaultAsyncCallback(mContext, mDialog){
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				
				try {
					JSONObject object = new JSONObject(s);
					if(object.getInt("code") == AppCode.CODE_SUCCESS){
						
						// "obj" holds the product as a JSON string, which Gson maps to
						// EditProduBean.
						String obj = object.getJSONObject("data").getString("obj");
						mEditData = new Gson().fromJson(obj, EditProduBean.class);
						
					}else{
						Toast.makeText(mContext, object.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}finally{
					// Runs in finally so the form is built even on an error code or a parse
					// failure; mEditData then stays null and the fields stay empty.
					ReleaseShopAactivity.this.initView();
				}
			}
		});
	}
	/**
	 * 商品发布
	 */
	private void loadSaveProduct(int productId,String imgs,String title,String oldPrice,String price,String scale,String userfulTime,String inventory,String buyNumOrder,String buyNumPerson,String desc){
		mDialog.show();
		AsyncHttpClientUtil.getInstance(mContext).loadSaveProduct(productId, imgs, title, oldPrice, price, scale, userfulTime, inventory, buyNumOrder, buyNumPerson, desc, new DefaultAsyncCallback(mContext, mDialog){
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				
				try {
					JSONObject object = new JSONObject(s);
					if(object.getInt("code") == AppCode.CODE_SUCCESS){
						
						// A successful save closes the screen; the server's msg is shown in both
						// cases.
						ReleaseShopAactivity.this.finish();
						
					}
					
					Toast.makeText(mContext, object.getString("msg"), Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * 基本参数
	 */
	private void LoadParam(){
		mDialog.show();
		AsyncHttpClientUtil.getInstance(mContext).LoadParam(new DefaultAsyncCallback(mContext, mDialog){
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				
				try {
					JSONObject object = new JSONObject(s);
					if(object.getInt("code") == AppCode.CODE_SUCCESS){
						// Used by setCommisionPrice as the lower bound of the ratio.
						minPercent = object.getJSONObject("data").getDouble("minPercent");
					}else{
						Toast.makeText(mContext, object.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	private void uploadImg(InputStream is){
		// The shared dialog gets an upload message before it is shown.
		mDialog.setMessage("上传中...");
		mDialog.show();
		
		AsyncHttpClientUtil.getInstance(this).loadupload(is,  new DefaultAsyncCallback(mContext, mDialog){
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject object = new JSONObject(s);
					if(object.getInt("code") == AppCode.CODE_SUCCESS){
						// The server returns the stored image URL; that URL, not the local file,
						// goes into the list that submit sends.
						String mImgData = object.getJSONObject("data").getString("url");
						mPicData.add(mImgData);
						ReleaseShopAactivity.this.setCamera();
						
					}else{
						Toast.makeText(mContext, object.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 添加item
	 */
	private void setCamera(){
		// Each item takes 110dp of width: a 100dp column plus room for spacing.
		int size = mPicData.size();
        float density = ScreenUtil.getScreenDensity(mContext);
        // E.g. 3 images at density 2 give a 660px-wide grid with 200px columns, all in one row.
        int allWidth = (int) (110 * size * density);
        int itemWidth = (int) (100 * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        mGridView.setLayoutParams(params);
        mGridView.setColumnWidth(itemWidth);
        // This spacing is 10 raw pixels, not dp.
        mGridView.setHorizontalSpacing(10);
        mGridView.setStretchMode(GridView.STRETCH_SPACING);
        // One column per image keeps the grid a single horizontal row.
        mGridView.setNumColumns(size);
        mGridView.setNumColumns(mPicData.size());
        mPicAdapter.notifyDataSetChanged();
        
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if((requestCode == REQ_CAMERA) && resultCode == RESULT_OK){
			Bitmap bmp = (Bitmap) data.getExtras().get("data");
			
				int w = bmp.getWidth();
				int h = bmp.getHeight();
				
				//按宽度720等比缩放
				int height = h * 720 / w;
		
				Bitmap resizeBmp = ImageUtil.resizeImage(bmp, 720, height);
				InputStream is = ImageUtil.bitmapToInputStream(resizeBmp);
				
				uploadImg(is);
			}else if((requestCode == REQ_ALBUM ) && resultCode == RESULT_OK){
				
				Uri uri = data.getData();
				String img_path;
				// Before KitKat the file path is read from the media DATA column of the first
				// cursor row; later versions delegate to ImageChangeUtils.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				String[] proj = {MediaStore.Images.Media.DATA};
				Cursor actualimagecursor = getContentResolver().query(uri,proj,null,null,null);
				int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				actualimagecursor.moveToFirst();
				 img_path = actualimagecursor.getString(actual_image_column_index);
				actualimagecursor.close();
				} else {
					img_path = ImageChangeUtils.getInstance().getPath(this,uri);
				}
				//压缩
				Bitmap bmp = ImageUtil.compressImageFromFile(img_path);
				    int w = bmp.getWidth();
				    int h = bmp.getHeight();
				    
					int height = h * 720 / w;
				
					Bitmap resizeBmp = ImageUtil.resizeImage(bmp, 720, height);
					InputStream is = ImageUtil.bitmapToInputStream(resizeBmp);
					
					uploadImg(is);
			}
		
		}

}
