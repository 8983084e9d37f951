package com.lanrarex.amzn.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;

public class ImageUtil {

    public static final String APP_PATH_SD_CARD = "/GMApps/";
    public static final String IMAGE_FOLDER_STORAGE = "imagesPosts";
    public static final int     MAX_IMAGE_SIZE_THUMNAILS = 150;
    
    /**
     * Width to height ratio. Heights are width divided by this.
     */
    public static final double  aspectRationSlider = 1.77;
    public static final double  aspectRationThumb  = 1.50;
    
    public static int widthForSlider;
    public static int widthForThumbs ;
    
    /*
     * Use to create a bitmap from a url in webservice.
     */
    public static Bitmap createBitmapFromUrl(String imageUrl) {
        InputStream in = null;
        Bitmap bitmapImage = null;

        try {
            in = (InputStream) new URL(imageUrl).getContent();

            bitmapImage = BitmapFactory.decodeStream(in);
            in.close();

        } catch (MalformedURLException e) {

        } catch (IOException e) {
        }

        return bitmapImage;
    }

    /*
     * Use to create a thumb bitmap from a url in webservice. The width is
     * MAX_IMAGE_SIZE_THUMNAILS and the height is calculated from the slider
     * aspect ratio.
     */
    public static Bitmap createThumbBitmapFromUrl(String imageUrl) {
        InputStream in = null;
        try {
            // Getting stream.
            in = (InputStream) new URL(imageUrl).getContent();

        } catch (MalformedURLException e) {
            return null;
        } catch (IOException e) {
            return null;
        }

        // create bitmap from stream.
        Bitmap bitmapImage = BitmapFactory.decodeStream(in);
        IOUtils.closeQuietly(in);
        // 150 / 1.77 = 84.7, truncated to 84, so thumbs are 150x84 using the slider ratio.
        double newBitmapHeight = MAX_IMAGE_SIZE_THUMNAILS / aspectRationSlider;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = MAX_IMAGE_SIZE_THUMNAILS;
        options.outHeight = (int) newBitmapHeight;

        // No filtering on scale. A null decoded bitmap makes this call throw.
        bitmapImage = Bitmap.createScaledBitmap(bitmapImage, MAX_IMAGE_SIZE_THUMNAILS, (int) newBitmapHeight, false);
        return bitmapImage;

    }

    /**
     * This is method which get a inputStream and fix size a bitmap
     * 
     * @param inputStream
     * @param desWidth
     * @param key
     * @return scaled bitmap
     */
    public static Bitmap fixBitmapForSpecificScreen(InputStream inputStream, Integer desWidth, String key) {
        Bitmap bitmapImage = BitmapFactory.decodeStream(inputStream);

        double newBitmapHeight = desWidth.intValue() / aspectRationSlider;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = desWidth;
        options.outHeight = (int) newBitmapHeight;

        bitmapImage = Bitmap.createScaledBitmap(bitmapImage, desWidth, (int) newBitmapHeight, false);
        return bitmapImage;
    }

    /*
     * START OF STORAGE
     */
   
    /**
     * Saves image to internal storage
     * @param context
     * @param bitmapImage
     * @param filename
     * @return true if the image is saved
     */
    public static boolean saveToInternalSorage(Context context,Bitmap bitmapImage, String filename){
        boolean isSaved = false;
        ContextWrapper cw = new ContextWrapper(context);
        // getDir creates the folder if needed and keeps it private to the app.
        File directory = cw.getDir(IMAGE_FOLDER_STORAGE, Context.MODE_PRIVATE);

        // Create imageDir      
        File mypath=new File(directory,filename);
        
        // An existing file is never overwritten, and false is then returned.
        if(!mypath.exists()){
            FileOutputStream fos = null;
            try {           
                fos = new FileOutputStream(mypath);
                // PNG is lossless, so the quality value 100 has no effect.
                bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
                
                fos.close();
                
                isSaved = true;
            } catch (Exception e) {
                e.printStackTrace();
                
            } 
        }
        return isSaved;
    }
    /**
     * Loads image from internal storage.
     * Returns null if the image is not in the internal storage
     * @param context
     * @param filename
     * @return image that loaded
     */
    public static Bitmap loadImageFromInternalStorage(Context context,String filename){
        
        Bitmap b = null;
        try {
            ContextWrapper cw = new ContextWrapper(context);
            File directory = cw.getDir(IMAGE_FOLDER_STORAGE, Context.MODE_PRIVATE);
            
            File f =new File(directory, filename);
            FileInputStream in = new FileInputStream(f);
            b = BitmapFactory.decodeStream(in);
            IOUtils.closeQuietly(in);
        }
        catch (FileNotFoundException e) 
        {
            e.printStackTrace();
        }
        return b;
    }
    
    /**
     * Returns the external storage path of the image folder
     * @return path of the image folder
     */
    public static String getFullPathExternalStorage() {
        String fullPath = null;    
       
        String baseFolder = Environment.getExternalStorageDirectory().getAbsolutePath()
                + APP_PATH_SD_CARD;
        fullPath = baseFolder + IMAGE_FOLDER_STORAGE;
        
        return fullPath;
    }
    
    /**
     * Saves image to SD CARD
     * @param context
     * @param image
     * @param name
     * @return true if the image is saved or already exists
     */
    public static boolean saveImageToExternalStorage(Context context, Bitmap image, String name) {
        boolean isSaved_SD_CARD = false;
        String fullPath = getFullPathExternalStorage();
              
        try {
            // Create new image dir (if it is not exists)
            File dir = new File(fullPath);
           
            if (!dir.exists()) {
                dir.mkdirs();
            }
      
            // Create file image in new dir(if it is not exists)
            File fileImage = new File(fullPath, name);
            // True is also returned when the file already exists; it is not rewritten.
            if (!fileImage.exists()) {
                fileImage.createNewFile();

                //Save image to dir
                FileOutputStream fOut = new FileOutputStream(fileImage);
                //Extension file
                String ext = FilenameUtils.getExtension(name);
                // Only jpg and png are written. For any other extension, or none, the new file
                // stays empty and true is still returned.
                if (ext.equalsIgnoreCase("jpg")) 
                    image.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                else if (ext.equalsIgnoreCase("png"))
                    image.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                
                fOut.flush();
                fOut.close();
            }
            isSaved_SD_CARD = true;

        } catch (Exception e) {
            Log.e("saveToExternalStorage()", String.valueOf(e.getMessage()));
        }
        return isSaved_SD_CARD;
    }
    
    /**
     * Load image from file in SD card
     * @param context
     * @param filename
     * @return loaded image
     */
    public static Bitmap loadImageFromExternalStorage( Context context, String filename){
        String fullPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + APP_PATH_SD_CARD+IMAGE_FOLDER_STORAGE;
        Bitmap thumbnail = null;
        try {
            thumbnail = BitmapFactory.decodeFile(fullPath+"/"+filename);
           
        } catch (Exception ex) {
            Log.e("getThumbnail() on external storage", String.valueOf(ex.getMessage()));
        } 
        
        return thumbnail;
    }
    
    public static String getFullInternalStorage(Context context){
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir(IMAGE_FOLDER_STORAGE, Context.MODE_PRIVATE);
        
        
        return directory.getAbsolutePath();
    }
    
}
