/*
 * Builds the account tab of the app. It shows a header with avatar, name and balances above
 * labelled rows that lead to the profile, QR code, member levels, commission, points, shop and
 * other screens. On every resume it rebuilds the rows. When a uid is held, it first shows the
 * cached user and then refreshes the header from the UserMe request, falling back to the
 * logged-out look if that reply is missing or unusable. Most rows need MyApp.u to be non-empty and
 * otherwise open the login screen. The update row asks the server for a newer version, offers it
 * in a dialog, downloads it on a worker thread, and hands it to the system installer only if its
 * package name and signer set match the installed app.
 */
package com.ellaza.yiduiyi.app.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.yiduiyi.app.MyApp;
import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.bean.MyCodeBean;
import com.ellaza.yiduiyi.app.bean.ShopBean;
import com.ellaza.yiduiyi.app.bean.UserBean;
import com.ellaza.yiduiyi.app.bean.UserMeBean;
import com.ellaza.yiduiyi.app.bean.VersionBean;
import com.ellaza.yiduiyi.app.constants.AppCode;
import com.ellaza.yiduiyi.app.constants.AppIntent;
import com.ellaza.yiduiyi.app.manager.DownLoadManager;
import com.ellaza.yiduiyi.app.net.AsyncHttpClientUtil;
import com.ellaza.yiduiyi.app.net.DefaultAsyncCallback;
import com.ellaza.yiduiyi.app.util.AnimationUtil;
import com.ellaza.yiduiyi.app.util.SharedPreferencesUtil;
import com.ellaza.yiduiyi.app.util.TextUtil;
import com.ellaza.yiduiyi.app.widget.KeyValueRow;
import com.ellaza.yiduiyi.app.widget.dialog.LoadingDialog;
import com.ellaza.yiduiyi.app.widget.dialog.UpdateDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for every row and for the header views, so onClick dispatches
 * purely on the clicked view's id.
 */
