/*
 * Shows a gallery of bundled wallpapers with a large preview, and lets the user set, save or share
 * the selected one. onCreate first loads key/value settings from a decoded raw resource into the
 * private "driving" preferences and reads dozens of strings from them. It then resets per-launch
 * counters, builds the layout, and compares a locally cached config version with one read from a
 * Firebase Realtime Database path. Depending on that comparison it applies the cache (vishram) or
 * downloads and caches a newer config (wording). The prefs and editor fields are shared by nearly
 * every method and are re-fetched after each apply. The gallery adapter and onResume consult the
 * cached config and counters to decide when to call into audit, while each selection starts an
 * AsyncTask that decodes the full image into the preview.
 */
package com.pelvolin.wallpaper.romanticbestwallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * The activity itself listens for gallery selections and for clicks on its three buttons.
 */
public class revelation extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

	/**
	 * Thumbnail ids from R.array.colorful; its size is the gallery's item count.
	 */
	private ArrayList<Integer> thumbnailIds;
	/**
	 * Ids from R.array.donation, indexed by gallery position to set, save, share and preview. It
	 * must hold at least as many entries as thumbnailIds, or those positions throw.
	 */
	private ArrayList<Integer> wallpaperIds;

	/**
	 * Gallery found as R.id.time; its selected position indexes wallpaperIds for every button
	 * action.
	 */
	private Gallery gallery;
	/**
	 * Large image view (R.id.television) that shows the decoded wallpaper for the current
	 * selection.
	 */
	private ImageView preview;
	/**
	 * Bitmap currently shown in preview, kept so it can be recycled when the next decode replaces
	 * it.
	 */
	private Bitmap previewBitmap;
	/**
	 * The decode running for the latest selection; it is cleared when the decode finishes and
	 * cancelled in onDestroy.
	 */
	private vipin decodeTask;

	/**
	 * Number of getView calls since the last linkin call; the adapter resets it to 0 after each
	 * call.
	 */
	int viewCount = 0;
	/**
	 * Not assigned in the shown code, so it stays false and every selection starts a decode.
	 */
	boolean pushkar;
	boolean allegro;

	/**
	 * Default config version, parsed from the "judge" preference.
	 */
	long curtis;
	long helped;
	/**
	 * Random value from 1 to stories, drawn once per onCreate and compared with config.prospects
	 * in vishram.
	 */
	long launchDraw;

	/**
	 * pendingAction remembers which button asked for storage permission. stories is the upper
	 * bound of the random draws and also the PNG quality in taken.
	 */
	int pendingAction,stories,permissionRequestCode;

	SharedPreferences prefs;
	SharedPreferences.Editor editor;

	/**
	 * config is the last parsed cached config, and the adapter and onResume read it. defaults is
	 * the object built by medically or cacheDefaults.
	 */
	remoteconfig config;
	remoteconfig defaults;
	remoteconfig mLocalConfig;

	FirebaseDatabase database;
    DatabaseReference versionRef;


    String empty="";

    /**
     * Fallback for the numeric "judge" and "ellen" keys, so it must itself parse as a number when
     * those keys are missing.
     */
    String numberDefault;
    String assay;
    String citizen;
    String eighth;
    String cousin;
    /**
     * Copied into the "utopia" preference on every launch.
     */
    String launchMarker;
    String placement21;
    String placement22;
    String wraps;
    String placement31;
    String placement32;
    String modified;
    String placement41;
    String concepts;
    /**
     * Database path prefix; the full node path appends the "makeup" preference.
     */
    String remotePath;
    String stylesheet;


     String musicals;
     String diagnosticExtra;
     String defaultExtra;
     String hurley;
     String imageType;
     String shareFolder;
     String basal;
     String svcd;
    String mondays;
    String separator;
    String shareExtension;
    String saveExtension;
    String dataColumn;
    String dateTakenColumn;
    String mimeTypeColumn;
    String blocked;
    String resourceType;
    String chooserTitle;
    String environ;

    /**
     * resumeCount counts onResume calls. linkinCount counts linkin calls made from the adapter,
     * which switches the threshold it uses.
     */
    long resumeCount=0;
    long linkinCount=0;

    /**
     * Name from R.array.donation for the last saved position, used to build the file name and the
     * "kristen" preference.
     */
    String wallpaperName;


    versionedconfig remote;
    versionedconfig cached;
    versionedconfig gate;
    /**
     * remoteVersion comes from the database "targets" child. cachedVersion comes from the
     * "upskirts" preference, or curtis after defaults are seeded.
     */
    Long remoteVersion;
    Long cachedVersion;

    /**
     * Set to true once the version query succeeds or fails.
     */
    boolean answered;


	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

	    // Both counters restart with every new instance. onResume relies on resumeCount being 1 after
	    // the first resume.
	    resumeCount=0;
	    linkinCount=0;

		// Every setting this class reads or writes lives in the private "driving" preferences
		// file.
		prefs = getSharedPreferences("driving", MODE_PRIVATE);
		editor = prefs.edit();

		// Must run before the reads below, because those keys are filled from the decoded
		// resource.
		mcdowell();

		 // Each key is read with an empty default, so a missing key leaves an empty string.
		 numberDefault = prefs.getString("diabetic","");
		 assay = prefs.getString("swarovski","");
		 citizen = prefs.getString("prasenjit","");
		 eighth = prefs.getString("sings","");
		 cousin = prefs.getString("businesses","");
		 launchMarker = prefs.getString("perkins","");
		 placement21 = prefs.getString("papers","");
		 placement22 = prefs.getString("vacation","");
		 wraps = prefs.getString("approving","");
		 placement31 = prefs.getString("capacity","");
		 placement32 = prefs.getString("hits","");
		 modified = prefs.getString("wild","");
		 placement41 = prefs.getString("parag","");
		 concepts = prefs.getString("awful","");
		 remotePath = prefs.getString("bukkake","");
		 stylesheet = prefs.getString("dashed","");

		 musicals = prefs.getString("warranties","");
		 diagnosticExtra = prefs.getString("ware","");
		 defaultExtra = prefs.getString("islander","");
		 hurley = prefs.getString("edwin","");
		 imageType = prefs.getString("agneya","");
		 shareFolder = prefs.getString("accept","");
		 basal = prefs.getString("runners","");
		 svcd = prefs.getString("mystical","");
		 mondays = prefs.getString("eighteen","");
		 separator = prefs.getString("ranjit","");
		 shareExtension = prefs.getString("prom","");
		 saveExtension = prefs.getString("debris","");
		 dataColumn = prefs.getString("summers","");
		 dateTakenColumn = prefs.getString("soar","");
		 mimeTypeColumn = prefs.getString("kern","");
		 blocked = prefs.getString("courtyard","");
		 resourceType = prefs.getString("direct","");
		 chooserTitle = prefs.getString("phat","");

		 // curtis and stories parse the same "judge" value, and numberDefault is parsed when it is
		 // missing. A non-numeric value throws NumberFormatException and onCreate fails; stories
		 // must also fit in an int.
		 curtis =Long.parseLong(prefs.getString("judge",numberDefault));
		 helped =Long.parseLong(prefs.getString("ellen",numberDefault));
		 stories=Integer.parseInt(prefs.getString("judge",numberDefault));

		viewCount =0;

	    // Called before any other audit call made by this class.
	    audit.setup(this);

		// nextInt(stories)+1 gives 1 to stories, so stories must be positive or nextInt throws.
		// For example, stories 10 gives a value from 1 to 10.
		launchDraw = new Random().nextInt(stories) + 1;
        editor = prefs.edit();
        editor.putString("utopia", launchMarker);
        // "brahmadutt" grows by one on each onCreate. "adjunct", "login" and "kanu" restart at 0
        // on each launch.
        editor.putLong("brahmadutt", prefs.getLong("brahmadutt", 0) + 1);
        editor.putLong("adjunct", 0);
        editor.putLong("login", 0);
        editor.putLong("kanu", 0);
    	// Each placement gets its own random value from 1 to stories, stored under "kayaking"
    	// followed by the placement name.
    	editor.putLong("kayaking"+eighth, new Random().nextInt(stories) + 1);
		editor.putLong("kayaking"+cousin, new Random().nextInt(stories) + 1);
		editor.putLong("kayaking"+placement21, new Random().nextInt(stories) + 1);
		editor.putLong("kayaking"+placement22, new Random().nextInt(stories) + 1);
		editor.putLong("kayaking"+placement31, new Random().nextInt(stories) + 1);
		editor.putLong("kayaking"+placement32, new Random().nextInt(stories) + 1);
		editor.putLong("kayaking"+placement41, new Random().nextInt(stories) + 1);
		editor.putLong("kayaking"+concepts, new Random().nextInt(stories) + 1);

        // "warmth" starts true on each launch and vishram may turn it off; "freed" starts false
        // and vishram may turn it on.
        editor.putBoolean("warmth", true);
        editor.putBoolean("freed", false);
		editor.putString("literary", prefs.getString("alkaline",""));
	    editor.apply();
        prefs = getSharedPreferences("driving", MODE_PRIVATE);

	    // The gallery and buttons exist before any config callback runs, since getView may fire as
	    // soon as the adapter is set.
	    buildLayout();


	    Gson gson = new Gson();
	    String cachedJson = prefs.getString("terrific","");
	    cached=new versionedconfig();
        cachedVersion = 0L;
	    // An empty "terrific" means no cached config yet. cachedVersion stays 0, so cacheDefaults() seeds a
	    // local default below.
	    if(!cachedJson.equals("")){
	    	// Only the config body is kept as JSON; its version is stored separately under
	    	// "upskirts".
	    	cached.unwrap=gson.fromJson(cachedJson, remoteconfig.class);
	    	cachedVersion=prefs.getLong("upskirts",0);
	    	cached.targets=cachedVersion;
	    }

	    // After seeding, cachedVersion takes the default version curtis, so the cachedVersion>=curtis checks
	    // below pass on first run.
	    if(cachedVersion==0){
	    	cacheDefaults();
	    	cachedVersion=curtis;
	    }

	    // Without a connection, only the cached config can be applied, and only when it is at
	    // least version curtis.
	    if(networkConnected()){
	    	try {

	    		 // Without Play Services no database call is made, and the branch below falls back
	    		 // to the cache.
	    		 if(playServicesAvailable(this)){

						remoteVersion = null;
						database = FirebaseDatabase.getInstance();
	        			// Reference to the "targets" child, which holds only the version number of
	        			// the config at that node.
	        			versionRef = database.getReference(remotePath+ prefs.getString("makeup","")).child("targets");

						answered = false;
	        			// A single read of the version; the callbacks below decide whether the
	        			// full node must be downloaded.
	        			database.getReference(remotePath+ prefs.getString("makeup",""))
										.child("targets")
										.addListenerForSingleValueEvent(new ValueEventListener(){


	        			@Override
	        			public void onDataChange(DataSnapshot dataSnapshot) {
							answered = true;
	        		    	remoteVersion=dataSnapshot.getValue(Long.class);
	        		    	// Nothing stored yet: medically writes the defaults to the node and
	        		    	// the version is treated as curtis for the comparison below.
	        		    	if(remoteVersion==null){
	        		    		medically();
	        		    		remoteVersion=curtis;
	        		    	}

	        		    	// Same version as the cache, so the cache is applied without
	        		    	// downloading. For example, remote 3 and cached 3 go straight to
	        		    	// vishram.
	        		    	if(remoteVersion.equals(cachedVersion)){
        		    			vishram();
	        		    	}else{//new data

	        		    		// A remote version of 999 keeps the cache when it is at least
	        		    		// curtis. For example, remote 999, cached 5 and curtis 5 call
	        		    		// vishram, while remote 7 with cached 5 calls wording.
	        		    		if(remoteVersion.longValue()==999&&cachedVersion>=curtis){
		    		    			vishram();
	        		    		}else{
	        		    			wording();
	        		    		}
	        		    	}
	        			}

						@Override
	        			public void onCancelled(DatabaseError error) {
	        				answered = true;
	        				// The error text is shown only while "freed" is true; the cache is
	        				// still applied if recent enough.
	        				if(getSharedPreferences("driving", MODE_PRIVATE).getBoolean("freed",false)) Toast.makeText(revelation.this, error.getMessage(), Toast.LENGTH_LONG).show();
		        		    if(cachedVersion>=curtis) vishram();
	        			}
	        		});
	        		}else{
	     		    	// Same fallback when Play Services is missing: a message only under
	     		    	// "freed", then the cache if it is recent enough.
	     		    	if(getSharedPreferences("driving", MODE_PRIVATE).getBoolean("freed",false)) Toast.makeText(this, "cites",Toast.LENGTH_LONG).show();
	     		    	if(cachedVersion>=curtis) vishram();
	     		  }

	    		} catch (Exception e) {

	    			// Any exception while setting up the query ends in the same cache fallback.
	    			if(getSharedPreferences("driving", MODE_PRIVATE).getBoolean("freed",false)) Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
    		    	if(cachedVersion>=curtis) vishram();

	    		}

	    	}else{
	    		if(cachedVersion>=curtis) vishram();
	     	}

	}

    /**
     * The answer arrives in onRequestPermissionsResult, which looks only at the first grant
     * result.
     */
    private void askStoragePermission(){
    	// permissionRequestCode is never assigned here, so the request code is 0. onRequestPermissionsResult
    	// ignores it and uses pendingAction instead.
    	ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
    }

    /**
     * Builds the default config from numeric and string preferences, wraps it with version curtis
     * and writes it to the database node. A numeric key that is missing or non-numeric throws
     * NumberFormatException.
     */
    private void medically(){
	   defaults= new remoteconfig();
	   defaults.prospects=Long.parseLong(prefs.getString("dishwasher",""));
	   defaults.rohit=0;
	   defaults.ammar=Long.parseLong(prefs.getString("sociology",""));
	   defaults.isolates=Long.parseLong(prefs.getString("buchanan",""));
	   defaults.kids=Long.parseLong(prefs.getString("rohanlal",""));
	   defaults.plantation=prefs.getString("swimwear","");
	   defaults.stocking=prefs.getString("detecting","");
	   defaults.rising=prefs.getString("licensed","");
	   defaults.extra=defaultExtra;
	   defaults.ortho11="";
	   defaults.ortho12="";
	   defaults.ortho21="";
	   defaults.ortho22="";
	   defaults.ortho31="";
	   defaults.ortho32="";
	   defaults.ortho41="";
	   defaults.ortho42="";
	   // This local variable hides the remote field, which is left unchanged.
	   versionedconfig remote = new versionedconfig();
	   remote.targets=curtis;
	   remote.unwrap= defaults;
	   // Writes the whole node, the parent of "targets", so the next version read finds curtis;
	   // the write's completion is not observed.
	   database.getReference(remotePath+ prefs.getString("makeup","")).setValue(remote);

    }

    /**
     * Builds the same defaults as medically but stores them only locally, as JSON under "terrific"
     * with version curtis under "upskirts".
     */
    private void cacheDefaults(){
 	   defaults= new remoteconfig();

 	   defaults.prospects=Long.parseLong(prefs.getString("dishwasher",""));
 	   defaults.rohit=0;
 	   defaults.ammar=Long.parseLong(prefs.getString("sociology",""));
 	   defaults.isolates=Long.parseLong(prefs.getString("buchanan",""));
 	   defaults.kids=Long.parseLong(prefs.getString("rohanlal",""));
 	   defaults.plantation=prefs.getString("swimwear","");
 	   defaults.stocking=prefs.getString("detecting","");
 	   defaults.rising=prefs.getString("licensed","");
 	   defaults.extra=defaultExtra;
 	   defaults.ortho11="";
 	   defaults.ortho12="";
 	   defaults.ortho21="";
 	   defaults.ortho22="";
 	   defaults.ortho31="";
 	   defaults.ortho32="";
 	   defaults.ortho41="";
 	   defaults.ortho42="";
 	   Gson gson= new Gson();
 	   String json= gson.toJson(defaults);
  	   editor.putLong("upskirts",curtis);
       editor.putString("terrific",json);
 	   editor.apply();
       prefs = getSharedPreferences("driving", MODE_PRIVATE);

    }

    /**
     * Downloads the full node, which is expected to have the shape of versionedconfig: a version
     * in targets and the config body in unwrap.
     */
    private void wording(){
    	database.getReference(remotePath+ prefs.getString("makeup","")).addListenerForSingleValueEvent(
	        	new ValueEventListener() {

	        @Override
	        public void onDataChange(DataSnapshot dataSnapshot) {

	        	remote=dataSnapshot.getValue(versionedconfig.class);
	        	// A missing node leaves the cache untouched and vishram is not called, so no
	        	// config is applied on this launch.
	        	if(remote!=null){

	        	editor=prefs.edit();
	        	Gson gson = new Gson();
				// Only the body is stored as JSON and the version goes to "upskirts", matching
				// what onCreate reads back.
				String json = gson.toJson(remote.unwrap);
	        	editor.putString("terrific", json);
	        	editor.putLong("upskirts",remote.targets);
	        	editor.apply();
	            prefs = getSharedPreferences("driving", MODE_PRIVATE);

                // Runs after the write so vishram parses the freshly stored JSON.
                vishram();
	        	}
	        }

	       @Override
           public void onCancelled(DatabaseError databaseError) {
	          // A failed download only shows a toast; the older cache is not applied here.
	          Toast.makeText(revelation.this, "directly", Toast.LENGTH_LONG).show();
		   }

	    });


    }

    /**
     * Applies the cached config. It needs "terrific" to hold valid JSON; otherwise config is null
     * and the next line throws.
     */
    private void vishram(){

   	     // Config is re-parsed from "terrific" on each call, so it always reflects the latest
   	     // stored JSON.
   	     Gson gson=new Gson();
			config = gson.fromJson(prefs.getString("terrific", ""), remoteconfig.class);
         // For example, launchDraw 7 with prospects 5 turns "warmth" off, so the warmth checks
         // below fail for the rest of this launch. If prospects is at least stories, it is never
         // turned off.
         if(launchDraw>config.prospects) {
			 editor.putBoolean("warmth", false);
			 editor.apply();
			 prefs = getSharedPreferences("driving", MODE_PRIVATE);
		 }
         // When the config's extra matches diagnosticExtra, only "freed" is set and the ortho21 and
         // ortho22 branches are skipped.
         if(config.extra.equals(diagnosticExtra)) {
			 editor.putBoolean("freed", true);
			 editor.apply();
			 prefs = getSharedPreferences("driving", MODE_PRIVATE);
		 }else{

        	 // A missing ortho21 rule becomes an empty string so parsons receives a non-null
        	 // value.
        	 if(config.ortho21==null) config.ortho21="";

				// parsons turns the rule string into the limits and values used by the nested
				// checks.
				parsons rule21 = new parsons(config.ortho21);
				// All of these must hold in turn: both audit values for placement21 below the rule
				// limits, "contacting" below 1, "warmth" true, and the tutorial check passing.
				// Only then are selectNetwork and azzam called, in that order.
				if (audit.pensacola(this, placement21) < rule21.pensacolaLimit) {
					if (audit.chaman(this, placement21) < rule21.chamanLimit) {
						if (prefs.getLong("contacting", 0) < 1) {
                            if(prefs.getBoolean("warmth",false)==true) {
								if (audit.tutorial(this, placement21, rule21.tutorialMinimum, rule21.tutorialRange, rule21.tutorialLimit)) {
									audit.selectNetwork(rule21.action);
									audit.azzam(rule21.url, this, rule21.azzamCode, placement21);
								}
							}
						}
					}
				}

			// Second rule, for placement22, with the same guards but no tutorial check; it ends in
			// testify instead of azzam.
			if(config.ortho22==null) config.ortho22="";

 				parsons rule22 = new parsons (config.ortho22);
 				if(audit.pensacola(this , placement22)< rule22.pensacolaLimit){

 					if(audit.chaman(this,placement22)< rule22.chamanLimit) {
 						if(prefs.getLong("contacting",0) < 1){
 							if(prefs.getBoolean("warmth",false)==true) {
								audit.selectNetwork(rule22.action);
								audit.testify(rule22.url, this, placement22);
							}
 						}
 					}

	        	}
          }
    }

    /**
     * Only the write permission is checked, and it stands for both permissions requested together.
     */
    public boolean hasStoragePermission() {
 	   int status = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
 	    if(status==PackageManager.PERMISSION_GRANTED){
 	    	return true;
 	    }else{
 	    	return false;
 	    }
   }


    /**
     * Static helpers through which the nested decode task updates this activity's fields.
     */
    static void  setPreviewBitmap(revelation context,Bitmap bmp) {
        context.previewBitmap=bmp;

    }
    static void setDecodeTask(revelation context,vipin decode) {
        context.decodeTask=decode;

    }




    /**
     * Sets the raw resource at this position as the system wallpaper, then records the action. An
     * out-of-range position throws IndexOutOfBoundsException.
     */
    private void vonage(int position) {
        try {
            setWallpaper(getResources().openRawResource(wallpaperIds.get(position)));
            setResult(RESULT_OK);
            // Reached only when setWallpaper did not throw.
            kinds();
        } catch (IOException e) {
            Log.e("contexts", e.getMessage());
        }
    }


    /**
     * Same placement22 guards as onResume, plus the tutorial and towns checks; it ends in
     * audit.alarm. The adapter calls it after enough views.
     */
    private void linkin(){
        config = new Gson().fromJson(prefs.getString("terrific", ""), remoteconfig.class);
        if(config.ortho22==null) config.ortho22="";
        parsons rule22 = new parsons(config.ortho22);
 				if(audit.pensacola(this,placement22)< rule22.pensacolaLimit){
 					if(audit.chaman(this,placement22)< rule22.chamanLimit) {
 						if(prefs.getLong("contacting",0) < 1){
                            if(prefs.getBoolean("warmth",false)==true) {
								if (audit.tutorial(this, placement22, rule22.tutorialMinimum, rule22.tutorialRange, rule22.tutorialLimit)) {
									if (audit.towns(this)) {
										audit.alarm(this, rule22.azzamCode, placement22);
									}
								}
							}
 						}
 					}

	        	}

	}


	/**
	 * Resolves each name in the two string arrays to a resource id of type resourceType. Names that do
	 * not resolve are skipped, so the lists may end up shorter than the arrays.
	 */
	private void loadIds(Resources res, String mPackage, int wallpapersSelection, int thumbnailsSelection) {

        String[] wallpapers = res.getStringArray(wallpapersSelection);

        for (String wallpaper : wallpapers) {
            // getIdentifier returns 0 for an unknown name. Because the two lists skip names
            // independently, their positions can drift apart: if the second wallpaper name fails,
            // index 1 holds the third wallpaper while thumbnail index 1 is still the second.
            int id = res.getIdentifier(wallpaper, resourceType, mPackage);
            if (id != 0) {
                wallpaperIds.add(id);
            }

        }

        String[] thumbnails = res.getStringArray(thumbnailsSelection);

        for (String thumbnail : thumbnails) {
            int id = res.getIdentifier(thumbnail, resourceType, mPackage);
            if (id != 0) {
                thumbnailIds.add(id);
            }
        }

    }


    private void loadImages() {

        // 24 is only an initial capacity; the lists grow to match the arrays.
        thumbnailIds = new ArrayList<Integer>(24);
        wallpaperIds = new ArrayList<Integer>(24);
        // R.array.donation fills wallpaperIds and R.array.colorful fills thumbnailIds, in that
        // argument order.
        loadIds(getResources(), getApplication().getPackageName(),
                R.array.donation,
                R.array.colorful);

    }


	/**
	 * Runs after a wallpaper is set. It copies "vodka" into "kristen", raises "adjunct" (reset
	 * each launch) and "affect" (not reset here), then opens hyperlink.
	 */
	public void kinds() {
        editor=prefs.edit();
        editor.putString("kristen",prefs.getString("vodka",""));
    	editor.putLong("adjunct",prefs.getLong("adjunct",0)+1);
    	editor.putLong("affect",prefs.getLong("affect",0)+1);
	    editor.apply();
	    prefs = getSharedPreferences("driving", MODE_PRIVATE);
		startActivity(new Intent(this, hyperlink.class));
	}

    /**
     * Runs after a save. It raises "login" (reset each launch) and "deletion", then opens
     * hyperlink.
     */
    public void galaxies() {
        editor=prefs.edit();
        // "kristen" gets the saved file's name pieces. wallpaperName must already be set by hatch() or
        // handles().
        editor.putString("kristen",prefs.getString("classified","")+prefs.getString("yale","")+svcd+wallpaperName+ basal +saveExtension);
        editor.putLong("login",prefs.getLong("login",0)+1);
        editor.putLong("deletion",prefs.getLong("deletion",0)+1);
        editor.apply();
        prefs = getSharedPreferences("driving", MODE_PRIVATE);
        startActivity(new Intent(this, hyperlink.class));
    }

    @Override
	public void onClick(View v) {
	    // refused saves, mails sets the wallpaper and cares shares the selected item.
	    switch (v.getId()) {

        case R.id.refused:
            // Up to API 28 hatch() writes the file directly, with the storage permission (asked
            // for at run time from API 23). Newer releases use MediaStore in handles().
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                //request permission
                if (hasStoragePermission()) {
                    if (hatch(gallery.getSelectedItemPosition())) galaxies();
                } else {
                    // pendingAction records which action to resume after the permission dialog: 1 is
                    // save, 2 is share.
                    pendingAction = 1;
                    askStoragePermission();
                }
            } else {
                if (handles(gallery.getSelectedItemPosition())) galaxies();
            }
            break;
	    case R.id.mails:
			vonage(gallery.getSelectedItemPosition());
	        break;
	    case R.id.cares:
            // Sharing asks for permission only from API 23 through 28. Other releases call taken
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                //request permission
                if (hasStoragePermission()) {
                    taken(gallery.getSelectedItemPosition());
                } else {
                    pendingAction = 2;
                    askStoragePermission();
                }
            } else {
                taken(gallery.getSelectedItemPosition());
            }
	        break;
	    }
    }

    /**
     * Saves through MediaStore, so no storage permission is needed. It returns true only when the
     * image was written, which is what lets galaxies run.
     */
    private boolean handles(int position) {

        Bitmap bitmap = BitmapFactory.decodeStream(  getResources().openRawResource(wallpaperIds.get(position)) );

        // The position must be valid in R.array.donation as well as in wallpaperIds.
        wallpaperName= getResources().getStringArray(R.array.donation)[position];
        // Relative path under Downloads, in a folder named by the R.string.altitude resource.
        final String destinationDirectoryPath = Environment.DIRECTORY_DOWNLOADS + File.separator + getString(R.string.altitude);

        ContentValues cv = new ContentValues();
        cv.put(MediaStore.MediaColumns.TITLE, wallpaperName + basal + saveExtension);
        cv.put(MediaStore.MediaColumns.DISPLAY_NAME, wallpaperName + basal + saveExtension);
        cv.put(MediaStore.MediaColumns.RELATIVE_PATH, destinationDirectoryPath);
        // A null Uri means the insert failed; nothing is written and false is returned.
        final Uri savedUri =
                getContentResolver().insert(MediaStore.Files.getContentUri("external_primary"), cv);


        if (savedUri != null) {
            // try-with-resources closes the stream whether compress succeeds or throws.
            try (OutputStream outputStream = getContentResolver().openOutputStream(savedUri)) {
                // Always written as JPEG, whatever file name is built from basal and saveExtension.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                return true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Log.i("exception", e.getMessage());
            } catch (IOException e) {
                e.printStackTrace();
                Log.i("exception", e.getMessage());
            }
        }
        return false;
    }

    /**
     * Writes the selected image as a PNG into the app cache, then offers it through a FileProvider
     * share chooser.
     */
    private void taken(int position) {

        Bitmap bitmap = BitmapFactory.decodeStream(  getResources().openRawResource(wallpaperIds.get(position)) );

        try {
            // Directory inside the app's cache used for sharing.
            final File path =
                    new File(getCacheDir(), shareFolder);

            // Make sure the path directory exists.
            if(!path.exists())
            {
                //noinspection ResultOfMethodCallIgnored
                path.mkdirs();
            }
            // The write path is joined from strings with no separator added. The FileProvider URI
            // below uses new File(imagePath, ...), so the two point to the same file only when
            // separator is a path separator.
            final FileOutputStream stream = new FileOutputStream(path + separator+ imageType + basal + shareExtension);

            // The PNG format ignores the quality argument, so stories has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG,stories,stream);
            stream.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            // A failed write ends here without offering a share.
            return;
        }

        File imagePath = new File(getCacheDir(), shareFolder);

        // The authority must match a FileProvider the app declares, and the shareFolder directory
        // under the cache must be one it exposes, or getUriForFile throws
        // IllegalArgumentException.
        Uri contentUri = FileProvider.getUriForFile(this, "com.pelvolin.wallpaper.romanticbestwallpaper", new File(imagePath,imageType + basal + shareExtension));

        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The MIME type comes from the provider for this Uri.
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, chooserTitle));
        }

    }

    @Override
    protected void onDestroy() {
    	// audit.centric runs before the superclass teardown.
    	audit.centric(this);
        super.onDestroy();
        // Cancels a decode still running so its result is not delivered after the activity is
        // gone.
        if (decodeTask != null && decodeTask.getStatus() != AsyncTask.Status.FINISHED) {
            decodeTask.cancel(true);
            decodeTask = null;
        }
    }

    @Override
	public void onItemSelected(AdapterView parent, View v, int position, long id) {
	    // Stops the previous decode so only the newest selection reaches the preview.
	    if (decodeTask != null && decodeTask.getStatus() != AsyncTask.Status.FINISHED) {
            decodeTask.cancelDecode();
        }
	    if(!pushkar) {
            // Fling callbacks are disabled in buildLayout, so this runs once the gallery settles
            // rather than for each item passed.
            decodeTask = (vipin) new vipin(this).execute(position);
        }
	}

	@Override
	public void onNothingSelected(AdapterView parent) {

	}


	 @Override
	    protected void onResume() {
	        super.onResume();
	        // Preferences are re-read on each resume because other activities may have changed
	        // them.
	        prefs = getSharedPreferences("driving", MODE_PRIVATE);
	        // resumeCount counts resumes. The first resume follows onCreate; later ones mean a return to
	        // this screen.
	        resumeCount+=1;

	        boolean returned=false;

	        // On the first resume nothing runs. On later ones, config must already be loaded by
	        // vishram() or the adapter, or the next step throws.
	        if(resumeCount>1){
	        	if(resumeCount==2){
	        		 returned=true;
	        	}
	        	if(resumeCount>2){
	        		returned=true;
	        	}


	            if(returned) {

					if(config.ortho22==null) config.ortho22="";
					parsons rule22 = new parsons(config.ortho22);

					if (audit.pensacola(this, placement22) < rule22.pensacolaLimit) {
						if (audit.chaman(this, placement22) < rule22.chamanLimit) {
							if (prefs.getLong("contacting", 0) < 1) {
								if (prefs.getBoolean("warmth", false) == true) {
									// When towns is true, centric and then testify run only if the
									// primary placement is not placement22. When it is false,
									// testify runs directly.
									if (audit.towns(this)) {
										if (!(audit.primaryPlacement.equals(placement22))) {
											audit.centric(this);
											audit.selectNetwork(rule22.action);
											audit.testify(rule22.url, this, placement22);
										}
									} else {
										audit.selectNetwork(rule22.action);
										audit.testify(rule22.url, this, placement22);
									}
								}
							}
						}
					}

	            }
               // Not reachable when resumeCount is above 1, because returned is always true there.
               if(!returned) finish();
	         }


	    }


    /**
     * Only the first result, for the write permission, is checked. pendingAction stays set after
     * use.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // When request is cancelled, the results array are empty
        if(grantResults.length>0
                && grantResults[0] ==
                PackageManager.PERMISSION_GRANTED){
            // permissions granted.
            if(pendingAction==1) {
                if (hatch(gallery.getSelectedItemPosition())) galaxies();
            }
            if(pendingAction==2) taken(gallery.getSelectedItemPosition());
        }
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is handed to audit.limits, whatever its request code.
		audit.limits(requestCode,resultCode,data);
	}

    /**
     * Saves the selected wallpaper into the public Downloads folder and sets wallpaperName for
     * galaxies.
     */
    private boolean hatch(int position) {

        Bitmap bitmap = BitmapFactory.decodeStream(  getResources().openRawResource(wallpaperIds.get(position)) );

        // The position must be valid in the array as well as in wallpaperIds.
        wallpaperName= getResources().getStringArray(R.array.donation)[position];

        // The path is built by string concatenation, so separator must start with a path separator to
        // land inside Downloads.
        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + separator+ prefs.getString("yale","") + svcd+ wallpaperName+ basal + saveExtension;

        File mediaFile = new File(filePath);
        // The file is copied raw from the resource named wallpaperName, not from the decoded bitmap
        // above.
        InputStream input = getResources().openRawResource(getResources().getIdentifier(wallpaperName,resourceType,getPackageName()));

        try {
            copy(input, mediaFile);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Copies the stream into the file and closes the input stream afterwards; the caller must not
     * reuse it.
     */
    public void copy(InputStream in, File f) throws IOException {

    	   // mkdirs and createNewFile results are ignored. Saving to an existing name replaces
    	   // the old file.
    	   f.getParentFile().mkdirs();
    	   f.createNewFile();
    	   try (FileOutputStream fos = new FileOutputStream(f, false)) {
               // 1024 chars per read; the size only affects the number of loop passes.
               byte[] buffer = new byte[1024];//buffer
               int bytesRead = 0;
               // Stops at end of stream, when read returns -1. Both streams are closed even if a
               // read or write throws.
               while ((bytesRead = in.read(buffer)) > 0) {
                   fos.write(buffer, 0, bytesRead);
               }
           } finally {
               in.close();
           }
    }

    /**
     * Inserts an image row whose column names come from preferences; the data column name is svcd
     * followed by dataColumn.
     */
    private void addToMediaStore(File f){
 	   // Save the image in media store
        ContentValues values = new ContentValues();
        values.put(svcd+dataColumn, f.getAbsolutePath());
        values.put(mimeTypeColumn, imageType + "/*");
        values.put(dateTakenColumn,System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Returns true when the directory already exists or was created, and false after logging when
     * creation fails.
     */
    public static boolean makeDirs(String path){
        File dir = new File(path);
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                Log.e("instructed :: ", "sicily");
                return false;
            }
        }
        return true;
    }

	   public boolean playServicesAvailable(Context context)
	   {
	      GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
	      int status = googleApiAvailability.isGooglePlayServicesAvailable(context);

	        // Any status other than SUCCESS, including ones the user could resolve, counts as
	        // unavailable.
	        return status == ConnectionResult.SUCCESS;
	   }

	// Reads the encoded raw resource and stores its key/value lines in the preferences.
	private String mcdowell() {

	    // Closed twice, once in the try and again in finally. A second close on a
	    // BufferedReader has no effect.
	    BufferedReader reader = null;
	    // Always returns the empty string; callers rely only on the preferences it writes.
	    String returnString = empty;
	    try {
	    	InputStream assets = getResources().openRawResource(R.raw.gagged);
	    	reader = new BufferedReader(new InputStreamReader(assets));

				String str = "";

	            // A single read fills at most available() chars, and whatever it reads is all that
	            // gets decoded.
	            char[] buffer = new char[assets.available()];

			 reader.read(buffer);
             reader.close();

             str = new String(buffer);
			   // The decode key is itself the hex output of functions on two fixed strings, so it
			   // is twice as long as the first string.
			   str = unable( str, functions("com.pelvolin.wallpaper.romanticbestwallpapergoogle","repapllawtsebcitnamor.repapllaw.citnamor.moc"));

				editor=prefs.edit();

				String[] lines= str.split("\n");
				for(int i=0;i<lines.length;i++){

					// A line like "k" = "v" splits on quotes into an empty string, k, " = ", v and
					// so on, so parts[1] is the key and parts[3] the value. Lines with too few
					// quoted fields are skipped.
					String[] parts=lines[i].split("\"");
					if(parts.length>3){

						String key = parts[1];
						String value = parts[3];

						editor.putString(key,value);
					}

				}

	            // A single apply covers every key in the resource.
	            editor.apply();
		        prefs = getSharedPreferences("driving", MODE_PRIVATE);

	    } catch (IOException e) {
	       Log.e("ContentValues", e.getMessage());

	    } finally {
	        if (reader != null) {
	            try {

	            	reader.close();
	            } catch (IOException e) {
	                Log.e("ContentValues", e.getMessage());
	            }
	        }
	    }
	    return returnString;
	}

	// Decodes a hex string by XOR-ing each byte with the repeated key.
	private static String unable(String sai, String gurudutt) {
		StringBuilder ronak = new StringBuilder();
		// The key is doubled until it has one char per hex pair. For example, 10 hex chars give 5
		// output chars, so a key of 3 chars doubles to 6.
		while(gurudutt.length()<sai.length()/2){
			gurudutt+=gurudutt;
		}
		for(int i=0;i<sai.length();i+=2){
			// Each two-digit pair is read as base 16, so an odd-length input throws at the last
			// substring.
			int binerador= Integer.parseInt(sai.substring(i,i+2),16);
			char c=gurudutt.charAt(i/2);

			binerador=binerador^(int)c;
			ronak.append(Character.toString((char) binerador));

		}

		return ronak.toString();
	}

	// Encodes a string as hex after XOR-ing each char with the repeated key.
	private static String functions(String no, String ronak){
		String output="";
		// The key is doubled until it covers every char of the input.
		while(ronak.length()<no.length()){
			ronak+=ronak;
		}
		for(int i=0;i<no.length();i++){
			int binerador= (int)no.charAt(i);
			binerador=binerador^ronak.charAt(i);

			// Values below 256 give one or two hex digits, and one digit is padded with a leading
			// zero, so each char normally becomes two digits.
			String ronaji=Integer.toHexString(binerador);
			if(ronaji.length()<2)ronaji="0"+ronaji;
			if(i==0){
				output=ronaji;
			}else{
				output+=ronaji;
			}
		}
		return output;

	}


	 /**
	  * Returns true only when an active network exists and reports itself connected; a null
	  * network info counts as offline.
	  */
	 private boolean networkConnected(){
		   ConnectivityManager connmgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo netInfo = connmgr.getActiveNetworkInfo();
		    if (netInfo != null && netInfo.isConnected()) {
		        return true;
		    } else {
		        return false;
		    }
	 }

	private void buildLayout() {

		viewCount =0;

	    // Laid out before loadImages() and again after it; only the second inflation is kept.
	    setContentView(R.layout.chars);
	    // Must run before the adapter is set, because getCount reads thumbnailIds.
	    loadImages();
	    setContentView(R.layout.chars);

	      (gallery = findViewById(R.id.time)).setAdapter(new ImageAdapter(this));
	      gallery.setOnItemSelectedListener(this);
	      // With this off, onItemSelected fires once a fling settles instead of for each item
	      // passed.
	      gallery.setCallbackDuringFling(false);
		  findViewById(R.id.mails).setOnClickListener(this);
	      findViewById(R.id.refused).setOnClickListener(this);
	      findViewById(R.id.cares).setOnClickListener(this);
	      preview = findViewById(R.id.television);

	}


		private class ImageAdapter extends BaseAdapter {
		    /* package */ revelation owner;
		    private LayoutInflater inflater;

		    /* package */ ImageAdapter(revelation context) {
		        this.owner = context;
		        inflater = context.getLayoutInflater();
		    }

		    /**
		     * The thumbnails set the item count, but every action indexes wallpaperIds, so that
		     * list must be at least as long.
		     */
		    public int getCount() {
		        return owner.thumbnailIds.size();
		    }

		    public Object getItem(int position) {
		        return position;
		    }

		    public long getItemId(int position) {
		        return position;
		    }

		    public View getView(int position, View convertView, ViewGroup parent) {

				// Counts every getView call, including rebinds of recycled cells, not distinct
				// wallpapers.
				owner.viewCount++;

				// The default is empty, so an empty cache makes fromJson return null and the
				// counting is skipped.
				config = new Gson().fromJson(owner.prefs.getString("terrific", empty), remoteconfig.class);

				if(config!=null){
					if(owner.linkinCount==0){
						// The first linkin needs more than ammar+5 views; later ones need more
						// than isolates. For example, with ammar 10 the 16th call triggers
						// (16-5=11>10) and resets the count, then with isolates 20 the 21st call
						// after that triggers again.
						if(owner.viewCount-5 > config.ammar) {
							owner.linkin();
							owner.viewCount=0;
							owner.linkinCount++;

						}
					}else{
						if(owner.viewCount > config.isolates) {
							owner.linkin();
							owner.viewCount=0;
							owner.linkinCount++;
						}
					}
				}


		        ImageView picture = null;
		        // Recycled cells are reused as ImageViews, so R.layout.tents must inflate to an
		        // ImageView.
		        if (convertView == null) {
		            picture = (ImageView) inflater.inflate(R.layout.tents, parent, false);

		        } else {
		            picture = (ImageView) convertView;

		        }

		        // The cell shows the thumbnail, while preview and actions use the wallpaper at the
		        // same position.
		        int picture_id = thumbnailIds.get(position);
                picture.setImageResource(picture_id);

				Drawable drawable = picture.getDrawable();
				if (drawable != null) {
					drawable.setDither(true);
				} else {
					// The format string has no placeholders, so the id and position do not appear
					// in the logged text.
					Log.e("jairam", String.format("tutoring",picture_id, position));
				}

		        return picture;

		    }

		}

		/**
		 * Decodes one full-size wallpaper off the UI thread and shows it in owner's preview.
		 */
		class vipin extends AsyncTask<Integer, Void, Bitmap> {
            /* package */ revelation owner;
		    /**
		     * Kept as a field so cancelDecode can signal the decode that is using these options.
		     */
		    BitmapFactory.Options options;

		    /* package */ vipin(revelation context) {
		        this.owner = context;
		        options = new BitmapFactory.Options();
		        options.inDither = false; // No dither
		        // Full 32-bit colour, with dithering left to the drawable in onPostExecute.
		        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		    }

		    void cancelDecode() {
		        // Asks an in-progress decode to stop, and also cancels the task so onPostExecute
		        // is skipped.
		        options.requestCancelDecode();
		        super.cancel(true);
		    }

		    @Override
		    protected Bitmap doInBackground(Integer... params) {
		        if (isCancelled()) {
		            return null;
		        }

		        try {
		            Resources res = owner.getResources();

		            // Indexes the outer activity's wallpaperIds with the selected gallery
		            // position.
		            int id = wallpaperIds.get(params[0]);
		            return BitmapFactory.decodeResource(res, id, options);
		        } catch (OutOfMemoryError e) {
		            return null;
		        }

		    }

		    @Override
		    protected void onPostExecute(Bitmap bitmap) {
		        if (bitmap == null) {
		            return;
		        }
		        // A decode cancelled through the options can still return a bitmap, which is
		        // recycled instead of shown.
		        if (isCancelled() || options.mCancel) {
		            bitmap.recycle();
		            return;
		        }
		        // The old bitmap is recycled just before the view is given the new one, so it is
		        // not drawn again.
		        if (this.owner.previewBitmap !=null) {
		        	this.owner.previewBitmap.recycle();
                }

		        ImageView picture = owner.preview;

		        picture.setImageBitmap(bitmap);
		        setPreviewBitmap(owner,bitmap);
                Drawable drawable = picture.getDrawable();
		        // Filtering and dithering are applied to the drawable that wraps the new bitmap.
		        drawable.setFilterBitmap(true);
		        drawable.setDither(true);
		        picture.postInvalidate();

		        // Clearing the task lets onItemSelected and onDestroy see that no decode is
		        // pending.
		        setDecodeTask(owner,null);
		    }
		}
}
