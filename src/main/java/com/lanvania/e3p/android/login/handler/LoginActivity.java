/*
 * Runs the login screen and a self-update check that comes before it. On each start the activity
 * asks the service for version info. Depending on the reply and on two values kept in the
 * "CheckVersion" preferences, it either logs in with credentials stored in the "login" preferences
 * or shows an update dialog. Accepting the update starts a background thread that streams the APK
 * to storage and reports through mHandler, so progress and install run on the UI thread. The
 * downloaded file is installed only if its package name and signatures match this app; otherwise
 * it is deleted.
 */
package com.lanvania.e3p.android.login.handler;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.common.application.BaseE3PActivity;
import com.lanvania.e3p.android.common.application.BaseE3PService;
import com.lanvania.e3p.android.common.constant.AppConst;
import com.lanvania.e3p.android.common.vo.CheckVersionNewVO;
import com.lanvania.e3p.android.login.vo.BestUserListVO;
import com.lanvania.e3p.android.login.vo.BestUserVO;
import com.lanvania.e3p.android.main.handler.MainTopActivity;
import com.lanvania.mobile.android.core.exception.ServiceException;
import com.lanvania.mobile.android.core.service.ServiceCallBackListener;
import com.lanvania.mobile.android.core.util.DateUtil;
import com.lanvania.mobile.android.core.vo.ResponseVO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseE3PActivity {

	// app存放路径
	public  String savePath;
	/**
	 * Download percentage written by the download thread and read by mHandler on each DOWN_UPDATE
	 * message, e.g. 512000 of 1024000 bytes gives 50.
	 */
	public   int progress;
	// 保存apk文件名称
	public   String saveFileName;
	// 服务器app地址
	public   String apkUrl;
		
	/**
	 * Set by the cancel button of a forced update; the download loop checks it after each chunk
	 * and stops writing.
	 */
	private boolean interceptFlag;
	// 下载状态
	private final static int DOWN_UPDATE = 1;
	/**
	 * Message codes that MyloadingRun sends to mHandler: DOWN_UPDATE after every read, DOWN_OVER
	 * once the stream ends.
	 */
	private final static int DOWN_OVER = 2;
	/**
	 * Name of the preferences file holding "current_time" and "server_version", which record when
	 * the user chose "later" and for which version.
	 */
	private String SPKEY_CheckVersion = "CheckVersion";
	@ViewInject(R.id.cmn_title_right)
	private Button btnRight;
	
	@ViewInject(R.id.versionCode)
	private TextView versionCode;

	@ViewInject(R.id.cmn_title)
	private TextView txtTitle;

	/**
	 * USER NAME
	 */
	@ViewInject(R.id.login_editUserName)
	private EditText userName;
	/**
	 * PASSWORD
	 */
	@ViewInject(R.id.login_editPassword)
	private EditText password;
	private ProgressDialog dialog;

	SharedPreferences sp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
        
		// Must run after setContentView so the @ViewInject fields are bound to views in the login
		// layout before they are used below.
		ViewUtils.inject(this);

		sp = this.getSharedPreferences(SPKEY_CheckVersion,
				Context.MODE_PRIVATE);

		txtTitle.setText("用户登录");

		btnRight.setText("登录");
		
		// getAppVersionCode returns the package versionName, or "" when it is missing, so the
		// label may read just "V".
		versionCode.setText("V"+getAppVersionCode(this));
		
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, not just the first, and auto-login is reached only through this
		// check's callbacks.
		this.checkVersion();
	}

	/**
	 * Fills the form from the values UserLogin saved after its last successful login and submits
	 * them again. AppConst.isFirstLogin further gates the attempt.
	 */
	private void autoLogin() {
        
		SharedPreferences sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
		
		String UserName=sharedPreferences.getString("userName", "");
		String Password=sharedPreferences.getString("Password", "");
		
		if ("" != UserName && "" != Password && AppConst.isFirstLogin) {
			
			userName.setText(UserName);
			password.setText(Password);
			
			this.UserLogin(UserName,Password);
			
		}
	}

	/**
	 * Both fields are checked after trimming. The user name is then sent untrimmed, while the
	 * password is sent trimmed.
	 */
	@OnClick(R.id.cmn_title_right)
	public void onClick(View v) {

		if (null == userName.getText()
				|| userName.getText().toString().trim().equals("")) {
			Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();

		} else if (null == password.getText()
				|| password.getText().toString().trim().equals("")) {
			Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
		} else {
			UserLogin(userName.getText().toString(), password.getText().toString().trim());
		}
	}

	/**
	 * 用户登录验证
	 */
	private void  UserLogin(final String userName,final String passWord) {
		// The dialog stays up until the service calls either onSuccess or onFailure, and each
		// dismisses it.
		dialog = new ProgressDialog(this);
		dialog = ProgressDialog.show(this, "用户登录",
				"用户信息验证中，请稍后..");
		Type type = new TypeToken<ResponseVO<BestUserListVO>>() {
		}.getType();

		BaseE3PService service = new BaseE3PService(this, type);
		service.setCallBack(new ServiceCallBackListener() {
			@Override
			public void onSuccess(ResponseVO response) {
				dialog.dismiss();

				BestUserListVO vo = (BestUserListVO) response.getData();
				// Login counts as successful only when the reply holds exactly one user row. Zero
				// rows, several rows or a null table all show the failure toast.
				if (null != vo && null != vo.getTable()
						&& 1 == vo.getTable().size()) {
					BestUserVO user = vo.getTable().get(0);
					app.setUser(user);
					
					// Saves the credentials exactly as submitted, which is where autoLogin reads
					// them back on a later start.
					SharedPreferences mySharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);			
					SharedPreferences.Editor editor = mySharedPreferences.edit();				
					
					editor.putString("userName", userName);
					editor.putString("Password", passWord);
					editor.commit();	
					
					Intent intent = new Intent();
					intent.setClass(LoginActivity.this, MainTopActivity.class);
					startActivity(intent);
					
				} else {
					Toast.makeText(LoginActivity.this,
							"登陆失败，请检查用户名及密码是否正确 ",
							Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFailure(ServiceException e) {
				dialog.dismiss();
				Toast.makeText(LoginActivity.this, "没有登录成功，需要检查网络",
						Toast.LENGTH_LONG).show();
			}

		});

		JSONObject param = new JSONObject();
		try {
			param.put("userName", userName);
			param.put("Password", passWord);
		} catch (JSONException e1) {
		}

		// The service request names the remote method in "Method" and carries the arguments as a
		// JSON string in "Param".
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("Method", "CheckUser"));
		parameters.add(new BasicNameValuePair("Param", param.toString()));
		service.getData(parameters);
		
	}

	/**
	 * check version
	 */
	private void checkVersion() {

		// A null reply or a failed call falls straight through to autoLogin, so a version-check
		// outage never blocks login.
		Type type = new TypeToken<ResponseVO<CheckVersionNewVO>>() {
		}.getType();

		BaseE3PService service = new BaseE3PService(this, type);
		service.setCallBack(new ServiceCallBackListener() {

			@Override
			public void onSuccess(ResponseVO response) {
				CheckVersionNewVO data = (CheckVersionNewVO) response.getData();
				if (null == data) {
					autoLogin();
					return;
				}

				String laodingUrl = data.getDownloadUrl();
				String serverVersion = data.getServerVersion();
				String updateInfo = data.getUpdateInfo();
				// The server sends line breaks as the two characters backslash and n; they are
				// turned into real newlines for the dialog text.
				if (null != updateInfo) {
					updateInfo = updateInfo.replace("\\n", "\n");// 更新信息,换行问题
				}
				
				String appVersionCode = getAppVersionCode(LoginActivity.this);

				String today = DateUtil.parseToYYYYMMDD(new Date());
				// The dialog is skipped when the app's version equals the server's. It is also
				// skipped when the stored "server_version" equals the app's version or "later" was
				// chosen today, but only if the update state is not 2. For example, state 1 with
				// "current_time" equal to today goes to autoLogin, while state 2 shows the dialog
				// unless the versions match.
				if (appVersionCode.equals(data.getServerVersion())
						|| ((appVersionCode.equals(sp.getString(
								"server_version", ""))
								|| today.equals(sp.getString("current_time",
										""))) && data.getUpdateState() != 2)) {
					// 不需要
					autoLogin();
				} else {
					showCheckAndDownloadDialog(laodingUrl, serverVersion,
							updateInfo, data.getUpdateState());
				}

			}

			@Override
			public void onFailure(ServiceException e) {
				autoLogin();
			}
		});

		JSONObject param = new JSONObject();

		try {
			param.put("versionCode", getAppVersionCode(this));
		} catch (JSONException e1) {
		}

		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("method", "CheckVersionNew"));
		parameters.add(new BasicNameValuePair("Param", param.toString()));
		service.getData(parameters);

	}

	
	
	/**
	 * Each call starts a new thread, and the field keeps only the most recent one.
	 */
	private void downloadApk(String apkUrl) {

				downLoadThread = new Thread(new MyloadingRun(apkUrl ));
				downLoadThread.start();
	}

	/**下载文件 ,更新界面（设置监听）自定义线程**/
		public class MyloadingRun implements Runnable {
			
			/**
			 * Writes apkUrl and savePath on the activity itself, so the thread and the install
			 * step share these fields.
			 */
			public MyloadingRun(String laodingUrl ) {
				apkUrl= laodingUrl;
				savePath = AppConst.SD_PATH;
			}

			@Override
			public void run() {
				try {
                    URL url = new URL(apkUrl);
                    
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					// Asks for an uncompressed body so the content length matches the bytes read
					// and the percentage stays accurate.
					conn.setRequestProperty("Accept-Encoding", "identity");
					conn.connect();

					// Returns -1 when the server sends no length; progress is then not updated but
					// chunks are still written.
					int length = conn.getContentLength();

					InputStream is = conn.getInputStream();
					File file = new File(savePath);
					if (!file.exists()) {
						file.mkdir();
					}
					// The path is joined without a separator, so AppConst.SD_PATH needs its
					// trailing separator for the APK to land inside that directory.
					saveFileName = savePath + "Mall.apk";

					File ApkFile = new File(saveFileName);

					FileOutputStream fos = new FileOutputStream(ApkFile);
					int count = 0;
					byte buf[] = new byte[1024];					
					do {
						int numread = is.read(buf);
						count += Math.max(numread, 0);
						// 计算进度条位置，长度未知时不计
						if (length > 0) progress = (int) (((float) count / length) * 100);
						// 更新进度
						mHandler.sendEmptyMessage(DOWN_UPDATE);
						// read returns -1 at end of stream. After a last progress update,
						// DOWN_OVER triggers the install on the UI thread.
						if (numread <= 0) {
							// 下载完成
							mHandler.sendEmptyMessage(DOWN_OVER);
							break;
						}
						// 写入文件
						fos.write(buf, 0, numread);
					} while (!interceptFlag);// 点击取消就停止下载.
					// Streams are closed only when the loop exits normally; on an IOException the
					// error is just logged.
					fos.close();
					is.close();
				} catch (MalformedURLException e) {
					e.printStackTrace();
					Log.i("xxbh", "mal error");
				} catch (IOException e) {
					e.printStackTrace();
					Log.i("xxbh", "IOException error");
				}

			}
		};

	private Thread downLoadThread;


	/**
	 * 安装apk 当下载完成后，系统将启动程序安装APK文件
	 */
	private void installApk() {
		// saveFileName is set by the download thread before DOWN_OVER is sent, so it is filled by
		// the time this runs.
		File apkfile = new File(saveFileName);
		if (!apkfile.exists()) {
			return;
		}
		// A file whose package name or signatures differ from the running app is removed rather
		// than offered to the installer.
		if (!isSignedLikeThisApp(apkfile)) {
			apkfile.delete();
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
				"application/vnd.android.package-archive");
		startActivity(i);
		// The app's own process ends right after the installer is launched.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * 校验下载的apk与当前应用的包名和签名一致
	 */
	private boolean isSignedLikeThisApp(File apkfile) {
		// Any failure, such as an unreadable archive or a missing package, counts as a mismatch.
		// Arrays.equals compares the signature arrays element by element and in order.
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(
					apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo current = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			return archive != null
					&& getPackageName().equals(archive.packageName)
					&& archive.signatures != null
					&& archive.signatures.length > 0
					&& Arrays.equals(archive.signatures, current.signatures);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Created with the no-argument constructor, so messages run on the thread that builds the
	 * activity, the UI thread. The handler relies on dialogHolder being set, which holds because
	 * downloads start only from that dialog's button.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWN_UPDATE:
				dialogHolder.tv_title.setText("下载中...");
				dialogHolder.mProgress.setProgress(progress);
				break;
			case DOWN_OVER:
				
				dialogHolder.dialog.dismiss();
				installApk();
				break;
			default:
				break;
			}
		};

	};
	/**
	 * Replaced each time the update dialog is shown; mHandler and the button listeners always act
	 * on the latest one.
	 */
	private DialogHolder dialogHolder;

	/**
	 * 下载和检测更新dialog
	 * 
	 * @param laodingUrl
	 * @param serverVersion
	 * @param updateInfo
	 * @param isMustUpdate
	 */
	private void showCheckAndDownloadDialog(final String laodingUrl,
			final String serverVersion, String updateInfo,
			final int isMustUpdate) {

		// The dialog cannot be cancelled by back or outside taps, so its two buttons are the only
		// way to leave it.
		dialogHolder = initAppStyleLongTextDialog(this);

		dialogHolder.tv_info
				.setVisibility(TextUtils.isEmpty(updateInfo) ? View.GONE
						: View.VISIBLE);
		if (!TextUtils.isEmpty(updateInfo)) {
			dialogHolder.tv_info.setText(updateInfo);
		}
		dialogHolder.tv_title.setText("发现新版本" + serverVersion);
		// State 2 marks a forced update. Its cancel button quits the app instead of postponing.
		dialogHolder.btn_comfirm.setText(isMustUpdate == 2 ? "更新" : "下载更新");
		dialogHolder.btn_cancel.setText(isMustUpdate == 2 ? "退出" : "以后再说");
		dialogHolder.mProgress.setVisibility(View.INVISIBLE);

		dialogHolder.btn_comfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A disabled confirm button also tells the cancel handler that a download has
				// started.
				dialogHolder.btn_comfirm.setEnabled(false);
				dialogHolder.btn_comfirm.setText("下载中");
				dialogHolder.btn_cancel.setText("取消");
				dialogHolder.mProgress.setVisibility(View.VISIBLE);

				// 下载apk.
				downloadApk(laodingUrl);

			}
		});

		dialogHolder.btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Forced update: a running download is told to stop, then the process exits, so
				// login is never reached without updating.
				if (isMustUpdate == 2) {
					if (!dialogHolder.btn_comfirm.isEnabled()) {// 点过下载，退出下载
						interceptFlag = true;
					}
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);
				} else {// 以后再说
					// Postpone: stores today's date and the offered version, which the check in
					// checkVersion reads on later starts.
					SharedPreferences.Editor edit = sp.edit();
					edit.putString("current_time",
							DateUtil.parseToYYYYMMDD(new Date()));
					edit.putString("server_version", serverVersion);
					edit.commit();
					dialogHolder.dialog.dismiss();
					autoLogin();
				}

			}
		});

		dialogHolder.dialog.show();
	}

	/**
	 * 初始化下载dialog
	 * 
	 * @param context
	 * @return app下载的Dialog
	 */
	public static LoginActivity.DialogHolder initAppStyleLongTextDialog(
			Context context) {
		// Builds the dialog from the view_progress layout with the progress bar hidden, and hands
		// back its widgets in a DialogHolder for the caller to wire.
		View view = View.inflate(context, R.layout.view_progress,
				null);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		TextView tv_info = (TextView) view.findViewById(R.id.tv_info);
		Button btn_comfirm = (Button) view.findViewById(R.id.btn_comfirm);
		Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		NumberProgressBar mProgress = (NumberProgressBar) view
				.findViewById(R.id.progressBar);
		mProgress.setVisibility(View.GONE);
		final Dialog dialog = new Dialog(context, R.style.MyDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		LoginActivity.DialogHolder dialogHolder = new LoginActivity.DialogHolder();
		dialogHolder.dialog = dialog;
		dialogHolder.tv_title = tv_title;
		dialogHolder.tv_info = tv_info;
		dialogHolder.btn_comfirm = btn_comfirm;
		dialogHolder.btn_cancel = btn_cancel;
		dialogHolder.mProgress = mProgress;

		return dialogHolder;
	}

	/**
	 * app下载的Dialog.
	 **/
	public static class DialogHolder {
		/**
		 * Plain references to one dialog and its widgets, filled in by initAppStyleLongTextDialog.
		 */
		public Dialog dialog;
		public TextView tv_title;
		public TextView tv_info;
		public Button btn_comfirm;
		public Button btn_cancel;
		public NumberProgressBar mProgress;
	}

	/**
	 * 打开文件
	 * 
	 * @param file
	 */
	private void openFile(File file) {
		// Opens the given file with the package installer through a file Uri, with no signature
		// check of its own.
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// 设置intent的Action属性
		intent.setAction(Intent.ACTION_VIEW);

		// 设置intent的data和Type属性。
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		// 跳转
		startActivity(intent);
	}

	/**
	 * Reads this package's versionName, despite the method's name. It returns "" when the name is
	 * null or empty or the lookup throws.
	 */
	public String getAppVersionCode(Context context) {
		String versionCode="";
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionCode = pi.versionName;
			if (versionCode == null || versionCode.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
		}
		return versionCode;
	}
}
