/*
 * Splash screen that paints a decoded background and shows the version, then routes to the main
 * screen or to login after 2 seconds. initEvent picks the route once from the "loginconfig"
 * preferences and the local UserInfo table. It posts that route to mHandler as a delayed message
 * code, and the handler starts the matching Activity and finishes the splash. onDestroy cancels a
 * pending route and frees the background bitmap.
 */
package com.peldevio.knowledgerace.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevio.knowledgerace.base.BaseActivity;
import com.peldevio.knowledgerace.base.UserSession;
import com.peldevio.knowledgerace.database.DbManager;
import com.peldevio.knowledgerace.hb.R;
import com.peldevio.knowledgerace.model.entity.UserInfo;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {

	/**
	 * Set in initEvent and kept for onDestroy, which takes the background bitmap back from it.
	 */
	private LinearLayout rootLayout;

	@Override
	protected void initEvent() {
		TextView tv_version = (TextView)findViewById(R.id.tv_version);
		tv_version.setText("版本号：v 1.3");
		SharedPreferences  preferences = getSharedPreferences("loginconfig", MODE_PRIVATE);
		rootLayout = (LinearLayout)findViewById(R.id.ll);
		//设置背景图
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.splash_bg);
		BitmapDrawable bd = new BitmapDrawable(getResources(), bitmap);
		// setBackground exists only from API 16, so older devices use the older setter.
		if(Build.VERSION.SDK_INT < 16) {
			rootLayout.setBackgroundDrawable(bd);
		} else {
			rootLayout.setBackground(bd);
		}
		// A saved session is only considered when "isExit" is true; otherwise the user goes to
		// login.
		if (preferences.getBoolean("isExit",false)){
			com.litesuits.orm.db.DataBase db = DbManager.getInstance(this).getDataBase();
			QueryBuilder qb = new QueryBuilder(UserInfo.class).where("isLogin=?",new String[]{"1"});
			@SuppressWarnings("unchecked")
			ArrayList<UserInfo> userInfos = db.query(qb);
			// Exactly one row flagged isLogin=1 restores that user; zero rows, or two or more,
			// send the user to login with code 100.
			if (null!=userInfos&&1==userInfos.size()){
				UserSession.setCurrentUser(userInfos.get(0));
				// A restored user still goes to login (code 400) when not bound, or bound with an
				// empty id; only a bound user with an id reaches the main screen (code 200).
				if (!UserSession.getCurrentUser().isBind()){
					mHandler.sendEmptyMessageDelayed(400,2000);
				}else {
					if (TextUtils.isEmpty(UserSession.getCurrentUser().getId()))
						mHandler.sendEmptyMessageDelayed(400,2000);
					else mHandler.sendEmptyMessageDelayed(200,2000);
				}
			}else {
				mHandler.sendEmptyMessageDelayed(100, 2000);
			}
		}else {
			mHandler.sendEmptyMessageDelayed(100, 2000);
		}
	}
	@Override
	protected void init() {

	}
	/**
	 * Code 200 opens MainActivity, 100 and 400 both open LoginActivity; any message, known code or
	 * not, finishes the splash.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (200==msg.what){
				Intent intent = new Intent(getApplicationContext(), MainActivity.class);
				startActivity(intent);
			}else if (100==msg.what){
				Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
				startActivity(intent);
			}else if (400==msg.what){
				Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
				startActivity(intent);
			}
			finish();
		}
	};

	@Override
	protected void onDestroy() {
		// Leaving during the delay cancels the pending route.
		mHandler.removeCallbacksAndMessages(null);
		// Detaching the background before recycling keeps the view from drawing a recycled bitmap;
		// this needs rootLayout set by initEvent and its background still a BitmapDrawable.
		BitmapDrawable bd = (BitmapDrawable)rootLayout.getBackground();
		rootLayout.setBackgroundResource(0);
		bd.getBitmap().recycle();
		super.onDestroy();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
	protected void initView() {
		//透明状态栏
		Window window = getWindow();
		// Translucent status bar
		window.setFlags(
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		// Translucent navigation bar
		window.setFlags(
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		setContentView(R.layout.activity_spalsh);
	}
}
