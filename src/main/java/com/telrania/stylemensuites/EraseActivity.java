/*
 * Lets the user erase parts of a bitmap shared through static fields of other activities, and
 * hands the result back the same way. onCreate puts a ScaleImageView over that bitmap inside a
 * ContainerLayout. Four tool buttons switch modes by setting the static flags, container touch,
 * erase-button visibility and the setColor highlight, while one seek bar serves both brush size
 * and offset distance. OK runs GoToShare, which captures the view's bitmap on the UI thread, saves
 * it in the background, stores it back and finishes. Back asks first and leaves with
 * RESULT_CANCELED.
 */
package com.telrania.stylemensuites;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.telrania.stylemensuites.multitouch_utils.NewTouchListener;
import com.telrania.stylemensuites.view.ContainerLayout;
import com.telrania.stylemensuites.view.ScaleImageView;

import java.util.ArrayList;
import java.util.Collections;

public class EraseActivity extends Activity {
    int i = 0;
    ImageView undo, redo, ok_button;
    ContainerLayout containerLayout;
    /**
     * Output of the session: set on the UI thread in GoToShare.onPreExecute, then read by its
     * background save and onPostExecute, and also by SaveImage.
     */
    public static Bitmap resultedEraseBitmap;
    /**
     * Bitmap being edited, taken in onCreate from EditImageActivity.filteredImage when
     * EditImageActivity.condition is true, else from CropActivity.workingImage; FinalImage reads
     * it too.
     */
    public static Bitmap eraseResult;
    ScaleImageView scaleImageView;
    SeekBar strokeWidth;
    /**
     * onCreate sets all three flags to false whatever their initial values, and each tool button
     * sets them again; only the erase button makes flag_erase true, which it also passes to
     * scaleImageView.
     */
    public static boolean Auto_Erase = false;
    public static boolean flag_zoom = true;
    public static boolean flag_erase = true;
    static String newpath;
    ImageView back;
    ArrayList<String> arrayimage;
    private ProgressDialog progressDialog;

    String path;
    Button setstroke, erase, zoom, setoffset;
    /**
     * Choose which setter the shared seek bar drives; the stroke and offset buttons set them as an
     * exclusive pair, and while both are false the seek bar changes nothing.
     */
    boolean itsOffSet, itsStroke;


    /**
     * Draws eraseResult into a new transparent bitmap of the same size and config through a paint
     * with a normal blur mask of radius 40, blending with SRC_IN when importantRegion is true and
     * SRC_OUT otherwise.
     */
    public void FinalImage(boolean importantRegion) {
        System.out.println("ImageCrop=-=-=-=-=-");
        Bitmap bmOverlay = Bitmap.createBitmap(eraseResult.getWidth(), eraseResult.getHeight(), eraseResult.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        Paint maskPaint = new Paint();
        maskPaint.setMaskFilter(new BlurMaskFilter(40, BlurMaskFilter.Blur.NORMAL));
        maskPaint.setAntiAlias(true);
        if (importantRegion)
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        else
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

        canvas.drawBitmap(eraseResult, 0, 0, maskPaint);
 }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 101, whatever its resultCode, also closes this activity.
        if (requestCode == 101) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The seek bar is hidden before the dialog opens and stays hidden if the user answers No.
        strokeWidth.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Exit");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("You may loss the change u have done");
        // Not cancelable, so touching outside or pressing back again does not close it; the user
        // must pick Yes or No.
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Yes discards the edit: Preview_Activity.erasedImage is cleared and the caller
                // receives RESULT_CANCELED.
                Preview_Activity.erasedImage =null;

                setResult(RESULT_CANCELED);
                finish();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.create().show();

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_erase);
        ok_button = (ImageView) findViewById(R.id.ok_erase);
        back = (ImageView) findViewById(R.id.go_back);
        undo = (ImageView) findViewById(R.id.undo);
        redo = (ImageView) findViewById(R.id.redo);
        NewTouchListener l = new NewTouchListener();
        containerLayout = (ContainerLayout) findViewById(R.id.linearlayout);
        strokeWidth = (SeekBar) findViewById(R.id.seekBarStroke);
        eraseResult=EditImageActivity.condition?EditImageActivity.filteredImage:CropActivity.workingImage;
        setstroke = (Button) findViewById(R.id.button1);
        erase = (Button) findViewById(R.id.button2);
        zoom = (Button) findViewById(R.id.button3);
        setoffset = (Button) findViewById(R.id.button4);

