// Stand-in for the EZVIZ UIKit player SDK (a camera and its vendor cloud): nothing to set up.
package com.ezvizuikit.open;

import android.app.Application;

public class EZUIKit {
    private EZUIKit() {}

    public static void initWithAppKey(Application application, String appKey) {
    }

    public static void setAccessToken(String accessToken) {
    }
}
