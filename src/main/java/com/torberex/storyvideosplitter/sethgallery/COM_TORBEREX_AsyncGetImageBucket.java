/*
 * Reads the MediaStore video table on a background thread in one of two modes, chosen by which
 * constructor is used. One mode lists the folders (buckets) that hold existing video files; the
 * other lists the file paths inside one folder. doInBackground runs the static query for the
 * chosen mode, and onPostExecute passes the result to that mode's callback on the main thread. The
 * folder list travels as the task's return value, while the path list is kept in a field between
 * the two steps.
 */
package com.torberex.storyvideosplitter.sethgallery;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

public class COM_TORBEREX_AsyncGetImageBucket extends AsyncTask<Void,Void, ArrayList<COM_TORBEREX_BucketMod>> {
    Context cn;
    ArrayList<String> allImage;
    /**
     * Starts as false, so the path-listing constructor, which leaves it untouched, selects path
     * mode.
     */
    Boolean getbucket= false;
    String bucketid;
    onGetAllBucket onGetAllBucket;
    OngetAllImage ongetAllImage;
    public COM_TORBEREX_AsyncGetImageBucket(Context context, Boolean getbucket, onGetAllBucket getAllBucket){
        cn=context;
        this.getbucket=getbucket;
        onGetAllBucket=getAllBucket;
    }


    public  COM_TORBEREX_AsyncGetImageBucket(Context context, String bucketid, OngetAllImage getimage){
        cn=context;
        this.bucketid=bucketid;
        ongetAllImage=getimage;
    }
    @Override
    protected ArrayList<COM_TORBEREX_BucketMod> doInBackground(Void... voids) {
        // Stays null in path mode, so the callback data then comes from allImage instead.
        ArrayList<COM_TORBEREX_BucketMod> allBucketMods=null;
        if(getbucket){
            allBucketMods = getImageBuckets(cn);
        }else{
            allImage= getImagesByBucket(cn,bucketid);
        }

        return allBucketMods;
    }

    @Override
    protected void onPostExecute(ArrayList<COM_TORBEREX_BucketMod> dataList) {
        super.onPostExecute(dataList);
        // The callback for the other mode was never set, so the flag must match the constructor
        // that was used.
        if(getbucket) {
            onGetAllBucket.bucketList(dataList);
        }else{
            ongetAllImage.getimageFromBucket(allImage);
        }
    }



    public interface onGetAllBucket{
        void bucketList(ArrayList<COM_TORBEREX_BucketMod> dataList);
    }

    public interface  OngetAllImage{

        void getimageFromBucket(ArrayList<String> allImage);

    }








    /**
     * Scans every video row. A folder's id, name and sample path come from the first row whose
     * file still exists in that folder.
     */
    public static ArrayList<COM_TORBEREX_BucketMod>  getImageBuckets(Context context) {
        ArrayList<COM_TORBEREX_BucketMod> listOfAllBuckets = new ArrayList<>();
        ArrayList<String> bucketIds = new ArrayList<>();

        Uri  uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        String[] projection = new String[] { MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATA};

        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);

        if (cursor != null) {
                 while (cursor.moveToNext()) {

                    int nameCol = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
                    int pathCol = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                    int idCol = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID);
                    String name = cursor.getString(nameCol);
                    String path = cursor.getString(pathCol);
                    String id = cursor.getString(idCol);
                    // Rows with no path, or whose file is gone from storage, are skipped, so stale
                    // MediaStore entries never make up a folder.
                    if (path == null) {
                        continue;
                    }
                    File f = new File(path);

                    if (!f.exists()) {
                        continue;
                    }

                     // a bucket is listed once, and only if it still holds existing videos
                     if (!bucketIds.contains(id)){
                         // Runs one more query per newly seen folder and lists the folder only if
                         // that query returns at least one existing file.
                         ArrayList<String>  images=   getImagesByBucket(context,id);
                         if(images.size()!=0) {
                             listOfAllBuckets.add(new COM_TORBEREX_BucketMod(id, name, path));
                             bucketIds.add(id);
                         }}
                }
            cursor.close();
        }

        return listOfAllBuckets;
    }

    public static ArrayList<String>  getImagesByBucket(Context context, String bucketid) {
        Uri uri =   MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[] {   MediaStore.Video.Media.DATA};
        ArrayList<String> images= new ArrayList<>();
        // The bucket id is passed as a bound selection argument, and rows come back sorted by
        // DATE_ADDED newest first; the returned list keeps that order.
        Cursor cursor = context.getContentResolver().query(uri, projection, MediaStore.Video.Media.BUCKET_ID + " =?", new String[] {bucketid}, MediaStore.Video.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {

                String path = cursor.getString(cursor.getColumnIndex(projection[0]));
                if (path == null) {
                    continue;
                }
                File f = new File(path);
                if (!f.exists()) {
                    continue;
                }

                // A duplicate path is dropped by a linear contains check, so its first occurrence
                // keeps its newest-first place.
                if(!images.contains(path)) {
                    images.add(path);
                }
            }
            cursor.close();
        }

        return  images;


    }


}
