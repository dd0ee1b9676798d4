/*
 * Binds a list of titles to rows of two text views and reuses inflated rows through a ViewHolder
 * stored as the view's tag. The title list is the caller's own list, so addItem grows the caller's
 * list and refreshes the view. Each row's second line joins two string arrays at the same index.
 */
package com.renvono.sample;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Row i shows paperList[i], pageNumbers[i] and
 * HadisherKothaActivity.pageNumberDummy[i]. Both arrays must be at least as
 * long as paperList.
 */
public class MyCustomListAdapterBookmarks extends BaseAdapter {

    /**
     * The constructor replaces this initial list with the caller's list. It is not copied, so
     * later changes made by either side are seen by both.
     */
    ArrayList<String> paperList=new ArrayList<String>();
    Context context;
    LayoutInflater inflater;
    String[] pageNumbers;
    int count=0;
    Typeface nFont;

    public MyCustomListAdapterBookmarks(Context con, ArrayList<String> list, String[] numbers){
        paperList=list;
        pageNumbers=numbers;

        context=con;
        // The font is loaded from assets once per adapter and reused for every row.
        nFont=Typeface.createFromAsset(context.getAssets(),"pdm1.TTF");
        inflater= LayoutInflater.from(context);
    }


    public void addItem(final String item) {
        paperList.add(item);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return paperList.size();
    }

    @Override
    public String getItem(int position) {
        return paperList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position, so ids are not stable if items are inserted.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // count tracks how many times getView has run and appears only in the log line.
        count++;
        System.out.println("getView " + position + " " + convertView+" Count "+count);

        final ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();

            // The row is inflated without a parent. The holder caches both text views so that
            // recycled rows skip findViewById.
            convertView = inflater.inflate(R.layout.list_bookmarks__item, null);
            holder.surahNameandSerial = convertView.findViewById(R.id.textView3);
            holder.surahPageNumber = convertView.findViewById(R.id.textView4);

            convertView.setTag(holder);



        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The font and text are set on every bind, new or recycled, so a recycled row never keeps
        // another row's text.
        holder.surahNameandSerial.setTypeface(nFont);
        holder.surahPageNumber.setTypeface(nFont);

        // HadisherKothaActivity passes pageNumberDummy as numbers, so both parts come from the
        // same array. Row 0 therefore shows the range 69-94 twice.
        holder.surahPageNumber.setText("পৃষ্ঠা " + pageNumbers[position] + ",  " + HadisherKothaActivity.pageNumberDummy[position]);
        holder.surahNameandSerial.setText(paperList.get(position));

        return convertView;
    }




    class ViewHolder {
        TextView surahNameandSerial;
        TextView surahPageNumber;
    }
}
