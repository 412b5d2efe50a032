/*
 * Lets the user cut a freehand outline out of a photo. onCreate reads the image at
 * Preview_Activity.selectedImagePath, turns it by its EXIF orientation, scales it to about 1000
 * pixels on its longer side and shows it in a SomeView, whose SomeView.points hold the outline.
 * Rotate and flip rebuild workingImage and drop any outline. Crop runs CreateCropImage, which
 * masks workingImage with those points off the UI thread, saves a PNG and opens EraseActivity,
 * whose return closes this screen. outlineReady gates cropping, and this class only ever clears
 * it.
 */
package com.telrania.stylemensuites;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telrania.stylemensuites.view.SomeView;

import java.io.FileInputStream;
import java.io.IOException;

public class CropActivity extends Activity {

    /**
     * Path of the last saved crop. It is static, so it keeps a value from an earlier instance and
     * is null only until the first save.
     */
    static String newpath;
    public static Bitmap workingImage, original;
    static int imageheight;
    public static boolean outlineReady;
    /**
     * EXIF rotation in degrees (0, 90, 180 or 270), read by getResizedOriginalBitmap.
     */
    public static float orientation;
    int activeColor, deactiveColor;
    ImageView resetbtn, crop_button, rotatebtn, flipbtn, help;
    String imagePath;
    Intent intent;
    SomeView cropView;
    Bitmap cropResult;
    int imagwidth;
    float Orientation;
    int count;
    public static int screenWidth, screenHeight;
    public boolean crop;
    TextView resettxt, rotatetxt, fliptxt, croptxt;

    private ProgressDialog progressDialog;
    /**
     * Starts false, so flips made before any rotate are left to right.
     */
    boolean flipTopToBottom;
    /**
     * Accumulating rotation shared by every rotateImage call; nothing here resets it.
     */
    Matrix matrix;
    RelativeLayout scaleLayout;


    // Method Used to get aspect Ratio
    private void getAspectRatio(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the file's dimensions are read here; no pixels are decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        float imageWidth = options.outWidth;
        float imageHeight = options.outHeight;
        float aspectRatio = imageWidth / imageHeight;
        float width, height;
        // The longer side becomes 500, the other follows the ratio, and then both are doubled: a
        // 4000x3000 photo gives 500x375, stored as 1000x750, and a 3000x4000 one gives 750x1000. A
        // square image takes the portrait branch.
        int h = 500;// restrict image size to 500
        if (aspectRatio > 1) {// landscape mode
            width = h;
            height = width / aspectRatio;
        } else {// potrait mode
            height = h;
            width = height * aspectRatio;
        }

        imagwidth = (int) width;
        imagwidth = imagwidth * 2;
        imageheight = (int) height;
        imageheight = imageheight * 2;
    }

    private float getImageOrientation(String imagePath) {
        // Stays 0 for a normal orientation, for EXIF values other than the three rotations (such
        // as mirrored ones), and when the file cannot be read.
        int rotate = 0;
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotate;
    }

    private Bitmap getResizedOriginalBitmap(String imagePath) {

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The file is opened twice, once for the bounds and again for the pixels, because
            // decoding consumes the first stream.
            FileInputStream bounds = new FileInputStream(imagePath);
            BitmapFactory.decodeStream(bounds, null, options);
            bounds.close();
            int sampleSize = 1;
            int imageWidth = options.outWidth;
            int imageHeight = options.outHeight;
            int width = imagwidth;
            int height = imageheight;
            // The sample size doubles while half the width still exceeds the target width; height
            // is not tested. For width 4000 and target 1000, one halving gives 2000, then 1000 is
            // not greater than 1000, so sampleSize is 2.
            while ((imageWidth / 2) > width) {
                imageWidth /= 2;
                imageHeight /= 2;
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inDither = false;
            options.inSampleSize = sampleSize;
            options.inScaled = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            FileInputStream pixels = new FileInputStream(imagePath);
            Bitmap sampledSrcBitmap = BitmapFactory.decodeStream(pixels, null, options);
            pixels.close();
            Matrix matrix = new Matrix();
            // The scale brings the sampled bitmap to the target size (e.g. 1000/2000 = 0.5) and
            // the rotation is applied after it, so a 90 or 270 degree photo ends with width and
            // height swapped. orientation must already be set, as onCreate does first.
            matrix.postScale((float) width / imageWidth, (float) height / imageHeight);
            matrix.postRotate(orientation);
            original = Bitmap.createBitmap(sampledSrcBitmap, 0, 0, sampledSrcBitmap.getWidth(),
                    sampledSrcBitmap.getHeight(), matrix, true);

            return original;

        } catch (IOException e) {
            e.printStackTrace();
        }
        // After an IOException the trace is printed and null is returned.
        return null;
    }




