/*
 * Collects a merchant application made of personal and store details typed into fields, a city and
 * a store type chosen on separate screens, and three uploaded photos: ID front, ID back and
 * business licence. Pickers, the camera and the album all answer through onActivityResult, keyed
 * by the REQ_ codes. Each photo is uploaded, and the returned URL goes into idFrontImg, idBackImg
 * or licenceImg, chosen by the shared type field. Submit checks the required values in a fixed
 * order and shows a toast for the first missing one; otherwise it posts everything, and a success
 * response closes the screen.
 */
package com.ellaza.yiduiyi.app.activity;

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
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.bean.AreaBean;
import com.ellaza.yiduiyi.app.bean.TypeTwoBean;
import com.ellaza.yiduiyi.app.constants.AppCode;
import com.ellaza.yiduiyi.app.constants.AppIntent;
import com.ellaza.yiduiyi.app.net.AsyncHttpClientUtil;
import com.ellaza.yiduiyi.app.net.DefaultAsyncCallback;
import com.ellaza.yiduiyi.app.util.ImageChangeUtils;
import com.ellaza.yiduiyi.app.util.ImageUtil;
import com.ellaza.yiduiyi.app.util.TextUtil;
import com.ellaza.yiduiyi.app.widget.ClearEditText;
import com.ellaza.yiduiyi.app.widget.dialog.LoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 授权申请页面
 */
