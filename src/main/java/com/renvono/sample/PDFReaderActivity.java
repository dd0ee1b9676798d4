/*
 * Opens a PDF asset in PDFView at a page taken from the launching intent. It can show a cover
 * image for five seconds and counts each launch toward an interstitial ad. The pageNumber field is
 * shared by several steps. onCreate converts the incoming 1-based page to 0-based, onPageChanged
 * overwrites it as the user scrolls, and onDestroy stores it plus one as the last viewed page.
 * pdfName decides whether the cover image appears, what the back button does and whether the page
 * gets saved.
 */
package com.renvono.sample;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnPageChangeListener;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.StartAppAd;

public class PDFReaderActivity extends Activity implements OnPageChangeListener {

    /**
     * This is the default when the intent has no pdfName. It is also the only book whose page
     * onDestroy saves.
     */
    public static final String SAMPLE_FILE = "six_works_full_book.pdf";


    public static final String ABOUT_FILE ="about.pdf";


    PDFView pdfView;
    int pageNumber;
    String pdfName="";
    int clickCounter;
    CountDownTimer timer;
    private RelativeLayout mainLayout;
    private StartAppAd startAppAd = new StartAppAd(this);


    void afterViews() {
        display(pdfName, false);
    }


    final Handler handler = new Handler();
    int level=0;


    ImageView imageView;
    /**
     * The image is hidden after time milliseconds, but only if level is still 0 when the delayed
     * task runs.
     */
    private void showAImageForCertainTime(int time, final int imageID, final ImageView imageView) {

        showAImage(imageID, imageView);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (level) {
                    case 0:
                        imageView.setVisibility(View.GONE);
                        break;
                }
            }
        }, time);

    }

    private void showAImage(int imageID, ImageView imageView) {
        Picasso.with(this).load(imageID).into(imageView);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pdf_reader_layout);

        mainLayout=findViewById(R.id.pdflayout);
        // getExtras() must be non-null, so a launch without extras throws NullPointerException
        // here.
        pageNumber=getIntent().getExtras().getInt("pageNumber",0);
        pdfName=getIntent().getExtras().getString("pdfName",SAMPLE_FILE);
        imageView= findViewById(R.id.imageView);
        // The cover image appears only when the opened file differs from SAMPLE_FILE, with case
        // ignored.
        if(!pdfName.equalsIgnoreCase(SAMPLE_FILE))
        showAImageForCertainTime(5000, R.drawable.front_page_jannat,imageView);
        // This check runs right after the Picasso load starts, so the tap-to-hide listener depends
        // on the view's visibility in the layout at that moment.
        if(imageView.getVisibility()==View.VISIBLE) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageView.setVisibility(View.GONE);
                }
            });
        }
        addMobSpecific();

        // This converts a 1-based page to PDFView's 0-based index. A page of 0 stays 0, so both 0
        // and 1 open the first page.
        if(pageNumber>0)
            pageNumber--;
        pdfView= findViewById(R.id.pdfView);

        pdfView.fromAsset(pdfName)
                .defaultPage(pageNumber)
                .enableDoubletap(true)
                .swipeVertical(true)
                .onPageChange(this)
                .load();

    }

       /**
        * Shows about.pdf from its first page unless it is already the file being shown.
        */
       public void about() {
        if (!displaying(ABOUT_FILE)) {
            display(ABOUT_FILE, true);
        }
    }


    private void display(String assetFileName, boolean jumpToFirstPage) {
        // This value goes to defaultPage as is, so the first page is PDFView's 0-based index 0.
        if (jumpToFirstPage) pageNumber = 0;
        pdfName=assetFileName;
        setTitle(assetFileName);
        pdfView.fromAsset(assetFileName)
                .defaultPage(pageNumber)
                .onPageChange(this)
                .load();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // Saving the latest page here is what lets onDestroy store the page the user actually
        // stopped on.
        pageNumber = page;
        setTitle(String.format("%s %s / %s", pdfName, page, pageCount));
    }

    @Override
    public void onBackPressed() {
        // Leaving the about file always returns to SAMPLE_FILE at page index 0, not to the file or
        // page shown before.
        if (ABOUT_FILE.equals(pdfName)) {
            display(SAMPLE_FILE, true);
        } else {
            super.onBackPressed();
        }
    }

    private boolean displaying(String fileName) {
        return fileName.equals(pdfName);
    }

    private void addMobSpecific() {
        LinearLayout adLayout= findViewById(R.id.linearLayoutAdView2);
        AdmobAd.showBannerAd(this,adLayout,"YOUR_BANNER_AD_UNIT_ID");



        // "clickTag" holds a launch count shared with SuchipotroActivity, and a missing value
        // counts as 0. For example, a stored 2 becomes 3 here, and once the five-second timer
        // finishes, the count is reset to "0" and the interstitial is requested.
        String savedClickNumber=PreferenceManager.getInstance(getApplicationContext()).getValue("clickTag");
        if(null==savedClickNumber)
            savedClickNumber="0";
        clickCounter=Integer.parseInt(savedClickNumber)+1;
        PreferenceManager.getInstance(getApplicationContext()).setValue("clickTag",String.valueOf(clickCounter));

        //Timer to timeout and show Inter ad
        timer=new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Reaching 3 or more resets the stored count, so the next interstitial needs three
                // more launches.
                if(clickCounter>=3) {
                    PreferenceManager.getInstance(getApplicationContext()).setValue("clickTag", "0");
                    AdmobAd.showInterstitialApp(getApplicationContext(), "YOUR_INTERSTITIAL_AD_UNIT_ID");
                    }
                }
        }.start();


    }

    @Override
    public void onResume() {
        super.onResume();
        //StartApp
        startAppAd.onResume();

    }

    public void setPageNumberInPrefference(int pageNumber){
        // The page is stored only for SAMPLE_FILE, with case ignored. Pages in other files are not
        // remembered.
        if(pdfName.equalsIgnoreCase(SAMPLE_FILE))
        PreferenceManager.getInstance(getApplicationContext()).setValue("last_viewed_page",String.valueOf(pageNumber));
    }


    @Override
    public void onDestroy() {
        // Cancelling stops onFinish from running after destroy. A screen closed within five
        // seconds therefore keeps its incremented count and shows no ad.
        if(timer !=null){
            timer.cancel();
        }
        setPageNumberInPrefference(pageNumber+1); // Store Page number here which is displayed on UI.

        //remember pageNumber-1 always as PDFLibrary always considers the first page number is 0.
        super.onDestroy();
    }




    @Override
    public void onPause() {
        super.onPause();
        //StartApp
        startAppAd.onPause();
    }
}
