// Small working replacement of the zxing QR scanner screen: the camera is a device, so the code is
// typed in. It is sent with DataProvider.scanQRCode and the stored token; on success the tabs are
// told to refresh (sticky HealthCenterRefreshDepartmentEvent and UpdateHomePageAllEvent) and the
// screen closes; a failure toasts the server's message. Views are built in code.
package com.dtr.zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.braneno.patientmaster.events.HealthCenterRefreshDepartmentEvent;
import com.braneno.patientmaster.events.UpdateHomePageAllEvent;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.patientmaster.utils.ToastUtils;
import com.braneno.request.mode.CommonResult;
import com.braneno.request.mode.ServerFail;
import com.braneno.request.mode.login.QRCodeResult;
import com.braneno.request.provider.DataProvider;
import com.braneno.request.provider.LoginDataProvider;

import org.greenrobot.eventbus.EventBus;

public class CaptureActivity extends Activity {

    private EditText mCodeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        mCodeEdit = new EditText(this);
        mCodeEdit.setHint("输入二维码内容");
        mCodeEdit.setSingleLine(true);
        layout.addView(mCodeEdit, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> submit());
        layout.addView(confirm, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setContentView(layout);
    }

    private void submit() {
        String code = mCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            return;
        }
        DataProvider.getInstance().scanQRCode(this, SpService.getTokenValue(), code, new LoginDataProvider.IQRCodeResponse() {
            @Override
            public void sendReport(String tag, String url) {
            }

            @Override
            public void success(boolean isFromCache, QRCodeResult result) {
                EventBus.getDefault().postSticky(new HealthCenterRefreshDepartmentEvent(true));
                EventBus.getDefault().postSticky(new UpdateHomePageAllEvent(true));
                finish();
            }

            @Override
            public void fail(CommonResult result) {
                ToastUtils.showToast(CaptureActivity.this, result.displaymsg);
            }

            @Override
            public void serverFail(ServerFail fail) {
                ToastUtils.showToast(CaptureActivity.this, fail.message);
            }
        });
    }
}
