/*
 * Runs a lottery screen. Two spinners choose a country and one of its lotteries, a downloaded text
 * feed supplies that lottery's jackpot, next draw date and last results, and a button draws random
 * numbers for it. onCreate wires the views, counts launches in SharedPreferences and starts
 * Description, whose worker thread stores the feed in whole_text. Lottospinner's listener and
 * Description.onPostExecute both call check_selected_lottery, which turns the shown names into a
 * fixed feed key for fetch_draw_jackpot, so results appear whichever comes last, the selection or
 * the download. GenerateClick fills ball views from per-lottery number pools, and on certain tap
 * counts it opens ad and web pages, as do back, info and onDestroy.
 */
package com.pririto.lotto_king;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Stack;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class MainActivity extends Activity {

    public boolean chart_show = true;
    public boolean lovin_show = false;

    ImageView lottoimage, countryimage;

    public Spinner Lottospinner;
    public Spinner Countryspinner;
    public Button btnSubmit;
    public Button playButton;
    public Button infobutton;
    public Button shareButton;

    /**
     * Country name last chosen in Countryspinner. onCreate reads it from LAST_COUNTRY, and a
     * non-empty value there reselects that country. Both spinner listeners rewrite and commit it,
     * so it follows the visible choice from launch to launch.
     */
    public String last_country;
    /**
     * Holds a feed key, the literal string that check_selected_lottery passes on, not the name
     * shown on screen. fetch_draw_jackpot sets and saves it only when a feed is loaded, and
     * ShareClick puts it after the jackpot in the shared text. Before any parse in this session it
     * holds whatever LAST_LOTTERY had at launch, or an empty string on a first run.
     */
    public String last_lottery;
    public String last_activated_date;

    String nextJackpot_notify = "", nextDrawDate_notify = "", lastDrawNumberstext_notify = "", lastDrawDatetext_notify = "";

    /**
     * 1 while the activity is started or resumed, 0 after onPause, onStop or onDestroy. Each
     * change is written to the ISFOREGROUND preference as a string. The value loaded in onCreate
     * is replaced by onStart, which always runs after onCreate.
     */
    private int isInForeground = 1;

    TextView winprobtextView;

    ImageView imageviewball2;
    ImageView imageviewball3;
    ImageView imageviewball4;
    ImageView imageviewball5;
    ImageView imageviewball6;
    ImageView imageviewball7;
    ImageView imageviewball8;
    ImageView imageviewball9;
    ImageView imageviewball10;
    ImageView imageviewball11;

    TextView imageviewball2_text;
    TextView imageviewball3_text;
    TextView imageviewball4_text;
    TextView imageviewball5_text;
    TextView imageviewball6_text;
    TextView imageviewball7_text;
    TextView imageviewball8_text;
    TextView imageviewball9_text;
    TextView imageviewball10_text;

    TextView nextJackpot;
    TextView nextDrawDate;

    TextView lastDrawResultstext;
    TextView lastDrawNumberstext;
    TextView lastDrawDatetext;

    private float scale;
    int ball_heigth_px;
    int ball_width_px;
    Random num_rand;
    int ball_textsize;
    /**
     * Images for the main numbers, pushed in order from ball2 to ball8, seven slots in all.
     * GenerateClick calls get(i) for each main number, and no branch there picks more than seven,
     * so the index stays inside this stack. Ball9 and ball10 are kept out because they show extra
     * numbers and are handled by name.
     */
    Stack<ImageView> imageballsarray;
    /**
     * Labels paired with imageballsarray by index, so entry i here writes the number for image
     * entry i. Both stacks must keep the same push order, or numbers would land on the wrong ball.
     */
    Stack<TextView> imageballs_numberarray;
    URL url;
    String[] countriesArray;
    String base64EncodedPublicKey;

    Animation aniRotate;
    Animation aniShake;
    /**
     * Static thousands formatter shared by all instances of this class. Each onCreate replaces it
     * with a new one built from the pattern #,###, which prints no fraction digits, so any value
     * is shown as a whole number with grouping.
     */
    static DecimalFormat formatter;

    Typeface typeFace;
    Typeface typeFace2;
    Typeface typeFace3;
    Typeface typeFace4;
    Typeface typeFace5;

    int ball_heigth_dp;
    int ball_width_dp;

    public Description description;

    /**
     * The raw feed text after "&lt;" and "&gt;" are unescaped. It is written once, whole, on the
     * background thread and read on the UI thread, so it is volatile. Until a download succeeds it
     * stays "", and every parse step is skipped while it is 100 characters or shorter.
     */
    public volatile String whole_text = "";
    HttpURLConnection urlConnection = null;

    /**
     * Values parsed from the feed for the selected lottery. fetch_draw_jackpot resets all four to
     * empty before it searches, and its UI runnable writes a view only when the matching field is
     * non-empty. A field the feed lacks therefore leaves its TextView as it was, which is blank
     * after Lottospinner's listener has cleared it.
     */
    public String next_jackpot = "";
    public String next_draw_date = "";
    public String last_draw_numbers = "";
    public String last_draw_date = "";
    public String current_language = "";

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    /**
     * 1 until the user taps the rate button in the launch dialog, then 0 for good. It is stored
     * under SHOWRATE as a string and read back with Integer.parseInt, which works because every
     * write in this class uses Integer.toString.
     */
    int show_rate;
    /**
     * Launch counter loaded from APPACTIVATIONS. It grows by one in each onCreate and is saved
     * straight back, so it counts creations of this activity rather than returns to the
     * foreground.
     */
    int app_activations_number = 0;

    /**
     * String numbers built by GenerateClick. Main numbers end up in descending order, with values
     * under 10 padded to two digits, while extras are stored without padding. Both are cleared at
     * the start of every GenerateClick, so they hold only the latest draw.
     */
    Stack<String> lotto_numbers;
    Stack<String> lotto_extra_numbers;

    /**
     * Generate taps since this activity instance was created. As an instance field it starts again
     * at 0 in each new instance, and GenerateClick tests it against multiples of 3 and 5 to decide
     * when to open ads.
     */
    int number_of_clicks = 0;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        current_language = Locale.getDefault().getDisplayLanguage();

        // Starts the mobile ads SDK with an empty completion callback. The banner request below is
        // sent right away and does not wait for that callback.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Requests one banner for the AdView in the layout. The cast on the line above requires
        // R.id.adView to be an AdView, or onCreate fails with a ClassCastException.
        mAdView.loadAd(adRequest);

        //FINDING CUSTOM TYPEFACE
        typeFace = Typeface.createFromAsset(getAssets(),"fonts/nobilty.ttf");
        typeFace2 = Typeface.createFromAsset(getAssets(),"fonts/Koenigtype-light.ttf");
        typeFace3 = Typeface.createFromAsset(getAssets(),"fonts/black.ttf");
        typeFace4 = Typeface.createFromAsset(getAssets(),"fonts/Blackwood Castle.ttf");
        typeFace5 = Typeface.createFromAsset(getAssets(),"fonts/expressway.ttf");

        //FINDING CUSTOM ANIMATION EFFECT
        aniRotate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
        // Both animations come from res/anim. aniShake is one shared Animation object that
        // GenerateClick starts on every visible ball at once, so all balls move in step.
        aniShake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);

        // MyBounceInterpolator is built with 0.2 and 20 and set on aniShake before any draw, so
        // every ball that starts aniShake runs with this interpolator.
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
        aniShake.setInterpolator(interpolator);

        // The private preference file LottoKing holds every key this class uses: SHOWRATE,
        // APPACTIVATIONS, LAST_COUNTRY, LAST_LOTTERY, ISFOREGROUND and LAST_ACTIVATED_DATE, plus
        // FEED_URL, which only Description reads. Numbers are kept as strings, which is why the
        // reads below go through Integer.parseInt.
        sharedPreferences = getSharedPreferences("LottoKing", Context.MODE_PRIVATE);
        show_rate = Integer.parseInt(sharedPreferences.getString("SHOWRATE", "1"));

        app_activations_number = Integer.parseInt(sharedPreferences.getString("APPACTIVATIONS", "0"));

        last_country = sharedPreferences.getString("LAST_COUNTRY", "");
        last_lottery = sharedPreferences.getString("LAST_LOTTERY", "");

        isInForeground = Integer.parseInt(sharedPreferences.getString("ISFOREGROUND", "1"));

        // The counter grows before the rating check below. A first launch stores 1, a second 2 and
        // a third 3, and 3 is the first value above 2, so the third launch is the first that can
        // show the dialog.
        app_activations_number++;

        editor = sharedPreferences.edit();
        // commit writes to disk synchronously on the main thread. The new count is saved before
        // the dialog is built, so leaving the app while the dialog is open still keeps this launch
        // counted.
        editor.putString("APPACTIVATIONS", Integer.toString(app_activations_number));

        Date now_activated_date = Calendar.getInstance().getTime();

        // Formats the launch moment as two-digit day, two-digit month and four-digit year in the
        // device time zone. The result is stored under LAST_ACTIVATED_DATE in the same commit as
        // the counter.
        SimpleDateFormat dateFormatDefault = new SimpleDateFormat("dd/MM/yyyy");
        String activated_date = dateFormatDefault.format(now_activated_date);

        editor.putString("LAST_ACTIVATED_DATE", activated_date);
        editor.commit();

        if (app_activations_number > 2 && show_rate == 1) { //from the third launch on, ask to rate the app until the user does.

            // Custom title view for the rating dialog. It uses the app font and a size in scaled
            // pixels, so it follows the user's font size setting.
            TextView tv = new TextView(this);
            tv.setText(getString(R.string.rate_us));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.BLACK);
            tv.setTypeface(typeFace);

            // setCancelable(false) keeps the dialog open until one of its two buttons is tapped,
            // so back or a touch outside cannot dismiss it. The light device-default theme is
            // passed explicitly rather than taken from the activity.
            new AlertDialog.Builder(MainActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                    .setMessage(getString(R.string.rate_app_message))
                    .setPositiveButton(getString(R.string.rate_now),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // SHOWRATE becomes 0 before the store intent starts. The
                                    // prompt therefore stops for good even when no app can handle
                                    // the intent and the catch below runs.
                                    editor = sharedPreferences.edit();
                                    editor.putString("SHOWRATE", Integer.toString(0));
                                    editor.commit();

                                    // A market: URI needs an app that handles it. If none is
                                    // installed, startActivity throws ActivityNotFoundException,
                                    // which is caught here, so the app keeps running.
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.pririto.lotto_king")));
                                    } catch (ActivityNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                    .setNeutralButton( getString(R.string.maybe_later),
                            new DialogInterface.OnClickListener() {
                                // Leaves SHOWRATE at 1, so the same dialog comes back on the next
                                // launch.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //do nothing
                                }
                            })
                    .setCustomTitle(tv)
                    .setCancelable(false)
                    .show();
        }

        // These collections must exist before GenerateClick runs. The two ball stacks are filled
        // just below, while the two number stacks stay empty until the first draw.
        imageballsarray = new Stack<ImageView>();
        imageballs_numberarray = new Stack<TextView>();
        lotto_numbers = new Stack<String>();
        lotto_extra_numbers = new Stack<String>();
        formatter = new DecimalFormat("#,###");
        // A DecimalFormatSymbols made with no locale argument follows the device locale, so the
        // grouping separator still depends on it. Only the decimal separator is forced to a comma.
        DecimalFormatSymbols custom_symbol = new DecimalFormatSymbols();
        custom_symbol.setDecimalSeparator(',');
        formatter.setDecimalFormatSymbols(custom_symbol);

        // Ball images 2 to 10 are looked up here. Ball2 to ball8 go into imageballsarray for main
        // numbers, while ball9 and ball10 stay outside it for extras.
        imageviewball2 = (ImageView) findViewById(R.id.imageView2_ball);
        imageviewball3 = (ImageView) findViewById(R.id.imageView3_ball);
        imageviewball4 = (ImageView) findViewById(R.id.imageView4_ball);
        imageviewball5 = (ImageView) findViewById(R.id.imageView5_ball);
        imageviewball6 = (ImageView) findViewById(R.id.imageView6_ball);
        imageviewball7 = (ImageView) findViewById(R.id.imageView7_ball);
        imageviewball8 = (ImageView) findViewById(R.id.imageView8_ball);
        imageviewball9 = (ImageView) findViewById(R.id.imageView9_ball);
        imageviewball10 = (ImageView) findViewById(R.id.imageView10_ball);

        // The push order fixes which ball shows which sorted position. Ball2 gets the smallest
        // main number, ball3 the next one, and so on up to ball8.
        imageballsarray.add(imageviewball2);
        imageballsarray.add(imageviewball3);
        imageballsarray.add(imageviewball4);
        imageballsarray.add(imageviewball5);
        imageballsarray.add(imageviewball6);
        imageballsarray.add(imageviewball7);
        imageballsarray.add(imageviewball8);

        imageviewball2_text = (TextView) findViewById(R.id.imageView2_number);
        imageviewball3_text = (TextView) findViewById(R.id.imageView3_number);
        imageviewball4_text = (TextView) findViewById(R.id.imageView4_number);
        imageviewball5_text = (TextView) findViewById(R.id.imageView5_number);
        imageviewball6_text = (TextView) findViewById(R.id.imageView6_number);
        imageviewball7_text = (TextView) findViewById(R.id.imageView7_number);
        imageviewball8_text = (TextView) findViewById(R.id.imageView8_number);
        imageviewball9_text = (TextView) findViewById(R.id.imageView9_number);
        imageviewball10_text = (TextView) findViewById(R.id.imageView10_number);

        imageviewball2_text.setTypeface(typeFace);
        imageviewball3_text.setTypeface(typeFace);
        imageviewball4_text.setTypeface(typeFace);
        imageviewball5_text.setTypeface(typeFace);
        imageviewball6_text.setTypeface(typeFace);
        imageviewball7_text.setTypeface(typeFace);
        imageviewball8_text.setTypeface(typeFace);
        imageviewball9_text.setTypeface(typeFace);
        imageviewball10_text.setTypeface(typeFace);

        imageballs_numberarray.add(imageviewball2_text);
        imageballs_numberarray.add(imageviewball3_text);
        imageballs_numberarray.add(imageviewball4_text);
        imageballs_numberarray.add(imageviewball5_text);
        imageballs_numberarray.add(imageviewball6_text);
        imageballs_numberarray.add(imageviewball7_text);
        imageballs_numberarray.add(imageviewball8_text);

        // Display density. It is assigned here but not used in this class.
        scale = getApplicationContext().getResources().getDisplayMetrics().density;

        // One Random shared by the single extra-number picks, show_forx_ads and show_landing. The
        // main-number pools in GenerateClick are mixed by Collections.shuffle, which uses its own
        // random source, not this one.
        num_rand = new Random();

        btnSubmit = (Button) findViewById(R.id.generatebutton1);
        btnSubmit.setTypeface(typeFace);

        playButton = (Button) findViewById(R.id.playbutton1);
        playButton.setTypeface(typeFace);

        shareButton = (Button) findViewById(R.id.sharebutton);
        infobutton = (Button) findViewById(R.id.infobutton);
        // Play and info buttons start as GONE, so they take no space in the layout, while the
        // generate and share buttons stay visible.
        playButton.setVisibility(View.GONE);
        infobutton.setVisibility(View.GONE);

        lottoimage = (ImageView) findViewById(R.id.LottoimageView1);
        countryimage = (ImageView) findViewById(R.id.flagimageView);
        Countryspinner = (Spinner) findViewById(R.id.CountrySpinner1);

        nextJackpot = (TextView) findViewById(R.id.nextJackpotTextView1);
        nextJackpot.setTypeface(typeFace);
        // Draw information starts blank. It is filled only by the UI runnable in
        // fetch_draw_jackpot, once the feed holds an entry for the chosen lottery.
        nextJackpot.setText("");

        nextDrawDate = (TextView) findViewById(R.id.nextDrawDateTextView1);
        nextDrawDate.setTypeface(typeFace);
        nextDrawDate.setText("");

        lastDrawResultstext = (TextView) findViewById(R.id.lastDrawResultstextView);
        lastDrawResultstext.setTypeface(typeFace);
        lastDrawResultstext.setText("");

        lastDrawNumberstext = (TextView) findViewById(R.id.lastDrawNumberstextView);
        lastDrawNumberstext.setTypeface(typeFace);
        lastDrawNumberstext.setText("");

        lastDrawDatetext = (TextView) findViewById(R.id.lastDrawDatetextView);
        lastDrawDatetext.setTypeface(typeFace);
        lastDrawDatetext.setText("");

        // clear_numbers below hides this view again, and calc_win_prob makes it visible after each
        // draw.
        winprobtextView = (TextView) findViewById(R.id.winprobtextView);
        winprobtextView.setTypeface(typeFace);
        winprobtextView.setText("");

        // Must come after every ball view and winprobtextView lookup above, because it sets text
        // and visibility on them. It leaves all balls hidden until the first draw.
        clear_numbers();
        // Country names come from a string-array resource. check_selected_lottery,
        // addItemsOnLottoSpinner and GenerateClick compare them with single string resources, so
        // the entries in both places must match exactly.
        countriesArray = getResources().getStringArray(R.array.country_arrays);

        // An ArrayAdapter built without a text view id needs the root of spinner_item to be a
        // TextView, which is why the casts in both overrides hold. The overrides set the app font
        // on the closed spinner and on each drop-down row.
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.spinner_item, countriesArray) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTypeface(typeFace);
                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTypeface(typeFace);
                return v;
            }
        };

        arrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        Countryspinner.setAdapter(arrayAdapter);

        // Runs on the UI thread whenever the chosen country changes, including the selection
        // restored from last_country further down.
        Countryspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Balls from the previous lottery are hidden first. The new list is then set on
                // Lottospinner, whose own listener clears the draw texts and looks up the feed for
                // the new default lottery.
                clear_numbers();
                addItemsOnLottoSpinner(Countryspinner.getSelectedItem().toString());

                // Saved right after the change, so the next launch reselects this country.
                last_country = Countryspinner.getSelectedItem().toString();
                editor = sharedPreferences.edit();
                editor.putString("LAST_COUNTRY", last_country);
                editor.commit();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The country listener reads Lottospinner only when it runs. This assignment comes before
        // the restore below changes the selection, so the field is set by then.
        Lottospinner = (Spinner) findViewById(R.id.LottoSpinner1);

        // Runs when the user picks a lottery, and after the country listener installs a new list
        // on this spinner.
        Lottospinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Clears the balls and all five draw texts before the lookup. Values from the
                // previous lottery cannot stay next to the new one when the feed lacks a field.
                clear_numbers();

                nextJackpot.setText("");
                nextDrawDate.setText("");
                lastDrawResultstext.setText("");
                lastDrawNumberstext.setText("");
                lastDrawDatetext.setText("");

                last_country = Countryspinner.getSelectedItem().toString();
                editor = sharedPreferences.edit();
                editor.putString("LAST_COUNTRY", last_country);
                editor.commit();

                // If the feed has not arrived yet, fetch_draw_jackpot returns without any change,
                // and Description.onPostExecute makes this same call once the download ends.
                check_selected_lottery();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });

        // An empty last_country, as on a first launch, skips the restore and leaves the spinner on
        // its first entry.
        if ( last_country.length() > 0 ) {

            ArrayAdapter myAdap = (ArrayAdapter) Countryspinner.getAdapter();
            // ArrayAdapter.getPosition returns the index of an equal item, or -1 when the stored
            // name is not among countriesArray.
            int spinnerPosition = myAdap.getPosition(last_country);

            // The country listener then rebuilds the lottery list for the restored country.
            Countryspinner.setSelection(spinnerPosition);
        }

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);

        // Starts the first feed download at the end of onCreate, after both listeners are set.
        // This way onPostExecute finds the spinners fully set up.
        set_jackpot_date("");

    }

    /**
     * Maps the selected country and lottery, compared as resource strings, to a flag image, a
     * lottery logo and a fixed feed key, then calls fetch_draw_jackpot with that key.
     * Lottospinner's listener and Description.onPostExecute call it, both on the UI thread. A
     * country or lottery that matches no branch changes nothing.
     */
    public void check_selected_lottery() {

        // The selection is null when the lottery list is empty, either because the country matched
        // no branch in addItemsOnLottoSpinner or because no list has been set yet. Returning here
        // avoids calling toString on null.
        if (Lottospinner.getSelectedItem() == null) {
            return;
        }

        // Each country branch sets the flag first, so the flag changes even when the lottery name
        // matches none of the inner branches.
        if (Countryspinner.getSelectedItem().toString().equals(getString(R.string.Australia))) {
            countryimage.setImageResource(R.mipmap.australia_flag);

            if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Australia_Monday_Lotto))) {
                lottoimage.setImageResource(R.mipmap.australia__monday_lotto);

                // The argument is the lottery's name as it appears in the feed, not the displayed
                // text. It must occur word for word in whole_text, spacing and punctuation
                // included, while the displayed names can differ freely.
                fetch_draw_jackpot("Australia - Monday Lotto");
            } else if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Australia_OZ_Lotto))) {
                lottoimage.setImageResource(R.mipmap.australia__oz_lotto);

                fetch_draw_jackpot("Australia - Oz Lotto");
            } else if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Australia_Powerball_Lotto))) {
                lottoimage.setImageResource(R.mipmap.australia__powerball_lotto);

                fetch_draw_jackpot("Australia - Powerball Lotto");
            } else if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Australia_Saturday_Lotto))) {
                lottoimage.setImageResource(R.mipmap.australia__saturday_lotto);

                fetch_draw_jackpot("Australia - Saturday Lotto");
            } else if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Australia_Superdraw_Lotto))) {
                lottoimage.setImageResource(R.mipmap.australia__saturday_superdraw_lotto);

                fetch_draw_jackpot("Australia - Superdraw Saturday Lotto");
            }

        } else if (Countryspinner.getSelectedItem().toString().equals(getString(R.string.Austria))) {
            countryimage.setImageResource(R.mipmap.austria_flag);

            if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Austria_Lotto))) {
                lottoimage.setImageResource(R.mipmap.austria__lotto);

                fetch_draw_jackpot("Austria - Lotto");
            } else if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Austria_EuroMillions_Lotto))) {
                lottoimage.setImageResource(R.mipmap.austria_euromillions_lotto);

                fetch_draw_jackpot("Austria - EuroMillions");
            }

        } else if (Countryspinner.getSelectedItem().toString().equals(getString(R.string.Belgium))) {
            countryimage.setImageResource(R.mipmap.belgium_flag);

            if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Belgium_Lotto))) {
                lottoimage.setImageResource(R.mipmap.belgium__lotto);

                fetch_draw_jackpot("Belgium - Lotto");
            }

        } else if (Countryspinner.getSelectedItem().toString().equals(getString(R.string.Brazil))) {
            countryimage.setImageResource(R.mipmap.brazil_flag);

            if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Brazil_Dupla_Sena))) {
                lottoimage.setImageResource(R.mipmap.brazil__dupla_sena);

                fetch_draw_jackpot("Brazil - Dupla Sena");
            } else if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Brazil_Mega_Sena))) {
                lottoimage.setImageResource(R.mipmap.brazil__mega_sena);

                fetch_draw_jackpot("Brazil - Mega Sena");
            } else if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Brazil_Quina))) {
                lottoimage.setImageResource(R.mipmap.brazil__quina);

                fetch_draw_jackpot("Brazil - Quina");
            }

        } else if (Countryspinner.getSelectedItem().toString().equals(getString(R.string.Canada))) {
            countryimage.setImageResource(R.mipmap.canada_flag);

            if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Canada_BC_49))) {
                lottoimage.setImageResource(R.mipmap.canada__bc_49);

                fetch_draw_jackpot("Canada - BC 49");
            } else if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Canada_Lotto_649))) {
                lottoimage.setImageResource(R.mipmap.canada__649);

                fetch_draw_jackpot("Canada - Lotto 649");
            } else if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Canada_Lotto_Max))) {
                lottoimage.setImageResource(R.mipmap.canada__lotto_max);

                fetch_draw_jackpot("Canada - Lotto Max");
            } else if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Canada_Quebec_49))) {
                lottoimage.setImageResource(R.mipmap.canada__quebec_49);

                fetch_draw_jackpot("Canada - Quebec 49");
            } else if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Canada_Western_6_49))) {
                lottoimage.setImageResource(R.mipmap.canada__western_649);

                fetch_draw_jackpot("Canada - Western 6/49");
            } else if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Canada_Lottario))) {
                lottoimage.setImageResource(R.mipmap.canada__lottario);

                // Lottario and Ontario 49 sit under the Canada country but use feed keys that
                // start with Ontario. The key cannot be built from the country name, so each
                // branch carries its own literal.
                fetch_draw_jackpot("Ontario - Lottario");
            } else if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Canada_Ontario_49))) {
                lottoimage.setImageResource(R.mipmap.canada__ontario49);

                fetch_draw_jackpot("Ontario - Ontario 49");
            }

        } else if (Countryspinner.getSelectedItem().toString().equals(getString(R.string.Colombia))) {
            countryimage.setImageResource(R.mipmap.colombia_flag);

            if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Colombia_Baloto))) {
                lottoimage.setImageResource(R.mipmap.colombia_baloto);

                fetch_draw_jackpot("Colombia - Baloto");
            }

        } else if (Countryspinner.getSelectedItem().toString().equals(getString(R.string.Europe))) {
            countryimage.setImageResource(R.mipmap.europe_flag);

            if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Europe_EuroJackpot))) {
                lottoimage.setImageResource(R.mipmap.europe__eurojackpot);

                fetch_draw_jackpot("Europe - EuroJackpot");
            }

        } else if (Countryspinner.getSelectedItem().toString().equals(getString(R.string.Finland))) {
            countryimage.setImageResource(R.mipmap.finland_flag);

            if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Finland_Lotto))) {
                lottoimage.setImageResource(R.mipmap.finland__lotto);

                fetch_draw_jackpot("Finland - Lotto");
            }

        } else if (Countryspinner.getSelectedItem().toString().equals(getString(R.string.France))) {
            countryimage.setImageResource(R.mipmap.france_flag);

            if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.France_Loto))) {
                lottoimage.setImageResource(R.mipmap.france__loto);

                fetch_draw_jackpot("France - Loto");
            }

        } else if (Countryspinner.getSelectedItem().toString().equals(getString(R.string.Germany))) {
            countryimage.setImageResource(R.mipmap.germany_flag);

            if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Germany_Lotto))) {
                lottoimage.setImageResource(R.mipmap.germany__lotto);

                fetch_draw_jackpot("Germany - Lotto");
            }

        } else if (Countryspinner.getSelectedItem().toString().equals(getString(R.string.Greece))) {
            countryimage.setImageResource(R.mipmap.greece_flag);

            if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Greece_Joker))) {
                lottoimage.setImageResource(R.mipmap.greece__joker);

                fetch_draw_jackpot("Greece - Joker");
            } else if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Greece_Lotto))) {
                lottoimage.setImageResource(R.mipmap.greece__lotto);

                fetch_draw_jackpot("Greece - Lotto");
            }

        } else if (Countryspinner.getSelectedItem().toString().equals(getString(R.string.Hong_Kong))) {
            countryimage.setImageResource(R.mipmap.hong_kong_flag);

            if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Hong_Kong_Mark_Six))) {
                lottoimage.setImageResource(R.mipmap.hong_kong__mark_six);

                fetch_draw_jackpot("Hong Kong - Mark Six");
            }

        } else if (Countryspinner.getSelectedItem().toString().equals(getString(R.string.Hungary))) {
            countryimage.setImageResource(R.mipmap.hungary_flag);

            if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Hungary_Hatoslotto))) {
                lottoimage.setImageResource(R.mipmap.hungary__hatoslotto);

                fetch_draw_jackpot("Hungary - Hatoslotto");
            } else if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Hungary_Otoslotto))) {
                lottoimage.setImageResource(R.mipmap.hungary__otoslotto);

                fetch_draw_jackpot("Hungary - Otoslotto");
            }

        } else if (Countryspinner.getSelectedItem().toString().equals(getString(R.string.Ireland))) {
            countryimage.setImageResource(R.mipmap.ireland_flag);

            if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Ireland_Lotto))) {
                lottoimage.setImageResource(R.mipmap.ireland__lotto);

                fetch_draw_jackpot("Ireland - Lotto");
            }

        } else if (Countryspinner.getSelectedItem().toString().equals(getString(R.string.Israel))) {
            countryimage.setImageResource(R.mipmap.israel_flag);

            if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Israel_Lotto))) {
                lottoimage.setImageResource(R.mipmap.israel__lotto);

                fetch_draw_jackpot("Israel - Lotto");
            }

        } else if (Countryspinner.getSelectedItem().toString().equals(getString(R.string.Italy))) {
            countryimage.setImageResource(R.mipmap.italy_flag);

            if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Italy_SuperEnalotto))) {
                lottoimage.setImageResource(R.mipmap.italy__superenalotto);

                fetch_draw_jackpot("Italy - SuperEnalotto");
            } else if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Italy_SuperStar))) {
                lottoimage.setImageResource(R.mipmap.italy__superstar);

                fetch_draw_jackpot("Italy - SuperStar");
            }

        } else if (Countryspinner.getSelectedItem().toString().equals(getString(R.string.Japan))) {
            countryimage.setImageResource(R.mipmap.japan_flag);

            if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Japan_Loto_6))) {
                lottoimage.setImageResource(R.mipmap.japan__loto_6);

                fetch_draw_jackpot("Japan - Loto 6");
            }

        } else if (Countryspinner.getSelectedItem().toString().equals(getString(R.string.Latvia))) {
            countryimage.setImageResource(R.mipmap.latvia_flag);

            if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Latvia_Latloto_5_35))) {
                lottoimage.setImageResource(R.mipmap.latvia_latloto_535);

                fetch_draw_jackpot("Latvia - Latloto 535");
            }

        } else if (Countryspinner.getSelectedItem().toString().equals(getString(R.string.Mexico))) {
            countryimage.setImageResource(R.mipmap.mexico_flag);

            if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Mexico_Melate))) {
                lottoimage.setImageResource(R.mipmap.mexico__melate);

                fetch_draw_jackpot("Mexico - Melate");
            } else if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Mexico_Melate_Retro))) {
                lottoimage.setImageResource(R.mipmap.mexico__melate_retro);

                fetch_draw_jackpot("Mexico - Melate Retro");
            }

        } else if (Countryspinner.getSelectedItem().toString().equals(getString(R.string.New_Zealand))) {
            countryimage.setImageResource(R.mipmap.new_zealand_flag);

            if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.New_Zealand_Powerball))) {
                lottoimage.setImageResource(R.mipmap.new_zealand__powerball);

                fetch_draw_jackpot("New Zealand - Powerball");
            }

        } else if (Countryspinner.getSelectedItem().toString().equals(getString(R.string.Poland))) {
            countryimage.setImageResource(R.mipmap.poland_flag);

            if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Poland_Lotto))) {
                lottoimage.setImageResource(R.mipmap.poland__lotto);

                fetch_draw_jackpot("Poland - Lotto");
            }

        } else if (Countryspinner.getSelectedItem().toString().equals(getString(R.string.Romania))) {
            countryimage.setImageResource(R.mipmap.romania_flag);

            if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Romania_Lotto_6_49))) {
                lottoimage.setImageResource(R.mipmap.romania__lotto_649);

                fetch_draw_jackpot("Romania - Lotto 6/49");
            }

        } else if (Countryspinner.getSelectedItem().toString().equals(getString(R.string.Russia))) {
            countryimage.setImageResource(R.mipmap.russia_flag);

            if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Russia_GosLoto_6_45))) {
                lottoimage.setImageResource(R.mipmap.russia__gosloto_645);

                fetch_draw_jackpot("Russia - Gosloto 6/45");
            }

        } else if (Countryspinner.getSelectedItem().toString().equals(getString(R.string.South_Africa))) {
            countryimage.setImageResource(R.mipmap.south_africa_flag);

            if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.South_Africa_Lotto))) {
                lottoimage.setImageResource(R.mipmap.south_africa__lotto);

                fetch_draw_jackpot("South Africa - Lotto");
            } else if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.South_Africa_Powerball))) {
                lottoimage.setImageResource(R.mipmap.south_africa__powerball);

                fetch_draw_jackpot("South Africa - Powerball");
            }

        } else if (Countryspinner.getSelectedItem().toString().equals(getString(R.string.Spain))) {
            countryimage.setImageResource(R.mipmap.spain_flag);

            if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Spain_BonoLoto))) {
                lottoimage.setImageResource(R.mipmap.spain__bonoloto);

                fetch_draw_jackpot("Spain - BonoLoto");
            } else if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Spain_El_Gordo))) {
                lottoimage.setImageResource(R.mipmap.spain__el_gordo);

                fetch_draw_jackpot("Spain - El Gordo");
            } else if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Spain_La_Primitiva))) {
                lottoimage.setImageResource(R.mipmap.spain__la_primitiva);

                fetch_draw_jackpot("Spain - La Primitiva");
            }

        } else if (Countryspinner.getSelectedItem().toString().equals(getString(R.string.Sweden))) {
            countryimage.setImageResource(R.mipmap.sweden_flag);

            if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Sweden_Lotto))) {
                lottoimage.setImageResource(R.mipmap.sweden__lotto);

                fetch_draw_jackpot("Sweden - Lotto");
            }

        } else if (Countryspinner.getSelectedItem().toString().equals(getString(R.string.Switzerland))) {
            countryimage.setImageResource(R.mipmap.switzerland_flag);

            if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Switzerland_Lotto))) {
                lottoimage.setImageResource(R.mipmap.switzerland__lotto);

                fetch_draw_jackpot("Switzerland - Lotto");
            }

        } else if (Countryspinner.getSelectedItem().toString().equals(getString(R.string.Turkey))) {
            countryimage.setImageResource(R.mipmap.turkey_flag);

            if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Turkey_Lotto_6_49))) {
                lottoimage.setImageResource(R.mipmap.turkey__lotto_649);

                fetch_draw_jackpot("Turkey - Lotto 6/49");
            } else if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Turkey_Super_Lotto_6_54))) {
                lottoimage.setImageResource(R.mipmap.turkey__super_lotto_654);

                fetch_draw_jackpot("Turkey - Super Lotto 6/54");
            }

        } else if (Countryspinner.getSelectedItem().toString().equals(getString(R.string.Ukraine))) {
            countryimage.setImageResource(R.mipmap.ukraine_flag);

            if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Ukraine_Megalot))) {
                lottoimage.setImageResource(R.mipmap.ukraine__megalot);

                fetch_draw_jackpot("Ukraine - Megalot");
            } else if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.Ukraine_Super_Loto))) {
                lottoimage.setImageResource(R.mipmap.ukraine__super_loto);

                fetch_draw_jackpot("Ukraine - Super Loto");
            }

        } else if (Countryspinner.getSelectedItem().toString().equals(getString(R.string.United_Kingdom))) {
            countryimage.setImageResource(R.mipmap.uk_flag);

            if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.United_Kingdom_Lotto))) {
                lottoimage.setImageResource(R.mipmap.uk__lotto);

                // Feed keys for these two countries use the dotted abbreviations U.K. and U.S.,
                // which the resource names do not use.
                fetch_draw_jackpot("U.K. - Lotto");
            } else if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.United_Kingdom_Thunderball))) {
                lottoimage.setImageResource(R.mipmap.uk__thunderball);

                fetch_draw_jackpot("U.K. - Thunderball");
            }

        } else if (Countryspinner.getSelectedItem().toString().equals(getString(R.string.United_States))) {
            countryimage.setImageResource(R.mipmap.usa_flag);

            if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.U_S_Mega_Millions))) {
                lottoimage.setImageResource(R.mipmap.usa__mega_millions);

                fetch_draw_jackpot("U.S. - Mega Millions");
            } else if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.U_S_Powerball))) {
                lottoimage.setImageResource(R.mipmap.usa__powerball);

                fetch_draw_jackpot("U.S. - Powerball");
            } else if (Lottospinner.getSelectedItem().toString().equals(getString(R.string.U_S_NewYork_Lotto))) {
                lottoimage.setImageResource(R.mipmap.usa__newyork_lotto);

                fetch_draw_jackpot("New York - Lotto");
            }

        }

    }

    /**
     * Starts a fresh feed download. It first cancels any previous task, so an older download that
     * is cancelled never reaches onPostExecute and cannot trigger a second parse.
     */
    public void set_jackpot_date(String language) {

        if (description != null)
            description.cancel(true);

        description = new Description();
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of waiting
        // behind them on the serial default executor.
        description.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");

    }

    /**
     * Downloads the feed on a worker thread, then triggers a parse for the current selection on
     * the UI thread. The whole_text field is its only way of returning data, since its result type
     * is Void.
     */
    public class Description extends AsyncTask<String, Integer, Void> {
        @Override
        protected Void doInBackground(String... params) {

            HttpClient client = new DefaultHttpClient();

            try {

                // These are reset on the worker thread before whole_text is written. The volatile
                // write of whole_text makes them visible to the UI thread, which writes them again
                // in fetch_draw_jackpot.
                next_jackpot = "";
                next_draw_date = "";

                // The feed address is read from the FEED_URL preference on each run, with a
                // built-in address as the default, so a stored value takes effect on the next
                // download.
                HttpGet httpget = new HttpGet(sharedPreferences.getString("FEED_URL", "https://www.thelotter.com/rss.xml"));

                // A blocking call, made on the worker thread. Network failures arrive as
                // IOException and are caught below, which leaves whole_text unchanged.
                HttpResponse response = client.execute(httpget);

                // Reads the whole response body into one string, using the charset the response
                // declares or the library's default when it declares none.
                String feed_text = EntityUtils.toString(response.getEntity());

                // The feed escapes its inner markup. Turning "&lt;" and "&gt;" back into angle
                // brackets lets the "<" terminator searches in fetch_draw_jackpot find real tag
                // ends. The text is stored only when done, so a parse never sees it half done.
                feed_text = feed_text.replace("&lt;", "<");
                feed_text = feed_text.replace("&gt;", ">");
                whole_text = feed_text;

            } catch (IOException e) {
                // On failure whole_text keeps its previous value. That is empty on the first run,
                // so onPostExecute skips the parse, or the last good feed on a later run.
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } finally {
                // Shuts the connection manager down after success or failure, so no connection
                // stays open.
                client.getConnectionManager().shutdown();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // Runs on the UI thread after doInBackground, unless the task was cancelled. The
            // 100-character floor treats an empty or tiny body as no feed, and fetch_draw_jackpot
            // repeats the same test for calls that come straight from the spinner.
            if ( whole_text.length() > 100 )
            {
                check_selected_lottery();
            }

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }

    /**
     * Rebuilds Lottospinner's list for the chosen country. Names come from string resources in a
     * fixed order for each country, and the first one becomes the default selection, for example
     * Australia_OZ_Lotto for Australia. An unknown country gives an empty list, which
     * check_selected_lottery handles by returning early.
     */
    public void addItemsOnLottoSpinner(String chosenCountry) {

        List<String> list = new ArrayList<String>();

        // The country text must equal the resource string exactly. The order of entries here need
        // not follow the branch order in check_selected_lottery or GenerateClick, because those
        // match by text and not by position.
        if (chosenCountry.equals(getString(R.string.Australia))) {
            list.add(getString(R.string.Australia_OZ_Lotto));
            list.add(getString(R.string.Australia_Powerball_Lotto));
            list.add(getString(R.string.Australia_Monday_Lotto));
            list.add(getString(R.string.Australia_Saturday_Lotto));
            list.add(getString(R.string.Australia_Superdraw_Lotto));
        } else if (chosenCountry.equals(getString(R.string.Austria))) {
            list.add(getString(R.string.Austria_Lotto));
            list.add(getString(R.string.Austria_EuroMillions_Lotto));
        } else if (chosenCountry.equals(getString(R.string.Belgium))) {
            list.add(getString(R.string.Belgium_Lotto));
        } else if (chosenCountry.equals(getString(R.string.Brazil))) {
            list.add(getString(R.string.Brazil_Dupla_Sena));
            list.add(getString(R.string.Brazil_Mega_Sena));
            list.add(getString(R.string.Brazil_Quina));
        } else if (chosenCountry.equals(getString(R.string.Canada))) {
            list.add(getString(R.string.Canada_Lotto_649));
            list.add(getString(R.string.Canada_Ontario_49));
            list.add(getString(R.string.Canada_BC_49));
            list.add(getString(R.string.Canada_Lotto_Max));
            list.add(getString(R.string.Canada_Quebec_49));
            list.add(getString(R.string.Canada_Western_6_49));
            list.add(getString(R.string.Canada_Lottario));
        } else if (chosenCountry.equals(getString(R.string.Colombia))) {
            list.add(getString(R.string.Colombia_Baloto));
        } else if (chosenCountry.equals(getString(R.string.Europe))) {
            list.add(getString(R.string.Europe_EuroJackpot));
        } else if (chosenCountry.equals(getString(R.string.Finland))) {
            list.add(getString(R.string.Finland_Lotto));
        } else if (chosenCountry.equals(getString(R.string.France))) {
            list.add(getString(R.string.France_Loto));
        } else if (chosenCountry.equals(getString(R.string.Germany))) {
            list.add(getString(R.string.Germany_Lotto));
        } else if (chosenCountry.equals(getString(R.string.Greece))) {
            list.add(getString(R.string.Greece_Joker));
            list.add(getString(R.string.Greece_Lotto));
        } else if (chosenCountry.equals(getString(R.string.Hong_Kong))) {
            list.add(getString(R.string.Hong_Kong_Mark_Six));
        } else if (chosenCountry.equals(getString(R.string.Hungary))) {
            list.add(getString(R.string.Hungary_Hatoslotto));
            list.add(getString(R.string.Hungary_Otoslotto));
        } else if (chosenCountry.equals(getString(R.string.Ireland))) {
            list.add(getString(R.string.Ireland_Lotto));
        } else if (chosenCountry.equals(getString(R.string.Israel))) {
            list.add(getString(R.string.Israel_Lotto));
        } else if (chosenCountry.equals(getString(R.string.Italy))) {
            list.add(getString(R.string.Italy_SuperStar));
            list.add(getString(R.string.Italy_SuperEnalotto));
        } else if (chosenCountry.equals(getString(R.string.Japan))) {
            list.add(getString(R.string.Japan_Loto_6));
        } else if (chosenCountry.equals(getString(R.string.Latvia))) {
            list.add(getString(R.string.Latvia_Latloto_5_35));
        } else if (chosenCountry.equals(getString(R.string.Mexico))) {
            list.add(getString(R.string.Mexico_Melate));
            list.add(getString(R.string.Mexico_Melate_Retro));
        } else if (chosenCountry.equals(getString(R.string.New_Zealand))) {
            list.add(getString(R.string.New_Zealand_Powerball));
        } else if (chosenCountry.equals(getString(R.string.Poland))) {
            list.add(getString(R.string.Poland_Lotto));
        } else if (chosenCountry.equals(getString(R.string.Romania))) {
            list.add(getString(R.string.Romania_Lotto_6_49));
        } else if (chosenCountry.equals(getString(R.string.Russia))) {
            list.add(getString(R.string.Russia_GosLoto_6_45));
        } else if (chosenCountry.equals(getString(R.string.South_Africa))) {
            list.add(getString(R.string.South_Africa_Powerball));
            list.add(getString(R.string.South_Africa_Lotto));
        } else if (chosenCountry.equals(getString(R.string.Spain))) {
            list.add(getString(R.string.Spain_La_Primitiva));
            list.add(getString(R.string.Spain_El_Gordo));
            list.add(getString(R.string.Spain_BonoLoto));
        } else if (chosenCountry.equals(getString(R.string.Sweden))) {
            list.add(getString(R.string.Sweden_Lotto));
        } else if (chosenCountry.equals(getString(R.string.Switzerland))) {
            list.add(getString(R.string.Switzerland_Lotto));
        } else if (chosenCountry.equals(getString(R.string.Turkey))) {
            list.add(getString(R.string.Turkey_Lotto_6_49));
            list.add(getString(R.string.Turkey_Super_Lotto_6_54));
        } else if (chosenCountry.equals(getString(R.string.Ukraine))) {
            list.add(getString(R.string.Ukraine_Megalot));
            list.add(getString(R.string.Ukraine_Super_Loto));
        } else if (chosenCountry.equals(getString(R.string.United_Kingdom))) {
            list.add(getString(R.string.United_Kingdom_Lotto));
            list.add(getString(R.string.United_Kingdom_Thunderball));
        } else if (chosenCountry.equals(getString(R.string.United_States))) {
            list.add(getString(R.string.U_S_Mega_Millions));
            list.add(getString(R.string.U_S_Powerball));
            list.add(getString(R.string.U_S_NewYork_Lotto));
        }

        // Same font-setting adapter as the country spinner. A new adapter replaces the old one
        // each time, so no lottery from the previous country stays in the list.
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.spinner_item, list) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTypeface(typeFace);
                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTypeface(typeFace);
                return v;
            }
        };

        arrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        // Installing the adapter changes the selection, and Lottospinner's listener, not this
        // method, starts the feed lookup for the new default lottery.
        Lottospinner.setAdapter(arrayAdapter);

    }

    /**
     * Parses whole_text for one feed key and shows the results. It saves the key as last_lottery,
     * cuts out the part of the feed that belongs to that lottery, and reads up to four values from
     * it by fixed marker strings. While whole_text is 100 characters or shorter it does nothing,
     * so calling it before the download ends has no effect.
     */
    public void fetch_draw_jackpot(String _selectedLotto) {

        if (whole_text.length() > 100 ) {

            // The key is saved only when a feed is present, so LAST_LOTTERY holds the last lottery
            // that was actually looked up.
            last_lottery = _selectedLotto;
            editor = sharedPreferences.edit();
            editor.putString("LAST_LOTTERY", last_lottery);
            editor.commit();

            // Resetting first stops a value from the previous lottery from being shown when this
            // lottery's part of the feed lacks it.
            next_jackpot = "";
            next_draw_date = "";
            last_draw_numbers = "";
            last_draw_date = "";

            String temptext, temptext2;

            // A key missing from the feed leaves all four values empty, and the runnable below
            // then changes no text.
            if ( whole_text.indexOf(_selectedLotto) != -1 ) {

                // Worked example: if the key first occurs at index 5000, temptext starts there,
                // and temptext2 runs from that point to the first next_draw_close_date marker
                // after it. The searches below only see fields that come before that marker in
                // this lottery's part of the feed.
                temptext = whole_text.substring(whole_text.indexOf(_selectedLotto));
                temptext2 = temptext.substring(temptext.indexOf(_selectedLotto), temptext.indexOf("next_draw_close_date xmlns="));

                // each value starts 3 chars after its "xmlns=" marker, past the empty namespace quotes and '>'
                if ( temptext2.indexOf("next_draw_jackpot xmlns=") != -1 ) {
                    temptext = temptext2.substring(temptext2.indexOf("next_draw_jackpot xmlns=") + "next_draw_jackpot xmlns=".length() + 3);
                    // The jackpot text runs up to the next '<', which Description turned from an
                    // escaped entity into a real tag start.
                    next_jackpot = temptext.substring(0, temptext.indexOf("<"));
                }

                if ( temptext2.indexOf("next_draw_date xmlns=") != -1 ) {

                    temptext = temptext2.substring(temptext2.indexOf("next_draw_date xmlns=") + "next_draw_date xmlns=".length() + 3);
                    // The draw date stops at the first space. This keeps the leading date part and
                    // drops whatever follows it, and the runnable then parses the result as
                    // dd/MM/yyyy.
                    next_draw_date = temptext.substring(0, temptext.indexOf(" "));

                }

                if ( temptext2.indexOf("last_draw_date xmlns=") != -1 ) {

                    temptext = temptext2.substring(temptext2.indexOf("last_draw_date xmlns=") + "last_draw_date xmlns=".length() + 3);
                    // The last draw date runs up to the next '<'. It is kept as raw text and
                    // parsed only later, in the runnable.
                    last_draw_date = temptext.substring(0, temptext.indexOf("<"));

                }

                if ( temptext2.indexOf("last_draw_results xmlns=") != -1 ) {

                    temptext = temptext2.substring(temptext2.indexOf("last_draw_results xmlns=") + "last_draw_results xmlns=".length() + 3);
                    last_draw_numbers = temptext.substring(0, temptext.indexOf("<"));

                    // Worked example: a value 1;2;3+4 first becomes 1, 2, 3+4, then 1, 2, 3
                    // followed by a new line and +4, so the part after the plus sign shows on its
                    // own line.
                    last_draw_numbers = last_draw_numbers.replace(";",", ");
                    last_draw_numbers = last_draw_numbers.replace("+","\n+");

                }

            }

            // Both callers run on the UI thread, so runOnUiThread runs this action at once, before
            // fetch_draw_jackpot returns.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Only non-empty values are written, so a missing field keeps whatever text
                    // its view already had.
                    if ( next_jackpot.length() > 0 )
                    {
                        nextJackpot.setText(getString(R.string.jackpot) + " " + next_jackpot);
                    }

                    if ( next_draw_date.length() > 0 ) {

                        // Adding one day through Calendar rolls over month and year ends, so
                        // tomorrow comes out correct on the last day of a month or a year.
                        Calendar calendar = Calendar.getInstance();
                        Date today = calendar.getTime();
                        calendar.add(Calendar.DAY_OF_YEAR, 1);

                        Date tomorrow = calendar.getTime();

                        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

                        try {
                            // Parsing and reformatting gives the feed date the same two-digit
                            // dd/MM/yyyy shape as today_s and tomorrow_s. Plain string equality
                            // then picks the label: today, tomorrow, or the formatted date itself.
                            String next_draw_date_s = dateFormat.format(dateFormat.parse(next_draw_date));
                            String today_s = dateFormat.format(today);
                            String tomorrow_s = dateFormat.format(tomorrow);

                            if (next_draw_date_s.compareTo(today_s) == 0) {
                                nextDrawDate.setText(getString(R.string.draw_date) + " " + getString(R.string.today));
                            } else if (next_draw_date_s.compareTo(tomorrow_s) == 0) {
                                nextDrawDate.setText(getString(R.string.draw_date) + " " + getString(R.string.tomorrow));
                            } else {
                                nextDrawDate.setText(getString(R.string.draw_date) + " " + next_draw_date_s);
                            }

                        } catch (ParseException e) {
                            // A date that cannot be parsed leaves the draw date view as it was,
                            // while the jackpot line written above stays.
                            e.printStackTrace();
                        }
                    }

                    if ( last_draw_numbers.length() > 0 )
                    {
                        // The results heading is set in this block and in the next one, so it
                        // appears when either the numbers or the date was found.
                        lastDrawResultstext.setText(getString(R.string.last_draw_results));
                        lastDrawNumberstext.setText(last_draw_numbers);
                    }

                    if ( last_draw_date.length() > 0 )
                    {
                        lastDrawResultstext.setText(getString(R.string.last_draw_results));

                        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

                        try {

                            // The parsed date is used only to test for today. A last draw dated
                            // today is shown as the localized today string, and any other date is
                            // shown as the raw feed text.
                            Date prev_draw_date = dateFormat.parse(last_draw_date);

                            if ( DateUtils.isToday( prev_draw_date.getTime() ))
                            {
                                // This overwrites the field itself, so until the next parse
                                // last_draw_date holds the localized word rather than a date.
                                last_draw_date = getString(R.string.today);
                            }

                            lastDrawDatetext.setText(last_draw_date);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

        }
    }

    /**
     * Shares a plain-text message through the system chooser. The subject is the jackpot followed
     * by the feed key, and the body adds a fixed invitation line and a web address. Before any
     * parse next_jackpot is empty, so both texts begin with " in " followed by the key.
     */
    public void ShareClick(View view) {
        Intent shareintent = new Intent(android.content.Intent.ACTION_SEND);
        shareintent.setType("text/plain");

        String sharePlayText = next_jackpot + " in " + last_lottery + "\n\nPlay online from anywhere in the world!\n"+ "https://links.example/all-lotteries-play";

        String shareSubText = next_jackpot + " in " + last_lottery + "\n";
        shareintent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSubText);
        shareintent.putExtra(android.content.Intent.EXTRA_TEXT, sharePlayText);
        // createChooser shows the app picker titled Share via on each share instead of using a
        // remembered default app.
        startActivity(Intent.createChooser(shareintent, "Share via"));

    }

    /**
     * Opens two screens in a row: a web page in WebViewActivity, then InfoActivity for a result.
     * The second one started ends up on top, so InfoActivity shows first and the web page appears
     * when it closes.
     */
    public void InfoClick(View view) {
        Intent i = new Intent(MainActivity.this, WebViewActivity.class);
        i.putExtra("WEB_LOTTO", "https://links.example/lottery-video");

        i.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        startActivity(i);

        Intent myIntent = new Intent(MainActivity.this, InfoActivity.class);
        // Request code 565 is the value onActivityResult checks. A RESULT_OK reply from
        // InfoActivity opens an offer page through show_forx_ads.
        MainActivity.this.startActivityForResult(myIntent, 565);

    }

    /**
     * Opens one random offer page, the same call GenerateClick makes on every third tap.
     */
    public void PlayClick(View view) {
        show_forx_ads();
    }

    /**
     * Asks the StartApp SDK to show an ad over this activity. GenerateClick calls it on every
     * third tap.
     */
    public void show_ads() {
        StartAppAd.showAd(this);
    }

    /**
     * Opens WebViewActivity with one of nine addresses, chosen by num_rand.
     */
    public void show_forx_ads() {
        Intent i = new Intent(MainActivity.this, WebViewActivity.class);

        // nextInt(9) gives 0 to 8 with equal chance, and each value has its own branch below, so
        // the intent always gets a WEB_LOTTO extra. For example, a draw of 4 picks the fifth
        // address.
        int numb = num_rand.nextInt(9);

        if (numb == 0) {
            i.putExtra("WEB_LOTTO", "https://offers.example/c/1");
        } else if (numb == 1) {
            i.putExtra("WEB_LOTTO", "https://offers.example/c/2");
        } else if (numb == 2) {
            i.putExtra("WEB_LOTTO", "http://offers.example/c/3");
        } else if (numb == 3) {
            i.putExtra("WEB_LOTTO", "https://offers.example/c/4");
        } else if (numb == 4) {
            i.putExtra("WEB_LOTTO", "https://offers.example/c/5");
        } else if (numb == 5) {
            i.putExtra("WEB_LOTTO", "https://offers.example/c/6");
        } else if (numb == 6) {
            i.putExtra("WEB_LOTTO", "https://offers.example/c/7");
        } else if (numb == 7) {
            i.putExtra("WEB_LOTTO", "https://offers.example/c/8");
        } else if (numb == 8) {
            i.putExtra("WEB_LOTTO", "https://offers.example/c/9");
        }

        // The start goes through the application context, which is not an Activity. Android
        // requires FLAG_ACTIVITY_NEW_TASK for such a start, and without it the call throws an
        // AndroidRuntimeException.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent[] allintent = new Intent[1];
        allintent[0] = i;

        // startActivities with a one-element array starts just this one intent.
        getApplicationContext().startActivities(allintent);
    }

    /**
     * Opens one of five web pages in WebViewActivity, each with a one-in-five chance, since
     * nextInt(5) returns 0 to 4. It starts from the activity itself, so no new-task flag is
     * needed. GenerateClick calls it on every fifth tap, and onDestroy calls it too.
     */
    public void show_landing() {
        int numb = num_rand.nextInt(5);

        if (numb == 0) {
            Intent i = new Intent(MainActivity.this, WebViewActivity.class);
            i.putExtra("WEB_LOTTO", "https://links.example/lottery-video");
            startActivity(i);
        } else if (numb == 1) {
            Intent i = new Intent(MainActivity.this, WebViewActivity.class);
            i.putExtra("WEB_LOTTO", "https://links.example/lottery-win-play");
            startActivity(i);
        } else if (numb == 2) {
            Intent i = new Intent(MainActivity.this, WebViewActivity.class);
            i.putExtra("WEB_LOTTO", "https://links.example/jumping");
            startActivity(i);
        } else if (numb == 3) {
            Intent i = new Intent(MainActivity.this, WebViewActivity.class);
            i.putExtra("WEB_LOTTO", "https://links.example/yacht-play");
            startActivity(i);
        } else if (numb == 4) {
            Intent i = new Intent(MainActivity.this, WebViewActivity.class);
            i.putExtra("WEB_LOTTO", "https://links.example/plane-play");
            startActivity(i);
        }

    }

    /**
     * Draws a fresh set of numbers for the selected lottery, shows them on the balls with a shake,
     * then shows the probability line. Each branch fills a pool from 1 to N, shuffles it, pops k
     * distinct values, sorts them and pads them. Some branches add extras, either from a second
     * pool or as one nextInt value. Before drawing, it runs the ad steps tied to number_of_clicks.
     */
    public void GenerateClick(View view) {
        clear_numbers();

        // Worked cadence: taps 3, 6 and 9 show both ads, taps 5 and 10 open a landing page, and
        // tap 15 does both, since 15 is a multiple of 3 and of 5.
        number_of_clicks++;
        //START SHOW ADS
        if (number_of_clicks % 3 == 0) {
            show_ads();
            show_forx_ads();
        }

        if (number_of_clicks % 5 == 0) {
            show_landing();
        }

        //END SHOW ADS

        lotto_numbers.clear();
        // Both lists are emptied first. A lottery without extras then leaves lotto_extra_numbers
        // empty, and ball9 and ball10 stay hidden after clear_numbers.
        lotto_extra_numbers.clear();

        // getSelectedItem returns Object, and equals against a resource string works because every
        // item in both spinners is a String.
        if (Countryspinner.getSelectedItem().equals(getString(R.string.Australia))) {
            if (Lottospinner.getSelectedItem().equals(getString(R.string.Australia_Monday_Lotto))) {
                // Worked example of the pattern every branch follows: the pool holds 1 to 45, and
                // after shuffling six pops might give 12, 3, 41, 30, 7, 23. Sorting gives 3, 7,
                // 12, 23, 30, 41, and popping from the end then adds 41, 30, 23, 12, 07, 03 to
                // lotto_numbers, largest first.
                Stack<Integer> numb = new Stack<Integer>();

                // i < 46 pushes 1 through 45. In every branch the loop bound is one above the
                // highest number the lottery can draw.
                for (int i = 1; i < 46; i++) {
                    numb.push(i);
                }

                // Collections.shuffle uses its own random source, not num_rand, and gives every
                // ordering of the pool an approximately equal chance.
                Collections.shuffle(numb);
                Stack<Integer> stack = new Stack<Integer>();

                // Each pop removes its value from the pool, so the same number cannot be picked
                // twice within one set.
                for (int i = 0; i < 6; i++) {
                    stack.add(numb.pop());
                }

                // Sorted ascending, then popped from the top, so lotto_numbers receives the
                // largest value first. The display loop at the end reads the list in reverse.
                Collections.sort(stack);
                for (int i = 0; i < 6; i++) {
                    String s = String.valueOf(stack.pop());

                    // Values 1 to 9 get a leading zero, so 7 shows as 07 and every main number has
                    // two digits.
                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

            } else if (Lottospinner.getSelectedItem().equals(getString(R.string.Australia_OZ_Lotto))) {
                Stack<Integer> numb = new Stack<Integer>();

                for (int i = 1; i < 46; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                // Seven distinct picks from 1 to 45, so seven balls are shown for this lottery.
                for (int i = 0; i < 7; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 7; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

            } else if (Lottospinner.getSelectedItem().equals(getString(R.string.Australia_Powerball_Lotto))) {
                Stack<Integer> numb = new Stack<Integer>();

                // The pool runs from 1 to 35 because the bound is exclusive, and seven numbers are
                // picked from it.
                for (int i = 1; i < 36; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 7; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 7; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

                // nextInt(20) + 1 gives 1 to 20. It is drawn apart from the pool, so it can equal
                // one of the main numbers, and it is shown without padding.
                int extra_number = num_rand.nextInt(20) + 1;
                lotto_extra_numbers.add(String.valueOf(extra_number));

            } else if (Lottospinner.getSelectedItem().equals(getString(R.string.Australia_Saturday_Lotto))) {
                Stack<Integer> numb = new Stack<Integer>();

                for (int i = 1; i < 46; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 6; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 6; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

            } else if (Lottospinner.getSelectedItem().equals(getString(R.string.Australia_Superdraw_Lotto))) {
                Stack<Integer> numb = new Stack<Integer>();

                for (int i = 1; i < 46; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 6; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 6; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }
            }
        }

        if (Countryspinner.getSelectedItem().equals(getString(R.string.Austria))) {
            if (Lottospinner.getSelectedItem().equals(getString(R.string.Austria_Lotto))) {
                Stack<Integer> numb = new Stack<Integer>();

                for (int i = 1; i < 46; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 6; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 6; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

            } else if (Lottospinner.getSelectedItem().equals(getString(R.string.Austria_EuroMillions_Lotto))) {
                Stack<Integer> numb = new Stack<Integer>();

                // Five main numbers from 1 to 50.
                for (int i = 1; i < 51; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);
                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 5; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 5; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

                // The emptied pool is reused for the extras. It is refilled with 1 to 12 and
                // shuffled again, and two pops give two different extras, shown without padding on
                // ball9 and ball10.
                numb.clear();

                for (int i = 1; i < 13; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                for (int i = 0; i < 2; i++) {
                    lotto_extra_numbers.add(String.valueOf(numb.pop()));
                }
            }
        }

        if (Countryspinner.getSelectedItem().equals(getString(R.string.Belgium))) {
            if (Lottospinner.getSelectedItem().equals(getString(R.string.Belgium_Lotto))) {
                Stack<Integer> numb = new Stack<Integer>();

                for (int i = 1; i < 46; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 6; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 6; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

            }

        }

        if (Countryspinner.getSelectedItem().equals(getString(R.string.Brazil))) {
            if (Lottospinner.getSelectedItem().equals(getString(R.string.Brazil_Dupla_Sena))) {
                Stack<Integer> numb = new Stack<Integer>();

                for (int i = 1; i < 51; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 6; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 6; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

            } else if (Lottospinner.getSelectedItem().equals(getString(R.string.Brazil_Mega_Sena))) {
                Stack<Integer> numb = new Stack<Integer>();

                // Six main numbers from 1 to 60.
                for (int i = 1; i < 61; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 6; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 6; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

            } else if (Lottospinner.getSelectedItem().equals(getString(R.string.Brazil_Quina))) {
                Stack<Integer> numb = new Stack<Integer>();

                // Five main numbers from 1 to 80.
                for (int i = 1; i < 81; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 5; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 5; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }
            }

        }

        if (Countryspinner.getSelectedItem().equals(getString(R.string.Canada))) {
            if (Lottospinner.getSelectedItem().equals(getString(R.string.Canada_BC_49))) {
                Stack<Integer> numb = new Stack<Integer>();

                // The Canada branches mostly draw six from 1 to 49. Canada_Lotto_Max draws seven,
                // and Canada_Lottario uses 1 to 45.
                for (int i = 1; i < 50; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 6; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 6; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

            } else if (Lottospinner.getSelectedItem().equals(getString(R.string.Canada_Lotto_649))) {
                Stack<Integer> numb = new Stack<Integer>();

                for (int i = 1; i < 50; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 6; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 6; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

                // nextInt(49) + 1 gives 1 to 49, drawn apart from the six main picks, so the two
                // can coincide.
                int extra_number = num_rand.nextInt(49) + 1;
                lotto_extra_numbers.add(String.valueOf(extra_number));

            } else if (Lottospinner.getSelectedItem().equals(getString(R.string.Canada_Lotto_Max))) {
                Stack<Integer> numb = new Stack<Integer>();

                for (int i = 1; i < 50; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 7; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 7; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

            } else if (Lottospinner.getSelectedItem().equals(getString(R.string.Canada_Quebec_49))) {
                Stack<Integer> numb = new Stack<Integer>();

                for (int i = 1; i < 50; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 6; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 6; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

            } else if (Lottospinner.getSelectedItem().equals(getString(R.string.Canada_Western_6_49))) {
                Stack<Integer> numb = new Stack<Integer>();

                for (int i = 1; i < 50; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 6; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 6; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

            } else if (Lottospinner.getSelectedItem().equals(getString(R.string.Canada_Lottario))) {
                Stack<Integer> numb = new Stack<Integer>();

                for (int i = 1; i < 46; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 6; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 6; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

            } else if (Lottospinner.getSelectedItem().equals(getString(R.string.Canada_Ontario_49))) {
                Stack<Integer> numb = new Stack<Integer>();

                for (int i = 1; i < 50; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 6; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 6; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }
            }

        }

        if (Countryspinner.getSelectedItem().equals(getString(R.string.Colombia))) {
            if (Lottospinner.getSelectedItem().equals(getString(R.string.Colombia_Baloto))) {
                Stack<Integer> numb = new Stack<Integer>();

                // Five main numbers from 1 to 43.
                for (int i = 1; i < 44; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 5; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 5; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

                numb.clear();

                // One extra from a fresh pool of 1 to 16. The loop below runs exactly once.
                for (int i = 1; i < 17; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                for (int i = 0; i < 1; i++) {
                    lotto_extra_numbers.add(String.valueOf(numb.pop()));
                }
            }

        }

        if (Countryspinner.getSelectedItem().equals(getString(R.string.Europe))) {
            if (Lottospinner.getSelectedItem().equals(getString(R.string.Europe_EuroJackpot))) {
                Stack<Integer> numb = new Stack<Integer>();

                for (int i = 1; i < 51; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);
                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 5; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 5; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

                numb.clear();

                // Two different extras from a fresh pool of 1 to 10.
                for (int i = 1; i < 11; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                for (int i = 0; i < 2; i++) {
                    lotto_extra_numbers.add(String.valueOf(numb.pop()));
                }

            }

        }

        if (Countryspinner.getSelectedItem().equals(getString(R.string.Finland))) {
            if (Lottospinner.getSelectedItem().equals(getString(R.string.Finland_Lotto))) {
                Stack<Integer> numb = new Stack<Integer>();

                // Seven main numbers from 1 to 39.
                for (int i = 1; i < 40; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 7; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 7; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

            }

        }

        if (Countryspinner.getSelectedItem().equals(getString(R.string.France))) {
            if (Lottospinner.getSelectedItem().equals(getString(R.string.France_Loto))) {
                Stack<Integer> numb = new Stack<Integer>();

                for (int i = 1; i < 50; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 5; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 5; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

                // One extra from 1 to 10.
                int extra_number = num_rand.nextInt(10) + 1;
                lotto_extra_numbers.add(String.valueOf(extra_number));
            }

        }

        if (Countryspinner.getSelectedItem().equals(getString(R.string.Germany))) {
            if (Lottospinner.getSelectedItem().equals(getString(R.string.Germany_Lotto))) {
                Stack<Integer> numb = new Stack<Integer>();

                for (int i = 1; i < 50; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);
                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 6; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 6; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

                // nextInt(10) + 0 gives 0 to 9, so an extra of zero can appear here, which no main
                // number can.
                int extra_number = num_rand.nextInt(10) + 0;
                lotto_extra_numbers.add(String.valueOf(extra_number));

            }

        }

        if (Countryspinner.getSelectedItem().equals(getString(R.string.Greece))) {
            if (Lottospinner.getSelectedItem().equals(getString(R.string.Greece_Joker))) {
                Stack<Integer> numb = new Stack<Integer>();

                for (int i = 1; i < 46; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 5; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 5; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

                // One extra from 1 to 20, following five main numbers from 1 to 45.
                int extra_number = num_rand.nextInt(20) + 1;
                lotto_extra_numbers.add(String.valueOf(extra_number));

            } else if (Lottospinner.getSelectedItem().equals(getString(R.string.Greece_Lotto))) {
                Stack<Integer> numb = new Stack<Integer>();

                for (int i = 1; i < 50; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 6; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 6; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }
            }

        }

        if (Countryspinner.getSelectedItem().equals(getString(R.string.Hong_Kong))) {
            if (Lottospinner.getSelectedItem().equals(getString(R.string.Hong_Kong_Mark_Six))) {
                Stack<Integer> numb = new Stack<Integer>();

                for (int i = 1; i < 50; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 6; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 6; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

            }

        }

        if (Countryspinner.getSelectedItem().equals(getString(R.string.Hungary))) {
            if (Lottospinner.getSelectedItem().equals(getString(R.string.Hungary_Hatoslotto))) {
                Stack<Integer> numb = new Stack<Integer>();

                for (int i = 1; i < 46; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 6; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 6; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

            } else if (Lottospinner.getSelectedItem().equals(getString(R.string.Hungary_Otoslotto))) {
                Stack<Integer> numb = new Stack<Integer>();

                // Five main numbers from 1 to 90.
                for (int i = 1; i < 91; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 5; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 5; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }
            }

        }

        if (Countryspinner.getSelectedItem().equals(getString(R.string.Ireland))) {
            if (Lottospinner.getSelectedItem().equals(getString(R.string.Ireland_Lotto))) {
                Stack<Integer> numb = new Stack<Integer>();

                for (int i = 1; i < 46; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 6; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 6; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

            }

        }

        if (Countryspinner.getSelectedItem().equals(getString(R.string.Israel))) {
            if (Lottospinner.getSelectedItem().equals(getString(R.string.Israel_Lotto))) {
                Stack<Integer> numb = new Stack<Integer>();

                for (int i = 1; i < 38; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 6; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 6; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

                // One extra from 1 to 7.
                int extra_number = num_rand.nextInt(7) + 1;
                lotto_extra_numbers.add(String.valueOf(extra_number));

            }

        }

        if (Countryspinner.getSelectedItem().equals(getString(R.string.Italy))) {
            if (Lottospinner.getSelectedItem().equals(getString(R.string.Italy_SuperEnalotto))) {
                Stack<Integer> numb = new Stack<Integer>();

                for (int i = 1; i < 91; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 6; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 6; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

            } else if (Lottospinner.getSelectedItem().equals(getString(R.string.Italy_SuperStar))) {
                Stack<Integer> numb = new Stack<Integer>();

                for (int i = 1; i < 91; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 6; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 6; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

                // The extra comes from a new full pool of 1 to 90, so it can repeat one of the six
                // main numbers.
                numb.clear();

                for (int i = 1; i < 91; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                lotto_extra_numbers.add(String.valueOf(numb.pop()));

            }

        }

        if (Countryspinner.getSelectedItem().equals(getString(R.string.Japan))) {
            if (Lottospinner.getSelectedItem().equals(getString(R.string.Japan_Loto_6))) {
                Stack<Integer> numb = new Stack<Integer>();

                for (int i = 1; i < 44; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 6; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 6; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

            }

        }

        if (Countryspinner.getSelectedItem().equals(getString(R.string.Latvia))) {
            if (Lottospinner.getSelectedItem().equals(getString(R.string.Latvia_Latloto_5_35))) {
                Stack<Integer> numb = new Stack<Integer>();

                for (int i = 1; i < 36; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 5; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 5; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }
            }

        }

        if (Countryspinner.getSelectedItem().equals(getString(R.string.Mexico))) {
            if (Lottospinner.getSelectedItem().equals(getString(R.string.Mexico_Melate))) {
                Stack<Integer> numb = new Stack<Integer>();

                // Six main numbers from 1 to 56.
                for (int i = 1; i < 57; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 6; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 6; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

            } else if (Lottospinner.getSelectedItem().equals(getString(R.string.Mexico_Melate_Retro))) {
                Stack<Integer> numb = new Stack<Integer>();

                // Six main numbers from 1 to 39.
                for (int i = 1; i < 40; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 6; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 6; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }
            }

        }

        if (Countryspinner.getSelectedItem().equals(getString(R.string.New_Zealand))) {
            if (Lottospinner.getSelectedItem().equals(getString(R.string.New_Zealand_Powerball))) {
                Stack<Integer> numb = new Stack<Integer>();

                // Six main numbers from 1 to 40, then one extra from 1 to 10 below.
                for (int i = 1; i < 41; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 6; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 6; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

                int extra_number = num_rand.nextInt(10) + 1;
                lotto_extra_numbers.add(String.valueOf(extra_number));

            }

        }

        if (Countryspinner.getSelectedItem().equals(getString(R.string.Poland))) {
            if (Lottospinner.getSelectedItem().equals(getString(R.string.Poland_Lotto))) {
                Stack<Integer> numb = new Stack<Integer>();

                for (int i = 1; i < 50; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 6; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 6; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }
            }

        }

        if (Countryspinner.getSelectedItem().equals(getString(R.string.Romania))) {
            if (Lottospinner.getSelectedItem().equals(getString(R.string.Romania_Lotto_6_49))) {
                Stack<Integer> numb = new Stack<Integer>();

                for (int i = 1; i < 50; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);
                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 6; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 6; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

            }

        }

        if (Countryspinner.getSelectedItem().equals(getString(R.string.Russia))) {
            if (Lottospinner.getSelectedItem().equals(getString(R.string.Russia_GosLoto_6_45))) {
                Stack<Integer> numb = new Stack<Integer>();

                for (int i = 1; i < 46; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 6; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 6; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

            }

        }

        if (Countryspinner.getSelectedItem().equals(getString(R.string.South_Africa))) {
            if (Lottospinner.getSelectedItem().equals(getString(R.string.South_Africa_Lotto))) {
                Stack<Integer> numb = new Stack<Integer>();

                // Six main numbers from 1 to 52.
                for (int i = 1; i < 53; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 6; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 6; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

            } else if (Lottospinner.getSelectedItem().equals(getString(R.string.South_Africa_Powerball))) {
                Stack<Integer> numb = new Stack<Integer>();

                for (int i = 1; i < 51; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 5; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 5; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

                int extra_number = num_rand.nextInt(20) + 1;
                lotto_extra_numbers.add(String.valueOf(extra_number));

            }

        }

        if (Countryspinner.getSelectedItem().equals(getString(R.string.Spain))) {
            if (Lottospinner.getSelectedItem().equals(getString(R.string.Spain_BonoLoto))) {
                Stack<Integer> numb = new Stack<Integer>();

                for (int i = 1; i < 50; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 6; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 6; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }
            } else if (Lottospinner.getSelectedItem().equals(getString(R.string.Spain_El_Gordo))) {
                Stack<Integer> numb = new Stack<Integer>();

                // Five main numbers from 1 to 54, then one extra from 0 to 9 below.
                for (int i = 1; i < 55; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 5; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 5; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

                int extra_number = num_rand.nextInt(10) + 0;
                lotto_extra_numbers.add(String.valueOf(extra_number));

            } else if (Lottospinner.getSelectedItem().equals(getString(R.string.Spain_La_Primitiva))) {
                Stack<Integer> numb = new Stack<Integer>();

                for (int i = 1; i < 50; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 6; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 6; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

            }

        }

        if (Countryspinner.getSelectedItem().equals(getString(R.string.Sweden))) {
            if (Lottospinner.getSelectedItem().equals(getString(R.string.Sweden_Lotto))) {
                Stack<Integer> numb = new Stack<Integer>();

                // Seven main numbers from 1 to 35.
                for (int i = 1; i < 36; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 7; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 7; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

            }

        }

        if (Countryspinner.getSelectedItem().equals(getString(R.string.Switzerland))) {
            if (Lottospinner.getSelectedItem().equals(getString(R.string.Switzerland_Lotto))) {
                Stack<Integer> numb = new Stack<Integer>();

                // Six main numbers from 1 to 42, then one extra from 1 to 6 below.
                for (int i = 1; i < 43; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 6; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 6; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

                int extra_number = num_rand.nextInt(6) + 1;
                lotto_extra_numbers.add(String.valueOf(extra_number));

            }

        }

        if (Countryspinner.getSelectedItem().equals(getString(R.string.Turkey))) {
            if (Lottospinner.getSelectedItem().equals(getString(R.string.Turkey_Lotto_6_49))) {
                Stack<Integer> numb = new Stack<Integer>();

                for (int i = 1; i < 50; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 6; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 6; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

            } else if (Lottospinner.getSelectedItem().equals(getString(R.string.Turkey_Super_Lotto_6_54))) {
                Stack<Integer> numb = new Stack<Integer>();

                // Six main numbers from 1 to 54.
                for (int i = 1; i < 55; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 6; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 6; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

            }

        }

        if (Countryspinner.getSelectedItem().equals(getString(R.string.Ukraine))) {
            if (Lottospinner.getSelectedItem().equals(getString(R.string.Ukraine_Megalot))) {
                Stack<Integer> numb = new Stack<Integer>();

                for (int i = 1; i < 43; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 6; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 6; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

                // nextInt(10) + 0 gives 0 to 9, so zero can appear as the extra.
                int extra_number = num_rand.nextInt(10) + 0;
                lotto_extra_numbers.add(String.valueOf(extra_number));

            } else if (Lottospinner.getSelectedItem().equals(getString(R.string.Ukraine_Super_Loto))) {
                Stack<Integer> numb = new Stack<Integer>();

                for (int i = 1; i < 53; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 6; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 6; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

            }

        }

        if (Countryspinner.getSelectedItem().equals(getString(R.string.United_Kingdom))) {
            if (Lottospinner.getSelectedItem().equals(getString(R.string.United_Kingdom_Lotto))) {
                Stack<Integer> numb = new Stack<Integer>();

                // Six main numbers from 1 to 59.
                for (int i = 1; i < 60; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 6; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 6; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

            } else if (Lottospinner.getSelectedItem().equals(getString(R.string.United_Kingdom_Thunderball))) {
                Stack<Integer> numb = new Stack<Integer>();

                for (int i = 1; i < 40; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 5; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 5; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

                // One extra from 1 to 14.
                int extra_number = num_rand.nextInt(14) + 1;
                lotto_extra_numbers.add(String.valueOf(extra_number));

            }

        }

        if (Countryspinner.getSelectedItem().equals(getString(R.string.United_States))) {
            if (Lottospinner.getSelectedItem().equals(getString(R.string.U_S_Mega_Millions))) {
                Stack<Integer> numb = new Stack<Integer>();

                // Five main numbers from 1 to 70, then one extra from 1 to 25 below.
                for (int i = 1; i < 71; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);
                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 5; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 5; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

                int extra_number = num_rand.nextInt(25) + 1;
                lotto_extra_numbers.add(String.valueOf(extra_number));

            } else if (Lottospinner.getSelectedItem().equals(getString(R.string.U_S_Powerball))) {
                Stack<Integer> numb = new Stack<Integer>();

                // The bound 70 is exclusive, so the pool runs from 1 to 69. Five are picked, then
                // one extra from 1 to 26.
                for (int i = 1; i < 70; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);
                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 5; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 5; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }

                int extra_number = num_rand.nextInt(26) + 1;
                lotto_extra_numbers.add(String.valueOf(extra_number));

            } else if (Lottospinner.getSelectedItem().equals(getString(R.string.U_S_NewYork_Lotto))) {
                Stack<Integer> numb = new Stack<Integer>();

                // Six main numbers from 1 to 59.
                for (int i = 1; i < 60; i++) {
                    numb.push(i);
                }

                Collections.shuffle(numb);

                Stack<Integer> stack = new Stack<Integer>();

                for (int i = 0; i < 6; i++) {
                    stack.add(numb.pop());
                }

                Collections.sort(stack);
                for (int i = 0; i < 6; i++) {
                    String s = String.valueOf(stack.pop());

                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }

                    lotto_numbers.add(s);
                }
            }

        }

        for (int i = 0; i < lotto_numbers.size(); i++) {
            imageballsarray.get(i).setVisibility(View.VISIBLE);
            // lotto_numbers is in descending order, so ball i reads index size - 1 - i. With six
            // numbers, ball2 gets index 5, the smallest, and ball7 gets index 0, the largest. Only
            // as many balls as numbers are made visible, and the rest stay hidden from
            // clear_numbers.
            imageballs_numberarray.get(i).setText(lotto_numbers.get(lotto_numbers.size() - 1 - i));

            // The same aniShake object is started on the text and the image of every ball, so all
            // of them animate together.
            imageballs_numberarray.get(i).startAnimation(aniShake);
            imageballsarray.get(i).startAnimation(aniShake);
        }

        // One or two extras are handled. One goes to ball9, two go to ball9 and ball10 in pick
        // order, and an empty list shows neither.
        if (lotto_extra_numbers.size() == 1) {
            imageviewball9.setVisibility(View.VISIBLE);
            imageviewball9_text.setText(lotto_extra_numbers.get(0));

            imageviewball9.startAnimation(aniShake);
            imageviewball9_text.startAnimation(aniShake);
        } else if (lotto_extra_numbers.size() == 2) {
            imageviewball9.setVisibility(View.VISIBLE);
            imageviewball9_text.setText(lotto_extra_numbers.get(0));

            imageviewball9.startAnimation(aniShake);
            imageviewball9_text.startAnimation(aniShake);

            imageviewball10.setVisibility(View.VISIBLE);
            imageviewball10_text.setText(lotto_extra_numbers.get(1));

            imageviewball10.startAnimation(aniShake);
            imageviewball10_text.startAnimation(aniShake);
        }

        // Called on every draw, even when the selection matched no branch and no balls are shown.
        calc_win_prob();
    }

    /**
     * Shows a percentage from a new Random. The value depends only on that random draw, not on the
     * lottery or the numbers shown.
     */
    public void calc_win_prob() {
        winprobtextView.setVisibility(View.VISIBLE);

        Random rand = new Random();
        // nextDouble lies in [0, 1), so prob lies in [0.1, 2.0). For example, 0.5 gives 0.5 * 1.9
        // + 0.1 = 1.05.
        double prob = rand.nextDouble() * 1.9 + 0.1;
        // %.2f rounds to two decimals using the default locale, so 1.05 prints as 1,05 on devices
        // whose decimal separator is a comma.
        winprobtextView.setText(getString(R.string.win_probability) + ": " + String.format("%.2f", prob) + "%");
    }

    /**
     * Resets the ball area: it empties all nine labels, hides all nine images with GONE so they
     * take no space, and hides the probability line. GenerateClick and the two spinner listeners
     * call it before any new content is shown.
     */
    public void clear_numbers() {

        imageviewball2_text.setText("");
        imageviewball3_text.setText("");
        imageviewball4_text.setText("");
        imageviewball5_text.setText("");
        imageviewball6_text.setText("");
        imageviewball7_text.setText("");
        imageviewball8_text.setText("");
        imageviewball9_text.setText("");
        imageviewball10_text.setText("");

        imageviewball2.setVisibility(View.GONE);
        imageviewball3.setVisibility(View.GONE);
        imageviewball4.setVisibility(View.GONE);
        imageviewball5.setVisibility(View.GONE);
        imageviewball6.setVisibility(View.GONE);
        imageviewball7.setVisibility(View.GONE);
        imageviewball8.setVisibility(View.GONE);
        imageviewball9.setVisibility(View.GONE);
        imageviewball10.setVisibility(View.GONE);

        winprobtextView.setVisibility(View.GONE);

    }

    /**
     * Back shows a StartApp ad, opens a web page and an offer page, and then lets the default
     * handling finish this activity. The new screens are started before super, while this activity
     * is still running.
     */
    @Override
    public void onBackPressed() {
        StartAppAd.onBackPressed(this);

        Intent i= new Intent(MainActivity.this, WebViewActivity.class);
        i.putExtra("WEB_LOTTO", "https://links.example/jumping");
        i.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        startActivity(i);

        show_forx_ads();

        super.onBackPressed();
    }

    /**
     * Writes 0 to ISFOREGROUND after the super call. onStop and onDestroy also write 0 and onStart
     * and onResume write 1, so the stored value is 1 from onStart until the next onPause.
     */
    @Override
    public void onPause() {

        super.onPause();

        isInForeground = 0;

        editor = sharedPreferences.edit();
        editor.putString("ISFOREGROUND", Integer.toString(isInForeground));
        editor.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Writes 1 again. onStart already did so on a fresh start, but returning from a pause with
        // no stop runs only this callback.
        isInForeground = 1;

        editor = sharedPreferences.edit();
        editor.putString("ISFOREGROUND", Integer.toString(isInForeground));
        editor.commit();
    }

    @Override
    protected void onStart() {
        super.onStart();

        isInForeground = 1;

        editor = sharedPreferences.edit();
        editor.putString("ISFOREGROUND", Integer.toString(isInForeground));
        editor.commit();
    }

    @Override
    public void onStop() {

        super.onStop();

        // Writes 0 again after onPause, so the stored value stays 0 while the activity is stopped.
        isInForeground = 0;

        editor = sharedPreferences.edit();
        editor.putString("ISFOREGROUND", Integer.toString(isInForeground));
        editor.commit();
    }

    @Override
    public void onDestroy() {
        // show_landing starts a web page while this activity is being destroyed. The ISFOREGROUND
        // write below comes after super.onDestroy and uses commit, so it finishes before this
        // method returns.
        show_landing();

        super.onDestroy();

        isInForeground = 0;

        editor = sharedPreferences.edit();
        editor.putString("ISFOREGROUND", Integer.toString(isInForeground));
        editor.commit();
    }

    @Override
    public void onActivityResult ( int requestCode, int resultCode, Intent data ) {
        // Handles only request 565 from InfoClick. Any other request code, or a result other than
        // RESULT_OK, does nothing.
        if ( requestCode == 565 ) {
            if ( resultCode == Activity.RESULT_OK ) {
                data.getStringExtra("result");
                show_forx_ads();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true for KEYCODE_MENU consumes the key, so the default menu handling never
        // runs. Every other key goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