    //Builds the cropped image from the selected outline
    public void FinalImage(boolean keepInside) {

        System.out.println("ImageCrop=-=-=-=-=-");

        // The new canvas is transparent and the size of workingImage, so whatever the mask leaves
        // out stays transparent in cropResult.
        cropResult = Bitmap.createBitmap(workingImage.getWidth(), workingImage.getHeight(), workingImage.getConfig());
        Canvas canvas = new Canvas(cropResult);
        Paint paint = new Paint();
        // The 40-pixel blur softens the mask, so the crop edge fades out instead of cutting hard.
        paint.setMaskFilter(new BlurMaskFilter(40, BlurMaskFilter.Blur.NORMAL));
        paint.setAntiAlias(true);

        Path path = new Path();

        // With no points the path is empty: keepInside true then leaves a fully transparent image,
        // and false keeps the whole image.
        for (int x = 0; x < SomeView.points.size(); x++) {

            // The outline starts at its first point and runs on through the others.
            if (x == 0) path.moveTo(SomeView.points.get(x).x, SomeView.points.get(x).y);
            else path.lineTo(SomeView.points.get(x).x, SomeView.points.get(x).y);
        }
        System.out.println("points" + SomeView.points.size());

        // The mask must be drawn before the transfer mode is set. The image is then kept inside
        // the outline with SRC_IN (keepInside true) or outside it with SRC_OUT.
        canvas.drawPath(path, paint);
        if (keepInside)
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        else
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        canvas.drawBitmap(workingImage, 0, 0, paint);

    }

    //used to flip image
    public void flipImage(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        Matrix matrix = new Matrix();
        // flipTopToBottom is set by rotateImage. When true the image flips top to bottom,
        // otherwise left to right.
        if (flipTopToBottom)
            matrix.preScale(1, -1);
        else
            matrix.preScale(-1, 1);

        // The flipped copy replaces workingImage, so flips stack: two flips on the same axis
        // restore the image.
        workingImage = Bitmap.createBitmap(source, 0, 0, w, h, matrix, true);
        cropView.setImageBitmap(workingImage);
    }


    public void startCrop() {
        // The intent is only prepared here; CreateCropImage starts it after the crop has been
        // saved.
        intent = new Intent(CropActivity.this, EraseActivity.class);
        intent.putExtra("crop", true);
        // crop is passed to FinalImage as keepInside, so the area inside the outline is kept.
        crop = true;
        outlineReady = false;
        new CreateCropImage().execute();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 is the EraseActivity launched after a crop. It and request 100 both close
        // this screen, whatever the result code.
        if (requestCode == 100) {
            finish();
        }
        if (requestCode == 101) {

            finish();

        }
    }

