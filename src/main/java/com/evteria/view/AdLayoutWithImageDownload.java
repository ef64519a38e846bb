/*
 * Builds one ad row on a grey gradient: an icon on the left, and beside it a column holding the
 * title and a coloured points label, with a one-line description below them. The constructor only
 * creates the bare views. setResponseBean sizes them from the window width held by AdView, nests
 * them, attaches the row, and fills the text and image from the ResponseBean. Widths come from the
 * decoded icon's width and the measured width of the points label.
 */
package com.evteria.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evteria.sundry.ResponseBean;
import com.evteria.util.EvteRiaUtil;

public class AdLayoutWithImageDownload extends AdLayout {

	private int contentWidth = 0;
	private int iconSize = 40;
	/**
	 * Pieces of the points label: the label is labels[0] + integral + labels[1], and the span
	 * offsets below assume labels[0] is three characters long.
	 */
	private final String[] labels = { "安装送", "分", " " };

	private LinearLayout innerLayout;
	private LinearLayout columnLayout;
	private LinearLayout rowLayout;
	private ImageView iconView;
	private TextView titleView;
	private TextView integralView;
	private Bitmap iconBitmap;
	private TextView descView;

	private RelativeLayout.LayoutParams rowParams;
	private RelativeLayout.LayoutParams iconParams;
	private RelativeLayout.LayoutParams columnParams;

	public AdLayoutWithImageDownload(Context context) {

		super(context);

		// setResponseBean relies on all seven views created here.
		initViews(context);
	}

	public void setBackColor(int color) {
		setBackgroundColor(color);
	}

	@Override
	public void setResponseBean(ResponseBean responseBean) {
		this.responseBean = responseBean;
		iconSize = 40;
		// The column leaves room for the 40-pixel icon; for example, a 480-wide window gives a
		// 440-wide column.
		contentWidth = AdView.getWindowWidth() - iconSize;

		rowParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, 50);
		iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
		columnParams = new RelativeLayout.LayoutParams(contentWidth,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		rowLayout.setOrientation(LinearLayout.HORIZONTAL);
		rowLayout.setLayoutParams(rowParams);
		columnLayout.setOrientation(LinearLayout.VERTICAL);
		columnLayout.setLayoutParams(columnParams);
		innerLayout.setOrientation(LinearLayout.HORIZONTAL);
		innerLayout.setLayoutParams(columnParams);

		iconView.setScaleType(ImageView.ScaleType.FIT_XY);
		iconView.setPadding(1, 4, 1, 0);
		iconView.setLayoutParams(iconParams);

		titleView.setPadding(4, -2, 2, -3);
		titleView.setLines(1);
		integralView.setPadding(4, -2, 2, -3);
		descView.setPadding(4, -5, 2, -4);
		descView.setTextColor(0x999999);
		descView.setLines(1);

		// A view that already has a parent can't be added again, so setResponseBean is meant to
		// run at most once per instance.
		rowLayout.addView(iconView);
		columnLayout.addView(innerLayout);
		columnLayout.addView(descView);
		innerLayout.addView(titleView);
		innerLayout.addView(integralView);
		rowLayout.addView(columnLayout);

		GradientDrawable gradientDrawable = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
						0xFF888888, 0xFF333333 });
		rowLayout.setBackgroundDrawable(gradientDrawable);
		addView(rowLayout);

		// 30 is used as the icon width only when picdata doesn't decode to a bitmap.
		int iconWidth = 30;
		int integralWidth = 0;
		String integralLabel = labels[0] + responseBean.getIntegral() + labels[1];
		String msgTitleString = responseBean.getMessage();
		String integralText = integralLabel;
		// With an empty integral the full label is still built for measuring, but nothing is
		// shown.
		if (responseBean.getIntegral().equals("")) {
			integralText = "";
		}

		iconBitmap = EvteRiaUtil.getBitmapFromByte(responseBean.getPicdata());
		if (iconBitmap != null) {
			iconView.setImageBitmap(iconBitmap);
			iconWidth = iconBitmap.getWidth();
		}
		// Title width is the window minus the icon width, the label width and a margin. For
		// example, a 480 window, a 40-wide bitmap and a 90-wide label give 480-40-90-20 = 330.
		// Below 320 no width is set and integralWidth stays 0.
		if (AdView.getWindowWidth() >= 480) {
			integralWidth = (int) EvteRiaUtil.getFontWidth(integralLabel, 22);
			titleView.setWidth(AdView.getWindowWidth() - iconWidth - integralWidth
					- 20);
		} else if (AdView.getWindowWidth() >= 320) {
			integralWidth = (int) EvteRiaUtil.getFontWidth(integralLabel, 19);
			titleView.setWidth(AdView.getWindowWidth() - iconWidth - integralWidth
					- 10);
		}

		titleView.setText(msgTitleString);
		titleView.setTextColor(0xFFFFFF00);

		SpannableString integralSpan = new SpannableString(integralText);
		int labelLength = integralLabel.length();
		// Three colour spans: white over the three-character prefix, bold red over the number,
		// white over the final character. For integral "50" the label has 6 characters, so red
		// runs from 3 to 5 and white from 5 to 6.
		if (responseBean.getIntegral().length() > 0) {
			integralSpan.setSpan(new ForegroundColorSpan(Color.WHITE), 0,
					3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			integralSpan.setSpan(new ForegroundColorSpan(Color.RED), 3,
					labelLength - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			integralSpan.setSpan(
					new StyleSpan(android.graphics.Typeface.BOLD), 3,
					labelLength - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			integralSpan.setSpan(new ForegroundColorSpan(Color.WHITE),
					labelLength - 1, labelLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		integralView.setText(integralSpan);
		// Five pixels beyond the measured label width.
		integralView.setWidth(integralWidth + 5);

		SpannableString descSpan = new SpannableString(
				responseBean.getMessage2());
		descSpan.setSpan(new ForegroundColorSpan(Color.WHITE), 0,
				responseBean.getMessage2().length(),
				Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		descView.setText(descSpan);

	}

	private void initViews(Context context) {
		rowLayout = new LinearLayout(context);
		columnLayout = new LinearLayout(context);
		innerLayout = new LinearLayout(context);
		iconView = new ImageView(context);
		titleView = new TextView(context);
		integralView = new TextView(context);
		descView = new TextView(context);

	}

	@Override
	public void free() {
	}

}
