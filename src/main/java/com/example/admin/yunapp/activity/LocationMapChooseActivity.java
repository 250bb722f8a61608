/*
 * A single AMap location request is started in onCreate. Its callback writes the POI name and the
 * address text into the two edit fields, and the confirm button packs whatever the fields hold
 * into the result Intent. The back image finishes without setting a result, and the client is
 * destroyed with the activity.
 */
package com.example.admin.yunapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.example.admin.yunapp.R;
import com.example.admin.yunapp.base.BaseActivity;
import com.example.admin.yunapp.utils.Utils;

/**
 * Check-in place picker without a map: one location fix prefills 地点 (POI) and 地址 (address),
 * the user may edit both, and 确定 returns them as the extras "poi" and "address".
 */
public class LocationMapChooseActivity extends BaseActivity implements AMapLocationListener {
    private EditText et_poi;
    private EditText et_address;
    private AMapLocationClient locationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_map_choose);
        ((TextView) findViewById(R.id.txt_title)).setText("选择地点");
        ImageView iv_back = findViewById(R.id.img_back);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });
        et_poi = findViewById(R.id.et_poi);
        et_address = findViewById(R.id.et_address);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent data = new Intent();
                // Reads the fields at tap time, so user edits win. If no fix has arrived yet, the
                // extras carry whatever the fields hold, possibly empty strings.
                data.putExtra("poi", et_poi.getText().toString());
                data.putExtra("address", et_address.getText().toString());
                setResult(RESULT_OK, data);
                finishActivity();
            }
        });

        locationClient = new AMapLocationClient(this);
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        // setOnceLocation(true) asks for one fix, so onLocationChanged fills the fields once and
        // later fixes do not overwrite user edits.
        locationOption.setOnceLocation(true);
        locationClient.setLocationOption(locationOption);
        // The listener is set before startLocation so the first callback is not missed.
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only a successful fix (error code 0) fills the fields.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            et_poi.setText(Utils.getLocationPoiName(aMapLocation));
            et_address.setText(Utils.getLocationStr(aMapLocation));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the AMap client so it no longer calls back into this destroyed activity.
        locationClient.onDestroy();
    }
}
