/*
 * Input row from item_edit_input_view: a left icon shown as text, an EditText and a divider. When
 * built from XML, ieiv_icon, ieiv_iconColor, ieiv_hint and ieiv_showDivider set the icon text, its
 * colour, the input hint and divider visibility; callers read the entered text through
 * getInputEdit.
 */
package com.braneno.patientmaster.yhj.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneno.patientmaster.R;

public class ItemEditInputView extends LinearLayout {

	private TextView leftImg;
	private EditText inputEdit;
	private View     divider;

	public ItemEditInputView(Context context) {
		this(context, null);
	}

	public ItemEditInputView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.item_edit_input_view, this);

		leftImg = findViewById(R.id.item_edit_input_view_left_img);
		inputEdit = findViewById(R.id.item_edit_input_view_edit);
		divider = findViewById(R.id.item_edit_input_view_divider);

		// Skipped for views created in code, which keep the layout's defaults for icon, hint and
		// divider.
		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemEditInputView);

			String img = typedArray.getString(R.styleable.ItemEditInputView_ieiv_icon);
			String hint = typedArray.getString(R.styleable.ItemEditInputView_ieiv_hint);
			boolean showDivider = typedArray.getBoolean(R.styleable.ItemEditInputView_ieiv_showDivider, true);

			int color = typedArray.getColor(R.styleable.ItemEditInputView_ieiv_iconColor, 0xff666666);

			leftImg.setText(img);
			leftImg.setTextColor(color);
			inputEdit.setHint(hint);
			// INVISIBLE rather than GONE keeps the divider's space whether or not it shows; it
			// defaults to shown.
			divider.setVisibility(showDivider ? VISIBLE : INVISIBLE);
			typedArray.recycle();
		}

	}

	public TextView getLeftImg() {
		return leftImg;
	}

	public EditText getInputEdit() {
		return inputEdit;
	}

	public View getDivider() {
		return divider;
	}
}
