/*
 * Opens a PDF asset in PDFView and offers a page-number box whose Go button launches
 * PDFReaderActivity at the typed page. The launching intent decides the file, the start page and
 * whether the box is shown. Each launch also raises the "clickTag" count shared with
 * PDFReaderActivity, and a five-second timer resets that count once it reaches three.
 */
package com.renvono.sample;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnPageChangeListener;
import com.squareup.picasso.Picasso;

public class SuchipotroActivity extends Activity implements OnPageChangeListener {


    /**
     * This is the default file when the intent has no pdfName. Opening any other file, with case
     * ignored, shows the cover image.
     */
    public static final String SAMPLE_FILE = "quran_full_27_hours.pdf";

    private Context mContext;
    private String mFilePath;


    PDFView pdfView;
    Bundle args=new Bundle();
    int pageNumber;
    String pdfName="";
    CountDownTimer timer;
    EditText noField;
    Button btnGo;
    private static final String TAG = "PdfFragment";
    int clickCounter;
    LinearLayout adLayout;



    @Override
    public void onPageChanged(int page, int pageCount) {
        // The latest page is stored so pageNumber follows the user's scrolling. The title shows
        // the file name, the page and the page count.
        pageNumber = page;
        setTitle(String.format("%s %s / %s", pdfName, page, pageCount));
    }


    final Handler handler = new Handler();

    ImageView imageView;

    private void showAImageForCertainTime(int time, final int imageID, final ImageView imageView) {

        showAImage(imageID, imageView);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The image is hidden only if level is still 0 when the delayed task runs.
                switch (level) {
                    case 0:
                        imageView.setVisibility(View.GONE);
                        break;
                }
            }
        }, time);

    }

    int level=0;

    private void showAImage(int imageID, ImageView imageView) {
        Picasso.with(this).load(imageID).into(imageView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.suchipotro_layout);

        LinearLayout adLayout= findViewById(R.id.linearLayoutAdView2);
        AdmobAd.showBannerAd(this,adLayout,"YOUR_BANNER_AD_UNIT_ID");

        btnGo=findViewById(R.id.button9);
        noField=findViewById(R.id.editText2);
        // The typed page travels on as a 1-based number. PDFReaderActivity subtracts one, so
        // typing 5 opens index 4.
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Empty or non-numeric input throws NumberFormatException. The catch below
                    // logs it and shows the same message as a page out of range.
                    int pageNo = Integer.parseInt(String.valueOf(noField.getText()));
                    // The limits of 1 and 307 are fixed here and do not depend on the book being
                    // opened. For example, 0 or 308 only shows the toast.
                    if(pageNo<1||pageNo>307){
                        Toast.makeText(SuchipotroActivity.this, "Please input page number between 1 to 307. Thanks", Toast.LENGTH_SHORT).show();
                    }else
                        startActivity(new Intent(SuchipotroActivity.this,PDFReaderActivity.class)
                                .putExtra("pdfName", MainActivity.bookName + ".pdf")
                                .putExtra("pageNumber",pageNo));}
                    catch(Exception e){
                        // This catch also covers exceptions thrown by startActivity, and those
                        // show the same range message.
                        Log.e("Suchipotro Activity","parse number failed");
                        Toast.makeText(SuchipotroActivity.this, "Please input page number between 1 to 307. Thanks", Toast.LENGTH_SHORT).show();
                    }

            }
        });

        addMobSpecific();

        mContext = this;
        // getExtras() must be non-null, or every read from it in onCreate throws
        // NullPointerException.
        mFilePath = getIntent().getExtras().getString("filepath");

        // "which" must be present, because a null value throws NullPointerException on equals.
        String check=getIntent().getExtras().getString("which");
        if(check.equals(MainActivity.bookAmaderKotha)){
            // INVISIBLE hides the box and button but keeps their layout space.
            btnGo.setVisibility(View.INVISIBLE);
            noField.setVisibility(View.INVISIBLE);
        }
        else{
            btnGo.setVisibility(View.VISIBLE);
            noField.setVisibility(View.VISIBLE);
        }

        // Unlike PDFReaderActivity, this value goes to defaultPage without subtracting one, so the
        // caller must pass a 0-based index.
        pageNumber=getIntent().getExtras().getInt("pageNumber",0);
        pdfName=getIntent().getExtras().getString("pdfName",SAMPLE_FILE);


        pdfView= findViewById(R.id.pdfView);

        pdfView.fromAsset(pdfName)
                .defaultPage(pageNumber)
                .enableDoubletap(true)
                .swipeVertical(true)
                .onPageChange(SuchipotroActivity.this)
                .load();

        imageView= findViewById(R.id.imageView);
        // The image is hidden after five seconds, or sooner if it is tapped, since the listener
        // below is set only while it is visible.
        if(!pdfName.equalsIgnoreCase(SAMPLE_FILE))
            showAImageForCertainTime(5000,R.drawable.front_page_jannat,imageView);
        if(imageView.getVisibility()==View.VISIBLE) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageView.setVisibility(View.GONE);
                }
            });
        }
    }





    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_pdfreader, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // A settings click is consumed with no further action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onDestroy() {
        // Cancelling within five seconds skips onFinish, so the count this screen added stays
        // stored.
        if(timer !=null){
            timer.cancel();
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    private  void addMobSpecific(){

        // This screen shares the counter with PDFReaderActivity. For example, a stored 1 becomes 2
        // here, and opening the reader next makes it 3.
        String savedClickNumber=PreferenceManager.getInstance(getApplicationContext()).getValue("clickTag");
        if(null==savedClickNumber)
            savedClickNumber="0";
        clickCounter=Integer.parseInt(savedClickNumber)+1;
        PreferenceManager.getInstance(getApplicationContext()).setValue("clickTag",String.valueOf(clickCounter));

        //Timer to reset the stored click counter
        timer=new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Unlike PDFReaderActivity, this timer only resets the count and requests no ad.
                if(clickCounter>=3) {
                    PreferenceManager.getInstance(getApplicationContext()).setValue("clickTag", "0");

                }

            }
        }.start();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void setPageNumberInPrefference(int pageNumber){
        // This version stores the page for any file, while PDFReaderActivity's version stores it
        // only for its sample file.
        PreferenceManager.getInstance(getApplicationContext()).setValue("last_viewed_page",String.valueOf(pageNumber));
    }
    public void setPageNumberfromPrefference(){
        PreferenceManager.getInstance(getApplicationContext()).getValue("last_viewed_page");

    }




}
