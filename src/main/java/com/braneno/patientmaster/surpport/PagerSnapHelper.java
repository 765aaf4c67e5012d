package com.braneno.patientmaster.surpport;

/**
 * 横向 RecyclerView 一次翻一整页，即 support 库的 PagerSnapHelper
 */
public class PagerSnapHelper extends android.support.v7.widget.PagerSnapHelper {
}
