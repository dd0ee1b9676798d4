/*
 * Shows the start screen and turns each of its five buttons into an Intent for another screen. The
 * Intent carries the PDF asset name in "pdfName" and, where wanted, a start page in "pageNumber".
 * The reading button also reads the preference singleton so that it can resume the book.
 */
package com.renvono.sample;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Start screen: one button for each part of the app.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    /**
     * Base name of the main book. ".pdf" is appended to make the asset name, and the bare name
     * goes into the "which" extra for the contents screen.
     */
    public static String bookName = "six_works_full_book";
    public static String bookAmaderKotha = "amader_kotha";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.buttonRead).setOnClickListener(this);
        findViewById(R.id.buttonContents).setOnClickListener(this);
        findViewById(R.id.buttonTopics).setOnClickListener(this);
        findViewById(R.id.buttonOurWords).setOnClickListener(this);
        findViewById(R.id.buttonAbout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.buttonRead) {
            Intent intent = new Intent(this, PDFReaderActivity.class).putExtra("pdfName", bookName + ".pdf");
            // The reader stores the 1-based page it showed last for the book.
            String lastPage = PreferenceManager.getInstance(getApplicationContext()).getValue("last_viewed_page");
            // On a first read nothing is stored, so no "pageNumber" extra is sent and the reader
            // picks its own start page. A stored value that is not an integer string makes
            // parseInt throw.
            if (lastPage != null)
                intent.putExtra("pageNumber", Integer.parseInt(lastPage));
            startActivity(intent);
        } else if (id == R.id.buttonContents) {
            // Contents sends page 0 explicitly, while the Our Words branch below sends no page at
            // all.
            startActivity(new Intent(this, SuchipotroActivity.class)
                    .putExtra("which", bookName)
                    .putExtra("pdfName", bookName + ".pdf")
                    .putExtra("pageNumber", 0));
        } else if (id == R.id.buttonTopics) {
            startActivity(new Intent(this, HadisherKothaActivity.class));
        } else if (id == R.id.buttonOurWords) {
            startActivity(new Intent(this, SuchipotroActivity.class)
                    .putExtra("which", bookAmaderKotha)
                    .putExtra("pdfName", bookAmaderKotha + ".pdf"));
        } else if (id == R.id.buttonAbout) {
            // About sends only the file name, so the reader's own default page applies.
            startActivity(new Intent(this, PDFReaderActivity.class)
                    .putExtra("pdfName", PDFReaderActivity.ABOUT_FILE));
        }
    }
}
