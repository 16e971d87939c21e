/*
 * Builds each fragment's view as a full-size RelativeLayout that stacks the subclass's content
 * view under a hidden, centred "no data" image, then hands the content view back to the subclass
 * to set up. It also keeps a lazily created progress dialog and reports page start and end to
 * MobclickAgent by class name.
 */
package com.peldevio.peldevio_lib.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.peldevio.peldevio_lib.AppResources;

/**
 * fragment基类
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
	/**
	 * Set in onCreateView, so it is null before the view is first created.
	 */
	public FragmentActivity activity;
	/** RelativeLayout作为根布局 **/
	public RelativeLayout rootLayout;
	/**
	 * Starts GONE; nothing in this class makes it visible.
	 */
	private ImageView emptyImageView;
	public ProgressDialog progressDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// getActivity is only non-null while attached, which is true when onCreateView runs.
		activity = this.getActivity();
		rootLayout = new RelativeLayout(activity);

		RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(rootLayoutParams);

		// 创建content View
		View contentView = createContentView(inflater, container,
				savedInstanceState);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// Overwrites whatever layout params the subclass set, forcing the content to fill the
		// root.
		contentView.setLayoutParams(layoutParams);
		rootLayout.addView(contentView);

		// 创建无数据页面
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);

		// Added after the content view, so when made visible it draws on top of it, centred in the
		// root.
		emptyImageView = new ImageView(activity);
		emptyImageView.setVisibility(View.GONE);
		emptyImageView.setImageResource(AppResources.DrawableResources.nodata);
		emptyImageView.setLayoutParams(params);
		rootLayout.addView(emptyImageView);
		// Called only after contentView is already inside rootLayout, so the subclass can rely on
		// the view being attached to the root.
		initContentView(contentView);
		return rootLayout;
	}

	/**
	 * 初始化ContentView
	 */
	public abstract void initContentView(View contentView);

	/**
	 * 创建并返回 ContentView
	 */
	public abstract View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState);

	public void showProgressDialog(String message) {
		// Built on first use against activity, so showProgressDialog must not be called before
		// onCreateView has run.
		if(progressDialog == null) {
			progressDialog= new ProgressDialog(activity);
			progressDialog.setCancelable(false);
		}
		
		progressDialog.setMessage(message);
		
		// The message is always updated, but show is skipped if already showing, so repeated calls
		// change the text without stacking dialogs.
		if(!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	public void dismissProgressDialog() {
		if(progressDialog !=null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The simple class name is the page label, so two fragments with the same simple name in
		// different packages are counted as one page.
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
	}
}
