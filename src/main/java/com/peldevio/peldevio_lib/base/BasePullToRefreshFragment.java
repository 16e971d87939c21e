/*
 * Adds pull-to-refresh to BaseFragment: the subclass supplies a RefreshHolder wrapping its refresh
 * view, the matching listener is attached, and pull gestures become messages that a Handler turns
 * into onPullDownRefresh or onPullUpRefresh calls. Both gestures go through the Handler, so the
 * subclass hooks run from the message loop and not directly inside the listener callback.
 */
package com.peldevio.peldevio_lib.base;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import com.peldevio.peldevio_lib.refresh.RefreshHolder;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public abstract class BasePullToRefreshFragment extends BaseFragment {
	/** 下拉刷新 */
	public static final int MSG_PullToRefresh = 100;
	/** 上拉加载更多 */
	public static final int MSG_PullFromBottom = 101;
	protected RefreshHolder refreshHolder;

	@Override
	public void initContentView(View contentView) {
		// initContentView is called by BaseFragment.onCreateView, so the holder exists by the time
		// the view is returned.
		refreshHolder = createRefreshHolder(contentView);
		setupPullToRefresh(refreshHolder);
	}

	private void setupPullToRefresh(RefreshHolder holder) {
		// Type 1 casts to PullToRefreshListView; any other value casts to PullToRefreshScrollView,
		// so a holder whose type and view disagree fails with ClassCastException here.
		if (holder.type == 1) {
			((PullToRefreshListView) holder.pullToRefreshView)
					.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

						@Override
						public void onPullDownToRefresh(
								PullToRefreshBase<ListView> refreshView) {
							mHandler.sendEmptyMessage(MSG_PullToRefresh);
						}

						@Override
						public void onPullUpToRefresh(
								PullToRefreshBase<ListView> refreshView) {
							mHandler.sendEmptyMessage(MSG_PullFromBottom);
						}
					});
		} else {
			((PullToRefreshScrollView) holder.pullToRefreshView)
					.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

						@Override
						public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
							mHandler.sendEmptyMessage(MSG_PullToRefresh);
						}

						@Override
						public void onPullUpToRefresh(
								PullToRefreshBase<ScrollView> refreshView) {
							mHandler.sendEmptyMessage(MSG_PullFromBottom);
						}
					});
		}
		
		// Only pulling from the start is enabled, so MSG_PullFromBottom is sent only if a subclass
		// later changes the mode to allow pulling from the end.
		holder.pullToRefreshView
				.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
	}

	/**
	 * 创建并返回刷新控件
	 * @param contentView
	 * @return
	 */
	public abstract RefreshHolder createRefreshHolder(View contentView);

	/**
	 * A no-argument Handler binds to the Looper of the thread that creates the fragment, normally
	 * the main thread, so both refresh hooks run there.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message codes 100 and 101 map to the two hooks; any other what value is ignored.
			if (msg.what == MSG_PullToRefresh) {
				onPullDownRefresh();
			} else if (msg.what == MSG_PullFromBottom) {
				onPullUpRefresh();
			}
		}
	};
	
	/**
	 * 下拉刷新数据
	 */
	public abstract void onPullDownRefresh();

	/**
	 * 上拉加载更多数据
	 */
	public abstract void onPullUpRefresh();
}
