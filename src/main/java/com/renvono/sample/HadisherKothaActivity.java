/*
 * Shows a fixed table of contents and opens the book PDF at a chapter's start page when its row is
 * tapped. Three static arrays run in parallel by index: titles, start pages and page-range labels.
 * onCreate copies the titles into paraList and hands that list, with the range labels, to
 * MyCustomListAdapterBookmarks. The click listener uses the row position to look up the start page
 * and passes it to PDFReaderActivity.
 */
package com.renvono.sample;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class HadisherKothaActivity extends Activity {

    private static final String FILE_PATH = "filepath";

    /**
     * These are 1-based printed page numbers. PDFReaderActivity subtracts one before using them,
     * so 69 opens PDFView index 68.
     */
    public static int[] pageNumber={69, 99,130,162,192,231,35};

    /**
     * The adapter reads this array twice for each row: once as the numbers passed to it, and once
     * directly through this static field.
     */
    public static String[] pageNumberDummy={"69-94","99-124","130-156","162-187","192-220","231-258","35-48"};
    public static String[] kuranerBaniList={"০১. কালেমা ", "০২. নামাজ", "০৩. এলেম ও জিকির", "০৪. একরামুল মুসলিমীন", "০৫. সহী নিয়ত", "০৬. দাওয়াত ও তাবলীগ", "০৭. ঈমান একিনের কথা"};


    ListView pararSuchiGrid;
    ArrayList<String> paraList=new ArrayList<>();
    LinearLayout adLayout;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_parar_suchi);


        LinearLayout adLayout= findViewById(R.id.linearLayoutAdView2);
        AdmobAd.showBannerAd(this,adLayout,"YOUR_BANNER_AD_UNIT_ID");
        TextView textView=findViewById(R.id.textView);
        textView.setText("আলোচ্য সূচি হাদীসের বাণী");
        textView=findViewById(R.id.textView7);
        textView.setText("হাদীসের বাণী");
        // The loop is bounded by pageNumber.length, so kuranerBaniList must have at least as many
        // entries. All three arrays hold seven.
        for(int i=0;i<pageNumber.length;i++){
            paraList.add(kuranerBaniList[i]);
        }


        pararSuchiGrid=findViewById(R.id.gridView);


        MyCustomListAdapterBookmarks adapter=new MyCustomListAdapterBookmarks(this,paraList,pageNumberDummy);
        pararSuchiGrid.setAdapter(adapter);

        pararSuchiGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position is the same index into pageNumber as the row's title in paraList,
                // because paraList was filled in array order.
                startActivity(new Intent(HadisherKothaActivity.this,PDFReaderActivity.class)
                        .putExtra("pdfName", MainActivity.bookName + ".pdf")
                        .putExtra("pageNumber",pageNumber[position]));
            }
        });
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_parar_suchi, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();


        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // A settings click is consumed here with no further action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
