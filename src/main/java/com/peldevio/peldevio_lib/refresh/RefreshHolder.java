package com.peldevio.peldevio_lib.refresh;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class RefreshHolder
{
    /**
     * 1 for a list view, any other value for a scroll view
     */
    public int type;
    /**
     * Must be the list-view type when type is 1, else a PullToRefreshScrollView;
     * BasePullToRefreshFragment casts on that basis.
     */
    public PullToRefreshBase pullToRefreshView;
    public boolean pullEnabled;

	public String label;

	public RefreshHolder(PullToRefreshBase pullToRefreshView, int type,
			boolean isPullEnable) {
		super();
		this.pullToRefreshView = pullToRefreshView;
		this.type = type;
		this.pullEnabled = isPullEnable;
	}
}
