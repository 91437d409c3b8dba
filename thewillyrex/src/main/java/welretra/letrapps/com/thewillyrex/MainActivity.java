/*
 * Shows a web page in a WebView as the main screen and lets the page's script call native code
 * through an object exposed as "Android". Through that object the page can share to Facebook or
 * com.whatsapp, play a video, set a wallpaper from an image address, and open the store. onCreate
 * also registers for push messages on a background task, starts the ad library, and adds a share
 * button under the page. Every UI text comes from label fields that seteoLenguaje fills from the
 * keyboard language, so it must run before any label is read. The compartido flag is set once a
 * share dialog is shown; the page reads it to unlock content, and while it is true onResume
 * reloads the page.
 */
package welretra.letrapps.com.thewillyrex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import welretra.letrapps.com.violet.VideoPlayer;

import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.UserProperties;
import com.microsoft.windowsazure.messaging.NotificationHub;
import com.microsoft.windowsazure.notifications.NotificationsManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class MainActivity extends Activity{

	/**
	 * Filled from R.string.url in onCreate. It is static so that MyBrowser.isAppPage can compare
	 * each link against it.
	 */
	private static String URL_APPLICATION;
	WebView webView;

	/**
	 * Used only by registerWithNotificationHubs, together with gcm, to register this device under
	 * a language tag.
	 */
	private NotificationHub hub;
	private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	private GoogleCloudMessaging gcm;
	private String HubName = "wallpaperhub";
    private String HubListenConnectionString = "Endpoint=sb://notification-hub.example/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=YOUR_SHARED_ACCESS_KEY";
    /**
     * Prefix of the notification tag, filled from R.string.youtuber in onCreate before
     * registration starts.
     */
    private static String YOUTUBER_ABR;

    /**
     * Fixed view id given to the share button added in onCreate.
     */
    private static final int MY_BUTTON = 9000;
	Button mButton;
	Integer idButton;

    /**
     * Set when the user accepts the rating dialog. The next onResume then finishes the activity,
     * so coming back from the store closes the screen.
     */
    boolean salir=false;
    /**
     * Localized texts stay null until seteoLenguaje assigns them. Each one is read by a dialog,
     * toast or share message below.
     */
    String label;
    String label2;
    String label3;
    String label4;
    String label5;
    String label6;
    String label7;
    String label8;
    String label9;

	String label12;
	String label13;
	String label14;
	String label15;
	String label16;
	String positivo;
	/**
	 * Written on the background thread of registerWithNotificationHubs and used there to build the
	 * hub tag.
	 */
	String tags;


    /**
     * This activity, used as the dialog context in mandarAlMarket whatever context is passed in.
     */
    Context contexto;
    private UiLifecycleHelper uiHelper;
    /**
     * Set to true as soon as a Facebook share dialog is presented, whether or not the user
     * completes the share. gotDesbloqueado and onResume read it.
     */
    boolean compartido=false;

    /**
     * The builder is made on the caller's thread, but the dialog is created and shown inside
     * runOnUiThread, so this can be called from a worker thread. It is not cancelable, so only OK
     * dismisses it.
     */
    public void DialogNotify(final String title, final String message)
    {
        final AlertDialog.Builder dlg = new AlertDialog.Builder(this);

        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                AlertDialog alert = dlg.create();

                alert.setTitle(title);
                alert.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });
                alert.setMessage(message);
                alert.setCancelable(false);
                alert.show();
            }
        });
    }

    public boolean isCompartido()
    {
        return compartido;
    }

    public void setCompartido(boolean compartido)
    {
        this.compartido=compartido;
    }
/**
 * Setup order matters. The static strings are read first because the registration task started
 * here builds its tag from YOUTUBER_ABR. requestWindowFeature must come before setContentView.
 */
@SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YOUTUBER_ABR=getString(R.string.youtuber);
        URL_APPLICATION=getString(R.string.url);
        contexto = this;
        // Stores this activity in a static field of MyHandler before notification handling is set
        // up with that class.
        MyHandler.mainActivity = this;
        NotificationsManager.handleNotifications(this, SENDER_ID, MyHandler.class);
        gcm = GoogleCloudMessaging.getInstance(this);
        hub = new NotificationHub(HubName, HubListenConnectionString, this);
        // Registration runs on an AsyncTask, so its blocking network calls stay off the UI thread.
        registerWithNotificationHubs();
        // The share helper's lifecycle is forwarded from onResume, onPause, onDestroy and
        // onActivityResult.
        uiHelper = new UiLifecycleHelper(this, null);
        uiHelper.onCreate(savedInstanceState);
        MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", new UserProperties()
                        .setGender(UserProperties.Gender.MALE), MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.INTERSTITIAL,
                MobileCore.AD_UNITS.DIRECT_TO_MARKET);
        requestWindowFeature(Window.FEATURE_PROGRESS);
        setProgressBarVisibility(true);
        setContentView(R.layout.activity_main);
        webView = findViewById(R.id.webView1);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebViewClient(new MyBrowser());
        // Methods marked @JavascriptInterface are called by page script on a WebView background
        // thread. That is why the UI work inside them goes through runOnUiThread or webView.post.
        JSInterface = new InterfaceParaWV(this);
        webView.addJavascriptInterface(JSInterface, "Android");
        // The first page load. After this, link clicks are routed by MyBrowser.
        webView.loadUrl(URL_APPLICATION);

        mButton = new Button(this);
        mButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try
                {
                    String dir="http://play.google.com/store/apps/details?id="+getPackageName();
                    FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(MainActivity.this).setLink(dir)
                            .build();
                    uiHelper.trackPendingDialogCall(shareDialog.present());
                    // Set right after the dialog is presented, before the user shares or cancels.
                    compartido=true;
                }catch(Exception e)
                {
                    Log.e("MyLog", e.toString());
                }
            }
        });
        FrameLayout layout = findViewById(R.id.linearLayout2);
        // Must run before label4 is read on the next lines, or the button text would be null.
        seteoLenguaje();
        mButton.setId(MY_BUTTON);
        mButton.setText(label4);
        layout.addView(mButton);

    }

    /**
     * Hands the result to the share helper so it can close the pending dialog call. Both callbacks
     * only log and leave compartido unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        uiHelper.onActivityResult(requestCode, resultCode, data, new FacebookDialog.Callback() {
            @Override
            public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
                Log.e("Activity", String.format("Error: %s", error.toString()));
            }

            @Override
            public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
                Log.i("Activity", "Success!");
            }
        });
    }

   public void displayInterstitial()
    {
    }

    /**
     * While compartido is true, each resume reloads the page so the script can ask gotDesbloqueado
     * again, and it shows an interstitial and the label5 toast. After the finish check, an
     * interstitial is requested on every resume, so a resume after sharing requests two.
     */
    @Override
    protected void onResume() {
        super.onResume();
        uiHelper.onResume();
        if(compartido)
        {
            webView.reload();
        	llamoInterstitial();
            Toast.makeText(getApplicationContext(), label5, 8)
                    .show();
        }
        if(salir)
        {
            MainActivity.this.finish();
        }
        llamoInterstitial();
    }

    /***
     *
     * Devuelve el idioma (dos letras) del ultimo subtipo de teclado habilitado
     */
    private String idiomaDelTeclado() {
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        List<InputMethodInfo> ims = imm.getEnabledInputMethodList();
        // Starts empty, so if no keyboard subtype exists the result is "" and callers fall through
        // to their English default.
        String language="";
        for(InputMethodInfo method : ims) {
            List<InputMethodSubtype> submethods =imm.getEnabledInputMethodSubtypeList(method, true);
            for(InputMethodSubtype submethod : submethods) {
                // Only keyboard-mode subtypes count. Each match overwrites the previous one, so
                // the last match in enumeration order wins.
                if(submethod.getMode().equals("keyboard")) {
                   // Math.min keeps substring safe for locales shorter than two characters:
                   // "en_US" gives "en", "" gives "".
                   language=submethod.getLocale().substring(0,Math.min(2,submethod.getLocale().length()));
                }
            }
        }
        return language;
    }

    /****
     *
     * Con esta funcion se detecta el lenguaje del usuario para el manejo de las labels segun el idioma
     */

    private void seteoLenguaje()
    {
        String lenguaje=idiomaDelTeclado();
        // Only "es" and "pt" get their own texts. Any other code, including "", gets the English
        // set.
        switch (lenguaje){
            case "es":
                label="Te gusta la aplicacion?";
                label2="Instalar Wallpaper AHORA?";
                label3="Nos darias 5 strellas?";
                label4="Comparte la app en facebook para desbloquear wallpapers";
                label5="Ganaste un Aplicacion Gratis ! ! !";
                label6="Wallpaper instalado correctamente!";
                label7="Y Bajate ya el app, esta genial";
                label8="Tenes que ver este video!!";
                label9="Miles de horas de diversion asegurada";
                label13="Dejanos comentarios de que fue lo que no te gusto y trataremos de mejorar!";
                label14="Ayudanos a mejorar";
                label16="Ahora no";
                label15="Gracias!!";
                label12="Cuentanos que es lo que mas te gusta de " + getString(R.string.youtuber);
                positivo="SI Claro!!";
                break;
            case "pt":
                label="Gostou deste app?";
                label2="Instale Papel de parede agora?";
                label3="Você nos dá 5 stars?";
                label4="Compartilhe o aplicativo no Facebook para desbloquear wallpapers";
                label5="Ganaste aplicativo Gratis ! ! !";
                label6="papel de parede instalado!";
                label7="você tem que ter esta aplicação, a sério haha!! ";
                label8="você tem que ver este vídeo...";
                label9="milhares de horas de vídeos, garantido!";
                // The Portuguese case reuses the English texts for label13 to label16.
                label13="Leave comments regarding what to improve and we will ! thanks :)!";
                label14="Help us improve";
                label16="Not now";
                label15="Thank you!!";
                label12="Tell us what you like most of " + getString(R.string.youtuber);
                positivo="SIM !!";
                break;
            default:
                label="Do you like this app? :)";
                label2="Install Wallpaper ?";
                label3="Would you vote 5 stars?";
                label4="Share the app on Facebook to unlock wallpapers";
                label5="You Just Won a FREE App ! ! !";
                label6="Wallpaper successfully installed!";
                label7="and the app with hours of content is awesome: ";
                label8="buddy it's a must see, seriously...";
                label9="Ten thousand" +
                        "hours hours of fun, guarantee!";
                label13="Leave comments regarding what to improve and we will ! thanks :)!";
                label14="Help us improve";
                label16="Not now";
                label15="Thank you!!";
                label12="Tell us what you like most of " + getString(R.string.youtuber);
                positivo="YES sure!!";
                break;
        }
    }

    public class InterfaceParaWV{

        Context mContext;
        String fondoDir;
        String elLog;
        /**
         * Holds the latest wallpaper worker. Each setFondo call replaces the reference and starts
         * a new thread.
         */
        Thread thread;

        /** Instantiate the interface and set the context */
        InterfaceParaWV(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void vaWhatsapp(String txt)
        {
            // Joins label8, the page's text, label7 and the store link for this package, with
            // single spaces between them.
            String mensaje=label8+" "+txt+" "+ label7 +" "+"http://play.google.com/store/apps/details?id="+getPackageName();
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, mensaje);
            sendIntent.setType("text/plain");
            // Limits the share to that package. If it is not installed, startActivity throws
            // ActivityNotFoundException, which is only logged.
            sendIntent.setPackage("com.whatsapp");
            try {
                startActivity(sendIntent);
            } catch (ActivityNotFoundException e) {
                Log.e("MyLog", e.toString());
            }
        }

        @JavascriptInterface
        public void cargoVideo(String resourceName)
        {
            // Passes the name unchanged as the "fileRes" extra; VideoPlayer decides how to resolve
            // it.
            Intent videoPlaybackActivity  = new Intent(MainActivity.this,VideoPlayer.class);
            videoPlaybackActivity.putExtra("fileRes",resourceName);
            startActivity(videoPlaybackActivity);
        }

        /**
         * Shows a label15 dialog on the UI thread. Its OK button dismisses the dialog and finishes
         * the activity.
         */
        @JavascriptInterface
        public void gracias()
        {
            AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
            alert.setTitle(label15);
            alert.setPositiveButton("OK", new DialogInterface.OnClickListener(){

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }});
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    alert.create();
                    alert.show();
                }
            });
        }

        /**
         * Does the same as the native share button, but adds label9 as the caption, and it also
         * sets compartido.
         */
        @JavascriptInterface
        	public void vaFacebook()
        {
            try
            {
                String dir="http://play.google.com/store/apps/details?id="+getPackageName();
                FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(MainActivity.this).setLink(dir)
                        .setCaption(label9)
                        .build();
                uiHelper.trackPendingDialogCall(shareDialog.present());
                compartido=true;
            }catch(Exception e)
            {
                Log.e("MyLog", e.toString());
            }
        }

        /**
         * Posting to webView moves the ad library's store call from the bridge thread onto the UI
         * thread.
         */
        @JavascriptInterface
        	 public void launchMarket() {
        		 webView.post(new Runnable() {
        		 @Override
        		 public void run() {
        		 daleValor();
        		 }
        		 });
        	 }

        /**
         * Addresses containing "#" are ignored. For any other address it refreshes the labels,
         * asks label2 on the UI thread, and only the Yes button hands the same address to
         * setFondo.
         */
        @JavascriptInterface
        public void prueba(String dir)
        {
            fondoDir = dir;
            if (fondoDir.toLowerCase().contains("#")) {

            } else {
                seteoLenguaje();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder(mContext)
                                .setTitle(label2)
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                setFondo(dir);
                                            }
                                        }
                                )
                                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // do nothing
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    }
                });
            }

        }

        /**
         * Downloads, decodes and scales the image on a new thread, then installs it as the
         * wallpaper. A landscape image wider than the screen is fitted to the screen width:
         * 2000x1000 on a 1080-wide screen becomes 1080x540. A portrait image taller than the
         * screen is fitted to the height: 1000x3000 on a 1920-high screen becomes 640x1920. Square
         * images, and images already within bounds, keep their size.
         */
        public void setFondo(final String dir)
        {
            thread = new Thread() {
                @Override
                public void run() {
                    URL url;
                    Bitmap bmp;
                    float nuevoW,nuevoH;
                    int bmpW,bmpH;
                    try {
                        url = new URL(dir);

                        try {
                            InputStream in = url.openConnection().getInputStream();
                            bmp = BitmapFactory.decodeStream(in);
                            in.close();
                            // decodeStream returns null for data that is not an image. Throwing
                            // turns that into the IOException path, which logs and leaves the
                            // wallpaper unchanged.
                            if (bmp == null) throw new IOException("Not an image: " + dir);
                            bmpW=bmp.getWidth();
                            bmpH=bmp.getHeight();
                            // Pixel size of the default display, used as the bound in both scaling
                            // branches.
                            int widthPx=getWindowManager().getDefaultDisplay().getWidth();
                            int heightPx=getWindowManager().getDefaultDisplay().getHeight();
                            if(bmpW>bmpH)
                            {
                                if(bmpW>widthPx)
                                {
                                    // Floats keep the aspect ratio from being truncated by integer
                                    // division. 1000/2000 would be 0 as an int.
                                    nuevoH=bmpH;nuevoW=bmpW;
                                    nuevoH=nuevoH/nuevoW*widthPx;
                                    bmp=Bitmap.createScaledBitmap(bmp,widthPx,Math.round(nuevoH),true);
                                }
                                else
                                {
                                    bmp=Bitmap.createScaledBitmap(bmp,bmpW,bmpH,true);
                                }
                            }
                            else if(bmpH>bmpW)
                            {
                                if(bmpH>heightPx)
                                {
                                    nuevoH=bmpH;nuevoW=bmpW;
                                    nuevoW=nuevoW/nuevoH*heightPx;bmpH=heightPx;
                                    bmp=Bitmap.createScaledBitmap(bmp,Math.round(nuevoW),heightPx,true);
                                }
                                else
                                    bmp=Bitmap.createScaledBitmap(bmp,bmpW,bmpH,true);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Returns before WallpaperManager is touched, so a failed download or
                            // decode changes nothing.
                            return;
                        }
            	    	 WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
            	    	 try {
							myWallpaperManager.setBitmap(bmp);
							// This runs on the worker thread, so the label6 toast is posted to the
							// UI thread.
							runOnUiThread(new Runnable(){
		            			  public void run(){
		            				  Toast.makeText(MainActivity.this, label6, 8).show();
		            			  }
		            		  });
                            llamoInterstitial();

						} catch (IOException e) {
							e.printStackTrace();
						}


                    } catch (MalformedURLException e) {
                        // An address that is not a valid URL is only logged; no dialog or toast
                        // follows.
                        e.printStackTrace();
                    }
                }
            };
            thread.start();

        }

        /**
         * Lets the page check compartido. The reload in onResume gives the page a chance to ask
         * again after a share.
         */
        @JavascriptInterface
            public boolean gotDesbloqueado(){

        	return isCompartido();
        	}

    }

    InterfaceParaWV JSInterface;

    /**
     * Links whose scheme, host and port match URL_APPLICATION stay in the WebView. Every other
     * link goes to an ACTION_VIEW intent, and the method always returns true, so the WebView never
     * loads it by itself.
     */
    private class MyBrowser extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isAppPage(url)) {
                view.loadUrl(url);
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    Log.e("MyLog", e.toString());
                }
            }
            return true;
        }

        private boolean isAppPage(String url) {
            Uri app = Uri.parse(URL_APPLICATION);
            Uri target = Uri.parse(url);
            return app.getHost() != null && app.getScheme() != null
                    && app.getScheme().equalsIgnoreCase(target.getScheme())
                    && app.getHost().equalsIgnoreCase(target.getHost())
                    && app.getPort() == target.getPort();
        }
    }

    /**
     * On a background task, gets a GCM registration id and registers it with the hub under a tag
     * such as "<YOUTUBER_ABR>_es". The tag ends in "es", "pt" or, for any other keyboard language,
     * "us". Any exception becomes the task result, which nothing reads.
     */
    private void registerWithNotificationHubs()
    {
        new AsyncTask()
        {
            @Override
            protected Object doInBackground(Object... params) {
                try {
                    String regid = gcm.register(SENDER_ID);

                    String lenguaje=idiomaDelTeclado();
                    switch (lenguaje){
                        case "es":
                            tags="es";break;
                        case "pt":
                            tags="pt";break;
                        default:
                            tags="us";break;
                    }

                    hub.register(regid,YOUTUBER_ABR+"_"+tags).getRegistrationId();
                    return null;
                }
                catch(Exception e) {
                    return e;
                }
            }
        }.execute(null, null, null);
    }

    /**
     * Does not call super, so Back never closes the screen directly; it opens the rating and
     * feedback dialogs instead.
     */
    public void onBackPressed() {
    mandarAlMarket(this);
    }

    /**
     * Yes leads to pedirEstrellas. No opens a second dialog where positivo loads the feedback form
     * in the WebView and label16 finishes the activity. The parameter is used only for
     * pedirEstrellas; both dialogs use contexto.
     */
    public void mandarAlMarket(Context c)
    {
        final Context mContext=c;
        seteoLenguaje();
        final AlertDialog.Builder alert = new AlertDialog.Builder(contexto);
        alert.setTitle(label);
            alert.setPositiveButton(positivo, new DialogInterface.OnClickListener(){

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    pedirEstrellas(mContext);

                }});
            alert.setNegativeButton("No", new DialogInterface.OnClickListener(){

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    final AlertDialog.Builder alert3 = new AlertDialog.Builder(contexto);
                    alert3.setTitle(label14);
                    alert3.setMessage(label13);
                    alert3.setPositiveButton(positivo, new DialogInterface.OnClickListener(){

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            webView.post(new Runnable()
                            {
                                @Override
                                public void run() {
                                    webView.loadUrl("http://feedback.example/lol/form.php");
                                }});
                        }});
                    alert3.setNegativeButton(label16, new DialogInterface.OnClickListener(){

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }});
                    alert3.create();
                    alert3.show();

                }
            });
            alert.create();
            alert.show();
        }

    /**
     * Accept opens this package's market: page and falls back to the web store link when no app
     * handles market URIs. It then sets salir, so the next onResume finishes the activity.
     */
    public void pedirEstrellas(Context c)
    {
        try
        {
            seteoLenguaje();
            new AlertDialog.Builder(c)
                    .setTitle(label3)
                    .setMessage(label12)
                    .setNeutralButton("Accept", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            try {
                                startActivity(goToMarket);
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                            }

                            salir = true;

                        }
                    })
                    .setIcon(R.drawable.ic_launcher)
                    .show();

        } catch (ActivityNotFoundException anfe)
        {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Asks the ad library to show an interstitial, with no callback.
     */
    public void llamoInterstitial()
    {
        MobileCore.showInterstitial(this, null);
    }

    /**
     * Opens the ad library's direct-to-market unit. launchMarket calls it on the UI thread.
     */
    public void daleValor(){
        MobileCore.directToMarket(this);
    }

    /**
     * Forwarded so the share helper follows the activity lifecycle, as in onDestroy below.
     */
    @Override
    public void onPause() {
        super.onPause();
        uiHelper.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        uiHelper.onDestroy();
    }
}
