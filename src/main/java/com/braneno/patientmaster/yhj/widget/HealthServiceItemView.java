/*
 * Compound view inflated from health_service_item_view that exposes an image, a name, a detail
 * line, a price and a bottom text; it sets no content itself, so callers bind every field through
 * the getters.
 */
package com.braneno.patientmaster.yhj.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneno.patientmaster.R;

public class HealthServiceItemView extends LinearLayout {

	private ImageView img;
	private TextView nameText;
	private TextView detailText;
	private TextView priceText;
	private TextView bottomText;

	public HealthServiceItemView(Context context) {
		this(context, null);
	}

	public HealthServiceItemView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		// Inflation must come first; the five lookups below return null if the layout lacks their
		// ids, and the getters would then hand out null.
		LayoutInflater.from(context).inflate(R.layout.health_service_item_view, this);

		img = findViewById(R.id.health_service_item_view_img);
		nameText = findViewById(R.id.health_service_item_view_title_text);
		detailText = findViewById(R.id.health_service_item_view_detail_text);
		priceText = findViewById(R.id.health_service_item_view_price_text);
		bottomText = findViewById(R.id.health_service_item_view_bottom_text);
	}

	public ImageView getImg() {
		return img;
	}

	public TextView getNameText() {
		return nameText;
	}

	public TextView getDetailText() {
		return detailText;
	}

	public TextView getPriceText() {
		return priceText;
	}

	public TextView getBottomText() {
		return bottomText;
	}
}
