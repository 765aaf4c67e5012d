/*
 * Manual test screen for DiskLruCacheHelper. It first shows a sample text. Put stores that text,
 * with its spaces removed, as bytes under the key "test" and then clears the view. Get reads the
 * same key back as a string and displays it, so what appears after Get comes from the cache.
 */
package com.braneno.patientmaster.test;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braneno.cache.DiskLruCacheHelper;
import com.braneno.patientmaster.R;

public class TestActivity extends Activity implements View.OnClickListener {

    Button put;
    Button get;

    TextView show;
    /**
     * Shown on start and used as the value that Put writes to the cache.
     */
    String sampleText = "FirstPageDataResult{data=FirstPageData{loadinfo=LoadInfo{banner=[Banner{id=20001, type='article', name='低胆固醇饮食', brief='低胆固醇饮食', bannerUrl='//static.example/avatar/1493107328836-3a56e133-85cd-c161-3e91-36ffe860f5f4.jpg'}, Banner{id=20002, type='article', name='PICC', brief='PICC', bannerUrl='//static.example/avatar/1493107634664-a1c0685f-a633-e787-bf99-fddf6181c22f.jpg'}, Banner{id=20036, type='article', name='慢性胃炎', brief='慢性胃炎', bannerUrl='//static.example/avatar/1493107499128-9b278614-ded8-5c12-a2d9-336f656fb578.jpg'}, Banner{id=20069, type='article', name='骨痹症的健康指导-保健方法', brief='骨痹症的健康指导-保健方法', bannerUrl='//static.example/avatar/1493107088225-038a1b37-e89b-5320-7c7e-fc55aa3ded4b.jpg'}], latestDepartment=Department{departmentId=211, departmentName='延续护理部', organizationId=42, organizationName='示例机构', bannerUrl='//cdn.example/img-ns-old-banner/211/hefei-service.jpg', departmentNo='null', suggest=null}, component=[Component{componentId=1, type='home-followed-disease'}, Component{componentId=2, type='home-self-evaluation'}, Component{componentId=3, type='home-item'}]}}}";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        show = findViewById(R.id.activity_test_show);
        put = findViewById(R.id.activity_test_put);
        get = findViewById(R.id.activity_test_get);
        put.setOnClickListener(this);
        get.setOnClickListener(this);
        show.setText(sampleText);
    }

    @Override
    public void onClick(View v) {
        // Only the Put and Get button ids act; clicks from any other view fall through.
        switch (v.getId()) {
            case R.id.activity_test_put:
                // Spaces are removed before storing, so the text shown after Get differs from the
                // start text by its spaces.
                String storedText = sampleText.replace(" ", "");

                DiskLruCacheHelper.getInstance(this).putAsByte("test", storedText.getBytes());
                // The view is cleared so that any text appearing after Get is known to come from
                // the cache.
                show.setText("");
                break;
            case R.id.activity_test_get:
                // Spaces are removed again on read, so the display has none even if the stored
                // bytes did.
                String cachedText = DiskLruCacheHelper.getInstance(this).getAsString(this, "test").replace(" ", "");
                DiskLruCacheHelper.getInstance(this).getAsByte("test");
                sampleText.getBytes();
                show.setText(cachedText);
                break;
            default:
                break;
        }
    }
}
