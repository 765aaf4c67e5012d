package com.braneno.patientmaster.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.braneno.patientmaster.AppConfig;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.ServerCase;
import com.braneno.patientmaster.tool.SpService;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SelfEvaluateWebActivityTest extends ServerCase {

    /** J24: the page for the id loads and other sites' links go to the browser; when the page reports another token, the stored one is written to its localStorage and the page reloads; with it the page shows; closing destroys the page. */
    @Test
    public void pageLoadsAndGetsTheStoredToken() throws Exception {
        logIn(PHONE);
        Intent intent = new Intent(context, SelfEvaluateWebActivity.class).putExtra("SELF_EVALUATE_ID", "101");
        SelfEvaluateWebActivity activity = Robolectric.buildActivity(SelfEvaluateWebActivity.class, intent).setup().get();
        WebView web = (WebView) ((ViewGroup) activity.findViewById(R.id.activity_evaluate_web_main)).getChildAt(0);
        String url = AppConfig.ENV_URL + "tools/detail/self-eva/101";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, "https://outside.example/"));
        assertEquals("https://outside.example/", shadowOf(activity).getNextStartedActivity().getDataString());
        client.onPageFinished(web, "https://outside.example/");
        assertNull(shadowOf(web).getLastEvaluatedJavascript());
        assertFalse(client.shouldOverrideUrlLoading(web, url + "?step=2"));

        client.onPageFinished(web, url);
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("window.webModel.tokenInjectSuccess(localStorage.getItem('token'))"));
        Object page = shadowOf(web).getJavascriptInterface("webModel");
        Method tokenInjectSuccess = page.getClass().getMethod("tokenInjectSuccess", String.class);
        tokenInjectSuccess.setAccessible(true);
        tokenInjectSuccess.invoke(page, "an-old-token");
        idleUntil("the token written", () -> ("localStorage.token = " + JSONObject.quote(SpService.getTokenValue()) + ";")
                .equals(shadowOf(web).getLastEvaluatedJavascript()));
        assertEquals(View.INVISIBLE, web.getVisibility());
        // The page calls the bridge on a thread of its own, also when its answer comes after the screen closed.
        ExecutorService bridge = Executors.newSingleThreadExecutor();
        bridge.submit(() -> tokenInjectSuccess.invoke(page, SpService.getTokenValue())).get();
        idleUntil("the page shown", () -> web.getVisibility() == View.VISIBLE);

        activity.finish();
        assertTrue(shadowOf(web).wasDestroyCalled());
        bridge.submit(() -> tokenInjectSuccess.invoke(page, SpService.getTokenValue())).get();
        idleFor(100);
    }

    /** J24: without an id the screen says so and loads nothing. */
    @Test
    public void missingIdIsToasted() throws Exception {
        SelfEvaluateWebActivity activity = openWithoutId(SelfEvaluateWebActivity.class, R.string.self_evaluate_id_error);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.activity_evaluate_web_main)).getChildCount());
    }
}
