/*
 * Application subclass that publishes itself as a static instance in onCreate and lazily loads
 * icon typefaces from assets, caching one per FaceType.
 */
package com.braneno.patientmaster;

import android.app.Application;
import android.graphics.Typeface;

import java.util.EnumMap;

/**
 * 应用的 Application：全局 Context 与图标字体
 */
public class AppContext extends Application {

    /**
     * Null until onCreate runs; getTypeFace, FileUtil and LocalUtil all read it, so they must not
     * be used earlier.
     */
    private static AppContext instance;

    /**
     * 图标字体的种类：LOCAL 应用自带的图标，SERVER 服务器下发编码的图标，PROJECT 表单与订单的图标
     */
    public enum FaceType {
        LOCAL, SERVER, PROJECT
    }

    private static final EnumMap<FaceType, Typeface> typefaces = new EnumMap<>(FaceType.class);

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static AppContext getInstance() {
        return instance;
    }

    /**
     * 取图标字体，第一次使用时从 assets/fonts/iconfont_local|server|project.ttf 读取
     */
    public static Typeface getTypeFace(FaceType type) {
        Typeface typeface = typefaces.get(type);
        // A type is read from assets only on its first request; later calls return the cached
        // Typeface.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(instance.getAssets(),
                    "fonts/iconfont_" + type.name().toLowerCase() + ".ttf");
            typefaces.put(type, typeface);
        }
        return typeface;
    }
}
