package com.braneno.patientmaster.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.braneno.patientmaster.AppConfig;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.ServerCase;
import com.braneno.patientmaster.tool.SpService;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;

public class SelfEvaluateWebActivityTest extends ServerCase {

    /** J24: the page for the id loads; when the page reports another token, the stored one is written to its localStorage and the page reloads; with it the page shows. */
    @Test
    public void pageLoadsAndGetsTheStoredToken() throws Exception {
        logIn(PHONE);
        Intent intent = new Intent(context, SelfEvaluateWebActivity.class).putExtra("SELF_EVALUATE_ID", "101");
        SelfEvaluateWebActivity activity = Robolectric.buildActivity(SelfEvaluateWebActivity.class, intent).setup().get();
        WebView web = (WebView) ((ViewGroup) activity.findViewById(R.id.activity_evaluate_web_main)).getChildAt(0);
        String url = AppConfig.ENV_URL + "tools/detail/self-eva/101";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("window.webModel.tokenInjectSuccess(localStorage.getItem('token'))"));
        Object page = shadowOf(web).getJavascriptInterface("webModel");
        Method tokenInjectSuccess = page.getClass().getMethod("tokenInjectSuccess", String.class);
        tokenInjectSuccess.setAccessible(true);
        tokenInjectSuccess.invoke(page, "an-old-token");
        idleUntil("the token written", () -> ("localStorage.token = " + JSONObject.quote(SpService.getTokenValue()) + ";")
                .equals(shadowOf(web).getLastEvaluatedJavascript()));
        assertEquals(View.INVISIBLE, web.getVisibility());
        tokenInjectSuccess.invoke(page, SpService.getTokenValue());
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    /** J24: without an id the screen says so and loads nothing. */
    @Test
    public void missingIdIsToasted() throws Exception {
        SelfEvaluateWebActivity activity = openWithoutId(SelfEvaluateWebActivity.class, R.string.self_evaluate_id_error);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.activity_evaluate_web_main)).getChildCount());
    }
}