public class AuthenActivity extends BaseActivity {
	/**
	 * Request codes for startActivityForResult; onActivityResult matches on them to pick its
	 * branch, so they must stay distinct.
	 */
	public static final int REQ_CAMERA = 1;
	public static final int REQ_ALBUM = 2;
	public static final int REQ_LOCATION = 3;
	public static final int REQ_STYLE = 4;
	/**
	 * Which photo slot the next upload fills: 1 is ID front, 2 is ID back, 3 is licence. It is set
	 * when an icon is tapped but read only when the upload response arrives, so tapping another
	 * icon before then sends that result to the newer slot.
	 */
	private int type;
	private ImageView front_icon,verso_icon,business_icon;
	/**
	 * These hold server URLs returned by uploads, not local paths; an empty value means the photo
	 * is still missing, and submit is blocked.
	 */
	private String idFrontImg,idBackImg,licenceImg;
	private LoadingDialog mLoadingDialog;
	/**
	 * Filled from the city and store-type pickers; tid is the chosen type's numeric id turned into
	 * a String.
	 */
	private String areaId,tid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_authen);
		initNav("填写申请资料");
		// initView runs before initDatas, but mLoadingDialog is used only once a click handler
		// fires, and by then initDatas has created it.
		initView();
		initDatas();
	}
	@Override
	protected void initView() {
		// The fields are final locals so the submit handler can read them when it is clicked.
		final ClearEditText name_input = (ClearEditText)findViewById(R.id.name_input);
		final ClearEditText phone_input = (ClearEditText)findViewById(R.id.phone_input);
		final ClearEditText address_input = (ClearEditText)findViewById(R.id.address_input);
		final ClearEditText rate_name_input = (ClearEditText)findViewById(R.id.rate_name_input);
		final ClearEditText rate_address_input = (ClearEditText)findViewById(R.id.rate_address_input);
		final ClearEditText identity_input = (ClearEditText)findViewById(R.id.identity_input);
		front_icon = (ImageView)findViewById(R.id.front_icon);
		verso_icon = (ImageView)findViewById(R.id.verso_icon);
		business_icon = (ImageView)findViewById(R.id.business_icon);
		// Each photo icon records its slot in type before asking where the image should come from.
		front_icon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				type = 1;
				selectLoadImgActions();
			}
		});
		verso_icon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				type = 2;
				selectLoadImgActions();
			}
		});
		business_icon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				type = 3;
				selectLoadImgActions();
			}
		});
		findViewById(R.id.location_Btn).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The picked city comes back as REQ_LOCATION, with an AreaBean under KEY_LOCATION.
				Intent intent = AppIntent.getLocatioinListActivity(mContext);
				startActivityForResult(intent, REQ_LOCATION);
			}
		});
		findViewById(R.id.Style_Btn).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The picked store type comes back as REQ_STYLE, with a TypeTwoBean under
				// KEY_DATA.
				Intent intent = AppIntent.getStoreStyleActivity(mContext);
				startActivityForResult(intent, REQ_STYLE);
			}
		});
		
		final View chooseBtn = findViewById(R.id.chooseBtn);
		TextView agree_txt = (TextView)findViewById(R.id.agree_txt);
		String agreeStr = "同意<font color='#F00101'>《一兑一用户协议》</font>";
		agree_txt.setText(Html.fromHtml(agreeStr));
		// The agreement box starts ticked, and each tap flips its selected state; submit checks it
		// last.
		chooseBtn.setSelected(true);
		// Tapping the agreement text fetches the terms link and opens it in the in-app web page.
		findViewById(R.id.agree_txt).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LoadTerms();
			}
		});
		chooseBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				chooseBtn.setSelected(!chooseBtn.isSelected());
			}
		});
		//提交
		findViewById(R.id.submit).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Values are trimmed, so input of only spaces counts as empty.
				String name = name_input.getText().toString().trim();
				String phone = phone_input.getText().toString().trim();
				String address = address_input.getText().toString().trim();
				String rate_name = rate_name_input.getText().toString().trim();
				String rate_address = rate_address_input.getText().toString().trim();
				String identity = identity_input.getText().toString().trim();
				// Checked in on-screen order, and the first empty value stops submission with its
				// own prompt. The two company fields are never checked and may be sent empty.
				if(TextUtil.isEmpty(name)){
					Toast.makeText(mContext, "请填写姓名", Toast.LENGTH_SHORT).show();
					return;
				}
				if(TextUtil.isEmpty(phone)){
					Toast.makeText(mContext, "请填写电话", Toast.LENGTH_SHORT).show();
					return;
				}
				if(TextUtil.isEmpty(address)){
					Toast.makeText(mContext, "请填写地址", Toast.LENGTH_SHORT).show();
					return;
				}
				if(TextUtil.isEmpty(areaId)){
					Toast.makeText(mContext, "请选择城市", Toast.LENGTH_SHORT).show();
					return;
				}
				if(TextUtil.isEmpty(tid)){
					Toast.makeText(mContext, "请选择店铺类型", Toast.LENGTH_SHORT).show();
					return;
				}
				if(TextUtil.isEmpty(identity)){
					Toast.makeText(mContext, "请填写身份证号", Toast.LENGTH_SHORT).show();
					return;
				}
				if(TextUtil.isEmpty(idFrontImg)){
					Toast.makeText(mContext, "请选择身份证正面照", Toast.LENGTH_SHORT).show();
					return;
				}
				if(TextUtil.isEmpty(idBackImg)){
					Toast.makeText(mContext, "请选择身份证反面照", Toast.LENGTH_SHORT).show();
					return;
				}
				if(TextUtil.isEmpty(licenceImg)){
					Toast.makeText(mContext, "请上传营业执照", Toast.LENGTH_SHORT).show();
					return;
				}
				if(!chooseBtn.isSelected()){
					Toast.makeText(mContext, "请同意服务协议", Toast.LENGTH_SHORT).show();
					return;
				}
				// The argument order follows loadSave's parameters, so the two company values sit
				// between phone and area id.
				loadSave(name, address, phone, rate_name, rate_address, areaId, tid, identity, idFrontImg, idBackImg, licenceImg);
			}
		});
	}
	/**
	 * 加载用户协议
	 */
	private void LoadTerms(){
		// The dialog is shown before the request and is also handed to the callback.
		mLoadingDialog.show();
		AsyncHttpClientUtil.getInstance(mContext).LoadTerms(2, new DefaultAsyncCallback(mContext, mLoadingDialog){
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject object =new JSONObject(s);
					int code = object.getInt("code");
					if(code == AppCode.CODE_SUCCESS){
						// The link is read from data.link and passed to the web page as the
						// KEY_URL extra; any other code shows the server's msg instead.
						String url = object.getJSONObject("data").getString("link");
						Intent intent = AppIntent.getInnerWebActivity(mContext);
						intent.putExtra("KEY_URL", url);
						startActivity(intent);
					}else{
						Toast.makeText(mContext, object.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		});
	}
	
	
	@Override
	protected void initDatas() {
		mLoadingDialog = new LoadingDialog(mContext);
	}
	/**
	 * 保存授权申请
	 */
	private void loadSave(String userName,String adress,String phone,String CompanyName,String CompanyAdress,String AreaId,String tid,String IdNo,String IdFrontImg,String IdBackImg,String LicenceImg){
		// Unlike the other requests, this one does not call show() on the loading dialog; it only
		// hands the dialog to the callback.
		AsyncHttpClientUtil.getInstance(mContext).LoadSaveAuth(userName, adress, phone, CompanyName, CompanyAdress, AreaId, tid, IdNo, IdFrontImg, IdBackImg, LicenceImg, new DefaultAsyncCallback(mContext,mLoadingDialog){

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject object = new JSONObject(s);
					int code = object.getInt("code");
					// On success the screen closes, and the server's msg is shown in both cases,
					// so the user sees the outcome either way.
					if(code == AppCode.CODE_SUCCESS){
						finish();
					}
					Toast.makeText(mContext, object.getString("msg"), Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}});
	}
	/**
	 * 选择图片获取方式
	 */
	private void selectLoadImgActions() {
		new AlertDialog.Builder(this)
				.setTitle("选择方式")
				.setItems(new String[] { "相册", "拍照" },
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Item 0 opens the album and item 1 the camera.
								if (which == 0) {
									loadImgFromAlbum();
								} else {
									loadImgFromCamera();
								}
							}
						}).show();
	}
	@SuppressLint("InlinedApi")
	private void loadImgFromAlbum() {
		Intent openAlbumIntent = new Intent();
		// Below KitKat a generic content picker is used; from KitKat on the document picker is
		// used, and onActivityResult resolves its URI to a path through ImageChangeUtils.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
		} else {
			openAlbumIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
		}
		openAlbumIntent.setType("image/*");
		startActivityForResult(openAlbumIntent, REQ_ALBUM);
	}
	/**
	 * 拍照获取
	 */
	private void loadImgFromCamera() {
		// No output file is given, so the camera returns only a small Bitmap in the result extras,
		// under the key data.
		Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(i, REQ_CAMERA);
	}
	
	/**
	 * 上传图片
	 * @param is
	 */
	private void uploadImg(InputStream is) {
		mLoadingDialog.setMessage("上传中...");
		mLoadingDialog.show();
		// The response carries the stored image URL at data.url. It is saved for submission and
		// also shown in the icon of the current slot.
		AsyncHttpClientUtil.getInstance(this).loadupload(is, new DefaultAsyncCallback(mContext,mLoadingDialog){
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject object = new JSONObject(s);
					int code = object.getInt("code");
					if(code == AppCode.CODE_SUCCESS){
						 String mImgData = object.getJSONObject("data").getString("url");
						// A type other than 1, 2 or 3 leaves the URL unused.
						switch (type) {
						case 1:
							idFrontImg = mImgData;
							ImageLoader.getInstance().displayImage(mImgData, front_icon);
							break;
						case 2:
							idBackImg = mImgData;
							ImageLoader.getInstance().displayImage(mImgData, verso_icon);
							break;
						case 3:
							licenceImg = mImgData;
							ImageLoader.getInstance().displayImage(mImgData, business_icon);
							break;

						default:
							break;
						}
					}else{
						Toast.makeText(mContext, object.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		InputStream is;
		// Each request code has its own if, and results with any other result code, such as a
		// cancel, are ignored.
		if (requestCode == REQ_CAMERA && resultCode == RESULT_OK) {
			// The camera Bitmap is streamed straight to upload, without the compress and resize
			// steps used for album images.
			Bitmap bmp = (Bitmap) data.getExtras().get("data");
			is = ImageUtil.bitmapToInputStream(bmp);
			uploadImg(is);
		}

		if (requestCode == REQ_ALBUM && resultCode == RESULT_OK) {
			Uri uri = data.getData();
			String img_path;
			Bitmap bmp;
			// Below KitKat the URI is queried in the media store for its file path column, and the
			// first row is used.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				String[] proj = { MediaStore.Images.Media.DATA };
				Cursor actualimagecursor = getContentResolver().query(uri, proj,
						null, null, null);
				int actual_image_column_index = actualimagecursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				actualimagecursor.moveToFirst();
				img_path = actualimagecursor
						.getString(actual_image_column_index);
				actualimagecursor.close();
			} else {
				img_path = ImageChangeUtils.getInstance().getPath(this, uri);
			}
			// Album images are decoded from the file path, then passed through resizeImage with
			// 720 and 720 before being streamed.
			bmp = ImageUtil.compressImageFromFile(img_path);
			bmp = ImageUtil.resizeImage(bmp, 720, 720);
			is = ImageUtil.bitmapToInputStream(bmp);
			uploadImg(is);
		}
		if (requestCode == REQ_LOCATION && resultCode == RESULT_OK) {
			// Only the area's id is kept for submission; its title is just displayed.
			AreaBean bean = (AreaBean)data.getSerializableExtra("KEY_LOCATION");
			TextView location_txt = (TextView)findViewById(R.id.location_txt);
			location_txt.setText(bean.getTitle());
			areaId = bean.getAreaId();
		}
		if (requestCode == REQ_STYLE && resultCode == RESULT_OK) {
			TypeTwoBean bean = (TypeTwoBean)data.getSerializableExtra("KEY_DATA");
			TextView style_txt = (TextView)findViewById(R.id.style_txt);
			style_txt.setText(bean.getTitle());
			// The numeric type id is stored as a String because the empty check and the submit
			// call both work on strings.
			tid = String.valueOf(bean.getTid());
		}
	}
}
