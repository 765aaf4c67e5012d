/*
 * Configures WebViews and wraps HTML fragments in complete UTF-8 pages with a device-width
 * viewport.
 */
package com.braneno.patientmaster.utils;

import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.braneno.request.mode.common.Article;

/**
 * WebView 的设置和要显示的 HTML
 */
public class WebViewUtils {

    private WebViewUtils() {}

    /**
     * JavaScript 和 localStorage 打开，UTF-8，按屏幕宽度显示
     */
    public static void manageWebSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Wide viewport and overview mode, together with the viewport meta tag in the generated
        // pages, fit the page to the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    /**
     * 把 HTML 片段包成页面。样式只用 link 引用，因为 Html.fromHtml 也用它，会把 style 里的文字显示出来
     */
    public static String buildProtocolHtml(String content) {
        // A null content gives a page with an empty body.
        return "<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "</head><body>" + (content == null ? "" : content) + "</body></html>";
    }

    /**
     * 文章正文的页面（标题由界面显示），图片按屏幕宽度显示
     */
    public static String buildArticleHtml(Article article) {
        // The author, when present, gets its own paragraph ahead of the content; both are inserted
        // as given.
        String author = TextUtils.isEmpty(article.author) ? "" : "<p>" + article.author + "</p>";
        // max-width:100% shrinks wide images to the screen, and height:auto keeps their aspect
        // ratio.
        return "<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style>"
                + "</head><body>" + author + (article.content == null ? "" : article.content)
                + "</body></html>";
    }
}
