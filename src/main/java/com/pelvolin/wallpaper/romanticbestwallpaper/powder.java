/*
 * Shows a screen of eight entries, each with text labels from "driving" and an image that opens a
 * store page for the package name stored under its own key. onCreate writes powderMarker to
 * "utopia", which hyperlink checks when the user returns. It then parses rule 41 from the
 * "terrific" config and calls audit for placement41 if audit's values, "contacting", "warmth" and
 * audit.tutorial allow it. Activity results go to audit.limits.
 */
package com.pelvolin.wallpaper.romanticbestwallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class powder extends Activity {

    /**
     * All loaded from "driving" in onCreate; missing keys give empty strings.
     */
    String powderMarker;
    String placement41;
    String storePackage;
    String empty;
    String primaryUrl;
    String fallbackUrl;
    String investment;
    String browserPrefix;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    String mystical;
    String touch;

    /**
     * Its public View-taking signature is the one an XML android:onClick handler needs; it closes
     * the screen.
     */
    public void exits(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diluted);

        Button button = findViewById(R.id.agendas);
        // The agendas button closes the screen.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        prefs = getSharedPreferences("driving", Context.MODE_PRIVATE);

        empty = "";
        powderMarker = prefs.getString("wild","");
        placement41 = prefs.getString("parag","");
        primaryUrl = prefs.getString("hospice","");
        fallbackUrl = prefs.getString("shrine","");
        browserPrefix = prefs.getString("outdoors","");
        investment = prefs.getString("investment","");
        storePackage = prefs.getString("randomized","");
        touch = prefs.getString("touch","");
        mystical = prefs.getString("mystical","");

        // The marker is written as soon as the screen is created, so hyperlink's onResume sees
        // powderMarker on return.
        getSharedPreferences("driving", Context.MODE_PRIVATE).edit().putString("utopia", powderMarker).apply();

        ((TextView)findViewById(R.id.festivals)).setText(prefs.getString("filesize",""));

        ((TextView)findViewById(R.id.advances)).setText(prefs.getString("disney",""));

        ImageView imageTopLeft = findViewById(R.id.coaster);

        TextView textLinked = findViewById(R.id.descriptor);
        // Each of the eight entries shows the same "navalan" text next to its image.
        textLinked.setText(prefs.getString("navalan",""));
        imageTopLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package key is read at click time; a missing key makes the store URL just
                // primaryUrl.
                openStorePage(powder.this, prefs.getString("neptune", empty));
            }
        });

        ((TextView)findViewById(R.id.illicit)).setText(prefs.getString("saying",""));

        ImageView imageMiddleLeft = findViewById(R.id.chapter);

        TextView textLinked2 = findViewById(R.id.appearance);
        textLinked2.setText(prefs.getString("navalan",""));
        imageMiddleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each image reads a different key for its package name; the launch path is the
                // same for all eight.
                openStorePage(powder.this, prefs.getString("childhood", empty));
            }
        });

        ((TextView)findViewById(R.id.exploits)).setText(prefs.getString("patient",""));

        ImageView imageCenter = findViewById(R.id.aussie);

        TextView textLinked3 = findViewById(R.id.edison);
        textLinked3.setText(prefs.getString("navalan",""));
        imageCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(powder.this, prefs.getString("reporting", empty));
            }
        });

        ((TextView)findViewById(R.id.unsafe)).setText(prefs.getString("demolition",""));

        ImageView imageMiddleRight = findViewById(R.id.withheld);

        TextView textLinked4 = findViewById(R.id.loaded);
        textLinked4.setText(prefs.getString("navalan",""));
        imageMiddleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(powder.this, prefs.getString("execute", empty));
            }
        });


        ((TextView)findViewById(R.id.sofas)).setText(prefs.getString("spike",""));

        ImageView imageBottomLeft = findViewById(R.id.threw);

        TextView textLinked5 = findViewById(R.id.keywords);
        textLinked5.setText(prefs.getString("navalan",""));
        imageBottomLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(powder.this, prefs.getString("operative", empty));
            }
        });


        ((TextView)findViewById(R.id.ratings)).setText(prefs.getString("inform",""));

        ImageView imageCenter2 = findViewById(R.id.sion);

        TextView textLinked6 = findViewById(R.id.rainy);
        textLinked6.setText(prefs.getString("navalan",""));
        imageCenter2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(powder.this, prefs.getString("completing", empty));
            }
        });

        ((TextView)findViewById(R.id.flock)).setText(prefs.getString("alok",""));

        ImageView imageMiddleRight2 = findViewById(R.id.relative);

        TextView textLinked7 = findViewById(R.id.upwards);
        textLinked7.setText(prefs.getString("navalan",""));
        imageMiddleRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(powder.this, prefs.getString("ryder", empty));
            }
        });


        ((TextView)findViewById(R.id.dawn)).setText(prefs.getString("therapists",""));

        ImageView imageBottomRight2 = findViewById(R.id.peeing);

        TextView textLinked8 = findViewById(R.id.timir);
        textLinked8.setText(prefs.getString("navalan",""));
        imageBottomRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(powder.this, prefs.getString("firms", empty));
            }
        });

        RelativeLayout parent = findViewById(R.id.mainLL);
        // The background is set in code after all entries are wired.
        parent.setBackgroundColor(Color.BLACK);

        // Gson returns null for an empty "terrific" value, which then reads as an empty config.
        remoteconfig settings = new Gson().fromJson(prefs.getString("terrific",""), remoteconfig.class);

        if (settings == null) {
            settings = new remoteconfig();
        }

        // A null rule becomes "", so parsons returns zero limits.
        if (settings.ortho41 == null) {
            settings.ortho41 = "";
        }

        // Runs before the rule checks, in the same order hyperlink uses.
        audit.setup(this);
        parsons rule41 = new parsons(settings.ortho41);
        // Same gate hyperlink uses for placement 31, applied to rule 41 and placement41.
        if (audit.pensacola(this, placement41) < rule41.pensacolaLimit
                && audit.chaman(this, placement41) < rule41.chamanLimit
                && prefs.getLong("contacting", 0) < 1
                && prefs.getBoolean("warmth", false)
                && audit.tutorial(this, placement41, rule41.tutorialMinimum, rule41.tutorialRange, rule41.tutorialLimit)) {
            audit.selectNetwork(rule41.action);
            audit.azzam(rule41.url, this, rule41.azzamCode, placement41);
        }
    }

        /**
         * Only delegates to the superclass.
         */
        @Override
    protected void onPause() {

        super.onPause();
    }

        /**
         * Only delegates; unlike hyperlink, there is no marker check on return.
         */
        @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every result is passed to audit.limits.
        audit.limits(requestCode,resultCode,data);
    }

    /**
     * Same lookup as hyperlink.openStorePage: it prefers the app whose package equals "randomized",
     * otherwise opens fallbackUrl + package. ActivityNotFoundException is not caught here.
     */
    public void openStorePage(Context context, String appPackage)
    {

        boolean found = false;
        String url = primaryUrl+appPackage;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        final PackageManager packageManager  = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);

        for(ResolveInfo info : list)
        {
            ComponentName comp;
            if ( info.activityInfo.applicationInfo.packageName.equals( storePackage )  ) { // package found
                // Set before the launch, so a launch that throws still skips the fallback below.
                found = true;
                comp = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(comp);
                context.startActivity(intent);
                break;
            }
        }

        if (!found)
        {
            // Opened when no handler belongs to storePackage, including when the query list is
            // empty.
            Intent fallbackIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl+appPackage));

            context.startActivity(fallbackIntent);
        }
    }
}
