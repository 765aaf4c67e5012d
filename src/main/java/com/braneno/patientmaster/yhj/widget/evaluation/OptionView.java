/*
 * Builds one selectable option row for a self-test question: a padded 15sp text view stacked above
 * a divider in a vertical LinearLayout. The constructor creates both children once. init can then
 * be called any number of times to rebind the text and the selected look, and the two getters hand
 * the children to callers that need to adjust them.
 */
package com.braneno.patientmaster.yhj.widget.evaluation;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.utils.TDevice;

/**
 * 自测题的一个选项：选项文字（点击区域）和下方的分割线，选中时文字为主色
 */
public class OptionView extends LinearLayout {

    private TextView content;

    private View optionDivider;

    public OptionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = (int) TDevice.dp2px(12);
        content = new TextView(context);
        content.setPadding(padding, padding, padding, padding);
        content.setTextSize(15);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        optionDivider = new View(context);
        optionDivider.setBackgroundColor(getResources().getColor(R.color.divider));
        // The height of 1 is in raw pixels, not converted, so the divider stays one pixel thick on
        // every screen density.
        addView(optionDivider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    public void init(boolean selected, String text) {
        content.setText(text);
        // The selected state and the text colour are set together, so calling init again with
        // false also brings back text_color_333.
        content.setSelected(selected);
        content.setTextColor(getResources().getColor(selected ? R.color.main_color : R.color.text_color_333));
    }

    public TextView getContent() {
        return content;
    }

    public View getOptionDivider() {
        return optionDivider;
    }
}
