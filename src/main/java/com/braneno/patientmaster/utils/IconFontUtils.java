/*
 * Helpers for showing icon-font glyphs in a TextView. getShowIcon turns a hex entity into the
 * glyph character, getShowColor maps a colour name to an ARGB int, and the setIconfont2TextView
 * overloads combine both with a typeface that AppContext resolves from a FaceType.
 * getServeStepImgResId picks a numbered drawable for steps 1 to 10.
 */
package com.braneno.patientmaster.utils;

import android.widget.TextView;

import com.braneno.patientmaster.AppContext;
import com.braneno.patientmaster.R;

public class IconFontUtils {
    /**
     * Turns a hex entity into its character, e.g. "&#xe601;" becomes "e601", which parses to
     * 0xE601 and yields one char. Null stays null. Text without "&#x" is returned unchanged.
     */
    public static String getShowIcon(String icon) {
        String result = null;
        if (icon == null) {
            return null;
        }
        result = icon.replace("&#x", "");
        if (!icon.equals(result)) {
            result = result.replace(";", "");
            try {
                // Character.toChars returns a surrogate pair for code points above 0xFFFF, so the
                // result can be two chars. A value past 0x10FFFF throws IllegalArgumentException,
                // which this catch does not handle.
                result = new String(Character.toChars(Integer.parseInt(result, 16)));
            } catch (NumberFormatException e) {
                // For a remainder that is not hex, e.g. "&#xzz;" becoming "zz", the trace is
                // printed and the stripped "zz" is returned and shown as text.
                e.printStackTrace();
            }
        }

        return result;

    }

    /**
     * This overload takes an already resolved ARGB int. The String overload resolves a name
     * through getShowColor, and the overload without a colour leaves the view's current text
     * colour.
     */
    public static void setIconfont2TextView(TextView tv, String icon, int color, AppContext.FaceType faceType) {
        tv.setTypeface(AppContext.getTypeFace(faceType));
        tv.setText(getShowIcon(icon));
        tv.setTextColor(color);
    }

    public static void setIconfont2TextView(TextView tv, String icon, String color, AppContext.FaceType faceType) {
        tv.setTypeface(AppContext.getTypeFace(faceType));
        tv.setText(getShowIcon(icon));
        tv.setTextColor(getShowColor(color));
    }

    public static void setIconfont2TextView(TextView tv, String icon, AppContext.FaceType faceType) {
        tv.setTypeface(AppContext.getTypeFace(faceType));
        tv.setText(getShowIcon(icon));
    }

    public static int getShowColor(String color) {
        // Every branch overwrites this value. Null, unknown or differently cased names, e.g.
        // "Blue", reach the final else and get 0xff00BABF, the same as "green". Several aliases
        // share values: "bkColor2" matches "blue", "bkColor7" matches "yellow" and "bkColor1"
        // matches "orange".
        int colorInt = 0xff00A5DE;
        if ("blue".equals(color)) {
            colorInt = 0xff00A5DE;
        } else if ("pink".equals(color)) {
            colorInt = 0xffFF799A;
        } else if ("green".equals(color)) {
            colorInt = 0xff00BABF;
        } else if ("red".equals(color)) {
            colorInt = 0xffFF585C;
        } else if ("black".equals(color)) {
            colorInt = 0xff26272B;
        } else if ("light-green".equals(color)) {
            colorInt = 0xff5BC8CE;
        } else if ("dark-green".equals(color)) {
            colorInt = 0xff00BD8F;
        } else if ("wx-green".equals(color)) {
            colorInt = 0xff45C144;
        } else if ("white".equals(color)) {
            colorInt = 0xffFFFFFF;
        } else if ("light-gray".equals(color)) {
            colorInt = 0xffFAFAFA;
        } else if ("gray".equals(color)) {
            colorInt = 0xffF7F7F7;
        } else if ("gray-a".equals(color)) {
            colorInt = 0xffF5F5F5;
        } else if ("dark-gray".equals(color)) {
            colorInt = 0xff999999;
        } else if ("yellow".equals(color)) {
            colorInt = 0xffFFB938;
        } else if ("orange".equals(color)) {
            colorInt = 0xffFF9B65;
        } else if ("purple".equals(color)) {
            colorInt = 0xff9280E6;
        } else if ("dark-red".equals(color)) {
            colorInt = 0xffFF8080;
        } else if ("darkBlue".equals(color)) {
            colorInt = 0xff5595EA;
        } else if ("brown".equals(color)) {
            colorInt = 0xfffffdf0;
        } else if ("c1c1".equals(color)) {
            colorInt = 0xff00C1C1;
        } else if ("bkColor2".equals(color)) {
            colorInt = 0xff00A5DE;
        } else if ("bkColor7".equals(color)) {
            colorInt = 0xffFFB938;
        } else if ("bkColor1".equals(color)) {
            colorInt = 0xffFF9B65;
        } else {
            colorInt = 0xff00BABF;
        }
        return colorInt;
    }

    public static int getServeStepImgResId(int step){
        // Any step outside 1 to 10, including 0 and negative values, yields icon_default3_3x.
        return step == 1 ? R.drawable.icon_one_1080_1920 : step == 2 ? R.drawable.icon_two_1080_1920 :
                step == 3 ? R.drawable.icon_three_1080_1920 : step == 4 ? R.drawable.icon_four_1080_1920
                : step == 5 ? R.drawable.icon_five_1080_1920 : step == 6 ? R.drawable.icon_six_1080_1920
                : step == 7 ? R.drawable.icon_seven_1080_1920 : step == 8 ?
                R.drawable.icon_eight_1080_1920 : step == 9 ? R.drawable.icon_nine_1080_1920
                : step == 10 ? R.drawable.icon_ten_1080_1920 : R.drawable.icon_default3_3x;

    }
}
