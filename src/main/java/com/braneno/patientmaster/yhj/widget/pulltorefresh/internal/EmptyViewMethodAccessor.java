/*
 * Declares two setters, setEmptyView and setEmptyViewInternal, each taking a View.
 */
package com.braneno.patientmaster.yhj.widget.pulltorefresh.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {

	public abstract void setEmptyView(View emptyView);
	
	public abstract void setEmptyViewInternal(View emptyView);

}
