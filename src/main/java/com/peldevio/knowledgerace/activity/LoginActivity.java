/*
 * Runs the login screen: it prefills the account from locally stored users, offers a dropdown of
 * stored accounts with per-row delete, and checks that both fields are filled before calling the
 * "Login" API through ApiClient. On success it saves the returned user as the only record with
 * isLogin set to 1 and puts it in UserSession. It then opens either the phone-binding screen or
 * MainActivity. The userList field is shared by init, the popup, its adapter and removeUser, and
 * it is reloaded from DbManager after each delete. At start it also asks for external storage
 * write permission, and a refusal leads to a dialog that either opens system settings or exits.
 */
package com.peldevio.knowledgerace.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.peldevio.peldevio_lib.util.ToastUtil;
import com.peldevio.peldevio_lib.base.ActivityStack;
import com.peldevio.knowledgerace.base.BaseActivity;
import com.peldevio.knowledgerace.base.UserSession;
import com.peldevio.knowledgerace.databinding.LoginBinding;
import com.peldevio.knowledgerace.database.DbManager;
import com.peldevio.knowledgerace.net.ApiClient;
import com.peldevio.knowledgerace.enums.PageType;
import com.peldevio.knowledgerace.hb.R;
import com.peldevio.knowledgerace.model.entity.UserInfo;
import com.peldevio.knowledgerace.model.request.UserRequest;
import com.peldevio.knowledgerace.model.result.BaseResult;
import com.peldevio.knowledgerace.model.result.LoginResult;
import com.peldevio.knowledgerace.widget.AlertDialogBuilder;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private LoginBinding binding;
	/**
	 * Adapter positions and item clicks index straight into this list, so after every reload the
	 * adapter must be notified before rows are used again.
	 */
	private ArrayList<UserInfo> userList = new ArrayList<>();
	private PopupWindow popupWindow;
	private UserListAdapter userAdapter;
	/**
	 * Ignores the message contents and always opens the account popup; onClick uses it to open the
	 * popup 100 ms after hiding the keyboard.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			showUserPopup();
		}
	};
	
	@Override
	protected void initView() {
		// On KitKat and later, the status and navigation bars are made translucent so the
		// full-screen background shows behind them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		// initEvent and init both dereference binding, so they depend on this assignment having
		// been made first.
		binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
	}
	
	@Override
	protected void initEvent() {
		// Opening the login screen always clears any current session user.
		UserSession.setCurrentUser(null);
		boolean logout = getIntent().getBooleanExtra("logout", false);
		// A "logout" extra stores isExit=false in the "loginconfig" preferences; a successful
		// login with the checkbox ticked sets it back to true.
		if (logout) {
            setExitFlag(false);
        }
		binding.loginButton.setOnClickListener(this);
		binding.rememberLayout.setOnClickListener(this);
		binding.selectButton.setOnClickListener(this);
		binding.userDeleteImage.setOnClickListener(this);
		binding.registerText.setOnClickListener(this);
		binding.findPasswordText.setOnClickListener(this);
		binding.usernameEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				
			}
			
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				
			}
			
			@Override
			public void afterTextChanged(Editable editable) {
				// INVISIBLE rather than GONE keeps the delete icon's space, so the edit field does
				// not shift as text appears and disappears.
				if (editable.toString().length() > 0) {
					binding.userDeleteImage.setVisibility(View.VISIBLE);
				} else {
					binding.userDeleteImage.setVisibility(View.INVISIBLE);
				}
			}
		});
	}
	
	@Override
	protected void init() {
        // The background bitmap is decoded by hand so that onDestroy can recycle it.
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.login_bg);
        BitmapDrawable bd= new BitmapDrawable(getResources(), bm);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            binding.rootLayout.setBackground(bd);
        } else {
            binding.rootLayout.setBackgroundDrawable(bd);
        }
		// The first stored user prefills the account field with the cursor at the end; with no
		// stored users the dropdown button is hidden, and onClick also guards against an empty
		// list.
		userList = DbManager.getInstance(getApplicationContext()).queryUserInfos();
		if (userList != null && userList.size() > 0) {
			UserInfo user = userList.get(0);
			binding.usernameEdit.setText(user.getUserAccount());
			binding.usernameEdit.setSelection(user.getUserAccount().length());
		} else {
			binding.selectButton.setVisibility(View.INVISIBLE);
		}
		requestStoragePermission();
	}

	@Override
	protected void onDestroy() {
		// The cast assumes the background is still the BitmapDrawable set in init. The background
		// is cleared before recycling so that the view never draws a recycled bitmap.
		BitmapDrawable bmpDraw = (BitmapDrawable) binding.rootLayout.getBackground();
		binding.rootLayout.setBackgroundResource(0);
		Bitmap bmp = bmpDraw.getBitmap();
		bmp.recycle();
		super.onDestroy();
	}

	
	/**
	 * The popup matches the width of popWindowText and is 40 dp per row, capped at 4 rows. For
	 * example, at density 3 one row is (int)(120 + 0.5) = 120 px, so 2 users give 240 px and 6
	 * users give 480 px, with the rest reached by scrolling.
	 */
	private void showUserPopup() {
		View listView = View.inflate(getApplicationContext(), R.layout.select_user, null);
		userAdapter = new UserListAdapter();
		((ListView)listView).setAdapter(userAdapter);
		// 最多显示4行，每行40dp
		int popHeight = (userList.size() <= 4 ? userList.size() * (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
				getResources().getDisplayMetrics()) + 0.5) : (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
				getResources().getDisplayMetrics()) + 0.5) * 4);
		popupWindow = new PopupWindow(listView, binding.popWindowText.getWidth(), popHeight);
		popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.pop_bg));
		popupWindow.setFocusable(true);
		popupWindow.showAsDropDown(binding.popWindowText);
		((ListView)listView).setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				binding.usernameEdit.setText(userList.get(i).getUserAccount());
				binding.usernameEdit.setSelection(userList.get(i).getUserAccount().length());
				// The password is filled only for accounts saved with isRememberPw 1; otherwise
				// any password already typed is cleared.
				if (userList.get(i).getIsRememberPw() == 1) {
					binding.passwordEdit.setText(userList.get(i).getPassword());
					binding.passwordEdit.setSelection(userList.get(i).getPassword().length());
				} else {
					binding.passwordEdit.setText("");
				}
				popupWindow.dismiss();
			}
		});
		// Restores the down-arrow icon, undoing the up-arrow that onClick sets when the popup
		// opens.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				BitmapDrawable bmpDraw = (BitmapDrawable) ContextCompat.getDrawable(LoginActivity.this, R.mipmap.pulldown_button);
				Bitmap bmp = bmpDraw.getBitmap();
				binding.selectButton.setImageBitmap(bmp);
			}
		});
	}

	/**
	 * Called only from a row inside an open popup, so popupWindow is set by then. When the last
	 * account is deleted, the dropdown button is hidden and the popup closes; otherwise the height
	 * is recomputed with the same 4-row rule and the rows are rebound.
	 */
	private void removeUser(UserInfo user) {

		DbManager.getInstance(this).getDataBase().delete(user);
		userList = DbManager.getInstance(getApplicationContext()).queryUserInfos();
		if (userList.size() == 0) {
			binding.selectButton.setVisibility(View.INVISIBLE);
			popupWindow.dismiss();
		} else {
			int popHeight = (userList.size() <= 4 ? userList.size() * (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
					getResources().getDisplayMetrics()) + 0.5) : (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
					getResources().getDisplayMetrics()) + 0.5) * 4);
			popupWindow.update(binding.popWindowText.getWidth(), popHeight);
			userAdapter.notifyDataSetChanged();
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Clears both fields, because a password without its account makes no sense.
			case R.id.user_delete:
				binding.usernameEdit.setText("");
				binding.passwordEdit.setText("");
				break;
			case R.id.select:
				// Nothing happens with no stored accounts. The keyboard is hidden first and the
				// popup is shown after a 100 ms delay, so it opens after the keyboard starts to
				// close.
				if (userList == null || userList.size() == 0) return;
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
				mHandler.sendEmptyMessageDelayed(100, 100);
				BitmapDrawable bmpDraw = (BitmapDrawable) ContextCompat.getDrawable(LoginActivity.this, R.mipmap.pulldown_top);
				Bitmap bmp = bmpDraw.getBitmap();
				binding.selectButton.setImageBitmap(bmp);
				break;
			// The row toggles autoLoginCheckBox, and that checkbox later decides whether the
			// password is stored.
			case R.id.ll_remember:
				binding.autoLoginCheckBox.setChecked(!binding.autoLoginCheckBox.isChecked());
				break;
			case R.id.bt_login:
				// Both inputs are trimmed, and an empty value shows a toast and stops before any
				// request is sent.
				final String loginaccount = binding.usernameEdit.getText().toString().trim();
				final String loginpassword = binding.passwordEdit.getText().toString().trim();
				if (TextUtils.isEmpty(loginaccount)) {
					Toast.makeText(this, "请输入帐号", Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(loginpassword)) {
					Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
					return;
				}
				login(loginaccount,loginpassword);
				break;
		}
	}

	/**
	 * Each getView call inflates a new row and ignores the recycled view; phoneText holds only the
	 * most recently bound row.
	 */
	private class UserListAdapter extends BaseAdapter {

		private TextView phoneText;

		@Override
		public int getCount() {
			return userList.size();
		}

		@Override
		public Object getItem(int i) {
			return userList.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(final int i, View view, ViewGroup viewGroup) {
			view = View.inflate(getApplicationContext(), R.layout.pop_phone_item, null);
			ImageView img = view.findViewById(R.id.img);
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The position is captured when the row is bound, and it stays correct because
					// removeUser reloads the list and rebinds all rows.
					removeUser(userList.get(i));
				}
			});
			phoneText = view.findViewById(R.id.tv_phone);
			phoneText.setText(userList.get(i).getUserAccount());
			return view;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back on this screen exits the whole app through ActivityStack instead of returning to a
		// previous screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ActivityStack.getInstance().exitApp();//退出应用
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	

	/**
	 * Writes the isExit flag to the private "loginconfig" preferences with apply, so the write
	 * happens asynchronously.
	 */
	public void setExitFlag(boolean isExit) {
		SharedPreferences sp = getSharedPreferences("loginconfig", MODE_PRIVATE);
		sp.edit().putBoolean("isExit", isExit).apply();
	}

	/**
	 * The progress dialog is shown before the request, and both the success and failure paths
	 * dismiss it.
	 */
	private void login(String loginaccount, String loginPassowrd){
		ApiClient apiClient = new ApiClient(this);
		UserRequest request = new UserRequest();
		request.setAccount(loginaccount);
		request.setPassword(loginPassowrd);
		showProgressDialog("正在登录,请等待...");
		apiClient.request("Login", null, request,
			LoginResult.class, new ApiClient.ResultCallback() {
				@Override
				public void onSuccess(BaseResult result) {
					onLoginSuccess((LoginResult) result);
				}
				
				@Override
				public void onFailure(BaseResult result) {
					onLoginFailure((LoginResult) result);
				}
				
				@Override
				public void onProgress(long total, long current) {
				
				}

				public void onLoginSuccess(LoginResult result){
                    UserInfo userInfo = result.getData();
					dismissProgressDialog();
					// When the checkbox is ticked, the typed password is stored with isRememberPw
					// 1 and isExit is set to true; when it is not, the password field is left as
					// the server returned it.
					if (LoginActivity.this.binding.autoLoginCheckBox.isChecked()) {
						userInfo.setIsRememberPw(1);
						userInfo.setPassword(loginPassowrd);
						setExitFlag(true);
					} else {
						userInfo.setIsRememberPw(0);
					}
					userInfo.setIsLogin(1);
					// The login time is stored as a millisecond timestamp in string form.
					userInfo.setLoginTime(System.currentTimeMillis() + "");

					// The session is set before saving, and saveUserInfo then makes this the only
					// stored record with isLogin 1.
					UserSession.setCurrentUser(userInfo);
					saveUserInfo(userInfo);
					Intent intent;
					// An unbound user goes to the registerOne screen and this activity stays on
					// the stack. A bound user goes to MainActivity and this activity finishes.
					if (!userInfo.isBind()) {
						intent = new Intent(getApplicationContext(), CommonFragmentActivity.class);
						intent.putExtra("type", PageType.registerOne.ordinal());
						intent.putExtra("title", "绑定手机号");
						startActivity(intent);
					} else {
						intent = new Intent(getApplicationContext(), MainActivity.class);


						startActivity(intent);
						finish();
					}
				}
				public void onLoginFailure(LoginResult result){
					dismissProgressDialog();
				}
			});
	}

	
	/**
	 * First clears isLogin on every stored user, then replaces any record with the same account by
	 * delete and save, so each account keeps one record. The saved user already has isLogin 1, and
	 * MainActivity.loadCurrentUser relies on this to find it.
	 */
	private void saveUserInfo(final UserInfo user) {
		//先将其他账号isLogin清除
		final DataBase db = DbManager.getInstance(this).getDataBase();
		ArrayList<UserInfo> userList = db.queryAll(UserInfo.class);
		if (userList != null && userList.size() > 0) {
			for (UserInfo userInfo : userList) {
				userInfo.setIsLogin(0);
				db.update(userInfo);
			}
		}
		QueryBuilder<UserInfo> queryBuilder = new QueryBuilder(UserInfo.class);
		queryBuilder.where("userAccount=?", new String[]{user.getUserAccount()});
		ArrayList<UserInfo> userInfos = db.query(queryBuilder);
		if (userInfos != null && userInfos.size()  > 0) {
			db.delete(userInfos.get(0));
			db.save(user);
		} else {
			db.save(user);
		}
	}

	private void requestStoragePermission() {
		final int code = 1;
		int checkDenied;
		// Runtime permissions exist only from Android M onward, so earlier versions skip the whole
		// check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			checkDenied = ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			List<String> permissions = new ArrayList<>();
			if (checkDenied != PackageManager.PERMISSION_GRANTED) {
				permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			}
			if (permissions.size() > 0) {
				// If the system says a rationale should be shown for either permission, the
				// explanation dialog appears instead of a new request.
				boolean isPermissionDenied = ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.READ_PHONE_STATE) || ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE);
				if (isPermissionDenied) {
					showPermissionDialog();
				} else {
					// Only write storage is ever added, so the list holds at most one entry and
					// request code 1 is sent.
					String[] permissionsArr = new String[permissions.size()];
					if (permissions.size() == 1) {
						permissions.toArray(permissionsArr);
						ActivityCompat.requestPermissions(LoginActivity.this, permissionsArr, code);
					} else {
						permissions.toArray(permissionsArr);
						ActivityCompat.requestPermissions(LoginActivity.this, permissionsArr, 2);
					}
				}
			}
		}
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Code 1 checks only the first result, and code 2 requires both of the first two to be
		// granted; any denial, or an empty result, shows the settings dialog.
		if (requestCode == 1) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				//请求权限成功
			} else {
				showPermissionDialog();
			}
		} else if (requestCode == 2) {
			if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
				grantResults[1] == PackageManager.PERMISSION_GRANTED) {
				//请求权限成功
			} else {
				showPermissionDialog();
			}
		}
	}

	/**
	 * The positive button opens this app's system settings page and finishes the login screen. The
	 * negative button finishes it and ends the process with System.exit.
	 */
	private void showPermissionDialog() {
		String hint = "应用需要读写外置存储权限，是否立即设置？";
		final AlertDialogBuilder builder = new AlertDialogBuilder(this, hint,
			"去设置", "退出", new AlertDialogBuilder.OnDialogClickListener() {
			@Override
			public void onPositiveClick(Dialog dialog, View view) {
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				intent.setData(Uri.fromParts("package", getPackageName(), null));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				LoginActivity.this.startActivity(intent);
				ToastUtil.showToast("请允许存储权限");
				LoginActivity.this.finish();
			}
			
			@Override
			public void onNegativeClick(Dialog dialog, View view) {
				ActivityStack.getInstance().finishActivity(LoginActivity.this);
				System.exit(0);
			}
		});
		builder.setAutoDismiss(false);
		builder.build().show();
	}
	
}
