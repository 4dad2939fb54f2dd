package com.hd.Strawberrywallpaper.strawberryimage.backgroundwallpapers;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

/**
 * The pre-ad screen: shows the "zoofilia" text and, after "antony" milliseconds, returns RESULT_OK
 * so that AdManager shows its ad. Leaving it earlier returns RESULT_CANCELED and no ad shows.
 */
public class dogs extends Activity {
    private final Handler handler = new Handler();
    private final Runnable done = new Runnable() {
        @Override
        public void run() {
            setResult(RESULT_OK);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("zoofilia"));
        setContentView(text);
        setResult(RESULT_CANCELED);
        handler.postDelayed(done, getIntent().getLongExtra("antony", 0));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!isFinishing()) {
            handler.removeCallbacks(done);
            finish();
        }
    }
}
