/*
 * Starts TestActivity under Robolectric and checks a round trip through the disk cache. The text
 * the screen shows at start is stored under the key "test" by the put button, then brought back
 * into the same TextView by the get button.
 */
package com.braneno.patientmaster.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.braneno.cache.DiskLruCacheHelper;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.ServerCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TestActivityTest extends ServerCase {

    /** J47: put writes the sample without spaces into the disk cache as bytes; get reads it back as text and shows it. */
    @Test
    public void putThenGetRoundTripsTheSampleThroughTheDiskCache() throws Exception {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class, new Intent(context, TestActivity.class)).setup().get();
        TextView show = activity.findViewById(R.id.activity_test_show);
        String sample = show.getText().toString();
        assertTrue(sample.startsWith("FirstPageDataResult{"));

        tap(activity.findViewById(R.id.activity_test_put));
        // Put clears the view, so the last assertion can only pass if get refilled it from the
        // cache.
        assertEquals("", show.getText().toString());
        assertEquals(sample.replace(" ", ""), DiskLruCacheHelper.getInstance(context).getAsString(context, "test"));
        tap(activity.findViewById(R.id.activity_test_get));
        assertEquals(sample.replace(" ", ""), show.getText().toString());
    }
}
