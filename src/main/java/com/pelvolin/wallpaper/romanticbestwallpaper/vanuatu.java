/*
 * Shows a full-screen, title-less screen with white text centred on it, taken from the launching
 * intent. When a positive timeout is supplied, the screen closes itself after that many
 * milliseconds and hands back an OK result whose one extra is keyed by a name read from shared
 * preferences. Each creation also copies one stored preference string into another.
 */
package com.pelvolin.wallpaper.romanticbestwallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

public class vanuatu extends Activity {
  Bundle extras;
  String resultKey;
  long timeoutMillis;
  String message;
  SharedPreferences prefs;
  CountDownTimer timer;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // With no extras the timeout stays 0, so no timer starts and the screen stays until it is
    // closed some other way.
    extras = getIntent().getExtras();
    if (extras == null) {
      timeoutMillis = 0;
      message = "";
    } else {
      // getLong yields 0 when the key is absent, which also keeps the timer from starting.
      timeoutMillis = extras.getLong("viresh");
      message = extras.getString("literary");
    }
    prefs = getSharedPreferences("driving", MODE_PRIVATE);
    // Name of the single extra put on the result; it is empty when nothing is stored.
    resultKey = prefs.getString("billboard", "");
    // Stores the "warranties" value, or an empty string if it is unset, under "utopia"; apply
    // writes it asynchronously.
    prefs.edit().putString("utopia",
      prefs.getString("warranties", "")).apply();
    // Must run before setContentView, since requesting a window feature after content is set
    // throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(
      WindowManager.LayoutParams.FLAG_FULLSCREEN,
      WindowManager.LayoutParams.FLAG_FULLSCREEN
    );
    RelativeLayout relLayout = new RelativeLayout(this);
    TextView textView = new TextView(this);
    LayoutParams relLayoutParam = new LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT);
    relLayout.setLayoutParams(relLayoutParam);
    textView.setText(message);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
    textView.setTextColor(Color.WHITE);
    LayoutParams textParam = new LayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.WRAP_CONTENT);
    textParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
    relLayout.addView(textView, textParam);
    setContentView(relLayout);

    // Return an OK result once the timeout has elapsed
    if (timeoutMillis > 0) {
      // The tick interval equals the whole duration, so onTick has nothing to do and all work
      // happens in onFinish; for example, 3000 finishes after about three seconds.
      timer = new CountDownTimer(timeoutMillis, timeoutMillis) {
        public void onTick(long millisUntilFinished) {
        }
        public void onFinish() {
          Intent response = new Intent();
          response.putExtra(resultKey, "");
          setResult(RESULT_OK, response);
          finish();
        }
      }.start();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // A screen that is gone returns no result.
    if (timer != null) {
      // The timer is null when the timeout was not positive, hence the check.
      timer.cancel();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }
}