    @Override
    public void onBackPressed() {

        // newpath goes back under the key Bitmap with RESULT_OK, even when no crop was made in
        // this visit.
        Intent i = new Intent();
        i.putExtra("Bitmap", newpath);

        setResult(RESULT_OK, i);
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Fixing portrait means turning the device does not recreate the activity and rebuild the
        // image.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_crop);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
        help = (ImageView) findViewById(R.id.help);
        scaleLayout = (RelativeLayout) findViewById(R.id.scaleLayot);
        crop_button = (ImageView) findViewById(R.id.cropButton);
        resetbtn = (ImageView) findViewById(R.id.resetbtn);
        rotatebtn = (ImageView) findViewById(R.id.rotatebtn);
        flipbtn = (ImageView) findViewById(R.id.flipbtn);
        activeColor = getResources().getColor(R.color.blue);
        deactiveColor = getResources().getColor(R.color.colorSecondaryText);
        resettxt = (TextView) findViewById(R.id.resettxt);
        rotatetxt = (TextView) findViewById(R.id.rotatetxt);
        fliptxt = (TextView) findViewById(R.id.fliptxt);
        croptxt = (TextView) findViewById(R.id.croptxt);
        matrix = new Matrix();

        cropView = (SomeView) findViewById(R.id.imagecrop);


        // The path comes from a static field of Preview_Activity, so that screen must set it
        // before starting this one.
        imagePath = Preview_Activity.selectedImagePath;
        // Order matters: orientation and the target size must both be set before
        // getResizedOriginalBitmap, which uses them.
        orientation = getImageOrientation(imagePath);

        getAspectRatio(imagePath);

        workingImage = getResizedOriginalBitmap(imagePath);

        ViewGroup.LayoutParams layoutParams = scaleLayout.getLayoutParams();
        // The container around the crop view takes the bitmap's pixel size, about 1000 on the
        // longer side.
        layoutParams.width = workingImage.getWidth();
        layoutParams.height = workingImage.getHeight();
        scaleLayout.setLayoutParams(layoutParams);

        cropView.setImageBitmap(workingImage);

        crop_button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {


                // outlineReady must be true. Reset, rotate, flip and crop all clear it.
                if (outlineReady)
                    startCrop();
                else {
                    Toast.makeText(CropActivity.this, "Plz select the image to crop", Toast.LENGTH_SHORT).show();
                }
                // The crop button and label are highlighted whether or not the crop started, and
                // the other three are dimmed.
                resetbtn.setColorFilter(deactiveColor);
                crop_button.setColorFilter(activeColor);
                flipbtn.setColorFilter(deactiveColor);
                rotatebtn.setColorFilter(deactiveColor);
                resettxt.setTextColor(deactiveColor);
                croptxt.setTextColor(activeColor);
                fliptxt.setTextColor(deactiveColor);
                rotatetxt.setTextColor(deactiveColor);
            }
        });


        resetbtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Resetting the view and clearing the flag together means crop waits for a newly
                // traced outline.
                cropView.resetView();
                outlineReady = false;
                resetbtn.setColorFilter(activeColor);
                crop_button.setColorFilter(deactiveColor);
                flipbtn.setColorFilter(deactiveColor);
                rotatebtn.setColorFilter(deactiveColor);
                resettxt.setTextColor(activeColor);
                croptxt.setTextColor(deactiveColor);
                fliptxt.setTextColor(deactiveColor);
                rotatetxt.setTextColor(deactiveColor);

            }
        });

        rotatebtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // count selects the case in rotateImage.
                count++;
                if (outlineReady) {
                    // A traced outline is dropped because it would no longer line up with the
                    // turned image.
                    cropView.resetView();
                    outlineReady = false;
                }
                rotateImage();
                resetbtn.setColorFilter(deactiveColor);
                crop_button.setColorFilter(deactiveColor);
                flipbtn.setColorFilter(deactiveColor);
                rotatebtn.setColorFilter(activeColor);
                resettxt.setTextColor(deactiveColor);
                croptxt.setTextColor(deactiveColor);
                fliptxt.setTextColor(deactiveColor);
                rotatetxt.setTextColor(activeColor);

            }
        });

        flipbtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (outlineReady) {
                    cropView.resetView();
                    outlineReady = false;
                }
                // Flipping acts on the current workingImage, including a crop already made.
                flipImage(workingImage);
                resetbtn.setColorFilter(deactiveColor);
                crop_button.setColorFilter(deactiveColor);
                flipbtn.setColorFilter(activeColor);
                rotatebtn.setColorFilter(deactiveColor);
                resettxt.setTextColor(deactiveColor);
                croptxt.setTextColor(deactiveColor);
                fliptxt.setTextColor(activeColor);
                rotatetxt.setTextColor(deactiveColor);


            }
        });

        help.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The help overlay hides on tap and comes back in onRestart.
                help.setVisibility(View.GONE);

            }
        });

    }

    @Override
    protected void onRestart() {
        // Each return to this screen shows help again and resets the crop view.
        help.setVisibility(View.VISIBLE);
        cropView.resetView();
        super.onRestart();
    }


    /**
     * Suppresses the lint warning about a non-static inner AsyncTask, which holds a reference to
     * the activity while it runs.
     */
    @SuppressLint("StaticFieldLeak")
    public class CreateCropImage extends AsyncTask<Void, Void, Void> {


        private Paint paintScreen, paintScreen1;
        Canvas canvas;
        Path path;

        @Override
        protected Void doInBackground(Void... params) {

            // The mask runs off the UI thread and replaces the cropResult that onPreExecute
            // created.
            FinalImage(crop);


            // workingImage now holds the crop, so a later rotate, flip or crop starts from it.
            workingImage = cropResult;

            // The returned value is treated as a folder and joined with the same name plus .png;
            // that full path is what onBackPressed returns.
            newpath = PixtorUtils.saveToInternalStorage(CropActivity.this, "Erased resized image", workingImage);
            newpath = newpath + "/" + "Erased resized image" + ".png";


            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            // EraseActivity starts only after the file is written, and the dialog is dismissed
            // once it has been launched.
            startActivityForResult(intent, 101);
            progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The indeterminate dialog stays up until onPostExecute dismisses it.
            progressDialog = ProgressDialog.show(CropActivity.this, "", "Loading...", true);
            cropResult = Bitmap.createBitmap(workingImage.getWidth(), workingImage.getHeight(), workingImage.getConfig());
            canvas = new Canvas(cropResult);
            path = new Path();
            paintScreen = new Paint();
            paintScreen1 = new Paint();
            paintScreen1.setColor(getResources().getColor(R.color.lightgrey));
            paintScreen1.setStrokeWidth(3.0f);
            paintScreen1.setStyle(Paint.Style.STROKE);
            paintScreen.setAntiAlias(true);

        }

    }

    public void rotateImage() {

        // flipTopToBottom alternates true and false on each press, which selects the flip axis.
        // count wraps from 5 back to 1, and any other value leaves the image unchanged.
        switch (count) {

            case 1:
                // matrix keeps every rotation. The first case adds 90 degrees and later cases add
                // 360, which changes nothing, so each press applies the same 90-degree turn again
                // to the current workingImage.
                matrix.postRotate(90);
                flipTopToBottom = true;
                workingImage = Bitmap.createBitmap(workingImage, 0, 0, workingImage.getWidth(), workingImage.getHeight(), matrix,
                        true);
                break;
            case 2:
                matrix.postRotate(360);
                flipTopToBottom = false;
                workingImage = Bitmap.createBitmap(workingImage, 0, 0, workingImage.getWidth(), workingImage.getHeight(), matrix,
                        true);
                break;

            case 3:
                matrix.postRotate(360);
                flipTopToBottom = true;
                workingImage = Bitmap.createBitmap(workingImage, 0, 0, workingImage.getWidth(), workingImage.getHeight(), matrix,
                        true);
                break;

            case 4:
                matrix.postRotate(360);
                flipTopToBottom = false;
                workingImage = Bitmap.createBitmap(workingImage, 0, 0, workingImage.getWidth(), workingImage.getHeight(), matrix,
                        true);
                break;


            case 5:
                matrix.postRotate(360);
                flipTopToBottom = true;
                // Setting count to 1 makes the next press, after its increment, run case 2.
                count = 1;
                workingImage = Bitmap.createBitmap(workingImage, 0, 0, workingImage.getWidth(), workingImage.getHeight(), matrix,
                        true);
                break;

            default:
                return;
        }
        // Every rotation stacks on the current workingImage, so a crop already made is rotated as
        // well.
        cropView.setImageBitmap(workingImage);
    }
}
