/*
 * Shows a prompt screen whose texts, URLs, markers and counters all come from the "driving"
 * SharedPreferences. It has two labelled buttons, a close button and a rating bar, and stored
 * counts decide which intro text and button layout appear. Rules that parsons builds from the JSON
 * "terrific" config (fields ortho31 and ortho32) decide whether audit is called for placements 31
 * and 32 on create, on resume and from the second button. The primary button either opens this
 * app's store page and counts the visit in "contacting", or opens a browser URL or the powder
 * screen. The "utopia" preference is a marker shared with other screens: onResume checks it to
 * decide whether to stay open, then resets it to promptMarker.
 */
package com.pelvolin.wallpaper.romanticbestwallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class hyperlink extends Activity {

    /**
     * The strings and counters below are read once in onCreate from "driving"; a missing key
     * leaves an empty string or zero.
     */
    String debris;
    String storePackage;
    String edwin;
    String ranjit;
    String prom;
    String eighteen;
    String agneya;
    String runners;
    String investment;
    String browserPrefix;
    SharedPreferences prefs;
    String empty;
    String primaryUrl;
    String fallbackUrl;
    String flagsDefault;
    String placement31;
    String rewardMarker;
    String adMarker;
    String promptMarker;
    String placement32;
    String totalPlacement;
    String hidingPlantation;
    String browserMarker;
    String accurately;
    String drafted;
    long loginCount;
    remoteconfig settings;
    long affectCount;
    long deletionCount;
    long launchCount;
    long contactCount;
    /**
     * Parsed from "unwilling", or from the "swarovski" string when that key is missing, and added
     * to the browser intent in LinkClickListener.
     */
    int intentFlags;
    long kanuCount;
    /**
     * Counts onResume calls since onCreate, so the resume that follows creation can be told apart
     * from a return to the screen.
     */
    long resumeCount;
    long adjunctCount;
    Button primaryButton,secondaryButton;
    SharedPreferences.Editor editor;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starting at zero makes the first onResume after creation count 1, which the marker check
        // skips.
        resumeCount = 0;

        settings = new remoteconfig();
        prefs = getSharedPreferences("driving", Context.MODE_PRIVATE);

        promptMarker = prefs.getString("approving", "");
        placement31 = prefs.getString("capacity","");
        placement32 = prefs.getString("hits","");
        rewardMarker = prefs.getString("warranties","");
        adMarker = prefs.getString("dashed","");
        browserMarker = prefs.getString("oakland","");
        totalPlacement = prefs.getString("rotten","");
        accurately = prefs.getString("accurately","");
        drafted = prefs.getString("drafted","");

        storePackage = prefs.getString("randomized","");
        empty = "";
        edwin = prefs.getString("edwin","");
        agneya = prefs.getString("agneya","");
        runners = prefs.getString("runners","");
        eighteen = prefs.getString("eighteen","");
        ranjit = prefs.getString("ranjit","");
        prom = prefs.getString("prom","");
        debris = prefs.getString("debris","");
        primaryUrl = prefs.getString("hospice","");
        fallbackUrl = prefs.getString("shrine","");
        browserPrefix = prefs.getString("outdoors","");
        investment = prefs.getString("investment","");
        flagsDefault = prefs.getString("swarovski","");
        hidingPlantation = prefs.getString("courtyard","");
        // A missing or non-numeric value here throws NumberFormatException before the layout is
        // set.
        intentFlags = Integer.parseInt(prefs.getString("unwilling",flagsDefault));

        // Starts "utopia" at promptMarker, one of the values onResume accepts as valid.
        getSharedPreferences("driving", Context.MODE_PRIVATE).edit().putString("utopia", promptMarker).apply();

        // Gson turns the JSON string stored under "terrific" into remoteconfig; every rule below
        // is read from it.
        remoteconfig configForMain = new Gson().fromJson(prefs.getString("terrific",""), remoteconfig.class);

        adjunctCount = prefs.getLong("adjunct",0);
        loginCount = prefs.getLong("login",0);
        affectCount = prefs.getLong("affect",0);
        deletionCount = prefs.getLong("deletion",0);
        launchCount = prefs.getLong("brahmadutt",0);
        contactCount = prefs.getLong("contacting",0);
        kanuCount = prefs.getLong("kanu",0);

        // The layout must be set before any findViewById call below.
        setContentView(R.layout.shine);

        primaryButton = findViewById(R.id.hotline);
        primaryButton.setText(prefs.getString("children", ""));

        secondaryButton = findViewById(R.id.narasimha);
        secondaryButton.setText(prefs.getString("arjun", ""));

        // Each listener is handed this activity so it can finish it and update its counters and
        // editor.
        primaryButton.setOnClickListener(new LinkClickListener(this));
        secondaryButton.setOnClickListener(new SecondaryClickListener(this));
        Button closeButton = findViewById(R.id.political);
        RatingBar ratingBar = findViewById(R.id.srijan);
        // Hidden by default; only the first-prompt branch below shows it again.
        ratingBar.setVisibility(View.GONE);
        closeButton.setOnClickListener(new CloseClickListener(this));

        // A null rule becomes "", which parsons splits into one part, so all its limits become
        // zero.
        if (configForMain.ortho31 == null) {
            configForMain.ortho31 = "";
        }

        // Runs before any rule check, so the audit.pensacola and audit.chaman calls below use
        // whatever state audit.setup prepares.
        audit.setup(this);
        // For example, ortho31 "2,7,3,0,0,5,net,page" gives pensacolaLimit 2, azzamCode 7,
        // chamanLimit 3, tutorialMinimum 0, tutorialRange 1 and tutorialLimit 5.
        parsons rule31 = new parsons(configForMain.ortho31);
        // Placement 31 runs only if both audit values are below their limits, "contacting" is
        // still 0, "warmth" is true and audit.tutorial agrees; limits of zero need a negative
        // audit.pensacola value to pass.
        boolean shouldShow31 = audit.pensacola(this, placement31) < rule31.pensacolaLimit
                && audit.chaman(this, placement31) < rule31.chamanLimit
                && prefs.getLong("contacting", 0) < 1
                && prefs.getBoolean("warmth", false)
                && audit.tutorial(this, placement31, rule31.tutorialMinimum, rule31.tutorialRange, rule31.tutorialLimit);
        // First-prompt branch: audit.pensacola for totalPlacement is 0, placement 31 will not run,
        // the store has not been opened from here and the second button has been hidden fewer than
        // 5 times; otherwise the "appeared" text is shown.
        if (audit.pensacola(this, totalPlacement) == 0 && !shouldShow31 && contactCount < 1 && kanuCount < 5)
        {
            TextView introText = findViewById(R.id.vagisa);
            introText.setText(prefs.getString("whipping", ""));
            ratingBar.setVisibility(View.VISIBLE);
            // The config is read again here, and only this path defaults ortho32 before the
            // placement 32 check further down.
            configForMain = new Gson().fromJson(prefs.getString("terrific", ""), remoteconfig.class);

            if (configForMain.ortho32 == null) {
                configForMain.ortho32 = "";
            }

            // True when "warmth" is unset or audit.pensacola for totalPlacement returns 0.
            boolean isNewInstall = !prefs.getBoolean("warmth", false) || audit.pensacola(this, totalPlacement) == 0;
            // && binds tighter than ||. Example: affect 10 and deletion 6 give 16 > 15, and
            // adjunct 1 plus login 1 gives 2 > 1, so the button is hidden whatever the
            // isNewInstall part says.
            if (isNewInstall && adjunctCount + loginCount > configForMain.kids && configForMain.plantation.equals(hidingPlantation) || affectCount + deletionCount > 15 && adjunctCount + loginCount > 1) {
                // Hide the second button and center the remaining one
                Button secondaryButton = findViewById(R.id.narasimha);
                // These locals shadow the fields but find the same two views.
                secondaryButton.setVisibility(View.GONE);
                Button primaryButton = findViewById(R.id.hotline);
                RelativeLayout.LayoutParams btnParams = (RelativeLayout.LayoutParams) primaryButton.getLayoutParams();
                // Passing 0 clears the right-alignment rule before the button is centered in its
                // parent.
                btnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                btnParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                primaryButton.setLayoutParams(btnParams);
                editor = prefs.edit();
                // Increments the stored "kanu" and the in-memory kanuCount together; once it
                // reaches 5, the first-prompt branch stops running.
                editor.putLong("kanu", prefs.getLong("kanu", 0) + 1);
                editor.apply();
                prefs = getSharedPreferences("driving", Context.MODE_PRIVATE);
                kanuCount++;
            }
        }
        else
        {
            TextView introText = findViewById(R.id.vagisa);
            introText.setText(prefs.getString("appeared", ""));
        }
        TextView whatsHappeningText = findViewById(R.id.stanford);
        whatsHappeningText.setText(prefs.getString("sierra", ""));

        TextView policyNotice = findViewById(R.id.frontpage);
        policyNotice.setText(prefs.getString("kristen", ""));

        if (shouldShow31) {
            audit.selectNetwork(rule31.action);
            audit.azzam(rule31.url, this, rule31.azzamCode, placement31);
        }

        // The else branch above never re-reads the config, so ortho32 may still be null at this
        // point.
        if (configForMain.ortho32 == null) {
            configForMain.ortho32 = "";
        }
        parsons rule32 = new parsons(configForMain.ortho32);
        // Same test as placement 31 but without audit.tutorial; when it passes, audit.testify runs
        // on every create.
        if (audit.pensacola(this, placement32) < rule32.pensacolaLimit
                && audit.chaman(this, placement32) < rule32.chamanLimit
                && prefs.getLong("contacting", 0) < 1
                && prefs.getBoolean("warmth", false))
        {
            audit.selectNetwork(rule32.action);
            audit.testify(rule32.url, this, placement32);
        }

    }

    @Override
    protected void onDestroy()
    {
        // Resets the shared marker so the next screen that checks "utopia" starts from
        // promptMarker.
        getSharedPreferences("driving", Context.MODE_PRIVATE).edit().putString("utopia", promptMarker).apply();
        super.onDestroy();

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The first call after onCreate brings this to 1 and is skipped; only later returns run
        // the check.
        resumeCount++;

        if (resumeCount > 1) {
            // The marker is valid when "utopia" equals "warranties", equals "approving", or equals
            // "dashed" while audit.shownPlacement equals placement31; any other value finishes this screen
            // below.
            boolean isUtopiaValid = false;

            if (resumeCount > 1) {
                // Each test reads "utopia" again because other screens write it while this one is
                // paused: the browser branch writes browserMarker and powder writes powderMarker.
                // A value that matches none of the accepted markers finishes the screen.
                if (!getSharedPreferences("driving", Context.MODE_PRIVATE).getString("utopia", "").equals(rewardMarker))
                {
                    if (getSharedPreferences("driving", Context.MODE_PRIVATE).getString("utopia", "").equals(adMarker))
                    {
                        if (!audit.shownPlacement.equals(placement31))
                        {
                            isUtopiaValid = false;
                        }
                        else {
                            isUtopiaValid = true;
                        }
                    }
                    else if (getSharedPreferences("driving", Context.MODE_PRIVATE).getString("utopia", "").equals(promptMarker))
                    {
                        isUtopiaValid = true;
                    }
                }
                else {
                    isUtopiaValid = true;
                }
            }

            // On a valid return, placement 32 is checked again against a freshly read rule.
            if (isUtopiaValid) {
                remoteconfig configForPop = new Gson().fromJson(prefs.getString("terrific",""), remoteconfig.class);

                if (configForPop.ortho32 == null) {
                    configForPop.ortho32 = "";
                }

                parsons popRule = new parsons(configForPop.ortho32);
                if (audit.pensacola(this, placement32) < popRule.pensacolaLimit
                        && audit.chaman(this, placement32) < popRule.chamanLimit
                        && prefs.getLong("contacting", 0) < 1
                        && prefs.getBoolean("warmth", false)) {
                    // When audit.towns holds, the action runs only if audit.primaryPlacement differs from
                    // placement32, after audit.centric.
                    if (audit.towns(this)) {
                        if (!audit.primaryPlacement.equals(placement32)) {
                            audit.centric(this);
                            audit.selectNetwork(popRule.action);
                            audit.testify(popRule.url, this, placement32);
                        }
                    } else {
                        audit.selectNetwork(popRule.action);
                        audit.testify(popRule.url, this, placement32);
                    }
                }
            }

            // Both paths put the marker back to promptMarker so the next return is judged afresh;
            // only an invalid marker also closes the screen.
            if (!isUtopiaValid) {
                getSharedPreferences("driving", Context.MODE_PRIVATE).edit().putString("utopia", promptMarker).apply();
                finish();
            } else {
                getSharedPreferences("driving", Context.MODE_PRIVATE).edit().putString("utopia", promptMarker).apply();
            }
        }
    }

    class CloseClickListener implements View.OnClickListener {

        final hyperlink activity;

        CloseClickListener(hyperlink mainActivity) {
            activity = mainActivity;
        }

        @Override
        public void onClick(View view) {
            // Closes the screen without touching any preference or counter.
            activity.finish();
        }
    }

    /**
     * Handles the second button; it runs rule 32 or closes the screen.
     */
    class SecondaryClickListener implements View.OnClickListener {
        final hyperlink activity;

        SecondaryClickListener(hyperlink mainActivity) {
            activity = mainActivity;
        }

        @Override
        public void onClick(View view) {
            // The config is read again on each click, so a change to "terrific" since onCreate
            // takes effect.
            remoteconfig configForSecondary = new Gson().fromJson(prefs.getString("terrific",""), remoteconfig.class);

            if (configForSecondary.ortho32 == null) {
                configForSecondary.ortho32 = "";
            }

            parsons rule32 = new parsons(configForSecondary.ortho32);
            // Unlike the placement 32 check in onCreate, this one also needs audit.tutorial. If
            // any test fails, or audit.towns is false, the click just closes the screen.
            if (audit.pensacola(activity, placement32) < rule32.pensacolaLimit
                    && audit.chaman(activity, placement32) < rule32.chamanLimit
                    && prefs.getLong("contacting", 0) < 1
                    && prefs.getBoolean("warmth", false)
                    && audit.tutorial(activity, placement32, rule32.tutorialMinimum,rule32.tutorialRange,rule32.tutorialLimit))
            {
                if(audit.towns(activity))
                {
                    audit.alarm(activity, rule32.azzamCode, placement32);
                }
                else
                {
                    activity.finish();
                }
            }
            else
            {
                activity.finish();
            }
        }
    }

    class LinkClickListener implements View.OnClickListener {
        /**
         * Parsed once, when onCreate builds the listener, not on each click.
         */
        remoteconfig config = new Gson().fromJson(prefs.getString("terrific",""), remoteconfig.class);
        final hyperlink activity;
        LinkClickListener(hyperlink mainActivity) {
            activity = mainActivity;
        }

        @Override
        public void onClick(View view) {
            // Same test as the first-prompt branch, but read from the activity's live counters, so
            // after one store visit contactCount is 1 and later clicks take the else path.
            if (audit.pensacola(activity,totalPlacement) == 0 && activity.contactCount < 1 && activity.kanuCount < 5)
            {
                try {
                    // If openStorePage throws ActivityNotFoundException, "contacting" is not
                    // incremented and the screen closes.
                    openStorePage(activity, activity.getPackageName());
                    activity.editor = activity.prefs.edit();
                    activity.editor.putLong("contacting", activity.prefs.getLong("contacting",0)+1);
                    activity.editor.apply();
                    prefs = getSharedPreferences("driving", Context.MODE_PRIVATE);
                    activity.contactCount++;
                }
                catch (ActivityNotFoundException anfe) {
                    activity.finish();
                }
            }
            else
            {
                // Parsed as (even adjunct+login and stocking equals accurately) or stocking equals
                // drafted. Example: adjunct 2 and login 1 sum to 3, which is odd, so only a match
                // with drafted opens the browser.
                if ((activity.adjunctCount + activity.loginCount) % 2 == 0 && config.stocking.toLowerCase().equals(accurately) || config.stocking.toLowerCase().equals(drafted))
                {
                    // The URL is browserPrefix followed by the "licensed" string, and the flags
                    // come from intentFlags.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(browserPrefix + activity.prefs.getString("licensed","")));
                    browserIntent.addFlags(intentFlags);
                    try {
                        // The marker is written before the browser starts so that onResume sees
                        // browserMarker on return.
                        getSharedPreferences("driving", Context.MODE_PRIVATE).edit().putString("utopia", browserMarker).apply();
                        activity.startActivity(browserIntent);
                    } catch (ActivityNotFoundException anfe) {
                        activity.finish();
                    }
                }
                else
                {
                    // Opens powder, which writes its own marker to "utopia" in its onCreate.
                    activity.startActivity(new Intent(activity, powder.class));
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to audit.limits.
        audit.limits(requestCode,resultCode,data);
    }

    /**
     * Asks PackageManager which activities can view primaryUrl plus the package name, and launches
     * the first one whose package equals storePackage with new-task, reset and clear-top flags. If
     * none matches, it opens fallbackUrl plus the package name with default resolution.
     * ActivityNotFoundException from either start goes to the caller.
     */
    public void openStorePage(Context context, String appPackage) {

        boolean found = false;
        String url = primaryUrl + appPackage;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        final PackageManager packageManager = context.getPackageManager();
        // Flags of 0 apply no MATCH_DEFAULT_ONLY filter to the query.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);

        for (ResolveInfo info : list) {
            ComponentName comp;
            if (info.activityInfo.applicationInfo.packageName.equals(storePackage)) {
                comp = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(comp);
                context.startActivity(intent);
                found = true;
                // Stops at the first matching activity, so at most one start comes from the loop.
                break;
            }
        }

        if (!found) {
            // Reached when no handler belongs to storePackage, including when the query returns an
            // empty list.
            Intent fallbackIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl + appPackage));
            context.startActivity(fallbackIntent);
        }
    }
}
