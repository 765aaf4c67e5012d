/*
 * Compound view that inflates the account_submit_view layout into itself and exposes its name,
 * account and submit text views, so callers set the text and attach listeners directly.
 */
package com.braneno.patientmaster.yhj.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneno.patientmaster.R;

public class AccountSubmitView extends LinearLayout {

	private TextView nameView;
	private TextView accountView;
	private TextView submitView;

	public AccountSubmitView(Context context) {
		this(context, null);
	}

	public AccountSubmitView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		// Inflating with this as root attaches the layout's children to this LinearLayout, so the
		// findViewById calls below only work after this line.
		LayoutInflater.from(context).inflate(R.layout.account_submit_view, this);

		nameView = findViewById(R.id.account_submit_view_name);
		accountView = findViewById(R.id.account_submit_view_account);
		submitView = findViewById(R.id.account_submit_view_submit);
	}

	public TextView getNameView() {
		return nameView;
	}

	public TextView getAccountView() {
		return accountView;
	}

	public TextView getSubmitView() {
		return submitView;
	}
}