public class UserFragment extends BaseFragment implements View.OnClickListener
{
    private ImageView headImg;
    private TextView loginName;
    /**
     * Shown before each network request and handed to DefaultAsyncCallback together with the
     * context; it is replaced with a new instance each time initView runs.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Built in initView and reused for every avatar load, both from the cached user and from the
     * server reply.
     */
    private DisplayImageOptions options;
    /**
     * Container that expands or collapses when Row_member is toggled; it holds the three
     * member-level rows.
     */
    private View member_conv;
    private KeyValueRow Row_member;
    private KeyValueRow Row_one_member;
    private KeyValueRow Row_two_member;
    private KeyValueRow Row_three_member;
    private TextView recommendStr;
    private TextView balance_Text;
    private TextView amount_Txt;
    private UpdateDialog mUpdateDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without a parent, so the root's XML layout params are not resolved against the
        // container; the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.layout_fragment_user, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initView()
    {
        mLoadingDialog = new LoadingDialog(mContext);
        // This local is reused for rows that are never touched again after setup; only the member
        // rows are kept in fields, because showUserInfo later updates their counts.
        KeyValueRow mKeyValueRow = (KeyValueRow) findViewById(R.id.Row_information);
        mKeyValueRow.setKey("个人资料");
        mKeyValueRow.setImg(R.drawable.info_icon);
        mKeyValueRow.setOnClickListener(this);

        mKeyValueRow = (KeyValueRow) findViewById(R.id.Row_code);
        mKeyValueRow.setKey("我的二维码");
        mKeyValueRow.setImg(R.drawable.code_icon);
        mKeyValueRow.setOnClickListener(this);

        Row_member = (KeyValueRow) findViewById(R.id.Row_member);
        Row_member.setKey("我的会员");
        Row_member.setImg(R.drawable.member_icon);
        Row_member.setOnClickListener(this);
        // The member row shows a button image in place of the usual arrow, and its selected state
        // is flipped by onClick to open or close member_conv.
        Row_member.setArrowRes(R.drawable.member_btn);

        Row_one_member = (KeyValueRow) findViewById(R.id.Row_one_member);
        Row_one_member.setKey("一级普通会员");
        Row_one_member.setOnClickListener(this);

        Row_two_member = (KeyValueRow) findViewById(R.id.Row_two_member);
        Row_two_member.setKey("二级普通会员");
        Row_two_member.setOnClickListener(this);

        Row_three_member = (KeyValueRow) findViewById(R.id.Row_three_member);
        Row_three_member.setKey("三级普通会员");
        Row_three_member.setOnClickListener(this);

        mKeyValueRow = (KeyValueRow) findViewById(R.id.Row_deposit);
        mKeyValueRow.setKey("佣金提现");
        mKeyValueRow.setImg(R.drawable.deposit_icon);
        mKeyValueRow.setOnClickListener(this);

        mKeyValueRow = (KeyValueRow) findViewById(R.id.Row_earnings);
        mKeyValueRow.setKey("我的收益");
        mKeyValueRow.setImg(R.drawable.earnings_icon);
        mKeyValueRow.setOnClickListener(this);

        mKeyValueRow = (KeyValueRow) findViewById(R.id.Row_myPoints);
        mKeyValueRow.setKey("我的积分");
        mKeyValueRow.setImg(R.drawable.mypotins);
        mKeyValueRow.setOnClickListener(this);

        mKeyValueRow = (KeyValueRow) findViewById(R.id.Row_myExchange);
        mKeyValueRow.setKey("我的兑换");
        mKeyValueRow.setImg(R.drawable.myexchange);
        mKeyValueRow.setOnClickListener(this);

        mKeyValueRow = (KeyValueRow) findViewById(R.id.Row_store);
        mKeyValueRow.setKey("我的店铺");
        mKeyValueRow.setImg(R.drawable.store_icon);
        mKeyValueRow.setOnClickListener(this);

        mKeyValueRow = (KeyValueRow) findViewById(R.id.Row_collect);
        mKeyValueRow.setKey("我的收藏");
        mKeyValueRow.setImg(R.drawable.collect_icon2);
        mKeyValueRow.setOnClickListener(this);

        mKeyValueRow = (KeyValueRow) findViewById(R.id.Row_share);
        mKeyValueRow.setImg(R.drawable.share_icon);
        mKeyValueRow.setKey("邀请好友");
        mKeyValueRow.setOnClickListener(this);

        mKeyValueRow = (KeyValueRow) findViewById(R.id.Row_feedback);
        mKeyValueRow.setKey("意见反馈");
        mKeyValueRow.setImg(R.drawable.feedback_icon);
        mKeyValueRow.setOnClickListener(this);

        mKeyValueRow = (KeyValueRow) findViewById(R.id.Row_aboutus);
        mKeyValueRow.setKey("关于我们");
        mKeyValueRow.setImg(R.drawable.aboutus_icon);
        mKeyValueRow.setOnClickListener(this);

        mKeyValueRow = (KeyValueRow) findViewById(R.id.Row_update);
        mKeyValueRow.setKey("版本更新");
        mKeyValueRow.setImg(R.drawable.update_icon);
        mKeyValueRow.setOnClickListener(this);
        // The update row shows the current version as its value instead of an arrow.
        mKeyValueRow.setArrow(false);
        headImg = (ImageView) findViewById(R.id.headImg);
        loginName = (TextView) findViewById(R.id.loginName);
        headImg.setOnClickListener(this);
        loginName.setOnClickListener(this);

        member_conv = findViewById(R.id.member_conv);
        recommendStr = (TextView) findViewById(R.id.recommendStr);
        balance_Text = (TextView) findViewById(R.id.balance_Text);
        amount_Txt = (TextView) findViewById(R.id.amount_Txt);
        // Made once, so the update button dismisses the dialog that is shown, even one left open
        // over a resume.
        if (mUpdateDialog == null)
            mUpdateDialog = new UpdateDialog(mContext);
        
        try
		{
			// mKeyValueRow still refers to Row_update here, so the current version is written into
			// the update row. If getVersionName throws, the row keeps its previous value.
			mKeyValueRow.setValue("当前版本：v"+MyApp.instance.getVersionName());
		} catch (Exception e)
		{
			e.printStackTrace();
		}
        
        // Avatar options use head_icon for empty, loading and failed loads, and cache in memory
        // and on disk. RGB_565 stores 2 bytes per pixel instead of 4. RoundedBitmapDisplayer gets
        // a corner radius of 200 px and a margin of 0, so an avatar up to 400 px wide comes out as
        // a circle.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.head_icon) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnLoading(R.drawable.head_icon) // 设置图片在下载期间显示的图片
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true) // 设置图片是否缓存于内存中
                .showImageOnFail(R.drawable.head_icon).cacheOnDisk(true) // 设置图片是否缓存于SD卡中
                .displayer(new RoundedBitmapDisplayer(200, 0)).build();
        // Both header areas check MyApp.u first; an empty value counts as logged out and opens the
        // login screen instead of the account screen.
        findViewById(R.id.ll_account_money).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				if(TextUtil.isEmpty(MyApp.u))
				{
					startActivity(AppIntent.getLoginActivity(mContext));
					return;
				}
				 Intent intent = AppIntent.getAccountBalanceActivity(mContext);
		         startActivity(intent);
			}
		});
        findViewById(R.id.ll_account_finish).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				if(TextUtil.isEmpty(MyApp.u))
				{
					startActivity(AppIntent.getLoginActivity(mContext));
					return;
				}
				 Intent intent = AppIntent.getAccountDetailActivity(mContext);
		         startActivity(intent);
			}
		});
    }

    @Override
    protected void initDatas()
    {
        // A non-null uid picks the logged-in path. The header is first filled from the user saved
        // in SharedPreferences, and loadUserMe then overwrites it with the server's data.
        if (MyApp.uid != null)
        {
            UserBean user = SharedPreferencesUtil.getUser(mContext);
            loginName.setText(user.getUserName());
            ImageLoader.getInstance().displayImage(user.getLogo(), headImg, options);
            loadUserMe();
        } else
        {
            loginName.setText("点击登录");
            headImg.setImageResource(R.drawable.head_icon);
        }

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Both steps run on every resume so the header reflects logins, logouts and profile
        // changes made on other screens. Each run also creates a new LoadingDialog and rebinds
        // all click listeners.
        initView();
        initDatas();
    }

    @Override
    public void onClick(View v)
    {
        // The member toggle, about and update branches are handled before the login check, so they
        // work while logged out.
        if (v.getId() == R.id.Row_member)
        {
            // The selection is flipped first and the new state is then passed on, so the first tap
            // opens member_conv and the second closes it.
            Row_member.setSelected(!Row_member.isSelected());
            AnimationUtil.toggleView(member_conv, Row_member.isSelected());
        } else if (v.getId() == R.id.Row_aboutus)
        {
            startActivity(AppIntent.getAboutUsActivity(mContext));
        }else if (v.getId() == R.id.Row_update)
        {
        	// "0.0" is sent to the version check when the installed version name cannot be read.
        	String version = "0.0";
       	 try
    		{
    	       	version = MyApp.instance.getVersionName();
    		} catch (Exception e)
    		{
    			e.printStackTrace();
    		}
       	 	checkVersion(version);
        } else
        {
            // Every remaining id requires login. For example, tapping Row_deposit while logged out
            // opens login, and the withdraw screen is not started.
            if (TextUtil.isEmpty(MyApp.u))
            {
                startActivity(AppIntent.getLoginActivity(mContext));
                return;
            }
            // Ids not listed here fall through the switch and do nothing.
            switch (v.getId())
            {
                case R.id.loginName:
                case R.id.headImg:
                case R.id.Row_information:
                    startActivity(AppIntent.getAccountActivity(mContext));
                    break;
                case R.id.Row_earnings:
                    startActivity(AppIntent.getEarningActivity(mContext));
                    break;
                case R.id.Row_code:
                    loadUserQRCode();
                    break;
                case R.id.Row_one_member:
                    loadMember(1, "一级普通会员");

                    break;
                case R.id.Row_two_member:
                    loadMember(2, "二级普通会员");

                    break;
                case R.id.Row_three_member:
                    loadMember(3, "三级普通会员");

                    break;
                case R.id.Row_deposit:
                    startActivity(AppIntent.getCommissionWithdrawActivity(mContext));
                    break;
                case R.id.Row_myPoints:
                    startActivity(AppIntent.getMyScoreActivity(mContext));
                    break;
                case R.id.Row_myExchange:
                    startActivity(AppIntent.getMyExchangeActivity(mContext));
                    break;
                case R.id.Row_store:
                    loadShop();
                    break;
                case R.id.Row_collect:
                    startActivity(AppIntent.getCollectActivity(mContext));
                    break;
                case R.id.Row_share:
                    startActivity(AppIntent.getShareActivity(mContext));
                    break;
                case R.id.Row_feedback:
                    startActivity(AppIntent.getFeedbackActivity(mContext));
                    break;
            }
        }
    }

    /**
     * The level and title go to the member screen as extras; for example, Row_two_member sends
     * KEY_TYPE 2 with the title "二级普通会员".
     */
    private void loadMember(int levelType, String title)
    {
        Intent intent = AppIntent.getMyMemberActivity(mContext);
        intent.putExtra("KEY_TITLE", title);
        intent.putExtra("KEY_TYPE", levelType);
        startActivity(intent);
    }

    /**
     * Requests the user's QR code without showing the loading dialog. On the success code, "data"
     * is parsed into MyCodeBean and passed to the code screen; any other code toasts the server's
     * msg. A JSONException is only logged, so the user sees nothing.
     */
    private void loadUserQRCode()
    {
        AsyncHttpClientUtil.getInstance(mContext).UserQRCode(new DefaultAsyncCallback(mContext)
        {
            @Override
            public void onSuccess(String response)
            {
                super.onSuccess(response);
                JSONObject object;
                try
                {
                    object = new JSONObject(response);
                    if (object.getInt("code") == AppCode.CODE_SUCCESS)
                    {
                        String data = object.getString("data");
                        MyCodeBean bean = new Gson().fromJson(data, MyCodeBean.class);
                        Intent intent = AppIntent.getMyCodeActivity(mContext);
                        intent.putExtra("KEY_DATA", bean);
                        startActivity(intent);
                    }else{
                         Toast.makeText(mContext, object.getString("msg"), Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Shows the loading dialog and passes it to the callback along with the context; onSuccess
     * ends by applying the parsed profile, or null, to the header.
     */
    public void loadUserMe()
    {
        mLoadingDialog.show();
        AsyncHttpClientUtil.getInstance(mContext).UserMe(new DefaultAsyncCallback(mContext,
                mLoadingDialog)
        {

            @Override
            public void onSuccess(String response)
            {
                super.onSuccess(response);
                JSONObject object;
                // Starts as null, so any outcome other than a complete parse of data.obj leaves it
                // null.
                UserMeBean bean = null;
                try
                {
                    object = new JSONObject(response);
                    if (object.getInt("code") == AppCode.CODE_SUCCESS)
                    {
                        JSONObject data = object.getJSONObject("data");
                        String obj = data.getString("obj");
                        bean = new Gson().fromJson(obj, UserMeBean.class);

                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                } finally
                {
                    // Runs in finally so the header is always updated. A non-success code or a
                    // JSONException leads to showUserInfo(null) and the logged-out look. If Gson
                    // throws, this still runs with bean null before the exception continues.
                    showUserInfo(bean);
                }

            }

        });
    }

    private void showUserInfo(UserMeBean bean)
    {
        // A null bean resets the header to the logged-out look and hides the member counts.
        if (bean == null)
        {
            headImg.setImageResource(R.drawable.head_icon);
            loginName.setText("点击登录");
            recommendStr.setVisibility(View.GONE);
            balance_Text.setText(null);
            amount_Txt.setText(null);
            Row_member.setNumVisible(false);
            Row_one_member.setNumVisible(false);
            Row_two_member.setNumVisible(false);
            Row_three_member.setNumVisible(false);

        } else
        {
            ImageLoader.getInstance().displayImage(bean.getLogo(), headImg, options);
            loginName.setText(bean.getUserName());
            recommendStr.setText(bean.getRecommendStr());
            // Hidden when the recommend string is null or empty; for example, "" gives GONE, and
            // any text of length 1 or more gives VISIBLE.
            recommendStr
                    .setVisibility(bean.getRecommendStr() == null
                            || bean.getRecommendStr().length() <= 0 ? View.GONE : View.VISIBLE);
            // Prefixes ￥ to the values as they come from the bean, with no formatting of its own.
            balance_Text.setText("￥"+bean.getUserBalance());
            amount_Txt.setText("￥"+bean.getAmount());
            // Counts are made visible only when server data is present, then filled in for the
            // total and for each of the three levels.
            Row_member.setNumVisible(true);
            Row_one_member.setNumVisible(true);
            Row_two_member.setNumVisible(true);
            Row_three_member.setNumVisible(true);
            Row_member.setNum(bean.getMemberNum());
            Row_one_member.setNum(bean.getFirstMemberNum());
            Row_two_member.setNum(bean.getSecondMemberNum());
            Row_three_member.setNum(bean.getThirdMemberNum());
        }
    }

    /**
     * Loads the user's shop behind the loading dialog. On the success code, data.obj is parsed
     * into ShopBean and passed to the store screen; otherwise the server's msg is toasted. JSON
     * errors are only logged.
     */
    public void loadShop()
    {
        mLoadingDialog.show();
        AsyncHttpClientUtil.getInstance(mContext).loadShop(new DefaultAsyncCallback(mContext,
                mLoadingDialog)
        {

            @Override
            public void onSuccess(String response)
            {
                super.onSuccess(response);
                JSONObject object;
                try
                {
                    object = new JSONObject(response);
                    if (object.getInt("code") == AppCode.CODE_SUCCESS)
                    {
                        JSONObject data = object.getJSONObject("data");
                        String obj = data.getString("obj");
                        ShopBean bean = new Gson().fromJson(obj, ShopBean.class);
                        Intent intent = AppIntent.getStoreMainActivity(mContext);
                        intent.putExtra("KEY_DATA", bean);
                        startActivity(intent);
                    }else{
                         Toast.makeText(mContext, object.getString("msg"), Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment. The download thread sends what = -1 here so the failure toast is
     * shown on that thread; other values are ignored.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(android.os.Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case -1:
                    Toast.makeText(mContext, "抱歉，下载新版本失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    };

    /**
     * version is final so the callback can hand it on to doRes.
     */
    private void checkVersion(final String version){
    	mLoadingDialog.show();
        AsyncHttpClientUtil.getInstance(mContext).checkVersion(version,new DefaultAsyncCallback(mContext,mLoadingDialog)
        {

            @Override
            public void onSuccess(String response)
            {
                super.onSuccess(response);
                doRes(response, version);
            }

           
        });
    }
    
    /**
     * On the success code, "data" becomes a VersionBean and the top-level msg is copied into it.
     * The dialog is shown only when the bean has a link; a null link shows nothing and no toast. A
     * failure code toasts msg, and JSON errors are only logged.
     */
    private void doRes(String response, String version)
	{
		JSONObject json;
		try
		{
			json = new JSONObject(response);
			if (json.getInt("code") == AppCode.CODE_SUCCESS)
			{
				String data = json.getString("data");
				final VersionBean versionBean =  new Gson().fromJson(data, VersionBean.class);
				versionBean.setMsg(json.getString("msg"));
				final String link = versionBean.getLink();
					if(link!=null)
					{
						popUpdateAppWindow(versionBean);
					}
			} else
			{
				Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}

	}
    
    /**
     * Passes null for the first button and a handler for the second that dismisses the dialog and
     * starts the download. The listener is set again on each call so it captures the latest
     * versionBean. A flag of 1 calls isConstraint(true); any other flag calls it with false.
     */
    private void popUpdateAppWindow(final VersionBean versionBean)
	{
		mUpdateDialog.setBtnClick(null, new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				mUpdateDialog.dismiss();
				downloadApk(versionBean.getLink());
			}
		});
		mUpdateDialog.setMessageTxt(versionBean.getContent());
		mUpdateDialog.isConstraint(versionBean.getFlag()==1);
		mUpdateDialog.show();
	}

	private void downloadApk(final String lnk)
	{
		// The horizontal progress dialog is shown on the calling thread and then handed to
		// DownLoadManager.getFileFromServer along with the link.
		final ProgressDialog pd; 
		pd = new ProgressDialog(mContext);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.show();
		// The download runs off the UI thread. Any exception, including the SecurityException
		// thrown for a mismatched package, goes to the catch block, which posts -1 to the handler
		// for the failure toast and dismisses the progress dialog.
		new Thread() {
        	 public void run() {
             try {
                 File file = DownLoadManager.getFileFromServer(lnk, pd);
                 // A file that fails the package and signer check never reaches installApk.
                 if (!matchesInstalledPackage(file)) {
                     throw new SecurityException("downloaded package does not match this application");
                 }
                 // Waits three seconds after a successful check before launching the installer.
                 sleep(3000);
                 installApk(file);
                 pd.dismiss();
             } catch (Exception e) {
                 Message msg = new Message();
                 msg.what = -1;
                 handler.sendMessage(msg);
                 pd.dismiss();
                 e.printStackTrace();
             }
         }
     }.start();
		
	}

	/**
	 * Returns false for a null file. The archive must carry at least one signature and declare the
	 * same package name as the running app; otherwise it is rejected before the installed
	 * signatures are read.
	 */
	private boolean matchesInstalledPackage(File file)
	{
		if (file == null)
		{
			return false;
		}
		PackageManager pm = mContext.getPackageManager();
		String packageName = mContext.getPackageName();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0
				|| !packageName.equals(archive.packageName))
		{
			return false;
		}
		try
		{
			PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			if (installed.signatures == null)
			{
				return false;
			}
			// The signatures are compared as sets, so order and duplicates are ignored. For
			// example, installed {S1} against archive {S1} gives true, while archive {S1, S2}
			// gives false.
			return new HashSet<Signature>(Arrays.asList(installed.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
		} catch (PackageManager.NameNotFoundException e)
		{
			// If the running package cannot be looked up, the result is false.
			return false;
		}
	}
    //安装apk
  	protected void installApk(File file) {
  	// A VIEW intent with the file URI and the APK MIME type lets the system installer open the
  	// downloaded file; it is called from the download thread only after the check passes.
  	Intent intent = new Intent();
  	//执行动作
  	intent.setAction(Intent.ACTION_VIEW);
  	//执行的数据类型
  	intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
  	startActivity(intent);
  	}
}
