/*
 * Base of the views that show one ad; subclasses receive it through setResponseBean, and
 * LayoutFactory calls free on the last one made.
 */
package com.evteria.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.evteria.sundry.ResponseBean;

public abstract class AdLayout extends RelativeLayout {

	protected ResponseBean responseBean;

	public AdLayout(Context context) {
		super(context);
	}

	public abstract void setResponseBean(ResponseBean responseBean);

	public abstract void free();
}
