/*
 * Contract of setters for a loading indicator: text labels for the last-update, pull, refreshing
 * and release states, the loading drawable, and the text typeface.
 */
package com.braneno.patientmaster.yhj.widget.pulltorefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public interface ILoadingLayout {

    public abstract void setLastUpdatedLabel(CharSequence label);

    public abstract void setLoadingDrawable(Drawable drawable);

    public abstract void setPullLabel(CharSequence pullLabel);

    public abstract void setRefreshingLabel(CharSequence refreshingLabel);

    public abstract void setReleaseLabel(CharSequence releaseLabel);

    public void setTextTypeface(Typeface tf);

}