        setstroke.setBackgroundColor(Color.TRANSPARENT);
        erase.setBackgroundColor(Color.TRANSPARENT);
        // Starts in zoom mode, matching what the zoom button sets: zoom highlighted, all flags
        // false, container touch on and the erase button hidden.
        zoom.setBackgroundColor(Color.CYAN);
        setoffset.setBackgroundColor(Color.TRANSPARENT);
        flag_zoom = false;
        flag_erase = false;
        Auto_Erase = false;
        scaleImageView = new ScaleImageView(this, eraseResult);
        containerLayout.setOnTouchListener(l);
        containerLayout.addView(scaleImageView);
        scaleImageView.hideErasebutton();
        containerLayout.enableTouch(true);
       // Prefilled with 50 nulls because ArrayList.set throws on an index past the current size,
       // so an empty list would reject SaveImage's first set.
       arrayimage=new ArrayList<String>(Collections.nCopies(50, null));

        setstroke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setColor(1);
                itsStroke=true;
                itsOffSet=false;
                flag_zoom = false;
                flag_erase = false;
                Auto_Erase = false;
                strokeWidth.setVisibility(View.VISIBLE);
                // itsStroke is set before this call so any onProgressChanged it triggers resizes
                // the brush; SeekBar only calls the listener when the progress changes, so a bar
                // already at 40 leaves the brush size as it was.
                strokeWidth.setProgress(40);
                containerLayout.enableTouch(false);
                scaleImageView.showErasebutton();
            }
        });
        erase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setColor(2);
                flag_zoom = false;
                flag_erase = true;
                Auto_Erase = false;
                containerLayout.enableTouch(false);
                // Erase leaves itsStroke and itsOffSet as they were, so a later seek bar change
                // still drives whichever of the two was last selected.
                scaleImageView.setbooleanflag_erase(flag_erase);
                scaleImageView.resizePontCircle_OffsetCircle();
                scaleImageView.ResizeDustanceOffset();
                scaleImageView.showErasebutton();
                if (strokeWidth.getVisibility() == View.VISIBLE) {
                    strokeWidth.setVisibility(View.GONE);
                }
            }
        });
        zoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setColor(3);
                if (strokeWidth.getVisibility() == View.VISIBLE) {
                    strokeWidth.setVisibility(View.GONE);
                }
                scaleImageView.hideErasebutton();
                // Zoom mode hands touches back to the container and hides the erase button, the
                // reverse of what the other three tools do.
                containerLayout.enableTouch(true);
                flag_zoom = false;
                flag_erase = false;
                Auto_Erase = false;
            }
        });

        setoffset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag_zoom = false;
                flag_erase = false;
                Auto_Erase = false;
                setColor(4);
                itsStroke=false;
                itsOffSet=true;
                strokeWidth.setVisibility(View.VISIBLE);
                strokeWidth.setProgress(40);
                containerLayout.enableTouch(false);
                scaleImageView.showErasebutton();

            }
        });

        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strokeWidth.setVisibility(View.GONE);
                // The seek bar is hidden before saving begins; GoToShare does the rest, including
                // finishing the activity.
                new GoToShare().execute();
            }
        });

        undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scaleImageView.reDrawUndo();
            }
        });
        redo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scaleImageView.reDrawRedo();
            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        strokeWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if(itsStroke){
                    // Progress 0 still gives a brush size of 10 or an offset of 50; progress 40,
                    // the value both tool buttons set, gives 50 or 90.
                    scaleImageView.setBrushSize(progress + 10);
                }
                if(itsOffSet){
                    scaleImageView.setOffsetDistanceSize(progress + 50);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    @SuppressLint("StaticFieldLeak")
    public class GoToShare extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the UI thread and only writes newpath: the save is named image, and newpath
            // becomes the returned path with /image.png appended.
            newpath = PixtorUtils.saveToInternalStorage(EraseActivity.this, "image", resultedEraseBitmap);
            newpath = newpath + "/image.png";
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Back on the UI thread, the bitmap goes to EditImageActivity.filteredImage when
            // condition is true, the field it was read from; otherwise it goes to
            // Preview_Activity.erasedImage. The activity then finishes.
            progressDialog.dismiss();
            if(EditImageActivity.condition){
                EditImageActivity.filteredImage = resultedEraseBitmap;
            }else {
                Preview_Activity.erasedImage =resultedEraseBitmap;
            }
            finish();
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the bitmap is captured from the view
            // here rather than in the background.
            progressDialog = ProgressDialog.show(EraseActivity.this, "", "Saving Image...", true);

            resultedEraseBitmap = scaleImageView.getBitmap2();

            // Fall back to the drawing cache of the displayed view
            if (resultedEraseBitmap == null) {
                View uiElement = containerLayout.getChildAt(0);
                uiElement.setDrawingCacheEnabled(true);
                resultedEraseBitmap = uiElement.getDrawingCache();
            }

        }
    }
    @SuppressLint("StaticFieldLeak")
    public class SaveImage extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // The file name carries i: with i at 0 the save is named erasedimage0, the path ends
            // in /erasedimage0.png and it is stored in slot 0.
            path = PixtorUtils.saveToInternalStorage(EraseActivity.this, "erasedimage" + i, resultedEraseBitmap);
            path = path + "/erasedimage" + i + ".png";
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The bound check skips indexes past the 50 slots instead of letting set throw; the
            // loop then prints every slot, including null ones.
            if (i < 50){arrayimage.set(i, path);}
            System.out.println("SIZEEEEEEE" + arrayimage.size());
            for (int j = 0; j < arrayimage.size(); j++) {
                System.out.println(arrayimage.get(j));
            }
        }
    }
    // Highlights the button of the selected tool
    public  void setColor(int tool){
        // Tool numbers match the handlers: 1 stroke, 2 erase, 3 zoom, 4 offset. The chosen button
        // turns cyan and the other three transparent, and any other number changes nothing.
        switch (tool) {
            case 1: {
                setstroke.setBackgroundColor(Color.CYAN);
                erase.setBackgroundColor(Color.TRANSPARENT);
                zoom.setBackgroundColor(Color.TRANSPARENT);
                setoffset.setBackgroundColor(Color.TRANSPARENT);
                break;
            }
            case 2: {
                setstroke.setBackgroundColor(Color.TRANSPARENT);
                erase.setBackgroundColor(Color.CYAN);
                zoom.setBackgroundColor(Color.TRANSPARENT);
                setoffset.setBackgroundColor(Color.TRANSPARENT);
                break;
            }
            case 3:{
                setstroke.setBackgroundColor(Color.TRANSPARENT);
                erase.setBackgroundColor(Color.TRANSPARENT);
                zoom.setBackgroundColor(Color.CYAN);
                setoffset.setBackgroundColor(Color.TRANSPARENT);
                break;
            }
            case 4:{
                setstroke.setBackgroundColor(Color.TRANSPARENT);
                erase.setBackgroundColor(Color.TRANSPARENT);
                zoom.setBackgroundColor(Color.TRANSPARENT);
                setoffset.setBackgroundColor(Color.CYAN);
                break;
            }
        }
    }
}
