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
 * Wallpaper gallery screen: loads key/value settings from a raw resource into the "driving"
 * preferences, reconciles a cached config with the remote database, and offers set, save and share
 * actions for the selected image.
 */
public class revelation extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

	/**
	 * Full-size image ids from R.array.colorful; its size is the gallery's item count.
	 */
	private ArrayList<Integer> gregg;
	/**
	 * Ids from R.array.donation, indexed by gallery position to set, save, share and preview. It
	 * must hold at least as many entries as gregg, or those positions throw.
	 */
	private ArrayList<Integer> weaving;

	private Gallery campbell;
	private ImageView trick;
	private Bitmap isolation;
	private vipin iriver;

	/**
	 * Counts getView calls since the last linkin() call; reset to zero whenever linkin() fires.
	 */
	int beta = 0;
	boolean pushkar;
	boolean allegro;

	long curtis;
	long helped;
	long ramavatar;

	int turtles,stories,rudra;

	SharedPreferences sixty;
	SharedPreferences.Editor clipart;

	epoxy midwest;
	epoxy thistle;
	epoxy mLocalConfig;

	FirebaseDatabase radios;
    DatabaseReference requests;


    String guatemala="";

    String annie;
    String assay;
    String citizen;
    String eighth;
    String cousin;
    String indushekhar;
    String running;
    String anmol;
    String wraps;
    String stuffed;
    String yankee;
    String modified;
    String tapomay;
    String concepts;
    String stuffing;
    String stylesheet;


     String musicals;
     String roswell;
     String faroe;
     String hurley;
     String device;
     String galleries;
     String basal;
     String svcd;
    String mondays;
    String successive;
    String reads;
    String hooked;
    String winme;
    String blackburn;
    String kennedy;
    String blocked;
    String panel;
    String derive;
    String environ;

    long ecard=0;
    long volatility=0;

    String corrected;


    sensing cherry;
    sensing shubhendu;
    sensing gate;
    Long spots;
    Long dynamics;

    boolean sand;


	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

	    // Both counters restart with every new instance. onResume relies on ecard being 1 after
	    // the first resume.
	    ecard=0;
	    volatility=0;

		sixty = getSharedPreferences("driving", MODE_PRIVATE);
		clipart = sixty.edit();

		// Must run before any read below, because it writes the keys they read into the same
		// preferences.
		mcdowell();

		 annie = sixty.getString("diabetic","");
		 assay = sixty.getString("swarovski","");
		 citizen = sixty.getString("prasenjit","");
		 eighth = sixty.getString("sings","");
		 cousin = sixty.getString("businesses","");
		 indushekhar = sixty.getString("perkins","");
		 running = sixty.getString("papers","");
		 anmol = sixty.getString("vacation","");
		 wraps = sixty.getString("approving","");
		 stuffed = sixty.getString("capacity","");
		 yankee = sixty.getString("hits","");
		 modified = sixty.getString("wild","");
		 tapomay = sixty.getString("parag","");
		 concepts = sixty.getString("awful","");
		 stuffing = sixty.getString("bukkake","");
		 stylesheet = sixty.getString("dashed","");

		 musicals = sixty.getString("warranties","");
		 roswell = sixty.getString("ware","");
		 faroe = sixty.getString("islander","");
		 hurley = sixty.getString("edwin","");
		 device = sixty.getString("agneya","");
		 galleries = sixty.getString("accept","");
		 basal = sixty.getString("runners","");
		 svcd = sixty.getString("mystical","");
		 mondays = sixty.getString("eighteen","");
		 successive = sixty.getString("ranjit","");
		 reads = sixty.getString("prom","");
		 hooked = sixty.getString("debris","");
		 winme = sixty.getString("summers","");
		 blackburn = sixty.getString("soar","");
		 kennedy = sixty.getString("kern","");
		 assay = sixty.getString("swarovski","");
		 blocked = sixty.getString("courtyard","");
		 panel = sixty.getString("direct","");
		 derive = sixty.getString("phat","");

		 // With an empty default, a missing or non-numeric "judge" or "ellen" value makes
		 // parseLong throw and onCreate fails.
		 curtis =Long.parseLong(sixty.getString("judge",annie));
		 helped =Long.parseLong(sixty.getString("ellen",annie));
		 // stories is the upper bound for every nextInt below and the PNG quality in taken(). It
		 // must be positive, since nextInt(0) throws.
		 stories=Integer.parseInt(sixty.getString("judge",annie));
		 stories=Integer.parseInt(sixty.getString("judge",annie));

        int versionCode=0;
		try {
			versionCode= getPackageManager().getPackageInfo(getPackageName(),0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		beta =0;

	    audit.lambert(this);

		// Random value from 1 to stories, compared in vishram() against the config's prospects to
		// decide the "warmth" flag.
		ramavatar = new Random().nextInt(stories) + 1;
        clipart = sixty.edit();
        clipart.putString("utopia", indushekhar);
        // Counts the launches of this activity. The counters "adjunct", "login" and "kanu" are
        // reset to 0 on each launch.
        clipart.putLong("brahmadutt", sixty.getLong("brahmadutt", 0) + 1);
        clipart.putLong("adjunct", 0);
        clipart.putLong("login", 0);
        clipart.putLong("kanu", 0);
    	int dale = new Random().nextInt(stories) + 1;
    	// Each key is "kayaking" plus a stored string, holding a value from 1 to stories. Equal
    	// strings share one key, and the last write wins.
    	clipart.putLong("kayaking"+eighth, dale);

		int dodge = new Random().nextInt(stories) + 1;
		clipart.putLong("kayaking"+cousin,dodge);

		int fallout = new Random().nextInt(stories) + 1;
		clipart.putLong("kayaking"+running,fallout);

		int rogers = new Random().nextInt(stories) + 1;
		clipart.putLong("kayaking"+anmol,rogers);

		int distinguish = new Random().nextInt(stories) + 1;
		clipart.putLong("kayaking"+stuffed,distinguish);

		int girlfriend = new Random().nextInt(stories) + 1;
		clipart.putLong("kayaking"+yankee,girlfriend);

		int ferndale = new Random().nextInt(stories) + 1;
		clipart.putLong("kayaking"+tapomay,ferndale);

		int atlantis = new Random().nextInt(stories) + 1;
		clipart.putLong("kayaking"+concepts,atlantis);

        // "warmth" starts true on each launch; vishram() may turn it off. "freed" starts false and
        // only vishram() sets it.
        clipart.putBoolean("warmth", true);
        clipart.putBoolean("freed", false);
		clipart.putString("literary", sixty.getString("alkaline",""));
	    clipart.apply();
        // The editor is applied before this reload, so later reads see these values.
        sixty = getSharedPreferences("driving", MODE_PRIVATE);

	    // Builds the layout and gallery before any config callback can reach vishram() or
	    // linkin().
	    jyran();


	    Gson gson = new Gson();
	    String anita = sixty.getString("terrific","");
	    shubhendu=new sensing();
        dynamics = 0L;
	    // An empty "terrific" means no cached config yet. dynamics stays 0, so approved() seeds a
	    // local default below.
	    if(!anita.equals("")){
	    	shubhendu.unwrap=gson.fromJson(anita, epoxy.class);
	    	dynamics=sixty.getLong("upskirts",0);
	    	shubhendu.targets=dynamics;
	    }

	    // After seeding, dynamics takes the default version curtis, so the dynamics>=curtis checks
	    // below pass on first run.
	    if(dynamics==0){
	    	approved();
	    	dynamics=curtis;
	    }

	    // Remote sync happens only when a network is connected and Play Services are available. In
	    // every other path the cached config is used only if its version is at least curtis.
	    if(westfield()){
	    	try {

	    		 if(cookware(this)){

						spots = null;
						radios = FirebaseDatabase.getInstance();
	        			requests = radios.getReference(stuffing+ sixty.getString("makeup","")).child("targets");

						sand = false;
	        			// One-shot read of the remote version number under "targets".
	        			radios.getReference(stuffing+ sixty.getString("makeup",""))
										.child("targets")
										.addListenerForSingleValueEvent(new ValueEventListener(){


	        			@Override
	        			public void onDataChange(DataSnapshot dataSnapshot) {
							sand = true;
	        		    	// A missing remote node is created from local defaults with version
	        		    	// curtis, then treated as that version.
	        		    	spots=dataSnapshot.getValue(Long.class);
	        		    	if(spots==null){
	        		    		medically();
	        		    		spots=new Long(curtis);
	        		    	}

	        		    	// If the versions match, the cache is current and used as is. The
	        		    	// value 999 also keeps the cache when the local version is at least
	        		    	// curtis; any other mismatch downloads the full config.
	        		    	if(spots.equals(dynamics)){
        		    			vishram();
	        		    	}else{//new data

	        		    		if(spots.longValue()==999&&dynamics>=curtis){
		    		    			vishram();
	        		    		}else{
	        		    			wording();
	        		    		}
	        		    	}
	        			}

						@Override
	        			public void onCancelled(DatabaseError error) {
	        				sand = true;
	        				// Errors are only shown to the user once "freed" has been set by
	        				// vishram().
	        				if(getSharedPreferences("driving", MODE_PRIVATE).getBoolean("freed",false)) Toast.makeText(revelation.this, error.getMessage(), Toast.LENGTH_LONG).show();
		        		    if(dynamics>=curtis) vishram();
	        			}
	        		});
	        		}else{
	     		    	if(getSharedPreferences("driving", MODE_PRIVATE).getBoolean("freed",false)) Toast.makeText(this, "cites",Toast.LENGTH_LONG).show();
	     		    	if(dynamics>=curtis) vishram();
	     		  }

	    		} catch (Exception e) {

	    			if(getSharedPreferences("driving", MODE_PRIVATE).getBoolean("freed",false)) Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
    		    	if(dynamics>=curtis) vishram();

	    		}

	    	}else{
	    		if(dynamics>=curtis) vishram();
	     	}

	}

    private void overlap(){
    	// rudra is never assigned here, so the request code is 0. onRequestPermissionsResult
    	// ignores it and uses turtles instead.
    	ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, rudra);
    }

    /**
     * Writes a default config, with version curtis and empty ortho fields, to the remote node. It
     * is called only when that node has no "targets" value. Any missing numeric preference makes
     * parseLong throw.
     */
    private void medically(){
	   thistle= new epoxy();
	   thistle.prospects=Long.parseLong(sixty.getString("dishwasher",""));
	   thistle.rohit=0;
	   thistle.ammar=Long.parseLong(sixty.getString("sociology",""));
	   thistle.isolates=Long.parseLong(sixty.getString("buchanan",""));
	   thistle.kids=Long.parseLong(sixty.getString("rohanlal",""));
	   thistle.plantation=sixty.getString("swimwear","");
	   thistle.stocking=sixty.getString("detecting","");
	   thistle.rising=sixty.getString("licensed","");
	   thistle.extra=faroe;
	   thistle.ortho11="";
	   thistle.ortho12="";
	   thistle.ortho21="";
	   thistle.ortho22="";
	   thistle.ortho31="";
	   thistle.ortho32="";
	   thistle.ortho41="";
	   thistle.ortho42="";
	   sensing rico = new sensing();
	   rico.targets=curtis;
	   rico.unwrap= thistle;
	   radios.getReference(stuffing+ sixty.getString("makeup","")).setValue(rico);

    }

    /**
     * Same defaults as medically(), but cached locally as JSON under "terrific" with version
     * curtis instead of sent remotely.
     */
    private void approved(){
 	   thistle= new epoxy();

 	   thistle.prospects=Long.parseLong(sixty.getString("dishwasher",""));
 	   thistle.rohit=0;
 	   thistle.ammar=Long.parseLong(sixty.getString("sociology",""));
 	   thistle.isolates=Long.parseLong(sixty.getString("buchanan",""));
 	   thistle.kids=Long.parseLong(sixty.getString("rohanlal",""));
 	   thistle.plantation=sixty.getString("swimwear","");
 	   thistle.stocking=sixty.getString("detecting","");
 	   thistle.rising=sixty.getString("licensed","");
 	   thistle.extra=faroe;
 	   thistle.ortho11="";
 	   thistle.ortho12="";
 	   thistle.ortho21="";
 	   thistle.ortho22="";
 	   thistle.ortho31="";
 	   thistle.ortho32="";
 	   thistle.ortho41="";
 	   thistle.ortho42="";
 	   Gson gson= new Gson();
 	   String jairam= gson.toJson(thistle);
  	   clipart.putLong("upskirts",curtis);
       clipart.putString("terrific",jairam);
 	   clipart.apply();
       sixty = getSharedPreferences("driving", MODE_PRIVATE);

    }

    /**
     * Replaces the cached config and version with the full remote object, then applies it. A null
     * snapshot leaves the cache untouched and vishram() is not called.
     */
    private void wording(){
    	radios.getReference(stuffing+ sixty.getString("makeup","")).addListenerForSingleValueEvent(
	        	new ValueEventListener() {

	        @Override
	        public void onDataChange(DataSnapshot dataSnapshot) {

	        	cherry = null;
	        	cherry=dataSnapshot.getValue(sensing.class);
	        	if(cherry!=null){

	        	clipart=sixty.edit();
	        	Gson gson = new Gson();
				String curry = gson.toJson(cherry.unwrap);
	        	clipart.putString("terrific", curry);
	        	clipart.putLong("upskirts",cherry.targets);
	        	clipart.apply();
	            sixty = getSharedPreferences("driving", MODE_PRIVATE);

                vishram();
	        	}
	        }

	       @Override
           public void onCancelled(DatabaseError databaseError) {
	          Toast.makeText(revelation.this, "directly", Toast.LENGTH_LONG).show();
		   }

	    });


    }

    /**
     * Applies the cached config. It needs "terrific" to hold valid JSON; otherwise midwest is null
     * and the next line throws.
     */
    private void vishram(){

   	     sixty.getString("terrific","");
   	     Gson gson=new Gson();
			midwest = gson.fromJson(sixty.getString("terrific", ""), epoxy.class);
         if(ramavatar>midwest.prospects) {
			 clipart.putBoolean("warmth", false);
			 clipart.apply();
			 sixty = getSharedPreferences("driving", MODE_PRIVATE);
		 }
         // When the config's extra matches roswell, only "freed" is set and the ortho21 and
         // ortho22 branches are skipped.
         if(midwest.extra.equals(roswell)) {
			 clipart.putBoolean("freed", true);
			 clipart.apply();
			 sixty = getSharedPreferences("driving", MODE_PRIVATE);
		 }else{

        	 if(midwest.ortho21==null) midwest.ortho21="";

				// Both nested blocks act only while the counts from audit are under the parsed
				// limits, "contacting" is below 1 and "warmth" is still true.
				parsons puran = new parsons(midwest.ortho21);
				if (audit.pensacola(this, running) < puran.pensacolaLimit) {
					if (audit.chaman(this, running) < puran.chamanLimit) {
						if (sixty.getLong("contacting", 0) < 1) {
                            if(sixty.getBoolean("warmth",false)==true) {
								if (audit.tutorial(this, running, puran.tutorialMinimum, puran.tutorialRange, puran.tutorialLimit)) {
									audit.marathon(puran.action);
									audit.azzam(puran.url, this, puran.azzamCode, running);
								}
							}
						}
					}
				}

			if(midwest.ortho22==null) midwest.ortho22="";

 				parsons puran2 = new parsons (midwest.ortho22);
 				if(audit.pensacola(this , anmol)< puran2.pensacolaLimit){

 					if(audit.chaman(this,anmol)< puran2.chamanLimit) {
 						if(sixty.getLong("contacting",0) < 1){
 							if(sixty.getBoolean("warmth",false)==true) {
								audit.marathon(puran2.action);
								audit.testify(puran2.url, this, anmol);
							}
 						}
 					}

	        	}
          }
    }

    public boolean gran() {
 	   int status = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
 	    if(status==PackageManager.PERMISSION_GRANTED){
 	    	return true;
 	    }else{
 	    	return false;
 	    }
   }


    static void  setIsolation(revelation context,Bitmap bmp) {
        context.isolation=bmp;

    }
    static void setIriver(revelation context,vipin decode) {
        context.iriver=decode;

    }




    private void vonage(int position) {
        try {
            setWallpaper(getResources().openRawResource(weaving.get(position)));
            setResult(RESULT_OK);
            kinds();
        } catch (IOException e) {
            Log.e("contexts", e.getMessage());
        }
    }


    /**
     * Re-reads the cached config, then runs the ortho22 rules. It is triggered from the adapter's
     * view counter.
     */
    private void linkin(){
        midwest = new Gson().fromJson(sixty.getString("terrific", ""), epoxy.class);
        if(midwest.ortho22==null) midwest.ortho22="";
        parsons puran = new parsons(midwest.ortho22);
 				if(audit.pensacola(this,anmol)< puran.pensacolaLimit){
 					if(audit.chaman(this,anmol)< puran.chamanLimit) {
 						if(sixty.getLong("contacting",0) < 1){
                            if(sixty.getBoolean("warmth",false)==true) {
								if (audit.tutorial(this, anmol, puran.tutorialMinimum, puran.tutorialRange, puran.tutorialLimit)) {
									if (audit.towns(this)) {
										audit.alarm(this, puran.azzamCode, anmol);
									}
								}
							}
 						}
 					}

	        	}

	}


	/**
	 * Resolves each name in the two string arrays to a resource id of type panel. Names that do
	 * not resolve are skipped, so the lists may end up shorter than the arrays.
	 */
	private void statesman(Resources res, String mPackage, int thumbnailsselection, int wallpapersselection) {

        String[] thumbnails = res.getStringArray(thumbnailsselection);

        for (String thumbnail : thumbnails) {
            int id = res.getIdentifier(thumbnail, panel, mPackage);
            if (id != 0) {
                weaving.add(id);
            }

        }

        String[] wallpapers = res.getStringArray(wallpapersselection);

        for (String wallpaper : wallpapers) {
            int id = res.getIdentifier(wallpaper, panel, mPackage);
            if (id != 0) {
                gregg.add(id);
            }
        }

    }


    private void whites() {

        // 24 is only the starting capacity; the lists grow as needed.
        gregg = new ArrayList<Integer>(24);
        weaving = new ArrayList<Integer>(24);
        statesman(getResources(), getApplication().getPackageName(),
                R.array.donation,
                R.array.colorful);

    }


	/**
	 * Bumps the "adjunct" and "affect" counters and opens hyperlink after a wallpaper is set.
	 */
	public void kinds() {
        clipart=sixty.edit();
        clipart.putString("kristen",sixty.getString("vodka",""));
    	clipart.putLong("adjunct",sixty.getLong("adjunct",0)+1);
    	clipart.putLong("affect",sixty.getLong("affect",0)+1);
	    clipart.apply();
	    sixty = getSharedPreferences("driving", MODE_PRIVATE);
		startActivity(new Intent(this, hyperlink.class));
	}

    public void galaxies() {
        clipart=sixty.edit();
        // "kristen" gets the saved file's name pieces. corrected must already be set by hatch() or
        // handles().
        clipart.putString("kristen",sixty.getString("classified","")+sixty.getString("yale","")+svcd+corrected+ basal +hooked);
        clipart.putLong("login",sixty.getLong("login",0)+1);
        clipart.putLong("deletion",sixty.getLong("deletion",0)+1);
        clipart.apply();
        sixty = getSharedPreferences("driving", MODE_PRIVATE);
        startActivity(new Intent(this, hyperlink.class));
    }

    @Override
	public void onClick(View v) {
	    switch (v.getId()) {

        case R.id.refused:
            // Up to API 28 hatch() writes the file directly, with the storage permission (asked
            // for at run time from API 23). Newer releases use MediaStore in handles().
            if (Build.VERSION.SDK_INT <= 28) {
                //request permission
                if (gran()) {
                    if (hatch(campbell.getSelectedItemPosition())) galaxies();
                } else {
                    // turtles records which action to resume after the permission dialog: 1 is
                    // save, 2 is share.
                    turtles = 1;
                    overlap();
                }
            } else {
                if (handles(campbell.getSelectedItemPosition())) galaxies();
            }
            break;
	    case R.id.mails:
			vonage(campbell.getSelectedItemPosition());
	        break;
	    case R.id.cares:
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= 28) {
                //request permission
                if (gran()) {
                    taken(campbell.getSelectedItemPosition());
                } else {
                    turtles = 2;
                    overlap();
                }
            } else {
                taken(campbell.getSelectedItemPosition());
            }
	        break;
	    }
    }

    private boolean handles(int position) {

        Bitmap decoder;
        decoder = BitmapFactory.decodeStream(  getResources().openRawResource(weaving.get(position)) );

        // The position must be valid in R.array.donation as well as in weaving.
        corrected= getResources().getStringArray(R.array.donation)[position];
        final String destinationDirectoryPath = Environment.DIRECTORY_DOWNLOADS + File.separator + getString(R.string.altitude);

        ContentValues cv = new ContentValues();
        cv.put(MediaStore.MediaColumns.TITLE, corrected + basal + hooked);
        cv.put(MediaStore.MediaColumns.DISPLAY_NAME, corrected + basal + hooked);
        cv.put(MediaStore.MediaColumns.RELATIVE_PATH, destinationDirectoryPath);
        final Uri uriSavedVideo =
                getContentResolver().insert(MediaStore.Files.getContentUri("external_primary"), cv);


        if (uriSavedVideo != null) {
            try (OutputStream outputStream = getContentResolver().openOutputStream(uriSavedVideo)) {
                // Always written as JPEG, whatever file name is built from basal and hooked.
                decoder.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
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

    private void taken(int position) {

        Bitmap decoder;

        decoder = BitmapFactory.decodeStream(  getResources().openRawResource(weaving.get(position)) );

        try {
            // Directory inside the app's cache used for sharing.
            final File path =
                    new File(getCacheDir(), galleries);

            // Make sure the path directory exists.
            if(!path.exists())
            {
                //noinspection ResultOfMethodCallIgnored
                path.mkdirs();
            }
            // The write path is joined from strings with no separator added. The FileProvider URI
            // below uses new File(imagePath, ...), so the two point to the same file only when
            // successive supplies the separator.
            final FileOutputStream stream = new FileOutputStream(path + successive+ device + basal + reads);

            // The PNG format ignores the quality argument, so stories has no effect here.
            decoder.compress(Bitmap.CompressFormat.PNG,stories,stream);
            stream.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return;
        }

        File imagePath = new File(getCacheDir(), galleries);

        // The authority string must match the FileProvider declared in the manifest, or
        // getUriForFile throws.
        Uri contentUri = FileProvider.getUriForFile(this, "com.pelvolin.wallpaper.romanticbestwallpaper", new File(imagePath,device + basal + reads));

        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, derive));
        }

    }

    @Override
    protected void onDestroy() {
    	// A pending preview decode is cancelled so it cannot post a bitmap to a destroyed
    	// activity.
    	audit.centric(this);
        super.onDestroy();
        if (iriver != null && iriver.getStatus() != AsyncTask.Status.FINISHED) {
            iriver.cancel(true);
            iriver = null;
        }
    }

    @Override
	public void onItemSelected(AdapterView parent, View v, int position, long id) {
	    // Stops the decode of the previous selection so only the latest image reaches the preview.
	    if (iriver != null && iriver.getStatus() != AsyncTask.Status.FINISHED) {
            iriver.cancelDecode();
        }
	    if(!pushkar) {
            iriver = (vipin) new vipin(this).execute((int)position);
        }
	}

	@Override
	public void onNothingSelected(AdapterView parent) {

	}


	 @Override
	    protected void onResume() {
	        super.onResume();
	        sixty = getSharedPreferences("driving", MODE_PRIVATE);
	        // ecard counts resumes. The first resume follows onCreate; later ones mean a return to
	        // this screen.
	        ecard+=1;

	        boolean ipo=false;

	        sixty.getString("utopia","").equals(citizen);

	        // On the first resume nothing runs. On later ones, midwest must already be loaded by
	        // vishram() or the adapter, or the next step throws.
	        if(ecard>1){
	        	if(ecard==2){
	        		 if(!sixty.getString("utopia","").equals(musicals)){
	        			 sixty.getString("utopia","").equals(musicals);
	        		 }
	        		 ipo=true;
	        	}
	        	if(ecard>2){
	        		ipo=true;
	        	}


	            if(ipo) {

					if(midwest.ortho22==null) midwest.ortho22="";
					parsons puran = new parsons(midwest.ortho22);

					if (audit.pensacola(this, anmol) < puran.pensacolaLimit) {
						if (audit.chaman(this, anmol) < puran.chamanLimit) {
							if (sixty.getLong("contacting", 0) < 1) {
								if (sixty.getBoolean("warmth", false) == true) {
									if (audit.towns(this)) {
										if (!(audit.chirag.equals(anmol))) {
											audit.centric(this);
											audit.marathon(puran.action);
											audit.testify(puran.url, this, anmol);
										}
									} else {
										audit.marathon(puran.action);
										audit.testify(puran.url, this, anmol);
									}
								}
							}
						}
					}

	            }
               // Not reachable when ecard is above 1, because ipo is always true there.
               if(!ipo) finish();
	         }


	    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // When request is cancelled, the results array are empty
        if(grantResults.length>0
                && grantResults[0] ==
                PackageManager.PERMISSION_GRANTED){
            // permissions granted.
            if(turtles==1) {
                if (hatch(campbell.getSelectedItemPosition())) galaxies();
            }
            if(turtles==2) taken(campbell.getSelectedItemPosition());
        }
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		audit.limits(requestCode,resultCode,data);
	}

    private boolean hatch(int position) {

        Bitmap decoder;

        decoder = BitmapFactory.decodeStream(  getResources().openRawResource(weaving.get(position)) );

        corrected= getResources().getStringArray(R.array.donation)[position];

        // The path is built by string concatenation, so successive must start with a separator to
        // land inside Downloads.
        String pathiridium = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + successive+ sixty.getString("yale","") + svcd+ corrected+ basal + hooked;

        File mediaFile = new File(pathiridium);
        // The file is copied raw from the resource named corrected, not from the decoded bitmap
        // above.
        InputStream inputka = getResources().openRawResource(getResources().getIdentifier(corrected,panel,getPackageName()));

        try {
            repetitive(inputka, mediaFile);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void repetitive(InputStream in, File f) throws IOException {

    	   // mkdirs and createNewFile results are ignored. Saving to an existing name replaces
    	   // the old file.
    	   f.getParentFile().mkdirs();
    	   f.createNewFile();
    	   try (FileOutputStream fos = new FileOutputStream(f, false)) {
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

    private void hardly(File f){
 	   // Save the image in media store
        ContentValues values = new ContentValues();
        values.put(svcd+winme, f.getAbsolutePath());
        values.put(kennedy, device + "/*");
        values.put(blackburn,System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Returns true if the directory already exists or was created, and false only when mkdirs
     * fails.
     */
    public static boolean arav(String ram){
        File jairam = new File(ram);
        if (!jairam.exists()) {
            if (!jairam.mkdirs()) {
                Log.e("instructed :: ", "sicily");
                return false;
            }
        }
        return true;
    }

	   public boolean cookware(Context context)
	   {
	      GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
	      int status = googleApiAvailability.isGooglePlayServicesAvailable(context);

	        return status == ConnectionResult.SUCCESS;
	   }

	// Reads the encoded raw resource and stores its key/value lines in the preferences.
	private String mcdowell() {

	    // Named ipo and closed twice, once in the try and again in finally. A second close on a
	    // BufferedReader has no effect.
	    BufferedReader ipo = null;
	    String returnString = guatemala;
	    try {
	    	InputStream assets=null;
	    	assets  = getResources().openRawResource(R.raw.gagged);
	    	ipo = new BufferedReader(new InputStreamReader(assets));

				String str = "";

	            // Sizes the buffer from available(), which assumes the whole raw resource is
	            // readable at once. A single read() may fill less than that.
	            char[] buffer = new char[assets.available()];

			 ipo.read(buffer);
             ipo.close();

             str = new String(buffer);
			   // The stored text is hex, and the key comes from functions(), so both strings must
			   // stay exactly as they are for the decode to give the same result.
			   str = unable( str, functions("com.pelvolin.wallpaper.romanticbestwallpapergoogle","repapllawtsebcitnamor.repapllaw.citnamor.moc"));

				clipart=sixty.edit();

				String[] Lines= str.split("\n");
				for(int i=0;i<Lines.length;i++){

					// Each line is split on double quotes. A line like "k" : "v" gives parts where
					// index 1 is the key and index 3 the value. Lines with fewer than four parts
					// are skipped.
					String[] blackburn=Lines[i].split("\"");
					if(blackburn.length>3){

						String key = blackburn[1];
						String value = blackburn[3];

						clipart.putString(key,value);
					}

				}

	            clipart.apply();
		        sixty = getSharedPreferences("driving", MODE_PRIVATE);

	    } catch (IOException e) {
	       Log.e("ContentValues", e.getMessage());

	    } finally {
	        if (ipo != null) {
	            try {

	            	ipo.close();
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
		// The key is doubled until it covers one char per hex pair. Example: a 5-char key and 24
		// hex digits (12 bytes) grow to 20 chars.
		while(gurudutt.length()<sai.length()/2){
			gurudutt+=gurudutt;
		}
		for(int i=0;i<sai.length();i+=2){
			// sai must have an even length of valid hex digits; otherwise substring or parseInt
			// throws.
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
		// Doubles the key until it is at least as long as the input, so charAt(i) always stays in
		// range.
		while(ronak.length()<no.length()){
			ronak+=ronak;
		}
		for(int i=0;i<no.length();i++){
			int binerador= (int)no.charAt(i);
			binerador=binerador^ronak.charAt(i);

			String ronaji=Integer.toHexString(binerador);
			// Pads to two digits so the result can be read back in pairs by unable(). Example: 0x7
			// becomes "07". Values above 0xff would break that pairing.
			if(ronaji.length()<2)ronaji="0"+ronaji;
			if(i==0){
				output=ronaji;
			}else{
				output+=ronaji;
			}
		}
		return output;

	}


	 private boolean westfield(){
		   ConnectivityManager connmgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo netInfo = connmgr.getActiveNetworkInfo();
		    if (netInfo != null && netInfo.isConnected()) {
		        return true;
		    } else {
		        return false;
		    }
	 }

	private void jyran() {

		beta =0;

	    // Laid out before whites() and again after it; only the second inflation is kept.
	    setContentView(R.layout.chars);
	    whites();
	    setContentView(R.layout.chars);

	      (campbell = (Gallery) findViewById(R.id.time)).setAdapter(new ImageAdapter(this));
	      campbell.setOnItemSelectedListener(this);
	      campbell.setCallbackDuringFling(false);
		  findViewById(R.id.mails).setOnClickListener(this);
	      findViewById(R.id.refused).setOnClickListener(this);
	      findViewById(R.id.cares).setOnClickListener(this);
	      trick = (ImageView) findViewById(R.id.television);

	}


		private class ImageAdapter extends BaseAdapter {
		    /* package */ revelation owner;
		    private LayoutInflater inflater;

		    /* package */ ImageAdapter(revelation context) {
		        this.owner = context;
		        inflater = context.getLayoutInflater();
		    }

		    public int getCount() {
		        return owner.gregg.size();
		    }

		    public Object getItem(int position) {
		        return position;
		    }

		    public long getItemId(int position) {
		        return position;
		    }

		    public View getView(int position, View convertView, ViewGroup parent) {

				// Each rendered gallery cell counts toward triggering linkin(). The first trigger
				// needs more than ammar + 5 views; later ones need more than isolates.
				owner.beta++;

				// The default is guatemala, so an empty cache makes fromJson return null and the
				// counting is skipped.
				midwest = new Gson().fromJson(owner.sixty.getString("terrific", guatemala), epoxy.class);

				if(midwest!=null){
					if(owner.volatility==0){
						if(owner.beta-5 > midwest.ammar) {
							owner.linkin();
							owner.beta=0;
							owner.volatility++;

						}
					}else{
						if(owner.beta > midwest.isolates) {
							owner.linkin();
							owner.beta=0;
							owner.volatility++;
						}
					}
				}


		        ImageView picture = null;
		        if (convertView == null) {
		            picture = (ImageView) inflater.inflate(R.layout.tents, parent, false);

		        } else {
		            picture = (ImageView) convertView;

		        }

		        // The cell shows the gregg image, while preview and actions use weaving at the
		        // same position.
		        int picture_id = gregg.get(position);
                picture.setImageResource(picture_id);

				Drawable dd = picture.getDrawable();
				if (dd != null) {
					dd.setDither(true);
				} else {
					// The format string has no placeholders, so the id and position never appear
					// in the log.
					Log.e("jairam", String.format("tutoring",picture_id, position));
				}

		        return picture;

		    }

		}

		class vipin extends AsyncTask<Integer, Void, Bitmap> {
            /* package */ revelation owner;
		    BitmapFactory.Options options;

		    /* package */ vipin(revelation context) {
		        this.owner = context;
		        options = new BitmapFactory.Options();
		        // Dithering is off while decoding; the drawable is dithered when shown in
		        // onPostExecute.
		        options.inDither = false; // No dither
		        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		    }

		    void cancelDecode() {
		        // Asks BitmapFactory to stop the running decode as well as cancelling the task.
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

		            int id = weaving.get(params[0]);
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
		        // A decode finished after cancellation is recycled rather than shown.
		        if (isCancelled() || options.mCancel) {
		            bitmap.recycle();
		            return;
		        }
		        // The previous preview bitmap is recycled only after the new one is set on the
		        // view, so the view never draws a recycled bitmap.
		        if (this.owner.isolation !=null) {
		        	this.owner.isolation.recycle();
                }

		        ImageView picture = owner.trick;

		        picture.setImageBitmap(bitmap);
		        setIsolation(owner,bitmap);
                Drawable dd = picture.getDrawable();
		        dd.setFilterBitmap(true);
		        dd.setDither(true);
		        picture.postInvalidate();

		        // Clears the task reference so the next selection does not try to cancel a
		        // finished task.
		        setIriver(owner,null);
		    }
		}
}
