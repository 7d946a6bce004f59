/*
 * Stand-in for Google Play services' com.google.android.gms.maps.MapView: map tiles need Google Play services,
 * so the view draws, on a plain background, the polylines and markers of its map within the camera's box.
 * getMapAsync answers on the main thread.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

public class MapView extends FrameLayout {

    private final GoogleMap mMap = new GoogleMap(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(0xffe8e4d8);
    }

    /**
     * These lifecycle calls do nothing here, while Google Play services' MapView needs each of
     * them forwarded before it shows a map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(mMap);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMap.camera == null) {
            return;
        }
        // Points go to pixels in straight proportion to degrees, with no Mercator projection as on
        // Google Play services' map, and the camera jumps instead of animating.
        LatLngBounds box = mMap.camera.bounds;
        float pad = mMap.camera.padding;
        double lat = Math.max(box.northeast.latitude - box.southwest.latitude, 1e-9);
        double lng = Math.max(box.northeast.longitude - box.southwest.longitude, 1e-9);
        float w = getWidth() - 2 * pad;
        float h = getHeight() - 2 * pad;
        mPaint.setStyle(Paint.Style.STROKE);
        for (PolylineOptions line : mMap.polylines) {
            mPaint.setColor(line.getColor());
            mPaint.setStrokeWidth(line.getWidth());
            for (int i = 1; i < line.getPoints().size(); i++) {
                LatLng a = line.getPoints().get(i - 1);
                LatLng b = line.getPoints().get(i);
                canvas.drawLine(pad + (float) ((a.longitude - box.southwest.longitude) / lng) * w,
                        pad + (float) ((box.northeast.latitude - a.latitude) / lat) * h,
                        pad + (float) ((b.longitude - box.southwest.longitude) / lng) * w,
                        pad + (float) ((box.northeast.latitude - b.latitude) / lat) * h, mPaint);
            }
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xff303030);
        for (MarkerOptions marker : mMap.markers) {
            LatLng p = marker.getPosition();
            canvas.drawCircle(pad + (float) ((p.longitude - box.southwest.longitude) / lng) * w,
                    pad + (float) ((box.northeast.latitude - p.latitude) / lat) * h, 12f, mPaint);
        }
    }
}
